/*
 * Runs DeploymentsFacade and the smaller deployment-related facades against the test database.
 * Each test creates its own device and deployment through JobRows under a distinct serial number
 * and changes it through facade calls. It then reads the deployment back, mostly via
 * findFirstActiveDeploymentBySerialNumEagerLoaded or findById, to check what was stored. The class
 * setup supplies the interval, status and sensor types that the tests refer to by id. The last
 * tests show which lookups pass on NoResultException and which failed updates leave the row
 * unchanged.
 */
package com.quanora.aurora.entity.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quanora.aurora.entity.Alarms;
import com.quanora.aurora.entity.DeploymentImagesNew;
import com.quanora.aurora.entity.DeploymentIntervals;
import com.quanora.aurora.entity.Deployments;
import com.quanora.aurora.entity.DeviceSearch;
import com.quanora.aurora.entity.DeviceSensors;
import com.quanora.aurora.entity.FlexsmartSensors;
import com.quanora.aurora.entity.Locations;
import com.quanora.aurora.entity.Sensors;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.persistence.NoResultException;

import org.apache.commons.lang.StringUtils;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Deployments: a device's active deployment found with its collections, searched for, its state
 * updated, and its default intervals, images, location and status lookups.
 */
public class DeploymentsJobTest {

	/**
	 * JUnit creates a new test instance for each test method, so each test gets its own facade.
	 */
	private final DeploymentsFacade deployments = new DeploymentsFacade();

	@BeforeClass
	public static void setUpDatabase() throws Exception {
		TestDatabase.prepare();
		// Interval type 31 and status types 1 and 2 are read back by id in later assertions.
		// INSERT IGNORE keeps the sensor type insert from failing when row 1 already exists.
		TestDatabase.exec("INSERT INTO interval_types (id, interval_type, sort_order, is_active) VALUES (31, 'Logging', 1, 1), (32, 'Connection', 2, 1)",
				"INSERT INTO status_types (id, description) VALUES (1, 'Logging'), (2, 'Stopped')",
				// Sensors start out of the unassigned type.
				"INSERT IGNORE INTO sensor_types (id) VALUES (1)");
	}

	@Test
	public void activeDeploymentIsFoundSearchedAndUpdated() throws Exception {
		Deployments deployment = JobRows.deployment("SN-DEP-1");
		Alarms alarm = new Alarms(null, "High", (short) 0, (short) 1);
		alarm.setDeploymentId(deployment);
		new AlarmsFacade().save(alarm);
		// A new device gets its product's active default intervals.
		Integer productId = deployment.getDeviceId().getProductId().getId();
		// Of the two product intervals only type 31 is active, so the defaults copied onto the
		// deployment are expected to be just the Logging interval of length 600.
		JobRows.update("INSERT INTO product_intervals (product_id, interval_type_id, interval_length, is_active) VALUES (?, 31, 600, 1), (?, 32, 3600, 0)",
				productId, productId);
		new DeploymentIntervalsFacade().setDefaultsForNewDevice(deployment.getId(), deployment.getDeviceId().getProductId());
		deployments.updateCurrentDeploymentStatus(deployment.getId(), "Logging");
		deployments.setDeviceIsCurrentlyConnected(deployment.getId(), true);
		deployments.updateNextExpectedConnectionTime(123456789L, deployment.getId());

		// The eager lookup must bring back the alarm, the single interval, and the status,
		// connection and next-connection values written above.
		Deployments found = deployments.findFirstActiveDeploymentBySerialNumEagerLoaded("SN-DEP-1");
		assertEquals(deployment.getId(), found.getId());
		assertEquals(1, found.getAlarmsCollection().size());
		List<DeploymentIntervals> intervals = found.getDeploymentIntervalsCollection();
		assertEquals(1, intervals.size());
		assertEquals(Integer.valueOf(31), intervals.get(0).getIntervalTypeId().getId());
		assertEquals(600L, intervals.get(0).getAmount());
		assertEquals("Logging", found.getCurrentStatus());
		assertTrue(found.isCurrentlyConnected());
		assertEquals(BigInteger.valueOf(123456789L), found.getNextExpectedConnectionTime());

		// Both the full serial number with op 1 and the partial status 'Logg' with op 2 have to
		// match for this deployment to be the only result.
		DeviceSearch search = new DeviceSearch(0, 0);
		search.setSerialNumber("SN-DEP-1");
		search.setSerialNumberOp(1);
		search.setStatus("Logg");
		search.setStatusOp(2);
		assertEquals(Arrays.asList(deployment.getId()), ids(deployments.search(search)));
	}

	@Test
	public void searchFiltersByClaimAndSerialPattern() {
		Deployments deployment = JobRows.deployment("SN-DEP-SEARCH-7");
		// Unclaimed (no user) deployments, serial number as a substring.
		DeviceSearch unclaimed = new DeviceSearch(2, 0);
		unclaimed.setSerialNumber("SEARCH");
		unclaimed.setSerialNumberOp(3);
		// A single-id result holds only while no other unclaimed deployment has SEARCH in its
		// serial number.
		assertEquals(Arrays.asList(deployment.getId()), ids(deployments.search(unclaimed)));
		DeviceSearch claimed = new DeviceSearch(1, 0);
		claimed.setSerialNumber("SN-DEP-SEARCH");
		claimed.setSerialNumberOp(2);
		// The deployment has no user, so the claimed search with the same serial prefix finds
		// nothing.
		assertTrue(deployments.search(claimed).isEmpty());
	}

