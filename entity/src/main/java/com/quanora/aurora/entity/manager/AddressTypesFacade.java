/*
 * Reads and writes AddressTypes rows. Each method opens its own EntityManager from
 * EntityManagerHelper and closes it in finally, so no persistence context or transaction is shared
 * between calls. Failures other than a missing row go to FacadeBase.handleRuntimeException, and if
 * that returns, the method returns null.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.AddressTypes;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

/**
 * Facade class for managing AddressTypes entities
 */
public class AddressTypesFacade extends FacadeBase
{
	public AddressTypesFacade()
    {
    }

	/**
	 * Uses the AddressTypes.findById named query, which must match exactly one row. A missing row
	 * reaches the caller as NoResultException, and callers must catch it.
	 */
	public AddressTypes findById(Integer id) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("AddressTypes.findById");
			q.setParameter("id", id);
			return (AddressTypes)q.getSingleResult();
		}
		catch (NoResultException nre)
        {
        	throw nre;
        }
	    catch (Exception e) {
	        handleRuntimeException(e.getMessage(), e);
	        return null;
	    } finally {
	        // ensure the entity manager is closed
	        try {
	            // If createEntityManager threw, em is still null here, and the resulting exception
	            // is swallowed by the empty catch.
	            em.close();
	        } catch (Exception e) {
	            // ignore
	        }
	    }
	}
	
	public AddressTypes save(AddressTypes addressType)
	{	
		EntityManager em = EntityManagerHelper.createEntityManager();
	    try
	    {
	    	// A non-null id means the row already exists, so merge copies the state onto a managed
	    	// instance, and that instance is what gets returned. A null id persists the passed
	    	// object itself.
	    	if(addressType.getId() != null)
	    	{
	    		em.getTransaction().begin();
	            addressType = em.merge(addressType);
	            em.getTransaction().commit();
	    	}   	
	        else
	        {    	
	        	em.getTransaction().begin();
	            em.persist(addressType);
	            em.getTransaction().commit();
	        }
	    }
	    catch(Exception e)
	    {
	        try
	        {
	            // Wrapped in its own try because the transaction may already be inactive, and a
	            // rollback failure must not hide the original exception.
	            em.getTransaction().rollback();
	        }
	        catch(Exception ex)
	        {
	            // ignore
	        }
	        handleRuntimeException(e.getMessage(), e);
	        return null;
	    }
	    finally
	    {
	        // ensure the entity manager is closed
	        try
	        {
	            em.close();
	        }
	        catch (Exception e)
	        {
	            // ignore
	        }
	    }
	    return addressType;
	}
	
}
