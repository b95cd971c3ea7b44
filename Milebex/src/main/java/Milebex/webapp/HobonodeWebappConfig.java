package Milebex.webapp;

import Milebex.HOBOware;
import Milebex.PreferencesDialog;
import Milebex.webapp.EmbedJetty.Webapp;

import java.io.File;
import java.util.prefs.Preferences;

import org.apache.log4j.Logger;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.server.handler.ResourceHandler;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.util.component.LifeCycle;
import org.eclipse.jetty.webapp.WebAppContext;

/** 
 * Represents a particular configuration of the hobonode webapp.
 */ 
public class HobonodeWebappConfig extends WebappConfig {

    private static Logger log = Logger.getLogger( HobonodeWebappConfig.class );

	HobonodeWebappConfig(Webapp webapp, int port, String baseFolder) {
    	super(webapp, port, baseFolder);
    }

    @Override
    final WebAppContext createContext(String contextPath) {
		WebAppContext contextHandler = super.createContext(contextPath);
		// The default servlet may hand welcome files to servlet mappings, and it answers with a
		// redirect to the welcome resource rather than serving it in place.
		contextHandler.setInitParameter("org.eclipse.jetty.servlet.Default.welcomeServlets", "true");
		contextHandler.setInitParameter("org.eclipse.jetty.servlet.Default.redirectWelcome", "true");
		return contextHandler;
    }
    
    /**
     * These are kept so removeHandlers and lifeCycleStopped can find the handlers this config
     * added. A new config is built per start, so they refer to that start only.
     */
    private ServletContextHandler mapHandler;
    private ServletContextHandler dataHandler;

	/** 
	 * adds the map and local data servlet context handlers, listening
	 * to their lifecycle
	 */
	@Override
	final void addHandlers(ContextHandlerCollection contextHandlers) {
        // add map servlet context handler
		String path = getBaseFolder() + File.separator + "map";
		// The map folder is created when absent so /map has a resource base even before any files
		// exist.
		File fdir = new File(path);
		if (!fdir.exists())
			fdir.mkdirs();
		mapHandler = new ServletContextHandler(contextHandlers, "/map", ServletContextHandler.SESSIONS);		
		mapHandler.setResourceBase(path);
		mapHandler.setHandler(new ResourceHandler());
		mapHandler.addLifeCycleListener(this);
		
		// add local data folder
		Preferences prefs = HOBOware.m_UserPrefs.node(PreferencesDialog.GENERAL);
		// The /data context is added only when the local file location preference is non-empty.
		String local_path = prefs.get("add_local_file_location", PreferencesDialog.strADD_LOCAL_FILE_LOCATION);
		if (local_path!= null && !local_path.isEmpty()) {
		// add data servlet context handler
			dataHandler = new ServletContextHandler(contextHandlers, "/data", ServletContextHandler.SESSIONS);		
			dataHandler.setResourceBase(local_path);
			dataHandler.setHandler(new ResourceHandler());
			dataHandler.addLifeCycleListener(this);
		}
		// The constructors above register each handler in the collection, which starts them only
		// with the server; on a running server they are started here.
		try {
			if (contextHandlers.isStarted()) {
				mapHandler.start();
				if (dataHandler != null) dataHandler.start();
			}
		} catch (Exception e) {
			throw rethrow(e);
		}
	}
	
	/** 
	 * When the webapp is stopped, stop its handlers, and remove them
	 */
	@Override
	final void removeHandlers(ContextHandlerCollection contextHandlers) {
		// Stopping fires lifeCycleStopped below, which destroys the handler. dataHandler stays
		// null when no /data context was added.
		try {
			if (mapHandler != null) {
				mapHandler.stop();
				contextHandlers.removeHandler(mapHandler);
			}
			if (dataHandler != null) {
				dataHandler.stop();
				contextHandlers.removeHandler(dataHandler);
			}
		} catch (Exception e) {
			throw rethrow(e);
		}
	}
    
	public static int getPortPreference() {
	  Preferences prefs = HOBOware.m_UserPrefs.node(PreferencesDialog.GENERAL);
	  String propHNVPort = prefs.get("hnv.port", "8080");
	  // Defaults to 8080; a non-numeric preference throws NumberFormatException. HOBONODE and
	  // HOBOAPI both listen on this port.
	  return Integer.valueOf(propHNVPort);
	}
	
	@Override
	public void lifeCycleStopped(LifeCycle event) {
		// Only the two handlers this config added are destroyed; other servlet contexts are
		// ignored.
		if (event instanceof ServletContextHandler) {			
				ServletContextHandler handler = (ServletContextHandler) event;
				if (handler.equals(mapHandler) || handler.equals(dataHandler)) {
				log.info("Destroying servlet context "+handler);
				
				handler.removeLifeCycleListener(this);
				handler.destroy();
			}	
		}
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
