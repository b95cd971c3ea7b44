/*
 * Provides read queries, native single-column updates and transactional saves for Deployments
 * entities. Each call opens its own EntityManager from EntityManagerHelper and closes it in a
 * finally block. Failures are passed to handleRuntimeException from FacadeBase, except that
 * single-row lookups rethrow NoResultException to the caller. The main save path first strips each
 * device sensor's observations and then merges the deployment. It flushes to give new sensors
 * their ids, writes the observations as chunked native bulk inserts in the same transaction, then
 * rereads the deployment and puts the stripped observations back. On the save and updateSensors
 * paths, optimistic-lock failures become OnsetOptimisticLockException carrying a newly loaded copy
 * of the deployment.
 */
package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.AlarmActions;
import com.quanora.aurora.entity.AlarmConditions;
import com.quanora.aurora.entity.Alarms;
import com.quanora.aurora.entity.DataFiles;
import com.quanora.aurora.entity.Deployments;
import com.quanora.aurora.entity.DeviceSearch;
import com.quanora.aurora.entity.DeviceSensors;
import com.quanora.aurora.entity.FlexsmartSensors;
import com.quanora.aurora.entity.ObservationsEtl;
import com.quanora.aurora.entity.OnsetEntityEnums;
import com.quanora.aurora.entity.ScaledSeries;
import com.quanora.aurora.entity.Sensors;
import com.quanora.aurora.entity.exceptions.MoreThanOneActiveDataFileException;
import com.quanora.aurora.entity.exceptions.OnsetOptimisticLockException;
import com.quanora.util.list.ListUtilities;
import com.quanora.util.time.TimeUtilities;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.OptimisticLockException;
import javax.persistence.Query;
import javax.persistence.RollbackException;
import javax.persistence.TemporalType;

import org.apache.log4j.Logger;

/**
 * Holds no per-call state apart from the logger; every method creates and closes its own
 * EntityManager, so a new instance can be made wherever one is needed.
 */
public class DeploymentsFacade extends FacadeBase {

    /**
     * Replaced by the constructor that takes a logger, and handed on to the ObservationAggFacade
     * and ObservationsEtlFacade built during saves, so their messages go to the same logger.
     */
    private Logger log = Logger.getLogger(DeploymentsFacade.class);

    public DeploymentsFacade() {}

    /**
     * Lets the caller route this facade's logging, and that of the facades it creates, to a logger
     * of its choosing.
     */
    public DeploymentsFacade(Logger log) {
        this.log = log;
    }

    /**
     * Copies the query results into a new ArrayList, so the caller gets a mutable list that is
     * empty, not null, when there are no rows. Null is returned only if handleRuntimeException
     * returns instead of throwing.
     */
    public List<Deployments> findAll() {
        EntityManager em = null;
        try {
            em = EntityManagerHelper.createEntityManager();
            List<Deployments> list = new ArrayList<Deployments>();
            Query q = em.createNamedQuery("Deployments.findAll");
            List<Deployments> results = q.getResultList();
            if (results != null) {
                list.addAll(results);
            }
            return list;
        }
        catch (Exception e) {
            this.handleRuntimeException(e.getMessage(), e);
        }
        finally {
            try {
                // The empty catch also absorbs the failure when em is still null because creating
                // it threw.
                em.close();
            }
            catch (Exception ignored) {}
        }
        // Reached only when handleRuntimeException returns normally after an error.
        return null;
    }

    /**
     * Same flow as findAll, using the named query Deployments.findAllActive.
     */
    public List<Deployments> findAllActive() {
        EntityManager em = null;
        try {
            em = EntityManagerHelper.createEntityManager();
            List<Deployments> list = new ArrayList<Deployments>();
            Query q = em.createNamedQuery("Deployments.findAllActive");
            List<Deployments> results = q.getResultList();
            if (results != null) {
                list.addAll(results);
            }
            return list;
        }
        catch (Exception e) {
            this.handleRuntimeException(e.getMessage(), e);
        }
        finally {
            try {
                em.close();
            }
            catch (Exception ignored) {}
        }
        return null;
    }

    /**
     * getSingleResult throws NoResultException when no row has this id. That exception is rethrown
     * untouched so callers, findRefreshed in particular, can tell absence apart from other
     * failures. Any other error, including more than one match, goes to handleRuntimeException.
     * The logged elapsed time covers creating the manager, the query and doPostLoadActions.
     */
    public Deployments findById(Integer id) {
        log.info("Facade Method: DeploymentsFacade.findById");
        EntityManager em = null;
        try {
            Calendar startCal = Calendar.getInstance();

            em = EntityManagerHelper.createEntityManager();
            Query q = em.createNamedQuery("Deployments.findById");
            q.setParameter("id", id);
            Deployments deployment = (Deployments) q.getSingleResult();
            // Runs while em is still open, before the finally block closes it.
            deployment.doPostLoadActions();
            Calendar endCal = Calendar.getInstance();
            log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
            return deployment;
        }
        catch (NoResultException nre) {
            // Caught on its own so the generic catch below does not hand it to
            // handleRuntimeException.
            throw nre;
        }
        catch (Exception e) {
            this.handleRuntimeException(e.getMessage(), e);
        }

        finally {
            try {
                em.close();
            }
            catch (Exception ignored) {}
        }
        return null;
    }

    /**
     * Converts "no such deployment" into null for the optimistic-lock handlers, which attach the
     * current database copy to the exception they throw; a deployment deleted in the meantime
     * yields null there.
     */
    private Deployments findRefreshed(Integer id) {
        try {
            return findById(id);
        } catch (NoResultException nre) {
            return null;
        }
    }

    /**
     * Matches only rows whose accessLevel is 1, so a known hash on a row with another accessLevel
     * throws NoResultException exactly like an unknown hash. Two matching rows make
     * getSingleResult fail, and that goes to handleRuntimeException.
     */
    public Deployments findByPublicHash(String hash) {
        log.info("Facade Method: DeploymentsFacade.findByPublicHash");
        EntityManager em = null;
        try {
            Calendar startCal = Calendar.getInstance();

            em = EntityManagerHelper.createEntityManager();
            String sql =
                "SELECT d FROM Deployments d WHERE d.publicHash = :publicHash AND d.accessLevel = 1";
            Query q = em.createQuery(sql);
            q.setParameter("publicHash", hash);
            Deployments deployment = (Deployments) q.getSingleResult();
            deployment.doPostLoadActions();
            Calendar endCal = Calendar.getInstance();
            log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
            return deployment;
        }
        catch (NoResultException nre) {
            throw nre;
        }
        catch (Exception e) {
            this.handleRuntimeException(e.getMessage(), e);
        }

        finally {
            try {
                em.close();
            }
            catch (Exception ignored) {}
        }
        return null;
    }

    /**
     * Keeps active deployments that have a description and sorts them by description in ascending
     * order, the JPQL default.
     */
    public List<Deployments> findActiveOrderDescription() {
        EntityManager em = null;
        try {
            em = EntityManagerHelper.createEntityManager();
            List<Deployments> list = new ArrayList<Deployments>();

            String sql =
                "SELECT d FROM Deployments d WHERE d.isActive = 1 AND d.description IS NOT NULL ORDER BY d.description";

            Query q = em.createQuery(sql);

            List<Deployments> results = q.getResultList();
            if (results != null) {
                list.addAll(results);
            }
            return list;
        }
        catch (Exception e) {
            this.handleRuntimeException(e.getMessage(), e);
        }
        finally {
            try {
                em.close();
            }
            catch (Exception ignored) {}
        }
        return null;
    }


