package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.DeviceCategories;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

/**
 * Each call opens and closes its own entity manager, so returned instances are detached.
 */
public class DeviceCategoriesFacade extends FacadeBase {
    

   /**
    * Given an ID value, returns the DeviceCategories instance associated with
    * the value if it exists, null on other errors.
    * @param id the ID value to search by
    * @return persistent instance
    *
    * * @throws NoResultException if no result found for the ID
    */

	public DeviceCategories findById(Integer id) {
		EntityManager em = null;

		try {
	            em = EntityManagerHelper.createEntityManager();
	            
            	Query q = em.createNamedQuery("DeviceCategories.findById");
	            q.setParameter("id", id);

        	    // Several matches raise NonUniqueResultException, handled below; only
        	    // NoResultException passes straight to the caller.
        	    return (DeviceCategories) q.getSingleResult();
		} catch(javax.persistence.NoResultException nre) {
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
     * Save the DeviceCategories instance
     * @param deviceCategory device category to be persisted
     * @return Saved DeviceCategories instance if successful, null otherwise
     */
	
	public DeviceCategories save(DeviceCategories deviceCategory) {
	
		EntityManager em = EntityManagerHelper.createEntityManager();
	        
        try  {
            // The id decides the path: null inserts via persist, non-null updates via merge.
            if ((deviceCategory.getId() != null)) {
                em.getTransaction().begin();
                deviceCategory = em.merge(deviceCategory);
	            em.getTransaction().commit();
            } else {
                em.getTransaction().begin();
                em.persist(deviceCategory);
	            em.getTransaction().commit();
		    }
            
            return deviceCategory;
        } catch (Exception e) {
            //handle error
            try {
        		// Rollback throws when no transaction is active, so it is guarded to keep the
        		// original error for handleRuntimeException.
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
