/*
 * Maps the ctl_plot_aggregation table, one row per sensor key, recording a batch name and status
 * plus the last measurement time, the last aggregation time, and creation and update times. The
 * caller assigns the sensor key as primary key rather than the database generating it. Rows can be
 * found by sensor key or by batch name. Equality and hashing use the sensor key alone.
 */
package com.quanora.aurora.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ctl_plot_aggregation")
@NamedQueries({
    @NamedQuery(name = "CtlPlotAggregation.findBySensorKey", query = "SELECT c FROM CtlPlotAggregation c WHERE c.sensorKey = :sensorKey"),
    @NamedQuery(name = "CtlPlotAggregation.findByBatchName", query = "SELECT c FROM CtlPlotAggregation c WHERE c.batchName = :batchName")})
public class CtlPlotAggregation implements Serializable {
    private static final long serialVersionUID = 1L;
    // There is no @GeneratedValue, so the key must be set before persist, and a second instance
    // with the same key refers to the same row.
    @Id
    @Column(name = "sensor_key", nullable = false)
    private Integer sensorKey;
    @Column(name = "batch_name", nullable = false)
    private String batchName;
    // Initialised to 0 so a new instance has a value for the non-null column without an explicit
    // setter call; the constructor below leaves it unchanged.
    @Column(name = "batch_status", nullable = false)
    private Integer batchStatus=0;
    @Column(name = "last_dw_measurement_time", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date lastDwMeasurementTime;
    @Column(name = "last_agg_time", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date lastAggTime;
    @Column(name = "created_at", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdAt;
    @Column(name = "updated_at", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedAt;

    public CtlPlotAggregation() {
    }

    // updatedAt gets the same Date object as createdAt, so changing that Date through setTime
    // changes both until either field is reassigned. batchName and lastAggTime stay null until
    // set.
    public CtlPlotAggregation(Integer sensorKey, Date lastDwMeasurementTime, Date createdAt) {
        this.sensorKey = sensorKey;
        this.lastDwMeasurementTime = lastDwMeasurementTime;
        this.createdAt = createdAt;
        this.updatedAt = createdAt;
    }

    public Integer getSensorKey() {
        return sensorKey;
    }

    public void setSensorKey(Integer sensorKey) {
        this.sensorKey = sensorKey;
    }

    public String getBatchName() {
        return batchName;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }    

    public Integer getBatchStatus() {
        return batchStatus;
    }

    public void setBatchStatus(Integer batchStatus) {
        this.batchStatus = batchStatus;
    }    

    public Date getLastDwMeasurementTime() {
        return lastDwMeasurementTime;
    }

    public void setLastDwMeasurementTime(Date lastDwMeasurementTime) {
        this.lastDwMeasurementTime = lastDwMeasurementTime;
    }

    public Date getLastAggTime() {
        return lastAggTime;
    }

    public void setLastAggTime(Date lastAggTime) {
        this.lastAggTime = lastAggTime;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is the sensor key's hash, for example 5 for key 5, or 0 when the key is null,
        // which matches equals comparing keys by value.
        hash += (sensorKey != null ? sensorKey.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof CtlPlotAggregation)) {
            return false;
        }
        CtlPlotAggregation other = (CtlPlotAggregation) object;
        if ((this.sensorKey == null && other.sensorKey != null) || (this.sensorKey != null && !this.sensorKey.equals(other.sensorKey))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.CtlPlotAggregation[sensorKey=" + sensorKey + "]";
    }
    
}
