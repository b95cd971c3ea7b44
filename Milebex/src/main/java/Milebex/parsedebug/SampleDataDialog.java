package Milebex.parsedebug;

import Milebex.MilebexFrame;
import Milebex.ODialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.CaretEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Milebex sample data dialog
 * <p>
 * A dialog that displays a single sample of data from a device.
 * <p>
 * The dialog shows the bits of the sample together with their byte
 * addresses, the sample number, the sample size in bits, the number of
 * channels, the time stamp of the sample and a table of the values
 * parsed from the sample. The bits of each channel are shaded in the
 * color of that channel.
 * <p>
 * The stop options choose the sample at which the dialog is shown
 * again: the next sample, a given sample number, a given number of
 * samples after the current one, or a given date/time.
 */

public class SampleDataDialog extends ODialog {
    /**
     * Was the dialog closed with the OK button?
     */
    boolean okClicked = false;
    /**
     * Byte offset added to the addresses shown for the sample
     */
    private int startSample;
    /**
     * Number of channels in the device
     */
    int channelCount;
    /**
     * Number of the sample being shown
     */
    int currentSample;
    /**
     * List of channel information parsed from the sample
     */
    ArrayList channels;
    /**
     * Sample number at which the dialog is shown again
     */
    static int stopSample;
    /**
     * Time stamp at which the dialog is shown again
     */
    static Date stopDate;

    private JPanel contentPanel;
    private JPanel centerPanel;
    private JScrollPane addressScrollPane;
    private JTextPane addressPane;
    private JScrollPane bitsScrollPane;
    private JTextArea bitsArea;
    private JPanel settingsPanel;
    private JLabel sampleNumberLabel;
    private JTextField sampleNumberField;
    JRadioButton stopNextSampleRadio;
    private JLabel sampleSizeLabel;
    private JTextField sampleSizeField;
    JRadioButton stopAtSampleRadio;
    JTextField stopAtSampleField;
    private JLabel channelCountLabel;
    private JTextField channelCountField;
    JRadioButton stopEveryRadio;
    JTextField stopIncrementField;
    private JLabel sampleTimeLabel;
    private JTextField sampleTimeField;
    JRadioButton stopAtDateRadio;
    JSpinner stopDateSpinner;
    private JScrollPane tableScrollPane;
    JTable channelTable;
    private JPanel buttonPanel;
    private JButton okButton;
    private JButton cancelButton;

    /**
     * Constructor to set up the sample data dialog box
     * <p>
     * This default constructor formats all the visible elements on
     * the dialog and readies the default table model for data
     * reception.
     * <p>
     * @param owner Main Milebex window owning this dialog
     */

    public SampleDataDialog(MilebexFrame owner) {
        super(owner, "Sample Data Display", true);

        contentPanel = new JPanel();
        centerPanel = new JPanel();
        addressScrollPane = new JScrollPane();
        addressPane = new JTextPane();
        bitsScrollPane = new JScrollPane();
        bitsArea = new JTextArea();
        settingsPanel = new JPanel();
        sampleNumberLabel = new JLabel();
        sampleNumberField = new JTextField();
        stopNextSampleRadio = new JRadioButton();
        sampleSizeLabel = new JLabel();
        sampleSizeField = new JTextField();
        stopAtSampleRadio = new JRadioButton();
        stopAtSampleField = new JTextField();
        channelCountLabel = new JLabel();
        channelCountField = new JTextField();
        stopEveryRadio = new JRadioButton();
        stopIncrementField = new JTextField();
        sampleTimeLabel = new JLabel();
        sampleTimeField = new JTextField();
        stopAtDateRadio = new JRadioButton();
        stopDateSpinner = new JSpinner();
        tableScrollPane = new JScrollPane();
        channelTable = new JTable();
        buttonPanel = new JPanel();
        okButton = new JButton();
        cancelButton = new JButton();

        //======== this ========
        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());

