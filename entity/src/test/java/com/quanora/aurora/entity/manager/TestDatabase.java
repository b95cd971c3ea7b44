package com.quanora.aurora.entity.manager;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Scanner;

/**
 * Creates a test database from a shipped schema once per JVM and points a persistence unit's URL
 * property at it. The static prepare() and exec() serve the main unit: aurora_test by default,
 * settings aurora.test.server (JDBC URL of the server, default jdbc:mysql://127.0.0.1:3306),
 * aurora.test.db, aurora.db.user, aurora.db.password. Call prepare() before the first facade call
 * of a test class. The SOS unit's tests (manager) make an instance of their own.
 */
public final class TestDatabase {

	private static final String SERVER = System.getProperty("aurora.test.server", "jdbc:mysql://127.0.0.1:3306");
	private static final String DB = System.getProperty("aurora.test.db", "aurora_test");
	private static final String OPTIONS = "?useSSL=false";
	private static final TestDatabase AURORA = new TestDatabase(SERVER, DB, "/schema/aurora.sql",
			EntityManagerHelper.URL_PROPERTY, EntityManagerHelper.USER_PROPERTY, EntityManagerHelper.PASSWORD_PROPERTY);

	private final String server;
	private final String db;
	private final String schema;
	private final String urlProperty;
	private final String userProperty;
	private final String passwordProperty;
	private boolean created;

	public TestDatabase(String server, String db, String schema, String urlProperty, String userProperty, String passwordProperty) {
		this.server = server;
		this.db = db;
		this.schema = schema;
		this.urlProperty = urlProperty;
		this.userProperty = userProperty;
		this.passwordProperty = passwordProperty;
	}

	public static void prepare() throws Exception {
		AURORA.create();
	}

	/** Runs statements against the main unit's test database, e.g. to clear tables or add lookup rows. */
	public static void exec(String... sqls) throws SQLException {
		AURORA.run(sqls);
	}

	public synchronized void create() throws Exception {
		if (created) {
			return;
		}
		try (Connection c = connect(server + "/" + OPTIONS); Statement s = c.createStatement()) {
			s.execute("DROP DATABASE IF EXISTS " + db);
			s.execute("CREATE DATABASE " + db);
			s.execute("USE " + db);
			try (InputStream in = TestDatabase.class.getResourceAsStream(schema);
					Scanner scanner = new Scanner(in, "UTF-8").useDelimiter(";")) {
				while (scanner.hasNext()) {
					String sql = scanner.next().replaceAll("(?m)^--.*$", "").trim();
					if (!sql.isEmpty()) {
						s.execute(sql);
					}
				}
			}
		}
		System.setProperty(urlProperty, server + "/" + db + OPTIONS);
		created = true;
	}

	public void run(String... sqls) throws SQLException {
		try (Connection c = connect(server + "/" + db + OPTIONS); Statement s = c.createStatement()) {
			for (String sql : sqls) {
				s.execute(sql);
			}
		}
	}

	private Connection connect(String url) throws SQLException {
		return DriverManager.getConnection(url, System.getProperty(userProperty, EntityManagerHelper.DEFAULT_USER),
				System.getProperty(passwordProperty, EntityManagerHelper.DEFAULT_PASSWORD));
	}
}
