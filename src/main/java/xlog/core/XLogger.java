/*
 * Builds a message from a format template or an argument list, drops it when it is below the
 * configured minimum level, and passes it to the Printer under tag X-LOG.
 */
package xlog.core;

import com.elvishew.xlog.printer.Printer;

public class XLogger {

    public LogConfiguration config;

    public Printer printer;

    public XLogger(LogConfiguration logConfig, Printer printer) {
        super();
        this.config = logConfig;
        this.printer = printer;
    }

    public final void log(int level, String text, Object... args) {
        if (level < config.minLevel) {
            return;
        }

        String message;

        if (text == null) {
            // Without a template the arguments are joined by ", ", so args (1, "a") produce "1, a"
            // and no args produce "".
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < args.length; i++) {
                if (i != 0) sb.append(", ");
                sb.append(args[i]);
            }
            message = sb.toString();
        } else {
            message = String.format(text, args);
        }

        this.print(level, message);

    }

    public final void print(
        int level,
        String message) {
        this.printer.println(level, "X-LOG", message);
    }
}
