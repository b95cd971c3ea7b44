/*
 * Reads and saves AlarmConditionTypes rows. It offers a single lookup for the "Sensor Value" type,
 * two filtered lists by level flags, and a merge-or-persist save. Each call opens and closes its
 * own EntityManager. The finders log their name and elapsed query time. Unlike the other facades'
 * list methods, both lists here return an empty list on failure rather than null.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.AlarmConditionTypes;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

/**
 * Facade class for managing AlarmConditionTypes entities
 */
public class AlarmConditionTypesFacade extends FacadeBase
{
	/**
	 * Shared by the three finders; save does not log.
	 */
	private Logger log = Logger.getLogger(AlarmConditionTypesFacade.class);
	
	public AlarmConditionTypesFacade()
    {
    }
	
	/**
	 * Requires exactly one row whose alarmType is "Sensor Value". None is rethrown as
	 * NoResultException, and more than one goes to handleRuntimeException and returns null.
	 */
	public AlarmConditionTypes findSensorConditionType()
    {
		log.info("Facade Method: AlarmConditionTypesFacade.findSensorConditionType");
        EntityManager em = null;
        try
        {
        	Calendar startCal = Calendar.getInstance();
            em = EntityManagerHelper.createEntityManager();
            String sql = "SELECT a FROM AlarmConditionTypes a WHERE a.alarmType = :type";
            Query q = em.createQuery(sql);
            q.setParameter("type", "Sensor Value");
            AlarmConditionTypes alarmConditionType = (AlarmConditionTypes)q.getSingleResult();
            Calendar endCal = Calendar.getInstance();
            log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
            return alarmConditionType;
        }
        catch (NoResultException nre)
        {
        	// Placed before the general catch so a missing row is not swallowed by the handler.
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
	 * The list is created before the try, so if the query fails the method still returns it empty
	 * after handleRuntimeException.
	 */
	public List<AlarmConditionTypes> findDeviceConditionTypes()
    {
		log.info("Facade Method: AlarmConditionTypesFacade.findDeviceConditionType");
        List<AlarmConditionTypes> list = new ArrayList<AlarmConditionTypes>();
        EntityManager em = null;
        try
        {
            Calendar startCal = Calendar.getInstance();
            em = EntityManagerHelper.createEntityManager();
            // Device-level types are those with sensorLevel 0, deviceLevel 1 and isActive 1.
            Query q = em.createQuery("SELECT act FROM AlarmConditionTypes act where act.sensorLevel = 0 and act.deviceLevel = 1 and act.isActive = 1");
            List<AlarmConditionTypes> results = q.getResultList();
            Calendar endCal = Calendar.getInstance();
            log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
            // A null result leaves the list empty rather than failing addAll.
            if (results != null)
            {
                list.addAll(results);
            }
        }
        catch (Exception e)
        {
            handleRuntimeException(e.getMessage(), e);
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
        return list;
    }
	
	/**
	 * Follows the same shape as findDeviceConditionTypes. The filter differs only in requiring
	 * deviceLevel 0, so both level flags must be 0.
	 */
	public List<AlarmConditionTypes> findCommConditionTypes()
    {
		log.info("Facade Method: AlarmConditionTypesFacade.findCommConditionType");
        List<AlarmConditionTypes> list = new ArrayList<AlarmConditionTypes>();
        EntityManager em = null;
        try
        {
        	Calendar startCal = Calendar.getInstance();
            em = EntityManagerHelper.createEntityManager();
            // A row with sensorLevel 1 is excluded from both list methods, and an inactive row
            // from all of them.
            Query q = em.createQuery("SELECT act FROM AlarmConditionTypes act where act.sensorLevel = 0 and act.deviceLevel = 0 and act.isActive = 1");
            List<AlarmConditionTypes> results = q.getResultList();
            Calendar endCal = Calendar.getInstance();
            log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
            if (results != null)
            {
                list.addAll(results);
            }
        }
        catch (Exception e)
        {
            handleRuntimeException(e.getMessage(), e);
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
        return list;
    }
	
	/**
	 * Merges when the id is set and persists when it is null, each in its own transaction. The
	 * merged copy, not the argument, is returned after a merge.
	 */
	public AlarmConditionTypes save(AlarmConditionTypes alarmConditionType)
	{	
		EntityManager em = EntityManagerHelper.createEntityManager();
	    try
	    {
	    	if(alarmConditionType.getId() != null)
	    	{
	    		em.getTransaction().begin();
	            alarmConditionType = em.merge(alarmConditionType);
	            em.getTransaction().commit();
	    	}   	
	        else
	        {    	
	        	em.getTransaction().begin();
	            em.persist(alarmConditionType);
	            em.getTransaction().commit();
	        }
	    }
	    catch(Exception e)
	    {
	        try
	        {
	            // A failed rollback is ignored so the original exception reaches
	            // handleRuntimeException.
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
	            // Runs on every path, including the early return of null from the catch.
	            em.close();
	        }
	        catch (Exception e)
	        {
	            // ignore
	        }
	    }
	    return alarmConditionType;
	}
	
}
