/*
 * Reads and writes UnitOfMeasure rows through JPA. Each query method and save opens its own
 * EntityManager from EntityManagerHelper and closes it in a finally block, so no persistence
 * context is shared between calls and returned entities are detached once the method ends. Lookups
 * filter by measurement type, by the active, SI and default flags, or by unit name, using inline
 * JPQL or named queries. A single-row lookup with no match lets NoResultException reach the
 * caller; other exceptions go to handleRuntimeException from FacadeBase, and null is returned if
 * that call comes back. Several methods log query duration from Calendar readings taken before and
 * after.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.UnitOfMeasure;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class UnitOfMeasureFacade extends FacadeBase {
    private Logger log = Logger.getLogger(UnitOfMeasureFacade.class);

    /**
     * Returns the one unit matching the measurement type id and all three flags; the Integer flags
     * are bound as Short through shortValue, e.g. isSi=1 becomes (short)1. A null flag throws
     * NullPointerException inside the try and is routed to handleRuntimeException, as is the
     * NonUniqueResultException that getSingleResult throws when several rows match.
     */
    public UnitOfMeasure findByMeasurementType(Integer measurementTypeId, Integer isSi, Integer isDefault, Integer isActive){
        EntityManager em = null;
        try{
            em = EntityManagerHelper.createEntityManager();
            String sql = "SELECT u FROM UnitOfMeasure u " +
                            "WHERE u.measurementTypeId.id = :measurementTypeId " +
                            "AND u.isActive = :isActive " +
                            "AND u.isSi = :isSi " +
                            "AND u.isDefault = :isDefault";
            Query q = em.createQuery(sql);
            q.setParameter("measurementTypeId", measurementTypeId);
            q.setParameter("isActive", isActive.shortValue());
            q.setParameter("isSi", isSi.shortValue());
            q.setParameter("isDefault", isDefault.shortValue());
            return (UnitOfMeasure) q.getSingleResult();
        } catch (NoResultException nre) {
            // Rethrown ahead of the generic catch so callers can tell "no matching unit" apart
            // from other failures.
            throw nre;
        } catch (Exception e) {
            this.handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                // If createEntityManager threw, em is still null; that exception is swallowed here
                // along with any failure from close itself.
                em.close();
            } catch (Exception e) {
                //ignore
            }
        }
        // Reached only when handleRuntimeException returns instead of throwing.
        return null;
    }

    /**
     * Copies the result into a fresh ArrayList, so on success callers get a modifiable list that
     * is empty when no rows match.
     */
    public List<UnitOfMeasure> findAllByMeasurementType(Integer measurementTypeId, Integer isActive){
        EntityManager em = null;
        try{
            em = EntityManagerHelper.createEntityManager();
            List<UnitOfMeasure> list = new ArrayList<UnitOfMeasure>();
            String sql = "SELECT u FROM UnitOfMeasure u " +
                    "WHERE u.measurementTypeId.id = :measurementTypeId " +
                    "AND u.isActive = :isActive ";
            Query q = em.createQuery(sql);
            q.setParameter("measurementTypeId", measurementTypeId);
            q.setParameter("isActive", isActive.shortValue());
            List<UnitOfMeasure> l = (List<UnitOfMeasure>) q.getResultList();
            if (l != null) {
                list.addAll(l);
            }
            return list;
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
     * Finds the active default unit whose measurement type, reached through the measurementTypeId
     * association, is named "Time"; here the flags are bound as the Integer literal 1.
     */
    public UnitOfMeasure findDefaultUnitOfMeasureForTime() {
        log.info("Facade Method: UnitOfMeasureFacade.findDefaultUnitOfMeasureForTime");
        EntityManager em = null;
        try{
            Calendar startCal = Calendar.getInstance();

            em = EntityManagerHelper.createEntityManager();
            String sql = "SELECT u " +
                          "FROM UnitOfMeasure u " +
                          "  WHERE u.isDefault = :isDefault " +
                          "  AND u.isActive = :isActive " +
                          "  AND u.measurementTypeId.measurementType = :measurementType";
            Query q = em.createQuery(sql);
            q.setParameter("isDefault", 1);
            q.setParameter("isActive", 1);
            q.setParameter("measurementType", "Time");
            UnitOfMeasure unitOfMeasure = (UnitOfMeasure) q.getSingleResult();

            Calendar endCal = Calendar.getInstance();
            // Covers both creating the EntityManager and running the query, e.g. readings of 1000
            // and 1035 ms log 35 ms.
            log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");

            return unitOfMeasure;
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
     * Binds the name exactly as given, without trimming, and returns every match from the named
     * query in a new list.
     */
    public List<UnitOfMeasure> findByUnitOfMeasure(String unitOfMeasure) {
        log.info("Facade Method: UnitOfMeasureFacade.findByUnitOfMeasure");
        EntityManager em = null;
        try{
            Calendar startCal = Calendar.getInstance();

            em = EntityManagerHelper.createEntityManager();
            List<UnitOfMeasure> list = new ArrayList<UnitOfMeasure>();
            Query q = em.createNamedQuery("UnitOfMeasure.findByUnitOfMeasure");
            q.setParameter("unitOfMeasure", unitOfMeasure);
            List<UnitOfMeasure> l = (List<UnitOfMeasure>) q.getResultList();

            Calendar endCal = Calendar.getInstance();
            log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");

            if (l != null) {
                list.addAll(l);
            }
            return list;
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
     * Indexes active units by getId() so callers can resolve an id without another query; an empty
     * result gives an empty map.
     */
    public HashMap<Integer, UnitOfMeasure> findAllActive(){
        log.info("Facade Method: UnitOfMeasureFacade.findByIsActive");
        EntityManager em = null;
        HashMap<Integer, UnitOfMeasure> map = new HashMap<Integer, UnitOfMeasure>();
        try{
            Calendar startCal = Calendar.getInstance();

            em = EntityManagerHelper.createEntityManager();
            Query q = em.createNamedQuery("UnitOfMeasure.findByIsActive");
            q.setParameter("isActive", 1);
            List<UnitOfMeasure> l = (List<UnitOfMeasure>) q.getResultList();

            Calendar endCal = Calendar.getInstance();
            log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");

            if (l != null) {
                for (UnitOfMeasure uom : l) {
                    map.put(uom.getId(), uom);
                }
            }
            return map;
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
     * Uses merge when the id is set and persist when it is not, each in its own transaction
     * committed before the EntityManager closes. merge returns a managed copy, so the reassigned
     * variable rather than the caller's object is returned; persist manages the passed object
     * itself, so that same reference comes back.
     */
    public UnitOfMeasure save(UnitOfMeasure unitOfMeasure) {
        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
            if (unitOfMeasure.getId() != null) {
                em.getTransaction().begin();
                unitOfMeasure = em.merge(unitOfMeasure);
                em.getTransaction().commit();
            } else {
                em.getTransaction().begin();
                em.persist(unitOfMeasure);
                em.getTransaction().commit();
            }
        } catch (Exception e) {
            try {
                // Attempted for any failure, including one from begin or commit; if no transaction
                // is active the rollback throws, and that is ignored so the original error is what
                // gets reported.
                em.getTransaction().rollback();
            } catch (Exception e2) {
                //ignore
            }
            this.handleRuntimeException(e.getMessage(), e);
            // Signals failure to the caller if handleRuntimeException returns.
            return null;
        } finally {
            try {
                em.close();
            } catch (Exception e) {
                //ignore
            }
        }
        return unitOfMeasure;
    }
}
