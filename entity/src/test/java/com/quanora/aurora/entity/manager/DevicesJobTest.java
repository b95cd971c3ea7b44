/*
 * Covers DevicesFacade and the small device facades against the test database. The class setup
 * inserts module types, modules, a user and alarm condition types by SQL, and saves one product
 * that every test's JobRows deployment reuses. The trailing numbers given to JobRows.deployment
 * are module ids, and they become the device's modules. The main test follows one device through
 * native updates, a config-only update, claim, unclaim and delete, reloading the device by serial
 * number after each step. Other tests cover NUL and null handling in the config-only update,
 * optimistic locking on a stale copy, a rolled-back delete and plain finders.
 */
package com.quanora.aurora.entity.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quanora.aurora.entity.AlarmConditionTypes;
import com.quanora.aurora.entity.AlarmConditions;
import com.quanora.aurora.entity.Alarms;
import com.quanora.aurora.entity.Deployments;
import com.quanora.aurora.entity.DeviceBillings;
import com.quanora.aurora.entity.DeviceModuleIntervals;
import com.quanora.aurora.entity.DeviceModules;
import com.quanora.aurora.entity.DeviceRelays;
import com.quanora.aurora.entity.Devices;
import com.quanora.aurora.entity.Products;
import com.quanora.aurora.entity.exceptions.OnsetOptimisticLockException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.NoResultException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Devices and modules: a device found by serial number and phone, its native updates, claim,
 * unclaim and delete, and the lookups of the small device facades.
 */
public class DevicesJobTest {

	/**
	 * Saved once in the class setup and shared by all tests, so each test's device refers to the
	 * same product.
	 */
	private static Products product;

	@BeforeClass
	public static void setUpDatabase() throws Exception {
		TestDatabase.prepare();
		// DevicesFacade.updateDeviceConfigOnly looks at module type 1 only.
		TestDatabase.exec("INSERT IGNORE INTO module_types (id, module_type) VALUES (1, 'Comm')",
				"INSERT INTO module_types (id, module_type) VALUES (4102, 'Other')",
				"INSERT INTO modules (id, module_code, module_value, module_type_id) VALUES (4101, 'GSM', 1, 1), (4102, 'WIFI', 2, 1), (4103, 'IO', 1, 4102)",
				"INSERT INTO users (id, username) VALUES (4101, 'devices-owner')",
				"INSERT INTO alarm_condition_types (id, alarm_type, sensor_level, device_level, is_active) VALUES (4101, 'System', 0, 1, 1), (4102, 'Threshold', 1, 0, 1)");
		// Saved through the facade rather than by raw SQL, so the shared field holds the entity
		// that save returns.
		product = new ProductsFacade().save(new Products(null, "Devices Job Logger", "DEVJOB-1", 60, "1.0", 1024, "Maker",
				(short) 1, (short) 1, 1, (short) 1));
	}

