/*
 * Manages the per-device notification rows created from a comm plan's rule mappings. The finders
 * select a device's rows and filter by the linked rule's percentOfBytesLimit: exactly -1, exactly
 * -2, or greater than -1. Each of these filtered finders orders its rows by rule severity.
 * insertDevicePlanNotifications first fetches the default user and the plan's mappings through
 * other facades, each with its own EntityManager. It then replaces all of the device's rows within
 * one transaction. save and delete work on single rows.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.CommPlanNotificationMappings;
import com.quanora.aurora.entity.CommPlanNotifications;
import com.quanora.aurora.entity.Devices;
import com.quanora.aurora.entity.Users;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class CommPlanNotificationsFacade extends FacadeBase 
{
    /**
     * Id of the user looked up by insertDevicePlanNotifications and recorded as creator of every
     * row that method inserts.
     */
    public static final int DEFAULT_USER_ID = 1;

    public CommPlanNotifications findById(Integer id) 
    {
        EntityManager em = null;
        Query q;
        CommPlanNotifications result;

        try {
            em = EntityManagerHelper.createEntityManager();
            q = em.createNamedQuery("CommPlanNotifications.findById");
            q.setParameter("id", id);
            result = (CommPlanNotifications) q.getSingleResult();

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

    public List<CommPlanNotifications> findEndOfPlanNotifications(Integer deviceId)
    {
        EntityManager em = null;
        List<CommPlanNotifications> list;
        String sql;
        Query q;

        try {
            em = EntityManagerHelper.createEntityManager();

            List<CommPlanNotifications> results;
            list = new ArrayList<CommPlanNotifications>();
            // Matches only rules whose percentOfBytesLimit equals -1. The percentage finder's > -1
            // condition excludes these rows.
            sql = "SELECT c FROM CommPlanNotifications c WHERE c.deviceId.id = :deviceId AND c.planNotificationRuleId.percentOfBytesLimit = -1 ORDER BY c.planNotificationRuleId.severity";
            q = em.createQuery(sql);
            q.setParameter("deviceId", deviceId);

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
            } catch (Exception e1) {}
        }

        return null;
    }

    public List<CommPlanNotifications> findSIMTerminationNotifications(Integer deviceId)
    {
        EntityManager em = null;
        List<CommPlanNotifications> list;
        String sql;
        Query q;

        try {
            em = EntityManagerHelper.createEntityManager();

            List<CommPlanNotifications> results;
            list = new ArrayList<CommPlanNotifications>();
            // Same query shape as the end-of-plan finder, but it matches the value -2 instead of
            // -1.
            sql = "SELECT c FROM CommPlanNotifications c WHERE c.deviceId.id = :deviceId AND c.planNotificationRuleId.percentOfBytesLimit = -2 ORDER BY c.planNotificationRuleId.severity";
            q = em.createQuery(sql);
            q.setParameter("deviceId", deviceId);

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
            } catch (Exception e1) {}
        }

        return null;
    }

    public List<CommPlanNotifications> findByDeviceId(Integer deviceId)
    {
        EntityManager em = null;
        List<CommPlanNotifications> list;
        String sql;
        Query q;

        try {
            em = EntityManagerHelper.createEntityManager();

            List<CommPlanNotifications> results;
            list = new ArrayList<CommPlanNotifications>();
            // No rule filter and no ordering, so every row for the device comes back in database
            // order.
            sql = "SELECT c FROM CommPlanNotifications c WHERE c.deviceId.id = :deviceId ";
            q = em.createQuery(sql);
            q.setParameter("deviceId", deviceId);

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
            } catch (Exception e1) {}
        }

        return null;
    }
    public List<CommPlanNotifications> findPercentageNotifications(Integer deviceId)
    {
        EntityManager em = null;
        List<CommPlanNotifications> list;
        String sql;
        Query q;

        try {
            em = EntityManagerHelper.createEntityManager();

            List<CommPlanNotifications> results;
            list = new ArrayList<CommPlanNotifications>();
            // > -1 keeps limits of 0 and above and drops the -1 and -2 rows. Ascending severity
            // puts the lowest severity first.
            sql = "SELECT c FROM CommPlanNotifications c WHERE c.deviceId.id = :deviceId AND c.planNotificationRuleId.percentOfBytesLimit > -1 ORDER BY c.planNotificationRuleId.severity";
            q = em.createQuery(sql);
            q.setParameter("deviceId", deviceId);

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
            } catch (Exception e1) {}
        }

        return null;
    }

    public List<CommPlanNotifications> insertDevicePlanNotifications(Devices device, int commPlanId) {

    	EntityManager em = null;
    	List<CommPlanNotificationMappings> commPlanNotificationMappings = new ArrayList<CommPlanNotificationMappings>();
        CommPlanNotificationMappingsFacade cpnmf = new CommPlanNotificationMappingsFacade();
        UsersFacade uf = new UsersFacade();
        Users user = null;
    	List<CommPlanNotifications> savedCommPlanNotifications = new ArrayList<CommPlanNotifications>();

    	try{
	        // A failed user lookup is wrapped and rethrown before any existing notification row is
	        // touched.
	        user = uf.findById(DEFAULT_USER_ID);
    	}catch(Exception e){
    		throw new RuntimeException(e);
    	}

        try{
    	    // The mappings are read in a separate EntityManager, outside the transaction opened
    	    // below.
    	    commPlanNotificationMappings = cpnmf.getCommPlanNotifications(commPlanId);
    	}catch(Exception e){
    		throw new RuntimeException(e);
    	}

    	try {
            em = EntityManagerHelper.createEntityManager();
            em.getTransaction().begin();
        
            // The bulk delete runs in the same transaction as the inserts that follow. If any
            // persist or the commit fails, the rollback restores the device's previous rows. For
            // example, a plan with three mappings leaves the device with exactly three rows, each
            // with notificationSent set to 0.
            String sql = "delete from CommPlanNotifications c where c.deviceId = :device";
            Query q = em.createQuery(sql);
            q.setParameter("device", device);

            q.executeUpdate();

            for(CommPlanNotificationMappings commPlanNotificationMapping : commPlanNotificationMappings){    		    		    		
                CommPlanNotifications commPlanNotification = new CommPlanNotifications();
                commPlanNotification.setPlanNotificationRuleId(commPlanNotificationMapping.getPlanNotificationRuleId());
                commPlanNotification.setDeviceId(device);
                commPlanNotification.setNotificationSent(0);
                commPlanNotification.setCreatedBy(user);
                // Each row takes its creation time from the clock when it is built, so rows in one
                // call can differ slightly.
                commPlanNotification.setCreationDate(new Timestamp(Calendar.getInstance().getTimeInMillis()));
                em.persist(commPlanNotification);
                savedCommPlanNotifications.add(commPlanNotification);
            }

            em.getTransaction().commit();
            // The returned list holds the same instances that were persisted in this transaction.
            return savedCommPlanNotifications;
        } catch (Exception e) {
            try {
                // Rolling back undoes both the delete and any inserts already persisted.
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

    public CommPlanNotifications save(CommPlanNotifications commPlanNotification) 
    {
        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
            // This entity's id getter is getCommPlanNotificationId. A non-null id merges and a
            // null id persists.
            if (commPlanNotification.getCommPlanNotificationId() != null) {
                em.getTransaction().begin();
                commPlanNotification = em.merge(commPlanNotification);
                em.getTransaction().commit();
            } else {
                em.getTransaction().begin();
                em.persist(commPlanNotification);
                em.getTransaction().commit();
            }
            return commPlanNotification;
        } catch (Exception e) {
            try {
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
    
    public void delete(CommPlanNotifications commPlanNotification) 
    {
        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
            em.getTransaction().begin();
            // remove works only on a managed entity, so the argument is merged first so that a
            // detached instance can be deleted in this EntityManager.
            commPlanNotification = em.merge(commPlanNotification);
            em.remove(commPlanNotification);
            em.getTransaction().commit();
        } catch (Exception e) {
            try {
                // Undoes the merge and remove when either one or the commit fails. The empty catch
                // covers a transaction that is not active.
                em.getTransaction().rollback();
            } catch (Exception e2) {}
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e) {}
        }
    }

}
