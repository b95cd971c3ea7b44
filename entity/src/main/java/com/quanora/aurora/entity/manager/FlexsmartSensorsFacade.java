/*
 * Reads, counts and writes flexsmart_sensors rows, the per-sensor configuration records tied to a
 * Sensors row by sensor id. Each method opens its own EntityManager from EntityManagerHelper and
 * closes it in a finally block, except the two-argument count, which borrows the caller's manager
 * so it runs inside the caller's open transaction. The two sensor-level save methods count active
 * rows first and then either replace all rows with one new active row or update rows in place, all
 * in one transaction, so a failure rolls back the whole change. Failures other than
 * NoResultException go to the inherited handleRuntimeException.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.FlexsmartSensors;
import com.quanora.aurora.entity.Sensors;

import java.sql.Timestamp;
import java.util.Calendar;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

/**
 * A data access object (DAO) providing persistence and search support for
 * FlexsmartSensors entities.
 *
 */
public class FlexsmartSensorsFacade extends FacadeBase {

	/**
	 * Looks up one row through the named query FlexsmartSensors.findById; getSingleResult turns a
	 * missing id into NoResultException, which is rethrown to the caller rather than passed to
	 * handleRuntimeException.
	 */
	public FlexsmartSensors findById(Integer id) {
		
		EntityManager em = null;
		try {			
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("FlexsmartSensors.findById");
			q.setParameter("id", id);
			FlexsmartSensors sensor = (FlexsmartSensors)q.getSingleResult();
			return sensor;
		} catch (NoResultException nre) {
			throw nre;
		} catch (Exception e) {
			// Other failures, including NonUniqueResultException when several rows match, go to
			// the base-class handler; null is returned only if that handler returns normally.
			handleRuntimeException(e.getMessage(), e);
		} finally { 
			// Close is attempted even if creating the manager failed; any exception from close is
			// ignored so it cannot replace the outcome of the try block.
			try {
				em.close();
			} catch (Exception e) { //ignore } 
			} 
		}		
		return null;
	}	
		
