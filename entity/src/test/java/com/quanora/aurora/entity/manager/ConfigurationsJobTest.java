/*
 * Exercises the configurations facade together with the firmware and configuration lookups. The
 * class setup seeds five configuration types, whose ids the constants repeat, and four firmware
 * rows that differ in module, version or hardware version, so each lookup matches one row. Stored
 * configurations are compared as maps from type id to value, built by values and map, so the order
 * of the rows does not matter. Each test uses its own deployment serial, and updateLaunchConfig
 * finds the device by that serial.
 */
package com.quanora.aurora.entity.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.quanora.aurora.entity.Configurations;
import com.quanora.aurora.entity.Deployments;
import com.quanora.aurora.entity.OnsetEntityEnums.COMM_MODULE;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.NoResultException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Configurations and firmware: a device's configurations from its product's defaults, saved from
 * a map, written by the readout and launch updates, and the firmware row of a module.
 */
public class ConfigurationsJobTest {

	/**
	 * These must equal the configuration_types ids inserted in setUpDatabase, because they are
	 * used both as type ids in queries and as map keys.
	 */
	private static final int LAST_EOF = 41, READOUT_TYPE = 42, IS_LAUNCHED = 43, LAST_LAUNCH_COUNT = 44, INTERVAL = 45;

	private final ConfigurationsFacade configurations = new ConfigurationsFacade();

	@BeforeClass
	public static void setUpDatabase() throws Exception {
		TestDatabase.prepare();
		TestDatabase.exec("INSERT INTO configuration_types (id, configuration_type) VALUES "
				+ "(41, 'LastEOF'), (42, 'ReadoutType'), (43, 'IsLaunched'), (44, 'LastLaunchCount'), (45, 'Interval')",
				"INSERT INTO firmware_versions (id, module_id, firmware_version, hardware_version) VALUES "
				+ "(51, 1, '1.2', 'A'), (52, 1, '1.3', 'A'), (53, 2, '1.2', 'A'), (54, 1, '1.2', 'B')");
	}

	@Test
	public void defaultsAreCopiedAndAMapIsSavedAndReadBack() throws Exception {
		Deployments deployment = JobRows.deployment("SN-CONF-1");
		Integer productId = deployment.getDeviceId().getProductId().getId();
		// Type 44 is inactive, so only types 45 and 43 are expected to be copied to the new
		// device.
		JobRows.update("INSERT INTO product_configurations (product_id, configuration_type_id, value, is_active) VALUES "
				+ "(?, 45, '600', 1), (?, 43, '0', 1), (?, 44, '9', 0)", productId, productId, productId);
		configurations.setDefaultsForNewDevice(deployment.getId(), deployment.getDeviceId().getProductId());
		List<Configurations> stored = configurations.findByDeploymentId(deployment.getId());
		// The inactive default, 44, is absent from the stored map.
		assertEquals(map(INTERVAL, "600", IS_LAUNCHED, "0"), values(stored));

		// Stored types missing from the map lose their value; new types get a row.
		HashMap<Integer, String> changed = new HashMap<Integer, String>();
		changed.put(INTERVAL, "900");
		changed.put(LAST_EOF, "17");
		// INTERVAL changes to 900 and LAST_EOF is new. IS_LAUNCHED is missing from the map but
		// keeps its row with a null value, which is why the expected map below holds it with null.
		configurations.saveConfigurationMap(stored, changed, deployment);
		assertEquals(map(INTERVAL, "900", IS_LAUNCHED, null, LAST_EOF, "17"), values(configurations.findByDeploymentId(deployment.getId())));
		// Exactly one LastEOF row for the deployment after the save.
		assertEquals(1, configurations.getLastEOFCount(LAST_EOF, deployment.getId()));
		assertEquals("17", configurations.findActiveByDeployment(deployment.getId(), LAST_EOF).getValue());

		FirmwareVersionsFacade firmware = new FirmwareVersionsFacade();
		// Row 51 matches module, version 1.2 and hardware A; row 52 differs in version and row 54
		// in hardware.
		assertEquals(Integer.valueOf(51), firmware.getFirmwareConfiguation(COMM_MODULE.GSM_TCP, "1.2", "A").getId());
		// The int overload takes the module id itself, and hardware B selects row 54.
		assertEquals(Integer.valueOf(54), firmware.getFirmwareConfiguation(1, "1.2", "B").getId());
		// Without a hardware version, row 53 is the only seeded row for module 2.
		assertEquals(Integer.valueOf(53), firmware.getFirmwareConfiguation(COMM_MODULE.ETH, "1.2").getId());
	}

