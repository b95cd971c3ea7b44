/*
 * Prepares process-wide System properties for the desktop application. setDefaultProperties
 * applies look-and-feel and platform settings. loadSystemProperties merges a properties file into
 * System properties and then turns each feature key's authorization value into a plain "true" or
 * "false" flag. getPropFileInputStream chooses the source: the classpath resource, or a file whose
 * per-OS path comes from getHOBOwarePropertiesFullPathString. Product and folder names are read
 * from Brand's static fields, so Brand.loadProperties has to run before this class is constructed
 * or used.
 */
package Milebex.utilities.system;

import Milebex.OWinFolders;
import Milebex.view.Brand;

import RalreVan.OnsetSystem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.UIManager;

import org.apache.log4j.Logger;

/**
 * This class manages the processing of system properties.
 */
public class HobowareProperties {

    static {
        Logger.getLogger(HobowareProperties.class);
    }

	/**
	 * Captured once when the instance is created; if Brand.loadProperties has not run yet this
	 * holds the initial empty string, and later loads do not update it.
	 */
	private String productName = Brand.PRODUCT_NAME;
	
	/**
	 * Names both the classpath resource (looked up with a leading slash) and the file in the
	 * per-OS folder.
	 */
	private String propertiesFileName = "app.properties";
	
	/**
	 * Sets defaults for system properties related to the look 
	 * and feel of UI elements.
	 */
	public void setDefaultProperties() {

	    // Mark the application as running on the desktop.
	    System.setProperty("HOBOware.inDesktop", "true");

	    // Non-Mac systems get only the native look and feel, while Mac gets the Apple properties
	    // instead; like other AWT properties these generally take effect only if set before the
	    // toolkit starts, so this should run early.
	    if (!OnsetSystem.isMacintosh()) {
			try {
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			}
			catch (Exception e) {
                System.out.println("Exception encountered calling UIManager.setLookAndFeel." +
						e.getMessage());
                // Returning here also skips the trust store setting at the end of the method, so a
                // look-and-feel failure leaves javax.net.ssl.trustStore as it was.
                return;
			}
        }
        else {
    		System.setProperty("com.apple.mrj.application.apple.menu.about.name", this.productName);
            System.setProperty("apple.awt.com.apple.macos.use-file-dialog-packages", "true");
    		System.setProperty("com.apple.mrj.application.apple.menu.about.name", this.productName);
    		System.setProperty("com.apple.mrj.application.growbox.intrudes", "false");
    		System.setProperty("apple.awt.showGrowBox", "false");
    		System.setProperty("apple.awt.window.position.forceSafeCreation", "false");
    		System.setProperty("apple.awt.window.position.forceSafeUserPositioning", "false");
    		System.setProperty("apple.awt.antialiasing", "on");
    		System.setProperty("apple.awt.rendering", "speed");
    		System.setProperty("apple.awt.graphics.UseQuartz", "false");
    		System.setProperty("apple.laf.useScreenMenuBar", "true");
    		System.setProperty("apple.awt.graphics.EnableLazyDrawing", "true");
    		System.setProperty("apple.awt.graphics.OptimizeShapes", "true");
        }
        
        // Points SSL at a jssecacerts file in the working directory; started from /opt/app on
        // Linux, this gives /opt/app/jssecacerts.
        System.setProperty("javax.net.ssl.trustStore", System.getProperty("user.dir") 
        		+ System.getProperty("file.separator") + "jssecacerts");           
        
	}

