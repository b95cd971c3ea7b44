package Milebex.parsedebug;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

/**
 * Sample data table model
 * <p>
 * This class implements the methods and data elements to support
 * proper data for display by use of AbstractTableModel.
 * <p>
 */

public class SampleDataDialog$ChannelTableModel extends AbstractTableModel {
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
    public SampleDataDialog$ChannelTableModel(SampleDataDialog owner,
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
