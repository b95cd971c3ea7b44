/*
 * Reads and writes device rows, and the rows attached to a device, through JPA. Each method that
 * talks to the database directly opens its own EntityManager from EntityManagerHelper and closes
 * it in a finally block, so no managed entity outlives a call. Lookups run named or JPQL queries
 * and copy the results into new lists. Single-field updates run native SQL keyed by serial number
 * inside a short transaction. save, claim and unclaim merge or persist object graphs the caller
 * built, and deleteDevice removes a device's dependants child-first in one transaction. Failures
 * other than a missing row go to handleRuntimeException from FacadeBase.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.AlarmActions;
import com.quanora.aurora.entity.AlarmConditions;
import com.quanora.aurora.entity.AlarmConfigurations;
import com.quanora.aurora.entity.AlarmLogConditions;
import com.quanora.aurora.entity.AlarmLogs;
import com.quanora.aurora.entity.Alarms;
import com.quanora.aurora.entity.CommPlanNotifications;
import com.quanora.aurora.entity.Configurations;
import com.quanora.aurora.entity.DataFiles;
import com.quanora.aurora.entity.DeploymentImages;
import com.quanora.aurora.entity.DeploymentIntervals;
import com.quanora.aurora.entity.Deployments;
import com.quanora.aurora.entity.DeviceBillings;
import com.quanora.aurora.entity.DeviceJmsDestinations;
import com.quanora.aurora.entity.DeviceModules;
import com.quanora.aurora.entity.DeviceSensorWidgets;
import com.quanora.aurora.entity.DeviceSensors;
import com.quanora.aurora.entity.Devices;
import com.quanora.aurora.entity.MissedConnectionSummary;
import com.quanora.aurora.entity.OnsetEntityEnums;
import com.quanora.aurora.entity.ScaledSeries;
import com.quanora.aurora.entity.Sensors;
import com.quanora.aurora.entity.WidgetQueries;
import com.quanora.aurora.entity.Widgets;
import com.quanora.aurora.entity.datadelivery.DataQuery;
import com.quanora.aurora.entity.datadelivery.DataQueryDeployment;
import com.quanora.aurora.entity.datadelivery.DataQueryDeploymentSensor;
import com.quanora.aurora.entity.exceptions.OnsetOptimisticLockException;

import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.OptimisticLockException;
import javax.persistence.Query;
import javax.persistence.RollbackException;

import org.apache.log4j.Logger;

public class DevicesFacade extends FacadeBase {

    // Initialize the Log4j logger
    private Logger log = Logger.getLogger(DevicesFacade.class);

    public static final Integer RELAY = 0;
    public static final Integer AVERAGE = -1;

    /**
     * Loads one device by primary key through the Devices.findById named query. A missing row is
     * rethrown as NoResultException so callers can tell "not found" apart from a failure;
     * findRefreshed relies on that. Any other exception goes to handleRuntimeException, and if
     * that returns, null is returned.
     */
    public Devices findById(Integer id) {
        EntityManager em = null;
        try {
            em = EntityManagerHelper.createEntityManager();
            Query q = em.createNamedQuery("Devices.findById");
            q.setParameter("id", id);
            return (Devices) q.getSingleResult();
        } catch (NoResultException nre) { // this is a possible valid result
            throw nre;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
            return null;
        } finally {
            // em is still null if createEntityManager itself failed; the empty catch swallows what
            // close then throws, so the outcome of the try block stands.
            try {
                em.close();
            } catch (Exception e1) {
            }
        }
    }

    /**
     * Used by the optimistic-lock handlers in save. A device deleted in the meantime yields null
     * here instead of an exception, so OnsetOptimisticLockException can still be built, with a
     * null current copy.
     */
    private Devices findRefreshed(Integer id) {
        try {
            return findById(id);
        } catch (NoResultException nre) {
            return null;
        }
    }

    /**
     * Same lookup pattern as findById, but keyed by serial number and with the query time logged
     * at info level. A missing serial is rethrown as NoResultException, which isDeviceInDB and
     * deleteDevice depend on.
     */
    public Devices findBySerialNumber(String serialNumber) {
        log.info("Facade Method: DevicesFacade.findBySerialNumber");
        EntityManager em = null;
        try {
            Calendar startCal = Calendar.getInstance();
            em = EntityManagerHelper.createEntityManager();
            Query q = em.createNamedQuery("Devices.findBySerialNumber");
            q.setParameter("serialNumber", serialNumber);
            Devices device = (Devices) q.getSingleResult();
            Calendar endCal = Calendar.getInstance();
            // The elapsed time covers creating the manager and running the query, taken from two
            // Calendar readings; a thrown exception skips this log line.
            log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
            return device;
        } catch (NoResultException nre) { // this is a possible valid result
            throw nre;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e1) {
            }
        }
        // Reached only when handleRuntimeException returns without throwing.
        return null;
    }

    /**
     * Returns every device, sorted by serial number, as a new ArrayList the caller can use after
     * the manager is closed. An empty table gives an empty list; null comes back only after a
     * failure that handleRuntimeException does not rethrow.
     */
    public List<Devices> findAllOrderName() {
        EntityManager em = null;
        try {
            em = EntityManagerHelper.createEntityManager();
            // will return a list  
            List<Devices> list = new ArrayList<Devices>();
            String sql = "SELECT d FROM Devices d order by d.serialNumber";
            Query q = em.createQuery(sql);
            List<Devices> results = (List<Devices>) q.getResultList();
            if (results != null) {
                list.addAll(results);
            }
            return list;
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

    /**
     * Returns the devices matched by the Devices.findByVar named query, copied into a new list. No
     * match gives an empty list rather than NoResultException.
     */
    public List<Devices> findByVar(String var) {
        EntityManager em = null;
        try {
            em = EntityManagerHelper.createEntityManager();
            // will return a list  
            List<Devices> list = new ArrayList<Devices>();
            Query q = em.createNamedQuery("Devices.findByVar");
            q.setParameter("var", var);
            List<Devices> results = (List<Devices>) q.getResultList();
            if (results != null) {
                list.addAll(results);
            }
            return list;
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

    /**
     * Single-result lookup by cell phone number. Zero matches rethrow NoResultException. More than
     * one match makes getSingleResult throw NonUniqueResultException, which falls into the general
     * catch.
     */
    public Devices findByCellPhoneNumber(String phone) {
        EntityManager em = null;
        try {
            em = EntityManagerHelper.createEntityManager();

            Query q = em.createNamedQuery("Devices.findByCellPhoneNumber");
            q.setParameter("cellPhoneNumber", phone);
            return (Devices) q.getSingleResult();
        } catch (NoResultException nre) {
            throw nre;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
            return null;
        } finally {
            try {
                em.close();
            } catch (Exception e1) {
            }
        }
    }

    /**
     * List form of the phone lookup. How the value is matched is set by the
     * Devices.searchByCellPhoneNumber named query, and any number of matches, including none,
     * comes back as a list.
     */
    public List<Devices> searchByCellPhoneNumber(String phone) {
        EntityManager em = null;
        try {
            em = EntityManagerHelper.createEntityManager();
            // will return a list  
            List<Devices> list = new ArrayList<Devices>();
            Query q = em.createNamedQuery("Devices.searchByCellPhoneNumber");
            q.setParameter("cellPhoneNumber", phone);
            List<Devices> results = (List<Devices>) q.getResultList();
            if (results != null) {
                list.addAll(results);
            }
            return list;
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

    /**
     * Writes the SIM identifiers straight to the devices table with native SQL in its own
     * transaction. Positional parameters 1 to 3 follow the ? order in the statement, so ICCID,
     * phone and serial must be bound in that order. A serial that matches no row changes nothing
     * and raises no error.
     */
    public void updateGSM(String serialNumber, String ICCID, String cellPhone) {
        EntityManager em = null;
        try {
            em = EntityManagerHelper.createEntityManager();
            em.getTransaction().begin();
            String query = "update devices set ICCID = ? ,cell_phone_number = ? where serial_number = ?";
            Query q = em.createNativeQuery(query);

            q.setParameter(1, ICCID);
            q.setParameter(2, cellPhone);
            q.setParameter(3, serialNumber);
            q.executeUpdate();

            em.getTransaction().commit();
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e1) {
            }
        }
    }

    /**
     * Overwrites bytes_transferred with byteCount rather than adding to it; updateDeviceConfigOnly
     * is the path that adds to the stored count.
     */
    public void updateBytesTransferred(String serialNumber, BigInteger byteCount) {
        EntityManager em = null;
        try {
            em = EntityManagerHelper.createEntityManager();
            em.getTransaction().begin();
            String query = "update devices set bytes_transferred = ? where serial_number = ?";
            Query q = em.createNativeQuery(query);

            q.setParameter(1, byteCount);
            q.setParameter(2, serialNumber);
            q.executeUpdate();

            em.getTransaction().commit();
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e1) {
            }
        }
    }

    public void updateDeviceNeedsHostIPChange(String serialNumber, boolean changeStatus) {
        EntityManager em = null;
        try {
            em = EntityManagerHelper.createEntityManager();
            em.getTransaction().begin();
            String query = "update devices set needs_host_ip_change = ? where serial_number = ?";
            Query q = em.createNativeQuery(query);

            // The boolean is bound as the integer 1 or 0 because the native statement passes the
            // value as it is to the needs_host_ip_change column.
            q.setParameter(1, changeStatus ? 1 : 0);
            q.setParameter(2, serialNumber);
            q.executeUpdate();

            em.getTransaction().commit();
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e1) {
            }
        }
    }

    /**
     * Stores what a device reported about itself, all in one transaction. It runs one native
     * update of the devices row, one of the active deployment row, and one per qualifying
     * communications module. Apart from the IMSI, IMEI and phone clean-up, which also changes the
     * Devices object the caller holds, the entities are only read. If any statement fails, a
     * rollback is attempted for the whole transaction.
     */
    public void updateDeviceConfigOnly(Deployments deployment) {

        EntityManager em = null;
        Devices device = deployment.getDeviceId();
        // The module collection is copied before the transaction opens, so the loop further down
        // walks a fixed snapshot of the caller's device.
        List<DeviceModules> deviceModules = new ArrayList<DeviceModules>(device.getDeviceModulesCollection());

        try {
            em = EntityManagerHelper.createEntityManager();
            em.getTransaction().begin();

            // update the device
            String query
                    = "update devices "
                    + "set wrap_count = ?, "
                    + "firmware_version = ?, "
                    + "battery_percentage = ?, "
                    + "current_memory = ?, "
                    + "IMSI = ?, "
                    + "IMEI = ?, "
                    + "cell_phone_number = ?, "
                    + "default_relay_state = ?, "
                    + "current_relay_state = ?, "
                    + "readout_on_power_reset = ?, "
                    + "user_wants_to_upgrade = ?, "
                    + "change_fw_to = ?, "
                    + "extract_logs = ?,"
                    + "bytes_transferred = (bytes_transferred + ?), "
                    + "updated_at = ? "
                    + "where serial_number = ?";
            // Parameters 1 to 16 must match the ? order in the statement above. bytes_transferred
            // is added to in SQL, so the value bound at 14 is the count for this exchange. For
            // example, a stored 1000 plus a bound 250 leaves 1250.
            Query q = em.createNativeQuery(query);
            q.setParameter(1, device.getWrapCount());
            q.setParameter(2, device.getFirmwareVersion());
            q.setParameter(3, device.getBatteryPercentage());
            q.setParameter(4, device.getCurrentMemory());

            // Cut IMSI and IMEI at the first 0x0 character; a missing value becomes "0"
            if (device.getImsi() != null) {
                // setImsi writes the cut value back into the device object. For example,
                // "12345\0\0" becomes "12345"; a value with no 0x0 is kept whole.
                if (device.getImsi().indexOf((char) 0x0) > -1) {
                    device.setImsi(device.getImsi().substring(0, device.getImsi().indexOf((char) 0x0)));
                }
            } else {
                device.setImsi("0");
            }

            // trim runs only on the bound value, after the cut. The database gets the value
            // without surrounding whitespace, while the device object keeps the untrimmed string.
            q.setParameter(5, device.getImsi().trim());

            if (device.getImei() != null) {
                if (device.getImei().indexOf((char) 0x0) > -1) {
                    device.setImei(device.getImei().substring(0, device.getImei().indexOf((char) 0x0)));
                }
            } else {
                device.setImei("0");
            }
            q.setParameter(6, device.getImei().trim());

            // Unlike IMSI and IMEI, the phone number is neither cut at 0x0 nor trimmed; only null
            // is replaced.
            if (device.getCellPhoneNumber() == null) {
                device.setCellPhoneNumber("0");
            }

            q.setParameter(7, device.getCellPhoneNumber());
            q.setParameter(8, device.getDefaultRelayState());
            q.setParameter(9, device.getCurrentRelayState());
            q.setParameter(10, device.getReadoutOnPowerReset());
            q.setParameter(11, device.getUserWantsToUpgrade());
            q.setParameter(12, device.getChangeFwTo());

            q.setParameter(13, device.getExtractLogs());

            // Update bytes transferred            
            q.setParameter(14, device.getBytesTransferred());
            // updated_at takes the application server's clock, not the database's.
            q.setParameter(15, new Timestamp(Calendar.getInstance().getTimeInMillis()));
            q.setParameter(16, device.getSerialNumber());
            q.executeUpdate();

            // now update the deployment
            query
                    = "update deployments "
                    + "set hardware_config_at = ?, "
                    + "user_notes = ?, "
                    + "updated_at = ?, "
                    + "next_expected_connection_time = ?, "
                    + "current_status = ? "
                    + "where device_id = ? and is_active = 1";
            // Only the row with is_active = 1 for this device id is touched. If no deployment is
            // active, the statement changes no row and the module updates still run.
            q = em.createNativeQuery(query);
            q.setParameter(1, deployment.getHardwareConfigAt());
            q.setParameter(2, deployment.getUserNotes());
            q.setParameter(3, new Timestamp(Calendar.getInstance().getTimeInMillis()));
            q.setParameter(4, deployment.getNextExpectedConnectionTime());
            q.setParameter(5, deployment.getCurrentStatus());
            q.setParameter(6, device.getId());
            q.executeUpdate();

            // Signal strengths come from the snapshot taken before the transaction, so they are
            // whatever the caller set on its DeviceModules objects.
            for (DeviceModules deviceModule : deviceModules) {
                // Only active modules of the Communications module type are looked at. Module values
                // 1 and 3 get their signal strength written; value 2 and any other value are left
                // alone.
                if (deviceModule.getModuleId().getModuleTypes().getId().intValue() == OnsetEntityEnums.ModuleType.Communications.getId() && deviceModule.getIsActive() == 1) {

                    // module on, save its signal strength
                    switch (deviceModule.getModuleId().getModuleValue()) {
                        // Each qualifying module runs its own update keyed by its primary key, so
                        // two such modules give two statements.
                        case 1:
                        case 3:
                            query
                                    = "update device_modules "
                                    + "set signal_strength = ? "
                                    + "where id = ?";
                            q = em.createNativeQuery(query);

                            // Both branches bind the module's value; a null strength writes SQL
                            // NULL, clearing the column.
                            if (deviceModule.getSignalStrength() == null) {
                                q.setParameter(1, null);
                            } else {
                                q.setParameter(1, deviceModule.getSignalStrength());
                            }

                            q.setParameter(2, deviceModule.getId().intValue());
                            q.executeUpdate();
                            break;

                        case 2:
                            break;
                    }

                }
            }

            // The commit comes only after the device, deployment and module statements have all
            // run, so none of them is committed unless all of them succeeded.
            em.getTransaction().commit();

        } catch (Exception e) {
            try {
                // The rollback is wrapped so that a second failure, such as a null manager or a
                // transaction that never began, is ignored and the original exception is the one
                // passed on.
                em.getTransaction().rollback();
            } catch (Exception e1) {
            }
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e1) {
            }
        }
    }

    public void updateLastStoredSOSTime(String serialNumber, Date lastSOSTimeStored) {
        EntityManager em = null;
        try {
            em = EntityManagerHelper.createEntityManager();
            em.getTransaction().begin();

            String query = "UPDATE devices SET last_stored_sos_time = ? WHERE serial_number = ?";
            Query q = em.createNativeQuery(query);

            // A null date is bound as SQL NULL, clearing the column; otherwise the Date becomes a
            // Timestamp with the same millisecond value.
            if (lastSOSTimeStored != null) {
                q.setParameter(1, new Timestamp(lastSOSTimeStored.getTime()));
            } else {
                q.setParameter(1, null);
            }

            q.setParameter(2, serialNumber);
            q.executeUpdate();

            em.getTransaction().commit();
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e1) {
            }
        }
    }

    /**
     * Inserts or updates a device and returns the copy reloaded from the database after the
     * commit. Optimistic lock failures become OnsetOptimisticLockException carrying the current
     * database row, whether they are thrown directly or wrapped in the RollbackException from
     * commit, so the caller can reconcile.
     */
    public Devices save(Devices device) {
        log.info("Facade Method: DevicesFacade.save");
        Calendar startCal = Calendar.getInstance();
        // The manager is created outside the try, so a failure to create it reaches the caller
        // unchanged.
        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
            // The branch depends on getDeviceId(). Non-null merges the device and keeps the copy
            // merge returns; null persists the passed object itself.
            if (device.getDeviceId() != null) {
                em.getTransaction().begin();
                device = em.merge(device);
                em.getTransaction().commit();
            } else {
                em.getTransaction().begin();
                em.persist(device);
                em.getTransaction().commit();
            }
            // refresh runs after the commit and reloads the row into the managed instance, so the
            // returned object carries the stored state, including any generated id.
            em.refresh(device);
            Calendar endCal = Calendar.getInstance();
            log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
            return device;
        } catch (OptimisticLockException ole) {
            try {
                em.getTransaction().rollback();
            } catch (Exception e1) {
            }
            // device is whichever copy was last assigned, the caller's or the merged one. Its id
            // loads the current row through findRefreshed, which uses its own manager and gives
            // null if the row is gone.
            Devices refreshedDevice = findRefreshed(device.getId().intValue());
            throw new OnsetOptimisticLockException(ole.getMessage(), "Devices", refreshedDevice);

        } catch (RollbackException e) {
            try {
                em.getTransaction().rollback();
            } catch (Exception e1) {
            }
            // A conflict found at commit arrives wrapped in RollbackException, so the message text
            // is searched for the exception's name. Any other rollback cause goes to
            // handleRuntimeException.
            if (e.getMessage().indexOf("OptimisticLockException") >= 0) {
                Devices refreshedDevice = findRefreshed(device.getId().intValue());
                throw new OnsetOptimisticLockException(e.getMessage(), "Devices", refreshedDevice);
            } else {
                handleRuntimeException(e.getMessage(), e);
            }

        } catch (Exception e) {
            try {
                em.getTransaction().rollback();
            } catch (Exception e1) {
            }
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e1) {
            }
        }
        // Reached only if a handler returns without throwing.
        return null;
    }

    /**
     * Treats NoResultException from findBySerialNumber as false. A null result, which
     * findBySerialNumber gives only after a handled failure, also reads as false. Any other
     * exception is rethrown to the caller.
     */
    public boolean isDeviceInDB(String strDeviceSerial) throws Exception {

        boolean result = false;
        try {
            Devices d = findBySerialNumber(strDeviceSerial);
            if (d != null) {
                result = true;
            } else {
                result = false;
            }
        } catch (javax.persistence.NoResultException nre) {
            return false;
        } catch (Exception e) {
            throw e;
        }
        return result;
    }

    /**
     * Deletes the device and its dependants but leaves the Sensors rows behind its device sensors.
     */
    public void deleteDevice(String serialNumber) {
        deleteDevice(serialNumber, false);
    }

    /**
     * Deletes a device and the rows attached to it in one transaction, removing each child before
     * the row it references and the device last. The device is found by serial number through its
     * own manager, then merged into this one, so the removals below work on managed instances.
     * Only the first deployment in the device's collection is cleared. When deleteSensors is true,
     * the Sensors row behind each device sensor is removed as well.
     */
    public void deleteDevice(String serialNumber, boolean deleteSensors) {

        EntityManager em = null;

        AlarmsFacade alarmsFacade = new AlarmsFacade();

        try {

            // get this device
            log.info("Finding SN...");
            // A missing serial throws NoResultException here, before any manager exists. It lands
            // in the catch below, where the rollback attempt on the null manager is ignored, and
            // then goes to handleRuntimeException.
            Devices device = findBySerialNumber(serialNumber);
            em = EntityManagerHelper.createEntityManager();
            em.getTransaction().begin();
            device = em.merge(device);

            log.info("Getting deployment");
            // get(0) needs at least one deployment; with none, the IndexOutOfBoundsException rolls
            // the transaction back and goes to handleRuntimeException.
            Deployments deployment = new ArrayList<Deployments>(device.getDeploymentsCollection()).get(0);

            log.info("Removing missed connections");
            List<MissedConnectionSummary> missedConnectionSummaries = deployment.getMissedConnectionSummaryCollection();
            // Missed connection summaries and data query links reference the deployment, so they
            // are removed before it.
            for (MissedConnectionSummary mc : missedConnectionSummaries) {
                em.remove(mc);
            }

            log.info("Removing data query deployments");
            List<DataQueryDeployment> dataQueryDeploymentList
                    = deployment.getDataQueryDeploymentCollection();
            for (DataQueryDeployment dqDep : dataQueryDeploymentList) {
                // A data query deployment's sensor rows go before the data query deployment
                // itself.
                List<DataQueryDeploymentSensor> sensors = dqDep.getDataQueryDeploymentSensorList();
                for (DataQueryDeploymentSensor dqds : sensors) {
                    em.remove(dqds);
                }
                em.remove(dqDep);
            }

            log.info("Removing alarms");
            // The alarm list is copied, so the loop walks a fixed snapshot. For each alarm, its
            // actions, conditions and configurations are removed before the alarm.
            List<Alarms> alarms = new ArrayList<Alarms>(deployment.getAlarmsCollection());
            for (Alarms alarm : alarms) {
                for (AlarmActions alarmAction : alarm.getAlarmActionsCollection()) {
                    em.remove(alarmAction);
                }
                for (AlarmConditions alarmCondition : alarm.getAlarmConditionsCollection()) {
                    em.remove(alarmCondition);
                }
                for (AlarmConfigurations alarmConfiguration : alarm.getAlarmConfigurationsCollection()) {
                    em.remove(alarmConfiguration);
                }
                em.remove(alarm);
            }

            List<DeviceSensors> deviceSensors = new ArrayList<DeviceSensors>(device.getDeviceSensorsCollection());
            log.info("Iterating through device sensors");
            for (DeviceSensors deviceSensor : deviceSensors) {

                log.info("Removing scaled series");
                for (ScaledSeries scaledSeries : deviceSensor.getScaledSeriesCollection()) {
                    em.remove(scaledSeries);
                }

                log.info("Removing device sensor widgets");
                for (DeviceSensorWidgets deviceSensorWidget : deviceSensor.getDeviceSensorWidgetsCollection()) {
                    em.remove(deviceSensorWidget);
                }

                // The sensor is read before its device sensor is removed, and removed after it, so
                // the row that references the sensor goes first.
                Sensors sensor = deviceSensor.getSensorId();

                log.info("Removing device sensor");
                em.remove(deviceSensor);

                if (deleteSensors) {
                    log.info("Removing sensor");
                    em.remove(sensor);
                }

            }

            log.info("Removing comm plan notifications");
            List<CommPlanNotifications> commPlanNotifications = new ArrayList<CommPlanNotifications>(device.getCommPlanNotificationsCollection());
            for (CommPlanNotifications commPlanNotification : commPlanNotifications) {
                em.remove(commPlanNotification);
            }

            // remove device modules
            log.info("Removing device modules");
            List<DeviceModules> deviceModules = new ArrayList<DeviceModules>(device.getDeviceModulesCollection());
            for (DeviceModules deviceModule : deviceModules) {
                em.remove(deviceModule);
            }

            log.info("Removing device billings");
            List<DeviceBillings> deviceBillings = new ArrayList<DeviceBillings>(device.getDeviceBillingsCollection());
            for (DeviceBillings deviceBilling : deviceBillings) {
                em.remove(deviceBilling);
            }

            log.info("Removing device jms destinations");
            List<DeviceJmsDestinations> deviceJmsDestinations = new ArrayList<DeviceJmsDestinations>(device.getDeviceJmsDestinationsCollection());
            for (DeviceJmsDestinations deviceJmsDestination : deviceJmsDestinations) {
                em.remove(deviceJmsDestination);
            }

            log.info("Removing connections");
            // Connections are deleted with a bulk JPQL statement rather than one entity at a time.
            // The statement runs against the database directly inside this transaction and does
            // not go through the persistence context.
            String sql = "DELETE FROM Connections c WHERE c.deploymentId.id = :deploymentId";
            Query q = em.createQuery(sql);
            q.setParameter("deploymentId", deployment.getId());
            q.executeUpdate();

            log.info("Removing deployment intervals");
            List<DeploymentIntervals> deploymentIntervals = new ArrayList<DeploymentIntervals>(deployment.getDeploymentIntervalsCollection());
            for (DeploymentIntervals deploymentInterval : deploymentIntervals) {
                em.remove(deploymentInterval);
            }

            log.info("Removing deployment images");
            List<DeploymentImages> deploymentImages = new ArrayList<DeploymentImages>(deployment.getDeploymentImagesCollection());
            for (DeploymentImages deploymentImage : deploymentImages) {
                em.remove(deploymentImage);
            }

            log.info("Removing widgets");
            List<Widgets> widgets = new ArrayList<Widgets>(deployment.getWidgetsCollection());
            for (Widgets widget : widgets) {

                // A widget's queries are removed before the widget.
                List<WidgetQueries> widgetQueries = widget.getWidgetQueriesCollection();
                for (WidgetQueries widgetQuery : widgetQueries) {
                    em.remove(widgetQuery);
                }

                em.remove(widget);
            }

            log.info("Removing configurations");
            List<Configurations> configurations = new ArrayList<Configurations>(deployment.getConfigurationsCollection());
            for (Configurations configuration : configurations) {
                em.remove(configuration);
            }

            log.info("Removing data files");
            List<DataFiles> dataFiles = new ArrayList<DataFiles>(deployment.getDataFilesCollection());
            for (DataFiles dataFile : dataFiles) {
                em.remove(dataFile);
            }

            log.info("Removing alarm logs");
            List<AlarmLogs> alarmLogs = new ArrayList<AlarmLogs>(deployment.getAlarmLogsCollection());
            for (AlarmLogs alarmLog : alarmLogs) {

                // Each alarm log's conditions are copied and removed before the log itself.
                List<AlarmLogConditions> alarmLogConditions = new ArrayList<AlarmLogConditions>(alarmLog.getAlarmLogConditionsCollection());

                for (AlarmLogConditions alarmLogCondition : alarmLogConditions) {
                    em.remove(alarmLogCondition);
                }

                em.remove(alarmLog);

            }

            log.info("Removing deployment");
            // The deployment and then the device are removed last, after the rows above that
            // reference them.
            em.remove(deployment);

            log.info("Removing device");
            em.remove(device);

            log.info("Committing transaction");
            // One commit covers every removal above, so a failure anywhere rolls all of them back
            // together.
            em.getTransaction().commit();

        } catch (Exception e) {
            try {
                log.info("Rolling back transaction");
                em.getTransaction().rollback();
            } catch (Exception e1) {
            }
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e) {
                // Unlike the other methods, a failure to close prints its stack trace instead of
                // being ignored.
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves a device whose active deployment has been assigned to a user, all in one transaction.
     * The deployment's alarms and the user's data queries are taken off the graph before the
     * device is merged. The alarms are then merged or persisted one by one, each with its
     * conditions and actions pointed back at it. After the manager is closed, the device is
     * reloaded by id, so the caller gets the stored state.
     */
    public Devices claim(Devices device) {
        log.info("Facade Method: DevicesFacade.claim");
        Calendar startCal = Calendar.getInstance();
        EntityManager em = EntityManagerHelper.createEntityManager();
        try {

            // The deployment being claimed is the first entry of getActiveDeploymentsCollection;
            // an empty list throws and the transaction rolls back.
            em.getTransaction().begin();

            // get a link to the deployment 
            Deployments deployment = device.getActiveDeploymentsCollection().get(0);

            // Take the alarms off the deployment; they are saved separately below
            List<Alarms> alarms = new ArrayList<Alarms>();
            if ((deployment.getAlarmsCollection() != null)
                    && (deployment.getAlarmsCollection().size() > 0)) {
                alarms = deployment.getAlarmsCollection();
            }
            // With the collection set to null, merge(device) cannot reach the alarms through the
            // deployment; they are saved individually below.
            deployment.setAlarmsCollection(null);

            // Take the data queries off the user; a new one is persisted separately below
            List<DataQuery> dataQueries = new ArrayList<DataQuery>();
            if ((deployment.getUserId().getDataQueryCollection() != null)
                    && (deployment.getUserId().getDataQueryCollection().size() > 0)) {
                dataQueries = new ArrayList<DataQuery>(deployment.getUserId().getDataQueryCollection());
            }
            // The user's data query list is copied first and then nulled, so the device merge
            // cannot reach those queries either.
            deployment.getUserId().setDataQueryCollection(null);

            // merge the device
            em.merge(device);

            // Now merge the alarms, conditions and actions that were taken off above
            for (Alarms alarm : alarms) {

                // Each alarm is pointed back at the deployment, since the deployment's own list of
                // alarms was cleared above.
                alarm.setDeploymentId(deployment);

                // See notes above about setting this list to null
                List<AlarmConditions> alarmConditions = new ArrayList<AlarmConditions>();
                if ((alarm.getAlarmConditionsCollection() != null)
                        && (alarm.getAlarmConditionsCollection().size() > 0)) {
                    alarmConditions = alarm.getAlarmConditionsCollection();
                }
                alarm.setAlarmConditionsCollection(null);

                // See notes above about setting this list to null
                List<AlarmActions> alarmActions = new ArrayList<AlarmActions>();
                if ((alarm.getAlarmActionsCollection() != null)
                        && (alarm.getAlarmActionsCollection().size() > 0)) {
                    alarmActions = alarm.getAlarmActionsCollection();
                }
                alarm.setAlarmActionsCollection(null);

                // Now resave the alarm and then the conditions and actions
                if (alarm.getId() != null) {
                    // An alarm with an id is merged and one without is persisted. persist makes
                    // the passed object itself managed, so the conditions and actions set to it
                    // below reference a tracked entity.
                    em.merge(alarm);
                } else {
                    em.persist(alarm);
                }

                for (AlarmConditions alarmCondition : alarmConditions) {
                    alarmCondition.setAlarmId(alarm);
                    if (alarmCondition.getId() != null) {
                        em.merge(alarmCondition);
                    } else {
                        em.persist(alarmCondition);
                    }
                }

                for (AlarmActions alarmAction : alarmActions) {
                    alarmAction.setAlarmId(alarm);
                    if (alarmAction.getId() != null) {
                        em.merge(alarmAction);
                    } else {
                        em.persist(alarmAction);
                    }
                }

            }

            // Now resave the data query, if it is a single new one
            if ((dataQueries.size() == 1)
                    && (dataQueries.get(0).getId() == null)) {
                // Only exactly one data query with no id is saved. Zero queries, two queries, or
                // one query that already has an id are all left as they are.
                em.persist(dataQueries.get(0));
            }

            em.getTransaction().commit();

            Calendar endCal = Calendar.getInstance();
            log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
        } catch (OptimisticLockException ole) {
            // Lock conflicts get the same rollback and handoff as any other failure here; no
            // OnsetOptimisticLockException is built, unlike in save.
            try {
                em.getTransaction().rollback();
            } catch (Exception e) {
            }
            handleRuntimeException(ole.getMessage(), ole);
        } catch (Exception e) {
            try {
                em.getTransaction().rollback();
            } catch (Exception e1) {
            }
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e1) {
            }
        }
        // The reload runs whenever handleRuntimeException returned, even after a failed
        // transaction. findById uses its own manager. If it throws, device keeps the caller's
        // object, which is then returned.
        try {
            device = findById(device.getId());
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
        }
        return device;
    }

    /**
     * Releases a device's active deployment from its user: the user link and public hash are
     * cleared and the access level is set to 0. When mustDeleteSystemAlarms is true, alarms whose
     * first condition has sensor level 0 are removed along with their children. The device is then
     * merged, committed and, after the manager closes, reloaded by id through findById.
     */
    public Devices unclaim(Devices device, boolean mustDeleteSystemAlarms) {
        log.info("Facade Method: DevicesFacade.unclaim");
        Calendar startCal = Calendar.getInstance();
        EntityManager em = EntityManagerHelper.createEntityManager();
        try {

            em.getTransaction().begin();

            // get a link to the deployment 
            Deployments deployment = device.getActiveDeploymentsCollection().get(0);

            // de-link user and reset access
            deployment.setUserId(null);
            // The access level is stored as a Short, so 0 is built as a Short to match that type.
            deployment.setAccessLevel(new Short("0"));
            deployment.setPublicHash(null);

            // As in claim, the deployment is the first entry of the active deployments list, and
            // all of these changes are made on the caller's objects before the single merge below.
            if (mustDeleteSystemAlarms) {

                // Remove the alarms whose first condition has sensor level 0
                for (Alarms alarm : deployment.getAlarmsCollection()) {

                    // Only the first condition decides whether the alarm is removed. For example,
                    // an alarm whose first condition has sensor level 1 is kept even if a later
                    // condition has level 0.
                    if (alarm.getAlarmConditionsCollection().get(0).getConditionTypeId().getSensorLevel() == 0) {
                        for (AlarmActions alarmAction : alarm.getAlarmActionsCollection()) {
                            // contains tells whether the object is already managed by this
                            // manager. A detached one is merged first, because remove accepts only
                            // managed instances.
                            em.remove(em.contains(alarmAction) ? alarmAction : em.merge(alarmAction));
                        }
                        // Each child list is nulled after its rows are removed, so the merge of
                        // the device at the end finds no children on this alarm.
                        alarm.setAlarmActionsCollection(null);
                        for (AlarmConditions alarmCondition : alarm.getAlarmConditionsCollection()) {
                            em.remove(em.contains(alarmCondition) ? alarmCondition : em.merge(alarmCondition));
                        }
                        alarm.setAlarmConditionsCollection(null);
                        for (AlarmConfigurations alarmConfiguration : alarm.getAlarmConfigurationsCollection()) {
                            em.remove(em.contains(alarmConfiguration) ? alarmConfiguration : em.merge(alarmConfiguration));
                        }
                        alarm.setAlarmConfigurationsCollection(null);
                        em.remove(em.contains(alarm) ? alarm : em.merge(alarm));
                    }
                }
                // The deployment's alarm list is set to null as a whole, including the alarms that
                // were kept, before the device is merged.
                deployment.setAlarmsCollection(null);
            }

            // The user, access-level and hash changes to the deployment are written only through
            // this merge of the device; the deployment is not merged separately.
            em.merge(device);

            em.getTransaction().commit();

            Calendar endCal = Calendar.getInstance();
            log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");

        } catch (OptimisticLockException ole) {
            try {
                em.getTransaction().rollback();
            } catch (Exception e) {
            }
            handleRuntimeException(ole.getMessage(), ole);
        } catch (Exception e) {
            try {
                em.getTransaction().rollback();
            } catch (Exception e1) {
            }
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e1) {
            }
        }
        // As in claim, the reload runs whenever handleRuntimeException returned, and if findById
        // throws, the caller's object is returned.
        try {
            device = findById(device.getId());
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
        }
        return device;
    }
}
