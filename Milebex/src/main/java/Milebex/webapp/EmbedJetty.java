/*
 * Hosts up to three bundled webapps in one embedded Jetty server, kept as a lazily created
 * singleton. startWebapp builds the server on first use, with one connector for each port that any
 * webapp's config names, then asks a WebappConfig for the webapp's context and registers it in the
 * shared contextHandlers collection. Each context stores its WebappConfig as an attribute, and
 * findWebapp, getRealPort and syncConnectors read it back. syncConnectors starts only the
 * connectors whose port a running context needs. Stopping a webapp removes its config's extra
 * handlers and stops the context, and the stop event then removes and destroys that context.
 */
package Milebex.webapp;

import Milebex.HOBOware;
import Milebex.OWinFolders;
import Milebex.OnsetLogging;
import Milebex.PreferencesDialog;
import Milebex.view.Brand;

import RalreVan.OnsetSystem;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.HashSet;
import java.util.Set;
import java.util.prefs.Preferences;

import org.apache.log4j.Logger;
import org.eclipse.jetty.server.Connector;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.bio.SocketConnector;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.server.handler.HandlerCollection;
import org.eclipse.jetty.util.component.LifeCycle;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * It is registered as a lifecycle listener on every context that startWebapp creates, so that
 * lifeCycleStopped can drop each stopped context.
 */
public class EmbedJetty implements LifeCycle.Listener {

	private static Logger log = Logger.getLogger( EmbedJetty.class );
	
	// single instance of EmbedJetty
	private static EmbedJetty instance = null;
	   
	
	protected Preferences prefs = HOBOware.m_UserPrefs.node(PreferencesDialog.GENERAL);

	
	/**
	 * Null until the first startWebapp call and never reset afterwards, so a stopped server is
	 * restarted with its original connectors rather than rebuilt.
	 */
	private Server server;

	// proxies all webapps in registration order
	private ContextHandlerCollection contextHandlers = new ContextHandlerCollection();
		
		
	/**
	 * Specialized singleton
	 * Private constructor
	 */
	private EmbedJetty() {
	}
	/**
	 * cannot be cloned - to enforce singleton
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
	    throw new CloneNotSupportedException(); 
	}
	/**
	 * 
	 * @return single instance of manager
	 */
	public synchronized static EmbedJetty getInstance() {
		// The method is synchronized, so concurrent first calls still create only one instance,
		// and logging is set up before that instance exists.
		if (instance == null) {
			OnsetLogging.getInstance(); // enable log4j logging
			
			// Do first time initialization here...
			instance = new EmbedJetty();
		}
		return instance;
	}

	/**
	 * findWebapp reports nothing while the server is down, so a stopped server counts as idle, and
	 * stopServer then does nothing.
	 */
	public boolean stopIfIdle() {
		for (Webapp webapp : Webapp.values()) {
			if (isRunning(webapp)) {
				return false;
			}
		}
		stopServer();
		log.info("Stopped webserver; no running webapps");
		return true;
	}

	public void stopServer() {
		
		// Does nothing when the server was never created or is already stopped.
		if (server != null && server.isRunning()) {
			try {
				server.stop();
				log.info("Stopped webserver");
				
			} catch (Exception e) {
				// rethrow throws the exception unchanged, so checked exceptions reach the caller
				// without being declared or wrapped.
				throw rethrow(e);
				
			} 
		}
	}
	

	public void stopWebapp(Webapp webapp) {
		// Returns null when the server is not running, so the call then does nothing.
		Handler handler = findWebapp(webapp);
		if (handler != null) {
			try {
			    // remove config-defined child handlers
			    WebAppContext contextHandler = (WebAppContext) handler;
			    // The config's extra handlers, such as the hobonode map and data contexts, are
			    // taken out of the shared collection before the webapp itself stops.
			    WebappConfig config = (WebappConfig) contextHandler.getAttribute("com.quanora.config");
			    config.removeHandlers(contextHandlers);
			    
			    // stop the context handler
			    handler.stop();
			    // The stop has already fired lifeCycleStopped, which removed and destroyed this
			    // context, so findWebapp no longer finds it.
			    log.info("Stopped webapp "+webapp);
			    
			    // stop connectors no longer used by running webapps
			    syncConnectors();
				
			} catch (Exception e) {
				throw rethrow(e);
				
			} 
		}
	}
	
