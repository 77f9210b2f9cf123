/*
 * Robolectric tests of Logger2: file logging into a per-day file under the app's external logs
 * directory, written on a worker thread, and getConfigValue reading application meta-data.
 */
package app.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileLogTest {

    /** UnityApp's FilePrinter (minLevel INFO) writes on its worker; on opening the day's file it cleans week-old files. */
    @Test
    public void infoAndAboveLandInTheDayFileAndWeekOldFilesAreCleaned() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("logs");
        long now = System.currentTimeMillis(), day = 86_400_000L;
        // Names starting with 2000 set these files apart from the day's file; ages of 8 and 6 days
        // sit on either side of the week limit.
        File stale = new File(dir, "2000-01-01"), recent = new File(dir, "2000-01-02");
        Files.write(stale.toPath(), "old\n".getBytes());
        Files.write(recent.toPath(), "old\n".getBytes());
        assertTrue(stale.setLastModified(now - 8 * day) && recent.setLastModified(now - 6 * day));

        // Debug is below the INFO minimum, so this line must not reach the file.
        Logger2.debug("Tag", "debug line");
        Logger2.info("Tag", "loaded 100%");
        Logger2.error("Tag", "failed", new IllegalStateException("boom"));

        String text = "";
        // Writes happen on a worker, so the test polls up to 100 × 50 ms = 5 s until the error's
        // text shows up in the day's file.
        for (int i = 0; i < 100 && !text.contains("boom"); i++) {
            Thread.sleep(50);
            for (File f : dir.listFiles()) {
                if (!f.getName().startsWith("2000")) text = new String(Files.readAllBytes(f.toPath()));
            }
        }
        assertTrue(text, text.contains("Tag: loaded 100%"));
        // An error entry is followed by its exception and its stack trace lines.
        assertTrue(text, text.contains("Tag: failed\njava.lang.IllegalStateException: boom\n\tat "));
        assertFalse(text, text.contains("debug line"));
        assertFalse(stale.exists());
        assertTrue(recent.exists());
    }

    /** getConfigValue: the meta-data as a string (aapt stores a value of digits as an int), null when absent. */
    @Test
    public void configValueIsTheMetaDataAsStringNullWhenAbsent() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        // putInt imitates how an all-digit value is stored; getConfigValue still returns the
        // string "5123456".
        metaData.putInt("pangle_app_id", 5123456);
        metaData.remove("ga_key");
        assertEquals("5123456", Logger2.getConfigValue(app, "pangle_app_id"));
        assertNull(Logger2.getConfigValue(app, "ga_key"));
    }
}
