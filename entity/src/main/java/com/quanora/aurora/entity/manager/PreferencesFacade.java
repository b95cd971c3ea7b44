/*
 * Reads and saves Preferences entities via JPA. Each method holds an EntityManager from
 * EntityManagerHelper only for the duration of the call and closes it in finally. Lookup by id and
 * lookup by name treat a missing row differently: the first rethrows NoResultException, and the
 * second returns null.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.Preferences;

import java.util.Calendar;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class PreferencesFacade extends FacadeBase 
{
	private Logger log = Logger.getLogger(PreferencesFacade.class);
	
	public Preferences findById(Integer id)
	{
        EntityManager em = null;
        try {
            
        	em = EntityManagerHelper.createEntityManager();
            
        	Query q = em.createNamedQuery("Preferences.findById");
        	q.setParameter("id",id);
            
        	Preferences preference = (Preferences) q.getSingleResult();
        	return preference;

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
	 * Saves a preference
	 * 
	 * @param preference
	 * @return
	 */
	public Preferences save(Preferences preference)
	{
        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
        	// Merge when an id is present, taking the managed copy it returns; persist a new
        	// instance otherwise. Either way the transaction is committed before the entity is
        	// returned.
        	if (preference.getId() != null)
        	{
		    	em.getTransaction().begin();
		    	preference = em.merge(preference);
		    	em.getTransaction().commit();
        	}
        	else
        	{
        	    em.getTransaction().begin();
        	    em.persist(preference);
        	    em.getTransaction().commit();
        	}
        	return preference;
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
	
	/**
	 * Returns a Preferences object by preferences.preference
	 * @param preferenceName
	 * @return
	 */
	public Preferences findByName(String preferenceName)
	{
		log.info("Facade Method: PreferencesFacade.findByName");
		Calendar startCal = Calendar.getInstance();
		EntityManager em = EntityManagerHelper.createEntityManager();
		try
		{
			Query q = em.createQuery ("select p from Preferences p where p.preference = :preferenceName and p.isActive=1");
			q.setParameter("preferenceName", preferenceName);
			Preferences result = (Preferences)q.getSingleResult();
			Calendar endCal = Calendar.getInstance();
			// The elapsed time includes creating the EntityManager, because startCal was taken
			// before it, and it is logged only when a single row is found.
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
			return result;
		} catch (NoResultException nre) {
			return null;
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
}
