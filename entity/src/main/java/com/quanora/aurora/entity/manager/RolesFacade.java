/*
 * Finds Roles by id through a named query, logging the elapsed time, and saves them by merging
 * when an id exists or persisting otherwise. Each call opens and closes its own EntityManager.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.Roles;

import java.util.Calendar;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class RolesFacade extends FacadeBase {
	
	private Logger log = Logger.getLogger(RolesFacade.class);
	
	public Roles findById(Integer id) {
	
		log.info("Facade Method: RolesFacade.findById");

		EntityManager em = null;
		
		try {
			// Timing covers creating the manager and running the query, and is logged only on
			// success.
			Calendar startCal = Calendar.getInstance();

			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("Roles.findById");
			q.setParameter("id", id);
			Roles role = (Roles) q.getSingleResult();
			
			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
			return role;
		}
		catch(NoResultException nre) {
			// Rethrown before the generic catch so an unknown id reaches the caller as
			// NoResultException.
			throw nre;
		}
		catch(Exception e) {
			handleRuntimeException(e.getMessage(), e);
		}
		finally {
		    try {
		    	em.close();
		    }
		    catch(Exception e) {}
		}
		
		return null;

	}
	
	public Roles save(Roles role) {

		EntityManager em = EntityManagerHelper.createEntityManager();

		try {
			// A set id means an existing row and goes through merge, whose managed result is
			// returned; otherwise persist fills in the passed object.
			if(role.getId() != null) {
				em.getTransaction().begin();
				role = em.merge(role);
				em.getTransaction().commit();
			}
			else {
				em.getTransaction().begin();
				em.persist(role);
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
			// null is returned only if handleRuntimeException returns normally.
			return null;
		}
		finally {
			try {
				em.close();
			}
			catch (Exception e) {
			}
		}

		return role;
	}
	

}
