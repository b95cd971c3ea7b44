package Milebex.parsedebug;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Color column renderer for the sample data table
 * <p>
 * The color column of each row gets the shading color of its channel
 * as background, matching the shading of the channel's bits. The
 * first column shows the measurement class name as tool tip.
 * <p>
 */

public class SampleDataDialog$ColorColumnRenderer extends DefaultTableCellRenderer {
    private SampleDataDialog owner;

    /**
     * Constructor for the color column renderer
     * <p>
     * @param parent Parent dialog of this column renderer
     */
    public SampleDataDialog$ColorColumnRenderer(SampleDataDialog parent) {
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
