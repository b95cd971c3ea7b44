/*
 * Drives the observation facades against the test database. The class setup seeds one user and two
 * chains of product, device, deployment and device sensor (ids 5001 and 5002). Each test builds
 * unsaved ETL, out, aggregate or plot-aggregation entities, hands them to a facade, and checks row
 * counts and batch-status moves. Storage switches are system properties set by storage() and
 * cleared after every test. The three observation tables are emptied before every test, so no test
 * depends on another having run.
 */
package com.quanora.aurora.entity.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quanora.aurora.entity.CtlPlotAggregation;
import com.quanora.aurora.entity.Deployments;
import com.quanora.aurora.entity.DeviceSensors;
import com.quanora.aurora.entity.ETLBatch;
import com.quanora.aurora.entity.ObservationAgg;
import com.quanora.aurora.entity.ObservationOut;
import com.quanora.aurora.entity.ObservationsEtl;
import com.quanora.aurora.entity.UnitOfMeasures;
import com.quanora.aurora.entity.Users;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.persistence.NoResultException;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Observation pipeline: a deployment's ETL rows in bulk, observation_out batches, observation_agg
 * bulk rows, plot-aggregation batches and ETL batch rows.
 */
public class ObservationPipelineJobTest {

	/**
	 * The property keys are in the same order as storage()'s parameters: ETL, agg and dw storage
	 * switches, then the insert cap.
	 */
	private static final String[] STORAGE = { "dil.app.enable.etl.storage", "dil.app.enable.agg.storage",
			"dil.app.enable.dw.storage", "dil.db.etl.insert.max" };

	@BeforeClass
	public static void setUpDatabase() throws Exception {
		TestDatabase.prepare();
		// The tests look up these fixed ids with findById. Devices 5001 and 5002 differ only in
		// product, which is what the aggregate-skipping test turns on.
		TestDatabase.exec("INSERT INTO users (id, username) VALUES (5001, 'pipe')",
				"INSERT INTO measurement_types (id, is_active, measurement_type, measurement_type_short) VALUES (5001, 1, 'Temperature', 'T')",
				"INSERT INTO unit_of_measures (id, is_active, unit_of_measure, measurement_type_id) VALUES (5001, 1, 'C', 5001), (5002, 1, 'F', 5001)",
				"INSERT INTO products (id, has_serial, has_usb, interval_value, is_active, is_totalizable, manufacturer, memory, product, product_code, sort_order, version_number)"
						+ " VALUES (5001, 1, 1, 60, 1, 1, 'M', 1024, 'Station', 'RX3000', 1, '1'), (5002, 1, 1, 60, 1, 1, 'M', 1024, 'Pendant', 'U30-NRC', 1, '1')",
				"INSERT INTO devices (id, end_of_contract, is_active, memory, month_start, needs_relaunch, serial_number, wrap_count, product_id, row_version)"
						+ " VALUES (5001, 0, 1, 1024, 1, 0, 'PIPE-D1', 0, 5001, 1), (5002, 0, 1, 1024, 1, 0, 'PIPE-D2', 0, 5002, 1)",
				"INSERT INTO deployments (id, access_level, activate_at, data_file_name, is_active, device_id, user_id, row_version)"
						+ " VALUES (5001, 0, NOW(), 'd1.dtf', 1, 5001, 5001, 1), (5002, 0, NOW(), 'd2.dtf', 1, 5002, 5001, 1)",
				"INSERT INTO sensors (id, is_active, is_derived, serial_number) VALUES (5001, 1, 0, 'S1'), (5002, 1, 0, 'S2')",
				"INSERT INTO device_sensors (id, is_active, start_at, device_id, sensor_id, row_version) VALUES (5001, 1, NOW(), 5001, 5001, 1), (5002, 1, NOW(), 5002, 5002, 1)");
	}

