/*
 * Holds one interval record attached to a DeviceModules row, with an active marker kept as a
 * short.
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
 * Maps one row of device_module_intervals, an interval setting of a device module.
 */
@Entity
@Table(name = "device_module_intervals")
@NamedQueries({
    @NamedQuery(name = "DeviceModuleIntervals.findById", query = "SELECT d FROM DeviceModuleIntervals d WHERE d.id = :id")})
public class DeviceModuleIntervals implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;
    // The module's id goes into device_module_id; many-to-one defaults to eager fetching, so
    // loading an interval also loads its module.
    @JoinColumn(name = "device_module_id", referencedColumnName = "id")
    @ManyToOne
    private DeviceModules deviceModuleId;
    // As a primitive short, a new instance holds 0, so the NOT NULL column always receives a
    // value; the code here gives no meaning to particular values.
    @Column(name = "is_active", nullable = false)
    private short isActive;

    public DeviceModuleIntervals() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public DeviceModules getDeviceModuleId() {
        return deviceModuleId;
    }

    public void setDeviceModuleId(DeviceModules deviceModuleId) {
        this.deviceModuleId = deviceModuleId;
    }

    public short getIsActive() {
        return isActive;
    }

    // Stores any short as given with no range check, so callers decide which values mean active.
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
        if (!(object instanceof DeviceModuleIntervals)) {
            return false;
        }
        DeviceModuleIntervals other = (DeviceModuleIntervals) object;
        // An unsaved interval with a null id equals only another with a null id, and never one
        // loaded from the table.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.DeviceModuleIntervals[id=" + id + "]";
    }

}
