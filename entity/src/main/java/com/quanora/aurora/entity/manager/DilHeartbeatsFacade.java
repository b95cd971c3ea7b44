/*
 * Reads and writes DilHeartbeats rows through JPA. Each method opens its own EntityManager and
 * closes it in a finally block, so no persistence context or entity state is shared between calls.
 * Lookups by id or dilId return null when nothing matches, and a time-window query lists
 * heartbeats older than a cutoff. removeById and save each run their change in a transaction and
 * roll it back on failure. save turns an optimistic lock conflict into an
 * OnsetOptimisticLockException that carries the row as it is currently stored.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.DilHeartbeats;
import com.quanora.aurora.entity.exceptions.OnsetOptimisticLockException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.OptimisticLockException;
import javax.persistence.Query;

public class DilHeartbeatsFacade extends FacadeBase {

	public DilHeartbeats findById(Integer id) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("DilHeartbeats.findById");
			q.setParameter("id", id);
			return (DilHeartbeats) q.getSingleResult();
		} catch (NoResultException nre) {
			return null;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			return null;
		} finally {
			// The close is guarded because em stays null when createEntityManager fails, and a
			// failing close must not replace the value already being returned.
			try { em.close();  } catch (Exception ignore) {}
		}
	}
	
	public DilHeartbeats findByDilId(Integer dilId) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("DilHeartbeats.findByDilId");
			q.setParameter("dilId", dilId);
			return (DilHeartbeats) q.getSingleResult();
		} catch (NoResultException nre) {
			return null;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			return null;
		} finally {
			try { em.close();  } catch (Exception ignore) {}
		}
	}
	
	public List<DilHeartbeats> findWhereLastHeartbeatOlderThan(int seconds) {
		EntityManager em = null;
		try {
			Calendar cal = Calendar.getInstance();
			// The cutoff is now minus seconds: at 12:00:00 with seconds = 90 it is 11:58:30, and
			// only rows whose heartbeatTime is strictly before it match.
			cal.add(Calendar.SECOND, seconds * -1);
			em = EntityManagerHelper.createEntityManager();
			List<DilHeartbeats> list = new ArrayList<DilHeartbeats>();
			String sql  = "select d from DilHeartbeats d where d.heartbeatTime < :time";
			Query q = em.createQuery(sql);
			q.setParameter("time", cal.getTime());
			List<DilHeartbeats> result = q.getResultList();
			// The result is copied into a new list, so callers get an empty list rather than null
			// when no rows match.
			if (result != null && !result.isEmpty()) list.addAll(result);
			return list;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			return null;
		} finally {
			try { em.close();  } catch (Exception ignore) {}			
		}
	}
	
	public void removeById(int id) {
		EntityManager em = EntityManagerHelper.createEntityManager();
		try {
			DilHeartbeats dilHeartbeat = findById(id);
			if (dilHeartbeat == null)
				return;
			em.getTransaction().begin();
			// findById loaded the row through its own EntityManager, already closed, so the
			// instance is detached; merge attaches it to em because remove accepts only managed
			// entities.
			dilHeartbeat = em.merge(dilHeartbeat);
			em.remove(dilHeartbeat);
			em.getTransaction().commit();
		} catch (Exception e) {
			try { em.getTransaction().rollback(); } catch (Exception ignore) {}
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try { em.close();  } catch (Exception ignore) {}
		}
	}	
	
	public DilHeartbeats save(DilHeartbeats dilHeartbeat) {		
		EntityManager em = EntityManagerHelper.createEntityManager();
		try {
			if (dilHeartbeat.getId() != null) {
				em.getTransaction().begin();
				// merge returns a managed copy, which replaces the argument so the value returned
				// reflects the stored state.
				dilHeartbeat = em.merge(dilHeartbeat);
				em.getTransaction().commit();
			} else {
				em.getTransaction().begin();
				em.persist(dilHeartbeat);
				em.getTransaction().commit();
			}
		} catch (OptimisticLockException ole) {
			try { em.getTransaction().rollback(); } catch (Exception ignore) {}
			DilHeartbeats refreshedDilHeartbeat = findById(dilHeartbeat.getId().intValue());
			// The refreshed row is read after the rollback, so the exception hands the caller the
			// version that won the conflict.
			throw new OnsetOptimisticLockException(ole.getMessage(), "DilHeartbeats", refreshedDilHeartbeat);
		} catch (Exception e) {
			try { em.getTransaction().rollback(); } catch (Exception ignore) {}
			handleRuntimeException(e.getMessage(), e);
			return null;
		} finally {
			try { em.close();  } catch (Exception ignore) {}
		}
		return dilHeartbeat;
	}
}
