package com.quanora.aurora.entity.manager;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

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
			emf = EntityManagerHelper.createEntityManagerFactory(PERSISTENCE_UNIT, URL_PROPERTY, DEFAULT_URL, USER_PROPERTY,
					PASSWORD_PROPERTY);
		}
		return emf;
	}
}
