/*
 * Maps unit_conversion_coefficients to an entity holding one numeric coefficient and its power
 * term for a UnitConversions row, plus flags for direction and activity. Many rows share one
 * unit_conversion_id, so a conversion's full set of coefficients is the group of rows pointing at
 * it. The two flags are primitive shorts declared non-optional, so a new instance starts with both
 * at 0 and the columns cannot be written as null. Identity rests only on the generated id.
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
 * One polynomial coefficient of a unit conversion. UnitConversionCoefficientsFacade reads the
 * active ones by native SQL, ordered by toSi and powerTerm.
 */
@Entity
@Table(name = "unit_conversion_coefficients")
@NamedQueries({
    @NamedQuery(name = "UnitConversionCoefficients.findById", query = "SELECT u FROM UnitConversionCoefficients u WHERE u.id = :id")})
public class UnitConversionCoefficients implements Serializable {
    private static final long serialVersionUID = 1L;
    // IDENTITY: id is null until the row is inserted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // Owning side of the link to UnitConversions; the conversion's id is written into
    // unit_conversion_id.
    @JoinColumn(name = "unit_conversion_id", referencedColumnName = "id")
    @ManyToOne
    private UnitConversions unitConversionId;
    // Wrapper types: coefficient and power term can be null, and unboxing a null into double or
    // int throws NullPointerException.
    @Column(name = "polynomial_coefficient")
    private Double polynomialCoefficient;
    @Column(name = "power_term")
    private Integer powerTerm;
    // 1 for the coefficients of the conversion into SI, 0 for the other direction.
    @Basic(optional = false)
    @Column(name = "to_si")
    private short toSi;
    // Like toSi, a primitive short: a freshly built instance holds 0 here until setIsActive is
    // called.
    @Basic(optional = false)
    @Column(name = "is_active")
    private short isActive;

    public UnitConversionCoefficients() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public UnitConversions getUnitConversionId() {
        return unitConversionId;
    }

    public void setUnitConversionId(UnitConversions unitConversionId) {
        this.unitConversionId = unitConversionId;
    }

    public Double getPolynomialCoefficient() {
        return polynomialCoefficient;
    }

    public void setPolynomialCoefficient(Double polynomialCoefficient) {
        this.polynomialCoefficient = polynomialCoefficient;
    }

    public Integer getPowerTerm() {
        return powerTerm;
    }

    public void setPowerTerm(Integer powerTerm) {
        this.powerTerm = powerTerm;
    }

    public short getToSi() {
        return toSi;
    }

    public void setToSi(short toSi) {
        this.toSi = toSi;
    }

    public short getIsActive() {
        return isActive;
    }

    public void setIsActive(short isActive) {
        this.isActive = isActive;
    }

    @Override
    public int hashCode() {
        // The hash equals the id's value (id 40 gives 40), or 0 before insert.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // Rows compare by id alone; two unsaved instances (null ids) are equal.
        if (!(object instanceof UnitConversionCoefficients)) {
            return false;
        }
        UnitConversionCoefficients other = (UnitConversionCoefficients) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the id, e.g. [id=40].
        return "com.quanora.aurora.entity.UnitConversionCoefficients[id=" + id + "]";
    }

}
