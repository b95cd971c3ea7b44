package RalreVan.measurement;

import Graphing.ULGHelp;

import java.util.ResourceBundle;

/**
 *  Properties for energy sensor
 *
 */

public class OMEnergy extends OMeasurement
{
    protected static ResourceBundle processorsBundle = ResourceBundle.getBundle("Processors/Processors");

    /**
     * Leaves labels, units, patterns, rounding and working range unset. Only the two-argument form
     * fills them.
     */
    public OMEnergy()
    {
    }

    public OMEnergy(double dblMainEnergyCalculationRangeMin, double dblMainEnergyCalculationRangeMax)
    {
	m_strLongProp = processorsBundle.getString("energy");
	m_strProp = processorsBundle.getString("energy");
	// There is only one unit slot, so both default unit indices point at kWh.
	m_strAllPossibleUnits = new String[1];
	m_strAllPossibleUnits[0] = processorsBundle.getString("kwh");
	m_iCurrentUnitIndex = 0;
	m_iDefaultSIIndex = 0;
	m_iDefaultUSIndex = 0;
	m_strAllValuePatterns = new String[1];
	m_strAllValuePatterns[0] = "#,##0.0000;-#,##0.0000";
	m_dblRoundingValues = new double[1];
	// kWh, precision of 0.1 Wh:
	m_dblRoundingValues[0] = .0001;

	// Initialize min and max 
	m_dblMinWorkingReal = dblMainEnergyCalculationRangeMin;
	m_dblMaxWorkingReal = dblMainEnergyCalculationRangeMax;

    }
    
    @Override
    public double Xfer(int[] ADSampledValues)
    {
	// The first sample is returned unscaled.
	return (double)ADSampledValues[0];

    }


    @Override
    public double convertTo(double d, int measurementType)
    { 
	// -888.88 marks "no result" and is passed through unchanged
	if (d == -888.88) {
	   return d;
	}
	// watt hours is the base for the calculation.
	switch (m_iCurrentUnitIndex) {
	    // Wh
	 case 0:
	
	     break;

	    // to convert from WH
	case 1:
	    // WhToKWh(1500) gives 1.5, and KWhToWh(1.5) gives 1500.
	    d = WhToKWh(d);
	    break;

	// Unit indices other than 0 and 1 return d unrounded.
	default: 
	    return d;
	}

	switch (measurementType) {
	    // Wh
	case 0:
	    return ULGHelp.roundTo(d, m_dblRoundingValues[measurementType]);
 
	    // KWh
	case 1:
	    return ULGHelp.roundTo(KWhToWh(d), m_dblRoundingValues[measurementType]);
	default: 
	    return d;
	}

    }

    @Override
    public double convertFrom(double d, int measurementType)
    { 
	// The sentinel is matched with ==, so only exactly -888.88 skips conversion and rounding.
	if (d == -888.88) {
	   return d;
	}	   

	// Wh is the base for the calculation.
	switch (measurementType) {
	    // Wh
	case 0:
	    break;

	    // to convert from WH
	case 1:
	    d = WhToKWh(d);
	    break;

	default: 
	    return d;
	}

	switch (m_iCurrentUnitIndex) {
	    // Wh
	case 0:
	    return ULGHelp.roundTo(d, m_dblRoundingValues[measurementType]);
 
	    // KWh
	case 1:
	    return ULGHelp.roundTo(KWhToWh(d), m_dblRoundingValues[measurementType]);
	default: 
	    return d;
	}

    }

    // Watt hour to KWatt hours conversion
    public double WhToKWh(double v)
    {
        return v * .001;
    }

    // KWatt hour to Watt hours conversion
    public double KWhToWh(double v)
    {
        return v * 1000;
    }

}
