/*
 * Describes one webapp instance by its enum, port and base folder, and builds its Jetty context
 * from the matching WAR in the working directory. The WAR is unpacked into a web subfolder of the
 * base folder, which is deleted first when the enum's rebuild flag is set. Subclasses add or
 * remove extra handlers beside the context and may react to lifecycle events; by default neither
 * happens.
 */
package Milebex.webapp;

import Milebex.webapp.EmbedJetty.Webapp;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Logger;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.server.session.SessionHandler;
import org.eclipse.jetty.util.component.LifeCycle;
import org.eclipse.jetty.webapp.WebAppContext;

/** 
 * Represents a particular configuration of a webapp.
 */ 
public class WebappConfig implements LifeCycle.Listener {

    private static Logger log = Logger.getLogger( WebappConfig.class );

	private Webapp webapp;
    private int port;
	/**
	 * For example, HOBONODE's cosmos folder gives an extraction folder of cosmos/web/hobonode.
	 */
	private String baseFolder;	// base of the webapp's temp and data folders

	WebappConfig(Webapp webapp, int port, String baseFolder) {
    	this.webapp = webapp;
    	this.port = port;
    	this.baseFolder = baseFolder;
    }

	public Webapp getAppEnum() {
		return webapp;
    }
	public int getPort() {
		return port;
    }

    /**
     * Fails with a RuntimeException before touching any folder when the WAR is absent.
     */
    WebAppContext createContext(String contextPath) {
		final File warfile = new File(System.getProperty("user.dir"), webapp.warTitle+".war");
		if (!warfile.exists()) {
			throw new RuntimeException("Webapp WAR file not found: "+warfile);
		}
    	final File tempdir = new File(baseFolder + File.separator + "web", webapp.warTitle);
    	
    	// delete the extracted files when a rebuild is flagged
        if (webapp.rebuildFilesFlag) {
        	if (tempdir.exists()) {
    			log.debug("Deleting webapp directory: "+tempdir);
    			if (tempdir.isDirectory()) {
           			log.debug("Recursive delete into: "+tempdir);
    				deleteRecursively(tempdir);
    			} else {
    				tempdir.delete();
    			}
    			// After a delete the code waits three seconds before recreating the folder, and an
    			// interruption of that wait is ignored.
    			try { Thread.sleep(3000); } catch (Exception ex) {};
    		}
    		// The flag is cleared even when there was nothing to delete, so each request triggers
    		// one rebuild only.
    		webapp.rebuildFilesFlag = false;
    	}
    	if (!tempdir.exists()) {
    		tempdir.mkdirs();
    	}

    	log.info("Initializing webapp "+webapp.warTitle);

    	// create the webapp handler

    	WebAppContext webAppContext = new WebAppContext();
    	// Each context gets its own new session handler.
    	webAppContext.setSessionHandler(new SessionHandler());
    	    	
		webAppContext.setContextPath(contextPath);
		try {
			webAppContext.setWar(warfile.getCanonicalPath());
		} catch (IOException e) {
			throw rethrow(e);
		}
		// The WAR is unpacked into tempdir, which is why deleting that folder forces a fresh
		// extraction.
		webAppContext.setExtractWAR(true);
		webAppContext.setTempDirectory(tempdir);
		
		return webAppContext;
	}
    
    
    /** 
     * Default behavior for webapps is no additional handlers.
     */
    void addHandlers(ContextHandlerCollection contextHandlers) {
    }
    
    /**
     * Called by EmbedJetty before the context stops; the default has nothing to remove.
     */
    void removeHandlers(ContextHandlerCollection contextHandlers) {
    }
	
	final String getBaseFolder() {
		return baseFolder;
	}

	
	/** 
	 * Lifecycle events are ignored by default.
	 */
	@Override
	public void lifeCycleFailure(LifeCycle event, Throwable cause) {
	}
	@Override
	public void lifeCycleStarted(LifeCycle event) {
	}
	@Override
	public void lifeCycleStarting(LifeCycle event) {
	}
	@Override
	public void lifeCycleStopped(LifeCycle event) {
	}
	@Override
	public void lifeCycleStopping(LifeCycle event) {
	}
	
	/**
	 * Deletes depth first and stops at the first failure, returning false and leaving the rest in
	 * place. A plain file is deleted directly.
	 */
	private boolean deleteRecursively(File dir) {
	    if (dir.isDirectory()) {
	        final String[] children = dir.list();

	        for (int i = 0; i < children.length; i++) {  
	            if (!deleteRecursively(new File(dir, children[i]))) {
	                return false;
	            }
	        }
	    }
	    return dir.delete();
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Lets checked exceptions, such as the IOException from getCanonicalPath, propagate
		// without being declared.
		throw (T) thrown;
	}
}
