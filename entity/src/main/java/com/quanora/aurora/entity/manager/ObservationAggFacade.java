package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.ObservationAgg;
import com.quanora.aurora.entity.ObservationsEtl;
import com.quanora.aurora.entity.OnsetEntityEnums;
import com.quanora.util.list.ListUtilities;
import com.quanora.util.time.TimeUtilities;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Logger;

/**
 * All methods but save open their own EntityManager; save works inside one owned by the caller.
 */
@SuppressWarnings("unchecked")
public class ObservationAggFacade extends FacadeBase {

	private Logger log = Logger.getLogger(ObservationAggFacade.class);
	
	public ObservationAggFacade() {
	}
	
	public ObservationAggFacade(Logger log) {
		this.log = log;
	}
	
	/** This method finds Observations matching a query
	 * 
	 * @param query A query String 
	 * @param maxResults The maximum number of results to return.
	 * @return List<ObservationAgg> 
	 */
	public List<ObservationAgg> find(String query, Integer maxResults) {
		log.info("Facade Method: ObservationAggFacade.find");
		EntityManager em = null;
		try {
			Calendar startCal = Calendar.getInstance();
			em = EntityManagerHelper.createEntityManager();
			// Clears the shared second-level cache for every EntityManager of this factory, so
			// results are read from the database.
			em.getEntityManagerFactory().getCache().evictAll();
			// The query is JPQL and runs as given. A null maxResults returns every match.
			Query q = em.createQuery(query);
			if (maxResults != null) 
				q.setMaxResults(maxResults);
			List<ObservationAgg> results = q.getResultList();
			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: "	+ (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
			return results;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			return null;
		} finally {
			try {
				em.close();
			} catch (Exception ignored) {
			}
		}
	}

