/*
 * Checks what loadProperties leaves in the Brand fields and in the system properties. Brand values
 * are copied into static fields and mirrored into system properties. The classpath app properties
 * supply defaults: the web services address, the log level and every feature flag off. A later
 * test points user.home at a temp folder, so the installed app.properties is first missing and
 * then written there. It is restored at the end by resetting user.home and reloading.
 */
package Milebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import Milebex.utilities.system.HobowareProperties;
import Milebex.view.Brand;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The brand and app properties as the start loads them.
 */
public class StartupPropertiesTest {

    /**
     * Each of these must read "false" after a load, even when the installed file sets one to true.
     */
    private static final String[] FEATURE_FLAGS = {
        "hoboware.enable.hobonode", "hoboware.show.hobonode.debug",
        "hoboware.enable.graphing.preferences", "hoboware.enable.firmwareupdates",
        "hoboware.enable.piecharts", "hoboware.enable.crop", "hoboware.enable.stitch",
        "hoboware.enable.da.on.stitch", "hobonodemanager.debug.memoryplot",
        "hoboware.enable.perfmon", "hoboware.enable.sethostip", "hoboware.enable.setapn",
        "hoboware.enable.dealer", "DevToolsMenu" };

    @Test
    public void startLoadsBrandIntoFieldsAndSystemProperties() throws Exception {
        HOBOware.loadProperties();

        assertEquals("Milebex", Brand.PRODUCT_NAME);
        assertEquals("/nodeviewer", Brand.HNV_CONTEXT_PATH);
        assertEquals("Milebex", System.getProperty("app.brand.product.name"));
        // a non-blank descriptor gains one trailing space
        assertEquals("Pro ", Brand.PRODUCT_DESCRIPTOR);
        assertTrue(Brand.INCLUDE_HOBOLINK);
        // The brand's product name is Milebex, and the start counts it as branded.
        assertTrue(HOBOware.isBranded());
    }

    @Test
    public void startReadsClasspathAppPropertiesAndLeavesFeaturesOff() throws Exception {
        // Cleared so that the load has to fill in the default address.
        System.clearProperty("hoboware.webservices.url");
        HOBOware.loadProperties();

        assertEquals(HOBOware.DEFAULT_WEBSERVICES_URL, System.getProperty("hoboware.webservices.url"));
        assertEquals("2", System.getProperty("hoboware.LogLevel"));
        assertEquals("true", System.getProperty("HOBOware.inDesktop"));
        for (String flag : FEATURE_FLAGS) {
            assertEquals(flag, "false", System.getProperty(flag));
        }
        // DebugMenu stays "off" here; the installed-file test shows hoboware.DbM=on turning it
        // "on".
        assertEquals("off", System.getProperty("DebugMenu"));

        // an address given beforehand is kept
        System.setProperty("hoboware.webservices.url", "http://127.0.0.1:9/mrd");
        HOBOware.loadProperties();
        assertEquals("http://127.0.0.1:9/mrd", System.getProperty("hoboware.webservices.url"));
        // Cleared again so the given address does not leak into other tests.
        System.clearProperty("hoboware.webservices.url");
    }

    /**
     * Without a web services address the installed file is read (on Linux from the user's home);
     * writing "true" into it does not turn a feature on.
     */
    @Test
    public void withoutAddressTheInstalledFileIsReadOrMissed() throws Exception {
        // Only the brand properties are loaded here; the app properties come from the
        // HobowareProperties instance below.
        Brand.loadProperties();
        String home = System.getProperty("user.home");
        // The temp home takes the place of user.home so the installed file is looked for in a
        // folder the test controls.
        File tempHome = Files.createTempDirectory("milebex-home").toFile();
        try {
            System.setProperty("user.home", tempHome.getPath());
            System.clearProperty("hoboware.webservices.url");
            HobowareProperties properties = new HobowareProperties();
            try {
                // The temp home has no .onset_computer_corporation/app.properties yet, so this
                // load must throw FileNotFoundException.
                properties.loadSystemProperties();
                fail("no app.properties installed");
            } catch (FileNotFoundException expected) {
            }

            File folder = new File(tempHome, ".onset_computer_corporation");
            folder.mkdirs();
            FileWriter writer = new FileWriter(new File(folder, "app.properties"));
            writer.write("hoboware.enable.piecharts=true\nhoboware.DbM=on\nhoboware.LogLevel=5\n");
            writer.close();
            // The full path resolves under the replaced user.home, which shows the home folder is
            // read at call time.
            assertEquals(new File(folder, "app.properties").getPath(),
                    properties.getHOBOwarePropertiesFullPathString());
            // The same instance loads again, now finding the file just written.
            properties.loadSystemProperties();

            // LogLevel 5 from the file replaces the classpath "2"; piecharts=true is ignored and
            // the flag stays "false".
            assertEquals("5", System.getProperty("hoboware.LogLevel"));
            assertEquals("false", System.getProperty("hoboware.enable.piecharts"));
            assertEquals("on", System.getProperty("DebugMenu"));
        } finally {
            // Restores home, drops the keys the file set, and reloads so later tests start from
            // the classpath properties.
            System.setProperty("user.home", home);
            System.clearProperty("hoboware.DbM");
            System.clearProperty("hoboware.webservices.url");
            HOBOware.loadProperties();
        }
    }
}
