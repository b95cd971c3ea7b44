package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.AlarmActions;
import com.quanora.aurora.entity.AlarmConditions;
import com.quanora.aurora.entity.AlarmConfigurations;
import com.quanora.aurora.entity.Alarms;
import com.quanora.aurora.entity.OnsetEntityEnums;
import com.quanora.aurora.entity.exceptions.OnsetOptimisticLockException;

import java.sql.Timestamp;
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
 * Each public method opens and closes its own entity manager, except the overloads that take one
 * from the caller.
 */
public class AlarmsFacade extends FacadeBase {
	
	private Logger log = Logger.getLogger( AlarmsFacade.class );


    /**
     * Find the alarm by id using the named query 'Alarms.findById'
     *
     * @param id
     *            the alarm's id
     *            
     * @return the alarm object
     */
    public Alarms findById(Integer id) {
    	
    	log.info("Facade Method: AlarmsFacade.findById");
    	
        EntityManager em = null;

        try {
        	
        	// The elapsed time logged below covers creating the entity manager and running the
        	// query.
        	Calendar start = Calendar.getInstance();
        	
            em = EntityManagerHelper.createEntityManager();

            Query q = em.createNamedQuery("Alarms.findById");
            q.setParameter("id", id);
            Alarms alarm = (Alarms)q.getSingleResult();
            
            Calendar end = Calendar.getInstance();
            
            long elapsedTime = end.getTimeInMillis()-start.getTimeInMillis();
            
            log.info("Query Elasped Time: " + elapsedTime + " ms");

            return alarm;

        } catch (NoResultException nre) {
            // A missing alarm is rethrown unchanged so callers can tell "not found" apart from a
            // query failure.
            throw nre;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
        } finally {
			// em can still be null here if createEntityManager threw. Close errors are swallowed
			// so they never replace the result or the exception from the try block.
			try {
				em.close();
			} 
			catch (Exception e) { 
			}
		}

        // Reached only when handleRuntimeException returns instead of throwing.
        return null;

    }

    private Alarms findRefreshed(Integer id) {
        try {
            return findById(id);
        } catch (NoResultException nre) {
            return null;
        }
    }
    
    // /////////////////////////////////////////////////////////////////////////////
    /**
     * Return the ids of the alarms that have a condition on the given device sensor.
     * 
     * @param deviceSensorId
     *            The deviceSensorId to find the alarms ids by.
     * @return The alarm ids.
     */
    @SuppressWarnings("unchecked")
    public List<Integer> getAlarmIdsByDeviceSensorId(int deviceSensorId) {
    	// The list holds one id per matching condition, so an alarm with two conditions on the
    	// sensor is listed twice.
    	List<Integer> alarmIds = new ArrayList<Integer>();

        EntityManager em = null;

        try {

            em = EntityManagerHelper.createEntityManager();

            String query = "select ac from AlarmConditions ac where ac.deviceSensorId.id = :deviceSensorId";

            Query q = em.createQuery(query);
            q.setParameter("deviceSensorId", deviceSensorId);

            List<AlarmConditions> results = q.getResultList();

            if (results != null) {
                for (AlarmConditions alarmCondition: results) {
                	alarmIds.add(alarmCondition.getAlarmId().getId().intValue());
                }
            }

        } catch (NoResultException nre) {
            throw nre;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
        } finally {
			try {
				em.close();
			} 
			catch (Exception e) { 
			}
		}

        return alarmIds;
    }
    
 // /////////////////////////////////////////////////////////////////////////////
    /**
     * Return the ids of the alarms that have a condition on the given device sensor,
     * using the given entity manager.
     * 
     * @param deviceSensorId
     *            The deviceSensorId to find the alarms ids by.
     * @return The alarm ids.
     */
    @SuppressWarnings("unchecked")
    public List<Integer> getAlarmIdsByDeviceSensorId(int deviceSensorId, EntityManager em) {
    	// The caller owns em and its transaction. This overload never closes it.
    	List<Integer> alarmIds = new ArrayList<Integer>();

        try {

            String query = "select ac from AlarmConditions ac where ac.deviceSensorId.id = :deviceSensorId";

            Query q = em.createQuery(query);
            q.setParameter("deviceSensorId", deviceSensorId);

            List<AlarmConditions> results = q.getResultList();

            if (results != null) {
                for (AlarmConditions alarmCondition: results) {
                	alarmIds.add(alarmCondition.getAlarmId().getId().intValue());
                }
            }

        } catch (NoResultException nre) {
            throw nre;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
        } 

        return alarmIds;
    }
    

