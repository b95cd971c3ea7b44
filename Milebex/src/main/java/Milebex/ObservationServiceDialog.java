/*
 * A sheet dialog that takes a device serial number and account credentials, downloads a text file
 * from a web service, writes it as a CSV file in the saved spreadsheet directory and opens it in
 * the frame. The constructor restores remembered fields from preferences, lays out the components
 * with Packer, and wires Go and Cancel to listener objects that receive this dialog.
 * extractFileWorker shows the progress bar and starts a background thread with a runnable built
 * from this dialog. extractFile does the blocking request, checks the shared cancelled flag, and
 * picks a free file name. getErrorMessage turns error codes found in a response into localized
 * text.
 */
package Milebex;

import Milebex.view.Brand;

import client.MRDClient;

import java.awt.Color;
import java.awt.Image;
import java.io.File;
import java.io.FileWriter;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

import org.wonderly.awt.Packer;

/**
 * Extract an observation file from MRD.
 */

public class ObservationServiceDialog extends AnimatedSheetDialog  {

    /**
     * Owning frame; it supplies the preferences, the logging system and the call that opens the
     * extracted file.
     */
    private MilebexFrame frame;
    /**
     * Package-visible so other classes can set it; extractFile reads it only after the network
     * call returns, so a cancel during the request discards the downloaded text and no file is
     * written.
     */
    boolean cancelled = false;
    /**
     * Source of every label, button and error string; it is loaded once for the class.
     */
    protected static ResourceBundle myBundle =
            ResourceBundle.getBundle( "Milebex/ObservationServiceDialog" );

    private JPanel serialPanel = new JPanel();
    private JPanel userPanel = new JPanel();

    private JLabel noteLabel = new JLabel(myBundle.getString("note.that.an.internet.connection.is.required.to.use.this.feature"));

    private JButton goButton = new JButton(myBundle.getString("go"));
    private JButton cancelButton = new JButton(myBundle.getString("cancel"));

    private JLabel serialLabel = new JLabel(myBundle.getString("u30.serial.number"));
    private JTextField serialField = new JTextField();

    private JLabel usernameLabel = new JLabel(myBundle.getString("username"));
    private JTextField usernameField = new JTextField();

    private JLabel passwordLabel = new JLabel(myBundle.getString("password"));
    private JPasswordField passwordField = new JPasswordField();

    private JCheckBox saveCheckBox = new JCheckBox(myBundle.getString("save.this.information"));

    /**
     * The product name fills the {0} placeholder of the localized text.
     */
    private JCheckBox openCheckBox = new JCheckBox(MessageFormat.format(myBundle.getString("open.file.in.hoboware"), Brand.PRODUCT_NAME));
    private JCheckBox openExcelCheckBox = new JCheckBox(myBundle.getString("open.file.in.excel"));

    private JButton excelLocationButton = new JButton(myBundle.getString("excel.location"));
    private JTextField excelLocationField = new JTextField();

    private JLabel statusLabel = new JLabel("");
    /**
     * Shares grid cell (column 0, row 4) with statusLabel; it stays hidden until an extract
     * starts, and the label shows the rest of the time.
     */
    private JProgressBar progressBar = new JProgressBar();

    /**
     * The logo is loaded through the system class loader and smoothly scaled to 120 by 40 pixels.
     */
    private ImageIcon logoIcon = new ImageIcon((this.getToolkit().getImage(ClassLoader.getSystemResource("Milebex/Images/newschenkcons/hobolink.png"))).getScaledInstance(120, 40, Image.SCALE_SMOOTH));
    private JLabel logoLabel = new JLabel(logoIcon);

    /**
     * Separate layout helpers for the content pane and the two titled sub-panels, so each panel's
     * rows are laid out on their own grid.
     */
    private Packer contentPacker;
    private Packer serialPacker;
    private Packer userPacker;

