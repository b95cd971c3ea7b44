/*
 * Checks the start's logging set-up and its Java version check. loadProperties runs first, then
 * the logging instance is fetched, and the tests read the resulting log4j logger and its
 * appenders. The number-to-level table is checked one number at a time. The version comparison is
 * tested against a faked java.version, which is put back in a finally block so later tests see the
 * real one.
 */
package Milebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import Milebex.utilities.system.ApplicationUtilities;

import java.io.File;
import java.util.Enumeration;

import org.apache.log4j.Appender;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.RollingFileAppender;
import org.junit.Test;

/**
 * The logging set-up and the Java version check of the start.
 */
public class StartupChecksTest {

    @Test
    public void startSetsUpLoggingFromTheAppProperties() throws Exception {
        HOBOware.loadProperties();
        OnsetLogging.getInstance();

        Logger logger = Logger.getLogger("RalreVan");
        // INFO follows from hoboware.LogLevel "2" in the classpath app properties, through the
        // number table tested below.
        assertEquals(Level.INFO, logger.getLevel());
        RollingFileAppender file = null;
        ConsoleAppender console = null;
        // If a type appears twice, the last appender of that type is the one kept.
        for (Enumeration e = logger.getAllAppenders(); e.hasMoreElements(); ) {
            Appender appender = (Appender) e.nextElement();
            if (appender instanceof RollingFileAppender) {
                file = (RollingFileAppender) appender;
            } else if (appender instanceof ConsoleAppender) {
                console = (ConsoleAppender) appender;
            }
        }
        assertNotNull(console);
        assertNotNull(file);
        // branded: the log file takes the product folder's name
        assertEquals(new File(OnsetLogging.determineLogFileLocation(), "Milebex_log.txt").getPath(),
                file.getFile());
        assertEquals(50, file.getMaxBackupIndex());
        // 10 MiB, that is 10485760 bytes, before the file rolls over into one of up to 50 backups.
        assertEquals(10L * 1024 * 1024, file.getMaximumFileSize());
    }

    @Test
    public void loggingLevelsByNumber() {
        assertEquals(Level.OFF, OnsetLogging.getLoggingLevel("0"));
        assertEquals(Level.ERROR, OnsetLogging.getLoggingLevel("1"));
        assertEquals(Level.INFO, OnsetLogging.getLoggingLevel("2"));
        assertEquals(Level.DEBUG, OnsetLogging.getLoggingLevel("3"));
        // Both 3 and 4 give DEBUG, so the table is not one level per number.
        assertEquals(Level.DEBUG, OnsetLogging.getLoggingLevel("4"));
        assertEquals(Level.TRACE, OnsetLogging.getLoggingLevel("5"));
        assertEquals(Level.ALL, OnsetLogging.getLoggingLevel("6"));
        // unset, unreadable or out of range: off
        assertEquals(Level.OFF, OnsetLogging.getLoggingLevel(null));
        assertEquals(Level.OFF, OnsetLogging.getLoggingLevel("debug"));
        assertEquals(Level.OFF, OnsetLogging.getLoggingLevel("7"));
    }

    @Test
    public void startAcceptsThisJava() {
        assertTrue(HOBOware.isJavaVersionSupported());
    }

    @Test
    public void versionPartsCompareNumericallyInOrder() {
        // java.version is a JVM-wide property, so it must be restored or later tests would see the
        // fake.
        String version = System.getProperty("java.version");
        try {
            System.setProperty("java.version", "1.8.0_60");
            assertTrue(ApplicationUtilities.isJvmAtLeastVersion("1.8.0_45"));
            assertTrue(ApplicationUtilities.isJvmAtLeastVersion("1.8.0_60"));
            // Parts compare as numbers from the left: 8 beats 7 in the second part, so the larger
            // later parts of 1.7.9_99 do not matter.
            assertTrue(ApplicationUtilities.isJvmAtLeastVersion("1.7.9_99"));
            assertFalse(ApplicationUtilities.isJvmAtLeastVersion("1.8.0_61"));
            // Numerically 10 is above 8, so "1.10" is newer; a plain string comparison would have
            // put it below "1.8".
            assertFalse(ApplicationUtilities.isJvmAtLeastVersion("1.10"));
            // The required version is above 1.8.0_60, since the faked JVM fails it.
            assertFalse(ApplicationUtilities.isJvmAtLeastVersion(HOBOware.REQUIRED_JVM_VERSION));
        } finally {
            System.setProperty("java.version", version);
        }
    }
}
