/*
 * Finds and saves ProductIntervals entities with JPA, each method using its own EntityManager from
 * EntityManagerHelper and closing it in finally. The lookup by id goes through a named query and
 * rethrows NoResultException. The lookup by product builds a JPQL query, and save picks merge or
 * persist from the id.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.ProductIntervals;
import com.quanora.aurora.entity.Products;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class ProductIntervalsFacade extends FacadeBase 
{
	public ProductIntervals findById(Integer id) 
	{
        EntityManager em = null;
        try {
        	em = EntityManagerHelper.createEntityManager();
        	Query q = em.createNamedQuery("ProductIntervals.findById");
        	q.setParameter("id",id);
			ProductIntervals productInterval = (ProductIntervals) q.getSingleResult();
        	return productInterval;
		} catch (NoResultException nre) {
            throw (nre);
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
	
	public List<ProductIntervals> findByProductId(Products product)
	{
    	EntityManager em = null;
    	try
    	{
    		em = EntityManagerHelper.createEntityManager();
    		// No active flag is checked here, so every interval whose productId association equals
    		// the given Products entity is returned; no match gives an empty list.
    		Query q = em.createQuery("SELECT p FROM ProductIntervals p WHERE p.productId = :product" );
    		q.setParameter("product", product);
    		
			@SuppressWarnings("unchecked")
			List<ProductIntervals> productIntervals = q.getResultList();
			return productIntervals;
    	}
    	catch (NoResultException nre)
    	{
    		throw (nre);
    	} 
    	catch (Exception e) 
    	{
    		handleRuntimeException(e.getMessage(), e);
    	} 
    	finally
    	{
    		try {
    			em.close();
    		} catch (Exception e) {
    		}
    	}
    	return null;
	}
	
    public ProductIntervals save(ProductIntervals productInterval)
    {
        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
        	// With a non-null id, merge runs and its managed copy is returned; with a null id, the
        	// given instance is persisted. Both paths commit before returning, and after close the
        	// returned entity is detached.
        	if (productInterval.getId() != null)
        	{
		    	em.getTransaction().begin();
		    	productInterval = em.merge(productInterval);
		    	em.getTransaction().commit();
        	}
        	else
        	{
        	    em.getTransaction().begin();
        	    em.persist(productInterval);
        	    em.getTransaction().commit();
        	}
			return productInterval;
        } catch (Exception e) {
        	// Rollback failures, such as when the transaction never began, are swallowed so that
        	// handleRuntimeException receives the original exception.
        	try { em.getTransaction().rollback(); } catch (Exception rbe) { } 
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e) {
            }
        }
        return null;
    }
}
