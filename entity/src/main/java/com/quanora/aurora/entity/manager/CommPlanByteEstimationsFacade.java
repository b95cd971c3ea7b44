/*
 * Reads rows from the comm plan byte estimation table, using a new EntityManager for each call and
 * closing it in a finally block. findById loads one entity through a named query.
 * getCommPlanEstimate runs native SQL that snaps each input to a tabulated row and rounds the
 * stored KB value up.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.CommPlanByteEstimations;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class CommPlanByteEstimationsFacade extends FacadeBase 
{

    public CommPlanByteEstimations findById(Integer id) 
    {
        EntityManager em = null;
        Query q;
        CommPlanByteEstimations result;

        try {
            em = EntityManagerHelper.createEntityManager();
			q = em.createNamedQuery("CommPlanByteEstimations.findById");
			q.setParameter("id", id);
            result = (CommPlanByteEstimations) q.getSingleResult();

            return result;
        } catch (NoResultException nre) {
            throw nre;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                // em is still null if createEntityManager threw, and the empty catch absorbs that
                // failure as well as any failure in close.
                em.close();
            } catch (Exception e1) {}
        }

        return null;
    }

    // Looks up the KB per call for the nearest matching sensor count and intervals, rounded up to roundPower decimal places.
    public Double getCommPlanEstimate(Integer roundPower, Integer numSensors, Double logInterval, Double connInterval)
    {
        EntityManager em = null;
        Query q;
        String query;
        Number result;
  
        try {
            em = EntityManagerHelper.createEntityManager();
            
            // Sensor count snaps up to the smallest tabulated value that is at least numSensors,
            // and logging interval snaps down to the largest value that is at most logInterval.
            // Connection interval snaps up among rows whose logging interval is at most
            // logInterval. For rounding, roundPower 2 and a stored value of 1.234 give
            // CEILING(123.4) = 124, then 124 / 100 = 1.24.
            query = "SELECT CEILING(kb_per_call * POW(10, (?))) / POW(10, (?)) as kb_per_call " +
            		"FROM comm_plan_byte_estimations " +
                    "WHERE num_sensors =    ( SELECT MIN(num_sensors) " +
                    "                         FROM comm_plan_byte_estimations " +
                    "                         WHERE num_sensors >= ?) " +
                    "AND logging_interval = ( SELECT MAX(logging_interval) " + 
                    "                         FROM comm_plan_byte_estimations " +
                    "                         WHERE logging_interval <= ?) " +
                    "AND conn_interval =    ( SELECT MIN(conn_interval) " + 
                    "                         FROM comm_plan_byte_estimations " +
                    "                         WHERE conn_interval >= ? AND logging_interval <= ?)";

            q = em.createNativeQuery(query);
            // Positional parameters follow the order of the ? marks: roundPower twice, then
            // numSensors, logInterval, connInterval, and logInterval again for the last subquery.
            q.setParameter(1, roundPower);
            q.setParameter(2, roundPower);
            q.setParameter(3, numSensors);
            q.setParameter(4, logInterval);
            q.setParameter(5, connInterval);
            q.setParameter(6, logInterval);
      
            // Reading the value as Number lets doubleValue convert whatever numeric type the
            // driver returns. If a subquery finds nothing, its NULL makes the equality false, so
            // no row matches and the NoResultException branch returns 0.0.
            result = (Number) q.getSingleResult();

            if (result == null) {
                return 0.0;
            }
            else {
                return result.doubleValue();
            }
            
        } catch (NoResultException nre) {
            return 0.0;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e) {}
        }
        
        return 0.0;
    }

}
