/*
 * Runs the subscriber and web service facades against the test database. Before each test the
 * tables are reset to fixed lookup rows: three web services, three plans and three credit types,
 * each set with two active rows and one inactive. Subscribers are created inside each test, and
 * grants link a saved subscriber to a web service looked up by id. The cases check saving and
 * lookup by id and token, that findAll leaves out inactive rows and returns the rest in a set
 * order, that missing keys throw NoResultException, and what save and lookup give for duplicates.
 */
package com.quanora.aurora.entity.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.quanora.aurora.entity.SubscriberCreditTypes;
import com.quanora.aurora.entity.SubscriberPlans;
import com.quanora.aurora.entity.SubscriberWebservices;
import com.quanora.aurora.entity.Subscribers;
import com.quanora.aurora.entity.Webservices;

import java.util.List;
import java.util.concurrent.Callable;

import javax.persistence.NoResultException;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Subscribers and web services job of the SOS database, through the five facades.
 */
public class SubscribersFacadeTest {

	private final SubscribersFacade subscribers = new SubscribersFacade();
	private final SubscriberWebservicesFacade subscriberWebservices = new SubscriberWebservicesFacade();
	private final WebservicesFacade webservices = new WebservicesFacade();
	private final SubscriberCreditTypesFacade creditTypes = new SubscriberCreditTypesFacade();

	@BeforeClass
	public static void createDatabase() throws Exception {
		SosTestDatabase.prepare();
	}

	@Before
	public void lookupRows() throws Exception {
		// The link table is cleared before subscribers and webservices, so no grant is left
		// pointing at a deleted row; ids are inserted explicitly so the tests can refer to web
		// service 1 or 2.
		SosTestDatabase.exec("DELETE FROM subscriber_webservices", "DELETE FROM subscribers", "DELETE FROM webservices",
				"DELETE FROM subscriber_plans", "DELETE FROM subscriber_credit_types",
				"INSERT INTO webservices (id, name, method, is_active) VALUES (1, 'sos', 'GetObservation', 1), "
						+ "(2, 'sos', 'DescribeSensor', 1), (3, 'old', 'Gone', 0)",
				"INSERT INTO subscriber_plans (id, description, credits_allowed, is_active) VALUES (1, 'Large', 1000, 1), "
						+ "(2, 'Small', 10, 1), (3, 'Retired', 1, 0)",
				"INSERT INTO subscriber_credit_types (id, description, is_active) VALUES (1, 'Query', 1), (2, 'Export', 1), "
						+ "(3, 'Legacy', 0)");
	}

	private static Subscribers subscriber(String token, String description, short isActive) {
		Subscribers s = new Subscribers();
		s.setToken(token);
		s.setDescription(description);
		s.setSubDescription("unit test");
		s.setIsActive(isActive);
		return s;
	}

	/**
	 * Loads the Webservices row by id first, so the grant refers to the entity from the database,
	 * then saves the link and returns the saved grant.
	 */
	private SubscriberWebservices grant(Subscribers s, int webserviceId) {
		SubscriberWebservices sw = new SubscriberWebservices();
		sw.setSubscriberId(s);
		sw.setWebserviceId(webservices.findById(webserviceId));
		return subscriberWebservices.save(sw);
	}

	@Test
	public void subscriberIsSavedAndFoundWithItsPlansCreditsAndWebservices() {
		Subscribers saved = subscribers.save(subscriber("tok-1", "Beta", (short) 1));
		subscribers.save(subscriber("tok-2", "Alpha", (short) 1));
		subscribers.save(subscriber("tok-3", "Dormant", (short) 0));
		grant(saved, 1);

		assertEquals(saved.getId(), subscribers.findByToken("tok-1").getId());
		assertEquals(saved.getId(), subscribers.findById(saved.getId()).getId());
		List<Subscribers> all = subscribers.findAll();
		// tok-3 is inactive, so only two subscribers come back, with Alpha before Beta although
		// Beta was saved first.
		assertEquals(2, all.size());
		assertEquals("Alpha", all.get(0).getDescription());

		List<SubscriberPlans> plans = new SubscriberPlansFacade().findAll();
		// The retired plan is left out, and the first plan is Small with 10 credits, not Large
		// with 1000.
		assertEquals(2, plans.size());
		assertEquals(10, plans.get(0).getCreditsAllowed());
		List<SubscriberCreditTypes> credits = creditTypes.findAll();
		assertEquals(2, credits.size());
		// Export comes first, although Query has the lower id.
		assertEquals("Export", credits.get(0).getDescription());
		assertEquals("Query", creditTypes.findById(1).getDescription());

		SubscriberWebservices granted = subscriberWebservices.findBySubscriberWebservice(saved.getId(), 1);
		assertEquals("GetObservation", granted.getWebserviceId().getMethod());
		List<Webservices> services = webservices.findAll();
		assertEquals(2, services.size());
		// Web service 3 is inactive, and DescribeSensor (id 2) is listed before GetObservation (id
		// 1).
		assertEquals("DescribeSensor", services.get(0).getMethod());
	}

	@Test
	public void unknownKeysThrowNoResultException() {
		final Subscribers saved = subscribers.save(subscriber("tok-4", "Gamma", (short) 1));
		assertNoResult(() -> subscribers.findByToken("missing"));
		assertNoResult(() -> subscribers.findById(-1));
		assertNoResult(() -> webservices.findById(-1));
		assertNoResult(() -> creditTypes.findById(-1));
		// tok-4 exists but has no grant for web service 2, and that lookup also throws.
		assertNoResult(() -> subscriberWebservices.findBySubscriberWebservice(saved.getId(), 2));
	}

	/**
	 * fail() throws AssertionError, an Error, so it passes by both catch clauses; any other
	 * exception is wrapped, so the test fails with it as the cause.
	 */
	private static void assertNoResult(Callable<?> lookup) {
		try {
			lookup.call();
			fail("expected NoResultException");
		} catch (NoResultException expected) {
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void saveMergesAnExistingSubscriberAndRefusesADuplicateToken() {
		Subscribers saved = subscribers.save(subscriber("tok-5", "Delta", (short) 1));
		saved.setDescription("Epsilon");
		// saved already has an id, so this save updates the row instead of adding one.
		subscribers.save(saved);
		assertEquals("Epsilon", subscribers.findByToken("tok-5").getDescription());

		// A new subscriber reusing tok-5 is refused, and save gives null.
		assertNull(subscribers.save(subscriber("tok-5", "Copy", (short) 1)));
	}

	@Test
	public void twoGrantsOfTheSameWebserviceGiveNull() {
		Subscribers saved = subscribers.save(subscriber("tok-6", "Zeta", (short) 1));
		grant(saved, 2);
		grant(saved, 2);
		// With the same pair granted twice, the lookup is expected to give null, not a row or an
		// exception.
		assertNull(subscriberWebservices.findBySubscriberWebservice(saved.getId(), 2));
	}
}
