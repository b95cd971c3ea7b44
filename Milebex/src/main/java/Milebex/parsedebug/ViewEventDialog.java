/*
 * Displays one logged event as a bit dump with per-field coloring and a field table, and records
 * when the next event should be shown. setUpDialog must run before newEvent, because parsing uses
 * the flag size, address base and logger that it stores. newEvent calls parseEvent, which walks
 * the event bit by bit and appends to the parseInfos list. That list then drives the table rows,
 * the color renderer and highlightFields. The OK handler writes a stop rule into the static
 * nextStopEvent or stopDate, and shouldView reads that rule for later events.
 */
package Milebex.parsedebug;

import Milebex.MilebexFrame;
import Milebex.ODialog;

import RalreVan.OEvent;
import RalreVan.OSample;
import RalreVan.logger.usb.OLoggerUSB;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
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
import javax.swing.SpinnerDateModel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.CaretEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Holds the current event, its parsed field list and the widgets. The static stop fields are
 * shared by all instances, and each constructor call resets them.
 */
public class ViewEventDialog extends ODialog
{
	/**
	 * Set true only by the OK handler and false by Cancel; callers read it through wasOKClicked
	 * after the dialog is hidden.
	 */
	boolean okClicked = false;

	// persistent variables
	int eventNumber;
	/**
	 * Added to every byte position shown in the offset column, so that column shows bytePosition
	 * plus this base instead of a bare index into eventData.
	 */
	private int addressBase;
	/**
	 * Raw bytes the event is read from; bitOffset and every parse position index bits within this
	 * array.
	 */
	private byte[] eventData;
	/**
	 * Also sets how many 'x' placeholders pad the first row of the bit dump: bitOffset % 8 of
	 * them.
	 */
	private int bitOffset;				// bit offset in archive
	/**
	 * Parsing starts flagSize bits past bitOffset, and an embedded event's flag is read with the
	 * same width.
	 */
	private int flagSize;				// bit size of flag
	/**
	 * Supplies the description, whether the phoenix layout applies, and the flag mask that an
	 * embedded event's flag is compared against.
	 */
	private OEvent event;
	/**
	 * For example, a length of 2 means an 8-bit data field. In an ELF 0x0E event the length also
	 * counts the subcode's two nibbles, so there the data field is (length - 2) * 4 bits.
	 */
	private int length;					// variable length field, in 4-bit units

	// variables used by parseEvent() that need to be persistent for other functions
	private long dataValue;			// event data value, up to 64 bits
	/**
	 * Kept from the last 0x0E parse. In phoenix events, only subcodes 0x19, 0x1B, 0x1D and 0x1F go
	 * on to look for an embedded event.
	 */
	private byte subcode;
	/**
	 * Data value of a 0x0E event; dataValue instead holds the temporal value or, for other codes,
	 * the data field.
	 */
	private long longDataValue;
	/**
	 * Passed to OEvent.parseEventIntoObject when an embedded event is parsed.
	 */
	private OLoggerUSB logger;
	/**
	 * Set true when a phoenix event carries an embedded event of type 0x0E with subcode 0x23.
	 */
	private boolean dataEvent;		// flag, is data event?
	
	// data storage for the parameter list
	ArrayList parseInfos;
	
	// declare colors for displaying event fields
	// (same array is used for the text field highlighting and the color column in the table)

	private Color colors[] = { Color.pink, Color.lightGray, Color.cyan, Color.yellow };

	// control variables
	static int nextStopEvent;				// stop event number
	/**
	 * Compared with event times by shouldView when stop-at-date mode is selected.
	 */
	static Date stopDate;					// stop date
	
	private JPanel contentPanel;
	private JPanel gridPanel;
	private JScrollPane offsetScroll;
	private JTextPane offsetPane;
	private JScrollPane bitScroll;
	private JTextArea bitArea;
	private JPanel parametersPanel;
	private JLabel descriptionLabel;
	private JTextField descriptionField;
	JRadioButton stopNextRadio;
	private JLabel eventNumberLabel;
	private JTextField eventNumberField;
	JRadioButton stopEventNumberRadio;
	JTextField eventNumberStopField;
	private JLabel eventSizeLabel;
	private JTextField eventSizeField;
	JRadioButton stopEveryRadio;
	JTextField eventIncrementField;
	private JLabel eventTimeLabel;
	private JTextField eventTimeField;
	JRadioButton stopDateRadio;
	JSpinner dateSpinner;
	private JScrollPane tableScroll;
	private JTable fieldTable;
	private JPanel buttonPanel;
	private JButton okButton;
	private JButton cancelButton;

