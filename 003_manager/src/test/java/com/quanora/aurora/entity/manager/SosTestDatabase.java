package com.quanora.aurora.entity.manager;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Scanner;

/**
 * Creates the test database (sos_test by default) from the shipped schema once per JVM and points
 * SOSEntityManagerHelper at it. Settings: sos.test.server (JDBC URL of the server, default
 * jdbc:mysql://127.0.0.1:3306), sos.test.db, sos.db.user, sos.db.password.
 */
final class SosTestDatabase {

	private static final String SERVER = System.getProperty("sos.test.server", "jdbc:mysql://127.0.0.1:3306");
	private static final String DB = System.getProperty("sos.test.db", "sos_test");
	private static final String OPTIONS = "?useSSL=false";
	private static boolean created;

	private SosTestDatabase() {
	}

	static synchronized void prepare() throws Exception {
		if (created) {
			return;
		}
		try (Connection c = connect(SERVER + "/" + OPTIONS); Statement s = c.createStatement()) {
			s.execute("DROP DATABASE IF EXISTS " + DB);
			s.execute("CREATE DATABASE " + DB);
			s.execute("USE " + DB);
			try (InputStream in = SosTestDatabase.class.getResourceAsStream("/schema/sos.sql");
					Scanner scanner = new Scanner(in, "UTF-8").useDelimiter(";")) {
				while (scanner.hasNext()) {
					String sql = scanner.next().replaceAll("(?m)^--.*$", "").trim();
					if (!sql.isEmpty()) {
						s.execute(sql);
					}
				}
			}
		}
		System.setProperty(SOSEntityManagerHelper.URL_PROPERTY, SERVER + "/" + DB + OPTIONS);
		created = true;
	}

	/** Runs statements against the test database, e.g. to clear tables or add lookup rows. */
	static void exec(String... sqls) throws SQLException {
		try (Connection c = connect(SERVER + "/" + DB + OPTIONS); Statement s = c.createStatement()) {
			for (String sql : sqls) {
				s.execute(sql);
			}
		}
	}

	private static Connection connect(String url) throws SQLException {
		return DriverManager.getConnection(url, System.getProperty(SOSEntityManagerHelper.USER_PROPERTY, "root"),
				System.getProperty(SOSEntityManagerHelper.PASSWORD_PROPERTY, ""));
	}
}
