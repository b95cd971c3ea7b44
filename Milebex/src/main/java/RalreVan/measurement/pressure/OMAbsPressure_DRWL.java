package RalreVan.measurement.pressure;

import RalreVan.measurement.OMTransfer_Function;

/**
 * Absolute pressure sensor of the DRWL depth logger. Its reading is a 32-bit IEEE float sent as
 * two 16-bit words, high word first (OMDepth_DRWL copies sample values 1 and 2 for it). The
 * result is in thousands of psi: OMDepth_DRWL multiplies it by 1000 and converts from psi to kPa.
 */
public class OMAbsPressure_DRWL extends OMTransfer_Function
{
    @Override
    public double Xfer(int[] ADSampledValues)
    {
        int bits = (ADSampledValues[0] << 16) | (ADSampledValues[1] & 0xFFFF);
        return (double) Float.intBitsToFloat(bits);
    }
}
