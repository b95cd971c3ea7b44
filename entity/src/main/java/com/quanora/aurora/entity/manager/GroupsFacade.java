/*
 * Fetches Groups records by id or by the pair of user device and group label, and saves them with
 * merge or persist, each call on its own EntityManager closed in a finally block. Both lookups log
 * at info level their method name and elapsed query time, and both use getSingleResult, so a
 * missing match reaches the caller as NoResultException while other errors go to
 * handleRuntimeException.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.Groups;

import java.util.Calendar;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

/**
 * A data access object (DAO) providing persistence and search support for
 * Groups entities.
 *
 */
public class GroupsFacade extends FacadeBase {
	
	private Logger log  = Logger.getLogger(GroupsFacade.class);

	public Groups findById(Integer id) {
	
		log.info("Facade Method: GroupsFacade.findById");		
		
		EntityManager em = null;
		try {
			// Timing starts before the manager is created, so the logged milliseconds include that
			// setup as well as the query.
			Calendar startCal = Calendar.getInstance();
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("Groups.findById");
			q.setParameter("id", id);
			Groups group = (Groups)q.getSingleResult();
			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis()-startCal.getTimeInMillis()) + " ms");
			return group;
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
	 * Matches on both ids through the userDeviceId and groupLabelId associations; if more than one
	 * group matches, getSingleResult throws NonUniqueResultException, which goes to
	 * handleRuntimeException rather than being rethrown.
	 */
	public Groups findByUserDeviceLabel(Integer userDeviceId, Integer groupLabelId) {
	
		log.info("Facade Method: GroupsFacade.findByUserDeviceLabel");		
		
		EntityManager em = null;
		try {
			Calendar startCal = Calendar.getInstance();
			em = EntityManagerHelper.createEntityManager();
			String sql = "SELECT g FROM Groups g WHERE g.userDeviceId.id = :userDeviceId AND g.groupLabelId.id = :groupLabelId";
			Query q = em.createQuery(sql);
			q.setParameter("userDeviceId", userDeviceId);
			q.setParameter("groupLabelId", groupLabelId);			
			Groups group = (Groups)q.getSingleResult();
			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis()-startCal.getTimeInMillis()) + " ms");
			return group;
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
	
	public Groups save(Groups group) {
		
        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
			// An entity with an id is merged and the managed copy returned; otherwise the given
			// instance itself is persisted and returned.
			if(group.getId() != null) {
				em.getTransaction().begin();
				group = em.merge(group);
				em.getTransaction().commit();				
			} else {
		
				em.getTransaction().begin();
				em.persist(group);
				em.getTransaction().commit();
			}
			
			return group;
        } catch (Exception e) {
            // A failure in merge, persist or commit triggers a rollback attempt; a rollback error
            // is ignored so the original exception is what the handler sees.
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
