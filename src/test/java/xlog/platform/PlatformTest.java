/*
 * Checks under Robolectric that the platform picked on Android supplies the Bundle and Intent
 * formatters and sends warnings to Log.w under the XLog tag.
 */
package xlog.platform;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** On Android (android.os.Build present) the Android platform: Bundle/Intent formatters, warnings to Log.w. */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

    @Test
    public void androidIsPicked() {
        // Exactly two formatters, keyed by Bundle and by Intent.
        assertEquals(2, Platform.INSTANCE.getFormatters().size());
        assertTrue(Platform.INSTANCE.getFormatters().keySet().containsAll(List.of(Bundle.class, Intent.class)));
        // The log is cleared first so that get(0) is this warning.
        ShadowLog.clear();
        Platform.INSTANCE.printWarning("warned");
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("XLog").get(0);
        assertEquals(Log.WARN, item.type);
        assertEquals("warned", item.msg);
    }
}