	@Test
	public void deviceIsFoundUpdatedClaimedUnclaimedAndDeleted() throws Exception {
		JobRows.deployment("SN-DEV-1", product, 4101);
		DevicesFacade facade = new DevicesFacade();
		// updateGSM writes the ICCID and phone number by serial number, so the device can then be
		// found by its phone number alone.
		facade.updateGSM("SN-DEV-1", "8901", "5550101");
		Devices device = facade.findByCellPhoneNumber("5550101");
		assertEquals("8901", device.getIccid());
		assertEquals(device.getId(), facade.findBySerialNumber("SN-DEV-1").getId());

		// The stored count becomes 100 here, while the in-memory device is the copy loaded
		// earlier. Setting that copy to 50 makes the config-only update store 100 + 50 = 150, as
		// asserted below.
		facade.updateBytesTransferred("SN-DEV-1", BigInteger.valueOf(100));
		Deployments deployment = device.getActiveDeploymentsCollection().get(0);
		deployment.setCurrentStatus("Logging");
		device.setBytesTransferred(50);
		device.setFirmwareVersion("2.0");
		device.getDeviceModulesCollection().get(0).setSignalStrength(-70);
		// One config-only update writes the device fields, the active deployment's status and the
		// module's signal strength together.
		facade.updateDeviceConfigOnly(deployment);
		device = facade.findBySerialNumber("SN-DEV-1");
		assertEquals(BigInteger.valueOf(150), device.getBytesTransferred());
		assertEquals("2.0", device.getFirmwareVersion());
		assertEquals("Logging", device.getActiveDeploymentsCollection().get(0).getCurrentStatus());
		Integer moduleId = device.getDeviceModulesCollection().get(0).getId();
		assertEquals(Integer.valueOf(-70), new DeviceModulesFacade().findById(moduleId).getSignalStrength());

		deployment = device.getActiveDeploymentsCollection().get(0);
		deployment.setUserId(new UsersFacade().findById(4101));
		// Condition type 4101 has sensor level 0 and type 4102 has sensor level 1.
		deployment.setAlarmsCollection(new ArrayList<Alarms>(Collections.singletonList(alarm("System alarm", 4101))));
		deployment.getAlarmsCollection().add(alarm("User alarm", 4102));
		// Claiming stores the user set on the active deployment and saves both new alarms for it.
		facade.claim(device);
		List<Alarms> alarms = new AlarmsFacade().findByDeploymentId(deployment.getId());
		assertEquals(2, alarms.size());
		device = facade.findBySerialNumber("SN-DEV-1");
		deployment = device.getActiveDeploymentsCollection().get(0);
		assertEquals(Integer.valueOf(4101), deployment.getUserId().getId());

		// Unclaiming with system alarms removes the alarm whose first condition has sensor level 0.
		facade.unclaim(device, true);
		assertNull(facade.findBySerialNumber("SN-DEV-1").getActiveDeploymentsCollection().get(0).getUserId());
		alarms = new AlarmsFacade().findByDeploymentId(deployment.getId());
		assertEquals(1, alarms.size());
		assertEquals("User alarm", alarms.get(0).getAlarmTitle());

		// Deleting the device also removes its deployment's alarms and its device modules.
		facade.deleteDevice("SN-DEV-1");
		assertFalse(facade.isDeviceInDB("SN-DEV-1"));
		assertEquals(0, new AlarmsFacade().findByDeploymentId(deployment.getId()).size());
		try {
			new DeviceModulesFacade().findById(moduleId);
			fail("the device module is deleted with its device");
		} catch (NoResultException expected) {
		}
	}

	private static Alarms alarm(String title, int conditionTypeId) {
		Alarms alarm = new Alarms(null, title, (short) 0, (short) 1);
		AlarmConditions condition = new AlarmConditions(null, (short) 1);
		// Loads the condition type by id through a new entity manager from EntityManagerHelper.
		condition.setConditionTypeId(EntityManagerHelper.createEntityManager().find(AlarmConditionTypes.class, conditionTypeId));
		alarm.setAlarmConditionsCollection(new ArrayList<AlarmConditions>(Collections.singletonList(condition)));
		return alarm;
	}

	@Test
	public void missingDeviceIsPassedOnAsNoResult() throws Exception {
		// Serial and phone lookups throw NoResultException for a missing device, while
		// isDeviceInDB reports false.
		try {
			new DevicesFacade().findBySerialNumber("SN-DEV-NONE");
			fail();
		} catch (NoResultException expected) {
		}
		try {
			new DevicesFacade().findByCellPhoneNumber("000");
			fail();
		} catch (NoResultException expected) {
		}
		assertFalse(new DevicesFacade().isDeviceInDB("SN-DEV-NONE"));
	}

	@Test
	public void configOnlyUpdateCutsIdsAtNulAndWritesOnlySignalOfModuleValuesOneAndThree() throws Exception {
		JobRows.deployment("SN-DEV-2", product, 4101, 4102, 4103);
		DevicesFacade facade = new DevicesFacade();
		Devices device = facade.findBySerialNumber("SN-DEV-2");
		// The value is cut at the first NUL character, so '1234\0\0' is stored as '1234'. The null
		// IMEI and the phone number, which is never set, are both stored as '0'.
		device.setImsi("1234\0\0");
		device.setImei(null);
		for (DeviceModules module : device.getDeviceModulesCollection()) {
			module.setSignalStrength(-60);
		}
		facade.updateDeviceConfigOnly(device.getActiveDeploymentsCollection().get(0));
		device = facade.findBySerialNumber("SN-DEV-2");
		assertEquals("1234", device.getImsi());
		assertEquals("0", device.getImei());
		assertEquals("0", device.getCellPhoneNumber());
		for (DeviceModules module : device.getDeviceModulesCollection()) {
			// Of the three modules only 4101 (type 1, value 1) gets -60. Module 4102 has value 2
			// and 4103 is of type 4102, so both keep a null signal strength.
			Integer expected = module.getModuleId().getId() == 4101 ? Integer.valueOf(-60) : null;
			assertEquals(expected, new DeviceModulesFacade().findById(module.getId()).getSignalStrength());
		}
	}