    /**
     * The elapsed time is measured right after the query, before copying, so it reflects database
     * time rather than list building.
     */
    public List<Deployments> findActiveByUser(Integer userId) {
        log.info("Facade Method: DeploymentsFacade.findActiveByUser");
        EntityManager em = null;
        try {
            Calendar startCal = Calendar.getInstance();

            em = EntityManagerHelper.createEntityManager();
            List<Deployments> list = new ArrayList<Deployments>();
            Query q = em.createNamedQuery("Deployments.findActiveByUser");
            q.setParameter("userId", userId);
            List<Deployments> results = q.getResultList();
            Calendar endCal = Calendar.getInstance();
            log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
            if (results != null) {
                list.addAll(results);
            }
            return list;
        }
        catch (Exception e) {
            this.handleRuntimeException(e.getMessage(), e);
        }
        finally {
            try {
                em.close();
            }
            catch (Exception ignored) {}
        }
        return null;
    }

    /**
     * Uses the same active-with-description filter as findActiveOrderDescription, narrowed to one
     * device id; with no ORDER BY, the order of the rows is whatever the database returns.
     */
    public List<Deployments> findActiveByDevice(Integer deviceId) {
        EntityManager em = null;
        try {
            em = EntityManagerHelper.createEntityManager();
            List<Deployments> list = new ArrayList<Deployments>();
            String sql = "SELECT d FROM Deployments d ";
            sql += "WHERE d.deviceId.id = :deviceId AND d.isActive = 1 AND d.description IS NOT NULL ";

            Query q = em.createQuery(sql);
            q.setParameter("deviceId", deviceId);
            List<Deployments> results = q.getResultList();
            if (results != null) {
                list.addAll(results);
            }
            return list;
        }
        catch (Exception e) {
            this.handleRuntimeException(e.getMessage(), e);
        }
        finally {
            try {
                em.close();
            }
            catch (Exception ignored) {}
        }
        return null;
    }

    /**
     * Orders by descending id, so when a serial number has several active deployments the highest
     * id comes first.
     */
    public List<Deployments> findActiveBySerialNumber(String serialNumber) {
        EntityManager em = null;
        try {
            em = EntityManagerHelper.createEntityManager();
            List<Deployments> list = new ArrayList<Deployments>();
            String sql = "SELECT d FROM Deployments d ";
            sql +=
                "WHERE d.deviceId.serialNumber = :serialNumber AND d.isActive = 1 AND d.description IS NOT NULL  order by d.id desc";

            Query q = em.createQuery(sql);
            q.setParameter("serialNumber", serialNumber);
            List<Deployments> results = q.getResultList();
            if (results != null) {
                list.addAll(results);
            }
            return list;
        }
        catch (Exception e) {
            this.handleRuntimeException(e.getMessage(), e);
        }
        finally {
            try {
                em.close();
            }
            catch (Exception ignored) {}
        }
        return null;
    }

    /**
     * The range is half-open: startDate is inclusive and endDate exclusive. For a one-hour window
     * from 10:00 to 11:00, a row updated at 10:00 is returned and one updated at exactly 11:00 is
     * not, so consecutive windows never return the same row twice.
     */
    public List<Deployments> findUpdatedInDateRange(Date startDate, Date endDate) {
        EntityManager em = null;
        try {
            em = EntityManagerHelper.createEntityManager();
            List<Deployments> list = new ArrayList<Deployments>();
            String sql = "SELECT d FROM Deployments d ";
            sql += "WHERE d.updatedAt >= :startDate AND d.updatedAt < :endDate ";

            Query q = em.createQuery(sql);
            // TemporalType.TIMESTAMP binds the full date and time of day; DATE would drop the time
            // and widen the range.
            q.setParameter("startDate", startDate, TemporalType.TIMESTAMP);
            q.setParameter("endDate", endDate, TemporalType.TIMESTAMP);
            List<Deployments> results = q.getResultList();
            if (results != null) {
                list.addAll(results);
            }
            return list;
        }
        catch (Exception e) {
            this.handleRuntimeException(e.getMessage(), e);
        }
        finally {
            try {
                em.close();
            }
            catch (Exception ignored) {}
        }
        return null;
    }