    public ObservationServiceDialog(  MilebexFrame frame,  boolean modal  )  {
        super( frame,  myBundle.getString("extract.hobolink.text.file") );

        setTitle( myBundle.getString("extract.hobolink.text.file") );

        frame.getOnsetSystem().writeLoggingMessage("In ObservationServiceDialog constructor");

        this.frame = frame;
        this.frame.getPreferences();

    	// Any exception during setup is logged with its stack trace through the frame's system
    	// object, and construction continues with whatever was built up to that point.
    	try {
    	ObservationServiceDialog observeDialog = this;

            frame.getOnsetSystem().writeLoggingMessage("In ObservationServiceDialog initmponents");

    		// Indeterminate mode animates without a known completion fraction.
    		observeDialog.progressBar.setIndeterminate(true);
    		observeDialog.progressBar.setVisible(false);
    		observeDialog.goButton.setToolTipText(myBundle.getString("file.will.be.saved.in.the.location.of.the.last.saved.text.file"));

    		// Restore user provided data from the last time the dialog was used
    		boolean remember = observeDialog.frame.getPreferences().getBoolean( "hobolink_remember", PreferencesDialog.bHOBOLINK_REMEMBER );
    		String username = observeDialog.frame.getPreferences().get( "hobolink_username", PreferencesDialog.strHOBOLINK_USERNAME );
    		String password = observeDialog.frame.getPreferences().get( "hobolink_password", PreferencesDialog.strHOBOLINK_PASSWORD );

    		// Fields are prefilled only when the remember flag is set; extractFile stores an empty
    		// password, so after a save the password field comes back empty.
    		if ( remember ) {
    			observeDialog.usernameField.setText( username );
    			observeDialog.passwordField.setText( password );
    			observeDialog.saveCheckBox.setSelected( true );
    		}

    		// Set up the layout

    		this.contentPacker = new Packer( this.getContentPane() );

    		this.serialPacker = new Packer( this.serialPanel );
    		this.userPacker = new Packer( this.userPanel );


                    // Border titles use noteLabel's font size so the headings match the body text.
                    observeDialog.serialPanel.setBorder(OSwingUtilities.createTitledBorder( myBundle.getString("u30.info"), Color.gray, observeDialog.noteLabel.getFont().getSize()));
                    observeDialog.userPanel.setBorder(OSwingUtilities.createTitledBorder( myBundle.getString("hobolink.user.info"), Color.gray, observeDialog.noteLabel.getFont().getSize()));



    		// Label right-aligned in column 0; the field is left-aligned and stretched
    		// horizontally in column 1.
    		this.serialPacker
    		.pack( observeDialog.serialLabel ).gridx( 0 ).gridy( 0 ).gridw( 1 ).gridh( 1 ).east().inset( PAD, PAD, PAD, PAD )
    				.pack( observeDialog.serialField ).gridx( 1 ).gridy( 0 ).gridw( 0 ).gridh( 1 ).west().fillx().inset( PAD, PAD, PAD, PAD )
    				;

    		// Three rows: username, password, then the save check box in row 2.
    		this.userPacker
    		.pack( observeDialog.usernameLabel ).gridx( 0 ).gridy( 0 ).gridw( 1 ).gridh( 1 ).east().inset( PAD, PAD, PAD, PAD )
    				.pack( observeDialog.usernameField ).gridx( 1 ).gridy( 0 ).gridw( 0 ).gridh( 1 ).west().fillx().inset( PAD, PAD, PAD, PAD )

    				.pack( observeDialog.passwordLabel ).gridx( 0 ).gridy( 1 ).gridw( 1 ).gridh( 1 ).east().inset( PAD, PAD, PAD, PAD )
    				.pack( observeDialog.passwordField ).gridx( 1 ).gridy( 1 ).gridw( 0 ).gridh( 1 ).west().fillx().inset( PAD, PAD, PAD, PAD )

    				.pack( observeDialog.saveCheckBox ).gridx( 0 ).gridy( 2 ).gridw( 0 ).gridh( 1 ).east().inset( PAD, PAD, PAD, PAD )
    				;

    		// A vertical stack of logo, note, serial panel and user panel, then a bottom row where
    		// status and progress take weightx 1.0 in column 0, absorbing the extra width and
    		// pushing Cancel and Go to the right.
    		this.contentPacker
    		.pack( observeDialog.logoLabel ).gridx( 0 ).gridy( 0 ).gridw( 0 ).gridh( 1 ).inset( TOP, LEFT, PAD, RIGHT )
    		.pack( observeDialog.noteLabel ).gridx( 0 ).gridy( 1 ).gridw( 0 ).gridh( 1 ).inset( PAD, LEFT, PAD, RIGHT )
    		.pack( observeDialog.serialPanel ).gridx( 0 ).gridy( 2 ).gridw( 0 ).gridh( 1 ).fillx().inset( PAD, LEFT, BOTTOM, RIGHT )
    		.pack( observeDialog.userPanel ).gridx( 0 ).gridy( 3 ).gridw( 0 ).gridh( 1 ).fillx().inset( PAD, LEFT, PAD, RIGHT )
    		.pack( observeDialog.statusLabel ).gridx( 0 ).gridy( 4 ).gridw( 1 ).gridh( 1 ).fillboth().weightx( 1.0 ).inset( PAD, LEFT, BOTTOM, PAD )
    		.pack( observeDialog.progressBar ).gridx( 0 ).gridy( 4 ).gridw( 1 ).gridh( 1 ).fillboth().weightx( 1.0 ).inset( PAD, LEFT, BOTTOM, PAD )
    		.pack( observeDialog.cancelButton ).gridx( 1 ).gridy( 4 ).gridw( 1 ).gridh( 1 ).east().inset( PAD, PAD, BOTTOM, PAD )
    		.pack( observeDialog.goButton ).gridx( 2 ).gridy( 4 ).gridw( 0 ).gridh( 1 ).west().inset( PAD, PAD, BOTTOM, RIGHT )
    		;




    		// Pressing Enter in the dialog triggers Go.
    		this.getRootPane().setDefaultButton( observeDialog.goButton );
    		observeDialog.goButton.addActionListener(new ObservationGoListener(this));
    		observeDialog.cancelButton.addActionListener(new ObservationCancelListener(this));

    	} catch (Exception e) {
    		OSwingUtilities.printStackTrace(e, frame.getOnsetSystem());
    	}


    }



