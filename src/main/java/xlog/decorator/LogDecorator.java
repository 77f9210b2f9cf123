/*
 * Decorator type stored in LogConfiguration; it holds no state or methods.
 */
package xlog.decorator;

public class LogDecorator {
    public LogDecorator() {
        super();
    }
}
