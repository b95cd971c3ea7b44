/*
 * Finds ServiceLevels by id through a named query and saves them by merging or persisting. Each
 * call opens and closes its own EntityManager.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.ServiceLevels;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class ServiceLevelsFacade extends FacadeBase {

	public ServiceLevels findById(Integer id) {

		EntityManager em = null;

		try {

			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("ServiceLevels.findById");
			q.setParameter("id", id);
			ServiceLevels serviceLevel = (ServiceLevels) q.getSingleResult();
			return serviceLevel;
		}
		catch (NoResultException nre) {
			// Rethrown so a missing id reaches the caller unchanged instead of going through
			// handleRuntimeException.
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

	public ServiceLevels save(ServiceLevels serviceLevel) {

		EntityManager em = EntityManagerHelper.createEntityManager();

		try {
			// A set id marks an existing row, so merge is used and its managed result replaces the
			// argument; otherwise the new object is persisted.
			if (serviceLevel.getId() != null) {
				em.getTransaction().begin();
				serviceLevel = em.merge(serviceLevel);
				em.getTransaction().commit();
			}
			else {
				em.getTransaction().begin();
				em.persist(serviceLevel);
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
			// Returns null after a rolled-back save when handleRuntimeException does not throw.
			return null;
		}
		finally {
			try {
				em.close();
			}
			catch (Exception e) {
			}
		}

		return serviceLevel;
	}
}
