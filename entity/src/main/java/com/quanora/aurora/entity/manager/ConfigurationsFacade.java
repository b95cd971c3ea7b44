/*
 * Reads and writes configuration rows, each keyed by deployment and configuration type, through
 * JPA queries, native SQL and entity merges. Every method that queries or writes opens its own
 * EntityManager from EntityManagerHelper and closes it in a finally block, so no persistence
 * context is shared between calls and returned entities are detached. Lookups rethrow
 * NoResultException so callers can tell a missing row from other failures, which go to
 * handleRuntimeException from FacadeBase. Each write method runs in a single transaction and rolls
 * it back on any exception. save wraps optimistic lock conflicts with a freshly read copy of the
 * row, and saveConfigurationMap builds on save to update existing rows and create missing ones.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.ConfigurationTypes;
import com.quanora.aurora.entity.Configurations;
import com.quanora.aurora.entity.Deployments;
import com.quanora.aurora.entity.ProductConfigurations;
import com.quanora.aurora.entity.Products;
import com.quanora.aurora.entity.exceptions.OnsetOptimisticLockException;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.OptimisticLockException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

/**
 * A facade for entity Configurations.
 */
public class ConfigurationsFacade extends FacadeBase {
	
	/**
	 * Instance logger used by findActiveByDeployment and save for entry and elapsed-time messages.
	 */
	private Logger log = Logger.getLogger(ConfigurationsFacade.class);
	
	/**
	 * User id written into created_by or updated_by by the audited writes in this class; no caller
	 * identity is passed in, so every such row is stamped with 1.
	 */
	public static final int DEFAULT_USER_ID = 1;
	
