/*
 * JPA entity for the data_queries table that stores a saved data query. It holds a name, a
 * timezone, time criteria (a range type plus either from/to dates or a count of time units), two
 * short-valued options, an export file format, the owning user and the creating and updating
 * users. It owns four child collections of deployments, logger configs, devices and schedules; all
 * four cascade every operation and remove orphans. The named queries look rows up by id, by owning
 * user id or by one column, and getTimeCriteriaAsString turns the time fields into a readable
 * sentence.
 */
package com.quanora.aurora.entity.datadelivery;

import com.quanora.aurora.entity.Users;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.Version;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "data_queries")
@XmlRootElement
@NamedQueries({
    // findByUserId walks the user relation, so its parameter is the user's numeric id, not a Users
    // object. The date queries match exact timestamps, not ranges.
    @NamedQuery(name = "DataQuery.findAll", query = "SELECT d FROM DataQuery d"),
    @NamedQuery(name = "DataQuery.findById", query = "SELECT d FROM DataQuery d WHERE d.id = :id"),
    @NamedQuery(name = "DataQuery.findByUserId", query = "SELECT d FROM DataQuery d WHERE d.user.id = :userId"),
    @NamedQuery(name = "DataQuery.findByQueryName", query = "SELECT d FROM DataQuery d WHERE d.queryName = :queryName"),
    @NamedQuery(name = "DataQuery.findByFromDate", query = "SELECT d FROM DataQuery d WHERE d.fromDate = :fromDate"),
    @NamedQuery(name = "DataQuery.findByToDate", query = "SELECT d FROM DataQuery d WHERE d.toDate = :toDate"),
    @NamedQuery(name = "DataQuery.findByTimeValue", query = "SELECT d FROM DataQuery d WHERE d.timeValue = :timeValue"),
    @NamedQuery(name = "DataQuery.findByCreationDate", query = "SELECT d FROM DataQuery d WHERE d.creationDate = :creationDate"),
    @NamedQuery(name = "DataQuery.findByLastUpdateDate", query = "SELECT d FROM DataQuery d WHERE d.lastUpdateDate = :lastUpdateDate"),
    @NamedQuery(name = "DataQuery.findByRowVersion", query = "SELECT d FROM DataQuery d WHERE d.rowVersion = :rowVersion")})
public class DataQuery implements Serializable {
    private static final long serialVersionUID = 1L;
    // The database identity column assigns the id, so a new instance has a null id until it is
    // persisted and flushed. equals and hashCode depend on this field alone.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @NotNull
    @Column(name = "id")
    private Integer id;
    
    // Must be non-null and 1 to 50 characters long, so bean validation rejects an empty name.
    @Basic(optional = false)
    @NotNull
    @Size(min = 1, max = 50)
    @Column(name = "query_name")
    private String queryName;
    
    // Has the same length rule as queryName. It is stored as free text and is not parsed anywhere
    // in this class.
    @Basic(optional = false)
    @NotNull
    @Size(min = 1, max = 50)
    @Column(name = "timezone")
    private String timezone;
    
    // Nullable. The "between" and "after" cases of getTimeCriteriaAsString format this date.
    @Column(name = "from_date")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fromDate;
    
    // Nullable. The "between" and "before" cases of getTimeCriteriaAsString format this date.
    @Column(name = "to_date")
    @Temporal(TemporalType.TIMESTAMP)
    private Date toDate;
    
    // Only the "over_the_past" case reads this count, together with the label of timeTypeId.
    @Column(name = "time_value")
    private Integer timeValue;
    
    // Because the type is primitive short, a new instance holds 0, so @NotNull is met even when
    // the setter is never called.
    @Basic(optional = false)
    @NotNull
    @Column(name = "include_events")
    private short includeEvents;
    
    @Basic(optional = false)
    @NotNull
    @Column(name = "merge_like_sensors")
    private short mergeLikeSensors;
    
