/*
 * Looks up and stores StatusTypes rows through JPA, opening a fresh EntityManager for every call
 * and closing it before returning, so each entity handed back is detached. findById and the two
 * description lookups run named queries. They let NoResultException reach the caller and route
 * other failures to the inherited handleRuntimeException. save picks merge or persist by whether
 * the id is set, inside its own transaction. The two description lookups differ only in the
 * literal they bind, and both log how long the query took.
 */
package com.quanora.aurora.entity.manager;

import java.util.Calendar;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

/**
 * Data access object (DAO) for domain model class StatusTypes.
 * @see com.quanora.aurora.entity.StatusTypes
 */
public class StatusTypesFacade extends FacadeBase {
	
	/**
	 * Per-instance log4j logger, used only by the description lookups to record the method name
	 * and the query timing.
	 */
	private Logger log = Logger.getLogger(StatusTypesFacade.class);
	
   /**
    * Find status type by id
    */
   public com.quanora.aurora.entity.StatusTypes findById(Integer id) {
      EntityManager em = null;
      
      try {
      
          em = EntityManagerHelper.createEntityManager();
          
	      // Get the named query from the entity
	      Query q = em.createNamedQuery("StatusTypes.findById");
	      q.setParameter("id", id);
	      
	      // Return the query result
	      return (com.quanora.aurora.entity.StatusTypes)q.getSingleResult();
      
      } 
      catch (NoResultException nre) {
    	  // Rethrown ahead of the generic catch so a missing row reaches the caller as
    	  // NoResultException instead of going through handleRuntimeException; a
    	  // NonUniqueResultException from getSingleResult still falls to the generic branch.
    	  throw nre;
      }
	  catch (Exception e) {
	      handleRuntimeException(e.getMessage(), e);
		  // Reached only when handleRuntimeException returns normally.
		  return null;
      }
	  finally {
	      // A failure while closing is swallowed so it never replaces the returned value or an
	      // exception already propagating.
	      try { em.close(); } catch (Exception closeEx) { }
      }		

   }
   
   /**
    * Return the status type for state Logging
    */
   public com.quanora.aurora.entity.StatusTypes findLoggingStatusType()
   {
       log.info("Facade Method: StatusTypesFacade.findLoggingStatusType");

	   EntityManager em = null;
	   
	   try 
	   {
		   // Taken before the entity manager is created, so the logged time also covers its
		   // creation. Example: a start of 1000 ms and an end of 1012 ms logs 12 ms.
		   Calendar startCal = Calendar.getInstance();
		   
		   // Create entity manager each run
		   em = EntityManagerHelper.createEntityManager();

		   // Query for status type
	       Query q = em.createNamedQuery("StatusTypes.findByDescription");
	       // The description must match exactly one row; zero rows gives NoResultException.
	       q.setParameter("description", "Logging");
		   
		   // Execute the query
	       com.quanora.aurora.entity.StatusTypes statusType =
	    		   (com.quanora.aurora.entity.StatusTypes)q.getSingleResult();
	       Calendar endCal = Calendar.getInstance();
	       
	       log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
	       
	       return statusType;		   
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
    * Return the status type for state Stopped
    */
   public com.quanora.aurora.entity.StatusTypes findStoppedStatusType()
   {
       log.info("Facade Method: StatusTypesFacade.findStoppedStatusType");

	   EntityManager em = null;
	   
	   try 
	   {
		   Calendar startCal = Calendar.getInstance();
		   
		   // Create entity manager each run
		   em = EntityManagerHelper.createEntityManager();

		   // Query for status type
	       Query q = em.createNamedQuery("StatusTypes.findByDescription");
	       // Same lookup as the Logging case, bound to "Stopped" instead.
	       q.setParameter("description", "Stopped");
		   
		   // Execute the query
	       com.quanora.aurora.entity.StatusTypes statusType =
	    		   (com.quanora.aurora.entity.StatusTypes)q.getSingleResult();
	       Calendar endCal = Calendar.getInstance();
	       
	       log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
	       
	       return statusType;		   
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
    * Save
    */
   public com.quanora.aurora.entity.StatusTypes save(com.quanora.aurora.entity.StatusTypes statusType) {
      EntityManager em = EntityManagerHelper.createEntityManager();
      
      try {
    	  
    	  // A null id means a new row: persist makes this very instance managed and it is
    	  // returned. A set id goes through merge, which returns a separate managed copy, and that
    	  // copy is what the caller receives.
    	  if (statusType.getId() != null)
    	  {
    	     
    	     em.getTransaction().begin();
    	     com.quanora.aurora.entity.StatusTypes mergedStatusTypes = em.merge(statusType);
    	     em.getTransaction().commit();
    	     
    	     return mergedStatusTypes;

    	  }
    	  else
    	  {
    	
    		 em.getTransaction().begin();
   	         em.persist(statusType);
   	         em.getTransaction().commit();
   	         
   	         return statusType;
   	       
    	  }
      }
      catch (Exception e) {
    	 // Rollback is wrapped because it throws when no transaction is active, for example when
    	 // begin itself failed.
    	 try { em.getTransaction().rollback(); } catch (Exception rollbackEx) { }
    	 handleRuntimeException(e.getMessage(), e);
    	 return null;
      }
      finally {
    	 try { em.close(); } catch (Exception closeEx) { }
      }
   }
}
