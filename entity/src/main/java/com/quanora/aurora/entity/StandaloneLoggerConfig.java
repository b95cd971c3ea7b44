/*
 * Maps one row of the standalone_logger_configs table to a JPA entity that holds a device's
 * logging settings: timing, start and stop rules, statistics flags, timezone data and audit
 * columns. It belongs to one UserDevice and refers to four lookup rows for the logging mode and
 * its options. Its interval, sensor, sensor-head and group rows are child collections that cascade
 * with it. Three named queries load configs by id, all configs, or one device plus an exact
 * configuration timestamp. Updates are guarded by the row version. Identity rests only on the
 * database id. A non-persisted flag lets callers mark the latest config.
 */
package com.quanora.aurora.entity;

import java.io.Serializable;
import java.util.Collection;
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
import javax.persistence.OrderBy;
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
@Table(name = "standalone_logger_configs")
@XmlRootElement
@NamedQueries({
    // findByUserDeviceAndConfigDate compares the timestamp for exact equality, so the Date passed
    // must match the stored value to the stored precision. Nothing in this class declares the
    // device and date pair unique, so the query can return more than one row.
    @NamedQuery(name = "StandaloneLoggerConfig.findById", query = "SELECT s FROM StandaloneLoggerConfig s WHERE s.id = :id"),
    @NamedQuery(name = "StandaloneLoggerConfig.findAll", query = "SELECT s FROM StandaloneLoggerConfig s"),
    @NamedQuery(name = "StandaloneLoggerConfig.findByUserDeviceAndConfigDate", query = "SELECT s FROM StandaloneLoggerConfig s where s.userDevice = :userDevice and s.configurationDate = :configurationDate")
    })
public class StandaloneLoggerConfig implements Serializable {

