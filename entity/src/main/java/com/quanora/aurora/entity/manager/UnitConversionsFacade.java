package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.UnitOfMeasures;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

/**
 * Data access object (DAO) for domain model class UnitConversions.
 * @see com.quanora.aurora.entity.UnitConversions
 */
public class UnitConversionsFacade extends FacadeBase {
	
   /**
    * Find unit conversion by id
    */
   public com.quanora.aurora.entity.UnitConversions findById(Integer id) {
      // Looks up a unit conversion by id. A missing row throws NoResultException to the caller;
      // other errors give null.
      EntityManager em = null;
      
      try {
      
          em = EntityManagerHelper.createEntityManager();
          
	      // Get the named query from the entity
	      Query q = em.createNamedQuery("UnitConversions.findById");
	      q.setParameter("id", id);
	      
	      // Return the query result
	      return (com.quanora.aurora.entity.UnitConversions)q.getSingleResult();
      
      } 
      catch (NoResultException nre) {
    	  throw nre;
      }
	  catch (Exception e) {
	      handleRuntimeException(e.getMessage(), e);
		  return null;
      }
	  finally {
	      try { em.close(); } catch (Exception closeEx) { }
      }		

   }
   
   /**
    * Finds the conversion from the given unit entity to the unit whose id is uomIdTo.
    * NoResultException reaches the caller; other errors give null.
    */
   public com.quanora.aurora.entity.UnitConversions find(UnitOfMeasures uomFrom, Integer uomIdTo) {
      EntityManager em = null;
      
      try {
      
          em = EntityManagerHelper.createEntityManager();
          
	      // Get the named query from the entity
	      Query q = em.createNamedQuery("UnitConversions.find");
	      // The source unit is bound as an entity and the target as a plain id, matching the named
	      // query's parameters.
	      q.setParameter("unitOfMeasureId", uomFrom);
	      q.setParameter("intoId", uomIdTo);
	      
	      // Return the query result
	      return (com.quanora.aurora.entity.UnitConversions) q.getSingleResult();
      
      } 
      catch (NoResultException nre) {
    	  throw nre;
      }
	  catch (Exception e) {
	      handleRuntimeException(e.getMessage(), e);
		  return null;
      }
	  finally {
	      try { em.close(); } catch (Exception closeEx) { }
      }		

   }
   
   
   /**
    * Save
    */
   public com.quanora.aurora.entity.UnitConversions save(com.quanora.aurora.entity.UnitConversions unitConversion) {
      EntityManager em = EntityManagerHelper.createEntityManager();
      
      try {
    	  
    	  // A null id persists the argument. Otherwise merge returns a separate managed copy that
    	  // the caller must use.
    	  if (unitConversion.getId() != null)
    	  {
    	     
    	     em.getTransaction().begin();
    	     com.quanora.aurora.entity.UnitConversions mergedUnitConversions = em.merge(unitConversion);
    	     em.getTransaction().commit();
    	     
    	     return mergedUnitConversions;

    	  }
    	  else
    	  {
    	
    		 em.getTransaction().begin();
   	         em.persist(unitConversion);
   	         em.getTransaction().commit();
   	         
   	         return unitConversion;
   	       
    	  }
      }
      catch (Exception e) {
    	 // A failed rollback is ignored so the original exception is what gets handled.
    	 try { em.getTransaction().rollback(); } catch (Exception rollbackEx) { }
    	 handleRuntimeException(e.getMessage(), e);
    	 return null;
      }
      finally {
    	 try { em.close(); } catch (Exception closeEx) { }
      }
   }
   
   /** 
    * Get precision_multipliers from the active unit conversions where
    * the unit_of_measure_id equals the uomId
    */
   public int[] getPrecisionMultipliers(int uomId){
	   
	   EntityManager em = null;
	   int[] result;
       
       try {  
    	     // At most two slots, one for each active row.
    	     result = new int[2];

    	     em = EntityManagerHelper.createEntityManager();
   	         
	         // This is a native query, so the table and column names are database names, and only
	         // active conversions for the unit are read.
	         String sql =  "Select precision_multiplier " +
			               "from unit_conversions " +
			               "where  unit_conversions.unit_of_measure_id=?  " +
			               "and unit_conversions.is_active=1";
	         
   	         Query q = em.createNativeQuery(sql);  
   	         q.setParameter(1, uomId);
            
             // Run the query
             List<Integer> qResults = q.getResultList();
             
             // Store the results in an array of up to two elements
             if (qResults != null){
                result = new int[Math.min(qResults.size(), result.length)];
                // Rows fill the slots in the order the database returns them; the query sets no
                // order.
                int i = 0;
                for (Integer precisionMultiplier : qResults) {
                   if (i >= result.length) {
                      break;
                   }
                   result[i] = precisionMultiplier;
                   i++;
                }
             }
      	     
             // Check for results
             if (result.length == 0){
                throw new NoResultException();
             }else if (result.length == 2){
            	// Swap the two values
            	int temp0 = result[0];
            	// The second row's value ends up first. Example: rows 10 then 100 give [100, 10].
            	result[0] = result[1];
            	result[1] = temp0;
             }                  
       }
	   catch (NoResultException nre) {
         throw nre;
       }
	   catch (Exception e) {
	       handleRuntimeException(e.getMessage(), e);
		   return null;
       }
	   finally {
	       // em is null if creating it failed. The resulting close error is swallowed so it cannot
	       // replace the original exception.
	       try { em.close(); } catch (Exception closeEx) { }
       }	
	   
	   return result;
   }
}
