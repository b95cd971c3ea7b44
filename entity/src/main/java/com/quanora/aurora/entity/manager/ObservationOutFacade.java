package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.ObservationOut;
import com.quanora.aurora.entity.OnsetEntityEnums;
import com.quanora.util.list.ListUtilities;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.log4j.Logger;

/**
 * Facade over the observation_out table. Methods that create their own EntityManager close it in
 * finally. The overloads that take an EntityManager leave the transaction and its lifetime to the
 * caller.
 */
public class ObservationOutFacade extends FacadeBase {

	private Logger log = Logger.getLogger(ObservationOutFacade.class);
	
	/**
	 * Calls the the query and returns the results
	 * @param query
	 * @param maxResults To limit the results.  Null for no limit
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<ObservationOut> find(String query, Integer maxResults) {
		// Runs a JPQL string against a fresh EntityManager. A null maxResults leaves the result
		// unbounded.
		log.info("Facade Method: ObservationOutFacade.find");
		
		EntityManager em = null;
		try {

			Calendar startCal = Calendar.getInstance();	
			
			em = EntityManagerHelper.createEntityManager();
			
			// Evicting the whole shared cache makes the results reflect rows changed by native
			// SQL, such as the updates in this class. It drops cached entities of every type, not
			// only ObservationOut.
			em.getEntityManagerFactory().getCache().evictAll();
			
			Query q = em.createQuery(query);
			
			if(maxResults != null)
			{
				q.setMaxResults(maxResults);
			}
			
			List<ObservationOut> results = q.getResultList();
			
			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
			
			
			return results;
			
		} catch (Exception e) {
			// If handleRuntimeException returns instead of throwing, the method falls through to
			// return null.
			this.handleRuntimeException(e.getMessage(), e);
		} finally { 
	   	  try { em.close(); }
				catch (Exception e) {}
		}

		return null;
	}
	
	
	/**
	 * Calls hte query and returns a count of the result.
	 * @return
	 */
	public Long getCount() {
		log.info("Facade Method: ObservationOutFacade.getCount");
		
		EntityManager em = null;
		Long count = null;
		try {

			Calendar startCal = Calendar.getInstance();

			em = EntityManagerHelper.createEntityManager();

			// Counts every row, whatever its insert_status or batch.
			String query = "select count(*) from observation_out ";

			Query q = em.createNativeQuery(query);

			count =  (Long)q.getSingleResult();

			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");

		} catch (Exception e) {
			this.handleRuntimeException(e.getMessage(), e);
		} finally { 
			try { em.close(); }
			catch (Exception e) {}
		}

		return count;
	}
	
	
	/**
	 * Sets obs having the old status to the new status and the given batch number.
	 * 
	 * @param batchNumber  Batch number for this set.
	 * @param oldStatus  The status to look for when determining which obs to include in the batch.
	 * @param newStatus  The status given to these obs.
	 * @param maxResults  How many obs to get.
	 * @return
	 */
	public synchronized Integer setInsertStatusBatch(Integer batchNumber, Integer oldStatus, Integer newStatus,
			Integer maxResults) {
		// Claims up to maxResults rows at oldStatus for one batch and moves them to newStatus.
		// Calls sharing this facade instance are serialized; the lock does not reach other
		// instances.
		log.info("Facade Method: ObservationOutFacade.setInsertStatusBatch");
		
		EntityManager em = null;
		Integer count = null;
		try {

			Calendar startCal = Calendar.getInstance();

			em = EntityManagerHelper.createEntityManager();

			em.getTransaction().begin();
			
			// The UPDATE with ORDER BY and LIMIT (MySQL syntax) claims rows in device_sensor_id,
			// timestamp order, so repeated calls walk the backlog in a stable order. Example: with
			// 1200 rows at oldStatus and maxResults 500, successive calls return 500, 500, 200,
			// then 0.
			String query =
				"UPDATE observation_out SET batch_number=?, insert_status=? WHERE insert_status=? " +
				"order by device_sensor_id, timestamp limit ?";
			
			Query q = em.createNativeQuery(query);
			q.setParameter(1, batchNumber);
			q.setParameter(2, newStatus);
			q.setParameter(3, oldStatus);
			q.setParameter(4, maxResults);
			
			// This is the number of rows placed in the batch; 0 means no row had oldStatus.
			count =  q.executeUpdate(); 
			
			em.getTransaction().commit();

			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");

		} catch (Exception e) {
			try { em.getTransaction().rollback(); }
			catch (Exception e1) {}
			this.handleRuntimeException(e.getMessage(), e);
		} finally { 
			try { em.close(); }
			catch (Exception e) {}
		}

		return count;
	}
	
	
	/**
	 * Updates a collection of Obs by a batch number.
	 * @param batchNumber  The batch number of the Obs to be updated.
	 * @param oldStatus  The status that should be found.
	 * @param newStatus  A new status to be given.
	 * @param newBatchNumber  A new batch number.
	 * @return Number of updated Obs records.
	 */
	public synchronized Integer updateByBatch(Integer batchNumber, Integer oldStatus, Integer newStatus,
			Integer newBatchNumber) {
		// Moves only rows that match both batchNumber and oldStatus. Rows of the same batch at any
		// other status keep their batch and status.
		log.info("Facade Method: ObservationOutFacade.updateBatch");
		
		EntityManager em = null;
		Integer count = null;
		try {

			Calendar startCal = Calendar.getInstance();

			em = EntityManagerHelper.createEntityManager();

			em.getTransaction().begin();
			
			String query = 
				"UPDATE observation_out AS o SET o.batch_number=?, o.insert_status=? WHERE o.batch_number=? and insert_status=?";
			
			Query q = em.createNativeQuery(query);
			q.setParameter(1, newBatchNumber);
			q.setParameter(2, newStatus);
			q.setParameter(3, batchNumber);
			q.setParameter(4, oldStatus); 
			
			count =  q.executeUpdate(); 
			
			em.getTransaction().commit();

			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");

		} catch (Exception e) {
			this.handleRuntimeException(e.getMessage(), e);
		} finally { 
			try { em.close(); }
				catch (Exception e) {}
		}

		return count;
	}
	
