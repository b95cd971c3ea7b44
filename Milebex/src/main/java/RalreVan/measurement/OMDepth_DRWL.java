package RalreVan.measurement;

import Graphing.ULGHelp;

import RalreVan.measurement.pressure.OMAbsPressure_DRWL;
import RalreVan.measurement.pressure.OMDiffPressure_Float;

/**
 *  Properties for the DRWL depth sensor
 *
 */

public class OMDepth_DRWL extends OMeasurement
{
    public OMDepth_DRWL()
    {
        initDefaults();
    }

    /**
     * Stores the three transfer functions as given. The default constructor leaves them null, so
     * only this form can run Xfer outside raw display mode.
     */
    public OMDepth_DRWL(OMTransfer_Function diffPressureFunction,
                        OMTransfer_Function absPressureFunction,
                        OMTransfer_Function auxiliaryFunction)
    {
	this.diffPressureFunction = diffPressureFunction;
	this.absPressureFunction = absPressureFunction;
	this.auxiliaryFunction = auxiliaryFunction;

	initDefaults();

    }

    private OMTransfer_Function diffPressureFunction = null;

    private OMTransfer_Function absPressureFunction = null;

    private OMTransfer_Function auxiliaryFunction = null;

    private void initDefaults()
    {
	m_strLongProp = olmessageBundle.getString("water.level");
	m_strProp = olmessageBundle.getString("water.level");
	// Slot 0 is meters and slot 1 is feet, here and in the pattern and rounding arrays below. The
	// unit indices set next refer to these slots.
	m_strAllPossibleUnits = new String[2];
	m_strAllPossibleUnits[0] = olmessageBundle.getString("meters");
	m_strAllPossibleUnits[1] = olmessageBundle.getString("feet");
	m_iCurrentUnitIndex = 0;
	m_iDefaultSIIndex = 0;
	m_iDefaultUSIndex = 1;
	m_strAllValuePatterns = new String[2];
	m_strAllValuePatterns[0] = "#,##0.000;-#,##0.000";
	m_strAllValuePatterns[1] = "#,##0.00;-#,##0.00";
	m_dblRoundingValues = new double[2];
	// meters, precision of 1mm:
	m_dblRoundingValues[0] = 0.001;
	// feet, precision of 0.01 feet (0.3048*0.01= .003048 meters): 	
	m_dblRoundingValues[1] = 0.01;	
    }

    // Transfer function for this measurement:
    //   deals with having two pressure sensors on the same channel.
    //   Entire calculation is:
    //       -1.0 * (diff pressure transfer * 1000.0 / 9810.0)
    @Override
    public double Xfer(int[] ADSampledValues)
    {
        // Raw mode returns the first sample unscaled and skips the pressure calculation.
        if (m_bDisplayRaw) {
            return (double)ADSampledValues[0];
        }

	// copy 2 values from ADSampledValues starting at index 1:
	int [] pressureSampledData = new int[2];
	// Needs at least three samples. Indices 1 and 2 feed the absolute pressure function, while the
	// diff function gets the whole array.
	pressureSampledData[0] = ADSampledValues[1];
	pressureSampledData[1] = ADSampledValues[2];
	
	// convert values to kPa.
	double diffKPa =((OMDiffPressure_Float)
			 diffPressureFunction).Xfer(ADSampledValues) * 1000.0;
	double absKPaDRWL = psiTokPa(((OMAbsPressure_DRWL)
			   absPressureFunction).Xfer(pressureSampledData) * 1000.0);

	// compute distance for depth sensor
	// specific gravity is hard coded to fresh water.
	double generic_depth = -1.0 * (diffKPa / 9810.0);

	// Example for generic_depth: a diff transfer result of 9.81 gives diffKPa 9810 and a depth of
	// -1.0.
        return ULGHelp.roundTo(generic_depth, getNumDecPlaces());
    }

    // psi to kPa
    public double psiTokPa(double psi){

	// 1 psi is 6.89475729316836 kPa, so 14.7 psi gives about 101.35 kPa.
	double kpa = psi * 6.89475729316836;  // convert psi to kpa
	
	return kpa;
    }

    // for units conversions
    @Override
    public double convertTo(double d, int measurementType)
    {
	// Converts only when the current unit differs from the requested type, rounding with the
	// target's step. 1 m asked as type 1 gives 3.28084 ft, rounded to 3.28. Any other pairing
	// returns d as is.
	if (m_iCurrentUnitIndex == 0) {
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
        // Reverse of convertTo: d is in measurementType and comes back in the current unit,
        // rounded with the step at getUnitIndex().
        if (measurementType == 1) {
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

    // basic depth sensors for now
    @Override
    public double[] getSensorWorkingRange()
    {
	double range[];
	// Bounds are given in meters as type 0, so with feet current they come back in feet. 30.48 m
	// is 100 ft, 76.2 m is 250 ft and 9.144 m is 30 ft. Any index but 1 or 2 gets the 30 ft range.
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

    /** Clone sharing the same transfer functions */
    @Override
    public Object clone(){
	// The copy shares these transfer function objects with this instance rather than holding
	// copies.
	OMDepth_DRWL omc = (OMDepth_DRWL)super.clone();
	
	omc.diffPressureFunction =  this.diffPressureFunction;
	omc.absPressureFunction = this.absPressureFunction;
	omc.auxiliaryFunction = this.auxiliaryFunction;

	return omc;
    }

}
