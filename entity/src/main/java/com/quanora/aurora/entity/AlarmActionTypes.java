/*
 * Maps the alarm_action_types table as a JPA entity: each row carries a name, an optional hex
 * value, a sort order, short-valued flags and audit columns. Named queries look up rows by
 * equality on one column each. getType turns the numeric id into the AlarmActionType enum through
 * fixed cases, so the enum mapping depends on the ids stored in the table. The inverse side of a
 * one-to-many relation exposes the AlarmActions rows whose alarmActionTypeId points at this row.
 * Identity for equals and hashCode rests on id alone, and no other field takes part.
 */
package com.quanora.aurora.entity;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import com.quanora.aurora.entity.OnsetEntityEnums.AlarmActionType;

@Entity
@Table(name = "alarm_action_types")
@NamedQueries({
    // Each named query compares one field to a parameter of the same name, so callers bind that
    // name with the field's Java type, e.g. an Integer for :hexValue or a short for :isActive.
    @NamedQuery(name = "AlarmActionTypes.findById", query = "SELECT a FROM AlarmActionTypes a WHERE a.id = :id"),
    @NamedQuery(name = "AlarmActionTypes.findByAlarmActionType", query = "SELECT a FROM AlarmActionTypes a WHERE a.alarmActionType = :alarmActionType"),
    @NamedQuery(name = "AlarmActionTypes.findByHexValue", query = "SELECT a FROM AlarmActionTypes a WHERE a.hexValue = :hexValue"),
    @NamedQuery(name = "AlarmActionTypes.findBySortOrder", query = "SELECT a FROM AlarmActionTypes a WHERE a.sortOrder = :sortOrder"),
    @NamedQuery(name = "AlarmActionTypes.findByDisplay", query = "SELECT a FROM AlarmActionTypes a WHERE a.display = :display"),
    @NamedQuery(name = "AlarmActionTypes.findByIsMessage", query = "SELECT a FROM AlarmActionTypes a WHERE a.isMessage = :isMessage"),
    @NamedQuery(name = "AlarmActionTypes.findByIsMultiple", query = "SELECT a FROM AlarmActionTypes a WHERE a.isMultiple = :isMultiple"),
    @NamedQuery(name = "AlarmActionTypes.findByIsDefault", query = "SELECT a FROM AlarmActionTypes a WHERE a.isDefault = :isDefault"),
    @NamedQuery(name = "AlarmActionTypes.findByIsSystem", query = "SELECT a FROM AlarmActionTypes a WHERE a.isSystem = :isSystem"),
    @NamedQuery(name = "AlarmActionTypes.findByIsActive", query = "SELECT a FROM AlarmActionTypes a WHERE a.isActive = :isActive"),
    @NamedQuery(name = "AlarmActionTypes.findByCreatedBy", query = "SELECT a FROM AlarmActionTypes a WHERE a.createdBy = :createdBy"),
    @NamedQuery(name = "AlarmActionTypes.findByCreatedAt", query = "SELECT a FROM AlarmActionTypes a WHERE a.createdAt = :createdAt"),
    @NamedQuery(name = "AlarmActionTypes.findByUpdatedBy", query = "SELECT a FROM AlarmActionTypes a WHERE a.updatedBy = :updatedBy"),
    @NamedQuery(name = "AlarmActionTypes.findByUpdatedAt", query = "SELECT a FROM AlarmActionTypes a WHERE a.updatedAt = :updatedAt") })