	/** Creates new form ViewEventDialog */
	public ViewEventDialog(MilebexFrame parent)
	{
		super (parent, "View Event Dialog", true);
		initComponents();
		setLocationRelativeTo(getOwner());
		
		// create a button group for the control mode radio buttons
		ButtonGroup buttonGroup;

		// One group keeps at most one stop mode selected. The OK handler and shouldView test the
		// radios in turn, and the caret relays switch the mode by selecting a radio.
		buttonGroup = new ButtonGroup();
		buttonGroup.add(stopNextRadio);
		buttonGroup.add(stopEventNumberRadio);
		buttonGroup.add(stopEveryRadio);
		buttonGroup.add(stopDateRadio);
		
		// initialize stop event control variables
		nextStopEvent = 0;
		// Event 0 and the epoch let shouldView accept the first event under either mode, for any
		// event time from the epoch onward.
		stopDate = new Date(0);
		
		// set up the two scroll bars to scroll together
		ViewEventScrollBarSync syncListener = new ViewEventScrollBarSync(this, offsetScroll, bitScroll);

		// The same listener instance sits on all four bars, so moving a bar in either pane reaches
		// the sync code.
		offsetScroll.getVerticalScrollBar().addAdjustmentListener(syncListener);
		offsetScroll.getHorizontalScrollBar().addAdjustmentListener(syncListener);
		bitScroll.getVerticalScrollBar().addAdjustmentListener(syncListener);
		bitScroll.getHorizontalScrollBar().addAdjustmentListener(syncListener);
	}
	
	/**
	 * Stores the per-session settings that newEvent and parseEvent use, so it must be called
	 * before the first newEvent.
	 */
	public void setUpDialog(int addressOffset, int flagSize, OLoggerUSB parentLogger)
	{
		JSpinner.DefaultEditor editor;
		JFormattedTextField textField;
		
		this.addressBase = addressOffset;
		this.flagSize = flagSize;

		// logger used to parse embedded events
		logger = parentLogger;

		// editing the spinner selects the stop-at-date mode
		editor = (JSpinner.DefaultEditor) dateSpinner.getEditor();
		textField = editor.getTextField();

		// The caret listener goes on the spinner editor's text field, because that field's caret
		// moves when the user edits the date.
		textField.addCaretListener(new ViewEventSpinnerCaretRelay(this));
	}

