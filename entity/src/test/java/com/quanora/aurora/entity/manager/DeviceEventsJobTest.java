/*
 * Checks EventsFacade and EventTypesFacade against rows that the class setup inserts directly.
 * These are one device with three deployments, and three event types of which two share code 42.
 * Each test uses its own deployment so that event counts do not mix. Events are saved through
 * saveEvents with chosen eventAt values, then read back, capped, counted and deleted by time.
 */
package com.quanora.aurora.entity.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.quanora.aurora.entity.Deployments;
import com.quanora.aurora.entity.Events;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.NoResultException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Device events: events saved for a deployment, read back newest first and deleted before a
 * cut-off; event types looked up by code.
 */
public class DeviceEventsJobTest {

	@BeforeClass
	public static void setUpDatabase() throws Exception {
		TestDatabase.prepare();
		TestDatabase.exec("INSERT INTO devices (id, end_of_contract, is_active, memory, month_start, needs_relaunch, serial_number, wrap_count, row_version)"
				+ " VALUES (5021, 0, 1, 1024, 1, 0, 'EV-D1', 0, 1)",
				"INSERT INTO deployments (id, access_level, activate_at, data_file_name, is_active, device_id, row_version)"
						+ " VALUES (5021, 0, NOW(), 'e1.dtf', 1, 5021, 1), (5022, 0, NOW(), 'e2.dtf', 1, 5021, 1), (5023, 0, NOW(), 'e3.dtf', 1, 5021, 1)",
				"INSERT INTO event_types (id, event_code, event_sub_code, event_type) VALUES (5021, 41, 1, 'Door open'), (5022, 42, 1, 'Low power'), (5023, 42, 2, 'Power off')");
	}

	@Test
	public void eventsOfADeploymentComeBackNewestFirstAndOldOnesAreDeleted() {
		// The events are at 100, 200, 300 and 400, so the last two are those at 400 and 300,
		// newest first. Deleting before 300 removes the two at 100 and 200 and leaves two, so the
		// cut-off time itself is kept.
		List<Integer> ids = saveEvents(5021, 100L, 200L, 300L, 400L);
		EventsFacade facade = new EventsFacade();

		List<Events> lastTwo = facade.findLastNByDeployment(5021, 2);
		assertEquals(ids.get(3), lastTwo.get(0).getId());
		assertEquals(ids.get(2), lastTwo.get(1).getId());
		assertEquals(Integer.valueOf(2), facade.deleteBeforeByDeployment(5021, 300L));
		assertEquals(2, facade.findAllByDeployment(5021).size());
		assertEquals(Integer.valueOf(5021), new EventTypesFacade().findByEventCode(41).getId());
	}

	@Test
	public void lastFiveIsCappedAndDeletingStaysWithinTheDeployment() {
		saveEvents(5022, 1L, 2L, 3L, 4L, 5L, 6L);
		saveEvents(5023, 1L);
		EventsFacade facade = new EventsFacade();

		// Six events are saved but at most five come back. The cut-off 10 is past all six, and the
		// single event of deployment 5023 is untouched.
		assertEquals(5, facade.findLastFiveByDeployment(5022).size());
		assertEquals(Integer.valueOf(6), facade.deleteBeforeByDeployment(5022, 10L));
		assertEquals(1, facade.findAllByDeployment(5023).size());
	}

	@Test
	public void missingCountIsHandledAsAFailedQuery() {
		assertNull(new EventsFacade().findLastNByDeployment(5021, null));
	}

	@Test
	public void eventCodeLookupRethrowsNoMatchAndYieldsNullForAnAmbiguousCode() {
		EventTypesFacade facade = new EventTypesFacade();
		// Code 42 matches two event types and yields null, whereas code 99 matches none and
		// throws.
		assertNull(facade.findByEventCode(42));
		try {
			facade.findByEventCode(99);
			fail("unknown code found");
		} catch (NoResultException expected) {
		}
	}

	private static List<Integer> saveEvents(int deploymentId, Long... times) {
		Deployments deployment = new DeploymentsFacade().findById(deploymentId);
		List<Integer> ids = new ArrayList<Integer>();
		for (Long time : times) {
			Events event = new Events();
			event.setDeploymentId(deployment);
			event.setEventAt(time);
			// Ids are collected in the order of the given times, so in the first test index 3 is
			// the event at 400.
			ids.add(new EventsFacade().save(event).getId());
		}
		return ids;
	}
}
