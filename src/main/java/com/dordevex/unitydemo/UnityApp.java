package com.dordevex.unitydemo;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import app.prefs.PrefsCache;
import app.ads.AdController;
import app.ads.AdsConfig;
import app.ads.callback.AdCallback;
import app.attribution.AttributionInitializer;

import java.util.HashMap;

public class UnityApp extends Application {

    public static final String logTag = UnityApp.class.getSimpleName();
    public AdCallback bannerManager;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/dordevex/unitydemo/UnityApp;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();

        //初始化XLog
        f.j.a.a.a_2 configBuilder = new f.j.a.a.a_2();
        configBuilder.a = 4;
        if (configBuilder.b == null) {
            configBuilder.b = new f.j.a.e.b.a.a();
        }
        if (configBuilder.c == null) {
            configBuilder.c = new f.j.a.e.b.d.a();
        }
        if (configBuilder.d == null) {
            configBuilder.d = new f.j.a.e.b.c.a();
        }
        if (configBuilder.e == null) {
            configBuilder.e = new f.j.a.e.d.a();
        }
        if (configBuilder.f == null) {
            configBuilder.f = new f.j.a.e.c.a();
        }
        if (configBuilder.g == null) {
            configBuilder.g = new f.j.a.e.a.a();
        }
        if (configBuilder.h == null) {
            configBuilder.h = new HashMap<>(f.j.a.f.a.a.a());
        }
        f.j.a.a config = new f.j.a.a(configBuilder);

        //File Printer
        f.j.a.g.c.a.b printerBuilder = new f.j.a.g.c.a.b(getExternalFilesDir("logs").getPath());
        printerBuilder.b = new f.j.a.g.c.d.b();
        f.j.a.g.c.b.b backupStrategy = new f.j.a.g.c.b.d_2();
        printerBuilder.c = backupStrategy instanceof f.j.a.g.c.b.a
                ? (f.j.a.g.c.b.a) backupStrategy
                : new f.j.a.f.c.a.a.a(backupStrategy);
        int maxBackupIndex = printerBuilder.c.a();
        if (maxBackupIndex < 0) {
            throw new IllegalArgumentException("Max backup index should not be less than 0");
        }
        if (maxBackupIndex == Integer.MAX_VALUE) {
            throw new IllegalArgumentException("Max backup index too big: " + maxBackupIndex);
        }
        // delete log files older than a week
        printerBuilder.d = new f.j.a.g.c.c.b(604800000L);
        if (printerBuilder.b == null) {
            printerBuilder.b = new f.j.a.g.c.d.a("log");
        }
        if (printerBuilder.c == null) {
            printerBuilder.c = new f.j.a.f.c.a.a.a(new f.j.a.g.c.b.c_2(1048576L));
        }
        if (printerBuilder.e == null) {
            printerBuilder.e = new f.j.a.d.a();
        }

        //Multi Printer
        f.j.a.g.a[] printers = {
                new f.j.a.g.c.a(printerBuilder)
        };

        if (f.j.a.c_2.d) {
            f.j.a.f.a.a.d("XLog is already initialized, do not initialize again");
        }
        f.j.a.c_2.d = true;
        f.j.a.c_2.b = config;
        f.j.a.g.b multiPrinter = new f.j.a.g.b(printers);
        f.j.a.c_2.c = multiPrinter;
        f.j.a.c_2.a = new f.j.a.b(config, multiPrinter);

        Context context = getApplicationContext();
        PrefsCache.preferences = context.getSharedPreferences("preference_cache", 0);

        AttributionInitializer.initialize(this);

        AdsConfig adsConfig = AdsConfig.Holder.INSTANCE;
        this.bannerManager = adsConfig.adController = new AdController(this);

        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));
    }
}
