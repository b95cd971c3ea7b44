/*
 * Exercises the alarm facades against a test database that is seeded once per class with condition
 * types, action modes and condition value modifiers. Each test creates its own deployment through
 * JobRows under a distinct serial number, so alarms saved in one test do not show up in another
 * test's deployment queries. Writes made through a facade are checked by reading back through
 * other calls, for example tripping an alarm and then fetching it again by id. Failures are
 * checked in three forms: a NoResultException passed through, null returned from a failed save, or
 * an OnsetOptimisticLockException when the row has gone.
 */
package com.quanora.aurora.entity.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quanora.aurora.entity.AlarmActions;
import com.quanora.aurora.entity.AlarmConditionTypes;
import com.quanora.aurora.entity.AlarmConditions;
import com.quanora.aurora.entity.Alarms;
import com.quanora.aurora.entity.ConditionValueModifiers;
import com.quanora.aurora.entity.Deployments;
import com.quanora.aurora.entity.OnsetEntityEnums.AlarmActionMode;
import com.quanora.aurora.entity.OnsetEntityEnums.AlarmConditionType;
import com.quanora.aurora.entity.exceptions.OnsetOptimisticLockException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Alarms: an alarm of a deployment, its conditions and actions, and the lookups they refer to.
 */
public class AlarmsJobTest {

	/**
	 * JUnit 4 creates a new test object for each test method, so this facade holds no state from
	 * one test to the next.
	 */
	private final AlarmsFacade alarms = new AlarmsFacade();

	@BeforeClass
	public static void setUpDatabase() throws Exception {
		// Runs once, before any of the inserts, so the lookup rows below exist for every test in
		// the class.
		TestDatabase.prepare();
		// Type 7 and modifier 4 are inactive, so lookups that filter on is_active must leave them
		// out. Modifier 3 is the only row with is_default = 1, and action mode 1 is the only
		// default mode.
		TestDatabase.exec("INSERT INTO alarm_condition_types (id, alarm_type, sensor_level, device_level, is_active) VALUES "
				+ "(1, 'Sensor Value', 1, 0, 1), (2, 'Device Failure', 0, 1, 1), (5, 'Missed Connection', 0, 0, 1), (7, 'Battery Low', 0, 1, 0)",
				"INSERT INTO alarm_action_modes (id, alarm_action_mode, is_default) VALUES "
				+ "(1, 'every time condition trips', 1), (2, 'first time condition trips', 0), (3, 'condition clear', 0)",
				"INSERT INTO condition_value_modifiers (id, condition_value_modifier, is_active, is_default) VALUES "
				+ "(1, 'outside range', 1, 0), (2, 'below', 1, 0), (3, 'above', 1, 1), (4, 'unused', 0, 0)");
	}

	@Test
	public void alarmOfDeploymentIsTrippedAndClearedInAFreshRead() {
		Deployments deployment = JobRows.deployment("SN-ALARM-1");
		// The alarm is saved first and the returned instance is kept, because its id is what the
		// condition and every later lookup refer to.
		Alarms alarm = new Alarms(null, "No connection", (short) 0, (short) 1);
		alarm.setDeploymentId(deployment);
		alarm = alarms.save(alarm);
		AlarmConditions condition = new AlarmConditions(null, (short) 1);
		condition.setAlarmId(alarm);
		// find uses its own EntityManager, so the condition type is loaded outside the facades and
		// attached to the condition as a plain reference.
		condition.setConditionTypeId(find(AlarmConditionTypes.class, AlarmConditionType.MISSED_CONNECTION.getId()));
		condition = new AlarmConditionsFacade().save(condition);

		// The deployment is new, so exactly one alarm is expected for it.
		List<Alarms> found = alarms.findByDeploymentId(deployment.getId());
		assertEquals(1, found.size());
		assertEquals(alarm.getId(), found.get(0).getId());
		assertTrue(ids(new AlarmConditionsFacade().findActiveByConditionTypeId(AlarmConditionType.MISSED_CONNECTION))
				.contains(condition.getId()));

		// tripMCAlarm takes an id rather than the entity, so the alarm is read again by id to see
		// the stored state instead of the instance held here.
		alarms.tripMCAlarm(alarm.getId());
		Alarms tripped = alarms.findById(alarm.getId());
		assertTrue(tripped.isTripped());
		assertNotNull(tripped.getTrippedAt());

		// Only alarms with a missed-connection condition are cleared by deployment.
		alarms.clearMCAlarmByDeploymentId(deployment.getId());
		// A fresh read again, so the cleared flag and timestamp come from the database and not
		// from the tripped instance.
		Alarms cleared = alarms.findById(alarm.getId());
		assertFalse(cleared.isTripped());
		assertNotNull(cleared.getClearedAt());
	}

