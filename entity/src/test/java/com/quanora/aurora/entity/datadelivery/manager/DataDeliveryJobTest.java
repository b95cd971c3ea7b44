/*
 * Tests the data delivery facades against a test database seeded once per class. setUpDatabase
 * inserts fixed rows: two users, one lookup row of each kind, and data query 5090 owned by user
 * 5081. That query has two warehouse devices with key 77 and one deployment link. The seed also
 * adds one active and one inactive scheduled delivery. Each test checks a facade against those
 * rows or rows it adds, so counts such as 2 devices or 1 deployment follow from the seed. The FTP
 * password test sets and clears the encryption key system property around its checks.
 */
package com.quanora.aurora.entity.datadelivery.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quanora.aurora.entity.Users;
import com.quanora.aurora.entity.crypto.MD5;
import com.quanora.aurora.entity.datadelivery.DataQuery;
import com.quanora.aurora.entity.datadelivery.DataQueryDeployment;
import com.quanora.aurora.entity.datadelivery.DataQueryDeploymentSensor;
import com.quanora.aurora.entity.datadelivery.ExportPreference;
import com.quanora.aurora.entity.manager.JobRows;
import com.quanora.aurora.entity.manager.TestDatabase;
import com.quanora.aurora.entity.manager.UsersFacade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Data delivery: data queries with their deployments and sensors, lookup types, export
 * preferences with their FTP password, scheduled deliveries and test trial numbers.
 */
public class DataDeliveryJobTest {

	@BeforeClass
	public static void setUpDatabase() throws Exception {
		// The schema must be ready before the inserts below run against it.
		TestDatabase.prepare();
		// The ids are fixed so later asserts can name them. User 5081 owns query 5090, so lookups
		// for user 5082 must come back empty. Scheduled delivery 5081 has is_active 1 and 5082 has
		// 0.
		TestDatabase.exec("INSERT INTO users (id, username) VALUES (5081, 'dq1'), (5082, 'dq2')",
				"INSERT INTO export_file_formats (id, file_format) VALUES (1, 'csv')",
				"INSERT INTO data_query_time_range_types (id, value) VALUES (5081, 'last')",
				"INSERT INTO data_query_time_types (id, label) VALUES (5081, 'days')",
				"INSERT INTO data_queries (id, query_name, timezone, user_id, created_by, last_updated_by, row_version) VALUES (5090, 'dw', 'UTC', 5081, 5081, 5081, 1)",
				"INSERT INTO data_query_dw_devices (id, device_key, data_query_id, creation_date) VALUES (5091, 77, 5090, NOW()), (5092, 77, 5090, NOW())",
				"INSERT INTO data_query_deployments (id, data_query_id, deployment_id, creation_date) VALUES (5093, 5090, 5094, NOW())",
				"INSERT INTO scheduled_delivery (id, is_active, creation_date, last_update_date, row_version) VALUES (5081, 1, NOW(), NOW(), 1), (5082, 0, NOW(), NOW(), 1)");
	}

	@Test
	public void dataQueryIsCreatedAndLoadedBackWithItsDeploymentsAndSensorsAndFoundByUser() {
		Users user = new UsersFacade().findById(5081);
		DataQueryFacade facade = new DataQueryFacade();
		DataQuery query = new DataQuery(null, "weekly", new Date(), new Date(), 0);
		query.setTimezone("UTC");
		query.setUser(user);
		query.setCreatedBy(user);
		query.setLastUpdatedBy(user);
		query.setFileFormat(new ExportFileFormatsFacade().findById(1));
		query.setTimeRangeTypeId(facade.findTimeRangeTypes().get(0));
		query.setTimeTypeId(facade.findTimeTypes().get(0));
		// The sensor counts differ (2 and 1) so the reloaded deployments can be told apart by list
		// size alone.
		query.setDataQueryDeploymentList(Arrays.asList(deployment(query, 2), deployment(query, 1)));

		// Only the query is passed to create; the asserts below check that its deployments and
		// sensors were stored along with it.
		facade.create(query);

		DataQuery loaded = facade.getBatchLoadedDataQueryById(query.getId());
		assertEquals(2, loaded.getDataQueryDeploymentList().size());
		// The table gives the deployments in no set order.
		List<Integer> sensors = new ArrayList<Integer>();
		for (DataQueryDeployment d : loaded.getDataQueryDeploymentList()) {
			sensors.add(d.getDataQueryDeploymentSensorList().size());
		}
		// Since the list above has size 2, containing both 1 and 2 means one deployment has one
		// sensor and the other has two.
		assertTrue(sensors.containsAll(Arrays.asList(1, 2)));
		assertEquals("last", loaded.getTimeRangeTypeId().getValue());
		assertEquals("days", loaded.getTimeTypeId().getLabel());
		// The query was made with user 5081 as its user, so it must be listed for 5081 and not for
		// 5082.
		assertTrue(facade.findByUserId(5081).contains(loaded));
		assertFalse(facade.findByUserId(5082).contains(loaded));
	}

