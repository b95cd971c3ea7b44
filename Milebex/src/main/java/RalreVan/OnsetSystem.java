package RalreVan;

import Milebex.OWinFolders;
import Milebex.view.Brand;

import RalreVan.connect.OConnectPCRemote;
import RalreVan.connect.OConnectUSBHT;
import RalreVan.logger.OLogger;
import RalreVan.logger.oserial.OLoggerUF770;
import RalreVan.logger.usb.OLoggerUSB;

import com.quanora.devicecomm.usb.driver.USBDriverXface;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * The host system as the program sees it: which OS it runs on, where the log goes, and the
 * loggers attached to it. The loggers are the simulated devices of the stand-in communication
 * layer (stubs/): one USB logger, one RX3000 station on USB, and serial ports with a remote
 * logger on the last one. The device-facing methods hand on to those stand-ins.
 */
public class OnsetSystem
{
    private static Logger logger = Logger.getLogger(OnsetSystem.class);

    private final OLoggerUSB usbLogger;
    private final OLoggerUF770 rx3000Logger;
    private final ArrayList<String> commPorts = new ArrayList<String>();
    private final Map<String, OLogger> remoteLoggers = new HashMap<String, OLogger>();
    private final USBDriverXface driverInterface;

    /** Attaches the simulated devices. */
    public OnsetSystem()
    {
        long now = System.currentTimeMillis() / 1000;

        // USB logger: 600 samples, one a minute, up to now; USB device handle 1
        usbLogger = new OLoggerUSB(new ODevice("Simulated USB logger", "10200301", 1), now - 600 * 60, 60, 600);

        // RX3000 station: USB device handle 2, given USB address 5 by the host
        rx3000Logger = new OLoggerUF770(new ODevice("Simulated RX3000 station", "20400512", 2), new OConnectUSBHT((byte) 5));

        if (isWindoze()) {
            commPorts.addAll(Arrays.asList("COM1", "COM2", "COM3"));
        } else {
            commPorts.addAll(Arrays.asList("/dev/ttyS0", "/dev/ttyS1", "/dev/ttyUSB0"));
        }
        // remote station logger with ELF events on the last port: 300 samples, one every 5 minutes
        remoteLoggers.put(commPorts.get(commPorts.size() - 1),
                new OLogger(new ODevice("Simulated remote station logger", "30100077", 0), false, now - 300 * 300, 300, 300));

        driverInterface = new USBDriverXface(Arrays.asList(usbLogger.getDevice(), rx3000Logger.getDevice()));
    }

    ////// OS //////

    public static boolean isMacintosh()
    {
        return System.getProperty("os.name", "").startsWith("Mac");
    }

    public static boolean isWindoze()
    {
        return System.getProperty("os.name", "").startsWith("Windows");
    }

    public static boolean isLinux()
    {
        return System.getProperty("os.name", "").startsWith("Linux");
    }

    /**
     * Folder of the program's log files: on Windows beside the app properties (common application
     * data, company, product), on a Mac in the user's Library/Logs/product folder, elsewhere in the
     * program's data folder in the user's home. Brand must be loaded for the Windows and Mac forms.
     */
    public static String getLogFileFolderString()
    {
        if (isWindoze()) {
            return OWinFolders.getCommonAppDataFolder() + File.separator + Brand.COMPANY_NAME_FOLDER_SPACES
                    + File.separator + Brand.PRODUCT_NAME_FOLDER + File.separator + "logs";
        } else if (isMacintosh()) {
            return System.getProperty("user.home") + File.separator + "Library" + File.separator + "Logs"
                    + File.separator + Brand.PRODUCT_NAME_FOLDER;
        }
        return System.getProperty("user.home") + File.separator + ".onset_computer_corporation" + File.separator + "logs";
    }

    /** Writes msg to the program's log (logger RalreVan.OnsetSystem, level INFO). */
    public void writeLoggingMessage(String msg)
    {
        logger.info(msg);
    }

    ////// devices //////

    /** The attached USB logger, or null when none. */
    public OLoggerUSB getUSBLogger()
    {
        return usbLogger;
    }

    /** The attached RX3000 station, or null when none. */
    public OLoggerUF770 getRX3000Logger()
    {
        return rx3000Logger;
    }

    /**
     * Starts a forced offload of the attached USB logger that device names (same serial number).
     * False when no attached USB logger is that device, or a readout of it is already running.
     */
    public boolean forceOffloadUSBLogger(OMessenger messenger, ODevice device)
    {
        if (usbLogger == null || device == null
                || !usbLogger.getDevice().getSerialNumber().equals(device.getSerialNumber())) {
            writeLoggingMessage("Forced offload: no attached USB logger matches the device");
            return false;
        }
        return usbLogger.forceOffload(messenger);
    }

    /** Names of the serial ports (Strings). */
    public ArrayList getAllCommPorts()
    {
        return new ArrayList<String>(commPorts);
    }

    /** The logger on a serial port, or null when nothing is on it. Used by OConnectPCRemote. */
    public OLogger getRemoteLogger(String port)
    {
        return remoteLoggers.get(port);
    }

    /**
     * Asks the logger on an open connection to identify itself and makes its device record from
     * the answer ("serial number TAB description"). Null when nothing answers.
     */
    public ODevice getRemoteODevice(OConnectPCRemote connection, OResponseData response)
    {
        if (!connection.identify()) {
            return null;
        }
        String[] answer = new String(response.getData(), StandardCharsets.UTF_8).split("\t", 2);
        if (answer.length < 2) {
            return null;
        }
        return new ODevice(answer[1], answer[0], 0);
    }

    /** The USB driver holding the attached USB devices. */
    public USBDriverXface getDriverInterface()
    {
        return driverInterface;
    }
}
