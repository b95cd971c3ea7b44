/*
 * Reads JavaTimeZones records by id with the named query JavaTimeZones.findById and stores them by
 * merge or persist, opening a new EntityManager per call and closing it in finally. Not-found
 * lookups rethrow NoResultException; every other failure is handed to handleRuntimeException, and
 * the method returns null if that call returns.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.JavaTimeZones;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

/**
 * A data access object (DAO) providing persistence and search support for
 * JavaTimeZones entities.
 *
 */
public class JavaTimeZonesFacade extends FacadeBase {

	public JavaTimeZones findById(Integer id) {

		EntityManager em = null;
		try {
			
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("JavaTimeZones.findById");
			q.setParameter("id", id);
			JavaTimeZones javaTimeZone = (JavaTimeZones)q.getSingleResult();
			return javaTimeZone;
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

	public JavaTimeZones save(JavaTimeZones javaTimeZone) {

        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
			// Whether the id is set picks merge, whose managed copy is returned, or persist of the
			// argument itself; a failed step rolls back and goes to the handler.
			if(javaTimeZone.getId() != null) {
				em.getTransaction().begin();
				javaTimeZone = em.merge(javaTimeZone);
				em.getTransaction().commit();				
			} else {
		
				em.getTransaction().begin();
				em.persist(javaTimeZone);
				em.getTransaction().commit();
			}
			return javaTimeZone;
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
