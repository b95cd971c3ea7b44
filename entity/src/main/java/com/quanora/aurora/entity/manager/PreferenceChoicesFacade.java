/*
 * Looks up and saves PreferenceChoices entities through JPA, each call opening an EntityManager
 * from EntityManagerHelper and closing it in finally. The single-row lookup writes its call and
 * elapsed time to log4j, and the list lookup filters by a parent Preferences entity. Saving
 * chooses between merge and persist by whether the id is set. Unexpected exceptions go to
 * handleRuntimeException from FacadeBase, and the method then returns null.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.PreferenceChoices;
import com.quanora.aurora.entity.Preferences;

import java.util.Calendar;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class PreferenceChoicesFacade extends FacadeBase 
{

	/**
	 * One logger per facade instance, used only by findById.
	 */
	private Logger log = Logger.getLogger(PreferenceChoicesFacade.class);
	
	/**
	 * Returns a PreferenceChoices object by its id
	 * 
	 * @param id - id of the PreferenceChoice row to lookup
	 * @return PreferenceChoices object with the id parameter
	 */
	public PreferenceChoices findById(Integer id) 
	{
		log.info("Facade Method: PreferenceChoicesFacade.findById");
		
        EntityManager em = null;
        try {
        	// The start time is taken before the EntityManager is created, so the logged duration
        	// covers opening it as well as running the query; nothing is logged when the lookup
        	// fails.
        	Calendar startCal = Calendar.getInstance();
        	em = EntityManagerHelper.createEntityManager();
        	Query q = em.createNamedQuery("PreferenceChoices.findById");
        	q.setParameter("id",id);
        	PreferenceChoices preferenceChoice = (PreferenceChoices) q.getSingleResult();
        	Calendar endCal = Calendar.getInstance();
        	log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
        	return preferenceChoice;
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
	 * Returns a collection of PreferenceChoices by a preference object
	 * @param pref
	 * @return
	 */
	public List<PreferenceChoices> findByPreferenceId (Preferences pref)
	{
        EntityManager em = null;
        try {
            
        	em = EntityManagerHelper.createEntityManager();
            
        	Query q = em.createNamedQuery("PreferenceChoices.findByPreferenceId");
        	// The Preferences entity itself, not its id, is bound to the preferenceId parameter; a
        	// preference with no choices yields an empty list.
        	q.setParameter("preferenceId",pref);
            
        	@SuppressWarnings("unchecked")
        	List<PreferenceChoices> preferenceChoices = q.getResultList();
        	return preferenceChoices;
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
	 * Saves or inserts a PreferenceChoices object
	 * @param preferenceChoice
	 * @return
	 */
    public PreferenceChoices save(PreferenceChoices preferenceChoice)
    {
        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
        	// A set id sends the object through merge, whose returned managed copy replaces the
        	// argument; otherwise persist attaches the passed instance, and that same instance is
        	// returned.
        	if (preferenceChoice.getId() != null)
        	{
		    	em.getTransaction().begin();
		    	preferenceChoice = em.merge(preferenceChoice);
		    	em.getTransaction().commit();
        	}
        	else
        	{
        	    em.getTransaction().begin();
        	    em.persist(preferenceChoice);
        	    em.getTransaction().commit();
        	}
			return preferenceChoice;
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
