/*
 * JPA entity for one row of the device_modules table. It links that row to a required module type
 * and device, an optional product and an optional parent row of the same table, and holds serial,
 * slot, firmware, hardware, statistics and audit columns. Several short columns store 0/1 flags,
 * and paired boolean accessors convert them to and from Java booleans. Five child lists are mapped
 * from the child side and cascade every operation. Helpers filter those lists down to active
 * entries or find one entry by id, and equality and hashing rely only on the database id.
 */
package com.quanora.aurora.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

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
import javax.persistence.Transient;
import javax.persistence.Version;

@Entity
@Table(name = "device_modules")
@NamedQueries({
    @NamedQuery(name = "DeviceModules.findAll", query = "SELECT d FROM DeviceModules d")
    , @NamedQuery(name = "DeviceModules.findById", query = "SELECT d FROM DeviceModules d WHERE d.id = :id")
    , @NamedQuery(name = "DeviceModules.findByFirmwareVersion", query = "SELECT d FROM DeviceModules d WHERE d.firmwareVersion = :firmwareVersion")
    , @NamedQuery(name = "DeviceModules.findByHardwareVersion", query = "SELECT d FROM DeviceModules d WHERE d.hardwareVersion = :hardwareVersion")
    , @NamedQuery(name = "DeviceModules.findByIsActive", query = "SELECT d FROM DeviceModules d WHERE d.isActive = :isActive")
    , @NamedQuery(name = "DeviceModules.findByCreationDate", query = "SELECT d FROM DeviceModules d WHERE d.creationDate = :creationDate")
    , @NamedQuery(name = "DeviceModules.findByUpdateDate", query = "SELECT d FROM DeviceModules d WHERE d.updateDate = :updateDate")
    , @NamedQuery(name = "DeviceModules.findByVersion", query = "SELECT d FROM DeviceModules d WHERE d.version = :version")
    , @NamedQuery(name = "DeviceModules.findBySignalStrength", query = "SELECT d FROM DeviceModules d WHERE d.signalStrength = :signalStrength")})