	@Test
	public void readoutAndLaunchUpdatesWriteTheStoredRows() throws Exception {
		Deployments deployment = JobRows.deployment("SN-CONF-2");
		// The collection is set on the in-memory deployment only; updateReadoutConfig reads the
		// new values from it.
		deployment.setConfigurationsCollection(Arrays.asList(config(LAST_EOF, "5"), config(READOUT_TYPE, "full")));
		// No LastEOF row yet: only it is inserted.
		configurations.updateReadoutConfig(deployment);
		assertEquals(map(LAST_EOF, "5"), values(configurations.findByDeploymentId(deployment.getId())));

		// Stores a ReadoutType row and empty launch rows, so the second round of updates has rows
		// to write into.
		Configurations readout = config(READOUT_TYPE, "none");
		readout.setDeploymentId(deployment);
		configurations.save(readout);
		for (int type : new int[] { IS_LAUNCHED, LAST_LAUNCH_COUNT }) {
			Configurations launch = config(type, "");
			launch.setDeploymentId(deployment);
			configurations.save(launch);
		}
		// New in-memory values; the next update overwrites the stored LastEOF and ReadoutType
		// rows.
		deployment.setConfigurationsCollection(Arrays.asList(config(LAST_EOF, "6"), config(READOUT_TYPE, "partial")));
		configurations.updateReadoutConfig(deployment);
		// Besides the configuration rows, this writes the device flags that flags reads below.
		configurations.updateLaunchConfig("SN-CONF-2", true, false, true, 12);
		assertEquals(map(LAST_EOF, "6", READOUT_TYPE, "partial", IS_LAUNCHED, "1", LAST_LAUNCH_COUNT, "12"),
				values(configurations.findByDeploymentId(deployment.getId())));
		// needs_relaunch ends as 0 and sensors_have_changed as 1.
		assertEquals(Arrays.asList(0, 1), flags("SN-CONF-2"));
	}

	@Test
	public void missingRowsArePassedOnAsNoResult() {
		Deployments deployment = JobRows.deployment("SN-CONF-3");
		try {
			// The new deployment has no configuration rows, so the lookup throws.
			configurations.findActiveByDeployment(deployment.getId(), LAST_EOF);
			fail();
		} catch (NoResultException expected) {
		}
		try {
			configurations.findById(-1);
			fail();
		} catch (NoResultException expected) {
		}
		try {
			new ConfigurationTypesFacade().findByConfigurationType("NoSuchType");
			fail();
		} catch (NoResultException expected) {
		}
		try {
			new ConfigurationFamiliesFacade().findById(-1);
			fail();
		} catch (NoResultException expected) {
		}
	}

	@Test
	public void lookupFailuresAreHandledAndYieldNull() {
		// No firmware row matches: the empty list fails on get(-1), which is handled.
		assertNull(new FirmwareVersionsFacade().getFirmwareConfiguation(COMM_MODULE.SAT, "9.9"));
		// Two active rows of one type: getSingleResult fails, which is handled.
		Deployments deployment = JobRows.deployment("SN-CONF-4");
		for (String value : new String[] { "a", "b" }) {
			Configurations configuration = config(INTERVAL, value);
			configuration.setDeploymentId(deployment);
			configurations.save(configuration);
		}
		// Two active INTERVAL rows were stored just above for this deployment.
		assertNull(configurations.findActiveByDeployment(deployment.getId(), INTERVAL));
	}

	/**
	 * Looks up the type through the facade, so the configuration refers to a stored type; every
	 * configuration built here gets the short value 1.
	 */
	private static Configurations config(int type, String value) {
		Configurations configuration = new Configurations(null, value, (short) 1);
		configuration.setConfigurationTypeId(new ConfigurationTypesFacade().findById(type));
		return configuration;
	}

	/**
	 * Keys the map by type id, so a second row of the same type would overwrite the first; the
	 * assertions rely on one row per type.
	 */
	private static Map<Integer, String> values(List<Configurations> found) {
		Map<Integer, String> values = new HashMap<Integer, String>();
		for (Configurations configuration : found) {
			values.put(configuration.getConfigurationTypeId().getId(), configuration.getValue());
		}
		return values;
	}

	/**
	 * Takes type ids and values in alternating order; values may be null, and an odd count fails
	 * on i + 1.
	 */
	private static Map<Integer, String> map(Object... typesAndValues) {
		Map<Integer, String> map = new HashMap<Integer, String>();
		for (int i = 0; i < typesAndValues.length; i += 2) {
			map.put((Integer) typesAndValues[i], (String) typesAndValues[i + 1]);
		}
		return map;
	}

	private static List<Integer> flags(String serialNumber) {
		// Reads the two device flags by serial with raw SQL; the cast to Number accepts whichever
		// numeric type the driver returns.
		Object[] row = (Object[]) JobRows.select("SELECT needs_relaunch, sensors_have_changed FROM devices WHERE serial_number = ?", serialNumber).get(0);
		return Arrays.asList(((Number) row[0]).intValue(), ((Number) row[1]).intValue());
	}
}
