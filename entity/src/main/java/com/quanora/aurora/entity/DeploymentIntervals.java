/*
 * Maps a row of deployment_intervals to an entity that other code loads through the named queries,
 * each of which matches one column exactly, and then reads or edits through accessors. Flags are
 * stored as shorts, with boolean helpers that write 1 or 0 and read true only for 1. The key comes
 * from the database on insert, and the version column guards concurrent updates. Identity for
 * equals and hashCode rests on id alone, so two detached copies of the same row compare equal.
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
import javax.persistence.Transient;
import javax.persistence.Version;

/**
 * Maps one row of deployment_intervals, an interval setting belonging to a deployment and an
 * interval type.
 */
@Entity
@Table(name = "deployment_intervals")
@NamedQueries({@NamedQuery(name = "DeploymentIntervals.findById", query = "SELECT d FROM DeploymentIntervals d WHERE d.id = :id"),
    @NamedQuery(name = "DeploymentIntervals.findByAmount", query = "SELECT d FROM DeploymentIntervals d WHERE d.amount = :amount"),
    @NamedQuery(name = "DeploymentIntervals.findByValidDays", query = "SELECT d FROM DeploymentIntervals d WHERE d.validDays = :validDays"),
    @NamedQuery(name = "DeploymentIntervals.findByValidStartTime", query = "SELECT d FROM DeploymentIntervals d WHERE d.validStartTime = :validStartTime"),
    @NamedQuery(name = "DeploymentIntervals.findByValidEndTime", query = "SELECT d FROM DeploymentIntervals d WHERE d.validEndTime = :validEndTime"),
    @NamedQuery(name = "DeploymentIntervals.findByNightMode", query = "SELECT d FROM DeploymentIntervals d WHERE d.nightMode = :nightMode"),
    @NamedQuery(name = "DeploymentIntervals.findByAlarmId", query = "SELECT d FROM DeploymentIntervals d WHERE d.alarmId = :alarmId"),
    @NamedQuery(name = "DeploymentIntervals.findByAlarmIntervals", query = "SELECT d FROM DeploymentIntervals d WHERE d.alarmIntervals = :alarmIntervals"),
    @NamedQuery(name = "DeploymentIntervals.findByIsActive", query = "SELECT d FROM DeploymentIntervals d WHERE d.isActive = :isActive"),
    @NamedQuery(name = "DeploymentIntervals.findByCreatedBy", query = "SELECT d FROM DeploymentIntervals d WHERE d.createdBy = :createdBy"),
    @NamedQuery(name = "DeploymentIntervals.findByCreatedAt", query = "SELECT d FROM DeploymentIntervals d WHERE d.createdAt = :createdAt"),
    @NamedQuery(name = "DeploymentIntervals.findByUpdatedBy", query = "SELECT d FROM DeploymentIntervals d WHERE d.updatedBy = :updatedBy"),
    @NamedQuery(name = "DeploymentIntervals.findByUpdatedAt", query = "SELECT d FROM DeploymentIntervals d WHERE d.updatedAt = :updatedAt")})
public class DeploymentIntervals implements Serializable {
    // Kept fixed so a serialized instance can still be read after recompiling, as long as this
    // value does not change.
    private static final long serialVersionUID = 1L;
    // Stays null on a new instance until the insert assigns it, and equals and hashCode both read
    // it, so identity changes at that moment.
    @Id
    @GeneratedValue(
    strategy = GenerationType.IDENTITY)
    @Column(name = "id",nullable=false)
    private Integer id;
    // A primitive, so an instance built with the no-arg constructor writes 0 here rather than
    // failing the not-null constraint.
    @Column(name = "amount",nullable=false)
    private long amount;
    @Column(name = "valid_days",nullable=false)
    private int validDays;
    // Primitive like validEndTime, so both default to 0 unless a constructor or setter fills them.
    @Column(name = "valid_start_time",nullable=false)
    private long validStartTime;
    @Column(name = "valid_end_time",nullable=false)
    private long validEndTime;
    // A Short rather than a short because the column allows null, and isNightMode treats null the
    // same as 0.
    @Column(name = "night_mode")
    private Short nightMode;
    @Column(name = "alarm_id")
    private Integer alarmId;
    @Column(name = "alarm_intervals")
    private Integer alarmIntervals;
    // A primitive default of 0 means isActive() is false for any instance built with the no-arg or
    // id-only constructor.
    @Column(name = "is_active",nullable=false)
    private short isActive;
    // Nothing in this class fills the created and updated fields, so they stay null unless a
    // caller sets them before saving.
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
    // JPA increments row_version on each update and rejects a write made from a stale copy with an
    // OptimisticLockException. Setting it by hand changes which version the next update is checked
    // against.
    @Version
    @Column(name = "row_version")
    private Integer version;
    // Under the JPA default for @ManyToOne this deployment is fetched eagerly with the row, and
    // with no cascade given it must already be persisted when this row is saved.
    @JoinColumn(name = "deployment_id", referencedColumnName = "id")
    @ManyToOne()
    private Deployments deploymentId;
    @JoinColumn(name = "interval_type_id", referencedColumnName = "id")
    @ManyToOne()
    private IntervalTypes intervalTypeId;
    // Not persisted. It is always null on an instance loaded from the database until it is set
    // again.
    @Transient
    private OnsetEntityEnums.ConnectionMode mode;


