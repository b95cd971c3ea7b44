/*
 * Finds WidgetQueries rows by id through a named query and saves them with merge or persist, each
 * call on a fresh EntityManager closed in finally. A lookup with no match rethrows
 * NoResultException, and other errors give null after handleRuntimeException.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.WidgetQueries;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class WidgetQueriesFacade extends FacadeBase {
	public WidgetQueriesFacade() {
	}

	public WidgetQueries findById(Integer id) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("WidgetQueries.findById");
			q.setParameter("id", id);
			return (WidgetQueries) q.getSingleResult();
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

	public WidgetQueries save(WidgetQueries widgetQuery) {
		EntityManager em = EntityManagerHelper.createEntityManager();
		try {
			if (widgetQuery.getId() != null) {
				em.getTransaction().begin();
				widgetQuery = em.merge(widgetQuery);
				em.getTransaction().commit();
			} else {
				em.getTransaction().begin();
				em.persist(widgetQuery);
				em.getTransaction().commit();
			}

			// After merge this is the managed copy; after persist it is the caller's own object.
			return widgetQuery;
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
