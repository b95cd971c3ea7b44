/*
 * Stand-in for the USB connection of the logger communication layer (the host-transfer link to an
 * RX3000 station), which is not part of this project. Its wrapper holds the USB address the host
 * gave the device; -1 means no session.
 */
package RalreVan.connect;

public class OConnectUSBHT
{
    private final HTWrapper wrapper;

    /** hostDeviceAddress: the address the simulated USB bus gave the device. */
    public OConnectUSBHT(byte hostDeviceAddress)
    {
        wrapper = new HTWrapper(hostDeviceAddress);
    }

    public HTWrapper getHTWrapper()
    {
        return wrapper;
    }

    /** The host-transfer wrapper of the connection. */
    public static class HTWrapper
    {
        private byte hostDeviceAddress;

        HTWrapper(byte hostDeviceAddress)
        {
            this.hostDeviceAddress = hostDeviceAddress;
        }

        public synchronized byte getHostDeviceAddress()
        {
            return hostDeviceAddress;
        }

        public synchronized void setHostDeviceAddress(byte address)
        {
            hostDeviceAddress = address;
        }
    }
}
