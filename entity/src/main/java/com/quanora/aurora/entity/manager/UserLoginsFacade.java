/*
 * Reads UserLogins rows by id and writes them back, opening and closing one EntityManager per
 * call. A missing row surfaces as NoResultException, while any other failure is passed to
 * handleRuntimeException and the method returns null.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.UserLogins;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class UserLoginsFacade extends FacadeBase {
    public UserLoginsFacade() {
    }

    public UserLogins findById(Integer id) {
        EntityManager em = null;
        try {
            em = EntityManagerHelper.createEntityManager();
            Query q = em.createNamedQuery("UserLogins.findById");
            q.setParameter("id", id);
            return (UserLogins) q.getSingleResult();
        } catch (NoResultException nre) {
            // Kept apart from the general catch so a missing id reaches the caller as an exception
            // rather than as null.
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

    public UserLogins save(UserLogins userLogin) {
        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
            if (userLogin.getId() != null) {
                em.getTransaction().begin();
                // merge returns a managed copy holding the stored state, and the variable is
                // reassigned so the caller receives that copy rather than its own detached object.
                userLogin = em.merge(userLogin);
                em.getTransaction().commit();
            } else {
                em.getTransaction().begin();
                em.persist(userLogin);
                em.getTransaction().commit();
            }

            return userLogin;
        } catch (Exception e) {
            try {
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
