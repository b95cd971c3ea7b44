/*
 * Looks up and stores NetworkStatusTypes entities through JPA, with each method using its own
 * EntityManager from EntityManagerHelper that is closed in a finally block. Lookups run named
 * queries and let NoResultException reach the caller. save merges an entity with an id or persists
 * one without, rolling back on failure. Other errors go to the inherited handleRuntimeException,
 * and the method returns null.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.NetworkStatusTypes;

import java.util.Calendar;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class NetworkStatusTypesFacade extends FacadeBase {

	private Logger log = Logger.getLogger(NetworkStatusTypesFacade.class);

	public NetworkStatusTypesFacade() {
	}

	public NetworkStatusTypes findById(Integer id) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("NetworkStatusTypes.findById");
			q.setParameter("id", id);
			return (NetworkStatusTypes) q.getSingleResult();
		} catch (NoResultException nre) {
			// Rethrown to catch in calling class
			throw nre;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			return null;
		} finally {
			try {
				em.close();
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * Runs the findByType named query with "Silent" and logs the elapsed query time; no match
	 * raises NoResultException to the caller.
	 */
	public NetworkStatusTypes findSilentStatusType() {
		log.info("Facade Method: StatusTypesFacade.findLoggingStatusType");
		EntityManager em = null;
		try {
			Calendar startCal = Calendar.getInstance();
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("NetworkStatusTypes.findByType");
			q.setParameter("type", "Silent");
			NetworkStatusTypes networkStatusType = (NetworkStatusTypes) q.getSingleResult();
			Calendar endCal = Calendar.getInstance();
			// The elapsed time covers creating the EntityManager and running the query; for
			// example, a start at 1000 ms and an end at 1042 ms logs 42 ms.
			log.info("Query Elasped Time: "	+ (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
			return networkStatusType;
		} catch (NoResultException nre) {
			// Rethrown to catch in calling class
			throw nre;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			return null;
		} finally {
			try {
				// em is still null if createEntityManager threw, so close can fail here; that
				// failure is swallowed so it cannot replace the result or the original exception.
				em.close();
			} catch (Exception ignored) {
			}
		}
	}

	public NetworkStatusTypes save(NetworkStatusTypes networkStatusType) {
		EntityManager em = EntityManagerHelper.createEntityManager();
		try {
			if (networkStatusType.getId() != null) {
				em.getTransaction().begin();
				networkStatusType = em.merge(networkStatusType);
				em.getTransaction().commit();
			} else {
				em.getTransaction().begin();
				em.persist(networkStatusType);
				em.getTransaction().commit();
			}
			return networkStatusType;
		} catch (Exception e) {
			try {
				em.getTransaction().rollback();
			} catch (Exception ignored) {
			}
			handleRuntimeException(e.getMessage(), e);
			return null;
		} finally {
			try {
				em.close();
			} catch (Exception ignored) {
			}
		}
	}
}
