/*
 * Renders a Throwable as its printed stack trace text, first walking the cause chain to decide
 * whether to print at all.
 */
package xlog.throwable;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public class ThrowableFormatter {

    public ThrowableFormatter() {
        super();
    }

    // Yields an empty string when the cause chain holds an UnknownHostException.
    public String getStackTrace(Object o) {
        // The argument must be a Throwable or null; any other type throws ClassCastException.
        Throwable ex = (Throwable)o;
        if (ex != null) {
            Throwable current = ex;
            while (true) {
                // Reaching the end of the chain without a match prints the original exception, not
                // its last cause.
                if (current == null) {
                    StringWriter stringWriter = new StringWriter();
                    PrintWriter printWriter = new PrintWriter(stringWriter);
                    ex.printStackTrace(printWriter);
                    printWriter.flush();
                    return stringWriter.toString();
                }
                if (current instanceof UnknownHostException) {
                    break;
                }
                current = current.getCause();
            }
        }
        return "";
    }
}
