/*
 * Loads and saves PhoneTypes entities with JPA, each method using a short-lived EntityManager from
 * EntityManagerHelper that is closed in finally.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.PhoneTypes;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class PhoneTypesFacade extends FacadeBase 
{
	
	public PhoneTypes findById(Integer id)
	{
        EntityManager em = null;
        try {
            
        	em = EntityManagerHelper.createEntityManager();
            
        	Query q = em.createNamedQuery("PhoneTypes.findById");
        	q.setParameter("id",id);
            
        	PhoneTypes type = (PhoneTypes) q.getSingleResult();
        	return type;
        } catch (NoResultException nre) {
            // NoResultException is rethrown before the general catch so callers can tell an
            // unknown id from a failure; a query matching several rows reaches
            // handleRuntimeException instead.
            throw (nre);
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e) {
            }
        }
        return null;
	}
	
    public PhoneTypes save(PhoneTypes type)
    {
        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
        	if (type.getId() != null)
        	{
		    	em.getTransaction().begin();
		    	type = em.merge(type);
		    	em.getTransaction().commit();
        	}
        	else
        	{
        	    em.getTransaction().begin();
        	    em.persist(type);
        	    em.getTransaction().commit();
        	}
        	return type;
        } catch (Exception e) {
        	// Rollback is attempted even when begin was never reached, for example when type is
        	// null and getId throws, and any rollback failure is dropped so the original exception
        	// still reaches handleRuntimeException.
        	try { em.getTransaction().rollback(); } catch (Exception rbe) { } 
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e) {
            }
        }
        return null;
    }
}
