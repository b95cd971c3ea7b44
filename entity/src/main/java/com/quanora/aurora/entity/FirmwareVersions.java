/*
 * Records a firmware and hardware version pair for a product and a module, each referenced by a
 * plain integer, with identity from the generated id.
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
 * Maps one row of firmware_versions. Product and module are plain id columns, not joins.
 */
@Entity
@Table(name = "firmware_versions")
@NamedQueries({
    // The primary key lets at most one row match, and no query by product or module is declared.
    @NamedQuery(name = "FirmwareVersions.findById", query = "SELECT f FROM FirmwareVersions f WHERE f.id = :id")})
public class FirmwareVersions implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;
    // JPA neither checks that these ids exist nor loads the rows they point to; both start as
    // null, and the columns accept null.
    @Column(name = "product_id")
    private Integer productId;
    @Column(name = "module_id")
    private Integer moduleId;
    // Versions are held as text, so ordering them by string comparison places "1.10" before "1.9".
    @Column(name = "firmware_version")
    private String firmwareVersion;
    @Column(name = "hardware_version")
    private String hardwareVersion;

    public FirmwareVersions() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public Integer getModuleId() {
        return moduleId;
    }

    public void setModuleId(Integer moduleId) {
        this.moduleId = moduleId;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof FirmwareVersions)) {
            return false;
        }
        FirmwareVersions other = (FirmwareVersions) object;
        // Rows with the same product, module and versions but different ids are unequal, because
        // only the id counts.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the id, so log lines show for example FirmwareVersions[id=8] without the
        // version strings.
        return "com.quanora.aurora.entity.FirmwareVersions[id=" + id + "]";
    }

}