	/** This method deletes observation records 
	 *  for a sensor SN with timestamps >= the timestamp.
	 * @param sensorId
	 * @param timestamp
	 * @return Integer number of records deleted.
	 */
	public Integer deleteFrom(String sensorId, Long timestamp) {
		log.info("Facade Method: ObservationAggFacade.deleteFrom");
		EntityManager em = null;
		Integer count = null;
		try {
			Calendar startCal = Calendar.getInstance();
			em = EntityManagerHelper.createEntityManager();
			// JPQL bulk delete: skips the persistence context and removes rows at or after
			// timestamp. Count stays null on failure.
			String query = "delete from ObservationAgg o where o.sensorId=:sensorId and o.timestamp>=:timestamp";
			em.getTransaction().begin();
			Query q = em.createQuery(query);
			q.setParameter("sensorId", sensorId);
			q.setParameter("timestamp", timestamp);
			count = q.executeUpdate();
			em.getTransaction().commit();
			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: "	+ (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
		} catch (Exception e) {
			try {
				em.getTransaction().rollback();
			} catch (Exception ignored) {
			}
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception ignored) {
			}
		}
		return count;
	}

	/** This method takes a collection of ObservationAgg, chunks it and saves
	 * the data to the database, one bulk insert per chunk.
	 * 
	 * @param obsList A List<ObservationAgg>
	 * @param chunkSize
	 * @throws SQLException
	 */
	public void saveObsCollection(List<ObservationAgg> obsList, Integer chunkSize) throws SQLException {
		// Each chunk commits in its own transaction, so a failure rolls back only the current
		// chunk. Earlier chunks stay saved. An empty list opens no transaction.
		log.info("Facade Method: ObservationAggFacade.saveObsCollection.");
		EntityManager em = null;
		try {
			Calendar startCal = Calendar.getInstance();
			em = EntityManagerHelper.createEntityManager();
			if (!obsList.isEmpty()) {
				log.info("Slicing list into chunks of: " + chunkSize);
				List<List<ObservationAgg>> chunkList = ListUtilities.chunkCollection(obsList, chunkSize);
				int count = 1;
				for (List<ObservationAgg> chunk : chunkList) {
					log.info("Inserting chunk #" + count + "; chunk size:  "
							+ chunk.size());
					em.getTransaction().begin();
					// One native multi-row INSERT per chunk.
					Query q = em.createNativeQuery(constructBulkInsertQuery(chunk));
					q.executeUpdate();
					em.getTransaction().commit();
					count++;
				}
			}
			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: "	+ (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
		} catch (Exception e) {
			try {
				em.getTransaction().rollback();
			} catch (Exception ignored) {
			}
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception ignored) {
			}
		}
	}

	/* Constructs a bulk insert query for JPA / MySQL. 
	 * Used to save lists of observations in the saveObsCollection() method.
	*/
	private String constructBulkInsertQuery(List<ObservationAgg> obsList) {
		// Builds one INSERT with a values row per observation. Two observations give "insert ...
		// values ('a', ...) ,\n('b', ...) ". The row order must match the ten listed columns.
		StringBuffer query = new StringBuffer();
		if (obsList != null && !obsList.isEmpty()) {
			boolean first = true;
			for (ObservationAgg obs : obsList) {
				if (first) {
					query.append("insert into observation_agg (sensor_id, measurement_type, timestamp, raw_value, value, uom, us_value, us_unit, scaled_value, scaled_unit) values ('");
					first = false;
				} else {
					query.append(",\n('");
				}
				// String columns go through escapeSql and are quoted; numbers are appended as
				// their text.
				query.append(StringEscapeUtils.escapeSql(obs.getSensorId()));
				query.append("', '");
				query.append(StringEscapeUtils.escapeSql(obs.getMeasurementType()));
				query.append("', ");
				query.append(obs.getTimestamp());
				query.append(", ");
				query.append(obs.getRawValue());
				query.append(", ");
				query.append(obs.getValue());
				query.append(", '");
				query.append(StringEscapeUtils.escapeSql(obs.getUom()));
				query.append("', ");
				query.append(obs.getUsValue());
				query.append(", '");
				query.append(StringEscapeUtils.escapeSql(obs.getUsUnit()));
				// scaled_value and scaled_unit are checked separately, each written as NULL when
				// absent.
				if (obs.getScaledValue() != null) {
					query.append("', ");
					query.append(obs.getScaledValue());
				} else {
					query.append("', NULL");
				}
				if (obs.getScaledUnit() != null) {
					query.append(", '");
					query.append(StringEscapeUtils.escapeSql(obs.getScaledUnit()));
					query.append("') ");
				} else {
					query.append(", NULL) ");
				}
			}
			return query.toString();
		}
		// Null for a null or empty list, so a caller must not pass an empty chunk.
		return null;
	}

	/** Method to construct a query for inserting etl records into the obs_agg table.  
	 *  
	 * @param obsList
	 * @return the insert statement, or null if obsList is null or empty
	 * @throws Exception 
	 */
	
	public String constructBulkInsertQueryFromEtl(List<ObservationsEtl> obsList) throws Exception {
		StringBuffer query = new StringBuffer();
		
		Calendar start = Calendar.getInstance();
		try {
			if (obsList == null || obsList.isEmpty()) {
				return null;
			}
			boolean first = true;
			for (ObservationsEtl obs : obsList) {
				if (first) {
					query.append("insert into observation_agg (sensor_id, measurement_type, timestamp, raw_value, value, uom, us_value, us_unit, scaled_value, scaled_unit) values ('");
					first = false;
				} else {
					query.append(",\n('");
				}
				// The sensor SN's closing quote comes from whichever branch follows.
				query.append(StringEscapeUtils.escapeSql(fullSensorSN(obs)));
				
				// siUnit, its measurement type and usUnit are dereferenced without checks. A null
				// one throws, and the exception is logged and rethrown.
				if (obs.getSiUnit().getMeasurementTypeId().getMeasurementType() != null) {
					query.append("', '");
					query.append(StringEscapeUtils.escapeSql(obs.getSiUnit().getMeasurementTypeId().getMeasurementType()));
					query.append("'");
				} else {
					query.append("', NULL");
				}
				query.append(", ");
				query.append(obs.getTimestamp());
				query.append(", ");
				query.append(obs.getRawValue());
				query.append(", ");
				query.append(obs.getSiValue());
				query.append(", '");
				query.append(StringEscapeUtils.escapeSql(obs.getSiUnit().getUnitOfMeasure()));
				query.append("', ");
				query.append(obs.getUsValue());
				query.append(", '");
				query.append(StringEscapeUtils.escapeSql(obs.getUsUnit().getUnitOfMeasure()));
				// The scaled value is written only with a scaled unit of measure; otherwise both
				// columns are NULL, whatever the value.
				if (obs.getScaledUnit() != null && obs.getScaledUnit().getUnitOfMeasure() != null) {
					query.append("', ");
					query.append(obs.getScaledValue());
					query.append(", '");
					query.append(StringEscapeUtils.escapeSql(obs.getScaledUnit().getUnitOfMeasure()));
					query.append("') ");
				} else {
					query.append("', NULL, NULL) ");
				}
			}
				// Logged only when the whole list was built without error.
				Calendar end = Calendar.getInstance();
				String elapsedTime = TimeUtilities.formatElapsedTime(end
						.getTimeInMillis()
						- start.getTimeInMillis());
				log.debug("ObsAgg constructBulkInsertQueryFromEtl took " + elapsedTime);

		} catch (Exception e) {
			log.error("Exception in constructBulkInsertQueryFromEtl "	+ e.getMessage(), e);
			throw e;
		}
		return query.toString();
	}
	

	/** Construct the full sensor SN.  This method appends a data type specific 
	 *  character to the device sensor SN's
	 * @param obs
	 * @return ObservationsEtl.fullSensorSN
	 */
	public String  fullSensorSN(ObservationsEtl obs) {
		
		StringBuilder sensorSN = new StringBuilder();
		// Form is device SN, ":", sensor SN, then an optional suffix. Device "D1", sensor "S7" and
		// data type 3 give "D1:S7x".
		sensorSN.append(obs.getDeviceSensorId().getDeviceId().getSerialNumber())
		.append(":").append(obs.getSensorId().getSerialNumber());
		
		// A null data type counts as NORMAL.
		int dataType = (obs.getDataTypeId()==null)?
				OnsetEntityEnums.DataTypes.NORMAL.getId() : obs.getDataTypeId().getId().intValue();
		
		// Only ids 2 to 5 add a suffix; any other id leaves the SN unchanged.
		switch (dataType) {
		
			case 2:
				sensorSN.append("m");
				break;
				
			case 3:
				sensorSN.append("x");
				break;
			
			case 4:
				sensorSN.append("A");
				break;
			
			case 5:
				sensorSN.append("S");
				break;
				
		}
		return sensorSN.toString();
	}

	
	/** This method sets the status of all records, up
	 * to maxResults, that match oldStatus to the newStatus.
	 * 
	 * @param oldStatus
	 * @param newStatus
	 * @param maxResults records to receive new status
	 * @return Integer number of records affected
	 */
	public Integer setInsertStatus(Integer oldStatus, Integer newStatus, Integer maxResults) {
		EntityManager em = null;
		Integer count = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			em.getTransaction().begin();
			// MySQL UPDATE with LIMIT and no ORDER BY, so which rows among the matches change is
			// not fixed.
			String query = "update observation_agg set insert_status = ? where insert_status = ? limit ?";
			Query q = em.createNativeQuery(query);
			// Positional values follow placeholder order: new status, then old, then the limit.
			q.setParameter(1, newStatus);
			q.setParameter(2, oldStatus);
			q.setParameter(3, maxResults);
			count = q.executeUpdate();
			em.getTransaction().commit();
		} catch (Exception e) {
			try {
				em.getTransaction().rollback();
			} catch (Exception ignored) {
			}
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception ignored) {
			}
		}
		return count;
	}

	/** This method sets the value for batch_number and insert_status for
	 * observation_agg records, up to maxResults, that have matching old status. 
	 * 
	 * @param batchNumber
	 * @param oldStatus
	 * @param newStatus
	 * @param maxResults records to receive new status
	 * @return Integer number of records affected
	 */
	public Integer setInsertStatusByBatch(Integer batchNumber, Integer oldStatus, Integer newStatus, Integer maxResults) {
		EntityManager em = null;
		Integer count = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			em.getTransaction().begin();
			// The subquery below gets a set of observation_agg records (up to maxResult)
			// that have matching old status.  These id's are then used to set an
			// insert status value.
			String query = "UPDATE observation_agg AS o, (SELECT id FROM observation_agg WHERE insert_status=? "
					+ "order by sensor_id, timestamp limit ?) AS oo "
					+ "SET o.batch_number=?, o.insert_status=? "
					+ "WHERE o.id = oo.id and insert_status=?";
			Query q = em.createNativeQuery(query);
			// Order follows the placeholders: the subquery's status and limit, then the SET
			// values, then the outer status check. That check means only rows still at oldStatus
			// change. The subquery takes the first maxResults ids by sensor_id, then timestamp.
			q.setParameter(1, oldStatus);
			q.setParameter(2, maxResults);
			q.setParameter(3, batchNumber);
			q.setParameter(4, newStatus);
			q.setParameter(5, oldStatus);
			count = q.executeUpdate();
			em.getTransaction().commit();
		} catch (Exception e) {
			try {
				em.getTransaction().rollback();
			} catch (Exception ignored) {
			}
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception ignored) {
			}
		}
		return count;
	}

	
	/** This method deletes all records with matching batch
	 * number
	 * @param batchNumber
	 * @return Integer number of records deleted.
	 */
	public Integer deleteAllByBatch(Integer batchNumber) {
		// Delete all records with matching batch number
		EntityManager em = null;
		Integer count = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			em.getTransaction().begin();
			// Rows are removed from observation_agg; count stays null if this fails.
			String query = "delete from observation_agg where batch_number = ? ";
			Query q = em.createNativeQuery(query);
			q.setParameter(1, batchNumber);
			count = q.executeUpdate();
			em.getTransaction().commit();
		} catch (Exception e) {
			try {
				em.getTransaction().rollback();
			} catch (Exception ignored) {
			}
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception ignored) {
			}
		}
		return count;
	}

	/** This method requires a instance of the entity manager
	 * as input.  The em controls the transaction state (outside
	 * of the save method) and will do all interaction with the database.
	 * 
	 * @param observation
	 * @param em EntityManager
	 * @return the saved observation, or null on error
	 */
	public ObservationAgg save(ObservationAgg observation, EntityManager em) {
		// Runs no transaction and does not close em; the caller begins, commits or rolls back. On
		// failure nothing here is rolled back.
		try {
			if (observation.getId() != null) {
				// Merge returns the managed copy, which is returned instead of the argument.
				observation = em.merge(observation);
			} else {
				em.persist(observation);
			}
			return observation;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			return null;
		} 
	}
}
