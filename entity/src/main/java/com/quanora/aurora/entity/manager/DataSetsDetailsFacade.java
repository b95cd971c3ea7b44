package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.AddressTypes;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

/**
Entity Facade Class: AddressTypes
This is the facade bean for entity AddressTypes.
*/

public class DataSetsDetailsFacade extends FacadeBase {
    
	/** FacadeBase method to find entity bean by Primary Key.
	* Finds AddressTypes by Id.
	* @param id (Primary Key)
	* @return bean with values
	*/
    public AddressTypes findById(Integer id) {
        EntityManager em = null;
        try {
            em = EntityManagerHelper.createEntityManager();
            Query q = em.createNamedQuery("AddressTypes.findById");
            q.setParameter("id", id);
            return (AddressTypes)q.getSingleResult();
        } catch (NoResultException nre) {
            // Rethrown separately so the generic handler below does not absorb "not found";
            // callers must catch it.
            throw nre;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
            return null;
        } finally {
            try {
            // em is null when creation failed. The resulting exception is swallowed with any close
            // failure.
            em.close();
            } catch (Exception e) {}
        }
    }
    
	/** FacadeBase method to save the entity bean.
	* Saves AddressTypes.
	* @param addressType Bean
	* @return Returns saved bean.
	*/
    public AddressTypes save(AddressTypes addressType) {
        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
            // A null id means a new row and goes to persist. Any other id is merged, which updates
            // the matching row.
            if (addressType.getId() != null) {
            // Update
                em.getTransaction().begin();
                // merge returns a managed copy, so the reassignment is needed for the caller to
                // receive it. persist below manages the argument itself.
                addressType = em.merge(addressType);
                em.getTransaction().commit();
            } else {
            // Insert
                em.getTransaction().begin();
                em.persist(addressType);
                em.getTransaction().commit();
            }
            return addressType;
        } catch (Exception e) {
            try {
                // Abort transaction if needed
                em.getTransaction().rollback();
            } catch (Exception ex) {
            }
            handleRuntimeException(e.getMessage(), e);
            return null;
        } finally {
            try {
            em.close();
            } catch (Exception e) {}
        }
    }
    
}
