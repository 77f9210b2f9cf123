/*
 * Declares only a public no-argument constructor, with no fields or methods.
 */
package xlog.support;

public class LogSupport {
    public LogSupport() {
        super();
    }
}
