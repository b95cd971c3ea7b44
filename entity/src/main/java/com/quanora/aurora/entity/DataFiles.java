/*
 * JPA entity for one row of the data_files table: a data file that belongs to one deployment
 * through a many-to-one link. The full constructor fills the file's name, type, counts and time
 * span, copies the configuration time from the deployment, and sets fixed starting flags. The
 * named queries each fetch rows by one column. getFileIndex reads a number back out of the stored
 * file name. Identity in equals and hashCode comes only from the generated id.
 */
package com.quanora.aurora.entity;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Each named query matches one column by equality, with a parameter named after the field, so
 * callers bind ":fileType", ":isActive" and so on with a value of the field's type.
 */
@Entity
@Table(name = "data_files")
@NamedQueries({@NamedQuery(name = "DataFiles.findById", query = "SELECT d FROM DataFiles d WHERE d.id = :id"),
    @NamedQuery(name = "DataFiles.findByFileType", query = "SELECT d FROM DataFiles d WHERE d.fileType = :fileType"),
    @NamedQuery(name = "DataFiles.findByDataFileName", query = "SELECT d FROM DataFiles d WHERE d.dataFileName = :dataFileName"),
    @NamedQuery(name = "DataFiles.findByDeploymentCount", query = "SELECT d FROM DataFiles d WHERE d.deploymentCount = :deploymentCount"),
    @NamedQuery(name = "DataFiles.findByWrapCount", query = "SELECT d FROM DataFiles d WHERE d.wrapCount = :wrapCount"),
    @NamedQuery(name = "DataFiles.findByConfigurationTimestamp", query = "SELECT d FROM DataFiles d WHERE d.configurationTimestamp = :configurationTimestamp"),
    @NamedQuery(name = "DataFiles.findByAccessLevel", query = "SELECT d FROM DataFiles d WHERE d.accessLevel = :accessLevel"),
    @NamedQuery(name = "DataFiles.findByStartAt", query = "SELECT d FROM DataFiles d WHERE d.startAt = :startAt"),
    @NamedQuery(name = "DataFiles.findByEndAt", query = "SELECT d FROM DataFiles d WHERE d.endAt = :endAt"),
    @NamedQuery(name = "DataFiles.findByIsDownloaded", query = "SELECT d FROM DataFiles d WHERE d.isDownloaded = :isDownloaded"),
    @NamedQuery(name = "DataFiles.findByIsActive", query = "SELECT d FROM DataFiles d WHERE d.isActive = :isActive"),
    @NamedQuery(name = "DataFiles.findByCreatedBy", query = "SELECT d FROM DataFiles d WHERE d.createdBy = :createdBy"),
    @NamedQuery(name = "DataFiles.findByCreatedAt", query = "SELECT d FROM DataFiles d WHERE d.createdAt = :createdAt"),
    @NamedQuery(name = "DataFiles.findByUpdatedBy", query = "SELECT d FROM DataFiles d WHERE d.updatedBy = :updatedBy"),
    @NamedQuery(name = "DataFiles.findByUpdatedAt", query = "SELECT d FROM DataFiles d WHERE d.updatedAt = :updatedAt")})
public class DataFiles implements Serializable {
    // getFileIndex matches these suffixes against a lowercased copy of the name, so "LOG_1.DTF"
    // matches too; it tries DTF_EXT first and falls back to TXT_EXT, which holds "csv".
    public static final String DTF_EXT = "dtf";
    public static final String TXT_EXT = "csv";

    private static final long serialVersionUID = 1L;
    // IDENTITY means the database assigns the value on insert, so id stays null on a new instance
    // until it is persisted and flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id",nullable=false)
    private Integer id;
    @Column(name = "file_type",nullable=false)
    private String fileType;
    @Column(name = "data_file_name",nullable=false)
    private String dataFileName;     //Filename with extension on end
    @Column(name = "deployment_count",nullable=false)
    private int deploymentCount;
    @Column(name = "wrap_count",nullable=false)
    private int wrapCount;
    @Column(name = "configuration_timestamp")
    @Temporal(TemporalType.TIMESTAMP)
    private Date configurationTimestamp;
    @Column(name = "access_level",nullable=false)
    private short accessLevel;
    // startAt and endAt are held as BigInteger for the column, while the long overloads of the
    // getters and setters below convert to and from a primitive.
    @Column(name = "start_at")
    private BigInteger startAt;  //Time as a long value
    @Column(name = "end_at")
    private BigInteger endAt;  //Time as a long value
    @Column(name = "is_downloaded",nullable=false)
    private short isDownloaded;
    @Column(name = "is_active",nullable=false)
    private short isActive;
    @Column(name = "created_by")
    private Integer createdBy;
    @Column(name = "created_at")
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdAt;
    @Column(name = "updated_by")
    private Integer updatedBy;
    @Column(name = "updated_at")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedAt;
    // The field holds the whole Deployments entity, not a number; deployment_id stores the id of
    // that Deployments row.
    @JoinColumn(name = "deployment_id", referencedColumnName = "id")
    @ManyToOne
    private Deployments deploymentId;


    public DataFiles() {
    }

