package RalreVan.measurement;

import java.math.BigDecimal;
import java.util.ResourceBundle;

/**
 * Base of the measurement classes: the property names, the units a measurement can be shown in,
 * with a value pattern and a rounding step for each, and the sensor's working range. Subclasses
 * fill the fields in their constructors; slot i of m_strAllPossibleUnits, m_strAllValuePatterns
 * and m_dblRoundingValues describe the same unit.
 */
public abstract class OMeasurement implements Cloneable
{
    /**
     * Labels for the measurement classes (water.level, meters, feet, ...). Loaded once when the
     * class is initialised; a missing bundle makes class initialisation fail.
     */
    protected static ResourceBundle olmessageBundle = ResourceBundle.getBundle("Processors/Processors");

    protected String m_strLongProp;
    protected String m_strProp;

    protected String[] m_strAllPossibleUnits;
    protected String[] m_strAllValuePatterns;
    protected double[] m_dblRoundingValues;

    protected int m_iCurrentUnitIndex = 0;
    protected int m_iDefaultSIIndex = 0;
    protected int m_iDefaultUSIndex = 0;
    protected int m_iWorkingRangeIndex = 0;

    protected double m_dblMinWorkingReal;
    protected double m_dblMaxWorkingReal;

    /** When set, Xfer gives the raw sample instead of the scaled value. */
    protected boolean m_bDisplayRaw = false;

    /** Transfer function: turns the sampled values of a channel into a value in the current unit. */
    public abstract double Xfer(int[] ADSampledValues);

    /** Converts d from the current unit into unit measurementType. */
    public abstract double convertTo(double d, int measurementType);

    /** Converts d from unit measurementType into the current unit. */
    public abstract double convertFrom(double d, int measurementType);

    /** Min and max of the sensor's working range, in the current unit. */
    public double[] getSensorWorkingRange()
    {
        return new double[] { m_dblMinWorkingReal, m_dblMaxWorkingReal };
    }

    /** Short name of the measured property, as shown beside its values. */
    public String getProp()
    {
        return m_strProp;
    }

    /** Name of the unit that values are given in now. */
    public String getUnits()
    {
        return m_strAllPossibleUnits[getUnitIndex()];
    }

    public int getUnitIndex()
    {
        return m_iCurrentUnitIndex;
    }

    /**
     * Number of decimal places of the current unit, taken from its rounding step: 0.001 gives 3,
     * 0.01 gives 2, a step of 1 or more gives 0.
     */
    public int getNumDecPlaces()
    {
        int places = BigDecimal.valueOf(m_dblRoundingValues[getUnitIndex()]).stripTrailingZeros().scale();
        return Math.max(places, 0);
    }

    /** Field-by-field copy; arrays and shared objects are not duplicated. */
    @Override
    public Object clone()
    {
        try {
            return super.clone();
        }
        catch (CloneNotSupportedException e) {
            // cannot happen: this class implements Cloneable
            throw new InternalError(e);
        }
    }
}
