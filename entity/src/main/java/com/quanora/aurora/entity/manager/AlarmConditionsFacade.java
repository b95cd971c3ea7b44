/*
 * Loads, lists, saves and deletes AlarmConditions rows through JPA, with each call opening its own
 * EntityManager from EntityManagerHelper and closing it in a finally block, so returned entities
 * are detached. Failures other than a missing row go to the inherited handleRuntimeException, and
 * null is returned if that handler returns. save turns a version conflict into
 * OnsetOptimisticLockException carrying the row as reloaded through findById.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.AlarmConditions;
import com.quanora.aurora.entity.OnsetEntityEnums;
import com.quanora.aurora.entity.exceptions.OnsetOptimisticLockException;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.OptimisticLockException;
import javax.persistence.Query;

public class AlarmConditionsFacade extends FacadeBase
{
	
	public AlarmConditions findById(Integer id)
	{
		EntityManager em = null;
		try
		{
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("AlarmConditions.findById");
			q.setParameter("id", id);
			AlarmConditions alarmCondition = (AlarmConditions)q.getSingleResult();
			return alarmCondition;
		}
		catch (NoResultException nre)
		{
			// A missing row is rethrown unchanged, so callers can tell "not found" apart from
			// other failures, which go to handleRuntimeException instead.
			throw nre;
		}
		catch (Exception e)
		{
			this.handleRuntimeException(e.getMessage(), e);
			return null;
		}
		finally
		{
			try
			{
				// If createEntityManager threw, em is still null here; the resulting
				// NullPointerException is swallowed by the empty catch so it does not replace the
				// first error.
				em.close();
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Turns findById's NoResultException into null, so a row deleted by someone else still lets
	 * save throw the lock exception, just with no refreshed copy.
	 */
	private AlarmConditions findRefreshed(Integer id) {
		try {
			return findById(id);
		} catch (NoResultException nre) {
			return null;
		}
	}
	
	public List<AlarmConditions> findActiveByConditionTypeId(OnsetEntityEnums.AlarmConditionType type)
	{
		EntityManager em = null;
		try
		{
			em = EntityManagerHelper.createEntityManager();
			// Only rows flagged active (isActive = 1) whose condition type id equals the enum's id
			// are returned; no matching rows gives an empty list.
			Query q = em.createQuery("select ac from AlarmConditions ac where ac.conditionTypeId.id = :type and ac.isActive = 1");			
			q.setParameter("type", type.getId());							
			return q.getResultList();			
		}
		catch (NoResultException nre)
		{
			throw nre;
		}
		catch (Exception e)
		{
			this.handleRuntimeException(e.getMessage(), e);
			return null;
		}
		finally
		{
			try
			{
				em.close();
			}
			catch (Exception e)
			{
			}
		}
	}
	
	public AlarmConditions save(AlarmConditions alarmCondition)
	{
		EntityManager em = EntityManagerHelper.createEntityManager();
		try
		{			
			// A non-null id means an existing row, which merge updates and returns as a managed
			// copy that replaces the argument; a null id means a new row for persist.
			if ( alarmCondition.getId() != null)
			{								
				em.getTransaction().begin();
				alarmCondition = em.merge(alarmCondition);
				em.getTransaction().commit();
			}
			else
			{
				em.getTransaction().begin();													
				em.persist(alarmCondition);
			    em.getTransaction().commit();			    
			}
			
			return alarmCondition;
			
        } catch (OptimisticLockException ole) {

            try
            {
                em.getTransaction().rollback();
            }
            catch (Exception e)
            {
            }
            // The row was changed by another save first, so reload the current row
            // and still throw the exception back to the caller with it.
            AlarmConditions refreshedAlarmCondition = findRefreshed(alarmCondition.getId().intValue());

            // The entity name and the reloaded row, or null when the row no longer exists, travel
            // with the exception to the caller.
            throw new OnsetOptimisticLockException(ole.getMessage(), "AlarmConditions", refreshedAlarmCondition);
		}
		catch (Exception e)
		{
			try
			{
				em.getTransaction().rollback();				
			}
			catch (Exception e1)
			{
			}
			this.handleRuntimeException(e.getMessage(), e);
			return null;
		}
		finally
		{
			try
			{
				em.close();
			}
			catch (Exception e)
			{
			}
		}
	}
	
	public void delete(AlarmConditions alarmCondition)
	{      
		EntityManager em = EntityManagerHelper.createEntityManager();
		try
		{
			em.getTransaction().begin();
			
			// remove only accepts an instance managed by this EntityManager, so the detached
			// argument is merged first.
			alarmCondition = em.merge(alarmCondition);
			em.remove(alarmCondition);
			
			em.getTransaction().commit();                   
		}               
		catch (Exception e)
		{
			try
			{
				em.getTransaction().rollback();
			}
			catch (Exception e1)
			{
			}
			this.handleRuntimeException(e.getMessage(), e);
		}
		finally
		{
			try
			{
				em.close();
			}
			catch (Exception e)
			{
			}
		}
	}
		
}
