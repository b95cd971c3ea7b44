/*
 * Reads and writes Organizations rows through JPA. Each method opens its own EntityManager from
 * EntityManagerHelper and closes it in a finally block, so no persistence context is shared
 * between calls. Errors other than NoResultException are passed to handleRuntimeException from
 * FacadeBase, after which the method returns null.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.Organizations;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class OrganizationsFacade extends FacadeBase 
{
	/**
	 * Looks up by primary key through the named query Organizations.findById; a missing row
	 * surfaces as the rethrown NoResultException rather than as null.
	 */
	public Organizations findById(Integer id)
	{
        EntityManager em = null;
        try {
        	em = EntityManagerHelper.createEntityManager();
        	Query q = em.createNamedQuery("Organizations.findById");
        	q.setParameter("id",id);
        	Organizations organization = (Organizations) q.getSingleResult();
        	return organization;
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

	
	/**
	 * Saves an organization
	 * 
	 * @param organization
	 * @return
	 */
	public Organizations save(Organizations organization)
	{
        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
        	// A non-null id means the row is taken to exist, so merge is used and its managed copy
        	// replaces the argument; a null id means a new row, so persist attaches the passed
        	// instance itself.
        	if (organization.getId() != null)
        	{
		    	em.getTransaction().begin();
		    	organization = em.merge(organization);
		    	em.getTransaction().commit();
        	}
        	else
        	{
        	    em.getTransaction().begin();
        	    em.persist(organization);
        	    em.getTransaction().commit();
        	}
        	return organization;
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

}
