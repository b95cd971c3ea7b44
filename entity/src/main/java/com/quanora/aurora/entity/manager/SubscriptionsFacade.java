/*
 * Reads a Subscriptions row by id through a named query and saves one by merge or persist. Each
 * call uses its own short-lived EntityManager that is closed in a finally block. A missing row
 * surfaces to the caller as NoResultException; other failures go to the inherited
 * handleRuntimeException and yield null if it returns.
 */
package com.quanora.aurora.entity.manager;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

/**
 * Data access object (DAO) for domain model class Subscriptions.
 * @see com.quanora.aurora.entity.Subscriptions
 */
public class SubscriptionsFacade extends FacadeBase {
	
   /**
    * Find subscription by id
    */
   public com.quanora.aurora.entity.Subscriptions findById(Integer id) {
      EntityManager em = null;
      
      try {
      
          em = EntityManagerHelper.createEntityManager();
          
	      // Get the named query from the entity
	      Query q = em.createNamedQuery("Subscriptions.findById");
	      q.setParameter("id", id);
	      
	      // Return the query result
	      return (com.quanora.aurora.entity.Subscriptions)q.getSingleResult();
      
      } 
      catch (NoResultException nre) {
    	  throw nre;
      }
	  catch (Exception e) {
	      handleRuntimeException(e.getMessage(), e);
		  return null;
      }
	  finally {
	      // Close errors are ignored so they cannot override the result or the exception in
	      // flight.
	      try { em.close(); } catch (Exception closeEx) { }
      }		

   }
   
   /**
    * Save
    */
   public com.quanora.aurora.entity.Subscriptions save(com.quanora.aurora.entity.Subscriptions subscription) {
      EntityManager em = EntityManagerHelper.createEntityManager();
      
      try {
    	  
    	  // An id that is present selects merge, whose returned managed copy is the result; no id
    	  // selects persist on the given instance.
    	  if (subscription.getId() != null)
    	  {
    	     
    	     em.getTransaction().begin();
    	     com.quanora.aurora.entity.Subscriptions mergedSubscription = em.merge(subscription);
    	     em.getTransaction().commit();
    	     
    	     return mergedSubscription;

    	  }
    	  else
    	  {
    	
    		 em.getTransaction().begin();
   	         em.persist(subscription);
   	         em.getTransaction().commit();
   	         
   	         return subscription;
   	       
    	  }
      }
      catch (Exception e) {
    	 // Rollback errors are ignored so the original exception is the one passed to
    	 // handleRuntimeException.
    	 try { em.getTransaction().rollback(); } catch (Exception rollbackEx) { }
    	 handleRuntimeException(e.getMessage(), e);
    	 return null;
      }
      finally {
    	 try { em.close(); } catch (Exception closeEx) { }
      }
   }
}