	/**
	 * Loads the system properties of this application.
	 */
    public void loadSystemProperties() throws IOException {
    	System.out.println("Loading system properties.");
        // The returned stream is never null, because the call either opens a stream or throws.
        // This method owns the stream and closes it in the finally block below.
        InputStream inputStream = getPropFileInputStream();
        
        try {
            // Loading into the live System properties means keys from the file overwrite
            // same-named properties already set, including ones given on the command line.
            System.getProperties().load(inputStream);

            System.out.println("* * * * * * *Just loaded app.properties * * * * * * * * ");
            printSystemProperties();
        }
        catch (IOException e) {
        	System.out.println("Failed to load system properties... throwing exception." 
        			+ e.getMessage());
            throw e;
        }
        catch (Exception e) {
        	System.out.println("Failed to load system properties... throwing exception." 
        			+ e.getMessage());
        	throw e;
        }
        finally {
            if(inputStream != null) {
                try { 
                	inputStream.close(); 
                }
                catch(IOException e) {
            		System.out.println("Exception encountered calling inputStream.close for hoboware properties."
        					+ e.getMessage());
                	throw e;
                }
            }
        }
        
        System.out.println("translating encoded properties");
        
        printSystemProperties();

        // Translate the authorization values into "true"/"false" flags.
                
        //Is debugging enabled?
        System.setProperty("DebugMenu", System.getProperty("hoboware.DbM", "off"));

        //Are the developer tools set?
        String developerMode = System.getProperty("hoboware.DevM", "off");
        // Only the exact authorization value yields "true", and anything else, including a missing
        // key, yields "false". This check is case-sensitive and writes to a separate DevToolsMenu
        // key, so hoboware.DevM itself stays unchanged.
        if (developerMode.equals("on_auth11")) {
            System.setProperty("DevToolsMenu", "true");
        } 
        else {
            System.setProperty("DevToolsMenu", "false");
        }

        //Enable HOBOnode features?
        String enableHobnode = System.getProperty("hoboware.enable.hobonode", "");
        System.out.println("enableHobnode: *" + enableHobnode + "*");
        // From here on, each flag is rewritten under its own key, so later readers see only "true"
        // or "false" and never the authorization value. This check trims first, so surrounding
        // spaces are ignored.
        if (enableHobnode.trim().equalsIgnoreCase("on_auth12")) {
            System.setProperty("hoboware.enable.hobonode", "true");
        } 
        else {
            System.setProperty("hoboware.enable.hobonode", "false");
        }

        //Show the debug tab of HOBOnodes?
        String showHobnodeDebug = System.getProperty("hoboware.show.hobonode.debug", "");
        // There is no trim here, so a value with trailing spaces in the file fails the
        // case-insensitive match and becomes "false".
        if (showHobnodeDebug.equalsIgnoreCase("on_auth101")) {
            System.setProperty("hoboware.show.hobonode.debug", "true");
        } 
        else {
            System.setProperty("hoboware.show.hobonode.debug", "false");
        }

        //Enabled Graphing Preferences?
        String enableGraphingPreferences = System.getProperty("hoboware.enable.graphing.preferences", "");
        if (enableGraphingPreferences.equalsIgnoreCase("on_auth34")) {
            System.setProperty("hoboware.enable.graphing.preferences", "true");
        } 
        else {
            System.setProperty("hoboware.enable.graphing.preferences", "false");
        }

        //Enabled firmware updates?
        String enableFirmwareUpdates = System.getProperty("hoboware.enable.firmwareupdates", "");
        if (enableFirmwareUpdates.equalsIgnoreCase("on_auth1536")) {
            System.setProperty("hoboware.enable.firmwareupdates", "true");
        }
        else {
            System.setProperty("hoboware.enable.firmwareupdates", "false");
        }

        // Enable Pie Charts?
        String enablePieCharts = System.getProperty("hoboware.enable.piecharts", "");
        System.out.println("enablePieCharts: *" + enablePieCharts + "*");
        if (enablePieCharts.equalsIgnoreCase("on_auth470")) {
            System.setProperty("hoboware.enable.piecharts", "true");
        } else {
            System.setProperty("hoboware.enable.piecharts", "false");
        }

        // Enable the alternate graph crop method?
        String enableCrop = System.getProperty("hoboware.enable.crop", "");
        if (enableCrop.equalsIgnoreCase("on_auth183")) {
            System.setProperty("hoboware.enable.crop", "true");
        } 
        else {
            System.setProperty("hoboware.enable.crop", "false");
        }

        // Enable the stitch graph method?
        String enableStitch = System.getProperty("hoboware.enable.stitch", "");
        if (enableStitch.equalsIgnoreCase("on_auth99")) {
            System.setProperty("hoboware.enable.stitch", "true");
        } 
        else {
            System.setProperty("hoboware.enable.stitch", "false");
        }

        String da_on_stitch = System.getProperty("hoboware.enable.da.on.stitch", "");
        if (da_on_stitch.equalsIgnoreCase("on_auth78")) {
            System.setProperty("hoboware.enable.da.on.stitch", "true");
        } 
        else {
            System.setProperty("hoboware.enable.da.on.stitch", "false");
        }
        if ("on_auth12".equalsIgnoreCase(
        		System.getProperty("hobonodemanager.debug.memoryplot", ""))) {
            System.setProperty("hobonodemanager.debug.memoryplot", "true");
        } 
        else {
            System.setProperty("hobonodemanager.debug.memoryplot", "false");
        }

        //Enable perfmon features?
        String enablePerfmon = System.getProperty("hoboware.enable.perfmon", "");
        if (enablePerfmon.equalsIgnoreCase("on_auth213")) {
            System.setProperty("hoboware.enable.perfmon", "true");
        } 
        else {
            System.setProperty("hoboware.enable.perfmon", "false");
        }
        
        // Logs the raw value read before translation, not the "true" or "false" now stored.
        System.out.println("Set: hoboware.enable.perfmon = " + enablePerfmon);

        //Enable setting the host ip?
        String enableSethostip = System.getProperty("hoboware.enable.sethostip", "off").trim();
        // Here and in the next two checks, the value is trimmed when read and defaults to "off",
        // which never matches, so an absent key becomes "false".
        if (enableSethostip.equalsIgnoreCase("on_authsethostip")) {
            System.setProperty("hoboware.enable.sethostip", "true");
        } 
        else {
            System.setProperty("hoboware.enable.sethostip", "false");
        }

        // Enable setting the APN?
        String setapn = System.getProperty("hoboware.enable.setapn", "off").trim();
        if (setapn.equalsIgnoreCase("on_authdealersetapn")) {
            System.setProperty("hoboware.enable.setapn", "true");
        } 
	    else {
	        System.setProperty("hoboware.enable.setapn", "false");
	    }

        // Enable dealer features?
        String dealer = System.getProperty("hoboware.enable.dealer", "off").trim();
        if (dealer.equalsIgnoreCase("on_authdealer470")) {
            System.setProperty("hoboware.enable.dealer", "true");
        } 
	    else {
	        System.setProperty("hoboware.enable.dealer", "false");
	    }
    }

