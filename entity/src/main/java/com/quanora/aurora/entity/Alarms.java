/*
 * JPA entity for one row of the alarms table. Each alarm owns lists of conditions, configurations
 * and actions, and points to one deployment. The named queries each match a single column by
 * equality. Flag columns are stored as short values where 1 means true: the boolean setters write
 * 1 or 0, and the boolean readers compare with 1. Three transient flags hold trip state that is
 * never persisted. The @PostLoad callback sets wasTripped from the loaded isTripped, so callers
 * can compare the state read from the database with the state set later. Identity, for equals and
 * hashCode, rests only on the generated id.
 */
package com.quanora.aurora.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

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
import javax.persistence.PostLoad;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.Version;

@Entity
@Table(name = "alarms")
@NamedQueries({
    @NamedQuery(name = "Alarms.findById", query = "SELECT a FROM Alarms a WHERE a.id = :id"),
    @NamedQuery(name = "Alarms.findByAlarmNo", query = "SELECT a FROM Alarms a WHERE a.alarmNo = :alarmNo"),
    @NamedQuery(name = "Alarms.findByAlarmTitle", query = "SELECT a FROM Alarms a WHERE a.alarmTitle = :alarmTitle"),
    @NamedQuery(name = "Alarms.findByInputOrder", query = "SELECT a FROM Alarms a WHERE a.inputOrder = :inputOrder"),
    @NamedQuery(name = "Alarms.findByWrittenToDevice", query = "SELECT a FROM Alarms a WHERE a.writtenToDevice = :writtenToDevice"),
    @NamedQuery(name = "Alarms.findByIsTripped", query = "SELECT a FROM Alarms a WHERE a.isTripped = :isTripped"),
    @NamedQuery(name = "Alarms.findByTrippedAt", query = "SELECT a FROM Alarms a WHERE a.trippedAt = :trippedAt"),
    @NamedQuery(name = "Alarms.findByClearedAt", query = "SELECT a FROM Alarms a WHERE a.clearedAt = :clearedAt"),
    @NamedQuery(name = "Alarms.findByToBeDeleted", query = "SELECT a FROM Alarms a WHERE a.toBeDeleted = :toBeDeleted"),
    @NamedQuery(name = "Alarms.findByIsActive", query = "SELECT a FROM Alarms a WHERE a.isActive = :isActive"),
    @NamedQuery(name = "Alarms.findByCreatedBy", query = "SELECT a FROM Alarms a WHERE a.createdBy = :createdBy"),
    @NamedQuery(name = "Alarms.findByCreatedAt", query = "SELECT a FROM Alarms a WHERE a.createdAt = :createdAt"),
    @NamedQuery(name = "Alarms.findByUpdatedBy", query = "SELECT a FROM Alarms a WHERE a.updatedBy = :updatedBy"),
    @NamedQuery(name = "Alarms.findByUpdatedAt", query = "SELECT a FROM Alarms a WHERE a.updatedAt = :updatedAt")})
public class Alarms implements Serializable {

    private static final long serialVersionUID = 1L;
    // The database identity column assigns this value, so a new instance has a null id until it is
    // inserted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;

    // Nullable in the entity; getAlarmNo hides a null by returning 0.
    @Column(name = "alarm_no")
    private Short alarmNo;

    @Column(name = "alarm_title", nullable = false)
    private String alarmTitle;
    @Column(name = "input_order")
    private Integer inputOrder;
    @Column(name = "uid")
    private Integer uid;
    // A primitive short, so it is never null here and defaults to 0 (not written) on a new
    // instance. Any value other than 1 reads as false in isWrittenToDevice.
    @Column(name = "written_to_device", nullable = false)
    private short writtenToDevice;
    // Nullable Short; isTripped() treats null the same as not tripped.
    @Column(name = "is_tripped")
    private Short isTripped;
    @Column(name = "tripped_at")
    @Temporal(TemporalType.TIMESTAMP)
    private Date trippedAt;
    @Column(name = "cleared_at")
    @Temporal(TemporalType.TIMESTAMP)
    private Date clearedAt;
    @Column(name = "to_be_deleted")
    private Short toBeDeleted;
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
    // The provider increments this on each update and checks it for optimistic locking. An update
    // from a copy loaded before another change fails instead of overwriting that change.
    @Version
    @Column(name = "row_version")
    private Integer version;

