/*
 * Reads and writes Events rows for one deployment through JPA. Each method opens its own
 * EntityManager from EntityManagerHelper and closes it in finally, so no persistence context is
 * shared between calls. The three readers run the same JPQL, sorted newest eventAt first, and
 * differ only in how many rows they keep. The delete and save each run in their own transaction.
 * Any failure goes to handleRuntimeException and the method returns null, so callers must tell
 * null (failure) from an empty list (no rows).
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.Events;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class EventsFacade extends FacadeBase
{
	private Logger log = Logger.getLogger(EventsFacade.class);
	
	public List<Events> findLastFiveByDeployment(Integer deploymentId) {
		log.info("Facade Method: EventsFacade.findLastFiveByDeployment");
	    EntityManager em = null;
	    List<Events> list = null;
	    Query q = null;

	    try {
	    	Calendar startCal = Calendar.getInstance();
	    	em = EntityManagerHelper.createEntityManager();
	    	// Evicting the factory's whole second-level cache, not just this manager's, makes the
	    	// query read rows written elsewhere, and it also drops cached entries of every other
	    	// entity type.
	    	em.getEntityManagerFactory().getCache().evictAll();	    	

	    	list = new ArrayList<Events>();
	    	String sql = "select e FROM Events e where e.deploymentId.id = :deploymentId order by e.eventAt desc";
	    	q = em.createQuery(sql);
	    	q.setParameter("deploymentId", deploymentId);
	    	// With the descending sort this keeps the five newest events; a deployment with fewer
	    	// events gives a shorter list.
	    	q.setMaxResults(5);
	    	List<Events> results = q.getResultList();
	    	Calendar endCal = Calendar.getInstance();
	    	log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
	    	if (results != null) {
	    		list.addAll(results);
	    	}
	    } catch (Exception e) {
	    	handleRuntimeException(e.getMessage(), e);
	    	return null;
	    } finally {
	    	try {
				// If createEntityManager threw, em is still null here and the resulting
				// NullPointerException is swallowed, so the catch block's null return stands.
				em.close();
			} catch (Exception e) {}
	    }

	    return list;
	  }
	
	public List<Events> findLastNByDeployment(Integer deploymentId, Integer count) {
	    EntityManager em = null;
	    List<Events> list = null;
	    Query q = null;

	    try {
	    	em = EntityManagerHelper.createEntityManager();
	    	em.getEntityManagerFactory().getCache().evictAll();	    	

	    	list = new ArrayList<Events>();
	    	String sql = "select e FROM Events e where e.deploymentId.id = :deploymentId order by e.eventAt desc";
	    	q = em.createQuery(sql);
	    	q.setParameter("deploymentId", deploymentId);
	    	// count is unboxed here: a null count throws NullPointerException and a negative one
	    	// IllegalArgumentException, and both end in a null return.
	    	q.setMaxResults(count);
	    	List<Events> results = q.getResultList();
	    	if (results != null) {
	    		list.addAll(results);
	    	}
	    } catch (Exception e) {
	    	handleRuntimeException(e.getMessage(), e);
	    	return null;
	    } finally {
	    	try {
				em.close();
			} catch (Exception e) {}
	    }
	    return list;
	  }	
	
	public List<Events> findAllByDeployment(Integer deploymentId) {
		log.info("Facade Method: EventsFacade.findAllByDeployment");
	    EntityManager em = null;
	    List<Events> list = null;
	    Query q = null;

	    try {
	    	Calendar startCal = Calendar.getInstance();
	    	em = EntityManagerHelper.createEntityManager();
	    	em.getEntityManagerFactory().getCache().evictAll();	    	

	    	list = new ArrayList<Events>();
	    	String sql = "select e FROM Events e where e.deploymentId.id = :deploymentId order by e.eventAt desc";
	    	q = em.createQuery(sql);
	    	q.setParameter("deploymentId", deploymentId);
	    	List<Events> results = q.getResultList();
	    	Calendar endCal = Calendar.getInstance();
	    	log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
	    	if (results != null) {
	    		list.addAll(results);
	    	}
	    } catch (Exception e) {
	    	handleRuntimeException(e.getMessage(), e);
	    	return null;
	    } finally {
	    	try {
				em.close();
			} catch (Exception e) {}
	    }

	    return list;
	  }
	
	public Integer deleteBeforeByDeployment(Integer deploymentId, Long cutoff) {
		EntityManager em = null;
	    Query q = null;
	    Integer count = 0;
	    
	    try {
	    	em = EntityManagerHelper.createEntityManager();
	    	em.getTransaction().begin();
	    	String sql = "delete FROM Events e where e.deploymentId.id = :deploymentId and e.eventAt < :eventAt";
	    	q = em.createQuery(sql);
	    	q.setParameter("deploymentId", deploymentId);
	    	q.setParameter("eventAt", cutoff);
	    	// EclipseLink query timeout in seconds: the bulk delete gets up to 240 seconds before
	    	// it fails and the transaction is rolled back.
	    	q.setHint("eclipselink.jdbc.timeout", "240");
	    	// A bulk delete bypasses the persistence context and removes only this deployment's
	    	// rows with eventAt below cutoff; it returns 0 when none match.
	    	count = q.executeUpdate();
	    	em.getTransaction().commit();
	    } catch (Exception e) {
	    	try {
	    		// Rollback has its own try because the transaction may never have begun, or em may
	    		// be null.
	    		em.getTransaction().rollback();
	    	} catch (Exception ee) {}
	    	handleRuntimeException(e.getMessage(), e);
	    	return null;
	    } finally {
	    	try {
				em.close();
			} catch (Exception e) {}
	    }		
	    
	    return count;
	}
	
	public Events save(Events event) {
	    EntityManager em = EntityManagerHelper.createEntityManager();
	    try {
	      if (event.getId() != null) {
	        em.getTransaction().begin();
	        // merge returns a managed copy, so event is reassigned and the caller gets the merged
	        // instance; a null id instead persists and returns the passed object itself.
	        event = em.merge(event);
	        em.getTransaction().commit();
	      } else {
	        em.getTransaction().begin();
	        em.persist(event);
	        em.getTransaction().commit();
	      }
	    } catch (Exception e) {
	      try {
	        em.getTransaction().rollback();
	      } catch (Exception ee) {}
	      handleRuntimeException(e.getMessage(), e);
	      return null;
	    } finally {
	      try {
	        em.close();
	      } catch (Exception e) {}
	    }
	    return event;
	  }

}
