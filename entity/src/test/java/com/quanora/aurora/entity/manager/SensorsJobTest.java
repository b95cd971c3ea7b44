/*
 * Checks the sensor, device-sensor, flexsmart, scaled-series and transfer-function facades against
 * rows seeded once per class. The seed holds product 4201 with one active measure of type Test
 * Temp, a transfer function and dependency for it, and the sensor type Unassigned. The product is
 * loaded into a static field after seeding. Tests that need a device create their own through
 * JobRows.deployment with a distinct serial, so lookups by device serial see only that test's
 * rows. Extra sensors and device sensors are inserted by SQL.
 */
package com.quanora.aurora.entity.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quanora.aurora.entity.Deployments;
import com.quanora.aurora.entity.DeviceSensors;
import com.quanora.aurora.entity.FlexsmartSensors;
import com.quanora.aurora.entity.Products;
import com.quanora.aurora.entity.Sensors;
import com.quanora.aurora.entity.manager.exceptions.UnsupportedMeasurementTypeException;
import com.quanora.aurora.entity.manager.exceptions.UnsupportedSensorException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import javax.persistence.NoResultException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Sensors and transfer functions: generic sensor configurations, device sensors, flexsmart
 * sensors, scaled series and transfer functions.
 */
public class SensorsJobTest {

	/**
	 * Set once in setUpDatabase, after product 4201 is inserted, and shared by every test.
	 */
	private static Products product;

	@BeforeClass
	public static void setUpDatabase() throws Exception {
		TestDatabase.prepare();
		// Test Light (4202) exists but is not a measure of product 4201, which the
		// configuration-rules test relies on.
		TestDatabase.exec("INSERT INTO measurement_types (id, measurement_type, measurement_type_short, is_active) VALUES (4201, 'Test Temp', 'T', 1), (4202, 'Test Light', 'L', 1)",
				"INSERT INTO sensor_types (id, type) VALUES (4201, 'Unassigned')",
				"INSERT INTO products (id, product, product_code, interval_value, version_number, memory, manufacturer, has_serial, has_usb, sort_order, is_active, is_totalizable) "
						+ "VALUES (4201, 'Temp Sensor', 'SENSTEST', 0, '1', 0, 'Maker', 0, 0, 0, 1, 0)",
				"INSERT INTO product_measures (product_id, measurement_type_id, is_active) VALUES (4201, 4201, 1)",
				"INSERT INTO transfer_function_types (id) VALUES (4201)",
				"INSERT INTO transfer_functions (id, product_id, measurement_type_id, transfer_type_id, transfer_function_values, is_active) VALUES (4201, 4201, 4201, 4201, '0,1', 1)",
				"INSERT INTO transfer_function_dependencies (id, primary_transfer_function_id, secondary_transfer_function_id, run_order) VALUES (4201, 4201, 4201, 1)");
		product = new ProductsFacade().findById(4201);
	}

	/**
	 * Returns an unsaved, active device sensor that links the sensor to the deployment's device;
	 * the caller saves it, for example through saveAll.
	 */
	private static DeviceSensors deviceSensor(Sensors sensor, Deployments deployment) {
		DeviceSensors deviceSensor = new DeviceSensors(null, new Date(), (short) 1);
		deviceSensor.setSensorId(sensor);
		deviceSensor.setDeviceId(deployment.getDeviceId());
		return deviceSensor;
	}

