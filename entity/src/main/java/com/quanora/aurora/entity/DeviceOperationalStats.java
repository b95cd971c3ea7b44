/*
 * Records operating statistics tied to one Devices row; only the id and the device link are
 * mapped, and identity comes from the id.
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
 * Maps one row of device_operational_stats, operating statistics recorded for a device.
 */
@Entity
@Table(name = "device_operational_stats")
@NamedQueries({
    @NamedQuery(name = "DeviceOperationalStats.findById", query = "SELECT d FROM DeviceOperationalStats d WHERE d.id = :id")})
public class DeviceOperationalStats implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;
    // Holds the device entity while device_id stores its id; nothing cascades, so the device must
    // exist before this row is flushed.
    @JoinColumn(name = "device_id", referencedColumnName = "id")
    @ManyToOne
    private Devices deviceId;

    public DeviceOperationalStats() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Devices getDeviceId() {
        return deviceId;
    }

    // On a managed entity, replacing the device moves this stats row to the new device's id at the
    // next flush.
    public void setDeviceId(Devices deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is the id itself, for example 17 for id 17, and 0 before the database assigns
        // one, so the value shifts at persist time.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof DeviceOperationalStats)) {
            return false;
        }
        DeviceOperationalStats other = (DeviceOperationalStats) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.DeviceOperationalStats[id=" + id + "]";
    }

}
