package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.DeploymentIntervals;
import com.quanora.aurora.entity.ProductIntervals;
import com.quanora.aurora.entity.Products;
import com.quanora.aurora.entity.exceptions.OnsetOptimisticLockException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.OptimisticLockException;
import javax.persistence.Query;
import javax.persistence.RollbackException;

import org.apache.log4j.Logger;

/**
 * Besides load and save, this facade turns optimistic lock conflicts into
 * OnsetOptimisticLockException and copies a product's interval defaults onto a new deployment.
 */
public class DeploymentIntervalsFacade extends FacadeBase {
	private Logger log = Logger.getLogger(DeploymentIntervalsFacade.class);   

   /**
    * Given an ID value, returns the DeploymentIntervals instance associated with
    * the value if it exists, null on other errors.
    * @param id the ID value to search by
    * @return persistent instance
    *
    * * @throws NoResultException if no result found for the ID
    */

	public DeploymentIntervals findById(Integer id) {
		EntityManager em = null;

		try {
	            em = EntityManagerHelper.createEntityManager();
	           
            	Query q = em.createNamedQuery("DeploymentIntervals.findById");
            	q.setParameter("id", id);
	            
        	    	return (DeploymentIntervals) q.getSingleResult();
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
 
	
	private DeploymentIntervals findRefreshed(Integer id) {
		try {
			return findById(id);
		} catch(NoResultException nre) {
			return null;
		}
	}

    /***
     * Save the deployment_intervals instance
     * @param deploymentInterval Deployment interval instance to be persisted
     * @return Saved DeploymentIntervals if successful, null otherwise
     * @throws OnsetOptimisticLockException on an optimistic lock conflict
     */
	
	public DeploymentIntervals save(DeploymentIntervals deploymentInterval) {
		log.info("Facade Method: DeploymentIntervalsFacade.save");
		Calendar startCal = Calendar.getInstance();

		EntityManager em = EntityManagerHelper.createEntityManager();
	        
        	try  {
            		if ((deploymentInterval.getId() != null)) {
                			em.getTransaction().begin();
                			deploymentInterval = em.merge(deploymentInterval);
	            			em.getTransaction().commit();
            		} else {
                			em.getTransaction().begin();
                			em.persist(deploymentInterval);
	            			em.getTransaction().commit();
		    		}

    				Calendar endCal = Calendar.getInstance();
    				log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");

	        			return deploymentInterval;
			} catch(OptimisticLockException ole)  {
				try {
        				em.getTransaction().rollback();
        			} catch(Exception ex)  {}
				// If the row has since been deleted, the lock exception carries a null
				// refreshed instance.
				DeploymentIntervals refreshedDeploymentInterval = findRefreshed(deploymentInterval.getId().intValue());
				throw new OnsetOptimisticLockException(ole.getMessage(), "DeploymentIntervals", refreshedDeploymentInterval);
			} catch(RollbackException e) {
        			try {
        				em.getTransaction().rollback();
        			} catch(Exception ex)  {}
				// A conflict detected at commit arrives wrapped in RollbackException, so its
				// message is searched for the lock exception's name.
				if(e.getMessage().indexOf("OptimisticLockException") >= 0) {
					// throw an OnsetOptimisticLockException carrying the refreshed DeploymentInterval
					DeploymentIntervals refreshedDeploymentInterval = findRefreshed(deploymentInterval.getId().intValue());
					throw new OnsetOptimisticLockException(e.getMessage(), "DeploymentIntervals", refreshedDeploymentInterval);
				} else
            				handleRuntimeException(e.getMessage(), e);
        		} catch(Exception e) {
            			//handle error
            			try {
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




	/**
	 * Inserts one deployment_intervals row per active product interval; inactive ones match
	 * nothing in the SELECT and insert nothing.
	 */
	public void setDefaultsForNewDevice(int deploymentId, Products product) {
	    ProductIntervalsFacade productIntervalsFacade = new ProductIntervalsFacade();
	    List<ProductIntervals> productIntervalsList = new ArrayList<ProductIntervals>();
	    // The product intervals are read before the transaction starts, through a separate facade
	    // and entity manager.
	    productIntervalsList = productIntervalsFacade.findByProductId(product);
	    EntityManager em = EntityManagerHelper.createEntityManager();
	    
	    try {
	        em.getTransaction().begin(); //wrapping everything in transaction so rare failures in the loop get rolled back
	        for(ProductIntervals productIntervals : productIntervalsList ){
	            // INSERT ... SELECT copies interval_length into amount inside the database without
	            // loading the product interval row.
	            String sql = "INSERT into deployment_intervals (deployment_id, interval_type_id, amount) " +
	                        "(SELECT ?, interval_type_id, interval_length from product_intervals " +
	                        "where interval_type_id= ? and is_active=1 and product_id= ?)";
	            Query q = em.createNativeQuery(sql);
	            //positional parameters are one based
	            q.setParameter(1, deploymentId);
	            q.setParameter(2, productIntervals.getIntervalTypeId().getId());
	            q.setParameter(3, product.getId());
	            q.executeUpdate();
	        }
	        // An empty list still commits an empty transaction and inserts nothing.
	        em.getTransaction().commit();
	    } catch (Exception e) {
            //handle error
            try {
        		em.getTransaction().rollback();
        	} catch(Exception ex)  {}
          	
      		handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
            		em.close();
            }  catch(Exception e) {}
        }
	}

}
