/*
 * Finds active Features on either side of a point 30 days before now, and saves Features with
 * merge or persist. Each call opens and closes its own EntityManager and returns null after
 * passing any failure to handleRuntimeException.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.Features;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.persistence.TemporalType;

import org.apache.log4j.Logger;

public class FeaturesFacade extends FacadeBase
{
	private Logger log = Logger.getLogger(FeaturesFacade.class);
	
	public List<Features> findFeatures(String type) {
	    EntityManager em = null;
	    List<Features> list = null;
	    Query q = null;
	    Date start = new Date();
	    Date end = new Date();
	    Calendar cal = Calendar.getInstance();
	    
	    // start becomes now minus 30 days and end stays at now. Called on day D, "new" matches
	    // createdAt from D-30 up to D, and every other type matches createdAt before D-30.
	    cal.add(Calendar.DATE, -30);
	    start = cal.getTime();

	    try {
	      Calendar startCal = Calendar.getInstance();
	      em = EntityManagerHelper.createEntityManager();

	      list = new ArrayList<Features>();
	      String sql = null;

	      // type is compared ignoring case; a null type throws inside the try, so the call returns
	      // null.
	      if (type.equalsIgnoreCase("new")) {
	    	  sql = "SELECT f FROM Features f WHERE f.isActive = 1 AND f.createdAt BETWEEN :start AND :end ORDER BY f.createdAt DESC";
	      } else {
	    	  sql = "SELECT f FROM Features f WHERE f.isActive = 1 AND f.createdAt < :start ORDER BY f.createdAt DESC";
	      }

	      q = em.createQuery(sql);
	      
	      if (type.equalsIgnoreCase("new")) {
	    	  q.setParameter("start", start, TemporalType.TIMESTAMP);
	    	  q.setParameter("end", end, TemporalType.TIMESTAMP);

	      } else {
	    	  q.setParameter("start", start, TemporalType.TIMESTAMP);
	      }
	      
	      // Only "past" is capped at 20 rows; any type other than "new" or "past" runs the same
	      // older-than-30-days query with no limit.
	      if (type.equalsIgnoreCase("past")) {
	    	  q.setMaxResults(20);
	      }
	  
	      List<Features> results = q.getResultList();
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
	      } catch (Exception e) {
	      }
	    }
	    
	    return list;
	  }
	
	public Features save(Features feature) {
	    EntityManager em = EntityManagerHelper.createEntityManager();
	    try {
	      if (feature.getId() != null) {
	        em.getTransaction().begin();
	        // The managed copy from merge replaces the argument, so the returned Features may be a
	        // different object from the one passed in.
	        feature = em.merge(feature);
	        em.getTransaction().commit();
	      } else {
	        em.getTransaction().begin();
	        em.persist(feature);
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
	    return feature;
	  }	
}
