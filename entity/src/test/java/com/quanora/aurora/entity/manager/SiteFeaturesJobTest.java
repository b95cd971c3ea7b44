/*
 * Checks the feature, browser, push-service and lookup-row facades against rows that setUpDatabase
 * writes once into the shared test database. The features, browsers and push_services tables are
 * emptied first, so each list and count the tests see comes only from the rows inserted here. Each
 * test calls fresh facade instances and compares the returned ids with ids chosen so the expected
 * order is known in advance. No test method writes, so the tests can run in any order.
 */
package com.quanora.aurora.entity.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.quanora.aurora.entity.Browsers;
import com.quanora.aurora.entity.Features;
import com.quanora.aurora.entity.PushServices;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.persistence.NoResultException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Site features: new and past features, active browsers in sort order, push services by
 * description and in name order, and the tracking and tag rows by id.
 */
public class SiteFeaturesJobTest {

	/**
	 * Runs once before any test. prepare must come first, so the database exists and the
	 * persistence URL property points at it before exec or any facade is used.
	 */
	@BeforeClass
	public static void setUpDatabase() throws Exception {
		TestDatabase.prepare();
		// Features 5401-5421 are past (41-61 days old); 5431 and 5432 are new, 5433 is new but
		// inactive, 5434 lies in the future.
		StringBuilder past = new StringBuilder("INSERT INTO features (id, is_active, created_at) VALUES ");
		// Builds the 21 past rows. For i = 1 the row is (5401, 1, NOW() - INTERVAL 41 DAY), and
		// for i = 21 it is (5421, ..., 61 DAY), so a lower id is always a newer feature. The comma
		// goes only before the second and later tuples.
		for (int i = 1; i <= 21; i++) {
			past.append(i > 1 ? ", " : "").append("(").append(5400 + i).append(", 1, NOW() - INTERVAL ").append(40 + i).append(" DAY)");
		}
		// The three DELETEs run first because the database is shared with other test classes in
		// the same JVM, and leftover rows would change counts such as the 21 older features or the
		// five push services. Browser 5403 is inactive with the lowest sort order, and 'Dup' is
		// held twice on purpose.
		TestDatabase.exec("DELETE FROM features", "DELETE FROM browsers", "DELETE FROM push_services", past.toString(),
				"INSERT INTO features (id, is_active, created_at) VALUES (5431, 1, NOW() - INTERVAL 1 DAY), (5432, 1, NOW() - INTERVAL 2 DAY),"
						+ " (5433, 0, NOW() - INTERVAL 1 DAY), (5434, 1, NOW() + INTERVAL 2 DAY)",
				"INSERT INTO browsers (id, is_active, sort_order) VALUES (5401, 1, 2), (5402, 1, 1), (5403, 0, 0)",
				"INSERT INTO push_services (id, description) VALUES (5401, 'Mail'), (5402, 'Apns'), (5403, 'Sms'), (5404, 'Dup'), (5405, 'Dup')",
				"INSERT INTO click_trackers (id) VALUES (5401)", "INSERT INTO tag_types (id) VALUES (5401)", "INSERT INTO taggings (id) VALUES (5401)",
				"INSERT INTO subscriptions (id) VALUES (5401)");
	}

	@Test
	public void featuresBrowsersAndPushServicesAreFound() {
		// Only the active features of the last few days count as new, newest first: 5431 (1 day
		// old) before 5432 (2 days old). Inactive 5433 and future 5434 are left out.
		assertEquals(Arrays.asList(5431, 5432), featureIds(new FeaturesFacade().findFeatures("new")));
		List<Integer> past = featureIds(new FeaturesFacade().findFeatures("past"));
		// Past features come newest first, so the list starts with 5401 (41 days) and 5402 (42
		// days).
		assertEquals(Arrays.asList(5401, 5402), past.subList(0, 2));

		List<Integer> browsers = new ArrayList<Integer>();
		for (Browsers browser : new BrowsersFacade().findAllActiveSort()) {
			browsers.add(browser.getId());
		}
		// Active browsers in ascending sort_order: 5402 (1) before 5401 (2). Inactive 5403 is left
		// out even though its sort_order is 0.
		assertEquals(Arrays.asList(5402, 5401), browsers);

		assertEquals(Integer.valueOf(5401), new PushServicesFacade().findByDescription("Mail").getId());
		List<PushServices> byName = new PushServicesFacade().findAllOrderName();
		assertEquals(5, byName.size());
		// In description order the list is Apns (5402), Dup, Dup, Mail (5401), Sms (5403). Slots 1
		// and 2 are not checked because the two Dup rows tie.
		assertEquals(Arrays.asList(5402, 5401, 5403), Arrays.asList(byName.get(0).getId(), byName.get(3).getId(), byName.get(4).getId()));
	}

	@Test
	public void trackingAndTagRowsAreFoundById() {
		// Each of these tables got a single row with id 5401, so each lookup must return exactly
		// that row.
		assertEquals(Integer.valueOf(5401), new ClickTrackersFacade().findById(5401).getId());
		assertEquals(Integer.valueOf(5401), new TagTypesFacade().findById(5401).getId());
		assertEquals(Integer.valueOf(5401), new TaggingsFacade().findById(5401).getId());
		assertEquals(Integer.valueOf(5401), new SubscriptionsFacade().findById(5401).getId());
	}

	@Test
	public void onlyPastIsCappedAtTheTwentyNewestAndNoTypeGivesNull() {
		// Past is capped at the 20 newest of the 21 rows, so the last entry is 5420 and 5421 (61
		// days) drops out. The type 'older' gives all 21, and a null type gives null rather than
		// an empty list.
		List<Integer> past = featureIds(new FeaturesFacade().findFeatures("past"));
		assertEquals(20, past.size());
		assertEquals(Integer.valueOf(5420), past.get(19));
		assertEquals(21, new FeaturesFacade().findFeatures("older").size());
		assertNull(new FeaturesFacade().findFeatures(null));
	}

	@Test
	public void pushServiceDescriptionMissingThrowsAndHeldTwiceGivesNull() {
		try {
			// An unknown description must surface as NoResultException. fail() is reached only
			// when nothing was thrown.
			new PushServicesFacade().findByDescription("Pager");
			fail();
		} catch (NoResultException expected) {
		}
		// Two rows share 'Dup', and the facade is expected to answer null rather than pick one of
		// them or throw.
		assertNull(new PushServicesFacade().findByDescription("Dup"));
	}

	/**
	 * Keeps the facade's order, so callers can assert on order as well as on content.
	 */
	private static List<Integer> featureIds(List<Features> features) {
		List<Integer> ids = new ArrayList<Integer>();
		for (Features feature : features) {
			ids.add(feature.getId());
		}
		return ids;
	}
}
