package com.quanora.aurora.entity.manager;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Scanner;

/**
 * Creates the test database (aurora_test by default) from the shipped schema once per JVM and
 * points EntityManagerHelper at it. Call prepare() before the first facade call of a test class.
 * Settings: aurora.test.server (JDBC URL of the server, default jdbc:mysql://127.0.0.1:3306),
 * aurora.test.db, aurora.db.user, aurora.db.password.
 */
public final class TestDatabase {

	public static final String SERVER = System.getProperty("aurora.test.server", "jdbc:mysql://127.0.0.1:3306");
	public static final String DB = System.getProperty("aurora.test.db", "aurora_test");
	private static final String OPTIONS = "?useSSL=false";
	private static boolean created;

	private TestDatabase() {
	}

	public static synchronized void prepare() throws Exception {
		if (created) {
			return;
		}
		try (Connection c = connect(SERVER + "/" + OPTIONS); Statement s = c.createStatement()) {
			s.execute("DROP DATABASE IF EXISTS " + DB);
			s.execute("CREATE DATABASE " + DB);
			s.execute("USE " + DB);
			try (InputStream in = TestDatabase.class.getResourceAsStream("/schema/aurora.sql");
					Scanner scanner = new Scanner(in, "UTF-8").useDelimiter(";")) {
				while (scanner.hasNext()) {
					String sql = scanner.next().replaceAll("(?m)^--.*$", "").trim();
					if (!sql.isEmpty()) {
						s.execute(sql);
					}
				}
			}
		}
		System.setProperty(EntityManagerHelper.URL_PROPERTY, SERVER + "/" + DB + OPTIONS);
		created = true;
	}

	/** Runs statements against the test database, e.g. to clear tables or add lookup rows. */
	public static void exec(String... sqls) throws SQLException {
		try (Connection c = connect(SERVER + "/" + DB + OPTIONS); Statement s = c.createStatement()) {
			for (String sql : sqls) {
				s.execute(sql);
			}
		}
	}

	private static Connection connect(String url) throws SQLException {
		return DriverManager.getConnection(url, System.getProperty(EntityManagerHelper.USER_PROPERTY, EntityManagerHelper.DEFAULT_USER),
				System.getProperty(EntityManagerHelper.PASSWORD_PROPERTY, EntityManagerHelper.DEFAULT_PASSWORD));
	}
}
