/*
 * Loads a UserAddresses row by id through a named query and saves one by merge or persist, each
 * call with its own EntityManager closed in finally. A missing row surfaces as NoResultException,
 * while other failures go to handleRuntimeException, with null returned if it returns.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.UserAddresses;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class UserAddressesFacade extends FacadeBase {

    /**
     * No match is thrown to the caller as NoResultException rather than returned as null.
     */
    public UserAddresses findById(Integer id){
        EntityManager em = null;
        try{
            em = EntityManagerHelper.createEntityManager();
            Query q = em.createNamedQuery("UserAddresses.findById");
            q.setParameter("id", id);
            return (UserAddresses) q.getSingleResult();
        } catch (NoResultException nre) {
            throw nre;
        } catch (Exception e) {
            this.handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e) {
                //ignore
            }
        }
        return null;
    }

    /**
     * Returns the merged managed copy when the id is set, otherwise the persisted argument; each
     * path commits its own transaction and rolls back on failure.
     */
    public UserAddresses save(UserAddresses userAddress) {
        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
            if (userAddress.getId() != null) {
                em.getTransaction().begin();
                userAddress = em.merge(userAddress);
                em.getTransaction().commit();
            } else {
                em.getTransaction().begin();
                em.persist(userAddress);
                em.getTransaction().commit();
            }
        } catch (Exception e) {
            try {
                em.getTransaction().rollback();
            } catch (Exception e2) {
                //ignore
            }
            this.handleRuntimeException(e.getMessage(), e);
            return null;
        } finally {
            try {
                em.close();
            } catch (Exception e) {
                //ignore
            }
        }
        return userAddress;
    }
}
