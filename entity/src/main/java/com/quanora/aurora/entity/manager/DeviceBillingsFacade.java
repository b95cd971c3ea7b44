package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.DeviceBillings;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

/**
 * Each call opens and closes its own entity manager, so returned instances are detached.
 */
public class DeviceBillingsFacade extends FacadeBase {
    

   /**
    * Given an ID value, returns the DeviceBillings instance associated with
    * the value if it exists, null on other errors.
    * @param id the ID value to search by
    * @return persistent instance
    *
    * * @throws NoResultException if no result found for the ID
    */

	public DeviceBillings findById(Integer id) {
		EntityManager em = null;

		try {
	            em = EntityManagerHelper.createEntityManager();
	            
            	Query q = em.createNamedQuery("DeviceBillings.findById");
	            q.setParameter("id", id);

        	    return (DeviceBillings) q.getSingleResult();
		} catch(javax.persistence.NoResultException nre) {
			throw nre;
		} catch(Exception e) {
	            handleRuntimeException(e.getMessage(), e);		
		} finally {
        		// The empty catch also absorbs a null em when creation failed.
        		try { em.close(); }
        		catch(Exception e) {}
		}
		
		// Reached only when handleRuntimeException returns normally, making null the error result.
		return null;
	}
    
    

    /***
     * Save the DeviceBillings instance
     * @param deviceBilling device billing to be persisted
     * @return Saved DeviceBillings instance if successful, null otherwise
     */
	
	public DeviceBillings save(DeviceBillings deviceBilling) {
	
		EntityManager em = EntityManagerHelper.createEntityManager();
	        
        try  {
            if ((deviceBilling.getId() != null)) {
                em.getTransaction().begin();
                // merge copies the state into a managed instance and returns it; persist manages
                // the argument itself, so either way the returned object is the saved one.
                deviceBilling = em.merge(deviceBilling);
	            em.getTransaction().commit();
            } else {
                em.getTransaction().begin();
                em.persist(deviceBilling);
	            em.getTransaction().commit();
		    }
            return deviceBilling;
        } catch (Exception e) {
            //handle error
            try {
        		em.getTransaction().rollback();
        	} catch(Exception ex)  {}
          	
      		handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
            		em.close();
            }  catch(Exception e) {}
        }
        
        return null;
	}

}
