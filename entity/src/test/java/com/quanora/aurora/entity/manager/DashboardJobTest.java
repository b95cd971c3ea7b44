/*
 * Exercises the widget, user map and data assistant facades against rows seeded once per class.
 * User 5301 has two active maps and one inactive map; user 5302 has two maps that share a file
 * name and one map that a test deletes; user 5303 owns nothing. Each of the other lookup tables
 * gets a single row with id 5301, so findById can be checked for each of them. newWidget links
 * each query back to its widget before the widget is saved.
 */
package com.quanora.aurora.entity.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quanora.aurora.entity.UserMaps;
import com.quanora.aurora.entity.WidgetQueries;
import com.quanora.aurora.entity.Widgets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.persistence.NoResultException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Dashboard: a widget saved with its queries and found by user; maps by z-index and file name;
 * data assistants found by id.
 */
public class DashboardJobTest {

	@BeforeClass
	public static void setUpDatabase() throws Exception {
		TestDatabase.prepare();
		// The map z-indexes are chosen so that z-index order differs from id order: map 5302 has z
		// 1 and map 5301 has z 2.
		TestDatabase.exec("INSERT INTO users (id, username) VALUES (5301, 'dash-user'), (5302, 'dash-other'), (5303, 'dash-empty')",
				"INSERT INTO user_maps (id, user_id, is_active, z_index, filename, description) VALUES (5301, 5301, 1, 2, 'north.png', 'North'),"
						+ " (5302, 5301, 1, 1, 'south.png', 'South'), (5303, 5301, 0, 0, 'old.png', 'Old'),"
						+ " (5304, 5302, 1, 1, 'twice.png', 'One'), (5305, 5302, 1, 2, 'twice.png', 'Two'), (5306, 5302, 1, 3, 'gone.png', 'Gone')",
				"INSERT INTO data_assistants (id) VALUES (5301)");
		// Only the id column is given, so these tables are checked by id alone.
		for (String table : new String[] { "data_assistant_types", "data_assistants_inputs", "data_sets", "widget_types", "widget_query_types", "device_sensor_widgets" }) {
			TestDatabase.exec("INSERT INTO " + table + " (id) VALUES (5301)");
		}
	}

	@Test
	public void widgetWithQueriesMapsAndAssistantsAreFound() {
		// Two queries are attached before the first save, and both are read back with the widget.
		Widgets widget = newWidget(5301, 2);
		widget = new WidgetsFacade().save(widget);
		List<Widgets> widgets = new WidgetsFacade().findByUser(5301);
		assertEquals(1, widgets.size());
		assertEquals(widget.getId(), widgets.get(0).getId());
		assertEquals(2, widgets.get(0).getWidgetQueriesCollection().size());

		// Ascending z-index puts 5302 (z 1) before 5301 (z 2); the inactive 5303, with z 0, is
		// left out although it would sort first.
		assertEquals(Arrays.asList(5302, 5301), ids(new UserMapsFacade().findByUserOrderZIndex(5301)));
		assertEquals(Integer.valueOf(5301), new UserMapsFacade().findByUserFilename(5301, "north.png").getId());

		assertEquals(Integer.valueOf(5301), new DataAssistantsFacade().findById(5301).getId());
	}

	@Test
	public void dashboardLookupsAreFoundById() {
		Integer id = Integer.valueOf(5301);
		assertEquals(id, new DataAssistantTypesFacade().findById(id).getId());
		assertEquals(id, new DataAssistantsInputsFacade().findById(id).getId());
		assertEquals(id, new DataSetsFacade().findById(id).getId());
		assertEquals(id, new WidgetsTypesFacade().findById(id).getId());
		assertEquals(id, new WidgetQueryTypesFacade().findById(id).getId());
		assertEquals(id, new DeviceSensorWidgetsFacade().findById(id).getId());
	}

	@Test
	public void savingAnExistingWidgetAddsItsNewQueries() {
		// Saved with one query, then a second query is added to the returned instance.
		Widgets widget = new WidgetsFacade().save(newWidget(5302, 1));
		WidgetQueries added = new WidgetQueries();
		added.setWidgetId(widget);
		widget.getWidgetQueriesCollection().add(added);
		// Saving the stored widget again stores the added query, so two are read back.
		new WidgetsFacade().save(widget);
		assertEquals(2, new WidgetsFacade().findByUser(5302).get(0).getWidgetQueriesCollection().size());
		// User 5303 has no widget.
		assertTrue(new WidgetsFacade().findByUser(5303).isEmpty());
	}

	@Test
	public void onlyActiveMapsComeBack() {
		// Sorted, so the check does not depend on the order the query returns; the inactive map
		// 5303 is left out.
		assertEquals(Arrays.asList(5301, 5302), sorted(ids(new UserMapsFacade().findAllByUser(5301))));
		try {
			// The inactive map's file name is not found.
			new UserMapsFacade().findByUserFilename(5301, "old.png");
			fail();
		} catch (NoResultException expected) {
		}
	}

	@Test
	public void aFileNameHeldTwiceGivesNull() {
		// Maps 5304 and 5305 both hold twice.png, so the single-result lookup has two rows and
		// yields null.
		assertNull(new UserMapsFacade().findByUserFilename(5302, "twice.png"));
	}

	@Test
	public void deletedMapIsGone() {
		// Map 5306 is used only here, so removing it affects no other test.
		new UserMapsFacade().delete(new UserMapsFacade().findById(5306));
		try {
			new UserMapsFacade().findById(5306);
			fail();
		} catch (NoResultException expected) {
		}
	}

	/**
	 * Each query's widget is set to the new widget before any save, so both sides of the link are
	 * in place.
	 */
	private static Widgets newWidget(int userId, int queries) {
		Widgets widget = new Widgets();
		widget.setUserId(new UsersFacade().findById(userId));
		List<WidgetQueries> list = new ArrayList<WidgetQueries>();
		for (int i = 0; i < queries; i++) {
			WidgetQueries query = new WidgetQueries();
			query.setWidgetId(widget);
			list.add(query);
		}
		widget.setWidgetQueriesCollection(list);
		return widget;
	}

	private static List<Integer> ids(List<UserMaps> maps) {
		List<Integer> ids = new ArrayList<Integer>();
		for (UserMaps map : maps) {
			ids.add(map.getId());
		}
		return ids;
	}

	/**
	 * Sorts in place and returns the same list.
	 */
	private static List<Integer> sorted(List<Integer> list) {
		Collections.sort(list);
		return list;
	}
}