	@Test
	public void switchingASensorToFlexsmartDeactivatesItsFlexsmartChildren() {
		Deployments deployment = JobRows.deployment("SN-DEP-FLEX");
		Sensors sensor = new Sensors(null, "DEP-FLEX-S1", (short) 0, (short) 1);
		FlexsmartSensors child = new FlexsmartSensors(null, "V", "Voltage", 2);
		child.setIsActive(true);
		child.setSensorId(sensor);
		sensor.setFlexsmartSensorsCollection(new ArrayList<FlexsmartSensors>(Arrays.asList(child)));
		DeviceSensors first = new DeviceSensors(null, new Date(), (short) 1);
		first.setDeviceId(deployment.getDeviceId());
		first.setSensorId(sensor);
		// The returned deployment is used from here on, because the second update has to see the
		// sensor as the first update stored it.
		deployment = deployments.updateSensors(deployment, new ArrayList<DeviceSensors>(Arrays.asList(first)), 1);
		assertEquals(1, activeFlexsmartChildren("DEP-FLEX-S1"));

		// The same sensor comes back on a new device sensor.
		DeviceSensors switched = new DeviceSensors(null, new Date(), (short) 1);
		switched.setDeviceId(deployment.getDeviceId());
		// Taking the sensor from the stored device sensor gives the persisted row rather than the
		// transient one built above. The facade therefore sees the same sensor on a new device
		// sensor and sets its active FlexSmart child to inactive.
		switched.setSensorId(deployment.getDeviceId().getDeviceSensorsCollection().get(0).getSensorId());
		deployments.updateSensors(deployment, new ArrayList<DeviceSensors>(Arrays.asList(switched)), 1);
		assertEquals(0, activeFlexsmartChildren("DEP-FLEX-S1"));
	}

	@Test
	public void imagesLocationsAndStatusTypesAreFound() {
		Deployments deployment = JobRows.deployment("SN-DEP-2");
		JobRows.update("INSERT INTO deployment_images_new (deployment_id) VALUES (?)", deployment.getId());
		List<DeploymentImagesNew> images = new DeploymentImagesFacade().findByDeployment(deployment.getId());
		assertEquals(1, images.size());
		assertEquals(images.get(0).getId(), new DeploymentImagesFacade().findById(images.get(0).getId()).getId());
		JobRows.update("INSERT INTO locations (id) VALUES (?)", 77);
		Locations location = new LocationsFacade().findById(77);
		// Location 77 was inserted with only an id, and saving the found entity back keeps that
		// id.
		assertEquals(Integer.valueOf(77), new LocationsFacade().save(location).getId());
		// Ids 1 and 2 come from the status types inserted in the class setup.
		assertEquals(Integer.valueOf(1), new StatusTypesFacade().findLoggingStatusType().getId());
		assertEquals(Integer.valueOf(2), new StatusTypesFacade().findStoppedStatusType().getId());
		assertEquals("Logging", new IntervalTypesFacade().findById(31).getIntervalType());
	}

	@Test
	public void missingRowsArePassedOnAsNoResult() {
		try {
			// Id -1 matches no row, and both facades pass the NoResultException on instead of
			// returning null.
			deployments.findById(-1);
			fail();
		} catch (NoResultException expected) {
		}
		try {
			new StatusTypesFacade().findById(-1);
			fail();
		} catch (NoResultException expected) {
		}
	}

	@Test
	public void failedStatusUpdateIsHandledAndChangesNothing() {
		Deployments deployment = JobRows.deployment("SN-DEP-3");
		deployments.updateCurrentDeploymentStatus(deployment.getId(), "Stopped");
		// Longer than the column: the update fails, is rolled back and logged.
		deployments.updateCurrentDeploymentStatus(deployment.getId(), StringUtils.repeat("s", 300));
		// The status from the successful first update is still stored after the failed second one.
		assertEquals("Stopped", deployments.findById(deployment.getId()).getCurrentStatus());
	}

	private static int activeFlexsmartChildren(String serialNumber) {
		// COUNT(*) is read as a Number and narrowed with intValue, so the result does not depend
		// on which numeric type the query returns.
		return ((Number) JobRows.select("SELECT COUNT(*) FROM flexsmart_sensors f, sensors s WHERE f.sensor_id = s.id AND s.serial_number = ? AND f.is_active = 1",
				serialNumber).get(0)).intValue();
	}

	private static List<Integer> ids(List<Deployments> found) {
		// Maps the found deployments to their ids in result order, for comparison with
		// Arrays.asList.
		List<Integer> ids = new ArrayList<Integer>();
		for (Deployments deployment : found) {
			ids.add(deployment.getId());
		}
		assertNotNull(found);
		return ids;
	}
}
