/*
 * Loads one OrganizationAdmins by id through a named query, or saves one by merging or persisting
 * it. Each call opens its own EntityManager and closes it in finally. save also runs its own
 * transaction.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.OrganizationAdmins;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class OrganizationAdminsFacade  extends FacadeBase {
	
	/**
	 * Finds the OrginizationAdmins having the given id.
	 */ 
	public OrganizationAdmins findById(Integer id) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("OrganizationAdmins.findById");
			q.setParameter("id", id);
			
			return (OrganizationAdmins)q.getSingleResult();
		
		} catch (NoResultException nre){
			// A missing row is rethrown as NoResultException, so callers can tell it apart from
			// other failures, which go to the shared handler.
			throw nre;
		} catch (Exception e) {
			this.handleRuntimeException(e.getMessage(), e);
		} finally { 
    	  try { em.close(); }
			catch (Exception e) {}
		}
		
		return null;
	}
	
	/**
	 * Persists an OrginizationAdmins object in the database 
	 */
 
	public OrganizationAdmins save(OrganizationAdmins organizationAdmin) {
		EntityManager em = EntityManagerHelper.createEntityManager();
	      
		try {
			
			// An existing id is merged, and the managed copy is returned; a new entity is
			// persisted. Each path commits its own transaction.
			if(organizationAdmin.getId() != null) {
				em.getTransaction().begin();
				organizationAdmin = em.merge(organizationAdmin);
				em.getTransaction().commit();
			}
			else {
				em.getTransaction().begin();
				em.persist(organizationAdmin);
				em.getTransaction().commit();
				
			}
			
			return organizationAdmin;
		} catch (Exception e) {
    	  // A rollback failure is ignored so that the original error still reaches the handler.
    	  try { em.getTransaction().rollback(); }
			catch (Exception e1) {} 
		  this.handleRuntimeException(e.getMessage(), e);
		} finally {
      	  try { em.close(); }
			catch (Exception e) {}
		}

		return null;
		 
	}
}
