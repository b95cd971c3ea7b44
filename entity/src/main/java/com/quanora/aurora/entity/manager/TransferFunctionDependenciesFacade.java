/*
 * Finds a TransferFunctionDependencies row by id with a named query and writes one back through
 * merge or persist. Each method creates an EntityManager for that call alone and closes it in
 * finally. Lookups let NoResultException through untouched; other exceptions go to the inherited
 * handleRuntimeException, and null follows if that returns.
 */
package com.quanora.aurora.entity.manager;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

/**
 * Data access object (DAO) for domain model class TransferFunctionDependencies.
 * @see com.quanora.aurora.entity.TransferFunctionDependencies
 */
public class TransferFunctionDependenciesFacade extends FacadeBase {
	
   /**
    * Find transfer function dependency by id
    */
   public com.quanora.aurora.entity.TransferFunctionDependencies findById(Integer id) {
      EntityManager em = null;
      
      try {
      
          em = EntityManagerHelper.createEntityManager();
          
	      // Get the named query from the entity
	      Query q = em.createNamedQuery("TransferFunctionDependencies.findById");
	      q.setParameter("id", id);
	      
	      // Return the query result
	      return (com.quanora.aurora.entity.TransferFunctionDependencies)q.getSingleResult();
      
      } 
      catch (NoResultException nre) {
    	  // Separate catch so that a missing row is not swallowed by the generic handler below.
    	  throw nre;
      }
	  catch (Exception e) {
	      handleRuntimeException(e.getMessage(), e);
		  return null;
      }
	  finally {
	      try { em.close(); } catch (Exception closeEx) { }
      }		

   }
   
   /**
    * Save
    */
   public com.quanora.aurora.entity.TransferFunctionDependencies save(com.quanora.aurora.entity.TransferFunctionDependencies transferFunctionDependency) {
      EntityManager em = EntityManagerHelper.createEntityManager();
      
      try {
    	  
    	  // A non-null id is treated as an existing row and merged; a null id is treated as new
    	  // and persisted.
    	  if (transferFunctionDependency.getId() != null)
    	  {
    	     
    	     em.getTransaction().begin();
    	     com.quanora.aurora.entity.TransferFunctionDependencies mergedTransferFunctionDependency = em.merge(transferFunctionDependency);
    	     em.getTransaction().commit();
    	     
    	     // The merged managed copy is returned, not the argument passed in.
    	     return mergedTransferFunctionDependency;

    	  }
    	  else
    	  {
    	
    		 em.getTransaction().begin();
   	         // persist makes the passed instance itself managed, so that same object is returned
   	         // after commit.
   	         em.persist(transferFunctionDependency);
   	         em.getTransaction().commit();
   	         
   	         return transferFunctionDependency;
   	       
    	  }
      }
      catch (Exception e) {
    	 // Rollback is wrapped because it throws if no transaction is active, such as when begin
    	 // failed.
    	 try { em.getTransaction().rollback(); } catch (Exception rollbackEx) { }
    	 handleRuntimeException(e.getMessage(), e);
    	 return null;
      }
      finally {
    	 // Closing errors are discarded so they cannot mask the outcome of the save.
    	 try { em.close(); } catch (Exception closeEx) { }
      }
   }
}
