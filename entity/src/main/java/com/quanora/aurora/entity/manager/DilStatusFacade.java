/*
 * Loads DilStatus rows by id and saves them through JPA, each call on its own EntityManager closed
 * in finally; findById also logs how long the lookup took.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.DilStatus;

import java.util.Calendar;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class DilStatusFacade extends FacadeBase {
	
	private Logger log = Logger.getLogger(DilStatusFacade.class);

	public DilStatus findById(Integer id) {
		EntityManager em = null;
		try {
			// Timing starts before the EntityManager is created, so the logged milliseconds
			// include its creation as well as the query. Nothing is logged when the lookup throws.
			Calendar startCal = Calendar.getInstance();
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("DilStatus.findById");
			q.setParameter("id", id);			
			DilStatus dilStatus = (DilStatus) q.getSingleResult();
			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
			return dilStatus;
		} catch (NoResultException nre) {
			throw nre;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			return null;
		} finally {
			try { em.close();  } catch (Exception ignore) {}
		}
	}	
		
	public DilStatus save(DilStatus dilStatus) {		
		EntityManager em = EntityManagerHelper.createEntityManager();
		try {
			// A non-null id means a merge of an existing row, and its managed copy is returned; a
			// null id means a persist of a new one.
			if (dilStatus.getId() != null) {
				em.getTransaction().begin();
				dilStatus = em.merge(dilStatus);
				em.getTransaction().commit();
			} else {
				em.getTransaction().begin();
				em.persist(dilStatus);
				em.getTransaction().commit();
			}
		} catch (Exception e) {
			try { em.getTransaction().rollback(); } catch (Exception ignore) {}
			handleRuntimeException(e.getMessage(), e);
			return null;
		} finally {
			try { em.close();  } catch (Exception ignore) {}
		}
		return dilStatus;
	}
}
