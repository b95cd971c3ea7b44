/*
 * Shows a progress dialog while a logger is read out, and lets the user cancel the readout. The
 * constructor takes the system from the parent frame and, unless in force-readout mode, its logger
 * and device. initComponents lays out the labels, progress bar and cancel button, blocks the
 * parent frame, and then starts a ReadoutWorker thread. That worker reads and writes this dialog's
 * package-visible fields, such as the labels, progressBar, progressTimer, messenger, device and
 * logger. A click on the cancel button and the window-closing event both end in cancelReadout.
 */
package Milebex;

import Milebex.view.Brand;

import RalreVan.ODevice;
import RalreVan.OMessenger;
import RalreVan.OnsetSystem;
import RalreVan.logger.OLogger;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.Timer;

public class ReadoutDialog extends ODialog {

    ////// MEMBER VARIABLES //////
    protected static ResourceBundle readoutBundle = ResourceBundle.getBundle("Milebex/Readout");

    JLabel loggerLabel = new JLabel();
    JProgressBar progressBar = new JProgressBar();
    private JButton cancelButton = new javax.swing.JButton();
    JLabel serialNumberLabel = new JLabel();
    JLabel headerLabel = new JLabel();
    MilebexFrame parentFrame = null;
    /**
     * Stays null in force-readout mode until setODevice supplies it; the worker dereferences it at
     * once, so in that mode setODevice must be called before initComponents.
     */
    ODevice device = null;
    /**
     * Null in force-readout mode; the worker uses it only when that mode is off.
     */
    OLogger logger = null;
    OnsetSystem system = null;
    private Thread readoutThread = null;
    /**
     * Built on headerLabel in the constructor; cancelReadout calls setWorkerQuit on it, and the
     * worker passes it to the readout call.
     */
    OMessenger messenger;
    
    /**
     * Created by the worker, not here, and started only when the readout thread reports that it
     * started; until then it is null.
     */
    Timer progressTimer;
    
    /**
     * cancelReadout sets this flag and m_bOuterCanceled together; they are public so other code
     * can poll them.
     */
    public boolean m_bCanceled = false;
    public boolean m_bOuterCanceled = false;
    public boolean m_bReadoutError = false;
    public boolean m_TaskComplete = false;
    /**
     * Passed unchanged to readoutLogger as its stop-logger argument; force-readout mode does not
     * use it.
     */
    public boolean m_bStopLogger = false;
    public boolean m_bContinueTimer = true;
    public boolean m_bForceReadoutMode = false;
    
    ////// CONSTRUCTOR //////
    
    /** Creates new form ReadoutDialog */
    public ReadoutDialog(MilebexFrame parent, boolean modal, boolean stopLogger,boolean forceReadoutMode) {
        // Create dialog with appropriate title and modality.
        super(parent, readoutBundle.getString("readout.logger"), modal);
        m_bForceReadoutMode = forceReadoutMode;
        parentFrame = parent;
        // In force-readout mode the frame's current logger and device are not taken, because the
        // forced offload path uses a device given through setODevice.
        if(!forceReadoutMode) {
            logger = parent.getOLogger();
            device = parent.getODevice();
        }

        system = parent.getOnsetSystem();
        m_bStopLogger = stopLogger;
        messenger = new OMessenger(headerLabel);
    }

    ////// MEMBER METHODS //////
    
