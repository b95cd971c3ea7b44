package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.DeploymentImagesNew;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

/**
 * Each method opens and closes its own entity manager; log lines record the facade method and the
 * query time.
 */
public class DeploymentImagesFacade extends FacadeBase {
	private Logger log = Logger.getLogger(DeploymentImagesFacade.class);  
    

   /**
    * Given an ID value, returns the DeploymentImagesNew instance associated with
    * the value if it exists, null on other errors.
    * @param id the ID value to search by
    * @return persistent instance
    *
    * * @throws NoResultException if no result found for the ID
    */

	public DeploymentImagesNew findById(Integer id) {
		// Left null so the finally block still runs if creation fails; the empty catch there
		// absorbs the resulting NullPointerException.
		EntityManager em = null;

		try {
	            em = EntityManagerHelper.createEntityManager();
	            
            	Query q = em.createNamedQuery("DeploymentImagesNew.findById");
	            q.setParameter("id", id);

        	    return (DeploymentImagesNew) q.getSingleResult();
		} catch(javax.persistence.NoResultException nre) {
			throw nre;
		} catch(Exception e) {
	            handleRuntimeException(e.getMessage(), e);		
		} finally {
        		try { em.close(); }
        		catch(Exception e) {}
		}
		
		return null;
	}
    
    

    /***
     * Find the deployment images belonging to a deployment
     * @param deploymentId the deployment ID to search by
     * @return list of DeploymentImagesNew instances, null if an exception occurred
     */
	
	public List<DeploymentImagesNew> findByDeployment(Integer deploymentId) {
		log.info("Facade Method: DeploymentImagesFacade.findByDeployment");
		EntityManager em = null;
		
		try {
			Calendar startCal = Calendar.getInstance();

            		em = EntityManagerHelper.createEntityManager();
	        	List<DeploymentImagesNew> list = new ArrayList<DeploymentImagesNew>();
	        	// deploymentId refers to a related entity, so the filter compares that entity's id
	        	// with the parameter.
	        	String sql = "SELECT d FROM DeploymentImagesNew d WHERE d.deploymentId.id = :deploymentId";
			Query  q = em.createQuery(sql);
			
			q.setParameter("deploymentId", deploymentId);

			List<DeploymentImagesNew> results = q.getResultList();
			Calendar endCal = Calendar.getInstance();
			// Elapsed time covers creating the entity manager and running the query, not copying
			// the results.
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");

            	if(results  != null) {
               		list.addAll(results);
            	}

        	    	return list;
		} catch(Exception e) {
      			handleRuntimeException(e.getMessage(), e);		
		} finally {
        		try { em.close(); }
        		catch(Exception e) {}
		}
		
		return null;
	}
 
	
    /***
     * Save the deployment_images instance
     * @param deploymentImage Deployment image instance to be persisted
     * @return Saved DeploymentImageNew if successful, null otherwise
     */
	
	public DeploymentImagesNew save(DeploymentImagesNew deploymentImage) {
		log.info("Facade Method: DeploymentImagesFacade.save");
		Calendar startCal = Calendar.getInstance();

		EntityManager em = EntityManagerHelper.createEntityManager();
	        
        try  {
            // A non-null id means merge of an existing row; a null id means persist of a new one.
            if ((deploymentImage.getId() != null)) {
                em.getTransaction().begin();
                deploymentImage = em.merge(deploymentImage);
	            em.getTransaction().commit();
            } else {
                em.getTransaction().begin();
                em.persist(deploymentImage);
	            em.getTransaction().commit();
		    }
    		Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");

		    return deploymentImage;
        } catch (Exception e) {
            //handle error
            try {
        		// Rollback is guarded because it throws when no transaction is active, and that
        		// must not replace the original error.
        		em.getTransaction().rollback();
        	} catch(Exception ex)  {}
          	
      		handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
            		em.close();
            }  catch(Exception e) {}
        }
        
        return null;
	}

}
