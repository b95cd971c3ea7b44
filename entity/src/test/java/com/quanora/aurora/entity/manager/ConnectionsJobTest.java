/*
 * Exercises the connections facade and its neighbours: counting connections in a time range,
 * listing the latest five, finding the largest connection time and deleting old rows, along with
 * missed connections, connection types and network status types. The class setup seeds three
 * connection types and two network status types. The main test saves seven cellular connections
 * for one deployment at times 1000 to 7000, one missed connection at 8000 and one cellular
 * connection at 3000 for a second deployment. Each query is then checked against those numbers.
 */
package com.quanora.aurora.entity.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.quanora.aurora.entity.CommPlans;
import com.quanora.aurora.entity.Connections;
import com.quanora.aurora.entity.Deployments;
import com.quanora.aurora.entity.MissedConnectionSummary;
import com.quanora.aurora.entity.MissedConnections;
import com.quanora.aurora.entity.OnsetEntityEnums.ConnectionType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.persistence.NoResultException;

import org.apache.commons.lang.StringUtils;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Connections: the connections of a deployment, counted, listed newest first and pruned, and the
 * missed connections and lookups beside them.
 */
public class ConnectionsJobTest {

	/**
	 * New facade for each test method.
	 */
	private final ConnectionsFacade connections = new ConnectionsFacade();

	@BeforeClass
	public static void setUpDatabase() throws Exception {
		TestDatabase.prepare();
		TestDatabase.exec("INSERT INTO connection_types (id, connection_type) VALUES (2, 'Cellular'), (8, 'Scheduled Connection'), (13, 'Missed Connection')",
				"INSERT INTO network_status_types (id, type) VALUES (1, 'Normal'), (2, 'Silent')");
	}

	@Test
	public void connectionsOfADeploymentAreCountedListedAndPruned() {
		Deployments deployment = JobRows.deployment("SN-CONN-1");
		// The plan carries the carrier that findCountByRangeAndCarrier matches, and raw SQL
		// attaches it to the first deployment's device.
		CommPlans plan = new CommPlans(null, "501", 1000000L, 30, 1.0f, 0, 12, 1, 60, 60, "monthly", 0L);
		plan.setCarrier("Carrier X");
		plan.setAddRenewalSuffix(false);
		plan.setRoundToKb(0);
		plan = new CommPlansFacade().save(plan);
		JobRows.update("UPDATE devices SET comm_plan_id = ? WHERE id = ?", plan.getId(), deployment.getDeviceId().getId());
		Deployments other = JobRows.deployment("SN-CONN-2");
		List<Integer> saved = new ArrayList<Integer>();
		// Seven connections at 1000, 2000 and so on up to 7000; their ids are kept in save order,
		// so saved.get(6) is the newest.
		for (long at = 1000; at <= 7000; at += 1000) {
			saved.add(connection(deployment, at, ConnectionType.CELLULAR).getId());
		}
		connection(deployment, 8000, ConnectionType.MISSED_CONNECTION);
		connection(other, 3000, ConnectionType.CELLULAR);

		// Newest first, without the missed connection.
		assertEquals(Arrays.asList(saved.get(6), saved.get(5), saved.get(4), saved.get(3), saved.get(2)),
				ids(connections.findLastFiveByDeployment(deployment.getId())));
		// [start, end)
		assertEquals(Integer.valueOf(3), connections.findCountByRange(deployment.getId(), 2000L, 5000L));
		// Without a deployment, the other deployment's connection at 3000 is counted as well:
		// 2000, 3000 and 4000, plus 3000, gives 4.
		assertEquals(Integer.valueOf(4), connections.findCountByRange(2000L, 5000L));
		// Only the first deployment's device has the Carrier X plan, so the other deployment's
		// connection drops out and the count is 3.
		assertEquals(Integer.valueOf(3), connections.findCountByRangeAndCarrier(2000L, 5000L, "Carrier X"));
		// 8000 is the missed connection, so this maximum includes a row that
		// findLastFiveByDeployment leaves out.
		assertEquals(Long.valueOf(8000), connections.findMaxActiveByDeployment(deployment.getId()));

		// Deletes the rows at 1000 and 2000, which are before 3000, and returns how many were
		// deleted.
		assertEquals(Integer.valueOf(2), connections.deleteBeforeByDeployment(deployment.getId(), 3000L));
		// Eight rows minus the two deleted leaves six.
		assertEquals(Integer.valueOf(6), connections.findCountByRange(deployment.getId(), 0L, 10000L));
		// The other deployment's row is untouched by the delete.
		assertEquals(Integer.valueOf(1), connections.findCountByRange(other.getId(), 0L, 10000L));
	}

