/*
 * Forwards queued messages to Unity: each Message carries a JSON string naming a target
 * GameObject, a method and an optional argus value passed to UnitySendMessage.
 */
package app.unity;

import android.os.Message;

import app.sched.WorkerHandler;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public final class UnityMessageHandler implements WorkerHandler.MessageCallback {

    public static final UnityMessageHandler INSTANCE;

    static {
        INSTANCE = new UnityMessageHandler();
    }

    public UnityMessageHandler() {
        super();
    }

    @Override
    public final void handleMessage(Message mes) {
        try {
            JSONObject json = new JSONObject(((String)mes.obj));
            String gameObject = json.getString("GameObject");
            String method = json.getString("method");
            // optString yields an empty string when argus is absent; a missing GameObject or
            // method throws JSONException, and the message is dropped.
            UnityPlayer.UnitySendMessage(gameObject, method, json.optString("argus"));
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
    }
}
