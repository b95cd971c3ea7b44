/*
 * Loads a Taggings entity by id and persists or merges one. Every method creates its own
 * EntityManager and closes it in finally, so results are detached from any persistence context.
 * NoResultException propagates unchanged; any other exception is handed to handleRuntimeException,
 * after which null is returned.
 */
package com.quanora.aurora.entity.manager;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

/**
 * Data access object (DAO) for domain model class Taggings.
 * @see com.quanora.aurora.entity.Taggings
 */
public class TaggingsFacade extends FacadeBase {
	
   /**
    * Find tagging by id
    */
   public com.quanora.aurora.entity.Taggings findById(Integer id) {
      EntityManager em = null;
      
      try {
      
          em = EntityManagerHelper.createEntityManager();
          
	      // Get the named query from the entity
	      Query q = em.createNamedQuery("Taggings.findById");
	      q.setParameter("id", id);
	      
	      // Return the query result
	      return (com.quanora.aurora.entity.Taggings)q.getSingleResult();
      
      } 
      catch (NoResultException nre) {
    	  throw nre;
      }
	  catch (Exception e) {
	      handleRuntimeException(e.getMessage(), e);
		  // Null here means the lookup failed for a reason other than a missing row and
		  // handleRuntimeException returned.
		  return null;
      }
	  finally {
	      try { em.close(); } catch (Exception closeEx) { }
      }		

   }
   
   /**
    * Save
    */
   public com.quanora.aurora.entity.Taggings save(com.quanora.aurora.entity.Taggings tagging) {
      EntityManager em = EntityManagerHelper.createEntityManager();
      
      try {
    	  
    	  // With an id the entity is merged; without one it is persisted.
    	  if (tagging.getId() != null)
    	  {
    	     
    	     em.getTransaction().begin();
    	     // merge copies the detached state onto a managed instance and returns that instance;
    	     // the argument itself stays detached.
    	     com.quanora.aurora.entity.Taggings mergedTaggings = em.merge(tagging);
    	     em.getTransaction().commit();
    	     
    	     return mergedTaggings;

    	  }
    	  else
    	  {
    	
    		 em.getTransaction().begin();
   	         em.persist(tagging);
   	         em.getTransaction().commit();
   	         
   	         return tagging;
   	       
    	  }
      }
      catch (Exception e) {
    	 // Rollback is attempted first, and its own failure is ignored so the original exception
    	 // is kept.
    	 try { em.getTransaction().rollback(); } catch (Exception rollbackEx) { }
    	 handleRuntimeException(e.getMessage(), e);
    	 return null;
      }
      finally {
    	 try { em.close(); } catch (Exception closeEx) { }
      }
   }
}
