/*
 * Stores a named message destination for one Devices row together with its active flag, and offers
 * lookups by id and by destination name.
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
 * Maps one row of device_jms_destinations, a message destination registered for a device.
 */
@Entity
@Table(name = "device_jms_destinations")
@NamedQueries({
    @NamedQuery(name = "DeviceJmsDestinations.findById", query = "SELECT d FROM DeviceJmsDestinations d WHERE d.id = :id"),
    @NamedQuery(name = "DeviceJmsDestinations.findByDestinationName", query = "SELECT d FROM DeviceJmsDestinations d WHERE d.destinationName = :destinationName")})
public class DeviceJmsDestinations implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;
    // The owning device's id goes into device_id; nothing cascades from here, so the device must
    // already be persisted before this row is flushed.
    @JoinColumn(name = "device_id", referencedColumnName = "id")
    @ManyToOne
    private Devices deviceId;
    @Column(name = "destination_name")
    private String destinationName;
    // 1 marks an active destination; Devices filters its active view on this value.
    @Column(name = "active_flag", nullable = false)
    private int activeFlag;

    public DeviceJmsDestinations() {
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

    public void setDeviceId(Devices deviceId) {
        this.deviceId = deviceId;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public int getActiveFlag() {
        return activeFlag;
    }

    // The int field starts at 0 on a new instance, so a destination stays inactive until this is
    // called with 1; any other value is stored as given.
    public void setActiveFlag(int activeFlag) {
        this.activeFlag = activeFlag;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof DeviceJmsDestinations)) {
            return false;
        }
        DeviceJmsDestinations other = (DeviceJmsDestinations) object;
        // Equal ids mean equal destinations regardless of name or flag, so changing activeFlag on
        // one copy does not make it differ from another loaded copy.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.DeviceJmsDestinations[id=" + id + "]";
    }

}
