/*
 * Stand-in for the event record of the logger communication layer, which is not part of this
 * project. parseEventIntoObject reads one event from a simulated logger's memory, in the layouts
 * ViewEventDialog shows:
 *   code (4 bits), then by code
 *   0x0E Phoenix: subcode (8), temporal length (4, in nibbles), temporal value, data length (4, in
 *        nibbles), data value; for subcodes 0x19, 0x1B, 0x1D and 0x1F an event flag may follow,
 *        and then an embedded event;
 *   0x0E ELF:     length (4, in nibbles, counting the subcode), subcode (8), data value
 *        (length - 2 nibbles);
 *   0x0F:         nothing;
 *   any other:    length (4, in nibbles), data value.
 */
package RalreVan;

import RalreVan.logger.usb.OLoggerUSB;

public class OEvent
{
    private int eventType = -1;
    private int eventSubcode = -1;
    private int temporalLength = 0;
    private int dataLength = 0;
    private long extEventData = 0;
    private boolean phoenixEvent = false;
    private int eventFlagMask = 0;
    private OEvent embeddedEvent = null;

    /**
     * Reads the event whose code starts at bitPos (just after its flag) and returns the bit
     * position just past it, embedded event included. The layout follows the logger: Phoenix or
     * ELF. Reading past the data throws IllegalArgumentException.
     */
    public int parseEventIntoObject(byte[] data, int bitPos, OLoggerUSB logger)
    {
        phoenixEvent = logger.isPhoenix();
        eventFlagMask = logger.getEventFlagMask();
        eventSubcode = -1;
        temporalLength = 0;
        dataLength = 0;
        extEventData = 0;
        embeddedEvent = null;

        int pos = bitPos;
        eventType = OSample.intGetXBits(data, pos, 4);
        pos += 4;

        switch (eventType) {
        case 0x0E:
            if (phoenixEvent) {
                eventSubcode = OSample.intGetXBits(data, pos, 8);
                pos += 8;
                temporalLength = OSample.intGetXBits(data, pos, 4);
                pos += 4;
                // the temporal value itself is shown by ViewEventDialog, not kept here
                pos += temporalLength << 2;
                pos = readData(data, pos);
                int flagSize = logger.getFlagSize();
                if ((eventSubcode == 0x19 || eventSubcode == 0x1B || eventSubcode == 0x1D || eventSubcode == 0x1F)
                        && pos + flagSize <= data.length * 8
                        && OSample.intGetXBits(data, pos, flagSize) == eventFlagMask) {
                    embeddedEvent = new OEvent();
                    pos = embeddedEvent.parseEventIntoObject(data, pos + flagSize, logger);
                }
            } else {
                int length = OSample.intGetXBits(data, pos, 4);
                pos += 4;
                eventSubcode = OSample.intGetXBits(data, pos, 8);
                pos += 8;
                if (length > 0) {
                    // the length counts the subcode's two nibbles
                    dataLength = length - 2;
                    extEventData = OSample.longGetXBits(data, pos, (byte) (dataLength << 2));
                    pos += dataLength << 2;
                }
            }
            break;
        case 0x0F:
            break;
        default:
            pos = readData(data, pos);
            break;
        }
        return pos;
    }

    /**
     * Reads a data length (4 bits, in nibbles) and the data value after it; returns the bit
     * position past them.
     */
    private int readData(byte[] data, int pos)
    {
        dataLength = OSample.intGetXBits(data, pos, 4);
        pos += 4;
        if (dataLength > 0) {
            extEventData = OSample.longGetXBits(data, pos, (byte) (dataLength << 2));
            pos += dataLength << 2;
        }
        return pos;
    }

    /** Name of the event, from its code and subcode. */
    public String getDescription()
    {
        switch (eventType) {
        case -1:
            return "Unparsed event";
        case 0x1:
            return "Logging started";
        case 0x3:
            return "Battery voltage";
        case 0x4:
            return "Logging stopped";
        case 0x0F:
            return "Host connected";
        case 0x0E:
            if (eventSubcode == 0x23) {
                return "Data event";
            }
            if (embeddedEvent != null) {
                return String.format("Extended event %02X h with %s", eventSubcode, embeddedEvent.getDescription().toLowerCase());
            }
            return String.format("Extended event %02X h", eventSubcode);
        default:
            return String.format("Event %X h", eventType);
        }
    }

    public boolean isPhoenixEvent()
    {
        return phoenixEvent;
    }

    /** Flag value that marks an event in the memory this event came from. */
    public int getEventFlagMask()
    {
        return eventFlagMask;
    }

    public int getEventType()
    {
        return eventType;
    }

    /** Subcode of a 0x0E event, -1 for other events. */
    public int getEventSubcode()
    {
        return eventSubcode;
    }

    /** Length of the temporal field, in nibbles. */
    public int getTemporalLength()
    {
        return temporalLength;
    }

    /** Length of the data field, in nibbles. */
    public int getDataLength()
    {
        return dataLength;
    }

    public long getExtEventData()
    {
        return extEventData;
    }
}
