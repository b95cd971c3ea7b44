/*
 * Loads and stores Sessions entities through JPA, and each call opens its own EntityManager from
 * EntityManagerHelper and closes it before returning. findById runs the named query
 * Sessions.findById. save chooses merge or persist by whether the entity already has an id, and
 * runs either one inside its own transaction.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.Sessions;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

/**
 * Manages Sessions.
 * 
 */
public class SessionsFacade extends FacadeBase {
    
    /**
     * Find a Sessions record by it's id.
     * 
     * @param id
     * @return
     */
    public Sessions findById(Integer id) {
        // Declared null outside the try so the finally block can reach it; if creating the
        // EntityManager fails, the close attempt throws and that exception is swallowed.
        EntityManager em = null;
        try {
            em = EntityManagerHelper.createEntityManager();
            Query q = em.createNamedQuery("Sessions.findById");
            q.setParameter("id", id);
            return (Sessions) q.getSingleResult();
        } catch (NoResultException nre) {
            // A missing row is rethrown unchanged rather than passed to handleRuntimeException, so
            // callers can tell absence apart from a database failure.
            throw nre;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
            return null;
        } finally {
            try {
                em.close();
            } catch (Exception e) {
            }
        }
    }
    
    /**
     * Save the session.
     * 
     * @param session
     * @return
     */
    public Sessions save(Sessions session) {
        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
            if (session.getId() != null) {
                em.getTransaction().begin();
                // merge returns a separate managed copy, and reassigning it means the caller gets
                // back the instance that reflects the merged state.
                session = em.merge(session);
                em.getTransaction().commit();
            } else {
                em.getTransaction().begin();
                em.persist(session);
                em.getTransaction().commit();
            }
            
            return session;
        } catch (Exception e) {
            try {
                em.getTransaction().rollback();
            } catch (Exception ex) {
            }
            handleRuntimeException(e.getMessage(), e);
            return null;
        } finally {
            try {
                em.close();
            } catch (Exception e) {
            }
        }
    }
    
}
