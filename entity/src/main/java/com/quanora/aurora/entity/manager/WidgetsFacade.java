/*
 * Reads Widgets rows by id or by owning user, and saves them with merge or persist. Every call
 * opens its own EntityManager and closes it in finally. A lookup by id with no match rethrows
 * NoResultException, and other failures go to handleRuntimeException and return null. Only
 * findByUser logs, and then only the elapsed time.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.Widgets;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class WidgetsFacade extends FacadeBase {
	private Logger log = Logger.getLogger(WidgetsFacade.class);

	public Widgets findById(Integer id) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("Widgets.findById");
			q.setParameter("id", id);
			return (Widgets) q.getSingleResult();
		} catch (NoResultException nre) {
			throw (nre);
		} catch (Exception e) {
			this.handleRuntimeException(e.getMessage(), e);
			return null;
		} finally {
			try {
				em.close();
			} catch (Exception ignore) {
			}
		}
	}

	public List<Widgets> findByUser(Integer userId)
	{
		EntityManager em = null;
		try
		{
			// The start time is taken before the manager is created, so the logged milliseconds
			// include that setup.
			Calendar startCal = Calendar.getInstance();
			em = EntityManagerHelper.createEntityManager();
			List<Widgets> list = new ArrayList<Widgets>();
			// There is no isActive filter and no cache eviction here, so every widget of the user
			// is returned, as it is cached or stored, in no defined order.
			String sql = "SELECT w FROM Widgets w WHERE w.userId.id = :userId";
			Query q = em.createQuery(sql);
			q.setParameter("userId", userId);
			List<Widgets> results = q.getResultList();
			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
			if (results != null)
			{
				// An empty result leaves the list empty, so a user with no widgets yields an empty
				// list, never null, unless an error occurred.
				list.addAll(results);
			}

			return list;
		}
		catch (Exception e)
		{
			this.handleRuntimeException(e.getMessage(),e);
			return null;
		}
		finally
		{
			try
			{
				em.close();
			} catch (Exception ignore) {}
		}
	}

	public Widgets save(Widgets widget) {
		EntityManager em = EntityManagerHelper.createEntityManager();
		try {
			if (widget.getId() != null) {
				em.getTransaction().begin();
				// merge returns the managed instance that holds the stored state, and that
				// instance, not the argument, is returned.
				widget = em.merge(widget);
				em.getTransaction().commit();
			} else {
				em.getTransaction().begin();
				em.persist(widget);
				em.getTransaction().commit();
			}

			return widget;
		} catch (Exception e) {
			try {
				em.getTransaction().rollback();
			} catch (Exception ex) {
			}
			this.handleRuntimeException(e.getMessage(), e);

			return null;
		} finally {
			try {
				em.close();
			} catch (Exception e2) {
			}
		}
	}
}
