/*
 * Exercises the comm plan facades in three areas: looking up plans by number and var, inserting
 * and querying a device's plan notifications, and deriving a byte estimate from a table of
 * estimation rows. The class setup seeds a user with id 1, four notification rules and four
 * estimation rows. Plans and rule mappings are added by each test through the facades and JobRows.
 * Inserting notifications needs user 1 to exist; the missing-user test removes that user and puts
 * it back in a finally block, so later tests still find it.
 */
package com.quanora.aurora.entity.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.quanora.aurora.entity.CommPlanNotifications;
import com.quanora.aurora.entity.CommPlans;
import com.quanora.aurora.entity.Devices;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.persistence.NoResultException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Comm plans: plans found by number and var, the byte estimate of a plan, and the notifications
 * a device gets from its plan's rules.
 */
public class CommPlansJobTest {

	/**
	 * New facade instances for each test method, so no state is shared between tests through them.
	 */
	private final CommPlansFacade plans = new CommPlansFacade();
	private final CommPlanNotificationsFacade notifications = new CommPlanNotificationsFacade();

	@BeforeClass
	public static void setUpDatabase() throws Exception {
		TestDatabase.prepare();
		// User 1 is seeded because insertDevicePlanNotifications needs it, as the missing-user
		// test shows. Each estimation row after the first differs from it in exactly one column,
		// so each estimate case can tell which column was matched.
		TestDatabase.exec("INSERT INTO users (id, username) VALUES (1, 'system')",
				// rules: two percentages, end of plan (-1), SIM termination (-2)
				"INSERT INTO comm_plan_notification_rules (id, percent_of_bytes_limit, severity) VALUES (11, 50, 2), (12, 80, 1), (13, -1, 3), (14, -2, 4)",
				"INSERT INTO comm_plan_byte_estimations (num_sensors, logging_interval, conn_interval, kb_per_call) VALUES "
				+ "(4, 60, 3600, 1.234), (8, 60, 3600, 2.5), (4, 600, 3600, 0.5), (4, 60, 86400, 10)");
	}

	@Test
	public void planIsFoundAndItsNotificationsAreInsertedForADevice() {
		// Plan 007 is public and plan 100 is not; both have var VAR-A, so the public query and the
		// all-plans query for that var differ by one plan.
		CommPlans plan = plans.save(plan("007", "VAR-A", 1));
		plans.save(plan("100", "VAR-A", 0));
		// Maps all four rules to the plan, so a single insert yields one notification for each
		// rule.
		for (int rule = 11; rule <= 14; rule++) {
			JobRows.update("INSERT INTO comm_plan_notification_mappings (plan_id, plan_notification_rule_id) VALUES (?, ?)", plan.getId(), rule);
		}
		Devices device = JobRows.deployment("SN-PLAN-1").getDeviceId();

		// The plan number is padded to three digits.
		assertEquals(plan.getId(), plans.findByPlanNum("7").getId());
		// The public filter leaves only 007 out of the two VAR-A plans.
		assertEquals(Arrays.asList("007"), planNums(plans.findByVarPublic("VAR-A", 0)));
		// findByVar returns both plans whatever their public flag.
		assertEquals(2, plans.findByVar("VAR-A", 0).size());

		// One notification for each mapped rule: four mappings give four rows.
		assertEquals(4, notifications.insertDevicePlanNotifications(device, plan.getId()).size());
		// A second insert replaces the device's notifications.
		notifications.insertDevicePlanNotifications(device, plan.getId());
		// Four, not eight, after two inserts for the same device.
		assertEquals(4, notifications.findByDeviceId(device.getId()).size());
		// Percentage rules in order of severity, then the two markers.
		assertEquals(Arrays.asList(ofRule(12), ofRule(11)), ids(notifications.findPercentageNotifications(device.getId())));
		// The -1 rule gives the single end-of-plan notification, and the -2 rule gives the single
		// SIM termination notification below.
		assertEquals(Arrays.asList(ofRule(13)), ids(notifications.findEndOfPlanNotifications(device.getId())));
		assertEquals(Arrays.asList(ofRule(14)), ids(notifications.findSIMTerminationNotifications(device.getId())));
	}

