/*
 * Shows a pie chart built from a map of slice names to Double values. Callers add slices with
 * addPiePiece or replace the map with setPiePieces, then call draw. Draw copies the map into a
 * fresh dataset, builds and styles a JFreeChart, and wraps it in a ChartPanel with a copy-only
 * popup menu. It then swaps that panel in for the previous one. Setters take effect only on the
 * next draw, and with no map yet draw shows a fixed two-slice placeholder.
 */
package Milebex.piecharts;

import java.awt.Color;
import java.awt.Font;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.plot.PiePlot;
import org.jfree.data.general.DefaultPieDataset;

/**
 * The panel to contain the PieChart.
 */
public class PieChartPanel extends JPanel {

    /**
     * The resource bundle for internationalisation.
     */
    protected static ResourceBundle pieChartBundle = ResourceBundle.getBundle("Milebex.PieChart");
    /**
     * Loaded at class initialisation like pieChartBundle and used only for the copy menu item's
     * label, so a missing bundle makes class loading fail.
     */
    protected static ResourceBundle graphingBundle = ResourceBundle.getBundle("Graphing/Graphing");

    /**
     * The chart.
     */
    private JFreeChart chart;

    /**
     * The title for the chart.
     */
    private String title = pieChartBundle.getString("pieChartPanel.default.title");

    // stores the number of Sections to display in the PieChart
    private int numSections = 0;
    // stores the piePieces as a HashMap, in the form:
    // ("id" "frequency")
    private HashMap piePieces;

    private DefaultPieDataset dataset;

    private ChartPanel chartPanel;

    /**
     * Shared by every chart this panel draws: {0} is the section key and {2} its share of the
     * total, so a slice One worth 25 of 100 reads One, 25%.
     */
    private StandardPieSectionLabelGenerator labelGenerator = new StandardPieSectionLabelGenerator("{0}, {2}");
    // default constructor
    public PieChartPanel() {
        // Draws at once, so a new panel shows the placeholder chart until slices are added and
        // draw is called again.
        this.draw();
    }

    /**
     * The title is stored first because draw reads this.title when it builds the chart.
     */
    public void draw(String title) {
        this.title = title;
        this.draw();
    }

    // draws the PieChart
    public void draw() {

        // A new dataset on each call keeps slices removed from the map since the last draw from
        // lingering.
        this.dataset = new DefaultPieDataset();

        // Only a null map gives the One/Two placeholder at 25 and 75; an empty map, as left by
        // resetPiePieces, gives an empty dataset and the no-data message.
        if (this.piePieces == null) {
            this.dataset.setValue("One", new Double(25.0));
            this.dataset.setValue("Two", new Double(75.0));
        }
        else {
            // Keys must be Strings and values Doubles, or the casts throw ClassCastException;
            // slices follow HashMap iteration order, not the order they were added.
            for (String id : (Set<String>) this.piePieces.keySet()) {
                this.dataset.setValue(id, (Double) this.piePieces.get(id));
            }
        }

        this.chart = ChartFactory.createPieChart(this.title, this.dataset, true, true, false);
        PiePlot plot = (PiePlot) this.chart.getPlot();

        plot.setSectionOutlinesVisible(false);
        plot.setLabelFont(new Font("SansSerif", Font.PLAIN, 12));
        // The plot shows this when the dataset has no slices.
        plot.setNoDataMessage(pieChartBundle.getString("no.data.for.time.period"));
        // Keeps the pie round whatever the panel's aspect ratio; the label gap below is a fraction
        // of the plot width, here two percent.
        plot.setCircular(true);
        plot.setLabelGap(0.02);
        // customise the tool tips for the Pie pieces
        plot.setToolTipGenerator(new PieChartToolTipGenerator(Locale.getDefault()));
        plot.setLabelGenerator(this.labelGenerator);

        // set the background color for the chart...
        this.chart.setBackgroundPaint(Color.LIGHT_GRAY);
        // add the chart to a panel...
        this.chartPanel = new ChartPanel(this.chart);
        // set the popup Menu items we want Chart Panel to use
        boolean displayCopyMenu = true;
        // Only the copy item is enabled; the other flags stay false, so the menu holds a single
        // entry.
        boolean displayPrintMenu = false;
        boolean displaySaveMenu = false;
        boolean displayPropertiesMenu = false;
        boolean displayZoomMenu = false;
        // chartPanel must already hold the new panel here because createPopupMenu wires each
        // item's listener to this.chartPanel; calling it earlier would tie the items to the
        // previous panel.
        JPopupMenu popupMenu = this.createPopupMenu(displayPropertiesMenu,
                                                    displayCopyMenu,
                                                    displaySaveMenu,
                                                    displayPrintMenu,
                                                    displayZoomMenu);
        this.chartPanel.setPopupMenu(popupMenu);


        // add the chart panel in place of the previous one...
        this.removeAll();
        // Takes the place of the panel removed just above, so repeated draws show one chart, not a
        // stack; revalidate then lays out the new child.
        this.add(this.chartPanel);
        this.revalidate();
        this.setVisible(true);
    }

