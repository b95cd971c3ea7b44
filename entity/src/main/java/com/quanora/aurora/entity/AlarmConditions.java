/*
 * JPA entity for the alarm_conditions table, with one row per alarm condition. It holds numeric
 * limits, a sample count, a condition value and a tripped value, plus many-to-one links to the
 * alarm, device sensor, condition type, series, value modifier and unit of measure. The active
 * flag is stored as a short and also read and written through boolean accessors. Optimistic
 * locking runs through the version field. The sensor serial and channel accessors reach through
 * the device sensor link, and equality and hashing depend on the id alone.
 */
package com.quanora.aurora.entity;

import java.io.Serializable;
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
import javax.persistence.Transient;
import javax.persistence.Version;

@Entity
@Table(name = "alarm_conditions")
@NamedQueries({
    // Each named query matches one attribute by equality. findByDeviceSensorId and
    // findByConditionValueModifierId compare relationship fields, so their parameter must be a
    // DeviceSensors or ConditionValueModifiers entity rather than a number. findBySensorId takes
    // the plain sensor_id integer.
    @NamedQuery(name = "AlarmConditions.findById", query = "SELECT a FROM AlarmConditions a WHERE a.id = :id"),
    @NamedQuery(name = "AlarmConditions.findByDeviceSensorId", query = "SELECT a FROM AlarmConditions a WHERE a.deviceSensorId = :deviceSensorId"),
    @NamedQuery(name = "AlarmConditions.findBySensorId", query = "SELECT a FROM AlarmConditions a WHERE a.sensorId = :sensorId"),
    @NamedQuery(name = "AlarmConditions.findByDescription", query = "SELECT a FROM AlarmConditions a WHERE a.description = :description"),
    @NamedQuery(name = "AlarmConditions.findBySampleCount", query = "SELECT a FROM AlarmConditions a WHERE a.sampleCount = :sampleCount"),
    @NamedQuery(name = "AlarmConditions.findByLowLimit", query = "SELECT a FROM AlarmConditions a WHERE a.lowLimit = :lowLimit"),
    @NamedQuery(name = "AlarmConditions.findByHighLimit", query = "SELECT a FROM AlarmConditions a WHERE a.highLimit = :highLimit"),
    @NamedQuery(name = "AlarmConditions.findByConditionValue", query = "SELECT a FROM AlarmConditions a WHERE a.conditionValue = :conditionValue"),
    @NamedQuery(name = "AlarmConditions.findByConditionValueModifierId", query = "SELECT a FROM AlarmConditions a WHERE a.conditionValueModifierId = :conditionValueModifierId"),
    @NamedQuery(name = "AlarmConditions.findByTrippedValue", query = "SELECT a FROM AlarmConditions a WHERE a.trippedValue = :trippedValue"),
    @NamedQuery(name = "AlarmConditions.findByIsActive", query = "SELECT a FROM AlarmConditions a WHERE a.isActive = :isActive"),
    @NamedQuery(name = "AlarmConditions.findByCreatedBy", query = "SELECT a FROM AlarmConditions a WHERE a.createdBy = :createdBy"),
    @NamedQuery(name = "AlarmConditions.findByCreatedAt", query = "SELECT a FROM AlarmConditions a WHERE a.createdAt = :createdAt"),
    @NamedQuery(name = "AlarmConditions.findByUpdatedBy", query = "SELECT a FROM AlarmConditions a WHERE a.updatedBy = :updatedBy"),
    @NamedQuery(name = "AlarmConditions.findByUpdatedAt", query = "SELECT a FROM AlarmConditions a WHERE a.updatedAt = :updatedAt")})
public class AlarmConditions implements Serializable {

    private static final long serialVersionUID = 1L;
    // With identity generation, id stays null until the provider inserts the row, so hashCode and
    // equals give different results before and after persist.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;
    // Stored on its own as a bare column; nothing here keeps it in step with the sensor reachable
    // through deviceSensorId.
    @Column(name = "sensor_id")
    private Integer sensorId;
    @Column(name = "description")
    private String description;
    @Column(name = "sample_count")
    private Integer sampleCount;
    @Column(name = "low_limit")
    private Double lowLimit;
    @Column(name = "high_limit")
    private Double highLimit;
    @Column(name = "clear_limit")
    private Double clearLimit;
    @Column(name = "condition_value")
    private Double conditionValue;
    @Column(name = "tripped_value")
    private Double trippedValue;
    // Kept as a short, not a boolean; isActive() treats only the value 1 as true.
    @Column(name = "is_active", nullable = false)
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
    // JPA optimistic locking: the provider bumps row_version on each update and fails an update
    // whose version no longer matches the stored row, so a detached copy carrying a stale version
    // fails when merged and flushed.
    @Version
    @Column(name = "row_version")
    private Integer version;
    // Each ManyToOne here is the owning side, so its join column is written from this field, and
    // under JPA defaults the related row is fetched eagerly.
    @JoinColumn(name = "alarm_id", referencedColumnName = "id")
    @ManyToOne
    private Alarms alarmId;
    @JoinColumn(name = "device_sensor_id", referencedColumnName = "id")
    @ManyToOne
    private DeviceSensors deviceSensorId;
    @JoinColumn(name = "condition_type_id", referencedColumnName = "id")
    @ManyToOne
    private AlarmConditionTypes conditionTypeId;
    @JoinColumn(name = "series_id", referencedColumnName = "id")
    @ManyToOne
    private Series seriesId;
    @JoinColumn(name = "condition_value_modifier_id", referencedColumnName = "id")
    @ManyToOne
    private ConditionValueModifiers conditionValueModifierId;
    @JoinColumn(name = "unit_of_measure_id", referencedColumnName = "id")
    @ManyToOne
    private UnitOfMeasures unitOfMeasureId;
    // Not persisted, so it is null on every entity loaded by a query until a caller sets it.
    @Transient
    private String formattedTrippedValue;

