/*
 * Finds and saves ProductConfigurations entities through JPA, opening an EntityManager from
 * EntityManagerHelper per call and closing it in finally. Single-row lookups rethrow
 * NoResultException. Failures of other kinds are passed to handleRuntimeException from FacadeBase,
 * after which the method returns null.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.ProductConfigurations;
import com.quanora.aurora.entity.Products;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class ProductConfigurationsFacade extends FacadeBase 
{
	public ProductConfigurations findById(Integer id) 
	{
        EntityManager em = null;
        try {
        	em = EntityManagerHelper.createEntityManager();
        	Query q = em.createNamedQuery("ProductConfigurations.findById");
        	q.setParameter("id",id);
			ProductConfigurations productConfiguration = (ProductConfigurations) q.getSingleResult();
        	return productConfiguration;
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
	
    public ProductConfigurations save(ProductConfigurations productConfiguration)
    {
        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
        	// The id decides the path: merge returns a managed copy that replaces the argument,
        	// while persist makes the passed instance managed. The rollback in the catch covers
        	// either path.
        	if (productConfiguration.getId() != null)
        	{
		    	em.getTransaction().begin();
		    	productConfiguration = em.merge(productConfiguration);
		    	em.getTransaction().commit();
        	}
        	else
        	{
        	    em.getTransaction().begin();
        	    em.persist(productConfiguration);
        	    em.getTransaction().commit();
        	}
			return productConfiguration;
        } catch (Exception e) {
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

    public List<ProductConfigurations> findByProductId(Products product) 
    {
    	EntityManager em = null;
    	try
    	{
    		em = EntityManagerHelper.createEntityManager();
    		// The Products entity is bound directly, so JPA compares the association by entity
    		// identity. Only configurations flagged isActive = 1 are returned, and a product with
    		// none gives an empty list rather than NoResultException.
    		Query q = em.createQuery("Select pc from ProductConfigurations pc where pc.productId=:productId and pc.isActive=1" );
    		q.setParameter("productId", product);
    		
			@SuppressWarnings("unchecked")
			List<ProductConfigurations> productConfigurations = q.getResultList();
			return productConfigurations;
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
    			// The EntityManager is closed before the caller receives the list, so the returned
    			// entities are detached.
    			em.close();
    		} catch (Exception e) {
    		}
    	}
    	return null;
    }
}
