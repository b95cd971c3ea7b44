package com.quanora.aurora.entity.manager;

import com.quanora.aurora.entity.ConfigurationTypes;
import com.quanora.aurora.entity.Configurations;
import com.quanora.aurora.entity.DataFiles;
import com.quanora.aurora.entity.Deployments;
import com.quanora.aurora.entity.Devices;

import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

/**
Entity Facade Class: DataFiles
This is the facade bean for entity DataFiles.
*/

public class DataFilesFacade extends FacadeBase {
    
    private Logger log = Logger.getLogger(DataFilesFacade.class);
    
    //Milliseconds from January 1, 1970 to January 1, 2000
    public static final long TIME_DIFFERENCE=946684800000L;
    
    /**
     * Recorded as createdBy and updatedBy on every row this class writes.
     */
    public static final int DEFAULT_USER_ID = 1;
    
	/** FacadeBase method to find entity bean by Primary Key.
	* Finds DataFiles by Id.
	* @param id (Primary Key)
	* @return bean with values
	*/
    public DataFiles findById(Integer id) {
        log.info("Facade Method: DataFilesFacade.findById");
        
        EntityManager em = null;
        try {
            // The timing includes entity manager creation as well as the query itself.
            Calendar startCal = Calendar.getInstance();
            em = EntityManagerHelper.createEntityManager();
            Query q = em.createNamedQuery("DataFiles.findById");
            q.setParameter("id", id);
            DataFiles dataFile = (DataFiles)q.getSingleResult();
            Calendar endCal = Calendar.getInstance();
            log.info("Query Elasped Time: "+(endCal.getTimeInMillis()-startCal.getTimeInMillis())+" ms");
            return dataFile;
        } catch (NoResultException nre) {
            // Rethrown separately so the generic handler below does not absorb it; callers see
            // "not found" as this exception, not as null.
            throw nre;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
            return null;
        } finally {
            try {
            // em is null if createEntityManager threw. The resulting exception is swallowed along
            // with any close failure.
            em.close();
            } catch (Exception e) {}
        }
    }
    
    public List<DataFiles> findAllByDeploymentId(Integer deploymentId) {
        EntityManager em = null;
        try {
            em = EntityManagerHelper.createEntityManager();
            Query q = em.createQuery("select d from DataFiles d where d.deploymentId.id = :deploymentId");
            q.setParameter("deploymentId", deploymentId);
            return q.getResultList();
        }catch (NoResultException nre) {
            throw nre;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
            return null;
        } finally {
            try {
            em.close();
            } catch (Exception e) {}
        }
    }
    