    /**
     * Builds native SQL step by step from the criteria and returns the matching deployments. A
     * non-empty text criterion adds a join (plan, username, email) or an "and" condition (phone,
     * imsi, iccid, status, firmware). Its operator picks the match: 1 is equality, 2 is LIKE
     * value% and 3 is LIKE %value%. Any other operator adds neither SQL nor a parameter. Joins are
     * appended before the where keyword because SQL requires that order. Placeholders are
     * positional, so each params.add must happen in the same step as the text that adds its
     * question mark.
     */
    public List<Deployments> search(DeviceSearch criteria) {
        log.info("Facade Method: DeploymentsFacade.search");
        EntityManager em = null;

        try {
            Calendar startCal = Calendar.getInstance();
            em = EntityManagerHelper.createEntityManager();
            List<Deployments> list = new ArrayList<Deployments>();
            // positional parameter values, in the order their placeholders appear in the query
            List<Object> params = new ArrayList<Object>();
            // Selecting dp.* returns only deployment columns, which lets createNativeQuery map
            // each row to a Deployments entity.
            String sql = "SELECT dp.* FROM deployments dp inner join devices d on d.id=dp.device_id ";

            // A type filter of 0 adds no join; any other value is joined in as a literal number
            // rather than as a parameter, so it takes no slot in params.
            if (criteria.getTypeFilter() != 0) {
                sql +=
                    "inner join device_modules dm on d.id=dm.device_id and dm.module_id=" +
                    criteria.getTypeFilter() + " ";
            }

            // For example, plan "AB" with operator 2 adds the comm_plans join with "plan_num LIKE
            // ?" and the parameter "AB%", matching plan numbers that start with AB.
            if (criteria.getPlan() != null && !"".equals(criteria.getPlan())) {
                switch (criteria.getPlanOp()) {
                case 1:
                    sql +=
                            "inner join comm_plans cp on d.comm_plan_id=cp.id and cp.plan_num=? ";
                    params.add(criteria.getPlan());
                    break;

                case 2:
                    sql +=
                            "inner join comm_plans cp on d.comm_plan_id=cp.id and cp.plan_num LIKE ? ";
                    params.add(criteria.getPlan() + "%");
                    break;

                case 3:
                    sql +=
                            "inner join comm_plans cp on d.comm_plan_id=cp.id and cp.plan_num LIKE ? ";
                    params.add("%" + criteria.getPlan() + "%");
                    break;
                }
            }

            if (criteria.getUsername() != null && !"".equals(criteria.getUsername())) {
                switch (criteria.getUsernameOp()) {
                case 1:
                    sql +=
                            "inner join users u on dp.user_id=u.id and u.username=? ";
                    params.add(criteria.getUsername());
                    break;

                case 2:
                    sql +=
                            "inner join users u on dp.user_id=u.id and u.username LIKE ? ";
                    params.add(criteria.getUsername() + "%");
                    break;

                case 3:
                    sql +=
                            "inner join users u on dp.user_id=u.id and u.username LIKE ? ";
                    params.add("%" + criteria.getUsername() + "%");
                    break;
                }
            }

            if (criteria.getEmail() != null && !"".equals(criteria.getEmail())) {
                switch (criteria.getEmailOp()) {
                case 1:
                    sql +=
                            "inner join user_emails ue on dp.user_id=ue.user_id and ue.email_address=? ";
                    params.add(criteria.getEmail());
                    break;

                case 2:
                    sql +=
                            "inner join user_emails ue on dp.user_id=ue.user_id and ue.email_address LIKE ? ";
                    params.add(criteria.getEmail() + "%");
                    break;

                case 3:
                    sql +=
                            "inner join user_emails ue on dp.user_id=ue.user_id and ue.email_address LIKE ? ";
                    params.add("%" + criteria.getEmail() + "%");
                    break;
                }
            }

            // The where clause always gets at least the serial number condition, so the claim
            // filter's trailing "and" and the leading "and" of every later condition always have a
            // condition to attach to.
            sql += "where ";

            // A value of 1 keeps deployments with a user_id and 2 keeps those without; any other
            // value adds no condition.
            switch (criteria.getClaimFilter()) {
            case 1:
                sql += "dp.user_id is not null and ";
                break;

            case 2:
                sql += "dp.user_id is null and ";
                break;
            }

            // Kept in its own variable so the final pattern, wildcards included, can be logged
            // next to the SQL.
            String serialNumber = "";

            if (!"".equals(criteria.getSerialNumber())) {
                serialNumber = criteria.getSerialNumber();

                switch (criteria.getSerialNumberOp()) {
                case 1:
                    sql += "d.serial_number =? ";
                    params.add(serialNumber);
                    break;

                case 2:
                    serialNumber += "%";
                    sql += "d.serial_number LIKE ? ";
                    params.add(serialNumber);
                    break;

                case 3:
                    serialNumber = "%" + serialNumber + "%";
                    sql += "d.serial_number LIKE ? ";
                    params.add(serialNumber);
                    break;
                }
            }
            else {
                // With no serial number the pattern is just "%", which matches every row with a
                // non-null serial_number and still gives the where clause its first condition.
                serialNumber += "%";
                sql += "d.serial_number LIKE ? ";
                params.add(serialNumber);
            }

            if (criteria.getPhone() != null && !"".equals(criteria.getPhone())) {
                switch (criteria.getPhoneOp()) {
                case 1:
                    sql += "and d.cell_phone_number = ? ";
                    params.add(criteria.getPhone());
                    break;

                case 2:
                    sql += "and d.cell_phone_number LIKE ? ";
                    params.add(criteria.getPhone() + "%");
                    break;

                case 3:
                    sql += "and d.cell_phone_number LIKE ? ";
                    params.add("%" + criteria.getPhone() + "%");
                    break;
                }
            }

            if (criteria.getImsi() != null && !"".equals(criteria.getImsi())) {
                switch (criteria.getImsiOp()) {
                case 1:
                    sql += "and d.imsi = ? ";
                    params.add(criteria.getImsi());
                    break;

                case 2:
                    sql += "and d.imsi LIKE ? ";
                    params.add(criteria.getImsi() + "%");
                    break;

                case 3:
                    sql += "and d.imsi LIKE ? ";
                    params.add("%" + criteria.getImsi() + "%");
                    break;
                }
            }

            if (criteria.getIccid() != null && !"".equals(criteria.getIccid())) {
                switch (criteria.getIccidOp()) {
                case 1:
                    sql += "and d.iccid = ? ";
                    params.add(criteria.getIccid());
                    break;

                case 2:
                    sql += "and d.iccid LIKE ? ";
                    params.add(criteria.getIccid() + "%");
                    break;

                case 3:
                    sql += "and d.iccid LIKE ? ";
                    params.add("%" + criteria.getIccid() + "%");
                    break;
                }
            }

            if (criteria.getStatus() != null && !"".equals(criteria.getStatus())) {
                switch (criteria.getStatusOp()) {
                case 1:
                    sql += "and dp.current_status = ? ";
                    params.add(criteria.getStatus());
                    break;

                case 2:
                    sql += "and dp.current_status LIKE ? ";
                    params.add(criteria.getStatus() + "%");
                    break;

                case 3:
                    sql += "and dp.current_status LIKE ? ";
                    params.add("%" + criteria.getStatus() + "%");
                    break;
                }
            }

            if (criteria.getFirmwareVersion() != null &&
                !"".equals(criteria.getFirmwareVersion())) {
                switch (criteria.getFirmwareVersionOp()) {
                case 1:
                    sql += "and d.firmware_version = ? ";
                    params.add(criteria.getFirmwareVersion());
                    break;

                case 2:
                    sql += "and d.firmware_version LIKE ? ";
                    params.add(criteria.getFirmwareVersion() + "%");
                    break;

                case 3:
                    sql += "and d.firmware_version LIKE ? ";
                    params.add("%" + criteria.getFirmwareVersion() + "%");
                    break;
                }
            }

            // Both bounds are inclusive and are written into the SQL as long literals, so they do
            // not shift the positional parameters. For example, expireFrom 100 and expireTo 200
            // keep end_of_contract values from 100 through 200.
            if (criteria.getExpireFrom() != null) {
                sql += "and d.end_of_contract >= " + criteria.getExpireFrom().longValue() + " ";
            }

            if (criteria.getExpireTo() != null) {
                sql += "and d.end_of_contract <= " + criteria.getExpireTo().longValue() + " ";
            }

            log.error("Search: " + sql + " serial: " + serialNumber);
            // Passing Deployments.class makes the provider build entities from the dp.* columns.
            Query q = em.createNativeQuery(sql, Deployments.class);
            // JPA positional parameters start at 1, so the value at list index i fills placeholder
            // i + 1.
            for (int i = 0; i < params.size(); i++) {
                q.setParameter(i + 1, params.get(i));
            }

            List<Deployments> results = q.getResultList();
            Calendar endCal = Calendar.getInstance();
            log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
            log.error("result size: " + results.size());
            if (results != null) {
                list.addAll(results);
            }
            return list;
        }
        catch (Exception e) {
            log.error("exception: " + e.getMessage());
            this.handleRuntimeException(e.getMessage(), e);
        }
        finally {
            try {
                em.close();
            }
            catch (Exception ignored) {}
        }
        return null;
    }


    /**
     * Persists data files without an id and merges the rest, all in one transaction. A null or
     * empty collection opens no EntityManager and returns the deployment untouched. The merged
     * copy is assigned only to the loop variable, so the collection and the returned deployment
     * keep the instances that were passed in.
     */
    public Deployments saveDataFilesCollection(Deployments deployment) {
        EntityManager em = null;
        if (deployment.getDataFilesCollection() != null &&
            !deployment.getDataFilesCollection().isEmpty()) {

            try {
                em = EntityManagerHelper.createEntityManager();

                em.getTransaction().begin();

                for (DataFiles df : deployment.getDataFilesCollection()) {
                    if (df.getId() == null) {
                        em.persist(df);
                    } else {
                        df = em.merge(df);
                    }
                }

                em.getTransaction().commit();

            } catch (Exception e) {
                try {
                    // A failing rollback is ignored so the original exception is the one handed to
                    // handleRuntimeException.
                    em.getTransaction().rollback();
                } catch (Exception ex) {
                }
                this.handleRuntimeException(e.getMessage(), e);
            } finally {
                try {
                    em.close();
                } catch (Exception ignored) {
                }
            }
        }
        return deployment;
    }

