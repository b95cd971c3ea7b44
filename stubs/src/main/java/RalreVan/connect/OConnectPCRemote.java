/*
 * Stand-in for the serial-port connection of the logger communication layer, which is not part of
 * this project. It opens one of the simulated serial ports OnsetSystem lists, at a baud rate, and
 * talks to whatever logger OnsetSystem has on that port: it asks it to identify itself and reads
 * memory blocks from it, with a transfer time that follows the baud rate (longer over a modem).
 * A port of a system can be open in only one connection at a time.
 */
package RalreVan.connect;

import RalreVan.OResponseData;
import RalreVan.OnsetSystem;
import RalreVan.logger.OLogger;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class OConnectPCRemote
{
    /** Ascending, for the binary search in open. */
    private static final int[] BAUD_RATES = { 1200, 2400, 4800, 9600, 19200, 38400, 57600, 115200 };
    /** Round trip a modem adds to every request. */
    private static final int MODEM_DELAY_MILLIS = 30;
    /** Simulated serial ports held open by some connection, for each system. */
    private static final Map<OnsetSystem, Set<String>> portsInUse = new WeakHashMap<OnsetSystem, Set<String>>();

    private final OResponseData response;
    private final OnsetSystem system;
    private final boolean modem;
    private String openPort = null;
    private int baud;
    private OLogger remoteLogger;

    /** port: the port this connection is for; open names it again. isModem: a modem is on the line. */
    public OConnectPCRemote(OResponseData response, OnsetSystem system, String port, boolean isModem)
    {
        this.response = response;
        this.system = system;
        this.modem = isModem;
    }

    /**
     * Opens the port. False when this connection is already open, the system has no such port,
     * the baud rate is not a standard one, or another connection holds the port.
     */
    public boolean open(String port, int baud)
    {
        if (openPort != null || port == null || !system.getAllCommPorts().contains(port)) {
            return false;
        }
        if (Arrays.binarySearch(BAUD_RATES, baud) < 0) {
            return false;
        }
        synchronized (portsInUse) {
            Set<String> inUse = portsInUse.get(system);
            if (inUse == null) {
                inUse = new HashSet<String>();
                portsInUse.put(system, inUse);
            }
            if (!inUse.add(port)) {
                return false;
            }
        }
        openPort = port;
        this.baud = baud;
        remoteLogger = system.getRemoteLogger(port);
        return true;
    }

    /** Frees the port; does nothing when it is not open. */
    public void close()
    {
        if (openPort != null) {
            synchronized (portsInUse) {
                portsInUse.get(system).remove(openPort);
            }
            openPort = null;
            remoteLogger = null;
        }
    }

    /**
     * Asks the line for a logger. When one answers, the response data holds its answer,
     * "serial number TAB description" in UTF-8, and the result is true.
     */
    public boolean identify()
    {
        if (openPort == null || remoteLogger == null || !transferWait(64)) {
            return false;
        }
        response.setData((remoteLogger.getDevice().getSerialNumber() + "\t"
                + remoteLogger.getDevice().getDescription()).getBytes(StandardCharsets.UTF_8));
        return true;
    }

    /**
     * Reads memory block blockNumber of the remote logger into the response data. False when the
     * port is not open, no logger is on it, the logger has no such block, the block fails its
     * checksum, or the wait is interrupted.
     */
    public boolean readBlock(int blockNumber)
    {
        OLogger logger = remoteLogger;
        if (openPort == null || logger == null || blockNumber < 0 || blockNumber >= logger.getNumBlocks()) {
            return false;
        }
        if (!transferWait(OLogger.BLOCK_SIZE)) {
            return false;
        }
        byte[] block = logger.readBlock(blockNumber);
        if (!OLogger.checksumOk(block)) {
            return false;
        }
        response.setData(block);
        return true;
    }

    /** Sleeps for the time nBytes take on the line (10 bits a byte), plus the modem's round trip. */
    private boolean transferWait(int nBytes)
    {
        long millis = (nBytes * 10L * 1000L) / baud + (modem ? MODEM_DELAY_MILLIS : 0);
        try {
            Thread.sleep(millis);
            return true;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
