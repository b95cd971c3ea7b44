/*
 * Persists one user's export settings in export_preferences: column separator, date, time and
 * number formats, a timezone, int-valued layout options, and default FTP and email delivery
 * settings. Each row is tied to an owning user, a creator, a last updater and a default file
 * format. The default FTP password is kept as an MD5.encrypt column plus a transient plain-text
 * field. setDefaultFtpPassword feeds encryptPassword, and decryptPassword runs after each load or
 * update. The @Version row_version gives optimistic locking.
 */
package com.quanora.aurora.entity.datadelivery;

import com.quanora.aurora.entity.Users;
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
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.PostLoad;
import javax.persistence.PostUpdate;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.Version;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "export_preferences")
@XmlRootElement
@NamedQueries({
    // findByUserId follows the user association to its id, so :userId takes the numeric id rather
    // than a Users object. Because the association is many-to-one, the query can return several
    // rows for one user.
    @NamedQuery(name = "ExportPreference.findAll", query = "SELECT e FROM ExportPreference e"),
    @NamedQuery(name = "ExportPreference.findById", query = "SELECT e FROM ExportPreference e WHERE e.id = :id"),
    @NamedQuery(name = "ExportPreference.findByUserId", query = "SELECT e FROM ExportPreference e WHERE e.user.id = :userId")})
public class ExportPreference implements Serializable {
    private static final long serialVersionUID = 1L;
    // The database assigns the id on insert (IDENTITY), so it stays null until the insert is
    // flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @NotNull
    @Column(name = "id")
    private Integer id;
    // Required strings carry @NotNull plus @Size(min = 1), so both null and empty values fail
    // validation. Both constructors leave these strings null, so each must be set before the
    // entity validates.
    @Basic(optional = false)
    @NotNull
    @Size(min = 1, max = 10)
    @Column(name = "column_separator")
    private String columnSeparator;
    // These options are stored as ints, not booleans. @NotNull on a primitive int can never fail,
    // and a new instance starts at 0. This class does not restrict them to particular values.
    @Basic(optional = false)
    @NotNull
    @Column(name = "include_line_number")
    private int includeLineNumber;
    @Basic(optional = false)
    @NotNull
    @Column(name = "include_export_settings_in_header")
    private int includeExportSettingsInHeader;
    @Basic(optional = false)
    @NotNull
    @Column(name = "include_sensor_label")
    private int includeSensorLabel;
    @Basic(optional = false)
    @NotNull
    @Column(name = "include_sensor_sn")
    private int includeSensorSn;
    // Stored as a plain string of 1 to 50 characters. Nothing here parses or checks it as a
    // timezone.
    @Basic(optional = false)
    @NotNull
    @Size(min = 1, max = 50)
    @Column(name = "default_timezone")
    private String defaultTimezone;
    @Basic(optional = false)
    @NotNull
    @Column(name = "separate_date_and_time")
    private int separateDateAndTime;

    // The format and separator strings are stored as given within their length bounds, for example
    // 1 to 8 characters for date_format and 1 to 3 for time_format. This class does not interpret
    // them.
    @Basic(optional = false)
    @NotNull
    @Size(min = 1, max = 8)
    @Column(name = "date_format")
    private String dateFormat;
    @Basic(optional = false)
    @NotNull
    @Size(min = 1, max = 5)
    @Column(name = "date_separator")
    private String dateSeparator;
    @Basic(optional = false)
    @NotNull
    @Size(min = 1, max = 3)
    @Column(name = "time_format")
    private String timeFormat;
    @Basic(optional = false)
    @NotNull
    @Size(min = 1, max = 8)
    @Column(name = "positive_number_format")
    private String positiveNumberFormat;
    @Basic(optional = false)
    @NotNull
    @Size(min = 1, max = 5)
    @Column(name = "negative_number_format")
    private String negativeNumberFormat;
    @Size(max = 30)
    @Column(name = "default_ftp_hostname")
    private String defaultFtpHostname;
    @Size(max = 200)
    @Column(name = "default_ftp_remote_directory")
    private String defaultFtpRemoteDirectory;
    @Size(max = 30)
    @Column(name = "default_ftp_username")
    private String defaultFtpUsername;
    // Holds MD5.encrypt output. Null or empty values pass through encryptPassword and
    // decryptPassword unchanged, so this column can be null, empty or encrypted.
    @Size(max = 255)
    @Column(name = "default_ftp_password")
    private String defaultEncryptedFtpPassword;

