/*
 * A console dialog that talks to a remote device through OConnectPCRemote on a serial port chosen
 * by the user, as a modem or direct link. Opening the port also looks for a device and logs its
 * description and serial number. Starting a readout runs ReadoutRunnable on a new thread together
 * with a one-second timer. Stop sends a quit request through that readout's messenger, and the
 * console text can be saved to a file. connection is non-null only after a port opened and a
 * device was found. The port and block count are stored in the frame's preferences. addToLog goes
 * through SwingUtilities.invokeLater, so background threads can also write to the console.
 */
package Milebex;

import RalreVan.ODevice;
import RalreVan.OMessenger;
import RalreVan.OResponseData;
import RalreVan.OnsetSystem;
import RalreVan.connect.OConnectPCRemote;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.FileWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class RemoteConnectionDialog extends ODialog {

    ////////// MEMBER VARIABLES //////////
    
    protected static ResourceBundle remoteBundle = ResourceBundle.getBundle("Milebex/RemoteConnection");
    
    private JComboBox portComboBox = new JComboBox();
    private JButton openPortButton = new JButton(remoteBundle.getString("open.port"));
    private JButton closePortButton = new JButton(remoteBundle.getString("close.port"));
    private JButton startReadoutButton = new JButton(remoteBundle.getString("start.readout"));
    private JButton stopReadoutButton = new JButton(remoteBundle.getString("stop.readout"));
    private JButton dumpToFileButton = new JButton(remoteBundle.getString("dump.to.file"));
    /**
     * Its model, set in buildLayout, limits the block count to 1–2048 in steps of 1.
     */
    JSpinner numBlocksSpinner = new JSpinner();
    private JComboBox typeComboBox = new JComboBox();
	OnsetSystem system;
	private String initialText = ""; 
	JTextArea consoleArea = new JTextArea(initialText);
    private JScrollPane consoleScroll = new JScrollPane(consoleArea);    
    /**
     * Non-null only after open succeeded and a device was found; open and close both set it back
     * to null.
     */
    OConnectPCRemote connection;
    /**
     * Replaced with a new instance on each open and shared between the connection and the device
     * lookup.
     */
    OResponseData responseData;
	/**
	 * Null until the first readout; each readout replaces it, so stop reaches only the latest
	 * readout.
	 */
	OMessenger messenger;
	JLabel statusLabel = new JLabel();
    /**
     * Milliseconds at the start of the latest readout.
     */
    long startTime;
    private String savedPort;
    RemoteConnectionDialog self = this;

    public int numRetries;
    
    ////////// CONSTRUCTOR //////////
    
    /** Creates new form RemoteConnectionDialog */
    public RemoteConnectionDialog(MilebexFrame parentFrame, boolean modal)
    {
    	super(parentFrame, remoteBundle.getString("remote.connection.dialog"), modal);

        // m_ParentFrame is set by the ODialog constructor, so it must be read after super.
        system = m_ParentFrame.getOnsetSystem();

    	buildLayout();
        showWindow(true);
    }
    
    ////////// MEMBER METHODS //////////
    
    private void buildLayout() {
    	
    	// Both values fall back to the PreferencesDialog defaults when no preference is stored.
    	savedPort = m_ParentFrame.getPreferences().get("pref_remote_port", PreferencesDialog.strPREF_REMOTE_PORT);
    	int numBlocks = m_ParentFrame.getPreferences().getInt("remote_num_blocks", PreferencesDialog.iREMOTE_NUM_BLOCKS);
    	ArrayList allCommPorts = system.getAllCommPorts();
        for(int i=0;i<allCommPorts.size();i++) {
            portComboBox.addItem(allCommPorts.get(i));
        }
        // For a non-editable combo box, a saved port that is not in the list is ignored, and the
        // current selection stays.
        portComboBox.setSelectedItem(savedPort);
        // The order is significant: index 0 is modem, and open passes selectedIndex == 0 as the
        // modem flag.
        typeComboBox.addItem(remoteBundle.getString("modem"));
        typeComboBox.addItem(remoteBundle.getString("direct"));
                
        // Set the layout of this window.
        getContentPane().setLayout(new GridBagLayout());

        // SpinnerNumberModel throws IllegalArgumentException if the stored block count is outside
        // 1–2048, for example a saved value of 4096.
        numBlocksSpinner.setModel(new SpinnerNumberModel(numBlocks,1,2048, 1));
       
    	consoleArea.setBackground(Color.white);
    	consoleScroll.setVisible(true);
    	consoleScroll.setAutoscrolls(true);    	  	
    	consoleScroll.setBackground(Color.white);  
    	consoleScroll.setPreferredSize(new Dimension(400, 200));

        // Add all of the components and create actionPerformed listeners.
        openPortButton.addActionListener(new OpenPortListener(this));
        closePortButton.addActionListener(new ClosePortListener(this));        
        startReadoutButton.addActionListener(new StartReadoutListener(this));
        stopReadoutButton.addActionListener(new StopReadoutListener(this));
        dumpToFileButton.addActionListener(new DumpToFileListener(this));
        getContentPane().add(new JLabel(remoteBundle.getString("port")), makeGridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(TOP,LEFT,PAD, PAD), 0, 0));
        // A width of 0 equals GridBagConstraints.REMAINDER, so the combo box, console and status
        // label each fill the rest of their row.
        getContentPane().add(portComboBox, makeGridBagConstraints(1, 0, 0, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(TOP,PAD, PAD, RIGHT), 0, 0));
        getContentPane().add(new JLabel(remoteBundle.getString("num.blocks")), makeGridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(TOP,PAD, PAD, RIGHT), 0, 0));
        getContentPane().add(numBlocksSpinner, makeGridBagConstraints(4, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(TOP,PAD, PAD, RIGHT), 0, 0));        
        getContentPane().add(new JLabel(remoteBundle.getString("type")), makeGridBagConstraints(0, 1, 0, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(PAD,PAD,PAD,PAD), 0, 0));        
        getContentPane().add(typeComboBox, makeGridBagConstraints(1, 1, 0, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(PAD,PAD,PAD,PAD), 0, 0));        
        getContentPane().add(openPortButton, makeGridBagConstraints(0, 2, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(PAD, LEFT, PAD, PAD), 0, 0));
        getContentPane().add(closePortButton, makeGridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(PAD,PAD,PAD,PAD), 0, 0));
        getContentPane().add(startReadoutButton, makeGridBagConstraints(3, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(PAD,PAD,PAD,PAD), 0, 0));
        getContentPane().add(stopReadoutButton, makeGridBagConstraints(4, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(PAD,PAD,PAD,PAD), 0, 0));
        getContentPane().add(dumpToFileButton, makeGridBagConstraints(5, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(PAD,PAD, PAD, RIGHT), 0, 0));
        getContentPane().add(consoleScroll, makeGridBagConstraints(0, 3, 0, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(PAD, LEFT, BOTTOM, RIGHT), 0, 0));
        // statusLabel shows the readout's status and elapsed time below the console; a blank
        // text gives it its height before the dialog is packed.
        statusLabel.setText(" ");
        getContentPane().add(statusLabel, makeGridBagConstraints(0, 4, 0, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(PAD, LEFT, BOTTOM, RIGHT), 0, 0));

        
    }


    
    /**
     * Any open connection is closed first, so each open starts from a fresh connection and
     * response buffer.
     */
    public void jButtonOpenPortActionPerformed(java.awt.event.ActionEvent evt)
    {
    	if (connection != null) {
    		connection.close();
    		connection = null;
    	}
    	responseData = new OResponseData();
    	String portString = (String)portComboBox.getSelectedItem();
    	connection = new OConnectPCRemote(responseData, system, portString, (typeComboBox.getSelectedIndex() == 0));
    	setCursor(new Cursor(Cursor.WAIT_CURSOR));
    	
    	// The port is saved before the attempt, so a failed port is still remembered as the
    	// preference.
    	m_ParentFrame.getPreferences().put("pref_remote_port", portString);
    	
    	if (connection.open(portString, 38400)) {
    		addToLog(MessageFormat.format(remoteBundle.getString("connected.to.0"),portString));
    		ODevice dev;
    		// A port that opens but has no device found is closed again, so connection stays null
    		// and readout refuses to start.
    		if ((dev = system.getRemoteODevice(connection, responseData)) != null) {
        		addToLog(MessageFormat.format(remoteBundle.getString("device.selected.0"),
                                                  new Object[] { dev.getDescription()}));
        		addToLog(MessageFormat.format(remoteBundle.getString("serial.number.0"),
                                                  new Object[] { dev.getSerialNumber() }));
            } else {
            	connection.close();
            	connection = null;
            	// Tell the user that no devices were found.
            	addToLog(remoteBundle.getString("no.devices.found"));
            }
    		
        } else {
        	addToLog(MessageFormat.format(remoteBundle.getString("failed.to.connect.to.0"),
                                              new Object[] { portString}));
        	connection = null;
        }
    	// The wait cursor stays during both the open and the device lookup; this line sets it
    	// back.
    	setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

    }

    public void jButtonClosePortActionPerformed(java.awt.event.ActionEvent evt)
    {
    	if (connection != null) {
    		connection.close();
    		connection = null;
    		addToLog(remoteBundle.getString("closed.port"));
    	} else {
    		addToLog(remoteBundle.getString("port.not.open"));
    	}

    }

    /**
     * Runs only with an open connection; otherwise it logs a prompt and starts nothing.
     */
    public void jButtonReadoutActionPerformed(java.awt.event.ActionEvent evt)
    {
    	if (connection != null) {
        	addToLog(remoteBundle.getString("starting.readout"));
    	
    		// The spinner value is a Number; intValue gives the block count, which is saved as the
    		// new default.
    		int numBlocks = ((Number)numBlocksSpinner.getValue()).intValue();
    		
    		// Save the number of default blocks
    		m_ParentFrame.getPreferences().putInt("remote_num_blocks", numBlocks);
    		
    		// A new messenger on statusLabel for each readout; startTime is taken just before the
    		// timer and the thread start.
    		messenger = new OMessenger(statusLabel);
	        startTime = Calendar.getInstance().getTimeInMillis(); 
	        // Started, so the elapsed time shows in statusLabel until the readout is done.
	        new Timer(1000, new ReadoutTimerListener(this)).start();
        	new Thread(new ReadoutRunnable(this)).start();
    	} else {
    		addToLog(remoteBundle.getString("must.open.port.first"));
    	}
    }

    /**
     * Adds a newline and queues the append on the event thread; invokeLater runs tasks in order,
     * so lines keep their call order.
     */
    public void addToLog(String str)
    {
        SwingUtilities.invokeLater(new LogRunnable(this, str + "\n"));               
    }
    /**
     * Only requests a quit through the latest messenger; before any readout it does nothing, and
     * after a readout ends it still logs the message.
     */
    public void jButtonStopReadoutActionPerformed(java.awt.event.ActionEvent evt)
    {
    	if(messenger != null) {
    		messenger.setWorkerQuit();
    		addToLog(remoteBundle.getString("stopping.readout"));
        }
    }

    public void jButtonTestProtocolActionPerformed(java.awt.event.ActionEvent evt)
    {
    	if (connection == null) addToLog(remoteBundle.getString("must.open.port.first"));
    }

    // Save the console contents to a file chosen by the user.
    static void dumpConsoleToFile(RemoteConnectionDialog dialog)
    {
    	String text = dialog.consoleArea.getText();
    	File file = null;
    	// On macOS the native AWT FileDialog is used; elsewhere a Swing JFileChooser is used.
    	if (OnsetSystem.isMacintosh()) {
    		String title = remoteBundle.getString("save.console.contents");
    		FileDialog fileDialog = new FileDialog(dialog.m_ParentFrame, title, FileDialog.SAVE);
    		fileDialog.setVisible(true);
    		// getFile returns null when the user cancels.
    		if (fileDialog.getFile() != null) {
    			file = new File(fileDialog.getDirectory() + fileDialog.getFile());
    		}
    	} else {
    		JFileChooser chooser = new JFileChooser();
    		chooser.setDialogType(JFileChooser.SAVE_DIALOG);
    		if (chooser.showSaveDialog(dialog) == JFileChooser.APPROVE_OPTION) {
    			file = new File(chooser.getSelectedFile().toString());
    		}
    	}
    	try {
    		if (file != null) {
    			// FileWriter replaces an existing file's contents and uses the platform default
    			// charset; close runs in finally even if the write fails.
    			FileWriter writer = new FileWriter(file);
    			try {
    				writer.write(text);
    			} finally {
    				writer.close();
    			}
    		}
    	} catch (Exception e) {
    		// Write errors go to the console as the exception's text and are not thrown further.
    		dialog.addToLog(e.toString());
    	}
    }

}
