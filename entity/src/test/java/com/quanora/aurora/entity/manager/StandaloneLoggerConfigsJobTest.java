/*
 * Exercises the standalone logger config facades against users, devices, lookup options and a
 * group that setUpDatabase inserts once. Each test saves its configs on its own user device (SA-1,
 * SA-2, SA-3, or SRCH-1 and SRCH-2), so the tests share the database without seeing each other's
 * configs, whatever their order. newConfig gives every config the logging mode, stop-date option
 * and user device; saveSensor attaches sensors with the product and lookups they need. Results are
 * compared as sets of ids through ids, except where a test checks order.
 */
package com.quanora.aurora.entity.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.quanora.aurora.entity.DeviceSearch;
import com.quanora.aurora.entity.StandaloneConfigSensor;
import com.quanora.aurora.entity.StandaloneLoggerConfig;
import com.quanora.aurora.entity.UserDevice;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.persistence.NoResultException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Standalone logger configs: a config saved for a user's device and found as the latest for the
 * user and serial, by user and by search; its sensors' min/max; the option lookups; groups.
 */
public class StandaloneLoggerConfigsJobTest {

	/** Whole seconds, as the DATETIME columns keep them. */
	private static final long T = 1700000000000L;

	/**
	 * JUnit 4 makes a new instance of the test class for each test method, so this facade is not
	 * carried from one test to the next.
	 */
	private final StandaloneLoggerConfigsFacade configs = new StandaloneLoggerConfigsFacade();

	/**
	 * Runs once before the tests. The lookup tables get only a lookup_code, because that code is
	 * what the option facades are searched by. groups is quoted with backticks because GROUPS is a
	 * reserved word in MySQL.
	 */
	@BeforeClass
	public static void setUpDatabase() throws Exception {
		TestDatabase.prepare();
		// Shared column list for the device rows. The rows differ only in id, serial, firmware and
		// product: SRCH-2 alone has firmware 3.0 and product 5202, which the search test relies
		// on.
		String device = "INSERT INTO devices (id, serial_number, firmware_version, product_id, end_of_contract, is_active, memory, month_start, needs_relaunch, wrap_count) VALUES ";
		TestDatabase.exec("INSERT INTO users (id, username) VALUES (5201, 'sa-owner'), (5202, 'sa-latest'), (5203, 'sa-lister'), (5204, 'sa-search')",
				"INSERT INTO user_emails (user_id, email_address) VALUES (5204, 'search@example.test')",
				"INSERT INTO products (id, product, product_code, manufacturer, version_number, has_serial, has_usb, interval_value, is_active, is_totalizable, memory, sort_order)"
						+ " VALUES (5201, 'Logger A', 'SA-PA', 'Maker', '1', 1, 1, 60, 1, 0, 64, 1), (5202, 'Logger B', 'SA-PB', 'Maker', '1', 1, 1, 60, 1, 0, 64, 2)",
				device + "(5201, 'SA-1', '2.1', 5201, 0, 1, 64, 1, 0, 0), (5202, 'SA-2', '2.1', 5201, 0, 1, 64, 1, 0, 0), (5203, 'SA-3', '2.1', 5201, 0, 1, 64, 1, 0, 0),"
						+ " (5204, 'SRCH-1', '2.1', 5201, 0, 1, 64, 1, 0, 0), (5205, 'SRCH-2', '3.0', 5202, 0, 1, 64, 1, 0, 0)",
				"INSERT INTO user_devices (id, user_id, device_id, is_active) VALUES (5201, 5201, 5201, 1), (5202, 5202, 5202, 1), (5203, 5203, 5203, 1),"
						+ " (5204, 5204, 5204, 1), (5205, 5204, 5205, 1)",
				"INSERT INTO standalone_logging_modes (lookup_code) VALUES ('LM-CONT')",
				"INSERT INTO standalone_stop_logging_date_options (lookup_code) VALUES ('SD-NEVER')",
				"INSERT INTO standalone_start_logging_options (lookup_code) VALUES ('ST-NOW')",
				"INSERT INTO standalone_maintain_alarm_options (lookup_code) VALUES ('MA-CLEAR')",
				"INSERT INTO standalone_calibration_options (lookup_code) VALUES ('CAL-NONE')",
				"INSERT INTO standalone_alarm_trip_action_types (lookup_code) VALUES ('TRIP-LED')",
				"INSERT INTO group_labels (id, label) VALUES (5201, 'Greenhouse')",
				"INSERT INTO `groups` (id, user_device_id, group_label_id) VALUES (5201, 5201, 5201)");
	}

