/*
 * Loads and saves the mappings that tie a comm plan to its notification rules. Each method opens
 * its own EntityManager and closes it in finally. getCommPlanNotifications selects the mappings
 * for one plan. save chooses merge or persist depending on whether the entity already has an id.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.CommPlanNotificationMappings;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class CommPlanNotificationMappingsFacade extends FacadeBase 
{

    public CommPlanNotificationMappings findById(Integer id) 
    {
        EntityManager em = null;
        Query q;
        CommPlanNotificationMappings result;

        try {
            em = EntityManagerHelper.createEntityManager();
	    q = em.createNamedQuery("CommPlanNotificationMappings.findById");
	    q.setParameter("id", id);
            result = (CommPlanNotificationMappings) q.getSingleResult();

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

    public List<CommPlanNotificationMappings> getCommPlanNotifications(int commPlanId)
    {
        EntityManager em = null;
        List<CommPlanNotificationMappings> list;
        String sql;
        Query q;
        List<CommPlanNotificationMappings> results;

        try {
            em = EntityManagerHelper.createEntityManager();
            
            list = new ArrayList<CommPlanNotificationMappings>();
            // The JPQL follows the planId relation to its id. Results are copied into a new
            // ArrayList, so a plan with no mappings yields an empty list rather than null.
            sql = "select c from CommPlanNotificationMappings c where c.planId.id = :commPlanId";
            q = em.createQuery(sql);
            q.setParameter("commPlanId", commPlanId);
            results = q.getResultList();
            if (results != null) {
                list.addAll(results);
            }
            return list;
            
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e) {}
        }
        
        // Reached only when handleRuntimeException returns instead of throwing.
        return null;
    }

    public CommPlanNotificationMappings save(CommPlanNotificationMappings commPlanNotificationMapping) 
    {
        // The EntityManager is created outside the try, so a failure here propagates directly
        // instead of going through rollback and handleRuntimeException.
        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
            // A non-null id means a stored row. merge returns a managed copy, and it is reassigned
            // so the caller gets the merged state. A null id persists the given instance itself.
            if (commPlanNotificationMapping.getId() != null) {
                em.getTransaction().begin();
                commPlanNotificationMapping = em.merge(commPlanNotificationMapping);
                em.getTransaction().commit();
            } else {
                em.getTransaction().begin();
                em.persist(commPlanNotificationMapping);
                em.getTransaction().commit();
            }
            return commPlanNotificationMapping;
        } catch (Exception e) {
            try {
                // Rollback is guarded because the transaction may not be active, for example when
                // begin itself failed.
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
