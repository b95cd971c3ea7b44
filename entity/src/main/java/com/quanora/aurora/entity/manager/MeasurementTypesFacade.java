/*
 * Looks up and saves MeasurementTypes rows through JPA, on per-call EntityManagers from
 * EntityManagerHelper that are closed in finally. NoResultException is rethrown. Other errors go
 * to handleRuntimeException, with null or 0 returned if it returns. mapGetMeasurementType trims
 * the name and caches findByLongName results in a map the caller owns. save picks merge or persist
 * by whether the id is set.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.MeasurementTypes;

import java.util.HashMap;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class MeasurementTypesFacade extends FacadeBase {

    public MeasurementTypesFacade() {

    }


    /**
     * Runs a named query by id. No match rethrows NoResultException; any other failure goes to the
     * handler and returns null.
     */
    public MeasurementTypes findById(Integer id) {
        EntityManager em = null;

        try {

            em = EntityManagerHelper.createEntityManager();

            Query q = em.createNamedQuery("MeasurementTypes.findById");
            q.setParameter("id", id);

            return (MeasurementTypes) q.getSingleResult();

        } catch (NoResultException nre) {
            throw nre;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
            return null;
        } finally {
            // Close errors are swallowed, including the one from a null em left when
            // createEntityManager fails.
            try {
                em.close();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Binds longName to the measurementType parameter of the
     * MeasurementTypes.findByMeasurementType named query. As with findById, a missing row surfaces
     * as NoResultException rather than null.
     */
    public MeasurementTypes findByLongName(String longName) {
        EntityManager em = null;

        try {

            em = EntityManagerHelper.createEntityManager();

            Query q = em.createNamedQuery("MeasurementTypes.findByMeasurementType");
            q.setParameter("measurementType", longName);

            return (MeasurementTypes) q.getSingleResult();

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
     * Runs on the caller's EntityManager without closing it. Returns the entity itself, or null if
     * the handler returns.
     */
    public MeasurementTypes getMeasurementTypeId(EntityManager em, String type) {

        MeasurementTypes result = null;

        try {
            String query = "select m from MeasurementTypes m where m.measurementType = :measurementType";
            Query q = em.createQuery(query);
            q.setParameter("measurementType", type);

            MeasurementTypes measurementType = (MeasurementTypes) q.getSingleResult();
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
        // 0 is the value returned when an error other than NoResultException is handled without
        // rethrowing.
        int result = 0;

        try {
            em = EntityManagerHelper.createEntityManager();

            String query = "select m from MeasurementTypes m where m.measurementType = :measurementType";
            Query q = em.createQuery(query);
            q.setParameter("measurementType", type);

            MeasurementTypes measurementType = (MeasurementTypes) q.getSingleResult();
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
     * Trimming before both the lookup and the put makes " Depth " and "Depth" share one entry and
     * one query. A null mtName throws NullPointerException before the map is touched. A cached
     * null value counts as a miss, so that name is queried again.
     */
    public MeasurementTypes mapGetMeasurementType(HashMap<String, MeasurementTypes> mTypeMap, String mtName) {

        String name = mtName.trim();

        if (mTypeMap.get(name) != null) {
            return mTypeMap.get(name);
        }

        else {

            MeasurementTypes mt = findByLongName(name);
            mTypeMap.put(name, mt);
            return mt;
        }
    }

    /**
     * A non-null id merges and returns the managed copy; a null id persists the passed object and
     * returns it. Each branch runs in its own transaction on a fresh manager.
     */
    public MeasurementTypes save(MeasurementTypes measurementType) {
        EntityManager em = EntityManagerHelper.createEntityManager();

        try {

            if (measurementType.getId() != null) {

                em.getTransaction().begin();
                measurementType = em.merge(measurementType);

                em.getTransaction().commit();
            }

            else {
                em.getTransaction().begin();
                em.persist(measurementType);
                em.getTransaction().commit();
            }

        } catch (Exception e) {
            try {
                // Rollback errors, such as having no active transaction when begin never ran, are
                // dropped so the original exception is the one handled.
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
}
