/*
 * Loads ModuleTypes rows by id and saves them through JPA, each call on its own EntityManager from
 * EntityManagerHelper that is closed in finally. A missing id rethrows NoResultException. Other
 * failures go to the inherited handleRuntimeException and return null if that call returns.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.ModuleTypes;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class ModuleTypesFacade extends FacadeBase {

    public ModuleTypesFacade() {

    }


    public ModuleTypes findById(Integer id) {

        EntityManager em = null;

        try {

            em = EntityManagerHelper.createEntityManager();

            Query q = em.createNamedQuery("ModuleTypes.findById");
            q.setParameter("id", id);

            return (ModuleTypes) q.getSingleResult();

        } catch (NoResultException nre) {
            throw nre;

        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);

            return null;

        } finally {
            try {
                // Close errors are swallowed, as is the one from a null em left when
                // createEntityManager fails.
                em.close();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * A set id merges and returns the managed copy; a null id persists the passed object and
     * returns it. Each branch runs in its own transaction, which is rolled back on failure with
     * rollback errors ignored.
     */
    public ModuleTypes save(ModuleTypes moduleType) {

        EntityManager em = EntityManagerHelper.createEntityManager();

        try {

            if (moduleType.getId() != null) {

                em.getTransaction().begin();
                moduleType = em.merge(moduleType);
                em.getTransaction().commit();
            }

            else {
                em.getTransaction().begin();
                em.persist(moduleType);
                em.getTransaction().commit();
            }


        } catch (Exception e) {
            try {
                em.getTransaction().rollback();
            } catch (Exception ex) {
            }

            handleRuntimeException(e.getMessage(), e);

            return null;

        } finally {
            try {
                em.close();
            } catch (Exception ex) {
            }
        }

        return moduleType;
    }
}
