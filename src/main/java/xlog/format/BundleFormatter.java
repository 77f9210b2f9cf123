/*
 * Object registered for Bundle values in AndroidPlatform's formatter map; no methods.
 */
package xlog.format;

public class BundleFormatter {
    public BundleFormatter() {
        super();
    }
}
