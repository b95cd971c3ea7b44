/*
 * Maps mote_device_sensors rows for JPA: a generated key and one foreign key, device_sensor_id,
 * resolved to a DeviceSensors entity. The key alone drives equals and hashCode.
 */
package com.quanora.aurora.entity;

import java.io.Serializable;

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

/**
 * Maps one row of mote_device_sensors, linking a mote to a device sensor.
 */
@Entity
@Table(name = "mote_device_sensors")
@NamedQueries({
    @NamedQuery(name = "MoteDeviceSensors.findById", query = "SELECT m FROM MoteDeviceSensors m WHERE m.id = :id")})
public class MoteDeviceSensors implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;
    // Many rows may point at the same device sensor; JPA loads it eagerly by default, and the
    // column allows null because nullable is not set to false.
    @JoinColumn(name = "device_sensor_id", referencedColumnName = "id")
    @ManyToOne
    private DeviceSensors deviceSensorId;

    public MoteDeviceSensors() {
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

    @Override
    public int hashCode() {
        int hash = 0;
        // 0 while the key is null; otherwise the key's int value, so id 3 gives 3.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof MoteDeviceSensors)) {
            return false;
        }
        MoteDeviceSensors other = (MoteDeviceSensors) object;
        // Two instances with null keys are equal; a null key never equals a set one.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Includes only the key, so it reads no linked row.
        return "com.quanora.aurora.entity.MoteDeviceSensors[id=" + id + "]";
    }

}
