/*
 * Loads and saves WidgetTypes rows through JPA. Each call opens its own EntityManager from
 * EntityManagerHelper and closes it in finally, so no persistence context is shared between calls.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.WidgetTypes;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class WidgetsTypesFacade extends FacadeBase {

    /**
     * Find by ID
     *************************************************************************************/
    public WidgetTypes findById(Integer id) {
        EntityManager em=null;
        try{
            em=EntityManagerHelper.createEntityManager();
            Query q = em.createNamedQuery("WidgetTypes.findById");
            q.setParameter("id", id);
            // getSingleResult throws NoResultException when no row matches, and the next catch
            // rethrows it so callers see the missing row instead of null.
            return (WidgetTypes) q.getSingleResult();
        } catch (NoResultException nre) {
            throw nre;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
            return null;
        } finally {
            try {
                em.close();
            } catch (Exception ex) {

            }
        }
    }

     /*
      * Save entity
      * @param widgetType
      **/
     public WidgetTypes save(WidgetTypes widgetType) {
         EntityManager em=null;
         try{
             em=EntityManagerHelper.createEntityManager();
             try {
                 if (widgetType.getId() != null) { // update rather than save
                     em.getTransaction().begin();
                     // merge returns a managed copy, so widgetType is reassigned to it; persist
                     // below makes the passed instance itself managed.
                     widgetType = em.merge(widgetType);
                     em.getTransaction().commit();
                 } else {
                     em.getTransaction().begin();
                     em.persist(widgetType);
                     em.getTransaction().commit();
                 }
             } catch (Exception e) {
                 // The open transaction is rolled back before handleRuntimeException, and a
                 // failing rollback is ignored.
                 try { em.getTransaction().rollback(); } catch (Exception ex){}
                 handleRuntimeException(e.getMessage(), e);
                 return null;
             } 
             return widgetType;
         }finally{
             try { em.close(); } catch (Exception ex){}
         }
     }
}
