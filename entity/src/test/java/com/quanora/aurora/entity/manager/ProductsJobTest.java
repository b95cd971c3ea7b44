/*
 * Checks product, measure and unit lookups against a schema seeded once per class: a device
 * category and family, plus measurement types and units in two table pairs, measurement_types with
 * unit_of_measures and measurement_type with unit_of_measure, each read by its own facade. Tests
 * add their own products by facade or by SQL. They check which lookups throw NoResultException,
 * which return null, and which filter on is_active.
 */
package com.quanora.aurora.entity.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quanora.aurora.entity.ProductMeasures;
import com.quanora.aurora.entity.Products;

import java.util.HashMap;
import java.util.List;

import javax.persistence.NoResultException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Products, measurement types and units: products found by code and hex, new generic sensor
 * types and their measures, and the unit lookups.
 */
public class ProductsJobTest {

	/**
	 * psi (4302) is seeded inactive in both unit tables, and the time type has two active units
	 * with s as the default, so the lookups can tell active and default units apart. INSERT IGNORE
	 * skips family 8 if that id is already present, instead of failing on the duplicate key.
	 */
	@BeforeClass
	public static void setUpDatabase() throws Exception {
		TestDatabase.prepare();
		// ProductsFacade.addNewGenericSensorType files every new sensor under device family 8.
		TestDatabase.exec("INSERT INTO device_categories (id, device_category) VALUES (4301, 'Sensor')",
				"INSERT IGNORE INTO device_families (id, device_family, device_category_id) VALUES (8, 'Analog Input Sensors', 4301)",
				"INSERT INTO measurement_types (id, measurement_type, measurement_type_short, is_active) VALUES (4301, 'Gauge Pressure', 'P', 1), (4302, 'Time', 't', 1)",
				"INSERT INTO unit_of_measures (id, unit_of_measure, measurement_type_id, is_si, is_default, is_active) VALUES "
						+ "(4301, 'kPa', 4301, 1, 1, 1), (4302, 'psi', 4301, 0, 0, 0), (4303, 's', 4302, 1, 1, 1), (4304, 'min', 4302, 1, 0, 1)",
				"INSERT INTO measurement_type (id, measurement_type, measurement_type_short, is_active, is_user_defined, sort_order) VALUES (4301, 'Gauge Pressure', 'P', 1, 0, 1)",
				"INSERT INTO unit_of_measure (id, unit_of_measure, measurement_type_id, is_si, is_default, is_active) VALUES (4301, 'kPa', 4301, 1, 1, 1), (4302, 'psi', 4301, 0, 0, 0)");
	}

	@Test
	public void genericSensorProductGetsMeasuresAndUnitsAreFound() throws Exception {
		ProductsFacade products = new ProductsFacade();
		// The test expects the new product to be found under SGAUGE, the code before the hyphen,
		// and filed under family 8.
		Products product = products.addNewGenericSensorType("SGAUGE-M001", "Pressure Sensor", 0f, 100f);
		assertEquals(product.getId(), products.findByProductCode("SGAUGE").getId());
		assertEquals(Integer.valueOf(8), product.getDeviceFamilyId().getId());
		// The hex type is set and saved before findByHex is expected to find the product by it.
		product.setSensorHexType("4A");
		products.save(product);
		assertEquals(product.getId(), products.findByHex("4A").getId());
		assertTrue(products.findAnalogSensorProducts().contains(product));

		ProductMeasuresFacade measures = new ProductMeasuresFacade();
		// Range 0 to 100 and 12 feed the 2^12 precision worked out in the comment below.
		List<ProductMeasures> added = measures.addNewMeasurementTypeForSensor("SGAUGE-M001", "Gauge Pressure", 0f, 100f, (byte) 12);
		// One measure per active unit of the type: only kPa; 100 / 2^12 = 0.024 gives precision 2.
		assertEquals(1, added.size());
		assertEquals(Integer.valueOf(2), added.get(0).getBasePrecision());
		assertTrue(added.get(0).isSi());
		assertTrue(added.get(0).isDefaultValue());
		assertEquals(1, measures.findByProductId(product).size());

		// Unit 4302, psi, is inactive, so it is absent from the active map while 4301 is present.
		HashMap<Integer, ?> active = new UnitOfMeasuresFacade().findAllActive();
		assertTrue(active.containsKey(4301));
		assertFalse(active.containsKey(4302));
		// Of the two active time units, only s (4303) is flagged as the default.
		assertEquals(Integer.valueOf(4303), new UnitOfMeasuresFacade().findDefaultUnitOfMeasureForTime().getId());
		assertEquals(Integer.valueOf(4301), new UnitOfMeasuresFacade().findByMeasurementType(4301, 1, 1, 1).getId());
		// The same name is looked up in both measurement type tables, and each holds it under id
		// 4301.
		assertEquals(4301, new MeasurementTypesFacade().getMeasurementTypeId("Gauge Pressure"));
		assertEquals(Integer.valueOf(4301), new MeasurementTypeFacade().findByMeasurementType("Gauge Pressure").getId());
		HashMap<Integer, ?> activeDup = new UnitOfMeasureFacade().findAllActive();
		assertTrue(activeDup.containsKey(4301));
		assertFalse(activeDup.containsKey(4302));
	}

