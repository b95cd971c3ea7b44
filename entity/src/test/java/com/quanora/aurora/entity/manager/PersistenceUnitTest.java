package com.quanora.aurora.entity.manager;

import static org.junit.Assert.assertEquals;

import java.io.InputStream;
import java.util.Scanner;

import javax.persistence.EntityManager;
import javax.persistence.metamodel.EntityType;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The main unit deploys against the shipped schema: every entity it lists can be read.
 */
public class PersistenceUnitTest {

	@BeforeClass
	public static void setUpDatabase() throws Exception {
		TestDatabase.prepare();
	}

	@Test
	public void everyEntityOfTheUnitCanBeQueried() throws Exception {
		EntityManager em = EntityManagerHelper.createEntityManager();
		try {
			int queried = 0;
			for (EntityType<?> entity : em.getMetamodel().getEntities()) {
				// Selecting the entity reads every mapped column, so a missing table or column fails here.
				em.createQuery("SELECT e FROM " + entity.getName() + " e").setMaxResults(1).getResultList();
				queried++;
			}
			assertEquals(listedClasses(), queried);
		} finally {
			em.close();
		}
	}

	private static int listedClasses() throws Exception {
		try (InputStream in = PersistenceUnitTest.class.getResourceAsStream("/META-INF/persistence.xml");
				Scanner scanner = new Scanner(in, "UTF-8")) {
			return (int) scanner.findAll("<class>").count();
		}
	}
}