    /**
     * Picks the dtf file with the highest fileIndex among the active files listed in the
     * exception, deactivates every other dtf file in the deployment's collection, then saves the
     * collection. Non-dtf files are left alone. For example, active dtf files with indexes 3 and 5
     * leave 5 active and mark 3 inactive. If the exception lists no dtf file, mostRecentDataFile
     * stays null and every dtf file in the collection is deactivated.
     */
    public Deployments cleanupMoreThanOneActiveDataFile(Deployments deployment,
                                                        MoreThanOneActiveDataFileException exception) {
        List<DataFiles> activeDataFiles = exception.getActiveDataFiles();
        DataFiles mostRecentDataFile = null;

        // loop through the list of activeDataFiles, and only keep the most recent dtf file active
        for (DataFiles df : activeDataFiles) {
            // The first dtf file seeds the choice. Any later dtf file with a higher fileIndex
            // replaces it.
            if (df.getFileType().equals("dtf") && (mostRecentDataFile == null ||
                df.getFileIndex() > mostRecentDataFile.getFileIndex())) {
                // The test is strictly greater, so when two dtf files share the highest fileIndex
                // the one earlier in the list is kept.
                mostRecentDataFile = df;
            }
        }

        // now go through the entire collection of datafiles and deactivate all but the most recent dtf file
        for (DataFiles df : deployment.getDataFilesCollection()) {
            // Identity is decided by DataFiles.equals, so the kept file must be equal to one in
            // the deployment's own collection to survive.
            if (df.getFileType().equals("dtf") && !df.equals(mostRecentDataFile)) {
                df.setIsActive((short) 0);
                df.setUpdatedAt(new Date());
                df.setUpdatedBy(1);
            }
        }

        // save the updated deployment with deactivated datafiles
        deployment = saveDataFilesCollection(deployment);
        return deployment;
    }


