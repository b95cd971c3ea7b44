package Milebex.piecharts;

import java.text.NumberFormat;
import java.util.Locale;

import org.jfree.chart.labels.PieToolTipGenerator;
import org.jfree.data.general.PieDataset;

/**
 * Tool tips for the pie sections: the section key, its value and its share of the total,
 * formatted for the given locale, e.g. "Two: 75 (75%)".
 */
public class PieChartToolTipGenerator implements PieToolTipGenerator {

    private NumberFormat numberFormat;
    private NumberFormat percentFormat;

    public PieChartToolTipGenerator(Locale locale) {
        numberFormat = NumberFormat.getNumberInstance(locale);
        percentFormat = NumberFormat.getPercentInstance(locale);
    }

    @Override
    public String generateToolTip(PieDataset dataset, Comparable key) {
        Number value = dataset.getValue(key);
        if (value == null) {
            return key.toString();
        }
        double total = 0.0;
        for (int i = 0; i < dataset.getItemCount(); i++) {
            Number n = dataset.getValue(i);
            if (n != null && n.doubleValue() > 0.0) {
                total += n.doubleValue();
            }
        }
        String percent = total > 0.0 ? percentFormat.format(value.doubleValue() / total) : "-";
        return key + ": " + numberFormat.format(value) + " (" + percent + ")";
    }
}
