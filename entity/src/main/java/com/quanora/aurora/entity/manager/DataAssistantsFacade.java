/*
 * Reads and writes DataAssistants entities by id. Every call uses a fresh EntityManager that is
 * closed before returning, so results are detached.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.DataAssistants;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class DataAssistantsFacade extends FacadeBase {

	/**
	 * NoResultException reaches the caller unchanged when no row has this id. Any other error goes
	 * to handleRuntimeException, after which null is returned.
	 */
	public DataAssistants findById(Integer id) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("DataAssistants.findById");
			q.setParameter("id", id);
			DataAssistants retval = (DataAssistants) q.getSingleResult();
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
	 * Chooses merge or persist by whether the id is set, committing a single transaction. The
	 * merged or persisted instance is returned, or null when the write fails and
	 * handleRuntimeException returns.
	 */
	public DataAssistants save(DataAssistants dataAssistant) {
		EntityManager em = EntityManagerHelper.createEntityManager();
		DataAssistants retval = null;
		try {
            if (dataAssistant.getId() != null) {
                em.getTransaction().begin();
                dataAssistant = em.merge(dataAssistant);
                em.getTransaction().commit();
            } else {
                em.getTransaction().begin();
                em.persist(dataAssistant);
                em.getTransaction().commit();
            }
            retval = dataAssistant;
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
