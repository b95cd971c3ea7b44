/*
 * Looks up EventTypes rows by id, eventType, eventCode or eventSubCode and saves them, each call
 * on its own EntityManager closed in finally. Every lookup expects exactly one row. When none
 * match, NoResultException is rethrown to the caller. When more than one match, getSingleResult
 * raises NonUniqueResultException, which falls into the general catch and goes to
 * handleRuntimeException.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.EventTypes;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class EventTypesFacade extends FacadeBase {

	public EventTypes findById(Integer id) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("EventTypes.findById");
			q.setParameter("id", id);
			return (EventTypes) q.getSingleResult();
		} catch (NoResultException nre) {
			throw nre;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			return null;
		} finally {
			try { em.close();  } catch (Exception ignore) {}
		}
	}	
	
	public EventTypes findByEventType(String type) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			// Inline JPQL is used here instead of a named query; the type is bound as a parameter,
			// not concatenated into the string.
			String sql = "SELECT a FROM EventTypes a WHERE a.eventType = :type";
			Query q = em.createQuery(sql);
			q.setParameter("type", type);
			return (EventTypes) q.getSingleResult();
		} catch (NoResultException nre) {
			throw nre;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			return null;
		} finally {
			try { em.close();  } catch (Exception ignore) {}
		}
	}	
	
	public EventTypes findByEventCode(int code) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			// If several rows share the code, getSingleResult fails rather than picking one, so
			// this lookup returns only when codes are unique.
			String sql = "SELECT a FROM EventTypes a WHERE a.eventCode = :code";
			Query q = em.createQuery(sql);
			q.setParameter("code", code);
			return (EventTypes) q.getSingleResult();
		} catch (NoResultException nre) {
			throw nre;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			return null;
		} finally {
			try { em.close();  } catch (Exception ignore) {}
		}
	}		
	
	public EventTypes findByEventSubCode(int subCode) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			// Matches on eventSubCode alone, without eventCode, so a result comes back only when
			// the sub-code is unique across all event types.
			String sql = "SELECT a FROM EventTypes a WHERE a.eventSubCode = :subCode";
			Query q = em.createQuery(sql);
			q.setParameter("subCode", subCode);
			return (EventTypes) q.getSingleResult();
		} catch (NoResultException nre) {
			throw nre;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			return null;
		} finally {
			try { em.close();  } catch (Exception ignore) {}
		}
	}	
	
	public EventTypes save(EventTypes eventType) {		
		EntityManager em = EntityManagerHelper.createEntityManager();
		try {
			// A non-null id selects merge and returns the managed copy; a null id selects persist,
			// which inserts the argument itself.
			if (eventType.getId() != null) {
				em.getTransaction().begin();
				eventType = em.merge(eventType);
				em.getTransaction().commit();
			} else {
				em.getTransaction().begin();
				em.persist(eventType);
				em.getTransaction().commit();
			}
		} catch (Exception e) {
			try { em.getTransaction().rollback(); } catch (Exception ignore) {}
			handleRuntimeException(e.getMessage(), e);
			return null;
		} finally {
			try { em.close();  } catch (Exception ignore) {}
		}
		return eventType;
	}	
	
}
