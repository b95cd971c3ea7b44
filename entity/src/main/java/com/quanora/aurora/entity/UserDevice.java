/*
 * Maps user_devices to an entity linking one Users row to one Devices row with a boolean activity
 * flag. Two JPQL lookups are declared, one by id and one by the user and device pair. Equality,
 * hashing and toString use only the generated id, so two rows for the same pair are still distinct
 * objects.
 */
package com.quanora.aurora.entity;

import java.io.Serializable;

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

/**
 * Links a user to a device. StandaloneLoggerConfig rows point here, and the native searches of
 * StandaloneLoggerConfigsFacade join user_devices on user_id and device_id.
 */
@Entity
@Table(name = "user_devices")
@NamedQueries({
    // findByUserAndDevice compares the associations themselves, so callers bind a Users and a
    // Devices instance, not their ids; nothing declared here makes the pair unique.
    @NamedQuery(name = "UserDevice.findById", query = "SELECT u FROM UserDevice u WHERE u.id = :id"),
    @NamedQuery(name = "UserDevice.findByUserAndDevice", query = "SELECT u FROM UserDevice u WHERE u.user = :user AND u.device = :device")})
public class UserDevice implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @JoinColumn(name = "user_id", referencedColumnName = "id")
    @ManyToOne
    private Users user;
    @JoinColumn(name = "device_id", referencedColumnName = "id")
    @ManyToOne
    private Devices device;
    // Unlike the short flags of other entities, this one maps to a Java boolean; because it is
    // primitive and non-optional, a new instance starts as false.
    @Basic(optional = false)
    @Column(name = "is_active")
    private boolean isActive;

    // No constructor is declared, so the implicit public no-argument one is used.
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Users getUser() {
        return user;
    }

    public void setUser(Users user) {
        this.user = user;
    }

    public Devices getDevice() {
        return device;
    }

    public void setDevice(Devices device) {
        this.device = device;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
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
        // Null and other types are rejected; matching ids, or both ids null, mean equal.
        if (!(object instanceof UserDevice)) {
            return false;
        }
        UserDevice other = (UserDevice) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.UserDevice[id=" + id + "]";
    }

}