	/**
	 * creates and starts the webapp; the web server is created or started as needed.
	 */
	public void startWebapp(Webapp webapp) {
		// Runs only on the first call, because server is never nulled.
		if (server == null) {
			log.info("Creating Jetty web server");
			server = new Server();
			
			// add proxy handler for context handlers
			HandlerCollection serverHandlers = new HandlerCollection();
	        // The collection is the server's only top-level handler, so contexts added or removed
	        // later need no change to the server itself.
	        serverHandlers.setHandlers(new Handler[] { contextHandlers });
	        server.setHandler(serverHandlers);
			
			// add ports in use to server
			Set<Integer> ports = new HashSet<Integer>();
			for (Webapp app : Webapp.values()) {
				// Every webapp's port is gathered, not just this one's. With the default
				// preference, HOBONODE and HOBOAPI both yield 8080 and RX3000 yields 0, so the set
				// {8080, 0} gives two connectors.
				ports.add(createConfig(app).getPort());
			}
			
			// create a server connector for each port
			for (Integer port : ports) {
				
				// test that the port can be bound before creating its connector
				if (port > 0) {
					// A port that a plain ServerSocket cannot bind is skipped with a warning. Port
					// 0 is not tested, because it asks the system for any free port.
					ServerSocket ss;
					try {
						ss = new ServerSocket(port);
						ss.close();
					} catch (IOException e) {
						log.warn("Connector not created for port "+port+"; failed bind test.");
						continue;
					}
				}
				// The connector is only added here; the server start and syncConnectors decide
				// whether it runs.
				SocketConnector connector = new SocketConnector();
				connector.setPort(port);
				server.addConnector(connector);
			}
			
		} else if (!server.isRunning()) {
			// Reached after stopServer. The connectors created on the first call are reused.
			log.info("Restarting stopped Jetty web server");
			try {
				server.start();
				log.info("Restarted Jetty web server");
				
			} catch (Exception e) {
				throw rethrow(e);
			}
		}
		
		// By this point the server exists, and findWebapp sees contexts only while it is running.
		Handler handler = findWebapp(webapp);
		if (handler != null) {
			log.error("Webapp already exists ...unexpected");
			throw new IllegalStateException("Webapp already exists: "+webapp);
		}
		log.debug("Creating webapp "+webapp);
		
		// config represents a particular instance of the webapp
		final WebappConfig config = createConfig(webapp);
		
		// create and configure the context hander
		
		WebAppContext contextHandler = null;
		// Each webapp gets its own context path. RX3000 also has two bridge classes loaded from
		// the server's class loader instead of from its WAR.
		switch (config.getAppEnum()) {
		case HOBONODE:
			contextHandler = config.createContext(Brand.HNV_CONTEXT_PATH);
			break;
			
		case HOBOAPI:
			contextHandler = config.createContext("/HOBOAPI");	
			break;
			
		case RX3000:
			contextHandler = config.createContext("/u40config");
			contextHandler.addSystemClass("com.quanora.devicecomm.usb.driver.HobowareBridge");
			contextHandler.addSystemClass("com.quanora.devicecomm.usb.driver.MacUSBDriverXface");
			break;
		}
		
		// create handlers, add context handler lifecycle listener etc
		contextHandler.addLifeCycleListener(this);
		// The context must be in the collection before addHandlers runs, so that findWebapp can
		// locate it by its config.
		contextHandlers.addHandler(contextHandler);
		
		// link the context handler to the server
		contextHandler.setServer(server);
		
		// add config-defined child handlers (servlet context handlers, etc.)
		config.addHandlers(contextHandlers);
		
		// store the actual config object for reference
		contextHandler.setAttribute("com.quanora.config", config);
		
		if (server.isRunning()) {	
			Handler existing = findWebapp(webapp);
			if (existing != null) {
				try {
					existing.stop();
					existing.start();
				} catch (Exception e) {
					throw rethrow(e);
				}
				
			} else {
				log.error("Can't hot deploy webapp "+webapp);
			}
			
		}
		
		log.info("Started webapp "+webapp);
	
		// start jetty server
		if (!server.isRunning()) {
			// Starting the server also starts the registered contexts and every connector.
			log.info("Starting Jetty web server");
			try {
				server.start();
				
			} catch (Exception e) {
				throw rethrow(e);
			} 
			log.info("Started Jetty web server");
		}
		
		// Stops any connector that no running webapp needs. For example, when only RX3000 is
		// started, the 8080 connector is stopped again.
		syncConnectors();
	}