    private static final long serialVersionUID = 1L;
    // The database identity column assigns the id, so it stays null on a new instance until the
    // provider inserts the row; equals and hashCode depend on that.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // Bean Validation rejects a null label or one outside 1 to 35 characters whenever validation
    // runs on persist or update.
    @Basic(optional = false)
    @NotNull
    @Size(min = 1, max = 35)
    @Column(name = "label")
    private String label;
    // Stored as a full date and time; this exact value is also the lookup key in
    // findByUserDeviceAndConfigDate.
    @Basic(optional = false)
    @NotNull
    @Column(name = "configuration_date")
    @Temporal(TemporalType.TIMESTAMP)
    private Date configurationDate;
    // Nullable here, but the long constructor takes an int and autoboxes it, so an object built
    // that way always has a non-null interval.
    @Column(name = "logging_interval_secs")
    private Integer loggingIntervalSecs;
    // The child's standaloneConfig field owns this link, so adding an interval to this list alone
    // writes no foreign key; the child must point back here. With CascadeType.ALL, persisting,
    // merging or removing this config does the same to every interval in the list.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "standaloneConfig")
    private List<StandaloneConfigInterval> standaloneConfigIntervalsCollection;
    // A new instance starts at 0; neither constructor sets it, so callers must assign it
    // explicitly.
    @Basic(optional = false)
    @NotNull
    @Column(name = "deployment_number")
    private int deploymentNumber = 0;
    // Latitude and longitude are boxed and may be null when no position is recorded.
    @Column(name = "latitude")
    private Double latitude;
    @Column(name = "longitude")
    private Double longitude;
    // On primitive fields @NotNull can never fail; an unset flag is simply stored as false.
    @Basic(optional = false)
    @NotNull
    @Column(name = "is_lcd_off")
    private boolean isLcdOff;
    @Basic(optional = false)
    @NotNull
    @Column(name = "is_display_metric")
    private boolean isDisplayMetric;
    // Defaults to 0.0f when not set, and the column cannot be null.
    @Basic(optional = false)
    @NotNull
    @Column(name = "battery_voltage_at_start")
    private float batteryVoltageAtStart;
    // The start and stop date, elapsed-time and button fields are all nullable, and this class
    // does not check that they agree with each other.
    @Column(name = "start_date")
    @Temporal(TemporalType.TIMESTAMP)
    private Date startDate;
    @Column(name = "start_after_elapsed_time_secs")
    private Integer startAfterElapsedTimeSecs;
    @Column(name = "is_allow_restart_with_button")
    private Boolean isAllowRestartWithButton;
    @Column(name = "stop_after_elapsed_time_secs")
    private Integer stopAfterElapsedTimeSecs;
    @Column(name = "stop_date")
    @Temporal(TemporalType.TIMESTAMP)
    private Date stopDate;
    @Column(name = "is_allow_stop_with_button")
    private Boolean isAllowStopWithButton;
    @Basic(optional = false)
    @NotNull
    @Column(name = "is_wrap_when_full")
    private boolean isWrapWhenFull;
    // The four statistics flags are boxed and can be null as well as true or false, so unboxing
    // them without a null check throws NullPointerException.
    @Column(name = "is_log_min")
    private Boolean isLogMin;
    @Column(name = "is_log_max")
    private Boolean isLogMax;
    @Column(name = "is_log_avg")
    private Boolean isLogAvg;
    @Column(name = "is_log_std_dev")
    private Boolean isLogStdDev;
    @Column(name = "sampling_interval_secs")
    private Integer samplingIntervalSecs;
    // The timezone text must be 1 to 50 characters.
    @Basic(optional = false)
    @NotNull
    @Size(min = 1, max = 50)
    @Column(name = "config_timezone")
    private String configTimezone;
    // Stored as a plain int next to the zone text and the DST flag; no conversion from the zone
    // happens in this class.
    @Basic(optional = false)
    @NotNull
    @Column(name = "config_timezone_offset")
    private int configTimezoneOffset;
    @Basic(optional = false)
    @NotNull
    @Column(name = "is_timezone_dst_at_config_time")
    private boolean isTimezoneDstAtConfigTime;
    @Column(name = "is_chirp_on_alarm")
    private Boolean isChirpOnAlarm;
    @Basic(optional = false)
    @NotNull
    @Column(name = "is_active")
    private boolean isActive;
    // None of the four audit columns is filled in automatically by code here; callers must set
    // createdBy, creationDate, lastUpdatedBy and lastUpdateDate before saving, or validation and
    // the NOT NULL columns reject the row.
    @Basic(optional = false)
    @NotNull
    @Column(name = "created_by")
    private int createdBy;
    @Basic(optional = false)
    @NotNull
    @Column(name = "creation_date")
    @Temporal(TemporalType.TIMESTAMP)
    private Date creationDate;
    @Basic(optional = false)
    @NotNull
    @Column(name = "last_updated_by")
    private int lastUpdatedBy;
    @Basic(optional = false)
    @NotNull
    @Column(name = "last_update_date")
    @Temporal(TemporalType.TIMESTAMP)
    private Date lastUpdateDate;
    // The provider raises this value on each update and compares it on merge. A detached copy
    // holding an older version makes the write fail with an optimistic lock error, so changing it
    // through the setter or constructor changes which version is checked.
    @Basic(optional = false)
    @NotNull
    @Column(name = "row_version")
    @Version
    private int rowVersion;
    // The sensors are sorted by channelNumber ascending only when the list is loaded from the
    // database; entries added in memory keep their insertion order until the next reload.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "standaloneConfig")
    @OrderBy("channelNumber ASC")
    private List<StandaloneConfigSensor> standaloneConfigSensorList;
    // The child field standaloneConfigId owns the link and holds this entity. Cascade ALL applies
    // as it does for the other child lists.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "standaloneConfigId")
    private List<StandaloneConfigSensorHeads> standaloneConfigSensorHeadList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "standaloneConfigId")
    private Collection<Groups> groupsCollection;
    // The logging mode, stop-date option and user device are mandatory joins (optional = false),
    // while the alarm and start options may be null. None of these links cascades, so each
    // referenced row must already exist.
    @JoinColumn(name = "logging_mode_id", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private StandaloneLoggingMode loggingMode;
    @JoinColumn(name = "maintain_alarms_until_option_id", referencedColumnName = "id")
    @ManyToOne
	private StandaloneMaintainAlarmOption maintainAlarmsUntilOption;
    @JoinColumn(name = "start_logging_option_id", referencedColumnName = "id")
    @ManyToOne
    private StandaloneStartLoggingOption startLoggingOption;
    @JoinColumn(name = "stop_logging_date_option_id", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private StandaloneStopLoggingDateOption stopLoggingDateOption;
    @JoinColumn(name = "user_device_id", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private UserDevice userDevice;
    // Not persisted: every instance loaded from the database starts with false, so whoever decides
    // which config is latest must set it after loading.
    @Transient
    private boolean isLatestConfig;

    // JPA requires a no-argument constructor to build instances when reading rows.
    public StandaloneLoggerConfig() {
    }

    // Builds an instance carrying only an id, with every required field left unset.
    public StandaloneLoggerConfig(Integer id) {
        this.id = id;
    }

    // Sets the scalar non-null columns but leaves every relation, the nullable settings and
    // deploymentNumber (0) untouched. Persisting it still requires the loggingMode,
    // stopLoggingDateOption and userDevice links.
    public StandaloneLoggerConfig(Integer id, String label, Date configurationDate, int loggingIntervalSecs, boolean isLcdOff, boolean isDisplayMetric, float batteryVoltageAtStart, boolean isWrapWhenFull, String configTimezone, int configTimezoneOffset, boolean isTimezoneDstAtConfigTime, boolean isActive, int createdBy, Date creationDate, int lastUpdatedBy, Date lastUpdateDate, int rowVersion) {
        this.id = id;
        this.label = label;
        this.configurationDate = configurationDate;
        this.loggingIntervalSecs = loggingIntervalSecs;
        this.isLcdOff = isLcdOff;
        this.isDisplayMetric = isDisplayMetric;
        this.batteryVoltageAtStart = batteryVoltageAtStart;
        this.isWrapWhenFull = isWrapWhenFull;
        this.configTimezone = configTimezone;
        this.configTimezoneOffset = configTimezoneOffset;
        this.isTimezoneDstAtConfigTime = isTimezoneDstAtConfigTime;
        this.isActive = isActive;
        this.createdBy = createdBy;
        this.creationDate = creationDate;
        this.lastUpdatedBy = lastUpdatedBy;
        this.lastUpdateDate = lastUpdateDate;
        this.rowVersion = rowVersion;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Date getConfigurationDate() {
        return configurationDate;
    }

    public void setConfigurationDate(Date configurationDate) {
        this.configurationDate = configurationDate;
    }

    public Integer getLoggingIntervalSecs() {
        return loggingIntervalSecs;
    }

    public void setLoggingIntervalSecs(Integer loggingIntervalSecs) {
        this.loggingIntervalSecs = loggingIntervalSecs;
    }

    public List<StandaloneConfigInterval> getStandaloneConfigIntervalsCollection() {
		return standaloneConfigIntervalsCollection;
	}

	public void setStandaloneConfigIntervalsCollection(List<StandaloneConfigInterval> standaloneConfigIntervalsCollection) {
		this.standaloneConfigIntervalsCollection = standaloneConfigIntervalsCollection;
	}

	public int getDeploymentNumber() {
        return deploymentNumber;
    }

    public void setDeploymentNumber(int deploymentNumber) {
        this.deploymentNumber = deploymentNumber;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public boolean getIsLcdOff() {
        return isLcdOff;
    }

    public void setIsLcdOff(boolean isLcdOff) {
        this.isLcdOff = isLcdOff;
    }

    public boolean getIsDisplayMetric() {
        return isDisplayMetric;
    }

    public void setIsDisplayMetric(boolean isDisplayMetric) {
        this.isDisplayMetric = isDisplayMetric;
    }

    public float getBatteryVoltageAtStart() {
        return batteryVoltageAtStart;
    }

    public void setBatteryVoltageAtStart(float batteryVoltageAtStart) {
        this.batteryVoltageAtStart = batteryVoltageAtStart;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Integer getStartAfterElapsedTimeSecs() {
        return startAfterElapsedTimeSecs;
    }

    public void setStartAfterElapsedTimeSecs(Integer startAfterElapsedTimeSecs) {
        this.startAfterElapsedTimeSecs = startAfterElapsedTimeSecs;
    }

    public Boolean getIsAllowRestartWithButton() {
        return isAllowRestartWithButton;
    }

    public void setIsAllowRestartWithButton(Boolean isAllowRestartWithButton) {
        this.isAllowRestartWithButton = isAllowRestartWithButton;
    }

    public Integer getStopAfterElapsedTimeSecs() {
        return stopAfterElapsedTimeSecs;
    }

    public void setStopAfterElapsedTimeSecs(Integer stopAfterElapsedTimeSecs) {
        this.stopAfterElapsedTimeSecs = stopAfterElapsedTimeSecs;
    }

    public Date getStopDate() {
        return stopDate;
    }

    public void setStopDate(Date stopDate) {
        this.stopDate = stopDate;
    }

    public Boolean getIsAllowStopWithButton() {
        return isAllowStopWithButton;
    }

    public void setIsAllowStopWithButton(Boolean isAllowStopWithButton) {
        this.isAllowStopWithButton = isAllowStopWithButton;
    }

    public boolean getIsWrapWhenFull() {
        return isWrapWhenFull;
    }

    public void setIsWrapWhenFull(boolean isWrapWhenFull) {
        this.isWrapWhenFull = isWrapWhenFull;
    }

    public Boolean getIsLogMin() {
        return isLogMin;
    }

    public void setIsLogMin(Boolean isLogMin) {
        this.isLogMin = isLogMin;
    }

    public Boolean getIsLogMax() {
        return isLogMax;
    }

    public void setIsLogMax(Boolean isLogMax) {
        this.isLogMax = isLogMax;
    }

    public Boolean getIsLogAvg() {
        return isLogAvg;
    }

    public void setIsLogAvg(Boolean isLogAvg) {
        this.isLogAvg = isLogAvg;
    }

    public Boolean getIsLogStdDev() {
        return isLogStdDev;
    }

    public void setIsLogStdDev(Boolean isLogStdDev) {
        this.isLogStdDev = isLogStdDev;
    }

    public Integer getSamplingIntervalSecs() {
        return samplingIntervalSecs;
    }

    public void setSamplingIntervalSecs(Integer samplingIntervalSecs) {
        this.samplingIntervalSecs = samplingIntervalSecs;
    }

    public String getConfigTimezone() {
        return configTimezone;
    }

    public void setConfigTimezone(String configTimezone) {
        this.configTimezone = configTimezone;
    }

    public int getConfigTimezoneOffset() {
        return configTimezoneOffset;
    }

    public void setConfigTimezoneOffset(int configTimezoneOffset) {
        this.configTimezoneOffset = configTimezoneOffset;
    }

    public boolean getIsTimezoneDstAtConfigTime() {
        return isTimezoneDstAtConfigTime;
    }

    public void setIsTimezoneDstAtConfigTime(boolean isTimezoneDstAtConfigTime) {
        this.isTimezoneDstAtConfigTime = isTimezoneDstAtConfigTime;
    }

    public Boolean getIsChirpOnAlarm() {
        return isChirpOnAlarm;
    }

    public void setIsChirpOnAlarm(Boolean isChirpOnAlarm) {
        this.isChirpOnAlarm = isChirpOnAlarm;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public int getLastUpdatedBy() {
        return lastUpdatedBy;
    }

    public void setLastUpdatedBy(int lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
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

    // @XmlTransient keeps the sensor list out of JAXB output, unlike the interval and sensor-head
    // lists, which carry no such mark.
    @XmlTransient
    public List<StandaloneConfigSensor> getStandaloneConfigSensorList() {
        return standaloneConfigSensorList;
    }

    public void setStandaloneConfigSensorList(List<StandaloneConfigSensor> standaloneConfigSensorList) {
        this.standaloneConfigSensorList = standaloneConfigSensorList;
    }

    public List<StandaloneConfigSensorHeads> getStandaloneConfigSensorHeadList() {
        return standaloneConfigSensorHeadList;
    }

    public void setStandaloneConfigSensorHeadList(List<StandaloneConfigSensorHeads> standaloneConfigSensorHeadList) {
        this.standaloneConfigSensorHeadList = standaloneConfigSensorHeadList;
    }

    public StandaloneLoggingMode getLoggingMode() {
        return loggingMode;
    }

    public void setLoggingMode(StandaloneLoggingMode loggingMode) {
        this.loggingMode = loggingMode;
    }

    public StandaloneMaintainAlarmOption getMaintainAlarmsUntilOption() {
		return maintainAlarmsUntilOption;
	}

	public void setMaintainAlarmsUntilOption(StandaloneMaintainAlarmOption maintainAlarmsUntilOption) {
		this.maintainAlarmsUntilOption = maintainAlarmsUntilOption;
	}

	public StandaloneStartLoggingOption getStartLoggingOption() {
		return startLoggingOption;
	}

	public void setStartLoggingOption(StandaloneStartLoggingOption startLoggingOption) {
		this.startLoggingOption = startLoggingOption;
	}

	public StandaloneStopLoggingDateOption getStopLoggingDateOption() {
		return stopLoggingDateOption;
	}

	// Writes the same field as setStopLoggingDateOption; the two setters have identical effect.
	public void setStopLoggingDateOptionId(StandaloneStopLoggingDateOption stopLoggingDateOption) {
		this.stopLoggingDateOption = stopLoggingDateOption;
	}

	public void setStopLoggingDateOption(StandaloneStopLoggingDateOption stopLoggingDateOption) {
		this.stopLoggingDateOption = stopLoggingDateOption;
	}

	public UserDevice getUserDevice() {
        return userDevice;
    }

    public void setUserDevice(UserDevice userDevice) {
        this.userDevice = userDevice;
    }

    // Also left out of JAXB output.
    @XmlTransient
    public Collection<Groups> getGroupsCollection() {
        return groupsCollection;
    }

    public void setGroupsCollection(Collection<Groups> groupsCollection) {
        this.groupsCollection = groupsCollection;
    }

    @Override
    public int hashCode() {
        // Uses only the id, so every unsaved instance hashes to 0, and the hash changes once the
        // id is assigned. An instance added to a HashSet before persisting may not be found in
        // that set afterwards.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof StandaloneLoggerConfig)) {
            return false;
        }
        StandaloneLoggerConfig other = (StandaloneLoggerConfig) object;
        // Example: two new instances with null ids pass this test and compare equal; ids 5 and 5
        // are equal; ids 5 and null, or null and 5, are not.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints the class name and id only, so it reads no relation and never triggers a load of
        // a collection.
        return "com.quanora.aurora.entity.StandaloneLoggerConfig[ id=" + id + " ]";
    }

    // JavaBeans naming for a boolean property called isLatestConfig produces the doubled "isIs"
    // prefix.
    public boolean isIsLatestConfig() {
        return isLatestConfig;
    }

    public void setIsLatestConfig(boolean isLatestConfig) {
        this.isLatestConfig = isLatestConfig;
    }
}