    /**
     * Returns a collection of all active (isActive attribute = 1) data files,
     * ordered by DataFileName.
     * @return Collection of DataFiles Beans
     */
    public List<DataFiles> findActiveOrderName() {
        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
            List<DataFiles> list = new ArrayList<DataFiles>();
            // Build SQL
            String sql = "SELECT d FROM DataFiles d " + "WHERE d.isActive = 1 "
                    + "ORDER BY d.dataFileName";
            
            // Run Query
            Query q = em.createQuery(sql);
            // Results are copied into a fresh ArrayList, so callers get a list they can modify.
            List<DataFiles> results = (List<DataFiles>) q.getResultList();
            
            // Check
            if (results != null)
                list.addAll(results);
            
            // Return
            return list;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
            return null;
        } finally {
            try {
                em.close();
            } catch (Exception e) {
            }
        }
    }
    
    /**
     * This method will return a collection of DataFiles belonging to the
     * deployments of the given user. The collection will be ordered by the EndAt
     * property, with the most recent timestamp first.
     * @param userId ID of database login
     * @return Collection of DataFiles Beans
     */
    public List<DataFiles> findActiveByUserOrderEnded(Integer userId) {
        log.info("Facade Method: DataFilesFacade.findActiveByUserOrderEnded");
        Calendar startCal = Calendar.getInstance();
        
        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
            List<DataFiles> list = new ArrayList<DataFiles>();
            // Build Query String
            String sql = "SELECT d FROM DataFiles d " + "WHERE d.deploymentId.userId.id = :userId "
                    + "ORDER BY d.endAt desc";
            
            // Run Query
            Query q = em.createQuery(sql);
            q.setParameter("userId", userId);
            List<DataFiles> results = (List<DataFiles>) q.getResultList();
            Calendar endCal = Calendar.getInstance();
            // Measured from before entity manager creation, so this elapsed time also covers
            // setup.
            log.info("Query Elasped Time: "+(endCal.getTimeInMillis()-startCal.getTimeInMillis())+" ms");
            // Check
            if (results != null)
                list.addAll(results);
            
            // Return
            return list;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
            return null;
        } finally {
            try {
                em.close();
            } catch (Exception e) {
            }
        }
    }
    
    /**
     * This method will return a collection of DataFiles for a particular
     * deployment. The collection will be ordered by the
     * EndAt property, with the most recent timestamp first.
     * @param deploymentId
     *        ID of database deployment
     * @return Collection of DataFiles Beans
     */
    public List<DataFiles> findActiveByDeploymentOrderEnded(Integer deploymentId) {
        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
            List<DataFiles> list = new ArrayList<DataFiles>();
            // Build Query String
            String sql = "SELECT d FROM DataFiles d " + "WHERE d.deploymentId.id = :deploymentId "
                    + "ORDER BY d.endAt desc";
            
            // Run Query
            Query q = em.createQuery(sql);
            q.setParameter("deploymentId", deploymentId);
            List<DataFiles> results = (List<DataFiles>) q.getResultList();
            
            // Check
            if (results != null)
                list.addAll(results);
            
            // Return
            return list;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
            return null;
        } finally {
            try {
                em.close();
            } catch (Exception e) {
            }
        }
    }
    
    /**
     * Returns a collection of up to five data files that are associated with a 
     * deployment. The collection will be sorted by End At time from most
     * recent to least recent.
     * @param deploymentId Deployment to find all data files from
     * @return Collection of up to five DataFiles Beans
     */
    public List<DataFiles> findLastFiveByDeploymentOrderEnded(Integer deploymentId) {
        log.info("Facade Method: DataFilesFacade.findLastFiveByDeploymentOrderEnded");
        Calendar startCal = Calendar.getInstance();
        
        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
            List<DataFiles> list = new ArrayList<DataFiles>();
            // Build Query String
            String sql = "SELECT d FROM DataFiles d " + "WHERE d.deploymentId.id = :deploymentId "
                    + "ORDER BY d.endAt desc";
            
            // Run Query
            Query q = em.createQuery(sql);
            q.setParameter("deploymentId", deploymentId);
            // Combined with ORDER BY endAt desc, this limit returns the five latest-ending files.
            // Fewer rows yield a shorter list, never null.
            q.setMaxResults(5);
            List<DataFiles> results = (List<DataFiles>) q.getResultList();
            Calendar endCal = Calendar.getInstance();
            log.info("Query Elasped Time: "+(endCal.getTimeInMillis()-startCal.getTimeInMillis())+" ms");
            // Check
            if (results != null)
                list.addAll(results);
            
            // Return
            return list;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
            return null;
        } finally {
            try {
                em.close();
            } catch (Exception e) {
            }
        }
    }
    
    /**
     * Gets the active Text file from the deployment
     * @param deploymentId
     * @return DataFile
     */
    public DataFiles findActiveTextDeployment(Integer deploymentId) {
        EntityManager em = null;
        try {
            em = EntityManagerHelper.createEntityManager();
            String sql = "SELECT d FROM DataFiles d WHERE d.deploymentId.id = :deploymentId AND d.isActive = 1 AND d.fileType = 'txt'";
            Query q = em.createQuery(sql);
            q.setParameter("deploymentId", deploymentId);
            // More than one active txt file for the deployment raises NonUniqueResultException,
            // which goes to the generic handler rather than being resolved.
            return (DataFiles)q.getSingleResult();
        } catch (NoResultException nre) {
            throw nre;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
            return null;
        } finally {
            try {
                em.close();
            } catch (Exception e) {}
        }
    }
    
    /**
     * Returns the most recent data file information for a device for a specified file type
     * @param serialNumber Device Serial Number
     * @param fileType  Type of data file
     * @return Most recently created active data file of the device
     */
    public DataFiles findLatestDataFileBySerialNumAndFileType(String serialNumber, String fileType){
        EntityManager em = null;
        DataFiles latestDf = null;
        
        try {
            em = EntityManagerHelper.createEntityManager();
            // Build Query String
            Query q = em.createQuery("select df from DataFiles df "
                    + " where df.deploymentId.deviceId.serialNumber=:serialNumber "
                    + "   and df.isActive=1 "
                    + "   and df.fileType = :fileType "
                    + " order by df.createdAt desc");
            
            q.setParameter("fileType", fileType);
            q.setParameter("serialNumber", serialNumber);
            

            // All matching rows are fetched and only the first, newest by createdAt, is used. An
            // empty result leaves latestDf null.
            List<DataFiles> dfList = q.getResultList();
            if(dfList!=null && !dfList.isEmpty()){
                latestDf = dfList.get(0);
            }
        } catch (NoResultException nre) {
            //ignore return null
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e) {
            }
        }
        
        return latestDf;
    }
    
    /**
     * Returns the active data file with the data files name and deployment id
     * @param dataFileName 
     * @param deploymentId Device Deployment Id
     * @return Active data file that has data files name and deployment id
     */   
    public DataFiles findActiveByNameAndDeployment(String dataFileName, int deploymentId){
        EntityManager em = null;
        DataFiles dataFile = null;
        try {
            em = EntityManagerHelper.createEntityManager();
            // Build Query String
            Query q = em.createQuery("select df from DataFiles df "
                    + " where df.dataFileName=:dataFileName "
                    + "   and df.deploymentId.id=:deploymentId "
                    + "   and df.isActive=1");
            
            q.setParameter("dataFileName", dataFileName);
            q.setParameter("deploymentId", deploymentId);
            
            try{
            // If getSingleResult reports several active matches, the query runs again as a list.
            // With no ORDER BY, which row comes first is up to the database.
            dataFile = (DataFiles)q.getSingleResult();
            }catch(NonUniqueResultException e){
                //more than 1 active match, take the first one
                List<DataFiles> resultList = q.getResultList();
                dataFile = resultList.get(0);
            }
        } catch (NoResultException nre) {
            throw nre;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e) {
            }
        }
        
        return dataFile;
    }
    
    
    /**
     * Returns the data file information with the data files name and deployment id
     * Regardless of active or inactive.
     * @param dataFileName 
     * @param deploymentId Device Deployment Id
     * @return Data file that has data files name and deployment id
     */   
    public DataFiles findAnyByNameAndDeployment(String dataFileName, int deploymentId){
        EntityManager em = null;
        DataFiles dataFile = null;
        try {
            em = EntityManagerHelper.createEntityManager();
            
            Query q = em.createQuery("select df from DataFiles df "
                    + " where df.dataFileName=:dataFileName "
                    + "   and df.deploymentId.id=:deploymentId ");
            
            q.setParameter("dataFileName", dataFileName);
            q.setParameter("deploymentId", deploymentId);
            
            try{
                dataFile = (DataFiles)q.getSingleResult();
            }catch(NonUniqueResultException e){
                //more than 1 match, take the last one
                List<DataFiles> resultList = q.getResultList();
                // Without an ORDER BY, "last" is simply the final row the database returned.
                dataFile = resultList.get(resultList.size()-1);
            }
        } catch (NoResultException nre) {
            throw nre;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e) {
            }
        }
        
        return dataFile;
    }
    
    /**
     * Returns the data file information with the data files name and deployment id
     * Regardless of active or inactive.
     * This method uses the entity manager provided
     * @param dataFileName 
     * @param deploymentId Device Deployment Id
     * @param em entity manager to be used
     * @return Data file that has data files name and deployment id
     */   
    public DataFiles findAnyByNameAndDeployment(String dataFileName, int deploymentId, EntityManager em){
        // The caller owns em. It is not closed here, so lookups see uncommitted changes made
        // earlier in the caller's transaction.
        DataFiles dataFile = null;
        try {
            
            Query q = em.createQuery("select df from DataFiles df "
                    + " where df.dataFileName=:dataFileName "
                    + "   and df.deploymentId.id=:deploymentId ");
            
            q.setParameter("dataFileName", dataFileName);
            q.setParameter("deploymentId", deploymentId);
            
            try{
                dataFile = (DataFiles)q.getSingleResult();
            }catch(NonUniqueResultException e){
                //more than 1 match, take the last one
                List<DataFiles> resultList = q.getResultList();
                dataFile = resultList.get(resultList.size()-1);
            }
        } catch (NoResultException nre) {
            throw nre;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
        }
        
        return dataFile;
    }
    
    /**
     * 
     * Deactivates all active txt files for a particular deploymentId.
     * @param deploymentId Deployment info for a device
     */
    public void deactivateTextFiles(int deploymentId) {
        EntityManager em = null;
        
        try {
            em = EntityManagerHelper.createEntityManager();
            // Start transaction
            em.getTransaction().begin();
            
            // This native bulk update bypasses the persistence context. It is safe here only
            // because em is freshly created and holds no loaded DataFiles.
            String query = "update data_files set is_active=0 where deployment_id = ? and (file_type='txt' OR file_type='csv')";
            Query q = em.createNativeQuery(query);
            q.setParameter(1, deploymentId);
            q.executeUpdate();
            
            // Commit transaction
            em.getTransaction().commit();
        } catch (Exception e) {
            try {
                // Abort transaction if needed
                em.getTransaction().rollback();
            } catch (Exception ex) {
            }
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e) {
            }
        }
    }
    
    /**
     * 
     * Deactivates all active text files for a given deployment id using the given entity manager
     * @param deploymentId deployment info
     * @param em entity manager to use
     */
    public void deactivateTextFiles(int deploymentId, EntityManager em) {
        try {
            // No begin or commit here: the caller must already have an active transaction on em,
            // because JPA executeUpdate requires one. csv rows are cleared together with txt
            // because csv is stored as txt.
            String query = "update data_files set is_active=0 where deployment_id = ? and (file_type='txt' OR file_type='csv')";
            Query q = em.createNativeQuery(query);
            q.setParameter(1, deploymentId);
            q.executeUpdate();
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
        }
    }
    
    /**
     * 
     * Deactivates all active DTF files for a particular deploymentId.
     * @param deploymentId
     */
    public void deactivateDTFFiles(int deploymentId) {
        EntityManager em = null;
        
        try {
            em = EntityManagerHelper.createEntityManager();
            // Start transaction
            em.getTransaction().begin();
            
            String query = "update data_files set is_active=0 where deployment_id = ? and file_type='dtf'";
            Query q = em.createNativeQuery(query);
            q.setParameter(1, deploymentId);
            q.executeUpdate();
            
            // Commit transaction
            em.getTransaction().commit();
        } catch (Exception e) {
            try {
                // Abort transaction if needed
                em.getTransaction().rollback();
            } catch (Exception ex) {
            }
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e) {
            }
        }
    }
    
    /**
     * Deactivates all active DTF files for a particular deploymentId.
     * @param deploymentId
     * @param em entity manager to use
     */
    public void deactivateDTFFiles(int deploymentId, EntityManager em) {
        try {
            // Same contract as the text variant: the caller owns em and its transaction, and this
            // method neither commits nor closes it.
            String query = "update data_files set is_active=0 where deployment_id = ? and file_type='dtf'";
            Query q = em.createNativeQuery(query);
            q.setParameter(1, deploymentId);
            q.executeUpdate();
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
        }
    }
    
    /**
     * Retrieve the most recent (active) data file for the deployment.  If
     * more than 1 exists it will be corrected to just 1 active data file.
     * @param deploymentId
     * @return data file name
     */
    public String getMostRecentDataFile(int deploymentId){
        EntityManager em = null;
        
        try {
            em = EntityManagerHelper.createEntityManager();

            // The highest id counts as most recent here, not createdAt or endAt.
            String sql = "SELECT d FROM DataFiles d WHERE d.deploymentId.id = :deploymentId AND d.isActive = 1 AND d.fileType = 'dtf' ORDER BY d.id desc";
            Query q = em.createQuery(sql);
            q.setParameter("deploymentId", deploymentId);
            List<DataFiles> dataFiles = (List<DataFiles>)q.getResultList();
            if (dataFiles != null && !dataFiles.isEmpty()){
                // With exactly one active dtf nothing is written and no transaction is opened.
                if (dataFiles.size() == 1){
                    //there is only 1 data file
                    return dataFiles.get(0).getDataFileName();
                } else {
                    DataFiles mostRecent = null;
                    try {
                        // Start transaction
                        em.getTransaction().begin();

                        // Rows arrive by id descending, so index 0 has the highest id and is kept.
                        // For ids 12, 9 and 4, row 12 stays active while 9 and 4 are set inactive
                        // and stamped as updated.
                        for (int i = 0; i < dataFiles.size(); i++) {
                            if (i == 0) {
                                //this is the most recent
                                mostRecent = dataFiles.get(i);
                            } else {
                                //deactivate database entry
                                DataFiles df = dataFiles.get(i);
                                df.setIsActive((short) 0);
                                df.setUpdatedAt(new Date());
                                // Deactivated rows are stamped with the current time and
                                // DEFAULT_USER_ID as updater.
                                df.setUpdatedBy(DEFAULT_USER_ID);
                                em.merge(df);
                            }
                        }

                        // Commit transaction
                        em.getTransaction().commit();
                    }catch(Exception e){
                        // The rollback is attempted and its own failure ignored, so the original
                        // exception still reaches the outer handler.
                        try{
                            em.getTransaction().rollback();
                        }catch(Exception re){
                            //ignore
                        }
                        throw e;
                    }
                    
                    return mostRecent.getDataFileName();
                }
            }
        } catch (NoResultException nre) {
            throw nre;
        } catch (Exception e) {
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e) {
            }
        }
        
        // Reached when there is no active dtf for the deployment, or when the handler above
        // returns instead of throwing.
        return null;
    }
    
    /**
     * 
     * This method inserts an entry in the database for a new data file. All other
     * files of the same type for the deployment are deactivated. The wrap count is
     * taken from the deployment's device and the deployment count from the
     * deployment's active LastLaunchCount configuration.
     * @param deploymentId
     * @param dataFileName
     * @param fileType
     * @param startAt
     * @param endAt
     * @return data file bean just inserted
     */
    public DataFiles insertDataFile(int deploymentId,
            String dataFileName,
            String fileType,
            long startAt,
            long endAt) {
        
        EntityManager em = EntityManagerHelper.createEntityManager();
        
        DeploymentsFacade df = new DeploymentsFacade();
        ConfigurationTypesFacade ctf = new ConfigurationTypesFacade();
        ConfigurationsFacade cf = new ConfigurationsFacade();
        
        //CSV is stored as TXT, so rename it
        if("csv".equals(fileType)){
            fileType="txt"; 
        }
        
        try {
            // Find deployment it is associated with
            Deployments deployment = df.findById(deploymentId);
            
            // Wrap count of the deployment's device
            Devices device = deployment.getDeviceId();
            int wrapCount = device.getWrapCount();
            
            //get the old hardware config at time
            long configTimestamp = (deployment.getHardwareConfigAt().longValue() * 1000L);
            //correct offset to match
            configTimestamp += TIME_DIFFERENCE;
            
            // Deployment count
            ConfigurationTypes configurationType = ctf.findByConfigurationType("LastLaunchCount");
            Configurations configuration = cf.findActiveByDeployment(
                    deployment.getId(), configurationType.getId());
            // The configuration value is parsed as an integer. A non-numeric value throws before
            // the transaction begins, and the rollback attempt in the catch is then swallowed.
            int deploymentCount = new Integer(configuration.getValue());
            
            // Start transaction
            em.getTransaction().begin();
            
            //deactivate all other files of this deployment
            String sql = "update DataFiles d set d.isActive = 0 "
                + "where d.deploymentId.id = :deploymentId and d.fileType = :fileType";
            Query q = em.createQuery(sql);
            q.setParameter("deploymentId", deploymentId);
            q.setParameter("fileType", fileType);
            // Bulk-deactivates every row of this type for the deployment, inside the same
            // transaction as the insert. After commit, the new row is the only active one of its
            // type.
            q.executeUpdate();    
            
            // Persist
            DataFiles dataFile = new DataFiles();
            dataFile.setDeploymentId(deployment);
            dataFile.setFileType(fileType);
            dataFile.setDataFileName(dataFileName);
            dataFile.setDeploymentCount(deploymentCount);
            dataFile.setWrapCount(wrapCount);
            dataFile.setConfigurationTimestamp(new Timestamp(configTimestamp));
            dataFile.setStartAt(new BigInteger(String.valueOf(startAt)));
            dataFile.setEndAt(new BigInteger(String.valueOf(endAt)));
            dataFile.setIsActive(new Short("1"));
            dataFile.setCreatedBy(DEFAULT_USER_ID);
            dataFile.setCreatedAt(new java.sql.Timestamp(Calendar.getInstance().getTimeInMillis()));
            
            // Persist
            dataFile = em.merge(dataFile);
            
            // Commit transaction
            em.getTransaction().commit();
            return dataFile;
        } catch (Exception e) {
            try {
                // Abort transaction if needed
                em.getTransaction().rollback();
            } catch (Exception ex) {
            }
            handleRuntimeException(e.getMessage(), e);
            return null;
        } finally {
            try {
                em.close();
            } catch (Exception e) {
            }
        }
    }
    
    /**
     * Update a data file database entity.  This should only be done with care.
     * @param dataFile
     * @return data file that was saved
     */
    public DataFiles update(DataFiles dataFile) {
        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
            // Start transaction
            em.getTransaction().begin();
            // The merged instance must be used from here on: refresh below needs a managed entity,
            // and the argument may be detached.
            dataFile = em.merge(dataFile);
            em.getTransaction().commit();
            
            // Ensure correct text values
            em.refresh(dataFile);
            return dataFile;
        } catch (Exception e) {
            try {
                // Abort transaction if needed
                em.getTransaction().rollback();
            } catch (Exception ex) {
            }
            handleRuntimeException(e.getMessage(), e);
            return null;
        } finally {
            try {
                em.close();
            } catch (Exception e) {
            }
        }
    }
    
    /**
     * Insert a new data file database entity.  If a dat file already exists
     * for the deployment, it will be updated.
     * A deployment can only have 1 of each type of data file and it is active.
     * This method will disable the previous data of a similar type.
     * @param dataFile
     * @return data file that was saved
     */
    public DataFiles save(DataFiles dataFile) {
        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
            // Start transaction
            em.getTransaction().begin();
            
            //deactivate old file
            if("dtf".equals(dataFile.getFileType())){
                this.deactivateDTFFiles(dataFile.getDeploymentId().getId(), em);
            }else if("txt".equals(dataFile.getFileType()) || "csv".equals(dataFile.getFileType())){
                this.deactivateTextFiles(dataFile.getDeploymentId().getId(), em);
            }
            
            try{
                /*
                 * Use the current entity manager; findAnyByNameAndDeployment without
                 * the EntityManager creates and closes a new entity manager.
                 */
                DataFiles dbDataFile = this.findAnyByNameAndDeployment(dataFile.getDataFileName(), dataFile.getDeploymentId().getId(), em);
                
                //overwrite must include the id and created-by info
                dataFile.setId(dbDataFile.getId());
                //activate the file before merging, in case its older and inactive
                dataFile.setIsActive((short) 1);
                dataFile.setCreatedBy(DEFAULT_USER_ID);
                dataFile.setUpdatedBy(DEFAULT_USER_ID);
                // Keeps the original creation time of the row being overwritten. Only the update
                // fields get the current time.
                dataFile.setCreatedAt(new Date(dbDataFile.getCreatedAt().getTime()));
                dataFile.setUpdatedAt(new Date());
                dataFile = em.merge(dataFile);
            }catch(javax.persistence.NoResultException e){
                //means no data file currently exists
                //activate the entry in the database
                dataFile.setIsActive((short) 1);
                dataFile.setCreatedBy(DEFAULT_USER_ID);
                dataFile.setUpdatedBy(DEFAULT_USER_ID);
                dataFile.setCreatedAt(new Date());
                //insert it
                em.persist(dataFile);
            }catch(Exception e){
                // Rethrown so the outer catch rolls back the transaction begun above.
                throw e;
            }
            
            // Commit transaction
            em.getTransaction().commit();
            
            return dataFile;
        } catch (Exception e) {
            try {
                // Abort transaction if needed
                em.getTransaction().rollback();
            } catch (Exception ex) {
            }
            handleRuntimeException(e.getMessage(), e);
            return null;
        } finally {
            try {
                em.close();
            } catch (Exception e) {
            }
        }
    }
    
    /** FacadeBase method to delete entity bean.
     * Deletes DataFiles.
     * @param dataFile Data File Bean to Delete
     */
    public void delete(DataFiles dataFile) {
        EntityManager em = EntityManagerHelper.createEntityManager();
        try {
            // Start transaction
            em.getTransaction().begin();
            // remove only accepts a managed entity, so a detached argument is attached by merge
            // first.
            dataFile = em.merge(dataFile);
            em.remove(dataFile);
            
            // Commit transaction
            em.getTransaction().commit();
        } catch (Exception e) {
            try {
                // Abort transaction if needed
                em.getTransaction().rollback();
            } catch (Exception ex) {
            }
            handleRuntimeException(e.getMessage(), e);
        } finally {
            try {
                em.close();
            } catch (Exception e) {
            }
        }
    }
}