	@Test
	public void staleDeviceSaveThrowsOptimisticLockWithStoredRow() throws Exception {
		JobRows.deployment("SN-DEV-3", product);
		DevicesFacade facade = new DevicesFacade();
		Devices first = facade.findBySerialNumber("SN-DEV-3");
		// These are two separate copies of the same row. Saving the first changes the stored row,
		// so the second becomes stale.
		Devices second = facade.findBySerialNumber("SN-DEV-3");
		first.setFirmwareVersion("3.0");
		facade.save(first);
		second.setFirmwareVersion("4.0");
		try {
			facade.save(second);
			fail();
		} catch (OnsetOptimisticLockException expected) {
			// The exception carries the row as stored, with the firmware version written by the
			// first save.
			assertEquals("3.0", ((Devices) expected.getRefreshedObject()).getFirmwareVersion());
		}
	}

	@Test
	public void deletingDeviceWithoutDeploymentIsRolledBack() throws Exception {
		Devices device = new Devices(null, "SN-DEV-4", 1024, 0, (short) 0, (short) 1, 1, 0L);
		// The device is saved without any deployment. deleteDevice on it is rolled back, so the
		// device is still there afterwards.
		new DevicesFacade().save(device);
		new DevicesFacade().deleteDevice("SN-DEV-4");
		assertTrue(new DevicesFacade().isDeviceInDB("SN-DEV-4"));
	}

	@Test
	public void smallDeviceFacadesFindTheirRows() throws Exception {
		JobRows.deployment("SN-DEV-5", product, 4101);
		Devices device = new DevicesFacade().findBySerialNumber("SN-DEV-5");
		int deviceId = device.getId();
		JobRows.update("INSERT INTO device_jms_destinations (device_id, destination_name, active_flag) VALUES (?, 'devices.queue', 1)", deviceId);
		JobRows.update("INSERT INTO device_operational_stats (device_id) VALUES (?)", deviceId);
		TestDatabase.exec("INSERT INTO device_categories (id, device_category) VALUES (4101, 'Loggers')",
				"INSERT INTO device_families (id, device_family, device_category_id) VALUES (4101, 'Cellular', 4101)");
		assertEquals(1, new DeviceJmsDestinationsFacade().findByDeviceId(deviceId).size());
		assertEquals(1, new DeviceJmsDestinationsFacade().findByDestinationName("devices.queue").size());
		assertEquals(1, new DeviceOperationalStatsFacade().findByDeviceId(deviceId).size());
		assertEquals(Integer.valueOf(4101), new DeviceFamiliesFacade().findById(4101).getId());
		assertEquals(Integer.valueOf(4101), new DeviceCategoriesFacade().findById(4101).getId());
		// Modules 4101 and 4102 are of type 1, and the count of 2 assumes no other type-1 modules
		// exist.
		assertEquals(2, new ModulesFacade().findByTypeId(1).size());
		assertEquals("Other", new ModuleTypesFacade().findById(4102).getModuleType());

		DeviceModules module = device.getDeviceModulesCollection().get(0);
		// The relay, the billing and the module interval are each saved and read back by their new
		// id, to check that the link or id survives the round trip.
		DeviceRelays relay = new DeviceRelays(null, (short) 0, (short) 1, (short) 0, (short) 1);
		relay.setDeviceModuleId(module);
		relay = new DeviceRelaysFacade().save(relay);
		assertEquals(module.getId(), new DeviceRelaysFacade().findById(relay.getId()).getDeviceModuleId().getId());
		DeviceBillings billing = new DeviceBillings(null);
		billing.setDeviceId(device);
		billing = new DeviceBillingsFacade().save(billing);
		assertEquals(Integer.valueOf(deviceId), new DeviceBillingsFacade().findById(billing.getId()).getDeviceId().getId());
		DeviceModuleIntervals interval = new DeviceModuleIntervalsFacade().save(new DeviceModuleIntervals());
		assertEquals(interval.getId(), new DeviceModuleIntervalsFacade().findById(interval.getId()).getId());
	}
}
