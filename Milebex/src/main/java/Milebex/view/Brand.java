/*
 * Holds branding text, colors and feature switches as public static fields that loadProperties
 * fills from a brand.properties resource found through the system class loader. Until that runs,
 * the strings are empty and the INCLUDE flags are true. After a successful load, the fields
 * reflect the file, and every key from the file is also copied into System properties. If the
 * resource is missing or unreadable, the error is logged and the fields keep their earlier values.
 */
package Milebex.view;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

public class Brand {

	private static Logger logger = Logger.getLogger(Brand.class);
	
	///////////////////////////////////////////////////////////////
	// BRANDING ITEMS THAT ARE SEEN AND HEARD AROUND THE SYSTEM. //
	///////////////////////////////////////////////////////////////

	// Values are loaded from the brand.properties file.
	
    public static String COMPANY_NAME = "";
    public static String COMPANY_NAME_FOLDER_SPACES = "";
    public static String COMPANY_NAME_FOLDER_NOSPACES = "";
    public static String COMPANY_URL = "";
    public static String COMPANY_URL_TEXT = "";
    public static String COMPANY_SHORT_NAME = "";
    
    public static String PRODUCT_NAME = "";
    public static String PRODUCT_NAME_FOLDER = "";
    public static String PRODUCT_TAG_LINE = "";
    public static String PRODUCT_VERSION = "";
    public static String PRODUCT_MODIFIER_PRO = "";
    public static String PRODUCT_MODIFIER_LITE = "";
    public static String PRODUCT_DESCRIPTOR = "";
    public static String PRODUCT_COLOR = "";    // RGB stored as a string 'RRR,GGG,BBB' 
    public static String PRODUCT_TEXT1_COLOR = ""; 
    public static String PRODUCT_TEXT2_COLOR = ""; 
    
    public static String HNM_NAME = "";
    public static String HNV_NAME = "";
    public static String HNV_CONTEXT_PATH = "";

    /**
     * These flags start true, but a load sets each to true only when its key is exactly "true", so
     * a missing key or "TRUE" turns the feature off.
     */
    public static boolean INCLUDE_HNMANAGER = true;
    public static boolean INCLUDE_HOBOLINK = true;
    public static boolean INCLUDE_STATION_LOGGERS = true;
    public static boolean INCLUDE_COPYRIGHT = true;
    
    public static String COPYRIGHT_YEAR = "";

    public static String UPDATE_UX_FIRMWARE_TEXT = "";
    public static String RESET_UX_LOGGER_TEXT = "";

    /**
     * Private so the class is used only through its static members.
     */
    private Brand() {
    	
    }

    public static void loadProperties() {

        // The system class loader resolves the name from the classpath root with no leading slash;
        // null here means the resource is absent.
        InputStream inputStream = ClassLoader.getSystemResourceAsStream("brand.properties");

        Properties brandingProperties = new Properties();
        try {
            if (inputStream == null) {
                // Turning a missing resource into an IOException sends it to the same
                // log-and-continue handling as a read failure, so no field changes.
                throw new IOException("brand.properties not found");
            }
            // The whole stream is read before any field is assigned, so a read failure leaves no
            // field partly updated.
            brandingProperties.load(inputStream);
        	
        	// Keys read without a default become null when absent from the file, replacing the
        	// initial empty string; only the three colors below have fallbacks.
        	COMPANY_NAME = brandingProperties.getProperty("app.brand.company.name");
        	COMPANY_NAME_FOLDER_SPACES = brandingProperties.getProperty("app.brand.company.name.folder1");
        	COMPANY_NAME_FOLDER_NOSPACES = brandingProperties.getProperty("app.brand.company.name.folder2");
        	COMPANY_URL = brandingProperties.getProperty("app.brand.company.url");
        	COMPANY_URL_TEXT = brandingProperties.getProperty("app.brand.company.url.text");
        	COMPANY_SHORT_NAME = brandingProperties.getProperty("app.brand.company.shortname");
            
        	PRODUCT_NAME = brandingProperties.getProperty("app.brand.product.name");
        	PRODUCT_NAME_FOLDER = brandingProperties.getProperty("app.brand.product.name.folder");
        	PRODUCT_TAG_LINE = brandingProperties.getProperty("app.brand.product.tagline");
        	PRODUCT_VERSION = brandingProperties.getProperty("app.brand.product.version");
        	PRODUCT_MODIFIER_PRO = brandingProperties.getProperty("app.brand.product.modifier.pro");
        	PRODUCT_MODIFIER_LITE = brandingProperties.getProperty("app.brand.product.modifier.lite");
        	PRODUCT_DESCRIPTOR = brandingProperties.getProperty("app.brand.product.descriptor");
        	// The fallbacks use the 'RRR,GGG,BBB' form: 50,50,50 for the product color and
        	// 200,200,200 for both text colors.
        	PRODUCT_COLOR = brandingProperties.getProperty("app.brand.product.color", "50,50,50");
        	PRODUCT_TEXT1_COLOR = brandingProperties.getProperty("app.brand.product.text1.color", "200,200,200");
        	PRODUCT_TEXT2_COLOR = brandingProperties.getProperty("app.brand.product.text2.color", "200,200,200");
            
        	HNM_NAME = brandingProperties.getProperty("app.brand.hnm.name");
        	HNV_NAME = brandingProperties.getProperty("app.brand.hnv.name");
        	HNV_CONTEXT_PATH = brandingProperties.getProperty("app.brand.hnv.context.path");;

        	INCLUDE_HNMANAGER = "true".equals(brandingProperties.getProperty("app.brand.include.hnmanager"));
        	INCLUDE_HOBOLINK = "true".equals(brandingProperties.getProperty("app.brand.include.hobolink"));
        	INCLUDE_STATION_LOGGERS = "true".equals(brandingProperties.getProperty("app.brand.include.station.loggers"));
        	INCLUDE_COPYRIGHT = "true".equals(brandingProperties.getProperty("app.brand.include.copyright"));
            
        	COPYRIGHT_YEAR = brandingProperties.getProperty("app.brand.copyright.year");

        	UPDATE_UX_FIRMWARE_TEXT = brandingProperties.getProperty("app.brand.update.ux.firmware");
        	RESET_UX_LOGGER_TEXT = brandingProperties.getProperty("app.brand.reset.ux.logger");

	        // A non-blank descriptor gains a trailing space so it can sit directly before other
	        // text, e.g. "Pro" becomes "Pro ". A blank or absent descriptor becomes "".
	        if (PRODUCT_DESCRIPTOR != null && PRODUCT_DESCRIPTOR.trim().length() != 0) {
	        	PRODUCT_DESCRIPTOR = PRODUCT_DESCRIPTOR + " ";
			} else {
			    PRODUCT_DESCRIPTOR = "";
			}
	
	        // Add the contents of brand.properties into the System.properties object. 
	        // This makes things like the url and company name accessible to other modules.  
	        // The key should be unique as it is being tossed into the big basket of properties.
	        System.getProperties().putAll(brandingProperties);
	        
        }
        catch (IOException e){
            logger.error("Error loading brand.properties.");
        }
        finally {
            // The stream is closed here whether or not loading succeeded; a close failure is only
            // logged.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeException) {
                    logger.error("Error closing brand.properties.");
                }
            }
        }
    }
}
