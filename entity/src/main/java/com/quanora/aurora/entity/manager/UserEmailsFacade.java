/*
 * Looks up and stores UserEmails rows through JPA. Every call opens its own EntityManager and
 * closes it in finally, so no entity state is kept between calls. Lookups by id or by address use
 * named queries and rethrow NoResultException when nothing matches. Other failures go to
 * handleRuntimeException, and the method then returns null. save picks merge or persist by whether
 * the entity already has an id, and both findByEmail and save log how long their work took.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.UserEmails;

import java.util.Calendar;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class UserEmailsFacade extends FacadeBase {

    private Logger log = Logger.getLogger(UserEmailsFacade.class);

    public UserEmailsFacade() {
    }

    public UserEmails findById(Integer id) {
        EntityManager em = null;
        try {
            em = EntityManagerHelper.createEntityManager();
            Query q = em.createNamedQuery("UserEmails.findById");
            q.setParameter("id", id);
            return (UserEmails) q.getSingleResult();
        } catch (NoResultException nre) {
            // Rethrown on its own so a caller can tell "no row" apart from other failures, which
            // the next catch turns into a null result.
            throw (nre);
        } catch (Exception e) {
            this.handleRuntimeException(e.getMessage(), e);
            return null;
        } finally {
            try {
                // If createEntityManager threw, em is still null here, and the exception from
                // calling close on it is swallowed like any other close failure.
                em.close();
            } catch (Exception ignore) {
            }
        }
    }

    public UserEmails findByEmail(String emailAddress) {
 		 log.info("Facade Method: UserEmailsFacade.findByEmail");
		 EntityManager em = null;
        try {
			// The start time is taken before the manager is created, so the logged time covers
			// setup as well as the query.
			Calendar startCal = Calendar.getInstance();
            em = EntityManagerHelper.createEntityManager();
            Query q = em.createNamedQuery("UserEmails.findByEmailAddress");
            q.setParameter("emailAddress", emailAddress);
			 UserEmails userEmail = (UserEmails) q.getSingleResult();
			 Calendar endCal = Calendar.getInstance();
			 // The elapsed time is end minus start in milliseconds; for example, 1500 and 1542 are
			 // logged as "42 ms".
			 log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
			 return userEmail;
        } catch (NoResultException nre) {
            throw (nre);
        } catch (Exception e) {
            this.handleRuntimeException(e.getMessage(), e);
            return null;
        } finally {
            try {
                em.close();
            } catch (Exception ignore) {
            }
        }
    }


    public UserEmails save(UserEmails userEmail) {
 		 log.info("Facade Method: UserEmailsFacade.save");
        Calendar startCal = Calendar.getInstance();
		EntityManager em = EntityManagerHelper.createEntityManager();
        try
        {
            // An id means the row already exists, so merge copies its state onto a managed
            // instance and that instance, not the argument, is returned. Without an id, persist
            // makes the argument itself managed.
            if (userEmail.getId() != null)
            {
                em.getTransaction().begin();
                userEmail = em.merge(userEmail);
                em.getTransaction().commit();
            }
            else {
                em.getTransaction().begin();
                em.persist(userEmail);
                em.getTransaction().commit();
            }
			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
			return userEmail;
        } 
        catch (Exception e)
        {
            try
            {
                em.getTransaction().rollback();
            } catch (Exception ex) {}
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


}
