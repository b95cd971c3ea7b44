/*
 * Looks up, lists and saves PushServices rows, with each method using a short-lived EntityManager
 * closed in finally. Single lookups by id or description let NoResultException reach the caller
 * and send other errors to handleRuntimeException. save merges when an id is set and persists
 * otherwise, in one transaction that is rolled back on failure.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.PushServices;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class PushServicesFacade extends FacadeBase {

	public PushServices findById(Integer id) {

		EntityManager em = null;

		try {

			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("PushServices.findById");
			q.setParameter("id", id);
			PushServices pushService = (PushServices) q.getSingleResult();
			return pushService;
		}
		catch (NoResultException nre) {
			// Caught ahead of the generic catch so a missing row surfaces to the caller unchanged.
			throw nre;
		}
		catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
		}
		finally {
			try {
				em.close();
			}
			catch (Exception e) {
			}
		}

		return null;
	}
	
	public PushServices findByDescription(String description) {

		EntityManager em = null;

		try {

			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("PushServices.findByDescription");
			q.setParameter("description", description);
			// Expects description to match one row; several matches raise
			// NonUniqueResultException, which goes to the generic handler.
			PushServices pushService = (PushServices) q.getSingleResult();
			return pushService;
		}
		catch (NoResultException nre) {
			throw nre;
		}
		catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
		}
		finally {
			try {
				em.close();
			}
			catch (Exception e) {
			}
		}

		return null;
	}
	
	@SuppressWarnings("unchecked")
	public List<PushServices> findAllOrderName() {

		EntityManager em = null;

		try {

			em = EntityManagerHelper.createEntityManager();
			// A fresh list is returned, so an empty table yields an empty list rather than null.
			List<PushServices> list = new ArrayList<PushServices>();

			// Sorted by description, the same field findByDescription searches on.
			String sql = "SELECT p FROM PushServices p order by p.description";
			Query q = em.createQuery(sql);
			List<PushServices> results = q.getResultList();
			
			if (results != null) {
				list.addAll(results);
			}
			
			return list;

		}
		catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
		}
		finally {
			try {
				em.close();
			}
			catch (Exception e) {
			}
		}

		return null;
	}
	
	public PushServices save(PushServices pushService) {

		EntityManager em = EntityManagerHelper.createEntityManager();

		try {
			if (pushService.getId() != null) {
				em.getTransaction().begin();
				// merge returns the managed copy, and it replaces the argument so the returned
				// object reflects what was stored.
				pushService = em.merge(pushService);
				em.getTransaction().commit();
			}
			else {
				em.getTransaction().begin();
				em.persist(pushService);
				em.getTransaction().commit();
			}
		}
		catch (Exception e) {
			try {
				em.getTransaction().rollback();
			}
			catch (Exception rollback) {
			}

			handleRuntimeException(e.getMessage(), e);
			// Returns null after a failed save only when handleRuntimeException does not throw.
			return null;
		}
		finally {
			try {
				em.close();
			}
			catch (Exception e) {
			}
		}

		return pushService;
	}
	
}
