/*
 * Reads, inserts and deletes blacklist entries keyed by an IP address string through JPA. Each
 * method opens its own entity manager from EntityManagerHelper and closes it in a finally block,
 * so no state is shared between calls. Writes run in one transaction that is rolled back on
 * failure before the error is passed to handleRuntimeException. Lookups and deletes match the
 * stored address text exactly.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.BlacklistEntry;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class BlacklistEntryFacade extends FacadeBase {

	private Logger log = Logger.getLogger( BlacklistEntryFacade.class );
	
    public List<BlacklistEntry> findAll(){

    	EntityManager em = null;

        try {

        	em = EntityManagerHelper.createEntityManager();

            List<BlacklistEntry> list = new ArrayList<BlacklistEntry>();

            String sql = "SELECT b FROM BlacklistEntry b";

            Query q = em.createQuery(sql);

			// Results are copied into a fresh list, so an empty table yields an empty list rather
			// than null.
			List<BlacklistEntry> results = q.getResultList();
			if (results != null) {
				list.addAll(results);
			}

			return list;
        }
        catch ( Exception e )
		{
			log.error("Error getting blacklist entries: " + e.getMessage(), e);
			handleRuntimeException(e.getMessage(), e);
		}
        finally {
			// If createEntityManager threw, em is still null here, and the resulting exception
			// from close is swallowed by the empty catch.
			try {
				em.close();
			} 
			catch (Exception e) { 
			}
		}

        return null;

    }

    /**
     * Finds a blacklist entry by IP address.
     *
     * @param ipAddress The ip address.
     * @return A blacklist entry, or null if there is none.
     */
    public BlacklistEntry findByIpAddress(String ipAddress){

    	EntityManager em = null;

        try {

        	em = EntityManagerHelper.createEntityManager();

            String sql = "SELECT b FROM BlacklistEntry b where b.ipAddress = :ipAddress";

            Query q = em.createQuery(sql);

            q.setParameter("ipAddress", ipAddress);

			// If more than one entry has this address, getSingleResult throws
			// NonUniqueResultException, which goes to the general catch below instead of returning
			// null.
			return (BlacklistEntry)q.getSingleResult();

        }
        catch ( NoResultException nre )
		{
			// no entry for this address, null is returned
		}
		catch ( Exception e )
		{
			log.error("Error getting blacklist entries: " + e.getMessage(), e);
			handleRuntimeException(e.getMessage(), e);
		}
		finally {
			try {
				em.close();
			} 
			catch (Exception e) { 
			}
		}

        // Reached when no entry matches, or when handleRuntimeException returns without throwing.
        return null;

    }

    /**
     * Saves a new blacklist entry.
     * 
     * @param entry The blacklist entry.
     */
    public void insert(BlacklistEntry entry) {
    	
    	log.debug("Inserting blacklist entry into database");

        EntityManager em = EntityManagerHelper.createEntityManager();

        try {

            em.getTransaction().begin();
            em.persist(entry);
            em.getTransaction().commit();
        } catch (PersistenceException e) {
        	try { em.getTransaction().rollback(); } catch (Exception ex) {}
            log.error("Error inserting blacklist entry: " + e.getMessage(), e);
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
    
    /**
     * Deletes a blacklist entry by address.
     * 
     * @param address The IP address
     */
    public void deleteByAddress(InetAddress address) {
    	
    	// The address must be non-null. Its getHostAddress text form is what gets compared against
    	// the stored ipAddress string.
    	log.debug("Deleting ip address " + address.getHostAddress() + " from database");

        EntityManager em = EntityManagerHelper.createEntityManager();

        try {

            em.getTransaction().begin();
            Query q = em.createQuery("delete from BlacklistEntry be where be.ipAddress = :ipAddress");
            q.setParameter("ipAddress", address.getHostAddress());
            // This bulk JPQL delete removes every row with the address and runs without loading
            // any entities. If no row matches, it affects zero rows and raises no error.
            q.executeUpdate();
            em.getTransaction().commit();
            
        } catch (Exception e) {
        	try { log.error("Error deleting blacklist entry: " + e.getMessage(), e); em.getTransaction().rollback(); } catch (Exception ex) {}
            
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
