/*
 * Maps motes rows for JPA: a generated key and a foreign key, device_module_id, resolved to a
 * DeviceModules entity. Equality and hashing compare only the key.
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
 * Maps one row of motes, a mesh node reached through a device module.
 */
@Entity
@Table(name = "motes")
@NamedQueries({
    @NamedQuery(name = "Motes.findById", query = "SELECT m FROM Motes m WHERE m.id = :id")})
public class Motes implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;
    // A ManyToOne, so several motes may share one device module; it is fetched eagerly by default
    // and may be null.
    @JoinColumn(name = "device_module_id", referencedColumnName = "id")
    @ManyToOne
    private DeviceModules deviceModuleId;

    // Required by JPA, which creates instances this way when reading rows.
    public Motes() {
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

    @Override
    public int hashCode() {
        int hash = 0;
        // Unsaved instances hash to 0, so their hash changes once the insert assigns a key, for
        // example from 0 to 14.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Motes)) {
            // Also false for null, which fails instanceof.
            return false;
        }
        Motes other = (Motes) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.Motes[id=" + id + "]";
    }

}
