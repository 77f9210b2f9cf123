/*
 * Hosts the Unity player as the whole content view and forwards input, configuration, memory and
 * intent events to it. It also drives an ad platform loaded by reflection alongside the
 * AdController created in UnityApp. onCreate wires shared singletons in a fixed order: the
 * tracker's main activity, analytics, the ad platform and its overlay, then the AudioHub listener,
 * scheduler handler, MobileManager and audio focus helper. Lifecycle callbacks forward to the ad
 * platform if it loaded, and they pause or resume the game. pauseGame and resumeGame share
 * gamePaused and lockStr, so a resume takes effect only with the string its pause recorded.
 */
package com.dordevex.unitydemo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dordevex.tools.MobileManager;
import com.gameanalytics.sdk.GameAnalytics;
import com.tenjin.android.TenjinSDK;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.MultiWindowSupport;
import com.unity3d.player.UnityPlayer;

import app.util.Logger2;
import app.activity.ActivityTracker;
import app.activity.AudioFocusHelper;
import app.activity.AudioHub;
import app.sched.MainThreadScheduler;
import app.ads.AdController;
import app.ads.AdsConfig;
import app.core.ads.AdsTenjinCallback;
import app.ads2.BannerAd;
import app.attribution.AttributionListener;
import app.attribution.AttributionState;
import app.unity.UnityMessageHandler;
import app.unity.XorUtil;

public class MainActivity extends Activity implements IUnityPlayerLifecycleEvents, AudioHub.Listener {