public class DeviceModules implements Serializable {
    private static final long serialVersionUID = 1L;
    // The database identity column assigns the key on insert, so a new instance has a null id
    // until it is persisted and flushed; equals and hashCode depend on this.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // Self-reference through parent_id; optional, so a top-level row leaves it null.
    @JoinColumn(name = "parent_id", referencedColumnName = "id")
    @ManyToOne(optional = true)
    private DeviceModules parentId;
    // Required link to the module type; getCommModule and toString both read from it.
    @JoinColumn(name = "module_id", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private Modules moduleId;
    @JoinColumn(name = "product_id", referencedColumnName = "id")
    @ManyToOne(optional = true)
    private Products productId;
    @JoinColumn(name = "device_id", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private Devices deviceId;
    @Column(name = "serial_number")
    private String serialNumber;
    // A primitive short, so a freshly constructed instance starts at 0 rather than null.
    @Column(name = "slot_number")
    private short slotNumber;
    // A 0/1 style flag kept as a raw short; unlike the other flags, it has no boolean accessor.
    @Column(name = "use_excitation")
    private short useExcitation;
    @Column(name = "excitation_millis")
    private Integer excitationMillis;
    @Column(name = "stat_min")
    private Integer statMin;
    @Column(name = "stat_max")
    private Integer statMax;
    @Column(name = "stat_avg")
    private Integer statAvg;
    @Column(name = "stat_std_dev")
    private Integer statStdDev;
    @Column(name = "uid")
    private Integer uid;
    @Column(name = "uid_version")
    private Integer uidVersion;
    // Read as true by isNotifyDeviceOfChange only when it equals exactly 1; 0, 2 or any other
    // value counts as false.
    @Column(name = "notify_device_of_change")
    private short notifyDeviceOfChange;
    @Column(name = "conflict_flagged")
    private short conflictFlagged;    
    @Column(name = "firmware_version")
    private String firmwareVersion;
    @Column(name = "secondary_fw_version")
    private String secondaryFwVersion;
    @Column(name = "hardware_version")
    private String hardwareVersion;
    // Boxed Short, so unlike the other flags it can be null; isSetToUpgrade treats null the same
    // as 0.
    @Column(name = "user_wants_to_upgrade")
    private Short userWantsToUpgrade;    
    @Column(name = "change_fw_to")
    private Integer changeFwTo;    
    @Column(name = "mac_address")
    private String macAddress;
    // Non-optional active flag; the boolean setter writes 1 for true and 0 for false.
    @Basic(optional = false)
    @Column(name = "is_active")
    private short isActive;
    @Column(name = "creation_date")
    @Temporal(TemporalType.TIMESTAMP)
    private Date creationDate;
    @Column(name = "update_date")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updateDate;
    @JoinColumn(name = "created_by", referencedColumnName = "id")
    @ManyToOne
    private Users createdBy;
    @JoinColumn(name = "updated_by", referencedColumnName = "id")
    @ManyToOne
    private Users updatedBy;
    // JPA optimistic locking: the provider raises row_version on each update and rejects a write
    // made from a stale copy, so setVersion should normally be left to the provider.
    @Version
    @Column(name = "row_version")
    private Integer version;
    @Column(name = "signal_strength")
    private Integer signalStrength;
    // All five child lists use mappedBy, so the child's deviceModuleId field owns the foreign key.
    // Adding a child to one of these lists alone does not link it in the database. CascadeType.ALL
    // means persisting, merging or removing this row does the same to the children it holds.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "deviceModuleId")
    private List<DeviceModuleIntervals> deviceModuleIntervalsCollection;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "deviceModuleId")
    private List<DeviceSensors> deviceSensorsCollection;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "deviceModuleId")
    private List<Connections> connectionsCollection;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "deviceModuleId")
    private List<DeviceRelays> deviceRelaysCollection;  
    
  @OneToMany(cascade = CascadeType.ALL, mappedBy = "deviceModuleId")
    private List<Motes> motesCollection;


    // Held in memory only and never written to signal_strength; a reloaded instance has it null
    // until it is set again.
    @Transient
    private   Integer rawSignalStrength;
    
    public DeviceModules() {
    }

    public DeviceModules(Integer id) {
        this.id = id;
    }

    // Sets just the key and the required active flag; every other field keeps its default,
    // including null for the required module and device links.
    public DeviceModules(Integer id, short isActive) {
        this.id = id;
        this.isActive = isActive;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public DeviceModules getParentId() {
        return parentId;
    }

    public void setParentId(DeviceModules parentId) {
        this.parentId = parentId;
    }
    
    // Translates the linked module's id into a communication-module enum. It returns null when no
    // module is linked, and also when the id matches none of the listed cases, because result
    // starts as null and no default branch changes it.
    public OnsetEntityEnums.COMM_MODULE getCommModule(){
        if (moduleId == null) {
            return null;
        }
        OnsetEntityEnums.COMM_MODULE result = null;
        // Example: a module with id 7 yields GSM_UDP, id 11 yields CELL_3G, and ids 5, 6 or 8 fall
        // through and leave result null.
        switch (moduleId.getId()){
            case 1:
                result = OnsetEntityEnums.COMM_MODULE.GSM_TCP;
                break;
            case 2:
                result = OnsetEntityEnums.COMM_MODULE.ETH;
                break;
            case 3:
                result = OnsetEntityEnums.COMM_MODULE.WIFI;
                break;
            case 4:
                result = OnsetEntityEnums.COMM_MODULE.SAT;
                break;
            case 7:
                result = OnsetEntityEnums.COMM_MODULE.GSM_UDP;
                break;
            case 11:
                result = OnsetEntityEnums.COMM_MODULE.CELL_3G;
                break;                
        }
        return result;
    }

    public Products getProductId() {
        return productId;
    }

    public void setProductId(Products productId) {
        this.productId = productId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public short getSlotNumber() {
        return slotNumber;
    }

    public void setSlotNumber(short slotNumber) {
        this.slotNumber = slotNumber;
    }
    
    public short getUseExcitation() {
        return useExcitation;
    }

    public void setUseExcitation(short useExcitation) {
        this.useExcitation = useExcitation;
    }

    public Integer getExcitationMillis() {
        return excitationMillis;
    }

    public void setExcitationMillis(Integer excitationMillis) {
        this.excitationMillis = excitationMillis;
    }

    public Integer getStatMin() {
        return statMin;
    }

    public void setStatMin(Integer statMin) {
        this.statMin = statMin;
    }

    public Integer getStatMax() {
        return statMax;
    }

    public void setStatMax(Integer statMax) {
        this.statMax = statMax;
    }

    public Integer getStatAvg() {
        return statAvg;
    }

    public void setStatAvg(Integer statAvg) {
        this.statAvg = statAvg;
    }

    public Integer getStatStdDev() {
        return statStdDev;
    }

    public void setStatStdDev(Integer statStdDev) {
        this.statStdDev = statStdDev;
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
    
    // Boolean view of the short column; only the exact value 1 is true.
    public boolean isNotifyDeviceOfChange(){
        return notifyDeviceOfChange == 1;
    }

    public void setNotifyDeviceOfChange(short notifyDeviceOfChange) {
        this.notifyDeviceOfChange = notifyDeviceOfChange;
    }
    

    // Overload that stores true as 1 and false as 0 in the same short column read by both getters.
    public void setNotifyDeviceOfChange(boolean notifyDeviceOfChange) {
        this.notifyDeviceOfChange = notifyDeviceOfChange ? (short) 1 : (short) 0;
    }    

    public short getConflictFlagged() {
        return conflictFlagged;
    }
    
    public void setConflictFlagged(short conflictFlagged){
        this.conflictFlagged = conflictFlagged;
    }

    public short getIsActive() {
        return isActive;
    }

    public void setIsActive(short isActive) {
        this.isActive = isActive;
    }

    // Overload that writes 1 or 0, matching the getIsActive() == 1 checks in the active-list
    // helpers.
    public void setIsActive(boolean isActive) {
        this.isActive = isActive ? (short) 1 : (short) 0;
    }
    
    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }

    public Users getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Users createdBy) {
        this.createdBy = createdBy;
    }

    public Users getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Users updatedBy) {
        this.updatedBy = updatedBy;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Integer getSignalStrength() {
        return signalStrength;
    }

    public void setSignalStrength(Integer signalStrength) {
        this.signalStrength = signalStrength;
    }

    public Integer getRawSignalStrength() {
        return rawSignalStrength;
    }

    public void setRawSignalStrength(Integer rawSignalStrength) {
        this.rawSignalStrength = rawSignalStrength;
    }
        
    public Modules getModuleId() {
        return moduleId;
    }

    public void setModuleId(Modules moduleId) {
        this.moduleId = moduleId;
    }

    public Devices getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Devices deviceId) {
        this.deviceId = deviceId;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }
    
    public String getSecondaryFwVersion() {
        return secondaryFwVersion;
    }

    public void setSecondaryFwVersion(String secondaryFwVersion) {
        this.secondaryFwVersion = secondaryFwVersion;
    }
    
    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public Short getUserWantsToUpgrade() {
        return userWantsToUpgrade;
    }

    public void setUserWantsToUpgrade(Short userWantsToUpgrade) {
        this.userWantsToUpgrade = userWantsToUpgrade;
    }

    // Returns true only for a stored 1; null, 0 or 2 all give false. The null check runs first so
    // the Short is never unboxed when null.
    public boolean isSetToUpgrade() {
        return userWantsToUpgrade != null && userWantsToUpgrade == 1;
    }

    // Overload that stores a non-null 1 or 0 in the Short column, so isSetToUpgrade never sees
    // null after this call.
    public void setUserWantsToUpgrade(boolean userWantsToUpgrade) {
        this.userWantsToUpgrade = userWantsToUpgrade ? (short) 1: (short)0;
    }

    public Integer getChangeFwTo() {
        return changeFwTo;
    }

    public void setChangeFwTo(Integer changeFwTo) {
        this.changeFwTo = changeFwTo;
    }

    public List<DeviceModuleIntervals> getDeviceModuleIntervalsCollection() {
        return deviceModuleIntervalsCollection;
    }

    // A null list comes back as null, and an empty list comes back as the same instance. Otherwise
    // it builds a new ArrayList holding only the intervals whose getIsActive() is 1, in list
    // order. That result can be empty, and changes to it do not touch the mapped collection.
    // Example: entries with flags 1, 0, 1 give a two-element list.
    public List<DeviceModuleIntervals> getActiveDeviceModuleIntervalsCollection() {
        //if the collection is null or empty, just return it
        if (getDeviceModuleIntervalsCollection() == null || getDeviceModuleIntervalsCollection().size() <=0) {
            return getDeviceModuleIntervalsCollection();
        }
        //create an empty array and copy over all active entities into it
        List<DeviceModuleIntervals> activeDeviceModuleIntervalsCollection = new ArrayList<DeviceModuleIntervals>();
        for (DeviceModuleIntervals deviceModuleInterval : getDeviceModuleIntervalsCollection()) {
            if (deviceModuleInterval.getIsActive() == 1) {
                activeDeviceModuleIntervalsCollection.add(deviceModuleInterval);
            }
        }

        return activeDeviceModuleIntervalsCollection;
    }

    public void setDeviceModuleIntervalsCollection(List<DeviceModuleIntervals> deviceModuleIntervalsCollection) {
        this.deviceModuleIntervalsCollection = deviceModuleIntervalsCollection;
    }

    // Returns the first interval in list order whose active flag is 1. It returns null when the
    // list is null or when no entry is active, so with several active intervals the list order
    // picks the one returned.
    public DeviceModuleIntervals getDeviceModuleInterval() {
        if (deviceModuleIntervalsCollection == null) {
            return null;
        }
        DeviceModuleIntervals deviceModuleInterval;
        for (DeviceModuleIntervals dmi : deviceModuleIntervalsCollection) {
            deviceModuleInterval = dmi;
            if (deviceModuleInterval.getIsActive() == 1) {
                return deviceModuleInterval;
            }
        }
        return null;
    }

    // Appends rather than replaces: earlier intervals stay in the list and keep their active
    // flags. The contains check relies on DeviceModuleIntervals.equals to skip duplicates. A null
    // list is replaced by a new one-element list. The interval's own deviceModuleId link is not
    // set here, and that link is what persistence reads.
    public void setDeviceModuleInterval(DeviceModuleIntervals deviceModuleInterval) {
        if (deviceModuleIntervalsCollection == null) {
            ArrayList<DeviceModuleIntervals> deviceModuleIntervalsList = new ArrayList<DeviceModuleIntervals>();
            deviceModuleIntervalsList.add(deviceModuleInterval);
            deviceModuleIntervalsCollection = deviceModuleIntervalsList;
        } else if (!deviceModuleIntervalsCollection.contains(deviceModuleInterval)) {
            deviceModuleIntervalsCollection.add(deviceModuleInterval);
        }
    }

    // Linear scan returning the first sensor whose id equals the argument, or null if none match.
    // The for-each throws NullPointerException when the sensor list itself is null, so callers
    // must have it loaded or set first.
    public DeviceSensors getDeviceSensorById(int id){
        for (DeviceSensors ds : deviceSensorsCollection){
            // intValue() unboxes the sensor's Integer id before comparing, so the match is numeric
            // rather than by reference.
            if (ds.getId().intValue() == id){
                return ds;
            }
        }
        return null;
    }

    public List<DeviceSensors> getDeviceSensorsCollection() {
        return deviceSensorsCollection;
    }

    // Same rules as the interval variant: null or empty input is returned unchanged, and otherwise
    // a new list holds only the sensors whose getIsActive() is 1.
    public List<DeviceSensors> getActiveDeviceSensorsCollection() {
        //if the collection is null or empty, just return it
        if (getDeviceSensorsCollection() == null || getDeviceSensorsCollection().size() <=0) {
            return getDeviceSensorsCollection();
        }
        //create an empty array and copy over all active entities into it
        List<DeviceSensors> activeDeviceSensorsCollection = new ArrayList<DeviceSensors>();
        for (DeviceSensors deviceSensor : getDeviceSensorsCollection()) {
            if (deviceSensor.getIsActive() == 1) {
                activeDeviceSensorsCollection.add(deviceSensor);
            }
        }

        return activeDeviceSensorsCollection;
    }

    public void setDeviceSensorsCollection(List<DeviceSensors> deviceSensorsCollection) {
        this.deviceSensorsCollection = deviceSensorsCollection;
    }

    public List<DeviceRelays> getDeviceRelaysCollection() {
        return deviceRelaysCollection;
    }

    // Filters with the relay's isActive() method instead of comparing a short to 1. Unlike the
    // interval and sensor helpers, it returns null when entries exist but none are active, so
    // callers must handle null even when the mapped list is non-empty.
    public List<DeviceRelays> getActiveDeviceRelaysCollection(){
        List<DeviceRelays> activeDeviceRelays;
        //if the collection is null or empty, just return it
        if (getDeviceRelaysCollection() == null || getDeviceRelaysCollection().size() == 0) {
            // Returns the field directly, so a null list stays null and an empty list is handed
            // back as the same instance.
            return deviceRelaysCollection;
            
        }
        
        activeDeviceRelays = new ArrayList<DeviceRelays>();
        for (DeviceRelays deviceRelay : getDeviceRelaysCollection()){
            if (deviceRelay.isActive()){
                activeDeviceRelays.add(deviceRelay);
            }
        }
        
        if (activeDeviceRelays.size() > 0){
            return activeDeviceRelays;
        } else {
            return null;
        }
    }
    
    public void setDeviceRelaysCollection(List<DeviceRelays> deviceRelaysCollection) {
        this.deviceRelaysCollection = deviceRelaysCollection;
    }

    public List<Connections> getConnectionsCollection() {
        return connectionsCollection;
    }

    public void setConnectionsCollection(List<Connections> connectionsCollection) {
        this.connectionsCollection = connectionsCollection;
    }

    public List<Motes> getMotesCollection() {
        return motesCollection;
    }

    public void setMotesCollection(List<Motes> motesCollection) {
        this.motesCollection = motesCollection;
    }

    
    @Override
    public int hashCode() {
        // The hash comes from id alone, so every unsaved instance hashes to 0. The value changes
        // once the database assigns an id, so an instance placed in a hash-based set before
        // persisting may not be found there afterwards.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof DeviceModules)) {
            return false;
        }
        DeviceModules other = (DeviceModules) object;
        // Two instances that both have a null id pass this check and compare equal. Two with
        // non-null ids are equal only when Integer.equals matches, for example ids 5 and 5 but not
        // 5 and 6.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Guards the module link so an instance without a module prints "module code=null" instead
        // of failing.
        return "com.quanora.aurora.entity.DeviceModules[id=" + id + "; module code=" + (moduleId != null ? moduleId.getModuleCode() : "null") + "]";
    }

    // Linear scan returning the first interval whose id equals the argument, or null when none
    // match. A null interval list makes the for-each throw NullPointerException. The comparison
    // uses == against the int argument, so it is numeric whenever getId returns a number type.
    public DeviceModuleIntervals getDeviceModuleIntervalById(int id) {
        DeviceModuleIntervals dmi;
        for (DeviceModuleIntervals dmiTemp : deviceModuleIntervalsCollection) {
            dmi = dmiTemp;
            if (dmi.getId()==id) {
                return dmi;
            }
        }
        return null;
    }

    // Same pattern for relays: the first match by id or null. It scans the full relay list
    // including inactive relays, and throws NullPointerException when that list is null.
    public DeviceRelays getDeviceRelayById(int id) {
        DeviceRelays relay;
        for (DeviceRelays dr: deviceRelaysCollection){
            relay = dr;
            if (relay.getId() == id){
                return relay;
            }
        }
        return null;
    }

}
