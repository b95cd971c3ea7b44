/*
 * Looks up UserDevice rows by id, by a user and device pair, or by a list of ids, and saves them
 * by merge or persist. The single-row lookups and save each open an EntityManager from
 * EntityManagerHelper and close it in finally. The list lookup instead runs on an EntityManager
 * the caller passes in and leaves it open, so the caller controls its lifetime and any transaction
 * around it. NoResultException from single-row lookups reaches the caller; other exceptions go to
 * handleRuntimeException.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.Devices;
import com.quanora.aurora.entity.UserDevice;
import com.quanora.aurora.entity.Users;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class UserDevicesFacade extends FacadeBase {
    private Logger log = Logger.getLogger(UserDevicesFacade.class);

    /**
     * A missing id throws NoResultException to the caller; other failures return null if
     * handleRuntimeException returns.
     */
    public UserDevice findById(Integer id){
        EntityManager em = null;
        try{
            em = EntityManagerHelper.createEntityManager();
            Query q = em.createNamedQuery("UserDevice.findById");
            q.setParameter("id", id);
            return (UserDevice) q.getSingleResult();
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
     * Binds the Users and Devices entities themselves, so the query matches them as entities; it
     * expects exactly one link and throws NoResultException when none exists.
     */
    public UserDevice findByUserAndDevice(Users user, Devices device){
        EntityManager em = null;
        try{
            em = EntityManagerHelper.createEntityManager();
            Query q = em.createNamedQuery("UserDevice.findByUserAndDevice");
            q.setParameter("user", user);
            q.setParameter("device", device);
            return (UserDevice) q.getSingleResult();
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
     * The caller supplies em and this method never closes it, so the returned entities stay
     * managed by it while it remains open.
     */
    public List<UserDevice> findById(List<Integer> userDeviceIds, EntityManager em) {
        log.info("Facade Method: UserDevicesFacade.findById");
        try{
            Calendar startCal = Calendar.getInstance();

            List<UserDevice> list = new ArrayList<UserDevice>();
            // Ids are joined into the query text, e.g. [3, 7, 9] gives "in (3,7,9)". An empty list
            // returns an empty result without a query, and a null list fails inside the try.
            if (userDeviceIds.isEmpty()) {
                return list;
            }
            String inClause = StringUtils.join(userDeviceIds.toArray(), ",");
            String sql = "select u from UserDevice u where u.id in (" + inClause + ") ";
            // No parameters are bound; the ids are part of the JPQL text, so each distinct id list
            // produces a different query string.
            Query q = em.createQuery(sql);
            List<UserDevice> udbs = (List<UserDevice>) q.getResultList();

            Calendar endCal = Calendar.getInstance();
            log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");

            if (udbs != null) {
                list.addAll(udbs);
            }
            return list;
        } catch (Exception e) {
            // There is no NoResultException branch because getResultList returns an empty list
            // instead of throwing it; any failure goes here, and null follows if this returns.
            this.handleRuntimeException(e.getMessage(), e);
        }
        return null;
    }

    /**
     * Merges when the id is set, returning the managed copy, or persists and returns the passed
     * object, in a transaction of its own that is rolled back on failure.
     */
    public UserDevice save(UserDevice userDevice) {
        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
            if (userDevice.getId() != null) {
                em.getTransaction().begin();
                userDevice = em.merge(userDevice);
                em.getTransaction().commit();
            } else {
                em.getTransaction().begin();
                em.persist(userDevice);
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
        return userDevice;
    }
}
