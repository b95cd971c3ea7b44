/*
 * Describes a moisture measurement in grams per kilogram or grains per pound, related by a factor
 * of 7, whose value is the first sampled integer. convertTo and convertFrom move values between
 * the current unit and the one chosen by measurementType, rounding to 0.001. Both pass the -888.88
 * marker through untouched, so "no result" never gets scaled.
 */
package RalreVan.measurement;

import Graphing.ULGHelp;

import java.util.ResourceBundle;

public class OMGrains extends OMeasurement
{
    protected static ResourceBundle processorsBundle = ResourceBundle.getBundle("Processors/Processors");

    public OMGrains()
    {
	m_strLongProp = processorsBundle.getString("grains");
        m_strProp = processorsBundle.getString("grains");
        m_strAllPossibleUnits = new String[2];
        m_strAllPossibleUnits[0] = processorsBundle.getString("g.kg");
        m_strAllPossibleUnits[1] = processorsBundle.getString("gpp");
        m_iCurrentUnitIndex = 0;
        m_iDefaultSIIndex = 0;
        m_iDefaultUSIndex = 1;

        m_strAllValuePatterns = new String[2];
        m_strAllValuePatterns[0] = "#,##0.000;-#,##0.000";
        m_strAllValuePatterns[1] = "#,##0.000;-#,##0.000";
        m_dblRoundingValues = new double[2];
        m_dblRoundingValues[0] = 0.001;
        m_dblRoundingValues[1] = 0.001;

	// wide working range for grains
	m_dblMinWorkingReal = 0;
	// The range is set here as plain numbers, with no unit conversion applied to it.
	m_dblMaxWorkingReal = 1000;
    }

    @Override
    public double Xfer(int[] ADSampledValues)
    { 
	return (double)ADSampledValues[0]; 
    }

    @Override
    public double convertTo(double d, int measurementType)
    {
	// -888.88 marks "no result" and is passed through unchanged
	if (d == -888.88) {
	   return d;
	}	
	if (m_iCurrentUnitIndex == 0) {
	    // With g/kg current, a request for grains per pound multiplies by 7, so 2.0 g/kg becomes
	    // 14.0. All other pairs return d unchanged.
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

	// g/kg to grains per pound
    public double convertToUS(double v)
    {
        return v*7.0;
    }

	// grains per pound to g/kg
    public double convertToMetric(double v)
    {
        return v/7.0;
    }

    @Override
    public double convertFrom(double d, int measurementType)
    {
	if (d == -888.88) {
	   return d;
	}
        if (measurementType == 1) {
            // A value given in grains per pound is divided by 7 into g/kg, so 14.0 becomes 2.0.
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

}
