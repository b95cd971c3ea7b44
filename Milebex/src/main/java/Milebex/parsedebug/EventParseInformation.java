package Milebex.parsedebug;

import java.awt.Color;

/**
 * One field parsed from an event, as the view event dialog shows it in its table and in the
 * shading of the event's bits.
 */
public class EventParseInformation {
    private int fieldNumber;
    private String description;
    private Color shadingColor;
    private int fieldBitSize;
    private long fieldData;
    private boolean hexDisplay;

    /**
     * @param standardLayout false for the fields of the ELF layout of 0x0E events; the table
     *                       shows both layouts alike, so it is not kept
     */
    public EventParseInformation(int fieldNumber, String description, Color shadingColor,
                                 int fieldBitSize, long fieldData, boolean standardLayout,
                                 boolean hexDisplay) {
        this.fieldNumber = fieldNumber;
        this.description = description;
        this.shadingColor = shadingColor;
        this.fieldBitSize = fieldBitSize;
        this.fieldData = fieldData;
        this.hexDisplay = hexDisplay;
    }

    public int getFieldNumber() {
        return fieldNumber;
    }

    public String getDescription() {
        return description;
    }

    public Color getShadingColor() {
        return shadingColor;
    }

    public int getFieldBitSize() {
        return fieldBitSize;
    }

    public long getFieldData() {
        return fieldData;
    }

    /**
     * Whether the value is shown in hex as well as in decimal.
     */
    public boolean includeHexDisplay() {
        return hexDisplay;
    }
}
