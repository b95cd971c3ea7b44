/*
 * Reads and writes StandaloneLoggerConfig rows through JPA. Each public method opens its own
 * EntityManager from EntityManagerHelper and closes it in a finally block, so returned entities
 * are detached once the call ends. Lookups use named queries, JPQL strings built from flags, or
 * native SQL. Errors other than NoResultException go to handleRuntimeException, and if that
 * returns, the method falls through to null. save merges or persists inside a transaction, and
 * delete marks configs inactive instead of removing them.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.DeviceSearch;
import com.quanora.aurora.entity.StandaloneLoggerConfig;
import com.quanora.aurora.entity.UserDevice;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;
import javax.persistence.TemporalType;

import org.apache.log4j.Logger;

public class StandaloneLoggerConfigsFacade extends FacadeBase {
	
	private Logger log = Logger.getLogger(StandaloneLoggerConfigsFacade.class);

	/**
	 * Loads one config by primary key with the named query. A missing row rethrows
	 * NoResultException so callers can tell "not found" apart from other failures, which go to
	 * handleRuntimeException.
	 */
	public StandaloneLoggerConfig findById(Integer id) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("StandaloneLoggerConfig.findById");
			q.setParameter("id", id);
			return (StandaloneLoggerConfig) q.getSingleResult();
		} catch (NoResultException nre) {
			throw nre;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				// If createEntityManager threw, em is still null here; the empty catch swallows
				// that NullPointerException as well as any close error.
				em.close();
			} catch (Exception e) {
			}
		}
		return null;
	}
	
	/**
	 * Returns the user's active configs on active user devices. With showLatestConfigOnly, the
	 * correlated subquery keeps only configs whose date equals the newest date for the same
	 * userDevice. For example, configs dated 1 Jan and 5 Jan on one device leave only 5 Jan; two
	 * configs that share that newest date are both kept.
	 */
	public List<StandaloneLoggerConfig> findAllByUser(Integer userId, boolean showLatestConfigOnly) {
		log.info("Facade Method: StandaloneLoggerConfigsFacade.findAllByUser");
		EntityManager em = null;
		try {
			Calendar startCal = Calendar.getInstance();
			em = EntityManagerHelper.createEntityManager();
			ArrayList<StandaloneLoggerConfig> list = new ArrayList<StandaloneLoggerConfig>();
			// Each fragment ends in a space so the appended clauses stay separated.
			String sql = "select c from StandaloneLoggerConfig c where c.isActive=true and c.userDevice.isActive=true and c.userDevice.user.id = :userId ";
			if (showLatestConfigOnly)
				sql += "and c.configurationDate = (select MAX(sq.configurationDate) from StandaloneLoggerConfig sq where sq.userDevice = c.userDevice and sq.isActive=true and sq.userDevice.isActive=true and sq.userDevice.user.id = :userId) ";
			// Rows are sorted by label, and within one label the newest config comes first.
			sql += " order by c.label asc, c.configurationDate desc";
			Query q = em.createQuery(sql);
			q.setParameter("userId", userId);
			List<StandaloneLoggerConfig> results = q.getResultList();
			Calendar endCal = Calendar.getInstance();
			// The elapsed time covers creating the EntityManager as well as running the query.
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");

			if (results != null) {
				// Copies the result references into a new ArrayList, so the caller gets an empty
				// list, not null, when nothing matches.
				list.addAll(results);
			}
			return list;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception e) {
			}
		}
		return null;
	}
	
	/**
	 * Returns every config of one user device, active or not, oldest first.
	 */
	public List<StandaloneLoggerConfig> findAllByUserDeviceOrderConfigDate(Integer userDeviceId) {
		log.info("Facade Method: StandaloneLoggerConfigsFacade.findAllByUserDeviceOrderConfigDate");
		EntityManager em = null;
		try {
			Calendar startCal = Calendar.getInstance();
			em = EntityManagerHelper.createEntityManager();
			ArrayList<StandaloneLoggerConfig> list = new ArrayList<StandaloneLoggerConfig>();
			String sql = "select c from StandaloneLoggerConfig c where c.userDevice.id = :userDeviceId ";
			sql += " order by c.configurationDate asc";
			Query q = em.createQuery(sql);
			q.setParameter("userDeviceId", userDeviceId);
			List<StandaloneLoggerConfig> results = q.getResultList();
			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");

			if (results != null) {
				list.addAll(results);
			}
			return list;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * Exact match on the user device entity and its configuration date; a missing row rethrows
	 * NoResultException.
	 */
	public StandaloneLoggerConfig findConfigForUserDevice(UserDevice userDevice, Date configurationDate) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("StandaloneLoggerConfig.findByUserDeviceAndConfigDate");
			q.setParameter("userDevice", userDevice);
			q.setParameter("configurationDate", configurationDate);
			return (StandaloneLoggerConfig) q.getSingleResult();
		} catch (NoResultException nre) {
			throw nre;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception e) {
			}
		}
		return null;
	}
	
	/**
	 * configurationDate is epoch milliseconds. It is wrapped in a Date and bound as TIMESTAMP for
	 * the native comparison. The native query returns only the id, and findById then loads the
	 * entity in a second EntityManager, whose NoResultException is rethrown as well.
	 */
	public StandaloneLoggerConfig findConfigByDevSerialAndConfigDate(String serialNumber, long configurationDate, Integer userId) {
		Date timestamp = new Date(configurationDate);
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			// Joins config to user device to device so that serial number and owning user can be
			// filtered together.
			Query q = em.createNativeQuery("select slc.id from standalone_logger_configs slc, user_devices ud, devices d where d.serial_number = ? and slc.configuration_date = ? " +
											"and ud.user_id = ? " + 
											"and slc.user_device_id = ud.id and ud.device_id = d.id ");
			q.setParameter(1, serialNumber);
			q.setParameter(2, timestamp, TemporalType.TIMESTAMP);
			q.setParameter(3, userId);
			// The cast needs the driver to return the id column as Integer. Two or more matching
			// rows end in the generic catch.
			return findById((Integer)q.getSingleResult());
		} catch (NoResultException nre) {
			throw nre;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception e) {
			}
		}
		return null;
	}
	
	/**
	 * Finds the newest active config for a device serial, limited to one user when userId is
	 * given. The subquery takes the maximum date per userDevice, so a serial shared by several
	 * user devices can give several rows. Only the first is returned, in whatever order the
	 * database gives, and an empty result gives null.
	 */
	public StandaloneLoggerConfig findLatestByUserSerial(Integer userId, String serialNumber) {
		log.info("Facade Method: StandaloneLoggerConfigsFacade.findLatestBySerial");
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			String sql = "select c from StandaloneLoggerConfig c where c.isActive=true and c.userDevice.isActive=true ";
			// Each optional user clause must be matched by the optional setParameter below;
			// binding a name the query lacks would fail.
			if (userId != null)
				sql += "and c.userDevice.user.id = :userId ";
			sql += "and c.userDevice.device.serialNumber = :serialNumber and c.configurationDate = (select MAX(sq.configurationDate) from StandaloneLoggerConfig sq where sq.userDevice = c.userDevice and sq.isActive=true and sq.userDevice.isActive=true ";
			if (userId != null)
				sql += "and sq.userDevice.user.id = :userId ";
			sql += "and c.userDevice.device.serialNumber = :serialNumber) ";
			Query q = em.createQuery(sql);
			// Mirrors both conditional userId clauses above.
			if (userId != null)
				q.setParameter("userId", userId);
			q.setParameter("serialNumber", serialNumber);
			List<StandaloneLoggerConfig> results = q.getResultList();
			if (results != null && !results.isEmpty()) {
				return results.get(0);
			}
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception e) {
			}
		}
		return null;
	}
	
	/**
	 * Maps product id to product code for each product that has at least one config. Rows come in
	 * product-code order, and the LinkedHashMap keeps that order.
	 */
	public Map<Integer, String> findDistinctDeviceProducts() {
		EntityManager em = null;
		Map<Integer, String> products = new LinkedHashMap<Integer, String>();
		try {
			em = EntityManagerHelper.createEntityManager();
			// Evicts the factory's whole shared cache, not just these entities.
			em.getEntityManagerFactory().getCache().evictAll(); // force refresh from DB
			
			String query = "select c.userDevice.device.productId.id, c.userDevice.device.productId.productCode from StandaloneLoggerConfig c group by c.userDevice.device.productId.id, c.userDevice.device.productId.productCode order by c.userDevice.device.productId.productCode";
			Query q = em.createQuery(query);
			
			List<Object[]> keys = q.getResultList();
			if (keys != null) {
				for (Object[] key : keys)
					products.put((Integer) key[0], (String) key[1]);
			}
			return products;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception e) {
			}
		}
		// On failure, returns whatever entries were added before the error, possibly none.
		return products;
	}
	
	/**
	 * Builds native SQL from a DeviceSearch. Joins to products, users and user_emails are added
	 * only when those filters are set. Text ops are 1 equals, 2 starts with and 3 contains; the
	 * LIKE wildcards are added to the bound value, not the SQL. params must stay in the same order
	 * as the ? placeholders in the SQL text.
	 */
	public List<StandaloneLoggerConfig> search(DeviceSearch criteria) {
		log.info("Facade Method: DeploymentsFacade.search");
		EntityManager em = null;
		try {
			Calendar startCal = Calendar.getInstance();
			em = EntityManagerHelper.createEntityManager();
			ArrayList<StandaloneLoggerConfig> list = new ArrayList<StandaloneLoggerConfig>();
			// values for the ? placeholders, in the order they appear in the SQL
			List<String> params = new ArrayList<String>();
			String sql = "SELECT slc.* FROM standalone_logger_configs slc inner join user_devices ud on ud.id = slc.user_device_id inner join devices d on d.id = ud.device_id ";
			// A typeFilter of 0 means no product filter.
			if (criteria.getTypeFilter() != 0) {
				sql += "inner join products p on p.id = d.product_id and p.id = " + criteria.getTypeFilter() + " ";
			}
			
			// Any username op other than 1 to 3 adds neither the join nor a parameter.
			if (criteria.getUsername() != null && !"".equals(criteria.getUsername())) {
				switch (criteria.getUsernameOp()) {
				case 1: //equals
					sql += "inner join users u on u.id = ud.user_id and u.username=? ";
					params.add(criteria.getUsername());
					break;
				case 2: //starts with
					sql += "inner join users u on u.id = ud.user_id and u.username LIKE ? ";
					params.add(criteria.getUsername() + "%");
					break;
				case 3: //contains
					sql += "inner join users u on u.id = ud.user_id and u.username LIKE ? ";
					params.add("%" + criteria.getUsername() + "%");
					break;
				default:
					break;
				}
			}
			if (criteria.getEmail() != null && !"".equals(criteria.getEmail())) {
				switch (criteria.getEmailOp()) {
				case 1: //equals
					sql += "inner join user_emails ue on ud.user_id = ue.user_id and ue.email_address=? ";
					params.add(criteria.getEmail());
					break;
				case 2: //starts with
					sql += "inner join user_emails ue on ud.user_id = ue.user_id and ue.email_address LIKE ? ";
					params.add(criteria.getEmail() + "%");
					break;
				case 3: //contains
					sql += "inner join user_emails ue on ud.user_id = ue.user_id and ue.email_address LIKE ? ";
					params.add("%" + criteria.getEmail() + "%");
					break;
				default:
					break;
				}
			}

			String serialNumber = "";
			// The serial condition opens the WHERE clause, so every later filter starts with
			// "and".
			sql += "where ";
			if (!"".equals(criteria.getSerialNumber())) {
				serialNumber = criteria.getSerialNumber();
				switch (criteria.getSerialNumberOp()) {
				case 1: //equals
					sql += "d.serial_number = ? ";
					break;
				case 2: //starts with
					serialNumber += "%";
					sql += "d.serial_number LIKE ? ";
					break;
				case 3: //contains
					serialNumber = "%" + serialNumber + "%";
					sql += "d.serial_number LIKE ? ";
					break;
				default:
					break;
				}
			} else {
				// An empty serial becomes LIKE '%', which matches any non-null serial and keeps
				// the WHERE clause complete.
				serialNumber += "%";
				sql += "d.serial_number LIKE ? ";
			}
			// Bound after the username and email values because those joins come before the WHERE
			// in the SQL text.
			params.add(serialNumber);
			
			if (criteria.getFirmwareVersion() != null && !"".equals(criteria.getFirmwareVersion())) {
				switch (criteria.getFirmwareVersionOp()) {
				case 1: //equals
					sql += "and d.firmware_version = ? ";
					params.add(criteria.getFirmwareVersion());
					break;
				case 2: //starts with
					sql += "and d.firmware_version LIKE ? ";
					params.add(criteria.getFirmwareVersion() + "%");
					break;
				case 3: //contains
					sql += "and d.firmware_version LIKE ? ";
					params.add("%" + criteria.getFirmwareVersion() + "%");
					break;
				default:
					break;
				}
			}

			// Epoch milliseconds become a Timestamp string in the JVM's default zone. For example,
			// 0 in a UTC JVM gives 1970-01-01 00:00:00.0. Both bounds are inclusive.
			if (criteria.getConfigFrom() != null) {
				Timestamp timestamp = new Timestamp(criteria.getConfigFrom().longValue());
				sql += "and slc.configuration_date >= '" + timestamp.toString() + "' ";
			}
			if (criteria.getConfigTo() != null) {
				Timestamp timestamp = new Timestamp(criteria.getConfigTo().longValue());
				sql += "and slc.configuration_date <= '" + timestamp.toString() + "' ";
			}
			
			log.error("Search: " + sql + " serial: " + serialNumber);
			
			// Mapping to the entity class means slc.* must supply every column the entity maps.
			Query q = em.createNativeQuery(sql, StandaloneLoggerConfig.class);
			for (int i = 0; i < params.size(); i++) {
				// Positional parameters are 1-based, so list index i binds placeholder i + 1.
				q.setParameter(i + 1, params.get(i));
			}
			
			List<StandaloneLoggerConfig> results = q.getResultList();
			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
			
			log.error("result size: " + results.size());
			if (results != null) {
				list.addAll(results);
			}
			return list;
		} catch (Exception e) {
			log.error("exception: " + e.getMessage());
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * A non-null id is treated as an update via merge, and a null id as an insert via persist.
	 * Each runs in its own transaction. On failure the rollback is attempted and its own errors
	 * are ignored before handleRuntimeException.
	 */
	public StandaloneLoggerConfig save(StandaloneLoggerConfig config) {
		EntityManager em = EntityManagerHelper.createEntityManager();
		try {
			if (config.getId() != null) { // This is an update
				em.getTransaction().begin();
				// merge returns a managed copy rather than the argument. Reassigning makes the
				// caller receive the merged state.
				config = em.merge(config);
				em.getTransaction().commit();
			} else { // create
				em.getTransaction().begin();
				em.persist(config);
				em.getTransaction().commit();
			}
			return config;
		} catch (Exception e) {
			try {
				em.getTransaction().rollback();
			} catch (Exception rollEx) {
				// ignore
			}
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception e2) {
				// Ignore
			}
		}
		return null;
	}

	/**
	 * Soft-deletes the configs in one transaction: each is marked inactive and stamped with its
	 * device owner's user id and the current time. A failure on any config rolls back the whole
	 * batch, and an empty list commits an empty transaction.
	 */
	public void delete(List<StandaloneLoggerConfig> configs) {
		UserDevicesFacade udFacade = new UserDevicesFacade();
		HashSet<Integer> userDeviceIds = new HashSet<Integer>();
		ArrayList<StandaloneLoggerConfig> list = new ArrayList<StandaloneLoggerConfig>();

		EntityManager em = EntityManagerHelper.createEntityManager();
		try {
			em.getTransaction().begin();

			// configs are deactivated rather than removed
			for (StandaloneLoggerConfig config : configs) {
				// Each config needs a non-null userDevice and user here, or the exception rolls
				// back every config in the batch.
				userDeviceIds.add(config.getUserDevice().getId());
				config.setIsActive(false);
				config.setLastUpdatedBy(config.getUserDevice().getUser().getId());
				config.setLastUpdateDate(new Date());
				config = em.merge(config);
			}

			em.getTransaction().commit();
		} catch (Exception e) {
			try {
				em.getTransaction().rollback();
			} catch (Exception rollEx) {
				// ignore
			}
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception e2) {
				// Ignore
			}
		}
	}
}
