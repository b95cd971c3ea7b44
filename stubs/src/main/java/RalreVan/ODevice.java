/*
 * Stand-in for the device record of the logger communication layer, which is not part of this
 * project: one attached logger (USB, serial or RX3000) as the host sees it.
 */
package RalreVan;

public class ODevice
{
    private final String description;
    private final String serialNumber;
    private final int deviceHandle;

    /** deviceHandle: the number the simulated USB driver knows the device by (0 when not on USB). */
    public ODevice(String description, String serialNumber, int deviceHandle)
    {
        this.description = description;
        this.serialNumber = serialNumber;
        this.deviceHandle = deviceHandle;
    }

    public String getDescription()
    {
        return description;
    }

    public String getSerialNumber()
    {
        return serialNumber;
    }

    public int getDeviceHandle()
    {
        return deviceHandle;
    }
}
