package com.quanora.aurora.entity.datadelivery.manager;

import com.quanora.aurora.entity.datadelivery.DataQuery;
import com.quanora.aurora.entity.datadelivery.DataQueryTimeRangeType;
import com.quanora.aurora.entity.datadelivery.DataQueryTimeType;
import com.quanora.aurora.entity.manager.EntityManagerHelper;
import com.quanora.aurora.entity.manager.FacadeBase;

import java.util.Calendar;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

/**
 * Facade over DataQuery persistence and its lookup types. Every method opens its own EntityManager
 * and closes it before returning, so entities handed back are detached. Errors are logged and
 * passed to handleRuntimeException; if that returns, the method yields null.
 */
public class DataQueryFacade extends FacadeBase {
	private Logger log = Logger.getLogger(DataQueryFacade.class);
	
	public DataQueryFacade() { 
		super();
	}
	
	public DataQuery findById(int id) {	
		log.info("Facade Method: DataQueryFacade.findById");
		EntityManager em = null;		
		DataQuery dataQuery = null;
		try {
			// query timing (for logging)
			Calendar startCal = Calendar.getInstance();
			// create a completely new entity manager
			em = EntityManagerHelper.createEntityManager();
			// named query
			Query q = em.createNamedQuery("DataQuery.findById");
			q.setParameter("id", id);
			// getSingleResult throws NoResultException when nothing matches, which is returned as
			// null. It throws NonUniqueResultException when several rows match, and that goes
			// through the generic error path.
			dataQuery = (DataQuery)q.getSingleResult();
			// end query timing (for logging)
			Calendar endCal = Calendar.getInstance();
			// log query duration
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
		} catch (javax.persistence.NoResultException nre) {
			// normal not find scenario, log it but don't return exception
			dataQuery = null;			
		} catch (Exception e) {
			log.error("Error getting  data query: " + e.getMessage(), e);	
			// If handleRuntimeException returns instead of throwing, a caller cannot tell an error
			// from a missing row, since both give null.
			handleRuntimeException(e.getMessage(),e);
			dataQuery = null;	
		} finally {
			// Exceptions from close are swallowed so they never replace the result or the original
			// error. This includes em still being null when creating the manager failed.
			try {
				em.close();
			} catch (Exception e) {}			
		}
		return dataQuery;
	}
	
	public List<DataQuery> findAll() {
		log.info("Facade Method: DataQueryFacade.findAll");
		EntityManager em = null;
		List<DataQuery> dataQueryList = null;
		try {
			// query timing (for logging)
			Calendar startCal = Calendar.getInstance();
			// create a completely new entity manager
			em = EntityManagerHelper.createEntityManager();
			// named query
			Query q = em.createNamedQuery("DataQuery.findAll");
			// No rows yields an empty list; null comes back only after a handled error.
			dataQueryList = (List<DataQuery>)q.getResultList();
			// end query timing (for logging)
			Calendar endCal = Calendar.getInstance();
			// log query duration
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
		} catch (javax.persistence.NoResultException nre) {
			// normal not find scenario, log it but don't return exception
			dataQueryList = null;
			
		} catch (Exception e) {
			log.error("Error getting  data query: " + e.getMessage(), e);	
			handleRuntimeException(e.getMessage(),e);
			dataQueryList = null;	
		} finally {
			try {
				em.close();
			} catch (Exception e) {}			
		}
		return dataQueryList;
	}

	/**
	 * The argument is managed only for the life of this method. After close it is detached again,
	 * carrying any generated id the provider set on persist.
	 */
	public void create(DataQuery dataQuery) {
		log.info("Facade Method: DataQueryFacade.create");
		EntityManager em = null;
		try {
			// query timing (for logging)
			Calendar startCal = Calendar.getInstance();
			// create a completely new entity manager
			em = EntityManagerHelper.createEntityManager();
			// start a new transaction
			em.getTransaction().begin();
			// save to database
			em.persist(dataQuery);
			em.getTransaction().commit();
			// end query timing (for logging)
			Calendar endCal = Calendar.getInstance();
			// log query duration
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
		} catch (Exception e) {
			log.error("Error creating DataQuery: " + e.getMessage(), e);	
			handleRuntimeException(e.getMessage(),e);
		} finally {
			try {
				if (em.getTransaction().isActive()) em.getTransaction().rollback();
			} catch (Exception e) {}
			try {
				em.close();
			} catch (Exception e) {}			
		}
	} 
	
