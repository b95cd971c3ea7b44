/*
 * JPA entity for the alarm_logs table that records one alarm event: the alarm id, reason, time,
 * and flags for false, acknowledged and active, plus a deployment link. It owns a collection of
 * AlarmLogConditions, to which persist, merge and remove cascade, and new entries are attached
 * through addAlarmLogCondition. The full constructors stamp creation fields, and equality and
 * hashing depend on the id alone.
 */
package com.quanora.aurora.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "alarm_logs")
@NamedQueries({
    @NamedQuery(name = "AlarmLogs.findById", query = "SELECT a FROM AlarmLogs a WHERE a.id = :id"),
    @NamedQuery(name = "AlarmLogs.findByAlarmId", query = "SELECT a FROM AlarmLogs a WHERE a.alarmId = :alarmId"),
    @NamedQuery(name = "AlarmLogs.findByAlarmReason", query = "SELECT a FROM AlarmLogs a WHERE a.alarmReason = :alarmReason"),
    @NamedQuery(name = "AlarmLogs.findByAlarmAt", query = "SELECT a FROM AlarmLogs a WHERE a.alarmAt = :alarmAt"),
    @NamedQuery(name = "AlarmLogs.findByIsFalse", query = "SELECT a FROM AlarmLogs a WHERE a.isFalse = :isFalse"),
    @NamedQuery(name = "AlarmLogs.findByIsAcknowledged", query = "SELECT a FROM AlarmLogs a WHERE a.isAcknowledged = :isAcknowledged"),
    @NamedQuery(name = "AlarmLogs.findByIsActive", query = "SELECT a FROM AlarmLogs a WHERE a.isActive = :isActive"),
    @NamedQuery(name = "AlarmLogs.findByCreatedBy", query = "SELECT a FROM AlarmLogs a WHERE a.createdBy = :createdBy"),
    @NamedQuery(name = "AlarmLogs.findByCreatedAt", query = "SELECT a FROM AlarmLogs a WHERE a.createdAt = :createdAt"),
    @NamedQuery(name = "AlarmLogs.findByUpdatedBy", query = "SELECT a FROM AlarmLogs a WHERE a.updatedBy = :updatedBy")
    , @NamedQuery(name = "AlarmLogs.findByUpdatedAt", query = "SELECT a FROM AlarmLogs a WHERE a.updatedAt = :updatedAt")})
public class AlarmLogs implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;
    // A bare int column rather than a relation to Alarms, and it defaults to 0 when never set.
    @Column(name = "alarm_id", nullable = false)
    private int alarmId;
    @Column(name = "alarm_reason", nullable = false)
    private String alarmReason;
    @Column(name = "alarm_at", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date alarmAt;
    // Primitive shorts, so a log built with the no-arg constructor stores 0 for both isFalse and
    // isActive.
    @Column(name = "is_false", nullable = false)
    private short isFalse;
    // Boxed and nullable, starting at 0 for every new instance; passing null to the setter writes
    // NULL, since this column allows it.
    @Column(name = "is_acknowledged")
    private Short isAcknowledged =(short)0;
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
    @JoinColumn(name = "deployment_id", referencedColumnName = "id")
    @ManyToOne
    private Deployments deploymentId;
    // Inverse side mapped by AlarmLogConditions.alarmLogId; with CascadeType.ALL, persisting,
    // merging or removing a log does the same to every condition in this collection.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "alarmLogId")
    private Collection<AlarmLogConditions> alarmLogConditionsCollection;

    public AlarmLogs() {
    }

    public AlarmLogs(Integer id) {
        this.id = id;
    }

    // Only this constructor, and the boolean overload that chains to it, sets createdAt to the
    // current time and createdBy to 1; the other constructors leave both null.
    public AlarmLogs(Integer id, int alarmId, String alarmReason, Date alarmAt, short isFalse, short isActive) {
        this.id = id;
        this.alarmId = alarmId;
        this.alarmReason = alarmReason;
        this.alarmAt = alarmAt;
        this.isFalse = isFalse;
        this.isActive = isActive;
        this.createdAt = new Date();
        this.createdBy = 1;
    }

    // Overloaded constructor as an alternative
    public AlarmLogs(Integer id, int alarmId, String alarmReason, Date alarmAt, boolean isFalse, boolean isActive) {
        // Maps each boolean to 1 or 0, so passing true, false stores isFalse 1 and isActive 0.
        this(id, alarmId, alarmReason, alarmAt, (isFalse == true ? (short)1 : (short)0), (isActive == true ? (short)1 : (short)0));
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public String getAlarmReason() {
        return alarmReason;
    }

    public void setAlarmReason(String alarmReason) {
        this.alarmReason = alarmReason;
    }

    public Date getAlarmAt() {
        return alarmAt;
    }

    public void setAlarmAt(Date alarmAt) {
        this.alarmAt = alarmAt;
    }

    public short getIsFalse() {
        return isFalse;
    }

    public void setIsFalse(short isFalse) {
        this.isFalse = isFalse;
    }
    
    public Short getIsAcknowledged() {
        return isAcknowledged;
    }

    public void setIsAcknowledged(Short isAcknowledged) {
        this.isAcknowledged = isAcknowledged;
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

    public Deployments getDeploymentId() {
        return deploymentId;
    }

    public void setDeploymentId(Deployments deploymentId) {
        this.deploymentId = deploymentId;
    }

    public Collection<AlarmLogConditions> getAlarmLogConditionsCollection() {
        return alarmLogConditionsCollection;
    }

    public void setAlarmLogConditionsCollection(Collection<AlarmLogConditions> alarmLogConditionsCollection) {
        this.alarmLogConditionsCollection = alarmLogConditionsCollection;
    }
    
    // Creates an ArrayList on first use when the collection is still null, so it works on a
    // freshly built log; it neither checks for duplicates nor sets the condition's alarmLogId.
    public void addAlarmLogCondition(AlarmLogConditions alarmLogCondition) {
        if (this.alarmLogConditionsCollection == null) {
            this.alarmLogConditionsCollection = new ArrayList<AlarmLogConditions>();
        }
        
        this.alarmLogConditionsCollection.add(alarmLogCondition);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Hash is the id's hash, or 0 while id is null, so it changes once the database assigns
        // the id.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AlarmLogs)) {
            return false;
        }
        AlarmLogs other = (AlarmLogs) object;
        // Ids 9 and 9 compare equal and 9 and null do not; two unsaved logs, both with a null id,
        // compare equal.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.AlarmLogs[id=" + id + "]";
    }
    
}
