package com.quanora.aurora.entity.manager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

/**
 * Hands out application-managed entity managers of the main persistence unit. All of them come
 * from one EntityManagerFactory, created on first use.
 *
 * The connection is set by system properties: aurora.db.url, aurora.db.user and
 * aurora.db.password (defaults jdbc:mysql://127.0.0.1:3306/aurora, root, empty). When
 * aurora.db.jndi names a DataSource, connections come from that DataSource instead.
 */
public class EntityManagerHelper
{
	public static final String PERSISTENCE_UNIT = "aurora";

	public static final String URL_PROPERTY = "aurora.db.url";
	public static final String USER_PROPERTY = "aurora.db.user";
	public static final String PASSWORD_PROPERTY = "aurora.db.password";
	public static final String JNDI_PROPERTY = "aurora.db.jndi";

	public static final String DEFAULT_URL = "jdbc:mysql://127.0.0.1:3306/aurora";
	public static final String DEFAULT_USER = "root";
	public static final String DEFAULT_PASSWORD = "";

	private static EntityManagerFactory emf;

	private EntityManagerHelper()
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
			if (isUsingExternalJndiDataSource())
			{
				emf = Persistence.createEntityManagerFactory(PERSISTENCE_UNIT,
						Collections.singletonMap("javax.persistence.nonJtaDataSource", System.getProperty(JNDI_PROPERTY)));
			}
			else
			{
				emf = createEntityManagerFactory(PERSISTENCE_UNIT, URL_PROPERTY, DEFAULT_URL, USER_PROPERTY, PASSWORD_PROPERTY);
			}
		}
		return emf;
	}

	/**
	 * Creates the factory of a unit that connects by JDBC with the URL, user and password in the
	 * given system properties (user and password default to root and empty). Also used by
	 * SOSEntityManagerHelper.
	 */
	static EntityManagerFactory createEntityManagerFactory(String unit, String urlProperty, String defaultUrl,
			String userProperty, String passwordProperty)
	{
		Map<String, String> properties = new HashMap<String, String>();
		properties.put("javax.persistence.jdbc.url", System.getProperty(urlProperty, defaultUrl));
		properties.put("javax.persistence.jdbc.user", System.getProperty(userProperty, DEFAULT_USER));
		String password = System.getProperty(passwordProperty, DEFAULT_PASSWORD);
		// EclipseLink warns about an empty password (it tries to decrypt it), so an empty one
		// is left out, which connects without a password all the same.
		if (password.length() > 0)
		{
			properties.put("javax.persistence.jdbc.password", password);
		}
		return Persistence.createEntityManagerFactory(unit, properties);
	}

	/**
	 * True when aurora.db.jndi is set. Read by OnsetSessionCustomizer while the factory is being
	 * built, so it only looks at the property.
	 */
	public static boolean isUsingExternalJndiDataSource()
	{
		String jndiName = System.getProperty(JNDI_PROPERTY);
		return jndiName != null && jndiName.length() > 0;
	}
}
