package com.quanora.aurora.entity.manager;

import java.sql.SQLException;

/**
 * The SOS unit's test database (sos_test by default), made from the shipped schema once per JVM,
 * with SOSEntityManagerHelper pointed at it. Settings: sos.test.server (JDBC URL of the server,
 * default jdbc:mysql://127.0.0.1:3306), sos.test.db, sos.db.user, sos.db.password.
 */
final class SosTestDatabase {

	private static final TestDatabase SOS = new TestDatabase(
			System.getProperty("sos.test.server", "jdbc:mysql://127.0.0.1:3306"), System.getProperty("sos.test.db", "sos_test"),
			"/schema/sos.sql", SOSEntityManagerHelper.URL_PROPERTY, SOSEntityManagerHelper.USER_PROPERTY,
			SOSEntityManagerHelper.PASSWORD_PROPERTY);

	private SosTestDatabase() {
	}

	static void prepare() throws Exception {
		SOS.create();
	}

	/** Runs statements against the test database, e.g. to clear tables or add lookup rows. */
	static void exec(String... sqls) throws SQLException {
		SOS.run(sqls);
	}
}
