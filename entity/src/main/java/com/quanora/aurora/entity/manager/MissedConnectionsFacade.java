/*
 * Queries, counts, deletes and saves MissedConnections rows for a deployment, keyed on
 * connectionAt, through JPA. Each method opens its own EntityManager from EntityManagerHelper and
 * closes it in finally, so returned entities are detached. Failures go to the inherited
 * handleRuntimeException, and null is returned if that call returns. Only
 * findLastConnectionAtBefore, findMaxActiveByDeployment and findCountAfter rethrow
 * NoResultException. Several methods first evict the factory-wide shared cache, and list results
 * are copied into a new ArrayList.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.MissedConnections;
import com.quanora.aurora.entity.OnsetEntityEnums;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class MissedConnectionsFacade extends FacadeBase {

    public MissedConnectionsFacade(){
		
	}



	/**
	 * Unlike the other single-row lookups, every exception here goes to the handler, including
	 * NoResultException for no match. A missing row therefore yields null when the handler
	 * returns.
	 */
	public MissedConnections findByConnectionAt(Long connTime) {
	
		
	    EntityManager em = null;
	    
	    try {
	    	
	        em =  EntityManagerHelper.createEntityManager();
	    	
	        List<MissedConnections> missedConnectionsList = new ArrayList<MissedConnections>();

	    	Query q = em.createNamedQuery("MissedConnections.findByConnectionAt");
	    	q.setParameter("connectionAt", connTime );
	 
            return (MissedConnections) q.getSingleResult();
            
	    }
	    catch (Exception e) {
	    	
	    	handleRuntimeException(e.getMessage(), e);
	    
	    	return null;
	    
	    } finally {
	    	
	    	try {	    		
	    		// If createEntityManager failed, em is null here, and the resulting exception is
	    		// swallowed along with any close error.
	    		em.close();
	    	}
	    	catch (Exception ex) {}
	    }
			
	}
	
	/**
	 * Binds cutoff to the named query's connectionAt parameter; the query text decides whether the
	 * bound is inclusive. Copying into a fresh ArrayList gives the caller a list it can change
	 * without touching the provider's result list.
	 */
	public List<MissedConnections> findByConnectionAfter(Long cutoff) {
		
		
	    EntityManager em = null;
	    
	    try {
	    	
	        em =  EntityManagerHelper.createEntityManager();
	    	
	        List<MissedConnections> missedConnectionsList = new ArrayList<MissedConnections>();

	    	Query q = em.createNamedQuery("MissedConnections.findByConnectionAfter");
	    	q.setParameter("connectionAt", cutoff );

	    	List<MissedConnections> results = q.getResultList();
	    	
	    	if (results != null) {
	    		missedConnectionsList.addAll(results);
	    	}
	    	
	       return missedConnectionsList;
            
	    }
	    catch (Exception e) {
	    	
	    	handleRuntimeException(e.getMessage(), e);
	    
	    	return null;
	    
	    } finally {
	    	
	    	try {
	    		em.close();
	    	}
	    	catch (Exception ex) {}
	    }
			
	}

	
	/**
	 * Counts rows of one deployment in the half-open range start ≤ connectionAt < end. For
	 * example, start 1000 and end 2000 counts 1000 through 1999 but not 2000.
	 */
	public Integer findCountByRange(Integer deploymentId, Long start, Long end) {
		
	     EntityManager em = null;
		 Integer result = null;
		    
		    try {
		    	
		        em =  EntityManagerHelper.createEntityManager();

		        // evictAll clears the shared cache of the whole EntityManagerFactory, not just
		        // this manager. Every other manager from that factory loses its cached entities
		        // too.
		        em.getEntityManagerFactory().getCache().evictAll();
		        
		        String sql = "select count(c.deploymentId.id) from MissedConnections c where c.deploymentId.id = :deploymentId and c.connectionAt >= :start and c.connectionAt < :end";
		    	
		    	Query q = em.createQuery(sql);
		    	q.setParameter("deploymentId", deploymentId );
		    	q.setParameter("start", start);
		    	q.setParameter("end", end);

		        Long temp = (Long) q.getSingleResult();
		    	
		        // COUNT comes back as a Long. A value above Integer.MAX_VALUE would not fit the
		        // Integer result, so an exception is raised and caught just below. It is passed to
		        // the handler, and null is returned instead of a truncated count.
		        if (temp > Integer.MAX_VALUE) {
		        	throw new Exception("Count too large.");
		        }
		        else {
		        	result = temp.intValue();
		        }
		        
		    }
		    catch (Exception e) {
		    	
		    	handleRuntimeException(e.getMessage(), e);
		    
		    	result = null;
		    
		    } finally {
		    	
		    	try {
		    		em.close();
		    	}
		    	catch (Exception ex) {}
		    }
			
		    return result;
		
	}

	
	/**
	 * Returns distinct deployment ids that have a row with connectionAt at or after cutoff, an
	 * inclusive bound unlike findCountAfter. setMaxResults(5) caps the list at five ids. With no
	 * order by, the database picks which five.
	 */
	public List<Integer> findDeploymentIdByConnectionAfter(Long cutoff) {
		
		
	    EntityManager em = null;
	    
	    try {
	    	
	        em =  EntityManagerHelper.createEntityManager();

	        em.getEntityManagerFactory().getCache().evictAll();
	        
	        List<Integer> deploymentIdList = new ArrayList<Integer>();

	        String sql = "select distinct(c.deploymentId.id) from MissedConnections c where c.connectionAt >= :connectionAt";
	    	
	    	Query q = em.createQuery(sql);
	    	q.setParameter("connectionAt", cutoff);
	    	q.setMaxResults(5);

	    	List<Integer> results = q.getResultList();
	    	
	    	if (results != null) {
	    		deploymentIdList.addAll(results);
	    	}
	    	
	       return deploymentIdList;
            
	    }
	    catch (Exception e) {
	    	
	    	handleRuntimeException(e.getMessage(), e);
	    
	    	return null;
	    
	    } finally {
	    	
	    	try {
	    		em.close();
	    	}
	    	catch (Exception ex) {}
	    }
			
	}
	
	/**
	 * Takes the latest connectionAt strictly before cutoff for one deployment. MAX over no rows
	 * yields null rather than NoResultException. With no earlier row, the longValue call throws
	 * NullPointerException, which goes to the handler, and null comes back. Example: rows at 100,
	 * 200 and 300 with cutoff 300 give 200.
	 */
	public Long findLastConnectionAtBefore(Integer deploymentId, Long cutoff) {
		
	    EntityManager em = null;
	    
	    try {
	    	
	        em =  EntityManagerHelper.createEntityManager();
	    	
	        String sql = "SELECT MAX(c.connectionAt) FROM MissedConnections c WHERE c.deploymentId.id = :deploymentId and c.connectionAt < :connectionAt";

	    	Query q = em.createQuery(sql);
	    	q.setParameter("deploymentId", deploymentId );
	    	q.setParameter("connectionAt", cutoff);
	    
            return ((BigInteger) q.getSingleResult()).longValue();
            
	    }
		    
	    catch (NoResultException nre) {
	    	
	    	throw nre;
	    }
	    
	    catch (Exception e) {
	    	
	    	handleRuntimeException(e.getMessage(), e);
	    
	    	return null;
	    
	    } finally {
	    	
	    	try {
	    		em.close();
	    	}
	    	catch (Exception ex) {}
	    }
	}

	/**
	 * Follows the same MAX path as findLastConnectionAtBefore but over every row of the
	 * deployment. It gives the deployment's latest connectionAt, or null when it has none.
	 */
	public Long findMaxActiveByDeployment(Integer deploymentId) {
		
	    EntityManager em = null;
	    
	    try {
	    	
	        em =  EntityManagerHelper.createEntityManager();
	    	
	        String sql = "SELECT MAX(c.connectionAt) FROM MissedConnections c WHERE c.deploymentId.id = :deploymentId";

	    	Query q = em.createQuery(sql);
	    	q.setParameter("deploymentId", deploymentId );
	    
            return ((BigInteger) q.getSingleResult()).longValue();
            
	    }
		    
	    catch (NoResultException nre) {
	    	
	    	throw nre;
	    }
	    
	    catch (Exception e) {
	    	
	    	handleRuntimeException(e.getMessage(), e);
	    
	    	return null;
	    
	    } finally {
	    	
	    	try {
	    		em.close();
	    	}
	    	catch (Exception ex) {}
	    }
	}

	/**
	 * Counts rows strictly after cutoff. COUNT returns 0, not NoResultException, when nothing
	 * matches. Example: rows at 100, 200 and 300 with cutoff 200 give 1.
	 */
	public Long findCountAfter(Integer deploymentId, Long cutoff) {
		
	    EntityManager em = null;
	    
	    try {
	    	
	        em =  EntityManagerHelper.createEntityManager();
	    	
	        String sql = "SELECT count(c.id) FROM MissedConnections c WHERE c.deploymentId.id = :deploymentId and c.connectionAt > :connectionAt";

	    	Query q = em.createQuery(sql);
	    	q.setParameter("deploymentId", deploymentId );
	    	q.setParameter("connectionAt", cutoff);
	    
            return ((Long) q.getSingleResult()).longValue();
            
	    }
		    
	    catch (NoResultException nre) {
	    	
	    	throw nre;
	    }
	    
	    catch (Exception e) {
	    	
	    	handleRuntimeException(e.getMessage(), e);
	    
	    	return null;
	    
	    } finally {
	    	
	    	try {
	    		em.close();
	    	}
	    	catch (Exception ex) {}
	    }
	}

	
	/**
	 * Returns rows of one deployment newest first, excluding those whose connection type id equals
	 * MISSED_CONNECTION's, and setMaxResults limits them to five. Fewer matching rows give a
	 * shorter list, and none gives an empty list.
	 */
	public List<MissedConnections> findLastFiveByDeployment(Integer deploymentId) {
		
		
	    EntityManager em = null;
	    
	    try {
	    	
	        em =  EntityManagerHelper.createEntityManager();

	        em.getEntityManagerFactory().getCache().evictAll();
	        
	        List<MissedConnections> missedConnectionsList = new ArrayList<MissedConnections>();

	        String sql = "select c FROM MissedConnections c where " +
	        		"c.connectionTypeId.id <> :connType and " +
	        		"c.deploymentId.id = :deploymentId " +
	        		"order by c.connectionAt desc";
	    	
	    	Query q = em.createQuery(sql);
	    	q.setParameter("connType", OnsetEntityEnums.ConnectionType.MISSED_CONNECTION.getId());
	    	q.setParameter("deploymentId", deploymentId);
	    	q.setMaxResults(5);

	    	List<MissedConnections> results = q.getResultList();
	    	
	    	if (results != null) {
	    		missedConnectionsList.addAll(results);
	    	}
	    	
	       return missedConnectionsList;
            
	    }
	    catch (Exception e) {
	    	
	    	handleRuntimeException(e.getMessage(), e);
	    
	    	return null;
	    
	    } finally {
	    	
	    	try {
	    		em.close();
	    	}
	    	catch (Exception ex) {}
	    }
			
	}
	
	/**
	 * Unlike findLastFiveByDeployment, no connection type is excluded, and the cap comes from
	 * count. A null count fails unboxing, and setMaxResults rejects a negative one. Both happen
	 * inside try, so the handler runs and null is returned.
	 */
	public List<MissedConnections> findLastNByDeployment(Integer deploymentId, Integer count) {
		
		
	    EntityManager em = null;
	    
	    try {
	    	
	        em =  EntityManagerHelper.createEntityManager();

	        em.getEntityManagerFactory().getCache().evictAll();
	        
	        List<MissedConnections> missedConnectionsList = new ArrayList<MissedConnections>();

	        String sql = "select c FROM MissedConnections c where " +
	        		"c.deploymentId.id = :deploymentId " +
	        		"order by c.connectionAt desc";
	    	
	    	Query q = em.createQuery(sql);
	    	q.setParameter("deploymentId", deploymentId);
	    	q.setMaxResults(count);

	    	List<MissedConnections> results = q.getResultList();
	    	
	    	if (results != null) {
	    		missedConnectionsList.addAll(results);
	    	}
	    	
	       return missedConnectionsList;
            
	    }
	    catch (Exception e) {
	    	
	    	handleRuntimeException(e.getMessage(), e);
	    
	    	return null;
	    
	    } finally {
	    	
	    	try {
	    		em.close();
	    	}
	    	catch (Exception ex) {}
	    }
			
	}


	/**
	 * Uses the same filter and order as findLastFiveByDeployment but with no row limit, so the
	 * deployment's whole matching history is loaded.
	 */
	public List<MissedConnections> findAllByDeployment(Integer deploymentId) {
		
		
	    EntityManager em = null;
	    
	    try {
	    	
	        em =  EntityManagerHelper.createEntityManager();

	        em.getEntityManagerFactory().getCache().evictAll();
	        
	        List<MissedConnections> missedConnectionsList = new ArrayList<MissedConnections>();

	        String sql = "select c FROM MissedConnections c where " +
	        		"c.connectionTypeId.id <> :connType and " +
	        		"c.deploymentId.id = :deploymentId " +
	        		"order by c.connectionAt desc";
	    	
	    	Query q = em.createQuery(sql);
	    	q.setParameter("connType", OnsetEntityEnums.ConnectionType.MISSED_CONNECTION.getId());
	    	q.setParameter("deploymentId", deploymentId);

	    	List<MissedConnections> results = q.getResultList();
	    	
	    	if (results != null) {
	    		missedConnectionsList.addAll(results);
	    	}
	    	
	       return missedConnectionsList;
            
	    }
	    catch (Exception e) {
	    	
	    	handleRuntimeException(e.getMessage(), e);
	    
	    	return null;
	    
	    } finally {
	    	
	    	try {
	    		em.close();
	    	}
	    	catch (Exception ex) {}
	    }
			
	}
	
	/**
	 * A JPQL bulk delete runs directly in the database without loading the entities, and
	 * executeUpdate needs the transaction begun above. It removes rows strictly before cutoff and
	 * returns how many it removed. On failure it rolls back and returns null.
	 */
	public Integer deleteBeforeByDeployment(Integer deploymentId, Long cutoff) {
		
		
	    EntityManager em = null;
	    
	    
	    
	    try {
	    	
	        em =  EntityManagerHelper.createEntityManager();

		    em.getTransaction().begin();
	        
	        List<MissedConnections> missedConnectionsList = new ArrayList<MissedConnections>();

	        String sql = "delete FROM MissedConnections c where " +
	        		"c.deploymentId.id = :deploymentId and " +
	        		"c.connectionAt < :connectionAt";

	    	Query q = em.createQuery(sql);
	    	q.setParameter("deploymentId", deploymentId);
	    	q.setParameter("connectionAt", cutoff);

	    	int count = q.executeUpdate();

    		em.getTransaction().commit();
	    	
	       return count;
            
	    }
	    catch (Exception e) {
	    	try {
		    	em.getTransaction().rollback();
	    	}
	    	catch(Exception ex) {}
	    	
	    	handleRuntimeException(e.getMessage(), e);
	    
	    	return null;
	    
	    } finally {
	    	
	    	try {
	    		em.close();
	    	}
	    	catch (Exception ex) {}
	    }
			
	}
	

	/**
	 * A non-null id merges and returns the managed copy; a null id persists and returns the
	 * argument itself. A failure rolls back, ignoring rollback errors, and returns null.
	 */
	public MissedConnections save(MissedConnections connection) {
		
		
	    EntityManager em = EntityManagerHelper.createEntityManager();
	    
	    try {
	    	
            if (connection.getId() != null) {
        
            	em.getTransaction().begin();
            	connection = em.merge(connection);
        		em.getTransaction().commit();
            } 
            
            else {	
                em.getTransaction().begin();
                em.persist(connection);
                em.getTransaction().commit();
            }


	    }
	    catch (Exception e) {
	    	try {
		    	em.getTransaction().rollback();
	    	}
	    	catch(Exception ex) {}
	    	
	    	handleRuntimeException(e.getMessage(), e);
	    	
	    	return null;
	    
	    } finally {
	    	
	    	try {
		    	em.close();
	    	}
	    	catch (Exception ex) {}
	    }
	    
	    return connection;

	}
	
	
}
