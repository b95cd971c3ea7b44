/*
 * Provides JPA access to DilSessions rows: lookup by id, listing by serial number, counting by
 * dilId, saving, and bulk deletes by dilId with or without threadId. Every method opens its own
 * EntityManager and closes it in finally. Each write runs in a transaction that is rolled back if
 * any step fails. findById rethrows NoResultException, so a missing row reaches the caller as that
 * exception rather than as null.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.DilSessions;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class DilSessionsFacade extends FacadeBase {

	public DilSessions findById(Integer id) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("DilSessions.findById");
			q.setParameter("id", id);
			return (DilSessions) q.getSingleResult();
		} catch (NoResultException nre) {
			throw nre;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			return null;
		} finally {
			try { em.close();  } catch (Exception ignore) {}
		}
	}
	
	public List<DilSessions> findBySerialNum(String serialNumber) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			List<DilSessions> list = new ArrayList<DilSessions>();
			Query q = em.createNamedQuery("DilSessions.findBySerialNum");
			q.setParameter("serialNum", serialNumber);
			List<DilSessions> result = q.getResultList();
			// Copying into a new list gives callers an empty list rather than null when no session
			// has that serial number.
			if (result != null && !result.isEmpty())
				list.addAll(result);
			return list;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			return null;
		} finally {
			try { em.close();  } catch (Exception ignore) {}
		}
	}
	
	public Integer getSessionCountByDilId(int dilId) {
		EntityManager em = EntityManagerHelper.createEntityManager();
		Integer result = null;
		try {
			String query = "select count(ds) from DilSessions ds where ds.dilId = :dilId ";
			Query q = em.createQuery(query);
			q.setParameter("dilId", dilId);
			// A JPQL count yields a Long, which is unboxed and narrowed to int, so 3L becomes 3
			// and a count above Integer.MAX_VALUE would not keep its value. result stays null if
			// the query fails and handleRuntimeException returns.
			result = (int) (long) (Long) q.getSingleResult();
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try { em.close();  } catch (Exception ignore) {}
		}
		return result;
	}
		
	public DilSessions save(DilSessions dilSession) {		
		EntityManager em = EntityManagerHelper.createEntityManager();
		try {
			// A non-null id selects merge, which updates the existing row and returns a managed
			// copy; a null id selects persist, which inserts the argument itself.
			if (dilSession.getId() != null) {
				em.getTransaction().begin();
				dilSession = em.merge(dilSession);
				em.getTransaction().commit();
			} else {
				em.getTransaction().begin();
				em.persist(dilSession);
				em.getTransaction().commit();
			}
		} catch (Exception e) {
			try { em.getTransaction().rollback(); } catch (Exception ignore) {}
			handleRuntimeException(e.getMessage(), e);
			return null;
		} finally {
			try { em.close();  } catch (Exception ignore) {}
		}
		return dilSession;
	}
	
	public void removeByDilIdThreadId(int dilId, String threadId) {
		EntityManager em = EntityManagerHelper.createEntityManager();
		try {
			// The transaction is begun before executeUpdate because JPA bulk updates and deletes
			// need an active transaction.
			em.getTransaction().begin();
			// The bulk delete goes straight to the database without loading sessions, and removes
			// every row for that dilId and threadId pair, or nothing if none match.
			String query = "delete from DilSessions ds where ds.dilId = :dilId and ds.threadId = :threadId";
			Query q = em.createQuery(query);
			q.setParameter("dilId", dilId);
			q.setParameter("threadId", threadId);
			q.executeUpdate();
			em.getTransaction().commit();
		} catch (Exception e) {
			try { em.getTransaction().rollback();  } catch (Exception ignore) {}
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try { em.close();  } catch (Exception ignore) {}
		}		
	}
	
	public void removeByDilId(int dilId) {
		EntityManager em = EntityManagerHelper.createEntityManager();
		try {
			em.getTransaction().begin();
			// Removes all sessions of the dilId, whatever their threadId.
			String query = "delete from DilSessions ds where ds.dilId = :dilId";
			Query q = em.createQuery(query);
			q.setParameter("dilId", dilId);
			q.executeUpdate();
			em.getTransaction().commit();
		} catch (Exception e) {
			try { em.getTransaction().rollback();  } catch (Exception ignore) {}
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try { em.close();  } catch (Exception ignore) {}
		}		
	}	
}
