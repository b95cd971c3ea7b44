/*
 * Loads the active subscriber plans, ordered by credits allowed, on a new EntityManager that is
 * closed when the call ends. Any failure goes to the inherited handleRuntimeException, and null is
 * returned if that handler returns.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.SubscriberPlans;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class SubscriberPlansFacade extends SOSFacadeBase {

    /**
     * When no plan is active the caller gets an empty list, not null, so null means only that the
     * error path ran. The rows are copied into a new ArrayList, which gives the caller a list of
     * its own.
     */
    @SuppressWarnings("unchecked")
    public List<SubscriberPlans> findAll(){
        
        EntityManager em = null;
        
        try{
            em = SOSEntityManagerHelper.createEntityManager();
            em.getEntityManagerFactory().getCache().evictAll();
            
            List<SubscriberPlans> list = new ArrayList<>();
            String sql = "SELECT s FROM SubscriberPlans s WHERE s.isActive = 1 ORDER BY s.creditsAllowed";
            Query q = em.createQuery(sql);
            List<SubscriberPlans> results = q.getResultList();

            if (results != null) {
                list.addAll(results);
            }
            return list;
        }
        catch(Exception e){
            handleRuntimeException(e.getMessage(), e);
            return null;
        }
        finally{
            try { em.close(); } catch(Exception ig) { }
        }
    }
}
