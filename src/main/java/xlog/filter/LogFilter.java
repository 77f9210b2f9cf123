/*
 * Filter type stored in LogConfiguration; it holds no state or methods.
 */
package xlog.filter;

public class LogFilter {
    public LogFilter() {
        super();
    }
}
