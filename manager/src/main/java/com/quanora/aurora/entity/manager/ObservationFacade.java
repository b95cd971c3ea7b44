package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.Observation;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;
import org.eclipse.persistence.queries.CursoredStream;

/**
 * The facade for managing Observations.
 */
public class ObservationFacade extends SOSFacadeBase {

	/**
	 * The timing measured below covers creating the entity manager and running the named query,
	 * but not the close in finally.
	 */
	private static Logger log = Logger.getLogger(ObservationFacade.class);

	/**
	 * Queries for a single observation.
	 * 
	 * @param observationId
	 *            The id of the observation to query for.
	 * @return The observation; a NoResultException is thrown if none is found.
	 */
	public Observation findById(Long observationId) {
		log.info("Facade Method: ObservationFacade.findById");
		EntityManager em = null;

		try {
			Calendar startCal = Calendar.getInstance();
			em = SOSEntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("Observation.findById");
			q.setParameter("id", observationId);
			Observation observation = (Observation) q.getSingleResult();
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
		// Reached only when handleRuntimeException returns without throwing.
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
	public List<Observation> find(String query, int maxResults) {
		EntityManager em = null;

		try {
			em = SOSEntityManagerHelper.createEntityManager();
			// Empties the factory's shared cache so the query reads rows as currently stored. This
			// affects every entity manager from the same factory.
			em.getEntityManagerFactory().getCache().evictAll();
			// query is JPQL and runs exactly as passed in.
			Query q = em.createQuery(query);
			q.setMaxResults(maxResults);
			if (maxResults > 0) {
				q.setMaxResults(maxResults);
			}
			List<Observation> results = (List<Observation>) q.getResultList();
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
	public List<Observation> find(String query) {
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
			// Selecting two fields makes each element an Object[] of {measurementType, sensorId}.
			// DISTINCT applies to the pair, so one type appears once per sensor.
			String query = "SELECT DISTINCT o.measurementType, o.sensorId FROM Observation o";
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
	public Observation findMaxBySerialMeasurement(String deviceSensorSerialNumber, String measurementType) {
		EntityManager em = null;

		try {
			em = SOSEntityManagerHelper.createEntityManager();
			em.getEntityManagerFactory().getCache().evictAll();
			// The subquery finds the latest timestamp for the sensor, and every row carrying that
			// timestamp is returned.
			String query = "SELECT o FROM Observation o WHERE o.sensorId = :sensorId AND " + "o.timestamp = "
					+ "(SELECT MAX(mo.timestamp) from Observation mo WHERE mo.sensorId = :sensorId)";
			Query q = em.createQuery(query);
			q.setParameter("sensorId", deviceSensorSerialNumber);
			List<Observation> resultList = (List<Observation>) q.getResultList();
			// Rows that share the latest timestamp are only logged, and the first one in the list
			// is used.
			if (resultList.size() > 1) {
				log.warn("Duplicate observations found: " + resultList.size());
			}
			Observation result = resultList.get(0);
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

		// The window runs one calendar month back to now in the default time zone. add clamps the
		// day, so March 31 becomes the last day of February.
		java.util.Calendar startTimestamp = Calendar.getInstance();
		java.util.Calendar endTimestamp = Calendar.getInstance();
		startTimestamp.add(Calendar.MONTH, -1);
		try {
			em = SOSEntityManagerHelper.createEntityManager();
			em.getEntityManagerFactory().getCache().evictAll();
			String query = "SELECT o FROM Observation o WHERE o.sensorId = :sensorId AND o.measurementType = :measurementType AND "
					+ "o.timestamp >= :startTimestamp AND o.timestamp <= :endTimestamp";
			Query q = em.createQuery(query);
			q.setParameter("sensorId", deviceSensorSerialNumber);
			q.setParameter("measurementType", measurementType);
			// Both bounds are epoch milliseconds and both ends are inclusive.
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

		// UTC fixes where since_midnight falls. At 14:30 UTC the window starts at 00:00 UTC that
		// day, 14.5 hours back.
		TimeZone timezone = TimeZone.getTimeZone("UTC");
		java.util.Calendar startTimestamp = Calendar.getInstance(timezone);
		java.util.Calendar endTimestamp = Calendar.getInstance(timezone);

		// Matching ignores case. A null temporalPeriod throws here, before any entity manager is
		// opened.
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
			String query = "SELECT o FROM Observation o WHERE o.sensorId LIKE :serialNumber AND "
					+ "o.timestamp >= :startTimestamp AND o.timestamp <= :endTimestamp";
			Query q = em.createQuery(query);
			// This is a prefix match: serial 123 selects sensorIds such as 123-1 or 1234.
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
	 * Streams observations for one sensorId from startTime onward, oldest first. Returns null when
	 * nothing matches or after a handled error.
	 */
	public CursoredStream findAllByDeviceSensorWithStart(String deviceSensorConcat, Long startTime) {
		EntityManager em = null;
		try {
			em = SOSEntityManagerHelper.createEntityManager();
			String sql = "SELECT o FROM Observation o WHERE o.sensorId = :deviceSensorId AND o.timestamp >= :startTime ORDER BY o.timestamp ASC";
			Query q = em.createQuery(sql);
			q.setParameter("deviceSensorId", deviceSensorConcat);
			q.setParameter("startTime", startTime);
			// With this hint, getSingleResult yields a CursoredStream over all matching rows
			// instead of one entity.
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
	public Observation save(Observation observation) {
		EntityManager em = SOSEntityManagerHelper.createEntityManager();
		try {
			// A non-null id is merged: merge returns a managed copy, which replaces the argument
			// and is returned. A null id is persisted, and the same instance is returned.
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
				// rollback can fail if the transaction never began or is no longer active. That
				// failure is only logged, so the original exception still reaches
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
	 * Saves the observations - creates or updates as needed.
	 * 
	 * @param observations
	 *            The observations to save.
	 */
	public void save(List<Observation> observations) {
		EntityManager em = SOSEntityManagerHelper.createEntityManager();
		try {
			// The whole list shares one transaction, so any failure rolls back every observation
			// in it. An empty list commits nothing.
			em.getTransaction().begin();
			for (Observation observation : observations) {
				if (observation.getId() != null) {
					em.merge(observation);
				} else {
					em.persist(observation);
				}
			}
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

}