	public boolean isRunning(Webapp webapp) {
		Handler handler = findWebapp(webapp);
		if (handler == null) {
			return false;
		}
		return handler.isRunning();
	}
	
	/**
	 * Matches contexts by the webapp enum held in their config attribute and returns the first
	 * match. Returns null while the server is missing or stopped.
	 */
	public Handler findWebapp(Webapp webapp) {
		if (server == null || !server.isRunning()) {
			return null;
		}
		for (Handler handler : contextHandlers.getChildHandlersByClass(WebAppContext.class)) {
			WebAppContext contextHandler= (WebAppContext) handler;
			WebappConfig config = (WebappConfig) contextHandler.getAttribute("com.quanora.config");
			if (config.getAppEnum() == webapp) {
				return handler;
			}
		}
		return null;
	}
	
	/**
	 * 
	 * @param webapp
	 * @return returns the created port for the (running) webapp, or null if webapp not running.
	 */
	public Integer getRealPort(Webapp webapp) {
		Handler handler = findWebapp(webapp);
		if (handler == null) {
			return null;
		}
		if (handler.isRunning()) {
			WebAppContext contextHandler = (WebAppContext) handler;
			WebappConfig config = (WebappConfig) contextHandler.getAttribute("com.quanora.config");
			// The connector is found by its configured port. For RX3000 that port is 0, and
			// getLocalPort returns the port the system actually bound.
			int port = config.getPort();
			
			Connector foundConnector = null;
			// A server with no connectors array is treated as having no connectors.
			for (Connector connector : server == null || server.getConnectors() == null ? new Connector[0] : server.getConnectors()) {
				if (connector.getPort() == port) {
					foundConnector = connector;
					break;
				}
			}
			return foundConnector == null ? null : foundConnector.getLocalPort();
		}
		return null;
	}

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
		// Only contexts are handled. The context is removed from the collection, loses its config
		// and this listener, and is destroyed, so a later startWebapp builds a fresh one.
		if (event instanceof WebAppContext) {			
				WebAppContext contextHandler = (WebAppContext) event;
				log.info("Destroying webapp "+contextHandler);
				
				contextHandler.setAttribute("com.quanora.config", null);
				contextHandlers.removeHandler(contextHandler);
				contextHandler.removeLifeCycleListener(this);
				contextHandler.destroy();
		}
	}

	@Override
	public void lifeCycleStopping(LifeCycle event) {
	}

	/**
	 * HOBONODE and HOBOAPI share the hnv.port preference and the cosmos data folder, while RX3000
	 * uses port 0 and the orion folder.
	 */
	private static WebappConfig createConfig(Webapp webapp) {
		WebappConfig config = null;
		switch (webapp) {
		case HOBONODE: {
			String baseFolder = getDataFolder() + File.separator + "cosmos";
			config = new HobonodeWebappConfig(webapp, HobonodeWebappConfig.getPortPreference(), baseFolder);
			break;
		}
		case HOBOAPI: {
			String baseFolder = getDataFolder() + File.separator + "cosmos";
			config = new WebappConfig(webapp, HobonodeWebappConfig.getPortPreference(), baseFolder);
			break;
		}
		case RX3000: {
			String baseFolder = getDataFolder() + File.separator + "orion";
			config = new WebappConfig(webapp, 0, baseFolder);
			break;
		}	
		}
		
		return config;
	}
	
	/**
	 * Reconciles connector states with the ports of running contexts. It does nothing unless the
	 * server is running.
	 */
	private void syncConnectors() {
		if (server == null || !server.isRunning()) {
			return;
		}
		log.debug("Syncing connectors/ports to running webapps...");
		
		Set<Integer> portsRequired = new HashSet<Integer>();	// ports required by running webapps
		for (Handler handler : contextHandlers.getChildHandlersByClass(WebAppContext.class)) {
			WebAppContext contextHandler= (WebAppContext) handler;
			if (contextHandler.isRunning()) {
				WebappConfig config = (WebappConfig) contextHandler.getAttribute("com.quanora.config");
				portsRequired.add(config.getPort());
			}
		}
		// start or stop is called whether or not the connector is already in that state.
		for (Connector connector : server.getConnectors()) {
			int port = connector.getPort();
			if (portsRequired.contains(port)) {
				try {
					connector.start();
					log.debug("Ensured connector is started for port "+port);
					
				} catch (Exception e) {
					throw rethrow(e);
				}
			} else {
				try {
					connector.stop();
					log.debug("Ensured connector is stopped for port "+port);
					
				} catch (Exception e) {
					throw rethrow(e);
				}
			}
		}
		log.debug("Synced connectors/ports to running webapps.");
		
	}
	

	private static String getDataFolder() {
		String folderStr = "Application Data" + File.separator + Brand.COMPANY_NAME_FOLDER_NOSPACES;
		// The checks run in order and a later match overrides an earlier one, so unlisted systems
		// keep the Application Data default.
		if (System.getProperty("os.name").equals("Mac OS X")) {
			folderStr = "Documents" + File.separator + Brand.COMPANY_NAME_FOLDER_NOSPACES;
		}
		if (System.getProperty("os.name").equals("Windows Vista") || System.getProperty("os.name").equals("Windows 7")) {
			folderStr = "AppData" + File.separator + "Local" + File.separator + Brand.COMPANY_NAME_FOLDER_NOSPACES;
		}
		if (System.getProperty("os.name").equals("Linux")) {
			folderStr = ".onset_computer_corporation";
		}
		String basefolder = null;
		// On Windows the home folder comes from OWinFolders; elsewhere it is the user.home
		// property, for example user.home joined with .onset_computer_corporation on Linux.
		if (OnsetSystem.isWindoze()) {
			basefolder = OWinFolders.getUserHomeFolder() + File.separator + folderStr;
		} else {
			basefolder = System.getProperty("user.home") + File.separator + folderStr;
		}
		return basefolder;
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// At each call site T is inferred as RuntimeException, so the cast is never checked and
		// the original exception propagates; the return type only lets callers write throw
		// rethrow(e).
		throw (T) thrown;
	}

	/**
	 * The webapps this server can host. Each is read from <warTitle>.war in the working
	 * directory and extracted to a folder named warTitle.
	 */
	public enum Webapp {
		/**
		 * Each constant's argument is its WAR base name, so HOBONODE reads hobonode.war.
		 */
		HOBONODE("hobonode"),
		HOBOAPI("hoboapi"),
		RX3000("rx3000");

		public final String warTitle;
		// set to have the extracted copy deleted at the next start of the webapp
		public boolean rebuildFilesFlag = false;

		Webapp(String warTitle) {
			this.warTitle = warTitle;
		}
	}
}
