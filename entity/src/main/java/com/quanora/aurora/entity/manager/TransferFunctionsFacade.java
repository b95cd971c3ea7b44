/*
 * Queries TransferFunctions by id, by product entity, and by a product id plus measurement type id
 * pair, and saves them by merge or persist. Each method opens its own EntityManager and closes it
 * in finally, so returned entities and lists are detached. Single-result lookups pass
 * NoResultException through to the caller. Other failures go to the inherited
 * handleRuntimeException and yield null if it returns.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.Products;
import com.quanora.aurora.entity.TransferFunctions;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

/**
 * Data access object (DAO) for domain model class TransferFunctions.
 * @see com.quanora.aurora.entity.TransferFunctions
 */
public class TransferFunctionsFacade extends FacadeBase {
	
   /**
    * Find transfer function by id
    */
   public com.quanora.aurora.entity.TransferFunctions findById(Integer id) {
      EntityManager em = null;
      
      try {
      
          em = EntityManagerHelper.createEntityManager();
          
	      // Get the named query from the entity
	      Query q = em.createNamedQuery("TransferFunctions.findById");
	      q.setParameter("id", id);
	      
	      // Return the query result
	      return (com.quanora.aurora.entity.TransferFunctions)q.getSingleResult();
      
      } 
      catch (NoResultException nre) {
    	  // Rethrown ahead of the generic catch so a missing id reaches the caller as
    	  // NoResultException.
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
    * Find transfer functions by product
    */
   public List<TransferFunctions> findByProductId(Products product) {
      EntityManager em = null;
      
      try {
      
          em = EntityManagerHelper.createEntityManager();
          
	      // Get the named query from the entity
	      Query q = em.createNamedQuery("TransferFunctions.findByProductId");
	      // The Products entity itself, not its id, is bound to the productId parameter. A product
	      // with no transfer functions yields an empty list, since getResultList does not throw
	      // for zero rows.
	      q.setParameter("productId", product);
	      
	      // Return the query result list
	      return q.getResultList();
      
      } 
      catch (NoResultException nre) {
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
    * Find transfer function by product and measurement type
    */
   public TransferFunctions findByProductAndMtype(Integer productId, Integer mtypeId) {
      EntityManager em = null;
      
      try {
      
          em = EntityManagerHelper.createEntityManager();
          
	      // Create query with named parameters
	      Query q = em.createQuery(
	    		  "SELECT t " +
	    		  "FROM TransferFunctions t " +
	              "WHERE t.measurementTypeId.id = :measurementTypeId " +
	    		  "AND t.productId.id = :productId");
	      
	      // The path expressions t.measurementTypeId.id and t.productId.id navigate the
	      // associations, so plain Integer ids are bound here rather than entities. Both ids must
	      // match, and more than one matching row raises NonUniqueResultException, which falls to
	      // the generic catch.
	      q.setParameter("measurementTypeId", mtypeId);
	      q.setParameter("productId", productId);
	      
	      // Return the query result
	      return (TransferFunctions) q.getSingleResult();
      
      } 
      catch (NoResultException nre) {
    	  // Only the no-match case is rethrown unchanged.
    	  throw nre;
      }
	  catch (Exception e) {
	      handleRuntimeException(e.getMessage(), e);
		  return null;
      }
	  finally {
	      // Close errors are swallowed so they never replace the query result.
	      try { em.close(); } catch (Exception closeEx) { }
      }
   }
   
   /**
    * Save
    */
   public com.quanora.aurora.entity.TransferFunctions save(com.quanora.aurora.entity.TransferFunctions transferFunction) {
      EntityManager em = EntityManagerHelper.createEntityManager();
      
      try {
    	  
    	  // Same insert-or-update rule as the other facades: a null id persists this instance,
    	  // otherwise the merged managed copy is returned.
    	  if (transferFunction.getId() != null)
    	  {
    	     
    	     em.getTransaction().begin();
    	     com.quanora.aurora.entity.TransferFunctions mergedTransferFunctions = em.merge(transferFunction);
    	     em.getTransaction().commit();
    	     
    	     return mergedTransferFunctions;

    	  }
    	  else
    	  {
    	
    		 em.getTransaction().begin();
   	         em.persist(transferFunction);
   	         em.getTransaction().commit();
   	         
   	         return transferFunction;
   	       
    	  }
      }
      catch (Exception e) {
    	 // Rollback is attempted and its own failure ignored, so handleRuntimeException receives
    	 // the original exception.
    	 try { em.getTransaction().rollback(); } catch (Exception rollbackEx) { }
    	 handleRuntimeException(e.getMessage(), e);
    	 return null;
      }
      finally {
    	 try { em.close(); } catch (Exception closeEx) { }
      }
   }
}