	@Before
	public void clearRows() throws Exception {
		// Only the three observation tables are emptied; the seeded users, devices and sensors
		// stay for the whole class.
		TestDatabase.exec("DELETE FROM observations_etl", "DELETE FROM observation_out", "DELETE FROM observation_agg");
	}

	@After
	public void clearStorageSettings() {
		// Every key is cleared, not just the ones a test set, because storage() leaves a property
		// untouched when its argument is null and a switch could otherwise carry into a later
		// test.
		for (String key : STORAGE) {
			System.clearProperty(key);
		}
	}

	@Test
	public void deploymentObservationsFlowThroughEtlOutAndAggInChunks() throws Exception {
		// ETL, agg and dw storage are on and the insert cap is 2, below the three observations
		// saved.
		storage("true", "true", "true", "2");
		Deployments deployment = new DeploymentsFacade().findById(5001);
		DeviceSensors ds = deployment.getDeviceId().getDeviceSensorsCollection().get(0);
		ds.setObservationsEtlCollection(etls(deployment, ds, 3));

		// Saving the deployment is what writes the observations attached to its device sensor. The
		// assertions then count them in each table.
		new DeploymentsFacade().save(deployment, false, true);

		assertEquals(Long.valueOf(3), new ObservationsEtlFacade().getCount());
		assertEquals(3, aggRows("PIPE-D1:S1").size());
		ObservationOutFacade out = new ObservationOutFacade();
		assertEquals(Long.valueOf(3), out.getCount());
		// Of the three rows at status 0, batch 7 claims only two, in line with the last argument
		// 2. Deleting batch 7 removes those two and leaves one.
		assertEquals(Integer.valueOf(2), out.setInsertStatusBatch(7, 0, 1, 2));
		assertEquals(Integer.valueOf(2), out.deleteAllByBatch(7));
		assertEquals(Long.valueOf(1), out.getCount());
	}

	@Test
	public void u30DevicesSkipAggregatesAndUnsetFlagsSkipTheirTables() throws Exception {
		// ETL and agg storage are on, but dw storage is unset, so observation_out is expected to
		// stay empty.
		storage("true", "true", null, null);
		Deployments deployment = new DeploymentsFacade().findById(5002);
		DeviceSensors ds = deployment.getDeviceId().getDeviceSensorsCollection().get(0);
		ds.setObservationsEtlCollection(etls(deployment, ds, 2));

		new DeploymentsFacade().save(deployment, false, true);

		assertEquals(Long.valueOf(2), new ObservationsEtlFacade().getCount());
		// The sensor key is the device serial, a colon and the sensor serial. No aggregate rows
		// are expected for device 5002's product.
		assertTrue(aggRows("PIPE-D2:S2").isEmpty());
		assertEquals(Long.valueOf(0), new ObservationOutFacade().getCount());
	}

	@Test
	public void failingBulkInsertRollsBackTheDeploymentMerge() throws Exception {
		// Only ETL storage is on, so the one write attempted is the observations_etl insert.
		storage("true", null, null, null);
		Deployments deployment = new DeploymentsFacade().findById(5001);
		DeviceSensors ds = deployment.getDeviceId().getDeviceSensorsCollection().get(0);
		List<ObservationsEtl> etls = etls(deployment, ds, 1);
		// The null device-sensor link is what makes the bulk insert fail.
		etls.get(0).setDeviceSensorId(null);
		ds.setObservationsEtlCollection(etls);
		deployment.setDescription("not kept");

		// save returns null on the failure. The reload then shows that the description change was
		// not committed along with the failed insert.
		assertNull(new DeploymentsFacade().save(deployment, false, true));
		assertNull(new DeploymentsFacade().findById(5001).getDescription());
		assertEquals(Long.valueOf(0), new ObservationsEtlFacade().getCount());
	}

