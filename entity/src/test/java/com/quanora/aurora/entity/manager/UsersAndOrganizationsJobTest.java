/*
 * Checks the user, e-mail, organization, address and account lookup facades, and FacadeFactory,
 * against rows that setUpDatabase inserts once. Some tests write: organizations, an admin and an
 * address are saved, and a new facade instance then finds them by the returned id. The last test
 * changes the class name held by the Users constant of FacadeFactory.Types, which the whole JVM
 * shares, and restores it in finally so later factory calls still work.
 */
package com.quanora.aurora.entity.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.quanora.aurora.entity.OrganizationAdmins;
import com.quanora.aurora.entity.Organizations;
import com.quanora.aurora.entity.UserAddresses;
import com.quanora.aurora.entity.Users;

import javax.persistence.NoResultException;

import org.apache.commons.lang.StringUtils;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Users and organizations: a user found by id (directly and through FacadeFactory) and by e-mail;
 * an organization and its admin saved and found by id; the account lookups found by id; a user's
 * address saved and read back.
 */
public class UsersAndOrganizationsJobTest {

	/**
	 * The user gets three e-mails, two of them with the same address, for the duplicate case.
	 */
	@BeforeClass
	public static void setUpDatabase() throws Exception {
		TestDatabase.prepare();
		TestDatabase.exec("INSERT INTO users (id, username) VALUES (5101, 'uo-user')",
				"INSERT INTO user_emails (id, user_id, email_address) VALUES (5111, 5101, 'uo@example.test')",
				"INSERT INTO user_emails (id, user_id, email_address) VALUES (5112, 5101, 'twice@example.test')",
				"INSERT INTO user_emails (id, user_id, email_address) VALUES (5113, 5101, 'twice@example.test')");
		// Each listed table gets one row with only id 5101 for the find-by-id test. The table name
		// can be concatenated into the SQL because it comes from this fixed array.
		for (String table : new String[] { "address_types", "user_addresses", "user_ims", "user_logins", "phone_types", "roles", "sessions", "java_time_zones", "service_levels" }) {
			TestDatabase.exec("INSERT INTO " + table + " (id) VALUES (5101)");
		}
	}

	@Test
	public void userIsFoundAndOrganizationWithAdminIsSavedAndFound() {
		assertEquals(Integer.valueOf(5101), new UsersFacade().findById(5101).getId());
		// The factory returns a facade chosen by the Types constant, and for the Users entry the
		// cast to UsersFacade must hold.
		UsersFacade fromFactory = (UsersFacade) FacadeFactory.getInstance().createFacade(FacadeFactory.Types.Users);
		Users user = fromFactory.findById(5101);
		assertEquals(Integer.valueOf(5101), user.getId());
		assertEquals(Integer.valueOf(5111), new UserEmailsFacade().findByEmail("uo@example.test").getId());

		Organizations organization = new Organizations();
		organization.setName("Field Team");
		// The object that save returns carries the id used by the finds below.
		organization = new OrganizationsFacade().save(organization);
		assertEquals("Field Team", new OrganizationsFacade().findById(organization.getId()).getName());

		OrganizationAdmins admin = new OrganizationAdmins();
		admin.setOrganizationId(organization);
		admin.setUserId(user);
		// The admin links the saved organization and the user, and the read-back checks both
		// references by id.
		admin = new OrganizationAdminsFacade().save(admin);
		OrganizationAdmins found = new OrganizationAdminsFacade().findById(admin.getId());
		assertEquals(organization.getId(), found.getOrganizationId().getId());
		assertEquals(user.getId(), found.getUserId().getId());
	}

	@Test
	public void accountRowsAreFoundById() {
		Integer id = Integer.valueOf(5101);
		assertEquals(id, new AddressTypesFacade().findById(id).getId());
		assertEquals(id, new UserAddressesFacade().findById(id).getId());
		assertEquals(id, new UserImsFacade().findById(id).getId());
		assertEquals(id, new UserLoginsFacade().findById(id).getId());
		assertEquals(id, new PhoneTypesFacade().findById(id).getId());
		assertEquals(id, new RolesFacade().findById(id).getId());
		assertEquals(id, new SessionsFacade().findById(id).getId());
		assertEquals(id, new JavaTimeZonesFacade().findById(id).getId());
		assertEquals(id, new ServiceLevelsFacade().findById(id).getId());
	}

	@Test
	public void aUserAddressIsSavedAndReadBackWithItsUser() {
		UserAddresses address = new UserAddresses();
		address.setUserId(new UsersFacade().findById(5101));
		address.setAddress("1 Harbor Road");
		// The id of the saved address is passed straight to a new find, which must return the
		// address and its user.
		UserAddresses found = new UserAddressesFacade().findById(new UserAddressesFacade().save(address).getId());
		assertEquals("1 Harbor Road", found.getAddress());
		assertEquals(Integer.valueOf(5101), found.getUserId().getId());
	}

	@Test
	public void savingAnExistingOrganizationUpdatesItAndAFailedSaveGivesNull() {
		Organizations organization = new Organizations();
		organization.setName("Before");
		organization = new OrganizationsFacade().save(organization);
		organization.setName("After");
		// Saving an object that already has an id updates that row: the id stays the same and the
		// stored name becomes After.
		Organizations merged = new OrganizationsFacade().save(organization);
		assertEquals(organization.getId(), merged.getId());
		assertEquals("After", new OrganizationsFacade().findById(organization.getId()).getName());

		// The name does not fit its column: the insert fails, is rolled back and null comes back.
		Organizations tooLong = new Organizations();
		tooLong.setName(StringUtils.repeat("x", 300));
		assertNull(new OrganizationsFacade().save(tooLong));
	}

	@Test
	public void missingRowsThrowNoResultException() {
		try {
			// Each lookup of an absent row must throw NoResultException. The fail message names
			// the lookup that did not.
			new UsersFacade().findById(5199);
			fail("user");
		} catch (NoResultException expected) {
		}
		try {
			new UserEmailsFacade().findByEmail("nobody@example.test");
			fail("e-mail");
		} catch (NoResultException expected) {
		}
		try {
			new OrganizationAdminsFacade().findById(5199);
			fail("organization admin");
		} catch (NoResultException expected) {
		}
	}

	@Test
	public void anAddressHeldTwiceGivesNull() {
		assertNull(new UserEmailsFacade().findByEmail("twice@example.test"));
	}

	@Test
	public void factoryFailsForAClassThatCannotBeMade() {
		FacadeFactory factory = FacadeFactory.getInstance();
		// facadeClass is a mutable field of the enum constant, so the change is seen by every
		// createFacade call in the JVM until it is restored below.
		String facadeClass = FacadeFactory.Types.Users.facadeClass;
		FacadeFactory.Types.Users.facadeClass = "com.quanora.aurora.entity.manager.NoSuchFacade";
		try {
			factory.createFacade(FacadeFactory.Types.Users);
			fail();
		} catch (RuntimeException expected) {
			// The message names the class the factory tried to instantiate.
			assertEquals("Can't create instance com.quanora.aurora.entity.manager.NoSuchFacade", expected.getMessage());
		} finally {
			FacadeFactory.Types.Users.facadeClass = facadeClass;
		}
	}
}
