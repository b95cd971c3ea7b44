/*
 * Runs ObservationNewFacade against the obs_new table of the test database, which is emptied
 * before each test. Lists go through the facade's bulk insert, where the test sets ids by hand,
 * while single saves go through the create-then-update path. Besides the lookups shared with the
 * observation facade, it checks that locations survive the round trip through the point column. It
 * also checks that text with quotes and backslashes is stored intact and that a failing bulk
 * insert leaves no rows.
 */
package com.quanora.aurora.entity.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quanora.aurora.entity.ObservationNew;

import java.util.Arrays;
import java.util.Collections;

import org.eclipse.persistence.queries.CursoredStream;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Observations job of the SOS database, through ObservationNewFacade (obs_new, bulk INSERT).
 */
public class ObservationNewFacadeTest {

	private static final long MINUTE = 60000L;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;

	private final ObservationNewFacade facade = new ObservationNewFacade();
	private final long now = System.currentTimeMillis();

	@BeforeClass
	public static void createDatabase() throws Exception {
		SosTestDatabase.prepare();
	}

	@Before
	public void clear() throws Exception {
		SosTestDatabase.exec("DELETE FROM obs_new");
	}

	/**
	 * Takes the id as a parameter, so bulk inserts can use fixed ids and single saves can pass
	 * null.
	 */
	private static ObservationNew obs(Long id, String sensorId, String type, long timestamp, double value, double[] location) {
		ObservationNew o = new ObservationNew();
		o.setId(id);
		o.setSensorId(sensorId);
		o.setMeasurementType(type);
		o.setTimestamp(timestamp);
		o.setValue(value);
		o.setUom("C");
		o.setLocation(location);
		return o;
	}

	@Test
	public void observationsAreBulkInsertedAndFoundBack() {
		double[] here = { -70.5, 41.25 };
		facade.save(Arrays.asList(obs(1L, "SN1-1", "Temperature", now - 40 * DAY, 18.0, here),
				obs(2L, "SN1-1", "Temperature", now - 2 * HOUR, 20.0, here), obs(3L, "SN1-1", "Temperature", now - MINUTE, 21.5, here),
				obs(4L, "SN1-2", "RH", now - MINUTE, 50.0, here), obs(5L, "SN2-1", "Temperature", now - MINUTE, 5.0, here)));

		ObservationNew latest = facade.findMaxBySerialMeasurement("SN1-1", "Temperature");
		// The latest SN1-1 Temperature reading is the one with id 3, a minute old.
		assertEquals(Long.valueOf(3), latest.getId());
		// The point written through PointConverter comes back as the same {-70.5, 41.25}.
		assertArrayEquals(here, facade.findById(3L).getLocation(), 0);
		assertEquals(3, facade.findMeasurementTypes4Offering().size());
		assertEquals(2, facade.findPriorMonthBySerialMeasurement("SN1-1", "Temperature").size());
		assertEquals(2, facade.findTemporalPeriodBySerialMeasurement("SN1", "past_hour").size());

		CursoredStream stream = facade.findAllByDeviceSensorWithStart("SN1-1", now - 3 * HOUR);
		assertEquals(Long.valueOf(2), ((ObservationNew) stream.read()).getId());
		assertEquals(Long.valueOf(3), ((ObservationNew) stream.read()).getId());
		assertTrue(stream.atEnd());
		stream.close();
	}

	@Test
	public void bulkInsertKeepsQuotesAndBackslashesAndDefaultsTheLocation() {
		// The Java literal is the five characters a, backslash, b, quote, c; finding it again
		// under the same id shows that the bulk insert kept both special characters. A null
		// location is expected back as {0, 0}.
		facade.save(Arrays.asList(obs(null, "a\\b'c", "Temperature", now, 1.0, null)));
		ObservationNew stored = facade.findMaxBySerialMeasurement("a\\b'c", "Temperature");
		assertArrayEquals(new double[] { 0, 0 }, stored.getLocation(), 0);
	}

	@Test
	public void bulkInsertIsAllOrNothingAndEmptyListWritesNothing() {
		// Both rows use id 7, so the second breaks the primary key and the first is not kept
		// either.
		facade.save(Arrays.asList(obs(7L, "SN7-1", "Temperature", now, 1.0, null), obs(7L, "SN7-1", "Temperature", now, 2.0, null)));
		// An empty list is accepted and writes nothing.
		facade.save(Collections.<ObservationNew> emptyList());
		assertEquals(0, facade.find("SELECT o FROM ObservationNew o").size());
	}

	@Test
	public void singleSaveCreatesThenUpdatesWithLocation() {
		ObservationNew saved = facade.save(obs(null, "SN8-1", "Temperature", now, 1.0, new double[] { 1.5, 2.5 }));
		saved.setLocation(new double[] { 3.5, 4.5 });
		// The second save updates the existing row, and its new location is what findById returns.
		facade.save(saved);
		assertArrayEquals(new double[] { 3.5, 4.5 }, facade.findById(saved.getId()).getLocation(), 0);
		assertNull(facade.save(obs(null, null, "Temperature", now, 1.0, null)));
	}
}