    /**
     * This permission is requested only on Android M and above, in builds that are not global, and
     * when it is not already granted; the result callback just defers to the superclass.
     */
    public static final String[] requiredPermissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
    };

    /**
     * Holds the string recorded by the last pauseGame that took effect. resumeGame resumes only
     * when given the same string, and then resets this to empty.
     */
    public String lockStr = "";

    public UnityPlayer unityPlayer;
    public AudioFocusHelper audioFocusHelper;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_MULTIPLE events are injected here; single down and up events reach Unity
        // through onKeyDown and onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return unityPlayer.injectEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        unityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to be called before any content is set, so it comes first in
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Logger2.isGlobalBuild(this) && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissions(requiredPermissions, 1000);
            }
        }

        Intent intent = this.getIntent();
        // The "unity" extra is written back unchanged; if it was absent, a null String is stored
        // under that key.
        String cmdLine = intent.getStringExtra("unity");
        intent.putExtra("unity", cmdLine);

        this.unityPlayer = new UnityPlayer(this, this);
        setContentView(unityPlayer);
        unityPlayer.requestFocus();

        // GameAnalytics: Init SDK
        ActivityTracker.getInstance().mainActivity = this;
        // Analytics starts only in global builds and only when both keys are configured. Otherwise
        // the failure log shows the key and masks the secret as ***, or leaves it blank if the
        // secret is empty.
        if(Logger2.isGlobalBuild(this)) {
            String gaKey = Logger2.getConfigValue(this, "ga_key");
            String gaSecretKey = Logger2.getConfigValue(this, "ga_secret_key");
            if (!TextUtils.isEmpty(gaKey) && !TextUtils.isEmpty(gaSecretKey)) {
                GameAnalytics.configureAutoDetectAppVersion(true);
                GameAnalytics.initialize(this, gaKey, gaSecretKey);
            } else {
                Logger2.debug("GameAnalytics", "init ga failed, gameKey:" + gaKey + ", gaSecretKey:" + (TextUtils.isEmpty(gaSecretKey) ? "" : "***"));
            }
        }

        //初始化 AdsConfig
        AdsConfig adsConfig = AdsConfig.Holder.INSTANCE;
        long startTime = System.currentTimeMillis();
        // If creating the platform fails, the code breaks out of this labelled block and skips the
        // overlay, container and initialisation steps. adsConfig.platform is then not set here,
        // which is why later lifecycle methods check it for null.
        loadPlatform:
        {
            // the ad platform implementation is chosen by build and loaded by reflection
            try {
                // The class name depends on the build type. The class must have a public
                // constructor taking an Activity, and its instance must be a BannerAd, or the
                // catch below runs.
                adsConfig.platform = (BannerAd) Class.forName(Logger2.isGlobalBuild(this)
                        ? XorUtil.xor(new byte[]{}, new byte[]{})
                        : XorUtil.xor(new byte[]{}, new byte[]{}))
                        .getConstructor(Activity.class).newInstance(this);
            } catch (Exception e) {
                Logger2.error(AdsConfig.TAG, XorUtil.xor(new byte[]{}, new byte[]{}), e);
                break loadPlatform;
            }
            // Each of these info logs appends the milliseconds elapsed since startTime, timing
            // every stage of the ad setup.
            Logger2.info(AdsConfig.TAG, XorUtil.xor(new byte[]{}, new byte[]{})
                    + (System.currentTimeMillis() - startTime));
            // A full-screen RelativeLayout is added on top of the Unity view and used as the
            // container for every ad platform.
            RelativeLayout adLayout = new RelativeLayout(this);
            addContentView(adLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Logger2.info(AdsConfig.TAG, XorUtil.xor(new byte[]{}, new byte[]{})
                    + (System.currentTimeMillis() - startTime));
            // All of the controller's platforms get the container before any of them is
            // initialised with the controller's context. The reflected platform then gets the same
            // container and is initialised last, with this activity.
            for (BannerAd platform : adsConfig.adController.platforms) {
                platform.setContainer(adLayout);
            }
            AdController adController = adsConfig.adController;
            for (BannerAd platform : adController.platforms) {
                platform.initialize(adController.context);
            }
            Logger2.info(AdsConfig.TAG, XorUtil.xor(new byte[]{}, new byte[]{})
                    + (System.currentTimeMillis() - startTime));
            adsConfig.platform.setContainer(adLayout);
            adsConfig.platform.initialize(this);
            Logger2.info(AdsConfig.TAG, XorUtil.xor(new byte[]{}, new byte[]{})
                    + (System.currentTimeMillis() - startTime));
            // initTime marks the end of ad setup. Then an attribution callback wrapping adsConfig
            // is registered, and banners start out hidden.
            adsConfig.initTime = System.currentTimeMillis();
            AttributionState.Holder.state.callbacks.add(new AdsTenjinCallback(adsConfig));
            adsConfig.platform.hideBanners();
            Logger2.info(AdsConfig.TAG, XorUtil.xor(new byte[]{}, new byte[]{})
                    + (System.currentTimeMillis() - startTime));
        }

        // Registering as the AudioHub listener lets ActivityLifecycleTracker pause the game by
        // casting this listener to MainActivity.
        AudioHub.getInstance().listener = this;
        MainThreadScheduler.listeners.add(UnityMessageHandler.INSTANCE);
        MobileManager.init(this);
        audioFocusHelper = new AudioFocusHelper(this);
    }

    @Override
    public void onDestroy() {
        // The Unity player is torn down before the activity's own teardown, and the ad platform
        // after it, and only if it loaded.
        unityPlayer.destroy();
        super.onDestroy();
        BannerAd platform = AdsConfig.Holder.INSTANCE.platform;
        if (platform != null) {
            platform.destroy();
        }
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return unityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return unityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return unityPlayer.injectEvent(event);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        unityPlayer.lowMemory();
    }

    @Override
    public void onNewIntent(Intent intent) {
        setIntent(intent);
        unityPlayer.newIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();

        BannerAd platform = AdsConfig.Holder.INSTANCE.platform;
        if (platform != null) {
            platform.onActivityPaused(this);
        }

        // Without resizable multi-window, the game pauses and resumes with onPause and onResume.
        // With it, onStop and onStart do this instead, so the game keeps running while it is
        // visible beside another window.
        if(!MultiWindowSupport.getAllowResizableWindow(this)) {
            pauseGame("");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();

        BannerAd platform = AdsConfig.Holder.INSTANCE.platform;
        if (platform != null) {
            platform.onActivityResumed(this);
        }

        // Attribution connects on every resume once an API key is set; attribution info is
        // requested only while adNetwork is still null.
        AttributionState tenjinTools = AttributionState.Holder.state;
        if (!TextUtils.isEmpty(tenjinTools.apiKey)) {
            TenjinSDK instance = TenjinSDK.getInstance(this, tenjinTools.apiKey);
            instance.setAppStore(tenjinTools.storeType);
            instance.connect();
            if (tenjinTools.adNetwork == null) {
                Logger2.info("TenjinTools", "Start getAttributionInfo:");
                instance.getAttributionInfo(new AttributionListener(tenjinTools));
            }
        }

        if(!MultiWindowSupport.getAllowResizableWindow(this)) {
            resumeGame("");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        BannerAd platform = AdsConfig.Holder.INSTANCE.platform;
        if (platform != null) {
            platform.onStart();
        }

        // This is the counterpart of the check in onPause and onResume: here the game resumes only
        // when resizable multi-window is allowed.
        if(!MultiWindowSupport.getAllowResizableWindow(this)) {
            return;
        }
        Logger2.info("MainActivity_TAG", "onStart unity resume");
        resumeGame("");
    }

    @Override
    public void onStop() {
        super.onStop();

        BannerAd platform = AdsConfig.Holder.INSTANCE.platform;
        if (platform != null) {
            platform.onStop();
        }

        if(!MultiWindowSupport.getAllowResizableWindow(this)) {
            return;
        }
        Logger2.info("MainActivity_TAG", "onStop unity pause");
        pauseGame("");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return unityPlayer.injectEvent(event);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_RUNNING_CRITICAL is passed to Unity as low memory; other levels are
        // left to the superclass.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            unityPlayer.lowMemory();
        }
    }

    @Override
    public void onUnityPlayerQuitted() {
    }

    @Override
    public void onUnityPlayerUnloaded() {
        // When Unity unloads, the task moves to the background rather than the activity finishing.
        this.moveTaskToBack(true);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Logger2.info("MainActivity_TAG", "onWindowFocusChanged:"+hasFocus);
        super.onWindowFocusChanged(hasFocus);
    }

    ///为了多窗口下的兼容，在触发pauseGame时记录传入的字符串，只有resumeGame传入相同字符串时才会恢复游戏
    public boolean gamePaused = true;
    /**
     * The game pauses only while it is running and either no inter banner is shown or pausing is
     * enabled. A skipped call sets pauseEnabled, so the next call during an inter banner pauses.
     * gamePaused starts true, so a pause takes effect only after a first resumeGame.
     */
    public void pauseGame(String paramStr) {
        AdController adController = AdsConfig.Holder.INSTANCE.adController;
        if ((!adController.interBannerShown || adController.pauseEnabled) && !this.gamePaused) {
            Logger2.debug("MainActivity_TAG", "game was paused, lockStr " + paramStr);
            this.lockStr = paramStr;
            //set paused
            this.gamePaused = true;

            this.unityPlayer.pause();
            // abandonAudioFocusRequest exists only from Android O on, so earlier versions keep
            // audio focus while paused.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.audioFocusHelper.audioManager.abandonAudioFocusRequest(this.audioFocusHelper.focusRequest);
            }

            adController.hide();
        } else {
            adController.pauseEnabled = true;
            Logger2.debug("MainActivity_TAG", "jump this pause mIsGamePause:" + this.gamePaused);
        }
    }

    public  void resumeGame(String paramStr) {
        // Resumes only when paused and paramStr equals lockStr: after pauseGame("x"),
        // resumeGame("") is skipped and resumeGame("x") resumes. paramStr must not be null, since
        // equals is called on it.
        if (!this.gamePaused || !paramStr.equals(lockStr)) {
            Logger2.info("MainActivity_TAG", "this time resume skipped, game not paused " + this.lockStr + " lockStr:" + paramStr);
        } else {
            Logger2.debug("MainActivity_TAG", "game resumed :");
            this.gamePaused = false;

            this.unityPlayer.resume();
            // Unity is told it has window focus, and audio focus is requested again, undoing what
            // pauseGame gave up.
            this.unityPlayer.windowFocusChanged(true);
            this.audioFocusHelper.requestFocus();

            AdController adController = AdsConfig.Holder.INSTANCE.adController;
            Logger2.info(AdController.TAG, XorUtil.xor(new byte[]{}, new byte[]{}));
            // suspended is cleared, and if showPending is set, the ad show that was held back now
            // runs.
            adController.suspended = false;
            if (adController.showPending) {
                adController.show();
            } else {
                Logger2.debug(AdController.TAG, XorUtil.xor(new byte[]{}, new byte[]{}));
            }

            // With lockStr cleared, the next resume needs an empty string unless another pause
            // records a different one.
            this.lockStr = "";
        }
    }
}