	/**
	 * Find the configuration with the specified primary key.
	 * 
	 * @param id
	 * @return configuration
	 */
	public Configurations findById(Integer id) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("Configurations.findById");
			q.setParameter("id", id);
			return (Configurations) q.getSingleResult();
		} catch (NoResultException nre) {
			throw nre;
		} catch (Exception e) {
			// Every other failure goes to the shared handler; null is returned only if that
			// handler returns normally.
			handleRuntimeException(e.getMessage(), e);
			return null;
		} finally {
			// Closing has its own try because em is still null if createEntityManager failed; the
			// empty catch keeps a close failure from replacing the result or the exception already
			// in flight.
			try {
				em.close();
			} catch (Exception e1) {}
		}
	}

	/**
	 * Re-reads a row after a conflict in save; a row that no longer exists yields null instead of
	 * an exception, so the conflict can still be reported.
	 */
	private Configurations findRefreshed(Integer id) {
		try {
			return findById(id);
		} catch (NoResultException nre) {
			return null;
		}
	}
	
	/**
	 * Find the configurations for the specified deployment id.
	 * 
	 * @param deploymentId
	 * @return a list of configurations
	 */
	@SuppressWarnings("unchecked")
	public List<Configurations> findByDeploymentId(Integer deploymentId) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			String sql = "SELECT c FROM Configurations c WHERE " +
			"c.deploymentId.id = :deploymentId ";
			Query q = em.createQuery(sql);
			q.setParameter("deploymentId", deploymentId);
			// An unknown deployment id gives an empty list, not NoResultException.
			return q.getResultList();
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			return null;
		} finally {
			try {
				em.close();
			} catch (Exception e1) {}
		}
	}
	
	/**
	 * Find the active configuration for a deployment with the
	 * specified configuration type ID.
	 * 
	 * @param deploymentId
	 * @param configTypeId
	 * @return configuration
	 */
	public Configurations findActiveByDeployment(Integer deploymentId, 
												 Integer configTypeId) {
		log.info("Facade Method: ConfigurationsFacade.findActiveByDeployment");
		EntityManager em = null;
		try {
			Calendar startCal = Calendar.getInstance();
			em = EntityManagerHelper.createEntityManager();
			String sql = "SELECT c FROM Configurations c WHERE " +   
						 "c.deploymentId.id = :deploymentId AND " +
						 "c.configurationTypeId.id = :configTypeId AND " +
			             "c.isActive = 1";
			Query q = em.createQuery(sql);
			q.setParameter("deploymentId", deploymentId);
			q.setParameter("configTypeId", configTypeId);
			Configurations configuration = (Configurations) q.getSingleResult();
			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() -
				startCal.getTimeInMillis()) + " ms");
			return configuration;
		} catch (NoResultException nre) {
			throw nre;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			return null;
		} finally {
			try {
				em.close();
			} catch (Exception e1) {}
		}
	}
	
	/**
	 * Returns the count for a deployment's configurations with the specified
	 * configuration type ID.
	 * 
	 * @param eofConfTypeId
	 * @param deploymentId
	 * @return integer count
	 */
	public int getLastEOFCount(Integer eofConfTypeId, Integer deploymentId) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			// Counts rows of the given type for the deployment, active or not; updateReadoutConfig
			// uses a count of 0 to choose between inserting and updating.
			String query = "select count(c.id) from Configurations c where " +
				"c.configurationTypeId.id = :configurationTypeId and " +
				"c.deploymentId.id = :deploymentId";
			Query q = em.createQuery(query);
			q.setParameter("configurationTypeId", eofConfTypeId);
			q.setParameter("deploymentId", deploymentId);
			Number result = (Number) q.getSingleResult();
			// JPA count queries return a Number; the null guard turns an unexpected null into the
			// same NoResultException a lookup would raise.
			if (null == result) {
				throw new NoResultException("No entity found for query.");
			}
			return result.intValue();
		} catch (NoResultException nre) {
			throw nre;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			return 0;
		} finally {
			try {
				em.close();
			} catch (Exception e1) {}
		}
	}
	
	/**
	 * Updates the LastEOF and ReadoutType configurations associated with the
	 * specified deployment.
	 * 
	 * @param deployment
	 */
	public void updateReadoutConfig(Deployments deployment) {
		
		ConfigurationTypesFacade ctf = new ConfigurationTypesFacade();
		EntityManager em = null;
		
		ConfigurationTypes lastEofConfigurationType  = null;
		ConfigurationTypes readoutConfigurationType = null;
		
		String query = "";
		
		int eofConfTypeId = 0;
		try {
			// A missing type leaves the id at 0 and the type reference null; NoResultException is
			// swallowed so a failed lookup does not stop the method here.
			lastEofConfigurationType = ctf.findByConfigurationType("LastEOF");
			eofConfTypeId = lastEofConfigurationType.getId();
		} catch (NoResultException nre) {}
		
		int readoutConfTypeId = 0;
		try {
			readoutConfigurationType = ctf.findByConfigurationType("ReadoutType");
			readoutConfTypeId = readoutConfigurationType.getId();
		} catch (NoResultException nre) {}
		
		int lastEOFCount = 0;
		try {
			lastEOFCount = getLastEOFCount(eofConfTypeId,
										   deployment.getId());
		} catch (NoResultException nre) {}
		
		// No LastEOF row yet for this deployment: insert one and return without touching the
		// ReadoutType row. Example: a deployment whose collection holds a LastEOF entry with value
		// 42 but whose table has none gets a new active row with value 42, created_by 1 and the
		// current time.
		if (lastEOFCount == 0) {
			Configurations lastEofConfiguration = null;
			// The value comes from the deployment's in-memory collection, not the database; the
			// first entry with the LastEOF type wins because of the break.
			for (Configurations configuration :
					deployment.getConfigurationsCollection())
				if (configuration.getConfigurationTypeId().getId().intValue() ==
						lastEofConfigurationType.getId().intValue()) {
					lastEofConfiguration = configuration;
					break;
				}
			
			try {
				em = EntityManagerHelper.createEntityManager();
				em.getTransaction().begin();
				query = "insert into configurations (deployment_id," +
				"configuration_type_id," +
				"value," +
				"is_active," +
				"created_by," +
				"created_at) values (?, ?, ?, 1, ?, ?)";
				Query q = em.createNativeQuery(query);
				q.setParameter(1, deployment.getId());
				q.setParameter(2, eofConfTypeId);
				q.setParameter(3, lastEofConfiguration.getValue());
				q.setParameter(4, DEFAULT_USER_ID);
				q.setParameter(5, new Timestamp(Calendar.getInstance()
					.getTimeInMillis()));
				q.executeUpdate();
				em.getTransaction().commit();
			} catch (Exception e) {
				try {
					em.getTransaction().rollback();
				} catch (Exception e1) {}
				handleRuntimeException(e.getMessage(), e);
			} finally {
				try {
					em.close();
				} catch (Exception e1) {}
			
			}
			return;
		}
		
		// Update path: unlike the insert loop there is no break, so if the collection holds
		// several entries of the same type the last one supplies the value.
		Configurations lastEofConfiguration = null;
		Configurations readoutConfiguration = null;
		for (Configurations configuration :
				deployment.getConfigurationsCollection()) {
			if (configuration.getConfigurationTypeId().getId().intValue() ==
					lastEofConfigurationType.getId().intValue())
				lastEofConfiguration = configuration;
			if (configuration.getConfigurationTypeId().getId().intValue() ==
					readoutConfigurationType.getId().intValue())
				readoutConfiguration = configuration;
		}
	
		try {
			em = EntityManagerHelper.createEntityManager();
			em.getTransaction().begin();
			// The update matches every row of that type for the deployment, active or inactive, so
			// all of them receive the same value.
			query = "update configurations set " +
					"value = ?, updated_at = ?, updated_by = ? " +
				"where configuration_type_id = ? " +
				"and deployment_id=?";
			Query q = em.createNativeQuery(query);
			q.setParameter(1, lastEofConfiguration.getValue());
			q.setParameter(2, new Timestamp(Calendar.getInstance()
						.getTimeInMillis()));
			q.setParameter(3, DEFAULT_USER_ID);
			q.setParameter(4, eofConfTypeId);
			q.setParameter(5, deployment.getId());
			q.executeUpdate();
			
			// Both updates share one transaction, so a failure in the ReadoutType update also
			// rolls back the LastEOF update.
			query = "update configurations set " +
				"value = ?, updated_at = ?, updated_by = ? " +
			"where configuration_type_id = ? " +
			"and deployment_id = ?";
			q = em.createNativeQuery(query);
			q.setParameter(1, readoutConfiguration.getValue());
			q.setParameter(2, new Timestamp(Calendar.getInstance()
					.getTimeInMillis()));
			q.setParameter(3, DEFAULT_USER_ID);
			q.setParameter(4, readoutConfTypeId);
			q.setParameter(5, deployment.getId());
			q.executeUpdate();
			em.getTransaction().commit();
		} catch (Exception e) {
				try {
					em.getTransaction().rollback();
				} catch (Exception e1) {}
	
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception e1) {}
		
		}
	}
	
	/**
	 * Updates launch count, launched status and relaunch status configurations.
	 * 
	 * @param serialNumber
	 * @param isLaunched
	 * @param needsRelaunch
	 * @param sensorsHaveChanged
	 * @param lastLaunchCount
	 */
	public void updateLaunchConfig(String serialNumber,
								   boolean isLaunched,
								   boolean needsRelaunch,
								   boolean sensorsHaveChanged,
								   int lastLaunchCount) {
	
		DeploymentsFacade df = new DeploymentsFacade();
		ConfigurationTypesFacade ctf = new ConfigurationTypesFacade();
		EntityManager em = null;
		
		// Each lookup below leaves its id at 0 when it fails for any reason, including an empty or
		// null result from findActiveBySerialNumber; the configuration updates then target
		// deployment or type id 0.
		int deploymentId = 0;
		try {
			Deployments deployment =
				df.findActiveBySerialNumber(serialNumber).get(0);
			deploymentId = deployment.getId();
		} catch (Exception e) {}
		
		int isLaunchedConfTypeId = 0;
		try {
			ConfigurationTypes configurationType =
				ctf.findByConfigurationType("IsLaunched");
			isLaunchedConfTypeId = configurationType.getId();
		} catch (Exception e) {}
		
		int lastLaunchCountConfTypeId = 0;
		try {
			ConfigurationTypes configurationType =
				ctf.findByConfigurationType("LastLaunchCount");
			lastLaunchCountConfTypeId = configurationType.getId();
		} catch (Exception e) {}
		
		try {
			em = EntityManagerHelper.createEntityManager();
			em.getTransaction().begin();
			// The device row is matched by serial number directly, so this update does not depend
			// on the deployment lookup above.
			String query = "update devices set " +
				"needs_relaunch = ?, " +
				"sensors_have_changed = ?, " +
				"updated_at = ?, " +
				"updated_by = ? " +
				"where serial_number = ?";
			Query q = em.createNativeQuery(query);
			q.setParameter(1, needsRelaunch);
			// needsRelaunch is bound as a Java boolean while sensorsHaveChanged is bound as 1 or
			// 0, leaving the conversion of the former to the JDBC driver.
			q.setParameter(2, (sensorsHaveChanged == true)? 1 : 0);
			q.setParameter(3, new Timestamp(Calendar.getInstance()
					.getTimeInMillis()));
			q.setParameter(4, DEFAULT_USER_ID);
			q.setParameter(5, serialNumber);
			q.executeUpdate();
			
			query = "update configurations set value = ?, " +
					"updated_at = ?, " +
					"updated_by = ? " +
					"where configuration_type_id = ? " +
					"and deployment_id = ?";
			q = em.createNativeQuery(query);
			// The launched flag is bound as the text "1" or "0", matching the string values the
			// configuration value column receives elsewhere.
			int launched = (isLaunched) ? 1 : 0;
			q.setParameter(1, Integer.toString(launched));
			q.setParameter(2, new Timestamp(Calendar.getInstance()
					.getTimeInMillis()));
			q.setParameter(3, DEFAULT_USER_ID);
			q.setParameter(4, isLaunchedConfTypeId);
			q.setParameter(5, deploymentId);
			q.executeUpdate();
		
			query = "update configurations set " +
					"value = ?, " +
					"updated_at = ?, " +
					"updated_by = ? " +
					"where configuration_type_id = ? " +
					"and deployment_id=?";
			// These bindings go to the query object created for the IsLaunched update, whose SQL
			// text equals the string just built; executing it again with type id
			// lastLaunchCountConfTypeId updates the LastLaunchCount row.
			q.setParameter(1, Integer.toString(lastLaunchCount));
			q.setParameter(2, new Timestamp(Calendar.getInstance()
			    		.getTimeInMillis()));
			q.setParameter(3, DEFAULT_USER_ID);
			q.setParameter(4, lastLaunchCountConfTypeId);
			q.setParameter(5, deploymentId);
			q.executeUpdate();
			// The device update and both configuration updates commit or roll back together.
			em.getTransaction().commit();
		} catch (Exception e) {
			try {
				em.getTransaction().rollback();
			} catch (Exception e1) {}	
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception e1) {}
		
		}
	}
	
	/**
	 * Saves a configuration to the database.
	 * 
	 * @param configuration
	 * @return the saved configuration
	 */
	public Configurations save(Configurations configuration) {
		
		log.info("Facade Method: ConfigurationsFacade.save");
		
		Calendar startCal = Calendar.getInstance();
		
		// Created before the try, so the finally block has a manager to close even when the first
		// statement fails.
		EntityManager em = EntityManagerHelper.createEntityManager();
		try {
			// A non-null id selects merge with update auditing; a null id selects persist with
			// creation auditing.
			if (configuration.getId() != null) {
				em.getTransaction().begin();
				configuration.setUpdatedAt(new Date());
				configuration.setUpdatedBy(DEFAULT_USER_ID);
				// merge returns a different, managed instance, and that instance is what gets
				// returned, so callers should use the return value rather than the object they
				// passed in.
				configuration = em.merge(configuration);
				em.getTransaction().commit();
			} else {
				em.getTransaction().begin();
				configuration.setCreatedAt(new Date());
				configuration.setCreatedBy(DEFAULT_USER_ID);
				// persist keeps the passed instance itself, so an id generated by the time of
				// commit ends up on the same object that is returned.
				em.persist(configuration);
				em.getTransaction().commit();
			}
			
			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() -
				startCal.getTimeInMillis()) + " ms");
			return configuration;
		} catch (OptimisticLockException ole) {
			try {
				em.getTransaction().rollback();
			} catch (Exception e) {}
			Configurations refreshedConfiguration =
				findRefreshed(configuration.getId());
			throw new OnsetOptimisticLockException(ole.getMessage(),
				"Configurations", refreshedConfiguration);
		} catch (Exception e) {
			try {
				em.getTransaction().rollback();
			} catch (Exception e1) {}
			handleRuntimeException(e.getMessage(), e);
			return null;
		} finally {
			try {
				em.close();
			} catch (Exception e1) {}
		}
	}
	
	/**
	 * Deletes a configuration.
	 * 
	 * @param configuration
	 */
	public void delete(Configurations configuration) {
		EntityManager em = EntityManagerHelper.createEntityManager();
		try {
			em.getTransaction().begin();
			// remove only accepts a managed instance, so the possibly detached argument is merged
			// into this manager first.
			configuration = em.merge(configuration);
			em.remove(configuration);
			em.getTransaction().commit();
		} catch (Exception e) {
			try {
				em.getTransaction().rollback();
			} catch (Exception e1) {}
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception e1) {}
		}
	}
	
	/**
	 * Sets default product configurations for new device setup.
	 * 
	 * @param deploymentId
	 * @param product
	 */
	public void setDefaultsForNewDevice(int deploymentId, Products product) {
		EntityManager em = EntityManagerHelper.createEntityManager();
		// The product id is read and the product's configuration list fetched before the
		// transaction starts.
		int productId = product.getId();
		ProductConfigurationsFacade productConfigurationsFacade =
			new ProductConfigurationsFacade();
		List<ProductConfigurations> productConfigurationsList =
			productConfigurationsFacade.findByProductId(product);
		
		try {
			em.getTransaction().begin();
			//Insert them from the product definition
			for (ProductConfigurations pc : productConfigurationsList) {
				// created_by is not set by this insert, unlike the other inserts in this class.
				String sql = "INSERT INTO configurations (deployment_id," +
					"configuration_type_id,value,is_active,created_at) " +
					"(SELECT ?, configuration_type_id, value, 1, ? FROM " +
					"product_configurations WHERE configuration_type_id=? " +
					"AND is_active=1 " +
					"AND product_id=?)";
				
				Query q = em.createNativeQuery(sql);
				q.setParameter(1, deploymentId);
				q.setParameter(2, new Timestamp(Calendar.getInstance()
					.getTimeInMillis()));
				q.setParameter(3, pc.getConfigurationTypeId().getId());
				q.setParameter(4, productId);
				q.executeUpdate();
			}
			// All inserts commit together; a failure on any of them rolls back the whole set.
			em.getTransaction().commit();
		} catch (Exception e) {
			try {
				em.getTransaction().rollback();
			} catch (Exception e1) {}
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception e1) {}
		}
	}

	/**
	 * Saves a map of configuration objects.
	 * 
	 * @param dbConfigList
	 * @param configMap
	 * @param deployment
	 * @throws Exception
	 */
	public void saveConfigurationMap(List<Configurations> dbConfigList,
			HashMap<Integer, String> configMap, Deployments deployment)
			throws Exception {

		// Type ids handled by the first pass, checked by the second pass to avoid creating a
		// duplicate row.
		ArrayList<Integer> alreadySaved = new ArrayList<Integer>();

		for (Configurations c : dbConfigList) {
			// configMap maps configuration type id to value; a type with no entry in the map gets
			// a null value.
			c.setValue(configMap.get(c.getConfigurationTypeId().getId()));
			c.setDeploymentId(deployment);
			try {
				this.save(c);
				// Only the success path records the type id; after the optimistic lock retry the
				// id is not added, so the second pass will also create a new row for that type.
				alreadySaved.add(c.getConfigurationTypeId().getId());
			} catch (OnsetOptimisticLockException ole) {
				// The retry saves the refreshed database copy as it was read, without reapplying
				// the map value; a failure in that retry propagates to the caller.
				Configurations refreshedObject = 
					(Configurations) ole.getRefreshedObject();
				try {
					this.save(refreshedObject);
				} catch (Exception e1) {
					throw e1;
				}
			} 
		}

		// Second pass: every key not handled above becomes a new row. Example: configMap {3: "A",
		// 7: "B"} with dbConfigList holding only a type 3 row updates that row to "A" and inserts
		// a type 7 row with "B".
		Iterator<Integer> keyIterator = configMap.keySet().iterator();

		while (keyIterator.hasNext()) {
			int key = keyIterator.next();
			if (!alreadySaved.contains(key)) {
				Configurations c;
				// A null id makes save take the persist path.
				c = new Configurations(null, configMap.get(key),
						(short) 1);
				c.setDeploymentId(deployment);
				// The type is referenced by id through a new ConfigurationTypes instance rather
				// than loaded from the database.
				c.setConfigurationTypeId(new ConfigurationTypes(key));
				try {
					this.save(c);
					alreadySaved.add(c.getConfigurationTypeId().getId());
				} catch (OnsetOptimisticLockException ole) {
					Configurations refreshedObject = 
						(Configurations) ole.getRefreshedObject();
					try {
						this.save(refreshedObject);
					} catch (Exception e1) {
						throw e1;
					}
				} 
			}
		}
	}
}