	@Test
	public void genericSensorIsConfiguredSavedOnDeviceAndItsTransferFunctionFound() throws Exception {
		Deployments deployment = JobRows.deployment("SN-SENS-1", product);
		SensorsFacade sensors = new SensorsFacade();
		// The test expects SENSTEST-01 to resolve to product 4201 and Test Temp to type 4201, with
		// the sensor type Unassigned (4201).
		Sensors sensor = sensors.getGenericSensorConfiguration("SENSOR-1", false, "SENSTEST-01", "Test Temp");
		assertEquals(Integer.valueOf(4201), sensor.getSensorTypeId().getId());
		assertEquals(Integer.valueOf(4201), sensor.getMeasurementTypeId().getId());
		sensor.setSerialNumber("SENSOR-1");

		int deviceId = deployment.getDeviceId().getId();
		// saveAll takes a mutable ArrayList and the device id, and returns the saved device
		// sensors with their generated ids.
		ArrayList<DeviceSensors> saved = new DeviceSensorsFacade().saveAll(
				new ArrayList<DeviceSensors>(Arrays.asList(deviceSensor(sensor, deployment))), deviceId);
		assertEquals(1, saved.size());
		// The same id is found again from the device serial and the sensor serial.
		assertEquals(saved.get(0).getId().intValue(), new DeviceSensorsFacade().getDeviceSensorId("SN-SENS-1", "SENSOR-1"));

		// Voltage is not a measure of product 4201. With the flexsmart flag true, though, no
		// exception is expected, and the sensor carries a flexsmart config on which the unit is
		// set.
		Sensors flex = sensors.getGenericSensorConfiguration("FLEX-1", true, "SENSTEST-02", "Voltage");
		flex.setSerialNumber("FLEX-1");
		flex.getFlexsmartConfig().setUnitOfMeasure("V");
		flex = sensors.save(flex);
		// Saving the sensor leaves exactly one active flexsmart row for it.
		assertEquals(1, new FlexsmartSensorsFacade().getActiveFlexsmartSensorCount(flex.getId()));

		assertEquals(Integer.valueOf(4201), new TransferFunctionsFacade().findByProductAndMtype(4201, 4201).getId());
		assertEquals(1, new TransferFunctionsFacade().findByProductId(product).size());
		assertEquals(Integer.valueOf(4201), new TransferFunctionTypesFacade().findById(4201).getId());
		assertEquals(Integer.valueOf(4201), new TransferFunctionDependenciesFacade().findById(4201).getId());
	}

	@Test
	public void genericConfigurationRules() throws Exception {
		SensorsFacade sensors = new SensorsFacade();
		try {
			// An unknown product code raises UnsupportedSensorException.
			sensors.getGenericSensorConfiguration("SENSOR-X", false, "NO-SUCH-01", "Test Temp");
			fail();
		} catch (UnsupportedSensorException expected) {
		}
		try {
			// The measurement type exists but is not one of the product's measures.
			sensors.getGenericSensorConfiguration("SENSOR-X", false, "SENSTEST-01", "Test Light");
			fail();
		} catch (UnsupportedMeasurementTypeException expected) {
		}
		// A sensor already stored comes back as loaded, whatever product is asked for.
		TestDatabase.exec("INSERT INTO sensors (id, serial_number, is_active, is_derived) VALUES (4211, 'SENSOR-OLD', 0, 0)");
		// Sensor 4211 was inserted inactive, yet it comes back active, even with an unknown
		// product code and a type the product lacks.
		Sensors old = sensors.getGenericSensorConfiguration("SENSOR-OLD", false, "NO-SUCH-01", "Test Light");
		assertEquals(Integer.valueOf(4211), old.getId());
		assertTrue(old.isActive());
	}

	@Test
	public void missingRowsArePassedOnAsNoResultAndFailuresHandled() throws Exception {
		try {
			new DeviceSensorsFacade().getDeviceSensorId("SN-NONE", "SENSOR-NONE");
			fail();
		} catch (NoResultException expected) {
		}
		try {
			new TransferFunctionsFacade().findByProductAndMtype(4201, 4202);
			fail();
		} catch (NoResultException expected) {
		}
		// A null list gives null rather than an exception.
		assertNull(new DeviceSensorsFacade().saveAll(null, 1));

		// Two active records of one device and sensor: the failure is handled and the id stays 0.
		Deployments deployment = JobRows.deployment("SN-SENS-4", product);
		int deviceId = deployment.getDeviceId().getId();
		TestDatabase.exec("INSERT INTO sensors (id, serial_number, is_active, is_derived) VALUES (4251, 'SENSOR-D', 1, 0)");
		// No ids are given, so both rows get generated ids; deviceId is passed once per ?
		// placeholder.
		JobRows.update("INSERT INTO device_sensors (device_id, sensor_id, is_active, start_at) VALUES (?, 4251, 1, NOW()), (?, 4251, 1, NOW())",
				deviceId, deviceId);
		assertEquals(0, new DeviceSensorsFacade().getDeviceSensorId("SN-SENS-4", "SENSOR-D"));
	}