	/**
	 * @param sensorId sensorId for which to get count of all active Flexsmart Sensors
	 * @return integer count of all active Flexsmart Sensors
	 */
	public int getActiveFlexsmartSensorCount(int sensorId) {
		
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			// JPQL follows the sensorId association to the Sensors id and counts only rows whose
			// isActive is 1; e.g. two active and one inactive row for sensor 7 give 2.
			String query = "select count(fs.id) from FlexsmartSensors fs where fs.sensorId.id = :sensorId and fs.isActive = 1";
			Query q = em.createQuery(query);
			q.setParameter("sensorId", sensorId);
			// A JPQL count comes back as a Long, read through Number and narrowed with intValue;
			// null and NoResultException both map to 0.
			Number result = (Number)q.getSingleResult();	
			if(result == null) return 0;
			return result.intValue();
		} catch (NoResultException nre) {
			return 0;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception e) {
				//ignore
			} 
		}
		return 0;
	}

	/**
	 * @param sensorId sensorId for which to get count of all active Flexsmart Sensors
	 * @return integer count of all active Flexsmart Sensors
	 */
	public int getActiveFlexsmartSensorCount(EntityManager em, int sensorId) {
		
		// Uses the caller's manager and neither closes it nor begins or commits, so the count sees
		// the caller's current transaction, as both save methods below rely on.
		try {
			String query = "select count(fs.id) from FlexsmartSensors fs where fs.sensorId.id = :sensorId and fs.isActive = 1";
			Query q = em.createQuery(query);
			q.setParameter("sensorId", sensorId);
			Number result = (Number)q.getSingleResult();	
			if(result == null) return 0;
			return result.intValue();
		} catch (NoResultException nre) {
			return 0;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
		}
		return 0;
	}
	
	public FlexsmartSensors save(FlexsmartSensors flexsmartSensor) {
		
        // The manager is created outside the try, so a failure there propagates directly, with no
        // rollback or handler call.
        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
			// With an id the entity is merged and the managed copy is returned; without one the
			// given instance is persisted and returned itself.
			if(flexsmartSensor.getId() != null) {
				em.getTransaction().begin();
				flexsmartSensor = em.merge(flexsmartSensor);
				em.getTransaction().commit();
			} else {
				em.getTransaction().begin();
				em.persist(flexsmartSensor);
				em.getTransaction().commit();
			}
			
			return flexsmartSensor;
        } catch (Exception e) {
            // Rollback is attempted on any failure, including one thrown by commit; a rollback
            // error is ignored so the original exception is what handleRuntimeException receives.
            try { em.getTransaction().rollback(); } catch (Exception e2) { //ignore } 
            } 
        	
			handleRuntimeException(e.getMessage(), e);
			
        } finally {
            
        	try { em.close(); } catch (Exception e) { //ignore } 
            } 
        }
		
		return null;
	}

	public void delete(FlexsmartSensors flexsmartSensor) {
	
        EntityManager em = EntityManagerHelper.createEntityManager();
		try {
			em.getTransaction().begin();
			// Merging first gives remove a managed instance even when the argument came from an
			// earlier, closed manager; both steps commit together.
			flexsmartSensor = em.merge(flexsmartSensor);
			em.remove(flexsmartSensor);
			em.getTransaction().commit();
		} catch (Exception e) {
			try { em.getTransaction().rollback(); } catch (Exception e2) { //ignore } 
            } 
        	
			handleRuntimeException(e.getMessage(), e);			
		} finally { 
			try {
				em.close();
			} catch (Exception e) {
				//ignore
			} 
		}

	}	

	/**
	 * Saves a unused Flexsmart Sensor, updating if exists (or no active/unused if more than one) or persisting if does not exist.
	 * @param sensor
	 */
	public void saveFlexsmartSensorUnused(Sensors sensor) {
		
		EntityManager em = null;
		try {
			
			em = EntityManagerHelper.createEntityManager();
			em.getTransaction().begin();
			
			// The count runs on this manager after begin, so the decision and the writes share one
			// transaction. With no active rows, every row for the sensor is deleted and one fresh
			// active row inserted; e.g. two inactive rows become one active row.
			if(getActiveFlexsmartSensorCount(em, sensor.getId()) == 0) {

				// A bulk JPQL delete goes straight to the database, bypassing the persistence
				// context, which holds no rows yet on this new manager.
				String query = "delete from FlexsmartSensors fs where fs.sensorId.id = :sensorId";
				Query q = em.createQuery(query);
				q.setParameter("sensorId", sensor.getId());
				q.executeUpdate();
				
				// Native SQL uses table and column names; is_active is fixed at 1, created_at is
				// the current time, and parameters 1 to 8 follow the column list in order.
				query = "insert into flexsmart_sensors(sensor_id, unit_of_measure, measurement_type, measurement_type_short, base_precision, min_value_real, max_value_real, is_active, created_at) values(?, ?, ?, ?, ?, ?, ?, 1, ?)";
				q = em.createNativeQuery(query);
				q.setParameter(1, sensor.getId());
				q.setParameter(2, sensor.getFlexsmartConfig().getUnitOfMeasure());
				q.setParameter(3, sensor.getFlexsmartConfig().getMeasurementType());
				q.setParameter(4, sensor.getFlexsmartConfig().getMeasurementTypeShort());
				q.setParameter(5, sensor.getFlexsmartConfig().getBasePrecision());
				q.setParameter(6, sensor.getFlexsmartConfig().getMinValueReal());
				q.setParameter(7, sensor.getFlexsmartConfig().getMaxValueReal());			
				q.setParameter(8, new Timestamp(java.util.Calendar.getInstance().getTimeInMillis()));
				q.executeUpdate();
				
			} else {
			
				// This update has no is_active filter, so every row for the sensor, active or not,
				// receives the new values and becomes active. Parameter 6 here is base_precision,
				// after min and max, unlike the insert's order.
				String query = "update flexsmart_sensors SET unit_of_measure = ?, measurement_type = ?, measurement_type_short = ?, min_value_real = ?, max_value_real = ?, base_precision = ?, is_active = 1 where sensor_id = ?";
				Query q = em.createNativeQuery(query);
				q.setParameter(1, sensor.getFlexsmartConfig().getUnitOfMeasure());
				q.setParameter(2, sensor.getFlexsmartConfig().getMeasurementType());
				q.setParameter(3, sensor.getFlexsmartConfig().getMeasurementTypeShort());
				q.setParameter(4, sensor.getFlexsmartConfig().getMinValueReal());
				q.setParameter(5, sensor.getFlexsmartConfig().getMaxValueReal());
				q.setParameter(6, sensor.getFlexsmartConfig().getBasePrecision());
				q.setParameter(7, sensor.getId());
				q.executeUpdate();		
			}
			
			// Commit publishes the delete and insert, or the update, together; any earlier failure
			// rolls all of them back.
			em.getTransaction().commit();
			
		} catch (Exception e) {
			try { em.getTransaction().rollback(); } catch (Exception e2) { //ignore } 
            } 
			 
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try { em.close(); } catch (Exception e) { //ignore } 
            } 
		}
	}
	
	/**
	 * Saves a Flexsmart Sensor for the given sensor by updating or persisting based on current Flexsmart
	 * Sensor as determined during the save.
	 * 
	 * <p/>
	 * Business rules:
	 * 	1. If Flexsmart Sensor does not exists (or no active Flexsmart Sensor if more than one) in Aurora, create Flexsmart Sensor in Aurora
	 *  2. If an active Flexsmart Sensor does exists in Aurora, update existing Flexsmart Sensor in Aurora and remove inactive ones
	 *  
	 * @param sensor
	 */
	public void saveFlexsmartSensor(Sensors sensor) {
		
		EntityManager em = null;
		
		// The config values are read before the try, so a null sensor or null FlexsmartConfig
		// throws NullPointerException straight to the caller, before any manager is opened and
		// without reaching handleRuntimeException.
		int sensorId = sensor.getId();
		String uom = sensor.getFlexsmartConfig().getUnitOfMeasure();
		String measurementType = sensor.getFlexsmartConfig().getMeasurementType();
		String measurementTypeShort = sensor.getFlexsmartConfig().getMeasurementTypeShort();
		int basePrecision = sensor.getFlexsmartConfig().getBasePrecision();
		float minValueReal = sensor.getFlexsmartConfig().getMinValueReal();
		float maxValueReal = sensor.getFlexsmartConfig().getMaxValueReal();
		
		try {
			
			em = EntityManagerHelper.createEntityManager();
			em.getTransaction().begin();
			
			// The same active-row decision as saveFlexsmartSensorUnused, taken inside the
			// transaction begun above.
			if(getActiveFlexsmartSensorCount(em, sensorId) == 0) {

				String query = "delete from FlexsmartSensors fs where fs.sensorId.id = :sensorId";
				Query q = em.createQuery(query);
				q.setParameter("sensorId", sensorId);
				q.executeUpdate();
				
				query = "insert into flexsmart_sensors(sensor_id, unit_of_measure, measurement_type, measurement_type_short, base_precision, min_value_real, max_value_real, is_active, created_at) values(?, ?, ?, ?, ?, ?, ?, 1, ?)";
				q = em.createNativeQuery(query);
				q.setParameter(1, sensorId);
				q.setParameter(2, uom);
				q.setParameter(3, measurementType);
				q.setParameter(4, measurementTypeShort);
				q.setParameter(5, basePrecision);
				q.setParameter(6, minValueReal);
				q.setParameter(7, maxValueReal);			
				q.setParameter(8, new Timestamp(java.util.Calendar.getInstance().getTimeInMillis()));
				q.executeUpdate();
				
			} else {
			
				// Only rows that are already active get the new values; setting is_active to 1
				// again leaves them active.
				String query = "update flexsmart_sensors SET unit_of_measure = ?, measurement_type = ?, measurement_type_short = ?, min_value_real = ?, max_value_real = ?, base_precision = ?, is_active = 1 where sensor_id = ? and is_active = 1";
				Query q = em.createNativeQuery(query);
				q.setParameter(1, uom);
				q.setParameter(2, measurementType);
				q.setParameter(3, measurementTypeShort);
				q.setParameter(4, minValueReal);
				q.setParameter(5, maxValueReal);
				q.setParameter(6, basePrecision);
				q.setParameter(7, sensorId);
				q.executeUpdate();
				
				// Inactive rows are then removed; e.g. one active and two inactive rows end as a
				// single updated active row.
				query = "delete from FlexsmartSensors fs where fs.sensorId.id = :sensorId and fs.isActive = 0";
				q = em.createQuery(query);
				q.setParameter("sensorId", sensorId);
				q.executeUpdate();
			}
			
			em.getTransaction().commit();
			
		} catch (Exception e) {
			try { em.getTransaction().rollback(); } catch (Exception e2) { //ignore } 
            } 
			 
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try { em.close(); } catch (Exception e) { //ignore } 
            } 
		}		
	}


}
