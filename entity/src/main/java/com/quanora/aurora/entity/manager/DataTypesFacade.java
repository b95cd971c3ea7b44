package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.DataTypes;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

/**
 * Each call opens and closes its own entity manager, so returned instances are detached.
 */
public class DataTypesFacade extends FacadeBase {
    

   /**
    * Given an ID value, returns the DataTypes instance associated with
    * the value if it exists, null on other errors.
    * @param id the ID value to search by
    * @return persistent instance
    *
    * * @throws NoResultException if no result found for the ID
    */

	public DataTypes findById(Integer id) {
		EntityManager em = null;

		try {
	            em = EntityManagerHelper.createEntityManager();
	            
            	Query q = em.createNamedQuery("DataTypes.findById");
	            q.setParameter("id", id);

        	    // Several matches raise NonUniqueResultException, which goes to
        	    // handleRuntimeException; only NoResultException is rethrown.
        	    return (DataTypes) q.getSingleResult();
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
    
    

   /**
    * Method to get the current list of possible DataTypes objects
    * @return List<DataTypes> the result list or null if an exception occurred
    */
   public List<DataTypes> findAll()
   {
       EntityManager em = EntityManagerHelper.createEntityManager();	
       try {
           // Results are copied into a fresh list, so an empty table yields an empty list; null is
           // returned only from the error path.
           List<DataTypes> list = new ArrayList<DataTypes>();
           Query q = em.createNamedQuery("DataTypes.findAll");

           List<DataTypes> results = q.getResultList();
           
           if(results != null) {
               list.addAll(results);
           }

           return list;
       } catch(Exception e) {
            handleRuntimeException(e.getMessage(), e);		
       } finally {
   		try { em.close(); } catch(Exception e) {}
   	   }
   
       return null;
   }  


}
