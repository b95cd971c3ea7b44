/*
 * Loads and stores DeviceModules rows through JPA. Each call opens its own EntityManager from
 * EntityManagerHelper and closes it in finally, so returned entities are detached. findById
 * fetches one row by primary key through a named query. save merges or persists in its own
 * transaction and logs how long that took. Failures other than a missing row go to
 * handleRuntimeException inherited from FacadeBase.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.DeviceModules;

import java.util.Calendar;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class DeviceModulesFacade extends FacadeBase{
	 private Logger log = Logger.getLogger(DeviceModulesFacade.class);
	
 	public DeviceModulesFacade() {
		super();
 	}
 	
 	public DeviceModules findById(Integer id) {
 		EntityManager em = null;
 		try {
 			em = EntityManagerHelper.createEntityManager();
 			Query q = em.createNamedQuery("DeviceModules.findById");
 			q.setParameter("id", id);
 			
 			DeviceModules deviceModules = (DeviceModules)q.getSingleResult();
 			return deviceModules;
 		} catch (NoResultException nre) {
 			// A missing id escapes as NoResultException instead of reaching the generic handler
 			// below.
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
 	
 	public DeviceModules save(DeviceModules deviceModule) {
		log.info("Facade Method: DeviceModulesFacade.save");
		Calendar startCal = Calendar.getInstance();
  		EntityManager em = EntityManagerHelper.createEntityManager();
  		try {
  			// A set id means an existing row, and merge returns a managed copy, so the result is
  			// reassigned. A null id persists the passed object itself.
  			if (deviceModule.getId() != null) {
  				em.getTransaction().begin();
  				deviceModule = em.merge(deviceModule);
  				em.getTransaction().commit();
  			}
  			else {
  				em.getTransaction().begin();
  				em.persist(deviceModule);
  				em.getTransaction().commit();
  			}
 			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
  			return deviceModule;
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
