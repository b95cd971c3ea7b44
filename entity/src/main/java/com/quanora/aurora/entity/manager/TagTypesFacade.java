/*
 * Fetches TagTypes by id through the TagTypes.findById named query and inserts or updates them,
 * each in a new EntityManager that is closed before return. Only NoResultException is rethrown as
 * is. Other exceptions reach handleRuntimeException, and the method then returns null.
 */
package com.quanora.aurora.entity.manager;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

/**
 * Data access object (DAO) for domain model class TagTypes.
 * @see com.quanora.aurora.entity.TagTypes
 */
public class TagTypesFacade extends FacadeBase {
	
   /**
    * Find tag type by id
    */
   public com.quanora.aurora.entity.TagTypes findById(Integer id) {
      EntityManager em = null;
      
      try {
      
          em = EntityManagerHelper.createEntityManager();
          
	      // Get the named query from the entity
	      Query q = em.createNamedQuery("TagTypes.findById");
	      q.setParameter("id", id);
	      
	      // Return the query result
	      return (com.quanora.aurora.entity.TagTypes)q.getSingleResult();
      
      } 
      catch (NoResultException nre) {
    	  // Kept ahead of the generic catch so a missing id is reported to the caller rather than
    	  // routed to handleRuntimeException.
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
   public com.quanora.aurora.entity.TagTypes save(com.quanora.aurora.entity.TagTypes tagType) {
      EntityManager em = EntityManagerHelper.createEntityManager();
      
      try {
    	  
    	  // Insert versus update is decided only by whether the id is null, and each branch begins
    	  // and commits its own transaction.
    	  if (tagType.getId() != null)
    	  {
    	     
    	     em.getTransaction().begin();
    	     com.quanora.aurora.entity.TagTypes mergedTagTypes = em.merge(tagType);
    	     em.getTransaction().commit();
    	     
    	     return mergedTagTypes;

    	  }
    	  else
    	  {
    	
    		 em.getTransaction().begin();
   	         em.persist(tagType);
   	         em.getTransaction().commit();
   	         
   	         return tagType;
   	       
    	  }
      }
      catch (Exception e) {
    	 // The failed transaction is undone before the manager is closed; any error from rollback
    	 // itself is dropped.
    	 try { em.getTransaction().rollback(); } catch (Exception rollbackEx) { }
    	 handleRuntimeException(e.getMessage(), e);
    	 return null;
      }
      finally {
    	 try { em.close(); } catch (Exception closeEx) { }
      }
   }
}
