/*
 * Stores and reads DataQueryTestResults rows through JPA. Each public call opens a fresh
 * EntityManager and closes it in a finally block. The save overloads without an EntityManager
 * delegate to save(testResults, em), which runs one transaction per row, so a list save commits
 * row by row rather than all at once. Lookups return null when no row matches or the query fails.
 */
package com.quanora.aurora.entity.datadelivery.manager;

import com.quanora.aurora.entity.datadelivery.DataQueryTestResults;
import com.quanora.aurora.entity.manager.EntityManagerHelper;
import com.quanora.aurora.entity.manager.FacadeBase;

import java.util.ArrayList;
import java.util.Calendar;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class DataQueryTestResultsFacade extends FacadeBase {
	private Logger log = Logger.getLogger(DataQueryFacade.class);
	
	public DataQueryTestResultsFacade() { 
		super();
	}
	
	/**
	 * Reads the highest trial_num with a native SQL aggregate. Max over an empty table still
	 * yields one row holding SQL NULL, so the result is null there rather than a
	 * NoResultException.
	 */
	public Integer findMaxTrialNum() {			
		EntityManager em = null;		
		Integer trialNum = 0;
		try {
			Calendar startCal = Calendar.getInstance();
			// create a completely new entity manager
			em = EntityManagerHelper.createEntityManager();
			// native query
			String sql = "select max(trial_num) from data_query_test_results";
			Query q = em.createNativeQuery(sql);
			trialNum = (Integer)q.getSingleResult();
			// end query timing (for logging)
			Calendar endCal = Calendar.getInstance();
			// log query duration
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
		} catch (javax.persistence.NoResultException nre) {
			// normal not find scenario, log it but don't return exception
			trialNum = null;			
		} catch (Exception e) {
			log.error("Error getting  data query: " + e.getMessage(), e);	
			handleRuntimeException(e.getMessage(),e);
			trialNum = null;	
		} finally {
			try {
				em.close();
			} catch (Exception e) {}			
		}
		return trialNum;
	}
	
	public void save(ArrayList<DataQueryTestResults> testResultsList) {
		log.info("Facade Method: DataQueryTestResultsFacade.save(list)");
		EntityManager em = EntityManagerHelper.createEntityManager();
		try {
			// All rows share this one EntityManager, but each gets its own transaction in the
			// helper. If row three fails after rows one and two commit, those two stay saved. An
			// exception escaping the helper is logged at debug level and ends the loop.
			for (DataQueryTestResults testResults : testResultsList) {
				save(testResults, em);
			}						
		} catch (Exception e) {
			log.debug("error", e);
		} finally {
			try {
				em.close();
			} catch (Exception e) {}			
		}
	} 

 	public DataQueryTestResults save(DataQueryTestResults testResults) {
		DataQueryTestResults testResultsReturn = testResults;
		EntityManager em = EntityManagerHelper.createEntityManager();
		try {
			// If the helper returns null, the caller gets null. If it throws, the catch below
			// leaves the unsaved input object as the result.
			testResultsReturn = save(testResults, em);
		} catch (Exception e) {
			log.debug("error", e);
		} finally {
			try {
				em.close();
			} catch (Exception e) {}			
		}
		return testResultsReturn;
	} 
	 
	/**
	 * Needs a caller-owned EntityManager with no active transaction, and leaves it open.
	 */
	public DataQueryTestResults save(DataQueryTestResults testResults, EntityManager em) {
		try {
			em.getTransaction().begin();
			em.persist(testResults);
			// After the commit, refresh reloads the row from the database so database-side values
			// appear on the returned object.
			em.getTransaction().commit();
			// refresh
			em.refresh(testResults);
		} catch (javax.persistence.OptimisticLockException ole) {
			// normal optimistic lock scenario. log it but don't return exception
			try {
				em.getTransaction().rollback();			
			} catch (Exception ex) {}
			// An optimistic lock conflict is rolled back and reported only through the null
			// return, without calling handleRuntimeException.
			testResults = null;			
		} catch (Exception e) {
			try {
				em.getTransaction().rollback();			
			} catch (Exception ex) {}
			testResults = null;	
			handleRuntimeException(e.getMessage(), e);
		}
		return testResults;
	} 

	public DataQueryTestResults findById(int id) {	
		log.info("Facade Method: DataQueryTestResultsFacade.findById");
		EntityManager em = null;		
		DataQueryTestResults testResults = null;
		try {
			// query timing (for logging)
			Calendar startCal = Calendar.getInstance();
			// create a completely new entity manager
			em = EntityManagerHelper.createEntityManager();
			// named query
			Query q = em.createNamedQuery("DataQueryTestResults.findById");
			q.setParameter("id", id);
			// A missing id throws NoResultException, which is mapped to null below without an
			// error log.
			testResults = (DataQueryTestResults)q.getSingleResult();
			// end query timing (for logging)
			Calendar endCal = Calendar.getInstance();
			// log query duration
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
		} catch (javax.persistence.NoResultException nre) {
			// normal not find scenario, log it but don't return exception
			testResults = null;			
		} catch (Exception e) {
			log.error("Error getting  data query results row: " + e.getMessage(), e);	
			handleRuntimeException(e.getMessage(),e);
			testResults = null;	
		} finally {
			try {
				em.close();
			} catch (Exception e) {}			
		}
		return testResults;
	} 
}