    /**
     * Shows the bar and then hands the work to a new thread, so the caller returns at once;
     * extractFile hides the bar again in its finally block.
     */
    protected void extractFileWorker( ) {
    	 this.progressBar.setVisible(true);
         this.progressBar.requestFocus();
         this.progressBar.repaint();

        this.repaint();

    	(new Thread(new ObservationExtractRunnable(this))).start();

    }

    /**
     * Order: read the service URL (empty if the property is unset), build the client, save
     * preferences, fetch the text, write it to a unique file, close the dialog, open the file. Any
     * Throwable leaves unchecked through rethrow.
     */
    public void extractFile( ) {
        try {
            // Send Hobolink Request

            String webservicesURL = System.getProperty("hoboware.webservices.url", "").trim();
            // The URL and the trust store property are logged so that connection problems can be
            // traced.
            frame.getOnsetSystem().writeLoggingMessage("Webservices URL: " + webservicesURL);
            frame.getOnsetSystem().writeLoggingMessage("Trust store: " + System.getProperty("javax.net.ssl.trustStore"));


            MRDClient client = new MRDClient(webservicesURL);

            File file;

            try   {
                String serial = serialField.getText().trim();
                String username = usernameField.getText().trim();
                // getPassword returns a char array; it is turned into a String for the client
                // call.
                String password = String.valueOf( passwordField.getPassword() );

                // Store other custom user information. The password is not stored, so one stored
                // before is cleared.
                frame.getPreferences().putBoolean( "hobolink_remember", saveCheckBox.isSelected() );
                // The remember flag is saved first; the username is kept only when the box is
                // checked, and the password entry is blanked in both branches.
                if ( saveCheckBox.isSelected() ) {
                    frame.getPreferences().put( "hobolink_username", username );
                    frame.getPreferences().put( "hobolink_password", "" );
                } else {
                    frame.getPreferences().put( "hobolink_username", "" );
                    frame.getPreferences().put( "hobolink_password", "" );
                }

                String text;

                // A blocking network call; on the worker thread the dialog stays responsive
                // meanwhile.
                text = client.extractTextFile( serial, username, password );

                if ( this.cancelled ) {
                    return;
                }

                // The directory string is joined directly with the file name, so it needs a
                // trailing separator: "/data/" with serial "123" gives "/data/123_hobolink.csv".
                String filePath = frame.getPreferences().get( "xls_directory", PreferencesDialog.strXLS_DIRECTORY );

                file = new File(filePath + serial + "_hobolink.csv");

                // Picks a free name: if the base name exists, try _0, _1 and so on; with the base
                // name and _0 both present, the file becomes _1.
                for (int i = 0; file.exists(); i++ ) {
                    file = new File(filePath  + serial + "_hobolink_" + i + ".csv");
                }

                // The writer is closed in finally, even when the write throws.
                FileWriter fstream = new FileWriter( file );
                try {
                    fstream.write(text);
                    fstream.flush();
                } finally {
                    fstream.close();
                }

            } catch ( Exception e ) {
            	// Rethrown unchanged; this try exists so the finally can hide the bar.
            	throw e;
            } finally {
                // Runs on success, on failure and on the cancelled early return.
                this.progressBar.setVisible( false );
            }


            // Success; close the dialog
    		this.close();

    		// Open the extracted file
    		frame.openHoboFile( file.getAbsolutePath(), 3 );
        } catch ( Throwable thrown ) {
            // rethrow throws the original Throwable itself, so checked exceptions such as
            // IOException escape this method without a throws clause; the outer throw keyword is
            // never reached.
            throw rethrow( thrown );
        }
    }