    /**
     * Return all the alarms for a deployment from the alarms table.
     * 
     * @param deploymentId
     *            The deploymentId to find the alarms by.
     * @return The alarm found in the entity class Alarms.
     */
    @SuppressWarnings("unchecked")
    public List<Alarms> findByDeploymentId(int deploymentId) {

        EntityManager em = EntityManagerHelper.createEntityManager();
        // Stays null if the query fails and handleRuntimeException returns.
        List<Alarms> results = null;

        try {

            String query = "select a from Alarms a where a.deploymentId.id = :deploymentId";

            Query q = em.createQuery(query);
            q.setParameter("deploymentId", deploymentId);

            results = q.getResultList();

        } catch (NoResultException nre) {
            throw nre;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
        } finally {
			try {
				em.close();
			} 
			catch (Exception e) { 
			}
		}

        return results;
    }


    /**
     * Saves alarm to the database, or updates existing one. If the alarm id is null, a new alarm will
     * be created, otherwise the existing alarm will be updated.
     *
     * @param alarm
     *            The alarm object to persist.
     * @return the saved alarm
     */
    public Alarms save(Alarms alarm) {

        EntityManager em = EntityManagerHelper.createEntityManager();

        try {

        	// A null id means a new alarm, which is persisted. Otherwise the caller's object is
        	// merged, and the managed copy is returned in its place.
        	if (alarm.getId() != null) {

                em.getTransaction().begin();
                alarm = em.merge(alarm);
                em.getTransaction().commit();

            } else {

                em.getTransaction().begin();
                em.persist(alarm);
                em.getTransaction().commit();

            }

            // reload the alarm's state from the database
            em.refresh(alarm);

            return alarm;

        } catch (OptimisticLockException ole) {

            // op lock -- refresh and get updated data
            try { em.getTransaction().rollback(); } catch (Exception ex) {}
            
            // The reload uses a fresh entity manager, so the exception carries the state currently
            // stored, not the caller's stale copy.
            Alarms refreshedAlarm = findRefreshed(alarm.getId());
            throw new OnsetOptimisticLockException(ole.getMessage(), "Alarms", refreshedAlarm);

        } catch (Exception e) {

            try { em.getTransaction().rollback(); } catch (Exception ex) {}
            if (e instanceof RollbackException && e.getCause() instanceof OptimisticLockException) {
                Alarms refreshedAlarm = findRefreshed(alarm.getId());
                throw new OnsetOptimisticLockException(e.getCause().getMessage(), "Alarms", refreshedAlarm);
            }
            handleRuntimeException(e.getMessage(), e);
        } finally {
			try {
				em.close();
			} 
			catch (Exception e) { 
			}
		}

        return null;
    }
    
    
    /**
     * Like save, but for an existing alarm it also deletes inactive actions in the same
     * transaction. Either the removals and the merge both commit, or neither does. A new alarm is
     * persisted with all its actions, active or not.
     */
    public Alarms saveWithRemoveActions(Alarms alarm) {
    	
    	log.info("Facade Method: AlarmsFacade.saveWithRemoveActions");
    	
    	Calendar start = Calendar.getInstance();

        EntityManager em = EntityManagerHelper.createEntityManager();

        try {

        	if (alarm.getId() != null) {

                em.getTransaction().begin();
                
                // loop through and remove inactive alarm actions
                List<AlarmActions> alarmActions = alarm.getAlarmActionsCollection();
                // Only active actions are kept, so the merged alarm no longer refers to the
                // actions removed here.
                List<AlarmActions> newAlarmActions = new ArrayList<AlarmActions>();
                for(AlarmActions alarmAction : alarmActions) {
                	
                	if(!alarmAction.isActive()) {
                		// remove accepts only managed instances. Detached actions are merged first
                		// to get their managed copy.
                		em.remove(em.contains(alarmAction) ? alarmAction : em.merge(alarmAction));
                	}
                	else {
                		newAlarmActions.add(alarmAction);
                	}
                }
                alarm.setAlarmActionsCollection(newAlarmActions);
                
                alarm = em.merge(alarm);
                
                em.getTransaction().commit();

            } else {

                em.getTransaction().begin();
                em.persist(alarm);
                em.getTransaction().commit();

            }

            // reload the alarm's state from the database
            em.refresh(alarm);

            Calendar end = Calendar.getInstance();
            
			long elapsedTime = end.getTimeInMillis()-start.getTimeInMillis();
			
			log.info("Query Elasped Time: " + elapsedTime + " ms");
			
            return alarm;

        } catch (OptimisticLockException ole) {

            // op lock -- refresh and get updated data
            try { em.getTransaction().rollback(); } catch (Exception ex) {}
            
            // The same optimistic-lock handling as in save: roll back, reload the stored alarm and
            // throw it with the exception.
            Alarms refreshedAlarm = findRefreshed(alarm.getId());
            throw new OnsetOptimisticLockException(ole.getMessage(), "Alarms", refreshedAlarm);

        } catch (Exception e) {

            try { em.getTransaction().rollback(); } catch (Exception ex) {}
            handleRuntimeException(e.getMessage(), e);
        } finally {
			try {
				em.close();
			} 
			catch (Exception e) { 
			}
		}

        return null;
    }