public class AlarmActionTypes implements Serializable {
  private static final long serialVersionUID = 1L;
  // The database assigns id on insert (IDENTITY), so a new instance keeps a null id until the
  // provider writes the row and fills it in, which matters for getType, equals and hashCode below.
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "id", nullable = false)
  private Integer id;
  @Column(name = "alarm_action_type", nullable = false)
  private String alarmActionType;
  @Column(name = "hex_value")
  private Integer hexValue;
  // Primitive fields back the columns declared nullable = false, so a new instance holds 0 rather
  // than null in them; the Short and Integer wrappers back nullable columns and may be null.
  @Column(name = "sort_order", nullable = false)
  private int sortOrder;
  // The flag columns are stored as Short so an absent value stays null; this class never turns
  // them into booleans, so any short a caller sets is kept as is.
  @Column(name = "display")
  private Short display;
  @Column(name = "is_message")
  private Short isMessage;
  @Column(name = "is_multiple")
  private Short isMultiple;
  @Column(name = "is_default")
  private Short isDefault;
  @Column(name = "is_system")
  private Short isSystem;
  @Column(name = "is_active", nullable = false)
  private short isActive;
  @Column(name = "created_by")
  private Integer createdBy;
  @Column(name = "created_at")
  @Temporal(TemporalType.TIMESTAMP)
  private Date createdAt;
  @Column(name = "updated_by")
  private Integer updatedBy;
  @Column(name = "updated_at")
  @Temporal(TemporalType.TIMESTAMP)
  private Date updatedAt;
  // Inverse side of the relation owned by AlarmActions.alarmActionTypeId (column
  // alarm_action_type_id), so adding to this collection alone writes no foreign key;
  // CascadeType.ALL passes every entity operation, including persist, merge and remove, from a
  // type on to each action in it.
  @OneToMany(cascade = CascadeType.ALL, mappedBy = "alarmActionTypeId")
  private Collection<AlarmActions> alarmActionsCollection;

  public AlarmActionTypes() {
  }

  // Builds an instance that holds only the key, enough for equals, hashCode and getType; every
  // other field keeps its default.
  public AlarmActionTypes(Integer id) {
    this.id = id;
  }

  // Fills exactly the fields whose columns are declared non-null, leaving the nullable ones null.
  public AlarmActionTypes(Integer id, String alarmActionType, int sortOrder, short isActive) {
    this.id = id;
    this.alarmActionType = alarmActionType;
    this.sortOrder = sortOrder;
    this.isActive = isActive;
  }

  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public String getAlarmActionType() {
    return alarmActionType;
  }

  public void setAlarmActionType(String alarmActionType) {
    this.alarmActionType = alarmActionType;
  }

  public Integer getHexValue() {
    return hexValue;
  }

  public void setHexValue(Integer hexValue) {
    this.hexValue = hexValue;
  }

  public int getSortOrder() {
    return sortOrder;
  }

  public void setSortOrder(int sortOrder) {
    this.sortOrder = sortOrder;
  }

  public Short getDisplay() {
    return display;
  }

  public void setDisplay(Short display) {
    this.display = display;
  }

  public Short getIsMessage() {
    return isMessage;
  }

  public void setIsMessage(Short isMessage) {
    this.isMessage = isMessage;
  }

  public Short getIsMultiple() {
    return isMultiple;
  }

  public void setIsMultiple(Short isMultiple) {
    this.isMultiple = isMultiple;
  }

  public Short getIsDefault() {
    return isDefault;
  }

  public void setIsDefault(Short isDefault) {
    this.isDefault = isDefault;
  }

  public Short getIsSystem() {
    return isSystem;
  }

  public void setIsSystem(Short isSystem) {
    this.isSystem = isSystem;
  }

  public short getIsActive() {
    return isActive;
  }

  public void setIsActive(short isActive) {
    this.isActive = isActive;
  }

  public Integer getCreatedBy() {
    return createdBy;
  }

  public void setCreatedBy(Integer createdBy) {
    this.createdBy = createdBy;
  }

  public Date getCreatedAt() {
    return createdAt;
  }

  public void setCreatedAt(Date createdAt) {
    this.createdAt = createdAt;
  }

  public Integer getUpdatedBy() {
    return updatedBy;
  }

  public void setUpdatedBy(Integer updatedBy) {
    this.updatedBy = updatedBy;
  }

  public Date getUpdatedAt() {
    return updatedAt;
  }

  public void setUpdatedAt(Date updatedAt) {
    this.updatedAt = updatedAt;
  }

  public Collection<AlarmActions> getAlarmActionsCollection() {
    return alarmActionsCollection;
  }

  public void setAlarmActionsCollection(Collection<AlarmActions> alarmActionsCollection) {
    this.alarmActionsCollection = alarmActionsCollection;
  }

  // Translates the id into the enum through fixed cases 1 to 10, e.g. id 3 gives ACTIVATE_RELAY
  // and id 10 gives PUSH; any other id, such as 0 or 11, returns null. The switch unboxes id, so
  // calling this on an instance whose id is still null throws NullPointerException. Neither
  // alarmActionType nor hexValue affects the result.
  public OnsetEntityEnums.AlarmActionType getType() {
    AlarmActionType result = null;

    switch (this.id) {
    case 1:
      result = AlarmActionType.EMAIL;
      break;
    case 2:
      result = AlarmActionType.TEXT_MESSAGE;
      break;
    case 3:
      result = AlarmActionType.ACTIVATE_RELAY;
      break;
    case 4:
      result = AlarmActionType.DEACTIVATE_RELAY;
      break;
    case 5:
      result = AlarmActionType.CONTACT_HOST;
      break;
    case 6:
      result = AlarmActionType.SET_FLAG;
      break;
    case 7:
      result = AlarmActionType.CLEAR_FLAG;
      break;
    case 8:
      result = AlarmActionType.TOGGLE_RELAY;
      break;
    case 9:
      result = AlarmActionType.PULSE_RELAY;
      break;
    case 10:
      result = AlarmActionType.PUSH;
      break;
    
    }
    return result;
  }

  // The hash comes only from id, or 0 when id is null, which keeps it consistent with equals.
  @Override
  public int hashCode() {
    int hash = 0;
    hash += (id != null ? id.hashCode() : 0);
    return hash;
  }

  @Override
  public boolean equals(Object object) {
    // TODO: Warning - this method won't work in the case the id fields are not set
    if (!(object instanceof AlarmActionTypes)) {
      return false;
    }
    AlarmActionTypes other = (AlarmActionTypes) object;
    // Two instances are equal when both ids are null or both ids are equal Integers; all other
    // fields are ignored, so two instances whose ids are both null compare equal.
    if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
      return false;
    }
    return true;
  }

  // Output shows only the id, e.g. com.quanora.aurora.entity.AlarmActionTypes[id=4], and prints
  // null for an unsaved instance.
  @Override
  public String toString() {
    return "com.quanora.aurora.entity.AlarmActionTypes[id=" + id + "]";
  }
}
