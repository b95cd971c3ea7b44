package Milebex.parsedebug;

import Milebex.MilebexFrame;

import RalreVan.OEvent;
import RalreVan.OSample;
import RalreVan.logger.OLogger;
import RalreVan.logger.usb.OLoggerUSB;
import RalreVan.measurement.OMeasurement;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Parse-debug walk of a USB logger's memory
 * <p>
 * Reads the memory block by block and record by record, as the parse of a readout does, and
 * shows one kind of parse-debug dialog on the way: each block header, or each sample or event
 * that the dialog's stop rule selects. OK goes on to the next one the stop rule selects; Cancel,
 * or closing the dialog, ends the walk. Each dialog is modal and holds the walk until it is
 * closed. Run the walk off the event thread, as the parse of a readout runs: there the dialogs
 * fill in their date fields without their caret listeners switching the chosen stop rule to
 * "date".
 */
public class ParseDebugWalk {
    public static final int SAMPLES = 0;
    public static final int EVENTS = 1;
    public static final int BLOCK_HEADERS = 2;

    /**
     * Shading of the channels' bits, in channel order
     */
    private static final Color[] channelColors = {Color.pink, Color.cyan, Color.yellow, Color.lightGray};

    private MilebexFrame frame;
    private OLoggerUSB logger;
    private SampleDataDialog sampleDialog;
    private ViewEventDialog eventDialog;

    public ParseDebugWalk(MilebexFrame frame, OLoggerUSB logger) {
        this.frame = frame;
        this.logger = logger;
    }

    /**
     * Walk the logger's memory, showing the dialog of one kind
     * <p>
     * A sample or event is timed at the sample slot it comes before: launch time plus the
     * number of samples before it times the logging interval.
     * <p>
     * @param kind SAMPLES, EVENTS or BLOCK_HEADERS
     */
    public void walk(int kind) {
        byte[] memory = logger.getMemory();
        int flagSize = logger.getFlagSize();
        int[] channelBits = logger.getChannelBits();
        OMeasurement[] measurements = logger.getChannelMeasurements();
        int sampleSize = 0;
        for (int bits : channelBits)
            sampleSize += bits;

        // One dialog serves the whole walk: a new one would reset the stop rule.
        if (kind == SAMPLES) {
            sampleDialog = new SampleDataDialog(frame);
        } else if (kind == EVENTS) {
            eventDialog = new ViewEventDialog(frame);
            eventDialog.setUpDialog(0, flagSize, logger);
        }
        int sampleNumber = 0;
        int eventNumber = 0;
        boolean going = true;
        try {
            for (int block = 0; going && block < memory.length / OLogger.BLOCK_SIZE; block++) {
                int start = block * OLogger.BLOCK_SIZE * 8;
                if (kind == BLOCK_HEADERS)
                    going = showBlockHeader(memory, block, start);
                int end = start + (OLogger.BLOCK_SIZE - OLogger.CHECKSUM_BYTES) * 8;
                int pos = start + OLogger.HEADER_BITS;
                while (going && pos + flagSize <= end) {
                    int flag = OSample.intGetXBits(memory, pos, flagSize);
                    Calendar time = Calendar.getInstance();
                    time.setTimeInMillis((logger.getLaunchSeconds()
                            + (long) sampleNumber * logger.getIntervalSeconds()) * 1000);
                    if (flag == OLogger.FLAG_SAMPLE) {
                        if (kind == SAMPLES && sampleDialog.shouldView(sampleNumber, time))
                            going = showSample(memory, pos + flagSize, sampleNumber, time, sampleSize,
                                    channelBits, measurements);
                        pos += flagSize + sampleSize;
                        sampleNumber++;
                    } else if (flag == logger.getEventFlagMask()) {
                        OEvent event = new OEvent();
                        int next = event.parseEventIntoObject(memory, pos + flagSize, logger);
                        if (kind == EVENTS && eventDialog.shouldView(eventNumber, time)) {
                            eventDialog.newEvent(eventNumber, time, pos, event, memory);
                            eventDialog.okClicked = false;
                            eventDialog.setVisible(true);
                            going = eventDialog.wasOKClicked();
                        }
                        pos = next;
                        eventNumber++;
                    } else {
                        // the end flag: the block holds no more records
                        break;
                    }
                }
            }
        } finally {
            if (sampleDialog != null)
                sampleDialog.dispose();
            if (eventDialog != null)
                eventDialog.dispose();
        }
    }

    /**
     * Show a sample with its channels' raw values and the real values their measurements give
     */
    private boolean showSample(byte[] memory, int bitOffset, int sampleNumber, Calendar time,
                               int sampleSize, int[] channelBits, OMeasurement[] measurements) {
        ArrayList channels = new ArrayList();
        int pos = bitOffset;
        for (int c = 0; c < channelBits.length; c++) {
            int raw = OSample.intGetXBits(memory, pos, channelBits[c]);
            pos += channelBits[c];
            OMeasurement m = measurements[c];
            channels.add(new ChannelParseInformation(m.getClass().getName(), m.getProp(), m.getUnits(),
                    channelColors[c % channelColors.length], channelBits[c], raw, m.Xfer(new int[]{raw})));
        }
        sampleDialog.setUpDialog(0, bitString(memory, bitOffset, sampleSize), time, bitOffset,
                sampleNumber, sampleSize, channelBits.length);
        sampleDialog.addChannelInformation(channels);
        sampleDialog.okClicked = false;
        sampleDialog.setVisible(true);
        return sampleDialog.wasOKClicked();
    }

    private boolean showBlockHeader(byte[] memory, int block, int start) {
        BlockEventHeaderDialog dialog = new BlockEventHeaderDialog(frame);
        // the header starts with the 16-bit block number
        dialog.setUpDialog(block * OLogger.BLOCK_SIZE, OSample.intGetXBits(memory, start, 16),
                bitString(memory, start, OLogger.HEADER_BITS));
        dialog.setVisible(true);
        dialog.dispose();
        return dialog.wasOKClicked();
    }

    /**
     * The bits as '1' and '0' characters, leading zeros included
     */
    private static String bitString(byte[] memory, int bitOffset, int nBits) {
        StringBuilder bits = new StringBuilder(OSample.bigGetXBits(memory, bitOffset, nBits).toString(2));
        while (bits.length() < nBits)
            bits.insert(0, '0');
        return bits.toString();
    }
}
