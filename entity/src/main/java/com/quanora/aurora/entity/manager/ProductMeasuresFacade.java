package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.MeasurementTypes;
import com.quanora.aurora.entity.ProductMeasures;
import com.quanora.aurora.entity.Products;
import com.quanora.aurora.entity.UnitOfMeasures;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class ProductMeasuresFacade extends FacadeBase 
{

	/**
	 * Returns the first matching measure, or null when none match. With several matches, which one
	 * comes first is not fixed, since the query has no ORDER BY.
	 */
	public ProductMeasures findByProductMeasurementType(Integer productId, Integer measurementTypeId, Integer isSi, Integer isDefault, Integer isActive)
	{
		EntityManager em = null;
		try
		{
			em = EntityManagerHelper.createEntityManager();
			List<ProductMeasures> list = new ArrayList<ProductMeasures>();
			
			String sql = "SELECT p FROM ProductMeasures p WHERE p.productId.id = :productId AND p.measurementTypeId.id = :measurementTypeId AND p.isActive = :isActive AND p.si = :isSi AND p.isDefaultValue = :isDefault";
			Query q = em.createQuery(sql);

			q.setParameter("productId", productId);
			q.setParameter("measurementTypeId", measurementTypeId);
			// isActive and isSi are bound as short values. A null argument fails on unboxing and
			// goes to handleRuntimeException.
			q.setParameter("isActive", isActive.shortValue());
			q.setParameter("isSi", isSi.shortValue());
			// Any nonzero isDefault counts as true.
			q.setParameter("isDefault",(isDefault == 0 ? false : true));

			List<ProductMeasures> results = q.getResultList();
			if (results != null) {
				list.addAll(results);
			}

			if (!list.isEmpty()) {
				return list.get(0);
			}
			else {
				return null;
			}
		} 
		catch (Exception e) 
		{
			handleRuntimeException(e.getMessage(), e);
		} 
		finally
		{
			try {
				em.close();
			} catch (Exception e) {
			}
		}
		return null;
	}
	
	/*
	 * Creates and saves one ProductMeasure for each SI unit of the given
	 * measurement type, for the product matching the part number.
	 */
	public List<ProductMeasures> addNewMeasurementTypeForSensor(String partNumber, String measurementTypeLong, Float lowLimit, Float highLimit, byte bitSize)
	{
		//Create our TypeFacades so we can query our data
		MeasurementTypesFacade mtf = new MeasurementTypesFacade();
		UnitOfMeasuresFacade umf = new UnitOfMeasuresFacade();
		ProductsFacade pf = new ProductsFacade();
		//Data Type Holders so we can add them to our productMeasures
		List<UnitOfMeasures> unitOfMeasures = new ArrayList<UnitOfMeasures>();
		MeasurementTypes measurementType = null;
		Products product = null;
		//Our collection to save
		List<ProductMeasures> savedProductMeasures = new ArrayList<ProductMeasures>();
		
		//We don't care about the -## in the partNumber, so we strip it
		if (partNumber.indexOf("-") != -1)
		{
			// Cuts from the last hyphen only, so "ABC-12-04" becomes "ABC-12".
			partNumber = partNumber.substring(0, partNumber.lastIndexOf("-"));
		}
		
		//Get our MeasurementType by its long name
		try
		{
			// Lookup failures are rethrown wrapped before any entity manager is opened, so nothing
			// is written.
			measurementType = mtf.findByLongName(measurementTypeLong);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
		//Get the product by the partNumber
		try
		{
			product = pf.findByProductCode(partNumber);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
		//Get our UnitOfMeasures by the measurementId above
		//Be aware isSi = 1 here; use 0 for the UnitsOfMeasure
		//that are in the English system of measure
		try
		{
			// If no measurement type was found, getId fails here, and the exception is rethrown
			// wrapped.
			unitOfMeasures = umf.findAllByMeasurementType(measurementType.getId(), 1);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
		
		//Create our entity manager
        EntityManager em = EntityManagerHelper.createEntityManager();
		
		// All measures share one transaction, so either every unit's row is committed or none is.
		// An empty unit list commits nothing and returns an empty list.
		try
		{
		
			//Start the transaction
		    em.getTransaction().begin();
		    
			//Since we get a list of unitOfMeasures, loop through them
		    for (UnitOfMeasures unitOfMeasure : unitOfMeasures)
			{
				//Create a new ProductMeasure
				ProductMeasures productMeasure = new ProductMeasures();
				//Set our objects
				productMeasure.setProductId(product);
				productMeasure.setUnitOfMeasureId(unitOfMeasure);
				productMeasure.setMeasurementTypeId(measurementType);
				//Precision and range come from the lowLimit and highLimit
				productMeasure.setBasePrecision(this.calculateBasePrecision(lowLimit, highLimit, bitSize));
				productMeasure.setMinValueReal(lowLimit);
				productMeasure.setMaxValueReal(highLimit);
				//Setting the sensorBitSize
				productMeasure.setSensorBitSize((int) bitSize);
				//Take the SI flag from the unit of measure
				productMeasure.setSi(unitOfMeasure.getIsSi());
				//Set our default unit type bit.
				productMeasure.setIsDefaultValue((unitOfMeasure.getIsDefault() == 1));
				//Fixed placeholder values for the user and date
				productMeasure.setCreatedBy(1);
				productMeasure.setCreatedAt(new Timestamp(Calendar.getInstance().getTimeInMillis()));

            	//Save the new ProductMeasure
				productMeasure = em.merge(productMeasure);
				//Add it to our collection to return
				savedProductMeasures.add(productMeasure);
			}
		    //Commit all changes
	    	em.getTransaction().commit();
			// The list holds the instances returned by merge, not the ones built in the loop.
			return savedProductMeasures;
		}
		catch (Exception e)
		{
			//Rollback the changes
			try { em.getTransaction().rollback(); } catch (Exception rbe) { } 
            handleRuntimeException(e.getMessage(), e);
		}
		finally
		{
			//Close the entity manager
			try {
                em.close();
            } catch (Exception e) {
            }
        }
        //If we are returning null, we had a problem.
		return null;
	}
	
    public ProductMeasures save(ProductMeasures productMeasure)
    {
        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
        	if (productMeasure.getId() != null)
        	{
		    	em.getTransaction().begin();
		    	productMeasure = em.merge(productMeasure);
		    	em.getTransaction().commit();
        	}
        	else
        	{
        	    em.getTransaction().begin();
        	    em.persist(productMeasure);
        	    em.getTransaction().commit();
        	}
			return productMeasure;
        } catch (Exception e) {
        	try { em.getTransaction().rollback(); } catch (Exception rbe) { } 
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e) {
            }
        }
        return null;
    }
    
    public void delete (ProductMeasures productMeasure)
    {
        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
		    em.getTransaction().begin();
		    // remove accepts only a managed entity, so the argument is merged first in the same
		    // transaction.
		    productMeasure = em.merge(productMeasure);
		    em.remove(productMeasure);
		    em.getTransaction().commit();
        } catch (Exception e) {
        	try { em.getTransaction().rollback(); } catch (Exception rbe) { } 
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e) {
            }
        }
    }
    
    
    /**
     * Calculates the base precision as the negated power of ten of the step size
     * of a sensor, where the step size is the range divided by 2^bitSize.
     * @param userLow the low range of the sensor
     * @param userHigh high range of the sensor
     * @param bitSize number of bits of the sensor
     * @return the BasePrecision of the range
     */
    public int calculateBasePrecision(float userLow, float userHigh, byte bitSize)
    {
    	
    	// Example: low 0, high 100, bitSize 8 gives 2^8 = 256 steps, so delta = 100/256 ≈ 0.39.
    	// Since 0.39 >= 10^-1, the result is 1.
    	double numSamples = java.lang.Math.pow(2d, bitSize);
    	// abs makes the order of the two limits irrelevant.
    	double delta =  java.lang.Math.abs( (userHigh - userLow) / numSamples);
    	//This makes the base precision 0 by default.
    	int j = 0;
    	
		//if the step size is not zero
    	if (delta != 0)
    	{
    		
    		// Below 1, j is the first decimal place that delta reaches: 0.0039 first passes 10^-3,
    		// giving 3. For a positive delta the loop always breaks, because 10^exponent
    		// underflows to 0 well before 1000 steps.
    		if (delta < 1d)
    		{
    			int exponent = -1;
    			for (int i = 0; i < 1000; i++)
        		{
        			double c1 = java.lang.Math.pow(10,  exponent);
        			//is delta greater than c1
        			if (delta >= c1)
        			{
        				j = -exponent;
        				break;
        			}
        			exponent--;
        		}
    		}
        	else
        	{	
            	// From 1 upward, j is minus the power of ten just below delta: 625 lies in [10^2,
            	// 10^3), giving -2.
            	for (int i = 0; i < 1000; i++)
        		{
        			double c1 = java.lang.Math.pow(10,  i);
        			double c2 = java.lang.Math.pow(10,  i + 1);
        			//is delta greater than c1 and less than c2
        			if (delta >= c1 && delta < c2)
        			{
        				j = -i;
        				break;
        			}
        		}
        	}
    	}
    	// A zero range, or a NaN or infinite delta, leaves the default 0.
    	return j;
    }

    public List<ProductMeasures> findByProductId(Products productId)
    {
    	EntityManager em = null;
    	List<ProductMeasures> result = null;
    	
    	try
    	{
    		em = EntityManagerHelper.createEntityManager();
    		
    		String query = "select pm from ProductMeasures pm where pm.productId.id = :productId";
    		Query q = em.createQuery(query);
    		// The product's id is bound, so a null productId fails here and goes to
    		// handleRuntimeException. If that call returns, result stays null.
    		q.setParameter("productId", productId.getId());
    		result = q.getResultList();
    	}
        catch (NoResultException nre) { throw (nre); }
        catch (Exception e) { handleRuntimeException(e.getMessage(), e); }
        finally
        {
        	try{ em.close(); } 
        	catch (Exception e) {}
        }
    	return result;
    }
}
