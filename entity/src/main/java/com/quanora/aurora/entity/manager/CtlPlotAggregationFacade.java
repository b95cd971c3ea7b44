/*
 * Manages the control rows that track per-sensor plot aggregation, acting as a claim-and-release
 * work queue. createBatch picks eligible unclaimed rows and stamps them with a batch name.
 * clearBatch releases every row of a named batch and records the aggregation time.
 * resetStaleBatches frees claims left too long, and save and saveBatch write rows directly. Each
 * method opens its own EntityManager from EntityManagerHelper and closes it in finally, so the
 * entities it returns are detached; errors other than NoResultException go to
 * handleRuntimeException.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.CtlPlotAggregation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class CtlPlotAggregationFacade extends FacadeBase {

	private Logger log = Logger.getLogger(CtlPlotAggregationFacade.class);

	/**
	 * Looks up one sensor's control row through the named query. NoResultException is rethrown
	 * unchanged so a caller can tell a missing row from a failure; other errors go to
	 * handleRuntimeException, and null is returned if that call returns.
	 */
	@SuppressWarnings({ "unchecked" })
	public CtlPlotAggregation findBySensorKey(Integer sensorKey) {
		log.info("Facade Method: CtlPlotAggregationFacade.findBySensorKey");
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			Calendar startCal = Calendar.getInstance();
			Query q = em
					.createNamedQuery("CtlPlotAggregation.findBySensorKey");
			q.setParameter("sensorKey", sensorKey);
			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: "
					+ (endCal.getTimeInMillis() - startCal.getTimeInMillis())
					+ " ms");
			// The query runs here. If more than one row matches, NonUniqueResultException is
			// raised and takes the generic catch path.
			CtlPlotAggregation ctl = (CtlPlotAggregation) q.getSingleResult();
			return ctl;
		} catch (NoResultException nre) {
			throw nre;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			return null;
		} finally {
			try {
				em.close();
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Claims up to maxResults rows for batchName in one transaction: it selects them with row
	 * locks, marks them claimed, commits, then reloads them. The list is returned after commit; it
	 * is empty when nothing qualifies.
	 */
	public List<CtlPlotAggregation> createBatch(String batchName,
			Integer maxResults) {
		log.info("Facade Method: CtlPlotAggregationFacade.createBatch");
		EntityManager em = null;
		List<CtlPlotAggregation> sensors = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			em.getTransaction().begin();
			// A row is eligible when it is unclaimed (batch_status 0), had a measurement within
			// the last month, and has not been aggregated up to that measurement. Example:
			// last_agg_time 10:00 and last_dw_measurement_time 10:05 qualifies; equal times do
			// not. FOR UPDATE holds the selected rows locked until commit, so concurrent callers
			// wait instead of claiming the same rows.
			String selectQuery = "select sensor_key, batch_name, batch_status, created_at, last_agg_time, last_dw_measurement_time "
					+ "from ctl_plot_aggregation where batch_status=0 and last_dw_measurement_time>=DATE_SUB(now(), INTERVAL 1 MONTH) "
					+ "and (last_agg_time is null or last_agg_time<last_dw_measurement_time) limit ? for update";
			Query select = em.createNativeQuery(selectQuery, CtlPlotAggregation.class);
			select.setParameter(1, maxResults);
			sensors = select.getResultList();
			// When nothing is selected, the claim update is skipped because there are no keys to
			// bind.
			if (sensors.size() > 0) {
				ArrayList<Integer> sensorKeys = new ArrayList<Integer>();
				for (CtlPlotAggregation ctl : sensors)
					sensorKeys.add(ctl.getSensorKey());
				// Sets status 1 and the batch name. The batchStatus=0 condition keeps an
				// already-claimed row from being renamed.
				String claimQuery = "update CtlPlotAggregation c set c.batchStatus=1, c.batchName=:batchName, c.updatedAt=:updatedAt where c.batchStatus=0 and c.sensorKey in :sensorKeys";
				Query q = em.createQuery(claimQuery);
				q.setParameter("batchName", batchName);
				q.setParameter("sensorKeys", sensorKeys);
				q.setParameter("updatedAt", new Date());
				q.executeUpdate();
			}
			em.getTransaction().commit();
			// The bulk update bypasses the persistence context. Without this reload, the returned
			// entities would still show batchStatus 0 and no batch name.
			for (CtlPlotAggregation ctl : sensors)
				em.refresh(ctl);
		} catch (Exception e) {
			try {
				em.getTransaction().rollback();
			} catch (Exception ex) {
			}
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception ex) {
			}
		}
		return sensors;
	}

	/**
	 * Releases every row claimed under batchName: status goes back to 0, the name is cleared and
	 * lastAggTime is stored. Returns the number of rows changed, or null if the update failed and
	 * handleRuntimeException returned.
	 */
	public Integer clearBatch(String batchName, Date lastAggTime) {
		log.info("Facade Method: CtlPlotAggregationFacade.clearBatch");
		EntityManager em = null;
		Integer count = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			em.getTransaction().begin();
			// Once lastAggTime is set, a row only becomes eligible for createBatch again after a
			// newer measurement time is recorded for it.
			String query = "update CtlPlotAggregation c set "
					+ "c.batchStatus=0, c.batchName=null, c.lastAggTime=:lastAggTime, c.updatedAt=:updatedAt where "
					+ "c.batchStatus=1 and c.batchName=:batchName";
			Query q = em.createQuery(query);
			q.setParameter("batchName", batchName);
			q.setParameter("lastAggTime", lastAggTime);
			q.setParameter("updatedAt", new Date());
			count = q.executeUpdate();
			em.getTransaction().commit();
			em.clear(); // detach entities made stale by the bulk update
		} catch (Exception e) {
			try {
				em.getTransaction().rollback();
			} catch (Exception ex) {
			}
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception ex) {
			}
		}
		return count;
	}

	/**
	 * Resets claimed rows whose last aggregation is before cutoff and differs from the latest
	 * measurement time. Rows with a null lastAggTime are reset instead if their updatedAt is
	 * before cutoff.
	 */
	public Integer resetStaleBatches(Date cutoff) {
		log.info("Facade Method: CtlPlotAggregationFacade.resetStaleBatches");
		EntityManager em = null;
		Integer count = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			em.getTransaction().begin();
			// Any nonzero status counts as claimed. The null case needs its own clause because SQL
			// comparisons with null are never true. Example: cutoff 12:00, lastAggTime 11:00,
			// lastDwMeasurementTime 11:30 is reset. The same row with lastDwMeasurementTime null
			// is not reset.
			String query = "update CtlPlotAggregation c set "
					+ "c.batchStatus=0, c.batchName=null, c.updatedAt=:updatedAt where "
					+ "c.batchStatus<>0 and ((c.lastAggTime is null and c.updatedAt<:cutoff) or "
					+ "(c.lastAggTime<>c.lastDwMeasurementTime and c.lastAggTime<:cutoff))";
			Query q = em.createQuery(query);
			q.setParameter("cutoff", cutoff);
			q.setParameter("updatedAt", new Date());
			count = q.executeUpdate();
			em.getTransaction().commit();
			em.clear(); // detach entities made stale by the bulk update
		} catch (Exception e) {
			try {
				em.getTransaction().rollback();
			} catch (Exception ex) {
			}
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception ex) {
			}
		}
		return count;
	}

	/**
	 * A non-null sensorKey is merged and a null one is persisted, each in its own transaction.
	 * merge returns a managed copy, which is reassigned so the caller gets the saved state.
	 */
	public CtlPlotAggregation save(CtlPlotAggregation ctl) {
		log.info("Facade Method: CtlPlotAggregationFacade.save");
		EntityManager em = EntityManagerHelper.createEntityManager();
		Calendar startCal = Calendar.getInstance();
		CtlPlotAggregation retval = null;
		try {
			if (ctl.getSensorKey() != null) {
				em.getTransaction().begin();
				ctl = em.merge(ctl);
				em.getTransaction().commit();
			} else {
				em.getTransaction().begin();
				em.persist(ctl);
				em.getTransaction().commit();
			}
			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: "
					+ (endCal.getTimeInMillis() - startCal.getTimeInMillis())
					+ " ms");
			retval = ctl;
		} catch (Exception e) {
			try {
				em.getTransaction().rollback();
			} catch (Exception ex) {
			}
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception ex) {
			}
		}
		return retval;
	}

	/**
	 * Writes all rows in one transaction, so a failure on any row rolls back the whole list.
	 */
	public void saveBatch(List<CtlPlotAggregation> batch) {
		EntityManager em = EntityManagerHelper.createEntityManager();
		try {
			em.getTransaction().begin();
			for (CtlPlotAggregation ctl : batch) {
				if (ctl.getSensorKey() != null)
					ctl = em.merge(ctl);
				else
					em.persist(ctl);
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
			} catch (Exception ex) {
			}
		}
	}

}