	@Test
	public void configIsSavedAndFoundAsLatestByUserAndBySearch() {
		// Goes through the user and device lookups, so the config hangs off user device 5201, the
		// only link between user 5201 and serial SA-1.
		UserDevice userDevice = new UserDevicesFacade().findByUserAndDevice(new UsersFacade().findById(5201),
				new DevicesFacade().findBySerialNumber("SA-1"));
		StandaloneLoggerConfig config = newConfig(userDevice, "Cellar", T);
		config.setStartLoggingOption(new StandaloneStartLoggingOptionFacade().findByLookupCode("ST-NOW"));
		config.setMaintainAlarmsUntilOption(new StandaloneMaintainAlarmOptionFacade().findByLookupCode("MA-CLEAR"));
		// The object that save returns carries the id the later finds must return, so it replaces
		// the local reference.
		config = configs.save(config);
		// Sensors covering 10-50 s and 20-40 s after T: every sensor covers 20-40 s.
		saveSensor(config, 1, 10, 50);
		saveSensor(config, 2, 20, 40);

		// All three lookups must land on this single config: the latest by user and serial, all by
		// user with true, and the one by serial, configuration date T and user.
		assertEquals(config.getId(), configs.findLatestByUserSerial(5201, "SA-1").getId());
		assertEquals(Collections.singleton(config.getId()), ids(configs.findAllByUser(5201, true)));
		assertEquals(config.getId(), configs.findConfigByDevSerialAndConfigDate("SA-1", T, 5201).getId());
		// Serial op 1 is used only with full values, here SA-1 and below firmware 3.0, and each
		// time matches just that device. The other criteria stay unset.
		DeviceSearch bySerial = new DeviceSearch(0, 0);
		bySerial.setSerialNumber("SA-1");
		bySerial.setSerialNumberOp(1);
		assertEquals(Collections.singleton(config.getId()), ids(configs.search(bySerial)));
		// The expected min is the later of the first readings and the max the earlier of the last
		// readings. That is max(T+10000, T+20000) = T+20000 and min(T+50000, T+40000) = T+40000
		// ms.
		assertEquals(Arrays.asList(T + 20000, T + 40000), new StandaloneConfigSensorFacade().findMinMaxByLoggerConfigId(config.getId()));
	}

	@Test
	public void latestIsTheNewestActiveConfigAndDeletingItBringsBackTheOneBefore() {
		// User device 5202 holds SA-2 and no other test uses it, so the three configs saved here
		// are the only ones for that serial.
		UserDevice userDevice = new UserDevicesFacade().findById(5202);
		StandaloneLoggerConfig older = configs.save(newConfig(userDevice, "Older", T));
		StandaloneLoggerConfig newer = configs.save(newConfig(userDevice, "Newer", T + 3600000));
		// The inactive config is the newest (T plus two hours), so the assertions show that
		// inactive configs are skipped, not merely that the newest wins.
		StandaloneLoggerConfig inactive = newConfig(userDevice, "Inactive", T + 7200000);
		inactive.setIsActive(false);
		configs.save(inactive);

		assertEquals(newer.getId(), configs.findLatestByUserSerial(5202, "SA-2").getId());
		// Without a user every user's devices are searched.
		assertEquals(newer.getId(), configs.findLatestByUserSerial(null, "SA-2").getId());
		// An unknown serial gives null, not NoResultException.
		assertNull(configs.findLatestByUserSerial(5202, "SA-NONE"));

		// Once the newest active config is deleted, the latest falls back to the older one at T.
		// The inactive config still does not count.
		configs.delete(Collections.singletonList(newer));
		assertEquals(older.getId(), configs.findLatestByUserSerial(5202, "SA-2").getId());
	}

