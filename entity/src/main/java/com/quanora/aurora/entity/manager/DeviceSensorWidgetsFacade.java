/*
 * Looks up and saves DeviceSensorWidgets rows through JPA. Each method creates and closes its own
 * EntityManager, so returned entities are detached. findById uses a named query and rethrows
 * NoResultException. save chooses merge or persist by whether the id is set and commits in one
 * transaction.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.DeviceSensorWidgets;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class DeviceSensorWidgetsFacade extends FacadeBase {
	
	public DeviceSensorWidgetsFacade() {
		super();
	}

	public DeviceSensorWidgets findById(Integer id) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("DeviceSensorWidgets.findById");
			q.setParameter("id", id);
			
			DeviceSensorWidgets deviceSensorWidgets = (DeviceSensorWidgets)q.getSingleResult();
			return deviceSensorWidgets;
		} catch (NoResultException nre) {
			throw nre;
		} catch (Exception e) {
			// Other errors, such as more than one matching row, go to the FacadeBase handler, and
			// null is returned once it comes back.
			handleRuntimeException(e.getMessage(), e);
			return null;
		} finally {
			try {
				em.close();
			} catch (Exception e) {}
		}
	}

	
	public DeviceSensorWidgets save(DeviceSensorWidgets deviceSensorWidget) {
		EntityManager em = EntityManagerHelper.createEntityManager();
		try {
			if (deviceSensorWidget.getId() != null) {
				em.getTransaction().begin();
				deviceSensorWidget = em.merge(deviceSensorWidget);
				em.getTransaction().commit();
			}
			else {
				em.getTransaction().begin();
				em.persist(deviceSensorWidget);
				em.getTransaction().commit();
			}
			return deviceSensorWidget;
		} catch (Exception e) {
			try {
				// Undoes a partly done transaction. Its own failure is swallowed so the original
				// error still reaches the handler.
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
