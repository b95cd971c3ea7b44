/*
 * Stand-in for a logger of the logger communication layer, which is not part of this project.
 * A simulated logger: its device record, when it was launched, its logging interval and the
 * number of samples taken, and the memory those build. Readout copies the memory block by block
 * on a thread of its own, reporting through an OMessenger.
 *
 * Memory is a run of BLOCK_SIZE-byte blocks. Each block holds
 *   - a header of HEADER_BITS bits: block number (16), number of the first sample in the block
 *     (32), number of records in the block (8), reserved (8);
 *   - records, packed bit by bit, most significant bit first. Each record starts with a flag of
 *     FLAG_SIZE bits: FLAG_SAMPLE, then the channels (12, 16 and 12 bits: grains, energy, depth
 *     raw values); FLAG_EVENT, then an event in the form OEvent.parseEventIntoObject reads;
 *     FLAG_END (all zero) ends the block's records;
 *   - a 16-bit checksum (sum of the block's other bytes) in its last CHECKSUM_BYTES bytes.
 */
package RalreVan.logger;

import RalreVan.ODevice;
import RalreVan.OMessenger;
import RalreVan.measurement.OMDepth_Otter;
import RalreVan.measurement.OMEnergy;
import RalreVan.measurement.OMGrains;
import RalreVan.measurement.OMeasurement;

import java.io.ByteArrayOutputStream;

public class OLogger
{
    public static final int BLOCK_SIZE = 64;
    public static final int HEADER_BITS = 64;
    public static final int CHECKSUM_BYTES = 2;
    public static final int FLAG_SIZE = 2;
    public static final int FLAG_END = 0;
    public static final int FLAG_SAMPLE = 1;
    public static final int FLAG_EVENT = 2;

    private static final int DATA_END_BITS = (BLOCK_SIZE - CHECKSUM_BYTES) * 8;
    private static final int[] CHANNEL_BITS = { 12, 16, 12 };
    /** Simulated time to move one block from the logger to the host. */
    private static final int BLOCK_READ_MILLIS = 15;

    private final ODevice device;
    private final boolean phoenix;
    private final long launchSeconds;
    private final int intervalSeconds;
    private final int numSamples;
    private long stopSeconds = -1;
    private byte[] memory;
    private boolean readoutRunning = false;

    /**
     * phoenix: events use the Phoenix layout (0x0E events carry a subcode, a temporal field and a
     * data field, and may embed a data event) rather than the ELF layout (0x0E events carry a
     * length, a subcode and data).
     */
    public OLogger(ODevice device, boolean phoenix, long launchSeconds, int intervalSeconds, int numSamples)
    {
        this.device = device;
        this.phoenix = phoenix;
        this.launchSeconds = launchSeconds;
        this.intervalSeconds = intervalSeconds;
        this.numSamples = numSamples;
        memory = buildMemory();
    }

    public ODevice getDevice()
    {
        return device;
    }

    public boolean isPhoenix()
    {
        return phoenix;
    }

    /** When logging started, in seconds since 1970. */
    public long getLaunchSeconds()
    {
        return launchSeconds;
    }

    /** Seconds between samples. */
    public int getIntervalSeconds()
    {
        return intervalSeconds;
    }

    /** Bit size of each channel of a sample, in the order they follow the flag. */
    public int[] getChannelBits()
    {
        return CHANNEL_BITS.clone();
    }

    /**
     * The measurement of each channel, in the order of getChannelBits: grains, energy (a 16-bit
     * count) and depth (one value, so the single-sensor depth measurement).
     */
    public OMeasurement[] getChannelMeasurements()
    {
        return new OMeasurement[] { new OMGrains(), new OMEnergy(0, 0xFFFF), new OMDepth_Otter() };
    }

    /** Bit size of the flag in front of every record. */
    public int getFlagSize()
    {
        return FLAG_SIZE;
    }

    /** Flag value that marks an event. */
    public int getEventFlagMask()
    {
        return FLAG_EVENT;
    }

    /** The logger's memory as it is now (the array itself, not a copy). */
    public synchronized byte[] getMemory()
    {
        return memory;
    }

    public synchronized int getNumBlocks()
    {
        return memory.length / BLOCK_SIZE;
    }

