/*
 * Persists and looks up DeviceRelays rows through JPA, using a fresh EntityManager per call that
 * is closed in finally. findById runs the named query DeviceRelays.findById and lets
 * NoResultException escape when no row matches. save updates or inserts inside one transaction and
 * logs both its start and its elapsed time.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.DeviceRelays;

import java.util.Calendar;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class DeviceRelaysFacade extends FacadeBase {
	
	 private Logger log = Logger.getLogger(DeviceRelaysFacade.class);
		
 	public DeviceRelaysFacade() {
		super();
 	}
 	
 	public DeviceRelays findById(Integer id) {
 		EntityManager em = null;
 		try {
 			em = EntityManagerHelper.createEntityManager();
 			Query q = em.createNamedQuery("DeviceRelays.findById");
 			q.setParameter("id", id);
 			
 			DeviceRelays deviceRelays = (DeviceRelays)q.getSingleResult();
 			return deviceRelays;
 		} catch (NoResultException nre) {
 			throw nre;
 		} catch (Exception e) {
 			handleRuntimeException(e.getMessage(), e);
 			return null;
 		} finally {
 			try {
 				em.close();
 			} catch (Exception e) {}
 		}
 	}
 	
 	public DeviceRelays save(DeviceRelays deviceRelay) {
		log.info("Facade Method: DeviceRelaysFacade.save");
		Calendar startCal = Calendar.getInstance();
  		EntityManager em = EntityManagerHelper.createEntityManager();
  		try {
  			// A set id means update via merge, whose managed copy replaces the argument. A null id
  			// means insert via persist.
  			if (deviceRelay.getId() != null) {
  				em.getTransaction().begin();
  				deviceRelay = em.merge(deviceRelay);
  				em.getTransaction().commit();
  			}
  			else {
  				em.getTransaction().begin();
  				em.persist(deviceRelay);
  				em.getTransaction().commit();
  			}
 			Calendar endCal = Calendar.getInstance();
			// Timing starts before the EntityManager is created, so a start at 1000 ms and a
			// finish at 1042 ms logs 42 ms. A failed save logs no time.
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
  			return deviceRelay;
  		} catch (Exception e) {
  			try {
  				em.getTransaction().rollback();
  			} catch (Exception ex) {}
  			handleRuntimeException(e.getMessage(), e);
  			return null;
  		} finally {
  			try {
  				em.close();
  			} catch (Exception e) {}
  		}
  	}
	
}
