/*
 * Maps a row of the measurement_type table to a JPA entity with long and short type names, a sort
 * order, user-defined and active flags stored as shorts, creator and updater ids, and a
 * one-to-many list of UnitOfMeasure rows sorted by isSi descending.
 * getActiveUnitOfMeasureCollection filters that list to units whose active flag is 1, and the SI
 * and non-SI lookups scan the filtered list and return the first match. Cascade ALL makes
 * persisting, merging or removing a type carry over to its units. Equality and hashing rest on the
 * id alone.
 */
package com.quanora.aurora.entity;

import java.io.Serializable;
import java.util.ArrayList;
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

@Entity
@Table(name = "measurement_type")
@NamedQueries({
    @NamedQuery(name = "MeasurementType.findById", query = "SELECT m FROM MeasurementType m WHERE m.id = :id"),
    @NamedQuery(name = "MeasurementType.findAllMeasurementType", query = "SELECT DISTINCT m.measurementType FROM MeasurementType m"),
    @NamedQuery(name = "MeasurementType.findByMeasurementType", query = "SELECT m FROM MeasurementType m WHERE m.measurementType = :measurementType"),
    @NamedQuery(name = "MeasurementType.findByMeasurementTypeShort", query = "SELECT m FROM MeasurementType m WHERE m.measurementTypeShort = :measurementTypeShort"),
    @NamedQuery(name = "MeasurementType.findBySortOrder", query = "SELECT m FROM MeasurementType m WHERE m.sortOrder = :sortOrder"),
    @NamedQuery(name = "MeasurementType.findByIsActive", query = "SELECT m FROM MeasurementType m WHERE m.isActive = :isActive"),
    @NamedQuery(name = "MeasurementType.findByCreatedBy", query = "SELECT m FROM MeasurementType m WHERE m.createdBy = :createdBy"),
    @NamedQuery(name = "MeasurementType.findByUpdatedBy", query = "SELECT m FROM MeasurementType m WHERE m.updatedBy = :updatedBy")
})
public class MeasurementType implements Serializable {

