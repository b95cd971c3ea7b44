/*
 * Looks up ConfigurationFamilies rows by id and saves them, opening a new EntityManager for each
 * call and closing it in a finally block. NoResultException is rethrown to the caller. Other
 * failures go to handleRuntimeException and leave null as the result.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.ConfigurationFamilies;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class ConfigurationFamiliesFacade extends FacadeBase {
	public ConfigurationFamiliesFacade() {
	}

	/**
	 * Needs exactly one matching row, and a missing id surfaces as NoResultException.
	 */
	public ConfigurationFamilies findById(Integer id) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("ConfigurationFamilies.findById");
			q.setParameter("id", id);
			return (com.quanora.aurora.entity.ConfigurationFamilies) q.getSingleResult();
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
	 * Merges when the id is set and returns the managed copy, or persists and returns the
	 * argument. Any error triggers a rollback attempt before handling.
	 */
	public ConfigurationFamilies save(ConfigurationFamilies configurationFamily) {
		EntityManager em = EntityManagerHelper.createEntityManager();
		try {
			if (configurationFamily.getId() != null) {
				em.getTransaction().begin();
				ConfigurationFamilies config = em.merge(configurationFamily);
				em.getTransaction().commit();
				return config;
			} else {
				em.getTransaction().begin();
				em.persist(configurationFamily);
				em.getTransaction().commit();
				return configurationFamily;
			}
		} catch (Exception e) {
			try {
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
