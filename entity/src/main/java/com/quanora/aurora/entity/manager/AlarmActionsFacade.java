/*
 * Finds, lists, saves and deletes AlarmActions rows, each with a separate EntityManager closed in
 * finally. save turns a JPA optimistic lock conflict into OnsetOptimisticLockException after
 * rolling back, and attaches a fresh copy loaded through findById. Other failures go to
 * handleRuntimeException, and save and the lookups then return null.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.AlarmActions;
import com.quanora.aurora.entity.exceptions.OnsetOptimisticLockException;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.OptimisticLockException;
import javax.persistence.Query;

/**
 * Facade class for managing AlarmActions entities
 */
public class AlarmActionsFacade extends FacadeBase
{
	public AlarmActionsFacade()
    {
    }
	
	/**
	 * Uses the AlarmActions.findById named query. A missing row is rethrown as NoResultException
	 * for the caller to handle.
	 */
	public AlarmActions findById(Integer id)
    {
        EntityManager em = null;
        try
        {
            em = EntityManagerHelper.createEntityManager();
            Query q = em.createNamedQuery("AlarmActions.findById");
            q.setParameter("id", id);
            return (AlarmActions)q.getSingleResult();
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
	 * Wraps findById for the conflict path in save, turning a missing row into null so building
	 * the exception cannot fail on that case.
	 */
	private AlarmActions findRefreshed(Integer id) {
		try {
			return findById(id);
		} catch (NoResultException nre) {
			return null;
		}
	}
	
	/**
	 * Returns active rows ordered by email address. The entity manager is created before the try,
	 * so a failure to create it propagates directly and is not handled.
	 */
	public List<AlarmActions> findActiveOrderEmail()
    {
        EntityManager em = EntityManagerHelper.createEntityManager();
        try
        {
            List<AlarmActions> list = new ArrayList<AlarmActions>();
            String sql = "SELECT a FROM AlarmActions a WHERE a.isActive = 1 ORDER BY a.emailAddress";
            Query q = em.createQuery(sql);
            List<AlarmActions> results = q.getResultList();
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
	
	public AlarmActions save(AlarmActions alarmAction)
	{	
		EntityManager em = EntityManagerHelper.createEntityManager();
	    try
	    {
	    	// A set id selects merge, so the version check applies to an existing row. A null id
	    	// selects persist.
	    	if(alarmAction.getId() != null)
	    	{
	    		em.getTransaction().begin();
	            alarmAction = em.merge(alarmAction);
	            em.getTransaction().commit();
	    	}   	
	        else
	        {    	
	        	em.getTransaction().begin();
	            em.persist(alarmAction);
	            em.getTransaction().commit();
	        }
	    }
		catch (OptimisticLockException ole)
		{
			// Rolled back before reloading so the conflicting transaction is ended before
			// findRefreshed opens a second entity manager.
			try
			{
				em.getTransaction().rollback();
			}
			catch(Exception ex)
			{
				// ignore
			}
			// Reloaded through findById with its own entity manager after the rollback. If the row
			// is gone, the exception carries null instead.
			AlarmActions refreshedAlarmAction = findRefreshed(alarmAction.getId().intValue());
			// Thrown from inside a catch clause, so the later catch of the same try does not
			// handle it; finally still closes em before it propagates.
			throw new OnsetOptimisticLockException(ole.getMessage(), "AlarmActions", refreshedAlarmAction);
		}
	    catch(Exception e)
	    {
	        try
	        {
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
	    return alarmAction;
	}
	
	/**
	 * Merges first because remove needs a managed instance, and the argument may be detached.
	 * Merge and remove run in one transaction. Failures are rolled back and passed to
	 * handleRuntimeException.
	 */
	public void delete(AlarmActions alarmAction)
	{
		EntityManager em = EntityManagerHelper.createEntityManager();
		try {
			em.getTransaction().begin();
			alarmAction = em.merge(alarmAction);
			em.remove(alarmAction);
			em.getTransaction().commit();
		} catch (Exception e) {
			try {
				em.getTransaction().rollback();
			} catch (Exception ex) {
				// ignore
			}
			handleRuntimeException(e.getMessage(), e);
		} finally {
			// ensure the entity manager is closed
			try {
				em.close();
			} catch (Exception e) {
				// ignore
			}
		}
	}
	
}