    /**
     * Deletes the given alarm object from the database. Deletes all alarm actions,
     * alarm conditions and alarm configurations associated with the alarm.
     *
     * @param alarm
     *            The alarm object to delete.
     */
    public void delete(Alarms alarm) {

        EntityManager em = EntityManagerHelper.createEntityManager();

        try {

            em.getTransaction().begin();
            // Children are read from the managed copy so they belong to this entity manager. They
            // are removed before the alarm itself, all in one transaction.
            alarm = em.merge(alarm);

            // delete any associated alarm actions
            for (AlarmActions alarmAction: alarm.getAlarmActionsCollection()) {
                em.remove(em.contains(alarmAction) ? alarmAction : em.merge(alarmAction));
            }

            // delete any associated alarm conditions
            for (AlarmConditions alarmCondition: alarm.getAlarmConditionsCollection()) {
                em.remove(em.contains(alarmCondition) ? alarmCondition : em.merge(alarmCondition));
            }

            // delete any associated alarm configurations
            for (AlarmConfigurations alarmConfiguration: alarm.getAlarmConfigurationsCollection()) {
                em.remove(em.contains(alarmConfiguration) ? alarmConfiguration : em.merge(alarmConfiguration));
            }

            em.remove(alarm);

            em.getTransaction().commit();

        } catch (Exception e) {
            try { em.getTransaction().rollback(); } catch (Exception ex) {}
            handleRuntimeException(e.getMessage(), e);
        } finally {
			try {
				em.close();
			} 
			catch (Exception e) { 
			}
		}

    }
    
    /**
     * Deletes the given alarm object using the given entity manager. Deletes all alarm actions,
     * alarm conditions and alarm configurations associated with the alarm.
     *
     * @param alarm
     *            The alarm object to delete.
     */
    public void delete(Alarms alarm, EntityManager em) {

        // The caller owns the transaction and em. The alarm is not merged here, so it must already
        // be managed by em, or em.remove(alarm) fails.
        try {

            // delete any associated alarm actions
            for (AlarmActions alarmAction: alarm.getAlarmActionsCollection()) {
                em.remove(em.contains(alarmAction) ? alarmAction : em.merge(alarmAction));
            }

            // delete any associated alarm conditions
            for (AlarmConditions alarmCondition: alarm.getAlarmConditionsCollection()) {
                em.remove(em.contains(alarmCondition) ? alarmCondition : em.merge(alarmCondition));
            }

            // delete any associated alarm configurations
            for (AlarmConfigurations alarmConfiguration: alarm.getAlarmConfigurationsCollection()) {
                em.remove(em.contains(alarmConfiguration) ? alarmConfiguration : em.merge(alarmConfiguration));
            }

            em.remove(alarm);

        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
        } 

    }
    
    
    // /////////////////////////////////////////////////////////////////////////////
    /**
     * Removes any alarms for a deployment that are flagged as toBeDeleted.
     *
     * @param deploymentId
     *            The deploymentId.
     */
    @SuppressWarnings("unchecked")
    public void removeAlarmsToBeDeleted(int deploymentId) throws Exception {
        
    	EntityManager em = null;
        
        try {
        	
        	em = EntityManagerHelper.createEntityManager();
            
            String query = "SELECT a FROM Alarms a WHERE a.deploymentId.id=:deploymentId AND a.toBeDeleted=1";
            Query q = em.createQuery(query);
            q.setParameter("deploymentId", deploymentId);

            List<Alarms> alarms = q.getResultList();
            if (alarms != null) {
                for (Alarms alarm: alarms) {
                	// Each delete uses its own entity manager and commits on its own. Alarms
                	// deleted before a later failure stay deleted.
                	this.delete(alarm);
                }
            }

        } catch (NoResultException nre) {
            throw nre;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
        } finally {
			try {
				em.close();
			} 
			catch (Exception e) { 
			}
		}

        return;
	}


