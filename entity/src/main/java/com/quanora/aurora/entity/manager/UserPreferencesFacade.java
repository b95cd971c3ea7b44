/*
 * Loads and saves UserPreferences rows, and builds a preference that ties a user to the default
 * choice of the preference named "PublicSummary". createDefaultPublicSummaryPreferenceForUser
 * looks that preference up through PreferencesFacade and picks its default choice. It then fills a
 * fresh, active UserPreferences and stores it through save, which persists it because it has no id
 * yet. Each data call uses its own EntityManager and closes it in finally.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.PreferenceChoices;
import com.quanora.aurora.entity.Preferences;
import com.quanora.aurora.entity.UserPreferences;
import com.quanora.aurora.entity.Users;

import java.util.Calendar;
import java.util.Date;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class UserPreferencesFacade extends FacadeBase {
    private Logger log = Logger.getLogger(UserPreferencesFacade.class);
    public UserPreferencesFacade()
    {}

    public UserPreferences findById(Integer id)
    {
        EntityManager em = null;
        try
        {
            em = EntityManagerHelper.createEntityManager();
            Query q = em.createNamedQuery("UserPreferences.findById");
            q.setParameter("id", id);
            return (UserPreferences) q.getSingleResult();
        }
        catch (NoResultException nre)
        {
            // Rethrown so an unknown id reaches the caller as NoResultException, not as the null
            // returned for other failures.
            throw (nre);
        }
        catch (Exception e)
        {
            this.handleRuntimeException(e.getMessage(),e);
            return null;
        }
        finally
        {
            try
            {
                em.close();
            } catch (Exception ignore) {}
        }
    }

    public UserPreferences save(UserPreferences userPreference)
    {
        log.info("Facade Method: UserPreferencesFacade.save");
        Calendar startCal = Calendar.getInstance();
        EntityManager em = EntityManagerHelper.createEntityManager();
        try
        {
            // An existing id means an update through merge, whose managed copy replaces the
            // argument. Otherwise persist inserts the argument itself.
            if (userPreference.getId() != null)
            {
                em.getTransaction().begin();
                userPreference = em.merge(userPreference);
                em.getTransaction().commit();
            }
            else {
                em.getTransaction().begin();
                em.persist(userPreference);
                em.getTransaction().commit();
            }
			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
			return userPreference;
        }
        catch (Exception e)
        {
            try
            {
                // Wrapped in its own try because rollback fails when the transaction is no longer
                // active, and that error must not hide the one being handled.
                em.getTransaction().rollback();
            } 
	    	catch (Exception ex) {}

            this.handleRuntimeException(e.getMessage(),e);
            return null;
        }
        finally
        {
            try
            {
                em.close();
            } catch (Exception e2) {}
        }
    }

    public UserPreferences createDefaultPublicSummaryPreferenceForUser(Users user) {
        PreferencesFacade f = new PreferencesFacade();
        Preferences pref = f.findByName("PublicSummary");
        // pick the choice flagged as default
        PreferenceChoices defaultPrefChoice = null;
        // The first choice whose isDefault equals 1 wins and the loop stops. If no choice is
        // flagged, defaultPrefChoice stays null and the row is saved without a choice.
        for (PreferenceChoices c : pref.getPreferenceChoicesCollection()) {
            if (c.getIsDefault() == 1) {
                defaultPrefChoice = c;
                break;
            }
        }

        UserPreferences up = new UserPreferences();
        // One Date is reused so that createdAt and updatedAt are equal when the row is created.
        Date now = new Date();
        up.setCreatedAt(now);
        up.setUpdatedAt(now);
        up.setIsActive(true);
        up.setUserId(user);
        up.setPreferenceChoiceId(defaultPrefChoice);

        // save sees a null id and takes the persist path, so the returned object is the one built
        // here, or null if saving failed and handleRuntimeException returned.
        return save(up);
    }
}
