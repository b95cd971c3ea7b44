/*
 * Maps one row of the device_relays table to an object through JPA: a relay's default and current
 * state, a pending next action, flags and audit fields, linked to its device module and its alarm
 * actions. Relay state and pending action are stored as short codes. The RelayState and
 * RelayAction enums translate between those codes and named values, and the enum accessors work on
 * the same fields as the raw short accessors. The two flag fields use 1 and 0 and have boolean
 * views. Equality and hashing rest on the generated id alone.
 */
package com.quanora.aurora.entity;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

import javax.persistence.Basic;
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
import javax.persistence.Version;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Each named query selects relays whose one field equals the parameter of the same name, except
 * findAll, which takes none; the timestamp queries match only exact instants.
 */
@Entity
@Table(name = "device_relays")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "DeviceRelays.findAll", query = "SELECT d FROM DeviceRelays d"),
    @NamedQuery(name = "DeviceRelays.findById", query = "SELECT d FROM DeviceRelays d WHERE d.id = :id"),
    @NamedQuery(name = "DeviceRelays.findByLabel", query = "SELECT d FROM DeviceRelays d WHERE d.label = :label"),
    @NamedQuery(name = "DeviceRelays.findByDefaultRelayState", query = "SELECT d FROM DeviceRelays d WHERE d.defaultRelayState = :defaultRelayState"),
    @NamedQuery(name = "DeviceRelays.findByCurrentRelayState", query = "SELECT d FROM DeviceRelays d WHERE d.currentRelayState = :currentRelayState"),
    @NamedQuery(name = "DeviceRelays.findByUid", query = "SELECT d FROM DeviceRelays d WHERE d.uid = :uid"),
    @NamedQuery(name = "DeviceRelays.findByUidVersion", query = "SELECT d FROM DeviceRelays d WHERE d.uidVersion = :uidVersion"),
    @NamedQuery(name = "DeviceRelays.findByNotifyDeviceOfChange", query = "SELECT d FROM DeviceRelays d WHERE d.notifyDeviceOfChange = :notifyDeviceOfChange"),
    @NamedQuery(name = "DeviceRelays.findByIsActive", query = "SELECT d FROM DeviceRelays d WHERE d.isActive = :isActive"),
    @NamedQuery(name = "DeviceRelays.findByCreatedBy", query = "SELECT d FROM DeviceRelays d WHERE d.createdBy = :createdBy"),
    @NamedQuery(name = "DeviceRelays.findByCreatedAt", query = "SELECT d FROM DeviceRelays d WHERE d.createdAt = :createdAt"),
    @NamedQuery(name = "DeviceRelays.findByUpdatedBy", query = "SELECT d FROM DeviceRelays d WHERE d.updatedBy = :updatedBy"),
    @NamedQuery(name = "DeviceRelays.findByUpdatedAt", query = "SELECT d FROM DeviceRelays d WHERE d.updatedAt = :updatedAt"),
    @NamedQuery(name = "DeviceRelays.findByRowVersion", query = "SELECT d FROM DeviceRelays d WHERE d.rowVersion = :rowVersion")})
