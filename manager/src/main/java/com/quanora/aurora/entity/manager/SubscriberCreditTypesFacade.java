package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.SubscriberCreditTypes;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

/**
 * The facade for managing SubscriberCreditTypes.
 */
public class SubscriberCreditTypesFacade extends SOSFacadeBase {

	/**
	 * Finds the active subscriber credit types.
	 * 
	 * @return The subscriber credit types.
	 */
	public List<SubscriberCreditTypes> findAll() {
		EntityManager em = null;

		try {
			em = SOSEntityManagerHelper.createEntityManager();
			// Clears the shared cache so changes to isActive or description made elsewhere show
			// up.
			em.getEntityManagerFactory().getCache().evictAll();
			List<SubscriberCreditTypes> list = new ArrayList<SubscriberCreditTypes>();
			// Only rows with isActive = 1 are returned, sorted by description.
			String sql = "SELECT s FROM SubscriberCreditTypes s WHERE s.isActive = 1 ORDER BY s.description";
			Query q = em.createQuery(sql);
			List<SubscriberCreditTypes> results = (List<SubscriberCreditTypes>) q.getResultList();
			// On success the caller gets a fresh ArrayList, which is empty rather than null when
			// nothing matches.
			if (results != null) {
				list.addAll(results);
			}
			return list;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * Queries for the subscriber credit type with the specified ID.
	 * 
	 * @param subscriberCreditTypeId
	 *            The subscriber credit type ID.
	 * @return The subscriber credit type; a NoResultException is thrown if none
	 *         is found.
	 */
	public SubscriberCreditTypes findById(Integer subscriberCreditTypeId) {
		EntityManager em = null;

		try {
			em = SOSEntityManagerHelper.createEntityManager();
			em.getEntityManagerFactory().getCache().evictAll();
			Query q = em.createNamedQuery("SubscriberCreditTypes.findById");
			q.setParameter("id", subscriberCreditTypeId);
			// A missing id propagates as NoResultException.
			return (SubscriberCreditTypes) q.getSingleResult();
		} catch (NoResultException nre) {
			throw nre;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception e) {
			}
		}
		return null;
	}

}
