package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.DataSets;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

/**
 * Each call opens and closes its own entity manager, so returned instances are detached.
 */
public class DataSetsFacade extends FacadeBase {
    

   /**
    * Given an ID value, returns the DataSets instance associated with
    * the value if it exists, null on other errors.
    * @param id the ID value to search by
    * @return persistent instance
    *
    * * @throws NoResultException if no result found for the ID
    */

	public DataSets findById(Integer id) {
		EntityManager em = null;

		try {
	            em = EntityManagerHelper.createEntityManager();
	            
            	Query q = em.createNamedQuery("DataSets.findById");
	            q.setParameter("id", id);

        	    return (DataSets) q.getSingleResult();
		} catch(javax.persistence.NoResultException nre) {
			// Rethrown ahead of the generic catch so callers can tell a missing row from other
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
     * Save the DataSets instance
     * @param dataSet data_sets instance to be persisted
     * @return Saved DataSets instance if successful, null otherwise
     */
	
	public DataSets save(DataSets dataSet) {
	
		EntityManager em = EntityManagerHelper.createEntityManager();
	        
        try  {
            // A non-null id selects merge of an existing row; a null id selects persist of a new
            // one.
            if ((dataSet.getId() != null)) {
                em.getTransaction().begin();
                // merge returns a managed copy, so the reference is replaced to return that copy.
                dataSet = em.merge(dataSet);
	            em.getTransaction().commit();
            } else {
                em.getTransaction().begin();
                em.persist(dataSet);
	            em.getTransaction().commit();
		    }
            
            return dataSet;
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
