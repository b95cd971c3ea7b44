/*
 * Read-only lookups of DataQueryDeployment rows, each call opening its own EntityManager and
 * closing it in finally. Lookups are by named query on id, by JPQL for the five newest rows of a
 * deployment and user, or by caller-supplied native SQL. A missing single result gives null; other
 * failures go to FacadeBase.handleRuntimeException, and null is returned if that call returns.
 */
package com.quanora.aurora.entity.datadelivery.manager;

import com.quanora.aurora.entity.datadelivery.DataQueryDeployment;
import com.quanora.aurora.entity.manager.EntityManagerHelper;
import com.quanora.aurora.entity.manager.FacadeBase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class DataQueryDeploymentFacade extends FacadeBase {
	private Logger log;

	public DataQueryDeploymentFacade() {
		log = Logger.getLogger(DataQueryDeploymentFacade.class);
	}

	// Get an exsisting data query deployment
	public DataQueryDeployment findById(int id) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			Query q = em
					.createNamedQuery("DataQueryDeployment.findById");
			q.setParameter("id", id);
			DataQueryDeployment dataQueryDeployment = (DataQueryDeployment) q
					.getSingleResult();
			return dataQueryDeployment;
		} catch (NoResultException nre) {
			// ignore
		} catch (Exception e) {
			log.error("Error getting  data query deployment: " + e.getMessage(), e);
			// Null is returned below only if handleRuntimeException returns normally instead of
			// throwing.
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				// em is still null if createEntityManager failed; the empty catch swallows that
				// and any close error so the try block's outcome stands.
				em.close();
			} catch (Exception e) {
			}
		}
		return null;
	}
	
	@SuppressWarnings("unchecked")
	public List<DataQueryDeployment> findLastFiveByDeploymentId(
			Integer deploymentId, Integer userId) {

		log.info("Facade Method: UsersFacade.findById");

		EntityManager em = null;
		try {
			Calendar startCal = Calendar.getInstance();
			em = EntityManagerHelper.createEntityManager();
			List<DataQueryDeployment> list = new ArrayList<DataQueryDeployment>();
			// Matches the deployment and, through the data query's user, the owner; descending
			// creationDate puts the newest first.
			String sql = "SELECT d FROM DataQueryDeployment d WHERE d.deployment.id = :deploymentId AND d.dataQueryId.user.id = :userId ORDER BY d.creationDate desc";
			Query q = em.createQuery(sql);
			q.setParameter("deploymentId", deploymentId);
			q.setParameter("userId", userId);
			// With the descending order this limits the result to the five most recent rows.
			q.setMaxResults(5);
			List<DataQueryDeployment> results = (List<DataQueryDeployment>) q
					.getResultList();
			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: "
					+ (endCal.getTimeInMillis() - startCal.getTimeInMillis())
					+ " ms");
			// Copies into a fresh ArrayList so the caller gets a modifiable list rather than the
			// provider's.
			if (results != null) {
				list.addAll(results);
			}
			return list;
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
	
	@SuppressWarnings("unchecked")
	public List<DataQueryDeployment> find(String sql) {

		log.info("Facade Method: DataQueryDeploymentFacade.find");

		EntityManager em = null;
		try {
			Calendar startCal = Calendar.getInstance();
			em = EntityManagerHelper.createEntityManager();
			// The SQL text goes to the database as given, and its columns must match the
			// DataQueryDeployment mapping for the provider to build entities.
			Query q = em.createNativeQuery(sql, DataQueryDeployment.class);
			List<DataQueryDeployment> results = (List<DataQueryDeployment>) q
					.getResultList();
			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: "
					+ (endCal.getTimeInMillis() - startCal.getTimeInMillis())
					+ " ms");
			return results;
		} catch (Exception e) {
			log.error("exception: " + e.getMessage());
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception e) {
			}
		}
		return null;

	}

}
