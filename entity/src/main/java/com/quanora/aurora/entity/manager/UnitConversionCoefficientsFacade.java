/*
 * Reads and saves UnitConversionCoefficients entities, and collects through a native SQL join the
 * four active polynomial coefficients that link a product code to a measurement type, as two
 * pairs. The coefficient lookup joins unit_conversion_coefficients to unit_conversions,
 * product_measures, products and measurement_types, requiring is_active = 1 on every table. It
 * orders rows by to_si then power_term, both descending, which fixes how they are grouped into
 * pairs. Like the other methods here, it opens and closes its own EntityManager per call.
 */
package com.quanora.aurora.entity.manager;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

/**
 * Data access object (DAO) for domain model class UnitConversionCoefficients.
 * @see com.quanora.aurora.entity.UnitConversionCoefficients
 */
public class UnitConversionCoefficientsFacade extends FacadeBase {
	
   /**
    * Find unit conversion coefficient by id
    */
   public com.quanora.aurora.entity.UnitConversionCoefficients findById(Integer id) {
      EntityManager em = null;
      
      try {
      
          em = EntityManagerHelper.createEntityManager();
          
	      // Get the named query from the entity
	      Query q = em.createNamedQuery("UnitConversionCoefficients.findById");
	      q.setParameter("id", id);
	      
	      // Return the query result
	      return (com.quanora.aurora.entity.UnitConversionCoefficients)q.getSingleResult();
      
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
    * Find unit conversion coefficients by product_code and measurement_type
    */
   public ArrayList getConversionCoefficients(String sensorProductCode, String measurementType) {
       
	   // Starts as an empty list, which is what gets returned if an exception is raised before the
	   // result check and handleRuntimeException returns.
	   ArrayList<double[]> conversionCoefficients = new ArrayList<double[]>();
      
       EntityManager em = null;
      
       try {
      
             em = EntityManagerHelper.createEntityManager();
       
             String query = "SELECT UCC.polynomial_coefficient "
                     + "FROM unit_conversion_coefficients UCC "
                     + "JOIN unit_conversions UCV ON  UCC.unit_conversion_id = UCV.id "
                     + "AND UCV.is_active=1 "
                     + "JOIN product_measures PM ON  UCV.unit_of_measure_id = PM.unit_of_measure_id "
                     + "AND PM.is_active = 1 "
                     + "JOIN products P ON  PM.product_ID = P.id "
                     + "AND P.is_active = 1 "
                     + "AND P.product_code = ? "
                     + "JOIN measurement_types M ON  PM.measurement_type_id = M.id "
                     + "AND M.measurement_type = ? "
                     + "AND M.is_active = 1 "  
                     + "WHERE UCC.is_active = 1 "
                     + "ORDER BY UCC.to_si DESC, power_term DESC";
                     
     	       Query q = em.createNativeQuery(query);
     	         
     	       // Positional parameters: 1 binds the product code and 2 the measurement type name,
     	       // in the order their ? markers appear in the SQL.
     	       q.setParameter(1, sensorProductCode);
             q.setParameter(2, measurementType);
     	      	      
             List<Double> results = q.getResultList();
                      
             // Exactly four rows are required; any other count, including zero, makes the method
             // return null. Example: rows a, b, c, d in query order become pairs [a, b] and [c,
             // d], so the first pair holds the two rows ranked highest by to_si then power_term.
             if ((results != null) && (results.size() == 4)){
                 double[][] lines= new double[2][2];
                 lines[0][0] = results.get(0);
                 lines[0][1] = results.get(1);
                 lines[1][0] = results.get(2);
                 lines[1][1] = results.get(3);
                 // Each inner array is added as its own element, giving a list of two double[2]
                 // entries.
                 conversionCoefficients.add(lines[0]);
                 conversionCoefficients.add(lines[1]);
              }else{
                 // Return null when the expected four coefficients are not found
                 conversionCoefficients = null;
              }                      
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
        } finally {
    	    try { em.close(); } catch (Exception closeEx) { }
        }
        // Single exit point; this method has no NoResultException branch, so a missing match is
        // signalled by null rather than by an exception.
        return conversionCoefficients;
   }

   /**
    * Save
    */
   public com.quanora.aurora.entity.UnitConversionCoefficients save(com.quanora.aurora.entity.UnitConversionCoefficients unitConversionCoefficient) {
      EntityManager em = EntityManagerHelper.createEntityManager();
      
      try {
    	  
    	  // A set id merges and returns the managed copy; a null id persists and returns the same
    	  // instance.
    	  if (unitConversionCoefficient.getId() != null)
    	  {
    	     
    	     em.getTransaction().begin();
    	     com.quanora.aurora.entity.UnitConversionCoefficients mergedUnitConversionCoefficients = em.merge(unitConversionCoefficient);
    	     em.getTransaction().commit();
    	     
    	     return mergedUnitConversionCoefficients;

    	  }
    	  else
    	  {
    	
    		 em.getTransaction().begin();
   	         em.persist(unitConversionCoefficient);
   	         em.getTransaction().commit();
   	         
   	         return unitConversionCoefficient;
   	       
    	  }
      }
      catch (Exception e) {
    	 // Rollback failures are ignored so the original exception reaches handleRuntimeException.
    	 try { em.getTransaction().rollback(); } catch (Exception rollbackEx) { }
    	 handleRuntimeException(e.getMessage(), e);
    	 return null;
      }
      finally {
    	 try { em.close(); } catch (Exception closeEx) { }
      }
   }
}