	@Test
	public void allByUserAreSortedByLabelOrOnlyTheLatest() {
		UserDevice userDevice = new UserDevicesFacade().findById(5203);
		StandaloneLoggerConfig first = configs.save(newConfig(userDevice, "A-label", T));
		StandaloneLoggerConfig second = configs.save(newConfig(userDevice, "B-label", T + 3600000));

		// With false, every config of the user comes back ordered by label: A-label before
		// B-label.
		List<StandaloneLoggerConfig> all = configs.findAllByUser(5203, false);
		assertEquals(Arrays.asList(first.getId(), second.getId()), Arrays.asList(all.get(0).getId(), all.get(1).getId()));
		// With true, only the config with the newest configuration date is left: B-label, at T
		// plus one hour.
		assertEquals(Collections.singleton(second.getId()), ids(configs.findAllByUser(5203, true)));
	}

	@Test
	public void searchFiltersBySerialUserEmailFirmwareProductAndDate() {
		// Config one sits on SRCH-1 (firmware 2.1, product 5201) at T, and config two on SRCH-2
		// (firmware 3.0, product 5202) an hour later. Each later filter is chosen so it keeps
		// exactly one of them.
		Integer one = configs.save(newConfig(new UserDevicesFacade().findById(5204), "Search one", T)).getId();
		Integer two = configs.save(newConfig(new UserDevicesFacade().findById(5205), "Search two", T + 3600000)).getId();
		Set<Integer> both = new TreeSet<Integer>(Arrays.asList(one, two));

		DeviceSearch criteria = new DeviceSearch(0, 0);
		// Op 2 with the prefix 'SRCH-' matches both search devices and none of the SA devices.
		criteria.setSerialNumber("SRCH-");
		criteria.setSerialNumberOp(2);
		assertEquals(both, ids(configs.search(criteria)));
		// The same criteria object is reused from here on, so every later search also carries the
		// serial, user name and e-mail filters set in these lines. All three match both configs:
		// an inner fragment with op 3, and a prefix with op 2.
		criteria.setSerialNumber("RCH-");
		criteria.setSerialNumberOp(3);
		criteria.setUsername("sa-search");
		criteria.setUsernameOp(1);
		criteria.setEmail("search@");
		criteria.setEmailOp(2);
		assertEquals(both, ids(configs.search(criteria)));

		// An empty serial matches every device; the user name alone narrows it down.
		DeviceSearch byUser = new DeviceSearch(0, 0);
		byUser.setSerialNumber("");
		byUser.setUsername("a-sear");
		byUser.setUsernameOp(3);
		assertEquals(both, ids(configs.search(byUser)));

		// The exact firmware 3.0 keeps only the SRCH-2 config.
		criteria.setFirmwareVersion("3.0");
		criteria.setFirmwareVersionOp(1);
		assertEquals(Collections.singleton(two), ids(configs.search(criteria)));
		// The firmware filter is cleared first; otherwise it would combine with product 5201 and
		// leave nothing.
		criteria.setFirmwareVersion(null);
		criteria.setTypeFilter(5201);
		assertEquals(Collections.singleton(one), ids(configs.search(criteria)));
		// A type filter of 0 switches product filtering off: the date search below still finds
		// config two, which a product id of 0 would rule out.
		criteria.setTypeFilter(0);
		// configFrom T+1000 drops config one at T and keeps config two at T+3600000. configTo T
		// keeps config one, so the upper bound includes T itself.
		criteria.setConfigFrom(T + 1000);
		assertEquals(Collections.singleton(two), ids(configs.search(criteria)));
		criteria.setConfigFrom(null);
		criteria.setConfigTo(T);
		assertEquals(Collections.singleton(one), ids(configs.search(criteria)));
	}

