/*
 * Type of LogConfiguration.Builder's interceptor field; it carries no state or methods.
 */
package xlog.interceptor;

public class LogInterceptor {
    public LogInterceptor() {
        super();
    }
}