	@Test
	public void saveWithEtlsStoresActiveSensorObservationsOneByOne() throws Exception {
		// No storage property is set; saveWithEtls is still expected to store both observations.
		Deployments deployment = new DeploymentsFacade().findById(5001);
		DeviceSensors ds = deployment.getDeviceId().getDeviceSensorsCollection().get(0);
		ds.setObservationsEtlCollection(etls(deployment, ds, 2));

		new DeploymentsFacade().saveWithEtls(deployment, false);

		assertEquals(Long.valueOf(2), new ObservationsEtlFacade().getCount());
	}

	@Test
	public void outRowsKeepQuotedEventTextAndMoveByBatchOnlyFromTheirStatus() throws Exception {
		// Only the insert cap is set, at 2, which is below the three rows saved.
		storage(null, null, null, "2");
		Deployments deployment = new DeploymentsFacade().findById(5001);
		Users user = new UsersFacade().findById(5001);
		List<ObservationOut> list = new ArrayList<ObservationOut>();
		for (int i = 0; i < 3; i++) {
			// Timestamps 2000 to 2002 keep the rows distinct. Two of them then get event text
			// containing a quote and a backslash, which must be stored unchanged.
			ObservationOut obs = new ObservationOut(user, deployment.getDeviceId(), 5001, 2000L + i, null, 1.5, null, 34.7, null);
			list.add(obs);
		}
		list.get(0).setEventValue("door's open");
		list.get(1).setEventValue("C:\\");
		ObservationOutFacade out = new ObservationOutFacade();

		out.saveObservationList(list);

		assertEquals(Long.valueOf(3), out.getCount());
		// The quote is doubled inside the JPQL literal, so this matches the stored text door's
		// open.
		assertEquals(1, out.find("select o from ObservationOut o where o.eventValue = 'door''s open'", null).size());
		// A bound parameter carries the backslash, so the value does not pass through the
		// database's escaping of string literals.
		assertEquals(1, JobRows.select("SELECT id FROM observation_out WHERE event_value = ?", "C:\\").size());
		// All three rows move from status 0 to 1 under batch 5. The claim under batch 6 then finds
		// nothing left at status 0 and returns 0.
		assertEquals(Integer.valueOf(3), out.setInsertStatusBatch(5, 0, 1, 10));
		assertEquals(Integer.valueOf(0), out.setInsertStatusBatch(6, 0, 1, 10));
		// Batch 5 rows at status 1 move to status 2 under batch 8. Repeating the call matches
		// nothing, since no row is at status 1 any more.
		assertEquals(Integer.valueOf(3), out.updateByBatch(5, 1, 2, 8));
		assertEquals(Integer.valueOf(0), out.updateByBatch(5, 1, 2, 8));
		assertEquals(Integer.valueOf(3), out.deleteAllByBatch(8));
	}

	@Test
	public void aggregateRowsAreBulkInsertedPerChunkClaimedByStatusAndDeletedFromATimestamp() throws Exception {
		List<ObservationAgg> list = new ArrayList<ObservationAgg>();
		for (int i = 0; i < 3; i++) {
			ObservationAgg agg = new ObservationAgg();
			// The sensor key holds a quote, which the bulk insert must store as is. The JPQL
			// lookups below double it.
			agg.setSensorId("AGG:S'1");
			agg.setMeasurementType("Temperature");
			agg.setTimestamp(3000L + i);
			agg.setRawValue(7);
			agg.setValue(21.0);
			agg.setUom("C");
			agg.setUsValue(69.8);
			agg.setUsUnit("F");
			list.add(agg);
		}
		list.get(0).setScaledValue(2.5);
		list.get(0).setScaledUnit("%");
		ObservationAggFacade facade = new ObservationAggFacade();

		// Chunk size 2 splits the three rows into inserts of 2 and 1.
		facade.saveObsCollection(list, 2);

		List<ObservationAgg> rows = facade.find("select o from ObservationAgg o where o.sensorId = 'AGG:S''1' order by o.timestamp", null);
		assertEquals(3, rows.size());
		// Rows come back ordered by timestamp, so index 0 is the row given a scaled value and
		// unit. Index 1 shows that an unset scaled value stays null.
		assertEquals("%", rows.get(0).getScaledUnit());
		assertNull(rows.get(1).getScaledValue());
		// The bulk rows start at insert status 0, so they can be claimed by status.
		assertEquals(Integer.valueOf(3), facade.setInsertStatus(0, 1, 10));
		// Deleting from 3001 removes timestamps 3001 and 3002, so the bound is inclusive and only
		// 3000 remains.
		assertEquals(Integer.valueOf(2), facade.deleteFrom("AGG:S'1", 3001L));
		assertEquals(1, aggRows("AGG:S''1").size());
		// A batch is claimed and deleted in observation_agg itself.
		assertEquals(Integer.valueOf(1), facade.setInsertStatusByBatch(9, 1, 2, 10));
		assertEquals(Integer.valueOf(1), facade.deleteAllByBatch(9));
		assertTrue(aggRows("AGG:S''1").isEmpty());
	}