	@Test
	public void byteEstimateComesFromTheNearestEstimationRow() {
		// Every call passes 2 as the first argument; the second, third and fourth arguments are
		// the sensor count, the logging interval and the connection interval described in the
		// comments below.
		CommPlanByteEstimationsFacade estimations = new CommPlanByteEstimationsFacade();
		// 3 sensors -> row of 4, logging 100 s -> row of 60, conn 1800 s -> 3600; 1.234 rounded up to 2 places.
		assertEquals(1.24, estimations.getCommPlanEstimate(2, 3, 100.0, 1800.0), 1e-9);
		// conn 5000 s -> 86400, which only the logging row of 60 has.
		assertEquals(10.0, estimations.getCommPlanEstimate(2, 3, 100.0, 5000.0), 1e-9);
		// No row covers 100 sensors.
		assertEquals(0.0, estimations.getCommPlanEstimate(2, 100, 100.0, 1800.0), 0.0);
	}

	@Test
	public void missingDefaultUserStopsTheNotificationsBeforeAnyAreDeleted() throws Exception {
		// A single rule mapping is used, so the final assertion expects exactly one stored
		// notification.
		CommPlans plan = plans.save(plan("200", "VAR-B", 1));
		JobRows.update("INSERT INTO comm_plan_notification_mappings (plan_id, plan_notification_rule_id) VALUES (?, ?)", plan.getId(), 11);
		Devices device = JobRows.deployment("SN-PLAN-2").getDeviceId();
		// This first insert runs while the user still exists and leaves one notification, which
		// shows that the failing call deletes nothing.
		notifications.insertDevicePlanNotifications(device, plan.getId());
		// Removing user 1 makes the next insert fail on its user lookup.
		TestDatabase.exec("DELETE FROM users WHERE id = 1");
		try {
			notifications.insertDevicePlanNotifications(device, plan.getId());
			fail("no default user");
		} catch (RuntimeException e) {
			// The facade wraps the NoResultException in a RuntimeException, so the test checks the
			// class of the cause rather than the thrown type.
			assertEquals(NoResultException.class, e.getCause().getClass());
		} finally {
			// The user is restored even if the assertions fail, because other tests insert
			// notifications too.
			TestDatabase.exec("INSERT INTO users (id, username) VALUES (1, 'system')");
		}
		// Still one notification: the call stopped before the device's existing notifications were
		// removed.
		assertEquals(1, notifications.findByDeviceId(device.getId()).size());
	}

	@Test
	public void missingRowsArePassedOnAsNoResult() {
		try {
			// No plan with number 999 is seeded, so the lookup throws.
			plans.findByPlanNum("999");
			fail();
		} catch (NoResultException expected) {
		}
		try {
			notifications.findById(-1);
			fail();
		} catch (NoResultException expected) {
		}
	}

	@Test
	public void failedSaveIsHandledAndYieldsNull() {
		// plan_type is NOT NULL.
		CommPlans plan = plan("300", "VAR-C", 1);
		plan.setPlanType(null);
		assertNull(plans.save(plan));
		// Zero VAR-C plans confirms that the failed save stored nothing.
		assertEquals(0, plans.findByVar("VAR-C", 0).size());
	}

	/**
	 * Builds a plan from fixed constructor values; only the number, var and public flag vary, and
	 * the setters fill in the remaining columns.
	 */
	private static CommPlans plan(String planNum, String var, int publicPlan) {
		CommPlans plan = new CommPlans(null, planNum, 1000000L, 30, 1.0f, 0, 12, 1, 60, 60, "monthly", 0L);
		plan.setVar(var);
		plan.setPublicPlan(publicPlan);
		plan.setIsDealerPlan(0);
		plan.setAddRenewalSuffix(false);
		plan.setRoundToKb(0);
		return plan;
	}

	private static Integer ofRule(int ruleId) {
		// Finds the notification id for a rule with raw SQL and takes the first row, so it expects
		// one notification for each rule across the table.
		return ((Number) JobRows.select("SELECT id FROM comm_plan_notifications WHERE plan_notification_rule_id = ?", ruleId).get(0)).intValue();
	}

	private static List<String> planNums(List<CommPlans> found) {
		List<String> nums = new ArrayList<String>();
		for (CommPlans plan : found) {
			nums.add(plan.getPlanNum());
		}
		return nums;
	}

	/**
	 * Uses getCommPlanNotificationId, so these ids can be compared with the id column that ofRule
	 * reads.
	 */
	private static List<Integer> ids(List<CommPlanNotifications> found) {
		List<Integer> ids = new ArrayList<Integer>();
		for (CommPlanNotifications notification : found) {
			ids.add(notification.getCommPlanNotificationId());
		}
		return ids;
	}
}
