package Milebex;

import RalreVan.OnsetSystem;
import RalreVan.connect.OConnectUSBHT;
import RalreVan.logger.oserial.OLoggerUF770;

import com.quanora.devicecomm.usb.driver.HobowareBridge;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Properties;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.web.WebEngine;

import javax.swing.JPanel;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** This Dialog hosts the RX3000 (UF770) Manager web interface.
 */
public class Rx3000ManagerDialog extends ODialog  {
	
	/**
	 * Hosts the RX3000 Manager web page in a JavaFX panel and points the shared HobowareBridge at
	 * this logger's USB session.
	 */
	static Logger logger = Logger.getLogger(Rx3000ManagerDialog.class);
	JFXPanel fxPanel;
	WebEngine webEngine;
	String currentUrl;
	OLoggerUF770 uf770Logger;
	OnsetSystem system;
	JPanel contentPanel;

    /** Create the dialog after setting various control properties.
     * The serial number is needed here in order to create the URL.
     * 
     */
    Rx3000ManagerDialog(OLoggerUF770 cLogger, MilebexFrame parentFrame) {		
   		// The dialog is modal.
   		super(parentFrame, MilebexFrame.uimessageBundle.getString("rx3000.manager"), true);

    	uf770Logger = cLogger;
    	system = parentFrame.m_OSystem;

    	// Set driver interface
    	final Rx3000ManagerDialog dialog = this;
		// The bridge is a single shared instance. A USB driver already set on it is kept; the
		// system's driver is set only when none is present.
		HobowareBridge bridge = HobowareBridge.getInstance();
		if (bridge.getUsbDriver() == null) {
			bridge.setUsbDriver(dialog.system.getDriverInterface());
		}
		
		// Set the bridge to point at this device
    	String serialNumber = dialog.uf770Logger.getDevice().getSerialNumber();
    	// Copies the device serial number to the logger. open() builds the page URL from it.
    	dialog.uf770Logger.setSerialNumber(serialNumber);
    	logger.info("Set logger serial number to " + serialNumber);

		OConnectUSBHT htConnect = dialog.uf770Logger.getOConnect();
    	HobowareBridge.UsbSessionParams sparam = new HobowareBridge.UsbSessionParams();
		sparam.serialNumber = serialNumber;
    	sparam.deviceHandle = dialog.uf770Logger.getDevice().getDeviceHandle();
		// The session id is the host device address. close() resets it to -1 and clears the
		// session parameters.
		sparam.sessionId = htConnect.getHTWrapper().getHostDeviceAddress();
    	bridge.setDeviceSessionParams(sparam);
    	
    	// Set the properties
    	Properties appProps = new Properties();
    	// Each feature flag copies the matching system property as a string and defaults to
    	// "false".
    	appProps.setProperty("hoboware.enable.sethostip", System.getProperty("hoboware.enable.sethostip", "false"));
    	appProps.setProperty("hoboware.enable.setapn", System.getProperty("hoboware.enable.setapn", "false"));
    	appProps.setProperty("hoboware.enable.dealer", System.getProperty("hoboware.enable.dealer", "false"));
    	bridge.setAppProperties(appProps);
    	
		// Keep the JavaFX runtime alive after its last window closes
		Platform.setImplicitExit(false);
     }
    
    /** Open the dialog by navigating to the appropriate port and showing the window.
     * 
     * @param port Port on the localhost to connect to.
     */
     public void open(Integer port) {

        // Create a URL to go to and let the JavaFX thread navigate to it.
        final String url = "http://127.0.0.1:"+port+"/u40config/manager.xhtml?deviceSn="+uf770Logger.getSerialNumber();

    	// Navigation is queued to the JavaFX thread, so the window can appear before the page
    	// loads.
    	Platform.runLater(new UrlRunnable(this, url));   
    	showWindow(false);
    }

    /** Close the dialog, including clearing the device session information.
     *
     */
    public void close() { 
    	logger.info("RX3000 Manager closing");
    	HobowareBridge bridge = HobowareBridge.getInstance();
    	
        try {
        	logger.info("Clearing bridge for device " + uf770Logger.getSerialNumber());
        	bridge.setDeviceSessionParams(null);
    		OConnectUSBHT htConnect = uf770Logger.getOConnect();
        	htConnect.getHTWrapper().setHostDeviceAddress((byte) -1);
        } catch (RuntimeException ex) {
        	logger.warn("Error closing device session: " + ex);
        	OSwingUtilities.printStackTrace(ex, logger);
        }
     }

    public String getCurrentUrl() {
    	return currentUrl;
    }

    // Build the dialog
    public void initComp() {
    	// Closing the window is left to Rx3000WindowListener instead of the default hide.
    	setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    	addWindowListener(new Rx3000WindowListener(this));

    	setPreferredSize(new Dimension(720,600));

    	contentPanel = new JPanel(new BorderLayout());

    	fxPanel = new JFXPanel();
    	// Loading the contents is done on the JavaFX thread.
    	final Rx3000ManagerDialog dialog = this;
		final Rx3000ManagerDialog self = this;
    	final MilebexFrame parentFrame = this.m_ParentFrame;
    	// dialog and self refer to the same object.
    	Platform.runLater(new Rx3000InitRunnable(dialog, self, parentFrame));

    	contentPanel.add(fxPanel, BorderLayout.CENTER);
    	getContentPane().add(contentPanel);
    } 

    /**
     * Depth-first search, starting with node itself. Returns the first element in document order
     * whose id equals value, or null if none matches.
     */
    final Element findElementById(Node node, String value) {
        if (node.getNodeType() == Node.ELEMENT_NODE) { 
          Element elem = (Element) node; 
          String id = elem.getAttribute("id");
          if (id != null && id.equals(value))
            return (Element) node; 
        }

        NodeList nodeList = node.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) { 
          Element result = findElementById(nodeList.item(i), value);
          if (result != null) 
            return result;
        }

        return null;
    }
}
