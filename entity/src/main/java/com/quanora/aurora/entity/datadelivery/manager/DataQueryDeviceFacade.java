/*
 * Read-only lookups of DataQueryDWDevice rows, each call opening its own EntityManager and closing
 * it in finally. findById uses a named query and gives null when nothing matches.
 * findLastFiveByDeviceKey returns the five newest rows for a device key whose data query belongs
 * to the given user. Other failures go to FacadeBase.handleRuntimeException, after which null is
 * returned if that call returns.
 */
package com.quanora.aurora.entity.datadelivery.manager;

import com.quanora.aurora.entity.datadelivery.DataQueryDWDevice;
import com.quanora.aurora.entity.manager.EntityManagerHelper;
import com.quanora.aurora.entity.manager.FacadeBase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class DataQueryDeviceFacade extends FacadeBase {
	private Logger log;

	public DataQueryDeviceFacade() {
		log = Logger.getLogger(DataQueryDeviceFacade.class);
	}

	// Get an exsisting data query device
	public DataQueryDWDevice findById(int id) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			Query q = em
					.createNamedQuery("DataQueryDWDevice.findById");
			q.setParameter("id", id);
			DataQueryDWDevice dataQueryDevice = (DataQueryDWDevice) q
					.getSingleResult();
			return dataQueryDevice;
		} catch (NoResultException nre) {
			// ignore
		} catch (Exception e) {
			log.error("Error getting  data query deployment: " + e.getMessage(), e);
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				// em is null if createEntityManager threw; the empty catch absorbs that and any
				// close error.
				em.close();
			} catch (Exception e) {
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public List<DataQueryDWDevice> findLastFiveByDeviceKey(Integer deviceKey,
			Integer userId) {

		log.info("Facade Method: DataQueryDeviceFacade.findLastFiveByDeviceKey");

		EntityManager em = null;
		try {
			Calendar startCal = Calendar.getInstance();
			em = EntityManagerHelper.createEntityManager();
			List<DataQueryDWDevice> list = new ArrayList<DataQueryDWDevice>();
			// Filters on the device key and on the owner reached through dataQueryId.user;
			// descending creationDate puts the newest first.
			String sql = "SELECT d FROM DataQueryDWDevice d WHERE d.deviceKey = :deviceKey AND d.dataQueryId.user.id = :userId ORDER BY d.creationDate desc";
			Query q = em.createQuery(sql);
			q.setParameter("deviceKey", deviceKey);
			q.setParameter("userId", userId);
			// Combined with the descending order, keeps only the five latest rows.
			q.setMaxResults(5);
			List<DataQueryDWDevice> results = (List<DataQueryDWDevice>) q
					.getResultList();
			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: "
					+ (endCal.getTimeInMillis() - startCal.getTimeInMillis())
					+ " ms");
			// Copies into a fresh ArrayList, so the caller gets an empty modifiable list when
			// nothing matches.
			if (results != null) {
				list.addAll(results);
			}
			return list;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception e) {
			}
		}
		// Reached only when handleRuntimeException returns instead of throwing.
		return null;

	}

}
