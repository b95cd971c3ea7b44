package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.DeviceModuleIntervals;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

/**
 * Each call opens and closes its own entity manager, so returned instances are detached.
 */
public class DeviceModuleIntervalsFacade extends FacadeBase {
    

   /**
    * Given an ID value, returns the DeviceModuleIntervals instance associated with
    * the value if it exists, null on other errors.
    * @param id the ID value to search by
    * @return persistent device interval instance
    *
    * * @throws NoResultException if no result found for the ID
    */

	public DeviceModuleIntervals findById(Integer id) {
		EntityManager em = null;

		try {
	            em = EntityManagerHelper.createEntityManager();
	            
            	Query q = em.createNamedQuery("DeviceModuleIntervals.findById");
	            q.setParameter("id", id);

        	    	return (DeviceModuleIntervals) q.getSingleResult();
		} catch(javax.persistence.NoResultException nre) {
			// Rethrown ahead of the generic catch so callers can tell a missing id from other
			// failures.
			throw nre;
		} catch(Exception e) {
	            handleRuntimeException(e.getMessage(), e);		
		} finally {
        		try { em.close(); }
        		catch(Exception e) {}
		}
		
		return null;
	}
    
    
    /***
     * Save the device_module_intervals instance
     * @param deviceModuleInterval device_module_intervals to be persisted
     * @return Saved DeviceModuleIntervals if successful, null otherwise
     */
	
	public DeviceModuleIntervals save(DeviceModuleIntervals deviceModuleInterval) {
	
		EntityManager em = EntityManagerHelper.createEntityManager();
	        
        try  {
            // A non-null id means merge of an existing row, returning its managed copy; a null id
            // means persist of a new one.
            if ((deviceModuleInterval.getId() != null)) {
                em.getTransaction().begin();
                deviceModuleInterval = em.merge(deviceModuleInterval);
	            em.getTransaction().commit();
            } else {
                em.getTransaction().begin();
                em.persist(deviceModuleInterval);
	            em.getTransaction().commit();
		    }
            return deviceModuleInterval;
        } catch (Exception e) {
            //handle error
            try {
        		// Guarded because rollback throws when no transaction is active, for example when
        		// begin failed.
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
