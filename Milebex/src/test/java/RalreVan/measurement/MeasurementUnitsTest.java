/*
 * Checks convertTo and convertFrom on several measurement classes, along with their rounding, raw
 * transfer through Xfer and working-range lookup. Each conversion takes a value and a unit index
 * and works relative to the current unit. Between assertions, state is switched by assigning the
 * public fields m_iCurrentUnitIndex, m_iWorkingRangeIndex and m_bDisplayRaw directly.
 */
package RalreVan.measurement;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import RalreVan.measurement.pressure.OMAbsPressure_DRWL;
import RalreVan.measurement.pressure.OMDiffPressure_Float;

import org.junit.Test;

/**
 * Unit conversions, rounding, the -888.88 marker and working ranges of the measurements.
 */
public class MeasurementUnitsTest {

    /**
     * A zero tolerance means every expected value must equal the rounded result exactly.
     */
    private static final double EXACT = 0.0;

    @Test
    public void grainsConvertBetweenGramsPerKilogramAndGrainsPerPound() {
        OMGrains grains = new OMGrains();
        assertEquals("gpp", grains.m_strAllPossibleUnits[1]);
        // 10 g/kg becomes 70 gpp, a factor of 7.
        assertEquals(70.0, grains.convertTo(10.0, 1), EXACT);
        // rounded to 0.001
        assertEquals(8.642, grains.convertTo(1.23456, 1), EXACT);
        // same unit: unchanged, unrounded
        assertEquals(1.23456, grains.convertTo(1.23456, 0), EXACT);
        assertEquals(10.0, grains.convertFrom(70.0, 1), EXACT);

        // With grains per pound current, index 0 is now the other direction: 70 becomes 10 and 10
        // becomes 70.
        grains.m_iCurrentUnitIndex = 1;
        assertEquals(10.0, grains.convertTo(70.0, 0), EXACT);
        assertEquals(70.0, grains.convertFrom(10.0, 0), EXACT);
        // Xfer uses only the first sample; the 99 plays no part.
        assertEquals(12.0, grains.Xfer(new int[] { 12, 99 }), EXACT);
    }

    @Test
    public void noResultMarkerPassesThroughUnconverted() {
        OMGrains grains = new OMGrains();
        // The marker comes back as is, not scaled to -6222.16 (-888.88 × 7).
        assertEquals(-888.88, grains.convertTo(-888.88, 1), EXACT);
        assertEquals(-888.88, grains.convertFrom(-888.88, 1), EXACT);
        OMEnergy energy = new OMEnergy(0.0, 500.0);
        assertEquals(-888.88, energy.convertTo(-888.88, 0), EXACT);
        assertEquals(-888.88, energy.convertFrom(-888.88, 0), EXACT);
    }

    @Test
    public void energyIsKilowattHoursRoundedWithItsWorkingRange() {
        OMEnergy energy = new OMEnergy(0.0, 500.0);
        assertEquals("kWh", energy.m_strAllPossibleUnits[0]);
        // Energy rounds to four decimals even when converting to its own unit, unlike grains:
        // 1.23456 becomes 1.2346.
        assertEquals(1.2346, energy.convertTo(1.23456, 0), EXACT);
        assertEquals(1.2346, energy.convertFrom(1.23456, 0), EXACT);
        assertEquals(7.0, energy.Xfer(new int[] { 7 }), EXACT);
        assertArrayEquals(new double[] { 0.0, 500.0 }, energy.getSensorWorkingRange(), EXACT);
    }

    @Test
    public void depthConvertsMetersAndFeetAndGivesRangeByIndex() {
        OMDepth_Otter otter = new OMDepth_Otter();
        // 2 m / 0.3048 = 6.5617 ft, rounded to 6.562; the reverse turns 1 ft into 0.3048 m,
        // rounded to 0.305.
        assertEquals(6.562, otter.convertTo(2.0, 1), EXACT);
        assertEquals(0.305, otter.convertFrom(1.0, 1), EXACT);
        otter.m_iWorkingRangeIndex = 1;
        // 30.48 is 100 × 0.3048.
        assertArrayEquals(new double[] { 0.0, 30.48 }, otter.getSensorWorkingRange(), EXACT);

        OMDepth_DRWL drwl = new OMDepth_DRWL();
        assertEquals("feet", drwl.m_strAllPossibleUnits[1]);
        // feet round to 0.01
        assertEquals(3.28, drwl.convertTo(1.0, 1), EXACT);
        drwl.m_iCurrentUnitIndex = 1;
        // Each working-range index selects its own pair, read here with feet as the current unit.
        assertArrayEquals(new double[] { 0.0, 30.0 }, drwl.getSensorWorkingRange(), EXACT);
        drwl.m_iWorkingRangeIndex = 1;
        assertArrayEquals(new double[] { 0.0, 100.0 }, drwl.getSensorWorkingRange(), EXACT);
        drwl.m_iWorkingRangeIndex = 2;
        assertArrayEquals(new double[] { 0.0, 250.0 }, drwl.getSensorWorkingRange(), EXACT);
    }

    @Test
    public void drwlDepthComesFromTheDifferentialPressure() {
        // Built from a differential and an absolute pressure measurement, with the third argument
        // null.
        OMDepth_DRWL drwl = new OMDepth_DRWL(new OMDiffPressure_Float(), new OMAbsPressure_DRWL(), null);
        // 9.81 kPa of differential pressure is one metre of fresh water, read as -1 m
        int[] samples = { Float.floatToIntBits(9.81f), 0x4165, 0x3333 };
        assertEquals(-1.0, drwl.Xfer(samples), EXACT);
        // the clone shares the transfer functions
        assertEquals(-1.0, ((OMDepth_DRWL) drwl.clone()).Xfer(samples), EXACT);

        drwl.m_bDisplayRaw = true;
        // In raw mode, the first sample's int value, the bit pattern of 9.81f, comes back as a
        // double instead of a depth.
        assertEquals((double) samples[0], drwl.Xfer(samples), EXACT);
    }
}
