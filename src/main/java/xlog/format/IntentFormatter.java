/*
 * Object registered for Intent values in AndroidPlatform's formatter map; no methods.
 */
package xlog.format;

public class IntentFormatter {
    public IntentFormatter() {
        super();
    }
}
