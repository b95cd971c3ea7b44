/*
 * Reads and writes DeviceOperationalStats rows through JPA, each call opening its own
 * EntityManager from EntityManagerHelper and closing it in finally. findById fetches one row by
 * primary key via a named query. findByDeviceId lists the rows tied to one device via inline JPQL.
 * save merges or persists inside one transaction. Failures other than NoResultException go to
 * handleRuntimeException from FacadeBase, and then null is returned.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.DeviceOperationalStats;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class DeviceOperationalStatsFacade extends FacadeBase{

	public DeviceOperationalStatsFacade() {
		super();
	}
	
	public DeviceOperationalStats findById(Integer id) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("DeviceOperationalStats.findById");
			q.setParameter("id", id);
			
			DeviceOperationalStats deviceOperationalStats = (DeviceOperationalStats)q.getSingleResult();
			return deviceOperationalStats;
		} catch (NoResultException nre) {
			throw nre;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			return null;
		} finally {
			try {
				em.close();
			} catch (Exception e) {}
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<DeviceOperationalStats> findByDeviceId(Integer deviceId) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			
			 List<DeviceOperationalStats> list = new ArrayList<DeviceOperationalStats>();
			 // deviceId is navigated as an association and its id is compared, so the parameter is
			 // the device's key, not a stats row key.
			 String sql = "SELECT dos FROM DeviceOperationalStats dos WHERE dos.deviceId.id = :deviceId ";
			 Query q = em.createQuery(sql);
	         q.setParameter("deviceId", deviceId);
	         List<DeviceOperationalStats> results = q.getResultList();
	         // With no match the fresh list stays empty, so only the error path returns null.
	         if (results != null) {
	         	list.addAll(results);
	         }
	         return list;
		} catch (NoResultException nre) {
			throw nre;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			return null;
		} finally {
			try {
				em.close();
			} catch (Exception e) {}
		}
	}
	
	public DeviceOperationalStats save(DeviceOperationalStats deviceOperationalStat) {
		EntityManager em = EntityManagerHelper.createEntityManager();
		try {
			if (deviceOperationalStat.getId() != null) {
				em.getTransaction().begin();
				deviceOperationalStat = em.merge(deviceOperationalStat);
				em.getTransaction().commit();
			}
			else {
				em.getTransaction().begin();
				em.persist(deviceOperationalStat);
				em.getTransaction().commit();
			}
			return deviceOperationalStat;
		} catch (Exception e) {
			try {
				// Rollback is wrapped because it can throw when no transaction is active, which
				// would otherwise hide the original exception.
				em.getTransaction().rollback();
			} catch (Exception ex) {}
			handleRuntimeException(e.getMessage(), e);
			return null;
		} finally {
			try {
				em.close();
			} catch (Exception e) {}
		}
	}
}
