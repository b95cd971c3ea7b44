/*
 * Resolves a StandaloneCalibrationOptions row from its lookup code using the named query
 * StandaloneCalibrationOptions.findByLookupCode. Each call is logged and gets its own
 * EntityManager, which is opened and closed around the query.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.StandaloneCalibrationOptions;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

/**
 * Manages Standalone Calibration Options.
 * 
 */
public class StandaloneCalibrationOptionFacade extends FacadeBase {
    
    private Logger log = Logger.getLogger(StandaloneCalibrationOptionFacade.class);
    
    /**
     * Find a StandaloneCalibrationOption by lookup code.
     * 
     * @param lookupCode
     * @return
     */
    public StandaloneCalibrationOptions findByLookupCode(String lookupCode) {
        log.info("Facade Method: StandaloneCalibrationOptionFacade.findByLookupCode");
        EntityManager em = null;
        try {
            em = EntityManagerHelper.createEntityManager();
            Query q = em.createNamedQuery("StandaloneCalibrationOptions.findByLookupCode");
            q.setParameter("lookupCode", lookupCode);
            // An unmatched code surfaces as NoResultException and is rethrown unchanged. Several
            // matching rows raise a different exception that lands in the generic catch, so null
            // comes back only when handleRuntimeException returns normally.
            return (StandaloneCalibrationOptions) q.getSingleResult();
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
