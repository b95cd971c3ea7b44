/*
 * Builds PieChartPanel instances off-screen and checks the chart each one holds. A fresh panel
 * shows a two-slice placeholder. Adding pieces and calling draw replaces it with one titled chart,
 * whose section labels, tooltips and popup menu are then inspected. Drawing after a reset gives an
 * empty dataset with a localized no-data message. Both tests reach the chart's plot through the
 * shared plot helper at the bottom.
 */
package Milebex.piecharts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.PiePlot;
import org.jfree.data.general.PieDataset;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The pie chart panel, built directly (in the window it stays behind hoboware.enable.piecharts).
 */
public class PieChartJobTest {

    @BeforeClass
    public static void usLocale() {
        // Runs once before any test so that numbers and percentages format as "3" and "75%", and
        // the bundle lookups below resolve against the US locale.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void placeholderThenOneChartOfThePieces() {
        PieChartPanel panel = new PieChartPanel();
        PieDataset placeholder = plot(panel).getDataset();
        assertEquals(Arrays.asList("One", "Two"), placeholder.getKeys());
        assertEquals(75.0, placeholder.getValue("Two").doubleValue(), 0.0);

        // 1 + 3 makes a total of 4, so Sun is 3 / 4 = 75%, the share that the label and tooltip
        // checks expect.
        panel.addPiePiece("Rain", 1.0);
        panel.addPiePiece("Sun", 3.0);
        panel.draw("Weather");

        // the new chart takes the old one's place
        assertEquals(1, panel.getComponentCount());
        assertSame(panel.getChartPanel(), panel.getComponent(0));
        assertEquals("Weather", panel.getPieChart().getTitle().getText());
        assertNotNull(panel.getPieChart().getLegend());
        PiePlot plot = plot(panel);
        PieDataset data = plot.getDataset();
        assertEquals(2, data.getItemCount());
        // The section label is key and percent; the tooltip below adds the value, with 3.0 shown
        // as "3".
        assertEquals("Sun, 75%", plot.getLabelGenerator().generateSectionLabel(data, "Sun"));
        assertEquals("Sun: 3 (75%)", plot.getToolTipGenerator().generateToolTip(data, "Sun"));

        JPopupMenu popup = panel.getChartPanel().getPopupMenu();
        // Only the copy-to-clipboard item is left in the popup.
        assertEquals(1, popup.getComponentCount());
        JMenuItem copy = (JMenuItem) popup.getComponent(0);
        assertEquals(ResourceBundle.getBundle("Graphing/Graphing").getString("copy.graph.to.clipboard"), copy.getText());
        assertEquals(ChartPanel.COPY_COMMAND, copy.getActionCommand());
    }

    @Test
    public void emptyPiecesShowTheNoDataMessage() {
        PieChartPanel panel = new PieChartPanel();
        // Clears the pieces, so draw() has nothing to plot.
        panel.resetPiePieces();
        panel.draw();
        PiePlot plot = plot(panel);
        assertEquals(0, plot.getDataset().getItemCount());
        assertEquals(ResourceBundle.getBundle("Milebex.PieChart").getString("no.data.for.time.period"),
                plot.getNoDataMessage());
    }

    /**
     * The cast fails with a ClassCastException if the chart's plot is not a PiePlot.
     */
    private static PiePlot plot(PieChartPanel panel) {
        return (PiePlot) panel.getPieChart().getPlot();
    }
}
