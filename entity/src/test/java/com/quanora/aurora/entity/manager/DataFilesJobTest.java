/*
 * Exercises DataFilesFacade against the test database. Each test builds a deployment row through
 * the deployment helper and inserts data files, either through the facade or by raw SQL. It then
 * checks which rows are active and which file name getMostRecentDataFile reports. The class setup
 * adds a configuration type and two data types that the first test reads back, and the teardown
 * deletes that configuration type. Rows for missing ids show which facade calls return null and
 * which pass on NoResultException.
 */
package com.quanora.aurora.entity.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quanora.aurora.entity.DataFiles;
import com.quanora.aurora.entity.Deployments;

import javax.persistence.NoResultException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Data files: files inserted for a deployment, the most recent one, and the native UPDATEs that
 * deactivate text and DTF files.
 */
public class DataFilesJobTest {

	@BeforeClass
	public static void setUpDatabase() throws Exception {
		TestDatabase.prepare();
		// The LastLaunchCount type is shared with other job tests; it is removed again below.
		TestDatabase.exec("INSERT IGNORE INTO configuration_types (id, configuration_type) VALUES (44, 'LastLaunchCount')",
				"INSERT INTO data_types (id) VALUES (4501), (4502)");
	}

	@AfterClass
	public static void tearDownDatabase() throws Exception {
		TestDatabase.exec("DELETE FROM configuration_types WHERE id = 44");
	}

	/** A deployment configured at the given time whose device has wrapped 7 times and whose active LastLaunchCount is 3. */
	private static int deployment(String serialNumber) {
		Deployments deployment = JobRows.deployment(serialNumber);
		int id = deployment.getId();
		// The value 1000 is what the first test expects to see, scaled, in the file's
		// configuration timestamp. The wrap count 7 and the active LastLaunchCount value '3'
		// become the file's wrap and deployment counts.
		JobRows.update("UPDATE deployments SET hardware_config_at = 1000 WHERE id = ?", id);
		JobRows.update("UPDATE devices SET wrap_count = 7 WHERE id = ?", deployment.getDeviceId().getId());
		JobRows.update("INSERT INTO configurations (deployment_id, configuration_type_id, value, is_active) VALUES (?, 44, '3', 1)", id);
		return id;
	}

	private static DataFiles dataFile(int id) {
		return new DataFilesFacade().findById(id);
	}

	@Test
	public void insertedFileIsTheMostRecentUntilItsTypeIsDeactivated() throws Exception {
		int deploymentId = deployment("SN-DF-1");
		DataFilesFacade files = new DataFilesFacade();
		// Inserting copies the deployment's counts onto the file: deployment count 3 from the
		// configuration, wrap count 7 from the device, and a timestamp of 1000 * 1000 = 1,000,000
		// ms plus TIME_DIFFERENCE.
		DataFiles first = files.insertDataFile(deploymentId, "first.dtf", "dtf", 10, 20);
		assertEquals(3, first.getDeploymentCount());
		assertEquals(7, first.getWrapCount());
		assertEquals(1000 * 1000L + DataFilesFacade.TIME_DIFFERENCE, first.getConfigurationTimestamp().getTime());
		DataFiles second = files.insertDataFile(deploymentId, "second.dtf", "dtf", 20, 30);
		// A second DTF insert for the same deployment leaves the first file inactive, so only
		// second.dtf is reported as most recent.
		assertEquals(0, dataFile(first.getId()).getIsActive());
		assertEquals("second.dtf", files.getMostRecentDataFile(deploymentId));

		// A csv file is stored as txt.
		DataFiles text = files.insertDataFile(deploymentId, "data.csv", "csv", 10, 30);
		assertEquals("txt", text.getFileType());
		assertEquals(text.getId(), files.findActiveTextDeployment(deploymentId).getId());
		// Deactivating text files touches only the txt row, and the DTF file stays active until
		// deactivateDTFFiles. After that no active file is left, so getMostRecentDataFile returns
		// null.
		files.deactivateTextFiles(deploymentId);
		assertEquals(0, dataFile(text.getId()).getIsActive());
		assertEquals(1, dataFile(second.getId()).getIsActive());
		files.deactivateDTFFiles(deploymentId);
		assertEquals(0, dataFile(second.getId()).getIsActive());
		assertNull(files.getMostRecentDataFile(deploymentId));

		assertTrue(new DataTypesFacade().findAll().size() >= 2);
		assertEquals(Integer.valueOf(4502), new DataTypesFacade().findById(4502).getId());
	}

	@Test
	public void severalActiveDtfFilesAreCutDownToTheNewest() throws Exception {
		int deploymentId = deployment("SN-DF-2");
		// Both rows share deployment, type and flags and differ only in id and name. The lookup
		// keeps the higher id 4512 active and sets 4511 to inactive.
		String row = "(" + deploymentId + ", 'dtf', 1, 0, 0, 0, 0, ";
		TestDatabase.exec("INSERT INTO data_files (deployment_id, file_type, is_active, access_level, deployment_count, is_downloaded, wrap_count, id, data_file_name) VALUES "
				+ row + "4511, 'old.dtf'), " + row + "4512, 'new.dtf')");
		assertEquals("new.dtf", new DataFilesFacade().getMostRecentDataFile(deploymentId));
		assertEquals(0, dataFile(4511).getIsActive());
		assertEquals(1, dataFile(4512).getIsActive());
	}

	@Test
	public void missingRowsAreNoResultOrAHandledNull() throws Exception {
		// Deployment 4599 does not exist, so insertDataFile returns null, while findById and
		// findActiveTextDeployment let NoResultException through.
		assertNull(new DataFilesFacade().insertDataFile(4599, "x.dtf", "dtf", 0, 0));
		try {
			new DataFilesFacade().findById(4599);
			fail();
		} catch (NoResultException expected) {
		}
		try {
			new DataFilesFacade().findActiveTextDeployment(4599);
			fail();
		} catch (NoResultException expected) {
		}
	}
}
