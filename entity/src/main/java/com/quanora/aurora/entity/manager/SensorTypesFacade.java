/*
 * Loads SensorTypes by id or the one typed "Unassigned" and saves them by merge or persist, each
 * call in its own EntityManager. A missing row reaches the caller as NoResultException, while
 * other errors go to handleRuntimeException.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.SensorTypes;

import java.util.Calendar;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class SensorTypesFacade extends FacadeBase {
	
	/**
	 * Used only by findUnassignedSensorType for entry and timing messages.
	 */
	private Logger log = Logger.getLogger(SensorTypesFacade.class);
	
	public SensorTypes findById(Integer id) {

		EntityManager em = null;

		try {
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("SensorTypes.findById");
			q.setParameter("id", id);
			SensorTypes sensorType = (SensorTypes) q.getSingleResult();
			return sensorType;
		}
		catch (NoResultException nre) {
			// Caught ahead of the generic catch so the caller sees a missing id directly.
			throw nre;
		}
		catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
		}
		finally {
			try {
				em.close();
			}
			catch (Exception e) {
			}
		}

		return null;
	}

	public SensorTypes findUnassignedSensorType() {

		log.info("Facade Method: SensorTypesFacade.findUnassignedSensorType");
		EntityManager em = null;

		try {
			Calendar startCal = Calendar.getInstance();

			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("SensorTypes.findByType");
			// Looks up by the literal type name; getSingleResult expects exactly one such row and
			// throws if there are none or several.
			q.setParameter("type", "Unassigned");
			SensorTypes sensorType = (SensorTypes) q.getSingleResult();
			
			Calendar endCal = Calendar.getInstance();
			// Elapsed time includes creating the manager and is logged only when the lookup
			// succeeds.
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
			return sensorType;
		}
		catch (NoResultException nre) {
			throw nre;
		}
		catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
		}
		finally {
			try {
				em.close();
			}
			catch (Exception e) {
			}
		}

		return null;
	}

	public SensorTypes save(SensorTypes sensorType) {

		EntityManager em = EntityManagerHelper.createEntityManager();

		try {
			// A set id selects merge and its returned managed copy; otherwise persist acts on the
			// passed object.
			if (sensorType.getId() != null) {
				em.getTransaction().begin();
				sensorType = em.merge(sensorType);
				em.getTransaction().commit();
			}
			else {
				em.getTransaction().begin();
				em.persist(sensorType);
				em.getTransaction().commit();
			}
		}
		catch (Exception e) {
			try {
				em.getTransaction().rollback();
			}
			catch (Exception rollback) {
			}
			handleRuntimeException(e.getMessage(), e);
			// null comes back only if handleRuntimeException returns normally.
			return null;
		}
		finally {
			try {
				em.close();
			}
			catch (Exception e) {
			}
		}

		return sensorType;
	}
}
