/*
 * Reads, creates, saves and deletes export preference records through JPA. Each public method
 * opens its own entity manager from EntityManagerHelper and closes it in a finally block, so
 * returned entities are detached. Lookups turn a missing row into null. Any other failure is
 * logged and handed to the inherited handleRuntimeException, and if that call returns, the method
 * goes on to its fallback return. Writes run in one transaction that is rolled back in finally
 * when commit was not reached.
 */
package com.quanora.aurora.entity.datadelivery.manager;

import com.quanora.aurora.entity.Users;
import com.quanora.aurora.entity.datadelivery.ExportPreference;
import com.quanora.aurora.entity.manager.EntityManagerHelper;
import com.quanora.aurora.entity.manager.FacadeBase;

import java.util.Calendar;
import java.util.Date;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class ExportPreferenceFacade extends FacadeBase
{
	private Logger log = Logger.getLogger(ExportPreferenceFacade.class);
	
	/**
	 * Looks up by primary key through the named query; getSingleResult raises NoResultException
	 * when no row matches, which becomes null.
	 */
	public ExportPreference findById(int exportPreferenceId)
	{
		EntityManager entityManager = null;
		
		try
		{
			entityManager = EntityManagerHelper.createEntityManager();
			
			Query query = entityManager.createNamedQuery("ExportPreference.findById");
			query.setParameter("id", exportPreferenceId);
			
			ExportPreference exportPreference = (ExportPreference) query.getSingleResult();
			
			return exportPreference;
			
		} catch(NoResultException e) {
			
			return null;
			
		} catch(Exception e)
		{
			log.error("Error getting  export preference: " + e.getMessage(), e);
			handleRuntimeException(e.getMessage(), e);
		} finally
		{
			// If createEntityManager failed, entityManager is still null and close throws
			// NullPointerException, which this catch swallows so the earlier outcome stands.
			try
			{
				entityManager.close();
			} catch(Exception ignore) {}
		}
		
		return null;
		
	}
	
	/**
	 * Inserts when the id is null and updates otherwise; callers should use the returned object,
	 * since merge returns a managed copy rather than the argument itself.
	 */
	public ExportPreference save(ExportPreference exportPreference)
	{
		log.info("Facade Method: ExportPreferenceFacade.save");
		
		EntityManager entityManager = null;
		ExportPreference persistedPreference = null;
		
		try
		{
			Calendar startCal = Calendar.getInstance();
			
			entityManager = EntityManagerHelper.createEntityManager();
			entityManager.getTransaction().begin();
			
			if(exportPreference.getId() == null)
			{
				entityManager.persist(exportPreference);
				persistedPreference = exportPreference;
			} else
			{
				persistedPreference = entityManager.merge(exportPreference);
			}
			
			// The elapsed time is taken before commit, so it covers persist or merge but not the
			// commit.
			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
			
			entityManager.getTransaction().commit();
			
		} catch(Exception e)
		{
			log.error("Error saving export preference: " + e.getMessage(), e);
			handleRuntimeException(e.getMessage(), e);
		} finally
		{
			try
			{
				// The transaction is still active here only when commit was not reached, for
				// example after persist or merge threw, so a committed transaction is never rolled
				// back.
				if(entityManager.getTransaction().isActive())
					entityManager.getTransaction().rollback();
			} catch(Exception ignore) {}
			try
			{
				entityManager.close();
			} catch(Exception ignore) {}
		}
		
		return persistedPreference;
	}	

	/**
	 * Builds a preference with fixed defaults, with the user set as owner, creator and last
	 * updater, then persists it in its own transaction and returns it.
	 */
	public ExportPreference createDefaultPreferenceForUser(Users user)
	{
		log.info("Facade Method: ExportPreferenceFacade.createDefaultPreferenceForUser");
		
		Date now = new Date();
		
		ExportPreference newPreference = new ExportPreference();
		newPreference.setColumnSeparator("comma");
		newPreference.setCreatedBy(user);
		newPreference.setCreationDate(now);
		newPreference.setLastUpdateDate(now);
		newPreference.setLastUpdatedBy(user);
		newPreference.setDateFormat("MM dd yy");
		newPreference.setDateSeparator("/");
		newPreference.setTimeFormat("24H");
		newPreference.setPositiveNumberFormat("#,###.##");
		newPreference.setNegativeNumberFormat("-###");
		newPreference.setUser(user);
		// The default file format is the one ExportFileFormatsFacade finds with id 1, looked up
		// through that facade's own call before this method opens its entity manager.
		newPreference.setDefaultFileFormat(new ExportFileFormatsFacade().findById(1));
		// Flag fields are stored as the integers 0 and 1 rather than booleans.
		newPreference.setDefaultCompressEmailFiles(0);
		newPreference.setDefaultCompressFtpFiles(0);
		newPreference.setDefaultFtpUsePassiveMode(1);
		newPreference.setIncludeExportSettingsInHeader(0);
		newPreference.setIncludeLineNumber(1);
		newPreference.setIncludeSensorLabel(1);
		newPreference.setIncludeSensorSn(1);
		newPreference.setSeparateDateAndTime(0);
		newPreference.setDefaultTimezone("UTC");
		
		EntityManager entityManager = null;
		try
		{
			Calendar startCal = Calendar.getInstance();
			entityManager = EntityManagerHelper.createEntityManager();
			
			entityManager.getTransaction().begin();
			entityManager.persist(newPreference);
			entityManager.getTransaction().commit();
			
			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
			
		} catch(Exception e)
		{
			log.error("Error creating default export preference for userid-" + user.getId() + " :" + e.getMessage(), e);
			handleRuntimeException(e.getMessage(), e);
		} finally
		{
			try
			{
				entityManager.close();
			} catch(Exception ignore) {}
		}
		
		// If the persist failed and handleRuntimeException returned, this is still the object
		// built above, which was not stored.
		return newPreference;
	}
	
	/**
	 * Expects the named query to match at most one row for the user; no row gives null, and more
	 * than one raise NonUniqueResultException, which is logged and passed to
	 * handleRuntimeException.
	 */
	public ExportPreference findByUserId(int userId)
	{
		log.info("Facade Method: ExportPreferenceFacade.findByUserId");
		
		EntityManager entityManager = null;
		
		try
		{
			Calendar startCal = Calendar.getInstance();
			
			entityManager = EntityManagerHelper.createEntityManager();
			
			Query query = entityManager.createNamedQuery("ExportPreference.findByUserId");
			query.setParameter("userId", userId);
			
			ExportPreference exportPreference = (ExportPreference) query.getSingleResult();
			
			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
			
			return exportPreference;
		} catch(NoResultException e)
		{
			return null;
		} catch(Exception e)
		{
			log.error("Error getting user export preference: " + e.getMessage(), e);
			handleRuntimeException(e.getMessage(), e);
		} finally
		{
			try
			{
				entityManager.close();
			} catch(Exception ignore) {}
		}
		
		return null;
		
	}
	
	public void delete(ExportPreference exportPreference)
	{
		EntityManager entityManager = null;
		
		try
		{
			entityManager = EntityManagerHelper.createEntityManager();
			entityManager.getTransaction().begin();
			
			// The argument may be detached, so it is merged first to get a managed instance;
			// remove on a detached instance throws IllegalArgumentException.
			exportPreference = entityManager.merge(exportPreference);
			entityManager.remove(exportPreference);
			
			entityManager.getTransaction().commit();
			
		} catch(Exception e)
		{
			log.error("Error deleting ExportPreference: " + e.getMessage(), e);
			handleRuntimeException(e.getMessage(), e);
		} finally
		{
			try
			{
				if(entityManager.getTransaction().isActive())
					entityManager.getTransaction().rollback();
			} catch(Exception ignore) {}
			try
			{
				entityManager.close();
			} catch(Exception ignore) {}
		}
		
	}
}
