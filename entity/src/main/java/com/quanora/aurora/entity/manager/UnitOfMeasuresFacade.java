/*
 * Reads and writes UnitOfMeasures entities through JPA. Each query method and save opens an
 * EntityManager from EntityManagerHelper and closes it in finally, so returned entities come back
 * detached. Besides the flag, name and active-set lookups, it resolves a unit by measurement id
 * and unit name through a named query. mapGetUnitOfMeasure wraps that lookup in a caller-supplied
 * HashMap, so a repeated name and measurement pair reaches the database once. NoResultException
 * passes through to callers; other exceptions go to handleRuntimeException, with null returned if
 * that call returns, and save merges or persists depending on whether the id is set.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.UnitOfMeasures;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class UnitOfMeasuresFacade extends FacadeBase {
    private Logger log = Logger.getLogger(UnitOfMeasuresFacade.class);

    /**
     * Expects exactly one row for the type id and the three flags, which are bound as Short
     * through shortValue. A null flag or a second matching row ends up in handleRuntimeException
     * rather than reaching the caller directly.
     */
    public UnitOfMeasures findByMeasurementType(Integer measurementTypeId, Integer isSi, Integer isDefault, Integer isActive){
        EntityManager em = null;
        try{
            em = EntityManagerHelper.createEntityManager();
            String sql = "SELECT u FROM UnitOfMeasures u " +
                            "WHERE u.measurementTypeId.id = :measurementTypeId " +
                            "AND u.isActive = :isActive " +
                            "AND u.isSi = :isSi " +
                            "AND u.isDefault = :isDefault";
            Query q = em.createQuery(sql);
            q.setParameter("measurementTypeId", measurementTypeId);
            q.setParameter("isActive", isActive.shortValue());
            q.setParameter("isSi", isSi.shortValue());
            q.setParameter("isDefault", isDefault.shortValue());
            return (UnitOfMeasures) q.getSingleResult();
        } catch (NoResultException nre) {
            // Kept apart from the generic catch so "nothing found" stays a distinct exception for
            // callers.
            throw nre;
        } catch (Exception e) {
            this.handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                // A null em, left by a failed createEntityManager, makes this throw; the exception
                // is ignored like any close failure.
                em.close();
            } catch (Exception e) {
                //ignore
            }
        }
        return null;
    }
    
    
    
    /**
     * Binds measurementId to the measurementTypeId parameter and the name unchanged, so callers
     * that want surrounding whitespace ignored must trim first, as mapGetUnitOfMeasure does. The
     * named query must yield one row, or getSingleResult throws.
     */
    public UnitOfMeasures findActiveByMeasurementIdByUnitOfMeasure(Integer measurementId, String unitOfMeasure){
    	log.info("Facade Method: UnitOfMeasuresFacade.findActiveByMeasurementIdByUnitOfMeasure");
    	EntityManager em = null;
        try{
        	Calendar startCal = Calendar.getInstance();
        	
            em = EntityManagerHelper.createEntityManager();
            Query q = em.createNamedQuery("UnitOfMeasures.findActiveByMeasurementIdByUOM");
            q.setParameter("measurementTypeId", measurementId);
            q.setParameter("unitOfMeasure", unitOfMeasure);
            UnitOfMeasures uom =(UnitOfMeasures) q.getSingleResult();
            
            Calendar endCal = Calendar.getInstance();
            log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
            return uom;
        } catch (NoResultException nre) {
            // Propagates unchanged; through mapGetUnitOfMeasure this means nothing is cached for
            // the missing pair.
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
     * The caller owns the map and decides its lifetime; HashMap is not synchronized, so sharing it
     * across threads is left to the caller. A null uomName throws NullPointerException at trim.
     */
    public UnitOfMeasures mapGetUnitOfMeasure(HashMap<String, UnitOfMeasures> uomMap, Integer measurementId, String uomName) {
    	// Use the given map as a cache keyed by name and measurement id
    	uomName = uomName.trim();
    	// For example, " kg " with measurementId 3 becomes "kg+3", and a null measurementId gives
    	// "kg+null" through String.valueOf.
    	String key = uomName + "+" + String.valueOf(measurementId);
    	// A key mapped to null counts as absent, so a cached null never prevents a repeat query.
    	if (uomMap.get(key) != null) {
    		return uomMap.get(key);
    	} else {
    		// get the UOM  since it's not in the map and put it in for later reference
    		UnitOfMeasures uom = findActiveByMeasurementIdByUnitOfMeasure(measurementId, uomName);
    		// Stored only after the lookup returns; a NoResultException leaves the map unchanged
    		// and goes to the caller.
    		uomMap.put(key, uom);
    		return uom;
    	}
    }


    /**
     * On success it always returns a new modifiable list, empty when no active rows belong to the
     * type; isActive is bound as Short.
     */
    public List<UnitOfMeasures> findAllByMeasurementType(Integer measurementTypeId, Integer isActive){
        EntityManager em = null;
        try{
            em = EntityManagerHelper.createEntityManager();
            List<UnitOfMeasures> list = new ArrayList<UnitOfMeasures>();
            String sql = "SELECT u FROM UnitOfMeasures u " +
                    "WHERE u.measurementTypeId.id = :measurementTypeId " +
                    "AND u.isActive = :isActive ";
            Query q = em.createQuery(sql);
            q.setParameter("measurementTypeId", measurementTypeId);
            q.setParameter("isActive", isActive.shortValue());
            List<UnitOfMeasures> l = (List<UnitOfMeasures>) q.getResultList();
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
     * Returns the active default unit whose measurement type is named "Time", with both flags
     * bound as the Integer literal 1; more than one or no such row throws from getSingleResult.
     */
    public UnitOfMeasures findDefaultUnitOfMeasureForTime() {
        log.info("Facade Method: UnitOfMeasuresFacade.findDefaultUnitOfMeasureForTime");
        EntityManager em = null;
        try{
            Calendar startCal = Calendar.getInstance();

            em = EntityManagerHelper.createEntityManager();
            String sql = "SELECT u " +
                          "FROM UnitOfMeasures u " +
                          "  WHERE u.isDefault = :isDefault " +
                          "  AND u.isActive = :isActive " +
                          "  AND u.measurementTypeId.measurementType = :measurementType";
            Query q = em.createQuery(sql);
            q.setParameter("isDefault", 1);
            q.setParameter("isActive", 1);
            q.setParameter("measurementType", "Time");
            UnitOfMeasures unitOfMeasure = (UnitOfMeasures) q.getSingleResult();

            Calendar endCal = Calendar.getInstance();
            // The logged span includes opening the EntityManager, e.g. 2000 to 2012 ms logs 12 ms.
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
     * The name is bound untrimmed, and every row from the named query is copied into a fresh list.
     */
    public List<UnitOfMeasures> findByUnitOfMeasure(String unitOfMeasure) {
        log.info("Facade Method: UnitOfMeasuresFacade.findByUnitOfMeasure");
        EntityManager em = null;
        try{
            Calendar startCal = Calendar.getInstance();

            em = EntityManagerHelper.createEntityManager();
            List<UnitOfMeasures> list = new ArrayList<UnitOfMeasures>();
            Query q = em.createNamedQuery("UnitOfMeasures.findByUnitOfMeasure");
            q.setParameter("unitOfMeasure", unitOfMeasure);
            List<UnitOfMeasures> l = (List<UnitOfMeasures>) q.getResultList();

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
     * Builds an id-to-entity map of the rows the named query returns for isActive 1, letting
     * callers look units up by primary key without querying.
     */
    public HashMap<Integer, UnitOfMeasures> findAllActive(){
        log.info("Facade Method: UnitOfMeasuresFacade.findByIsActive");
        EntityManager em = null;
        HashMap<Integer, UnitOfMeasures> map = new HashMap<Integer, UnitOfMeasures>();
        try{
            Calendar startCal = Calendar.getInstance();

            em = EntityManagerHelper.createEntityManager();
            Query q = em.createNamedQuery("UnitOfMeasures.findByIsActive");
            q.setParameter("isActive", 1);
            List<UnitOfMeasures> l = (List<UnitOfMeasures>) q.getResultList();

            Calendar endCal = Calendar.getInstance();
            log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");

            if (l != null) {
                for (UnitOfMeasures uom : l) {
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
     * Merges when the id is set and returns the managed copy merge produces; otherwise persists
     * and returns the same object passed in. Each path runs in its own transaction.
     */
    public UnitOfMeasures save(UnitOfMeasures unitOfMeasure) {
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
                // Wrapped so that a rollback failure, such as on an inactive transaction, never
                // hides the original exception passed on below.
                em.getTransaction().rollback();
            } catch (Exception e2) {
                //ignore
            }
            this.handleRuntimeException(e.getMessage(), e);
            // Null tells the caller the save failed if handleRuntimeException returns.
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
