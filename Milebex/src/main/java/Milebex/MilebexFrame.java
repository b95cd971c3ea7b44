package Milebex;

import Milebex.parsedebug.ParseDebugWalk;
import Milebex.piecharts.PieChartPanel;
import Milebex.view.Brand;
import Milebex.webapp.EmbedJetty;
import Milebex.webapp.EmbedJetty.Webapp;

import RalreVan.ODevice;
import RalreVan.OnsetSystem;
import RalreVan.logger.OLogger;
import RalreVan.logger.oserial.OLoggerUF770;
import RalreVan.logger.usb.OLoggerUSB;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

/**
 * Main window: a menu item for each job, the text of the last opened file, a status line and the
 * Revert button.
 */
public class MilebexFrame extends JFrame implements ActionListener {

    private static Logger log = Logger.getLogger(MilebexFrame.class);

    public static final Color PROGRESS_COLOR = new Color(51, 153, 255);
    public static ResourceBundle uimessageBundle = ResourceBundle.getBundle("Milebex/MilebexFrame");

    /**
     * The plots shown in the window. This window has none, so getPlotManager gives null.
     */
    public interface PlotManager {
        void setPlotContainerVisible(boolean visible);
    }

    OnsetSystem m_OSystem;
    // set while a readout runs; the menu jobs wait until it is cleared
    boolean m_bBlockAll = false;

    private Preferences m_Prefs;
    // the window's preferences as they were when it opened, for Revert
    private Map<String, String> m_OpeningPrefs = new HashMap<String, String>();
    private ThreadGroup m_ThreadGroup = new ThreadGroup("Milebex readout");
    private boolean m_bJettyUsed = false;

    private JLabel statusLabel = new JLabel();
    private JTextArea fileArea = new JTextArea(20, 70);
    private JButton revertButton = new JButton(uimessageBundle.getString("revert"));