    /**
     * Returns the InputStream for the properties we want to load.
     *
     * The properties file is read from the classpath resources first. If it is missing, or
     * the loaded system properties have no valid web services url, the file at
     * getHOBOwarePropertiesFullPathString() is opened instead.
     * 
     * @return Properties InputStream.
     * @throws FileNotFoundException if unable to open the properties file.
     */
    public InputStream getPropFileInputStream() throws FileNotFoundException {
        
    	// The leading slash makes the lookup absolute from the classpath root.
    	InputStream input = 
    		this.getClass().getResourceAsStream("/" + this.propertiesFileName);
        System.out.println("For props file: " + this.propertiesFileName + "Input stream is: " + input);
        
        // Validity is judged from System properties as they stand now, before anything from this
        // source is loaded. The resource is therefore used only when a web services url starting
        // with "http" is already present, for example from -D or an earlier load.
        String url = System.getProperty("hoboware.webservices.url");
        boolean validSystemProperties = (url != null && url.startsWith("http"));
        System.out.println(validSystemProperties ? "System Properties are valid." : "System Properties Invalid.");
        
		// Example: the resource is found but hoboware.webservices.url is unset, so validity is
		// false; the resource stream is closed and the file at the per-OS path is opened instead.
		if (input == null || !validSystemProperties) {
	        System.out.println("Loading properties, input stream is null or properties are invalid, trying another way.");
	        if (input != null) {
	            try {
	                input.close();
	            }
	            catch (IOException e) {
	                System.out.println("Exception encountered closing resource stream for hoboware properties." + e.getMessage());
	            }
	        }
			try {
	            // A missing file is logged and rethrown to the caller. An unrecognized OS surfaces
	            // instead as the RuntimeException from the path method, which this catch does not
	            // handle.
	            input = new FileInputStream(getHOBOwarePropertiesFullPathString());
	        }
	        catch(FileNotFoundException e) {
	        	System.out.println("FileNotFoundException encountered creating new FileInputStream for hoboware properties at file: "
                    + getHOBOwarePropertiesFullPathString() + "   " + e.getMessage());
	            throw e;
	        }
	    } 
	    else {
	    	System.out.println("Successfully loaded properties from resources.");
	    }
		
        // The caller takes ownership of this stream and must close it.
        return input;
    }

    /**
     * Returns the full path string to the system properties file.
     */
    public String getHOBOwarePropertiesFullPathString() {
        
    	String propsFilePath = null;
    
        // With hoboware.devmode set to "true", the file sits directly in the common application
        // data folder. Otherwise it sits two folders deeper, e.g. <common app data>\<company
        // folder>\<product folder>\app.properties, using Brand's folder names, which are still ""
        // if Brand.loadProperties has not run.
        if (OnsetSystem.isWindoze()) {
            
        	propsFilePath = "true".equals(System.getProperty("hoboware.devmode")) 
                	? OWinFolders.getCommonAppDataFolder() 
            		: OWinFolders.getCommonAppDataFolder() + File.separator + 
            		Milebex.view.Brand.COMPANY_NAME_FOLDER_SPACES + File.separator + 
            		Milebex.view.Brand.PRODUCT_NAME_FOLDER;

        } else if (OnsetSystem.isMacintosh()) {
            propsFilePath = System.getProperty("user.dir");
        } else if (OnsetSystem.isLinux()) {
            propsFilePath = System.getProperty("user.home") + File.separator + ".onset_computer_corporation";
        } else {
            throw new RuntimeException("System OS not recognized");
        }

        String answer = propsFilePath + File.separator + 
        		this.propertiesFileName;

        System.out.println("Loading properties from: " + answer);
        return answer;
    }
    
    public void printSystemProperties() {
        // Properties.list shortens values longer than 40 characters, so long values appear cut off
        // in this output.
        System.getProperties().list(System.out);
    }
	
}
