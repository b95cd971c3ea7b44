/*
 * Maps one row of the scaled_series table to a JPA entity. The entity holds a named, unit-labelled
 * scaling definition for a device sensor: a multiplier and an offset, real and scaled low/high
 * bounds, a decimal precision and an active flag. Multiplier and offset are persisted as text, and
 * paired accessors convert them to and from Double. The active flag is stored as a short, with a
 * boolean view over it. Identity, equality and hashing rest on the database-generated id, and a
 * version column guards concurrent updates.
 */
package com.quanora.aurora.entity;

import java.io.Serializable;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "scaled_series")
@NamedQueries({
    // Each query filters by equality on one attribute. findByCreatedAt and findByUpdatedAt match
    // only an exact timestamp, and findByMultiplier and findByOffset compare the stored text, so
    // "2.5" and "2.50" count as different values.
    @NamedQuery(name = "ScaledSeries.findAll", query = "SELECT s FROM ScaledSeries s"),
    @NamedQuery(name = "ScaledSeries.findById", query = "SELECT s FROM ScaledSeries s WHERE s.id = :id"),
    @NamedQuery(name = "ScaledSeries.findByName", query = "SELECT s FROM ScaledSeries s WHERE s.name = :name"),
    @NamedQuery(name = "ScaledSeries.findByUnit", query = "SELECT s FROM ScaledSeries s WHERE s.unit = :unit"),
    @NamedQuery(name = "ScaledSeries.findByMultiplier", query = "SELECT s FROM ScaledSeries s WHERE s.multiplier = :multiplier"),
    @NamedQuery(name = "ScaledSeries.findByOffset", query = "SELECT s FROM ScaledSeries s WHERE s.offset = :offset"),
    @NamedQuery(name = "ScaledSeries.findByDecimalPrecision", query = "SELECT s FROM ScaledSeries s WHERE s.decimalPrecision = :decimalPrecision"),
    @NamedQuery(name = "ScaledSeries.findByIsActive", query = "SELECT s FROM ScaledSeries s WHERE s.isActive = :isActive"),
    @NamedQuery(name = "ScaledSeries.findByCreatedAt", query = "SELECT s FROM ScaledSeries s WHERE s.createdAt = :createdAt"),
    @NamedQuery(name = "ScaledSeries.findByUpdatedAt", query = "SELECT s FROM ScaledSeries s WHERE s.updatedAt = :updatedAt")})
public class ScaledSeries implements Serializable {
    private static final long serialVersionUID = 1L;
    // The database assigns the id on insert through an identity column, so it stays null on a new
    // instance until the entity is persisted and flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // This column is non-optional, but the six-argument constructor does not set it, so an entity
    // built that way keeps 0 here unless setScalingType is called.
    @Basic(optional = false)
    @Column(name = "scaling_type")
    private short scalingType;
    @Basic(optional = false)
    @Column(name = "name")
    private String name;
    @Basic(optional = false)
    @Column(name = "unit")
    private String unit;
    // Kept as text rather than a number; getMultiplierAsDouble and the Double overload of
    // setMultiplier convert at that boundary.
    @Column(name = "multiplier")
    private String multiplier;
    // The escaped quotes make the column a delimited identifier in generated SQL, so the name is
    // not read as the OFFSET keyword.
    @Column(name = "\"offset\"")
    private String offset;
    @Column(name = "real_low")
    private Double realLow;
    @Column(name = "real_high")
    private Double realHigh;
    @Column(name = "scaled_low")
    private Double scaledLow;
    @Column(name = "scaled_high")
    private Double scaledHigh;
    
    @Column(name = "decimal_precision")
    private Integer decimalPrecision;
    @Basic(optional = false)
    @Column(name = "is_active")
    private short isActive;
    @Column(name = "created_at")
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdAt;
    @Column(name = "updated_at")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedAt;
    // Nothing marks this relation optional=false, so device_sensor_id may be null and a series can
    // exist without a sensor.
    @JoinColumn(name = "device_sensor_id", referencedColumnName = "id")
    @ManyToOne
    private DeviceSensors deviceSensorId;
    // JPA optimistic-locking counter: the provider increments it on each update and fails a write
    // whose version no longer matches the row.
    @Version
    @Column(name = "row_version")
    private Integer version;
    
