/*
 * Plain JUnit tests, with no Robolectric, for how XLogger formats a null message and for XLog's
 * initialization guard.
 */
package xlog.core;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class XLoggerTest {

    @Test
    public void nullTextJoinsTheArgs() {
        LogConfiguration.Builder builder = new LogConfiguration.Builder();
        List<String> lines = new ArrayList<>();
        XLogger logger = new XLogger(new LogConfiguration(builder), (level, tag, msg) -> lines.add(level + " " + tag + " " + msg));
        // With null text the arguments 1, "a%s" and null are joined by ", ", "%s" is left
        // unformatted, and the tag comes from the default configuration as X-LOG.
        logger.log(5, null, 1, "a%s", null);
        assertEquals("[5 X-LOG 1, a%s, null]", lines.toString());
    }

    @Test
    public void checkInitializedThrowsUntilInitialized() {
        // The flag is static and app start sets it, so it is saved and restored in finally.
        boolean was = XLog.initialized;
        try {
            XLog.initialized = false;
            assertThrows(IllegalStateException.class, XLog::checkInitialized);
            XLog.initialized = true;
            XLog.checkInitialized();
        } finally {
            XLog.initialized = was;
        }
    }
}
