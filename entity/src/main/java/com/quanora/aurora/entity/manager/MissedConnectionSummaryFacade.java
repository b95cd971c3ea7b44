/*
 * Saves a MissedConnectionSummary in its own transaction on a fresh EntityManager. When the id is
 * set it merges and returns the managed copy; otherwise it persists and returns the argument
 * itself.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.MissedConnectionSummary;

import javax.persistence.EntityManager;

public class MissedConnectionSummaryFacade extends FacadeBase {

    public MissedConnectionSummaryFacade() {

    }


	
	public MissedConnectionSummary save(MissedConnectionSummary summary) {
		
		
	    EntityManager em = EntityManagerHelper.createEntityManager();
	    
	    try {
	    	
            if (summary.getId() != null) {
        
            	em.getTransaction().begin();
        		summary = em.merge(summary);
        		em.getTransaction().commit();
            } 
            
            else {	
                em.getTransaction().begin();
                em.persist(summary);
                em.getTransaction().commit();
            }


	    }
	    catch (Exception e) {
	    	try {
		    	em.getTransaction().rollback();
	    	}
	    	catch(Exception ex) {}
	    	
	    	// Reached after a rollback attempt whose own errors are ignored. The failure goes to
	    	// the inherited handler, and null is returned.
	    	handleRuntimeException(e.getMessage(), e);
	    	
	    	return null;
	    
	    } finally {
	    	
	    	try {
		    	em.close();
	    	}
	    	catch (Exception ex) {}
	    }
	    
	    return summary;

	}
}
