/*
 * Static holders for the global configuration, logger and printer; checkInitialized throws
 * IllegalStateException until initialized is set true.
 */
package xlog.core;

import com.elvishew.xlog.printer.Printer;

public class XLog {

    public static LogConfiguration config;
    public static XLogger logger;
    public static Printer printer;
    public static boolean initialized;

    public XLog() {
        super();
    }

    public static void checkInitialized() {
        if(!XLog.initialized) {
            throw new IllegalStateException("Do you forget to initialize XLog?");
        }
    }
}
