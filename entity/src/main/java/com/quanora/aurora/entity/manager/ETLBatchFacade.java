/*
 * Finds, saves and deletes ETLBatch rows through JPA. Each call uses its own EntityManager, closed
 * in finally, and each write is wrapped in a transaction that is rolled back on failure. findById
 * rethrows NoResultException when no row has the id.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.ETLBatch;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class ETLBatchFacade extends FacadeBase {

	public ETLBatch findById(Integer id) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("ETLBatch.findById");
			q.setParameter("id", id);
			return (ETLBatch) q.getSingleResult();
		} catch (NoResultException nre) {
			throw nre;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			return null;
		} finally {
			try { em.close();  } catch (Exception ignore) {}
		}
	}	
		
	public ETLBatch save(ETLBatch batch) {		
		EntityManager em = EntityManagerHelper.createEntityManager();
		try {
			// A set id selects merge and returns the managed copy it produces; a null id selects
			// persist of the argument.
			if (batch.getId() != null) {
				em.getTransaction().begin();
				batch = em.merge(batch);
				em.getTransaction().commit();
			} else {
				em.getTransaction().begin();
				em.persist(batch);
				em.getTransaction().commit();
			}
		} catch (Exception e) {
			try { em.getTransaction().rollback(); } catch (Exception ignore) {}
			handleRuntimeException(e.getMessage(), e);
			return null;
		} finally {
			try { em.close();  } catch (Exception ignore) {}
		}
		return batch;
	}	
	
	public void removeById(int id) {
		EntityManager em = EntityManagerHelper.createEntityManager();
		try {
			em.getTransaction().begin();
			// The bulk delete runs inside the transaction begun above, as JPA requires for
			// executeUpdate. An id with no row deletes nothing, and the affected count is ignored.
			String query = "delete from ETLBatch b where b.id = :id";
			Query q = em.createQuery(query);
			q.setParameter("id", id);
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
