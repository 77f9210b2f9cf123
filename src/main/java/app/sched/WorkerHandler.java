package app.sched;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hands each message it gets to every listener.
 */
public class WorkerHandler extends Handler {

    public interface MessageCallback {
        void handleMessage(Message message);
    }

    public final Iterable<MessageCallback> listeners;

    public WorkerHandler(Looper looper, Iterable<MessageCallback> listeners) {
        super(looper);
        this.listeners = listeners;
    }

    @Override
    public void handleMessage(Message message) {
        for (MessageCallback listener : listeners) {
            listener.handleMessage(message);
        }
    }
}
