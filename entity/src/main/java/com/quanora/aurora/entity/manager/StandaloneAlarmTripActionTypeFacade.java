/*
 * Looks up a StandaloneAlarmTripActionType by its lookup code through the named query
 * StandaloneAlarmTripActionType.findByLookupCode. Each call logs itself, opens a fresh
 * EntityManager and closes it in the finally block.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.StandaloneAlarmTripActionType;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

/**
 * Manages Standalone Alarm Trip Action Types.
 * 
 */
public class StandaloneAlarmTripActionTypeFacade extends FacadeBase {
    
    private Logger log = Logger.getLogger(StandaloneAlarmTripActionTypeFacade.class);
    
    /**
     * Find Standalone Alarm Trip Action Type by it's lookup code.
     * 
     * @param lookupCode
     * @return
     */
    public StandaloneAlarmTripActionType findByLookupCode(String lookupCode) {
        log.info("Facade Method: StandaloneAlarmTripActionType.findByLookupCode");
        EntityManager em = null;
        try {
            em = EntityManagerHelper.createEntityManager();
            Query q = em.createNamedQuery("StandaloneAlarmTripActionType.findByLookupCode");
            q.setParameter("lookupCode", lookupCode);
            // getSingleResult throws NoResultException when no row matches, and that is rethrown
            // to the caller. Any other failure, including more than one match, goes to
            // handleRuntimeException, and null is returned if that call returns.
            return (StandaloneAlarmTripActionType) q.getSingleResult();
        } catch (NoResultException nre) {
            throw nre;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
            return null;
        } finally {
            try {
                em.close();
            } catch (Exception e) {
            }
        }
    }
    
}
