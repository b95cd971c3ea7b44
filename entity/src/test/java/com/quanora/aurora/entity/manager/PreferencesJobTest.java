/*
 * Checks preference lookups and default user preferences against rows seeded once per class.
 * PublicSummary is an active preference with two choices, of which Shown is the default, and
 * Retired is an inactive preference. The one test that removes the default restores it in a
 * finally block, because the other tests expect Shown to stay the default.
 */
package com.quanora.aurora.entity.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.quanora.aurora.entity.PreferenceChoices;
import com.quanora.aurora.entity.Preferences;
import com.quanora.aurora.entity.UserPreferences;
import com.quanora.aurora.entity.Users;

import javax.persistence.NoResultException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Preferences: a preference found by name with its choices, and a user's default public-summary
 * preference.
 */
public class PreferencesJobTest {

	@BeforeClass
	public static void setUpDatabase() throws Exception {
		TestDatabase.prepare();
		// Each test that creates a user preference uses its own user: 5061 or 5062.
		TestDatabase.exec("INSERT INTO users (id, username) VALUES (5061, 'prefs'), (5062, 'prefs2')",
				"INSERT INTO preferences (id, is_active, preference, sort_order) VALUES (5061, 1, 'PublicSummary', 1), (5062, 0, 'Retired', 2)",
				"INSERT INTO preference_choices (id, is_active, is_default, preference_choice, sort_order, preference_id)"
						+ " VALUES (5061, 1, 0, 'Hidden', 1, 5061), (5062, 1, 1, 'Shown', 2, 5061)");
	}

	@Test
	public void userGetsTheDefaultChoiceOfThePublicSummaryPreference() {
		Preferences preference = new PreferencesFacade().findByName("PublicSummary");
		assertEquals(2, new PreferenceChoicesFacade().findByPreferenceId(preference).size());

		UserPreferencesFacade facade = new UserPreferencesFacade();
		UserPreferences created = facade.createDefaultPublicSummaryPreferenceForUser(new UsersFacade().findById(5061));

		// Choice 5062, Shown, is the only one seeded with is_default 1, so it is the choice
		// expected on the new row.
		assertEquals(Integer.valueOf(5062), facade.findById(created.getId()).getPreferenceChoiceId().getId());
	}

	@Test
	public void withoutADefaultChoiceTheUserPreferenceIsSavedWithNone() {
		PreferenceChoicesFacade choices = new PreferenceChoicesFacade();
		PreferenceChoices shown = choices.findById(5062);
		// Clearing the only default leaves PublicSummary without a default choice for the rest of
		// the try block.
		shown.setIsDefault(0);
		choices.save(shown);
		try {
			Users user = new UsersFacade().findById(5062);
			UserPreferences created = new UserPreferencesFacade().createDefaultPublicSummaryPreferenceForUser(user);
			assertNull(new UserPreferencesFacade().findById(created.getId()).getPreferenceChoiceId());
		} finally {
			shown.setIsDefault(1);
			choices.save(shown);
		}
	}

	@Test
	public void nameLookupSeesOnlyActivePreferencesWhileAMissingIdIsRethrown() {
		PreferencesFacade facade = new PreferencesFacade();
		// Retired exists but is inactive, so null is expected just as for a name with no row.
		// findById, in contrast, throws NoResultException for a missing id.
		assertNull(facade.findByName("Retired"));
		assertNull(facade.findByName("Unknown"));
		try {
			facade.findById(5069);
			fail("missing preference found");
		} catch (NoResultException expected) {
		}
	}
}
