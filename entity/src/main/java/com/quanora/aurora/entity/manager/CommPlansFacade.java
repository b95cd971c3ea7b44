/*
 * Wraps reads and writes of CommPlans rows behind short-lived JPA entity managers. Each method
 * opens its own EntityManager from EntityManagerHelper, runs one query or one transaction, and
 * closes the manager in a finally block, so no persistence context is shared between calls.
 * Single-row lookups pass NoResultException back to the caller. Any other failure goes to
 * handleRuntimeException from FacadeBase, and the method returns null if that call returns. List
 * lookups copy their results into a new ArrayList, and save chooses merge or persist by whether
 * the entity already has an id.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.CommPlans;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class CommPlansFacade extends FacadeBase {
	/**
	 * Per-instance log4j logger for the entry and query-timing messages.
	 */
	private Logger log = Logger.getLogger(CommPlansFacade.class);
	public CommPlansFacade() {
	}

	public CommPlans findByPlanNum(String planNum) {
		log.info("Facade Method: CommPlansFacade.findAll");
		// Left-pad the plan number with zeros to at least three characters
		while (planNum.length() < 3) {
			// Each pass adds one zero, so "7" becomes "007" after two passes and "42" becomes
			// "042", while "1234" is left as it is because padding only lengthens the string.
			planNum = "0" + planNum;
		}
		EntityManager em = null;
		try {
			// Taken before the entity manager is created, so the logged time covers both manager
			// creation and the query.
			Calendar startCal = Calendar.getInstance();
			
			em = EntityManagerHelper.createEntityManager();
			Query q = em.createNamedQuery("CommPlans.findByPlanNum");
			q.setParameter("planNum", planNum);
			// getSingleResult raises NoResultException when no plan matches, and the catch below
			// rethrows it. More than one match raises a different exception, which goes to the
			// generic catch instead.
			CommPlans commPlan = (com.quanora.aurora.entity.CommPlans) q.getSingleResult();
			
			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: "+(endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
			return commPlan;
		} catch (NoResultException nre) {
			// Caught ahead of the generic catch so callers can tell a missing plan apart from
			// other failures.
			throw (nre);
		} catch (Exception e) {
			this.handleRuntimeException(e.getMessage(), e);

		} finally {
			try {
				// Close is attempted on every path, and any exception it raises is swallowed so it
				// cannot replace the method's result or its original exception.
				em.close();
			} catch (Exception e) {
				// Do Nothing
			}
		}
		// Reached only when a failure other than NoResultException was passed to
		// handleRuntimeException and that call returned.
		return null;

	}

  /**
   * Primary-key lookup through a named query, with the same error contract as findByPlanNum but
   * without the timing logs.
   */
  public CommPlans findById(Integer id) {
    EntityManager em = null;
    try {
      em = EntityManagerHelper.createEntityManager();
      Query q = em.createNamedQuery("CommPlans.findById");
      q.setParameter("id", id);
      return (CommPlans) q.getSingleResult();
    } catch (NoResultException nre) {
      throw (nre);
    } catch (Exception e) {
      handleRuntimeException(e.getMessage(), e);
    } finally {
      try {
        em.close();
      } catch (Exception e) {
        // Do Nothing
      }
    }
    return null;
  }

  
	public List<CommPlans> findAll() {
		log.info("Facade Method: CommPlansFacade.findAll");
		EntityManager em = null;
		try {
			
			Calendar startCal = Calendar.getInstance();
			em = EntityManagerHelper.createEntityManager();
			// Gives the caller its own ArrayList rather than the provider's result list.
			List<CommPlans> list = new ArrayList<CommPlans>();
			Query q = em.createNamedQuery("CommPlans.findAll");
			List<CommPlans> results = (List<CommPlans>) q.getResultList();
			Calendar endCal = Calendar.getInstance();
			log.info("Query Elasped Time: "+(endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
			if(results != null){
				list.addAll(results);
			}
			return list;
		} catch (Exception e) {
			this.handleRuntimeException(e.getMessage(), e);

		} finally {
			try {
				em.close();
			} catch (Exception e) {
				// Do Nothing
			}
		}
		return null;

	}

  /**
   * Matches on both var and the dealer-plan flag, whether or not the plan is public. No match
   * gives an empty list, not null.
   */
  public List<CommPlans> findByVar(String var, int isDealerPlan) {
  
    EntityManager em = null;
    try {
      em = EntityManagerHelper.createEntityManager();
      List<CommPlans> list = new ArrayList<CommPlans>();
      String sql = "SELECT c FROM CommPlans c " +
                   "WHERE c.var = :var AND c.isDealerPlan = :isDealerPlan";
      Query q = em.createQuery(sql);
      
      q.setParameter("var", var);
      q.setParameter("isDealerPlan", isDealerPlan);

      List<CommPlans> results = (List<CommPlans>) q.getResultList();

      if (results != null) {
        list.addAll(results);
      }
      return list;
    } catch (Exception e) {
      this.handleRuntimeException(e.getMessage(), e);
    } finally {
      try {
        em.close();
      } catch (Exception e) {
        // Do Nothing
      }
    }
    return null;

  }
 
	/**
	 * Same filter as findByVar, narrowed to rows whose publicPlan is 1.
	 */
	public List<CommPlans> findByVarPublic(String var, int isDealerPlan) {
	
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			List<CommPlans> list = new ArrayList<CommPlans>();
			String sql = "SELECT c FROM CommPlans c " +
		                 "WHERE c.var = :var AND c.isDealerPlan = :isDealerPlan AND c.publicPlan = 1";
			Query q = em.createQuery(sql);
			q.setParameter("var", var);
			q.setParameter("isDealerPlan", isDealerPlan);
			List<CommPlans> results = (List<CommPlans>) q.getResultList();
			if (results != null) {
				list.addAll(results);
			}
			return list;
		} catch (Exception e) {
			this.handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception e) {
				// Do Nothing
			}
		}
		return null;
	}
	
	/**
	 * Matches public plans on all four values exactly: var, carrier, plan type and dealer flag.
	 */
	public List<CommPlans> findByCarrierVarType(String carrier, String var, String planType, int isDealerPlan) {
		
		EntityManager em = null;
		try {
			em = EntityManagerHelper.createEntityManager();
			List<CommPlans> list = new ArrayList<CommPlans>();
			String sql = "SELECT c FROM CommPlans c " +
		                 "WHERE c.var = :var AND c.carrier = :carrier AND c.planType = :planType AND c.isDealerPlan = :isDealerPlan AND c.publicPlan = 1";
			Query q = em.createQuery(sql);
			q.setParameter("var", var);
			q.setParameter("carrier", carrier);
			q.setParameter("planType", planType);
			q.setParameter("isDealerPlan", isDealerPlan);
			List<CommPlans> results = (List<CommPlans>) q.getResultList();
			if (results != null) {
				list.addAll(results);
			}
			return list;
		} catch (Exception e) {
			this.handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception e) {
				// Do Nothing
			}
		}
		return null;
	}
	
	/**
	 * A row with a non-null id is merged, and the managed copy that merge returns is handed back
	 * instead of the argument. A row without an id is persisted, and the argument itself is
	 * returned.
	 */
	public CommPlans save(CommPlans commPlan) {
		
		EntityManager em = EntityManagerHelper.createEntityManager();
		try {
			if (commPlan.getId() != null) {
				em.getTransaction().begin();
				CommPlans plan = em.merge(commPlan);
				em.getTransaction().commit();
				return plan;
			} else {
				em.getTransaction().begin();
				em.persist(commPlan);
				em.getTransaction().commit();
				return commPlan;
			}
		} catch (Exception e) {
			try {
				// Rollback comes before the error is handled. Its own failure is ignored, for
				// example when begin never started a transaction, so the original exception is the
				// one reported.
				em.getTransaction().rollback();
			} catch (Exception r) {
				// Do Nothing
			}
			handleRuntimeException(e.getMessage(), e);
		} finally {
			try {
				em.close();
			} catch (Exception e) {
				// Do Nothing
			}
		}
		return null;
	}
	
}
