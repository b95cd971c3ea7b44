/*
 * Holds a named category row that other entities point at by id; two instances count as the same
 * category exactly when their ids match.
 */
package com.quanora.aurora.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * Maps one row of device_categories, the top level above device families.
 */
@Entity
@Table(name = "device_categories")
@NamedQueries({
    // The parameter must be an Integer, as id is, and the primary key lets at most one row match.
    @NamedQuery(name = "DeviceCategories.findById", query = "SELECT d FROM DeviceCategories d WHERE d.id = :id")})
public class DeviceCategories implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;
    // No length or nullability is set, so the column's defaults apply and a null name can be
    // stored.
    @Column(name = "device_category")
    private String deviceCategory;

    public DeviceCategories() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(String deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof DeviceCategories)) {
            return false;
        }
        DeviceCategories other = (DeviceCategories) object;
        // Both ids null also passes, so two unsaved categories compare equal; an unsaved one never
        // equals a saved one, because of the first clause.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.DeviceCategories[id=" + id + "]";
    }

}
