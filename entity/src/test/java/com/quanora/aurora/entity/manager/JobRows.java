/*
 * Builds fixture rows for the job tests. deployment() saves a product, a device of that product,
 * optional device modules and an active deployment through the facades, in that order, and each
 * save yields the entity the next one links to. update() and select() run native SQL with
 * positional parameters on a fresh entity manager, which they close themselves.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.Deployments;
import com.quanora.aurora.entity.DeviceModules;
import com.quanora.aurora.entity.Devices;
import com.quanora.aurora.entity.Products;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

/**
 * Test data for the job tests: a product, device and deployment saved through the facades, and
 * parameterized SQL for rows that no facade writes.
 */
public final class JobRows {

	private JobRows() {
	}

	/**
	 * The product name and code come from the serial, so SN-1 gives Logger SN-1 and P-SN-1 and
	 * each serial gets its own product.
	 */
	static Deployments deployment(String serialNumber) {
		Products product = new ProductsFacade().save(new Products(null, "Logger " + serialNumber, "P-" + serialNumber, 60, "1.0",
				1024, "Maker", (short) 1, (short) 1, 1, (short) 1));
		return deployment(serialNumber, product);
	}

	/** A device of the product with one active deployment and one device module per given module id. */
	static Deployments deployment(String serialNumber, Products product, Integer... moduleIds) {
		Devices device = new Devices(null, serialNumber, 1024, 0, (short) 0, (short) 1, 1, 0L);
		device.setProductId(product);
		// The device is saved before its modules and deployment so that they link to the saved
		// entity with its generated id.
		device = new DevicesFacade().save(device);
		// With no module ids the loop does nothing and the device gets no modules. Each given id
		// is looked up through findById, so it must already exist.
		for (Integer moduleId : moduleIds) {
			DeviceModules module = new DeviceModules(null, (short) 1);
			module.setDeviceId(device);
			module.setModuleId(new ModulesFacade().findById(moduleId));
			new DeviceModulesFacade().save(module);
		}
		Deployments deployment = new Deployments(null, serialNumber + ".dtf", new Date(), (short) 0, (short) 1);
		deployment.setDeviceId(device);
		deployment.setDescription("deployment of " + serialNumber);
		deployment = new DeploymentsFacade().save(deployment);
		return deployment;
	}

	/**
	 * Commits before closing so that later facades, which open their own entity managers, see the
	 * change.
	 */
	static void update(String sql, Object... params) {
		EntityManager em = EntityManagerHelper.createEntityManager();
		try {
			em.getTransaction().begin();
			query(em, sql, params).executeUpdate();
			em.getTransaction().commit();
		} finally {
			em.close();
		}
	}

	public static List<?> select(String sql, Object... params) {
		EntityManager em = EntityManagerHelper.createEntityManager();
		try {
			return query(em, sql, params).getResultList();
		} finally {
			em.close();
		}
	}

	private static Query query(EntityManager em, String sql, Object... params) {
		Query q = em.createNativeQuery(sql);
		for (int i = 0; i < params.length; i++) {
			// JPA positional parameters start at 1, so params[0] binds the first ? of the
			// statement.
			q.setParameter(i + 1, params[i]);
		}
		return q;
	}
}
