/*
 * Maps measurement_types rows for JPA, holding the name, its short form, an active flag and the
 * list of units of measure that point back at the row. getSIUnitOfMeasure walks that list and
 * relies on the load order set by the OrderBy annotation to reach SI units first. Persistence
 * operations on a type cascade to its units, and identity for equals and hashCode comes from the
 * generated key alone.
 */
package com.quanora.aurora.entity;

import java.io.Serializable;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;

/**
 * Maps one row of measurement_types, the table that sensors, product measures, transfer functions
 * and units of measure point at. MeasurementType maps the older measurement_type table.
 */
@Entity
@Table(name = "measurement_types")
@NamedQueries({
    // Both queries bind a named parameter; findByMeasurementType matches the full name exactly,
    // not the short form.
    @NamedQuery(name = "MeasurementTypes.findById", query = "SELECT m FROM MeasurementTypes m WHERE m.id = :id"),
    @NamedQuery(name = "MeasurementTypes.findByMeasurementType", query = "SELECT m FROM MeasurementTypes m WHERE m.measurementType = :measurementType")})
public class MeasurementTypes implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;
    @Column(name = "measurement_type", nullable = false)
    private String measurementType;
    @Column(name = "measurement_type_short", nullable = false)
    private String measurementTypeShort;
    // A primitive, so a new instance holds 0 until it is set; the column is declared not null.
    @Column(name = "is_active", nullable = false)
    private short isActive;
    // The measurementTypeId field of UnitOfMeasures owns the foreign key. Loaded lists put the SI
    // units first.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "measurementTypeId")
    @OrderBy("isSi DESC")
    private List<UnitOfMeasures> unitOfMeasuresCollection;

    public MeasurementTypes() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMeasurementType() {
        return measurementType;
    }

    public void setMeasurementType(String measurementType) {
        this.measurementType = measurementType;
    }

    public String getMeasurementTypeShort() {
        return measurementTypeShort;
    }

    public void setMeasurementTypeShort(String measurementTypeShort) {
        this.measurementTypeShort = measurementTypeShort;
    }

    public short getIsActive() {
        return isActive;
    }

    public void setIsActive(short isActive) {
        this.isActive = isActive;
    }

    // Returns the held list, not a copy; on a new instance it is null until set or loaded.
    public List<UnitOfMeasures> getUnitOfMeasuresCollection() {
        return unitOfMeasuresCollection;
    }

    public void setUnitOfMeasuresCollection(List<UnitOfMeasures> unitOfMeasuresCollection) {
        this.unitOfMeasuresCollection = unitOfMeasuresCollection;
    }

    // The first unit in list order that is both SI and active, or null when there is none.
    public UnitOfMeasures getSIUnitOfMeasure() {
        // A type with no list yet, such as a new unsaved one, yields null rather than throwing.
        if (getUnitOfMeasuresCollection() == null) {
            return null;
        }
        for (UnitOfMeasures uom : getUnitOfMeasuresCollection()) {
            // The null check guards the unboxing in the comparison. With the isSi DESC order, a
            // list of an inactive SI unit, an active SI unit and a non-SI unit returns the second,
            // and a list of only non-SI units returns null.
            if (uom.getIsSi() != null && uom.getIsSi() == 1 && uom.getIsActive() == 1) {
                return uom;
            }
        }
        return null;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof MeasurementTypes)) {
            return false;
        }
        MeasurementTypes other = (MeasurementTypes) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.MeasurementTypes[id=" + id + "]";
    }

}
