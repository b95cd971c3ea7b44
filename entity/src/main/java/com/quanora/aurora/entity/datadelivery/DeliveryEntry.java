/*
 * Persists one delivery target in delivery_entry: FTP connection settings, an email address,
 * per-channel compression and active flags, audit fields and a one-to-one link to a
 * ScheduledDelivery. The FTP password is held twice. The column holds the MD5.encrypt form, and a
 * transient field holds the plain text. setFtpPassword pushes plain text through encryptPassword
 * into the column, and JPA runs decryptPassword after each load or update to rebuild the plain
 * text. Identity, equality and hashing rest on the generated id alone.
 */
package com.quanora.aurora.entity.datadelivery;

import com.quanora.aurora.entity.crypto.MD5;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.PostLoad;
import javax.persistence.PostUpdate;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "delivery_entry")
@XmlRootElement
@NamedQueries({
    // Each named query matches one mapped field by exact equality, and its parameter name is that
    // field's name. The date queries compare whole timestamps, so a value with a different time of
    // day finds nothing.
    @NamedQuery(name = "DeliveryEntry.findAll", query = "SELECT d FROM DeliveryEntry d"),
    @NamedQuery(name = "DeliveryEntry.findById", query = "SELECT d FROM DeliveryEntry d WHERE d.id = :id"),
    @NamedQuery(name = "DeliveryEntry.findByFtpHostname", query = "SELECT d FROM DeliveryEntry d WHERE d.ftpHostname = :ftpHostname"),
    @NamedQuery(name = "DeliveryEntry.findByFtpRemoteDirectory", query = "SELECT d FROM DeliveryEntry d WHERE d.ftpRemoteDirectory = :ftpRemoteDirectory"),
    @NamedQuery(name = "DeliveryEntry.findByFtpUsername", query = "SELECT d FROM DeliveryEntry d WHERE d.ftpUsername = :ftpUsername"),
    @NamedQuery(name = "DeliveryEntry.findByCompressFtpFiles", query = "SELECT d FROM DeliveryEntry d WHERE d.compressFtpFiles = :compressFtpFiles"),
    @NamedQuery(name = "DeliveryEntry.findByFtpUsePassiveMode", query = "SELECT d FROM DeliveryEntry d WHERE d.ftpUsePassiveMode = :ftpUsePassiveMode"),
    @NamedQuery(name = "DeliveryEntry.findByFtpPort", query = "SELECT d FROM DeliveryEntry d WHERE d.ftpPort = :ftpPort"),
    @NamedQuery(name = "DeliveryEntry.findByEmailAddress", query = "SELECT d FROM DeliveryEntry d WHERE d.emailAddress = :emailAddress"),
    @NamedQuery(name = "DeliveryEntry.findByCompressEmailFiles", query = "SELECT d FROM DeliveryEntry d WHERE d.compressEmailFiles = :compressEmailFiles"),
    @NamedQuery(name = "DeliveryEntry.findByCreationDate", query = "SELECT d FROM DeliveryEntry d WHERE d.creationDate = :creationDate"),
    @NamedQuery(name = "DeliveryEntry.findByCreatedBy", query = "SELECT d FROM DeliveryEntry d WHERE d.createdBy = :createdBy"),
    @NamedQuery(name = "DeliveryEntry.findByLastUpdateDate", query = "SELECT d FROM DeliveryEntry d WHERE d.lastUpdateDate = :lastUpdateDate"),
    @NamedQuery(name = "DeliveryEntry.findByLastUpdatedBy", query = "SELECT d FROM DeliveryEntry d WHERE d.lastUpdatedBy = :lastUpdatedBy"),
    @NamedQuery(name = "DeliveryEntry.findByRowVersion", query = "SELECT d FROM DeliveryEntry d WHERE d.rowVersion = :rowVersion")
})
public class DeliveryEntry implements Serializable {
    private static final long serialVersionUID = 1L;
    // The database assigns the id on insert (IDENTITY), so a new entry has a null id until the
    // insert is flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @NotNull
    @Column(name = "id")
    private Integer id;

