/*
 * Looks up a StandaloneLoggingMode by lookup code through its named query, in an EntityManager
 * opened and closed for the call.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.StandaloneLoggingMode;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class StandaloneLoggingModeFacade extends FacadeBase {
	
	private Logger log = Logger.getLogger(StandaloneLoggingModeFacade.class);

	/**
	 * A single match is returned. No match rethrows NoResultException. Other errors, including
	 * several matches, go to handleRuntimeException, after which null is returned if that handler
	 * returns.
	 */
	public StandaloneLoggingMode findByLookupCode(String lookupCode) {
		log.info("Facade Method: StandaloneLoggingModeFacade.findByLookupCode");
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("StandaloneLoggingMode.findByLookupCode");
			q.setParameter("lookupCode", lookupCode);
			return (StandaloneLoggingMode)q.getSingleResult();
		} catch (NoResultException nre) {
			throw nre;
		} catch (Exception e) {
		    handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception e) {}
		}
		return null;
	}
}