    @Column(name = "updated_by")
    private Integer updatedBy;
    @Column(name = "created_by")
    private Integer createdBy;

    public ScaledSeries() {
    }

    public ScaledSeries(Integer id) {
        this.id = id;
    }

    // Leaves scalingType at 0 and leaves every bound, the precision, the timestamps, the sensor,
    // the version and the audit ids null.
    public ScaledSeries(Integer id, String name, String unit, String multiplier, String offset, short isActive) {
        this.id = id;
        this.name = name;
        this.unit = unit;
        this.multiplier = multiplier;
        this.offset = offset;
        this.isActive = isActive;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }   

    public short getScalingType() {
		return scalingType;
	}

	public void setScalingType(short scalingType) {
		this.scalingType = scalingType;
	}

	public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getMultiplier() {
        return multiplier;
    }
    
    // Parses the stored text with Double.valueOf, so "2.5" gives 2.5 and "1.0E-4" gives 0.0001. A
    // null multiplier throws NullPointerException, and non-numeric text throws
    // NumberFormatException.
    public Double getMultiplierAsDouble() {
        return Double.valueOf(this.multiplier);
    }

    public void setMultiplier(String multiplier) {
        this.multiplier = multiplier;
    }
    
    
    // String.valueOf turns 0.0001 into "1.0E-4", which getMultiplierAsDouble reads back as the
    // same double. A null argument is stored as the text "null".
    public void setMultiplier(Double multiplier) {
        this.multiplier = String.valueOf(multiplier);
    }

    public String getOffset() {
        return offset;
    }
    
    // Same conversion as getMultiplierAsDouble, with the same exceptions on null or non-numeric
    // text.
    public Double getOffsetAsDouble() {
        return Double.valueOf(this.offset);
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }
    
    public void setOffset(Double offset) {
        this.offset = String.valueOf(offset);
    }

    public Double getRealLow() {
		return realLow;
	}

	public void setRealLow(Double realLow) {
		this.realLow = realLow;
	}

	public Double getRealHigh() {
		return realHigh;
	}

	public void setRealHigh(Double realHigh) {
		this.realHigh = realHigh;
	}

	public Double getScaledLow() {
		return scaledLow;
	}

	public void setScaledLow(Double scaledLow) {
		this.scaledLow = scaledLow;
	}

	public Double getScaledHigh() {
		return scaledHigh;
	}

	public void setScaledHigh(Double scaledHigh) {
		this.scaledHigh = scaledHigh;
	}

	public Integer getDecimalPrecision() {
		return decimalPrecision;
	}

	public void setDecimalPrecision(Integer decimalPrecision) {
		this.decimalPrecision = decimalPrecision;
	}

	public short getIsActive() {
        return isActive;
    }
    
    public void setIsActive(short isActive) {
        this.isActive = isActive;
    }   

    // Compares against exactly 1, so a stored 2 or -1 reads as inactive.
    public boolean IsActive(){
        return this.isActive == 1;
    } 
    
    public void setIsActive(boolean isActive) {
        this.isActive = isActive ? (short)1 : (short)0;
    } 

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public DeviceSensors getDeviceSensorId() {
        return deviceSensorId;
    }

    public void setDeviceSensorId(DeviceSensors deviceSensorId) {
        this.deviceSensorId = deviceSensorId;
    }
    
    public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

    public void updateFrom(ScaledSeries other) {
    }

    public Integer getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Integer updatedBy) {
        this.updatedBy = updatedBy;
    }
    
    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }
    // Uses only the id, so every instance not yet persisted hashes to 0, and the hash changes once
    // the database assigns an id.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    // Only ids are compared. Two instances with id 5 are equal whatever their other fields hold,
    // two unsaved instances with null ids also compare equal, and any subclass instance passes the
    // instanceof check.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ScaledSeries)) {
            return false;
        }
        ScaledSeries other = (ScaledSeries) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the id; id 7 prints as com.quanora.aurora.entity.ScaledSeries[id=7].
        return "com.quanora.aurora.entity.ScaledSeries[id=" + id + "]";
    }
}