    // method to add a piePiece to the PieChart using the specified id
    // and frequency
    public void addPiePiece(String id, Double frequency) {
        //create the hashMap if it doesn't exist yet
        if (this.piePieces == null) {
            this.piePieces = new HashMap();
        }

        // An id that is already present has its frequency replaced rather than gaining a second
        // slice.
        this.piePieces.put(id, frequency);
    }

    // get/setter methods
    public void setPieChart(JFreeChart chart) {
        // Only the field is replaced; the displayed ChartPanel keeps its own chart, and the next
        // draw overwrites this value.
        this.chart = chart;
    }

    public JFreeChart getPieChart() {
        return this.chart;
    }

    public ChartPanel getChartPanel() {
        return this.chartPanel;
    }

    public void setChartPanel(ChartPanel chartPanel) {
        this.chartPanel = chartPanel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public int getNumSections() {
        return this.numSections;
    }

    public void setNumSections(int sections) {
        this.numSections = sections;
    }

    public HashMap getPiePieces() {
        // Returns the live map, so changes made through it show up on the next draw.
        return this.piePieces;
    }

    public void setPiePieces(HashMap piePieces) {
        // The map must hold String ids with Double values for draw; passing null brings back the
        // placeholder chart.
        this.piePieces = piePieces;
    }

    // method to reset the piePieces and start again
    public void resetPiePieces() {
        // Leaves an empty map rather than null, so the next draw shows the no-data message instead
        // of the placeholder.
        this.piePieces = new HashMap();
    }

    /**
     * Creates and returns a popup menu for the panel.
     *
     * @param properties  include a menu item for the chart property editor.
     * @param copy        include a menu item for copying to the clipboard.
     * @param save        include a menu item for saving the chart.
     * @param print       include a menu item for printing the chart.
     * @param zoom        include menu items for zooming.
     *
     * @return The popup menu.
     */
    protected JPopupMenu createPopupMenu(boolean properties,
                                         boolean copy,
                                         boolean save,
                                         boolean print,
                                         boolean zoom) {
        JPopupMenu result = new JPopupMenu("Chart:");

        // Set after a group of items to ask for a separator before the next group that is added,
        // and cleared once that separator is placed.
        boolean separator = false;
        if (properties) {
            JMenuItem propertiesItem = new JMenuItem("Properties...");
            propertiesItem.setActionCommand(ChartPanel.PROPERTIES_COMMAND);
            propertiesItem.addActionListener(this.chartPanel);
            result.add(propertiesItem);
            separator = true;
        }

        if (copy) {
            if (separator) {
                result.addSeparator();
                separator = false;
            }
            JMenuItem copyItem = new JMenuItem(graphingBundle.getString("copy.graph.to.clipboard"));
            copyItem.setActionCommand(ChartPanel.COPY_COMMAND);
            copyItem.addActionListener(this.chartPanel);
            result.add(copyItem);
            // No separator is requested when save follows, so copy and save form one group; with
            // draw's flags this leaves a single copy item and no separator.
            separator = !save;
        }

        if (save) {
            if (separator) {
                result.addSeparator();
                separator = false;
            }
            JMenuItem saveItem = new JMenuItem(pieChartBundle.getString("save.pie.chart") + "...");
            saveItem.setActionCommand(ChartPanel.SAVE_COMMAND);
            saveItem.addActionListener(this.chartPanel);
            result.add(saveItem);
            // A print item that follows therefore joins the save group with no separator between
            // them.
            separator = false;
        }

        if (print) {
            if (separator) {
                result.addSeparator();
                separator = false;
            }
            JMenuItem printItem = new JMenuItem(pieChartBundle.getString("print.pie.chart") + "...");
            printItem.setActionCommand(ChartPanel.PRINT_COMMAND);
            printItem.addActionListener(this.chartPanel);
            result.add(printItem);
            // Zoom, if enabled, is set apart from print by a separator.
            separator = true;
        }

        if (zoom) {
            if (separator) {
                result.addSeparator();
                separator = false;
            }
            JMenu zoomInMenu = new JMenu("Zoom_In");
            JMenuItem zoomInBoth = new JMenuItem("All_Axes");
            zoomInBoth.setActionCommand(ChartPanel.ZOOM_IN_BOTH_COMMAND);
            zoomInBoth.addActionListener(this.chartPanel);
            zoomInMenu.add(zoomInBoth);
            zoomInMenu.addSeparator();
            JMenuItem zoomInDomain = new JMenuItem("Domain_Axis");
            zoomInDomain.setActionCommand(ChartPanel.ZOOM_IN_DOMAIN_COMMAND);
            zoomInDomain.addActionListener(this.chartPanel);
            zoomInMenu.add(zoomInDomain);
            JMenuItem zoomInRange = new JMenuItem("Range_Axis");
            zoomInRange.setActionCommand(ChartPanel.ZOOM_IN_RANGE_COMMAND);
            zoomInRange.addActionListener(this.chartPanel);
            zoomInMenu.add(zoomInRange);
            result.add(zoomInMenu);
            JMenu zoomOutMenu = new JMenu("Zoom_Out");
            JMenuItem zoomOutBoth = new JMenuItem("All_Axes");
            zoomOutBoth.setActionCommand(ChartPanel.ZOOM_OUT_BOTH_COMMAND);
            zoomOutBoth.addActionListener(this.chartPanel);
            zoomOutMenu.add(zoomOutBoth);
            zoomOutMenu.addSeparator();
            JMenuItem zoomOutDomain = new JMenuItem("Domain_Axis");
            zoomOutDomain.setActionCommand(ChartPanel.ZOOM_OUT_DOMAIN_COMMAND);
            zoomOutDomain.addActionListener(this.chartPanel);
            zoomOutMenu.add(zoomOutDomain);
            JMenuItem zoomOutRange = new JMenuItem("Range_Axis");
            zoomOutRange.setActionCommand(ChartPanel.ZOOM_OUT_RANGE_COMMAND);
            zoomOutRange.addActionListener(this.chartPanel);
            zoomOutMenu.add(zoomOutRange);
            result.add(zoomOutMenu);
            JMenu autoRangeMenu = new JMenu("Auto_Range");
            JMenuItem autoRangeBoth = new JMenuItem("All_Axes");
            autoRangeBoth.setActionCommand(ChartPanel.ZOOM_RESET_BOTH_COMMAND);
            autoRangeBoth.addActionListener(this.chartPanel);
            autoRangeMenu.add(autoRangeBoth);
            autoRangeMenu.addSeparator();
            JMenuItem autoRangeDomain = new JMenuItem("Domain_Axis");
            autoRangeDomain.setActionCommand(ChartPanel.ZOOM_RESET_DOMAIN_COMMAND);
            autoRangeDomain.addActionListener(this.chartPanel);
            autoRangeMenu.add(autoRangeDomain);
            JMenuItem autoRangeRange = new JMenuItem("Range_Axis");
            autoRangeRange.setActionCommand(ChartPanel.ZOOM_RESET_RANGE_COMMAND);
            autoRangeRange.addActionListener(this.chartPanel);
            autoRangeMenu.add(autoRangeRange);
            // A further separator sets the auto-range submenu apart from the two zoom submenus.
            result.addSeparator();
            result.add(autoRangeMenu);
        }

        return result;

    }
}