	@Test
	public void minMaxOfAConfigWithoutSensorsIsNull() {
		// No config has id -1, so no sensor matches and both min and max come back as null in a
		// two-element list.
		assertEquals(Arrays.asList((Long) null, null), new StandaloneConfigSensorFacade().findMinMaxByLoggerConfigId(-1));
	}

	@Test
	public void groupIsFoundByUserDeviceAndLabel() {
		// The label id is looked up by name. Together with user device 5201 it must find group
		// 5201.
		Integer label = new GroupLabelsFacade().findByLabel("Greenhouse").getId();
		assertEquals(Integer.valueOf(5201), new GroupsFacade().findByUserDeviceLabel(5201, label).getId());
	}

	@Test
	public void missingLookupsThrowNoResultException() {
		// Each block must throw NoResultException. The fail message names the lookup that returned
		// instead.
		try {
			new StandaloneLoggingModeFacade().findByLookupCode("NO-SUCH");
			fail("logging mode");
		} catch (NoResultException expected) {
		}
		try {
			// User 5202 is linked only to SA-2, so the pair with SA-1 has no user_devices row.
			new UserDevicesFacade().findByUserAndDevice(new UsersFacade().findById(5202), new DevicesFacade().findBySerialNumber("SA-1"));
			fail("user device");
		} catch (NoResultException expected) {
		}
		try {
			new GroupLabelsFacade().findByLabel("No such label");
			fail("group label");
		} catch (NoResultException expected) {
		}
	}

	/**
	 * Builds an unsaved config with the given label and configuration date. The constructor's
	 * other values are the same for every test, and the logging mode, stop-date option and user
	 * device are set here so each saved config has them.
	 */
	private static StandaloneLoggerConfig newConfig(UserDevice userDevice, String label, long configurationDate) {
		Date now = new Date();
		StandaloneLoggerConfig config = new StandaloneLoggerConfig(null, label, new Date(configurationDate), 60, false, false, 3.6f, false, "UTC", 0,
				false, true, 1, now, 1, now, 0);
		config.setLoggingMode(new StandaloneLoggingModeFacade().findByLookupCode("LM-CONT"));
		config.setStopLoggingDateOptionId(new StandaloneStopLoggingDateOptionFacade().findByLookupCode("SD-NEVER"));
		config.setUserDevice(userDevice);
		return config;
	}

	/**
	 * Saves one sensor named "SN-" plus the channel. Its reading times are T plus the given
	 * seconds in ms: firstSecond 10 gives T + 10000. The 1000L keeps the product in long
	 * arithmetic.
	 */
	private static void saveSensor(StandaloneLoggerConfig config, int channel, int firstSecond, int lastSecond) {
		Date now = new Date();
		StandaloneConfigSensor sensor = new StandaloneConfigSensor(null, (short) 0, "SN-" + channel, null, channel, false, false, false, false, true, true,
				now, 1, now, 1, 0);
		sensor.setFirstReadingTime(new Date(T + firstSecond * 1000L));
		sensor.setLastReadingTime(new Date(T + lastSecond * 1000L));
		sensor.setStandaloneConfig(config);
		sensor.setProduct(new ProductsFacade().findByProductCode("SA-PA"));
		sensor.setCalibrationOption(new StandaloneCalibrationOptionFacade().findByLookupCode("CAL-NONE"));
		sensor.setTripAlarmAction(new StandaloneAlarmTripActionTypeFacade().findByLookupCode("TRIP-LED"));
		new StandaloneConfigSensorFacade().save(sensor);
	}

	/**
	 * A TreeSet makes the comparison independent of the facade's order and of repeated rows.
	 */
	private static Set<Integer> ids(List<StandaloneLoggerConfig> list) {
		Set<Integer> ids = new TreeSet<Integer>();
		for (StandaloneLoggerConfig config : list) {
			ids.add(config.getId());
		}
		return ids;
	}
}
