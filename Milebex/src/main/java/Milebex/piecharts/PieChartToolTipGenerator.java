package Milebex.piecharts;

import java.util.Locale;

import org.jfree.chart.labels.StandardPieToolTipGenerator;

/**
 * Tool tips for the pie sections: the section key, its value and its share of the total,
 * formatted for the given locale, e.g. "Two: 75 (75%)".
 */
public class PieChartToolTipGenerator extends StandardPieToolTipGenerator {

    public PieChartToolTipGenerator(Locale locale) {
        super("{0}: {1} ({2})", locale);
    }
}