	/**
	 * Updates a list of Obs by a batch number.
	 * @param batchNumber
	 * @param observations
	 * @return Number of updated Obs records.
	 */
	public synchronized Integer setErrorObservations(Integer batchNumber, List<Long> observations) {
		// Marks the listed ids with insert status 2 and the given batch. Ids with no row are not
		// counted, so the result can be less than observations.size().
		log.info("Facade Method: ObservationOutFacade.setErrorObservations");
		
		EntityManager em = null;
		Integer count = null;
		try {

			Calendar startCal = Calendar.getInstance();

			em = EntityManagerHelper.createEntityManager();

			em.getTransaction().begin();
			
			String query = 
				"update ObservationOut o set o.insertStatus=2, o.batchNumber=:batchNumber " +
				"where o.id in :observations";
			
			Query q = em.createQuery(query);
			q.setParameter("batchNumber", batchNumber);
			q.setParameter("observations", observations);
			
			count =  q.executeUpdate(); 
			
			em.getTransaction().commit();

			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");

		} catch (Exception e) {
			this.handleRuntimeException(e.getMessage(), e);
		} finally { 
			try { em.close(); }
				catch (Exception e) {}
		}

		return count;
	}
	
	/**
	 * Deletes all Obs with this batch number
	 * @param batchNumber
	 * @return The number of deleted Obs
	 */
	public synchronized Integer deleteAllByBatch(Integer batchNumber) {
		// Removes every row of the batch, whatever its insert_status.
		log.info("Facade Method: ObservationOutFacade.deleteAllByBatch");
		
		EntityManager em = null;
		Integer count = null;
		try {

			Calendar startCal = Calendar.getInstance();

			em = EntityManagerHelper.createEntityManager();

			em.getTransaction().begin();
			
			String query = 
				"delete from observation_out where batch_number = ?";
			
			Query q = em.createNativeQuery(query);

			q.setParameter(1, batchNumber);
			
			count =  q.executeUpdate(); 
			
			em.getTransaction().commit();

			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");

		} catch (Exception e) {
			this.handleRuntimeException(e.getMessage(), e);
		} finally { 
			try { em.close(); }
				catch (Exception e) {}
		}

		return count;
	}	
	