    // This class never fills in the two audit dates, so callers must set them before persisting or
    // @NotNull validation fails.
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
    
    // The JPA provider increments this value on each update and checks it when writing, so an
    // update from a stale copy fails with an optimistic lock error instead of overwriting newer
    // data.
    @Basic(optional = false)
    @NotNull
    @Column(name = "row_version")
    @Version
    private int rowVersion;
    
    // For this list and the three like it, the child side owns the foreign key through
    // dataQueryId, so a child's dataQueryId must point at this query for the link to be stored.
    // Removing an element from the list deletes that child row.
    @OneToMany(orphanRemoval = true, cascade = CascadeType.ALL, mappedBy = "dataQueryId")
    private List<DataQueryDeployment> dataQueryDeploymentList;
    
    @OneToMany(orphanRemoval = true, cascade = CascadeType.ALL, mappedBy = "dataQueryId")
    private List<DataQueryDWLoggerConfig> dataQueryDWLoggerConfigList;
    
    @OneToMany(orphanRemoval = true, cascade = CascadeType.ALL, mappedBy = "dataQueryId")
    private List<DataQueryDWDevice> dataQueryDWDeviceList;
    
    // Optional, unlike timeRangeTypeId. Only the "over_the_past" branch reads its label.
    @JoinColumn(name = "time_type_id", referencedColumnName = "id")
    @ManyToOne
    private DataQueryTimeType timeTypeId;
    