    public AlarmConditions() {
    }

    public AlarmConditions(Integer id) {
        this.id = id;
    }

    public AlarmConditions(Integer id, short isActive) {
        this.id = id;
        this.isActive = isActive;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
    
    public DeviceSensors getDeviceSensorId() {
        return deviceSensorId;
    }

    public void setDeviceSensorId(DeviceSensors deviceSensorId) {
        this.deviceSensorId = deviceSensorId;
    }
    public Integer getSensorId() {
        return sensorId;
    }

    public void setSensorId(Integer sensorId) {
        this.sensorId = sensorId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getSampleCount() {
        return sampleCount;
    }

    public void setSampleCount(Integer sampleCount) {
        this.sampleCount = sampleCount;
    }

    public Double getLowLimit() {
        return lowLimit;
    }

    public void setLowLimit(Double lowLimit) {
        this.lowLimit = lowLimit;
    }

    public Double getHighLimit() {
        return highLimit;
    }

    public void setHighLimit(Double highLimit) {
        this.highLimit = highLimit;
    }

    public Double getClearLimit() {
        return clearLimit;
    }

    public void setClearLimit(Double clearLimit) {
        this.clearLimit = clearLimit;
    }
    
    public Double getConditionValue() {
        return conditionValue;
    }

    public void setConditionValue(Double conditionValue) {
        this.conditionValue = conditionValue;
    }

    public ConditionValueModifiers getConditionValueModifierId() {
        return conditionValueModifierId;
    }

    public void setConditionValueModifierId(ConditionValueModifiers conditionValueModifierId) {
        this.conditionValueModifierId = conditionValueModifierId;
    }

    public Double getTrippedValue() {
        return trippedValue;
    }

    public void setTrippedValue(Double trippedValue) {
        this.trippedValue = trippedValue;
    }

    public String getFormattedTrippedValue() {
        return formattedTrippedValue;
    }

    public void setFormattedTrippedValue(String formattedTrippedValue) {
        this.formattedTrippedValue = formattedTrippedValue;
    }
    
    public short getIsActive() {
        return isActive;
    }

    public void setIsActive(short isActive) {
        this.isActive = isActive;
    }
    
    // Returns true only when the stored short equals 1; 0 or any other value, for example 2 or -1,
    // gives false.
    public boolean isActive() {
        if (isActive == 1) {
            return true;
        }
        else {
            return false;
        }
    }
    
    public void setIsActive(boolean isActive) {
        // Writes only 1 for true and 0 for false, the two values isActive() distinguishes.
        this.isActive = (isActive == true ? (short)1 : (short)0);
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

    public Alarms getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(Alarms alarmId) {
        this.alarmId = alarmId;
    }

    public AlarmConditionTypes getConditionTypeId() {
        return conditionTypeId;
    }

    public void setConditionTypeId(AlarmConditionTypes conditionTypeId) {
        this.conditionTypeId = conditionTypeId;
    }
    
    public Series getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(Series seriesId) {
        this.seriesId = seriesId;
    }

    public UnitOfMeasures getUnitOfMeasureId() {
        return unitOfMeasureId;
    }

    public void setUnitOfMeasureId(UnitOfMeasures unitOfMeasureId) {
        this.unitOfMeasureId = unitOfMeasureId;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
    
    // Serial number of the sensor behind the device sensor, or null if there is none
    public String getSensorSerialNumber() {
        // The guard covers both a missing device sensor and a device sensor with no sensor
        // attached; either case returns null.
        if ( (deviceSensorId != null) && (deviceSensorId.getSensorId() != null) )
            return getDeviceSensorId().getSensorId().getSerialNumber();
        else 
            return null;
    }
    
    // Requires deviceSensorId to be set; unlike getSensorSerialNumber there is no null check, so a
    // null link throws NullPointerException.
    public Integer getSensorChannelNumber() {
        return getDeviceSensorId().getChannelNumber();
    }
    
    public void setSensorChannelNumber(Integer channelNumber) {
        // Writes through to the linked DeviceSensors entity, so if that entity is managed the
        // change is flushed to its own table rather than to alarm_conditions; deviceSensorId must
        // be non-null.
        getDeviceSensorId().setChannelNumber(channelNumber);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Hash comes from id alone and is 0 when id is null, which keeps it consistent with
        // equals; an entity put in a hash set before persist sits under hash 0 and is not found
        // there after the id is assigned.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AlarmConditions)) {
            return false;
        }
        AlarmConditions other = (AlarmConditions) object;
        // Trace: ids 5 and 5 give true, 5 and 7 give false, 5 and null give false, and null and
        // null give true, so any two unsaved instances compare equal.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.AlarmConditions[id=" + id + "]";
    }
    
}