    public void clearMCAlarm(int alarmId) {
    	
    	EntityManager em = null;
    	
    	try {
    		
    		em = EntityManagerHelper.createEntityManager();
    		
            em.getTransaction().begin();

            // A native update writes the table directly. Alarms objects that are already loaded
            // keep their old is_tripped value until they are reloaded. An unknown id updates no
            // rows and raises no error.
            String query = "update alarms set is_tripped=0, cleared_at=? where id=?";
            
            Query q = em.createNativeQuery(query);
            // The timestamp is the JVM's current time, not the database's clock.
            q.setParameter(1, new Timestamp(Calendar.getInstance().getTimeInMillis()));
            q.setParameter(2, alarmId);
            q.executeUpdate();

            em.getTransaction().commit();
    		
        } catch (Exception e) {
        	try { em.getTransaction().rollback(); } catch (Exception ex) {}
            handleRuntimeException(e.getMessage(), e);
        } finally {
			try {
				em.close();
			} 
			catch (Exception e) { 
			}
		}
    }

    public void tripMCAlarm(int alarmId) {
    	
    	EntityManager em = null;
    	
    	try {
    		
    		em = EntityManagerHelper.createEntityManager();
    		
            em.getTransaction().begin();

            String query = "update alarms set is_tripped=1, tripped_at=? where id=?";
            
            Query q = em.createNativeQuery(query);
            q.setParameter(1, new Timestamp(Calendar.getInstance().getTimeInMillis()));
            q.setParameter(2, alarmId);
            q.executeUpdate();

            em.getTransaction().commit();
    		
        } catch (Exception e) {
        	try { em.getTransaction().rollback(); } catch (Exception ex) {}
            handleRuntimeException(e.getMessage(), e);
        } finally {
			try {
				em.close();
			} 
			catch (Exception e) { 
			}
		}
    }
    
    // /////////////////////////////////////////////////////////////////////////////
    /**
     * Clear a MC alarm for a deploymentId.
     */
    @SuppressWarnings("unchecked")
    public void clearMCAlarmByDeploymentId(int deploymentId) {
    	
    	List<Integer> alarmIds = new ArrayList<Integer>();

        EntityManager em = null;

        try {
        	
        	// Only alarms that have a condition of the missed-connection type are selected.
        	int missedConnection = OnsetEntityEnums.AlarmConditionType.MISSED_CONNECTION.getId();

            em = EntityManagerHelper.createEntityManager();

            String query = "select a.id from alarms a, alarm_conditions ac where a.deployment_id=? and a.id=ac.alarm_id and ac.condition_type_id=? ";

            Query q = em.createNativeQuery(query);
            q.setParameter(1, deploymentId);
            q.setParameter(2, missedConnection);

            List<Integer> results = (List<Integer>)q.getResultList();

            if (results != null) {
                // An alarm with several missed-connection conditions appears once per condition
                // and is cleared that many times. Each clear is its own transaction.
                for (int i=0; i<results.size(); i++) {
                	clearMCAlarm(results.get(i));
                }
            }

        } catch (NoResultException nre) {
            throw nre;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
        } finally {
			try {
				em.close();
			} 
			catch (Exception e) { 
			}
		}

        return;
    }
    


}