	/**
	 * Parses and shows one event. It records the event, parses its fields, renders the bits as
	 * 32-bit rows with byte gaps beside an offset column, fills the summary fields, highlights
	 * each field and fills one table row per field. If the raw bits cannot be read, the previous
	 * event's state is restored and the display is left unchanged.
	 */
	public void newEvent(int eventNumber, Calendar eventTime, int bitOffset, OEvent event, byte[] eventData)
	{
		TableColumn column;
		BigInteger eventBlob;
		EventParseInformation eventParseInfo;
		SpinnerDateModel model;

		int endOfEvent;				// location with the archive of the end of the event
		int i, j;
		int bitPosition;
		int bytePosition;
		StringBuilder bitString;
		StringBuilder newBitString;
		StringBuilder offsetString;
		SimpleDateFormat sdf;
		SimpleAttributeSet attributes;

		// Snapshot of the current event, so the catch below can roll back to it.
		byte[] previousEventData = this.eventData;
		int previousEventNumber = this.eventNumber;
		int previousBitOffset = this.bitOffset;
		OEvent previousEvent = this.event;
		ArrayList previousParseInfos = parseInfos;

		this.eventData = eventData;
		this.eventNumber = eventNumber;

		event.isPhoenixEvent();
		this.bitOffset = bitOffset;

		this.event = event;
		
		this.bitOffset = bitOffset;
		this.event = event;
		
		// A fresh list is needed because parseEvent only appends.
		parseInfos = new ArrayList();
		
		// Bit index just past the event, or -1 if any field read failed. Fields parsed before a
		// failure stay in parseInfos.
		endOfEvent = parseEvent();
		
		// read the raw bits of the event
		try
		{
			// Reads endOfEvent - bitOffset bits, which is the whole event including its flag.
			eventBlob = OSample.bigGetXBits(eventData, bitOffset, endOfEvent - this.bitOffset);
		}
		catch (Exception e)
		{
			// unreadable event data, so keep the previous event and quit this dialog
			this.eventData = previousEventData;
			this.eventNumber = previousEventNumber;
			this.bitOffset = previousBitOffset;
			this.event = previousEvent;
			parseInfos = previousParseInfos;
			return;
		}

		// configure the table (also configure the column width and color representation)
		fieldTable.setModel(new ViewEventDialog.EventTableModel(parseInfos.size(), 5, new String[] { "Field #", "Description", "Color", "Bit size", "Value" }));
		// Only column 2 reports Color.class, so this renderer applies to the color column alone.
		fieldTable.setDefaultRenderer(fieldTable.getModel().getColumnClass(2), new ViewEventDialog.ColorColumnRenderer());

		// Base-2 toString drops leading zeros, so the loop pads the string to the event's bit
		// count. For example, a 12-bit event holding 5 gives "101", which is padded to
		// "000000000101".
		bitString = new StringBuilder(eventBlob.toString(2));
		while (bitString.length() < endOfEvent - bitOffset)
		{
			bitString.insert(0, "0");
		}

		// Byte that holds the event's first bit; the first offset row starts there.
		bytePosition = bitOffset / 8;

		// Each offset label shows the byte position in decimal and hex. For example, base 0 and
		// byte 20 give "20 (14 h)".
		offsetString = new StringBuilder(String.format("%d (%X h)", bytePosition + addressBase, bytePosition + addressBase));

		newBitString = new StringBuilder(bitString.toString());

		// correct the leftmost few bits to stay consistent with bit numbering (0-31) within longwords
		i = bitOffset - (bytePosition << 3);
		// i equals bitOffset % 8. For bitOffset 13, bytePosition is 1 and five 'x' characters
		// stand in for the bits of byte 1 that precede the event, so the rows stay byte-aligned.
		while (i-- > 0)
		{
			newBitString.insert(0, "x");
		}

		// append newlines and spaces
		i = 0;
		// i counts characters of the padded row, x's included. j is the insert point in
		// newBitString: it starts at 1 because a separator follows a character, and each pass adds
		// 1 for that character plus the length of any separator inserted.
		j = 1;

		// The bound adds the x count, so separators fall on padded positions. With five x's, three
		// spaces follow the 8th character (5 x's and 3 bits). After the 32nd, a newline starts the
		// next row and the offset column gains bytePosition + 4.
		while (i < bitString.length() + bitOffset % 8)
		{
			bitPosition = i + 1;

			if (bitPosition % 32 == 0)
			{
				newBitString.insert(j, "\n");
				j++;
				bytePosition += 4;
				offsetString.append("\n" + String.format("%d (%X h)", bytePosition + addressBase, bytePosition + addressBase));
			}
			else if (bitPosition % 8 == 0 || bitPosition % 16 == 0 || bitPosition % 24 == 0)
			{
				newBitString.insert(j, "   ");
				j += 3;
			}
			i++;
			j++;
		}

		// load the bit field text area
		bitArea.setText(newBitString.toString());

		// load other data to various other text fields
		descriptionField.setText(this.event.getDescription());
		eventNumberField.setText(Integer.toString(this.eventNumber));
		// Size in bits from the flag's first bit to endOfEvent.
		eventSizeField.setText(Integer.toString(endOfEvent - this.bitOffset));

		// formatting date and time
		sdf = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
		eventTimeField.setText(sdf.format(eventTime.getTime()));
		
		// set spinner model value
		model = (SpinnerDateModel) dateSpinner.getModel();
		// Presets the stop-at-date spinner to this event's time.
		model.setValue(eventTime.getTime());

		attributes = new SimpleAttributeSet();
		StyleConstants.setAlignment(attributes, StyleConstants.ALIGN_RIGHT);

		// Right alignment lines up offset labels of different widths.
		offsetPane.setParagraphAttributes(attributes, true);
		offsetPane.setText(offsetString.toString());
				
		// Must follow bitArea.setText, because highlightFields locates fields by walking that
		// text.
		highlightFields();

		// set column widths for the data field table
		for (i = 0; i < fieldTable.getModel().getColumnCount(); i++)
		{
			column = fieldTable.getColumnModel().getColumn(i);
			
			if (i == 0)
			{
				column.setPreferredWidth(30);
			}
			else if (i == 1)
			{
				column.setPreferredWidth(150);
			}
			else if (i == 2)
			{
				column.setPreferredWidth(30);
			}
			else if (i == 3)
			{
				column.setPreferredWidth(40);
			}
			else if (i == 4)
			{
				column.setPreferredWidth(150);
			}
		}

		// fill the table rows
		Iterator iterator = parseInfos.iterator();

		while (iterator.hasNext())
		{
			int row;
			String dataString;

			eventParseInfo = (EventParseInformation) iterator.next();
			// Field numbers run 0, 1, 2 and so on in parse order, and the model was built with
			// parseInfos.size() rows, so each field fills exactly its own row.
			row = eventParseInfo.getFieldNumber();

			fieldTable.getModel().setValueAt(Integer.toString(row), row, 0);
			fieldTable.getModel().setValueAt(eventParseInfo.getDescription(), row, 1);
			// Placeholder text only; ColorColumnRenderer ignores the cell value and paints the
			// field's shading color.
			fieldTable.getModel().setValueAt("color", row, 2);
			fieldTable.getModel().setValueAt(Integer.toString(eventParseInfo.getFieldBitSize()), row, 3);

			// With hex display a value of 26 shows as "26 (1A h)"; otherwise only the decimal
			// value is shown.
			if (eventParseInfo.includeHexDisplay())
			{
				dataString = String.format("%d (%X h)", eventParseInfo.getFieldData(), eventParseInfo.getFieldData());
				fieldTable.getModel().setValueAt(dataString, row, 4);
			}
			else
			{
				fieldTable.getModel().setValueAt(Long.toString(eventParseInfo.getFieldData()), row, 4);
			}
		}
	}

