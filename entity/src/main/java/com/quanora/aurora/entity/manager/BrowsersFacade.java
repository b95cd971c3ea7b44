package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.Browsers;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class BrowsersFacade extends FacadeBase
{

	public Browsers findById(Integer id)
	{

    	EntityManager em = null;

        try {

        	em = EntityManagerHelper.createEntityManager();

            Query q = em.createNamedQuery("Browsers.findById");
            q.setParameter("id", id);

            return (Browsers)q.getSingleResult();

        } catch (NoResultException nre) {

            // A missing browser is rethrown rather than returned as null.
            throw nre;

        } catch (Exception e) {

        	handleRuntimeException(e.getMessage(), e);

        } finally {
			try {
				em.close();
			} 
			catch (Exception e) { 
			}
		}

        return null;

    }


    /**
     * Saves Browser to the database, or updates existing one. If the Browser id is null, a new Browser will
     * be created, otherwise the existing Browser will be updated.
     *
     * @param x
     *            The Browser object to persist.
     * @return the saved Browser
     */
    public Browsers save(Browsers browser) {

        EntityManager em = EntityManagerHelper.createEntityManager();

        try {

        	// After an update, the managed copy returned by merge replaces the argument. Callers must use the
        	// returned object, not the one they passed in. Unlike the alarm save, the state is not
        	// refreshed after commit.
        	if (browser.getId() != null) {

                em.getTransaction().begin();
                browser = em.merge(browser);
                em.getTransaction().commit();

            } else {

                em.getTransaction().begin();
                em.persist(browser);
                em.getTransaction().commit();

            }

            return browser;

        } catch (Exception e) {

            try { em.getTransaction().rollback(); } catch (Exception ex) {}
            handleRuntimeException(e.getMessage(), e);

        } finally {
			try {
				em.close();
			} 
			catch (Exception e) { 
			}
		}

        return null;
    }
    
	
	public List<Browsers> findAllActiveSort()
	{
		
		EntityManager em = null;

		try
		{

			em = EntityManagerHelper.createEntityManager();

			List<Browsers> list = new ArrayList<Browsers>();

			// Only active browsers are returned, in ascending sortOrder. The results are copied
			// into a new list.
			String sql = "select b from Browsers b where b.isActive = 1 order by b.sortOrder asc";

			Query q = em.createQuery( sql );

			List<Browsers> results = q.getResultList();
			if ( results != null )
			{
				list.addAll( results );
			}

			return list;
		}
		catch ( Exception e )
		{
			handleRuntimeException( e.getMessage(), e );
		}
		finally
		{
			try
			{
				em.close();
			}
			catch ( Exception e )
			{
			}
		}

		// Reached only when handleRuntimeException returns instead of throwing.
		return null;

	}


}
