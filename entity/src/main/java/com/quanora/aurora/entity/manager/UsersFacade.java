/*
 * Looks up one user by id with the named query Users.findById, on a new entity manager that is
 * closed afterwards. A missing row throws NoResultException to the caller; any other failure is
 * logged by FacadeBase and yields null.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.Users;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

/**
 * Facade class for managing Users entities
 */
public class UsersFacade extends FacadeBase
{
	public UsersFacade()
    {
    }

	public Users findById(int id) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("Users.findById");
			q.setParameter("id", id);
			return (Users)q.getSingleResult();
		}
		catch (NoResultException nre)
        {
        	// Rethrown before the general catch, so callers can tell an unknown id apart from a
        	// failed lookup.
        	throw nre;
        }
	    catch (Exception e) {
	        handleRuntimeException(e.getMessage(), e);
	        return null;
	    } finally {
	        // ensure the entity manager is closed
	        try {
	            em.close();
	        } catch (Exception e) {
	            // ignore
	        }
	    }
	}
}