	/**
	 * Walks the event from bitOffset, appending one EventParseInformation per field, and returns
	 * the position just past the last field, or -1 if any read throws. After the flag and the
	 * 4-bit code, the layout depends on the code. 0x0E uses the phoenix or ELF layout, and 0x0F
	 * ends there. Any other code has a 4-bit nibble length followed by length * 4 data bits. Each
	 * field's color is colors[(field number + 1) % 4], so consecutively numbered fields always
	 * differ.
	 */
	private int parseEvent()
	{
		// this function parses events to determine the field sizes and to decode the actual values
		// it does not display anything itself

		int numFields;
		String logOutput;
		int observedFieldSize;
		int position;

		// The flag occupies the first flagSize bits and carries no decoded value; the table shows
		// 0 for it.
		position = bitOffset + flagSize;

		numFields = 0;

		parseInfos.add(new EventParseInformation(numFields++, "Event flag", colors[1 % colors.length], flagSize, 0, true, false));

		try
		{
			byte eventCode;

			// The 4-bit code directly after the flag selects the layout below.
			eventCode = (byte) OSample.intGetXBits(this.eventData, position, 4);
			position += 4;
			parseInfos.add(new EventParseInformation(numFields++, "Event code", colors[2 % colors.length], 4, eventCode, true, true));

			logOutput = event.getDescription();
			
			switch (eventCode)
			{
				case 0x0E:
					dataValue = 0;

					// Phoenix layout: a subcode byte, a 4-bit temporal length, the temporal value,
					// a 4-bit data length, then the data value.
					if (event.isPhoenixEvent())
					{
						// there is a subcode (but no length) in phoenix events
						try
						{
							subcode = (byte) OSample.intGetXBits(this.eventData, position, 8);
							position += 8;
							
							parseInfos.add(new EventParseInformation(numFields++, "Subcode", colors[3 % colors.length], 8, subcode, true, true));
							
							logOutput = event.getDescription();
							
							byte temporalLength;

							temporalLength = (byte) OSample.intGetXBits(this.eventData, position, 4);
							position += 4;

							parseInfos.add(new EventParseInformation(numFields++, "Temporal length", colors[4 % colors.length], 4, temporalLength, true, false));

							if (temporalLength > 0)
							{
								// read the time/reference value
								try
								{
									// Lengths count nibbles, so a temporal length of 3 reads 12
									// bits. A 4-bit length caps the field at 60 bits, which fits
									// in a long.
									observedFieldSize = temporalLength << 2;
									dataValue = OSample.longGetXBits(this.eventData, position, (byte) observedFieldSize);
									position += observedFieldSize;
									parseInfos.add(new EventParseInformation(numFields++, "Temporal value", colors[5 % colors.length], temporalLength << 2, dataValue, true, true));
								}
								catch (Exception e)
								{
									return -1;
								}
							}

							byte dataLength;

							dataLength = (byte) OSample.intGetXBits(this.eventData, position, 4);
							position += 4;

							parseInfos.add(new EventParseInformation(numFields++, "Data length", colors[numFields % colors.length], 4, dataLength, true, false));

							if (dataLength > 0)
							{
								// read event-defined -- contents can't be named specifically
								try
								{
									// The same nibble rule applies here: a data length of 2 reads
									// an 8-bit value.
									observedFieldSize = dataLength << 2;
									longDataValue = OSample.longGetXBits(this.eventData, position, (byte) observedFieldSize);
									position += observedFieldSize;
									parseInfos.add(new EventParseInformation(numFields++, "Data value", colors[numFields % colors.length], dataLength << 2, longDataValue, true, true));
								}
								catch (Exception e)
								{
									return -1;
								}
								length = dataLength;
							}

							// Only these four subcodes may carry an embedded event; all other
							// subcodes end the event here.
							if (subcode != (byte) 0x19 && subcode != (byte) 0x1B && subcode != (byte) 0x1D && subcode != (byte) 0x1F)
							{
								// don't perform the additional parsing and return
								return position;
							}

							try
							{
								int bitflag;

								// Peeks flagSize bits without advancing; position moves past them
								// only when they equal the event's flag mask.
								bitflag = OSample.intGetXBits(this.eventData, position, (byte) flagSize);

								if (bitflag == event.getEventFlagMask())
								{
									// record the data event flag (an embedded event follows)
									parseInfos.add(new EventParseInformation(numFields++, "Data event flag", colors[numFields % colors.length], flagSize, 0, true, false));
									position += flagSize;
									
									// parse the embedded event inside the current event
									OEvent tempEvent;
									int newPosition;
	
									tempEvent = new OEvent();
									// Parses the embedded event from just after its flag and
									// returns its end. position takes this value only for an
									// embedded 0x0E/0x23 event; otherwise parsing ends right after
									// the flag.
									newPosition = tempEvent.parseEventIntoObject(this.eventData, position, logger);
									
									// Only this embedded type and subcode gets its fields listed
									// and marks the event as a data event.
									if (tempEvent.getEventType() == 0x0E && tempEvent.getEventSubcode() == 0x23)
									{
										parseInfos.add(new EventParseInformation(numFields++, "Event code", colors[numFields % colors.length], 4, tempEvent.getEventType(), true, true));
										parseInfos.add(new EventParseInformation(numFields++, "Subcode", colors[numFields % colors.length], 8, tempEvent.getEventSubcode(), true, true));
										parseInfos.add(new EventParseInformation(numFields++, "Temporal length", colors[numFields % colors.length], 4, tempEvent.getTemporalLength(), true, false));

										// load the length and value for the temporal field
										int embeddedTemporalLength = tempEvent.getTemporalLength();
										if (embeddedTemporalLength > 0)
										{
											// read the time/reference value
											try
											{
												// The +16 skips the embedded event's 4-bit code,
												// 8-bit subcode and 4-bit temporal length.
												dataValue = OSample.longGetXBits(this.eventData, position + 16, (byte) (embeddedTemporalLength << 2));
												parseInfos.add(new EventParseInformation(numFields++, "Temporal value", colors[numFields % colors.length], embeddedTemporalLength << 2, dataValue, true, true));
											}
											catch (Exception e)
											{
												return -1;
											}
										}

										position = newPosition;

										setDataEventData (tempEvent.getExtEventData());
										setDataEventLength(tempEvent.getDataLength());
										setIsDataEvent (true);
										
										parseInfos.add(new EventParseInformation(numFields++, "Data length", colors[numFields % colors.length], 4, tempEvent.getDataLength(), true, false));
										parseInfos.add(new EventParseInformation(numFields++, "Data value", colors[numFields % colors.length], tempEvent.getDataLength() << 2, tempEvent.getExtEventData(), true, true));
									}
								}
							}
							catch (Exception e)
							{
								return -1;
							}
						}
						catch (Exception e)
						{
							return -1;
						}
					}
					else
					{
						// ELF events have a length before the subcode
						try
						{
							// ELF layout: a 4-bit length, a subcode byte, then the data value,
							// read in that order.
							length = OSample.intGetXBits(this.eventData, position, 4);
							position += 4;

							parseInfos.add(new EventParseInformation(numFields++, "Length", colors[3 % colors.length], 4, length, false, false));

							// read the subcode byte
							subcode = (byte) OSample.intGetXBits(this.eventData, position, 8);
							position += 8;

							parseInfos.add(new EventParseInformation(numFields++, "Subcode", colors[4 % colors.length], 8, subcode, false, true));

							logOutput = event.getDescription();

							// read the data value if length is greater than zero
							if (length > 0)
							{
								// With a length of 4, the data field is (4 - 2) * 4 = 8 bits.
								observedFieldSize = (length-2) << 2;

								longDataValue = OSample.longGetXBits(this.eventData, position, (byte) observedFieldSize);
								position += observedFieldSize;
								parseInfos.add(new EventParseInformation(numFields++, "Data value", colors[5 % colors.length], observedFieldSize, longDataValue, false, true));
							}
						}
						catch (Exception e)
						{
							return -1;
						}
					}
					break;

				// Code 0x0F: nothing follows the code, so the event ends 4 bits after the flag.
				case 0x0F:
					// no length field and no data value
					length = 0;
					break;

				default:
					try
					{
						// Other codes: a length of 5 reads a 20-bit value, and a length of 0 adds
						// no data field.
						length = OSample.intGetXBits(this.eventData, position, 4);
						position += 4;

						parseInfos.add(new EventParseInformation(numFields++, "Length", colors[3 % colors.length], 4, length, true, false));

						if (length > 0)
						{
							try
							{
								observedFieldSize = length << 2;
								dataValue = OSample.longGetXBits(this.eventData, position, (byte) observedFieldSize);
								position += observedFieldSize;
								parseInfos.add(new EventParseInformation(numFields++, "Data value", colors[numFields % colors.length], length << 2, dataValue, true, true));
							}
							catch (Exception e)
							{
								return -1;
							}
						}
					}
					catch (Exception e)
					{
						return -1;
					}
					break;
			}
		}
		catch (Exception e)
		{
			return -1;
		}

		return position;
	}
	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents()
	{
		contentPanel = new JPanel();
		gridPanel = new JPanel();
		offsetScroll = new JScrollPane();
		offsetPane = new JTextPane();
		bitScroll = new JScrollPane();
		bitArea = new JTextArea();
		parametersPanel = new JPanel();
		descriptionLabel = new JLabel();
		descriptionField = new JTextField();
		stopNextRadio = new JRadioButton();
		eventNumberLabel = new JLabel();
		eventNumberField = new JTextField();
		stopEventNumberRadio = new JRadioButton();
		eventNumberStopField = new JTextField();
		eventSizeLabel = new JLabel();
		eventSizeField = new JTextField();
		stopEveryRadio = new JRadioButton();
		eventIncrementField = new JTextField();
		eventTimeLabel = new JLabel();
		eventTimeField = new JTextField();
		stopDateRadio = new JRadioButton();
		dateSpinner = new JSpinner();
		tableScroll = new JScrollPane();
		fieldTable = new JTable();
		buttonPanel = new JPanel();
		okButton = new JButton();
		cancelButton = new JButton();

		getContentPane().setLayout(new BorderLayout());

		contentPanel.setBorder(new EmptyBorder(TOP, LEFT, BOTTOM, RIGHT));
		contentPanel.setMaximumSize(new Dimension(603, 673));
		contentPanel.setLayout(new BorderLayout());

		gridPanel.setMaximumSize(new Dimension(580, 615));
		// Three rows: the offsets beside the bit dump, the parameters, then the table. On resize,
		// only the table row and the bit-dump column take extra space, since theirs are the only
		// 1.0 weights.
		gridPanel.setLayout(new GridBagLayout());
		((GridBagLayout)gridPanel.getLayout()).columnWidths = new int[] {150, 131, 0};
		((GridBagLayout)gridPanel.getLayout()).rowHeights = new int[] {60, 75, 56, 0};
		((GridBagLayout)gridPanel.getLayout()).columnWeights = new double[] {0.0, 1.0, 1.0E-4};
		((GridBagLayout)gridPanel.getLayout()).rowWeights = new double[] {0.0, 0.0, 1.0, 1.0E-4};

		offsetScroll.setViewportView(offsetPane);

		gridPanel.add(offsetScroll, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 5, 5), 0, 0));

		bitScroll.setViewportView(bitArea);

		gridPanel.add(bitScroll, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 5, 0), 0, 0));

		// Columns hold labels, values, an empty spacer, the stop-mode radios, and the inputs
		// belonging to those radios.
		parametersPanel.setLayout(new GridBagLayout());
		((GridBagLayout)parametersPanel.getLayout()).columnWidths = new int[] {90, 193, 0, 118, 135, 0};
		((GridBagLayout)parametersPanel.getLayout()).rowHeights = new int[] {26, 28, 28, 0, 0};
		((GridBagLayout)parametersPanel.getLayout()).columnWeights = new double[] {0.0, 1.0, 0.0, 0.0, 0.0, 1.0E-4};
		((GridBagLayout)parametersPanel.getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 1.0E-4};

		descriptionLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		descriptionLabel.setText("Description:");
		parametersPanel.add(descriptionLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 5, 5), 0, 0));

		parametersPanel.add(descriptionField, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 5, 5), 0, 0));

		stopNextRadio.setText("Stop at next event");
		// Selected by default, so without user input OK stops at the next event.
		stopNextRadio.setSelected(true);
		parametersPanel.add(stopNextRadio, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 5, 5), 0, 0));

		eventNumberLabel.setText("Event number:");
		eventNumberLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		parametersPanel.add(eventNumberLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 5, 5), 0, 0));

		parametersPanel.add(eventNumberField, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 5, 5), 0, 0));

		stopEventNumberRadio.setText("Stop at event number");
		parametersPanel.add(stopEventNumberRadio, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 5, 5), 0, 0));

		eventNumberStopField.setText("<event number>");
		// Moving the caret in this field selects stopEventNumberRadio.
		eventNumberStopField.addCaretListener(new ViewEventNumberStopCaretRelay(this));
		parametersPanel.add(eventNumberStopField, new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 5, 0), 0, 0));

		eventSizeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		eventSizeLabel.setText("Event size, bits:");
		parametersPanel.add(eventSizeLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 5, 5), 0, 0));

		parametersPanel.add(eventSizeField, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 5, 5), 0, 0));

		stopEveryRadio.setText("Stop every x events");
		parametersPanel.add(stopEveryRadio, new GridBagConstraints(3, 2, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 5, 5), 0, 0));

		eventIncrementField.setText("<event increment>");
		// Moving the caret in this field selects stopEveryRadio.
		eventIncrementField.addCaretListener(new ViewEventIncrementCaretRelay(this));
		parametersPanel.add(eventIncrementField, new GridBagConstraints(4, 2, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 5, 0), 0, 0));

		eventTimeLabel.setText("Event time:");
		eventTimeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		parametersPanel.add(eventTimeLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 5), 0, 0));

		parametersPanel.add(eventTimeField, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 5), 0, 0));

		stopDateRadio.setText("Stop at date/time");
		parametersPanel.add(stopDateRadio, new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 5), 0, 0));

		// No lower or upper bound; spinning steps the minute field.
		dateSpinner.setModel(new SpinnerDateModel(new Date(1399321920000L), null, null, Calendar.MINUTE));
		parametersPanel.add(dateSpinner, new GridBagConstraints(4, 3, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));

		gridPanel.add(parametersPanel, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 5, 0), 0, 0));

		tableScroll.setMaximumSize(new Dimension(458, 135));
		tableScroll.setPreferredSize(new Dimension(440, 125));
		tableScroll.setMinimumSize(new Dimension(50, 115));
		fieldTable.setMaximumSize(new Dimension(440, 135));
		fieldTable.setPreferredSize(new Dimension(440, 125));
		fieldTable.setMinimumSize(new Dimension(30, 115));
		tableScroll.setViewportView(fieldTable);

		gridPanel.add(tableScroll, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));

		contentPanel.add(gridPanel, BorderLayout.CENTER);

		buttonPanel.setBorder(new EmptyBorder(12, 0, 0, 0));
		buttonPanel.setLayout(new GridBagLayout());
		((GridBagLayout)buttonPanel.getLayout()).columnWidths = new int[] {0, 85, 80};
		((GridBagLayout)buttonPanel.getLayout()).columnWeights = new double[] {1.0, 0.0, 0.0};

		okButton.setText("OK");
		okButton.addActionListener(new ViewEventOkActionRelay(this));
		buttonPanel.add(okButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 5), 0, 0));

		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new ViewEventCancelActionRelay(this));
		buttonPanel.add(cancelButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));

		contentPanel.add(buttonPanel, BorderLayout.SOUTH);

		getContentPane().add(contentPanel, BorderLayout.CENTER);

		// Sizes the dialog to its components' preferred sizes, which the constructor needs before
		// it centers the dialog on its owner.
		pack();
	}
	
	/**
	 * Highlights each field's bits in parseInfos order by walking bitArea's text. For each field
	 * it skips to the next '0' or '1', then consumes characters until fieldSize bit digits are
	 * counted. Spaces and newlines inside a field are covered but not counted. The approach relies
	 * on fields being listed in bit order and lying back to back.
	 */
	private void highlightFields()
	{
		// this function sets up and manages the highlighting of the various fields of an event within the bit display of the event data
		int i;
		int j;
		String bitBlob;
		Highlighter h;
		Highlighter.HighlightPainter p;
		Iterator iterator;
		EventParseInformation eventParseInfo;

		h = bitArea.getHighlighter();
		bitBlob = bitArea.getText();
		i = 0;
		
		// Clears the previous event's highlights before adding new ones.
		h.removeAllHighlights();

		iterator = parseInfos.iterator();

		while (iterator.hasNext())
		{
			int fieldSize;
			
			eventParseInfo = (EventParseInformation) iterator.next();
			fieldSize = eventParseInfo.getFieldBitSize();

			p = new DefaultHighlighter.DefaultHighlightPainter(eventParseInfo.getShadingColor());

			while (bitBlob.charAt(i) != '1' && bitBlob.charAt(i) != '0')
			{
				i++;
			}

			j = i;

			do
			{
				if (bitBlob.charAt(i) == '1' || bitBlob.charAt(i) == '0')
				{
					fieldSize--;
				}
				i++;
			}
			while (fieldSize > 0 && i < bitBlob.length());

			try
			{
				// The range [j, i) runs from the field's first bit digit to just past its last,
				// including any separators between them.
				h.addHighlight(j, i, p);
			}
			catch (Exception e)
			{
				// fields that can't be highlighted are skipped
			}
		}
	}
	
	// data event accessors; the data and length are not stored
	public void setDataEventData(long data)
	{
	}
	
	public void setDataEventLength(int length)
	{
	}
	
	public boolean isDataEvent()
	{
		return dataEvent;
	}
	
	public void setIsDataEvent(boolean condition)
	{
		dataEvent = condition;
	}

	public boolean wasOKClicked()
	{
		// accessor function for outside use to determine whether OK was clicked
		return okClicked;
	}
	
	/**
	 * In date mode, returns true when the event time is at or after stopDate. Every other mode
	 * compares the event number and returns true from nextStopEvent onward.
	 */
	public boolean shouldView(int eventNumber, Calendar eventTime)
	{
		// check the state of the event display requirements and determine whether this event should be shown
		if (stopDateRadio.isSelected())
		{
			// check time against the provided date
			if (eventTime.getTime().compareTo(stopDate) >= 0)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			// check event number against the controlled number
			if (eventNumber >= nextStopEvent)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
	}

	// called by the spinner's caret listener
	static void spinnerCaretUpdate(ViewEventDialog dialog, CaretEvent e)
	{
		// Editing the date moves the selection to date mode.
		dialog.stopDateRadio.setSelected(true);
	}

	// called by the event number field's caret listener
	static void eventNumberStopFieldCaretUpdate(ViewEventDialog dialog, CaretEvent e)
	{
		dialog.stopEventNumberRadio.setSelected(true);
	}

	// called by the event increment field's caret listener
	static void eventIncrementFieldCaretUpdate(ViewEventDialog dialog, CaretEvent e)
	{
		dialog.stopEveryRadio.setSelected(true);
	}

	// called by the OK button's action listener
	static void okButtonActionPerformed(ViewEventDialog dialog, ActionEvent e)
	{
		// isEnabled is checked alongside isSelected, so a disabled radio's mode is never applied;
		// if no branch applies, the stop rule stays as it was.
		if (dialog.stopNextRadio.isEnabled() && dialog.stopNextRadio.isSelected())
		{
			// Event 10 gives 11, the following event.
			nextStopEvent = dialog.eventNumber + 1;
		}
		else if (dialog.stopEventNumberRadio.isEnabled() && dialog.stopEventNumberRadio.isSelected())
		{
			try
			{
				// Text that does not parse as an integer, including the placeholder, falls back to
				// the next event.
				nextStopEvent = Integer.parseInt(dialog.eventNumberStopField.getText());
			}
			catch (Exception ex)
			{
				nextStopEvent = dialog.eventNumber + 1;
			}
		}
		else if (dialog.stopEveryRadio.isEnabled() && dialog.stopEveryRadio.isSelected())
		{
			try
			{
				// Event 10 with an increment of 5 gives 15. Non-numeric text falls back to the
				// next event.
				nextStopEvent = dialog.eventNumber + Integer.parseInt(dialog.eventIncrementField.getText());
			}
			catch (Exception ex)
			{
				nextStopEvent = dialog.eventNumber + 1;
			}
		}
		else if (dialog.stopDateRadio.isEnabled() && dialog.stopDateRadio.isSelected())
		{
			// Only stopDate changes in this mode; nextStopEvent keeps its last value.
			stopDate = (Date) dialog.dateSpinner.getModel().getValue();
		}

		dialog.setVisible(false);
		dialog.okClicked = true;
	}

	// called by the Cancel button's action listener
	static void cancelButtonActionPerformed(ViewEventDialog dialog, ActionEvent e)
	{
		// Cancel leaves nextStopEvent and stopDate untouched.
		dialog.setVisible(false);
		dialog.okClicked = false;
	}

	/**
	 * Table model whose row and column counts are fixed at construction; column 2 is typed Color,
	 * so it picks up ColorColumnRenderer.
	 */
	class EventTableModel extends DefaultTableModel
	{
		public EventTableModel(int rows, int columns, Object[] name)
		{
			super(rows, columns);
			super.setColumnIdentifiers(name);
		}
		
		@Override
		public boolean isCellEditable(int row, int column)
		{
			return column == 2 || column < 0 && row < 0;
		}
		
		@Override
		public Class<?> getColumnClass(int column)
		{
			switch (column)
			{
				case 2:
					return Color.class;
				default:
					return String.class;
			}
		}
	}

	/**
	 * Paints a row's color cell with that row's field shading color, read from parseInfos rather
	 * than from the cell value.
	 */
	class ColorColumnRenderer extends JComponent implements TableCellRenderer
	{
		protected Color color;
		
		public ColorColumnRenderer()
		{
			super();
			setOpaque(true);
		}
		
		/**
		 * Rows past the end of parseInfos paint black. The same component is returned for every
		 * cell, so only the color changes per call.
		 */
		public Component getTableCellRendererComponent(JTable table, Object color, boolean isSelected, boolean hasFocus, int row, int column)
		{
			// the shading color of the field shown in this row
			this.color = row < parseInfos.size() ? ((EventParseInformation) parseInfos.get(row)).getShadingColor() : Color.BLACK;
			
			return this;
		}
		
		public void paint(Graphics g)
		{
			super.paint(g);
			Rectangle r = this.getBounds();
			
			g.setColor(this.color);
			// Fills the cell except one pixel along the right and bottom edges.
			g.fillRect(0, 0, r.width - 1, r.height - 1);
		}
	}
}
