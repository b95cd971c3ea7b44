/*
 * Reads and writes the rows that link a subscriber to a webservice. Each method opens its own
 * EntityManager from SOSEntityManagerHelper and closes it in finally, so no entity stays managed
 * once the call returns. The lookup first clears the shared cache, and save runs inside a
 * transaction of its own.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.SubscriberWebservices;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class SubscriberWebservicesFacade extends SOSFacadeBase {

    /**
     * Matches on the ids of both related entities and expects exactly one row. NoResultException
     * is rethrown so callers can tell a missing link from a failure. A second matching row raises
     * NonUniqueResultException, which the generic catch handles, so null is returned.
     */
    public SubscriberWebservices findBySubscriberWebservice(Integer subscriberId, Integer webserviceId) {
        
        EntityManager em = null;
        
        try {
            em = SOSEntityManagerHelper.createEntityManager();
            em.getEntityManagerFactory().getCache().evictAll();
            
            String sql = "SELECT s FROM SubscriberWebservices s WHERE s.subscriberId.id = :subscriberId AND s.webserviceId.id = :webserviceId";
            Query q = em.createQuery(sql);
            q.setParameter("subscriberId", subscriberId);
            q.setParameter("webserviceId", webserviceId);

            return (SubscriberWebservices) q.getSingleResult();

        } catch (NoResultException nre) {
            throw nre;
        }
        catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
            return null;
        } finally {
            try {
                em.close();
            } catch (Exception ig) {
            }
        }
    }    

    /**
     * Uses merge when the id is set and persist when it is null. Merge returns a separate managed
     * copy, which becomes the return value. With persist, the argument itself is returned.
     */
    public SubscriberWebservices save(SubscriberWebservices subscriberWebservice) {
        EntityManager em = SOSEntityManagerHelper.createEntityManager();

        try {
            if (subscriberWebservice.getId() != null) {
                em.getTransaction().begin();
                subscriberWebservice = em.merge(subscriberWebservice);
                em.getTransaction().commit();
            }
            else {
                em.getTransaction().begin();
                em.persist(subscriberWebservice);
                em.getTransaction().commit();
            }
            return subscriberWebservice;
        } catch(Exception e) {
            try {
                // Rollback is tried on any failure and its own exception is ignored, because the
                // transaction may never have begun.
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
