/*
 * Maps one row of schedule_query_sensor_times, which holds a scheduled delivery, a sensor id and a
 * reading time. The delivery is a JPA relation, while the sensor and the time are plain numbers.
 * Loading a row therefore fetches the delivery entity but no sensor entity. No named queries are
 * declared, and equality and hashing use the generated id.
 */
package com.quanora.aurora.entity.datadelivery;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * One row of schedule_query_sensor_times, saved by ScheduleDeliveryFacade.saveSensorReadingTimes.
 */
@Entity
@Table(name = "schedule_query_sensor_times")
@XmlRootElement
public class ScheduleQuerySensorTimes implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    /**
     * Many rows can point at one ScheduledDelivery. There is no cascade, so the delivery must
     * already be persisted when a row naming it is saved.
     */
    @JoinColumn(name = "scheduled_delivery_id", referencedColumnName = "id")
    @ManyToOne
    private ScheduledDelivery scheduledDeliveryId;
    /**
     * This is a bare Integer column, not a join, so nothing on the JPA side checks that the sensor
     * exists.
     */
    @Column(name = "sensor_id")
    private Integer sensorId;
    /**
     * It is a boxed Long, so a NULL column reads back as null rather than 0.
     */
    @Column(name = "reading_time")
    private Long readingTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public ScheduledDelivery getScheduledDeliveryId() {
        return scheduledDeliveryId;
    }

    public void setScheduledDeliveryId(ScheduledDelivery scheduledDeliveryId) {
        this.scheduledDeliveryId = scheduledDeliveryId;
    }

    public Integer getSensorId() {
        return sensorId;
    }

    public void setSensorId(Integer sensorId) {
        this.sensorId = sensorId;
    }

    public Long getReadingTime() {
        return readingTime;
    }

    public void setReadingTime(Long readingTime) {
        this.readingTime = readingTime;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ScheduleQuerySensorTimes)) {
            return false;
        }
        ScheduleQuerySensorTimes other = (ScheduleQuerySensorTimes) object;
        // Rows with the same sensor and time but different ids are not equal.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.datadelivery.ScheduleQuerySensorTimes[id=" + id + "]";
    }

}