	@Test
	public void missedConnectionsAndLookupsAreFound() {
		Deployments deployment = JobRows.deployment("SN-CONN-3");
		MissedConnectionsFacade missed = new MissedConnectionsFacade();
		for (long at = 1000; at <= 3000; at += 1000) {
			// Three missed connections at 1000, 2000 and 3000.
			MissedConnections connection = new MissedConnections(null, deployment, (short) 1);
			connection.setConnectionAt(BigInteger.valueOf(at));
			assertNotNull(missed.save(connection));
		}
		assertEquals(Long.valueOf(3000), missed.findMaxActiveByDeployment(deployment.getId()));
		// The range 1000 to 3000 counts the rows at 1000 and 2000 but not 3000, the same end rule
		// as for connections.
		assertEquals(Integer.valueOf(2), missed.findCountByRange(deployment.getId(), 1000L, 3000L));
		// An empty summary is saved and gets an id.
		assertNotNull(new MissedConnectionSummaryFacade().save(new MissedConnectionSummary()).getId());

		// Silent is seeded as row 2.
		assertEquals(Integer.valueOf(2), new NetworkStatusTypesFacade().findSilentStatusType().getId());
		assertEquals(Integer.valueOf(8), new ConnectionTypesFacade().findScheduledConnectionType().getId());
		// All three seeded types come back.
		assertEquals(3, new ConnectionTypesFacade().findAll().size());
	}

	@Test
	public void deploymentWithoutConnectionsHasNoLatest() {
		Deployments deployment = JobRows.deployment("SN-CONN-4");
		// Connections answer 0; missed connections fail on the null maximum, which is handled as null.
		assertEquals(Long.valueOf(0), connections.findMaxActiveByDeployment(deployment.getId()));
		assertNull(new MissedConnectionsFacade().findMaxActiveByDeployment(deployment.getId()));
		// This lookup handles a missing row itself and yields null.
		assertNull(connections.findByConnectionAtByDeployment(deployment.getId(), 1000L));
	}

	@Test
	public void missingLookupRowsArePassedOnAsNoResult() {
		try {
			new ConnectionTypesFacade().findById(-1);
			fail();
		} catch (NoResultException expected) {
		}
		try {
			new NetworkStatusTypesFacade().findById(-1);
			fail();
		} catch (NoResultException expected) {
		}
	}

	@Test
	public void failedSaveIsHandledAndYieldsNull() {
		Deployments deployment = JobRows.deployment("SN-CONN-5");
		// Save fails, and with it nothing is stored, so a count over the whole range gives 0.
		Connections connection = new Connections(null, deployment, (short) 1);
		connection.setConnectionAt(BigInteger.valueOf(1000));
		// Longer than the message column.
		connection.setMessage(StringUtils.repeat("m", 300));
		assertNull(connections.save(connection));
		assertEquals(Integer.valueOf(0), connections.findCountByRange(deployment.getId(), 0L, 10000L));
	}

	/**
	 * Sets the connection type found by the enum's id and returns the saved instance, whose id the
	 * caller keeps.
	 */
	private Connections connection(Deployments deployment, long at, ConnectionType type) {
		Connections connection = new Connections(null, deployment, (short) 1);
		connection.setConnectionAt(BigInteger.valueOf(at));
		connection.setConnectionTypeId(new ConnectionTypesFacade().findById(type.getId()));
		return connections.save(connection);
	}

	/**
	 * Collects ids, so the newest-first list is compared as Integer values.
	 */
	private static List<Integer> ids(List<Connections> found) {
		List<Integer> ids = new ArrayList<Integer>();
		for (Connections connection : found) {
			ids.add(connection.getId());
		}
		return ids;
	}
}