public class DeviceRelays implements Serializable {
    private static final long serialVersionUID = 1L;
    // Stays null until the row is inserted, because the database generates it under the IDENTITY
    // strategy; equals and hashCode read this field, so their results change once it is assigned.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @NotNull
    @Column(name = "id")
    private Integer id;
    // Bean Validation rejects labels longer than 50 characters, while null is allowed.
    @Size(max = 50)
    @Column(name = "label")
    private String label;
    // Holds a RelayState code (0, 1 or 2); any other short value reads back as null through
    // getEnumDefaultRelayState.
    @Basic(optional = false)
    @NotNull
    @Column(name = "default_relay_state")
    private short defaultRelayState;
    @Basic(optional = false)
    @NotNull
    @Column(name = "current_relay_state")
    private short currentRelayState;
    // No constructor sets this, so a new instance starts at 0.
    @NotNull
    @Column(name = "toggle_relay")
    private short toggleRelay;
    // Holds a RelayAction code, where -1 means no pending action; every constructor starts it at
    // -1.
    @NotNull
    @Column(name = "set_relay_on_next_to")
    private short setRelayOnNextTo;
    @Column(name = "relay_number")
    private Integer relayNumber;
    @Column(name = "uid")
    private Integer uid;
    @Column(name = "uid_version")
    private Integer uidVersion;
    // Used as a flag: the boolean reader is true only for exactly 1, and the boolean setter writes
    // 1 or 0.
    @Basic(optional = false)
    @NotNull
    @Column(name = "notify_device_of_change")
    private short notifyDeviceOfChange;
    // Follows the same 1/0 flag convention as notifyDeviceOfChange.
    @Basic(optional = false)
    @NotNull
    @Column(name = "is_active")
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
    // JPA uses this for optimistic locking, so an update fails when the stored version no longer
    // matches the one this instance was loaded with.
    @Version
    @Column(name = "row_version")
    private Integer rowVersion;
    // Owning side of the module link: the device_module_id column is written from this field.
    @JoinColumn(name = "device_module_id", referencedColumnName = "id")
    @ManyToOne
    private DeviceModules deviceModuleId;
    // Inverse side: the deviceRelayId field of AlarmActions owns the key, so changing only this
    // collection does not write the link, while persist, merge and remove cascade to its members.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "deviceRelayId")
    private Collection<AlarmActions> alarmActionsCollection;
    
    // Each constant's value is the code stored in the short state columns.
    public enum RelayState {
        OPEN(0), CLOSED(1), UNKNOWN(2);
        
        public int value;
        
        private RelayState(int value) { this.value = value; }
        
        /**
         * Scans the constants in declaration order and returns the one whose code equals i, or
         * null when none matches; find(1) gives CLOSED, find(5) gives null.
         */
        static RelayState find(int i) {
            for (RelayState s : RelayState.values()) {
                if (s.value == i) {
                    return s;
                }
            }
            return null;
        }
    }
    
    // Codes for the pending action in setRelayOnNextTo; NO_ACTION is -1 so it cannot be confused
    // with OPEN's 0.
    public enum RelayAction {
        NO_ACTION(-1), OPEN(0), CLOSE(1);
        
        public int value;
        
        private RelayAction(int value) { this.value = value; }
        
        /**
         * Same lookup as RelayState.find, returning null for unmatched codes such as 2.
         */
        static RelayAction find(int i) {
            for (RelayAction s : RelayAction.values()) {
                if (s.value == i) {
                    return s;
                }
            }
            return null;
        }
    }

    public DeviceRelays() {
        // Gives a relay with no id and the defaults chosen by the id constructor.
        this(null);
    }

    public DeviceRelays(Integer id) {
        // Trace: new DeviceRelays(7) stores id 7, default state 0 (OPEN), current state 2
        // (UNKNOWN) and both flags 0, and the full constructor then sets setRelayOnNextTo to -1.
        this(id, (short) RelayState.OPEN.value, (short) RelayState.UNKNOWN.value, (short) 0, (short) 0);
    }

