package Milebex;

import Milebex.utilities.system.ApplicationUtilities;
import Milebex.utilities.system.HobowareProperties;
import Milebex.view.Brand;

import RalreVan.OnsetSystem;

import java.io.IOException;
import java.util.prefs.Preferences;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Start of the desktop program: loads the brand and application properties, starts the logging,
 * checks the Java version, opens the user preferences and the main window.
 */
public class HOBOware {

    // the Java version the program needs
    static final String REQUIRED_JVM_VERSION = "17";

    // Without a web services address set beforehand, HobowareProperties reads app.properties from
    // the installation folder; with one, it reads the copy on the class path.
    static final String DEFAULT_WEBSERVICES_URL = "http://127.0.0.1:8090/mrd";

    /**
     * User preferences of the program; EmbedJetty and HobonodeWebappConfig read its
     * PreferencesDialog.GENERAL node, so it is set before any webapp starts.
     */
    public static Preferences m_UserPrefs;

    /**
     * Whether brand.properties named the product folder, which then also names the log file.
     */
    public static boolean isBranded() {
        return Brand.PRODUCT_NAME_FOLDER != null && Brand.PRODUCT_NAME_FOLDER.trim().length() > 0;
    }

    /**
     * Brand first: HobowareProperties copies the product name when it is built.
     */
    static void loadProperties() throws IOException {
        Brand.loadProperties();
        if (System.getProperty("hoboware.webservices.url") == null) {
            System.setProperty("hoboware.webservices.url", DEFAULT_WEBSERVICES_URL);
        }
        HobowareProperties properties = new HobowareProperties();
        properties.setDefaultProperties();
        properties.loadSystemProperties();
    }

    static boolean isJavaVersionSupported() {
        return ApplicationUtilities.isJvmAtLeastVersion(REQUIRED_JVM_VERSION);
    }

    public static void main(String[] args) throws IOException {
        loadProperties();
        OnsetLogging.getInstance();
        Logger log = Logger.getLogger(HOBOware.class);

        if (!isJavaVersionSupported()) {
            String message = Brand.PRODUCT_NAME + " needs Java " + REQUIRED_JVM_VERSION
                    + " or later; this is Java " + System.getProperty("java.version") + ".";
            log.error(message);
            JOptionPane.showMessageDialog(null, message, Brand.PRODUCT_NAME, JOptionPane.ERROR_MESSAGE);
            System.exit(1);
        }

        m_UserPrefs = Preferences.userNodeForPackage(HOBOware.class);

        final OnsetSystem system = new OnsetSystem();
        log.info("Starting " + Brand.PRODUCT_NAME + " " + Brand.PRODUCT_VERSION);
        SwingUtilities.invokeLater(() -> new MilebexFrame(system, m_UserPrefs).setVisible(true));
    }
}