    // Plain-text form of defaultEncryptedFtpPassword, not persisted
    private transient String defaultFtpPassword;
    @Basic(optional = false)
    @NotNull
    @Column(name = "default_compress_ftp_files")
    private int defaultCompressFtpFiles;
    @Basic(optional = false)
    @NotNull
    @Column(name = "default_ftp_use_passive_mode")
    private int defaultFtpUsePassiveMode;
    // Nullable, and no constructor gives it a default, so a new preference has no port until one
    // is set.
    @Column(name = "default_ftp_port")
    private Integer defaultFtpPort;
    @Size(max = 200)
    @Column(name = "default_email_address")
    private String defaultEmailAddress;
    @Basic(optional = false)
    @NotNull
    @Column(name = "default_compress_email_files")
    private int defaultCompressEmailFiles;
    // Both audit dates are required, but neither constructor fills them, so the caller must set
    // them before persisting.
    @Basic(optional = false)
    @NotNull
    @Column(name = "creation_date")
    @Temporal(TemporalType.TIMESTAMP)
    private Date creationDate;

    @Basic(optional = false)
    @NotNull
    @Column(name = "last_update_date")
    @Temporal(TemporalType.TIMESTAMP)
    private Date lastUpdateDate;

    // The owner, creator and last updater are required Users references, joined by user_id,
    // created_by and last_updated_by. optional = false declares each one mandatory.
    @JoinColumn(name = "user_id", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private Users user;

    @JoinColumn(name = "created_by", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private Users createdBy;

    @JoinColumn(name = "last_updated_by", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private Users lastUpdatedBy;
    // Required reference to the ExportFileFormat row used as the default, joined on
    // default_file_format_id.
    @JoinColumn(name = "default_file_format_id", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private ExportFileFormat defaultFileFormat;

    // JPA checks this @Version value on each update and increments it. An update from a copy
    // holding an older value fails with an optimistic-lock error instead of overwriting newer
    // data. setRowVersion changes the value that the next update is checked against.
    @Version
    @Basic(optional = false)
    @NotNull
    @Column(name = "row_version")
    private int rowVersion;

    // Leaves every field unset: object fields are null and ints are 0. Required strings, dates and
    // references must be filled before persisting.
    public ExportPreference() {
    }

    public ExportPreference(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getColumnSeparator() {
        return columnSeparator;
    }

    public void setColumnSeparator(String columnSeparator) {
        this.columnSeparator = columnSeparator;
    }

    public int getIncludeLineNumber() {
        return includeLineNumber;
    }

    public void setIncludeLineNumber(int includeLineNumber) {
        this.includeLineNumber = includeLineNumber;
    }

    public int getSeparateDateAndTime() {
        return separateDateAndTime;
    }

    public void setSeparateDateAndTime(int separateDateAndTime) {
        this.separateDateAndTime = separateDateAndTime;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getDateSeparator() {
        return dateSeparator;
    }

    public void setDateSeparator(String dateSeparator) {
        this.dateSeparator = dateSeparator;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public String getPositiveNumberFormat() {
        return positiveNumberFormat;
    }

    public void setPositiveNumberFormat(String positiveNumberFormat) {
        this.positiveNumberFormat = positiveNumberFormat;
    }

    public String getNegativeNumberFormat() {
        return negativeNumberFormat;
    }

    public void setNegativeNumberFormat(String negativeNumberFormat) {
        this.negativeNumberFormat = negativeNumberFormat;
    }

    public int getDefaultCompressFtpFiles() {
        return defaultCompressFtpFiles;
    }

    public void setDefaultCompressFtpFiles(int defaultCompressFtpFiles) {
        this.defaultCompressFtpFiles = defaultCompressFtpFiles;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Date getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(Date lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public int getRowVersion() {
        return rowVersion;
    }

    public void setRowVersion(int rowVersion) {
        this.rowVersion = rowVersion;
    }

    // Only the id feeds the hash, matching equals. An unsaved preference hashes to 0 until its id
    // is assigned.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ExportPreference)) {
            return false;
        }
        ExportPreference other = (ExportPreference) object;
        // Ids alone decide equality, so two preferences with the same id are equal whatever their
        // settings, and two with null ids are also equal.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the class name and id, so neither password field appears in this text.
        return "com.quanora.aurora.entity.datadelivery.ExportPreference[ id=" + id + " ]";
    }

    public Users getUser() {
        return user;
    }

    public void setUser(Users user) {
        this.user = user;
    }

    public Users getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Users createdBy) {
        this.createdBy = createdBy;
    }

    public Users getLastUpdatedBy() {
        return lastUpdatedBy;
    }

    public void setLastUpdatedBy(Users lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
    }

    public int getIncludeExportSettingsInHeader() {
        return includeExportSettingsInHeader;
    }

    public void setIncludeExportSettingsInHeader(int includeExportSettingsInHeader) {
        this.includeExportSettingsInHeader = includeExportSettingsInHeader;
    }

    public int getIncludeSensorLabel() {
        return includeSensorLabel;
    }

    public void setIncludeSensorLabel(int includeSensorLabel) {
        this.includeSensorLabel = includeSensorLabel;
    }

    public int getIncludeSensorSn() {
        return includeSensorSn;
    }

    public void setIncludeSensorSn(int includeSensorSn) {
        this.includeSensorSn = includeSensorSn;
    }

    public String getDefaultFtpHostname() {
        return defaultFtpHostname;
    }

    public void setDefaultFtpHostname(String defaultFtpHostname) {
        this.defaultFtpHostname = defaultFtpHostname;
    }

    public String getDefaultFtpRemoteDirectory() {
        return defaultFtpRemoteDirectory;
    }

    public void setDefaultFtpRemoteDirectory(String defaultFtpRemoteDirectory) {
        this.defaultFtpRemoteDirectory = defaultFtpRemoteDirectory;
    }

    public String getDefaultFtpUsername() {
        return defaultFtpUsername;
    }

    public void setDefaultFtpUsername(String defaultFtpUsername) {
        this.defaultFtpUsername = defaultFtpUsername;
    }

    // This getter and setter pair exposes the encrypted column under a shorter name. Setting it
    // does not refresh defaultFtpPassword, which keeps its old value until decryptPassword next
    // runs.
    public String getDefaultEncryptedPassword() {
        return defaultEncryptedFtpPassword;
    }

    public void setDefaultEncryptedPassword(String defaultEncryptedPassword) {
        this.defaultEncryptedFtpPassword = defaultEncryptedPassword;
    }

    // JPA calls this after a load and after an update is written, rebuilding defaultFtpPassword
    // from the column. Null or empty stored values are copied across without calling MD5.decrypt.
    @PostLoad
    @PostUpdate
    public void decryptPassword() {
        if (defaultEncryptedFtpPassword != null && defaultEncryptedFtpPassword.length() > 0) {
            this.defaultFtpPassword = MD5.decrypt( defaultEncryptedFtpPassword);
        } else
        {
            this.defaultFtpPassword = this.defaultEncryptedFtpPassword;
        }
    }

    // Null or empty plain text goes into the column as is, and anything else goes through
    // MD5.encrypt. For example, setting the password to "" stores an empty column.
    public void encryptPassword()
    {
        if (this.defaultFtpPassword == null || this.defaultFtpPassword.length() == 0)
        {
            this.defaultEncryptedFtpPassword = this.defaultFtpPassword;
        } else
        {
            this.defaultEncryptedFtpPassword = MD5.encrypt( this.defaultFtpPassword );
        }
    }

    // @Id sits on a field, so this method annotation does not shape the mapping. The transient
    // modifier on defaultFtpPassword keeps it out of the table and out of Java serialization, so a
    // deserialized copy returns null until decryptPassword runs.
    @Transient
    public String getDefaultFtpPassword() {
        return defaultFtpPassword;
    }

    @Transient
    public void setDefaultFtpPassword(String defaultFtpPassword) {
        // The plain text is stored first because encryptPassword reads this field. In the other
        // order, the previous password would be encrypted.
        this.defaultFtpPassword = defaultFtpPassword;
        this.encryptPassword();
    }

    public int getDefaultFtpUsePassiveMode() {
        return defaultFtpUsePassiveMode;
    }

    public void setDefaultFtpUsePassiveMode(int defaultFtpUsePassiveMode) {
        this.defaultFtpUsePassiveMode = defaultFtpUsePassiveMode;
    }

    public Integer getDefaultFtpPort() {
        return defaultFtpPort;
    }

    public void setDefaultFtpPort(Integer defaultFtpPort) {
        this.defaultFtpPort = defaultFtpPort;
    }

    public String getDefaultEmailAddress() {
        return defaultEmailAddress;
    }

    public void setDefaultEmailAddress(String defaultEmailAddress) {
        this.defaultEmailAddress = defaultEmailAddress;
    }

    public int getDefaultCompressEmailFiles() {
        return defaultCompressEmailFiles;
    }

    public void setDefaultCompressEmailFiles(int defaultCompressEmailFiles) {
        this.defaultCompressEmailFiles = defaultCompressEmailFiles;
    }

    public ExportFileFormat getDefaultFileFormat() {
        return defaultFileFormat;
    }

    public void setDefaultFileFormat(ExportFileFormat defaultFileFormat) {
        this.defaultFileFormat = defaultFileFormat;
    }

    public String getDefaultTimezone() {
        return defaultTimezone;
    }

    public void setDefaultTimezone(String defaultTimezone) {
        this.defaultTimezone = defaultTimezone;
    }

}
