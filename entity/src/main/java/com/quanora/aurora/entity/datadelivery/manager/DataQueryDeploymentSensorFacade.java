/*
 * Read-only lookups of DataQueryDeploymentSensor rows, each call opening its own EntityManager and
 * closing it in finally. findById uses a named query and returns null when no row matches; find
 * runs caller-supplied native SQL mapped to the entity. Other failures are logged and passed to
 * FacadeBase.handleRuntimeException, with null returned if that call returns.
 */
package com.quanora.aurora.entity.datadelivery.manager;

import com.quanora.aurora.entity.datadelivery.DataQueryDeploymentSensor;
import com.quanora.aurora.entity.manager.EntityManagerHelper;
import com.quanora.aurora.entity.manager.FacadeBase;

import java.util.Calendar;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class DataQueryDeploymentSensorFacade extends FacadeBase {
	private Logger log;

	public DataQueryDeploymentSensorFacade() {
		log = Logger.getLogger(DataQueryDeploymentSensorFacade.class);
	}

	// Get an exsisting data query deployment sensor
	public DataQueryDeploymentSensor findById(int id) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			Query q = em
					.createNamedQuery("DataQueryDeploymentSensor.findById");
			q.setParameter("id", id);
			DataQueryDeploymentSensor dataQueryDeploymentSensor = (DataQueryDeploymentSensor) q
					.getSingleResult();
			return dataQueryDeploymentSensor;
		} catch (NoResultException nre) {
			// ignore
		} catch (Exception e) {
			log.error("Error getting data query deployment sensor: " + e.getMessage(), e);
			// Null is returned below only if handleRuntimeException returns normally.
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				// em is null if createEntityManager threw; the empty catch absorbs that
				// NullPointerException and any close error.
				em.close();
			} catch (Exception e) {
			}
		}
		return null;
	}
	
	@SuppressWarnings("unchecked")
	public List<DataQueryDeploymentSensor> find(String sql) {

		log.info("Facade Method: DataQueryDeploymentSensorFacade.find");

		EntityManager em = null;
		try {
			Calendar startCal = Calendar.getInstance();
			em = EntityManagerHelper.createEntityManager();
			// Runs the SQL text unchanged; its result columns must fit the
			// DataQueryDeploymentSensor mapping.
			Query q = em.createNativeQuery(sql, DataQueryDeploymentSensor.class);
			List<DataQueryDeploymentSensor> results = (List<DataQueryDeploymentSensor>) q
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