    // JPA needs this no-arg constructor to build instances when it reads rows.
    public DeploymentIntervals() {

    }

    // Only the key is set. Every other field keeps its Java default, with primitives at 0 and
    // objects at null.
    public DeploymentIntervals(Integer id) {
        this.id = id;
    }

    // Fills every not-null scalar column. nightMode, the alarm fields, the audit fields, both
    // relations and version stay null. isActive is taken as a raw short, so a value such as 2 is
    // stored as given and isActive() then reads false.
    public DeploymentIntervals(Integer id, long amount, int validDays, long validStartTime, long validEndTime,
                               short isActive) {
        this.id = id;
        this.amount = amount;
        this.validDays = validDays;
        this.validStartTime = validStartTime;
        this.validEndTime = validEndTime;
        this.isActive = isActive;
    }

    public Integer getId() {
        return id;
    }

    // Changing id changes hashCode, so set it before the instance is placed in a hash-based
    // collection.
    public void setId(Integer id) {
        this.id = id;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public int getValidDays() {
        return validDays;
    }

    public void setValidDays(int validDays) {
        this.validDays = validDays;
    }

    public long getValidStartTime() {
        return validStartTime;
    }

    public void setValidStartTime(long validStartTime) {
        this.validStartTime = validStartTime;
    }

    public long getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(long validEndTime) {
        this.validEndTime = validEndTime;
    }

    // May return null, so unboxing the result to a short throws NullPointerException on a row
    // whose night_mode is null.
    public Short getNightMode() {
        return nightMode;
    }

    // Stores any value, including null. Only 1 reads as true through isNightMode.
    public void setNightMode(Short nightMode) {
        this.nightMode = nightMode;
    }

    // True only when the stored value is exactly 1. Any other non-zero value reads as false.
    public boolean isNightMode() {
        return nightMode != null && nightMode == 1;
    }

    // Stores the flag as 1 or 0, the same encoding that isNightMode reads back.
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode ? (short) 1 : (short) 0;
    }

    public Integer getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(Integer alarmId) {
        this.alarmId = alarmId;
    }

    public Integer getAlarmIntervals() {
        return alarmIntervals;
    }

    public void setAlarmIntervals(Integer alarmIntervals) {
        this.alarmIntervals = alarmIntervals;
    }

    // Returns the stored short as is, which may hold values other than 0 and 1 if it was written
    // by the six-argument constructor or loaded from the table.
    public short getIsActive() {
        return isActive;
    }

    // True only for a stored value of exactly 1, matching the 1/0 written by setIsActive.
    public boolean isActive() {
        return isActive == 1;
    }

    // The only setter for this flag. It always writes 1 or 0.
    public void setIsActive(boolean isActive) {
        this.isActive = isActive ? (short) 1 : (short) 0;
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

    public Deployments getDeploymentId() {
        return deploymentId;
    }

    public void setDeploymentId(Deployments deploymentId) {
        this.deploymentId = deploymentId;
    }

    public IntervalTypes getIntervalTypeId() {
        return intervalTypeId;
    }

    public void setIntervalTypeId(IntervalTypes intervalTypeId) {
        this.intervalTypeId = intervalTypeId;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public OnsetEntityEnums.ConnectionMode getMode() {
        return mode;
    }

    // Kept only in memory, so a value set here is lost once the instance is reloaded.
    public void setMode(OnsetEntityEnums.ConnectionMode mode) {
        this.mode = mode;
    }

    // Depends on id alone, the same as equals, so two unsaved instances share hash 0.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    // The instanceof check also makes a null argument return false. Two instances whose ids are
    // both null compare equal, so two new unsaved rows are treated as one, and an instance with id
    // 5 equals any other with id 5.
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof DeploymentIntervals)) {
            return false;
        }
        DeploymentIntervals other = (DeploymentIntervals) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    // Prints only the key, for example "com.quanora.aurora.entity.DeploymentIntervals[id=7]", and
    // null before insert.
    @Override
    public String toString() {
        return "com.quanora.aurora.entity.DeploymentIntervals[id=" + id + "]";
    }

    public void updateFrom(DeploymentIntervals that) {
    }

}
