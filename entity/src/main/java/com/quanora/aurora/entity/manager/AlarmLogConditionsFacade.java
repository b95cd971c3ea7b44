/*
 * Reads and writes AlarmLogConditions rows through JPA, opening and closing one EntityManager per
 * call; findById rethrows NoResultException when no row matches, and other failures go to the
 * inherited handleRuntimeException.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.AlarmLogConditions;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class AlarmLogConditionsFacade extends FacadeBase
{
	
	public AlarmLogConditions findById(Integer id)
	{
		EntityManager em = null;
		try
		{
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("AlarmLogConditions.findById");
			q.setParameter("id", id);
			AlarmLogConditions alarmLogCondition = (AlarmLogConditions)q.getSingleResult();
			return alarmLogCondition;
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
	
	public AlarmLogConditions save(AlarmLogConditions alarmLogCondition)
	{
		EntityManager em = EntityManagerHelper.createEntityManager();
		try
		{			
			// A set id selects merge, whose returned managed copy replaces the argument so the
			// caller gets the stored state; a null id selects persist on the passed object.
			if ( alarmLogCondition.getId() != null)
			{								
				em.getTransaction().begin();
				alarmLogCondition = em.merge(alarmLogCondition);
				em.getTransaction().commit();
			}
			else
			{
				em.getTransaction().begin();													
				em.persist(alarmLogCondition);
			    em.getTransaction().commit();			    
			}
			
			return alarmLogCondition;
			
		}
		catch (Exception e)
		{
			try
			{
				// Rollback is guarded because it throws when the transaction is not active, for
				// example when begin itself failed.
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
	
}
