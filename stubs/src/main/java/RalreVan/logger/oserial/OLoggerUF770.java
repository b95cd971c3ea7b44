/*
 * Stand-in for the RX3000 (UF770) station logger of the logger communication layer, which is not
 * part of this project: a simulated RX3000 on the host's USB, reached through an OConnectUSBHT.
 */
package RalreVan.logger.oserial;

import RalreVan.ODevice;
import RalreVan.connect.OConnectUSBHT;

public class OLoggerUF770
{
    private final ODevice device;
    private final OConnectUSBHT connect;
    /** Serial number as the logger object knows it; unset until copied from the device. */
    private String serialNumber = null;

    public OLoggerUF770(ODevice device, OConnectUSBHT connect)
    {
        this.device = device;
        this.connect = connect;
    }

    public ODevice getDevice()
    {
        return device;
    }

    public OConnectUSBHT getOConnect()
    {
        return connect;
    }

    public String getSerialNumber()
    {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber)
    {
        this.serialNumber = serialNumber;
    }
}
