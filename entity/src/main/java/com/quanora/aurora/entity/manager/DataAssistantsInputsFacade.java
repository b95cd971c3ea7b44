/*
 * Finds and stores DataAssistantsInputs rows. Each call creates an EntityManager from
 * EntityManagerHelper and closes it in finally, so the objects handed back are not managed.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.DataAssistantsInputs;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class DataAssistantsInputsFacade extends FacadeBase {

	/**
	 * When no row has this id, NoResultException is rethrown so callers can treat the absence
	 * separately. Other errors are passed to handleRuntimeException, and null follows if it
	 * returns.
	 */
	public DataAssistantsInputs findById(Integer id) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("DataAssistantsInputs.findById");
			q.setParameter("id", id);
			DataAssistantsInputs retval = (DataAssistantsInputs) q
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
	 * An input with an id is merged and its managed copy returned. One without an id is persisted
	 * in place. Each path commits its own transaction and rolls back if anything throws.
	 */
	public DataAssistantsInputs save(DataAssistantsInputs dataAssistantsInput) {
		EntityManager em = EntityManagerHelper.createEntityManager();
		DataAssistantsInputs retval = null;
		try {
            if (dataAssistantsInput.getId() != null) {
                em.getTransaction().begin();
                dataAssistantsInput = em.merge(dataAssistantsInput);
                em.getTransaction().commit();
            } else {
                em.getTransaction().begin();
                em.persist(dataAssistantsInput);
                em.getTransaction().commit();
            }
            retval = dataAssistantsInput;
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
