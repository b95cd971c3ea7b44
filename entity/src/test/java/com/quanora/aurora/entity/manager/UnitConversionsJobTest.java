/*
 * Checks how unit conversion rows reach a device sensor and the conversion facades, using one
 * measurement type, four units and two products that setUpDatabase inserts once. Unit l/s (4401)
 * is the SI default unit of product FLOWA and owns the conversions and coefficients under test.
 * gpm, x and y give the cases with one, three and no active conversion of their own. The first
 * test drives DeviceSensors through a Sensors object that is never saved; the other tests call the
 * facades directly.
 */
package com.quanora.aurora.entity.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.quanora.aurora.entity.DeviceSensors;
import com.quanora.aurora.entity.Sensors;
import com.quanora.aurora.entity.UnitOfMeasures;

import java.util.List;

import javax.persistence.NoResultException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Unit conversions: the coefficients of a product and measurement type from the native join, and
 * the precision multipliers of a unit.
 */
public class UnitConversionsJobTest {

	/**
	 * Conversion 4403 and coefficient 4405 are inactive, so the tests can show they are skipped.
	 * Conversion 4401 (l/s to gpm) keeps four active coefficients, two with to_si 1 and two with
	 * 0.
	 */
	@BeforeClass
	public static void setUpDatabase() throws Exception {
		TestDatabase.prepare();
		TestDatabase.exec("INSERT INTO measurement_types (id, measurement_type, measurement_type_short, is_active) VALUES (4401, 'Test Flow', 'F', 1)",
				"INSERT INTO unit_of_measures (id, unit_of_measure, measurement_type_id, is_si, is_default, is_active) VALUES "
						+ "(4401, 'l/s', 4401, 1, 1, 1), (4402, 'gpm', 4401, 0, 0, 1), (4403, 'x', 4401, 0, 0, 1), (4404, 'y', 4401, 0, 0, 1)",
				"INSERT INTO products (id, product, product_code, interval_value, version_number, memory, manufacturer, has_serial, has_usb, sort_order, is_active, is_totalizable) "
						+ "VALUES (4401, 'Flow Sensor', 'FLOWA', 0, '1', 0, 'Maker', 0, 0, 0, 1, 0), (4402, 'Flow Sensor 2', 'FLOWB', 0, '1', 0, 'Maker', 0, 0, 0, 1, 0)",
				"INSERT INTO product_measures (product_id, measurement_type_id, unit_of_measure_id, is_active) VALUES (4401, 4401, 4401, 1), (4402, 4401, 4402, 1)",
				"INSERT INTO unit_conversions (id, unit_of_measure_id, into_id, precision_multiplier, is_active) VALUES "
						+ "(4401, 4401, 4402, 10, 1), (4402, 4401, 4403, 100, 1), (4403, 4401, 4404, 1000, 0), "
						+ "(4404, 4402, 4401, 1, 1), (4405, 4403, 4401, 1, 1), (4406, 4403, 4402, 1, 1), (4407, 4403, 4404, 1, 1)",
				"INSERT INTO unit_conversion_coefficients (id, unit_conversion_id, polynomial_coefficient, power_term, to_si, is_active) VALUES "
						+ "(4401, 4401, 0.5, 0, 0, 1), (4402, 4401, 2.0, 1, 1, 1), (4403, 4401, 3.0, 0, 1, 1), (4404, 4401, -1.5, 1, 0, 1), (4405, 4401, 9.0, 2, 1, 0), "
						+ "(4406, 4404, 1.0, 1, 1, 1)");
	}

	@Test
	public void deviceSensorGetsTheCoefficientsAndPrecisionMultipliersOfItsUnit() throws Exception {
		Sensors sensor = new Sensors(null, "FLOW-1", (short) 0, (short) 1);
		sensor.setProductId(new ProductsFacade().findById(4401));
		sensor.setMeasurementTypeId(new MeasurementTypesFacade().findById(4401));
		DeviceSensors deviceSensor = new DeviceSensors();
		deviceSensor.setSensorId(sensor);
		// The sensor carries product 4401 and measurement type 4401. The values expected below are
		// those of l/s, the unit product 4401 measures in.
		deviceSensor.populateConversionCoefficients();
		deviceSensor.populatePrecisionMultipliers();

		List<?> coefficients = deviceSensor.getConversionCoefficients();
		// Ordered by to_si, then power term, both descending; the inactive coefficient is left out.
		assertArrayEquals(new double[] {2.0, 3.0}, (double[]) coefficients.get(0), 0);
		// The second pair holds the to_si 0 rows: power 1 gives -1.5 and power 0 gives 0.5. The
		// 9.0 at power 2 would have led the first pair had it been active.
		assertArrayEquals(new double[] {-1.5, 0.5}, (double[]) coefficients.get(1), 0);
		// The two active conversions of the SI unit l/s, handed back swapped.
		assertArrayEquals(new int[] {100, 10}, deviceSensor.getPrecisionMultipliers());

		// find takes a source unit and a target unit id: l/s to gpm is conversion 4401.
		UnitOfMeasures litres = new UnitOfMeasuresFacade().findActiveByMeasurementIdByUnitOfMeasure(4401, "l/s");
		assertEquals(Integer.valueOf(4401), new UnitConversionsFacade().find(litres, 4402).getId());
		assertEquals(Integer.valueOf(4404), new UnitConversionsFacade().findById(4404).getId());
		assertEquals(Integer.valueOf(4402), new UnitConversionCoefficientsFacade().findById(4402).getId());
	}

	@Test
	public void otherThanFourCoefficientsGiveNull() {
		// FLOWB's unit gpm owns only conversion 4404 with a single coefficient, and an unknown
		// type matches nothing. Neither makes four coefficients, so both calls give null.
		assertNull(new UnitConversionCoefficientsFacade().getConversionCoefficients("FLOWB", "Test Flow"));
		assertNull(new UnitConversionCoefficientsFacade().getConversionCoefficients("FLOWA", "No such type"));
	}

	@Test
	public void precisionMultipliersOfOneUnitConversionMoreThanTwoOrNone() {
		// gpm owns the single active conversion 4404, so one multiplier comes back.
		assertArrayEquals(new int[] {1}, new UnitConversionsFacade().getPrecisionMultipliers(4402));
		// A third active row is left out of the two slots.
		assertArrayEquals(new int[] {1, 1}, new UnitConversionsFacade().getPrecisionMultipliers(4403));
		try {
			// Unit y is only ever a conversion target and owns no active conversion, so the facade
			// must throw rather than return an empty array.
			new UnitConversionsFacade().getPrecisionMultipliers(4404);
			fail("a unit with no active conversion");
		} catch (NoResultException expected) {
		}
	}

	@Test
	public void missingConversionIsPassedOnAsNoResult() {
		UnitOfMeasures litres = new UnitOfMeasuresFacade().findActiveByMeasurementIdByUnitOfMeasure(4401, "l/s");
		try {
			// There is no conversion from l/s into itself.
			new UnitConversionsFacade().find(litres, 4401);
			fail();
		} catch (NoResultException expected) {
		}
		try {
			// No coefficient has id 4499.
			new UnitConversionCoefficientsFacade().findById(4499);
			fail();
		} catch (NoResultException expected) {
		}
	}
}
