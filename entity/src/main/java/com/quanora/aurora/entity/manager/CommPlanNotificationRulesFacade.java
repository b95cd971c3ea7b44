/*
 * Loads one notification rule by id through a named query, and saves a rule by merging one that
 * has an id or persisting one that lacks it. Each method opens its own EntityManager and closes it
 * afterwards.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.CommPlanNotificationRules;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class CommPlanNotificationRulesFacade extends FacadeBase 
{
	
    public CommPlanNotificationRules findById(Integer id) 
    {
        EntityManager em = null;
        Query q;
        CommPlanNotificationRules result;

        try {
            em = EntityManagerHelper.createEntityManager();
			q = em.createNamedQuery("CommPlanNotificationRules.findById");
			q.setParameter("id", id);
            result = (CommPlanNotificationRules) q.getSingleResult();

            return result;
        } catch (NoResultException nre) {
            throw nre;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e1) {}
        }

        return null;
    }
    
    public CommPlanNotificationRules save(CommPlanNotificationRules commPlanNotificationRule) 
    {
        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
            // merge returns a managed copy, which replaces the argument so the returned object is
            // the merged one. persist manages the passed instance directly.
            if (commPlanNotificationRule.getId() != null) {
                em.getTransaction().begin();
                commPlanNotificationRule = em.merge(commPlanNotificationRule);
                em.getTransaction().commit();
            } else {
                em.getTransaction().begin();
                em.persist(commPlanNotificationRule);
                em.getTransaction().commit();
            }
            return commPlanNotificationRule;
        } catch (Exception e) {
            try {
                // Rolls back the begun transaction when merge, persist or commit fails. The empty
                // catch covers a transaction that is not active.
                em.getTransaction().rollback();
            } catch (Exception e2) {}
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e) {}
        }
        return null;
    }

}
