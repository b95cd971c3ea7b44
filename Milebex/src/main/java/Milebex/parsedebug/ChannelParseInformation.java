package Milebex.parsedebug;

import java.awt.Color;

/**
 * One channel parsed from a sample, as the sample data dialog shows it: the measurement, the
 * bits it took, its raw and converted values and the color its bits are shaded in.
 */
public class ChannelParseInformation {
    private String measurementClassName;
    private String measurementProperty;
    private String measurementUnits;
    private Color shadingColor;
    private int bitSize;
    private long rawValue;
    private double realValue;

    public ChannelParseInformation(String measurementClassName, String measurementProperty,
                                   String measurementUnits, Color shadingColor, int bitSize,
                                   long rawValue, double realValue) {
        this.measurementClassName = measurementClassName;
        this.measurementProperty = measurementProperty;
        this.measurementUnits = measurementUnits;
        this.shadingColor = shadingColor;
        this.bitSize = bitSize;
        this.rawValue = rawValue;
        this.realValue = realValue;
    }

    public String getMeasurementClassName() {
        return measurementClassName;
    }

    public String getMeasurementProperty() {
        return measurementProperty;
    }

    public String getMeasurementUnits() {
        return measurementUnits;
    }

    public Color getShadingColor() {
        return shadingColor;
    }

    public int getBitSize() {
        return bitSize;
    }

    public long getRawValue() {
        return rawValue;
    }

    public double getRealValue() {
        return realValue;
    }
}
