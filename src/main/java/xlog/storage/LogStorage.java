/*
 * Storage type stored in LogConfiguration; it holds no state or methods.
 */
package xlog.storage;

public class LogStorage {
    public LogStorage() {
        super();
    }
}
