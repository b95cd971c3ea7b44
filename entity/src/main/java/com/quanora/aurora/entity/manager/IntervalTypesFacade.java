/*
 * Finds IntervalTypes records by id through the named query IntervalTypes.findById and saves them,
 * each call on a fresh EntityManager that is closed afterwards. A missing id is rethrown as
 * NoResultException; other failures go to handleRuntimeException, after which null is returned if
 * that handler returns.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.IntervalTypes;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

/**
 * A data access object (DAO) providing persistence and search support for
 * IntervalTypes entities.
 *
 */
public class IntervalTypesFacade extends FacadeBase {

	public IntervalTypes findById(Integer id) {

		EntityManager em = null;
		try {			
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("IntervalTypes.findById");
			q.setParameter("id", id);
			IntervalTypes intervalType = (IntervalTypes)q.getSingleResult();
			return intervalType;
		} catch (NoResultException nre) {
			throw nre;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception e) {
				//ignore
			} 
		}
		
		return null;
	}


	public IntervalTypes save(IntervalTypes intervalType) {
		
        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
			// An id present means merge and return the managed copy; a null id means persist and
			// return the argument, each inside one begin and commit, with rollback attempted and
			// its errors ignored on failure.
			if(intervalType.getId() != null) {
				em.getTransaction().begin();
				intervalType = em.merge(intervalType);
				em.getTransaction().commit();				
			} else {
		
				em.getTransaction().begin();
				em.persist(intervalType);
				em.getTransaction().commit();
			}
			
			return intervalType;
        } catch (Exception e) {
            try { em.getTransaction().rollback(); } catch (Exception e2) { //ignore } 
            } 
        	
			handleRuntimeException(e.getMessage(), e);
			
        } finally {
            
        	try { em.close(); } catch (Exception e) { //ignore } 
            } 
        }
		
		return null;
	}
}
