/*
 * Reads WidgetQueryTypes rows by id and stores them, with one EntityManager per call that is
 * always closed in finally. NoResultException passes through to the caller, while other exceptions
 * go to handleRuntimeException and the method returns null.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.WidgetQueryTypes;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class WidgetQueryTypesFacade extends FacadeBase {
    public WidgetQueryTypesFacade() {
    }

    public WidgetQueryTypes findById(Integer id) {
        EntityManager em = null;
        try {
            em = EntityManagerHelper.createEntityManager();
            Query q = em.createNamedQuery("WidgetQueryTypes.findById");
            q.setParameter("id", id);
            return (WidgetQueryTypes) q.getSingleResult();
        } catch (NoResultException nre) {
            // Only the no-match case escapes as an exception; every other error is turned into a
            // null result below.
            throw (nre);
        } catch (Exception e) {
            this.handleRuntimeException(e.getMessage(), e);
            return null;
        } finally {
            try {
                em.close();
            } catch (Exception ignore) {
            }
        }
    }

    public WidgetQueryTypes save(WidgetQueryTypes widgetQueryType) {
        // Created before the try, so a failure here skips the rollback and reaches the caller
        // directly.
        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
            if (widgetQueryType.getId() != null) {
                em.getTransaction().begin();
                widgetQueryType = em.merge(widgetQueryType);
                em.getTransaction().commit();
            } else {
                em.getTransaction().begin();
                em.persist(widgetQueryType);
                em.getTransaction().commit();
            }

            return widgetQueryType;
        } catch (Exception e) {
            try {
                // Failures of rollback itself are ignored so that handleRuntimeException still
                // receives the original exception.
                em.getTransaction().rollback();
            } catch (Exception ex) {
            }
            this.handleRuntimeException(e.getMessage(), e);

            return null;
        } finally {
            try {
                em.close();
            } catch (Exception e2) {
            }
        }
    }
}
