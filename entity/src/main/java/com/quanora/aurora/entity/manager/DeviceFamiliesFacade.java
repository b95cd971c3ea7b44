package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.DeviceFamilies;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

/**
 * Each call opens and closes its own entity manager, so returned instances are detached.
 */
public class DeviceFamiliesFacade extends FacadeBase {
    

   /**
    * Given an ID value, returns the DeviceFamilies instance associated with
    * the value if it exists, null on other errors.
    * @param id the ID value to search by
    * @return persistent instance
    *
    * * @throws NoResultException if no result found for the ID
    */

	public DeviceFamilies findById(Integer id) {
		// Stays null if creation fails; the guarded close in finally then fails quietly.
		EntityManager em = null;

		try {
	            em = EntityManagerHelper.createEntityManager();
	            
            	Query q = em.createNamedQuery("DeviceFamilies.findById");
	            q.setParameter("id", id);

        	    return (DeviceFamilies) q.getSingleResult();
		} catch(javax.persistence.NoResultException nre) {
			throw nre;
		} catch(Exception e) {
	            handleRuntimeException(e.getMessage(), e);		
		} finally {
        		try { em.close(); }
        		catch(Exception e) {}
		}
		
		// Reached only if handleRuntimeException returns normally, so null signals a failure other
		// than a missing row.
		return null;
	}
    
    

    /***
     * Save the DeviceFamilies instance
     * @param deviceFamily device family to be persisted
     * @return Saved DeviceFamilies instance if successful, null otherwise
     */
	
	public DeviceFamilies save(DeviceFamilies deviceFamily) {
	
		EntityManager em = EntityManagerHelper.createEntityManager();
	        
        try  {
            if ((deviceFamily.getId() != null)) {
                em.getTransaction().begin();
                // The merged copy replaces the argument so the caller gets the state as written.
                deviceFamily = em.merge(deviceFamily);
	            em.getTransaction().commit();
            } else {
                em.getTransaction().begin();
                em.persist(deviceFamily);
	            em.getTransaction().commit();
		    }
            
            return deviceFamily;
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
