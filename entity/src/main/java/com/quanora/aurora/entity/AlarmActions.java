/*
 * Maps the alarm_actions table as a JPA entity: one action attached to an alarm, with contact
 * targets (user id, email address, phone number, IM name), two short flags with boolean views,
 * audit columns, an optimistic-lock version and many-to-one links to an alarm, an action mode, an
 * action type and a device relay. Named queries fetch rows by equality on one column each.
 * isTripAction and isClearAction read the linked mode, so that relation must be set before they
 * are called. equals and hashCode rest on id alone.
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
import javax.persistence.Version;

import com.quanora.aurora.entity.OnsetEntityEnums.AlarmActionMode;

@Entity
@Table(name = "alarm_actions")
@NamedQueries({
    // Each named query matches a single field by equality; :actOnClear and :isActive take short
    // values such as 1, not booleans.
    @NamedQuery(name = "AlarmActions.findById", query = "SELECT a FROM AlarmActions a WHERE a.id = :id"),
    @NamedQuery(name = "AlarmActions.findByUserId", query = "SELECT a FROM AlarmActions a WHERE a.userId = :userId"),
    @NamedQuery(name = "AlarmActions.findByEmailAddress", query = "SELECT a FROM AlarmActions a WHERE a.emailAddress = :emailAddress"),
    @NamedQuery(name = "AlarmActions.findByPhoneNumber", query = "SELECT a FROM AlarmActions a WHERE a.phoneNumber = :phoneNumber"),
    @NamedQuery(name = "AlarmActions.findByImName", query = "SELECT a FROM AlarmActions a WHERE a.imName = :imName"),
    @NamedQuery(name = "AlarmActions.findByActOnClear", query = "SELECT a FROM AlarmActions a WHERE a.actOnClear = :actOnClear"),
    @NamedQuery(name = "AlarmActions.findByIsActive", query = "SELECT a FROM AlarmActions a WHERE a.isActive = :isActive"),
    @NamedQuery(name = "AlarmActions.findByCreatedBy", query = "SELECT a FROM AlarmActions a WHERE a.createdBy = :createdBy"),
    @NamedQuery(name = "AlarmActions.findByCreatedAt", query = "SELECT a FROM AlarmActions a WHERE a.createdAt = :createdAt"),
    @NamedQuery(name = "AlarmActions.findByUpdatedBy", query = "SELECT a FROM AlarmActions a WHERE a.updatedBy = :updatedBy"),
    @NamedQuery(name = "AlarmActions.findByUpdatedAt", query = "SELECT a FROM AlarmActions a WHERE a.updatedAt = :updatedAt") })
public class AlarmActions implements Serializable {
  private static final long serialVersionUID = 1L;
  // The database assigns id on insert (IDENTITY), so it stays null on a new instance until the row
  // is written.
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "id", nullable = false)
  private Integer id;
  @Column(name = "user_id")
  private Integer userId;
  @Column(name = "email_address")
  private String emailAddress;
  @Column(name = "phone_number")
  private String phoneNumber;
  @Column(name = "im_name")
  private String imName;
  // Both flags are non-null shorts; the boolean accessors further down count only the value 1 as
  // true and write back 1 or 0.
  @Column(name = "act_on_clear", nullable = false)
  private short actOnClear;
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
  // Optimistic-lock counter: the JPA provider sets and raises it on each update and rejects a
  // write whose version no longer matches the row, so setting it by hand changes which row version
  // an update expects.
  @Version
  @Column(name="row_version")
  private Integer version;
  // This class owns all four relations, since the join columns here hold the foreign keys;
  // AlarmActionTypes.alarmActionsCollection mirrors alarmActionTypeId. No cascade is declared, so
  // the referenced rows must already be managed or be persisted on their own.
  @JoinColumn(name = "alarm_id", referencedColumnName = "id")
  @ManyToOne
  private Alarms alarmId;
  @JoinColumn(name = "alarm_action_mode_id", referencedColumnName = "id")
  @ManyToOne
  private AlarmActionModes alarmActionModeId;
  @JoinColumn(name = "alarm_action_type_id", referencedColumnName = "id")
  @ManyToOne
  private AlarmActionTypes alarmActionTypeId;
  @JoinColumn(name = "device_relay_id", referencedColumnName = "id")
  @ManyToOne
  private DeviceRelays deviceRelayId;

  public AlarmActions() {
  }

  public AlarmActions(Integer id) {
    this.id = id;
  }

  // Sets the key and the two non-null flag columns.
  public AlarmActions(Integer id, short actOnClear, short isActive) {
    this.id = id;
    this.actOnClear = actOnClear;
    this.isActive = isActive;
  }

  public Integer getId() {
    return this.id;
  }

  public void setId(Integer id) {
    this.id = id;
  }
  
  // Second name for getId and setId over the same id field, so both pairs always read and write
  // one value.
  public Integer getAlarmActionId() {
	    return this.id;
	  }

	  public void setAlarmActionId(Integer alarmActionId) {
	    this.id = alarmActionId;
	  }

  public Integer getUserId() {
    return userId;
  }

  public void setUserId(Integer userId) {
    this.userId = userId;
  }

  public String getEmailAddress() {
    return emailAddress;
  }

  public void setEmailAddress(String emailAddress) {
    this.emailAddress = emailAddress;
  }

  public String getPhoneNumber() {
    return phoneNumber;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  public String getImName() {
    return imName;
  }

  public void setImName(String imName) {
    this.imName = imName;
  }

  public short getActOnClear() {
    return actOnClear;
  }

  public void setActOnClear(short actOnClear) {
    this.actOnClear = actOnClear;
  }
  
  // Only the stored value 1 counts as true; 0 or any other value, such as 2, reads as false.
  public boolean isSetToActOnClear() {
	  return this.actOnClear == 1 ? true: false;
	  
  }
  
  // Overload of the short setter that writes 1 for true and 0 for false, so isSetToActOnClear
  // reads the same flag back.
  public void setActOnClear(boolean actOnClear) {
	  this.actOnClear = actOnClear ? (short)1: (short)0; 
  }

  public short getIsActive() {
    return isActive;
  }

  public void setIsActive(short isActive) {
    this.isActive = isActive;
  }
  
  // Same rule as isSetToActOnClear: only 1 is true. setIsActive below is overloaded for short and
  // boolean, and the boolean form stores 1 or 0.
  public boolean isActive() {
	  return this.isActive == 1 ? true: false;
	  
  }
  
  public void setIsActive(boolean isActive) {
	  this.isActive = isActive ? (short)1: (short)0; 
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

  public Alarms getAlarmId() {
    return alarmId;
  }

  public void setAlarmId(Alarms alarmId) {
    this.alarmId = alarmId;
  }

  public AlarmActionModes getAlarmActionModeId() {
    return alarmActionModeId;
  }

  public void setAlarmActionModeId(AlarmActionModes alarmActionModeId) {
    this.alarmActionModeId = alarmActionModeId;
  }

  public AlarmActionTypes getAlarmActionTypeId() {
    return alarmActionTypeId;
  }

  public void setAlarmActionTypeId(AlarmActionTypes alarmActionTypeId) {
    this.alarmActionTypeId = alarmActionTypeId;
  }

  public DeviceRelays getDeviceRelayId() {
    return deviceRelayId;
  }

  public void setDeviceRelayId(DeviceRelays deviceRelayId) {
    this.deviceRelayId = deviceRelayId;
  }
  
  // Accessors for the optimistic-lock counter the provider maintains.
  public Integer getVersion() {
	    return this.version;
	  }
  public void setVersion(Integer version) {
	    this.version = version;
	  }
  
  // True when the linked mode reports EVERY or FIRST. getAlarmActionModeId() is used without a
  // null check, so an action with no mode set throws NullPointerException, and getMode() may run
  // twice.
  public boolean isTripAction() {
	  boolean result = false;
	  if ((getAlarmActionModeId().getMode() == AlarmActionMode.EVERY) ||
	  (getAlarmActionModeId().getMode() == AlarmActionMode.FIRST)) {
	   result = true;
	  }
	      return result;
}
  // True only for ONCLEAR, with the same non-null requirement on the mode as isTripAction; a mode
  // that is none of EVERY, FIRST or ONCLEAR makes both methods return false.
  public boolean isClearAction() {
	  boolean result = false;
	  if (getAlarmActionModeId().getMode() == AlarmActionMode.ONCLEAR) {
	   result = true;
	  }
	  return result;
}

  // The hash comes from id alone, 0 when id is null, which keeps it consistent with equals.
  @Override
  public int hashCode() {
    int hash = 0;
    hash += (id != null ? id.hashCode() : 0);
    return hash;
  }

  @Override
  public boolean equals(Object object) {
    // TODO: Warning - this method won't work in the case the id fields are not set
    if (!(object instanceof AlarmActions)) {
      return false;
    }
    AlarmActions other = (AlarmActions) object;
    // Equal when both ids are null or both are equal Integers; links, flags and version are
    // ignored.
    if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
      return false;
    }
    return true;
  }

  // Output shows only the id, e.g. com.quanora.aurora.entity.AlarmActions[id=7].
  @Override
  public String toString() {
    return "com.quanora.aurora.entity.AlarmActions[id=" + id + "]";
  }
}
