/*
 * Reads and writes sensor records and their links to devices through JPA, mixing named JPQL
 * queries, ad hoc JPQL and native SQL against the sensors, device_sensors, alarm and
 * flexsmart_sensors tables. Most methods open their own EntityManager from EntityManagerHelper and
 * close it in finally; the lookups rethrow NoResultException so callers can treat "not found"
 * apart from other failures, which go to handleRuntimeException from FacadeBase. Overloads that
 * take an EntityManager leave the transaction and closing to the caller: insertSensorUnused uses
 * one to read back a row its open transaction just inserted, and deleteSensorConfig runs entirely
 * in the caller's. Write paths mostly deactivate rather than delete. deleteSensorConfig switches
 * off alarms, device links, scaled series and the sensor, while insertSensorUnused and
 * updateSensor insert or reactivate rows inside one transaction.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.DeviceSensors;
import com.quanora.aurora.entity.FlexsmartSensors;
import com.quanora.aurora.entity.MeasurementTypes;
import com.quanora.aurora.entity.ProductMeasures;
import com.quanora.aurora.entity.Products;
import com.quanora.aurora.entity.SensorTypes;
import com.quanora.aurora.entity.Sensors;
import com.quanora.aurora.entity.UnitOfMeasures;
import com.quanora.aurora.entity.manager.exceptions.UnsupportedMeasurementTypeException;
import com.quanora.aurora.entity.manager.exceptions.UnsupportedSensorException;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class SensorsFacade extends FacadeBase
{
   /**
    * Log4j logger; only the two list queries write to it, recording how long each took.
    */
   private Logger log = Logger.getLogger(SensorsFacade.class);
   public static final String PIPE_BATT = "U30 BATTERY";
   /**
    * User id written as created_by by the native inserts and as createdBy/updatedBy on entities in
    * getGenericSensorConfiguration and save.
    */
   public static final int DEFAULT_USER_ID = 1;
   

   /**
    * Runs the named query Sensors.findAll in a fresh EntityManager and copies the rows into a new
    * ArrayList, so the caller gets a list it may change freely. Any failure other than
    * NoResultException goes to handleRuntimeException, and null is returned only if that call
    * returns normally.
    */
   public List<Sensors> findAll()
   {
      EntityManager em = null;
      try
      {
         // Taken before the EntityManager is created, so the logged time covers EntityManager
         // setup as well as the query itself.
         Calendar startCal = Calendar.getInstance();
         em = EntityManagerHelper.createEntityManager();
         Query q = em.createNamedQuery("Sensors.findAll");
         List<Sensors> list = new ArrayList<Sensors>();
         List<Sensors> results = (List<Sensors>)q.getResultList();
         // An empty result gives an empty list, not null; the check only guards the copy.
         if (results != null){
            list.addAll(results);
         }
         Calendar endCal = Calendar.getInstance();
         log.info("Query Elasped Time: "+((endCal.getTimeInMillis()-startCal.getTimeInMillis()))+" ms");        
         return list;
      }
      catch (NoResultException nre)
      {
         throw nre;
      }
      catch (Exception e)
      {
         handleRuntimeException(e.getMessage(), e);
      }
      finally
      {
         try
         {
            // em is still null if createEntityManager failed; close then throws, and this empty
            // catch swallows that so the original exception is the one that propagates.
            em.close();
         }
         catch (Exception e)
         {
         }
      }
      return null;
   }
   
   
     
   /**
    * Returns sensors whose own row changed after cutoff and, when includeDeviceSensorChanges is
    * true, also sensors with any device_sensors row changed after cutoff. A null flag fails on
    * unboxing inside the try and so reaches handleRuntimeException.
    */
   public List<Sensors> findAllChanged(Date cutoff, Boolean includeDeviceSensorChanges)
   {
      EntityManager em = null;
      try
      {
         Calendar startCal = Calendar.getInstance();
         em = EntityManagerHelper.createEntityManager();
         Query q = null;
         if (includeDeviceSensorChanges)
         {
            // The subquery form returns each sensor once even if several of its device_sensors
            // rows changed, and both placeholders take the same cutoff. Example: cutoff 10:00,
            // sensor 7 last updated 09:00 but one of its links updated 10:05, so sensor 7 is
            // returned only by this branch.
            q = em.createNativeQuery("select * from sensors where updated_at>? or id in (select sensor_id from device_sensors where updated_at>?)", Sensors.class);
            q.setParameter(1, cutoff);
            q.setParameter(2, cutoff);
         }
         else
         {
            q = em.createNativeQuery("select * from sensors where updated_at>?", Sensors.class);
            q.setParameter(1, cutoff);
         }
         
         List<Sensors> list = new ArrayList<Sensors>();
         List<Sensors> results = (List<Sensors>)q.getResultList();
         if (results != null){
            list.addAll(results);
         }
         Calendar endCal = Calendar.getInstance();
         log.info("Query Elasped Time: "+((endCal.getTimeInMillis()-startCal.getTimeInMillis()))+" ms");        
         return list;
      }
      catch (NoResultException nre)
      {
         throw nre;
      }
      catch (Exception e)
      {
         handleRuntimeException(e.getMessage(), e);
      }
      finally
      {
         try
         {
            em.close();
         }
         catch (Exception e)
         {
         }
      }
      return null;
   }
   
   
   /**
    * Looks up one sensor by primary key with the named query Sensors.findById. A missing id
    * reaches the caller as NoResultException; any other failure, including more than one match,
    * goes to handleRuntimeException.
    */
   public Sensors findById(Integer id)
   {
      EntityManager em = null;
      try
      {
         em = EntityManagerHelper.createEntityManager();
         Query q = em.createNamedQuery("Sensors.findById");
         q.setParameter("id", id);
        return (Sensors) q.getSingleResult();
      } catch (NoResultException nre) 
      {
         throw nre;
      }
      catch (Exception e)
      {
         handleRuntimeException(e.getMessage(), e);
      }
      finally
      {
         try
         {
            em.close();
         }
         catch (Exception e)
         {
         }
      }
      return null; 
   }

   
   /**
    * Serial-number lookup in its own short-lived EntityManager; the returned entity is detached
    * once em is closed, so changes made to it reach the database only through save or merge.
    */
   public Sensors findBySerialNumber(String serialNumber)
   {
      EntityManager em = null;
      try
      {
         em = EntityManagerHelper.createEntityManager();
         Query q = em.createNamedQuery("Sensors.findBySerialNumber");
         q.setParameter("serialNumber", serialNumber);
        return (Sensors) q.getSingleResult();
      } catch (NoResultException nre) 
      {
         throw nre;
      }
      catch (Exception e)
      {
         handleRuntimeException(e.getMessage(), e);
      }
      finally
      {
         try
         {
            em.close();
         }
         catch (Exception e)
         {
         }
      }
      return null; 
   }


   /**
    * Same lookup inside the caller's EntityManager, which is neither opened nor closed here.
    * Running in the caller's context lets insertSensorUnused read back the row its still-open
    * transaction has just inserted.
    */
   public Sensors findBySerialNumber(EntityManager em, String serialNumber)
   {
      try
      {
         Query q = em.createNamedQuery("Sensors.findBySerialNumber");
         q.setParameter("serialNumber", serialNumber);
        return (Sensors) q.getSingleResult();
      } catch (NoResultException nre) 
      {
         throw nre;
      }
      catch (Exception e)
      {
         handleRuntimeException(e.getMessage(), e);
      }
      return null; 
   }   



   /**
    * Returns only the id of the sensor with the given serial number. result starts at 0 and is
    * returned as 0 only when handleRuntimeException returns after a failure; a missing serial
    * raises NoResultException instead.
    */
   public int getSensorId(String sensorSerialNumber)
   {
      EntityManager em = null;
      int result = 0;
      try
      {
         em = EntityManagerHelper.createEntityManager();
         Query q = em.createNamedQuery("Sensors.findBySerialNumber");
         q.setParameter("serialNumber", sensorSerialNumber);
         result = (((Sensors)q.getSingleResult()).getId());
         
      } catch (NoResultException nre) 
      {
         throw nre;
      }
      catch (Exception e)
      {
         handleRuntimeException(e.getMessage(), e);
      }
      finally
      {
         try
         {
            em.close();
         }
         catch (Exception e)
         {
         }
      }
      return result;
   }


   /**
    * Lists active device_sensors rows whose device has the given serial number, navigating
    * ds.deviceId.serialNumber in JPQL rather than writing a join. An unknown serial gives an empty
    * list; getResultList does not raise NoResultException, so there is no separate catch for it.
    */
   public List<DeviceSensors> getSensorNosByDeviceSerial(String deviceSerialNumber)
   {
      EntityManager em = null;
      try
      {

         em = EntityManagerHelper.createEntityManager();
         List<DeviceSensors> list = new ArrayList<DeviceSensors>();
         String query = "select ds FROM DeviceSensors ds where (ds.deviceId.serialNumber = :deviceSerialNumber and ds.isActive = 1)" ;
         Query q = em.createQuery(query);
         q.setParameter("deviceSerialNumber", deviceSerialNumber);
         List<DeviceSensors> results = q.getResultList();
         if (results != null){
            list.addAll(results);
         }
         return list;
      }
      catch (Exception e)
      {
         handleRuntimeException(e.getMessage(), e);
      }
      finally
      {
         try
         {
            em.close();
         }
         catch (Exception e)
         {
         }
      }
      return null;
   }

   /**
    * Soft-deletes what hangs off one sensor inside the caller's EntityManager: its alarms with
    * their conditions and actions, every device_sensors row for the sensor, its scaled series and
    * finally the sensor row. It never begins, commits or closes anything, so the caller must have
    * an active transaction, which JPA bulk updates require.
    */
   public void deleteSensorConfig(DeviceSensors deviceSensor, EntityManager em){
      AlarmsFacade af = new AlarmsFacade();
      AlarmConditionsFacade acf = new AlarmConditionsFacade();
      AlarmActionsFacade aaf = new AlarmActionsFacade();
      ScaledSeriesFacade ssf = new ScaledSeriesFacade();
      
      try{
         
      boolean updateAlarms = true;
      List<Integer> alarmIds = new ArrayList<Integer>();
      
      try
      {
         // NoResultException here means there are no alarms to touch; the flag then skips the
         // alarm loop while the device, scaled-series and sensor steps still run.
         alarmIds = af.getAlarmIdsByDeviceSensorId(deviceSensor.getId(), em);
      }
      catch (NoResultException e)
      {
         updateAlarms = false;
      }
      if (updateAlarms){
         String deactivateConditionsQuery =  "update AlarmConditions ac set ac.isActive = 0 where ac.alarmId.id = :alarmId";
         String deactivateActionsQuery =  "update AlarmActions aa set aa.isActive = 0 where aa.alarmId.id = :alarmId";
         String deactivateAlarmQuery =  "update alarms set is_active = 0, written_to_device = 0, input_order = null where id = ?";

         // For each alarm, its conditions and actions are switched off before the alarm itself,
         // which also gets written_to_device reset to 0 and input_order cleared; each id costs
         // three update statements.
         for (Integer alarmId : alarmIds){
            Query q = em.createQuery(deactivateConditionsQuery);
            q.setParameter("alarmId", alarmId);
            q.executeUpdate();
            
            q = em.createQuery(deactivateActionsQuery);
            q.setParameter("alarmId", alarmId);
            q.executeUpdate();
            
            q = em.createNativeQuery(deactivateAlarmQuery);
            q.setParameter(1, alarmId);
            q.executeUpdate();

         }
      }
      
      // Matches on sensor_id only, so the sensor's links to every device are switched off, not
      // just deviceSensor's own row, and their sequence_number is cleared.
      String query =  "update device_sensors set is_active = 0, sequence_number = null where sensor_id = ?";
      Query q = em.createNativeQuery(query);
      q.setParameter(1, deviceSensor.getSensorId().getId());
      q.executeUpdate();
      
      // Passed the same caller-owned em as the updates above, between the device link and sensor
      // updates.
      ssf.deactivateScaledSeries(deviceSensor.getSensorId().getId(), em);
      
      
      // Last step; like every update here it takes the id from deviceSensor.getSensorId(), which
      // must therefore be non-null.
      query = "update sensors set is_active = 0 where id = ?";
      q = em.createNativeQuery(query);
      q.setParameter(1, deviceSensor.getSensorId().getId());
      q.executeUpdate();
      
      
      }
      catch (Exception e)
      {
         handleRuntimeException(e.getMessage(), e);
      }

   }


   /**
    * Registers a sensor on a device from a DeviceSensors graph in one transaction: reuse or create
    * the sensors row, switch off the sensor's links to other devices, then insert or reactivate
    * the link to this device. Values are read from the entity graph before the try, so a missing
    * related object propagates directly, without rollback or handleRuntimeException. Product,
    * device and count lookups go through other facades or methods with their own EntityManagers.
    */
   public void insertSensorUnused(DeviceSensors deviceSensor)
   {
      ProductsFacade pf = new ProductsFacade();
      MeasurementTypesFacade mtf = new MeasurementTypesFacade();
      DevicesFacade df = new DevicesFacade();
      DeviceSensorsFacade dsf = new DeviceSensorsFacade();
      ScaledSeriesFacade ssf = new ScaledSeriesFacade();
      FlexsmartSensorsFacade fsf = new FlexsmartSensorsFacade();
      
      
 
      EntityManager em = null;
      String deviceSerialNumber = deviceSensor.getDeviceId().getSerialNumber();
      String sensorProductCode = deviceSensor.getSensorId().getProductId().getProductCode();
      String sensorSerialNumber = deviceSensor.getSensorId().getSerialNumber();
      String sensorSubSerialNumber = deviceSensor.getSensorId().getSubSerialNumber();
      // getIsFlexsmart and getIsDerived are compared with 1, so any other value counts as false.
      boolean isFlexsmart = deviceSensor.getSensorId().getIsFlexsmart() == 1?true:false;
      int channelNumber = deviceSensor.getChannelNumber();
      String sensorNotes = deviceSensor.getSensorNotes();
      // lastDataPoint and sequenceNumber default to 0; the empty catches absorb any failure
      // reading them, so such a value is stored as 0.
      double lastDataPoint = 0;
      try{
         lastDataPoint = deviceSensor.getSensorId().getLastDataPoint();
      }
      catch (Exception e)
      {
      }
      boolean isDerived = deviceSensor.getSensorId().getIsDerived()==1?true:false;

      
      List<UnitOfMeasures> uomList = new ArrayList<UnitOfMeasures>();
      // Without a measurement type this list stays empty, and for a non-Flexsmart sensor get(0)
      // below then throws IndexOutOfBoundsException.
      if (deviceSensor.getSensorId().getMeasurementTypeId() != null)
      {
         uomList = new ArrayList<UnitOfMeasures>(deviceSensor.getSensorId().getMeasurementTypeId().getUnitOfMeasuresCollection()); 
      }
      String uom = null;
      if (isFlexsmart){
         // Flexsmart sensors take unit, measurement type, precision and range from the first
         // FlexsmartSensors entry, others from their measurement type and the product's first
         // ProductMeasures entry; collection order decides which entry counts as first.
         uom = (new ArrayList<FlexsmartSensors>(deviceSensor.getSensorId().getFlexsmartSensorsCollection())).get(0).getUnitOfMeasure();
      }
      else{
         uom = uomList.get(0).getUnitOfMeasure();
      }
      String measurementType = null;
      String measurementTypeShort = null;
      if (isFlexsmart){
         measurementType = (new ArrayList<FlexsmartSensors>(deviceSensor.getSensorId().getFlexsmartSensorsCollection())).get(0).getMeasurementType();
         measurementTypeShort = (new ArrayList<FlexsmartSensors>(deviceSensor.getSensorId().getFlexsmartSensorsCollection())).get(0).getMeasurementTypeShort();
      }
      else{
         measurementType = deviceSensor.getSensorId().getMeasurementTypeId().getMeasurementType();
         measurementTypeShort = deviceSensor.getSensorId().getMeasurementTypeId().getMeasurementTypeShort();
      }
      int basePrecision = 0;
      float minValueReal = 0;
      float maxValueReal = 0;
      if (isFlexsmart){
         basePrecision = (new ArrayList<FlexsmartSensors>(deviceSensor.getSensorId().getFlexsmartSensorsCollection())).get(0).getBasePrecision();
         minValueReal = (new ArrayList<FlexsmartSensors>(deviceSensor.getSensorId().getFlexsmartSensorsCollection())).get(0).getMinValueReal();
         maxValueReal = (new ArrayList<FlexsmartSensors>(deviceSensor.getSensorId().getFlexsmartSensorsCollection())).get(0).getMaxValueReal();
      }
      else{
         basePrecision = (new ArrayList<ProductMeasures>(deviceSensor.getSensorId().getProductId().getProductMeasuresCollection())).get(0).getBasePrecision();
         minValueReal = (new ArrayList<ProductMeasures>(deviceSensor.getSensorId().getProductId().getProductMeasuresCollection())).get(0).getMinValueReal();
         maxValueReal = (new ArrayList<ProductMeasures>(deviceSensor.getSensorId().getProductId().getProductMeasuresCollection())).get(0).getMaxValueReal();
      }

      int sequenceNumber = 0;
      try
      {
         sequenceNumber = deviceSensor.getSequenceNumber();
      }
      catch (Exception e)
      {
      }
      
      try
      {
         em = EntityManagerHelper.createEntityManager();
         
         // Each id defaults to 0 when its lookup finds nothing: the product here, the sensor and
         // the device below, and those zeros are then used in the statements that follow.
         int sensorProductId = 0;
         try
         {
            sensorProductId = pf.findByProductCode(sensorProductCode).getId();
         }
         catch (NoResultException nre)
         {
         }
         // Counted through a separate EntityManager before this transaction begins; 0 selects the
         // insert below, anything else the update by serial_number.
         int sensorCount = getSensorCount(sensorSerialNumber);
         
         int measurementTypeId = -1;
         try
         {
            // An unmatched measurement type name is fatal only for non-Flexsmart sensors;
            // Flexsmart sensors continue with -1.
            measurementTypeId = mtf.findByLongName(measurementType).getId();
         }
         catch (NoResultException nre)
         {
            if (!isFlexsmart) throw new RuntimeException("Exception getting measurement type for: "+measurementType);
         }
         
         // The transaction begins only after every lookup above, so a failed lookup leaves nothing
         // written.
         em.getTransaction().begin();
         

         // A new serial gets an active row with created_at now and created_by DEFAULT_USER_ID; a
         // known serial reactivates every sensors row with that serial and refreshes
         // last_data_point and is_flexsmart.
         if (sensorCount == 0)
         {
            String query = null;
            if (isFlexsmart){
               query = "insert into sensors (product_id, serial_number, sub_serial_number, last_data_point, is_active, created_by, created_at, is_derived, is_flexsmart) values(?, ?, ?, ?, 1, ?, ?, ?, ?)";
            }
            else{
               query = "insert into sensors (product_id, serial_number, sub_serial_number, measurement_type_id, last_data_point, is_active, created_by, created_at, is_derived, is_flexsmart) values(?, ?, ?, ?, ?, 1, ?, ?, ?, ?)";            
            }
            Query q = em.createNativeQuery(query);
            q.setParameter(1, sensorProductId);
            q.setParameter(2, sensorSerialNumber);
            q.setParameter(3, sensorSubSerialNumber);
            if (!isFlexsmart){
               q.setParameter(4, measurementTypeId);
            }
            else{
               q.setParameter(4, null);
            }
            q.setParameter(5, lastDataPoint);
            q.setParameter(6, DEFAULT_USER_ID);
            
            q.setParameter(7, new Timestamp(Calendar.getInstance().getTimeInMillis()));
            q.setParameter(8, (isDerived?1:0));
            q.setParameter(9, (isFlexsmart?1:0));
            q.executeUpdate();

         }
         else{
            String query = "update sensors set is_active = 1, last_data_point = ?, is_flexsmart = ? where serial_number = ?";
            Query q = em.createNativeQuery(query);
            q.setParameter(1, lastDataPoint);
            q.setParameter(2, (isFlexsmart?1:0));
            q.setParameter(3, sensorSerialNumber);
            q.executeUpdate();
         }
         
         int sensorId = 0;
         try
         {
            // Read through em so the row inserted above, still uncommitted in this transaction, is
            // visible to the lookup.
            sensorId = findBySerialNumber(em, sensorSerialNumber).getId();
         }
         catch (NoResultException nre)
         {
         }
         
         int deviceId = 0;
         try
         {
            deviceId = df.findBySerialNumber(deviceSerialNumber).getId();
         }
         catch (NoResultException nre)
         {
         }
         

         
         // Switches off this sensor's links to any other device, so the only link this method
         // leaves active for the sensor is the one to deviceId. Example: sensor 12 moving from
         // device 3 to device 5 has its (3, 12) row deactivated here and (5, 12) inserted or
         // reactivated below.
         String query =  "update device_sensors set is_active = 0 where sensor_id = ? and device_id != ?";
         Query q = em.createNativeQuery(query);
         q.setParameter(1, sensorId);
         q.setParameter(2, deviceId);
         q.executeUpdate();
         
         ssf.deactivateScaledSeries(sensorId, deviceId, false);
         
         
         // Chooses between inserting a new link and reactivating the existing (deviceId, sensorId)
         // row; the reactivation refreshes only notes and updated_at, leaving channel and sequence
         // as stored.
         int deviceSensorCount = dsf.getDeviceSensorCount(sensorId, deviceId);
         
         if (deviceSensorCount == 0)
         {
            query = "insert into device_sensors(device_id,sensor_id,channel_number,sensor_notes, start_at, sequence_no, is_active,created_by,created_at) values (?, ?, ?, ?, ?, ?, 1, ?, ?)";
            q = em.createNativeQuery(query);
            q.setParameter(1, deviceId);
            q.setParameter(2, sensorId);
            q.setParameter(3, channelNumber);
            q.setParameter(4, sensorNotes);
            q.setParameter(5, new Timestamp(Calendar.getInstance().getTimeInMillis()));
            q.setParameter(6, sequenceNumber);
            q.setParameter(7, DEFAULT_USER_ID);
            q.setParameter(8, new Timestamp(Calendar.getInstance().getTimeInMillis()));
            q.executeUpdate();
         }
         else
         {
            query = "update device_sensors set is_active = 1, sensor_notes = ?, updated_at = ? where device_id = ? and sensor_id = ?";
            q = em.createNativeQuery(query);
            q.setParameter(1, sensorNotes);
            q.setParameter(2, new Timestamp(Calendar.getInstance().getTimeInMillis()));
            q.setParameter(3, deviceId);
            q.setParameter(4, sensorId);
            q.executeUpdate();
         }
         
         
         em.getTransaction().commit();

      } catch (Exception e)
      {
         // If the failure came before begin, rollback throws and is swallowed, so
         // handleRuntimeException still receives the original exception.
         try{
            em.getTransaction().rollback();
         }catch (Exception f){}
         handleRuntimeException(e.getMessage(), e);
      } finally
      {
         try
         {
            em.close();
         } catch (Exception e)
         {
         }
      }
   
   }



   /**
    * Rewrites the state of an existing sensor and its link to a device in one transaction: the
    * sensors row, the device_sensors row and, for Flexsmart sensors, the flexsmart_sensors
    * configuration. Both rows are matched by id and set active; nothing is inserted into sensors
    * or device_sensors, so an unknown sensor serial leaves sensorId 0 and the updates target id 0.
    */
   public void updateSensor(DeviceSensors deviceSensor){
      ProductsFacade pf = new ProductsFacade();
      MeasurementTypesFacade mtf = new MeasurementTypesFacade();
      DevicesFacade df = new DevicesFacade();
      FlexsmartSensorsFacade fsf = new FlexsmartSensorsFacade();
      
      EntityManager em = null;

      String deviceSerialNumber = deviceSensor.getDeviceId().getSerialNumber();
      String sensorSerialNumber = deviceSensor.getSensorId().getSerialNumber();
      boolean isFlexsmart = deviceSensor.getSensorId().getIsFlexsmart() == 1 ? true : false;
      
      List<UnitOfMeasures> uomList = new ArrayList<UnitOfMeasures>();
      if (deviceSensor.getSensorId().getMeasurementTypeId() != null)
      {
         uomList = new ArrayList<UnitOfMeasures>(deviceSensor.getSensorId().getMeasurementTypeId().getUnitOfMeasuresCollection());
      }
      String sensorNotes = deviceSensor.getSensorNotes();
      String unitOfMeasure = null;
      if (isFlexsmart)
      {
         unitOfMeasure = (new ArrayList<FlexsmartSensors>(deviceSensor.getSensorId().getFlexsmartSensorsCollection())).get(0).getUnitOfMeasure();
      }
      else
      {
         unitOfMeasure = uomList.get(0).getUnitOfMeasure();
      }
      double lastDataPoint = 0;
      try
      {
         lastDataPoint = deviceSensor.getSensorId().getLastDataPoint();
      }
      catch (Exception e)
      {
      }

      String measurementType = null;
      String measurementTypeShort = null;
      if (isFlexsmart)
      {
         measurementType = (new ArrayList<FlexsmartSensors>(deviceSensor.getSensorId().getFlexsmartSensorsCollection())).get(0).getMeasurementType();
         measurementTypeShort = (new ArrayList<FlexsmartSensors>(deviceSensor.getSensorId().getFlexsmartSensorsCollection())).get(0).getMeasurementTypeShort();
      }
      else
      {
         measurementType = deviceSensor.getSensorId().getMeasurementTypeId().getMeasurementType();
         measurementTypeShort = deviceSensor.getSensorId().getMeasurementTypeId().getMeasurementTypeShort();
      }
      int basePrecision = 0;
      float minValueReal = 0;
      float maxValueReal = 0;
      if (isFlexsmart)
      {
         basePrecision = (new ArrayList<FlexsmartSensors>(deviceSensor.getSensorId().getFlexsmartSensorsCollection())).get(0).getBasePrecision();
         minValueReal = (new ArrayList<FlexsmartSensors>(deviceSensor.getSensorId().getFlexsmartSensorsCollection())).get(0).getMinValueReal();
         maxValueReal = (new ArrayList<FlexsmartSensors>(deviceSensor.getSensorId().getFlexsmartSensorsCollection())).get(0).getMaxValueReal();
      }
      else
      {
         basePrecision = (new ArrayList<ProductMeasures>(deviceSensor.getSensorId().getProductId().getProductMeasuresCollection())).get(0).getBasePrecision();
         minValueReal = (new ArrayList<ProductMeasures>(deviceSensor.getSensorId().getProductId().getProductMeasuresCollection())).get(0).getMinValueReal();
         maxValueReal = (new ArrayList<ProductMeasures>(deviceSensor.getSensorId().getProductId().getProductMeasuresCollection())).get(0).getMaxValueReal();
      }

      int sequenceNumber = 0;
      try
      {
         sequenceNumber = deviceSensor.getSequenceNumber();
      }
      catch (Exception e)
      {
      }


      try
      {
         em = EntityManagerHelper.createEntityManager();

         int sensorId = 0;
         try
         {
            sensorId = findBySerialNumber(sensorSerialNumber).getId();
         }
         catch (NoResultException nre)
         {
         }

         // Unlike the sensor lookup, this is not wrapped: an unknown device serial raises
         // NoResultException before the transaction begins and lands in the outer catch.
         int deviceId = df.findBySerialNumber(deviceSerialNumber).getId();

         em.getTransaction().begin();
         
         String query = "update sensors set last_data_point = ?, is_flexsmart = ?, updated_at = ?, is_active = 1 where id = ?";
         
         Query q = em.createNativeQuery(query);
         q.setParameter(1, lastDataPoint);
         q.setParameter(2, (isFlexsmart?1:0));
         q.setParameter(3, new Timestamp(Calendar.getInstance().getTimeInMillis()));
         q.setParameter(4, sensorId);
         q.executeUpdate();
         
         // sequence_no is overwritten here, whereas the reactivation path in insertSensorUnused
         // leaves it alone.
         query = "update device_sensors set sensor_notes = ?, sequence_no = ?, updated_at = ?, is_active = 1 where sensor_id = ? and device_id = ?";
         q = em.createNativeQuery(query);
         q.setParameter(1, sensorNotes);
         q.setParameter(2, sequenceNumber);
         q.setParameter(3, new Timestamp(Calendar.getInstance().getTimeInMillis()));
         q.setParameter(4, sensorId);
         q.setParameter(5, deviceId);
         q.executeUpdate();
         
         if (isFlexsmart){
            // Counts active flexsmart rows; with none, a fresh active configuration is inserted,
            // otherwise every row for the sensor is overwritten with the new values and set
            // active.
            if (fsf.getActiveFlexsmartSensorCount(sensorId) == 0){
               query = "insert into flexsmart_sensors(sensor_id, unit_of_measure, measurement_type, measurement_type_short, base_precision, min_value_real, max_value_real, is_active, created_at) values(?, ?, ?, ?, ?, ?, ?, 1, ?)";
               q = em.createNativeQuery(query);
               q.setParameter(1, sensorId);
               q.setParameter(2, unitOfMeasure);
               q.setParameter(3, measurementType);
               q.setParameter(4, measurementTypeShort);
               q.setParameter(5, basePrecision);
               q.setParameter(6, minValueReal);
               q.setParameter(7, maxValueReal);
               q.setParameter(8, new Timestamp(Calendar.getInstance().getTimeInMillis()));
               q.executeUpdate();
   
            }
            else{
               query = "update flexsmart_sensors set min_value_real = ?, max_value_real = ?, unit_of_measure = ?, measurement_type = ?, measurement_type_short = ?, base_precision = ?, is_active = 1 where sensor_id = ?";
               q = em.createNativeQuery(query);
               q.setParameter(1, minValueReal);
               q.setParameter(2, maxValueReal);
               q.setParameter(3, unitOfMeasure);
               q.setParameter(4, measurementType);
               q.setParameter(5, measurementTypeShort);
               q.setParameter(6, basePrecision);
               q.setParameter(7, sensorId);
               q.executeUpdate();
               
            }
            
            // remove inactive flexsmart configurations for this sensor
            query = "delete from FlexsmartSensors fs where fs.sensorId.id = :sensorId and fs.isActive = 0";
            // After either branch, every flexsmart_sensors row left for the sensor is active:
            // inactive rows beside a fresh insert are removed here, and the update branch has
            // already activated the rest.
            q = em.createQuery(query);
            q.setParameter("sensorId", sensorId);
            q.executeUpdate();
         }

         em.getTransaction().commit();

      }
      catch (Exception e)
      {
         try
         {
            em.getTransaction().rollback();
         }
         catch (Exception f)
         {
         }
         handleRuntimeException(e.getMessage(), e);
      }
      finally
      {
         try
         {
            em.close();
         }
         catch (Exception e)
         {
         }
      }

   }


   /**
    * Counts sensors rows with the serial number. A count query yields one row, so the null and
    * NoResultException paths are fallbacks, and 0 is also returned if handleRuntimeException
    * returns; insertSensorUnused treats 0 as the signal to insert.
    */
   public int getSensorCount(String sensorSerialNumber)
   {
      EntityManager em = null;
      try
      {
         em = EntityManagerHelper.createEntityManager();
         String query = "select count(s.id) from Sensors s where s.serialNumber = :serialNumber";
         Query q = em.createQuery(query);
         q.setParameter("serialNumber", sensorSerialNumber);
         Number result =  (Number)q.getSingleResult();
         if (result == null){
            return 0;
         }
         else{
            return result.intValue();
         }
      }
      catch (NoResultException nre)
      {
         return 0;
      }
      catch (Exception e)
      {
         handleRuntimeException(e.getMessage(), e);
      }
      finally
      {
         try
         {
            em.close();
         }
         catch (Exception e)
         {
         }
      }
      return 0;
   }


   /**
    * Builds a Sensors entity for a serial number without writing it. An existing sensor comes back
    * as loaded, with active flag and audit fields freshly set; a new one gets its product, the
    * unassigned sensor type and either a blank Flexsmart configuration or a measurement type the
    * product must support. Unknown product codes raise UnsupportedSensorException, unsupported
    * measurement types UnsupportedMeasurementTypeException.
    */
   public Sensors getGenericSensorConfiguration(String sensorSerialNumber, boolean isFlexsmart, String productCode, String measurementType)
      throws UnsupportedSensorException,  UnsupportedMeasurementTypeException
   {
      Sensors sensor = null;
      try
      {
         // find to see if this sensor exists
         // if not create a new sensor configuration
         // if so, configure a sensor for the passed in configuration
         // attribute updates to User #1
         sensor = findBySerialNumber(sensorSerialNumber);
      }
      catch (NoResultException nre)
      {
         sensor = new Sensors();
      }
      // These setters run before the id check, so they apply to a loaded sensor too; the changes
      // stay on the detached object until the caller saves it.
      sensor.setIsActive(true);
      sensor.setCreatedAt(new Date());
      sensor.setCreatedBy(DEFAULT_USER_ID);
      
      sensor.setUpdatedAt(new Date());
      sensor.setUpdatedBy(DEFAULT_USER_ID);
      if (sensor.getId() != null)
      {
         // no need to update static config information, just return the sensor config loaded from the db
         return sensor;
      }
      // Only create a sensor config if it does not already exist in the database
      // code below for configuring a sensor
      if (productCode.indexOf("-") != -1)
      {
         // Cuts at the last hyphen: "AB-12-7" becomes "AB-12", and a code without a hyphen is left
         // as it is.
         productCode = productCode.substring(0, productCode.lastIndexOf("-") );
      }
      ProductsFacade pf = new ProductsFacade();
      Products product = null;
      try
      {
         product = pf.findByProductCode(productCode);
      }
      catch (NoResultException nre)
      {  
         throw new UnsupportedSensorException("Sensor product with code "+productCode+" does not exist in database.");
      }
      catch (Exception e)
      {
         handleRuntimeException(e.getMessage(), e);
      }
      try
      {
         SensorTypesFacade sensorTypesFacade = new SensorTypesFacade();
         // Every newly configured sensor starts with the unassigned sensor type; a failure here
         // goes to handleRuntimeException with the product code in the message.
         SensorTypes sensorTypes = sensorTypesFacade.findUnassignedSensorType();
         sensor.setSensorTypeId(sensorTypes);
      }
      catch (Exception e)
      {  
         handleRuntimeException("Error finding Unassigned Sensor type for product: "+productCode, e);
      }
      if (isFlexsmart){
         // Flexsmart sensors carry the measurement type as text on a FlexsmartSensors object with
         // range 0 to 0 and no MeasurementTypes reference; save later hands that object to
         // FlexsmartSensorsFacade.
         FlexsmartSensors fs = new FlexsmartSensors();
         fs.setMeasurementType(measurementType);
         sensor.setMeasurementTypeId(null);
         sensor.setIsFlexsmart(true);
         sensor.setProductId(product);
         fs.setMaxValueReal(0f);
         fs.setMinValueReal(0f);
         fs.setSensorId(sensor);
         fs.setIsActive(true);
         sensor.setFlexsmartConfig(fs);
      }
      else{
         sensor.setIsFlexsmart(false);
         sensor.setProductId(product);

         try
         {
            MeasurementTypesFacade mtf = new MeasurementTypesFacade();
            MeasurementTypes mType = mtf.findByLongName(measurementType);
            sensor.setMeasurementTypeId(mType);
            boolean found = false;
            // Linear scan of the product's measures comparing ids by intValue, so distinct Integer
            // objects with equal values match; it stops at the first hit.
            for (ProductMeasures productMeasures : product.getProductMeasuresCollection())
            {
               if (productMeasures.getMeasurementTypeId().getId().intValue() == mType.getId().intValue())
               {
                  found = true;
                  break;
               }
            }
            if (!found)
            {
               throw new UnsupportedMeasurementTypeException("MeasurementType: "+measurementType+" does not exist in db for product: "+productCode);
            }
         }
         catch (UnsupportedMeasurementTypeException umte)
         {
            // Caught ahead of the generic catch so the checked exception reaches the caller
            // unchanged; any other failure, including an unknown measurement type name, goes to
            // handleRuntimeException.
            throw umte;
         }
         catch (Exception e)
         {
            handleRuntimeException("Error finding measurement type: "+measurementType+" for product: "+productCode, e);
         }
   
      }
      return sensor;
   }


   /**
    * Removes the given sensor in its own transaction; any failure rolls back and goes to
    * handleRuntimeException.
    */
   public void delete(Sensors sensor)
   {
      EntityManager em = EntityManagerHelper.createEntityManager();
      try
      {
         em.getTransaction().begin();
         sensor = em.merge(sensor); // merge first so the instance being removed is managed
         em.remove(sensor);
         em.getTransaction().commit();
      }
      catch (Exception e)
      {
         try
         {
            em.getTransaction().rollback();
         }
         catch (Exception f)
         {
         }
         handleRuntimeException(e.getMessage(), e);
      }
      finally
      {
         try
         {
            em.close();
         }
         catch (Exception e)
         {
         }
      }
   }


   /**
    * Inserts or updates a sensor keyed by serial number rather than by the id it arrives with,
    * then passes any Flexsmart configuration to FlexsmartSensorsFacade after the sensor
    * transaction commits. Returns the instance em holds: the merged copy for an update, the
    * argument itself for an insert.
    */
   public Sensors save(Sensors sensor)
   {
      EntityManager em = EntityManagerHelper.createEntityManager();
      try
      {
         em.getTransaction().begin();
         // The Flexsmart configuration is held aside and the collection nulled so the sensor is
         // written without it; it is reattached after commit, once the sensor carries its id.
         FlexsmartSensors flexsmartSensor = sensor.getFlexsmartConfig();
         sensor.setFlexsmartSensorsCollection(null);
         try{
            // Keying on serial makes repeated saves of one serial update a single row. Example: an
            // unsaved Sensors with serial "S1" whose row has id 40 is given id 40 and merged
            // instead of persisted.
            Sensors dbSensor = findBySerialNumber(em, sensor.getSerialNumber());
            sensor.setId(dbSensor.getId());
         }catch(javax.persistence.NoResultException e){
            sensor.setId(null);
         }catch(Exception e){
        	 this.handleRuntimeException("DB Error calling findBySerialNumber from save().", e);
         }
         if (sensor.getId() != null)
         {
            sensor.setUpdatedAt(new Date());
            sensor.setUpdatedBy(DEFAULT_USER_ID);
            sensor = em.merge(sensor);
         }
         else
         {
            sensor.setCreatedAt(new Date());
            sensor.setCreatedBy(DEFAULT_USER_ID);
            em.persist(sensor);
         }
         em.getTransaction().commit();
         if (sensor.isFlexsmart())
         {
            // Runs after commit, outside em's transaction, so a failure from here on cannot undo
            // the sensor write.
            flexsmartSensor.setSensorId(sensor);
            sensor.setFlexsmartConfig(flexsmartSensor);
            FlexsmartSensorsFacade flexsmartSensorsFacade = new FlexsmartSensorsFacade();
            flexsmartSensorsFacade.saveFlexsmartSensor(sensor);
         }
         return sensor;
      }
      catch (Exception e)
      {
         try
         {
            em.getTransaction().rollback();
         }
         catch (Exception f)
         {
         }
         handleRuntimeException(e.getMessage(), e);
      }
      finally
      {
         try
         {
            em.close();
         }
         catch (Exception e)
         {
         }
      }
      return null;
   }
   
   
   /**
    * Variant for callers that own the EntityManager and transaction: chooses merge or persist from
    * the id alone, with no serial lookup and no audit fields. Callers must use the returned
    * instance, since merge returns a managed copy rather than the argument.
    */
   public Sensors save(Sensors sensor, EntityManager em)
   {
      try
      {
         if (sensor.getId() != null)
         {
            sensor = em.merge(sensor);
         }
         else
         {
            em.persist(sensor);
         }
         return sensor;
      }
      catch (Exception e)
      {
         handleRuntimeException(e.getMessage(), e);
      }
      return null;
   }




}