    // With mappedBy the child's alarmId holds the foreign key, so a child is linked only when its
    // alarmId is set. Adding it to this list alone does not link it. CascadeType.ALL carries
    // persist, merge, remove and refresh from the alarm to each child in the list.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "alarmId")
    private List<AlarmConditions> alarmConditionsCollection;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "alarmId")
    private List<AlarmConfigurations> alarmConfigurationsCollection;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "alarmId")
    private List<AlarmActions> alarmActionsCollection;
    // This side owns the deployment_id foreign key, so setting deploymentId is what changes the
    // column.
    @JoinColumn(name = "deployment_id", referencedColumnName = "id")
    @ManyToOne
    private Deployments deploymentId;

    // Transient flags are not stored and start as false on every instance, including instances the
    // provider builds when loading. wasTripped is then overwritten by initTransientFields.
    @Transient
    private boolean isRecentlyTripped = false;

    @Transient
    private boolean isRecentlyCleared = false;

    @Transient
    private boolean wasTripped = false;

    public Alarms() {
    }

    public Alarms(Integer id) {
        this.id = id;
    }

    // Sets only the columns mapped with nullable = false.
    public Alarms(Integer id, String alarmTitle, short writtenToDevice, short isActive) {
        this.id = id;
        this.alarmTitle = alarmTitle;
        this.writtenToDevice = writtenToDevice;
        this.isActive = isActive;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return the alarm number, or 0 if none is set
     */
    public Short getAlarmNo() {
        // The null check keeps a null column from reaching the caller: for example, null gives 0
        // and 5 gives 5.
        return (alarmNo == null) ? 0 : alarmNo;
    }

    public void setAlarmNo(Short alarmNo) {
        this.alarmNo = alarmNo;
    }

    public String getAlarmTitle() {
        return alarmTitle;
    }

    public void setAlarmTitle(String alarmTitle) {
        this.alarmTitle = alarmTitle;
    }

    public Integer getInputOrder() {
        return inputOrder;
    }

    public void setInputOrder(Integer inputOrder) {
        this.inputOrder = inputOrder;
    }

    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public short getWrittenToDevice() {
        return writtenToDevice;
    }

    // Only exactly 1 counts as written: 0, 2 or -1 all give false.
    public boolean isWrittenToDevice() {
        return writtenToDevice == 1;
    }

    public void setWrittenToDevice(short writtenToDevice) {
        this.writtenToDevice = writtenToDevice;
    }

    public void setWrittenToDevice(boolean writtenToDevice) {
        this.writtenToDevice = (writtenToDevice ? (short) 1 : (short) 0);
    }

    public Short getIsTripped() {
        return isTripped;
    }

    public boolean isTripped() {
        // A null column means not tripped; among non-null values only 1 gives true.
        if (isTripped == null) {
            return false;
        } else {
            return (isTripped.shortValue() == 1) ? true : false;
        }
    }

    // Returns the value captured at load time (or set through setWasTripped), not the current
    // isTripped column.
    public boolean wasTripped() {
        return wasTripped;
    }

    public void setIsTripped(Short isTripped) {
        this.isTripped = isTripped;
    }

    // After this boolean overload the column always holds 1 or 0, never null.
    public void setIsTripped(boolean isTripped) {
        this.isTripped = (isTripped ? (short) 1 : (short) 0);
    }

    public Date getTrippedAt() {
        return trippedAt;
    }

    public void setTrippedAt(Date trippedAt) {
        this.trippedAt = trippedAt;
    }

    public Date getClearedAt() {
        return clearedAt;
    }

    public void setClearedAt(Date clearedAt) {
        this.clearedAt = clearedAt;
    }

    public Short getToBeDeleted() {
        return toBeDeleted;
    }

    public boolean isToBeDeleted() {
        // The null test must come first because toBeDeleted == 1 unboxes the Short, and a null
        // would throw NullPointerException.
        return toBeDeleted != null && toBeDeleted == 1 ? true : false;
    }

    public void setToBeDeleted(Short toBeDeleted) {
        this.toBeDeleted = toBeDeleted;
    }

    public void setToBeDeleted(boolean toBeDeleted) {
        this.toBeDeleted = (toBeDeleted ? (short) 1 : (short) 0);
    }

    public short getIsActive() {
        return isActive;
    }

    public boolean isActive() {
        return this.isActive == 1;
    }

    public void setIsActive(short isActive) {
        this.isActive = isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = (isActive ? (short) 1 : (short) 0);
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

    public List<AlarmConditions> getAlarmConditionsCollection() {
        return alarmConditionsCollection;
    }

    /**
     * @return a list of alarm conditions which are marked as active
     */
    public List<AlarmConditions> getActiveAlarmConditionsCollection() {
        // A null or empty source list is returned as is, so the caller gets null or the mapped
        // list itself, not a new list. Otherwise a new list is built, and changing it does not
        // change the mapped collection. Example: three conditions whose active values are 1, 0, 1
        // give a list of the first and third.
        if (getAlarmConditionsCollection() == null || getAlarmConditionsCollection().size() <= 0) {
            return getAlarmConditionsCollection();
        }
        List<AlarmConditions> activeAlarmConditionsCollection = new ArrayList<AlarmConditions>();
        for (AlarmConditions alarmCondition : getAlarmConditionsCollection()) {
            if (alarmCondition.getIsActive()==1) {
                activeAlarmConditionsCollection.add(alarmCondition);
            }
        }
        return activeAlarmConditionsCollection;
    }

    /**
     * Return the alarm conditions as an ArrayList
     */
    public ArrayList<AlarmConditions> getAlarmConditionsList() {
        // Precondition: the mapped collection must be non-null, since ArrayList's copy constructor
        // throws NullPointerException on null. The copy is detached from the persistent list.
        return new ArrayList<AlarmConditions>(alarmConditionsCollection);
    }

    public void setAlarmConditionsCollection(List<AlarmConditions> alarmConditionsCollection) {
        this.alarmConditionsCollection = alarmConditionsCollection;
    }

    public List<AlarmConfigurations> getAlarmConfigurationsCollection() {
        return alarmConfigurationsCollection;
    }

    public void setAlarmConfigurationsCollection(List<AlarmConfigurations> alarmConfigurationsCollection) {
        this.alarmConfigurationsCollection = alarmConfigurationsCollection;
    }

    public List<AlarmActions> getAlarmActionsCollection() {
        return alarmActionsCollection;
    }

    /**
     * @return a list of alarm actions which are marked as active
     */
    public List<AlarmActions> getActiveAlarmActionsCollection() {
        // Same rule as for conditions: null or empty is passed back unchanged, and otherwise only
        // actions whose active value is 1 are copied into a new list.
        if (getAlarmActionsCollection() == null || getAlarmActionsCollection().size() <= 0) {
            return getAlarmActionsCollection();
        }
        List<AlarmActions> activeAlarmActionsCollection = new ArrayList<AlarmActions>();
        for (AlarmActions alarmAction : getAlarmActionsCollection()) {
            if (alarmAction.getIsActive()==1) {
                activeAlarmActionsCollection.add(alarmAction);
            }
        }
        return activeAlarmActionsCollection;
    }

    public void setAlarmActionsCollection(List<AlarmActions> alarmActionsCollection) {
        this.alarmActionsCollection = alarmActionsCollection;
    }

    public Deployments getDeploymentId() {
        return deploymentId;
    }

    public void setDeploymentId(Deployments deploymentId) {
        this.deploymentId = deploymentId;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    // The recently-cleared and recently-tripped flags are set only through these setters. They are
    // never persisted and never set by the entity itself.
    public boolean isRecentlyCleared() {
        return isRecentlyCleared;
    }

    public void setRecentlyCleared(boolean recentlyCleared) {
        isRecentlyCleared = recentlyCleared;
    }

    public boolean isRecentlyTripped() {
        return isRecentlyTripped;
    }

    public void setRecentlyTripped(boolean recentlyTripped) {
        isRecentlyTripped = recentlyTripped;
    }

    // Same field as wasTripped(); this form follows the bean naming pattern.
    public boolean isWasTripped() {
        return wasTripped;
    }

    public void setWasTripped(boolean wasTripped) {
        this.wasTripped = wasTripped;
    }

    /**
     * Get the sensor serial number for this alarm, if set
     */
    public String getSensorSerialNumber() {
        // Only the first condition in list order supplies the serial number. With no conditions,
        // or a null list, the result is null.
        if (alarmConditionsCollection != null && !alarmConditionsCollection.isEmpty()) {
            return alarmConditionsCollection.get(0).getSensorSerialNumber();
        } else {
            return null;
        }
    }

    @Override
    public int hashCode() {
        // The hash depends on the id alone, so every instance with a null id hashes to 0. The hash
        // also changes once the database assigns an id.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Alarms)) {
            return false;
        }
        Alarms other = (Alarms) object;
        // Two instances are unequal when exactly one id is null or when the ids differ. When both
        // ids are null the test passes and true is returned.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the id, so a new unsaved alarm prints as id=null.
        return "com.quanora.aurora.entity.Alarms[id=" + id + "]";
    }

    @PostLoad
    public void initTransientFields() {
        // JPA calls this after loading or refreshing the entity. It records the tripped state as
        // read, so later calls to setIsTripped can be compared against wasTripped.
        wasTripped = isTripped();
    }

    public AlarmConditions getAlarmConditionById(int id) {
        // Linear scan that returns the first condition whose id matches, or null if none does. The
        // collection must be non-null, because iterating a null list throws NullPointerException.
        for (AlarmConditions ac : this.alarmConditionsCollection) {
            if (ac.getId() == id) {
                return ac;
            }
        }
        return null;
    }

    public AlarmActions getAlarmActionById(int id) {
        // Same linear scan over the actions, returning null when no action has the given id.
        for (AlarmActions aa : this.alarmActionsCollection) {
            if (aa.getId() == id) {
                return aa;
            }
        }
        return null;
    }

}
