/*
 * Maps unit_of_measures to an entity holding a unit name, the MeasurementTypes row it belongs to
 * and three flags, with three JPQL lookups. The active-unit query filters on the measurement
 * type's id and the exact name and hard-codes isActive = 1, so it returns only rows flagged
 * active. The other two queries match the name, or an activity value the caller supplies.
 * Equality, hashing and toString use only the generated id.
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
 * A unit of measure of a measurement type (e.g. "kg" for Weight). Flag columns are stored
 * as short, where 1 means true.
 */
@Entity
@Table(name = "unit_of_measures")
@NamedQueries({
    // findActiveByMeasurementIdByUOM binds an Integer measurement type id and a String unit name;
    // e.g. id 2 with "kg" returns the active rows of type 2 named exactly kg, possibly more than
    // one, since no uniqueness is declared.
    @NamedQuery(name = "UnitOfMeasures.findActiveByMeasurementIdByUOM", query = "SELECT u FROM UnitOfMeasures u WHERE u.measurementTypeId.id = :measurementTypeId AND u.unitOfMeasure = :unitOfMeasure AND u.isActive = 1"),
    @NamedQuery(name = "UnitOfMeasures.findByUnitOfMeasure", query = "SELECT u FROM UnitOfMeasures u WHERE u.unitOfMeasure = :unitOfMeasure"),
    @NamedQuery(name = "UnitOfMeasures.findByIsActive", query = "SELECT u FROM UnitOfMeasures u WHERE u.isActive = :isActive")})
public class UnitOfMeasures implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "unit_of_measure")
    private String unitOfMeasure;
    // Owning side of MeasurementTypes.unitOfMeasuresCollection.
    @JoinColumn(name = "measurement_type_id", referencedColumnName = "id")
    @ManyToOne
    private MeasurementTypes measurementTypeId;
    // 1 for an SI unit, 0 for a US one.
    @Column(name = "is_si")
    private Short isSi;
    // Unlike isSi, these two flags are primitive and non-optional, so they start at 0 on a new
    // instance and cannot be written as null.
    @Basic(optional = false)
    @Column(name = "is_default")
    private short isDefault;
    @Basic(optional = false)
    @Column(name = "is_active")
    private short isActive;

    public UnitOfMeasures() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public void setUnitOfMeasure(String unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
    }

    public MeasurementTypes getMeasurementTypeId() {
        return measurementTypeId;
    }

    public void setMeasurementTypeId(MeasurementTypes measurementTypeId) {
        this.measurementTypeId = measurementTypeId;
    }

    // Returns the Short wrapper, which may be null because the column is not marked non-optional;
    // unboxing it into short would throw NullPointerException.
    public Short getIsSi() {
        return isSi;
    }

    public void setIsSi(Short isSi) {
        this.isSi = isSi;
    }

    public short getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(short isDefault) {
        this.isDefault = isDefault;
    }

    public short getIsActive() {
        return isActive;
    }

    public void setIsActive(short isActive) {
        this.isActive = isActive;
    }

    @Override
    public int hashCode() {
        // The hash is the id value, or 0 before insert.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // Rows compare by id alone; two unsaved instances (null ids) are equal.
        if (!(object instanceof UnitOfMeasures)) {
            return false;
        }
        UnitOfMeasures other = (UnitOfMeasures) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.UnitOfMeasures[id=" + id + "]";
    }

}