	@Test
	public void missingRowsArePassedOnAsNoResultAndFailuresHandled() throws Exception {
		ProductsFacade products = new ProductsFacade();
		try {
			// A lookup that finds no row passes NoResultException to the caller instead of
			// returning null.
			products.findByProductCode("NO-SUCH");
			fail();
		} catch (NoResultException expected) {
		}
		try {
			products.findByHex("FF");
			fail();
		} catch (NoResultException expected) {
		}
		TestDatabase.exec("INSERT INTO products (id, product, product_code, interval_value, version_number, memory, manufacturer, has_serial, has_usb, sort_order, is_active, is_totalizable) "
				+ "VALUES (4311, 'Old', 'OLDCODE', 0, '1', 0, 'Maker', 0, 0, 0, 0, 0)");
		// findByProductCode also returns the inactive product 4311, while findByActiveProductCode
		// does not.
		assertEquals(Integer.valueOf(4311), products.findByProductCode("OLDCODE").getId());
		try {
			products.findByActiveProductCode("OLDCODE");
			fail();
		} catch (NoResultException expected) {
		}
		try {
			new MeasurementTypesFacade().findByLongName("No such type");
			fail();
		} catch (NoResultException expected) {
		}
		try {
			// psi exists for type 4301 but is inactive, so the active lookup finds nothing.
			new UnitOfMeasuresFacade().findActiveByMeasurementIdByUnitOfMeasure(4301, "psi");
			fail();
		} catch (NoResultException expected) {
		}
		// Unlike the finders above, this lookup gives null when product 4311 has no measure.
		assertNull(new ProductMeasuresFacade().findByProductMeasurementType(4311, 4301, 1, 1, 1));

		// Two active products with one code: the failure is handled and gives null.
		TestDatabase.exec("INSERT INTO products (id, product, product_code, interval_value, version_number, memory, manufacturer, has_serial, has_usb, sort_order, is_active, is_totalizable) "
				+ "VALUES (4312, 'Twin', 'TWINCODE', 0, '1', 0, 'Maker', 0, 0, 0, 1, 0), (4313, 'Twin', 'TWINCODE', 0, '1', 0, 'Maker', 0, 0, 0, 1, 0)");
		assertNull(products.findByActiveProductCode("TWINCODE"));
	}

	@Test
	public void unknownMeasurementTypeAddsNoMeasures() throws Exception {
		Products product = new ProductsFacade().addNewGenericSensorType("SOTHER-M001", "Other Sensor", 0f, 1f);
		try {
			// The unknown type surfaces as a RuntimeException whose cause is the
			// NoResultException, and no measure is saved for the product.
			new ProductMeasuresFacade().addNewMeasurementTypeForSensor("SOTHER-M001", "No such type", 0f, 1f, (byte) 8);
			fail();
		} catch (RuntimeException expected) {
			assertTrue(expected.getCause() instanceof NoResultException);
		}
		assertEquals(0, new ProductMeasuresFacade().findByProductId(product).size());
	}

	@Test
	public void basePrecisionFollowsTheStepSize() {
		ProductMeasuresFacade measures = new ProductMeasuresFacade();
		// A range of 100 over 2^8 = 256 steps is about 0.39 per step, which gives precision 1.
		// Bounds 10000 apart give about 39 per step and precision -1, and equal bounds give 0.
		assertEquals(1, measures.calculateBasePrecision(0f, 100f, (byte) 8));
		assertEquals(-1, measures.calculateBasePrecision(10000f, 0f, (byte) 8));
		assertEquals(0, measures.calculateBasePrecision(5f, 5f, (byte) 8));
	}

	@Test
	public void productIntervalsIncludeInactiveRowsWhileConfigurationsDoNot() throws Exception {
		TestDatabase.exec("INSERT INTO products (id, product, product_code, interval_value, version_number, memory, manufacturer, has_serial, has_usb, sort_order, is_active, is_totalizable) "
				+ "VALUES (4321, 'Logger', 'LOGCODE', 0, '1', 0, 'Maker', 0, 0, 0, 1, 0)",
				"INSERT INTO product_intervals (product_id, interval_length, is_active) VALUES (4321, 60, 1), (4321, 600, 0)",
				"INSERT INTO product_configurations (product_id, value, is_active) VALUES (4321, 'a', 1), (4321, 'b', 0)");
		Products product = new ProductsFacade().findById(4321);
		// Both intervals come back even though one is inactive, whereas only the active
		// configuration does.
		assertEquals(2, new ProductIntervalsFacade().findByProductId(product).size());
		assertEquals(1, new ProductConfigurationsFacade().findByProductId(product).size());
	}
}
