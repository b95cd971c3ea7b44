/*
 * Serves subscriber records: a list of active subscribers, lookups by id or by token through named
 * queries, and a save that inserts or updates. Every method opens a new EntityManager and closes
 * it in finally, ignoring errors from close. NoResultException is rethrown to the caller. Any
 * other exception goes to handleRuntimeException, and null is returned afterwards.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.Subscribers;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class SubscribersFacade extends SOSFacadeBase {

    @SuppressWarnings("unchecked")
    public List<Subscribers> findAll(){
        
        EntityManager em = null;
        
        try{
            em = SOSEntityManagerHelper.createEntityManager();
            // evictAll clears the second-level cache of the whole factory, not just this
            // EntityManager. Every other user of that factory loses its cached entities too, and
            // this read gets entities built from the database.
            em.getEntityManagerFactory().getCache().evictAll();
            
            List<Subscribers> list = new ArrayList<>();
            // isActive = 1 leaves out inactive subscribers. Subscribers with the same description
            // are then ordered by subDescription.
            String sql = "SELECT s FROM Subscribers s WHERE s.isActive = 1 ORDER BY s.description, s.subDescription";
            Query q = em.createQuery(sql);
            List<Subscribers> results = q.getResultList();

            if (results != null) {
                list.addAll(results);
            }
            return list;
        }
        catch(Exception e){
            handleRuntimeException(e.getMessage(), e);
            return null;
        }
        finally{
            try { em.close(); } catch(Exception ig) { }
        }
    }

    /**
     * Depends on the named query Subscribers.findById taking a parameter called id. When no row
     * matches, NoResultException reaches the caller instead of a null result.
     */
    public Subscribers findById(Integer subscriberId){
        
        EntityManager em = null;
        
        try{
            em = SOSEntityManagerHelper.createEntityManager();
            em.getEntityManagerFactory().getCache().evictAll();
            
            Query q = em.createNamedQuery("Subscribers.findById");
            q.setParameter("id", subscriberId);

            return (Subscribers) q.getSingleResult();
        }
        catch(NoResultException nre){
            throw nre;
        }
        catch(Exception e){
            handleRuntimeException(e.getMessage(), e);
            return null;
        }
        finally{
            try { em.close(); } catch(Exception ig) { }
        }
    }

    /**
     * A token that matches no subscriber throws NoResultException. If several subscribers share
     * the token, the generic catch runs and null is returned.
     */
    public Subscribers findByToken(String token){
        
        EntityManager em = null;
        
        try{
            em = SOSEntityManagerHelper.createEntityManager();
            em.getEntityManagerFactory().getCache().evictAll();
            
            Query q = em.createNamedQuery("Subscribers.findByToken");
            q.setParameter("token", token);

            return (Subscribers) q.getSingleResult();
        }
        catch(NoResultException nre){
            throw nre;
        }
        catch(Exception e){
            handleRuntimeException(e.getMessage(), e);
            return null;
        }
        finally{
            try { em.close(); } catch(Exception ig) { }
        }
    }

    /**
     * For an existing subscriber (id set), the merged managed copy is returned, so callers should
     * keep using the return value and not the object they passed in.
     */
    public Subscribers save(Subscribers subscriber) {
        EntityManager em = SOSEntityManagerHelper.createEntityManager();

        try {
            if (subscriber.getId() != null) {
                em.getTransaction().begin();
                subscriber = em.merge(subscriber);
                em.getTransaction().commit();
            }
            else {
                em.getTransaction().begin();
                em.persist(subscriber);
                em.getTransaction().commit();
            }
            return subscriber;
        } catch(Exception e) {
            try {
                em.getTransaction().rollback();
            } catch(Exception rb) {
            }
            handleRuntimeException(e.getMessage(), e);
            return null;
        } finally {
            try {
                em.close();
            } catch(Exception ig) {
            }
        }
    }
}
