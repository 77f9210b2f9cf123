package app.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.json.JSONException;
import org.json.JSONObject;

import app.activity.ActivityTracker;
import app.ads2.BannerAd;
import app.util.Logger2;

/**
 * Shows a native ad over the main activity; the payload is BannerAd.buildPayload's.
 */
public final class ShowNativeTask extends PlatformTask {
    public final String payload;

    public ShowNativeTask(String payload) {
        this.payload = payload;
    }

    @Override
    public void run(BannerAd platform) {
        int adType;
        int position;
        try {
            JSONObject json = new JSONObject(this.payload);
            adType = json.getInt("adType");
            position = json.getInt("position");
        } catch (JSONException e) {
            Logger2.error(AdsConfig.TAG, "ShowNativeTask: bad payload " + this.payload, e);
            return;
        }
        if (!platform.isNativeReady(adType)) {
            Logger2.info(AdsConfig.TAG, "ShowNativeTask: no native ad ready for " + adType);
            return;
        }
        Activity mainActivity = ActivityTracker.getInstance().mainActivity;
        FrameLayout frameLayout = new FrameLayout(mainActivity);
        mainActivity.addContentView(frameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        platform.showNative(frameLayout, adType, position);
    }
}