    public void initComponents()
    {
        // Initialize all the components.
        loggerLabel.setVisible(true);
        loggerLabel.setText(readoutBundle.getString("usb.logger"));

        // Empty until the worker calls setString(null) with string painting on, after which the
        // bar paints its own percentage.
        progressBar.setString("");
        progressBar.setVisible(true);
        progressBar.setPreferredSize(new java.awt.Dimension(300, 16));
        progressBar.setForeground(MilebexFrame.PROGRESS_COLOR);

        cancelButton.setVisible(true);
        cancelButton.setText(readoutBundle.getString("cancel"));

        serialNumberLabel.setVisible(true);
        // Placeholder only; the worker replaces it with the formatted serial number of the device.
        serialNumberLabel.setText(readoutBundle.getString("s.n"));

        headerLabel.setVisible(true);
        headerLabel.setText(readoutBundle.getString("reading.header.information"));

        // Set the layout of this window.
        getContentPane().setLayout(new GridBagLayout());

        // Add all of the components and create actionPerformed listeners.
        getContentPane().add(loggerLabel, makeGridBagConstraints(0, 0, 3, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 10, 10), 0, 0));
        // Row 0 holds the logger label (columns 0–2) and the serial label (column 4); row 1 holds
        // the bar across columns 0–3 and the cancel button in column 4; row 2 holds the header
        // label.
        getContentPane().add(progressBar, makeGridBagConstraints(0, 1, 4, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 10, 0), 20, 0));
        getContentPane().add(cancelButton, makeGridBagConstraints(4, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(0, 10, 10, 0), 0, 0));
        getContentPane().add(serialNumberLabel, makeGridBagConstraints(4, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 10, 0), 0, 0));
        getContentPane().add(headerLabel, makeGridBagConstraints(0, 2, 3, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        // Add a mouse listener to the cancel button.
        cancelButton.addMouseListener(new CancelButtonMouseListener(this));
        addWindowListener(new ReadoutWindowListener(this));
        
        setResizable(false);

        // The frame is blocked before the worker runs; cancelReadout clears the frame's
        // m_bBlockAll flag.
        parentFrame.setAllBlocked(true);
        
        // Start the first thread to run the readout process in the background.
        readoutThread = new Thread(parentFrame.getThreadGroup(), new ReadoutWorker(this));
        readoutThread.setName("Main Readout Thread");
        readoutThread.start();
    }

    public void addNotify() { super.addNotify(); }

    /**
     * A window-closing event cancels the readout, the same as the cancel button.
     */
    public void thisWindowClosing(WindowEvent evt) {
        cancelReadout(); 
    }
    /**
     * Disposes only while visible, so a second call on a hidden dialog logs and does nothing.
     */
    public void thisWindowClosing() { 
       if (isVisible()) {
            system.writeLoggingMessage("Disposing ReadoutDialog");
            dispose();
            system.writeLoggingMessage("Disposed ReadoutDialog");
        }
    }
    // when cancel readout by button or window close
    public void jButtonCancelMouseClicked(MouseEvent evt) { 
        cancelReadout(); 
    }
    /**
     * The order matters: the flags and the messenger quit request come first, then a 200 ms pause
     * (an interrupt only cuts it short), and only then dispose and stopping the timer.
     */
    public void cancelReadout() {
            m_bCanceled = true;
            m_bOuterCanceled = true;
            messenger.setWorkerQuit();
            system.writeLoggingMessage("Readout canceled.");
            try { Thread.sleep(200); } catch(InterruptedException e) { }
            dispose();
            // The worker may not have created the timer yet.
            if (progressTimer != null) progressTimer.stop();
            // The notice is parented to the frame because this dialog is already disposed; the
            // JOptionPane is modal, so the block flag is cleared only after the user dismisses it.
            JOptionPane.showMessageDialog(parentFrame,
                readoutBundle.getString("readout.has.been.canceled"),
                MessageFormat.format(readoutBundle.getString("0.notice"), Brand.PRODUCT_NAME),
                JOptionPane.INFORMATION_MESSAGE);
            parentFrame.m_bBlockAll = false;
            // Shows the plot container again only when the frame has a plot manager.
            if(parentFrame.getPlotManager() != null) parentFrame.getPlotManager().setPlotContainerVisible(true);
    }
    
    public void setForceReadoutMode(boolean forceReadoutMode) {
        m_bForceReadoutMode = forceReadoutMode;
    }

    public boolean getForceReadoutMode() {
        return m_bForceReadoutMode;
    }

    public void setODevice(ODevice device)
    {
        this.device = device;
    }
    
    public OMessenger getOMessenger()
    {
        synchronized(messenger) {
            return messenger;
        }
    }
}