    public DeviceRelays(Integer id, short defaultRelayState, short currentRelayState, short notifyDeviceOfChange, short isActive) {
        this.id = id;
        this.defaultRelayState = defaultRelayState;
        this.currentRelayState = currentRelayState;
        this.notifyDeviceOfChange = notifyDeviceOfChange;
        this.isActive = isActive;
        
        // Each constructor ends here, so a new relay holds NO_ACTION (-1) rather than the Java
        // default 0, which would read as OPEN; toggleRelay, relayNumber and the audit fields keep
        // Java defaults.
        this.setRelayOnNextTo = (short) RelayAction.NO_ACTION.value;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public DeviceModules getDeviceModuleId() {
        return deviceModuleId;
    }

    public void setDeviceModuleId(DeviceModules deviceModuleId) {
        this.deviceModuleId = deviceModuleId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public short getDefaultRelayState() {
        return defaultRelayState;
    }

    public void setDefaultRelayState(short defaultRelayState) {
        this.defaultRelayState = defaultRelayState;
    }

    // Returns null when the stored code matches no RelayState, so callers must handle that case.
    public RelayState getEnumDefaultRelayState() {
        return RelayState.find(defaultRelayState);
    }
    
    public void setEnumDefaultRelayState(RelayState state) {
        // state must not be null, since reading state.value on null throws NullPointerException.
        this.defaultRelayState = (short) state.value;
    }
    
    public short getCurrentRelayState() {
        return currentRelayState;
    }

    public void setCurrentRelayState(short currentRelayState) {
        this.currentRelayState = currentRelayState;
    }

    public RelayState getEnumCurrentRelayState() {
        return RelayState.find(currentRelayState);
    }

    public void setEnumCurrentRelayState(RelayState state) {
        // Same precondition as setEnumDefaultRelayState: a null state throws NullPointerException.
        this.currentRelayState = (short) state.value;
    }
    
    public short getToggleRelay() {
        return toggleRelay;
    }

    public void setToggleRelay(short toggleRelay) {
        this.toggleRelay = toggleRelay;
    }
    
    public short getSetRelayOnNextTo() {
        return setRelayOnNextTo;
    }

    public void setSetRelayOnNextTo(short set) {
        this.setRelayOnNextTo = set;
    }
    
    public RelayAction getEnumSetRelayOnNextTo() {
        // Returns null for any stored code other than -1, 0 and 1.
        return RelayAction.find(setRelayOnNextTo);
    }

    public void setEnumSetRelayOnNextTo(RelayAction set) {
        // set must not be null; pass NO_ACTION to clear a pending action.
        this.setRelayOnNextTo = (short) set.value;
    }
    
    public Integer getRelayNumber() {
        return relayNumber;
    }

    public void setRelayNumber(Integer relayNumber) {
        this.relayNumber = relayNumber;
    }

    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public Integer getUidVersion() {
        return uidVersion;
    }

    public void setUidVersion(Integer uidVersion) {
        this.uidVersion = uidVersion;
    }

    public short getNotifyDeviceOfChange() {
        return notifyDeviceOfChange;
    }
    
    public boolean isNotifyDeviceOfChange() {
        // Any value other than 1, such as 2 or -1, reads as false.
        return notifyDeviceOfChange == 1;
    }

    public void setNotifyDeviceOfChange(short notifyDeviceOfChange) {
        this.notifyDeviceOfChange = notifyDeviceOfChange;
    }
    
    public void setNotifyDeviceOfChange(boolean notifyDeviceOfChange) {
        // Writes 1 for true and 0 for false, the two codes the boolean reader distinguishes.
        this.notifyDeviceOfChange = (notifyDeviceOfChange)?(short)1:(short)0;
    }
    
    public short getIsActive() {
        return isActive;
    }

    public boolean isActive() {
        // True only when the stored code is exactly 1.
        return isActive == 1;
    }
    
    public void setIsActive(short isActive) {
        this.isActive = isActive;
    }
    
    public void setIsActive(boolean isActive) {
        // Writes 1 or 0, matching what isActive() tests.
        this.isActive = (isActive)?(short)1:(short)0;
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

    public Integer getRowVersion() {
        return rowVersion;
    }

    public void setRowVersion(Integer rowVersion) {
        this.rowVersion = rowVersion;
    }

    public Collection<AlarmActions> getAlarmActionsCollection() {
        return alarmActionsCollection;
    }

    public void setAlarmActionsCollection(Collection<AlarmActions> alarmActionsCollection) {
        this.alarmActionsCollection = alarmActionsCollection;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is the id's hash, or 0 while id is null, so it changes once the database
        // assigns an id; instances held in hash-based collections before insertion are filed under
        // 0.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof DeviceRelays)) {
            return false;
        }
        DeviceRelays other = (DeviceRelays) object;
        // Returns false when only one id is null or the ids differ, so two instances that both
        // lack an id compare equal.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the id, for example DeviceRelays[ id=null ] before insertion.
        return "com.quanora.aurora.entity.DeviceRelays[ id=" + id + " ]";
    }
    
}
