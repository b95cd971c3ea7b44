/*
 * Maps unit_conversions to an entity that names a source unit and a target unit, both
 * UnitOfMeasures rows, with an integer precision multiplier and an activity flag. Two JPQL queries
 * are declared: one by id, and one that finds conversions from a given unit into a given target.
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
 * Conversion from one unit of measure into another. UnitConversionsFacade reads the precision
 * multipliers of the active conversions of a unit by native SQL.
 */
@Entity
@Table(name = "unit_conversions")
@NamedQueries({
    // In find, :unitOfMeasureId is compared with the association itself, so the caller binds a
    // UnitOfMeasures instance, while :intoId is compared with intoId.id and takes an Integer; e.g.
    // a unit entity plus 5 returns conversions from that unit into the unit with id 5.
    @NamedQuery(name = "UnitConversions.findById", query = "SELECT u FROM UnitConversions u WHERE u.id = :id"),
    @NamedQuery(name = "UnitConversions.find", query = "SELECT u FROM UnitConversions u WHERE u.unitOfMeasureId = :unitOfMeasureId AND u.intoId.id = :intoId")})
public class UnitConversions implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // The unit converted from.
    @JoinColumn(name = "unit_of_measure_id", referencedColumnName = "id")
    @ManyToOne
    private UnitOfMeasures unitOfMeasureId;
    // The unit converted into.
    @JoinColumn(name = "into_id", referencedColumnName = "id")
    @ManyToOne
    private UnitOfMeasures intoId;
    // Nullable Integer; unboxing a null into int throws NullPointerException.
    @Column(name = "precision_multiplier")
    private Integer precisionMultiplier;
    // Primitive and non-optional: it cannot be written as null and is 0 on a new instance until
    // set.
    @Basic(optional = false)
    @Column(name = "is_active")
    private short isActive;

    public UnitConversions() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public UnitOfMeasures getUnitOfMeasureId() {
        return unitOfMeasureId;
    }

    public void setUnitOfMeasureId(UnitOfMeasures unitOfMeasureId) {
        this.unitOfMeasureId = unitOfMeasureId;
    }

    public UnitOfMeasures getIntoId() {
        return intoId;
    }

    public void setIntoId(UnitOfMeasures intoId) {
        this.intoId = intoId;
    }

    public Integer getPrecisionMultiplier() {
        return precisionMultiplier;
    }

    public void setPrecisionMultiplier(Integer precisionMultiplier) {
        this.precisionMultiplier = precisionMultiplier;
    }

    public short getIsActive() {
        return isActive;
    }

    public void setIsActive(short isActive) {
        this.isActive = isActive;
    }

    @Override
    public int hashCode() {
        // The hash is the id value, or 0 when unsaved; id 5 gives 5.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // Rows compare by id alone; two unsaved instances (null ids) are equal.
        if (!(object instanceof UnitConversions)) {
            return false;
        }
        UnitConversions other = (UnitConversions) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows the id only, not the two units.
        return "com.quanora.aurora.entity.UnitConversions[id=" + id + "]";
    }

}
