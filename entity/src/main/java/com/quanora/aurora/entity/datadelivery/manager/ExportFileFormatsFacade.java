/*
 * Looks up ExportFileFormat entities with JPA queries, each call creating its own EntityManager
 * and closing it in a finally block. The id lookup and the full list return null on no match or
 * failure. The csv lookup instead lets a missing row reach the caller as NoResultException.
 */
package com.quanora.aurora.entity.datadelivery.manager;

import com.quanora.aurora.entity.datadelivery.ExportFileFormat;
import com.quanora.aurora.entity.manager.EntityManagerHelper;
import com.quanora.aurora.entity.manager.FacadeBase;

import java.util.Calendar;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class ExportFileFormatsFacade extends FacadeBase {
	private Logger log = Logger.getLogger(ExportFileFormatsFacade.class);
	
	public ExportFileFormatsFacade() { 
		super();
	}
	
	/**
	 * Unlike findAll, this logs no elapsed query time. A missing id returns null quietly, and
	 * other errors go to handleRuntimeException first.
	 */
	public ExportFileFormat findById(int id) {	
		EntityManager em = null;		
		ExportFileFormat fileType = null;
		try {
			// create a completely new entity manager
			em = EntityManagerHelper.createEntityManager();
			// named query
			Query q = em.createNamedQuery("ExportFileFormat.findById");
			q.setParameter("id", id);
			fileType = (ExportFileFormat)q.getSingleResult();
		} catch (javax.persistence.NoResultException nre) {
			// normal not find scenario, log it but don't return exception
			fileType = null;			
		} catch (Exception e) {
			log.error("Error getting  export file format: " + e.getMessage(), e);	
			handleRuntimeException(e.getMessage(),e);
			fileType = null;	
		} finally {
			try {
				em.close();
			} catch (Exception e) {}			
		}
		return fileType;
	} 
	
	public List<ExportFileFormat> findAll() {	
		log.info("Facade Method: ExportFileFormatsFacade.findAll");
		EntityManager em = null;		
		List<ExportFileFormat> fileFormatsList = null;
		try {
			Calendar startCal = Calendar.getInstance();
			// create a completely new entity manager
			em = EntityManagerHelper.createEntityManager();
			// named query
			Query q = em.createNamedQuery("ExportFileFormat.findAll");
			// An empty table gives an empty list, not null; null comes only from the error path.
			fileFormatsList = (List<ExportFileFormat>)q.getResultList();
			// end query timing (for logging)
			Calendar endCal = Calendar.getInstance();
			// log query duration
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
		} catch (Exception e) {
			log.error("Error getting file format types list: " + e.getMessage(), e);	
			handleRuntimeException(e.getMessage(),e);
			fileFormatsList = null;	
		} finally {
			try {
				em.close();
			} catch (Exception e) {}			
		}
		return fileFormatsList;
	} 
	
	public ExportFileFormat findTextType() {
		EntityManager em = null;		
		try {
			em = EntityManagerHelper.createEntityManager();
			// JPQL compares the entity's fileFormat field with the literal csv, so the text format
			// is whichever row stores that value.
			String sql = "SELECT e FROM ExportFileFormat e WHERE e.fileFormat = :type";
			Query q = em.createQuery(sql);
			q.setParameter("type", "csv");
			// Several rows storing csv raise NonUniqueResultException, which takes the general
			// catch and yields null.
			return (ExportFileFormat)q.getSingleResult();
		} catch (javax.persistence.NoResultException nre) {
			// Rethrown so callers handle a missing csv row themselves; the finally block still
			// closes the EntityManager.
			throw nre;		
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(),e);
			return null;	
		} finally {
			try {
				em.close();
			} catch (Exception e) {}			
		}
	}	
}
