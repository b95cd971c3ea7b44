/*
 * Stand-in for the bridge between the desktop program and the RX3000 manager web application,
 * which is not part of this project. One shared instance holds the USB driver, the USB session of
 * the device the manager works on, and the application properties the manager reads.
 */
package com.quanora.devicecomm.usb.driver;

import RalreVan.ODevice;

import java.util.Properties;

public class HobowareBridge
{
    private static HobowareBridge instance = null;

    private USBDriverXface usbDriver = null;
    private UsbSessionParams sessionParams = null;
    private Properties appProperties = new Properties();

    private HobowareBridge()
    {
    }

    public static synchronized HobowareBridge getInstance()
    {
        if (instance == null) {
            instance = new HobowareBridge();
        }
        return instance;
    }

    public synchronized USBDriverXface getUsbDriver()
    {
        return usbDriver;
    }

    public synchronized void setUsbDriver(USBDriverXface driver)
    {
        usbDriver = driver;
    }

    /**
     * Opens a session on the device the parameters name, or ends the session when params is
     * null. The device must be attached to the driver under that handle with that serial number;
     * otherwise IllegalStateException, and the previous session stays.
     */
    public synchronized void setDeviceSessionParams(UsbSessionParams params)
    {
        if (params != null) {
            ODevice device = (usbDriver == null) ? null : usbDriver.findDevice(params.deviceHandle);
            if (device == null || !device.getSerialNumber().equals(params.serialNumber)) {
                throw new IllegalStateException("No device " + params.serialNumber + " with handle "
                        + params.deviceHandle + " on the USB driver");
            }
        }
        sessionParams = params;
    }

    /** The session the manager works on, or null when none. */
    public synchronized UsbSessionParams getDeviceSessionParams()
    {
        return sessionParams;
    }

    public synchronized void setAppProperties(Properties props)
    {
        appProperties = props;
    }

    /** Names the device of a USB session. */
    public static class UsbSessionParams
    {
        public String serialNumber;
        public int deviceHandle;
        /** The host's USB address of the device. */
        public int sessionId;
    }
}