  private static final long serialVersionUID = 1L;
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "id", nullable = false)
  private Integer id;
  @Column(name = "measurement_type", nullable = false)
  private String measurementType;
  @Column(name = "measurement_type_short", nullable = false)
  private String measurementTypeShort;
  @Column(name = "sort_order", nullable = false)
  private int sortOrder;
  @Column(name = "is_user_defined", nullable = false)
  private short isUserDefined;
  @Column(name = "is_active", nullable = false)
  private short isActive;
  @Column(name = "created_by")
  private Integer createdBy;
  @Column(name = "updated_by")
  private Integer updatedBy;
  // UnitOfMeasure.measurementTypeId owns the relationship, so the foreign key is written from the
  // unit's side; adding a unit to this list without setting that field on the unit leaves the link
  // unsaved.
  @OneToMany(cascade = CascadeType.ALL, mappedBy = "measurementTypeId")
  @OrderBy("isSi DESC")
  private List<UnitOfMeasure> unitOfMeasureCollection;

  public MeasurementType() {
  }

  public MeasurementType(Integer id) {
    this.id = id;
  }

  // Sets every not-null column; createdBy, updatedBy and the unit list stay null.
  public MeasurementType(Integer id, String measurementType, String measurementTypeShort, int sortOrder, short isUserDefined, short isActive) {
    this.id = id;
    this.measurementType = measurementType;
    this.measurementTypeShort = measurementTypeShort;
    this.sortOrder = sortOrder;
    this.isUserDefined = isUserDefined;
    this.isActive = isActive;
  }

  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  // Alias of getId: this pair reads and writes the same id field.
  public Integer getMeasurementTypeId() {
    return id;
  }

  public void setMeasurementTypeId(Integer measurementTypeId) {
    this.id = measurementTypeId;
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

  public int getSortOrder() {
    return sortOrder;
  }

  public void setSortOrder(int sortOrder) {
    this.sortOrder = sortOrder;
  }

  public short getIsUserDefined() {
    return isUserDefined;
  }

  public void setIsUserDefined(short userDefined) {
    this.isUserDefined = userDefined;
  }

  public short getIsActive() {
    return isActive;
  }

  public void setIsActive(short isActive) {
    this.isActive = isActive;
  }

  /**
   * @return the createdBy
   */
  public Integer getCreatedBy() {
    return createdBy;
  }

  /**
   * @param createdBy the createdBy to set
   */
  public void setCreatedBy(Integer createdBy) {
    this.createdBy = createdBy;
  }

  /**
   * @return the updatedBy
   */
  public Integer getUpdatedBy() {
    return updatedBy;
  }

  /**
   * @param updatedBy the updatedBy to set
   */
  public void setUpdatedBy(Integer updatedBy) {
    this.updatedBy = updatedBy;
  }

  public List<UnitOfMeasure> getUnitOfMeasureCollection() {
    return unitOfMeasureCollection;
  }

  /**
   * @return the active units of measure, or the collection itself when it is null or empty
   */
  public List<UnitOfMeasure> getActiveUnitOfMeasureCollection() {
    // The filtered result is a new list, so changing it leaves the mapped collection alone; units
    // with isActive 1, 0, 1 give a two-element list.
    List<UnitOfMeasure> activeUomCollection = new ArrayList<>();

    if (getUnitOfMeasureCollection() != null && getUnitOfMeasureCollection().size() > 0) {
      for (UnitOfMeasure uom : getUnitOfMeasureCollection()) {
        if (uom.getIsActive() == 1) {
          activeUomCollection.add(uom);
        }
      }

      return activeUomCollection;
    }

    // Reached only when the collection is null or empty, so the caller gets null or the same empty
    // list object rather than a new one.
    return getUnitOfMeasureCollection();
  }

  public UnitOfMeasure getSIUnitOfMeasure() {
    UnitOfMeasure result = null;
    // Needed because getActiveUnitOfMeasureCollection returns null for a null collection, and
    // iterating that would throw NullPointerException.
    if (getUnitOfMeasureCollection() == null) {
      return null;
    }
    // Returns the first active unit with isSi true in list order, which under the isSi DESC
    // ordering is the first SI unit loaded, or null if none qualifies.
    for (UnitOfMeasure uom : getActiveUnitOfMeasureCollection()) {
      if (uom.isSi() && uom.isActive()) {
        result = uom;
        break;
      }
    }
    return result;
  }

  public UnitOfMeasure getUSUnitOfMeasure() {
    UnitOfMeasure result = null;
    if (getUnitOfMeasureCollection() == null) {
      return null;
    }
    // Picks the first active unit whose isSi is false, in list order, or null when every active
    // unit is SI.
    for (UnitOfMeasure uom : getActiveUnitOfMeasureCollection()) {
      if (!uom.isSi() && uom.isActive()) {
        result = uom;
        break;
      }
    }
    return result;
  }

  public void setUnitOfMeasureCollection(List<UnitOfMeasure> unitOfMeasureCollection) {
    this.unitOfMeasureCollection = unitOfMeasureCollection;
  }

  // Uses the id's hash, or 0 while id is null, matching equals, which compares ids only.
  @Override
  public int hashCode() {
    int hash = 0;
    hash += (id != null ? id.hashCode() : 0);
    return hash;
  }

  @Override
  public boolean equals(Object object) {
    // TODO: Warning - this method won't work in the case the id fields are not set
    if (!(object instanceof MeasurementType)) {
      return false;
    }

    MeasurementType other = (MeasurementType) object;
    // Unsaved types with null ids compare equal to each other; otherwise the ids must match by
    // value.
    if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    // Yields, for example, "com.quanora.aurora.entity.MeasurementType[id=3]".
    return "com.quanora.aurora.entity.MeasurementType[id=" + id + "]";
  }

}
