/*
 * Maps the unit_of_measure table to an entity with a name, a link to a MeasurementType row and
 * three short flags. Two JPQL lookups are declared, by exact unit name and by the isActive value,
 * and two convenience methods turn the isActive and isSi shorts into booleans. Because the mapping
 * annotations sit on fields, the persistence provider reads and writes the fields directly, so
 * those boolean methods add no columns. Identity rests only on the generated id.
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
 * Unit of measure of the singular MeasurementType (table measurement_type); the live code uses
 * UnitOfMeasures with MeasurementTypes. Flag columns are stored as short, where 1 means true.
 */
@Entity
@Table(name = "unit_of_measure")
@NamedQueries({
    // findByIsActive compares the raw short column, so callers bind a short value such as 1 or 0,
    // not a boolean.
    @NamedQuery(name = "UnitOfMeasure.findByUnitOfMeasure", query = "SELECT u FROM UnitOfMeasure u WHERE u.unitOfMeasure = :unitOfMeasure"),
    @NamedQuery(name = "UnitOfMeasure.findByIsActive", query = "SELECT u FROM UnitOfMeasure u WHERE u.isActive = :isActive")})
public class UnitOfMeasure implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // Exact-match target of findByUnitOfMeasure; no uniqueness is declared, so several rows may
    // match.
    @Column(name = "unit_of_measure")
    private String unitOfMeasure;
    // Owning side of MeasurementType.unitOfMeasureCollection.
    @JoinColumn(name = "measurement_type_id", referencedColumnName = "id")
    @ManyToOne
    private MeasurementType measurementTypeId;
    // The three flags are primitive, non-optional shorts, so a new instance starts with all of
    // them at 0.
    @Basic(optional = false)
    @Column(name = "is_si")
    private short isSi;
    @Basic(optional = false)
    @Column(name = "is_default")
    private short isDefault;
    @Basic(optional = false)
    @Column(name = "is_active")
    private short isActive;

    public UnitOfMeasure() {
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

    public MeasurementType getMeasurementTypeId() {
        return measurementTypeId;
    }

    public void setMeasurementTypeId(MeasurementType measurementTypeId) {
        this.measurementTypeId = measurementTypeId;
    }

    public short getIsSi() {
        return isSi;
    }

    public void setIsSi(short isSi) {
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

    // Only the value 1 counts as true; 0, and any other number such as 2, gives false.
    public boolean isActive() {
        return isActive == 1;
    }

    // Same rule as isActive: true only when isSi holds exactly 1.
    public boolean isSi() {
        return isSi == 1;
    }

    @Override
    public int hashCode() {
        // The hash is the id value (id 3 gives 3), or 0 before insert.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // Rows compare by id alone; two unsaved instances (null ids) are equal.
        if (!(object instanceof UnitOfMeasure)) {
            return false;
        }
        UnitOfMeasure other = (UnitOfMeasure) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.UnitOfMeasure[id=" + id + "]";
    }

}