	/**
	 * Returns the managed copy produced by merge, not the argument, so callers should continue
	 * with the returned instance. Null if an error was handled.
	 */
	public DataQuery update(DataQuery dataQuery) {
		log.info("Facade Method: DataQueryFacade.update");
		EntityManager em = null;
		DataQuery updatedDataQuery = null;
		try {
			// query timing (for logging)
			Calendar startCal = Calendar.getInstance();
			// create a completely new entity manager
			em = EntityManagerHelper.createEntityManager();
			// start a new transaction
			em.getTransaction().begin();
			// update
			updatedDataQuery = em.merge(dataQuery);
			em.getTransaction().commit();
			// end query timing (for logging)
			Calendar endCal = Calendar.getInstance();
			// log query duration
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
		} catch (Exception e) {
			log.error("Error updating DataQuery: " + e.getMessage(), e);	
			handleRuntimeException(e.getMessage(),e);
		} finally {
			try {
				if (em.getTransaction().isActive()) em.getTransaction().rollback();
			} catch (Exception e) {}
			try {
				em.close();
			} catch (Exception e) {}			
		}
		return updatedDataQuery;
	} 

	public void delete(DataQuery dataQuery) {
		log.info("Facade Method: DataQueryFacade.delete");
		EntityManager em = null;
		try {
			// query timing (for logging)
			Calendar startCal = Calendar.getInstance();
			// create a completely new entity manager
			em = EntityManagerHelper.createEntityManager();
			// start a new transaction
			em.getTransaction().begin();
			// delete
			dataQuery = em.merge(dataQuery);
			// remove accepts only managed entities, so the detached argument is merged first and
			// the merged copy is removed.
			em.remove(dataQuery);
			em.getTransaction().commit();
			// end query timing (for logging)
			Calendar endCal = Calendar.getInstance();
			// log query duration
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
		} catch (Exception e) {
			log.error("Error deleting DataQuery: " + e.getMessage(), e);	
			handleRuntimeException(e.getMessage(),e);
		} finally {
			try {
				if (em.getTransaction().isActive()) em.getTransaction().rollback();
			} catch (Exception e) {}
			try {
				em.close();
			} catch (Exception e) {}			
		}
	} 	
	
	public List<DataQuery> findByUserId(int userId) {	
		log.info("Facade Method: DataQueryFacade.findByUserId");
		EntityManager em = null;
		List<DataQuery> dataQueryList = null;		
		try {
			// query timing (for logging)
			Calendar startCal = Calendar.getInstance();
			// create a completely new entity manager
			em = EntityManagerHelper.createEntityManager();		
			// named query
			Query q = em.createNamedQuery("DataQuery.findByUserId");
			q.setParameter("userId", userId);
			dataQueryList=  (List<DataQuery>) q.getResultList();
			// end query timing (for logging)
			Calendar endCal = Calendar.getInstance();
			// log query duration
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
		} catch (Exception e) {
			log.error("Error getting user data queries: " + e.getMessage(), e);	
			handleRuntimeException(e.getMessage(),e);
			dataQueryList = null;	
		} finally {
			try {
				em.close();
			} catch (Exception e) {}			
		}
		return dataQueryList;
	} 

	/**
	 * Several queries may share a name, so every match is returned as a list.
	 */
	public List<DataQuery> findByName(String name) {	
		log.info("Facade Method: DataQueryFacade.findByName");
		EntityManager em = null;
		List<DataQuery> dataQueryList = null;		
		try {
			// query timing (for logging)
			Calendar startCal = Calendar.getInstance();
			// create a completely new entity manager
			em = EntityManagerHelper.createEntityManager();		
			// named query
			Query q = em.createNamedQuery("DataQuery.findByQueryName");
			q.setParameter("queryName", name);
			dataQueryList=  (List<DataQuery>) q.getResultList();
			// end query timing (for logging)
			Calendar endCal = Calendar.getInstance();
			// log query duration
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
		} catch (Exception e) {
			log.error("Error getting user data queries: " + e.getMessage(), e);	
			handleRuntimeException(e.getMessage(),e);
			dataQueryList = null;	
		} finally {
			try {
				em.close();
			} catch (Exception e) {}			
		}
		return dataQueryList;
	} 
	
