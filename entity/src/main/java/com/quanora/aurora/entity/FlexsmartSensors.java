/*
 * Maps one row of the flexsmart_sensors table to a JPA entity holding a unit of measure, long and
 * short measurement type names, optional real-value bounds, a base precision, a creation timestamp
 * and an active flag, and links it many-to-one to a Sensors row. The named queries each look rows
 * up by exact equality on one field, binding a parameter named after that field. The active flag
 * is stored as a short, and the boolean accessors convert it to and from 1 and 0. Equality and
 * hashing rest on the id alone.
 */
package com.quanora.aurora.entity;

import java.io.Serializable;
import java.util.Date;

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

@Entity
@Table(name = "flexsmart_sensors")
@NamedQueries({
    // Each query binds one named parameter; passing null matches no rows, because JPQL equality
    // against null is never true.
    @NamedQuery(name = "FlexsmartSensors.findById", query = "SELECT f FROM FlexsmartSensors f WHERE f.id = :id"),
    @NamedQuery(name = "FlexsmartSensors.findByUnitOfMeasure", query = "SELECT f FROM FlexsmartSensors f WHERE f.unitOfMeasure = :unitOfMeasure"),
    @NamedQuery(name = "FlexsmartSensors.findByMeasurementType", query = "SELECT f FROM FlexsmartSensors f WHERE f.measurementType = :measurementType"),
    @NamedQuery(name = "FlexsmartSensors.findByMeasurementTypeShort", query = "SELECT f FROM FlexsmartSensors f WHERE f.measurementTypeShort = :measurementTypeShort"),
    @NamedQuery(name = "FlexsmartSensors.findByMinValueReal", query = "SELECT f FROM FlexsmartSensors f WHERE f.minValueReal = :minValueReal"),
    @NamedQuery(name = "FlexsmartSensors.findByMaxValueReal", query = "SELECT f FROM FlexsmartSensors f WHERE f.maxValueReal = :maxValueReal"),
    @NamedQuery(name = "FlexsmartSensors.findByBasePrecision", query = "SELECT f FROM FlexsmartSensors f WHERE f.basePrecision = :basePrecision")})
public class FlexsmartSensors implements Serializable {
  private static final long serialVersionUID = 1L;
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "id", nullable = false)
  private Integer id;
  @Column(name = "unit_of_measure", nullable = false)
  private String unitOfMeasure;
  @Column(name = "measurement_type", nullable = false)
  private String measurementType;
  @Column(name = "measurement_type_short")
  private String measurementTypeShort;
  // Both bounds are Float on nullable columns, so either may be null when no range is recorded.
  @Column(name = "min_value_real")
  private Float minValueReal;
  @Column(name = "max_value_real")
  private Float maxValueReal;
  @Column(name = "base_precision", nullable = false)
  private int basePrecision;
  @Temporal(TemporalType.TIMESTAMP)
  @Column(name = "created_at")
  private Date createdAt;
  // Held as a short to map a numeric column; only the exact value 1 counts as active in
  // isActive().
  @Column(name = "is_active", nullable = false)
  private short isActive;
  // The sensor_id foreign key column points at Sensors.id; no cascade is declared, so saving this
  // entity does not save the referenced Sensors.
  @JoinColumn(name = "sensor_id", referencedColumnName = "id")
  @ManyToOne
  private Sensors sensorId;

  public FlexsmartSensors() {
  }

  public FlexsmartSensors(Integer id) {
    this.id = id;
  }

  // Fills the not-null columns except isActive, which keeps its default 0, so an instance built
  // here reads as inactive until setIsActive is called.
  public FlexsmartSensors(Integer id, String unitOfMeasure, String measurementType,
      int basePrecision) {
    this.id = id;
    this.unitOfMeasure = unitOfMeasure;
    this.measurementType = measurementType;
    this.basePrecision = basePrecision;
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

  public Float getMinValueReal() {
    return minValueReal;
  }

  public void setMinValueReal(Float minValueReal) {
    this.minValueReal = minValueReal;
  }

  public Float getMaxValueReal() {
    return maxValueReal;
  }

  public void setMaxValueReal(Float maxValueReal) {
    this.maxValueReal = maxValueReal;
  }

  public int getBasePrecision() {
    return basePrecision;
  }

  public void setBasePrecision(int basePrecision) {
    this.basePrecision = basePrecision;
  }

  public short getIsActive() {
    return isActive;
  }

  public void setIsActive(short isActive) {
    this.isActive = isActive;
  }

  // Any stored value other than exactly 1, such as 0 or 2, yields false.
  public boolean isActive() {
    return isActive == 1;
  }

  // Writes true as 1 and false as 0, so isActive() returns the same boolean afterwards.
  public void setIsActive(boolean isActive) {
    this.isActive = isActive ? (short) 1 : (short) 0;
  }

  public Sensors getSensorId() {
    return sensorId;
  }

  public void setSensorId(Sensors sensorId) {
    this.sensorId = sensorId;
  }

  // Uses the id's hash, or 0 while id is null, matching equals, which also compares ids only.
  @Override
  public int hashCode() {
    int hash = 0;
    hash += (id != null ? id.hashCode() : 0);
    return hash;
  }

  @Override
  public boolean equals(Object object) {
    // TODO: Warning - this method won't work in the case the id fields are not set
    if (!(object instanceof FlexsmartSensors)) {
      return false;
    }
    FlexsmartSensors other = (FlexsmartSensors) object;
    // Instances are equal when both ids are null or both hold the same value; all other fields are
    // ignored.
    if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    // Yields, for example, "com.quanora.aurora.entity.FlexsmartSensors[id=5]", or "[id=null]"
    // before the id is generated.
    return "com.quanora.aurora.entity.FlexsmartSensors[id=" + id + "]";
  }

  /**
   * @return the createdAt
   */
  public Date getCreatedAt() {
    return createdAt;
  }

  /**
   * @param createdAt the createdAt to set
   */
  public void setCreatedAt(Date createdAt) {
    this.createdAt = createdAt;
  }

}