    /**
     * Shows the mapped message in a modal box over this dialog.
     */
    protected void errorMessage( String sJSON ) {
    	JOptionPane.showMessageDialog( this, getErrorMessage(sJSON) );
    }

    /**
     * Codes are tested as substrings in a fixed order and the first match wins; text containing
     * both ATH-002 and DBM-001 yields the DBM-001 message. ATH-002 and ATH-004 share one message.
     * Unmatched text is put into the fallback message. A null argument throws NullPointerException
     * at the first indexOf.
     */
    protected String getErrorMessage(String sJSON) {
        String sMessage;

        if ( sJSON.indexOf("DBM-001") != -1 ) {
            sMessage = myBundle.getString("database.error.validating.token");
        } else if ( sJSON.indexOf("DBM-004") != -1 ) {
            sMessage = myBundle.getString("database.error.retrieving.username");
        } else if ( sJSON.indexOf("DBM-005") != -1 ) {
            sMessage = myBundle.getString("no.active.devices.for.user");
        } else if ( sJSON.indexOf("DBM-020") != -1 ) {
            sMessage = myBundle.getString("no.text.files.for.this.device");
        } else if ( sJSON.indexOf("DBM-021") != -1 ) {
            sMessage = myBundle.getString("database.error.retrieving.text.file");
        } else if ( sJSON.indexOf("ATH-001") != -1 ) {
            sMessage = myBundle.getString("invalid.web.services.token.specified");
        } else if ( sJSON.indexOf("ATH-002") != -1 ) {
            sMessage = myBundle.getString("specified.username.or.password.is.not.valid");
        } else if ( sJSON.indexOf("ATH-004") != -1 ) {
            sMessage = myBundle.getString("specified.username.or.password.is.not.valid");
        } else if ( sJSON.indexOf("ATH-005") != -1 ) {
            sMessage = myBundle.getString("invalid.device.serial.number");
        } else {
            sMessage = MessageFormat.format(myBundle.getString("error.contacting.hobolink.n.0"), sJSON);
        }

        return sMessage;
    }
    
    /**
     * Runs the superclass closing handler without an event, then releases the window's native
     * resources.
     */
    protected void close() {
    	thisWindowClosing(null);
        dispose();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow( Throwable thrown ) throws T {
        // The cast is to an erased type variable, so it never fails at run time; at the throw
        // rethrow(...) call site T is inferred as RuntimeException, which lets checked exceptions
        // pass unchecked.
        throw (T) thrown;
    }
}
