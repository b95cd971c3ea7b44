package Graphing;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number helpers for the measurement classes.
 */
public class ULGHelp
{
    /**
     * Rounds value to the nearest multiple of step, halves away from zero: roundTo(3.28084, 0.01)
     * gives 3.28. The arithmetic is decimal, so the result carries no binary noise. A step that is
     * not positive, or a value that is not finite, comes back unchanged.
     */
    public static double roundTo(double value, double step)
    {
        if (!(step > 0.0) || Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        BigDecimal bdStep = BigDecimal.valueOf(step);
        BigDecimal steps = BigDecimal.valueOf(value).divide(bdStep, 0, RoundingMode.HALF_UP);
        return steps.multiply(bdStep).doubleValue();
    }

    /**
     * Rounds value to numDecPlaces decimal places, halves away from zero: roundTo(-1.23456, 3)
     * gives -1.235. This is the form for a count of decimals (OMeasurement.getNumDecPlaces()), so
     * a count is never taken for a step.
     */
    public static double roundTo(double value, int numDecPlaces)
    {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return BigDecimal.valueOf(value).setScale(numDecPlaces, RoundingMode.HALF_UP).doubleValue();
    }
}
