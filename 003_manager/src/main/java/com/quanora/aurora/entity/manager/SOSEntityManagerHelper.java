package com.quanora.aurora.entity.manager;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

/**
 * Hands out application-managed entity managers of the SOS persistence unit (the second
 * database). All of them come from one EntityManagerFactory, created on first use.
 *
 * The connection is set by system properties: sos.db.url, sos.db.user and sos.db.password
 * (defaults jdbc:mysql://127.0.0.1:3306/sos, root, empty).
 */
public class SOSEntityManagerHelper
{
	public static final String PERSISTENCE_UNIT = "sos";

	public static final String URL_PROPERTY = "sos.db.url";
	public static final String USER_PROPERTY = "sos.db.user";
	public static final String PASSWORD_PROPERTY = "sos.db.password";

	public static final String DEFAULT_URL = "jdbc:mysql://127.0.0.1:3306/sos";
	public static final String DEFAULT_USER = "root";
	public static final String DEFAULT_PASSWORD = "";

	private static EntityManagerFactory emf;

	private SOSEntityManagerHelper()
	{
	}

	public static EntityManager createEntityManager()
	{
		return getEntityManagerFactory().createEntityManager();
	}

	private static synchronized EntityManagerFactory getEntityManagerFactory()
	{
		if (emf == null)
		{
			Map<String, String> properties = new HashMap<String, String>();
			properties.put("javax.persistence.jdbc.url", System.getProperty(URL_PROPERTY, DEFAULT_URL));
			properties.put("javax.persistence.jdbc.user", System.getProperty(USER_PROPERTY, DEFAULT_USER));
			properties.put("javax.persistence.jdbc.password", System.getProperty(PASSWORD_PROPERTY, DEFAULT_PASSWORD));
			emf = Persistence.createEntityManagerFactory(PERSISTENCE_UNIT, properties);
		}
		return emf;
	}
}
