/*
 * Loads and saves DataAssistantTypes rows. Each call opens its own EntityManager and closes it in
 * finally, so the returned entities are detached.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.DataAssistantTypes;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class DataAssistantTypesFacade extends FacadeBase {

	/**
	 * A missing id rethrows NoResultException as is. Other failures go to handleRuntimeException
	 * and yield null if it returns.
	 */
	public DataAssistantTypes findById(Integer id) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("DataAssistantTypes.findById");
			q.setParameter("id", id);
			DataAssistantTypes retval = (DataAssistantTypes) q
					.getSingleResult();
			return retval;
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
	 * A non-null id means merge, whose managed copy is returned. A null id means persist, which
	 * fills the generated id on the same object. Either way the write runs in its own transaction
	 * and is rolled back on error.
	 */
	public DataAssistantTypes save(DataAssistantTypes dataAssistantType) {
		EntityManager em = EntityManagerHelper.createEntityManager();
		DataAssistantTypes retval = null;
		try {
            if (dataAssistantType.getId() != null) {
                em.getTransaction().begin();
                dataAssistantType = em.merge(dataAssistantType);
                em.getTransaction().commit();
            } else {
                em.getTransaction().begin();
                em.persist(dataAssistantType);
                em.getTransaction().commit();
            }
            retval = dataAssistantType;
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
}
