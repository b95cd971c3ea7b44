/*
 * Reads and writes the UserMaps rows owned by a user, opening and closing one EntityManager per
 * call. The four user-scoped lookups are JPQL strings that match on the owning user's id and on
 * isActive = 1. The two list lookups first evict the whole shared cache, so they read from the
 * database. Single-row lookups rethrow NoResultException, and other failures go to
 * handleRuntimeException and return null. save chooses merge or persist by id, delete merges
 * before removing, and every method except findById logs its entry and elapsed time.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.UserMaps;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class UserMapsFacade extends FacadeBase {

    private Logger log = Logger.getLogger(UserMapsFacade.class);

    public UserMapsFacade() {
    }

    public UserMaps findById(Integer id) {

        EntityManager em = null;
        try {
            em = EntityManagerHelper.createEntityManager();
            Query q = em.createNamedQuery("UserMaps.findById");
            q.setParameter("id", id);
            return (UserMaps) q.getSingleResult();
        } catch (NoResultException nre) {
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

    public List<UserMaps> findAllByUser(Integer userId) {
        log.info("Facade Method: UserMapsFacade.findAllByUser");
        EntityManager em = null;
        try {
            Calendar startCal = Calendar.getInstance();
            em = EntityManagerHelper.createEntityManager();
            // clear the shared cache so the query returns fresh data
            em.getEntityManagerFactory().getCache().evictAll();
            // Results are copied into this new list, so the caller gets its own ArrayList instead
            // of the list returned by the query.
            List<UserMaps> list = new ArrayList<UserMaps>();

            // um.userId is a relation, so um.userId.id compares the owning user's key. Only active
            // maps are returned, and with no order by, they come in whatever order the database
            // yields.
            String sql = "select um from UserMaps um where um.userId.id = :userId and um.isActive = 1";
            Query q = em.createQuery(sql);
            q.setParameter("userId", userId);
            // When the user has no active maps, getResultList gives an empty list rather than
            // NoResultException, so this method then returns an empty list.
            List<UserMaps> results = q.getResultList();
            Calendar endCal = Calendar.getInstance();
            log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
            if (results != null) {
                list.addAll(results);
            }

            return list;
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

    public List<UserMaps> findByUserOrderZIndex(Integer userId) {
        log.info("Facade Method: UserMapsFacade.findByUserOrderZIndex");
        EntityManager em = null;
        try {
            Calendar startCal = Calendar.getInstance();
            em = EntityManagerHelper.createEntityManager();
            // clear the shared cache so the query returns fresh data
            em.getEntityManagerFactory().getCache().evictAll();
            List<UserMaps> list = new ArrayList<UserMaps>();
            // Same filter as findAllByUser, plus an ascending sort on zIndex, so maps with zIndex
            // 3, 1 and 2 come back as 1, 2, 3. Maps with equal zIndex have no defined order.
            String sql = "select um from UserMaps um where um.userId.id = :userId and um.isActive = 1 order by um.zIndex asc";
            Query q = em.createQuery(sql);
            q.setParameter("userId", userId);
            List<UserMaps> results = q.getResultList();
            Calendar endCal = Calendar.getInstance();
            log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
            if (results != null) {
                list.addAll(results);
            }

            return list;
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


    public UserMaps findByUserFilename(Integer userId, String filename) {
        log.info("Facade Method: UserMapsFacade.findByUserFilename");
        EntityManager em = null;
        try {
            Calendar startCal = Calendar.getInstance();
            em = EntityManagerHelper.createEntityManager();
            // Unlike the list lookups, this query does not evict the shared cache first.
            String sql = "SELECT u FROM UserMaps u WHERE u.userId.id = :userId AND u.filename = :filename AND u.isActive = 1";
            Query q = em.createQuery(sql);
            q.setParameter("userId", userId);
            q.setParameter("filename", filename);
            // With more than one active map of this filename, getSingleResult throws
            // NonUniqueResultException, which the general catch turns into a null result, while
            // zero matches is rethrown as NoResultException.
            UserMaps userMap = (UserMaps) q.getSingleResult();
            Calendar endCal = Calendar.getInstance();
            log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
            return userMap;
        } catch (NoResultException nre) {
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

    public UserMaps findByUserDescription(Integer userId, String description) {
        log.info("Facade Method: UserMapsFacade.findByUserDescription");
        EntityManager em = null;
        try {
            Calendar startCal = Calendar.getInstance();
            em = EntityManagerHelper.createEntityManager();
            String sql = "SELECT u FROM UserMaps u WHERE u.userId.id = :userId AND u.description = :description AND u.isActive = 1";
            Query q = em.createQuery(sql);
            q.setParameter("userId", userId);
            q.setParameter("description", description);
            // The same single-result rules apply: a duplicate active description leads to null,
            // and no match leads to NoResultException.
            UserMaps userMap = (UserMaps) q.getSingleResult();
            Calendar endCal = Calendar.getInstance();
            log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
            return userMap;
        } catch (NoResultException nre) {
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


    public UserMaps save(UserMaps userMap) {
        log.info("Facade Method: UserMapsFacade.save");
        Calendar startCal = Calendar.getInstance();
        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
            // With an id the row is merged and the managed copy is returned; without one the
            // argument is persisted and returned itself.
            if (userMap.getId() != null) {
                em.getTransaction().begin();
                userMap = em.merge(userMap);
                em.getTransaction().commit();
            } else {
                em.getTransaction().begin();
                em.persist(userMap);
                em.getTransaction().commit();
            }
            Calendar endCal = Calendar.getInstance();
            // The logged time spans from before the manager was created until after the commit.
            log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
            return userMap;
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

    public void delete(UserMaps userMap) {

        log.info("Facade Method: UserMapsFacade.delete");
        EntityManager em = null;
        try {
            Calendar startCal = Calendar.getInstance();
            em = EntityManagerHelper.createEntityManager();
            em.getTransaction().begin();
            // remove accepts only managed instances. A map loaded by another call of this class is
            // detached, because that call closed its manager, so it is merged into this manager
            // first. Merge and remove then share one transaction, and the row is deleted on
            // commit.
            userMap = em.merge(userMap);
            em.remove(userMap);
            em.getTransaction().commit();
            Calendar endCal = Calendar.getInstance();
            log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
        } catch (Exception e) {
            log.error("Error deleting DataQuery: " + e.getMessage(), e);
            this.handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e2) {
            }
        }
    }
}
