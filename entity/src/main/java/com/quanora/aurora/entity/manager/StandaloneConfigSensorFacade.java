/*
 * Reads, saves and deletes StandaloneConfigSensor records through JPA, and runs a native query
 * that derives a reading-time window for one configuration. Every method opens its own
 * EntityManager and closes it in finally, and the read methods also log elapsed query time. save
 * calls findById, which uses a second EntityManager outside save's transaction, to decide between
 * merge and persist. Missing rows from single-result lookups are rethrown as NoResultException,
 * while other failures go to handleRuntimeException.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.StandaloneConfigSensor;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class StandaloneConfigSensorFacade extends FacadeBase {
    
    /**
     * Default logger, replaced when the Logger constructor is used.
     */
    private Logger log = Logger.getLogger(StandaloneConfigSensorFacade.class);
    
    public StandaloneConfigSensorFacade() {
    }
    
    /**
     * @param log
     */
    public StandaloneConfigSensorFacade(Logger log) {
        // Lets a caller supply its own logger, overriding the class default set by the field
        // initializer.
        super();
        this.log = log;
    }
    
    /**
     * @param configId
     * @return List of minMaxValues for all sensors within the given standalone_configuration. First
     *         object is the min and second is the max. Will return null if min or max is null due
     *         to no sensors for that config. Look out for NPE in usage of returned list of min max
     *         values.
     */
    public List<Long> findMinMaxByLoggerConfigId(Integer configId) {
        log.info("Facade Method: StandaloneConfigSensorFacade.findMinMaxByLoggerConfig");
        EntityManager em = null;
        try {
            // Taken before the EntityManager is created, so the logged elapsed time covers its
            // creation as well as the query.
            Calendar startCal = Calendar.getInstance();
            em = EntityManagerHelper.createEntityManager();
            
            // The column named min takes the latest first_reading_time across the config's
            // sensors, and max takes the earliest last_reading_time, giving the span that every
            // sensor covers. Sensors reading from 10 to 50 and from 20 to 40 give min 20 and max
            // 40.
            String sql = "select max(first_reading_time) as min, min(last_reading_time) as max from standalone_config_sensors where standalone_config_id = " + configId;
            Query q = em.createNativeQuery(sql);
            List<Object[]> qResultList = q.getResultList();
            // An aggregate query without GROUP BY returns one row, so index 0 exists; with no
            // matching sensors both columns in that row are null.
            Object[] minMaxRowData = qResultList.get(0);
            List<Long> minMaxValues = new ArrayList<Long>();
            // The casts expect the driver to map these columns to java.sql.Timestamp, and the
            // values are stored as epoch milliseconds.
            Timestamp min = (Timestamp) minMaxRowData[0];
            Timestamp max = (Timestamp) minMaxRowData[1];
            // If no sensors exist for this config, null check is needed here.
            minMaxValues.add(min == null ? null : min.getTime());
            minMaxValues.add(max == null ? null : max.getTime());
            
            Calendar endCal = Calendar.getInstance();
            log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
            
            return minMaxValues;
        } catch (NoResultException nre) {
            throw nre;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
            return null;
        } finally {
            try {
                em.close();
            } catch (Exception e) {
            }
        }
    }
    
    /**
     * @param id
     * @return standalone config sensor object
     */
    public StandaloneConfigSensor findById(Integer id) {
        log.info("Facade Method: StandaloneConfigSensorFacade.findById");
        EntityManager em = null;
        try {
            Calendar startCal = Calendar.getInstance();
            em = EntityManagerHelper.createEntityManager();
            Query q = em.createNamedQuery("StandaloneConfigSensor.findById");
            q.setParameter("id", id);
            StandaloneConfigSensor standaloneConfigSensor = (StandaloneConfigSensor) q.getSingleResult();
            Calendar endCal = Calendar.getInstance();
            log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
            return standaloneConfigSensor;
        } catch (NoResultException nre) {
            throw nre;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
            return null;
        } finally {
            try {
                em.close();
            } catch (Exception e) {
            }
        }
    }
    
    /**
     * @return if empty table, will return empty list
     */
    public List<StandaloneConfigSensor> findAll() {
        log.info("Facade Method: StandaloneConfigSensorFacade.findAll");
        EntityManager em = null;
        try {
            Calendar startCal = Calendar.getInstance();
            em = EntityManagerHelper.createEntityManager();
            Query q = em.createNamedQuery("StandaloneConfigSensor.findAll");
            // Results are copied into a new ArrayList, so the caller gets a modifiable list, which
            // is empty for an empty table.
            List<StandaloneConfigSensor> list = new ArrayList<StandaloneConfigSensor>();
            List<StandaloneConfigSensor> results = q.getResultList();
            if (results != null) {
                list.addAll(results);
            }
            Calendar endCal = Calendar.getInstance();
            log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
            return list;
        } catch (NoResultException nre) {
            throw nre;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
            return null;
        } finally {
            try {
                em.close();
            } catch (Exception e) {
            }
        }
    }
    
    /**
     * @param standaloneConfigSensor
     */
    public void delete(StandaloneConfigSensor standaloneConfigSensor) {
        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
            em.getTransaction().begin();
            // remove accepts only a managed instance, so the possibly detached argument is merged
            // first within the same transaction.
            standaloneConfigSensor = em.merge(standaloneConfigSensor);
            em.remove(standaloneConfigSensor);
            em.getTransaction().commit();
        } catch (Exception e) {
            try {
                // Rollback failures, for example when the transaction never began, are ignored so
                // the original exception still reaches handleRuntimeException.
                em.getTransaction().rollback();
            } catch (Exception ex) {
            }
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e) {
            }
        }
    }
    
    /**
     * @param sensor
     * @return
     */
    public StandaloneConfigSensor save(StandaloneConfigSensor sensor) {
        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
            em.getTransaction().begin();
            
            //Attempt to find an existing entity that has the same id.
            try {
                // findById runs in its own EntityManager rather than em, so this read happens
                // outside the transaction begun above. A found row keeps the id, while
                // NoResultException clears it so the sensor is inserted as new.
                StandaloneConfigSensor dbSensor = findById(sensor.getId());
                sensor.setId(dbSensor.getId());
            } catch (NoResultException e) {
                sensor.setId(null);
            } catch (Exception e) {
                // Other lookup failures are reported here; if handleRuntimeException returns, the
                // id stays as passed in and decides the branch below.
                handleRuntimeException("DB Error calling findBySerialNumber from save().", e);
            }
            
            //Save/update it.
            if (sensor.getId() != null) {
                // Existing rows get an update stamp and are merged, with the managed copy
                // replacing the argument; new rows get a creation stamp and are persisted.
                sensor.setLastUpdateDate(new Date());
                sensor.setLastUpdatedBy(1);
                sensor = em.merge(sensor);
            } else {
                sensor.setCreationDate(new Date());
                sensor.setCreatedBy(1);
                em.persist(sensor);
            }
            
            em.getTransaction().commit();
            
            return sensor;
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
            } catch (Exception e) {
            }
        }
    }
    
}
