/*
 * Returns the StandaloneStopLoggingDateOption that matches a lookup code, queried by name in an
 * EntityManager closed before returning.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.StandaloneStopLoggingDateOption;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class StandaloneStopLoggingDateOptionFacade extends FacadeBase {
	
	private Logger log = Logger.getLogger(StandaloneStopLoggingDateOptionFacade.class);

	/**
	 * An unmatched code rethrows NoResultException to the caller. Every other exception passes to
	 * handleRuntimeException, and null follows if that handler does not throw.
	 */
	public StandaloneStopLoggingDateOption findByLookupCode(String lookupCode) {
		log.info("Facade Method: StandaloneStopLoggingDateOption.findByLookupCode");
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("StandaloneStopLoggingDateOption.findByLookupCode");
			q.setParameter("lookupCode", lookupCode);
			return (StandaloneStopLoggingDateOption)q.getSingleResult();
		} catch (NoResultException nre) {
			throw nre;
		} catch (Exception e) {
		    handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				// If createEntityManager failed, em is null and the empty catch swallows the
				// error.
				em.close();
			} catch (Exception e) {}
		}
		return null;
	}
}
