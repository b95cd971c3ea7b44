/*
 * Stand-in for the host's USB driver interface, which is not part of this project: the simulated
 * USB bus, that is, the devices OnsetSystem has attached, found by their device handle.
 */
package com.quanora.devicecomm.usb.driver;

import RalreVan.ODevice;

import java.util.ArrayList;
import java.util.List;

public class USBDriverXface
{
    private final List<ODevice> devices;

    public USBDriverXface(List<ODevice> attachedDevices)
    {
        devices = new ArrayList<ODevice>(attachedDevices);
    }

    /** The attached device with this handle, or null. */
    public ODevice findDevice(int deviceHandle)
    {
        for (ODevice d : devices) {
            if (d.getDeviceHandle() == deviceHandle) {
                return d;
            }
        }
        return null;
    }
}
