/*
 * Records a device family and its parent DeviceCategories row, so a family reaches its category
 * through getDeviceCategoryId while the category holds no link back.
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
 * Maps one row of device_families. Each family belongs to one device category.
 */
@Entity
@Table(name = "device_families")
@NamedQueries({
    @NamedQuery(name = "DeviceFamilies.findById", query = "SELECT d FROM DeviceFamilies d WHERE d.id = :id")})
public class DeviceFamilies implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;
    @Column(name = "device_family")
    private String deviceFamily;
    // Stores the category's id in device_category_id; the category loads with the family, as
    // many-to-one associations fetch eagerly by default, and setting null leaves the family
    // without a category.
    @JoinColumn(name = "device_category_id", referencedColumnName = "id")
    @ManyToOne
    private DeviceCategories deviceCategoryId;

    public DeviceFamilies() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDeviceFamily() {
        return deviceFamily;
    }

    public void setDeviceFamily(String deviceFamily) {
        this.deviceFamily = deviceFamily;
    }

    public DeviceCategories getDeviceCategoryId() {
        return deviceCategoryId;
    }

    // Pass a category that is already persisted: the many-to-one declares no cascade, so a new
    // unsaved category is not inserted along with the family.
    public void setDeviceCategoryId(DeviceCategories deviceCategoryId) {
        this.deviceCategoryId = deviceCategoryId;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The name and category take no part in the hash or in equals, so renaming a family or
        // moving it to another category keeps it equal to its old copy.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof DeviceFamilies)) {
            return false;
        }
        DeviceFamilies other = (DeviceFamilies) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.DeviceFamilies[id=" + id + "]";
    }

}
