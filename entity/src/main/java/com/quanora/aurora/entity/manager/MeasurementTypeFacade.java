/*
 * Looks up and saves MeasurementType rows through JPA. Each method except the EntityManager
 * overload opens its own manager from EntityManagerHelper and closes it in finally.
 * NoResultException is rethrown, so callers can tell a missing row from other failures. Other
 * failures go to the inherited handleRuntimeException, and the method yields null or 0 if that
 * call returns. mapGetMeasurementType caches findByMeasurementType results in a map the caller
 * owns.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.MeasurementType;

import java.util.HashMap;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class MeasurementTypeFacade extends FacadeBase {

    public MeasurementTypeFacade() {

    }

    /**
     * getSingleResult throws NoResultException when nothing matches, and that is rethrown as is.
     * More than one match throws NonUniqueResultException, which takes the handler path instead.
     */
    public MeasurementType findById(Integer id) {

        EntityManager em = null;

        try {

            em = EntityManagerHelper.createEntityManager();

            Query q = em.createNamedQuery("MeasurementType.findById");
            q.setParameter("id", id);

            return (MeasurementType) q.getSingleResult();

        } catch (NoResultException nre) {
            throw nre;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
            return null;
        } finally {
            try {
                em.close();
            } catch (Exception ex) {
            }
        }

    }

    public MeasurementType findByMeasurementType(String measurementType) {

        EntityManager em = null;

        try {

            em = EntityManagerHelper.createEntityManager();

            Query q = em.createNamedQuery("MeasurementType.findByMeasurementType");
            q.setParameter("measurementType", measurementType);

            return (MeasurementType) q.getSingleResult();

        } catch (NoResultException nre) {
            throw nre;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
            return null;
        } finally {
            try {
                em.close();
            } catch (Exception ex) {
            }
        }

    }

    /**
     * Uses the caller's EntityManager and leaves it open, so the lookup can run inside the
     * caller's own work. Despite the name, it returns the entity rather than its id.
     */
    public MeasurementType getMeasurementTypeId(EntityManager em, String type) {

        MeasurementType result = null;

        try {
            String query = "select m from MeasurementType m where m.measurementType = :measurementType";
            Query q = em.createQuery(query);
            q.setParameter("measurementType", type);

            MeasurementType measurementType = (MeasurementType) q.getSingleResult();
            if (measurementType == null) {
                throw new NoResultException();
            } else {
                result = measurementType;
            }

        } catch (NoResultException nre) {
            throw nre;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
        }

        return result;
    }

    public int getMeasurementTypeId(String type) {

        EntityManager em = null;
        // Stays 0 when an error other than NoResultException is handled without rethrowing, and
        // that 0 is then returned.
        int result = 0;
        try {
            em = EntityManagerHelper.createEntityManager();

            String query = "select m from MeasurementType m where m.measurementType = :measurementType";
            Query q = em.createQuery(query);
            q.setParameter("measurementType", type);

            MeasurementType measurementType = (MeasurementType) q.getSingleResult();
            if (measurementType == null) {
                throw new NoResultException();
            } else {
                result = measurementType.getId();
            }

        } catch (NoResultException nre) {
            throw nre;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception ex) {
            }
        }

        return result;
    }

    /**
     * A set id selects merge, and the managed copy that merge returns replaces the argument as the
     * result. A null id selects persist of the passed object itself. A failure rolls back and
     * returns null.
     */
    public MeasurementType save(MeasurementType measurementType) {

        EntityManager em = EntityManagerHelper.createEntityManager();

        try {

            if (measurementType.getId() != null) {

                em.getTransaction().begin();
                measurementType = em.merge(measurementType);
                em.getTransaction().commit();

            } else {
                em.getTransaction().begin();
                em.persist(measurementType);
                em.getTransaction().commit();
            }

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
            } catch (Exception ex) {
            }
        }

        return measurementType;

    }

    /**
     * Example: the first call with a name misses the map, queries, and stores the entity; later
     * calls with that exact name skip the query. An unknown name throws NoResultException from the
     * lookup before anything is stored.
     */
    public MeasurementType mapGetMeasurementType(HashMap<String, MeasurementType> mTypeMap, String mtName) {

        if (mTypeMap.get(mtName) != null) {
            return mTypeMap.get(mtName);

        } else {

            MeasurementType mt = findByMeasurementType(mtName);
            mTypeMap.put(mtName, mt);
            return mt;

        }

    }
}
