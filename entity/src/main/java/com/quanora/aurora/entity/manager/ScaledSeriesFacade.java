/*
 * Deactivates scaled series by setting is_active to 0 on every row whose device_sensor_id belongs
 * to a device sensor of the given sensor, optionally narrowed by device. It also finds and saves
 * single ScaledSeries. Device sensor ids come from DeviceSensorsFacade and are joined into a comma
 * list for a native SQL update. The overloads that take an EntityManager run in the caller's
 * manager and leave the transaction and closing to the caller, while the others open their own
 * manager and transaction.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.DeviceSensors;
import com.quanora.aurora.entity.ScaledSeries;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class ScaledSeriesFacade extends FacadeBase {
	
	public ScaledSeries findById(Integer id) {

		EntityManager em = null;

		try {

			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("ScaledSeries.findById");
			q.setParameter("id", id);
			ScaledSeries scaledSeries = (ScaledSeries) q.getSingleResult();
			return scaledSeries;
		}
		catch (NoResultException nre) {
			throw nre;
		}
		catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
		}
		finally {
			try {
				em.close();
			}
			catch (Exception e) {
			}
		}

		return null;
		
	}
	
	/**
	 * Passes -1 as the device id, which selects the lookup of all device sensors for sensorId.
	 */
	public void deactivateScaledSeries(int sensorId, EntityManager em) {
		
		try {
			deactivateScaledSeries(sensorId, -1, false, em);
		}
		catch (Exception e){ throw new RuntimeException(e); }
		
	}
	
	/**
	 * Runs in the caller's em and neither begins, commits nor closes it, so em needs an active
	 * transaction for executeUpdate to succeed.
	 */
	public void deactivateScaledSeries(int sensorId, int deviceId, boolean thisDeviceId, EntityManager em) {
		
		DeviceSensorsFacade dsf = new DeviceSensorsFacade();

		try {
			String deviceSensorIds = "";
			List<DeviceSensors> deviceSensors = new ArrayList<DeviceSensors>();
			
			// A negative deviceId means no device filter; otherwise both sensorId and deviceId go
			// to DeviceSensorsFacade together with thisDeviceId.
			if(deviceId < 0) {
				deviceSensors = dsf.findBySensorId(sensorId); 
			}
			else {
				if(thisDeviceId) {
					deviceSensors = dsf.findBySensorIdDeviceId(sensorId, deviceId, thisDeviceId); 
				}	
				else {
					deviceSensors = dsf.findBySensorIdDeviceId(sensorId, deviceId, thisDeviceId);
				}
			}
			
			// For ids 4, 9 and 12 this builds "4, 9, 12"; first keeps the separator off the front.
			boolean first = true;
			if(deviceSensors != null && deviceSensors.size() > 0) {
				for(DeviceSensors deviceSensor : deviceSensors) {
					int id = deviceSensor.getId();
					
					if(first) {
						deviceSensorIds = String.valueOf(id);
						first = false;
					}
					else {
						deviceSensorIds += ", " + id;
					}
				}
			}
			// No update runs when nothing matched, which also keeps the IN list from being empty.
			if(!"".equals(deviceSensorIds)) {
				// The list holds only integer ids and separators, since each comes from getId as
				// an int.
				String query = "update scaled_series set is_active = 0 where device_sensor_id in (" + deviceSensorIds + ")";
				Query q = em.createNativeQuery(query);
				q.executeUpdate();
			}
		}
		catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
		}
		
	}
	

	public void deactivateScaledSeries(int sensorId) {
		
		try {
			// Same selection as the two-argument form, but inside a manager and transaction of its
			// own.
			deactivateScaledSeries(sensorId, -1, false);
		}
		catch (Exception e){ throw new RuntimeException(e); }
		
	}
	
	public void deactivateScaledSeries(int sensorId, int deviceId, boolean thisDeviceId) {
		EntityManager em = null;
		
		DeviceSensorsFacade dsf = new DeviceSensorsFacade();

		try {

			em = EntityManagerHelper.createEntityManager();
			// The transaction is begun before the lookup, so the update commits or rolls back as
			// one unit.
			em.getTransaction().begin();

			String deviceSensorIds = "";
			List<DeviceSensors> deviceSensors = new ArrayList<DeviceSensors>();
			
			if(deviceId < 0) {
				deviceSensors = dsf.findBySensorId(sensorId); 
			}
			else {
				deviceSensors = dsf.findBySensorIdDeviceId(sensorId, deviceId, thisDeviceId);
			}
			
			boolean first = true;
			if(deviceSensors != null && deviceSensors.size() > 0) {
				for(DeviceSensors deviceSensor : deviceSensors) {
					int id = deviceSensor.getId();
					
					if(first) {
						deviceSensorIds = String.valueOf(id);
						first = false;
					}
					else {
						deviceSensorIds += ", " + id;
					}
				}
			}
			if(!"".equals(deviceSensorIds)) {
				String query = "update scaled_series set is_active = 0 where device_sensor_id in (" + deviceSensorIds + ")";
				Query q = em.createNativeQuery(query);
				q.executeUpdate();
			}
			
			// Commits even when no update ran, which closes out the empty transaction.
			em.getTransaction().commit();
			
		}
		catch (Exception e) {
			try {
				em.getTransaction().rollback();
			}
			catch (Exception rollback) {
			}

			handleRuntimeException(e.getMessage(), e);
		}
		finally {
			try {
				em.close();
			}
			catch (Exception e) {
			}
		}
		
	}
	
	/**
	 * Merges when the id is set and persists otherwise, returning the managed or persisted
	 * instance, or null after a handled failure.
	 */
	public ScaledSeries save(ScaledSeries scaledSeries) {

		EntityManager em = EntityManagerHelper.createEntityManager();

		try {
			if(scaledSeries.getId() != null) {
				em.getTransaction().begin();
				scaledSeries = em.merge(scaledSeries);
				em.getTransaction().commit();
			}
			else {
				em.getTransaction().begin();
				em.persist(scaledSeries);
				em.getTransaction().commit();					
			}
		}
		catch (Exception e) {
			try {
				em.getTransaction().rollback();
			}
			catch (Exception rollback) {
			}

			handleRuntimeException(e.getMessage(), e);
			return null;
		}
		finally {
			try {
				em.close();
			}
			catch (Exception e) {
			}
		}

		return scaledSeries;
	}

}