    // The deployment argument must not be null, and its getHardwareConfigAt() must not return
    // null, or the configuration-time line throws NullPointerException.
    public DataFiles(Deployments deployment, String dataFileName, String fileType, int deploymentCount,
                     int wrapCount,
                     long startAt, long endAt) {
        // Left null so the database generates the key when the row is inserted.
        id = null;

        this.fileType = fileType;
        this.dataFileName = dataFileName;
        this.deploymentCount = deploymentCount;
        this.wrapCount = wrapCount;
        this.deploymentId = deployment;
        // The hardware configuration value is read as milliseconds since the epoch by the Date
        // constructor.
        this.configurationTimestamp = new Date(deployment.getHardwareConfigAt().longValue());
        this.setStartAt(startAt);
        this.setEndAt(endAt);
        // A new file starts active, at access level 0, not yet downloaded, with createdAt set to
        // now. createdBy, updatedBy and updatedAt stay null.
        this.setIsActive((short) 1);
        this.setAccessLevel((short) 0);
        this.setCreatedAt(new Date());
        this.setIsDownloaded((short) 0);
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getDataFileName() {
        return dataFileName;
    }

    public void setDataFileName(String dataFileName) {
        this.dataFileName = dataFileName;
    }

    public int getDeploymentCount() {
        return deploymentCount;
    }

    public void setDeploymentCount(int deploymentCount) {
        this.deploymentCount = deploymentCount;
    }

    public int getWrapCount() {
        return wrapCount;
    }

    public void setWrapCount(int wrapCount) {
        this.wrapCount = wrapCount;
    }

    public Date getConfigurationTimestamp() {
        return configurationTimestamp;
    }

    public void setConfigurationTimestamp(Date configurationTimestamp) {
        this.configurationTimestamp = configurationTimestamp;
    }

    public short getAccessLevel() {
        return accessLevel;
    }

    public void setAccessLevel(short accessLevel) {
        this.accessLevel = accessLevel;
    }

    public BigInteger getStartAt() {
        return startAt;
    }

    public void setStartAt(BigInteger startAt) {
        this.startAt = startAt;
    }

    // Throws NullPointerException when startAt is null, as it is after the no-argument
    // constructor. longValue keeps only the low 64 bits of larger values.
    public long getStartAtAsLong() {
        return startAt.longValue();
    }

    // Wraps the primitive so that the column always receives a BigInteger.
    public void setStartAt(long startAt) {
        this.startAt = BigInteger.valueOf(startAt);
    }


    public BigInteger getEndAt() {
        return endAt;
    }

    public void setEndAt(BigInteger endAt) {
        this.endAt = endAt;
    }

    // Same rules as getStartAtAsLong: NullPointerException on a null endAt, and only the low 64
    // bits of larger values.
    public long getEndAtAsLong() {
        return endAt.longValue();
    }

    public void setEndAt(long endAt) {
        this.endAt = BigInteger.valueOf(endAt);
    }

    public short getIsDownloaded() {
        return isDownloaded;
    }

    public void setIsDownloaded(short isDownloaded) {
        this.isDownloaded = isDownloaded;
    }

    public short getIsActive() {
        return isActive;
    }

    public void setIsActive(short isActive) {
        this.isActive = isActive;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Integer getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Integer updatedBy) {
        this.updatedBy = updatedBy;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Deployments getDeploymentId() {
        return deploymentId;
    }

    public void setDeploymentId(Deployments deploymentId) {
        this.deploymentId = deploymentId;
    }


    // Returns the number between the last underscore and the dot before the extension. For
    // "log_12.dtf", "dtf" is at 7 and "_" is at 3, so substring(4, 6) gives "12". Returns -1 for a
    // null or empty name, or one with neither extension. Text in that span that is not an integer
    // makes Integer.parseInt throw NumberFormatException.
    public int getFileIndex() {

        String fileName = this.getDataFileName();

        // The -1 result is parsed from this string on every early return.
        String fileIndex = "-1";

        if ((fileName == null) || "".equals(fileName)) {
            return Integer.parseInt(fileIndex);
        }

        // lastIndexOf finds the last "dtf" anywhere in the name, not only at its end. Any name
        // that contains "dtf" uses that position even if it ends in ".csv".
        int extIndex = fileName.toLowerCase().lastIndexOf(DTF_EXT);

        // The string is a text file
        if (extIndex == -1) {

            // Get the file extension
            extIndex = fileName.toLowerCase().lastIndexOf(TXT_EXT);
            // A name such as "notes_4.txt" contains neither string and gives -1.
            if (extIndex == -1) {
                return Integer.parseInt(fileIndex);
            }
        }

        // With no underscore undIndex is -1, so the span starts at 0: for "12.dtf", "dtf" is at 3
        // and substring(0, 2) gives "12". For "run_5.csv", "csv" is at 6 and "_" is at 3, so
        // substring(4, 5) gives "5".
        int undIndex = fileName.toLowerCase().lastIndexOf("_");

        // extIndex - 1 drops the single character before the extension, normally the dot. An
        // underscore after that point, or an extension at position 0, gives substring a start past
        // its end, which throws StringIndexOutOfBoundsException.
        fileIndex = fileName.substring(undIndex + 1, extIndex - 1);

        return Integer.parseInt(fileIndex);
    }


    @Override
    public int hashCode() {
        // The hash is the id's hash, or 0 for a null id. Instances that equals treats as equal
        // share a hash, but an entity's hash changes once the database assigns its id.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof DataFiles)) {
            return false;
        }
        DataFiles other = (DataFiles) object;
        // Two instances are equal when their ids are equal or both null, so any two unsaved
        // DataFiles compare equal whatever their other fields hold.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the id is shown, and it prints as "null" before the entity is persisted.
        return "com.quanora.aurora.entity.DataFiles[id=" + id + "]";
    }

}
