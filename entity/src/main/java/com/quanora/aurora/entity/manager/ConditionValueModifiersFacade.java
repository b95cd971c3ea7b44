/*
 * Reads and saves ConditionValueModifiers rows, using one new EntityManager per call that is
 * closed in a finally block. One method lists active modifiers in ascending text order. Three
 * lookups each fetch the single row whose modifier text is exactly "above", "below" or "outside
 * range", and a fourth fetches the row flagged as default. Single-row lookups rethrow
 * NoResultException when nothing matches and send other failures to handleRuntimeException,
 * returning null if that call returns. save merges rows that have an id and persists those that
 * don't.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.ConditionValueModifiers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class ConditionValueModifiersFacade extends FacadeBase {
	/**
	 * Per-instance log4j logger for the entry and timing messages.
	 */
	private Logger log = Logger.getLogger(ConditionValueModifiersFacade.class);
	
	public ConditionValueModifiersFacade() {
	}

	public List<ConditionValueModifiers> findAllOrderDescription() {
		log.info("Facade Method: ConditionValueModifiersFacade.findAllOrderDescription");
		EntityManager em = null;
		try {
			Calendar startCal = Calendar.getInstance();
			em = EntityManagerHelper.createEntityManager();
			List<ConditionValueModifiers> list = new ArrayList<ConditionValueModifiers>();
			// Keeps only rows with isActive = 1 and sorts them by the modifier text itself, so the
			// order is by text, not by id.
			String sql = "SELECT c FROM ConditionValueModifiers c " +
					     "WHERE c.isActive = 1 " +
		                 "ORDER BY c.conditionValueModifier ASC";
			Query q = em.createQuery(sql);
			List<ConditionValueModifiers> results = (List<ConditionValueModifiers>) q
			.getResultList();
			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: "+(endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
		// Copies the rows into a new list, so an empty match gives an empty list rather than null.
		if (results != null) {
			list.addAll(results);
			}
			return list;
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
	 * Needs exactly one row with the text "above". If none exists, NoResultException reaches the
	 * caller. Duplicates raise a different exception, which goes to the generic catch.
	 */
	public ConditionValueModifiers findAboveConditionModifier() {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			String sql = "SELECT c FROM ConditionValueModifiers c " +
			"WHERE c.conditionValueModifier = :modifier";
			Query q = em.createQuery(sql);
			q.setParameter("modifier", "above");
			return (ConditionValueModifiers) q.getSingleResult();
		} catch (NoResultException nre) {
			throw (nre);
		} catch (Exception e) {
			this.handleRuntimeException(e.getMessage(), e);

		} finally {
			try {
				// Close failures are swallowed so they cannot hide the lookup's result or its
				// exception.
				em.close();
			} catch (Exception e) {
				// Do Nothing
			}
		}
		return null;

	}		
	
	/**
	 * Same contract as the "above" lookup, keyed on the text "below".
	 */
	public ConditionValueModifiers findBelowConditionModifier() {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			String sql = "SELECT c FROM ConditionValueModifiers c " +
			"WHERE c.conditionValueModifier = :modifier";
			Query q = em.createQuery(sql);
			q.setParameter("modifier", "below");
			return (ConditionValueModifiers) q.getSingleResult();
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
	 * Same contract, keyed on the text "outside range", spaces included.
	 */
	public ConditionValueModifiers findRangeConditionModifier() {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			String sql = "SELECT c FROM ConditionValueModifiers c " +
			"WHERE c.conditionValueModifier = :modifier";
			Query q = em.createQuery(sql);
			q.setParameter("modifier", "outside range");
			return (ConditionValueModifiers) q.getSingleResult();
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
	 * The default is the row whose isDefault equals 1, found through a named query, and exactly
	 * one such row must exist.
	 */
	public ConditionValueModifiers findDefaultConditionModifier() {
		log.info("Facade Method: ConditionValueModifiersFacade.findDefaultConditionModifier");
		EntityManager em = null;
		try {
			Calendar startCal = Calendar.getInstance();
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("ConditionValueModifiers.findByIsDefault");
			q.setParameter("isDefault", 1);
			ConditionValueModifiers conditionValueModifier = (com.quanora.aurora.entity.ConditionValueModifiers) q.getSingleResult();
			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: "+(endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
			return conditionValueModifier;
			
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
	 * Rows with an id are merged and the managed copy is returned. New rows are persisted and the
	 * argument itself is returned.
	 */
	public ConditionValueModifiers save(ConditionValueModifiers conditionValueModifier) {
		EntityManager em = EntityManagerHelper.createEntityManager();
		try {
			if (conditionValueModifier.getId() != null) {
				em.getTransaction().begin();
				ConditionValueModifiers mergedModifier = em.merge(conditionValueModifier);
				em.getTransaction().commit();
				return mergedModifier;
			} else {
				em.getTransaction().begin();
				em.persist(conditionValueModifier);
				em.getTransaction().commit();
				return conditionValueModifier;
			}
		} catch (Exception e) {
			try {
				// Rollback failures are ignored so the original exception is the one passed on.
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
