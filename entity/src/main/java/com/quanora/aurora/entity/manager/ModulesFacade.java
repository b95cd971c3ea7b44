/*
 * Reads and writes Modules entities through JPA, with each method opening its own EntityManager
 * from EntityManagerHelper and closing it in a finally block, so no persistence context or
 * transaction outlives one call. Lookups use named queries, and save merges an entity that already
 * has an id or persists one that does not. Failures other than NoResultException go to the
 * inherited handleRuntimeException, after which the method returns null.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.Modules;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class ModulesFacade extends FacadeBase {

	public ModulesFacade() {
	}
	
	public Modules findById(Integer id) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("Modules.findById");
			q.setParameter("id", id); 
			// getSingleResult throws NoResultException when no row matches, and the next catch
			// passes it on to the caller instead of turning it into null.
			return (Modules) q.getSingleResult();
		} catch (NoResultException nre) {
			// Rethrown to catch in calling class
			throw nre;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			return null;
		} finally {
			try {
				em.close();
			} catch (Exception ignored) {
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	public List <Modules>findByTypeId(int typeId) {
		EntityManager em = null;
		List <Modules> list = new ArrayList<Modules>();
		try {
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("Modules.findByModuleTypeId");
			q.setParameter("moduleTypeId", typeId);
			List <Modules> results = q.getResultList();
			if (results != null)
				list.addAll(results);
			return list;
		} catch (NoResultException nre) {
			// Rethrown to catch in calling class
			throw nre;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			return null;
		} finally {
			try {
				em.close();
			} catch (Exception ignored) {
			}
		}
	}
	

	public Modules save(Modules module) {
		EntityManager em = EntityManagerHelper.createEntityManager();
		try {
			if (module.getId() != null) {
				em.getTransaction().begin();
				// merge returns a managed copy rather than managing the argument, so the copy is
				// what gets returned.
				module = em.merge(module);
				em.getTransaction().commit();
			} else {
				em.getTransaction().begin();
				em.persist(module);
				em.getTransaction().commit();
			}
			return module;
		} catch (Exception e) {
			try {
				em.getTransaction().rollback();
			} catch (Exception ignored) {
			}
			handleRuntimeException(e.getMessage(), e);
			return null;
		} finally {
			try {
				em.close();
			} catch (Exception ignored) {
			}
		}
	}
}
