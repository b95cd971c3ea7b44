/*
 * Reads and writes DeviceSensors rows, which link a device to a sensor, through JPA. Most methods
 * open their own EntityManager from EntityManagerHelper, run one JPQL or native query, and close
 * the manager in a finally block. The overloads that take an EntityManager instead work inside the
 * caller's transaction and leave closing to the caller. Writes begin a transaction, commit on
 * success, and on any exception roll back before passing the exception to handleRuntimeException.
 * saveAll combines these pieces: it loads a device's rows, drops the ones missing from the
 * payload, saves each sensor and device sensor in one transaction, then re-reads the rows.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.AlarmConditions;
import com.quanora.aurora.entity.Alarms;
import com.quanora.aurora.entity.DeviceSensors;
import com.quanora.aurora.entity.Sensors;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

/**
 * handleRuntimeException comes from FacadeBase; after each call to it, methods fall through to a
 * default return of null, 0 or nothing.
 */
public class DeviceSensorsFacade extends FacadeBase {
    /**
     * One logger per facade instance, used for method entry and elapsed-time messages.
     */
    private Logger log = Logger.getLogger(DeviceSensorsFacade.class);

    // Find a device sensor based on its primary key
    public DeviceSensors findById(final Integer id) {
        log.info("Facade Method: DeviceSensorsFacade.findById");
        EntityManager em = null;
        try {
            // The start time is taken before the EntityManager is created, so the logged elapsed
            // time includes creating it.
            Calendar startCal = Calendar.getInstance();
            em = EntityManagerHelper.createEntityManager();
            Query q = em.createNamedQuery("DeviceSensors.findById");
            q.setParameter("id", id);
            // getSingleResult throws NoResultException when no row has this id.
            DeviceSensors deviceSensor = (DeviceSensors) q.getSingleResult();
            Calendar endCal = Calendar.getInstance();
            log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
            return deviceSensor;

        } catch (NoResultException nre) {
            // Not-found is rethrown unchanged, so callers can tell it apart from other failures,
            // which go to handleRuntimeException.
            throw nre;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                // em is still null if createEntityManager threw; the empty catch swallows that
                // NullPointerException as well as any failure to close.
                em.close();
            } catch (Exception e1) {
            }
        }
        // Reached only when handleRuntimeException returns instead of throwing.
        return null;
    }

    // Return the id of the active DeviceSensors record for the given device and sensor serial numbers
    public int getDeviceSensorId(final String deviceSerialNumber, final String sensorSerialNumber) {
        // Stays 0 unless the query finds a row, so 0 comes back only on a handled failure.
        int result = 0;
        EntityManager em = null;

        try {            
            em = EntityManagerHelper.createEntityManager();
            // The isActive filter expects at most one active row per device/sensor serial pair.
            // Two matches make getSingleResult throw NonUniqueResultException, which goes to
            // handleRuntimeException and is not rethrown.
            String query = "select ds from DeviceSensors ds where ds.isActive = 1 and ds.deviceId.serialNumber = :deviceSerialNumber and ds.sensorId.serialNumber = :sensorSerialNumber";
            Query q = em.createQuery(query);
            q.setParameter("sensorSerialNumber", sensorSerialNumber);
            q.setParameter("deviceSerialNumber", deviceSerialNumber);
            DeviceSensors dv = (DeviceSensors) q.getSingleResult();
            result = dv.getId();
        } catch(NoResultException nre) {
            // No active row for the pair reaches the caller as NoResultException.
            throw nre;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e1) {
            }
        }
        return result;
    }

    /**
     * Bulk update that deactivates the sensor on every device except deviceId. Example: sensor 7
     * is active on devices 3 and 5; calling (7, 5) sets the device 3 row to isActive 0 with a null
     * sequenceNumber, and leaves the device 5 row untouched.
     */
    public void deactivateOtherDeviceSensorRecords(final int sensorId, final int deviceId)
    {
        EntityManager em = null;
        try {
            em = EntityManagerHelper.createEntityManager();
            // executeUpdate on a JPQL update needs an active transaction, so one is begun before
            // the query runs.
            em.getTransaction().begin();
            String query = "update DeviceSensors ds " +
                           "   set ds.isActive=0," +
                           "       ds.updatedAt=:updatedAt, " +
                           "       ds.updatedBy=:updatedBy," +
                           "       ds.sequenceNumber=null" +
                           " where ds.sensorId.id = :sensorId and ds.deviceId.id <> :deviceId and ds.isActive=1";

            Query q = em.createQuery(query);
            q.setParameter("sensorId", Integer.valueOf(sensorId));
            q.setParameter("deviceId", Integer.valueOf(deviceId));
            q.setParameter("updatedAt", new java.util.Date());
            // The audit user is fixed at 1, the same value the save methods write.
            q.setParameter("updatedBy", 1);
            q.executeUpdate();

            em.getTransaction().commit();
        } catch (Exception ex) {
            // Rollback sits in its own try because em may be null or the transaction may already
            // be inactive.
            try { em.getTransaction().rollback(); } catch (Exception ex1) {}
            handleRuntimeException(ex.getMessage(), ex);
        } finally {
            try {
                em.close();
            } catch (Exception ex) {
            }
        }
    }

    /*
     * Return active device sensor IDs
     */
    @SuppressWarnings("unchecked")
    public List<Integer> findAllActiveIds() {
        EntityManager em = null;
        try {
            em = EntityManagerHelper.createEntityManager();
            List<Integer> list = new ArrayList<Integer>();
            // Only the id column is selected, so the result holds ids, not entities.
            String query = "select ds.id from DeviceSensors ds where ds.isActive = 1";
            Query q = em.createQuery(query);
            // EclipseLink query hint that gives this query a JDBC timeout of 120 seconds.
            q.setHint("eclipselink.jdbc.timeout", "120");

            List<Integer> results;
            results = q.getResultList();
            if (results != null) {
                // Results are copied into a new ArrayList, so the caller gets a list it can
                // modify.
                list.addAll(results);
            }
            return list;
        } catch (Exception ex) {
            handleRuntimeException(ex.getMessage(), ex);
        } finally {
            try {
                em.close();
            } catch (Exception ex) {

            }
        }
        return null;
    }

    /*
     * Return device sensors configured for a given sensor by ID
     */
    @SuppressWarnings("unchecked")
    public List<DeviceSensors> findBySensorId(final int sensorId) {
        EntityManager em = null;
        try {
            em = EntityManagerHelper.createEntityManager();
            List<DeviceSensors> list = new ArrayList<DeviceSensors>();
            // No isActive filter, so inactive rows for the sensor are returned too.
            String query = "select ds from DeviceSensors ds where ds.sensorId.id = :sensorId";
            Query q = em.createQuery(query);
            q.setParameter("sensorId", sensorId);
            List<DeviceSensors> results;
            results = q.getResultList();
            if (results != null) {
                list.addAll(results);
            }
            return list;
        } catch (Exception ex) {
            handleRuntimeException(ex.getMessage(), ex);
        } finally {
            try {
                em.close();
            } catch (Exception ex) {
            }
        }
        return null;
    }

    /*
     * Return devicesensors for the given deviceid
     */
    @SuppressWarnings("unchecked")
    public List<DeviceSensors> findByDeviceId(final int deviceId) {
        EntityManager em = null;
        try {
            em = EntityManagerHelper.createEntityManager();
            List<DeviceSensors> list = new ArrayList<DeviceSensors>();
            // No isActive filter. The returned value is an ArrayList, and saveAll relies on this
            // when it casts the result.
            String query = "select ds from DeviceSensors ds where ds.deviceId.id = :deviceId";
            Query q = em.createQuery(query);
            q.setParameter("deviceId", deviceId);
            List<DeviceSensors> results;
            results = q.getResultList();
            if (results != null) {
                list.addAll(results);
            }
            return list;
        } catch (Exception ex) {
            handleRuntimeException(ex.getMessage(), ex);
        } finally {
            try {
                em.close();
            } catch (Exception ex) {
            }
        }
        return null;
    }

    /*
     * Return devicesensors for the given deviceid within an existing entity manager
     */
    @SuppressWarnings("unchecked")
    public List<DeviceSensors> findByDeviceId(final int deviceId, EntityManager em) {
        // Uses the caller's EntityManager and does not close it. saveAll passes its transactional
        // manager here, so the lookup runs in the same persistence context as the later saves.
        try {
            List<DeviceSensors> list = new ArrayList<DeviceSensors>();
            String query = "select ds from DeviceSensors ds where ds.deviceId.id = :deviceId";
            Query q = em.createQuery(query);
            q.setParameter("deviceId", deviceId);
            List<DeviceSensors> results;
            results = q.getResultList();
            if (results != null) {
                list.addAll(results);
            }
            return list;
        } catch (Exception ex) {
            handleRuntimeException(ex.getMessage(), ex);
        }
        return null;
    }

    /*
     * Return active devicesensors for given list of deviceId IDs
     */
    @SuppressWarnings("unchecked")
    public List<DeviceSensors> findActiveByDeviceIdList(final List deviceIdList) {
        EntityManager em = null;
        try {
            em = EntityManagerHelper.createEntityManager();
            List<DeviceSensors> list = new ArrayList<DeviceSensors>();
            // The whole list is bound as one collection parameter to the IN clause, and only
            // active rows are kept.
            String query = "select ds from DeviceSensors ds where ds.isActive=1 and ds.deviceId.id in :deviceIdList";
            Query q = em.createQuery(query);
            q.setParameter("deviceIdList", deviceIdList);
            List<DeviceSensors> results;
            results = q.getResultList();
            if (results != null) {
                list.addAll(results);
            }
            return list;
        } catch (Exception ex) {
            handleRuntimeException(ex.getMessage(), ex);
        } finally {
            try {
                em.close();
            } catch (Exception ex) {
            }
        }
        return null;
    }

    /**
     * Return device sensors for the given sensor, either on the given device
     * (thisDevice = true) or on any other device (thisDevice = false).
     */
    @SuppressWarnings("unchecked")
    public List<DeviceSensors> findBySensorIdDeviceId(final int sensorId, final int deviceId, boolean thisDevice) {
        EntityManager em = null;
        try {
            em = EntityManagerHelper.createEntityManager();
            List<DeviceSensors> list = new ArrayList<DeviceSensors>();
            // The trailing space is needed because one of the two clauses below is appended
            // directly.
            String query = "select ds from DeviceSensors ds where ds.sensorId.id = :sensorId ";

            // Example: sensorId 7, deviceId 5, thisDevice false gives "... ds.sensorId.id =
            // :sensorId and ds.deviceId.id <> :deviceId", the rows for sensor 7 on every other
            // device.
            if (thisDevice) {
                query += "and ds.deviceId.id = :deviceId";
            } else {
                query += "and ds.deviceId.id <> :deviceId";
            }

            Query q = em.createQuery(query);
            q.setParameter("sensorId", sensorId);
            // deviceId is bound in both branches because both clauses use the parameter.
            q.setParameter("deviceId", deviceId);

            List<DeviceSensors> results;
            results = q.getResultList();
            if (results != null) {
                list.addAll(results);
            }
            return list;
        } catch (Exception ex) {
            handleRuntimeException(ex.getMessage(), ex);
        } finally {
            try {
                em.close();
            } catch (Exception ex) {
            }
        }
        return null;
    }

    // Return devicesensors with a config changed date after a given date
    @SuppressWarnings("unchecked")
    public List<DeviceSensors> findConfigChangeAfter(final java.util.Date cutoff) {
        EntityManager em = null;
        try {
            Calendar startCal = Calendar.getInstance();
            em = EntityManagerHelper.createEntityManager();
            // Native SQL on the device_sensors table with a positional parameter; passing
            // DeviceSensors.class maps each row to an entity. The strict > leaves out rows stamped
            // exactly at the cutoff, and rows whose config_change_at is null never match.
            javax.persistence.Query q = em.createNativeQuery("select * from device_sensors where config_change_at>?", DeviceSensors.class);
            q.setParameter(1, cutoff);
            List<DeviceSensors> list = new ArrayList<DeviceSensors>();
            List<DeviceSensors> results;
            results = q.getResultList();
            if (results != null) {
                list.addAll(results);
            }
            Calendar endCal = Calendar.getInstance();
            log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
            // An empty match gives an empty list, not an exception.
            return list;
        } catch (NoResultException nre) {
            throw nre;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e1) {
            }
        }
        return null;
    }

    // Delete
    public void delete(DeviceSensors deviceSensor) {
        // The manager is created outside the try, so a failure while creating it propagates
        // straight to the caller.
        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
            em.getTransaction().begin();
            // remove needs a managed instance. merge attaches a possibly detached argument and
            // returns the managed copy, which is the one removed.
            deviceSensor = em.merge(deviceSensor);
            em.remove(deviceSensor);
            em.getTransaction().commit();
        } catch (Exception e) {
            try {
                em.getTransaction().rollback();
            } catch (Exception e1) {
            }
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e) {
            }
        }
    }

    /*
     * Save
     * @saveSensor (T/F) - shall we save the sensor as well?
     */
    public DeviceSensors save(DeviceSensors deviceSensor, boolean saveSensor) {
        // Writes through save(deviceSensor, em) inside one transaction, so the sensor and the
        // device sensor commit or roll back together.
        log.info("Facade Method: DeviceSensorsFacade.save");
        DeviceSensors ret = null;
        Calendar startCal = Calendar.getInstance();

        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
            em.getTransaction().begin();
            // First update the sensor
            Sensors sensor = deviceSensor.getSensorId();
            // When saveSensor is true, the sensor is written before the device sensor and in the
            // same transaction, so both commit or roll back together. A null id means a new sensor.
            if (saveSensor) {
                // When saveSensor is true, getSensorId must not be null; a null sensor throws here
                // and the transaction is rolled back.
                if (sensor.getId() != null) {
                    em.merge(sensor);
                } else {
                    em.persist(sensor);
                }
            }
            // Joins this method's transaction; the overload sets isActive and the audit fields.
            ret = this.save(deviceSensor, em);
            em.getTransaction().commit();
            Calendar endCal = Calendar.getInstance();
            log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
        } catch (Exception e) {
            // Cleared so that a failure returns null, not an entity from the rolled-back
            // transaction.
            ret = null;
            try {
                em.getTransaction().rollback();
            } catch (Exception e1) {
            }
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e) {
            }
        }
        return ret;
    }

    /*
     * Save (no sensor)
     */
    public DeviceSensors save(DeviceSensors deviceSensor) {
        // Same flow as the two-argument save, but the linked sensor is never merged or persisted
        // here.
        log.info("Facade Method: DeviceSensorsFacade.save");
        DeviceSensors ret = null;
        Calendar startCal = Calendar.getInstance();

        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
            em.getTransaction().begin();
            ret = this.save(deviceSensor, em);
            em.getTransaction().commit();
            Calendar endCal = Calendar.getInstance();
            log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
        } catch (Exception e) {
            ret = null;
            try {
                em.getTransaction().rollback();
            } catch (Exception e1) {
            }
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e) {
            }
        }
        return ret;
    }

    /*
     * Save DeviceSensor within existing entity manager
     */
    public DeviceSensors save(DeviceSensors deviceSensor, EntityManager em) {
        // Does not begin or commit; the caller owns the transaction. A null id means a new row: it
        // gets created and updated stamps and is persisted. Otherwise only the updated stamps are
        // set before merge.
        try {
            // Every save sets the row active, including rows that
            // deactivateOtherDeviceSensorRecords had turned off earlier.
            deviceSensor.setIsActive(true);
            if (deviceSensor.getId() != null) {
                deviceSensor.setUpdatedAt(new java.util.Date());
                deviceSensor.setUpdatedBy(1);
                // merge returns a managed copy, so the reassignment makes the method return the
                // managed instance, not the detached argument.
                deviceSensor = em.merge(deviceSensor);
            } else {
                deviceSensor.setCreatedAt(new java.util.Date());
                deviceSensor.setCreatedBy(1);
                deviceSensor.setUpdatedAt(new java.util.Date());
                deviceSensor.setUpdatedBy(1);
                // persist makes the argument itself managed, so the same object is returned.
                em.persist(deviceSensor);
            }
            return deviceSensor;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
        }
        return null;
    }

    /*
     * Update or create a device sensor associated with an alarm where the product ID has changed
     */
    public DeviceSensors saveWithNewProduct(DeviceSensors oldDeviceSensor, DeviceSensors newDeviceSensor) {
        log.info("Facade Method: DeviceSensorsFacade.saveWithNewProduct");
        DeviceSensors ret = null;
        Calendar startCal = Calendar.getInstance();
        new AlarmsFacade();

        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
            em.getTransaction().begin();

            // First handle the new sensor
            Sensors sensor = newDeviceSensor.getSensorId();
            // The new sensor is written first, persisted when its id is null and merged otherwise,
            // in the same transaction as the device sensors.
            if (sensor.getId() != null) {
                em.merge(sensor);
            } else {
                em.persist(sensor);
            }

            // Save alarms of the old device sensor's alarm conditions
            for (AlarmConditions alarmCondition : oldDeviceSensor.getAlarmConditions()) {
                Alarms alarm = alarmCondition.getAlarmId();
                // Each alarm is merged on its own, and the managed copies are not kept.
                em.merge(alarm);
            }

            // Then the device sensors
            oldDeviceSensor = em.merge(oldDeviceSensor);
            // The result is the managed copy returned by merge, not newDeviceSensor itself.
            ret = em.merge(newDeviceSensor);
            em.getTransaction().commit();
            Calendar endCal = Calendar.getInstance();
            log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
        } catch (Exception e) {
            ret = null;
            try {
                em.getTransaction().rollback();
            } catch (Exception e1) {
            }
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e) {
            }
        }
        return ret;
    }

    /*
     * Update or create a device sensor associated with an alarm where the sensor is not being logged
     */
    public DeviceSensors saveNotLogging(DeviceSensors deviceSensor) {
        log.info("Facade Method: DeviceSensorsFacade.saveNotLogging");
        DeviceSensors ret = null;
        Calendar startCal = Calendar.getInstance();
        new AlarmsFacade();

        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
            em.getTransaction().begin();

            // Save alarms of the device sensor's alarm conditions
            for (AlarmConditions alarmCondition : deviceSensor.getAlarmConditions()) {
                Alarms alarm = alarmCondition.getAlarmId();
                // Alarms are merged before the device sensor, in the same transaction, so the two
                // commit or roll back together.
                em.merge(alarm);
            }

            // merge writes isActive and the audit fields exactly as the caller set them; nothing
            // is stamped here.
            ret = em.merge(deviceSensor);
            em.getTransaction().commit();
            Calendar endCal = Calendar.getInstance();
            log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
        } catch (Exception e) {
            ret = null;
            try {
                em.getTransaction().rollback();
            } catch (Exception e1) {
            }
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e) {
            }
        }
        return ret;
    }

    /*
     * Update or create list of sensors for a given device
     */
    public ArrayList<DeviceSensors> saveAll(ArrayList<DeviceSensors> deviceSensorList, int deviceId) {

        // A null list returns null without touching the database. An empty list still removes
        // every existing sensor config for the device.
        if (deviceSensorList == null) {
            return null;
        }

        ArrayList<DeviceSensors> result = new ArrayList<DeviceSensors>();
        SensorsFacade sensorsFacade = new SensorsFacade();
        EntityManager em = EntityManagerHelper.createEntityManager();

        try {
            em.getTransaction().begin();

            // Look up the DeviceSensors for the existing device
            List<DeviceSensors> oldSensorsList = this.findByDeviceId(deviceId, em);

            // Example: the device holds rows A and B and the payload holds B and C. A is removed,
            // then B is updated and C is created.
            for (DeviceSensors oldSensor : oldSensorsList) {
                // If the old sensor is not in the payload
                if (!deviceSensorList.contains(oldSensor)) {
                    // need to remove it from this device
                    sensorsFacade.deleteSensorConfig(oldSensor, em);
                }
            }

            for (DeviceSensors deviceSensor : deviceSensorList) {

                // Update or Create Sensor
                deviceSensor.setSensorId(sensorsFacade.save(deviceSensor.getSensorId(), em));

                // Update or Create Device Sensor
                this.save(deviceSensor, em);
            }

            // One commit covers all removals and saves.
            em.getTransaction().commit();
        } catch (Exception e) {
            try {
                em.getTransaction().rollback();
            } catch (Exception e1) {
            }

            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e) {
            }
        }

        // Result after the commit
        result = (ArrayList<DeviceSensors>) this.findByDeviceId(deviceId);

        return result;
    }

    /*
     * Return number of active device sensor records
     */
    public int countDeviceSensorRecords(final String sensorSerialNumber)
    {
        int result = 0;

        EntityManager em = null;
        try {
            em = EntityManagerHelper.createEntityManager();
            // Counts only active rows for the sensor serial. Example: two active rows with that
            // serial give 2.
            String query = "SELECT COUNT(ds.id) " +
                           "FROM DeviceSensors ds " +
                           "WHERE ds.isActive = 1 " +
                             "AND ds.sensorId.serialNumber = :sensorSerialNumber";
            Query q = em.createQuery(query);
            q.setParameter("sensorSerialNumber", sensorSerialNumber);
            // Cast to Number, so any numeric type the provider returns for COUNT is accepted.
            Number n = (Number) q.getSingleResult();
            // A null count is turned into NoResultException, which is rethrown to the caller like
            // a missing row.
            if (n != null) result = n.intValue();
            else throw new NoResultException("No entity found for query.");

        } catch(NoResultException nre) {
            throw nre;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e1) {
            }
        }
        return result;
    }

    /*
     * Sets a DeviceSensor's last_sos_error=1
     */
    public void setLastSOSError(int deviceId, int sensorId )
    {
        EntityManager em = null;
        try {
            // Flag value written to last_sos_error.
            final int ERROR = 1;
            em = EntityManagerHelper.createEntityManager();
            em.getTransaction().begin();
            // Native update by device_id and sensor_id without an is-active condition, so inactive
            // rows are flagged too. Matching zero rows is not an error.
            String query = "update device_sensors set last_sos_error = ? where device_id = ? and sensor_id = ?";
            Query q = em.createNativeQuery(query);
            q.setParameter(1, ERROR);
            q.setParameter(2, deviceId);
            q.setParameter(3, sensorId);
            q.executeUpdate();
            em.getTransaction().commit();
        } catch (Exception e) {
            try { em.getTransaction().rollback(); } catch (Exception e1) {}
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e1) {
            }
        }
    }
        
    /*
     * Clears a DeviceSensor's last_sos_error and sets a new last_stored_sos_time
     */
    public void clearLastSOSError(int deviceId, int sensorId, long lastStoredSOSTime)
    {
        EntityManager em = null;
        try {
            // Flag value that clears last_sos_error.
            final int NOERROR = 0;
            em = EntityManagerHelper.createEntityManager();
            em.getTransaction().begin();
            String query = "update device_sensors set last_sos_error = ?, last_stored_sos_time = ? where device_id = ? and sensor_id = ?";
            Query q = em.createNativeQuery(query);
            q.setParameter(1, NOERROR);
            // lastStoredSOSTime is read as milliseconds since the epoch and wrapped in a Timestamp
            // for the JDBC binding.
            q.setParameter(2, new Timestamp(lastStoredSOSTime));
            q.setParameter(3, deviceId);
            q.setParameter(4, sensorId);
            // Both columns change in one statement, so the clear and the new time are written
            // together.
            q.executeUpdate();
            em.getTransaction().commit();
        } catch (Exception e) {
            try { em.getTransaction().rollback(); } catch (Exception e1) {}
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e1) {
            }
        }
    }
    
    /*
     * Finds out if a sensor is configured on device
     * - counts the DeviceSensors records for the given sensor and device
     * - returns 0 if there are none
     */
    public int getDeviceSensorCount( int sensorId, int deviceId )
    {
        EntityManager em = null;
        try {
            em = EntityManagerHelper.createEntityManager();
            // Counts rows for the pair whether or not they are active; 0 means the sensor was
            // never configured on the device.
            String query = "select count(ds.id) from DeviceSensors ds where ds.sensorId.id = :sensorId and ds.deviceId.id = :deviceId";
            Query q = em.createQuery(query);
            q.setParameter("deviceId", deviceId);
            q.setParameter("sensorId", sensorId);
            Number n = (Number) q.getSingleResult();
            if (n != null) return n.intValue();
            else return 0;
        } catch(NoResultException nre) {
        	// Unlike countDeviceSensorRecords, this method turns not-found into 0 and does not
        	// rethrow.
        	return 0;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e1) {
            }
        }
        // Reached only when handleRuntimeException returns, so a failed query also reads as 0.
        return 0;
    }
    
    /*
     * Native SQL update method.
     */
    public void nativeUpdate(String query) {
    	// The statement text is run exactly as the caller passes it, with no parameter binding
    	// here, inside its own transaction.
    	EntityManager em = null;
    	try {
    		em = EntityManagerHelper.createEntityManager();
    		em.getTransaction().begin();
    		Query q = em.createNativeQuery(query);
    		q.executeUpdate();
    		em.getTransaction().commit();
    	} catch (Exception e) {
    		try { em.getTransaction().rollback(); } catch (Exception e1) {}
    		handleRuntimeException(e.getMessage(), e);
    	} finally {
    		try {
    			em.close();
    		} catch (Exception e1) {
    		}
    	}
    }

}