    /** Copy of block n; IllegalArgumentException when the memory has no such block. */
    public synchronized byte[] readBlock(int n)
    {
        if (n < 0 || n >= getNumBlocks()) {
            throw new IllegalArgumentException("Block " + n + " is not in the memory of " + device.getSerialNumber()
                    + " (" + getNumBlocks() + " blocks)");
        }
        byte[] block = new byte[BLOCK_SIZE];
        System.arraycopy(memory, n * BLOCK_SIZE, block, 0, BLOCK_SIZE);
        return block;
    }

    /** True when the block's last two bytes hold the sum of its other bytes. */
    public static boolean checksumOk(byte[] block)
    {
        int stored = ((block[BLOCK_SIZE - CHECKSUM_BYTES] & 0xFF) << 8) | (block[BLOCK_SIZE - 1] & 0xFF);
        return stored == checksum(block);
    }

    /**
     * Starts a readout of the whole memory on a thread of its own and returns true, or returns
     * false when a readout of this logger is already running. Progress goes to m as 0..100; a
     * block whose checksum fails ends the readout with an error; m.setWorkerQuit() stops it after
     * the current block. stopLogger stops the logging, which writes a "Logging stopped" event.
     * unitsPreference (0 SI, 1 US) is the unit system the read values are reported in.
     */
    public boolean readoutLogger(OMessenger m, boolean stopLogger, int unitsPreference) throws Exception
    {
        return startReadout(m, stopLogger, unitsPreference, false);
    }

