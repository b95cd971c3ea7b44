/*
 * Reads FirmwareVersions records by id, by product, by product and module, or by module with a
 * firmware version and an optional hardware version, and saves them with merge or persist. Every
 * method opens its own EntityManager from EntityManagerHelper and closes it in finally, swallowing
 * errors from close. Failures other than NoResultException go to handleRuntimeException and the
 * method returns null. For the getFirmwareConfiguation overloads, a null can mean an error or no
 * matching row.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.FirmwareVersions;
import com.quanora.aurora.entity.OnsetEntityEnums;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class FirmwareVersionsFacade extends FacadeBase
{
	private Logger log = Logger.getLogger(FirmwareVersionsFacade.class);
	
	public FirmwareVersions findById(Integer id) {
	    EntityManager em = null;
	    Query q = null;
	    FirmwareVersions firmwareVersion = null;

	    try {
	      em = EntityManagerHelper.createEntityManager();
	      // getSingleResult requires exactly one matching row.
	      q = em.createNamedQuery("FirmwareVersions.findById");
	      q.setParameter("id", id);
	      firmwareVersion = (FirmwareVersions) q.getSingleResult();
	    } catch (javax.persistence.NoResultException nre) {
	      // A missing id is rethrown to the caller instead of becoming null, and finally still
	      // closes em. Several matching rows raise NonUniqueResultException, which takes the
	      // generic path and returns null.
	      throw nre;
	    } catch (Exception e) {
	      handleRuntimeException(e.getMessage(), e);
	      return null;
	    } finally {
	      try {
	        em.close();
	      } catch (Exception e) {
	      }
	    }
	    
	    return firmwareVersion;
	  }

	public List<FirmwareVersions> findAllByProductModule(Integer productId, Integer moduleId) {
		log.info("Facade Method: FirmwareVersionsFacade.findAllByProductModule");
	    EntityManager em = null;
	    List<FirmwareVersions> list = null;
	    Query q = null;

	    try {
	    	Calendar startCal = Calendar.getInstance();
	    	em = EntityManagerHelper.createEntityManager();

	    	list = new ArrayList<FirmwareVersions>();
	    	// There is no ORDER BY, so rows come in whatever order the database returns; an empty
	    	// list means no versions for this product and module.
	    	String sql = "select f from FirmwareVersions f where f.productId = :productId and f.moduleId = :moduleId";
	    	q = em.createQuery(sql);
	    	q.setParameter("productId", productId);
	    	q.setParameter("moduleId", moduleId);
	    	List<FirmwareVersions> results = q.getResultList();
	    	Calendar endCal = Calendar.getInstance();
	    	log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
	    	if (results != null) {
	    		list.addAll(results);
	    	}
	    } catch (Exception e) {
	    	handleRuntimeException(e.getMessage(), e);
	    	return null;
	    } finally {
	    	try {
				em.close();
			} catch (Exception e) {}
	    }

	    return list;
	  }
	
	public List<FirmwareVersions> findAllByProduct(Integer productId) {
		log.info("Facade Method: FirmwareVersionsFacade.findAllByProduct");
	    EntityManager em = null;
	    List<FirmwareVersions> list = null;
	    Query q = null;

	    try {
	    	Calendar startCal = Calendar.getInstance();
	    	em = EntityManagerHelper.createEntityManager();

	    	list = new ArrayList<FirmwareVersions>();
	    	// Same query as findAllByProductModule without the moduleId filter.
	    	String sql = "select f from FirmwareVersions f where f.productId = :productId";
	    	q = em.createQuery(sql);
	    	q.setParameter("productId", productId);
	    	List<FirmwareVersions> results = q.getResultList();
	    	Calendar endCal = Calendar.getInstance();
	    	log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
	    	if (results != null) {
	    		list.addAll(results);
	    	}	    	
	    } catch (Exception e) {
	    	handleRuntimeException(e.getMessage(), e);
	    	return null;
	    } finally {
	    	try {
				em.close();
			} catch (Exception e) {}
	    }

	    return list;
	  }
	
	public FirmwareVersions getFirmwareConfiguation(OnsetEntityEnums.COMM_MODULE cm, String fwVersion) {
		// This runs before the try, so a null cm throws NullPointerException straight to the
		// caller instead of reaching handleRuntimeException.
		int moduleId = cm.getId();
		EntityManager em = null;
		FirmwareVersions firmwareVersion = null;
		Query q = null;

		try {
			em = EntityManagerHelper.createEntityManager();
			List<FirmwareVersions> list = new ArrayList<FirmwareVersions>();
			String sql = "SELECT f FROM FirmwareVersions f where f.moduleId = :moduleId and f.firmwareVersion = :firmwareVersion";
			q = em.createQuery(sql);
			q.setParameter("moduleId", moduleId);
			q.setParameter("firmwareVersion", fwVersion);
			
			List<FirmwareVersions> results = q.getResultList();
			if (results != null) {
				list.addAll(results);
			}
			
			// Takes the last row of an unordered result, so with several matches the database
			// decides which one is returned. With no rows, get(-1) throws
			// IndexOutOfBoundsException, which the generic catch turns into a null return.
			firmwareVersion = list.get(list.size() - 1);
		} catch (javax.persistence.NoResultException nre) {
			throw nre;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			return null;
		} finally {
			try {
				em.close();
			} catch (Exception e) {
			}
		}

		return firmwareVersion;
	}
	
	public FirmwareVersions getFirmwareConfiguation(OnsetEntityEnums.COMM_MODULE cm, String fwVersion, String hwVersion) {
		int moduleId = cm.getId();
		EntityManager em = null;
		FirmwareVersions firmwareVersion = null;
		Query q = null;

		try {
			em = EntityManagerHelper.createEntityManager();
			List<FirmwareVersions> list = new ArrayList<FirmwareVersions>();
			// Adds hardwareVersion to the match, narrowing the lookup that the two-argument
			// overload does.
			String sql = "SELECT f FROM FirmwareVersions f where f.moduleId = :moduleId and f.firmwareVersion = :firmwareVersion and f.hardwareVersion = :hardwareVersion";
			q = em.createQuery(sql);
			q.setParameter("moduleId", moduleId);
			q.setParameter("firmwareVersion", fwVersion);
			q.setParameter("hardwareVersion", hwVersion);
			
			List<FirmwareVersions> results = q.getResultList();
			if (results != null) {
				list.addAll(results);
			}
			
			// Same selection as the two-argument overload: the last row returned, or null through
			// the generic catch when nothing matches.
			firmwareVersion = list.get(list.size() - 1);
		} catch (javax.persistence.NoResultException nre) {
			throw nre;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			return null;
		} finally {
			try {
				em.close();
			} catch (Exception e) {
			}
		}

		return firmwareVersion;
	}	
	
	/**
	 * Takes the module id directly rather than a COMM_MODULE, so unlike the other overloads
	 * nothing runs before the try that can throw.
	 */
	public FirmwareVersions getFirmwareConfiguation(Integer moduleId, String fwVersion, String hwVersion) {
		EntityManager em = null;
		FirmwareVersions firmwareVersion = null;
		Query q = null;

		try {
			em = EntityManagerHelper.createEntityManager();
			List<FirmwareVersions> list = new ArrayList<FirmwareVersions>();
			String sql = "SELECT f FROM FirmwareVersions f where f.moduleId = :moduleId and f.firmwareVersion = :firmwareVersion and f.hardwareVersion = :hardwareVersion";
			q = em.createQuery(sql);
			q.setParameter("moduleId", moduleId);
			q.setParameter("firmwareVersion", fwVersion);
			q.setParameter("hardwareVersion", hwVersion);
			
			List<FirmwareVersions> results = q.getResultList();
			if (results != null) {
				list.addAll(results);
			}
			
			// An empty result here also ends in IndexOutOfBoundsException and a null return.
			firmwareVersion = list.get(list.size() - 1);
		} catch (javax.persistence.NoResultException nre) {
			throw nre;
		} catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			return null;
		} finally {
			try {
				em.close();
			} catch (Exception e) {
			}
		}

		return firmwareVersion;
	}
	
	public FirmwareVersions save(FirmwareVersions firmwareVersion) {
	    EntityManager em = EntityManagerHelper.createEntityManager();
	    try {
	      if (firmwareVersion.getId() != null) {
	        em.getTransaction().begin();
	        // A non-null id merges and returns the managed copy; a null id persists the passed
	        // object, which is then returned.
	        firmwareVersion = em.merge(firmwareVersion);
	        em.getTransaction().commit();
	      } else {
	        em.getTransaction().begin();
	        em.persist(firmwareVersion);
	        em.getTransaction().commit();
	      }
	    } catch (Exception e) {
	      try {
	        em.getTransaction().rollback();
	      } catch (Exception ee) {}
	      handleRuntimeException(e.getMessage(), e);
	      return null;
	    } finally {
	      try {
	        em.close();
	      } catch (Exception e) {}
	    }
	    
	    return firmwareVersion;
	  }	
}