        //======== contentPanel ========
        {
            contentPanel.setBorder(new EmptyBorder(TOP, LEFT, BOTTOM, RIGHT));
            contentPanel.setMaximumSize(new Dimension(500, 400));
            contentPanel.setPreferredSize(new Dimension(550, 350));
            contentPanel.setLayout(new BorderLayout());

            //======== centerPanel ========
            {
                centerPanel.setMinimumSize(new Dimension(400, 199));
                centerPanel.setMaximumSize(new Dimension(450, 250));
                centerPanel.setLayout(new GridBagLayout());
                ((GridBagLayout) centerPanel.getLayout()).columnWidths = new int[]{168, 412, 0};
                ((GridBagLayout) centerPanel.getLayout()).rowHeights = new int[]{88, 56, 0, 0};
                ((GridBagLayout) centerPanel.getLayout()).columnWeights = new double[]{0.0, 1.0, 1.0E-4};
                ((GridBagLayout) centerPanel.getLayout()).rowWeights = new double[]{0.0, 0.0, 1.0, 1.0E-4};

                //======== addressScrollPane ========
                {
                    addressScrollPane.addPropertyChangeListener(new SampleDataAddressScrollPropertyChangeRelay(this));
                    addressScrollPane.setViewportView(addressPane);
                }
                centerPanel.add(addressScrollPane, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 5, 5), 0, 0));