    // Required. Its getValue() string decides which branch getTimeCriteriaAsString takes.
    @JoinColumn(name = "time_range_type_id", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private DataQueryTimeRangeType timeRangeTypeId;
    
    // There are three separate required user links here. user is the owner that findByUserId
    // filters on, and createdBy and lastUpdatedBy are the audit users.
    @JoinColumn(name = "user_id", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private Users user;
    
    @JoinColumn(name = "created_by", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private Users createdBy;
    
    @JoinColumn(name = "last_updated_by", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private Users lastUpdatedBy;
    
    @JoinColumn(name = "file_format_id", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private ExportFileFormat fileFormat;
    
    @OneToMany(orphanRemoval = true, cascade = CascadeType.ALL, mappedBy = "dataQueryId")
    private List<ScheduledDataQueries> scheduledDataQueries;
    
    // Marked @Transient, so it is not mapped to a column. Its pattern gives month-day-year
    // followed by 24-hour hours and minutes, and only getTimeCriteriaAsString uses it.
    @Transient
    private SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy HH:mm");

    // JPA needs this no-argument constructor to build instances when loading rows.
    public DataQuery() {
    }

    public DataQuery(Integer id) {
        this.id = id;
    }

    // Sets only a few of the required fields. timezone, the users, fileFormat and timeRangeTypeId
    // stay null until their setters are called.
    public DataQuery(Integer id, String queryName, Date creationDate, Date lastUpdateDate, int rowVersion) {
        this.id = id;
        this.queryName = queryName;
        this.creationDate = creationDate;
        this.lastUpdateDate = lastUpdateDate;
        this.rowVersion = rowVersion;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getQueryName() {
        return queryName;
    }

    public void setQueryName(String queryName) {
        this.queryName = queryName;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public Date getToDate() {
        return toDate;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }

    public Integer getTimeValue() {
        return timeValue;
    }

    public void setTimeValue(Integer timeValue) {
        this.timeValue = timeValue;
    }

    public short getIncludeEvents() {
        return includeEvents;
    }

    public void setIncludeEvents(short includeEvents) {
        this.includeEvents = includeEvents;
    }

    public short getMergeLikeSensors() {
        return mergeLikeSensors;
    }

    public void setMergeLikeSensors(short mergeLikeSensors) {
        this.mergeLikeSensors = mergeLikeSensors;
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

    // @XmlTransient keeps this list and the device list out of JAXB XML output. The scheduled
    // query list has no such annotation.
    @XmlTransient
    @Deprecated
    public List<DataQueryDeployment> getDataQueryDeploymentList() {
        return dataQueryDeploymentList;
    }

    @Deprecated
    public void setDataQueryDeploymentList(List<DataQueryDeployment> dataQueryDeploymentList) {
        this.dataQueryDeploymentList = dataQueryDeploymentList;
    }

    @XmlTransient
    @Deprecated
    public List<DataQueryDWLoggerConfig> getDataQueryDWLoggerConfigList() {
        return dataQueryDWLoggerConfigList;
    }

    @Deprecated
    public void setDataQueryDWLoggerConfigList(List<DataQueryDWLoggerConfig> dataQueryDWLoggerConfigList) {
        this.dataQueryDWLoggerConfigList = dataQueryDWLoggerConfigList;
    }
    
    @XmlTransient
    public List<DataQueryDWDevice> getDataQueryDWDeviceList() {
        return dataQueryDWDeviceList;
    }
    
    public void setDataQueryDWDeviceList(List<DataQueryDWDevice> dataQueryDWDeviceList) {
        this.dataQueryDWDeviceList = dataQueryDWDeviceList;
    }

    public DataQueryTimeType getTimeTypeId() {
        return timeTypeId;
    }

    public void setTimeTypeId(DataQueryTimeType timeTypeId) {
        this.timeTypeId = timeTypeId;
    }

    public DataQueryTimeRangeType getTimeRangeTypeId() {
        return timeRangeTypeId;
    }

    public void setTimeRangeTypeId(DataQueryTimeRangeType timeRangeTypeId) {
        this.timeRangeTypeId = timeRangeTypeId;
    }

    // Hashes only the id, so every instance that has not yet been persisted (id still null) hashes
    // to 0.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    // Any object that is not a DataQuery, null included, is unequal. Otherwise two objects are
    // equal when both ids are null or the ids are equal.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof DataQuery)) {
            return false;
        }
        DataQuery other = (DataQuery) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.datadelivery.DataQuery[ id=" + id + " ]";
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
    
    // Picks a branch by comparing the range type's getValue() with four exact, case-sensitive
    // strings and prefixing the result with "Data ". For example, value "before" gives "Data
    // before " plus the formatted toDate, and value "over_the_past" with timeValue 3 gives "Data
    // over the past 3 " plus the time type's label. A value matching none of the four gives
    // "Unknown time range type: " plus that value, and a null range type gives "No time criteria".
    public String getTimeCriteriaAsString() {
        if (timeRangeTypeId == null)
            return "No time criteria";
        
        StringBuilder sb = new StringBuilder("Data ");
        if (timeRangeTypeId.getValue().equals("between")) {
            sb.append("between ").append(sdf.format(fromDate)).append(" and ").append(sdf.format(toDate));
            return sb.toString();
        }
        else if (timeRangeTypeId.getValue().equals("before")) {
            sb.append("before ").append(sdf.format(toDate));
            return sb.toString();
        }
        else if (timeRangeTypeId.getValue().equals("after")) {
            sb.append("after ").append(sdf.format(fromDate));
            return sb.toString();
        }
        else if (timeRangeTypeId.getValue().equals("over_the_past")) {
            // StringBuilder.append writes a null timeValue as the text "null".
            sb.append("over the past ").append(timeValue).append(" ").append(timeTypeId.getLabel());
            return sb.toString();
        }
        else
            return "Unknown time range type: " + timeRangeTypeId.getValue();
        
    }

    public ExportFileFormat getFileFormat() {
        return fileFormat;
    }

    public void setFileFormat(ExportFileFormat fileFormat) {
        this.fileFormat = fileFormat;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public List<ScheduledDataQueries> getScheduledDataQueries() {
        return scheduledDataQueries;
    }

    public void setScheduledDataQueries(List<ScheduledDataQueries> scheduledDataQueries) {
        this.scheduledDataQueries = scheduledDataQueries;
    }
    
}
