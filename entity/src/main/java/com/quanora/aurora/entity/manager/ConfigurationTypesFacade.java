/*
 * Fetches ConfigurationTypes rows by id or by type name and saves them. Each call opens its own
 * EntityManager and closes it in a finally block. Lookups rethrow NoResultException and send other
 * failures to handleRuntimeException, returning null if that call returns.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.ConfigurationTypes;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class ConfigurationTypesFacade extends FacadeBase {
	public ConfigurationTypesFacade() {
	}

	/**
	 * Primary-key lookup through a named query. Exactly one row must match.
	 */
	public ConfigurationTypes findById(Integer id) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("ConfigurationTypes.findById");
			q.setParameter("id", id);
			return (com.quanora.aurora.entity.ConfigurationTypes) q.getSingleResult();
		} catch (NoResultException nre) {
			throw (nre);
		} catch (Exception e) {
			this.handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception e) {
				// Do Nothing
			}
		}
		return null;
	}

	/**
	 * Matches on the type name through a named query. Two rows with the same name raise an
	 * exception other than NoResultException, which goes to the generic handler.
	 */
	public ConfigurationTypes findByConfigurationType(String configurationType) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("ConfigurationTypes.findByConfigurationType");
			q.setParameter("configurationType", configurationType);
			return (com.quanora.aurora.entity.ConfigurationTypes) q.getSingleResult();
		} catch (NoResultException nre) {
			throw (nre);
		} catch (Exception e) {
			this.handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception e) {
				// Do Nothing
			}
		}
		return null;
	}

	/**
	 * A non-null id means an update by merge, which returns the managed copy. Otherwise the
	 * argument is persisted and returned as it is.
	 */
	public ConfigurationTypes save(ConfigurationTypes configurationType) {
		EntityManager em = EntityManagerHelper.createEntityManager();
		try {
			if (configurationType.getId() != null) {
				em.getTransaction().begin();
				ConfigurationTypes mergedType = em.merge(configurationType);
				em.getTransaction().commit();
				return mergedType;
			} else {
				em.getTransaction().begin();
				em.persist(configurationType);
				em.getTransaction().commit();
				return configurationType;
			}
		} catch (Exception e) {
			try {
				// Errors from rollback are ignored so that the failure from the save itself is the
				// one reported.
				em.getTransaction().rollback();
			} catch (Exception r) {
				// Do Nothing
			}
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception e) {
				// Do Nothing
			}
		}
		return null;
	}
}
