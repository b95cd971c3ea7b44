/*
 * Turns ObservationsEtl rows into one multi-row native insert statement for the observation_out
 * table, and also counts rows in observations_etl and saves single ETL entities. The static query
 * builder touches no EntityManager; running the returned SQL is up to the caller. getCount opens
 * and closes its own EntityManager. save works inside a caller-supplied EntityManager and never
 * begins, commits or closes anything, so the caller owns the transaction.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.ObservationsEtl;
import com.quanora.aurora.entity.OnsetEntityEnums;

import java.util.ArrayList;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Logger;

public class ObservationsEtlFacade extends FacadeBase {

	private Logger log = Logger.getLogger(ObservationsEtlFacade.class);
	
	
	public ObservationsEtlFacade() {
		
	}
	
	/**
	 * Replaces the default class logger with the caller's; the instance methods shown here do not
	 * write to it.
	 */
	public ObservationsEtlFacade(Logger log) {
		this.log = log;
	}
	
	
	/**
	 * This constructs a single query based on the collection it was passed.  Limit the size of the collection
	 * to maintain performance.
	 * @param etlCollection
	 * @return
	 */
	public static String constructObsBulkInsertQuery(ArrayList<ObservationsEtl> etlCollection) throws Exception {
		// Uses the class logger when the caller does not pass one.
		return constructObsBulkInsertQuery(etlCollection, Logger.getLogger(ObservationsEtlFacade.class));
	}
	
	/**
	 * Returns null for a null or empty list; otherwise the statement has one parenthesized tuple
	 * per element, joined by a comma and newline, e.g. two rows give "insert into observation_out
	 * (...) values (a...),\n(b...)". Values are appended in the same order as the column header,
	 * so both must change together.
	 */
	public static String constructObsBulkInsertQuery(ArrayList<ObservationsEtl> etlCollection, Logger log) throws Exception {
		
		StringBuffer query = new StringBuffer();
		try {
	
			if(etlCollection == null || etlCollection.isEmpty())
			{
				return null;
			}
	
			int normalDataTypeId = OnsetEntityEnums.DataTypes.NORMAL.getId();
			
			boolean first = true;
			for(ObservationsEtl etl : etlCollection)
			{
				if(first)
				{
					query.append("insert into observation_out " +
							"(user_id, device_id, sensor_id, device_sensor_id, " +
							"timestamp, data_type_id, raw_value, si_value, si_unit, us_value, " +
							"us_unit, scaled_value, scaled_unit, insert_status, created_at) values (");
					first = false;
				}
				else
				{
					query.append(",\n" + "(");
				}
				
				// A missing data type falls back to the NORMAL type id.
				int dataType = etl.getDataTypeId() == null ?
						normalDataTypeId :
						etl.getDataTypeId().getId();
			
		
				query.append(etl.getUserId().getId());
				query.append(", ");
				query.append(etl.getDeviceId().getId());
				query.append(", ");
				// Sensor, device sensor, SI unit and US unit are dereferenced without null checks,
				// so a null one throws, and the exception is logged and rethrown below.
				query.append(etl.getSensorId().getId());
				query.append(", ");
				query.append(etl.getDeviceSensorId().getId());
				query.append(", ");
				query.append(etl.getTimestamp());
				query.append(", ");
				query.append(dataType);
				query.append(", ");
				query.append(etl.getRawValue());
				query.append(", ");
				query.append(etl.getSiValue());
				query.append(", ");
				query.append(etl.getSiUnit().getId());
				query.append(", ");
				query.append(etl.getUsValue());
				query.append(", ");
				query.append(etl.getUsUnit().getId());
				query.append(", ");
				query.append(etl.getScaledValue());
				// The scaled unit is the only unit written as SQL NULL when absent; both branches
				// emit the separators around it.
				if(etl.getScaledUnit() != null)
				{
					query.append(", ");
					query.append(etl.getScaledUnit().getId());
					query.append(", ");
				}
				else
				{
					query.append(", ");
					query.append("NULL");
					query.append(", ");
				}
				
				query.append(etl.getInsertStatus());
				query.append(", ");
				// created_at comes from the database clock, not the JVM's.
				query.append("now()");
				query.append(")");
			}
			
		} catch (Exception e) {
			// Logs, then rethrows the original exception unchanged to the caller.
			log.error("Error in constructObsBulkInsertQuery " + e.getMessage(), e);  
			throw e;
		}
	
		// escapeSql runs over the whole finished statement and doubles every single quote in it.
		return StringEscapeUtils.escapeSql(query.toString());
	}
	
	
	/**
	 * Calls hte query and returns a count of the result.
	 * @return
	 */
	public Long getCount() {
		
		EntityManager em = null;
		Long count = null;
		try {

			em = EntityManagerHelper.createEntityManager();

			String query = "select count(*) from observations_etl ";

			Query q = em.createNativeQuery(query);

			// If anything fails, the handler runs and count is returned as null unless the handler
			// throws.
			count =  (Long)q.getSingleResult();

		} catch (Exception e) {
			this.handleRuntimeException(e.getMessage(), e);
		} finally { 
			// em is still null if creation failed; the resulting exception is swallowed here.
			try { em.close(); }
			catch (Exception e) {}
		}

		return count;
	}
	
	
	/**
	 * This either merges or persist the given observation in the database.
	 * @param observation
	 * @param em
	 * @return
	 */
	public ObservationsEtl save(ObservationsEtl observation, EntityManager em) {
		
		try {
			// With an id, merge returns a managed copy, which replaces the argument as the return
			// value; without one, persist makes the argument itself managed.
			if(observation.getId() != null) {
				observation = em.merge(observation);
			}
			else {
				em.persist(observation);
			}

			return observation;
			
			
		} catch (Exception e) {
			this.handleRuntimeException(e.getMessage(), e); 
		}
		
		return null;
	}
}
