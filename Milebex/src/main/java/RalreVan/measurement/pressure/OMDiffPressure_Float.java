package RalreVan.measurement.pressure;

import RalreVan.measurement.OMTransfer_Function;

/**
 * Differential pressure sensor that reports its reading as a 32-bit IEEE float, in kPa. The first
 * sampled value holds the float's bits; OMDepth_DRWL passes the whole channel and scales the
 * result by 1000 to Pa (a reading of 9.81 kPa is one metre of fresh water).
 */
public class OMDiffPressure_Float extends OMTransfer_Function
{
    @Override
    public double Xfer(int[] ADSampledValues)
    {
        return (double) Float.intBitsToFloat(ADSampledValues[0]);
    }
}