	@Test
	public void sensorsLeftOutOfSaveAllAreDeactivatedWithTheirScaledSeries() throws Exception {
		Deployments deployment = JobRows.deployment("SN-SENS-2", product);
		int deviceId = deployment.getDeviceId().getId();
		TestDatabase.exec("INSERT INTO sensors (id, serial_number, is_active, is_derived) VALUES (4221, 'SENSOR-A', 1, 0), (4222, 'SENSOR-B', 1, 0)");
		JobRows.update("INSERT INTO device_sensors (id, device_id, sensor_id, is_active, start_at, row_version) VALUES (4221, ?, 4221, 1, NOW(), 1), (4222, ?, 4222, 1, NOW(), 1)",
				deviceId, deviceId);
		// Backticks quote offset so it is read as a column name. Each device sensor gets one
		// active scaled series.
		TestDatabase.exec("INSERT INTO scaled_series (id, device_sensor_id, name, unit, multiplier, `offset`, is_active, row_version) VALUES (4221, 4221, 'a', 'u', '1', '0', 1, 1), (4222, 4222, 'b', 'u', '1', '0', 1, 1)");
		DeviceSensors keep = new DeviceSensorsFacade().findById(4222);
		// Only 4222 is passed, so 4221, the device's other active sensor, is expected to be
		// deactivated together with its sensor and scaled series.
		new DeviceSensorsFacade().saveAll(new ArrayList<DeviceSensors>(Arrays.asList(keep)), deviceId);
		assertFalse(new DeviceSensorsFacade().findById(4221).isActive());
		assertFalse(new SensorsFacade().findById(4221).isActive());
		assertEquals(0, new ScaledSeriesFacade().findById(4221).getIsActive());
		assertTrue(new DeviceSensorsFacade().findById(4222).isActive());

		// The series of 4222 stayed active through saveAll and is deactivated here on its own.
		new ScaledSeriesFacade().deactivateScaledSeries(4222);
		assertEquals(0, new ScaledSeriesFacade().findById(4222).getIsActive());
	}

	@Test
	public void flexsmartSaveWithAnActiveRowUpdatesTheRowsInPlace() throws Exception {
		// Sensor 4231 starts with one active V row and one inactive A row.
		TestDatabase.exec("INSERT INTO sensors (id, serial_number, is_active, is_derived, is_flexsmart) VALUES (4231, 'FLEX-2', 1, 0, 1)",
				"INSERT INTO flexsmart_sensors (sensor_id, unit_of_measure, measurement_type, base_precision, is_active) VALUES (4231, 'V', 'Voltage', 1, 1), (4231, 'A', 'Current', 1, 0)");
		Sensors sensor = new SensorsFacade().findById(4231);
		FlexsmartSensors config = new FlexsmartSensors();
		config.setUnitOfMeasure("mV");
		config.setMeasurementType("Voltage");
		config.setMinValueReal(0f);
		config.setMaxValueReal(5f);
		config.setIsActive(true);
		sensor.setFlexsmartConfig(config);
		// The sensor is reloaded after the save so that the checks read the stored rows rather
		// than the entity in memory.
		new FlexsmartSensorsFacade().saveFlexsmartSensor(sensor);
		sensor = new SensorsFacade().findById(4231);
		// The active row is updated in place and the inactive one is removed.
		assertEquals(1, sensor.getFlexsmartSensorsCollection().size());
		for (FlexsmartSensors row : sensor.getFlexsmartSensorsCollection()) {
			assertEquals("mV", row.getUnitOfMeasure());
		}
	}
}
