/*
 * Type of LogConfiguration.Builder's writer field; it holds no state or methods.
 */
package xlog.writer;

public class LogWriter {
    public LogWriter() {
        super();
    }
}
