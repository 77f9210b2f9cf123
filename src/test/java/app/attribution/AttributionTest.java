/*
 * Robolectric tests of AttributionInitializer and of the attribution step that MainActivity runs
 * on launch. restart() simulates a new process: it clears PrefsCache and the shared
 * AttributionState, then runs initialize again. launch() builds MainActivity and idles the main
 * looper so that the Tenjin connect and attribution request complete. The tenjin.ad_network system
 * property sets the ad network in the answer, and the channel meta-data picks the store type and
 * the China or global start. A counting callback shows when an answer runs the callbacks.
 */
package app.attribution;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;

import app.ads.AdsConfig;
import app.core.ads.AdsTenjinCallback;
import app.prefs.PrefsCache;
import com.dordevex.unitydemo.MainActivity;
import com.gameanalytics.sdk.GameAnalytics;
import com.tenjin.android.TenjinSDK;
import com.umeng.commonsdk.UMConfigure;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

/** Attribution, Umeng, and the China build's start (phone-state permission, no GameAnalytics). */
@RunWith(RobolectricTestRunner.class)
public class AttributionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is a shared holder object, so setUp resets its fields and callbacks before each test.
     */
    private final AttributionState state = AttributionState.Holder.state;
    private final AtomicInteger runs = new AtomicInteger();
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // The property is cleared before and after each test so that no answer carries over; while
        // it is unset, the answer has no ad network.
        System.clearProperty("tenjin.ad_network");
        TenjinSDK.instance = null;
        GameAnalytics.initialized = false;
        GameAnalytics.initializeCount = 0;
        AdsConfig.Holder.INSTANCE.platform = null;
        setChannel("googleplay");
        prefs = app.getSharedPreferences("preference_cache", 0);
        // commit is synchronous, so the clear is complete before restart reads the preferences.
        prefs.edit().clear().commit();
        restart();
        // The list is filled after restart so that it holds exactly these two callbacks.
        state.callbacks.clear();
        state.callbacks.add(new AdsTenjinCallback(AdsConfig.Holder.INSTANCE)); // MainActivity's, once a platform loads
        state.callbacks.add(runs::incrementAndGet);
    }

    @After
    public void tearDown() {
        System.clearProperty("tenjin.ad_network");
        setChannel("googleplay");
    }

    /** A new process: nothing in memory, the start reads config and preferences again. */
    private void restart() {
        PrefsCache.cache.clear();
        // The fields are set to their defaults first, so any values present after initialize come
        // from the cache or the preferences.
        state.adNetwork = null;
        state.organic = true;
        AttributionInitializer.initialize(app);
    }

    private void setChannel(String channel) {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("channel", channel);
    }

    private MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void nonOrganicAnswerIsKeptAndRunsCallbacks_restartReadsItWithoutAsking() {
        assertEquals("tenjin-api-key", state.apiKey);
        assertEquals(TenjinSDK.AppStoreType.googleplay, state.storeType);
        System.setProperty("tenjin.ad_network", "facebook");
        MainActivity activity = launch();

        TenjinSDK tenjin = TenjinSDK.instance;
        assertEquals("tenjin-api-key", tenjin.apiKey);
        assertEquals(TenjinSDK.AppStoreType.googleplay, tenjin.appStore);
        assertEquals(1, tenjin.connectCount);
        assertEquals(1, tenjin.attributionRequestCount);
        assertEquals("facebook", state.adNetwork);
        assertFalse(state.organic);
        // The callbacks run once, for the non-organic answer.
        assertEquals(1, runs.get());
        assertEquals("facebook", PrefsCache.cache.get("ad_network"));
        assertEquals("facebook", prefs.getString("ad_network", null));
        // global build: GameAnalytics starts, the phone state is not asked for
        assertTrue(GameAnalytics.initialized);
        assertNull(shadowOf(activity).getLastRequestedPermission());

        restart();
        assertEquals("facebook", state.adNetwork);
        assertFalse(state.organic);
        // The second launch connects again but neither asks for attribution nor reruns the
        // callbacks.
        launch();
        assertEquals(2, tenjin.connectCount);
        assertEquals(1, tenjin.attributionRequestCount);
        assertEquals(1, runs.get());

        // the memory cache is read before the preferences
        PrefsCache.cache.put("ad_network", "Organic");
        AttributionInitializer.initialize(app);
        // The cached "Organic" wins over "facebook" in the preferences and makes organic true.
        assertEquals("Organic", state.adNetwork);
        assertTrue(state.organic);
    }

    @Test
    public void organicAnswerIsKeptWithoutCallbacks() {
        System.setProperty("tenjin.ad_network", "Organic");
        launch();
        assertEquals("Organic", state.adNetwork);
        assertTrue(state.organic);
        assertEquals(0, runs.get());
        assertEquals("Organic", prefs.getString("ad_network", null));

        restart();
        // Forcing false here shows that initialize sets organic from the stored "Organic".
        state.organic = false;
        AttributionInitializer.initialize(app);
        assertTrue(state.organic);
        launch();
        // The stored answer keeps the next launch from asking again, so there is still one
        // request.
        assertEquals(1, TenjinSDK.instance.attributionRequestCount);
    }

    @Test
    public void answerWithoutAdNetworkChangesNothingAndIsAskedAgain() {
        launch();
        // No property is set, so the answer has no ad network and nothing is stored.
        assertNull(state.adNetwork);
        assertTrue(state.organic);
        assertEquals(0, runs.get());
        assertNull(PrefsCache.cache.get("ad_network"));
        assertFalse(prefs.contains("ad_network"));

        System.setProperty("tenjin.ad_network", "unityads");
        launch();
        // Since nothing was stored, the next launch asks again; this answer is stored and runs the
        // callbacks once.
        assertEquals(2, TenjinSDK.instance.attributionRequestCount);
        assertEquals("unityads", prefs.getString("ad_network", null));
        assertEquals(1, runs.get());
    }

    @Test
    public void chinaChannelStartsUmengAsksPhoneStateAndSkipsGameAnalytics() {
        setChannel("huawei");
        UMConfigure.isInit = false;
        // initialize runs again because setUp initialized under the googleplay channel.
        AttributionInitializer.initialize(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TenjinSDK.AppStoreType.other, state.storeType);
        assertTrue(UMConfigure.isInit);
        assertEquals("umeng-app-key", UMConfigure.sAppkey);
        assertEquals("umeng-channel", UMConfigure.sChannel);

        MainActivity activity = launch();
        // On launch, the huawei channel gets the phone-state request, no GameAnalytics start and
        // the other store type.
        assertEquals("android.permission.READ_PHONE_STATE", shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(GameAnalytics.initialized);
        assertEquals(TenjinSDK.AppStoreType.other, TenjinSDK.instance.appStore);
    }
}