    // The @Size bounds limit string length for bean validation and let null through. The empty
    // strings set by the no-arg constructor pass too.
    @Size(max = 30)
    @Column(name = "ftp_hostname")
    private String ftpHostname;

    @Size(max = 200)
    @Column(name = "ftp_remote_directory")
    private String ftpRemoteDirectory;

    @Size(max = 30)
    @Column(name = "ftp_username")
    private String ftpUsername;

    // Holds MD5.encrypt output, up to 255 characters. Null or empty plain text is stored
    // unchanged, so this column can be null, empty or encrypted.
    @Size(max = 255)
    @Column(name = "ftp_password")
    private String ftpEncryptedPassword;

    // Plain-text form of ftpEncryptedPassword, not persisted
    private transient String ftpPassword;

    @Column(name = "compress_ftp_files")
    private Boolean compressFtpFiles;

    @Column(name = "ftp_use_passive_mode")
    private Boolean ftpUsePassiveMode;

    @Column(name = "ftp_port")
    private Integer ftpPort;

    @Size(max = 200)
    @Column(name = "email_address")
    private String emailAddress;

    @Column(name = "compress_email_files")
    private Boolean compressEmailFiles;

    @Column(name = "creation_date")
    @Temporal(TemporalType.TIMESTAMP)
    private Date creationDate;

    @Column(name = "created_by")
    private Integer createdBy;

    @Column(name = "last_update_date")
    @Temporal(TemporalType.TIMESTAMP)
    private Date lastUpdateDate;

    @Column(name = "last_updated_by")
    private Integer lastUpdatedBy;

    // This field has no @Version, so JPA does not use it for optimistic locking. It is loaded and
    // saved like any other column.
    @Column(name = "row_version")
    private Integer rowVersion;
    // Holds the associated ScheduledDelivery entity itself, not a number. The foreign key is
    // stored in schedule_delivery_id.
    @OneToOne
    @JoinColumn(name = "schedule_delivery_id", referencedColumnName = "id")
    private ScheduledDelivery scheduleDeliveryId;

    @Column(name = "ftp_is_active")
    private Boolean ftpIsActive;

    @Column(name = "email_is_active")
    private Boolean emailIsActive;

    // Gives a fresh entry empty strings, port 21, every flag false, creationDate set to now, and
    // createdBy and rowVersion set to 0. ftpPassword is assigned directly as "", so
    // ftpEncryptedPassword stays null, and persisting the entry unchanged writes null to
    // ftp_password. lastUpdateDate, lastUpdatedBy and the schedule link stay null.
    public DeliveryEntry() {
        this.ftpHostname="";
        this.ftpRemoteDirectory="";
        this.ftpUsername="";
        this.ftpPassword="";
        this.compressFtpFiles=false;
        this.ftpUsePassiveMode=false;
        this.ftpPort=21;
        this.emailAddress="";
        this.compressEmailFiles=false;
        this.creationDate=new Date();
        this.createdBy=0;
        this.rowVersion=0;
        this.ftpIsActive=false;
        this.emailIsActive=false;
    }

