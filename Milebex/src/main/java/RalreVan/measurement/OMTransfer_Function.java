package RalreVan.measurement;

/**
 * A sensor's transfer function on its own: turns a channel's sampled values into a physical
 * value. Measurements that combine several sensors on one channel (OMDepth_DRWL) hold one per
 * sensor.
 */
public abstract class OMTransfer_Function
{
    public abstract double Xfer(int[] ADSampledValues);
}
