/*
 * Describes a water-level measurement in metres (unit index 0) or feet (index 1), whose value is
 * the first sampled integer. convertTo turns a value in the current unit into the unit chosen by
 * measurementType, and convertFrom does the reverse, each with rounding. getSensorWorkingRange
 * uses convertFrom to give fixed metric limits in the current unit.
 */
package RalreVan.measurement;

import Graphing.ULGHelp;

import java.util.ResourceBundle;

/** 
 *
 * measurement for Otter depth sensor
 * 
 */


public class OMDepth_Otter extends OMeasurement
{
    protected static ResourceBundle processorsBundle = ResourceBundle.getBundle("Processors/Processors");

    public OMDepth_Otter()
    {
	m_strLongProp = processorsBundle.getString("water.level");
        m_strProp = processorsBundle.getString("water.level");
        m_strAllPossibleUnits = new String[2];
        m_strAllPossibleUnits[0] = processorsBundle.getString("meters");
        m_strAllPossibleUnits[1] = processorsBundle.getString("feet");
        m_iCurrentUnitIndex = 0;
        m_iDefaultSIIndex = 0;
        m_iDefaultUSIndex = 1;
        m_strAllValuePatterns = new String[2];
        m_strAllValuePatterns[0] = "#,##0.000;-#,##0.000";
        m_strAllValuePatterns[1] = "#,##0.000;-#,##0.000";
        m_dblRoundingValues = new double[2];
	// meters, precision of 1mm:
        m_dblRoundingValues[0] = 0.001;
	// feet, precision of 0.001 feet (0.3048*0.001= .0003048 meters): 	
	m_dblRoundingValues[1] = 0.001;	
    }

    @Override
    public double Xfer(int[] ADSampledValues)  {

	// The first sample is returned unscaled and any further elements are ignored, so an empty
	// array throws ArrayIndexOutOfBoundsException.
	return (double)ADSampledValues[0];   
    }

    //  convert units
    // default is metric.
    @Override
    public double convertTo(double d, int measurementType)
    {
	if (m_iCurrentUnitIndex == 0) {
	    // Only a metres-to-feet request converts: for example, 1.0 m becomes 3.28084 ft, rounded
	    // to 0.001 as 3.281. Matching units, or any index other than 0 or 1, fall through and
	    // return d unchanged.
	    if (measurementType == 1)
                return ULGHelp.roundTo(convertToUS(d), m_dblRoundingValues[measurementType]);
	}
	else
	    if (m_iCurrentUnitIndex == 1) {
		if (measurementType == 0)
                    return ULGHelp.roundTo(convertToMetric(d), m_dblRoundingValues[measurementType]);
		}

        return d;
    }

    @Override
    public double convertFrom(double d, int measurementType)
    {
        if (measurementType == 1) {
            // A value given in feet is brought into metres here, the reverse of convertTo, and
            // rounding uses the step at getUnitIndex().
            if (m_iCurrentUnitIndex == 0)
                return ULGHelp.roundTo(convertToMetric(d), m_dblRoundingValues[getUnitIndex()]);
        } else {
            if (measurementType == 0) {
		if (m_iCurrentUnitIndex == 1)
                    return ULGHelp.roundTo(convertToUS(d), m_dblRoundingValues[getUnitIndex()]);
            }
        }
        return d;
    }

    // feet to meters conversion
    public double convertToMetric(double v)
    {
        return v * 0.3048;
    }

    // meters to feet conversion
    public double convertToUS(double v)
    {
        return v / 0.3048;
    }


    // basic range.
    @Override
    public double[] getSensorWorkingRange()
    {
	double range[];
	// Limits are held in metres and converted to the current unit, so in feet case 1 gives 0 to
	// 100.0 and the default gives 0 to 30.0 (9.144 / 0.3048). Any index other than 1 or 2 takes
	// the default.
	switch(m_iWorkingRangeIndex) {
	case 1:
            // 0-100 ft		
	    range = new double[2];
	    range[0] = convertFrom(0.0, 0);
	    range[1] = convertFrom(30.48, 0);
	    break;
            // 0-250 ft
	case 2:
	    range = new double[2];
	    range[0] = convertFrom(0.0, 0);
	    range[1] = convertFrom(76.2, 0);	    
	    break;
	default:
            // 0-30 ft
	    range = new double[2];
	    range[0] = convertFrom(0.0, 0);
	    range[1] = convertFrom(9.144, 0);	    
	    break;
	}

	return range;
    }

}
