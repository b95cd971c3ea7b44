/*
 * Retrieves TransferFunctionTypes by id through a named query and saves them with merge for rows
 * that have an id, or persist for rows that do not. Every call opens and closes its own
 * EntityManager. NoResultException reaches the caller unchanged, while any other exception is
 * passed to handleRuntimeException and produces null if that returns.
 */
package com.quanora.aurora.entity.manager;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

/**
 * Data access object (DAO) for domain model class TransferFunctionTypes.
 * @see com.quanora.aurora.entity.TransferFunctionTypes
 */
public class TransferFunctionTypesFacade extends FacadeBase {
	
   /**
    * Find transfer function type by id
    */
   public com.quanora.aurora.entity.TransferFunctionTypes findById(Integer id) {
      EntityManager em = null;
      
      try {
      
          em = EntityManagerHelper.createEntityManager();
          
	      // Get the named query from the entity
	      Query q = em.createNamedQuery("TransferFunctionTypes.findById");
	      q.setParameter("id", id);
	      
	      // Return the query result
	      return (com.quanora.aurora.entity.TransferFunctionTypes)q.getSingleResult();
      
      } 
      catch (NoResultException nre) {
    	  // Rethrown before the catch-all so callers can tell a missing id apart from other
    	  // failures.
    	  throw nre;
      }
	  catch (Exception e) {
	      handleRuntimeException(e.getMessage(), e);
		  // Only reached when handleRuntimeException returns instead of throwing.
		  return null;
      }
	  finally {
	      try { em.close(); } catch (Exception closeEx) { }
      }		

   }
   
   /**
    * Save
    */
   public com.quanora.aurora.entity.TransferFunctionTypes save(com.quanora.aurora.entity.TransferFunctionTypes transferFunctionType) {
      EntityManager em = EntityManagerHelper.createEntityManager();
      
      try {
    	  
    	  // The id alone chooses the path: set means merge and return the managed copy, null means
    	  // persist this instance.
    	  if (transferFunctionType.getId() != null)
    	  {
    	     
    	     em.getTransaction().begin();
    	     com.quanora.aurora.entity.TransferFunctionTypes mergedTransferFunctionType = em.merge(transferFunctionType);
    	     em.getTransaction().commit();
    	     
    	     return mergedTransferFunctionType;

    	  }
    	  else
    	  {
    	
    		 em.getTransaction().begin();
   	         em.persist(transferFunctionType);
   	         em.getTransaction().commit();
   	         
   	         return transferFunctionType;
   	       
    	  }
      }
      catch (Exception e) {
    	 // Any rollback error is ignored so handleRuntimeException receives the exception that
    	 // caused the failure.
    	 try { em.getTransaction().rollback(); } catch (Exception rollbackEx) { }
    	 handleRuntimeException(e.getMessage(), e);
    	 return null;
      }
      finally {
    	 // The manager is closed on every path, so the returned entity is detached.
    	 try { em.close(); } catch (Exception closeEx) { }
      }
   }
}