	/**
	 * Reference list of time range options, with the same null-on-error contract as the other
	 * finders.
	 */
	public List<DataQueryTimeRangeType> findTimeRangeTypes() {	
		log.info("Facade Method: DataQueryFacade.findTimeRangeTypes");
		EntityManager em = null;
		List<DataQueryTimeRangeType> dqTimeRangeTypeList = null;		
		try {
			// query timing (for logging)
			Calendar startCal = Calendar.getInstance();
			// create a completely new entity manager
			em = EntityManagerHelper.createEntityManager();		
			// named query
			Query q = em.createNamedQuery("DataQueryTimeRangeType.findAll");
			dqTimeRangeTypeList=  (List<DataQueryTimeRangeType>) q.getResultList();
			// end query timing (for logging)
			Calendar endCal = Calendar.getInstance();
			// log query duration
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
		} catch (Exception e) {
			log.error("Error getting data query time range type list: " + e.getMessage(), e);	
			handleRuntimeException(e.getMessage(),e);
			dqTimeRangeTypeList = null;	
		} finally {
			try {
				em.close();
			} catch (Exception e) {}			
		}
		return dqTimeRangeTypeList;
	}

	
	/**
	 * Reference list of time type options, with the same null-on-error contract.
	 */
	public List<DataQueryTimeType> findTimeTypes() {	
		log.info("Facade Method: DataQueryFacade.findTimeTypes");
		EntityManager em = null;
		List<DataQueryTimeType> dqTimeTypeList = null;		
		try {
			// query timing (for logging)
			Calendar startCal = Calendar.getInstance();
			// create a completely new entity manager
			em = EntityManagerHelper.createEntityManager();		
			// named query
			Query q = em.createNamedQuery("DataQueryTimeType.findAll");
			dqTimeTypeList=  (List<DataQueryTimeType>) q.getResultList();
			// end query timing (for logging)
			Calendar endCal = Calendar.getInstance();
			// log query duration
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
		} catch (Exception e) {
			log.error("Error getting data query time  type list: " + e.getMessage(), e);	
			handleRuntimeException(e.getMessage(),e);
			dqTimeTypeList = null;	
		} finally {
			try {
				em.close();
			} catch (Exception e) {}			
		}
		return dqTimeTypeList;
	} 

	  /**
	   * Find DataQuery with batch loaded sensors.
	   */
	  public DataQuery getBatchLoadedDataQueryById(int dataQueryId) {	    
	    DataQuery result = null;
	    // Created outside the try, so close never sees null. Unlike the other finders, errors
	    // other than NoResultException propagate to the caller.
	    EntityManager em = EntityManagerHelper.createEntityManager();
	    try {
	      log.debug("======QUERY START======");
	      // The batch hint path must use the alias q and the mapped attribute names. With it
	      // EclipseLink loads the sensor lists for all deployments in one extra query rather than
	      // one query per deployment.
	      Query q = em.createQuery("select q from DataQuery q where q.id=:queryId");
	      /* dataQueryDeploymentList -> dataQueryDeploymentSensorList is a nested
	       * relationship loaded in batch.
	       */
	      q.setHint("eclipselink.batch", "q.dataQueryDeploymentList.dataQueryDeploymentSensorList");
	      q.setParameter("queryId", dataQueryId);
	      result = (DataQuery) q.getSingleResult();
	      log.debug("======QUERY END======");
	    }
	    catch (NoResultException nre) {
	      result = null;
	    }
	    finally {
	      try {
	        em.close();
	      }
	      catch (Exception e) {
	      }
	    }
	    return result;
	  }
	  
	  
}
