/*
 * Loads, lists, saves and deletes scheduled deliveries, and saves their per-sensor reading times,
 * through JPA. Every method opens a fresh entity manager from EntityManagerHelper and closes it in
 * finally, so results come back detached. Reads turn NoResultException into null; other errors are
 * logged and passed to the inherited handleRuntimeException, with null returned if that call
 * returns. Writes roll back explicitly in their catch blocks. Only save rethrows
 * OptimisticLockException itself instead of passing it on.
 */
package com.quanora.aurora.entity.datadelivery.manager;

import com.quanora.aurora.entity.datadelivery.ScheduleQuerySensorTimes;
import com.quanora.aurora.entity.datadelivery.ScheduledDelivery;
import com.quanora.aurora.entity.manager.EntityManagerHelper;
import com.quanora.aurora.entity.manager.FacadeBase;

import java.util.Calendar;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.OptimisticLockException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

/**
 * This class will contain the table modification methods for our Schedule Delivery operations
 * 
 */
public class ScheduleDeliveryFacade extends FacadeBase
{

	private Logger log = Logger.getLogger(ScheduleDeliveryFacade.class);

	/**
	 * Finds one delivery by primary key through the named query; a missing row gives null.
	 */
	public ScheduledDelivery findById(int scheduledDeliveryId)
	{
		log.info("Facade Method: ScheduleDeliveryFacade.findById");

		EntityManager entityManager = null;

		try
		{
			Calendar startCal = Calendar.getInstance();
			entityManager = EntityManagerHelper.createEntityManager();

			Query query = entityManager.createNamedQuery("ScheduledDelivery.findById");
			query.setParameter("id", scheduledDeliveryId);

			ScheduledDelivery scheduledDelivery = (ScheduledDelivery) query.getSingleResult();

			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");

			return scheduledDelivery;

		} catch(NoResultException e)
		{
			return null;
		} catch(Exception e)
		{
			log.error("Error getting ScheduledDelivery: " + e.getMessage(), e);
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

	/**
	 * Returns the identifiers from the active-delivery query with isActive bound to true. Elements
	 * are cast to Integer only when read, so if the query selected anything else, a
	 * ClassCastException would appear at the caller.
	 */
	public List<Integer> findAllActiveId()
	{

		EntityManager entityManager = null;

		try
		{
			entityManager = EntityManagerHelper.createEntityManager();

			Query query = entityManager.createNamedQuery("ScheduledDelivery.findAllActive");
			query.setParameter("isActive", true);

			@SuppressWarnings("unchecked")
			List<Integer> scheduledDeliveries = query.getResultList();

			return scheduledDeliveries;

		} catch(NoResultException e)
		{
			return null;
		} catch(Exception e)
		{
			log.error("Error getting active Scheduled Deliveries: " + e.getMessage(), e);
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

	/**
	 * Returns every delivery for the user in the order the named query gives; a user with none
	 * yields an empty list.
	 */
	@SuppressWarnings("unchecked")
	public List<ScheduledDelivery> findAllForUser(int userId)
	{

		log.info("Facade Method: ScheduleDeliveryFacade.findAllForUser");

		EntityManager entityManager = null;

		try
		{
			Calendar startCal = Calendar.getInstance();
			entityManager = EntityManagerHelper.createEntityManager();

			Query query = entityManager.createNamedQuery("ScheduledDelivery.findAllForUser");
			query.setParameter("userId", userId);

			List<ScheduledDelivery> scheduledDeliveries = query.getResultList();

			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");

			return scheduledDeliveries;

		} catch(NoResultException e)
		{
			return null;
		} catch(Exception e)
		{
			log.error("Error getting ScheduledDeliveries for user: " + e.getMessage(), e);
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

	/**
	 * Inserts when the id is null and merges otherwise; use the returned object, because merge
	 * gives a managed copy and leaves the argument detached.
	 */
	public ScheduledDelivery save(ScheduledDelivery scheduledDelivery)
	{
		log.info("Facade Method: ScheduledDeliveryFacade.save");

		EntityManager entityManager = null;
		ScheduledDelivery scheduledDeliveryToAdd = null;

		try
		{
			Calendar startCal = Calendar.getInstance();

			entityManager = EntityManagerHelper.createEntityManager();
			entityManager.getTransaction().begin();

			if(scheduledDelivery.getId() == null)
			{
				entityManager.persist(scheduledDelivery);
				scheduledDeliveryToAdd = scheduledDelivery;
			} else
			{
				scheduledDeliveryToAdd = entityManager.merge(scheduledDelivery);
			}

			log.debug("flushing the entity manager");
			// Flushing before commit separates writing the SQL from committing, so the debug lines
			// around it show which of the two steps failed.
			entityManager.flush();
			log.debug("flush complete, committing transaction");
			entityManager.getTransaction().commit();
			log.debug("transaction committed");

			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");

		} catch(OptimisticLockException ole){
			log.info("OptimisticLockException while saving scheduledDelivery:" + scheduledDelivery);

			try
			{
				// Rollback can itself fail, for example if the transaction is no longer active;
				// that failure is ignored so the original exception is the one thrown.
				entityManager.getTransaction().rollback();
			}catch(Exception ignore){}

			throw ole;
		} catch(Exception e)
		{
			log.error("Error while saving scheduled delivery: " + e.getMessage(), e);
			log.error("Error class is: " + e.getClass().getName() + " Cause is: " + e.getCause());
			try
			{
				entityManager.getTransaction().rollback();
			} catch(Exception ignore) {}
			handleRuntimeException(e.getMessage(), e);
		} finally
		{

			try
			{
				entityManager.close();
			} catch(Exception ignore) {}
		}

		// Null when the save failed and handleRuntimeException returned.
		return scheduledDeliveryToAdd;
	}

	/**
	 * Writes all given times in one transaction, persisting new ones and merging existing ones, so
	 * one failure rolls back the whole batch. A null list does nothing, and an empty list commits
	 * an empty transaction.
	 */
	public void saveSensorReadingTimes(List<ScheduleQuerySensorTimes> sensorTimes)
	{
		log.debug("Saving sensor reading times");

		if(sensorTimes == null)
			return;

		EntityManager entityManager = null;

		try
		{

			entityManager = EntityManagerHelper.createEntityManager();
			entityManager.getTransaction().begin();

			for (ScheduleQuerySensorTimes time : sensorTimes)
			{

				if(time.getId() == null)
				{
					entityManager.persist(time);
				} else
				{
					// The managed copy returned by merge is discarded here, so the caller's object
					// stays detached.
					entityManager.merge(time);
				}
			}

			entityManager.getTransaction().commit();

			log.debug("Sensor reading times saved");

		} catch(Exception e)
		{
			log.error("Error saving scheduled query sensor times: " + e.getMessage(), e);
			try
			{
				entityManager.getTransaction().rollback();
			} catch(Exception ignore) {}
			handleRuntimeException(e.getMessage(), e);
		} finally
		{
			try
			{
				entityManager.close();
			} catch(Exception ignore) {}
		}
	}

	/*
	 * Deletes the specified scheduled delivery from the database
	 */
	public void delete(ScheduledDelivery scheduledDelivery)
	{
		log.info("Facade Method: ScheduleDeliveryFacade.delete");

		EntityManager entityManager = null;

		try
		{
			Calendar startCal = Calendar.getInstance();

			entityManager = EntityManagerHelper.createEntityManager();
			entityManager.getTransaction().begin();

			// Merging first gives a managed instance, since remove rejects detached entities with
			// IllegalArgumentException.
			scheduledDelivery = entityManager.merge(scheduledDelivery);
			entityManager.remove(scheduledDelivery);

			entityManager.getTransaction().commit();

			Calendar endCal = Calendar.getInstance();
			// The elapsed time here includes the commit, unlike the timing in save, which ends
			// after commit as well but also includes the flush.
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");

		} catch(Exception e)
		{
			log.error("Error deleting ScheduledDelivery: " + e.getMessage(), e);
			try
			{
				entityManager.getTransaction().rollback();
			} catch(Exception ignore) {}
			handleRuntimeException(e.getMessage(), e);
		} finally
		{

			try
			{
				entityManager.close();
			} catch(Exception ignore) {}
		}
	}
}