	/**
	 * This constructs a single query based on the collection it was passed.  Limit the size of the collection
	 * to maintain performance.
	 * @param obsList
	 * @return
	 */
	public static String constructObsBulkInsertQuery(List<ObservationOut> obsList) {
		
		// Builds one multi-row INSERT with values written as literals. The value order below must
		// match the 17-column list of the first row. Returns null for a null or empty list. Two
		// observations give "insert ... values (row1),\n(row2)".
		Logger log = Logger.getLogger(ObservationOutFacade.class);
		
		StringBuffer query = new StringBuffer();

		log.info("Facade Method: ObservationOutFacade.constructObsBulkInsertQuery");

		Calendar startCal = Calendar.getInstance();

		if(obsList == null || obsList.isEmpty())
		{
			return null;
		}

		Integer configSensorId = null;
		DeviceSensorsFacade deviceSensorsFacade = new DeviceSensorsFacade();
		
		Integer sensorId = null;
		Integer eventTypeId = null;

		boolean first = true;
		for(ObservationOut obs : obsList)
		{
			if(first)
			{
				query.append("insert into observation_out " +
						"(user_id, device_id, sensor_id, device_sensor_id, event_type_id, event_value, " +
						"timestamp, data_type_id, raw_value, si_value, si_unit, us_value, " +
						"us_unit, scaled_value, scaled_unit, insert_status, created_at) values (");
				first = false;
			}
			else
			{
				query.append(",\n" + "(");
			}
			
			// backslashes and quotes inside the value are doubled so the literal stays intact
			String eventValue = null;
			// A null event value stays a null String, which append writes as the text null; SQL
			// reads that as NULL.
			if(obs.getEventValue() != null)
			{
				eventValue = "'" + String.valueOf(obs.getEventValue()).replace("\\", "\\\\").replace("'", "''") + "'";
			}
			
			eventTypeId = obs.getEventTypeId() == null ? null : obs.getEventTypeId().getId();
			
			// A missing data type is written as NORMAL.
			int dataType = obs.getDataTypeId() == null ?
					OnsetEntityEnums.DataTypes.NORMAL.getId() :
					obs.getDataTypeId().getId();

			// A missing insert status is written as 0.
			int insertStatus = obs.getInsertStatus() == null ? 0 : obs.getInsertStatus();
	
			// User and device must be set on every observation.
			query.append(obs.getUserId().getId());
			query.append(", ");
			query.append(obs.getDeviceId().getId());
			query.append(", ");
			// sensor_id is always NULL here; the config sensor id goes into device_sensor_id.
			query.append("NULL");
			query.append(", ");
			query.append(obs.getConfigSensorId());
			query.append(", ");
			// A null eventTypeId is appended as null, which SQL reads as NULL.
			query.append(eventTypeId);
			query.append(", ");
			query.append(eventValue);
			query.append(", ");
			query.append(obs.getTimestamp());
			query.append(", ");
			query.append(dataType);
			query.append(", ");
			
			if(obs.getRawValue() != null)
			{
				query.append(obs.getRawValue());
			}
			else
			{
				query.append("NULL");
			}
			
			query.append(", ");
			// Null numeric values are appended as the text null, so they become NULL without a
			// branch.
			query.append(obs.getSiValue());
			query.append(", ");
			if(obs.getSiUnit() != null)
			{
				query.append(obs.getSiUnit().getId());
			}
			else
			{
				query.append("NULL");
			}
			query.append(", ");
			query.append(obs.getUsValue());
			query.append(", ");
			if(obs.getUsUnit() != null)
			{
				query.append(obs.getUsUnit().getId());
			}
			else
			{
				query.append("NULL");
			}
			query.append(", ");
			query.append(obs.getScaledValue());
			// Both branches emit the separators around the scaled unit, so every row keeps its 17
			// values.
			if(obs.getScaledUnit() != null)
			{
				query.append(", ");
				query.append(obs.getScaledUnit().getId());
				query.append(", ");
			}
			else
			{
				query.append(", ");
				query.append("NULL");
				query.append(", ");
			}
			
			query.append(insertStatus);
			query.append(", ");
			// created_at takes the database clock at execution time, not the observation
			// timestamp.
			query.append("now()");
			query.append(")");
		}
		
		Calendar endCal = Calendar.getInstance();
		log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");

		return query.toString();
	}
	
	
	/**
	 * This breaks the obs list into query size chunks of obs and then creates a list of them.
	 * 
	 * @param obsList
	 * @return
	 */
	private List<String> buildBulkInsertQueryList(List<ObservationOut> obsList) {

		// Splits the list so each chunk becomes one INSERT. The default of 500 rows per statement
		// can be overridden by the dil.db.etl.insert.max system property. A non-numeric value
		// makes parseInt throw NumberFormatException.
		log.info("Facade Method: ObservationOutFacade.buildBulkInsertQueryList");

		Calendar startCal = Calendar.getInstance();

		ArrayList<String> queryList = new ArrayList<String>();
		
		// make sure this is a reasonably sized collection
		int chunkSize = 500;
		if (System.getProperty("dil.db.etl.insert.max") != null) {
			chunkSize = Integer.parseInt(System.getProperty("dil.db.etl.insert.max"));
		}

		// slice and dice
		log.info("Slicing collection into chunks of: " + chunkSize);
		List<List<ObservationOut>> chunkList = ListUtilities.chunkCollection(obsList, chunkSize);
		int count = 1;
		for (List<ObservationOut> chunk : chunkList) {
			log.info("Creating DW chunk #" + count + "; chunk size:  " + chunk.size());
			// The cast requires chunkCollection to return ArrayList chunks.
			queryList.add(constructObsBulkInsertQuery((ArrayList<ObservationOut>)chunk));
			count++;
		}

		Calendar endCal = Calendar.getInstance();
		log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");

		
		return queryList;
	}

