/*
 * Maps one row of the standalone_config_sensors table to a JPA entity for a sensor channel in a
 * standalone logger configuration. It records the serial number, channel, measurement type,
 * product and calibration option, along with burst limits, low/high alarm thresholds, altitude
 * compensation, water reference settings and audit fields. Bean Validation constraints on the
 * fields apply whenever the entity is validated, and XmlRootElement lets JAXB marshal it as a root
 * XML element. Because the mapping annotations sit on fields, the provider reads and writes fields
 * directly, so the derived getIsAnyAlarmEnabled is never persisted. A version column guards
 * concurrent updates, and identity, equality and hashing rest on the generated id.
 */
package com.quanora.aurora.entity;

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
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "standalone_config_sensors")
@XmlRootElement
    @NamedQueries({
        // Only two lookups are declared: every row, or one row by id.
        @NamedQuery(name = "StandaloneConfigSensor.findAll", query = "SELECT s FROM StandaloneConfigSensor s"),
        @NamedQuery(name = "StandaloneConfigSensor.findById", query = "SELECT s FROM StandaloneConfigSensor s WHERE s.id = :id")})
public class StandaloneConfigSensor implements Serializable {
    private static final long serialVersionUID = 1L;
    // The database assigns the id through an identity column on insert, so it is null on a new
    // instance until it is persisted and flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // Unlike the other flags in this entity, this one is a short, and no accessor maps it to a
    // boolean, so callers compare the number themselves.
    @Basic(optional = false)
    @NotNull
    @Column(name = "is_derived")
    private short isDerived;
    // Validation rejects null, the empty string and anything longer than 20 characters: "A1"
    // passes, and a 21-character serial fails.
    @Basic(optional = false)
    @NotNull
    @Size(min = 1, max = 20)
    @Column(name = "serial_number")
    private String serialNumber;
    // The reading time fields and lastDataPoint are nullable and stay null until set.
    @Column(name = "first_reading_time")
    @Temporal(TemporalType.TIMESTAMP)
    private Date firstReadingTime;
    @Column(name = "last_reading_time")
    @Temporal(TemporalType.TIMESTAMP)
    private Date lastReadingTime;
    @Column(name = "last_data_point")
    private Double lastDataPoint;
    // No optional=false here, so measurement_type_id may be null.
    @JoinColumn(name = "measurement_type_id", referencedColumnName = "id")
    @ManyToOne
    private MeasurementTypes measurementTypeId;
    // @NotNull on a primitive can never fail, because an int is never null. A new instance holds 0
    // until the channel is set.
    @Basic(optional = false)
    @NotNull
    @Column(name = "channel_number")
    private int channelNumber;
    @Column(name = "sid")
    private Integer sid;
    // Each burst flag is a non-null boolean, while its paired SI value is a nullable Double;
    // nothing in this class requires the value when the flag is true.
    @Basic(optional = false)
    @NotNull
    @Column(name = "is_burst_low_limit_enabled")
    private boolean isBurstLowLimitEnabled;
    @Basic(optional = false)
    @NotNull
    @Column(name = "is_burst_high_limit_enabled")
    private boolean isBurstHighLimitEnabled;
    @Column(name = "burst_low_limit_si_value")
    private Double burstLowLimitSiValue;
    @Column(name = "burst_high_limit_si_value")
    private Double burstHighLimitSiValue;
    // Alarm flags follow the same pattern as the burst flags, and getIsAnyAlarmEnabled combines
    // the two flags shown here.
    @Basic(optional = false)
    @NotNull
    @Column(name = "is_low_alarm_enabled")
    private boolean isLowAlarmEnabled;
    @Basic(optional = false)
    @NotNull
    @Column(name = "is_high_alarm_enabled")
    private boolean isHighAlarmEnabled;
    @Column(name = "low_alarm_si_value")
    private Double lowAlarmSiValue;
    @Column(name = "high_alarm_si_value")
    private Double highAlarmSiValue;
    // Nullable Integer, so an unset count is null rather than 0.
    @Column(name = "num_samples_before_alarm_trips")
    private Integer numSamplesBeforeAlarmTrips;
    // A boxed Boolean has three states (true, false and null when unset), whereas the primitive
    // flags default to false.
    @Column(name = "is_altitude_comp_enabled")
    private Boolean isAltitudeCompEnabled;
    // The altitude value and its unit text are separate columns, and both are nullable.
    @Column(name = "altitude")
    private Double altitude;
    @Column(name = "altitude_units")
    private String altitudeUnits;
    // The reference water level has its own units column and timestamp, and all three are
    // nullable.
    @Column(name = "reference_water_level")
    private Double referenceWaterLevel;
    @Column(name = "reference_water_level_units")
    private String referenceWaterLevelUnits;
    @Column(name = "reference_water_level_time")
    @Temporal(TemporalType.TIMESTAMP)
    private Date referenceWaterLevelTime;
    @Column(name = "water_density")
    private Double waterDensity;
    @Column(name = "water_density_units")
    private String waterDensityUnits;
    // The sensor-enabled and active flags are independent columns, so a sensor can be active yet
    // disabled, or the reverse.
    @Basic(optional = false)
    @NotNull
    @Column(name = "is_sensor_enabled")
    private boolean isSensorEnabled;
    @Basic(optional = false)
    @NotNull
    @Column(name = "is_active")
    private boolean isActive;
    // Non-optional audit timestamp that nothing in this class fills in, so it must be supplied
    // before the entity is validated or persisted.
    @Basic(optional = false)
    @NotNull
    @Column(name = "creation_date")
    @Temporal(TemporalType.TIMESTAMP)
    private Date creationDate;
    @Basic(optional = false)
    @NotNull
    @Column(name = "created_by")
    private int createdBy;
    @Basic(optional = false)
    @NotNull
    @Column(name = "last_update_date")
    @Temporal(TemporalType.TIMESTAMP)
    private Date lastUpdateDate;
    @Basic(optional = false)
    @NotNull
    @Column(name = "last_updated_by")
    private int lastUpdatedBy;
    // Optimistic-locking version held as an int, so a new instance starts at 0. The provider
    // increments it on each update and rejects a write whose value no longer matches the row.
    @Basic(optional = false)
    @NotNull
    @Column(name = "row_version")
    @Version
    private int rowVersion;
    // The trip action relation may be null, because optional=false is not declared.
    @JoinColumn(name = "trip_alarm_action_id", referencedColumnName = "id")
    @ManyToOne
    private StandaloneAlarmTripActionType tripAlarmAction;
    // standaloneConfig, product and calibrationOption are declared non-optional, and the long
    // constructor sets none of them, so they must be set through their setters before the entity
    // is persisted.
    @JoinColumn(name = "standalone_config_id", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private StandaloneLoggerConfig standaloneConfig;
    @JoinColumn(name = "product_id", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private Products product;
    @JoinColumn(name = "calibration_option_id", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private StandaloneCalibrationOptions calibrationOption;

    public StandaloneConfigSensor() {
    }

    public StandaloneConfigSensor(Integer id) {
        this.id = id;
    }

    // Sets the id, the non-optional scalar columns and the measurement type. A rowVersion passed
    // here is the value the provider compares when this instance is later merged.
    public StandaloneConfigSensor(Integer id, short isDerived, String serialNumber, MeasurementTypes measurementType, int channelNumber, boolean isBurstLowLimitEnabled, boolean isBurstHighLimitEnabled, boolean isLowAlarmEnabled, boolean isHighAlarmEnabled, boolean isSensorEnabled, boolean isActive, Date creationDate, int createdBy, Date lastUpdateDate, int lastUpdatedBy, int rowVersion) {
        this.id = id;
        this.isDerived = isDerived;
        this.serialNumber = serialNumber;
        this.measurementTypeId = measurementType;
        this.channelNumber = channelNumber;
        this.isBurstLowLimitEnabled = isBurstLowLimitEnabled;
        this.isBurstHighLimitEnabled = isBurstHighLimitEnabled;
        this.isLowAlarmEnabled = isLowAlarmEnabled;
        this.isHighAlarmEnabled = isHighAlarmEnabled;
        this.isSensorEnabled = isSensorEnabled;
        this.isActive = isActive;
        this.creationDate = creationDate;
        this.createdBy = createdBy;
        this.lastUpdateDate = lastUpdateDate;
        this.lastUpdatedBy = lastUpdatedBy;
        this.rowVersion = rowVersion;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public short getIsDerived() {
        return isDerived;
    }

    public void setIsDerived(short isDerived) {
        this.isDerived = isDerived;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public Date getFirstReadingTime() {
        return firstReadingTime;
    }

    public void setFirstReadingTime(Date firstReadingTime) {
        this.firstReadingTime = firstReadingTime;
    }

    public Date getLastReadingTime() {
        return lastReadingTime;
    }

    public void setLastReadingTime(Date lastReadingTime) {
        this.lastReadingTime = lastReadingTime;
    }

    public Double getLastDataPoint() {
        return lastDataPoint;
    }

    public void setLastDataPoint(Double lastDataPoint) {
        this.lastDataPoint = lastDataPoint;
    }

    public MeasurementTypes getMeasurementTypeId() {
        return measurementTypeId;
    }

    public void setMeasurementTypeId(MeasurementTypes measurementTypeId) {
        this.measurementTypeId = measurementTypeId;
    }

    public int getChannelNumber() {
        return channelNumber;
    }

    public void setChannelNumber(int channelNumber) {
        this.channelNumber = channelNumber;
    }

    public Integer getSid() {
        return sid;
    }

    public void setSid(Integer sid) {
        this.sid = sid;
    }

    public boolean getIsBurstLowLimitEnabled() {
        return isBurstLowLimitEnabled;
    }

    public void setIsBurstLowLimitEnabled(boolean isBurstLowLimitEnabled) {
        this.isBurstLowLimitEnabled = isBurstLowLimitEnabled;
    }

    public boolean getIsBurstHighLimitEnabled() {
        return isBurstHighLimitEnabled;
    }

    public void setIsBurstHighLimitEnabled(boolean isBurstHighLimitEnabled) {
        this.isBurstHighLimitEnabled = isBurstHighLimitEnabled;
    }

    public Double getBurstLowLimitSiValue() {
        return burstLowLimitSiValue;
    }

    public void setBurstLowLimitSiValue(Double burstLowLimitSiValue) {
        this.burstLowLimitSiValue = burstLowLimitSiValue;
    }

    public Double getBurstHighLimitSiValue() {
        return burstHighLimitSiValue;
    }

    public void setBurstHighLimitSiValue(Double burstHighLimitSiValue) {
        this.burstHighLimitSiValue = burstHighLimitSiValue;
    }

    public boolean getIsLowAlarmEnabled() {
        return isLowAlarmEnabled;
    }

    public void setIsLowAlarmEnabled(boolean isLowAlarmEnabled) {
        this.isLowAlarmEnabled = isLowAlarmEnabled;
    }

    public boolean getIsHighAlarmEnabled() {
        return isHighAlarmEnabled;
    }

    public void setIsHighAlarmEnabled(boolean isHighAlarmEnabled) {
        this.isHighAlarmEnabled = isHighAlarmEnabled;
    }

    public Double getLowAlarmSiValue() {
        return lowAlarmSiValue;
    }

    public void setLowAlarmSiValue(Double lowAlarmSiValue) {
        this.lowAlarmSiValue = lowAlarmSiValue;
    }

    public Double getHighAlarmSiValue() {
        return highAlarmSiValue;
    }

    public void setHighAlarmSiValue(Double highAlarmSiValue) {
        this.highAlarmSiValue = highAlarmSiValue;
    }

    public Integer getNumSamplesBeforeAlarmTrips() {
        return numSamplesBeforeAlarmTrips;
    }

    public void setNumSamplesBeforeAlarmTrips(Integer numSamplesBeforeAlarmTrips) {
        this.numSamplesBeforeAlarmTrips = numSamplesBeforeAlarmTrips;
    }

    // May return null when altitude compensation was never set, and unboxing that result into a
    // boolean throws NullPointerException.
    public Boolean getIsAltitudeCompEnabled() {
        return isAltitudeCompEnabled;
    }

    public void setIsAltitudeCompEnabled(Boolean isAltitudeCompEnabled) {
        this.isAltitudeCompEnabled = isAltitudeCompEnabled;
    }

    public Double getAltitude() {
        return altitude;
    }

    public void setAltitude(Double altitude) {
        this.altitude = altitude;
    }

    public String getAltitudeUnits() {
        return altitudeUnits;
    }

    public void setAltitudeUnits(String altitudeUnits) {
        this.altitudeUnits = altitudeUnits;
    }

    public boolean getIsSensorEnabled() {
        return isSensorEnabled;
    }

    public void setIsSensorEnabled(boolean isSensorEnabled) {
        this.isSensorEnabled = isSensorEnabled;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public Date getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(Date lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public int getLastUpdatedBy() {
        return lastUpdatedBy;
    }

    public void setLastUpdatedBy(int lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
    }

    public int getRowVersion() {
        return rowVersion;
    }

    public void setRowVersion(int rowVersion) {
        this.rowVersion = rowVersion;
    }

    public StandaloneAlarmTripActionType getTripAlarmAction() {
        return tripAlarmAction;
    }

    public void setTripAlarmAction(StandaloneAlarmTripActionType tripAlarmAction) {
        this.tripAlarmAction = tripAlarmAction;
    }

    public StandaloneLoggerConfig getStandaloneConfig() {
        return standaloneConfig;
    }

    public void setStandaloneConfig(StandaloneLoggerConfig standaloneConfig) {
        this.standaloneConfig = standaloneConfig;
    }
    
    // Computed on each call from the two flags, regardless of whether a threshold value is set:
    // low on and high off gives true, and both off gives false.
    public boolean getIsAnyAlarmEnabled() {
    	return (this.isLowAlarmEnabled || this.isHighAlarmEnabled);
    }

    public Products getProduct() {
        return product;
    }

    public void setProduct(Products product) {
        this.product = product;
    }

    public StandaloneCalibrationOptions getCalibrationOption() {
        return calibrationOption;
    }

    public void setCalibrationOption(StandaloneCalibrationOptions calibrationOption) {
        this.calibrationOption = calibrationOption;
    }
        
    public Double getReferenceWaterLevel() {
        return referenceWaterLevel;
    }

    public void setReferenceWaterLevel(Double referenceWaterLevel) {
        this.referenceWaterLevel = referenceWaterLevel;
    }

    public String getReferenceWaterLevelUnits() {
        return referenceWaterLevelUnits;
    }

    public void setReferenceWaterLevelUnits(String referenceWaterLevelUnits) {
        this.referenceWaterLevelUnits = referenceWaterLevelUnits;
    }

    public Date getReferenceWaterLevelTime() {
        return referenceWaterLevelTime;
    }

    public void setReferenceWaterLevelTime(Date referenceWaterLevelTime) {
        this.referenceWaterLevelTime = referenceWaterLevelTime;
    }

    public Double getWaterDensity() {
        return waterDensity;
    }

    public void setWaterDensity(Double waterDensity) {
        this.waterDensity = waterDensity;
    }

    public String getWaterDensityUnits() {
        return waterDensityUnits;
    }

    public void setWaterDensityUnits(String waterDensityUnits) {
        this.waterDensityUnits = waterDensityUnits;
    }

    @Override
    public int hashCode() {
        // Uses only the id, so every instance not yet persisted hashes to 0, and the hash changes
        // once the database assigns an id.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    // Only ids are compared. Two instances with id 12 are equal whatever their other fields hold,
    // two unsaved instances with null ids also compare equal, and a subclass instance passes the
    // instanceof check.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof StandaloneConfigSensor)) {
            return false;
        }
        StandaloneConfigSensor other = (StandaloneConfigSensor) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the id, with spaces inside the brackets; id 12 prints as
        // com.quanora.aurora.entity.StandaloneConfigSensor[ id=12 ].
        return "com.quanora.aurora.entity.StandaloneConfigSensor[ id=" + id + " ]";
    }
    
}
