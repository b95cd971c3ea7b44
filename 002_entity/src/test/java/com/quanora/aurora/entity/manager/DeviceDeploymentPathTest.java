package com.quanora.aurora.entity.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quanora.aurora.entity.Deployments;
import com.quanora.aurora.entity.Devices;
import com.quanora.aurora.entity.Products;

import java.util.Date;

import javax.persistence.NoResultException;

import org.apache.commons.lang.StringUtils;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The example's path: a product, a device and its deployment saved through the facades and found
 * back by serial number.
 */
public class DeviceDeploymentPathTest {

	@BeforeClass
	public static void setUpDatabase() throws Exception {
		TestDatabase.prepare();
	}

	@Test
	public void savedDeviceAndDeploymentAreFoundBySerialNumber() throws Exception {
		Products product = new ProductsFacade().save(new Products(null, "Path Logger", "PATH-1", 60, "1.0", 1024, "Maker",
				(short) 1, (short) 1, 1, (short) 1));
		Devices device = new Devices(null, "SN-PATH-1", 1024, 0, (short) 0, (short) 1, 1, 0L);
		device.setProductId(product);
		device = new DevicesFacade().save(device);
		Deployments deployment = new Deployments(null, "path.dtf", new Date(), (short) 0, (short) 1);
		deployment.setDeviceId(device);
		deployment.setDescription("path deployment");
		Deployments saved = new DeploymentsFacade().save(deployment);

		Devices foundDevice = new DevicesFacade().findBySerialNumber("SN-PATH-1");
		assertEquals(device.getId(), foundDevice.getId());
		assertEquals("PATH-1", foundDevice.getProductId().getProductCode());
		Deployments foundDeployment = new DeploymentsFacade().findFirstActiveDeploymentBySerialNumEagerLoaded("SN-PATH-1");
		assertEquals(saved.getId(), foundDeployment.getId());
		assertEquals("path deployment", foundDeployment.getDescription());
	}

	@Test(expected = NoResultException.class)
	public void rejectedSaveIsLoggedAndReturnsNull() throws Exception {
		// The serial number does not fit its column, so the insert fails; FacadeBase logs it and
		// returns, and the facade yields null with nothing stored.
		String serialNumber = StringUtils.repeat("9", 300);
		assertNull(new DevicesFacade().save(new Devices(null, serialNumber, 1024, 0, (short) 0, (short) 1, 1, 0L)));
		new DevicesFacade().findBySerialNumber(serialNumber);
	}
}