	@Test
	public void warehouseDevicesAndDeploymentsAreFoundByIdAndByKeyOnlyForTheirUser() {
		DataQueryDeviceFacade devices = new DataQueryDeviceFacade();
		assertNotNull(devices.findById(5091));
		assertNull(devices.findById(5099));
		// Both seeded devices carry key 77 under query 5090 of user 5081, so user 5081 gets 2 and
		// user 5082 gets 0.
		assertEquals(2, devices.findLastFiveByDeviceKey(77, 5081).size());
		assertEquals(0, devices.findLastFiveByDeviceKey(77, 5082).size());
		DataQueryDeploymentFacade deployments = new DataQueryDeploymentFacade();
		assertNotNull(deployments.findById(5093));
		// Link 5093 points at deployment 5094 under the same query, hence 1 for its owner and 0
		// for the other user.
		assertEquals(1, deployments.findLastFiveByDeploymentId(5094, 5081).size());
		assertEquals(0, deployments.findLastFiveByDeploymentId(5094, 5082).size());
	}

	@Test
	public void defaultExportPreferenceStoresTheFtpPasswordEncryptedAndGivesItBackInClear() throws Exception {
		ExportPreferenceFacade facade = new ExportPreferenceFacade();
		ExportPreference preference = facade.createDefaultPreferenceForUser(new UsersFacade().findById(5082));
		// MD5.KEY_PROPERTY is not yet set, so setting a password must throw IllegalStateException;
		// reaching fail means it was accepted with no key.
		try {
			preference.setDefaultFtpPassword("s3cret");
			fail("a password encrypted without a key");
		} catch (IllegalStateException expected) {
		}
		System.setProperty(MD5.KEY_PROPERTY, "data delivery test key");
		try {
			preference.setDefaultFtpPassword("s3cret");
			facade.save(preference);

			// This reads the raw column through plain SQL rather than the entity, so the next two
			// asserts see the stored form.
			String stored = storedFtpPassword(preference.getId());
			assertNotNull(stored);
			assertFalse(stored.contains("s3cret"));
			ExportPreference found = facade.findByUserId(5082);
			// Reloaded through the facade, the getter must yield the original text again while the
			// key is still set.
			assertEquals("s3cret", found.getDefaultFtpPassword());
		} finally {
			System.clearProperty(MD5.KEY_PROPERTY);
			// Later tests read export preferences without the key.
			TestDatabase.exec("UPDATE export_preferences SET default_ftp_password = NULL");
		}
	}

	@Test
	public void onlyActiveScheduledDeliveriesAreListed() {
		// Of the two seeded deliveries, only 5081 has is_active 1.
		assertEquals(Arrays.asList(5081), new ScheduleDeliveryFacade().findAllActiveId());
	}

	@Test
	public void highestTrialNumberIsNullWithoutResultsAndTheMaximumOtherwise() throws Exception {
		DataQueryTestResultsFacade facade = new DataQueryTestResultsFacade();
		// MAX over an empty table is SQL NULL, which comes back as a null Integer; after 3, 7 and
		// 5 are inserted it is 7.
		assertNull(facade.findMaxTrialNum());
		TestDatabase.exec("INSERT INTO data_query_test_results (trial_num) VALUES (3), (7), (5)");
		assertEquals(Integer.valueOf(7), facade.findMaxTrialNum());
	}

	/**
	 * Sets both ends of each link. The sensor's back reference fills the foreign key, and the
	 * deployment's list is what gets cascaded.
	 */
	private static DataQueryDeployment deployment(DataQuery query, int sensors) {
		DataQueryDeployment deployment = new DataQueryDeployment();
		deployment.setDataQueryId(query);
		List<DataQueryDeploymentSensor> list = new ArrayList<DataQueryDeploymentSensor>();
		for (int i = 0; i < sensors; i++) {
			DataQueryDeploymentSensor sensor = new DataQueryDeploymentSensor();
			sensor.setDataQueryDeploymentId(deployment);
			list.add(sensor);
		}
		deployment.setDataQueryDeploymentSensorList(list);
		return deployment;
	}

	/**
	 * The raw value comes straight from the table, so it is the stored form, not what
	 * getDefaultFtpPassword would return.
	 */
	private static String storedFtpPassword(int id) {
		return (String) JobRows.select("SELECT default_ftp_password FROM export_preferences WHERE id = ?", id).get(0);
	}
}
