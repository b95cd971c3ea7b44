/*
 * Finds AlarmActionModes rows by fixed mode text or by the default flag, and saves one by merge or
 * persist. Every method uses its own EntityManager and closes it in finally. The three finders log
 * their name and elapsed query time at info level, and each expects exactly one match. No match
 * reaches the caller as NoResultException. Other failures, including more than one match, go to
 * handleRuntimeException and then yield null.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.AlarmActionModes;

import java.util.Calendar;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

/**
 * Facade class for managing AlarmActionModes entities
 */
public class AlarmActionModesFacade extends FacadeBase
{
	/**
	 * Instance logger used only by the finders; save logs nothing.
	 */
	private Logger log = Logger.getLogger(AlarmActionModesFacade.class);
	
	public AlarmActionModesFacade()
    {
    }
	
	public AlarmActionModes findFirstTripActionMode()
    {
		log.info("Facade Method: AlarmActionModesFacade.findFirstTripActionMode");
        EntityManager em = null;
        try
        {
        	// Taken before the entity manager is created, so the logged time covers creating it as
        	// well as the query. For example, a start of 1000 ms and an end of 1042 ms logs 42 ms.
        	Calendar startCal = Calendar.getInstance();
            em = EntityManagerHelper.createEntityManager();
            String sql = "SELECT a FROM AlarmActionModes a WHERE a.alarmActionMode = :mode";
            Query q = em.createQuery(sql);
            // JPQL equality on stored text, so the mode column must hold exactly this string for
            // the row to be found.
            q.setParameter("mode", "first time condition trips");
            AlarmActionModes alarmActionMode = (AlarmActionModes)q.getSingleResult();
            Calendar endCal = Calendar.getInstance();
            log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
            return alarmActionMode;
        }
        catch (NoResultException nre)
        {
        	// Caught ahead of the general Exception clause so a missing row reaches the caller
        	// unchanged instead of going to handleRuntimeException.
        	throw nre;
        }
        catch (Exception e)
        {
            handleRuntimeException(e.getMessage(), e);
            return null;
        }
        finally
        {
            // ensure the entity manager is closed
            try
            {
                em.close();
            }
            catch (Exception e)
            {
                // ignore
            }
        }
    }
	
	/**
	 * Same pattern as findFirstTripActionMode, with the mode text "condition clear".
	 */
	public AlarmActionModes findClearActionMode()
    {
		log.info("Facade Method: AlarmActionModesFacade.findClearActionMode");
        EntityManager em = null;
        try
        {
        	Calendar startCal = Calendar.getInstance();
            em = EntityManagerHelper.createEntityManager();
            String sql = "SELECT a FROM AlarmActionModes a WHERE a.alarmActionMode = :mode";
            Query q = em.createQuery(sql);
            q.setParameter("mode", "condition clear");
            AlarmActionModes alarmActionMode = (AlarmActionModes)q.getSingleResult();
            Calendar endCal = Calendar.getInstance();
            log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
            return alarmActionMode;
        }
        catch (NoResultException nre)
        {
        	throw nre;
        }
        catch (Exception e)
        {
            handleRuntimeException(e.getMessage(), e);
            return null;
        }
        finally
        {
            // ensure the entity manager is closed
            try
            {
                em.close();
            }
            catch (Exception e)
            {
                // ignore
            }
        }
    }
	
	/**
	 * Picks the default mode through the AlarmActionModes.findByIsDefault named query rather than
	 * by text.
	 */
	public AlarmActionModes findDefaultActionMode()
    {
		log.info("Facade Method: AlarmActionModesFacade.findDefaultActionMode");
        EntityManager em = null;
        try
        {
        	Calendar startCal = Calendar.getInstance();
            em = EntityManagerHelper.createEntityManager();
            Query q = em.createNamedQuery("AlarmActionModes.findByIsDefault");
            // The flag is bound as the integer 1. If two rows are flagged, getSingleResult throws
            // NonUniqueResultException, which is not a NoResultException and so goes through the
            // general catch to yield null.
            q.setParameter("isDefault", 1);
            AlarmActionModes alarmActionMode = (AlarmActionModes)q.getSingleResult();
            Calendar endCal = Calendar.getInstance();
            log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
            return alarmActionMode;
        }
        catch (NoResultException nre)
        {
        	throw nre;
        }
        catch (Exception e)
        {
            handleRuntimeException(e.getMessage(), e);
            return null;
        }
        finally
        {
            // ensure the entity manager is closed
            try
            {
                em.close();
            }
            catch (Exception e)
            {
                // ignore
            }
        }
    }
	
	/**
	 * Merges when the id is set and persists when it is null, each in its own transaction. The
	 * returned reference is the managed copy after a merge and the same object after a persist.
	 */
	public AlarmActionModes save(AlarmActionModes alarmActionMode)
	{	
		EntityManager em = EntityManagerHelper.createEntityManager();
	    try
	    {
	    	if(alarmActionMode.getId() != null)
	    	{
	    		em.getTransaction().begin();
	            alarmActionMode = em.merge(alarmActionMode);
	            em.getTransaction().commit();
	    	}   	
	        else
	        {    	
	        	em.getTransaction().begin();
	            em.persist(alarmActionMode);
	            em.getTransaction().commit();
	        }
	    }
	    catch(Exception e)
	    {
	        try
	        {
	            // Rollback may itself fail if the transaction is no longer active, so its
	            // exception is ignored and the original one is reported.
	            em.getTransaction().rollback();
	        }
	        catch(Exception ex)
	        {
	            // ignore
	        }
	        handleRuntimeException(e.getMessage(), e);
	        return null;
	    }
	    finally
	    {
	        // ensure the entity manager is closed
	        try
	        {
	            // The entity manager is closed on every path, including after the early return of
	            // null.
	            em.close();
	        }
	        catch (Exception e)
	        {
	            // ignore
	        }
	    }
	    return alarmActionMode;
	}
	
}
