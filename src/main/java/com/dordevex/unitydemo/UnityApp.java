/*
 * Sets up process-wide services when the app starts. attachBaseContext installs multidex, and
 * onCreate then builds a file-based log pipeline, the shared preference cache, attribution, and
 * the AdController that activities later reach through bannerManager. ActivityLifecycleTracker is
 * registered last, so bannerManager is set before the first activity callback.
 */
package com.dordevex.unitydemo;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.PrinterSet;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.backup.NeverBackupStrategy;
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy;
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import app.prefs.PrefsCache;
import app.ads.AdController;
import app.ads.AdsConfig;
import app.ads.callback.AdCallback;
import app.attribution.AttributionInitializer;
import xlog.core.LogConfiguration;
import xlog.core.XLog;
import xlog.core.XLogger;
import xlog.decorator.LogDecorator;
import xlog.filter.LogFilter;
import xlog.interceptor.LogInterceptor;
import xlog.platform.Platform;
import xlog.storage.LogStorage;
import xlog.throwable.ThrowableFormatter;
import xlog.writer.LogWriter;

import java.util.HashMap;

public class UnityApp extends Application {

    public static final String logTag = UnityApp.class.getSimpleName();
    /**
     * Holds the same AdController that is stored in AdsConfig. It is declared as AdCallback, so
     * ActivityLifecycleTracker casts it back to AdController.
     */
    public AdCallback bannerManager;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs in attachBaseContext so that classes in secondary dex files can be
        // loaded before onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/dordevex/unitydemo/UnityApp;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();

        //初始化XLog
        LogConfiguration.Builder configBuilder = new LogConfiguration.Builder();
        // Only INFO and higher are logged. Each builder component that is still null gets a
        // default before the configuration is built, and the formatters are copied from the
        // platform defaults into a new map.
        configBuilder.minLevel = Log.INFO;
        if (configBuilder.throwableFormatter == null) {
            configBuilder.throwableFormatter = new ThrowableFormatter();
        }
        if (configBuilder.logDecorator == null) {
            configBuilder.logDecorator = new LogDecorator();
        }
        if (configBuilder.logFilter == null) {
            configBuilder.logFilter = new LogFilter();
        }
        if (configBuilder.interceptor == null) {
            configBuilder.interceptor = new LogInterceptor();
        }
        if (configBuilder.logStorage == null) {
            configBuilder.logStorage = new LogStorage();
        }
        if (configBuilder.writer == null) {
            configBuilder.writer = new LogWriter();
        }
        if (configBuilder.formatters == null) {
            configBuilder.formatters = new HashMap<>(Platform.INSTANCE.getFormatters());
        }
        LogConfiguration config = new LogConfiguration(configBuilder);

        //File Printer
        FilePrinter.Builder printerBuilder = new FilePrinter.Builder(getExternalFilesDir("logs").getPath());
        // Log files live under the app's external "logs" directory, named by date and never backed
        // up, so each date's logs go to one file.
        printerBuilder.fileNameGenerator(new DateFileNameGenerator());
        printerBuilder.backupStrategy(new NeverBackupStrategy());
        // delete log files older than a week
        printerBuilder.cleanStrategy(new FileLastModifiedCleanStrategy(604800000L));

        //Multi Printer
        Printer[] printers = {
                printerBuilder.build()
        };

        // A second initialisation only prints a warning and then overwrites the global config,
        // printer and logger.
        if (XLog.initialized) {
            Platform.INSTANCE.printWarning("XLog is already initialized, do not initialize again");
        }
        XLog.initialized = true;
        XLog.config = config;
        // The array holds only the file printer; the PrinterSet wrapping it is shared by
        // XLog.printer and the logger.
        PrinterSet multiPrinter = new PrinterSet(printers);
        XLog.printer = multiPrinter;
        XLog.logger = new XLogger(config, multiPrinter);

        // Preferences go into the private "preference_cache" file, kept in a static field so other
        // code can read it without a Context.
        PrefsCache.preferences = getApplicationContext().getSharedPreferences("preference_cache", Context.MODE_PRIVATE);

        AttributionInitializer.initialize(this);

        AdsConfig adsConfig = AdsConfig.Holder.INSTANCE;
        // One AdController instance is assigned to both AdsConfig and bannerManager, so
        // MainActivity and the lifecycle tracker act on the same controller.
        this.bannerManager = adsConfig.adController = new AdController(this);

        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));
    }
}
