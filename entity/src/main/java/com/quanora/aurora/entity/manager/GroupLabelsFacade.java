/*
 * Looks up GroupLabels records by id or by label and saves them, each call opening and closing its
 * own EntityManager from EntityManagerHelper. A lookup that finds nothing reaches the caller as
 * NoResultException, while other failures go to the inherited handleRuntimeException, and null is
 * returned if that handler returns.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.GroupLabels;

import java.util.Calendar;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

/**
 * A data access object (DAO) providing persistence and search support for
 * GroupLabels entities.
 *
 */
public class GroupLabelsFacade extends FacadeBase {
	
	/**
	 * Used only by findById, which logs at info level its method name and query time.
	 */
	private Logger log  = Logger.getLogger(GroupLabelsFacade.class);

	public GroupLabels findById(Integer id) {
	
		log.info("Facade Method: GroupLabelsFacade.findById");	
		
		EntityManager em = null;
		try {
			
			// The measured time covers creating the manager as well as running the query, in
			// milliseconds between two Calendar readings.
			Calendar startCal = Calendar.getInstance();
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("GroupLabels.findById");
			q.setParameter("id", id);
			GroupLabels groupLabel = (GroupLabels)q.getSingleResult();
			Calendar endCal = Calendar.getInstance();
			
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis()-startCal.getTimeInMillis()) + " ms");
			return groupLabel;
		} catch (NoResultException nre) {
			throw nre;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception e) {
				//ignore
			} 
		}
		
		return null;
	}
	
	/**
	 * Unlike findById, this uses getResultList and returns the first row, so duplicate labels
	 * cause no error; which duplicate comes first depends on the order the named query yields.
	 */
	public GroupLabels findByLabel(String label) {
		
		EntityManager em = null;
		try {		
			
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("GroupLabels.findByLabel");
			q.setParameter("label", label);
			List<GroupLabels> results = (List<GroupLabels>)q.getResultList();	
			// An empty or null list becomes a NoResultException carrying the label, matching the
			// not-found behaviour of findById.
			if(results != null && results.size() > 0) {
				return results.get(0);
			} else throw new NoResultException("No group label found for label: " + label);
		} catch (NoResultException nre) {
			throw nre;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
		} finally { 
			try {
				em.close();
			} catch (Exception e) { //ignore } 
			} 
		}
		
		return null;
	}	

	public GroupLabels save(GroupLabels groupLabel) {
		
        // Created outside the try, so a creation failure propagates directly with no rollback or
        // handler call.
        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
			// An id means merge and return the managed copy; no id means persist the given
			// instance and return it unchanged in identity.
			if(groupLabel.getId() != null) {
				em.getTransaction().begin();
				groupLabel = em.merge(groupLabel);
				em.getTransaction().commit();				
			} else {
		
				em.getTransaction().begin();
				em.persist(groupLabel);
				em.getTransaction().commit();
			}
			
			return groupLabel;
        } catch (Exception e) {
            // Rollback failures are ignored so the original exception is what
            // handleRuntimeException receives.
            try { em.getTransaction().rollback(); } catch (Exception e2) { //ignore } 
            } 
        	
			handleRuntimeException(e.getMessage(), e);
			
        } finally {
            
        	try { em.close(); } catch (Exception e) { //ignore } 
            } 
        }
		
		return null;
	}
}
