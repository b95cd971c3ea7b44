/*
 * Reads, saves and deletes AlarmLogs rows through JPA, with each method creating its own
 * EntityManager and closing it in finally. Most methods log their name and the elapsed
 * milliseconds through log4j, measured between two Calendar readings. Two native SQL queries on
 * the alarm_logs table find the latest trip or clear time of one alarm; the deployment queries use
 * JPQL, evict the shared cache first, and return active logs newest first. Failures other than a
 * missing row go to the inherited handleRuntimeException.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.AlarmLogs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class AlarmLogsFacade extends FacadeBase
{
	private Logger log = Logger.getLogger(AlarmLogsFacade.class);
	
	public AlarmLogs findById(Integer id)
	{
		log.info("Facade Method: AlarmLogsFacade.findById");
		EntityManager em = null;
		try
		{
			// Timing starts before the EntityManager is created, so the logged time covers opening
			// it as well as running the query.
			Calendar startCal = Calendar.getInstance();
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("AlarmLogs.findById");
			q.setParameter("id", id);
			AlarmLogs alarmLog = (AlarmLogs)q.getSingleResult();
			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
			return alarmLog;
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
	
	public AlarmLogs save(AlarmLogs alarmLog)
	{
		EntityManager em = EntityManagerHelper.createEntityManager();
		try
		{			
			// Non-null id: merge and return the managed copy it yields; null id: persist the given
			// instance and return it.
			if ( alarmLog.getId() != null)
			{								
				em.getTransaction().begin();	
				alarmLog = em.merge(alarmLog);		        								
				em.getTransaction().commit();
			}
			else
			{
				em.getTransaction().begin();													
				em.persist(alarmLog);
			    em.getTransaction().commit();			    
			}
			
			return alarmLog;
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

	public void delete(AlarmLogs alarmLog)
	{
		log.info("Facade Method: AlarmLogsFacade.delete");
		Calendar startCal = Calendar.getInstance();
		EntityManager em = EntityManagerHelper.createEntityManager();
		try
		{
			em.getTransaction().begin();

			// The detached argument must be merged first, since remove only takes an instance
			// managed by this EntityManager.
			alarmLog = em.merge(alarmLog);
			em.remove(alarmLog);
			
			em.getTransaction().commit();
			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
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
	
	public void deleteAll(List<AlarmLogs> alarmLogs)
	{
		log.info("Facade Method: AlarmLogsFacade.deleteAll");
		Calendar startCal = Calendar.getInstance();
		EntityManager em = EntityManagerHelper.createEntityManager();
		try
		{
			// All removals share one transaction, so a failure on any element rolls back the whole
			// batch and nothing is deleted; an empty list just commits with no changes.
			em.getTransaction().begin();

			for (AlarmLogs alarmLog : alarmLogs)
			{
				alarmLog = em.merge(alarmLog);
				em.remove(alarmLog);
			}
			
			em.getTransaction().commit();
			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
		}
		catch (Exception e)
		{
			try
			{
				// Rollback is guarded because it throws when the transaction is not active.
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

	@SuppressWarnings("unchecked")
	public Date getMaxTrippedAlarmLogById(int alarmId) throws Exception
	{
		EntityManager em = null;
		try
		{
			em = EntityManagerHelper.createEntityManager();
			// Matches only reasons starting with "Tripped". An aggregate without GROUP BY yields
			// one row, so when the alarm has no such logs the result is null rather than a
			// NoResultException.
			String query = "select max(alarm_at) from alarm_logs where alarm_id = ? and alarm_reason like 'Tripped%'";
			Query q = em.createNativeQuery(query);
			q.setParameter(1, alarmId);			
			Date returnValue = (Date)q.getSingleResult();
			return returnValue;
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

	@SuppressWarnings("unchecked")
	public Date getMaxClearedAlarmLogById(int alarmId) throws Exception
	{
		EntityManager em = null;
		try
		{
			em = EntityManagerHelper.createEntityManager();
			// Same as the tripped query but for reasons starting with "Cleared"; an alarm with no
			// matching logs gives null.
			String query = "select max(alarm_at) from alarm_logs where alarm_id = ? and alarm_reason like 'Cleared%'";
			Query q = em.createNativeQuery(query);
			q.setParameter(1, alarmId);			
			Date returnValue = (Date)q.getSingleResult();
			return returnValue;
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
	
	public List<AlarmLogs> findAllByDeployment(Integer deploymentId)
	{
		log.info("Facade Method: AlarmLogsFacade.findAllByDeployment");
		EntityManager em = null;
		try
		{
			Calendar startCal = Calendar.getInstance();
			em = EntityManagerHelper.createEntityManager();
			// evictAll empties the factory's whole second-level cache, not just AlarmLogs, so the
			// entities loaded below are built from current database rows rather than cached
			// copies.
			em.getEntityManagerFactory().getCache().evictAll();
			List<AlarmLogs> list = new ArrayList<AlarmLogs>();
			String sql = "select al FROM AlarmLogs al where al.deploymentId.id = :deploymentId and al.isActive = 1 order by al.alarmAt desc";
			Query q = em.createQuery(sql);
			q.setParameter("deploymentId", deploymentId);
			List<AlarmLogs> results = (List<AlarmLogs>)q.getResultList();
			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
			// On success the results are copied into a fresh ArrayList, so the caller gets a
			// modifiable list, empty when nothing matches.
			if(results != null) {
				list.addAll(results);				
			}
			return list;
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
	
	public List<AlarmLogs> findLastFiveByDeployment(Integer deploymentId)
	{
		log.info("Facade Method: AlarmLogsFacade.findLastFiveByDeployment");
		EntityManager em = null;
		try
		{
			Calendar startCal = Calendar.getInstance();
			em = EntityManagerHelper.createEntityManager();
			em.getEntityManagerFactory().getCache().evictAll();
			List<AlarmLogs> list = new ArrayList<AlarmLogs>();
			String sql = "select al FROM AlarmLogs al where al.deploymentId.id = :deploymentId and al.isActive = 1 order by al.alarmAt desc";
			Query q = em.createQuery(sql);
			q.setParameter("deploymentId", deploymentId);
			// The limit applies after ordering by alarmAt descending, so these are the five most
			// recent active logs; a deployment with fewer rows simply gives a shorter list.
			q.setMaxResults(5);
			List<AlarmLogs> results = (List<AlarmLogs>)q.getResultList();
			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
			if(results != null) {
				list.addAll(results);				
			}
			return list;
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

}
