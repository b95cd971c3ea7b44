/*
 * Tests the gateway session, heartbeat and blacklist facades against the test database. Sessions
 * are saved for gateway ids 7, 8 and 9 with thread names, then counted or removed by gateway and
 * thread. Heartbeat rows that the class setup inserts at different ages check the stale-heartbeat
 * query and removal by id. Blacklist entries are inserted and deleted by the loopback address.
 */
package com.quanora.aurora.entity.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quanora.aurora.entity.BlacklistEntry;
import com.quanora.aurora.entity.DilHeartbeats;
import com.quanora.aurora.entity.DilSessions;

import java.net.InetAddress;
import java.util.List;

import javax.persistence.NoResultException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Gateway sessions: sessions counted and removed by gateway and thread, stale heartbeats, and the
 * address blacklist.
 */
public class GatewaySessionsJobTest {

	/**
	 * The loopback address as text, matching the InetAddress that deleteByAddress is given.
	 */
	private static final String ADDRESS = InetAddress.getLoopbackAddress().getHostAddress();

	@BeforeClass
	public static void setUpDatabase() throws Exception {
		TestDatabase.prepare();
		// Heartbeat 5041 is 120 seconds old, 5042 is current and 5043 is an hour old; the third
		// test removes 5043.
		TestDatabase.exec("INSERT INTO dil_heartbeats (id, dil_id, heartbeat_time) VALUES"
				+ " (5041, 5041, NOW() - INTERVAL 120 SECOND), (5042, 5042, NOW()), (5043, 5043, NOW() - INTERVAL 1 HOUR)");
	}

	@Test
	public void sessionsAreCountedAndRemovedByGatewayStaleHeartbeatsFoundAndAddressesBlacklisted() {
		DilSessionsFacade sessions = new DilSessionsFacade();
		sessions.save(new DilSessions(null, 7, "t1", "SN-G1"));
		sessions.save(new DilSessions(null, 7, "t2", "SN-G2"));
		sessions.save(new DilSessions(null, 8, "t1", "SN-G3"));

		assertEquals(Integer.valueOf(2), sessions.getSessionCountByDilId(7));
		// Removing gateway 7's thread t1 leaves gateway 7's t2 session and gateway 8's t1 session,
		// so both counts become 1.
		sessions.removeByDilIdThreadId(7, "t1");
		assertEquals(Integer.valueOf(1), sessions.getSessionCountByDilId(7));
		assertEquals(Integer.valueOf(1), sessions.getSessionCountByDilId(8));

		// With a 60 second limit, 5041 at 120 seconds is included and 5042 at zero seconds is not.
		List<DilHeartbeats> stale = new DilHeartbeatsFacade().findWhereLastHeartbeatOlderThan(60);
		assertTrue(stale.contains(new DilHeartbeatsFacade().findByDilId(5041)));
		assertFalse(stale.contains(new DilHeartbeatsFacade().findByDilId(5042)));

		BlacklistEntryFacade blacklist = new BlacklistEntryFacade();
		BlacklistEntry entry = new BlacklistEntry();
		entry.setIpAddress(ADDRESS);
		blacklist.insert(entry);
		assertNotNull(blacklist.findByIpAddress(ADDRESS));
		blacklist.deleteByAddress(InetAddress.getLoopbackAddress());
		assertNull(blacklist.findByIpAddress(ADDRESS));
	}

	@Test
	public void removingByGatewayDropsEveryThreadAndASessionWithoutThreadIsNotSaved() {
		DilSessionsFacade sessions = new DilSessionsFacade();
		sessions.save(new DilSessions(null, 9, "t1", "SN-G4"));
		sessions.save(new DilSessions(null, 9, "t2", "SN-G5"));

		sessions.removeByDilId(9);

		assertEquals(Integer.valueOf(0), sessions.getSessionCountByDilId(9));
		// A session without a thread name is not stored: save returns null and its serial number
		// finds no rows.
		assertNull(sessions.save(new DilSessions(null, 9, null, "SN-G6")));
		assertEquals(0, sessions.findBySerialNum("SN-G6").size());
	}

	@Test
	public void heartbeatIsRemovedByIdAndMissingRowsGiveNullOrNoResultByFacade() {
		DilHeartbeatsFacade heartbeats = new DilHeartbeatsFacade();
		heartbeats.removeById(5043);
		// DilHeartbeatsFacade.findById returns null for a missing row, and a second removeById of
		// the same id is expected to pass without an exception. The DilStatus and DilSessions
		// finders below throw instead.
		assertNull(heartbeats.findById(5043));
		heartbeats.removeById(5043);
		assertNull(new BlacklistEntryFacade().findByIpAddress("unknown"));
		try {
			new DilStatusFacade().findById(5049);
			fail("missing status found");
		} catch (NoResultException expected) {
		}
		try {
			new DilSessionsFacade().findById(5049);
			fail("missing session found");
		} catch (NoResultException expected) {
		}
	}

	@Test
	public void anAddressListedTwiceIsNotFoundSinglyButDeletedTogether() throws Exception {
		BlacklistEntryFacade blacklist = new BlacklistEntryFacade();
		for (int i = 0; i < 2; i++) {
			BlacklistEntry entry = new BlacklistEntry();
			entry.setIpAddress(ADDRESS);
			blacklist.insert(entry);
		}
		// With two rows for one address, the single lookup gives null and deleteByAddress removes
		// both. The count of 2 assumes no other blacklist rows remain.
		assertNull(blacklist.findByIpAddress(ADDRESS));
		assertEquals(2, blacklist.findAll().size());
		blacklist.deleteByAddress(InetAddress.getLoopbackAddress());
		assertEquals(0, blacklist.findAll().size());
	}
}
