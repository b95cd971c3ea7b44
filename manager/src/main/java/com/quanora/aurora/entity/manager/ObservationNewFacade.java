package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.ObservationNew;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;
import org.eclipse.persistence.queries.CursoredStream;

/**
 * The facade for managing ObservationNews.
 */
public class ObservationNewFacade extends SOSFacadeBase {

	private static Logger log = Logger.getLogger(ObservationNewFacade.class);

	/**
	 * Queries for a single observation.
	 * 
	 * @param observationId
	 *            The id of the observation to query for.
	 * @return The observation; a NoResultException is thrown if none is found.
	 */
	public ObservationNew findById(Long observationId) {
		log.info("Facade Method: ObservationNewFacade.findById");
		EntityManager em = null;

		try {
			// The timing covers entity manager creation and the named query, but not the close in
			// finally.
			Calendar startCal = Calendar.getInstance();
			em = SOSEntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("ObservationNew.findById");
			q.setParameter("id", observationId);
			ObservationNew observation = (ObservationNew) q.getSingleResult();
			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
			return observation;
		} catch (NoResultException nre) {
			// A missing row is rethrown unchanged, so callers get NoResultException instead of the
			// handling in handleRuntimeException.
			throw nre;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				// em is still null if createEntityManager failed, and the empty catch absorbs that
				// along with any close error.
				em.close();
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * Queries for observations given the provided query.
	 * 
	 * @param maxResults
	 *            The maximum number of results.
	 * @param query
	 *            The query.
	 * @return The observations.
	 */
	public List<ObservationNew> find(String query, int maxResults) {
		EntityManager em = null;

		try {
			em = SOSEntityManagerHelper.createEntityManager();
			// Empties the factory's shared cache so reads see current rows. This affects every
			// entity manager from the same factory.
			em.getEntityManagerFactory().getCache().evictAll();

			Query q = em.createQuery(query);
			q.setMaxResults(maxResults);
			if (maxResults > 0) {
				q.setMaxResults(maxResults);
			}
			List<ObservationNew> results = (List<ObservationNew>) q.getResultList();
			return results;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * Finds the observations based on the specified query.
	 * 
	 * @param query
	 *            The query string.
	 * @return The observations
	 */
	public List<ObservationNew> find(String query) {
		return find(query, 0);
	}

	/**
	 * @return A list of distinct measurement types for offering.
	 */
	public List findMeasurementTypes4Offering() {
		EntityManager em = null;

		try {
			em = SOSEntityManagerHelper.createEntityManager();
			em.getEntityManagerFactory().getCache().evictAll();
			// Each element is an Object[] of {measurementType, sensorId}. DISTINCT applies to the
			// pair.
			String query = "SELECT DISTINCT o.measurementType, o.sensorId FROM ObservationNew o";
			Query q = em.createQuery(query);
			return q.getResultList();
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * Queries for the observation with the max timestamp.
	 * 
	 * @param deviceSensorSerialNumber
	 *            The device sensor serial number.
	 * @param measurementType
	 *            The measurement type.
	 * @return The observation with the max timestamp.
	 */
	public ObservationNew findMaxBySerialMeasurement(String deviceSensorSerialNumber, String measurementType) {
		EntityManager em = null;

		try {
			em = SOSEntityManagerHelper.createEntityManager();
			em.getEntityManagerFactory().getCache().evictAll();
			// The subquery picks the sensor's latest timestamp, and all rows carrying it are
			// returned.
			String query = "SELECT o FROM ObservationNew o WHERE o.sensorId = :sensorId AND " + "o.timestamp = "
					+ "(SELECT MAX(mo.timestamp) from ObservationNew mo WHERE mo.sensorId = :sensorId)";
			Query q = em.createQuery(query);
			q.setParameter("sensorId", deviceSensorSerialNumber);
			List<ObservationNew> resultList = (List<ObservationNew>) q.getResultList();
			// Ties on the latest timestamp are only logged, and the first row is used.
			if (resultList.size() > 1) {
				log.warn("Duplicate observations found: " + resultList.size());
			}
			ObservationNew result = resultList.get(0);
			if (result == null) {
				throw new NoResultException("No max observation found.");
			}
			log.debug("Max Observation Id: " + result.getId());
			return result;
		} catch (NoResultException nre) {
			throw nre;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * Queries for all the observations during a prior month for the provided
	 * device sensor serial number and measurement type.
	 * 
	 * @param deviceSensorSerialNumber
	 *            The device sensor serial number.
	 * @param measurementType
	 *            The measurement type.
	 * @return The list of observations.
	 */
	public List findPriorMonthBySerialMeasurement(String deviceSensorSerialNumber, String measurementType) {
		EntityManager em = null;

		// The window is one calendar month back to now in the default time zone, with the day
		// clamped, so March 31 goes to the end of February.
		java.util.Calendar startTimestamp = Calendar.getInstance();
		java.util.Calendar endTimestamp = Calendar.getInstance();
		startTimestamp.add(Calendar.MONTH, -1);
		try {
			em = SOSEntityManagerHelper.createEntityManager();
			em.getEntityManagerFactory().getCache().evictAll();
			String query = "SELECT o FROM ObservationNew o WHERE o.sensorId = :sensorId AND o.measurementType = :measurementType AND "
					+ "o.timestamp >= :startTimestamp AND o.timestamp <= :endTimestamp";
			Query q = em.createQuery(query);
			q.setParameter("sensorId", deviceSensorSerialNumber);
			q.setParameter("measurementType", measurementType);
			// The bounds are inclusive epoch milliseconds.
			q.setParameter("startTimestamp", startTimestamp.getTimeInMillis());
			q.setParameter("endTimestamp", endTimestamp.getTimeInMillis());
			return q.getResultList();
		} catch (NoResultException nre) {
			throw nre;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * Queries for all the observations during a period of time for the provided
	 * device (sensor list) serial number.
	 * 
	 * @param serialNumber
	 *            The device serial number.
	 * @param temporalPeriod
	 *            The temporal period.
	 * @return The list of observations.
	 */
	public List findTemporalPeriodBySerialMeasurement(String serialNumber, String temporalPeriod) {
		EntityManager em = null;

		// since_midnight means 00:00 UTC. At 14:30 UTC the window is 14.5 hours long.
		TimeZone timezone = TimeZone.getTimeZone("UTC");
		java.util.Calendar startTimestamp = Calendar.getInstance(timezone);
		java.util.Calendar endTimestamp = Calendar.getInstance(timezone);

		// Matching ignores case, and a null period throws before an entity manager is opened.
		if (temporalPeriod.equalsIgnoreCase("past_hour")) {
			startTimestamp.add(Calendar.HOUR_OF_DAY, -1);
		} else if (temporalPeriod.equalsIgnoreCase("past_12")) {
			startTimestamp.add(Calendar.HOUR_OF_DAY, -12);
		} else if (temporalPeriod.equalsIgnoreCase("since_midnight")) {
			startTimestamp.set(Calendar.HOUR_OF_DAY, 0);
			startTimestamp.set(Calendar.MINUTE, 0);
			startTimestamp.set(Calendar.SECOND, 0);
			startTimestamp.set(Calendar.MILLISECOND, 0);
		} else if (temporalPeriod.equalsIgnoreCase("past_day")) {
			startTimestamp.add(Calendar.HOUR_OF_DAY, -24);
		} else if (temporalPeriod.equalsIgnoreCase("past_week")) {
			startTimestamp.add(Calendar.DATE, -7);
		} else if (temporalPeriod.equalsIgnoreCase("past_month")) {
			startTimestamp.add(Calendar.MONTH, -1);
		} else {
			// Any unrecognised period falls back to the past hour.
			startTimestamp.add(Calendar.HOUR_OF_DAY, -1);
		}

		try {
			em = SOSEntityManagerHelper.createEntityManager();
			em.getEntityManagerFactory().getCache().evictAll();
			String query = "SELECT o FROM ObservationNew o WHERE o.sensorId LIKE :serialNumber AND "
					+ "o.timestamp >= :startTimestamp AND o.timestamp <= :endTimestamp";
			Query q = em.createQuery(query);
			// This is a prefix match: 123 selects sensorIds such as 123-1 or 1234.
			q.setParameter("serialNumber", serialNumber + "%");
			q.setParameter("startTimestamp", startTimestamp.getTimeInMillis());
			q.setParameter("endTimestamp", endTimestamp.getTimeInMillis());

			return q.getResultList();
		} catch (NoResultException nre) {
			throw nre;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * Streams one sensorId's rows from startTime onward, oldest first. Returns null when nothing
	 * matches or after a handled error.
	 */
	public CursoredStream findAllByDeviceSensorWithStart(String deviceSensorConcat, Long startTime) {
		EntityManager em = null;
		try {
			em = SOSEntityManagerHelper.createEntityManager();
			String sql = "SELECT o FROM ObservationNew o WHERE o.sensorId = :deviceSensorId AND o.timestamp >= :startTime ORDER BY o.timestamp ASC";
			Query q = em.createQuery(sql);
			q.setParameter("deviceSensorId", deviceSensorConcat);
			q.setParameter("startTime", startTime);
			// With this hint, getSingleResult yields a CursoredStream rather than one entity.
			q.setHint("eclipselink.cursor", true);
			CursoredStream results = (CursoredStream) q.getSingleResult();
			return results;
		} catch (NoResultException nre) {

		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * Saves the observation - creates or updates as needed.
	 * 
	 * @param observation
	 *            The observation.
	 * @return The given observation (now detached) for success, else null for
	 *         failure.
	 */
	public ObservationNew save(ObservationNew observation) {
		EntityManager em = SOSEntityManagerHelper.createEntityManager();
		try {
			// An existing id is merged and the managed copy is returned. A null id is persisted,
			// and the same instance is returned.
			if (observation.getId() != null) {
				em.getTransaction().begin();
				observation = em.merge(observation);
				em.getTransaction().commit();
			} else {
				em.getTransaction().begin();
				em.persist(observation);
				em.getTransaction().commit();
			}
			return observation;
		} catch (Exception e) {
			try {
				// A failed rollback is only logged, so the original exception still reaches
				// handleRuntimeException.
				em.getTransaction().rollback();
			} catch (Exception ex) {
				log.error(ex);
			}
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception e) {
				log.error(e);
			}
		}
		return null;
	}

	/**
	 * Saves the observations with a single native bulk insert.
	 * 
	 * @param observations
	 *            The observations to save.
	 */
	public void save(List<ObservationNew> observations) {
		// All rows go into one native INSERT within one transaction, so they are written together
		// or not at all. No merge happens: each observation is written as a new row with its own
		// id.
		EntityManager em = SOSEntityManagerHelper.createEntityManager();
		try {
			em.getTransaction().begin();
			// A null or empty list yields a null statement here.
			String bulkInsertQuery = constructBulkInsertQuery(observations);
			log.trace("Bulk insert: " + bulkInsertQuery);
			Query q = em.createNativeQuery(bulkInsertQuery);
			q.executeUpdate();
			em.getTransaction().commit();
		} catch (Exception e) {
			try {
				em.getTransaction().rollback();
			} catch (Exception ex) {
			}
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Builds a multi-row insert statement for the obs_new table.
	 * 
	 * @param observations
	 *            The observations to insert.
	 * @return The insert statement, or null if there are no observations.
	 */
	public static String constructBulkInsertQuery(List<ObservationNew> observations) {
		StringBuffer query = new StringBuffer();
		// Returns before any SQL is built, so callers get null rather than an empty string.
		if (observations == null || observations.isEmpty()) {
			return null;
		}
		boolean first = true;
		for (ObservationNew obs : observations) {
			if (first) {
				// The column list is written once, and every later row is only a value tuple
				// joined by a comma and a newline. Two observations give "... values (1, 'a',
				// ...),\n(2, 'b', ...)".
				query.append("insert into obs_new (id, sensor_id, location, measurement_type, timestamp, value, uom) values (");
				first = false;
			} else {
				query.append(",\n(");
			}
			// The id is written as given, so it must be assigned before the call. A null id is
			// written as the word null.
			query.append(obs.getId());
			query.append(", '");
			query.append(escapeSqlLiteral(obs.getSensorId()));
			query.append("', ");
			// Only a two-element array becomes POINT(location[0] location[1]). Any other location
			// is stored as POINT(0 0).
			if (obs.getLocation() != null && obs.getLocation().length == 2) {
				query.append("GeomFromText('POINT(" + obs.getLocation()[0] + " " + obs.getLocation()[1] + ")')");
			} else {
				query.append("GeomFromText('POINT(0 0)')");
			}
			query.append(", '");
			query.append(escapeSqlLiteral(obs.getMeasurementType()));
			query.append("', ");
			// Timestamp and value are numbers and go in unquoted.
			query.append(obs.getTimestamp());
			query.append(", ");
			query.append(obs.getValue());
			query.append(", '");
			query.append(escapeSqlLiteral(obs.getUom()));
			query.append("')");
		}

		return query.toString();
	}

	// Escapes a value for use inside a single-quoted SQL literal.
	private static String escapeSqlLiteral(Object value) {
		// String.valueOf turns null into the text null, which is stored as the quoted string
		// 'null' rather than SQL NULL. For example, a\b'c becomes a\\b''c.
		String text = String.valueOf(value);
		return text.replace("\\", "\\\\").replace("'", "''");
	}

}