    // Sets only the id. ftpPort, the flags and every string stay null instead of taking the no-arg
    // defaults.
    public DeliveryEntry(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getFtpHostname() {
        return ftpHostname;
    }

    public void setFtpHostname(String ftpHostname) {
        this.ftpHostname = ftpHostname;
    }

    public String getFtpRemoteDirectory() {
        return ftpRemoteDirectory;
    }

    public void setFtpRemoteDirectory(String ftpRemoteDirectory) {
        this.ftpRemoteDirectory = ftpRemoteDirectory;
    }

    public String getFtpUsername() {
        return ftpUsername;
    }

    public void setFtpUsername(String ftpUsername) {
        this.ftpUsername = ftpUsername;
    }

    public String getFtpEncryptedPassword() {
        return ftpEncryptedPassword;
    }

    // Writes the column form directly and leaves ftpPassword alone. getFtpPassword keeps returning
    // the old plain text until decryptPassword next runs.
    public void setFtpEncryptedPassword(String encryptedPassword) {
        this.ftpEncryptedPassword = encryptedPassword;

    }

    // JPA calls this after a load and after an update is written, so ftpPassword follows the
    // stored column. Null or empty values are copied without calling MD5.decrypt, so an empty
    // column gives an empty plain-text password.
    @PostLoad
    @PostUpdate
    public void decryptPassword() {
        if (ftpEncryptedPassword != null && ftpEncryptedPassword.length() > 0) {
            this.ftpPassword = MD5.decrypt( ftpEncryptedPassword);
        } else
        {
            this.ftpPassword = this.ftpEncryptedPassword;
        }
    }

    // Null or empty plain text is copied into the column unchanged, and anything else goes through
    // MD5.encrypt. If ftpPassword was set by some route other than setFtpPassword, call this
    // before persisting.
    public void encryptPassword()
    {
        if (this.ftpPassword == null || this.ftpPassword.length() == 0)
        {
            this.ftpEncryptedPassword = this.ftpPassword;
        } else
        {
            this.ftpEncryptedPassword = MD5.encrypt( this.ftpPassword );
        }
    }


    // @Id sits on a field, so JPA uses field access and this method annotation does not shape the
    // mapping. The transient modifier on ftpPassword keeps it out of the table and out of Java
    // serialization, so a deserialized copy returns null here until decryptPassword runs.
    @Transient
    public String getFtpPassword() {
        return ftpPassword;
    }

    @Transient
    public void setFtpPassword(String ftpPassword) {
        // The plain text must be stored first because encryptPassword reads this field. Swapping
        // the two lines would encrypt the previous password.
        this.ftpPassword = ftpPassword;
        this.encryptPassword();
    }

    public Boolean getCompressFtpFiles() {
        return compressFtpFiles;
    }

    public void setCompressFtpFiles(Boolean compressFtpFiles) {
        this.compressFtpFiles = compressFtpFiles;
    }

    public Boolean getFtpUsePassiveMode() {
        return ftpUsePassiveMode;
    }

    public void setFtpUsePassiveMode(Boolean ftpUsePassiveMode) {
        this.ftpUsePassiveMode = ftpUsePassiveMode;
    }

    public Integer getFtpPort() {
        return ftpPort;
    }

    public void setFtpPort(Integer ftpPort) {
        this.ftpPort = ftpPort;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public Boolean getCompressEmailFiles() {
        return compressEmailFiles;
    }

    public void setCompressEmailFiles(Boolean compressEmailFiles) {
        this.compressEmailFiles = compressEmailFiles;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public Date getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(Date lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public Integer getLastUpdatedBy() {
        return lastUpdatedBy;
    }

    public void setLastUpdatedBy(Integer lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
    }

    public Integer getRowVersion() {
        return rowVersion;
    }

    public void setRowVersion(Integer rowVersion) {
        this.rowVersion = rowVersion;
    }

    public ScheduledDelivery getScheduleDeliveryId() {
        return scheduleDeliveryId;
    }

    public void setScheduleDeliveryId(ScheduledDelivery scheduleDeliveryId) {
        this.scheduleDeliveryId = scheduleDeliveryId;
    }

    // Only the id feeds the hash, which matches equals. An entry not yet inserted hashes to 0, and
    // its hash changes once the id is assigned.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof DeliveryEntry)) {
            return false;
        }
        DeliveryEntry other = (DeliveryEntry) object;
        // Ids alone decide equality. Two entries with id 7 are equal whatever their other fields,
        // and two entries that both have null ids are also equal.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the class name and id, so neither password field appears in this text.
        return "com.quanora.aurora.entity.datadelivery.DeliveryEntry[ id=" + id + " ]";
    }

    public void setEmailIsActive(Boolean emailIsActive) {
        this.emailIsActive = emailIsActive;
    }

    public void setFtpIsActive(Boolean ftpIsActive) {
        this.ftpIsActive = ftpIsActive;
    }

    public Boolean getEmailIsActive() {
        return this.emailIsActive;
    }

    public Boolean getFtpIsActive() {
        return this.ftpIsActive;
    }
}