    public MilebexFrame(OnsetSystem system, Preferences prefs) {
        super(Brand.PRODUCT_NAME);
        m_OSystem = system;
        m_Prefs = prefs;
        try {
            for (String key : m_Prefs.keys()) {
                m_OpeningPrefs.put(key, m_Prefs.get(key, null));
            }
        } catch (BackingStoreException e) {
            log.error("Could not read the preferences: " + e);
        }

        JMenuBar menuBar = new JMenuBar();
        JMenu fileMenu = new JMenu(uimessageBundle.getString("menu.file"));
        addItem(fileMenu, "item.extract.text.file");
        fileMenu.addSeparator();
        addItem(fileMenu, "item.exit");
        menuBar.add(fileMenu);

        JMenu deviceMenu = new JMenu(uimessageBundle.getString("menu.device"));
        addItem(deviceMenu, "item.readout");
        addItem(deviceMenu, "item.force.offload");
        addItem(deviceMenu, "item.remote.connection");
        addItem(deviceMenu, "item.rx3000.manager");
        menuBar.add(deviceMenu);

        // The node viewer is a HOBOnode feature, so it follows hoboware.enable.hobonode.
        boolean hobonode = "true".equals(System.getProperty("hoboware.enable.hobonode"));
        JMenu webMenu = new JMenu(uimessageBundle.getString("menu.web"));
        addItem(webMenu, "item.start.hobonode").setEnabled(hobonode);
        addItem(webMenu, "item.stop.hobonode").setEnabled(hobonode);
        addItem(webMenu, "item.start.hoboapi");
        addItem(webMenu, "item.stop.hoboapi");
        menuBar.add(webMenu);

        if ("on".equalsIgnoreCase(System.getProperty("DebugMenu"))) {
            JMenu debugMenu = new JMenu(uimessageBundle.getString("menu.debug"));
            addItem(debugMenu, "item.sample.data");
            addItem(debugMenu, "item.view.event");
            addItem(debugMenu, "item.block.event.header");
            menuBar.add(debugMenu);
        }
        setJMenuBar(menuBar);

        fileArea.setEditable(false);
        getContentPane().add(new JScrollPane(fileArea), BorderLayout.CENTER);
        if ("true".equals(System.getProperty("hoboware.enable.piecharts"))) {
            getContentPane().add(new PieChartPanel(), BorderLayout.EAST);
        }

        JPanel statusPanel = new JPanel(new BorderLayout());
        statusPanel.setBorder(new EmptyBorder(4, 8, 4, 8));
        statusLabel.setText(uimessageBundle.getString("ready"));
        statusPanel.add(statusLabel, BorderLayout.CENTER);
        revertButton.addActionListener(new RevertActionListener(this));
        statusPanel.add(revertButton, BorderLayout.EAST);
        getContentPane().add(statusPanel, BorderLayout.SOUTH);

        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                exitApplication();
            }
        });
        pack();
        setLocationRelativeTo(null);
    }

    private JMenuItem addItem(JMenu menu, String key) {
        JMenuItem item = new JMenuItem(uimessageBundle.getString(key));
        item.setActionCommand(key);
        item.addActionListener(this);
        menu.add(item);
        return item;
    }

    public void actionPerformed(ActionEvent evt) {
        String command = evt.getActionCommand();
        if ("item.exit".equals(command)) {
            exitApplication();
            return;
        }
        if (m_bBlockAll) {
            setStatus(uimessageBundle.getString("busy"));
            return;
        }
        try {
            if ("item.readout".equals(command)) {
                readout(false);
            } else if ("item.force.offload".equals(command)) {
                readout(true);
            } else if ("item.remote.connection".equals(command)) {
                new RemoteConnectionDialog(this, true);
            } else if ("item.extract.text.file".equals(command)) {
                new ObservationServiceDialog(this, true).showSheet();
            } else if ("item.rx3000.manager".equals(command)) {
                openRx3000Manager();
            } else if ("item.start.hobonode".equals(command)) {
                startWebapp(Webapp.HOBONODE);
            } else if ("item.stop.hobonode".equals(command)) {
                stopWebapp(Webapp.HOBONODE);
            } else if ("item.start.hoboapi".equals(command)) {
                startWebapp(Webapp.HOBOAPI);
            } else if ("item.stop.hoboapi".equals(command)) {
                stopWebapp(Webapp.HOBOAPI);
            } else if ("item.sample.data".equals(command)) {
                walkParseDebug(ParseDebugWalk.SAMPLES);
            } else if ("item.view.event".equals(command)) {
                walkParseDebug(ParseDebugWalk.EVENTS);
            } else if ("item.block.event.header".equals(command)) {
                walkParseDebug(ParseDebugWalk.BLOCK_HEADERS);
            }
        } catch (Exception e) {
            log.error("Action " + command + " failed", e);
            setStatus(String.valueOf(e.getMessage()));
            JOptionPane.showMessageDialog(this, String.valueOf(e.getMessage()), Brand.PRODUCT_NAME,
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Walks the attached USB logger's memory through the parse-debug dialog of the given kind, on
     * a thread of its own as the parse of a readout runs.
     */
    private void walkParseDebug(final int kind) {
        final OLoggerUSB logger = m_OSystem.getUSBLogger();
        if (logger == null) {
            setStatus(uimessageBundle.getString("no.usb.logger"));
            return;
        }
        new Thread(new Runnable() {
            public void run() {
                try {
                    new ParseDebugWalk(MilebexFrame.this, logger).walk(kind);
                } catch (RuntimeException e) {
                    log.error("Parse-debug walk failed", e);
                }
            }
        }, "Parse Debug Walk").start();
    }

    /**
     * Reads out the attached USB logger; a forced offload takes its device only.
     */
    private void readout(boolean forced) {
        if (getOLogger() == null) {
            setStatus(uimessageBundle.getString("no.usb.logger"));
            return;
        }
        ReadoutDialog dialog = new ReadoutDialog(this, true, false, forced);
        if (forced) {
            dialog.setODevice(getODevice());
        }
        dialog.initComponents();
        dialog.pack();
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
        // The dialog is modal: by now the readout has ended, failed, been canceled or not started.
        // The worker only disposes the dialog of a readout that did not start, so unblock here.
        setAllBlocked(false);
    }

    private void openRx3000Manager() {
        OLoggerUF770 uf770 = m_OSystem.getRX3000Logger();
        if (uf770 == null) {
            setStatus(uimessageBundle.getString("no.rx3000.logger"));
            return;
        }
        Integer port = runWebapp(Webapp.RX3000).getRealPort(Webapp.RX3000);
        Rx3000ManagerDialog dialog = new Rx3000ManagerDialog(uf770, this);
        dialog.initComp();
        dialog.open(port);
    }

    /**
     * Starts the webapp unless it is running already and gives the server it runs in.
     */
    private EmbedJetty runWebapp(Webapp webapp) {
        m_bJettyUsed = true;
        EmbedJetty jetty = EmbedJetty.getInstance();
        if (!jetty.isRunning(webapp)) {
            jetty.startWebapp(webapp);
        }
        return jetty;
    }

    private void startWebapp(Webapp webapp) {
        Integer port = runWebapp(webapp).getRealPort(webapp);
        // a web app whose port another program holds runs without a connector, so it has no port
        setStatus(port == null
                ? MessageFormat.format(uimessageBundle.getString("webapp.not.started.0"), webapp.warTitle)
                : MessageFormat.format(uimessageBundle.getString("webapp.started.0.1"),
                        webapp.warTitle, String.valueOf(port)));
    }

    private void stopWebapp(Webapp webapp) {
        if (!m_bJettyUsed) {
            return;
        }
        EmbedJetty jetty = EmbedJetty.getInstance();
        jetty.stopWebapp(webapp);
        jetty.stopIfIdle();
        setStatus(MessageFormat.format(uimessageBundle.getString("webapp.stopped.0"), webapp.warTitle));
    }

    /**
     * Stops the web server if a webapp was ever started, then ends the program.
     */
    void exitApplication() {
        if (m_bJettyUsed) {
            EmbedJetty.getInstance().stopServer();
        }
        dispose();
        System.exit(0);
    }

    void setStatus(String text) {
        statusLabel.setText(text);
    }

    public OnsetSystem getOnsetSystem() {
        return m_OSystem;
    }

    public Preferences getPreferences() {
        return m_Prefs;
    }

    /**
     * The attached USB logger, or null when none is attached.
     */
    public OLogger getOLogger() {
        return m_OSystem.getUSBLogger();
    }

    public ODevice getODevice() {
        OLogger logger = getOLogger();
        return logger == null ? null : logger.getDevice();
    }

    public void setAllBlocked(boolean blocked) {
        m_bBlockAll = blocked;
    }

    public ThreadGroup getThreadGroup() {
        return m_ThreadGroup;
    }

    public PlotManager getPlotManager() {
        return null;
    }

    /**
     * Units the readout converts to: 0 for SI, 1 for US units.
     */
    public int getUnitsPreference() {
        return m_Prefs.getInt("units", 0);
    }

    /**
     * Shows the text of the file in the window.
     *
     * @param fileType kind of file; every kind is shown as text here
     */
    public void openHoboFile(String path, int fileType) {
        try {
            fileArea.setText(new String(Files.readAllBytes(Paths.get(path))));
            fileArea.setCaretPosition(0);
            setStatus(MessageFormat.format(uimessageBundle.getString("file.opened.0"), path));
        } catch (IOException e) {
            log.error("Could not open " + path + ": " + e);
            setStatus(MessageFormat.format(uimessageBundle.getString("file.failed.0"), path));
        }
    }

    /**
     * Puts the window's preferences back to what they held when it opened: keys added since are
     * removed, the others get their old values.
     */
    public void jButtonRevertActionPerformed(ActionEvent evt) {
        try {
            for (String key : m_Prefs.keys()) {
                if (!m_OpeningPrefs.containsKey(key)) {
                    m_Prefs.remove(key);
                }
            }
            for (Map.Entry<String, String> entry : m_OpeningPrefs.entrySet()) {
                m_Prefs.put(entry.getKey(), entry.getValue());
            }
            setStatus(uimessageBundle.getString("preferences.reverted"));
        } catch (BackingStoreException e) {
            log.error("Could not revert the preferences: " + e);
            setStatus(uimessageBundle.getString("preferences.failed"));
        }
    }
}
