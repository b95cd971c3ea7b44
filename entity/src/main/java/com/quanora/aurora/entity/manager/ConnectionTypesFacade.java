/*
 * Looks up and saves connection type rows through JPA, each method opening its own EntityManager
 * from EntityManagerHelper and closing it in a finally block that swallows close failures. Lookups
 * by id or by the fixed name "Scheduled Connection" rethrow NoResultException so callers can
 * handle a missing row, and other failures go to handleRuntimeException from FacadeBase.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.ConnectionTypes;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

/**
 * A facade for entity ConnectionTypes.
 */
public class ConnectionTypesFacade extends FacadeBase {
	
	/**
	 * Find the connection type with the specified primary key.
	 * 
	 * @param id
	 * @return Connection Type
	 */
	public ConnectionTypes findById(Integer id) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			Query q =
				em.createNamedQuery("ConnectionTypes.findById");
			q.setParameter("id", id);
			return (ConnectionTypes) q.getSingleResult();
		} catch (NoResultException nre) {
			throw nre;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			return null;
		} finally {
			try {
				em.close();
			} catch (Exception e1) {}
		}
	}
    
	/**
	 * Finds all connection types.
	 * 
	 * @return list of connection types
	 */
	public List<ConnectionTypes> findAll() {
		// Built before the query so the method returns an empty list, not null, when nothing is
		// found or when the failure handler returns normally.
		List<ConnectionTypes> list =
			new ArrayList<ConnectionTypes>();
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createQuery(
				"SELECT ct FROM ConnectionTypes ct");
			
			@SuppressWarnings("unchecked")
			List<ConnectionTypes> results = q.getResultList();
			if (results != null)
				list.addAll(results);
		} catch (NoResultException nre) {
			throw nre;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception e1) {}
		}
		return list;
	}
    
	/**
	 * Finds the scheduled connection type.
	 * 
	 * @return connection type
	 */
	public ConnectionTypes findScheduledConnectionType() {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery(
				"ConnectionTypes.findByConnectionType");
			// The name must match exactly; two rows with this name make getSingleResult throw
			// NonUniqueResultException, which goes to the general handler.
			q.setParameter("connectionType", "Scheduled Connection");
			return (ConnectionTypes) q.getSingleResult();
		} catch (NoResultException nre) {
			throw nre;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			return null;
		} finally {
			try {
				em.close();
			} catch (Exception e1) {}
		}
	}
    
	/**
	 * Saves a connection type.
	 * 
	 * @param connectionType
	 * @return connection type
	 */
	public ConnectionTypes save(ConnectionTypes connectionType) {
		EntityManager em = EntityManagerHelper.createEntityManager();
		try {
			// A non-null id selects merge, whose managed copy is returned; a null id selects
			// persist on the passed instance. No auditing fields are set here.
			if (connectionType.getId() != null) {
				em.getTransaction().begin();
				connectionType = em.merge(connectionType);
				em.getTransaction().commit();
			} else {
				em.getTransaction().begin();
				em.persist(connectionType);
				em.getTransaction().commit();
			}
			return connectionType;
		} catch (Exception e) {
			try {
				em.getTransaction().rollback();
			} catch (Exception e1) {}
			handleRuntimeException(e.getMessage(), e);
			return null;
		} finally {
			try {
				em.close();
			} catch (Exception e1) {}
		}
	}
}
