/*
 * Reads, counts, deletes and saves Connections entities, each method opening its own EntityManager
 * from EntityManagerHelper and closing it in a finally block. No state is shared between calls
 * apart from the entity manager factory behind the helper, whose shared cache several read methods
 * clear before querying. Time bounds are compared against the Long connectionAt field and
 * deployment filters go through the deploymentId relation's id. Failures are passed to
 * handleRuntimeException from FacadeBase, and if that returns, the method yields null. The
 * exception is NoResultException, which a few methods rethrow to the caller.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.Connections;
import com.quanora.aurora.entity.OnsetEntityEnums;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

/**
 * Extends FacadeBase only for handleRuntimeException, which every catch block here calls with the
 * exception's message and the exception.
 */
public class ConnectionsFacade extends FacadeBase {

	/**
	 * Logger used by the three list methods that log their own name and the elapsed query time.
	 */
	private Logger						log	= Logger.getLogger(ConnectionsFacade.class);

	/**
	 * Looks up the one connection whose connectionAt matches through a named query.
	 * getSingleResult throws when no row or more than one row matches, so both cases end in the
	 * catch block.
	 */
	public Connections findByConnectionAt(Long connTime) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("Connections.findByConnectionAt");
			// EclipseLink reads this hint in seconds, so the JDBC statement is abandoned after 120
			// seconds.
			q.setHint("eclipselink.jdbc.timeout", "120");
			q.setParameter("connectionAt", connTime);
			return (Connections) q.getSingleResult();
		}
		catch (Exception e) {
			// Reached on no match, several matches or any database error; callers cannot tell
			// these apart from the null result.
			handleRuntimeException(e.getMessage(), e);
			return null;
		}
		finally {
			// Closing is wrapped so that a failed close, including one where em was never
			// assigned, cannot replace the returned value or the earlier exception.
			try {
				em.close();
			}
			catch (Exception e) {
				// do nothing
			}
		}
	}

	/**
	 * Same single-result lookup as findByConnectionAt, with the named query also bound to a
	 * deployment id.
	 */
	public Connections findByConnectionAtByDeployment(Integer deploymentId, Long connTime) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("Connections.findByConnectionAtByDeployment");
			q.setHint("eclipselink.jdbc.timeout", "120");
			q.setParameter("connectionAt", connTime);
			q.setParameter("deploymentId", deploymentId);
			return (Connections) q.getSingleResult();
		}
		catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			return null;
		}
		finally {
			try {
				em.close();
			}
			catch (Exception e) {
				// do nothing
			}
		}
	}

	/**
	 * Runs the named query for the cutoff and copies its rows into a fresh ArrayList, so an empty
	 * match gives an empty list and a failure gives null.
	 */
	public List<Connections> findByConnectionAfter(Long cutoff) {		
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			List<Connections> list = new ArrayList<Connections>();
			Query q = em.createNamedQuery("Connections.findByConnectionAfter");
			q.setParameter("connectionAt",cutoff);
			List<Connections> results = q.getResultList();
			if (results != null) {
				list.addAll(results);
			}
			return list;
		}
		catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			return null;
		}
		finally {
			try {
				em.close();
			}
			catch (Exception e) {
				// do nothing
			}
		}
	}

	/**
	 * Counts one deployment's connections in the half-open range from start up to but not
	 * including end; start 100 and end 200 count rows at 100 through 199.
	 */
	public Integer findCountByRange(Integer deploymentId,  Long start, Long end) {
		EntityManager em = null;
		Integer result = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			// Evicts every entity from the factory's shared cache before querying; this clears it
			// for all entity managers of the same factory, not just this one.
			em.getEntityManagerFactory().getCache().evictAll();
			
			String sql = "select count(c.deploymentId.id) from Connections c where c.deploymentId.id = :deploymentId " +
						 " and c.connectionAt >= :start and c.connectionAt < :end";
			Query q = em.createQuery(sql);
			q.setParameter("deploymentId", deploymentId);
			q.setParameter("start", start);
			q.setParameter("end", end);
			Long temp = (Long)q.getSingleResult();
			// The JPQL count comes back as a Long; intValue on 2147483648 would wrap to
			// -2147483648, so anything above Integer.MAX_VALUE is turned into an exception and the
			// method returns null instead.
			if (temp >Integer.MAX_VALUE) {
				throw new Exception("Count too large.");
			}
			result = temp.intValue();
		}
		catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			result = null;
		}
		finally {
			try {
				em.close();
			}
			catch (Exception e) {
				// do nothing
			}
		}
		return result;
	}
	
	/**
	 * Same half-open count as the deployment overload, taken across all deployments.
	 */
	public Integer findCountByRange(Long start, Long end){
		EntityManager em = null;
		Integer result = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			em.getEntityManagerFactory().getCache().evictAll();
			
			String sql = "select count(c.id) from Connections c " +
						 " where c.connectionAt >= :start and c.connectionAt < :end";
			Query q = em.createQuery(sql);
			q.setParameter("start", start);
			q.setParameter("end", end);
			Long temp = (Long)q.getSingleResult();
			if (temp > Integer.MAX_VALUE) {
				throw new Exception("Count too large.");
			}
			result = temp.intValue();
		}
		catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			result = null;
		}
		finally {
			try {
				em.close();
			}
			catch (Exception e) {
				// do nothing
			}
		}
		return result;
	}
	
	/**
	 * Counts connections in the same half-open range whose deployment's device uses a comm plan
	 * with the given carrier, joining four tables in native SQL.
	 */
	public Integer findCountByRangeAndCarrier(Long start, Long end, String carrierName){
		EntityManager em = null;
		Integer result = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			em.getEntityManagerFactory().getCache().evictAll();
			
			// Table and column names here are the database's own, not entity names; start and end
			// are written into the text with string concatenation, so a null bound appears
			// literally as null in the SQL.
			String sql = 
					"select count(con.id) from connections con, deployments dep, devices dev, comm_plans plans " +
						" where con.deployment_id=dep.id " +
						" and  con.connection_at >= "+start+" and con.connection_at < " +end+" " +
						"and  dep.device_id = dev.id " +
						"  " +
						"and  dev.comm_plan_id=plans.id " +
						"  " +
						"and plans.carrier = ?";
			Query q = em.createNativeQuery(sql);
			// carrier name is bound as a parameter rather than concatenated
			q.setParameter(1, carrierName);

			// The cast assumes the JDBC driver returns the native count as a Long; any other
			// numeric type fails the cast and ends in the catch block.
			Long temp = (Long)q.getSingleResult();
			if (temp > Integer.MAX_VALUE) {
				throw new Exception("Count too large.");
			}
			result = temp.intValue();
		}
		catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			result = null;
		}
		finally {
			try {
				em.close();
			}
			catch (Exception e) {
				// do nothing
			}
		}
		return result;
	}
	
	/**
	 * Returns distinct deployment ids with any connection at or after the cutoff.
	 */
	public List<Integer> findDeploymentIdByConnectionAfter(Long cutoff) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			em.getEntityManagerFactory().getCache().evictAll();
			List<Integer> list = new ArrayList<Integer>();
			String sql = "select distinct(c.deploymentId.id) from Connections c where c.connectionAt >= :connectionAt";
			Query q = em.createQuery(sql);
			q.setHint("eclipselink.jdbc.timeout", "120");
			q.setParameter("connectionAt", cutoff);
			// Caps the result at five ids; the query has no ordering, so which five come back is
			// left to the database.
			q.setMaxResults(5);
			List<Integer> results = q.getResultList();
			if (results != null) {
				list.addAll(results);
			}
			return list;
		}
		catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			return null;
		}
		finally {
			try {
				em.close();
			}
			catch (Exception e) {
				// do nothing
			}
		}
	}
	
	/**
	 * Finds a deployment's latest connectionAt strictly before the cutoff, using MAX over the
	 * matching rows.
	 */
	public Long findLastConnectionAtBefore(Integer deploymentId, Long cutoff) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			Long result = 0L;
			String sql = "SELECT MAX(c.connectionAt) FROM Connections c WHERE c.deploymentId.id = :deploymentId and c.connectionAt < :connectionAt";
			Query q = em.createQuery(sql);
			q.setParameter("deploymentId", deploymentId);
			q.setParameter("connectionAt",cutoff);
			result = ((BigInteger)q.getSingleResult()).longValue();
			return result;
		}
		catch (NoResultException nre) {
			// Rethrown directly so the caller sees it instead of having it passed to
			// handleRuntimeException.
			throw nre;
		}
		catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			return null;
		}
		finally {
			try {
				em.close();
			}
			catch (Exception e) {
				// do nothing
			}
		}
	}

	/**
	 * Returns the latest connectionAt ever recorded for the deployment.
	 */
	public Long findMaxActiveByDeployment(Integer deploymentId) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			
			String sql = "SELECT MAX(c.connectionAt) FROM Connections c WHERE c.deploymentId.id = :deploymentId";
			Query q = em.createQuery(sql);
			q.setParameter("deploymentId", deploymentId);
			BigInteger result = (BigInteger)q.getSingleResult();
			// MAX over no rows gives null, which is mapped to 0 so a deployment with no
			// connections yields 0 rather than null.
			return (result!=null?result.longValue():0L);
		}
		catch (NoResultException nre) {
			throw nre;
		}
		catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			return null;
		}
		finally {
			try {
				em.close();
			}
			catch (Exception e) {
				// do nothing
			}
		}
	}

	/**
	 * Counts a deployment's connections strictly after the cutoff; a row exactly at the cutoff is
	 * not counted, unlike the inclusive start used by findCountByRange.
	 */
	public Long findCountAfter(Integer deploymentId, Long cutoff) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			String sql = "SELECT count(c.id) FROM Connections c WHERE c.deploymentId.id = :deploymentId and c.connectionAt > :connectionAt";
			Query q = em.createQuery(sql);
			q.setParameter("deploymentId", deploymentId);
			q.setParameter("connectionAt", cutoff);
			Long result = (Long) q.getSingleResult();
			return result.longValue();
		}
		catch (NoResultException nre) {
			throw nre;
		}
		catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			return null;
		}
		finally {
			try {
				em.close();
			}
			catch (Exception e) {
				// do nothing
			}
		}
	}

	/**
	 * Returns up to five of the deployment's newest connections, newest first, leaving out missed
	 * connections.
	 */
	public List<Connections> findLastFiveByDeployment(Integer deploymentId) {
		log.info("Facade Method: ConnectionsFacade.findLastFiveByDeployment");
		EntityManager em = null;
		try {			
			// The logged elapsed time spans entity manager creation, cache eviction and the query,
			// not the query alone.
			Calendar startCal = Calendar.getInstance();
			em = EntityManagerHelper.createEntityManager();
			em.getEntityManagerFactory().getCache().evictAll();
			List<Connections> list = new ArrayList<Connections>();
			// The type filter compares against the id of the MISSED_CONNECTION enum value, so rows
			// of every other type are kept.
			String sql = "select c FROM Connections c where c.connectionTypeId.id <> :connType and c.deploymentId.id = :deploymentId order by c.connectionAt desc";
			Query q = em.createQuery(sql);
			q.setParameter("connType", OnsetEntityEnums.ConnectionType.MISSED_CONNECTION.getId());
			q.setParameter("deploymentId", deploymentId);
			q.setMaxResults(5);
			List<Connections> results = q.getResultList();
			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
			if (results != null) {
				list.addAll(results);
			}
			return list;
		}
		catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			return null;
		}
		finally {
			try {
				em.close();
			}
			catch (Exception e) {
				// do nothing
			}
		}
	}

	/**
	 * Like findLastFiveByDeployment but with a caller-chosen limit and with no filter on
	 * connection type, so missed connections are included.
	 */
	public List<Connections> findLastNByDeployment(Integer deploymentId, Integer count) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			em.getEntityManagerFactory().getCache().evictAll();
			List<Connections> list = new ArrayList<Connections>();
			String sql = "select c FROM Connections c where c.deploymentId.id = :deploymentId order by c.connectionAt desc";
			Query q = em.createQuery(sql);
			q.setParameter("deploymentId", deploymentId);
			// A null count fails when unboxed for setMaxResults, and JPA rejects a negative limit;
			// both end in the catch block and the method returns null.
			q.setMaxResults(count);
			List<Connections> results = q.getResultList();
			if (results != null) {
				list.addAll(results);
			}
			return list;
		}
		catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			return null;
		}
		finally {
			try {
				em.close();
			}
			catch (Exception e) {
				// do nothing
			}
		}
	}

	/**
	 * Returns every non-missed connection of the deployment, newest first, with no row limit,
	 * timing the work the same way as findLastFiveByDeployment.
	 */
	public List<Connections> findAllByDeployment(Integer deploymentId) {
		log.info("Facade Method: ConnectionsFacade.findAllByDeployment");
		EntityManager em = null;
		try {
			Calendar startCal = Calendar.getInstance();
			em = EntityManagerHelper.createEntityManager();
			em.getEntityManagerFactory().getCache().evictAll();
			List<Connections> list = new ArrayList<Connections>();
			String sql = "select c FROM Connections c where c.connectionTypeId.id <> :connType and c.deploymentId.id = :deploymentId order by c.connectionAt desc";
			Query q = em.createQuery(sql);
			q.setParameter("connType", OnsetEntityEnums.ConnectionType.MISSED_CONNECTION.getId());
			q.setParameter("deploymentId", deploymentId);
			List<Connections> results = q.getResultList();
			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
			if (results != null) {
				list.addAll(results);
			}
			return list;
		}
		catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			return null;
		}
		finally {
			try {
				em.close();
			}
			catch (Exception e) {
				// do nothing
			}
		}
	}
	
	/**
	 * Returns connections of the given type whose connectionAt lies strictly between the two
	 * bounds and whose message is set. A null type fails at getId and ends in the catch block.
	 */
	public List<Connections> findAllByRangeAndType(Long startTime, Long endTime,OnsetEntityEnums.ConnectionType type) {
		log.info("Facade Method: ConnectionsFacade.findAllByRangeAndType");
		EntityManager em = null;
		try {			
			Calendar startCal = Calendar.getInstance();
			em = EntityManagerHelper.createEntityManager();
			em.getEntityManagerFactory().getCache().evictAll();
			// Both bounds are exclusive here; startTime 100 and endTime 200 match only rows from
			// 101 to 199.
			String sql = "select c from Connections c where c.connectionTypeId.id = :typeId " +
					" AND c.connectionAt > :startTime AND c.connectionAt < :endTime AND c.message IS NOT NULL ";
						
			Query q = em.createQuery(sql);
			q.setParameter("typeId", type.getId());
			q.setParameter("startTime", startTime);
			q.setParameter("endTime", endTime);
			
			List<Connections> results = q.getResultList();
			
			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
			List<Connections> list = new ArrayList<Connections>();
			if (results != null) {
				list.addAll(results);
			}
			return list;
		}
		catch (Exception e) {
			handleRuntimeException(e.getMessage(), e);
			return null;
		}
		finally {
			try {
				em.close();
			}
			catch (Exception e) {
				// do nothing
			}
		}
	}

	/**
	 * Bulk-deletes a deployment's connections older than the cutoff in a single transaction and
	 * returns how many rows were removed.
	 */
	public Integer deleteBeforeByDeployment(Integer deploymentId, Long cutoff) {
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			// executeUpdate on a bulk delete needs an active transaction, so it is begun before
			// the query is built.
			em.getTransaction().begin();
			String sql = "delete FROM Connections c where c.deploymentId.id = :deploymentId and c.connectionAt < :connectionAt";
			Query q = em.createQuery(sql);
			q.setParameter("deploymentId", deploymentId);
			q.setParameter("connectionAt", cutoff);
			// Allows 240 seconds, twice the read timeout used elsewhere in this class.
			q.setHint("eclipselink.jdbc.timeout", "240");
			// A JPQL bulk delete runs straight against the database and does not update entities
			// already loaded or cached.
			int count = q.executeUpdate();
			em.getTransaction().commit();
			return count;
		}
		catch (Exception e) {
			// Rollback failures are swallowed so that the original exception is the one passed to
			// handleRuntimeException.
			try {
				em.getTransaction().rollback();
			}
			catch (Exception rex) {
				// do nothing
			}
			handleRuntimeException(e.getMessage(), e);
			return null;
		}
		finally {
			try {
				em.close();
			}
			catch (Exception e) {
				// do nothing
			}
		}
	}

	/**
	 * Inserts the connection when it has no id and merges it when it does, each in its own
	 * transaction, and returns the resulting entity or null on failure.
	 */
	public Connections save(Connections connection) {
		// Created outside the try, so a failure here reaches the caller directly instead of going
		// through handleRuntimeException.
		EntityManager em = EntityManagerHelper.createEntityManager();
		Connections saved = null;
		try {
			if (connection.getId() != null) {
				em.getTransaction().begin();
				// merge returns a managed copy rather than attaching the argument, so that copy is
				// what gets returned to the caller.
				connection = em.merge(connection);
				em.getTransaction().commit();
			}
			else {
				em.getTransaction().begin();
				// persist makes the passed instance itself managed, so the caller's object is the
				// one returned.
				em.persist(connection);
				em.getTransaction().commit();
			}
			saved = connection;
		}
		catch (Exception e) {
			try {
				em.getTransaction().rollback();
			}
			catch (Exception rex) {
				// do nothing
			}
			handleRuntimeException(e.getMessage(), e);
			// Set again so a failure after the merge or persist assignment still returns null.
			saved = null;
		}
		finally {
			try {
				em.close();
			}
			catch (Exception e) {
				// do nothing
			}
		}

		return saved;
	}

}
