/*
 * Lists the active webservices, sorted by name and then by method, and fetches one by id. Each
 * call runs on its own short-lived EntityManager that is closed in finally.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.Webservices;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class WebservicesFacade extends SOSFacadeBase {

    @SuppressWarnings("unchecked")
    public List<Webservices> findAll(){
        
        EntityManager em = null;
        
        try{
            em = SOSEntityManagerHelper.createEntityManager();
            em.getEntityManagerFactory().getCache().evictAll();
            
            List<Webservices> list = new ArrayList<>();
            // Only rows with isActive = 1 are listed. Webservices that share a name are ordered by
            // method within that name.
            String sql = "SELECT w FROM Webservices w WHERE w.isActive = 1 ORDER BY w.name, w.method";
            Query q = em.createQuery(sql);
            List<Webservices> results = q.getResultList();
            if (results != null) {
                list.addAll(results);
            }
            return list;
        }
        catch(Exception e){
            handleRuntimeException(e.getMessage(), e);
            return null;
        }
        finally{
            try { em.close(); } catch(Exception ig) { }
        }
    }

    /**
     * No matching id throws NoResultException to the caller. Any other failure goes to
     * handleRuntimeException and then null is returned, so callers must handle both outcomes.
     */
    public Webservices findById(Integer webserviceId){
        
        EntityManager em = null;
        
        try{
            em = SOSEntityManagerHelper.createEntityManager();
            em.getEntityManagerFactory().getCache().evictAll();
            
            Query q = em.createNamedQuery("Webservices.findById");
            q.setParameter("id", webserviceId);

            return (Webservices) q.getSingleResult();
        }
        catch(NoResultException nre){
            throw nre;
        }
        catch(Exception e){
            handleRuntimeException(e.getMessage(), e);
            return null;
        }
        finally{
            try { em.close(); } catch(Exception ig) { }
        }
    }
}