    /** forced: blocks that fail their checksum are counted and kept instead of ending the readout. */
    protected synchronized boolean startReadout(final OMessenger m, final boolean stopLogger,
                                                final int unitsPreference, final boolean forced)
    {
        if (readoutRunning) {
            return false;
        }
        readoutRunning = true;
        Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    offload(m, stopLogger, unitsPreference, forced);
                } finally {
                    synchronized (OLogger.this) {
                        readoutRunning = false;
                    }
                }
            }
        }, "Logger Readout " + device.getSerialNumber());
        t.setDaemon(true);
        t.start();
        return true;
    }

    private void offload(OMessenger m, boolean stopLogger, int unitsPreference, boolean forced)
    {
        if (stopLogger) {
            stopLogging();
        }
        int n = getNumBlocks();
        int records = 0;
        int badBlocks = 0;
        m.setProgress(0);
        m.setStatus("Reading " + n + " blocks from " + device.getDescription());
        for (int i = 0; i < n; i++) {
            if (m.isWorkerQuit()) {
                m.setStatus("Readout stopped after " + i + " of " + n + " blocks");
                return;
            }
            try {
                Thread.sleep(BLOCK_READ_MILLIS);
            } catch (InterruptedException e) {
                m.setStatus("Readout stopped after " + i + " of " + n + " blocks");
                return;
            }
            byte[] block = readBlock(i);
            if (!checksumOk(block)) {
                if (!forced) {
                    m.setError("Block " + i + " of logger " + device.getSerialNumber() + " failed its checksum");
                    m.setDone();
                    return;
                }
                badBlocks++;
            }
            records += block[6] & 0xFF;
            m.setProgress((i + 1) * 100 / n);
        }
        m.setStatus("Read " + n + " blocks, " + records + " records"
                + (badBlocks > 0 ? ", " + badBlocks + " damaged blocks" : "")
                + ", values in " + (unitsPreference == 1 ? "US" : "SI") + " units");
        m.setDone();
    }

    /** Ends the logging now; the memory gets a "Logging stopped" event. A second call does nothing. */
    private synchronized void stopLogging()
    {
        if (stopSeconds < 0) {
            stopSeconds = System.currentTimeMillis() / 1000;
            byte[] old = memory;
            memory = buildMemory();
            // the event goes after the last record: every block before the old last one stays
            // as it was, damage included
            int kept = Math.max(old.length - BLOCK_SIZE, 0);
            System.arraycopy(old, 0, memory, 0, kept);
        }
    }

    ////// building the memory from the logger's state //////

    private byte[] buildMemory()
    {
        MemoryBuilder b = new MemoryBuilder();
        // Logging started: code 1, 8 nibbles holding the launch time in seconds
        b.write(new Bits().add(FLAG_EVENT, FLAG_SIZE).add(0x1, 4).add(8, 4).add(launchSeconds, 32), false);
        // Host connected: code 0x0F, nothing follows
        b.write(new Bits().add(FLAG_EVENT, FLAG_SIZE).add(0xF, 4), false);
        for (int i = 0; i < numSamples; i++) {
            if (i > 0 && i % 100 == 0) {
                // Battery voltage: code 3, 3 nibbles of millivolts
                b.write(new Bits().add(FLAG_EVENT, FLAG_SIZE).add(0x3, 4).add(3, 4).add(3600 - i / 2, 12), false);
            }
            if (i % 250 == 125) {
                b.write(extendedEvent(i), false);
            }
            Bits sample = new Bits().add(FLAG_SAMPLE, FLAG_SIZE);
            long[] raw = sampleValues(i);
            for (int c = 0; c < CHANNEL_BITS.length; c++) {
                sample.add(raw[c], CHANNEL_BITS[c]);
            }
            b.write(sample, true);
        }
        if (stopSeconds >= 0) {
            // Logging stopped: code 4, 8 nibbles holding the stop time in seconds
            b.write(new Bits().add(FLAG_EVENT, FLAG_SIZE).add(0x4, 4).add(8, 4).add(stopSeconds, 32), false);
        }
        return b.finish();
    }

    /** Raw channel values of sample i: grains, a running energy count and a depth. */
    private long[] sampleValues(int i)
    {
        long grains = 60 + Math.round(25 * Math.sin(i / 12.0));
        long energy = (i * 37L) & 0xFFFF;
        long depth = 1200 + Math.round(300 * Math.sin(i / 40.0));
        return new long[] { grains, energy, depth };
    }

    /**
     * An extended (0x0E) event at sample i. Phoenix: subcode 0x19, the sample number as a 4-nibble
     * temporal value, channel 2 as a 2-nibble data value, then an embedded data event (subcode
     * 0x23) holding that channel's raw value. ELF: length 4, subcode 0x19, the channel number.
     */
    private Bits extendedEvent(int i)
    {
        Bits e = new Bits().add(FLAG_EVENT, FLAG_SIZE).add(0xE, 4);
        if (phoenix) {
            e.add(0x19, 8).add(4, 4).add(i & 0xFFFF, 16).add(2, 4).add(2, 8);
            e.add(FLAG_EVENT, FLAG_SIZE).add(0xE, 4).add(0x23, 8).add(4, 4).add(i & 0xFFFF, 16)
             .add(3, 4).add(sampleValues(i)[2], 12);
        } else {
            e.add(4, 4).add(0x19, 8).add(2, 8);
        }
        return e;
    }

    private static int checksum(byte[] block)
    {
        int sum = 0;
        for (int i = 0; i < BLOCK_SIZE - CHECKSUM_BYTES; i++) {
            sum += block[i] & 0xFF;
        }
        return sum & 0xFFFF;
    }

    /** Fields of one record, each a value and its bit width. */
    private static final class Bits
    {
        long[] values = new long[32];
        int[] widths = new int[32];
        int count = 0;
        int length = 0;

        Bits add(long value, int width)
        {
            values[count] = value;
            widths[count] = width;
            count++;
            length += width;
            return this;
        }
    }

    /** Packs records into blocks, closing a block when the next record does not fit. */
    private static final class MemoryBuilder
    {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] block = new byte[BLOCK_SIZE];
        int blockNumber = 0;
        int pos = HEADER_BITS;
        int records = 0;
        long firstSample = -1;
        long samplesWritten = 0;

        void write(Bits record, boolean isSample)
        {
            if (pos + record.length > DATA_END_BITS) {
                closeBlock();
            }
            if (firstSample < 0 && isSample) {
                firstSample = samplesWritten;
            }
            for (int f = 0; f < record.count; f++) {
                put(record.values[f], record.widths[f]);
            }
            records++;
            if (isSample) {
                samplesWritten++;
            }
        }

        byte[] finish()
        {
            if (records > 0) {
                closeBlock();
            }
            return out.toByteArray();
        }

        private void put(long value, int width)
        {
            for (int i = width - 1; i >= 0; i--) {
                if (((value >>> i) & 1) != 0) {
                    block[pos >> 3] |= (byte) (0x80 >> (pos & 7));
                }
                pos++;
            }
        }

        private void closeBlock()
        {
            // the space after the last record is zero, which reads as FLAG_END
            pos = 0;
            put(blockNumber, 16);
            put(firstSample < 0 ? samplesWritten : firstSample, 32);
            put(records, 8);
            int sum = checksum(block);
            block[BLOCK_SIZE - CHECKSUM_BYTES] = (byte) (sum >> 8);
            block[BLOCK_SIZE - 1] = (byte) sum;
            out.write(block, 0, BLOCK_SIZE);
            block = new byte[BLOCK_SIZE];
            blockNumber++;
            pos = HEADER_BITS;
            records = 0;
            firstSample = -1;
        }
    }
}
