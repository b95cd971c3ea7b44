/*
 * Tests AlarmLogsFacade against a test database. It covers saving, listing by deployment, finding
 * the last trip and clear times of an alarm id, deleting, and how missing rows and failed inserts
 * are reported. Log times are fixed offsets from T0, so the expected order and maxima follow from
 * the minute numbers passed to log. Each test uses its own deployment name so its counts see only
 * its own logs.
 */
package com.quanora.aurora.entity.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quanora.aurora.entity.AlarmLogConditions;
import com.quanora.aurora.entity.AlarmLogs;
import com.quanora.aurora.entity.Deployments;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.persistence.NoResultException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Alarm history: the logs of a deployment's alarms, newest first, and the last trip and clear
 * times of an alarm.
 */
public class AlarmHistoryJobTest {

	/**
	 * A fixed epoch in milliseconds; minute(m) adds m times 60000, e.g. minute(9) = 1700000540000.
	 */
	private static final long T0 = 1700000000000L;

	/**
	 * JUnit builds a new test instance for each test method, so each test gets its own facade.
	 */
	private final AlarmLogsFacade logs = new AlarmLogsFacade();

	@BeforeClass
	public static void setUpDatabase() throws Exception {
		TestDatabase.prepare();
	}

	@Test
	public void logsComeBackNewestFirstWithTheLastTripAndClearTimes() throws Exception {
		Deployments deployment = JobRows.deployment("SN-ALOG-1");
		List<Integer> saved = new ArrayList<Integer>();
		// Minutes 0 to 6 alternate: the even ones (0, 2, 4, 6) are trip logs and the odd ones (1,
		// 3, 5) are clear logs, all active.
		for (int minute = 0; minute < 7; minute++) {
			saved.add(log(deployment, 41, (minute % 2 == 0 ? "Tripped" : "Cleared") + " at minute " + minute, minute, (short) 1).getId());
		}
		// This inactive log at minute 9 is later than all seven, so it would head any listing that
		// included it.
		log(deployment, 41, "Tripped but withdrawn", 9, (short) 0);
		AlarmLogs withCondition = new AlarmLogs(null, 42, "Tripped on sensor", new Date(T0), (short) 0, (short) 1);
		withCondition.setDeploymentId(JobRows.deployment("SN-ALOG-2"));
		AlarmLogConditions condition = new AlarmLogConditions(null, 7);
		condition.setAlarmLogId(withCondition);
		// Both ends are set. The condition is saved through its log and then read back by the id
		// it received.
		withCondition.addAlarmLogCondition(condition);
		logs.save(withCondition);

		// Active logs only, newest first.
		assertEquals(Arrays.asList(saved.get(6), saved.get(5), saved.get(4), saved.get(3), saved.get(2)),
				ids(logs.findLastFiveByDeployment(deployment.getId())));
		// The count is seven, not eight, because the inactive minute-9 log is left out.
		assertEquals(7, logs.findAllByDeployment(deployment.getId()).size());
		// The withdrawn log is inactive but still counts as the last trip of alarm 41.
		assertEquals(minute(9), logs.getMaxTrippedAlarmLogById(41).getTime());
		// Clear logs sit at minutes 1, 3 and 5, so the latest is minute 5.
		assertEquals(minute(5), logs.getMaxClearedAlarmLogById(41).getTime());
		assertEquals(Integer.valueOf(7), Integer.valueOf(new AlarmLogConditionsFacade().findById(condition.getId()).getAlarmConditionId()));
	}

	@Test
	public void alarmWithoutLogsHasNoTripOrClearTime() throws Exception {
		// No log uses alarm id -5, so both lookups give null rather than throwing.
		assertNull(logs.getMaxTrippedAlarmLogById(-5));
		assertNull(logs.getMaxClearedAlarmLogById(-5));
	}

	@Test
	public void deletedLogsAreGone() {
		Deployments deployment = JobRows.deployment("SN-ALOG-3");
		AlarmLogs first = log(deployment, 43, "Tripped", 1, (short) 1);
		log(deployment, 43, "Cleared", 2, (short) 1);
		// Once the trip log is deleted only the clear log remains; deleteAll then removes what is
		// left.
		logs.delete(first);
		assertEquals(1, logs.findAllByDeployment(deployment.getId()).size());
		logs.deleteAll(logs.findAllByDeployment(deployment.getId()));
		assertTrue(logs.findAllByDeployment(deployment.getId()).isEmpty());
	}

	@Test(expected = NoResultException.class)
	public void missingLogIsPassedOnAsNoResult() {
		// NoResultException reaches the caller as is; it is not turned into null.
		logs.findById(-1);
	}

	@Test
	public void failedSaveIsHandledAndYieldsNull() {
		// alarm_reason is NOT NULL: the insert fails, is logged, and save returns null.
		Deployments deployment = JobRows.deployment("SN-ALOG-4");
		AlarmLogs log = new AlarmLogs(null, 44, null, new Date(T0), (short) 0, (short) 1);
		log.setDeploymentId(deployment);
		// save returns null instead of throwing, and the next check shows nothing was written for
		// this deployment.
		assertNull(logs.save(log));
		assertTrue(logs.findAllByDeployment(deployment.getId()).isEmpty());
	}

	private AlarmLogs log(Deployments deployment, int alarmId, String reason, int minute, short isActive) {
		// The fifth argument is always 0 here; only the minute, reason and active flag vary
		// between logs.
		AlarmLogs log = new AlarmLogs(null, alarmId, reason, new Date(minute(minute)), (short) 0, isActive);
		log.setDeploymentId(deployment);
		return logs.save(log);
	}

	private static long minute(int minute) {
		// The long literal keeps the product in long arithmetic.
		return T0 + minute * 60000L;
	}

	private static List<Integer> ids(List<AlarmLogs> found) {
		List<Integer> ids = new ArrayList<Integer>();
		for (AlarmLogs log : found) {
			ids.add(log.getId());
		}
		return ids;
	}
}
