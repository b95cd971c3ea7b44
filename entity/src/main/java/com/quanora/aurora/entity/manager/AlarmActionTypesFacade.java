/*
 * Reads and saves AlarmActionTypes rows. It offers a sorted list of the types that are both active
 * and displayed, single lookups for the "Push" type and the default type, and a merge-or-persist
 * save. Each call creates and closes its own EntityManager. Single lookups pass a missing row to
 * the caller as NoResultException. Every other failure goes to handleRuntimeException, and the
 * method then returns null.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.AlarmActionTypes;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

/**
 * Facade class for managing AlarmActionTypes entities
 */
public class AlarmActionTypesFacade extends FacadeBase
{
	/**
	 * Used by findAllOrderSort and findDefaultActionType; findPushActionType does not log.
	 */
	private Logger log = Logger.getLogger(AlarmActionTypesFacade.class);
	
	public AlarmActionTypesFacade()
    {
    }
	
	/**
	 * Returns only rows with isActive = 1 and display = 1, in ascending sortOrder. On failure it
	 * returns null rather than an empty list.
	 */
	public List<AlarmActionTypes> findAllOrderSort()
    {
		log.info("Facade Method: AlarmActionTypesFacade.findAllOrderSort");
        EntityManager em = null;
        try
        {
        	Calendar startCal = Calendar.getInstance();
            em = EntityManagerHelper.createEntityManager();
            // The results are copied into a fresh ArrayList, so the caller gets a list it can
            // modify, independent of the query's own result list.
            List<AlarmActionTypes> list = new ArrayList<AlarmActionTypes>();
            String sql = "SELECT a FROM AlarmActionTypes a WHERE a.isActive = 1 AND a.display = 1 ORDER BY a.sortOrder ASC";
            Query q = em.createQuery(sql);
            List<AlarmActionTypes> results = q.getResultList();
            Calendar endCal = Calendar.getInstance();
            log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
            // Guards against a null result list; in that case an empty list is returned.
            if (results != null)
            {
            	list.addAll(results);
            }
            return list;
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
	 * Unlike the other finders, this one neither logs nor times the query.
	 */
	public AlarmActionTypes findPushActionType()
    {
        EntityManager em = null;
        try
        {
            em = EntityManagerHelper.createEntityManager();
            String sql = "SELECT a FROM AlarmActionTypes a WHERE a.alarmActionType = :type";
            Query q = em.createQuery(sql);
            // Matched by exact text. A second row named "Push" makes getSingleResult fail, and
            // that failure goes to handleRuntimeException.
            q.setParameter("type", "Push");
            return (AlarmActionTypes)q.getSingleResult();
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
	
	public AlarmActionTypes findDefaultActionType()
    {
		log.info("Facade Method: AlarmActionTypesFacade.findDefaultActionType");
        EntityManager em = null;
        try
        {
        	Calendar startCal = Calendar.getInstance();
            em = EntityManagerHelper.createEntityManager();
            // Uses the AlarmActionTypes.findByIsDefault named query with the flag bound to 1.
            // Exactly one row must be flagged, or the lookup fails.
            Query q = em.createNamedQuery("AlarmActionTypes.findByIsDefault");
            q.setParameter("isDefault", 1);
            AlarmActionTypes alarmActionType = (AlarmActionTypes)q.getSingleResult();
            Calendar endCal = Calendar.getInstance();
            log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
            return alarmActionType;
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
	 * Merges when the id is set and persists when it is null, each in its own transaction. After a
	 * merge, the returned object is the managed copy, not the argument.
	 */
	public AlarmActionTypes save(AlarmActionTypes alarmActionType)
	{	
		EntityManager em = EntityManagerHelper.createEntityManager();
	    try
	    {
	    	if(alarmActionType.getId() != null)
	    	{
	    		em.getTransaction().begin();
	            alarmActionType = em.merge(alarmActionType);
	            em.getTransaction().commit();
	    	}   	
	        else
	        {    	
	        	em.getTransaction().begin();
	            em.persist(alarmActionType);
	            em.getTransaction().commit();
	        }
	    }
	    catch(Exception e)
	    {
	        try
	        {
	            // Rollback failures are ignored so the original exception is the one handed on.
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
	            em.close();
	        }
	        catch (Exception e)
	        {
	            // ignore
	        }
	    }
	    return alarmActionType;
	}
}
