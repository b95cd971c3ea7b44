/*
 * Fetches one StandaloneMaintainAlarmOption by lookup code with a named query and a per-call
 * EntityManager.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.StandaloneMaintainAlarmOption;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class StandaloneMaintainAlarmOptionFacade extends FacadeBase {
	
	private Logger log = Logger.getLogger(StandaloneMaintainAlarmOptionFacade.class);

	/**
	 * NoResultException reaches the caller unchanged when the code is unknown. Any other failure
	 * goes to handleRuntimeException, and the method then yields null if that returns.
	 */
	public StandaloneMaintainAlarmOption findByLookupCode(String lookupCode) {
		log.info("Facade Method: StandaloneMaintainAlarmOption.findByLookupCode");
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("StandaloneMaintainAlarmOption.findByLookupCode");
			q.setParameter("lookupCode", lookupCode);
			return (StandaloneMaintainAlarmOption)q.getSingleResult();
		} catch (NoResultException nre) {
			throw nre;
		} catch (Exception e) {
		    handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				// em stays null if creation failed; the empty catch absorbs that and any close
				// error.
				em.close();
			} catch (Exception e) {}
		}
		return null;
	}
}
