package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.DeviceJmsDestinations;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

/**
 * Lookups for device JMS destination rows; each call opens and closes its own entity manager, so
 * results are detached.
 */
public class DeviceJmsDestinationsFacade extends FacadeBase {
    

   /**
    * Given an ID value, returns the DeviceJmsDestinations instance associated with
    * the value if it exists, null on other errors.
    * @param id the ID value to search by
    * @return persistent DeviceJmsDestinations instance
    *
    * * @throws NoResultException if no result found for the ID
    */

	public DeviceJmsDestinations findById(Integer id) {
		EntityManager em = null;

		try {
	            em = EntityManagerHelper.createEntityManager();
	            
            		Query q = em.createNamedQuery("DeviceJmsDestinations.findById");
	            	q.setParameter("id", id);

        	    	// Several matches raise NonUniqueResultException, which goes to
        	    	// handleRuntimeException rather than to the caller.
        	    	return (DeviceJmsDestinations) q.getSingleResult();
		} catch(javax.persistence.NoResultException nre) {
			// explicitly re-throw this so that the client can actually check for it.
			throw nre;
		} catch(Exception e) {
	            handleRuntimeException(e.getMessage(), e);		
		} finally {
        		try { em.close(); }
        		catch(Exception e) {}
		}
		
		return null;
	}

	
   /**
    * Given an device ID value, returns the list of device_jms_destinations instances associated with
    * the value, null if an exception occurred.
    * @param deviceId the deviceId value to search by
    * @return list of persistent DeviceJmsDestinations instances
    */

	public List<DeviceJmsDestinations> findByDeviceId(int deviceId) {
		EntityManager em = null;

		try {
	            	em = EntityManagerHelper.createEntityManager();

	            	// A fresh list is returned so no match gives an empty list; null comes only
	            	// from the error path.
	            	List<DeviceJmsDestinations> list = new ArrayList<DeviceJmsDestinations>();
            		
            		// deviceId refers to a related entity, so the filter compares that entity's id
            		// with the parameter.
            		String query = "select o from DeviceJmsDestinations o where o.deviceId.id = :deviceId";
            		Query q = em.createQuery(query);
            		q.setParameter("deviceId", deviceId);

        	    	List<DeviceJmsDestinations> results = q.getResultList();
        	    	
        	    	if (results != null)
				    list.addAll(results);

        	    	return list;
		} catch(Exception e) {
	            handleRuntimeException(e.getMessage(), e);		
		} finally {
        		try { em.close(); }
        		catch(Exception e) {}
		}
		
		return null;
	}


	
   /**
    * Given a destination name, returns the list of DeviceJmsDestinations instances associated with
    * the value, null if an exception occurred.
    * @param destinationName the destination name to search by
    * @return list of persistent DeviceJmsDestinations instances
    */

	public List<DeviceJmsDestinations> findByDestinationName(String destinationName) {
		EntityManager em = null;

		try {
	            	em = EntityManagerHelper.createEntityManager();

	            	List<DeviceJmsDestinations> list = new ArrayList<DeviceJmsDestinations>();
            		
            		// Read as a list, so any number of matching rows, including none, is returned.
            		Query q = em.createNamedQuery("DeviceJmsDestinations.findByDestinationName");
            		q.setParameter("destinationName", destinationName);

        	    	List<DeviceJmsDestinations> results = q.getResultList();
        	    	
        	    	if (results != null)
				    list.addAll(results);

        	    	return list;
		} catch(Exception e) {
	            handleRuntimeException(e.getMessage(), e);		
		} finally {
        		try { em.close(); }
        		catch(Exception e) {}
		}
		
		return null;
	}
    
	    /***
	     * Save the deviceJmsDestination instance
	     * @param deviceJmsDestination deviceJmsDestinations to be persisted
	     * @return Saved DeviceJmsDestinations if successful, null otherwise
	     */
		
		public DeviceJmsDestinations save(DeviceJmsDestinations deviceJmsDestination) {
		
			EntityManager em = EntityManagerHelper.createEntityManager();
		        
	        try  {
	            // A non-null id updates via merge, whose managed copy replaces the argument; a
	            // null id inserts via persist.
	            if ((deviceJmsDestination.getId() != null)) {
	                em.getTransaction().begin();
	                deviceJmsDestination = em.merge(deviceJmsDestination);
		            em.getTransaction().commit();
	            } else {
	                em.getTransaction().begin();
	                em.persist(deviceJmsDestination);
		            em.getTransaction().commit();
			    }
	            return deviceJmsDestination;
	        } catch (Exception e) {
	            //handle error
	            try {
	        		// Rollback throws when no transaction is active, so it is guarded to keep the
	        		// original error.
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
