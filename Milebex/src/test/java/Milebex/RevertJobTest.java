/*
 * Checks that the window's Revert button brings the preferences back to how they were when the
 * window opened. A value changed, a key added and a key removed after opening are all undone by
 * one click, and the window is closed after each test.
 */
package Milebex;

import static Milebex.JobWindow.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

/**
 * The window's Revert button.
 */
public class RevertJobTest {

    private JobWindow w = new JobWindow();

    @After
    public void tearDown() throws Exception {
        w.close();
    }

    @Test
    public void revertPutsBackThePreferencesTheWindowOpenedWith() throws Exception {
        w.prefs.putInt("units", 1);
        w.prefs.put("xls_directory", "/data/");
        w.open();
        // changed, added and removed since the window opened
        w.prefs.putInt("units", 0);
        w.prefs.put("pref_remote_port", "/dev/ttyS1");
        w.prefs.remove("xls_directory");

        click(w.frame.getContentPane(), "Revert");
        // keys() comes in no fixed order, so it is sorted before the comparison; the added
        // pref_remote_port must be gone.
        String[] keys = w.prefs.keys();
        Arrays.sort(keys);
        assertArrayEquals(new String[] { "units", "xls_directory" }, keys);
        assertEquals(1, w.prefs.getInt("units", 0));
        assertEquals("/data/", w.prefs.get("xls_directory", null));
    }
}