    /**
     * Unlike the other reads, exceptions here are not caught and go straight to the caller.
     * Matches active deployments of active devices with this serial number and returns the first
     * row, or null when there is none; the query has no ORDER BY, so which of several matches
     * comes first is up to the database. The EclipseLink left-join-fetch hints each name one
     * relationship path to load in the same query.
     */
    public Deployments findFirstActiveDeploymentBySerialNumEagerLoaded(String serialNumber)
        throws Exception {
        // Created outside the try, so if creation fails there is no manager for the finally block
        // to close.
        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
            Query q =
                em.createQuery("select dep from Deployments dep " +
                    " where dep.deviceId.serialNumber = :serialNumber " + "   and dep.isActive=1 " +
                    "  and dep.deviceId.isActive=1");
            q.setParameter("serialNumber", serialNumber);
            q.setHint("eclipselink.left-join-fetch", "dep.dataFilesCollection");
            q.setHint("eclipselink.left-join-fetch", "dep.alarmsCollection");
            q.setHint("eclipselink.left-join-fetch", "dep.deploymentIntervalsCollection");
            q.setHint("eclipselink.left-join-fetch", "dep.deviceId.deviceSensorsCollection.scaledSeriesCollection");
            List<Deployments> list = q.getResultList();
            Deployments dep = null;
            if (list != null && !list.isEmpty()) {
                dep = list.get(0);
            }
            if (dep == null) {
                return null;
            }
            dep.doPostLoadActions();
            // Calling size() on each collection while em is open makes it load, so its contents
            // can be read after the manager is closed below. Configurations, series, comm plan
            // notifications and device modules have no fetch hint, so this is where they get
            // loaded.
            if (dep.getDeviceId().getDeviceSensorsCollection() != null) {
                dep.getDeviceId().getDeviceSensorsCollection().size();
            }
            if (dep.getDataFilesCollection() != null) {
                dep.getDataFilesCollection().size();
            }
            if (dep.getAlarmsCollection() != null) {
                dep.getAlarmsCollection().size();
            }
            if (dep.getDeploymentIntervalsCollection() != null) {
                dep.getDeploymentIntervalsCollection().size();
            }
            if (dep.getConfigurationsCollection() != null) {
                dep.getConfigurationsCollection().size();
            }
            if (dep.getSeriesCollection() != null) {
                dep.getSeriesCollection().size();
            }
            if (dep.getDeviceId().getCommPlanNotificationsCollection() != null) {
                dep.getDeviceId().getCommPlanNotificationsCollection().size();
            }
            if (dep.getDeviceId().getDeviceModulesCollection() != null) {
                dep.getDeviceId().getDeviceModulesCollection().size();
            }

            return dep;

        } finally {
            try {
                em.close();
            } catch (Exception ignored) {
            }
        }
    }


    /**
     * Compares the device's saved sensors with newList. Each saved, active sensor absent from
     * newList is deactivated together with its scaled series and the matching active alarms, alarm
     * actions and alarm conditions. Every entry of newList is then marked active. One transaction
     * persists or merges the sensors, device sensors and collected alarms. After the commit, the
     * device's sensors and the deployment's alarms are reloaded through their own facades and set
     * on the deployment, which is returned as the same object.
     */
    public Deployments updateSensors(Deployments deployment,
                                     List<DeviceSensors> newList,
                                     Integer userId) {
        log.info("In df.updateSensors");
        List<DeviceSensors> updatedSensorsList = new ArrayList<DeviceSensors>();
        //hold for potential updated sensors
        List<DeviceSensors> oldList =
            deployment.getDeviceId().getDeviceSensorsCollection();
        List<Alarms> updatedAlarms = new ArrayList<Alarms>();
        // go through all sensors and alarms for the deployment to see which alarms are associated to sensors
        // that have been removed; if they have been removed, deactivate the sensor AND any alarms associated
        // to the removed sensor
        if (oldList != null &&
            !oldList.isEmpty()) {
            for (DeviceSensors oldSensor : oldList) {
                // Membership uses DeviceSensors.equals; only persisted sensors (non-null id) that
                // are still active are considered for removal.
                if (oldSensor.getId() != null && !newList.contains(oldSensor) &&
                    oldSensor.isActive()) {
                    //old sensors checked for deactivation
                    DeviceSensors inactiveSensor =
                        oldList.get(oldList.indexOf(oldSensor));
                    inactiveSensor.setIsActive(false);
                    inactiveSensor.setUpdatedAt(new Date());
                    inactiveSensor.setUpdatedBy(userId);
                    // Clearing the sequence number takes the removed sensor out of the device's
                    // sensor ordering.
                    inactiveSensor.setSequenceNumber(null);
                    //now deactivate the associated scaled series for the sensor being removed
                    if (inactiveSensor.getScaledSeriesCollection() != null) {
                        for (ScaledSeries ss : inactiveSensor.getScaledSeriesCollection()) {
                            ss.setIsActive((short) 0);
                            ss.setUpdatedAt(new Date());
                        }
                    }
                    //now deactivate the alarms and alarm related objects associate to the sensor being removed
                    if (deployment.getAlarmsCollection() != null) {
                        for (Alarms alarm :
                             deployment.getAlarmsCollection()) {
                            // Alarms are linked to the removed sensor by the serial number of its
                            // Sensors entity, not by id; alarms that are already inactive are
                            // skipped.
                            if (alarm.isActive() &&
                                (alarm.getSensorSerialNumber() != null) &&
                                alarm.getSensorSerialNumber().equals(inactiveSensor.getSensorId().getSerialNumber())) {
                                alarm.setIsActive(false);
                                alarm.setUpdatedAt(new Date());
                                alarm.setUpdatedBy(userId);
                                if (alarm.getAlarmActionsCollection() != null) {
                                    for (AlarmActions action :
                                         alarm.getAlarmActionsCollection()) {
                                        if (action.isActive()) {
                                            action.setIsActive(false);
                                            action.setUpdatedAt(new Date());
                                            action.setUpdatedBy(userId);
                                        }
                                    }
                                }
                                if (alarm.getAlarmConditionsCollection() !=
                                    null) {
                                    for (AlarmConditions condition :
                                         alarm.getAlarmConditionsCollection()) {
                                        condition.setIsActive(false);
                                        condition.setUpdatedAt(new Date());
                                        condition.setUpdatedBy(userId);
                                    }
                                }
                            }
                            updatedAlarms.add(alarm);
                        }
                    }
                    //now we gotta deactivate the sensors attached to the flexsmart sensor
                    if (newList != null) {
                        for (DeviceSensors ds : newList) {
                            if (ds.getId() == null &&
                                ds.getSensorId().equals(oldSensor.getSensorId())) {
                                /*
                               the sensor has been changed to flexsmart from a
                               normal sensor, so deactivate the sensor that was changed
                               and then also search for and deactivate any flexsmart child
                               sensors attached to it.
                              */
                                oldSensor.getSensorId().setIsActive(false);
                                oldSensor.getSensorId().setUpdatedAt(new Date());
                                oldSensor.getSensorId().setUpdatedBy(userId);
                                //now deactivate the flexsmart sensors associated
                                Collection<FlexsmartSensors> flexSensors =
                                    oldSensor.getSensorId().getFlexsmartSensorsCollection();
                                if (flexSensors != null) {
                                    for (FlexsmartSensors fs :
                                         flexSensors) {
                                        if (fs.isActive()) {
                                            fs.setIsActive(false);
                                            fs.setIsActive(false);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    updatedSensorsList.add(inactiveSensor);
                }
            }
            // Every entry of newList, including ones that were already active and unchanged, gets
            // active flags and the current updater, and is queued after the deactivated sensors so
            // both groups are written.
            for (DeviceSensors newDS : newList) {
                newDS.setIsActive(true);
                newDS.getSensorId().setIsActive(true);
                newDS.setUpdatedAt(new Date());
                newDS.setUpdatedBy(userId);
                updatedSensorsList.add(newDS);
            }
            // Adds each remaining alarm of the deployment once, matched by Alarms.equals, so every
            // alarm is merged with a fresh updater and timestamp.
            if (deployment.getAlarmsCollection() != null) {
                for (Alarms alarm :
                     deployment.getAlarmsCollection()) {
                    if (!updatedAlarms.contains(alarm)) {
                        updatedAlarms.add(alarm);
                    }
                }
            }
        } else {
            // With no saved sensors, newList is written as given: active flags and updater are not
            // set, and no alarms are queued for merging.
            updatedSensorsList.addAll(newList);
        }

        EntityManager em = null;
        try {
            em = EntityManagerHelper.createEntityManager();
            em.getTransaction().begin();
            //updatedSensorsList holds the sensors tied to the deviceSensors after the update.
            for (DeviceSensors ds : updatedSensorsList) {
                // Each Sensors entity is written before its device sensor, so the device sensor
                // refers to a managed sensor when it is persisted or merged; the managed copy from
                // merge is set back on the device sensor for the same reason.
                Sensors sensor = ds.getSensorId();
                if (sensor.getId() == null) {
                    sensor.setCreatedAt(new Date());
                    sensor.setCreatedBy(userId);
                    em.persist(sensor);
                    ds.setSensorId(sensor);
                } else {
                    ds.setSensorId(em.merge(sensor));
                }
                if (ds.getId() == null) {
                    ds.setCreatedAt(new Date());
                    ds.setCreatedBy(userId);
                    em.persist(ds);
                } else {
                    // The managed copy returned by merge is not kept; the list is replaced by
                    // reloaded data after the commit anyway.
                    em.merge(ds);
                }
            }
            for (Alarms alarm : updatedAlarms) {
                alarm.setUpdatedBy(userId);
                alarm.setUpdatedAt(new Date());
                em.merge(alarm);
            }
            em.getTransaction().commit();
            //retrieve an updated copy from the db to ensure correctness.
            updatedSensorsList =
                    new DeviceSensorsFacade().findByDeviceId(deployment.getDeviceId().getId());
            updatedAlarms =
                    new AlarmsFacade().findByDeploymentId(deployment.getId());
        } catch (OptimisticLockException ole) {
            try {
                em.getTransaction().rollback();
            } catch (Exception ex) {
            }
            Deployments refreshedDeployment = findRefreshed(deployment.getId().intValue());
            throw new OnsetOptimisticLockException(ole.getMessage(), "Deployments", refreshedDeployment);
        }catch (RollbackException e){

            try {
                em.getTransaction().rollback();
            } catch (Exception ex) {
            }
            // Commit failures arrive wrapped in RollbackException, so the message text is searched
            // for "OptimisticLockException" to recognise a lock conflict inside it.
            if(e.getMessage().indexOf("OptimisticLockException") >=0){
                Deployments refreshedDeployment = findRefreshed(deployment.getId().intValue());
                throw new OnsetOptimisticLockException(e.getMessage(),"Deployments",refreshedDeployment);
            }else{
                this.handleRuntimeException(e.getMessage(), e);
            }


        } catch (Exception e) {
            try {
                em.getTransaction().rollback();
            } catch (Exception ex) {
            }
            if (e instanceof OptimisticLockException) {
                Deployments refreshedDeployment = findRefreshed(deployment.getId().intValue());
                throw new OnsetOptimisticLockException(e.getMessage(), "Deployments", refreshedDeployment);
            }
            this.handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception ignored) {
            }
        }
        // On success these are the freshly reloaded lists. The active-sensor map is rebuilt from
        // them so that lookups match the new collection.
        deployment.getDeviceId().setDeviceSensorsCollection(updatedSensorsList);
        deployment.setAlarmsCollection(updatedAlarms);
        deployment.getDeviceId().populateActiveDeviceSensorsHashMap();
        return deployment;
    }


    /**
     * Changes only currently_connected and updated_at with a native update, without loading the
     * entity. The boolean is stored as 1 or 0. An unknown id updates zero rows and raises no
     * error, because the row count from executeUpdate is not checked.
     */
    public void setDeviceIsCurrentlyConnected(int deploymentId,
                                              boolean isCurrentlyConnected) {
        EntityManager em = null;

        try {
            em = EntityManagerHelper.createEntityManager();
            em.getTransaction().begin();

            String query =
                "update deployments set currently_connected = ?, updated_at = ? where id = ?";

            Query q = em.createNativeQuery(query);
            q.setParameter(1, isCurrentlyConnected ? 1 : 0);
            // The timestamp comes from the application server clock, not from the database.
            q.setParameter(2, new Timestamp(Calendar.getInstance().getTimeInMillis()));
            q.setParameter(3, deploymentId);
            q.executeUpdate();

            em.getTransaction().commit();
        } catch (Exception e) {
            try {
                em.getTransaction().rollback();
            } catch (Exception ex) {
            }
            this.handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception ignored) {
            }
        }

    }


    /**
     * Stores the given value unchanged in next_expected_connection_time and stamps updated_at; the
     * units of the value are set by the caller.
     */
    public void updateNextExpectedConnectionTime(long nextExpectedConnTime, int deploymentId) {
        EntityManager em = null;

        try {
            em = EntityManagerHelper.createEntityManager();
            em.getTransaction().begin();

            String query =
                "update deployments set next_expected_connection_time = ?, updated_at = ? where id = ?";

            Query q = em.createNativeQuery(query);
            q.setParameter(1, nextExpectedConnTime);
            q.setParameter(2, new Timestamp(Calendar.getInstance().getTimeInMillis()));
            q.setParameter(3, deploymentId);
            q.executeUpdate();

            em.getTransaction().commit();
        }

        catch (Exception e) {
           try {
                em.getTransaction().rollback();
            }
            catch (Exception ex) {}
            this.handleRuntimeException(e.getMessage(), e);
        }
        finally {
            try {
                em.close();
            }
            catch (Exception ignored) {}
        }
    }


    /**
     * Unlike the other two native updates, this one leaves updated_at unchanged.
     */
    public void updateCurrentDeploymentStatus(int deploymentId, String currentStatus) {
        EntityManager em = null;

        try {
            em = EntityManagerHelper.createEntityManager();
            em.getTransaction().begin();

            String query = "update deployments set current_status = ? where id = ?";

            Query q = em.createNativeQuery(query);
            q.setParameter(1, currentStatus);
            q.setParameter(2, deploymentId);
            q.executeUpdate();

            em.getTransaction().commit();
        }

        catch (Exception e) {
           try {
                em.getTransaction().rollback();
            }
            catch (Exception ex) {}
            this.handleRuntimeException(e.getMessage(), e);
        }
        finally {
            try {
                em.close();
            }
            catch (Exception ignored) {}
        }
    }

    /**
     * Saves sensors and observation data as well, equal to calling the three-argument save with
     * both flags true.
     */
    public Deployments save(Deployments deployment){
      return save(deployment, true, true);
    }

    /**
     * For an existing deployment, one transaction optionally saves the Sensors entities and strips
     * the observations. It then stamps updatedAt and merges the deployment. If saveData is set, it
     * flushes, copies the new sensor ids back and bulk-inserts the observations before committing.
     * A new deployment is only persisted, and both flags play no part. Either way the deployment
     * is reread by id, its stripped observations are restored, and doPostLoadActions runs on the
     * reread copy.
     */
    public Deployments save(Deployments deployment, boolean saveSensors, boolean saveData) {
        log.info("Facade Method: DeploymentsFacade.save: " + deployment.getDeviceId().getSerialNumber());

        deployment.doPreSaveActions();

        Calendar startCal = Calendar.getInstance();
        EntityManager em = EntityManagerHelper.createEntityManager();
        Map<Integer, List<ObservationsEtl>> etlCollectionMap = new HashMap<Integer, List<ObservationsEtl>>(); //Runtime Data
        boolean isU30 = false;

        // Product codes starting with "U30" set this flag, which stops aggregate insert statements
        // from being built for this deployment's observations.
        if(deployment.getDeviceId().getProductId().getProductCode().startsWith("U30"))
             isU30 = true;

        try {
            if (deployment.getId() != null) {
                em.getTransaction().begin();
                  // extract all of the runtime data (observationsEtlCollection) into a map
                  // keyed by deviceSensor and remove it from the deviceSensor objects; the
                  // runtime data is then written separately through bulk inserts
                  if(saveSensors){
                      saveSensors(deployment, em);
                  }
                  // Stripping runs after saveSensors and before the merge, so the merged
                  // deployment carries empty observation lists while the map keeps the original
                  // lists keyed by device sensor id.
                  etlCollectionMap = stripDataFromDeployment(deployment);
                  deployment.getDeviceId().setUpdatedAt(new Date());
                  // set deployment level updatedAt so it is persisted.
                  deployment.setUpdatedAt(new Date());
                  // Holds the caller's sensor list, because the merge below replaces deployment
                  // with the managed copy and its own list.
                  List<DeviceSensors> sentSensors = deployment.getDeviceId().getDeviceSensorsCollection();
                  //now for the deployment, deviceId, and deviceSensors optimistic record locking:
                  deployment = em.merge(deployment);

                if(saveData){
                    // The merge copies new device sensors, and the flush gives the copies their
                    // ids. The stripped observations point at the sent sensors, in the same order,
                    // so those take the ids for the bulk inserts.
                    em.flush();
                    // Example: sent sensors [A with id 7, B with no id] merge into managed [A',
                    // B']; the flush gives B' id 12, and B.setId(12) lets B's observations be
                    // inserted with device_sensor_id 12.
                    for (int i = 0; sentSensors != null && i < sentSensors.size(); i++) {
                        sentSensors.get(i).setId(deployment.getDeviceId().getDeviceSensorsCollection().get(i).getId());
                    }
                    // saveETLCollection clears the persistence context after each insert, so the
                    // deployment changes have to be flushed beforehand, which the flush above
                    // ensures; it runs inside this transaction and does not commit.
                    saveETLCollection(etlCollectionMap, em, isU30);
                }
                em.getTransaction().commit();
            } else {
               em.getTransaction().begin();
               em.persist(deployment);
               em.getTransaction().commit();
            }
            log.debug("after merge/persist, before rereading from db.");
            try {
                // Rereading picks up generated ids and database-set values and replaces the merged
                // instance, which may have been detached by the clears during the bulk inserts.
                deployment = findById(deployment.getId());
            } catch (Exception e) {
                // a find should never fail after a save
                this.handleRuntimeException(e.getMessage(), e);
            }
            // Observation lists are matched to the reread sensors by device sensor id; a sensor
            // whose id is not a key in the map gets null.
            restoreDataToDeployment(etlCollectionMap, deployment);
            deployment.doPostLoadActions();
            Calendar endCal = Calendar.getInstance();
            log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");
            return deployment;
        } catch (OptimisticLockException ole) {
            try {
                em.getTransaction().rollback();
            } catch (Exception ex) {
            }

            // The copy attached to the exception reflects the row as another writer left it, so
            // the caller can compare or retry against it.
            Deployments refreshedDeployment = findRefreshed(deployment.getId().intValue());
            throw new OnsetOptimisticLockException(ole.getMessage(), "Deployments", refreshedDeployment);
        }catch (RollbackException e){

            try {
                em.getTransaction().rollback();
            } catch (Exception ex) {
            }
            if(e.getMessage().indexOf("OptimisticLockException") >=0){
                Deployments refreshedDeployment = findRefreshed(deployment.getId().intValue());
                throw new OnsetOptimisticLockException(e.getMessage(),"Deployments",refreshedDeployment);
            }else{
                this.handleRuntimeException(e.getMessage(), e);
            }


        } catch (Exception e) {
            try {
                em.getTransaction().rollback();
            } catch (Exception ex) {
            }

            if (e instanceof OptimisticLockException) {
                Deployments refreshedDeployment = findRefreshed(deployment.getId().intValue());
                throw new OnsetOptimisticLockException(e.getMessage(), "Deployments", refreshedDeployment);
            }

            this.handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /**
     * Moves every device sensor's observations into a map keyed by device sensor id and leaves
     * each sensor with an empty list, even when its list was null. No sensors gives an empty map.
     * For example, sensor 4 with three observations plus two new sensors with two and one
     * observations gives {4: three, null: three}.
     */
    public HashMap stripDataFromDeployment(Deployments deployment){
        Date thisTimestamp = new Date();
        HashMap etlCollectionMap = new HashMap<Integer, List<ObservationsEtl>>();

        List<DeviceSensors> deviceSensors = deployment.getDeviceId().getDeviceSensorsCollection();
        if(deviceSensors!=null && !deviceSensors.isEmpty()){
            List<ObservationsEtl> unsaved = new ArrayList<ObservationsEtl>();
            for(DeviceSensors deviceSensor : deviceSensors){
                // Device sensors without an id share the null key, their lists joined there. Each
                // observation still points at its own sensor.
                if (deviceSensor.getId() == null) {
                    if (deviceSensor.getObservationsEtlCollection() != null) {
                        unsaved.addAll(deviceSensor.getObservationsEtlCollection());
                    }
                    // The same list object is put under the null key for each new sensor, so
                    // repeated puts keep a single growing entry.
                    etlCollectionMap.put(null, unsaved);
                } else {
                    etlCollectionMap.put(deviceSensor.getId(), deviceSensor.getObservationsEtlCollection());
                }
                deviceSensor.setObservationsEtlCollection(new ArrayList<ObservationsEtl>());
            }
        }
        return etlCollectionMap;
    }

    /**
     * Gives each sensor back the list stored under its id; a sensor whose id is not a key, or
     * whose key maps to null, ends up with a null list.
     */
    public void restoreDataToDeployment(Map<Integer, List<ObservationsEtl>> etlCollectionMap, Deployments deployment){
        List<DeviceSensors> deviceSensors = deployment.getDeviceId().getDeviceSensorsCollection();

        if(deviceSensors!=null && !deviceSensors.isEmpty())
        {
            for(DeviceSensors deviceSensor : deviceSensors){
                deviceSensor.setObservationsEtlCollection(etlCollectionMap.get(deviceSensor.getId()));
            }
        }
    }



    /**
     * Runs inside the caller's transaction and neither begins nor commits one. For each key with a
     * non-empty list, it builds the chunked insert statements and executes them one after another.
     * Keys are visited in HashMap order, so observations of different sensors are not inserted in
     * any fixed order.
     */
    public void saveETLCollection(Map etlCollectionMap, EntityManager em, boolean isU30) throws Exception {
        log.info("In saveETLCollection.");

        List<Integer> deviceSensors = new ArrayList<Integer>(etlCollectionMap.keySet());
        if(deviceSensors!=null && !deviceSensors.isEmpty())
        {
            for(Integer deviceSensorId : deviceSensors){
                if(etlCollectionMap.get(deviceSensorId)!=null){
                    List<ObservationsEtl> observationsEtls = (List<ObservationsEtl>)etlCollectionMap.get(deviceSensorId);

                    if(!observationsEtls.isEmpty()) {

                        // Copied into an ArrayList because that is the parameter type the query
                        // builder takes.
                        ArrayList obsCollection = new ArrayList<ObservationsEtl>();
                        obsCollection.addAll((List<ObservationsEtl>)etlCollectionMap.get(deviceSensorId));

                        ArrayList<String> queryList = buildETLBulkInsertQueryList(obsCollection, isU30);

                        int i =1;
                        int numInserts = queryList.size();

                        Query q = null;

                        for (String bulkInsertQuery : queryList) {
                            log.debug(bulkInsertQuery);
                            q = em.createNativeQuery(bulkInsertQuery);
                            log.info("Executing native query for bulk insert: " + i++ + " of " + numInserts);
                            q.executeUpdate();
                            // Flush and clear after each statement keep the persistence context
                            // from growing across many inserts. They also detach every entity
                            // managed by em, including the deployment merged by the caller.
                            em.flush();
                            em.clear();
                        }
                    }
                    log.info("Done with bulk inserts.");
                }
            }

        }
    }


    /**
     * Builds a bulk insert query including values for all of the observations in the collection.
     */
    private String constructETLBulkInsertQuery(ArrayList<ObservationsEtl> etlCollection) {
        // Produces one multi-row INSERT into observations_etl, one value tuple per observation,
        // written as literal text by string conversion of each field; created_at is set by the
        // database's now(). A null or empty collection returns null. For two observations the text
        // reads "insert ... values (a, b, c, d, e, now()),\n(f, g, h, i, j, now())".
        StringBuffer query = new StringBuffer();
        Calendar start = Calendar.getInstance();

        try {
            if (etlCollection == null || etlCollection.isEmpty()) {
                return null;
            }

            int normalDataTypeId = OnsetEntityEnums.DataTypes.NORMAL.getId();
            boolean first = true;

            for (ObservationsEtl etl : etlCollection) {
                if (first) {

                    query.append("insert into observations_etl (device_sensor_id, reading, timestamp, insert_status, data_type_id, created_at) values (");
                    first = false;
                } else {
                    query.append(",\n(");
                }

                // An observation without a data type is stored with the id of the NORMAL data
                // type.
                int dataType = etl.getDataTypeId() == null ? normalDataTypeId : etl.getDataTypeId().getId();

                query.append(etl.getDeviceSensorId().getId());
                query.append(", ");
                query.append(etl.getReading());
                query.append(", ");
                query.append(etl.getTimestamp());
                query.append(", ");
                query.append(etl.getInsertStatus());
                query.append(", ");
                query.append(dataType);
                query.append(", ");
                query.append("now()");
                query.append(")");
            }

            Calendar end = Calendar.getInstance();
            String elapsedTime = TimeUtilities.formatElapsedTime(end.getTimeInMillis() - start.getTimeInMillis());
            log.debug("ObsEtl constructBulkInsertQuery took " + elapsedTime);
        }
        catch (Exception e) {
            log.error("Exception in constructETLBulkInsertQuery " + e.getMessage(), e);
            // Rethrowing the caught Exception needs no throws clause because the try block throws
            // only unchecked exceptions, which Java's precise rethrow rule allows.
            throw e;
        }
        return query.toString();
    }

    /**
     * Splits the observations into chunks of 500, or the size given by the dil.db.etl.insert.max
     * system property. For each chunk it adds up to three statements, each switched on when its
     * system property equals "true" ignoring case: observations_etl, aggregates (skipped when
     * isU30) and the OBS_OUT insert from ObservationsEtlFacade. With ETL and OUT enabled and three
     * chunks, the list holds six statements, ETL then OUT for each chunk in turn. With none
     * enabled it is empty and nothing is inserted.
     */
    private ArrayList<String> buildETLBulkInsertQueryList(ArrayList<ObservationsEtl> etlCollection, boolean isU30) throws Exception {
        ArrayList<String> queryList = new ArrayList<String>();
        log.debug("in buildETLBulkInsertQueryList()");

        try {
            // The aggregate facade shares this facade's logger so its messages land in the same
            // log.
            ObservationAggFacade oaf = new ObservationAggFacade(log);

            int chunkSize = 500;

            if (System.getProperty("dil.db.etl.insert.max") != null) {
                // A value that is not a whole number makes parseInt throw, and the exception is
                // logged and rethrown below.
                chunkSize = Integer.parseInt(System.getProperty("dil.db.etl.insert.max"));
            }

            log.info("Slicing collection into chunks of: " + chunkSize);

            List<List<ObservationsEtl>> chunkList = ListUtilities.chunkCollection(etlCollection, chunkSize);
            int count = 1;

            for (List<ObservationsEtl> chunk : chunkList) {

                log.info("Creating chunk #" + count + "; chunk size:  " + chunk.size());

                if ((System.getProperty("dil.app.enable.etl.storage") != null) &&
                    (System.getProperty("dil.app.enable.etl.storage").equalsIgnoreCase("true"))) {

                    log.info("Creating query for OBS_ETL chunk #" + count + "; chunk size:  " + chunk.size());
                    queryList.add(constructETLBulkInsertQuery((ArrayList<ObservationsEtl>) chunk));
                }


                if ((System.getProperty("dil.app.enable.agg.storage") != null) &&
                    (System.getProperty("dil.app.enable.agg.storage").equalsIgnoreCase("true")) && (!isU30)) {

                    log.info("Creating query for OBS_AGG chunk #" + count + "; chunk size:  " + chunk.size());
                    queryList.add(oaf.constructBulkInsertQueryFromEtl(chunk));
                }

                if ((System.getProperty("dil.app.enable.dw.storage") != null) &&
                    (System.getProperty("dil.app.enable.dw.storage").equalsIgnoreCase("true"))) {

                    log.info("Creating query for OBS_OUT chunk #" + count + "; chunk size:  " + chunk.size());
                    queryList.add(ObservationsEtlFacade.constructObsBulkInsertQuery((ArrayList<ObservationsEtl>) chunk, log));
                }

                count += 1;
            }

            log.debug("Num queries in list: " + queryList.size());

        }
        catch (Exception e) {
            log.error("Exception in buildETLBulkInsertQueryList" + e.getMessage(), e);
            throw e;
        }
        return queryList;
    }



    /**
     * Persists new Sensors entities and merges existing ones within the caller's open transaction,
     * touching only the Sensors, not the device sensors themselves; the managed copies from merge
     * are not kept.
     */
    private void saveSensors(Deployments deployment, EntityManager em){
        // persist or merge the sensors within the caller's transaction
            for (DeviceSensors deviceSensor :
                    deployment.getDeviceId().getDeviceSensorsCollection()) {
                Sensors sensor = deviceSensor.getSensorId();
                if (sensor.getId() != null) {
                    em.merge(sensor);
                } else {
                    em.persist(sensor);
                }
            }
    }
    /**
     * Saves without doPreSaveActions, without stripping observations and without bulk inserts, by
     * a single merge or persist. The entity is refreshed before the manager closes, then reread by
     * id after it closes. Errors go to handleRuntimeException, and if that returns, the reread is
     * still attempted.
     */
    public Deployments saveWithoutPre(Deployments deployment){
        log.info("Facade Method: DeploymentsFacade.saveWithoutPre");

        Calendar startCal = Calendar.getInstance();
        EntityManager em = EntityManagerHelper.createEntityManager();

        try {
            if (deployment.getId() != null) {
                em.getTransaction().begin();
                deployment = em.merge(deployment);
                em.getTransaction().commit();
            } else {
                em.getTransaction().begin();
                em.persist(deployment);
                em.getTransaction().commit();
            }

            // Refresh needs a managed instance, which both branches leave in deployment: the merge
            // result or the persisted object.
            em.refresh(deployment);

            Calendar endCal = Calendar.getInstance();
            log.info("Query Elasped Time: " + (endCal.getTimeInMillis() - startCal.getTimeInMillis()) + " ms");

        } catch (Exception e) {

            try {
                em.getTransaction().rollback();
            } catch (Exception ex) {
            }

            this.handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception ignored) {
            }
        }

        try {
            deployment = findById(deployment.getId());
        } catch (Exception e) {
            // a find should never fail after a save
            this.handleRuntimeException(e.getMessage(), e);
        }

        return deployment;
    }

    /**
     * Unlike save, observations of the active device sensors are written one at a time through
     * ObservationsEtlFacade.save in the same transaction, and only lists that are non-empty are
     * emptied afterwards. The observations are not put back on the returned deployment. A new
     * deployment is only persisted, with no observation or sensor handling.
     */
    public Deployments saveWithEtls(Deployments deployment, boolean saveSensors) {
        ObservationsEtlFacade oef = new ObservationsEtlFacade(log);
        deployment.doPreSaveActions();
        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
            if (deployment.getId() != null) {
                em.getTransaction().begin();

                // save the observations of the active device sensors one by one, then clear them from the sensors
                List<DeviceSensors> deviceSensors =
                    deployment.getDeviceId().getActiveDeviceSensorsCollection();
                if (deviceSensors != null && !deviceSensors.isEmpty()) {
                    for (DeviceSensors deviceSensor : deviceSensors) {
                        List<ObservationsEtl> etls =
                            deviceSensor.getObservationsEtlCollection();
                        if (etls != null && !etls.isEmpty()) {
                            for (ObservationsEtl etl : etls) {
                                oef.save(etl, em);
                            }
                            // Emptied after saving so the merge below does not carry the
                            // observations that were already written.
                            deviceSensor.setObservationsEtlCollection(new ArrayList<ObservationsEtl>());
                        }

                    }
                }

                    // persist or merge the sensors within the same transaction
                    if (saveSensors) {
                        for (DeviceSensors deviceSensor :
                             deployment.getDeviceId().getDeviceSensorsCollection()) {
                            Sensors sensor = deviceSensor.getSensorId();
                            if (sensor.getId() != null) {
                                em.merge(sensor);
                            } else {
                                em.persist(sensor);
                            }
                        }
                    }

                    //now for the deployment, deviceId, and deviceSensors optimistic record locking:
                    deployment = em.merge(deployment);

                    em.getTransaction().commit();
                } else {
                    em.getTransaction().begin();
                    em.persist(deployment);
                    em.getTransaction().commit();
                }
                try {
                    // The reread copy replaces the merged instance before doPostLoadActions runs
                    // on it.
                    deployment = findById(deployment.getId());
                } catch (Exception e) {
                    // a find should never fail after a save
                    this.handleRuntimeException(e.getMessage(), e);
                }
                deployment.doPostLoadActions();
                return deployment;
            }

            catch (OptimisticLockException ole) {
                try {
                    em.getTransaction().rollback();
                }
                catch (Exception ex) {}
                Deployments refreshedDeployment = findRefreshed(deployment.getId().intValue());
                throw new OnsetOptimisticLockException(ole.getMessage(), "Deployments", refreshedDeployment);
            }catch (RollbackException e){

                try {
                    em.getTransaction().rollback();
                } catch (Exception ex) {
                }
                if(e.getMessage().indexOf("OptimisticLockException") >=0){
                    Deployments refreshedDeployment = findRefreshed(deployment.getId().intValue());
                    throw new OnsetOptimisticLockException(e.getMessage(),"Deployments",refreshedDeployment);
                }else{
                    this.handleRuntimeException(e.getMessage(), e);
                }


            }
            catch (Exception e) {
                try {
                    em.getTransaction().rollback();
                }
                catch (Exception ex) {}

                if (e instanceof OptimisticLockException) {
                    Deployments refreshedDeployment = findRefreshed(deployment.getId().intValue());
                    throw new OnsetOptimisticLockException(e.getMessage(), "Deployments", refreshedDeployment);
                }

                this.handleRuntimeException(e.getMessage(), e);
            }
            finally {
                try {
                    em.close();
                }
                catch (Exception ignored) {}
            }
            return null;
        }


    /**
     * Merges the whole deployment graph as given, in one transaction, without doPreSaveActions. A
     * merge also accepts a new deployment: the returned managed copy gets its id at commit, which
     * the reread by id then uses.
     */
    public Deployments saveWithCascade(Deployments deployment) {
        EntityManager em = null;
        ObservationsEtlFacade oef = new ObservationsEtlFacade(log);

        try {
            em = EntityManagerHelper.createEntityManager();
            em.getTransaction().begin();

            deployment = em.merge(deployment);
            em.getTransaction().commit();

        }

        catch (OptimisticLockException ole) {
            try {
                em.getTransaction().rollback();
            }
            catch (Exception ex) {}
            // Lock conflicts are not turned into OnsetOptimisticLockException here; they go to
            // handleRuntimeException like any other error.
            this.handleRuntimeException(ole.getMessage(), ole);
        }
        catch (Exception e) {
            try {
                em.getTransaction().rollback();
            }
            catch (Exception ex) {}

            this.handleRuntimeException(e.getMessage(), e);
        }
        finally {
            try {
                em.close();
            }
            catch (Exception ignored) {}
        }
        try {
            deployment = findById(deployment.getId());
        }
        catch (Exception e) {
            // a find should never fail after a save
            this.handleRuntimeException(e.getMessage(), e);
        }
        return deployment;
    }

}
