package com.quanora.aurora.entity.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quanora.aurora.entity.Deployments;
import com.quanora.aurora.entity.Devices;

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
		Deployments saved = JobRows.deployment("SN-PATH-1");

		Devices foundDevice = new DevicesFacade().findBySerialNumber("SN-PATH-1");
		assertEquals(saved.getDeviceId().getId(), foundDevice.getId());
		assertEquals("P-SN-PATH-1", foundDevice.getProductId().getProductCode());
		Deployments foundDeployment = new DeploymentsFacade().findFirstActiveDeploymentBySerialNumEagerLoaded("SN-PATH-1");
		assertEquals(saved.getId(), foundDeployment.getId());
		assertEquals("deployment of SN-PATH-1", foundDeployment.getDescription());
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