	@Test
	public void plotAggregationBatchClaimsOnlyIdleRecentUnaggregatedRowsAndIsCleared() throws Exception {
		// clearRows does not touch this table, so the test empties it itself.
		TestDatabase.exec("DELETE FROM ctl_plot_aggregation");
		Date now = new Date();
		// 60L keeps the product in long arithmetic: 60 × 24 × 3600 × 1000 is 5,184,000,000, which
		// is past the int range.
		Date twoMonthsAgo = new Date(now.getTime() - 60L * 24 * 3600 * 1000);
		CtlPlotAggregationFacade ctl = new CtlPlotAggregationFacade();
		// Rows 1 and 2 are recent and never aggregated. Row 3 was aggregated after its last dw
		// time, and row 4 is two months old. Only rows 1 and 2 are eligible.
		ctl.saveBatch(Arrays.asList(plot(1, now, null), plot(2, now, null), plot(3, now, new Date(now.getTime() + 1000)),
				plot(4, twoMonthsAgo, null)));

		// With a limit of 1, b1 claims one row. b2, with room for 10, finds only the other
		// eligible row, because b1's row is no longer idle.
		List<CtlPlotAggregation> first = ctl.createBatch("b1", 1);
		List<CtlPlotAggregation> second = ctl.createBatch("b2", 10);

		assertEquals(1, first.size());
		assertEquals("b1", first.get(0).getBatchName());
		assertEquals(Integer.valueOf(1), first.get(0).getBatchStatus());
		assertEquals(1, second.size());
		// The first clear releases b1's row; the second finds nothing left in the batch.
		assertEquals(Integer.valueOf(1), ctl.clearBatch("b1", now));
		assertEquals(Integer.valueOf(0), ctl.clearBatch("b1", now));
		CtlPlotAggregation cleared = ctl.findBySensorKey(first.get(0).getSensorKey());
		assertEquals(Integer.valueOf(0), cleared.getBatchStatus());
		// The times are compared in whole seconds, so sub-second precision lost in storage cannot
		// fail the check.
		assertEquals(now.getTime() / 1000, cleared.getLastAggTime().getTime() / 1000);
		// The second batch never finished; its never-aggregated row is released once stale.
		assertEquals(Integer.valueOf(1), ctl.resetStaleBatches(new Date(now.getTime() + 60000)));
		assertEquals(Integer.valueOf(0), ctl.findBySensorKey(second.get(0).getSensorKey()).getBatchStatus());
	}

	@Test
	public void etlBatchIsSavedFoundAndRemoved() {
		ETLBatchFacade facade = new ETLBatchFacade();
		ETLBatch batch = facade.save(new ETLBatch());
		assertEquals(batch.getId(), facade.findById(batch.getId()).getId());
		facade.removeById(batch.getId());
		try {
			facade.findById(batch.getId());
			fail("removed batch found");
		} catch (NoResultException expected) {
		}
	}

