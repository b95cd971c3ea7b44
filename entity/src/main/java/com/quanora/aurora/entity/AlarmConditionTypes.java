/*
 * JPA entity for an alarm condition type: its name, an active flag and the sensor_level and
 * device_level integers. No named queries are declared here. equals and hashCode look only at id,
 * so unsaved instances with null ids are equal.
 */
package com.quanora.aurora.entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Maps one row of alarm_condition_types. sensorLevel and deviceLevel tell which alarm conditions
 * the type applies to.
 */
@Entity
@Table(name = "alarm_condition_types")
public class AlarmConditionTypes implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The database assigns id on insert; before that it is null and hashCode gives 0.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "alarm_type")
    private String alarmType;
    /**
     * Primitive ints, so a new instance reads 0 for both levels until they are set or loaded.
     */
    @Column(name = "sensor_level")
    private int sensorLevel;
    @Column(name = "device_level")
    private int deviceLevel;
    /**
     * Stored as a short; like the levels, it defaults to 0 on a new instance.
     */
    @Column(name = "is_active")
    private short isActive;

    public AlarmConditionTypes() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public int getSensorLevel() {
        return sensorLevel;
    }

    public void setSensorLevel(int sensorLevel) {
        this.sensorLevel = sensorLevel;
    }

    public int getDeviceLevel() {
        return deviceLevel;
    }

    public void setDeviceLevel(int deviceLevel) {
        this.deviceLevel = deviceLevel;
    }

    public short getIsActive() {
        return isActive;
    }

    public void setIsActive(short isActive) {
        this.isActive = isActive;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof AlarmConditionTypes)) {
            return false;
        }
        AlarmConditionTypes other = (AlarmConditionTypes) object;
        // Only id decides equality, so two rows with the same alarm type but different ids are
        // unequal.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.AlarmConditionTypes[id=" + id + "]";
    }

}
