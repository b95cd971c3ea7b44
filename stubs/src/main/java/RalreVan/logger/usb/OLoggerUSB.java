/*
 * Stand-in for the USB logger of the logger communication layer, which is not part of this
 * project: a simulated logger on the host's USB, with the memory described in OLogger and events
 * in the Phoenix layout.
 */
package RalreVan.logger.usb;

import RalreVan.ODevice;
import RalreVan.OMessenger;
import RalreVan.logger.OLogger;

public class OLoggerUSB extends OLogger
{
    public OLoggerUSB(ODevice device, long launchSeconds, int intervalSeconds, int numSamples)
    {
        super(device, true, launchSeconds, intervalSeconds, numSamples);
    }

    /**
     * Forced offload: stops the logging and reads the whole memory even where blocks fail their
     * checksum (they are counted in the final status). Returns false when a readout is already
     * running.
     */
    public boolean forceOffload(OMessenger m)
    {
        return startReadout(m, true, 0, true);
    }
}
