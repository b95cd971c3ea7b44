/*
 * Finds UserIms rows by id through a named query and saves them with merge or persist, each call
 * on its own EntityManager that is closed in finally. A lookup with no match rethrows
 * NoResultException, and other errors go to handleRuntimeException and yield null.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.UserIms;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class UserImsFacade extends FacadeBase {
    public UserImsFacade() {
    }
    public UserIms findById(Integer id) {
        EntityManager em = null;
        try {
            em = EntityManagerHelper.createEntityManager();
            Query q = em.createNamedQuery("UserIms.findById");
            q.setParameter("id", id);
            return (UserIms) q.getSingleResult();
        } 
	catch (NoResultException nre) 
	{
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

    public UserIms save(UserIms userIm)
    {
	// Created outside the try, so a failure to create the manager propagates directly instead of
	// reaching the rollback and null-return path.
	EntityManager em = EntityManagerHelper.createEntityManager();
        try
        {
            if (userIm.getId() != null)
            {
                em.getTransaction().begin();
                userIm = em.merge(userIm);
                em.getTransaction().commit();
            }
            else
            {
                em.getTransaction().begin();
                em.persist(userIm);
                em.getTransaction().commit();
            }

            return userIm;
        }
        catch (Exception e)
        {
            try
            {
                // Guarded because the transaction may no longer be active, for instance after a
                // commit that failed and rolled back by itself; an error here must not replace the
                // original one.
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