                //======== bitsScrollPane ========
                {
                    bitsScrollPane.addPropertyChangeListener(new SampleDataBitsScrollPropertyChangeRelay(this));
                    bitsScrollPane.setViewportView(bitsArea);
                }
                centerPanel.add(bitsScrollPane, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 5, 0), 0, 0));

                //======== settingsPanel ========
                {
                    settingsPanel.setLayout(new GridBagLayout());
                    ((GridBagLayout) settingsPanel.getLayout()).columnWidths = new int[]{115, 82, 0, 148, 128, 0};
                    ((GridBagLayout) settingsPanel.getLayout()).rowHeights = new int[]{0, 0, 0, 0, 0};
                    ((GridBagLayout) settingsPanel.getLayout()).columnWeights = new double[]{0.0, 1.0, 0.0, 0.0, 0.0, 1.0E-4};
                    ((GridBagLayout) settingsPanel.getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 1.0E-4};

                    //---- sampleNumberLabel ----
                    sampleNumberLabel.setText("Sample number:");
                    sampleNumberLabel.setHorizontalAlignment(SwingConstants.RIGHT);
                    settingsPanel.add(sampleNumberLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                            new Insets(0, 0, 5, 5), 0, 0));

                    //---- sampleNumberField ----
                    sampleNumberField.setHorizontalAlignment(SwingConstants.LEFT);
                    sampleNumberField.setMaximumSize(new Dimension(70, 20));
                    sampleNumberField.setMinimumSize(new Dimension(50, 20));
                    sampleNumberField.setPreferredSize(new Dimension(60, 20));
                    settingsPanel.add(sampleNumberField, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                            new Insets(0, 0, 5, 5), 0, 0));

                    //---- stopNextSampleRadio ----
                    stopNextSampleRadio.setText("Stop at next sample");
                    // "Stop at next sample" is the default option.
                    stopNextSampleRadio.setSelected(true);
                    settingsPanel.add(stopNextSampleRadio, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
                            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                            new Insets(0, 0, 5, 5), 0, 0));

                    //---- sampleSizeLabel ----
                    sampleSizeLabel.setText("Sample size, bits:");
                    sampleSizeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
                    settingsPanel.add(sampleSizeLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                            new Insets(0, 0, 5, 5), 0, 0));

                    //---- sampleSizeField ----
                    sampleSizeField.setHorizontalAlignment(SwingConstants.LEFT);
                    sampleSizeField.setMaximumSize(new Dimension(70, 20));
                    sampleSizeField.setMinimumSize(new Dimension(50, 20));
                    sampleSizeField.setPreferredSize(new Dimension(60, 20));
                    settingsPanel.add(sampleSizeField, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                            new Insets(0, 0, 5, 5), 0, 0));

                    //---- stopAtSampleRadio ----
                    stopAtSampleRadio.setText("Stop at sample number");
                    settingsPanel.add(stopAtSampleRadio, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0,
                            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                            new Insets(0, 0, 5, 5), 0, 0));

                    //---- stopAtSampleField ----
                    stopAtSampleField.setText("<sample number>");
                    stopAtSampleField.setPreferredSize(new Dimension(70, 20));
                    stopAtSampleField.setMaximumSize(new Dimension(60, 20));
                    stopAtSampleField.setMinimumSize(new Dimension(40, 20));
                    stopAtSampleField.addCaretListener(new SampleDataStopAtSampleCaretRelay(this));
                    settingsPanel.add(stopAtSampleField, new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0,
                            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                            new Insets(0, 0, 5, 0), 0, 0));

                    //---- channelCountLabel ----
                    channelCountLabel.setText("Number of channels:");
                    channelCountLabel.setHorizontalAlignment(SwingConstants.RIGHT);
                    settingsPanel.add(channelCountLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                            new Insets(0, 0, 5, 5), 0, 0));

                    //---- channelCountField ----
                    channelCountField.setMaximumSize(new Dimension(70, 20));
                    channelCountField.setMinimumSize(new Dimension(50, 20));
                    channelCountField.setPreferredSize(new Dimension(60, 20));
                    settingsPanel.add(channelCountField, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                            new Insets(0, 0, 5, 5), 0, 0));

                    //---- stopEveryRadio ----
                    stopEveryRadio.setText("Stop every x samples");
                    settingsPanel.add(stopEveryRadio, new GridBagConstraints(3, 2, 1, 1, 0.0, 0.0,
                            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                            new Insets(0, 0, 5, 5), 0, 0));

                    //---- stopIncrementField ----
                    stopIncrementField.setText("<sample increment>");
                    stopIncrementField.setMaximumSize(new Dimension(60, 20));
                    stopIncrementField.setMinimumSize(new Dimension(40, 20));
                    stopIncrementField.setPreferredSize(new Dimension(70, 20));
                    stopIncrementField.addCaretListener(new SampleDataStopIncrementCaretRelay(this));
                    settingsPanel.add(stopIncrementField, new GridBagConstraints(4, 2, 1, 1, 0.0, 0.0,
                            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                            new Insets(0, 0, 5, 0), 0, 0));

                    //---- sampleTimeLabel ----
                    sampleTimeLabel.setText("Sample time:");
                    sampleTimeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
                    settingsPanel.add(sampleTimeLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                            new Insets(0, 0, 0, 5), 0, 0));
                    settingsPanel.add(sampleTimeField, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
                            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                            new Insets(0, 0, 0, 5), 0, 0));

                    //---- stopAtDateRadio ----
                    stopAtDateRadio.setText("Stop at date/time");
                    settingsPanel.add(stopAtDateRadio, new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0,
                            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                            new Insets(0, 0, 0, 5), 0, 0));

                    //---- stopDateSpinner ----
                    stopDateSpinner.setModel(new SpinnerDateModel(new Date(1399229940000L), null, null, Calendar.HOUR));
                    settingsPanel.add(stopDateSpinner, new GridBagConstraints(4, 3, 1, 1, 0.0, 0.0,
                            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                            new Insets(0, 0, 0, 0), 0, 0));
                }
                centerPanel.add(settingsPanel, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 5, 0), 0, 0));

                //======== tableScrollPane ========
                {

                    //---- channelTable ----
                    channelTable.setModel(new DefaultTableModel(
                            new Object[][]{
                                    {null, null, null, null, null, null},
                                    {null, null, null, null, null, null},
                            },
                            new String[]{
                                    "Measurement class", "Size", "Color", "Raw value", "Real value", "Units"
                            }
                    ) {
                        // This placeholder model has two empty rows and is replaced in
                        // addChannelInformation. Every column holds text and none can be edited.
                        private Class[] columnClasses = new Class[]{
                                String.class, String.class, String.class, String.class, String.class, String.class
                        };
                        private boolean[] editableColumns = new boolean[]{
                                false, false, false, false, false, false
                        };

                        public Class getColumnClass(int columnIndex) {
                            return columnClasses[columnIndex];
                        }

                        public boolean isCellEditable(int rowIndex, int columnIndex) {
                            return editableColumns[columnIndex];
                        }
                    });
                    {
                        TableColumnModel cm = channelTable.getColumnModel();
                        cm.getColumn(0).setMinWidth(105);
                        cm.getColumn(0).setMaxWidth(150);
                        cm.getColumn(0).setPreferredWidth(115);
                        cm.getColumn(1).setMinWidth(35);
                        cm.getColumn(1).setMaxWidth(45);
                        cm.getColumn(1).setPreferredWidth(40);
                        // The color column cannot be resized by dragging.
                        cm.getColumn(2).setResizable(false);
                        cm.getColumn(2).setMinWidth(35);
                        cm.getColumn(2).setMaxWidth(45);
                        cm.getColumn(2).setPreferredWidth(40);
                        cm.getColumn(3).setMinWidth(65);
                        cm.getColumn(3).setMaxWidth(80);
                        cm.getColumn(3).setPreferredWidth(70);
                        cm.getColumn(4).setMinWidth(60);
                        cm.getColumn(4).setMaxWidth(80);
                        cm.getColumn(4).setPreferredWidth(70);
                        cm.getColumn(5).setMinWidth(50);
                        cm.getColumn(5).setMaxWidth(80);
                        cm.getColumn(5).setPreferredWidth(70);
                    }
                    // Only one channel row can be selected at a time.
                    channelTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                    channelTable.setPreferredScrollableViewportSize(new Dimension(350, 400));
                    tableScrollPane.setViewportView(channelTable);
                }
                centerPanel.add(tableScrollPane, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
            }
            contentPanel.add(centerPanel, BorderLayout.CENTER);

            //======== buttonPanel ========
            {
                buttonPanel.setBorder(new EmptyBorder(12, 0, 0, 0));
                buttonPanel.setLayout(new GridBagLayout());
                ((GridBagLayout) buttonPanel.getLayout()).columnWidths = new int[]{0, 85, 80};
                ((GridBagLayout) buttonPanel.getLayout()).columnWeights = new double[]{1.0, 0.0, 0.0};

                //---- okButton ----
                okButton.setText("OK");
                okButton.addActionListener(new SampleDataOkActionRelay(this));
                buttonPanel.add(okButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 5), 0, 0));

                //---- cancelButton ----
                cancelButton.setText("Cancel");
                cancelButton.addActionListener(new SampleDataCancelActionRelay(this));
                buttonPanel.add(cancelButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
            }
            contentPanel.add(buttonPanel, BorderLayout.SOUTH);
        }
        // Placed at NORTH, so extra window height stays below the content instead of stretching
        // it.
        contentPane.add(contentPanel, BorderLayout.NORTH);
        // pack gives the dialog its size before it is centered on the owner.
        pack();
        setLocationRelativeTo(getOwner());

        // Group radio buttons so that only one stop option is selected
        ButtonGroup optionGroup = new ButtonGroup();
        optionGroup.add(stopNextSampleRadio);
        optionGroup.add(stopAtSampleRadio);
        optionGroup.add(stopEveryRadio);
        optionGroup.add(stopAtDateRadio);
        // The renderer finds the tool tip and color columns by index, which matches the model
        // index only while columns cannot be moved.
        channelTable.getTableHeader().setReorderingAllowed(false);
        // The stop values are static, so all instances share them, and they are reset each time a
        // dialog is built. Sample 0 and the epoch make shouldView show the first sample with a
        // non-negative number or a time after the epoch.
        stopSample = 0;
        stopDate = new Date(0);
    }

    /**
     * Set the dialog up to show the data of a sample
     * <p>
     * Shows the sample, expressed as a bit-stream, with the byte
     * addresses of its lines and the single value controls filled in.
     * <p>
     * Also sets up the byte value at which to begin the index numbering for the
     * data display.
     * <p>
     * @param startSample  byte offset added to the displayed addresses
     * @param bits         bit stream of the sample as '1' and '0' characters
     * @param sampleTime   time stamp of the sample
     * @param bitOffset    bit position of the sample, used for the addresses and the leading padding
     * @param sampleNumber number of the sample being shown
     * @param sampleSize   size of the sample in bits
     * @param numChannels  number of channels in the sample
     */
    public void setUpDialog(int startSample, String bits, Calendar sampleTime,
                            int bitOffset, int sampleNumber, int sampleSize,
                            int numChannels) {
        this.startSample = startSample;
        this.channelCount = numChannels;
        this.currentSample = sampleNumber;

        // Example: startSample 100 and bitOffset 13 give a first address of "101 (65 h)"; the
        // second line shows "105 (69 h)".
        int startingByte = bitOffset / 8;
        StringBuilder startOffset = new StringBuilder(
                String.format("%d (%X h)", startingByte + this.startSample,
                        startingByte + this.startSample));
        // Padding and separators go into this copy, while the loop below counts over the original
        // bits.
        StringBuilder bitArray = new StringBuilder(bits);

        // These are the bits of the first byte that come before the sample. Example: bitOffset 13
        // gives startingByte 1 and extra 5, so five 'x' characters are put in front.
        int extra = bitOffset - (startingByte << 3);
        // Pad the front of the bit stream with 'x' for the bits of the first
        // byte that precede the sample
        while (extra-- > 0)
            bitArray.insert(0, "x");

        // Insert whitespace separators for more comfortable viewing
        int idx = 1;
        // The loop walks the original bits while idx tracks the matching insertion point in
        // bitArray. idx starts at 1, just past the first character, and also skips every separator
        // already inserted. Grouping counts from the start of the padded text, so each group of
        // eight characters is one byte of the stream.
        for (int i = 0; i < bits.length(); ++i) {
            if ((i + 1) % 32 == 0) {
                bitArray.insert(idx, "\n");
                ++idx;
                // Each line holds 32 bits, or four bytes, so the next address is four bytes on.
                startingByte += 4;
                startOffset.append("\n").append(
                        String.format("%d (%X h)", startingByte + this.startSample,
                                startingByte + this.startSample));
            } else if (((i + 1) % 8 == 0) ||
                    ((i + 1) % 16 == 0) ||
                    ((i + 1) % 24 == 0)) {
                // Three spaces separate the bytes inside a line.
                bitArray.insert(idx, "   ");
                idx += 3;
            }
            ++idx;
        }
        bitsArea.setText(bitArray.toString());
        /* Update the single value controls with the sample information */
        sampleNumberField.setText(Integer.toString(sampleNumber));
        sampleSizeField.setText(Integer.toString(sampleSize));
        channelCountField.setText(Integer.toString(numChannels));
        SimpleAttributeSet attributes = new SimpleAttributeSet();
        StyleConstants.setAlignment(attributes, StyleConstants.ALIGN_RIGHT);
        // Addresses are right-aligned beside their lines of bits.
        addressPane.setParagraphAttributes(attributes, true);
        addressPane.setText(startOffset.toString());
        // Keep the scroll bars of the address pane and the bits pane in sync
        SampleDataScrollBarSync adjustListen =
                new SampleDataScrollBarSync(this, addressScrollPane, bitsScrollPane);
        // One listener serves all four scroll bars, so scrolling either pane moves the other.
        addressScrollPane.getVerticalScrollBar().addAdjustmentListener(adjustListen);
        addressScrollPane.getHorizontalScrollBar().addAdjustmentListener(adjustListen);
        bitsScrollPane.getVerticalScrollBar().addAdjustmentListener(adjustListen);
        bitsScrollPane.getHorizontalScrollBar().addAdjustmentListener(adjustListen);
        // Month/day/two-digit year, with the hour on a 24-hour clock.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
        sampleTimeField.setText(sdf.format(sampleTime.getTime()));
        SpinnerDateModel sm = (SpinnerDateModel) stopDateSpinner.getModel();
        // The stop date starts at the time of the sample being shown.
        sm.setValue(sampleTime.getTime());
        /*
         * Editing the stop date selects the "Stop at date/time" option
         */
        JFormattedTextField dateField = ((JSpinner.DefaultEditor) stopDateSpinner.getEditor())
                .getTextField();
        // Any caret movement in the spinner's text field, including a click into it, selects the
        // date option.
        dateField.addCaretListener(new SampleDataStopDateCaretRelay(this));
    }

    /**
     * Add a set of parsed data items to the data display
     * <p>
     * Shows the list in the table at the bottom of the dialog and
     * shades the bits of each channel in the color of that channel.
     * <p>
     * @param channels list of ChannelParseInformation parsed from the sample
     */
    public void addChannelInformation(ArrayList channels) {
        this.channels = channels;
        /*
         * The table information is provided in a table model
         * instance. The table model is installed with the information
         * directly.
         */
        ChannelTableModel ctm = new ChannelTableModel(this, channels);
        // Installing the new model rebuilds the table columns from it, which drops the width
        // limits set in the constructor, so widths are set again below.
        channelTable.setModel(ctm);
        // The new model does not override getColumnClass, so column 2 reports Object and this
        // renderer serves every column; it handles columns 0 and 2 itself.
        channelTable.setDefaultRenderer(channelTable.getColumnClass(2),
                new ColorColumnRenderer(this));
        for (int i = 0; i < channelTable.getModel().getColumnCount(); i++) {
            TableColumn tc = channelTable.getColumnModel().getColumn(i);
            if (i == 0) {
                tc.setPreferredWidth(150);
            } else if (i == 1) {
                tc.setPreferredWidth(50);
            } else if (i == 2) {
                tc.setPreferredWidth(50);
            } else if (i == 3) {
                tc.setPreferredWidth(150);
            } else if (i == 4) {
                tc.setPreferredWidth(100);
            } else if (i == 5) {
                tc.setPreferredWidth(50);
            }
        }
        /* Handle color-coding */
        Highlighter hiliter = bitsArea.getHighlighter();
        String lText = bitsArea.getText();
        int pos = 0;
        hiliter.removeAllHighlights();
        // Channels are shaded in list order and pos carries over from one to the next, so the list
        // has to follow the order of the channels' bits in the sample.
        for (Object o : this.channels) {
            ChannelParseInformation pr = (ChannelParseInformation) o;
            DefaultHighlighter.DefaultHighlightPainter painter =
                    new DefaultHighlighter.DefaultHighlightPainter(pr.getShadingColor());
            // Step over padding 'x', spaces and line breaks to the first bit of this channel.
            while ((lText.charAt(pos) != '1') && (lText.charAt(pos) != '0'))
                ++pos;
            int start = pos;
            // Only '0' and '1' count towards the channel size, so separators inside a channel's
            // span are shaded with it.
            int nChars = pr.getBitSize();
            do {
                if ((lText.charAt(pos) == '1') || (lText.charAt(pos) == '0')) {
                    --nChars;
                }
                ++pos;
            } while ((nChars > 0) && (pos < lText.length()));
            // A failed highlight leaves only this channel unshaded; pos has already advanced, so
            // later channels keep their places.
            try {
                hiliter.addHighlight(start, pos, painter);
            } catch (Exception e) {
                // Skip the highlight for this channel
            }
        }
    }

    /**
     * Was this dialog exited by clicking OK?
     * <p>
     * @return true If the dialog flagged this on the OK button click
     */
    public boolean wasOKClicked() {
        // This starts false, is set true by OK and is set false again by Cancel.
        return okClicked;
    }

    /**
     * Decide whether the dialog should be shown for a sample
     * <p>
     * With the "Stop at date/time" option the sample time is compared
     * with the stop date, otherwise the sample number is compared with
     * the stop sample.
     * <p>
     * @param sampleNumber Number of the data frame from the DAT file being viewed
     * @param sampleTime   date/time of the data frame being viewed
     * @return true If the dialog should be viewable
     */
    public boolean shouldView(int sampleNumber, Calendar sampleTime) {
        // Only the date option uses stopDate. The next sample, sample number and every-x options
        // all end up in stopSample. Both tests mean "at or after", so a stop point passed over
        // without an exact match still stops at the first sample beyond it.
        if (stopAtDateRadio.isSelected()) {
            if (sampleTime.getTime().compareTo(stopDate) >= 0)
                return true;
            else
                return false;
        } else {
            if (sampleNumber >= stopSample)
                return true;
            else
                return false;
        }
    }

    /**
     * Editing the stop date selects the "Stop at date/time" option
     */
    static void stopDateFieldCaretUpdate(SampleDataDialog dialog, CaretEvent event) {
        dialog.stopAtDateRadio.setSelected(true);
    }

    /**
     * Property changes of the address pane need no handling
     */
    static void addressScrollPanePropertyChange(SampleDataDialog dialog, PropertyChangeEvent event) {
    }

    /**
     * Property changes of the bits pane need no handling
     */
    static void bitsScrollPanePropertyChange(SampleDataDialog dialog, PropertyChangeEvent event) {
    }

    /**
     * Editing the stop sample number selects the "Stop at sample number" option
     */
    static void stopAtSampleFieldCaretUpdate(SampleDataDialog dialog, CaretEvent event) {
        dialog.stopAtSampleRadio.setSelected(true);
    }

    /**
     * Editing the sample increment selects the "Stop every x samples" option
     */
    static void stopIncrementFieldCaretUpdate(SampleDataDialog dialog, CaretEvent event) {
        dialog.stopEveryRadio.setSelected(true);
    }

    /**
     * Store the selected stop condition and close the dialog
     * <p>
     * An unreadable sample number or increment falls back to the next sample.
     */
    static void okButtonActionPerformed(SampleDataDialog dialog, ActionEvent event) {
        // A stop option counts only when its radio button is both enabled and selected. If none
        // qualifies, the stop values from the previous OK stay in force.
        if (dialog.stopNextSampleRadio.isEnabled() && dialog.stopNextSampleRadio.isSelected()) {
            stopSample = dialog.currentSample + 1;
        } else if (dialog.stopAtSampleRadio.isEnabled() && dialog.stopAtSampleRadio.isSelected()) {
            // An entry that does not parse, such as the placeholder text, falls back to the next
            // sample.
            try {
                stopSample = Integer.parseInt(dialog.stopAtSampleField.getText());
            } catch (Exception e) {
                stopSample = dialog.currentSample + 1;
            }
        } else if (dialog.stopEveryRadio.isEnabled() && dialog.stopEveryRadio.isSelected()) {
            try {
                // Example: current sample 40 and increment 25 give stop sample 65. A zero or
                // negative increment puts the stop at or before the current sample, so the next
                // sample is shown.
                stopSample = dialog.currentSample + Integer.parseInt(dialog.stopIncrementField.getText());
            } catch (Exception e) {
                stopSample = dialog.currentSample + 1;
            }
        } else if (dialog.stopAtDateRadio.isEnabled() && dialog.stopAtDateRadio.isSelected()) {
            // Only the stop date changes here; stopSample keeps its earlier value, which
            // shouldView ignores while the date option is selected.
            stopDate = (Date) dialog.stopDateSpinner.getModel().getValue();
        }
        dialog.setVisible(false);
        dialog.okClicked = true;
    }

    /**
     * Close the dialog without accepting
     */
    static void cancelButtonActionPerformed(SampleDataDialog dialog, ActionEvent event) {
        dialog.setVisible(false);
        dialog.okClicked = false;
    }

    /**
     * Sample data table model
     * <p>
     * This class implements the methods and data elements to support
     * proper data for display by use of AbstractTableModel.
     * <p>
     */
    public class ChannelTableModel extends AbstractTableModel {
        /**
         * Collection of data as it will be displayed in the table
         */
        private Object[][] cellValues;

        /**
         * Column headers in the order in which they should appear in the table
         */
        private String[] columnNames = new String[]{"Measurement class", "Size",
                "Color", "Raw value", "Real Value", "Units"};
        private SampleDataDialog owner;

        /**
         * Construct the table from the given channel parse information.
         * <p>
         * Each entry of the list provides one row of cells. The processing
         * loop copies the data from the list to the specific cell in the
         * JTable. The cell value is actually derived in the
         * <i>ChannelParseInformation</i> object.
         * <p>
         * @param owner Parent dialog of this model
         * @param data  The Milebex-parsed list of data channels found in the frame
         */
        public ChannelTableModel(SampleDataDialog owner,
                                                  ArrayList data) {
            super();
            this.owner = owner;
            // One row of six cells is built per list entry, in column order. An empty list gives no
            // rows.
            cellValues = new Object[data.size()][6];
            for (int i = 0; i < data.size(); i++) {
                ChannelParseInformation cpi = (ChannelParseInformation) data.get(i);
                cellValues[i][0] = cpi.getMeasurementProperty();
                cellValues[i][1] = Integer.toString(cpi.getBitSize());
                // This is fixed text; the renderer paints the background of this column in the channel
                // color.
                cellValues[i][2] = "color";
                // Example: a raw value of 26 shows as "26 (1A h)".
                cellValues[i][3] = String.format("%d (%X h)", cpi.getRawValue(),
                        cpi.getRawValue());
                // Three decimals, so 2.5 shows as "2.500".
                cellValues[i][4] = String.format("%.3f", cpi.getRealValue());
                cellValues[i][5] = cpi.getMeasurementUnits();
            }
            for (int i = 0; i < columnNames.length; i++) {
                if (i == 0) {
                    TableColumn tc = owner.channelTable.getColumnModel()
                            .getColumn(i);
                    tc.setPreferredWidth(150);
                }

            }
        }

        /**
         * Return number of rows in the table, the channel count of the owning dialog
         * <p>
         * @return Number of rows in the table
         */
        public int getRowCount() {
            // Rows come from the owner's channel count, not from the list. That count must not exceed
            // the list size, or getValueAt indexes past the end of cellValues.
            return owner.channelCount;
        }

        /**
         * Return the data value cell in the requested row and column
         * <p>
         * @param row    Row number requested
         * @param column Column number requested (use column names to make identification possible)
         * @return The relevant data in the row-column intersection
         */
        public Object getValueAt(int row, int column) {
            return cellValues[row][column];
        }

        /**
         * Change the data cell in the requested row and column to a new value
         * <p>
         * @param value  Replacement value for the cell
         * @param row    Row number to change
         * @param column Column number to change
         */
        public void setValueAt(String value, int row, int column) {
            // This takes a String, so it overloads TableModel.setValueAt(Object, int, int) rather than
            // overriding it; JTable calls the Object version.
            cellValues[row][column] = value;
            fireTableCellUpdated(row, column);
        }

        /**
         * Return the number of columns in the table
         * <p>
         * @return Number of columns in the table
         */
        public int getColumnCount() {
            return columnNames.length;
        }

        /**
         * Return the name of the specified column
         * <p>
         * @param column Column number to name
         * @return Name assigned to column
         */
        public String getColumnName(int column) {
            return columnNames[column];
        }
    }

    /**
     * Color column renderer for the sample data table
     * <p>
     * The color column of each row gets the shading color of its channel
     * as background, matching the shading of the channel's bits. The
     * first column shows the measurement class name as tool tip.
     * <p>
     */
    public class ColorColumnRenderer extends DefaultTableCellRenderer {
        private SampleDataDialog owner;

        /**
         * Constructor for the color column renderer
         * <p>
         * @param parent Parent dialog of this column renderer
         */
        public ColorColumnRenderer(SampleDataDialog parent) {
            super();
            owner = parent;
        }

        /**
         * Return the JLabel that hosts the color value for the cell in the data table
         * <p>
         * @param table      Sample data table
         * @param value      Text value in the cell
         * @param isSelected Renderer policy, passed on to the default renderer
         * @param hasFocus   Renderer policy, passed on to the default renderer
         * @param row        Row of the cell being rendered
         * @param column     Column of the cell being rendered
         * @return The label rendering the cell
         */
        public Component getTableCellRendererComponent(JTable table, Object value,
                                                       boolean isSelected, boolean hasFocus, int row, int column) {
            // The default renderer returns one shared label for every cell, so the background is set
            // on every call.
            JLabel retVal = (JLabel) super.getTableCellRendererComponent(table,
                    value, isSelected, hasFocus, row, column);
            TableModel tm = table.getModel();
            retVal.setToolTipText(null);

            // Column 0 gets the measurement class name as its tool tip.
            if (column == 0) {
                retVal.setBackground(table.getBackground());
                retVal.setToolTipText(((ChannelParseInformation)
                        owner.channels.get(row)).getMeasurementClassName());
            }
            // The color column shows the channel's shading color, the same one used for its bits. Row
            // indexes owner.channels directly, so rows must follow list order.
            if (column == 2) {

                retVal.setBackground(((ChannelParseInformation) owner.channels
                        .get(row)).getShadingColor());
            } else {
                retVal.setBackground(table.getBackground());

            }

            return retVal;
        }

    }
}
