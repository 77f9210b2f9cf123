/*
 * Caches the platform line separator at class initialization, which first triggers Platform's own
 * initialization.
 */
package xlog.platform;

public class PlatformHolder {
    public static String LINE_SEPARATOR;

    static {
        PlatformHolder.LINE_SEPARATOR = Platform.INSTANCE.getLineSeparator();
    }

    public PlatformHolder() {
        super();
    }
}
