package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.ClickTrackers;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class ClickTrackersFacade extends FacadeBase {

    public ClickTrackers findById(Integer id) {

    	EntityManager em = null;

        try {

        	em = EntityManagerHelper.createEntityManager();

            Query q = em.createNamedQuery("ClickTrackers.findById");
            q.setParameter("id", id);

            return (ClickTrackers)q.getSingleResult();

        } catch (NoResultException nre) {

            // A missing tracker propagates as NoResultException, never as null.
            throw nre;

        } catch (Exception e) {

        	handleRuntimeException(e.getMessage(), e);

        } finally {
			try {
				em.close();
			} 
			catch (Exception e) { 
			}
		}

        return null;

    }


    /**
     * Saves ClickTracker to the database, or updates existing one. If the ClickTracker id is null, a new ClickTracker will
     * be created, otherwise the existing ClickTracker will be updated.
     *
     * @param x
     *            The ClickTracker object to persist.
     * @return the saved ClickTracker
     */
    public ClickTrackers save(ClickTrackers clickTracker) {

        EntityManager em = EntityManagerHelper.createEntityManager();

        try {

        	// For an existing tracker, the managed copy from merge is returned, not the argument.
        	// A new tracker is persisted and returned as the same instance.
        	if (clickTracker.getId() != null) {

                em.getTransaction().begin();
                clickTracker = em.merge(clickTracker);
                em.getTransaction().commit();

            } else {

                em.getTransaction().begin();
                em.persist(clickTracker);
                em.getTransaction().commit();

            }

            return clickTracker;

        } catch (Exception e) {

            try { em.getTransaction().rollback(); } catch (Exception ex) {}
            handleRuntimeException(e.getMessage(), e);

        } finally {
			try {
				em.close();
			} 
			catch (Exception e) { 
			}
		}

        return null;
    }

}