	@Test
	public void lookupsAreFoundByTheirRows() {
		// The three modes correspond to the seeded rows 1, 2 and 3; row 1 is the one marked as
		// default.
		assertEquals(AlarmActionMode.EVERY, new AlarmActionModesFacade().findDefaultActionMode().getMode());
		assertEquals(AlarmActionMode.FIRST, new AlarmActionModesFacade().findFirstTripActionMode().getMode());
		assertEquals(AlarmActionMode.ONCLEAR, new AlarmActionModesFacade().findClearActionMode().getMode());

		ConditionValueModifiersFacade modifiers = new ConditionValueModifiersFacade();
		// Default and above resolve to the same row because row 3 is both 'above' and the only
		// default.
		assertEquals(Integer.valueOf(3), modifiers.findDefaultConditionModifier().getId());
		assertEquals(Integer.valueOf(3), modifiers.findAboveConditionModifier().getId());
		assertEquals(Integer.valueOf(2), modifiers.findBelowConditionModifier().getId());
		assertEquals(Integer.valueOf(1), modifiers.findRangeConditionModifier().getId());
		// Active ones only, in the order of their text.
		List<Integer> ordered = new ArrayList<Integer>();
		for (ConditionValueModifiers modifier : modifiers.findAllOrderDescription()) {
			ordered.add(modifier.getId());
		}
		// Ids 3, 2, 1 are the alphabetical order of 'above', 'below' and 'outside range'. The
		// inactive 'unused' row is absent even though it would sort last.
		assertEquals(Arrays.asList(3, 2, 1), ordered);

		AlarmConditionTypesFacade types = new AlarmConditionTypesFacade();
		assertEquals(Integer.valueOf(1), types.findSensorConditionType().getId());
		// Device-level and communication types, active ones only.
		List<Integer> device = typeIds(types.findDeviceConditionTypes());
		assertTrue(device.contains(2));
		// Type 7 is device-level but inactive, so it is excluded along with the sensor type 1 and
		// the type 5 that has neither level flag.
		assertFalse(device.contains(1) || device.contains(5) || device.contains(7));
		// Row 5, with sensor_level and device_level both 0, is expected among the comm types, and
		// the sensor and device rows are not.
		List<Integer> comm = typeIds(types.findCommConditionTypes());
		assertTrue(comm.contains(5));
		assertFalse(comm.contains(1) || comm.contains(2));
	}

	@Test
	public void saveWithRemoveActionsDeletesTheInactiveActions() {
		Alarms alarm = new Alarms(null, "Actions", (short) 0, (short) 1);
		alarm.setDeploymentId(JobRows.deployment("SN-ALARM-2"));
		AlarmActions kept = new AlarmActions(null, (short) 0, (short) 1);
		// Only the last constructor argument differs between the two actions; the one built with 0
		// is the one expected to be deleted.
		AlarmActions dropped = new AlarmActions(null, (short) 0, (short) 0);
		kept.setAlarmId(alarm);
		dropped.setAlarmId(alarm);
		alarm.setAlarmActionsCollection(new ArrayList<AlarmActions>(Arrays.asList(kept, dropped)));
		// Both actions are kept on the first save of the new alarm, which gives dropped the id
		// used for the lookup after the second save.
		alarm = alarms.saveWithRemoveActions(alarm);
		assertEquals(2, alarm.getAlarmActionsCollection().size());
		Integer droppedId = dropped.getId();

		// The second save, of the now stored alarm, is the one that removes the inactive action
		// from the collection and deletes its row.
		alarm = alarms.saveWithRemoveActions(alarm);
		assertEquals(1, alarm.getAlarmActionsCollection().size());
		assertEquals(kept.getId(), alarm.getAlarmActionsCollection().get(0).getId());
		try {
			new AlarmActionsFacade().findById(droppedId);
			fail("the inactive action is still stored");
		} catch (NoResultException expected) {
		}

		// After the delete, the deployment's alarm list is empty.
		alarms.delete(alarm);
		assertTrue(alarms.findByDeploymentId(alarm.getDeploymentId().getId()).isEmpty());
	}

	@Test(expected = NoResultException.class)
	public void missingAlarmIsPassedOnAsNoResult() {
		// findById does not catch the missing row; the expected attribute passes the test only if
		// NoResultException reaches it.
		alarms.findById(-1);
	}

	@Test
	public void failedSaveIsHandledAndYieldsNull() {
		// alarm_title is NOT NULL: the insert fails, handleRuntimeException logs it and save
		// returns null with nothing stored.
		Deployments deployment = JobRows.deployment("SN-ALARM-3");
		// The no-argument constructor leaves the title unset.
		Alarms alarm = new Alarms();
		alarm.setDeploymentId(deployment);
		assertNull(alarms.save(alarm));
		assertTrue(alarms.findByDeploymentId(deployment.getId()).isEmpty());
	}

	@Test
	public void savingAnAlarmDeletedMeanwhileIsALockConflictWithoutARow() throws Exception {
		Alarms alarm = new Alarms(null, "Gone", (short) 0, (short) 1);
		alarm.setDeploymentId(JobRows.deployment("SN-ALARM-4"));
		alarm = alarms.save(alarm);
		// The row is removed with raw SQL, outside the facade, so the saved instance still carries
		// the id of a row that no longer exists.
		TestDatabase.exec("DELETE FROM alarms WHERE id = " + alarm.getId());
		try {
			alarms.save(alarm);
			fail();
		} catch (OnsetOptimisticLockException expected) {
			// With no row left, there is nothing to refresh into, so the exception carries a null
			// refreshed object.
			assertNull(expected.getRefreshedObject());
		}
	}

	/**
	 * Opens and closes its own EntityManager for each call; the returned entity is detached once
	 * the finally block has run.
	 */
	private static <T> T find(Class<T> type, int id) {
		EntityManager em = EntityManagerHelper.createEntityManager();
		try {
			return em.find(type, id);
		} finally {
			em.close();
		}
	}

	/**
	 * Collects ids so that the list assertions compare Integer values rather than entity
	 * instances.
	 */
	private static List<Integer> typeIds(List<AlarmConditionTypes> types) {
		List<Integer> ids = new ArrayList<Integer>();
		for (AlarmConditionTypes type : types) {
			ids.add(type.getId());
		}
		return ids;
	}

	/**
	 * Same as typeIds, for conditions, so the contains check above compares ids.
	 */
	private static List<Integer> ids(List<AlarmConditions> conditions) {
		List<Integer> ids = new ArrayList<Integer>();
		for (AlarmConditions condition : conditions) {
			ids.add(condition.getId());
		}
		return ids;
	}
}
