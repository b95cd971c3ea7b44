/*
 * Runs ObservationFacade against a real test database. The schema is prepared once for the class
 * and the observation table is emptied before each test, so every count below sees only rows that
 * test saved itself. Timestamps are offsets from a now value taken when the test instance is
 * created, which places each reading a fixed span in the past. The cases cover list and single
 * saves, lookups by sensor and measurement type, the named temporal periods, cursored reading, and
 * what failures return.
 */
package com.quanora.aurora.entity.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quanora.aurora.entity.Observation;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import javax.persistence.NoResultException;

import org.eclipse.persistence.queries.CursoredStream;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Observations job of the SOS database, through ObservationFacade.
 */
public class ObservationFacadeTest {

	private static final long MINUTE = 60000L;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;

	private final ObservationFacade facade = new ObservationFacade();
	/**
	 * JUnit makes a fresh instance for each test method, so each test gets its own now.
	 */
	private final long now = System.currentTimeMillis();

	@BeforeClass
	public static void createDatabase() throws Exception {
		SosTestDatabase.prepare();
	}

	@Before
	public void clear() throws Exception {
		SosTestDatabase.exec("DELETE FROM observation");
	}

	static Observation obs(String sensorId, String type, long timestamp, Double value) {
		Observation o = new Observation();
		o.setSensorId(sensorId);
		o.setMeasurementType(type);
		o.setTimestamp(timestamp);
		o.setValue(value);
		o.setUom("C");
		return o;
	}

	@Test
	public void observationsAreSavedAndFoundBack() {
		facade.save(Arrays.asList(obs("SN1-1", "Temperature", now - 40 * DAY, 18.0),
				obs("SN1-1", "Temperature", now - 2 * HOUR, 20.0), obs("SN1-1", "Temperature", now - MINUTE, 21.5),
				obs("SN1-2", "RH", now - MINUTE, 50.0), obs("SN2-1", "Temperature", now - MINUTE, 5.0)));

		// Of the three SN1-1 Temperature rows, the one a minute old is the latest, so its value
		// 21.5 comes back.
		Observation latest = facade.findMaxBySerialMeasurement("SN1-1", "Temperature");
		assertEquals(21.5, latest.getValue(), 0);
		assertEquals("SN1-1", facade.findById(latest.getId()).getSensorId());
		// The data has two distinct types but three distinct sensor and type pairs, and three is
		// what is expected.
		assertEquals(3, facade.findMeasurementTypes4Offering().size());
		// Only the readings 2 hours and 1 minute old fall in the prior month; the one 40 days old
		// does not.
		assertEquals(2, facade.findPriorMonthBySerialMeasurement("SN1-1", "Temperature").size());
		// "SN1" matches SN1-1 and SN1-2 but not SN2-1; within the past hour that leaves the two
		// readings a minute old.
		assertEquals(2, facade.findTemporalPeriodBySerialMeasurement("SN1", "past_hour").size());

		// From three hours back, SN1-1 has the 20.0 and 21.5 readings, read in time order; closing
		// the stream releases the cursor.
		CursoredStream stream = facade.findAllByDeviceSensorWithStart("SN1-1", now - 3 * HOUR);
		assertEquals(20.0, ((Observation) stream.read()).getValue(), 0);
		assertEquals(21.5, ((Observation) stream.read()).getValue(), 0);
		assertTrue(stream.atEnd());
		stream.close();
	}

	@Test
	public void latestOfAnUnknownSensorIsNullAndAnUnknownIdThrows() {
		// A missing latest reading gives null, while a missing id throws NoResultException.
		assertNull(facade.findMaxBySerialMeasurement("none", "Temperature"));
		try {
			facade.findById(-1L);
			fail();
		} catch (NoResultException expected) {
		}
	}

	@Test
	public void temporalPeriodsReachBackAsNamedAndUnknownMeansPastHour() {
		long[] ages = { 30 * MINUTE, 5 * HOUR, 20 * HOUR, 3 * DAY, 20 * DAY, 60 * DAY };
		for (long age : ages) {
			facade.save(obs("SN3-1", "Temperature", now - age, 1.0));
		}
		// The since_midnight count depends on the time of day, so it is worked out against UTC
		// midnight today: run at 10:00 UTC, only the readings 30 minutes and 5 hours old count,
		// giving 2.
		Calendar midnight = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		midnight.set(Calendar.HOUR_OF_DAY, 0);
		midnight.set(Calendar.MINUTE, 0);
		midnight.set(Calendar.SECOND, 0);
		midnight.set(Calendar.MILLISECOND, 0);
		int sinceMidnight = 0;
		for (long age : ages) {
			sinceMidnight += now - age >= midnight.getTimeInMillis() ? 1 : 0;
		}
		// Upper-case PAST_HOUR is accepted too. Each wider period adds one more of the ages above:
		// 5 hours within 12, 20 hours within a day, 3 days within a week and 20 days within a
		// month, while the 60-day reading is never included.
		assertEquals(1, facade.findTemporalPeriodBySerialMeasurement("SN3", "PAST_HOUR").size());
		assertEquals(2, facade.findTemporalPeriodBySerialMeasurement("SN3", "past_12").size());
		assertEquals(3, facade.findTemporalPeriodBySerialMeasurement("SN3", "past_day").size());
		assertEquals(4, facade.findTemporalPeriodBySerialMeasurement("SN3", "past_week").size());
		assertEquals(5, facade.findTemporalPeriodBySerialMeasurement("SN3", "past_month").size());
		assertEquals(sinceMidnight, facade.findTemporalPeriodBySerialMeasurement("SN3", "since_midnight").size());
		// An unrecognised name falls back to the past hour, so only the 30-minute reading is
		// found.
		assertEquals(1, facade.findTemporalPeriodBySerialMeasurement("SN3", "fortnight").size());
	}

	@Test(expected = NullPointerException.class)
	public void nullTemporalPeriodThrows() {
		facade.findTemporalPeriodBySerialMeasurement("SN3", null);
	}

	@Test
	public void singleSaveCreatesThenUpdatesAndFailsWithNull() {
		Observation saved = facade.save(obs("SN4-1", "Temperature", now, 1.0));
		assertNotNull(saved.getId());
		saved.setValue(2.0);
		facade.save(saved);
		assertEquals(2.0, facade.findById(saved.getId()).getValue(), 0);

		// A null sensor id breaks the required column, and save returns null instead of throwing.
		assertNull(facade.save(obs(null, "Temperature", now, 1.0)));
	}

	@Test
	public void oneBadObservationRollsBackTheWholeList() {
		facade.save(Arrays.asList(obs("SN5-1", "Temperature", now, 1.0), obs(null, "Temperature", now, 2.0)));
		// The bad second item makes the whole list save fail, so the valid first item is not kept
		// either.
		assertEquals(0, facade.find("SELECT o FROM Observation o").size());
	}

	@Test
	public void passThroughQueryHonoursMaxResultsAndBadQueryGivesNull() {
		facade.save(Arrays.asList(obs("SN6-1", "Temperature", now, 1.0), obs("SN6-1", "Temperature", now + 1, 2.0)));
		// The second argument caps the results at 1 although two rows match; an unparsable query
		// gives null.
		assertEquals(1, facade.find("SELECT o FROM Observation o WHERE o.sensorId = 'SN6-1'", 1).size());
		assertNull(facade.find("SELECT nonsense"));
	}
}
