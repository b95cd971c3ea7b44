/*
 * Loads Locations records by id through the named query Locations.findById and saves them by merge
 * or persist, each call on its own EntityManager closed in finally. A missing id reaches the
 * caller as NoResultException; other failures go to handleRuntimeException, with null returned if
 * that handler returns.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.Locations;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

/**
 * A data access object (DAO) providing persistence and search support for
 * Locations entities.
 *
 */
public class LocationsFacade extends FacadeBase {

	public Locations findById(Integer id) {

		EntityManager em = null;
		try {
			
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("Locations.findById");
			q.setParameter("id", id);
			Locations location = (Locations)q.getSingleResult();
			return location;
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

	public Locations save(Locations location) {
		
        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
			// A non-null id selects merge, returning the managed copy; a null id persists and
			// returns the argument, with rollback attempted on failure.
			if(location.getId() != null) {
				em.getTransaction().begin();
				location = em.merge(location);
				em.getTransaction().commit();
			} else {
		
				em.getTransaction().begin();
				em.persist(location);
				em.getTransaction().commit();
			}

			return location;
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