	/**
	 * Saves the whole collection of obs and flushes the session
	 * @param obsList
	 * @param em
	 */
	public void saveObservationList(List<ObservationOut> obsList, EntityManager em) throws SQLException {
		
		// Runs inside the caller's transaction; the caller begins and commits it. The list must be
		// non-null. An empty list executes nothing.
		log.info("Facade Method: ObservationOutFacade.saveObservationList");

		Calendar startCal = Calendar.getInstance();

		if(!obsList.isEmpty()) {
				
			List<String> queryList = buildBulkInsertQueryList(obsList);
			
			int i = 1;
			int numInserts = queryList.size();
			
			Query q = null;
			
			for(String bulkInsertQuery : queryList) {
				
				q = em.createNativeQuery(bulkInsertQuery);
	
				log.info("Executing native query for bulk insert: " + (i++) + " of " + numInserts);
				q.executeUpdate();
				// clear detaches every entity the caller has in em. Entities loaded before this
				// call must be merged again before later changes to them are saved.
				em.flush();
				em.clear();
			}
		}
		
		Calendar endCal = Calendar.getInstance();
		log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
	
	}
	
	/**
	 * Saves the whole collection of obs and flushes the session
	 * @param obsList
	 */
	public void saveObservationList(List<ObservationOut> obsList) {
		
		// Saves the whole list in one transaction, so a failure in any chunk rolls back all of
		// them. An empty list opens no EntityManager.
		log.info("Facade Method: ObservationOutFacade.saveObservationList");
		
		Calendar startCal = Calendar.getInstance();
		
		EntityManager em = null;

		if(!obsList.isEmpty())
		{
			 
			try {

				em = EntityManagerHelper.createEntityManager();
	
				em.getTransaction().begin();
				
				
				saveObservationList(obsList, em);
				
				em.getTransaction().commit();
	
				
			} catch (Exception e) {
				// A rollback failure is swallowed so the original exception reaches
				// handleRuntimeException.
				try { em.getTransaction().rollback(); }
				catch (Exception e1) {} 
				this.handleRuntimeException(e.getMessage(), e);
			} finally {
		     	  try { em.close(); }
					catch (Exception e) {}
			}
		}
		
		Calendar endCal = Calendar.getInstance();
		log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");

		
	}

	/**
	 * This either merges or persist the given observation in the database.
	 * @param observation
	 * @param em
	 * @return
	 */
	public ObservationOut save(ObservationOut observation, EntityManager em) {

		// An observation with an id is merged, and the managed copy is returned instead of the
		// argument. Without an id, persist makes the argument itself managed. Nothing is committed
		// here.
		log.info("Facade Method: ObservationOutFacade.save");
		
		
		try {
			Calendar startCal = Calendar.getInstance();
			
			if(observation.getId() != null) {
				observation = em.merge(observation);
			}
			else {
				em.persist(observation);
			}

			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
			
			return observation;
			
			
		} catch (Exception e) {
			this.handleRuntimeException(e.getMessage(), e); 
		}
		
		return null;
	}
	
	/**
	 * Runs native SQL and returns raw rows: a scalar per row for one column, or Object[] for
	 * several.
	 */
	@SuppressWarnings("unchecked")
	public List<Object> findNativeObjects(String query, int maxResults) {
		
		EntityManager em = null;
		try {

			em = EntityManagerHelper.createEntityManager();

			em.getEntityManagerFactory().getCache().evictAll();

			Query q = em.createNativeQuery(query);
			

			if(maxResults > 0) {
				q.setMaxResults(maxResults);
			}

			return q.getResultList();

		} catch (Exception e) {
			this.handleRuntimeException(e.getMessage(), e);
		} finally { 
	     	  try { em.close(); }
				catch (Exception e) {}
		}

		return null;
	}
}
