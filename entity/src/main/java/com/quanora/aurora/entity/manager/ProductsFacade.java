/*
 * Reads and writes Products rows through JPA, with each method opening its own EntityManager from
 * EntityManagerHelper and closing it in finally, so no persistence context outlives a call.
 * Lookups run named queries by id, hex type or product code, or inline JPQL for active products.
 * NoResultException goes straight to the caller, and other failures go to the inherited
 * handleRuntimeException. addNewGenericSensorType builds a product from fixed defaults and hands
 * it to save. save chooses merge or persist by whether the id is set, inside a transaction of its
 * own.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.DeviceFamilies;
import com.quanora.aurora.entity.Products;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class ProductsFacade extends FacadeBase {
	
	/**
	 * Used only by findById for its entry and elapsed-time messages.
	 */
	private Logger log = Logger.getLogger(ProductsFacade.class);
	
	public Products findById(Integer id) {
	
		log.info("Facade Method: ProductsFacade.findById");

		EntityManager em = null;
		
		try {
			// Start and end times bracket both creating the manager and running the query, so the
			// logged milliseconds include both.
			Calendar startCal = Calendar.getInstance();

			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("Products.findById");
			q.setParameter("id", id);
			Products product = (Products) q.getSingleResult();
			
			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
			return product;
		}
		catch(NoResultException nre) {
			// Caught ahead of the generic catch so a missing id reaches the caller as
			// NoResultException instead of going to handleRuntimeException.
			throw nre;
		}
		catch(Exception e) {
			handleRuntimeException(e.getMessage(), e);
		}
		finally {
		    try {
		    	// If createEntityManager threw, em is still null here and this call throws, which
		    	// the empty catch absorbs so the earlier exception is what propagates.
		    	em.close();
		    }
		    catch(Exception e) {}
		}
		
		// Reached only when handleRuntimeException returns without throwing.
		return null;

	}
	
	
	@SuppressWarnings("unchecked")
	public Products findByHex(String hex) {

		EntityManager em = null;
		
		try {

			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("Products.findBySensorHexType");
			q.setParameter("sensorHexType", hex);
			List<Products> results = q.getResultList();
			
			// Several rows may match, and only the first in query order is used; an empty list
			// becomes NoResultException so callers see the same outcome as findById.
			if (results != null && results.size() > 0) {
				return results.get(0);
			}
			else {
				throw new NoResultException("No product found for hex: " + hex);
			}
			
		}
		catch(NoResultException nre) {
			throw nre;
		}
		catch(Exception e) {
			handleRuntimeException(e.getMessage(), e);
		}
		finally {
		    try {
		    	em.close();
		    }
		    catch(Exception e) {}
		}
		
		return null;
		
	}
	
	@SuppressWarnings("unchecked")
	public Products findByProductCode(String productCode) {

		EntityManager em = null;
		
		try {

			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("Products.findByProductCode");
			q.setParameter("productCode", productCode);
			List<Products> results = q.getResultList();
			
			// As in findByHex, the first of several matches wins and no match raises
			// NoResultException.
			if (results != null && results.size() > 0) {
				return results.get(0);
			}
			else {
				throw new NoResultException("No product found for productCode: " + productCode);
			}
			
		}
		catch(NoResultException nre) {
			throw nre;
		}
		catch(Exception e) {
			handleRuntimeException(e.getMessage(), e);
		}
		finally {
		    try {
		    	em.close();
		    }
		    catch(Exception e) {}
		}
		
		return null;
		
	}
	
	public Products findByActiveProductCode(String productCode) {

		EntityManager em = null;
		
		try {

			em = EntityManagerHelper.createEntityManager();
			String sql = "SELECT p FROM Products p WHERE p.isActive = 1 AND p.productCode = :productCode";
			Query q = em.createQuery(sql);
			q.setParameter("productCode", productCode);
			// Unlike findByProductCode, more than one active row with this code makes
			// getSingleResult throw NonUniqueResultException, which goes to the generic handler.
			Products result = (Products) q.getSingleResult();
			return result;
			
		}
		catch(NoResultException nre) {
			throw nre;
		}
		catch(Exception e) {
			handleRuntimeException(e.getMessage(), e);
		}
		finally {
		    try {
		    	em.close();
		    }
		    catch(Exception e) {}
		}
		
		return null;
		
	}
	
	@SuppressWarnings("unchecked")
	public List<Products> findAnalogSensorProducts() {
		EntityManager em = null;

		try {

			em = EntityManagerHelper.createEntityManager();
			// Results are copied into a new ArrayList, so the caller gets its own list and no
			// match gives an empty list, not null.
			List<Products> list = new ArrayList<Products>();
			// Filters on family and category names given as literals and orders by id.
			String sql = "SELECT p FROM Products p WHERE p.isActive = 1 AND p.deviceFamilyId.deviceFamily = 'Analog Input Sensors' AND p.deviceFamilyId.deviceCategoryId.deviceCategory = 'Sensor' ORDER BY p.id";
			Query q = em.createQuery(sql);
			List<Products> results = q.getResultList();

			if (results != null) {
				list.addAll(results);
			}

			return list;
		}
		catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
		}
		finally {
			try {
				em.close();
			}
			catch (Exception e) {
			}
		}

		return null;
	}
	
	@SuppressWarnings("unchecked")
	public List<Products> findOBUSSensorProducts() {
		EntityManager em = null;

		try {

			em = EntityManagerHelper.createEntityManager();
			List<Products> list = new ArrayList<Products>();
			// Same filter shape as the analog query but ordered by sortOrder instead of id.
			String sql = "SELECT p FROM Products p WHERE p.isActive = 1 AND p.deviceFamilyId.deviceFamily = 'Smart Sensors' AND p.deviceFamilyId.deviceCategoryId.deviceCategory = 'Sensor' ORDER BY p.sortOrder";
			Query q = em.createQuery(sql);
			List<Products> results = q.getResultList();

			if (results != null) {
				list.addAll(results);
			}

			return list;
		}
		catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
		}
		finally {
			try {
				em.close();
			}
			catch (Exception e) {
			}
		}

		return null;
	}
	
	/**
	 * Creates and saves an active product whose code is partNumber without its last hyphen suffix,
	 * with lowLimit and highLimit as the real min and max and the device family with id 8;
	 * partNumber must not be null.
	 */
	public Products addNewGenericSensorType(String partNumber, String productName, Float lowLimit, Float highLimit){
		
		DeviceFamiliesFacade dff = new DeviceFamiliesFacade();
		DeviceFamilies deviceFamily = null;
		
		//Remove the suffix after the last "-" from the part number
		if(partNumber.indexOf("-") != -1){
			// Cuts at the last hyphen only, so "AB-12-X" becomes "AB-12" while "AB12" is left
			// unchanged.
			partNumber = partNumber.substring(0,partNumber.lastIndexOf("-"));
		}
		
		try {
		   // Any exception from the family lookup is wrapped in RuntimeException before a product
		   // is built.
		   deviceFamily =  dff.findById(8);
		}
		catch (Exception e){ throw new RuntimeException(e); }
		
		Products product = new Products();
		product.setDeviceFamilyId(deviceFamily);
		product.setProduct(productName);
		product.setProductCode(partNumber);
		product.setIntervalValue(0);
		product.setVersionNumber("");
		product.setMemory(0);
		product.setManufacturer("Onset");
		product.setHasSerial(new Short("0"));
		product.setHasUsb(new Short("0"));
		product.setMinValueReal(lowLimit);
		product.setMaxValueReal(highLimit);
        product.setSortOrder(0);
		product.setIsRemoveable(new Short("1"));
		product.setIsActive(new Short("1"));
		product.setCreatedBy(1);
		// Creation time is the current system time.
		product.setCreatedAt(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		
		try {
			// Has no id yet, so save persists it; if save fails and handleRuntimeException does
			// not throw, save gives null and that null is returned.
			product = save(product);
			
			return product;
		}
		catch(Exception e){ throw new RuntimeException(e); }

		
	}
	
	
	/**
	 * A non-null id marks an existing row: merge returns a managed copy that replaces the
	 * argument, while persist works on the passed object itself, so callers should use the
	 * returned reference.
	 */
	public Products save(Products product) {

		EntityManager em = EntityManagerHelper.createEntityManager();

		try {
			if(product.getId() != null) {
				em.getTransaction().begin();
				product = em.merge(product);
				em.getTransaction().commit();
			}
			else {
				em.getTransaction().begin();
				em.persist(product);
				em.getTransaction().commit();					
			}
		}
		catch (Exception e) {
			try {
				// The rollback's own failure is ignored so that the original exception is what
				// gets reported.
				em.getTransaction().rollback();
			}
			catch (Exception rollback) {
			}

			handleRuntimeException(e.getMessage(), e);
			return null;
		}
		finally {
			try {
				em.close();
			}
			catch (Exception e) {
			}
		}

		return product;
	}
	
	
	public void delete(Products product) {
		EntityManager em = EntityManagerHelper.createEntityManager();

		try {
			em.getTransaction().begin();
			// remove needs a managed instance, so a detached product is first merged into this
			// context within the same transaction.
			product = em.merge(product);
			em.remove(product);
			em.getTransaction().commit();
		}
		catch (Exception e) {
			try {
				em.getTransaction().rollback();
			}
			catch (Exception rollback) {
			}

			handleRuntimeException(e.getMessage(), e);
		}
		finally {
			try {
				em.close();
			}
			catch (Exception e) {
			}
		}
	}

}