	@Test
	public void observationsOfNewDeviceSensorsAreStoredUnderEachNewId() throws Exception {
		storage("true", null, null, null);
		Deployments deployment = new DeploymentsFacade().findById(5001);
		// n = 2 and 3 pick sensors 5001 and 5002 (4999 + n) and give each new device sensor n
		// observations, so the expected per-sensor counts are 2 and 3.
		for (int n = 2; n <= 3; n++) {
			DeviceSensors ds = new DeviceSensors(null, new Date(), (short) 1);
			ds.setDeviceId(deployment.getDeviceId());
			ds.setSensorId(new SensorsFacade().findById(4999 + n));
			ds.setObservationsEtlCollection(etls(deployment, ds, n));
			deployment.getDeviceId().getDeviceSensorsCollection().add(ds);
		}

		new DeploymentsFacade().save(deployment, false, true);

		// Excluding device sensor 5001, the seeded one, leaves only the two new rows. Ordered by
		// sensor id, their counts print as [2, 3].
		List<?> counts = JobRows.select("SELECT COUNT(*) FROM observations_etl e JOIN device_sensors d ON d.id = e.device_sensor_id"
				+ " WHERE d.id <> 5001 GROUP BY d.sensor_id ORDER BY d.sensor_id");
		// Cleanup runs before the assertion so that the new device sensors, which clearRows does
		// not delete, are removed even when the check fails.
		TestDatabase.exec("DELETE FROM observations_etl", "DELETE FROM device_sensors WHERE id > 5002");
		assertEquals("[2, 3]", counts.toString());
	}

	/**
	 * Takes the last dw time and the last agg time, where null marks a row never aggregated, with
	 * an empty batch name so the row starts out idle.
	 */
	private static CtlPlotAggregation plot(int key, Date lastDw, Date lastAgg) {
		CtlPlotAggregation c = new CtlPlotAggregation(key, lastDw, new Date());
		c.setBatchName("");
		c.setLastAggTime(lastAgg);
		return c;
	}

	/**
	 * A null argument leaves its property as it was; clearStorageSettings removes all four keys
	 * after the test.
	 */
	private static void storage(String etl, String agg, String dw, String max) {
		String[] values = { etl, agg, dw, max };
		for (int i = 0; i < STORAGE.length; i++) {
			if (values[i] != null) {
				System.setProperty(STORAGE[i], values[i]);
			}
		}
	}

	/**
	 * Builds n unsaved observations for the deployment's device and the given device sensor. Each
	 * has SI value 20.5 + i at timestamp 1000 + i in unit 5001 (C) and US value 68.9 + i in unit
	 * 5002 (F).
	 */
	private static List<ObservationsEtl> etls(Deployments deployment, DeviceSensors ds, int n) {
		Users user = new UsersFacade().findById(5001);
		Map<Integer, UnitOfMeasures> units = new UnitOfMeasuresFacade().findAllActive();
		List<ObservationsEtl> list = new ArrayList<ObservationsEtl>();
		for (int i = 0; i < n; i++) {
			ObservationsEtl etl = new ObservationsEtl(null, 20.5 + i, 1000L + i);
			etl.setUserId(user);
			etl.setDeviceId(deployment.getDeviceId());
			etl.setSensorId(ds.getSensorId());
			etl.setDeviceSensorId(ds);
			etl.setSiValue(20.5 + i);
			etl.setSiUnit(units.get(5001));
			etl.setUsValue(68.9 + i);
			etl.setUsUnit(units.get(5002));
			list.add(etl);
		}
		return list;
	}

	/**
	 * The key is spliced into the JPQL literal, so callers pass any quote already doubled, as the
	 * AGG:S''1 calls do.
	 */
	private static List<ObservationAgg> aggRows(String sensorSn) {
		return new ObservationAggFacade().find("select o from ObservationAgg o where o.sensorId = '" + sensorSn + "'", null);
	}
}
