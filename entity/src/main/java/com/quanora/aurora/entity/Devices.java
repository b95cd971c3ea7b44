/*
 * Maps one row of the devices table to a JPA entity, with its scalar columns, its links to comm
 * plans, a product and a status type, and several child lists whose rows point back through their
 * own deviceId. Many flag columns are stored as small integers, and paired accessors turn them
 * into booleans and back, treating only the value 1 as true. Helper methods cut each child list
 * down to the rows whose own active flag is 1. The active sensors can also be indexed by sensor
 * serial number into a map that lives only in memory, and that map must be built by
 * populateActiveDeviceSensorsHashMap or refreshTransients before getActiveDeviceSensorsMap returns
 * anything. Identity, equality and hashing rest on the database-generated id alone.
 */
package com.quanora.aurora.entity;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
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
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.Version;

/**
 * The mapping annotations sit on fields, so the provider uses field access and reads and writes
 * the fields directly. Extra accessors such as getDeviceId, isActive or getStartOfContractAsLong
 * therefore add no mapped properties and are free to convert values.
 */
@Entity
@Table(name = "devices")
@NamedQueries({
        // Each of these queries tests one column for equality with a parameter of the same name,
        // so under SQL comparison rules a null parameter matches no rows. searchByCellPhoneNumber
        // uses LIKE instead, so callers put any % or _ wildcards into the value themselves;
        // "%555%" finds numbers that contain 555. findByVar inner-joins the current comm plan and
        // filters on its var attribute, so devices with no comm plan never appear in its results.
        @NamedQuery(name = "Devices.findById", query = "SELECT d FROM Devices d WHERE d.id = :id"),
        @NamedQuery(name = "Devices.findByVersionNumber", query = "SELECT d FROM Devices d WHERE d.versionNumber = :versionNumber"),
        @NamedQuery(name = "Devices.findBySerialNumber", query = "SELECT d FROM Devices d WHERE d.serialNumber = :serialNumber"),
        @NamedQuery(name = "Devices.findByIsInternal", query = "SELECT d FROM Devices d WHERE d.isInternal = :isInternal"),
        @NamedQuery(name = "Devices.findByMemory", query = "SELECT d FROM Devices d WHERE d.memory = :memory"),
        @NamedQuery(name = "Devices.findByWrapCount", query = "SELECT d FROM Devices d WHERE d.wrapCount = :wrapCount"),
        @NamedQuery(name = "Devices.findByFirmwareVersion", query = "SELECT d FROM Devices d WHERE d.firmwareVersion = :firmwareVersion"),
        @NamedQuery(name = "Devices.findByHardwareVersion", query = "SELECT d FROM Devices d WHERE d.hardwareVersion = :hardwareVersion"),
        @NamedQuery(name = "Devices.findByNeedsRelaunch", query = "SELECT d FROM Devices d WHERE d.needsRelaunch = :needsRelaunch"),
        @NamedQuery(name = "Devices.findByReadoutOnPowerReset", query = "SELECT d FROM Devices d WHERE d.readoutOnPowerReset = :readoutOnPowerReset"),
        @NamedQuery(name = "Devices.findBySensorsHaveChanged", query = "SELECT d FROM Devices d WHERE d.sensorsHaveChanged = :sensorsHaveChanged"),
        @NamedQuery(name = "Devices.findByBatteryPercentage", query = "SELECT d FROM Devices d WHERE d.batteryPercentage = :batteryPercentage"),
        @NamedQuery(name = "Devices.findByCurrentMemory", query = "SELECT d FROM Devices d WHERE d.currentMemory = :currentMemory"),
        @NamedQuery(name = "Devices.findByImsi", query = "SELECT d FROM Devices d WHERE d.imsi = :imsi"),
        @NamedQuery(name = "Devices.findByImei", query = "SELECT d FROM Devices d WHERE d.imei = :imei"),
        @NamedQuery(name = "Devices.findByIccid", query = "SELECT d FROM Devices d WHERE d.iccid = :iccid"),
        @NamedQuery(name = "Devices.findByDefaultRelayState", query = "SELECT d FROM Devices d WHERE d.defaultRelayState = :defaultRelayState"),
        @NamedQuery(name = "Devices.findByCurrentRelayState", query = "SELECT d FROM Devices d WHERE d.currentRelayState = :currentRelayState"),
        @NamedQuery(name = "Devices.findByStartOfContract", query = "SELECT d FROM Devices d WHERE d.startOfContract = :startOfContract"),
        @NamedQuery(name = "Devices.findByBytesTransferred", query = "SELECT d FROM Devices d WHERE d.bytesTransferred = :bytesTransferred"),
        @NamedQuery(name = "Devices.findByIsActive", query = "SELECT d FROM Devices d WHERE d.isActive = :isActive"),
        @NamedQuery(name = "Devices.findByCreatedBy", query = "SELECT d FROM Devices d WHERE d.createdBy = :createdBy"),
        @NamedQuery(name = "Devices.findByCreatedAt", query = "SELECT d FROM Devices d WHERE d.createdAt = :createdAt"),
        @NamedQuery(name = "Devices.findByUpdatedBy", query = "SELECT d FROM Devices d WHERE d.updatedBy = :updatedBy"),
        @NamedQuery(name = "Devices.findByUpdatedAt", query = "SELECT d FROM Devices d WHERE d.updatedAt = :updatedAt"),
        @NamedQuery(name = "Devices.findByNeedsHostIpChange", query = "SELECT d FROM Devices d WHERE d.needsHostIpChange = :needsHostIpChange"),
        @NamedQuery(name = "Devices.findByLastBytesTransferred", query = "SELECT d FROM Devices d WHERE d.lastBytesTransferred = :lastBytesTransferred"),
        @NamedQuery(name = "Devices.findByMonthStart", query = "SELECT d FROM Devices d WHERE d.monthStart = :monthStart"),
        @NamedQuery(name = "Devices.findByEndOfContract", query = "SELECT d FROM Devices d WHERE d.endOfContract = :endOfContract"),
        @NamedQuery(name = "Devices.findByRenewalPaid", query = "SELECT d FROM Devices d WHERE d.renewalPaid = :renewalPaid"),
        @NamedQuery(name = "Devices.findByDeviceKey", query = "SELECT d FROM Devices d WHERE d.deviceKey = :deviceKey"),
        @NamedQuery(name = "Devices.searchByCellPhoneNumber", query = "SELECT d FROM Devices d WHERE d.cellPhoneNumber LIKE :cellPhoneNumber"),
        @NamedQuery(name = "Devices.findByCellPhoneNumber", query = "SELECT d FROM Devices d WHERE d.cellPhoneNumber = :cellPhoneNumber"),
        @NamedQuery(name = "Devices.findByVar", query = "SELECT d FROM Devices d JOIN d.commPlanId cp WHERE cp.var = :var")
})

public class Devices implements Serializable {
    private static final long serialVersionUID = 1L;
    // The database's identity column assigns the id on insert. On a new instance it stays null
    // until the persist is flushed, and equals and hashCode change their result at that moment.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;
    @Column(name = "version_number")
    private String versionNumber;
    @Column(name = "serial_number", nullable = false)
    private String serialNumber;
    // As a Short wrapper this field can hold a database NULL. getIsInternal reports that NULL as 0
    // and isInternal reports it as false.
    @Column(name = "is_internal")
    private Short isInternal;
    @Column(name = "memory", nullable = false)
    private int memory;
    @Column(name = "wrap_count", nullable = false)
    private int wrapCount;
    @Column(name = "firmware_version")
    private String firmwareVersion;
    @Column(name = "hardware_version")
    private String hardwareVersion;
    // A primitive short with a non-null column. On a new instance it starts at 0, which
    // isNeedsRelaunch reads as false.
    @Column(name = "needs_relaunch", nullable = false)
    private short needsRelaunch;
    @Column(name = "readout_on_power_reset")
    private Short readoutOnPowerReset;
    @Column(name = "get_all_configs")
    private Short getAllConfigs;
    @Column(name = "reset_on_next_connection")
    private short resetOnNextConnection;
    @Column(name = "sensors_have_changed")
    private Short sensorsHaveChanged;
    @Column(name = "battery_percentage")
    private Short batteryPercentage;
    @Column(name = "current_memory")
    private Short currentMemory;
    @Column(name = "IMSI")
    private String imsi;
    @Column(name = "IMEI")
    private String imei;
    @Column(name = "ICCID")
    private String iccid;
    @Column(name = "default_relay_state")
    private Short defaultRelayState;
    @Column(name = "current_relay_state")
    private Short currentRelayState;
    // Kept as a BigInteger and may be null. getStartOfContractAsLong and the long setter convert
    // it to and from a long.
    @Column(name = "start_of_contract")
    private BigInteger startOfContract;
    @Column(name = "bytes_transferred")
    private BigInteger bytesTransferred;
    @Column(name = "uid")
    private Integer uid;
    @Column(name = "uid_version")
    private Integer uidVersion;
    @Column(name = "notify_device_of_change")
    private short notifyDeviceOfChange;
    @Column(name = "conflict_flagged")
    private short conflictFlagged;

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
    // Unlike the short flags, this is mapped as a Boolean directly, so no 0/1 conversion happens
    // in this class.
    @Column(name = "needs_host_ip_change")
    private Boolean needsHostIpChange;
    @Column(name = "last_bytes_transferred")
    private BigInteger lastBytesTransferred;
    @Column(name = "month_start", nullable = false)
    private int monthStart;
    // A primitive, non-null long, while startOfContract is a nullable BigInteger. The
    // eight-argument constructor requires this value.
    @Column(name = "end_of_contract", nullable = false)
    private long endOfContract;
    @Column(name = "renewal_paid")
    private Short renewalPaid;
    @Column(name = "device_key")
    private String deviceKey;
    @Column(name = "cell_phone_number")
    private String cellPhoneNumber;
    @Column(name = "user_wants_to_upgrade")
    private Short userWantsToUpgrade;
    @Column(name = "change_fw_to")
    private Integer changeFwTo;
    @Column(name = "extract_logs")
    private Integer extractLogs;
    @Column(name = "alarm_report_id")
    private Integer alarmReportId;
    @Column(name = "last_stored_sos_time")
    @Temporal(TemporalType.TIMESTAMP)
    private Date lastStoredSosTime;

    @Column(name = "suspend")
    private Short suspend;

    @Column(name = "force_bypass_readout")
    private Integer forceBypassReadout;

    @Column(name = "rewrite_header")
    private Integer rewriteHeader;

    @Column(name = "comm_plan_order_number")
    private String commPlanOrderNumber;

    @Column(name = "var_comm_plan_id")
    private String varCommPlanId;

    // Holds a numeric code from 0 to 4 and is reached only through the enum accessors further
    // down, which do the translation in both directions.
    @Column(name = "var_sim_status")
    private Short varSimStatus;

    // The provider uses this for optimistic locking. It raises row_version on each update and
    // checks the old value in that update, so writing a copy read before someone else's committed
    // change fails instead of overwriting it.
    @Version
    @Column(name = "row_version")
    private Integer version;

    // The device is the inverse side of this link: each Deployments row is tied to it through its
    // own deviceId. CascadeType.ALL carries persist, merge, remove, refresh and detach from the
    // device to every listed deployment, so removing a device also removes its deployments. The
    // child lists below follow the same pattern.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "deviceId")
    private List<Deployments> deploymentsCollection;
    // Two separate many-to-one links reach CommPlans through different columns. The current plan
    // in comm_plan_id is the one findByVar joins on.
    @JoinColumn(name = "next_comm_plan_id", referencedColumnName = "id")
    @ManyToOne
    private CommPlans nextCommPlanId;
    @JoinColumn(name = "comm_plan_id", referencedColumnName = "id")
    @ManyToOne
    private CommPlans commPlanId;
    @JoinColumn(name = "product_id", referencedColumnName = "id")
    @ManyToOne
    private Products productId;
    @JoinColumn(name = "status_type_id", referencedColumnName = "id")
    @ManyToOne
    private StatusTypes statusTypeId;
    // This list feeds the active-sensor filter, the battery sensor lookup and the serial-number
    // map.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "deviceId")
    private List<DeviceSensors> deviceSensorsCollection;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "deviceId")
    private List<CommPlanNotifications> commPlanNotificationsCollection;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "deviceId")
    private List<DeviceModules> deviceModulesCollection;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "deviceId")
    private List<DeviceJmsDestinations> deviceJmsDestinationsCollection;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "deviceId")
    private List<DeviceOperationalStats> deviceOperationalStatsCollection;

    @OneToMany(cascade = CascadeType.ALL, mappedBy = "deviceId")
    private List<DeviceBillings> deviceBillingsCollection;

    // @Transient here is the JPA annotation, so the map is never stored in a column. The field is
    // not marked with the Java transient keyword, so Java serialization of a Devices still writes
    // it. It is null until one of the populate methods runs.
    @Transient
    private HashMap<String, DeviceSensors> deviceSensorsMap;

    // JPA needs this no-argument constructor to load rows. It leaves every field at its default,
    // so the primitive flags are 0 and the collections are null.
    public Devices() {

    }

    // An instance holding only an id is enough for equals and hashCode, because both read nothing
    // else.
    public Devices(Integer id) {
        this.id = id;
    }

    // Takes exactly the eight columns declared nullable = false, including the id, which the
    // identity strategy normally fills on insert.
    public Devices(Integer id, String serialNumber, int memory, int wrapCount, short needsRelaunch, short isActive, int monthStart, long endOfContract) {
        this.id = id;
        this.serialNumber = serialNumber;
        this.memory = memory;
        this.wrapCount = wrapCount;
        this.needsRelaunch = needsRelaunch;
        this.isActive = isActive;
        this.monthStart = monthStart;
        this.endOfContract = endOfContract;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    // An alias for getId. It reads the same id field, and setDeviceId writes that field.
    public Integer getDeviceId() {
        return id;
    }

    public void setDeviceId(Integer deviceId) {
        this.id = deviceId;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    // Maps a null column to 0 and otherwise returns the stored value. A stored 2 comes back as 2
    // here, while isInternal() reports false for it.
    public short getIsInternal() {
        return isInternal != null ? isInternal : (short) 0;
    }

    // A plain int literal does not narrow to short in a method call, so callers write
    // setIsInternal((short) 1) or use the boolean overload.
    public void setIsInternal(short isInternal) {
        this.isInternal = isInternal;
    }

    // True only for a stored 1. Null, 0, 2 or any other value gives false.
    public boolean isInternal() {
        return isInternal != null && isInternal == 1;
    }

    public void setIsInternal(boolean isInternal) {
        this.isInternal = isInternal ? (short) 1 : (short) 0;
    }

    public int getMemory() {
        return memory;
    }

    public void setMemory(int memory) {
        this.memory = memory;
    }

    public int getWrapCount() {
        return wrapCount;
    }

    public void setWrapCount(int wrapCount) {
        this.wrapCount = wrapCount;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public short getNeedsRelaunch() {
        return needsRelaunch;
    }

    public void setNeedsRelaunch(short needsRelaunch) {
        this.needsRelaunch = needsRelaunch;
    }

    // The field is a primitive, so no null check is needed. Any value other than 1 reads as false.
    public boolean isNeedsRelaunch() {
        return (needsRelaunch == 1);
    }

    public void setNeedsRelaunch(boolean needsRelaunch) {
        this.needsRelaunch = needsRelaunch ? (short) 1 : (short) 0;
    }

    public Short getReadoutOnPowerReset() {
        return readoutOnPowerReset;
    }

    public void setReadoutOnPowerReset(Short readoutOnPowerReset) {
        this.readoutOnPowerReset = readoutOnPowerReset;
    }

    // Null and any value other than 1 give false.
    public boolean isSetToReadoutOnPowerReset() {
        return readoutOnPowerReset != null && readoutOnPowerReset == 1;
    }

    // Both the Short and the boolean overload exist. A null argument picks the Short one, since a
    // primitive cannot take null, and true or false lands here as 1 or 0.
    public void setReadoutOnPowerReset(boolean readoutOnPowerReset) {
        this.readoutOnPowerReset = readoutOnPowerReset ? (short) 1 : (short) 0;
    }

    public Short getGetAllConfigs() {
        return getAllConfigs;
    }

    public void setGetAllConfigs(Short getAllConfigs) {
        this.getAllConfigs = getAllConfigs;
    }

    public short getResetOnNextConnection() {
        return resetOnNextConnection;
    }

    public void setResetOnNextConnection(short resetOnNextConnection) {
        this.resetOnNextConnection = resetOnNextConnection;
    }

    public Short getSensorsHaveChanged() {
        return sensorsHaveChanged;
    }

    public void setSensorsHaveChanged(Short sensorsHaveChanged) {
        this.sensorsHaveChanged = sensorsHaveChanged;
    }

    public boolean isSensorsHaveChanged() {
        return (sensorsHaveChanged != null && sensorsHaveChanged == 1);
    }

    public void setSensorsHaveChanged(boolean sensorsHaveChanged) {
        this.sensorsHaveChanged = sensorsHaveChanged ? (short) 1 : (short) 0;
    }

    public Short getBatteryPercentage() {
        return batteryPercentage;
    }

    public void setBatteryPercentage(Short batteryPercentage) {
        this.batteryPercentage = batteryPercentage;
    }

    public Short getCurrentMemory() {
        return currentMemory;
    }

    public void setCurrentMemory(Short currentMemory) {
        this.currentMemory = currentMemory;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public Short getDefaultRelayState() {
        return defaultRelayState;
    }

    public void setDefaultRelayState(Short defaultRelayState) {
        this.defaultRelayState = defaultRelayState;
    }

    // True only for a stored 1. A null state reads as false.
    public boolean getDefaultRelayStateAsBoolean() {
        return defaultRelayState != null && defaultRelayState == 1;
    }

    public void setDefaultRelayState(boolean default_relay_state) {
        this.defaultRelayState = default_relay_state ? (short) 1 : (short) 0;
    }

    public Short getCurrentRelayState() {
        return currentRelayState;
    }

    public void setCurrentRelayState(Short currentRelayState) {
        this.currentRelayState = currentRelayState;
    }

    // Works like getDefaultRelayStateAsBoolean, but on the current relay state column.
    public boolean getCurrentRelayStateAsBoolean() {
        return currentRelayState != null && currentRelayState == 1;
    }

    public void setCurrentRelayState(boolean current_relay_state) {
        this.currentRelayState = current_relay_state ? (short) 1 : (short) 0;
    }

    public BigInteger getStartOfContract() {
        return startOfContract;
    }

    public void setStartOfContract(BigInteger startOfContract) {
        this.startOfContract = startOfContract;
    }

    // Expects startOfContract to be non-null. BigInteger.longValue keeps only the low 64 bits,
    // which is exact for any value set through the long setter below.
    public long getStartOfContractAsLong() {
        return startOfContract.longValue();
    }

    // Wraps the long with BigInteger.valueOf, so getStartOfContractAsLong returns exactly the same
    // number.
    public void setStartOfContract(long startOfContract) {
        this.startOfContract = BigInteger.valueOf(startOfContract);
    }

    public BigInteger getBytesTransferred() {
        return bytesTransferred;
    }

    public void setBytesTransferred(BigInteger bytesTransferred) {
        this.bytesTransferred = bytesTransferred;
    }

    // Expects bytesTransferred to be non-null. BigInteger.intValue keeps only the low 32 bits, so
    // a count of 4,294,967,301 (2^32 + 5) comes back as 5, and 2,147,483,648 comes back as
    // -2,147,483,648.
    public int getBytesTransferredAsInt() {
        return bytesTransferred.intValue();
    }

    // Widens the int into a BigInteger, so a negative argument is stored as a negative count.
    public void setBytesTransferred(int bytesTransferred) {
        this.bytesTransferred = BigInteger.valueOf(bytesTransferred);
    }

    public short getIsActive() {
        return isActive;
    }

    public void setIsActive(short isActive) {
        this.isActive = isActive;
    }

    // The field is a primitive, so the result is true for 1 and false for every other value,
    // including the default 0 on a new instance.
    public boolean isActive() {
        return isActive == 1;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = (isActive) ? (short) 1 : (short) 0;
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

    // Returned as is. The column can be null, so callers that unbox the result must handle null.
    public Boolean getNeedsHostIpChange() {
        return needsHostIpChange;
    }

    public void setNeedsHostIpChange(Boolean needsHostIpChange) {
        this.needsHostIpChange = needsHostIpChange;
    }

    public BigInteger getLastBytesTransferred() {
        return lastBytesTransferred;
    }

    public void setLastBytesTransferred(BigInteger lastBytesTransferred) {
        this.lastBytesTransferred = lastBytesTransferred;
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

    // True only for 1. The short setter can store other values, and this method reads those as
    // false.
    public boolean isNotifyDeviceOfChange() {
        return (notifyDeviceOfChange == 1);
    }

    public void setNotifyDeviceOfChange(short notifyDeviceOfChange) {
        this.notifyDeviceOfChange = notifyDeviceOfChange;
    }

    public void setNotifyDeviceOfChange(boolean notifyDeviceOfChange) {
        this.notifyDeviceOfChange = (notifyDeviceOfChange) ? (short) 1 : (short) 0;
    }

    // The only accessors for this flag are the raw short getter and setter; there is no boolean
    // form.
    public short getConflictFlagged() {
        return conflictFlagged;
    }

    public void setConflictFlagged(short conflictFlagged) {
        this.conflictFlagged = conflictFlagged;
    }

    /**
     * @return the monthStart
     */
    public int getMonthStart() {
        return monthStart;
    }

    /**
     * @param monthStart #the monthStart to set
     */
    public void setMonthStart(int monthStart) {
        this.monthStart = monthStart;
    }

    /**
     * @return the endOfContract
     */
    public long getEndOfContract() {
        return endOfContract;
    }

    /**
     * @param endOfContract #the endOfContract to set
     */
    public void setEndOfContract(long endOfContract) {
        this.endOfContract = endOfContract;
    }

    /**
     * @return the renewalPaid
     */
    public Short getRenewalPaid() {
        return renewalPaid;
    }

    /**
     * @param renewalPaid #the renewalPaid to set
     */
    public void setRenewalPaid(Short renewalPaid) {
        this.renewalPaid = renewalPaid;
    }

    // A null or any non-1 value counts as not paid.
    public boolean isRenewalPaid() {
        return renewalPaid != null && renewalPaid == 1;
    }

    public void setRenewalPaid(boolean renewalPaid) {
        this.renewalPaid = renewalPaid ? (short) 1 : (short) 0;
    }

    /**
     * @return the deviceKey
     */
    public String getDeviceKey() {
        return deviceKey;
    }

    /**
     * @param deviceKey #the deviceKey to set
     */
    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    /**
     * @return the cellPhoneNumber
     */
    public String getCellPhoneNumber() {
        return cellPhoneNumber;
    }

    /**
     * @param cellPhoneNumber #the cellPhoneNumber to set
     */
    public void setCellPhoneNumber(String cellPhoneNumber) {
        this.cellPhoneNumber = cellPhoneNumber;
    }

    public List<Deployments> getDeploymentsCollection() {
        return deploymentsCollection;
    }

    // When the list has elements, returns a new list of only the deployments whose own
    // getIsActive() is 1, in their original order; flags 1, 0, 1 give a two-element list. When the
    // list is null or empty, that same object is returned. Callers can therefore get null, and in
    // the empty case adding to the result changes the mapped collection itself.
    public List<Deployments> getActiveDeploymentsCollection() {
        if (this.getDeploymentsCollection() != null && this.getDeploymentsCollection().size() > 0) {
            List<Deployments> activeDeploymentsCollection = new ArrayList<>();
            for (Deployments deployment : this.getDeploymentsCollection()) {
                if (deployment.getIsActive() == 1) {
                    activeDeploymentsCollection.add(deployment);
                }
            }
            return activeDeploymentsCollection;
        }
        return this.getDeploymentsCollection();
    }

    public void setDeploymentsCollection(List<Deployments> deploymentsCollection) {
        this.deploymentsCollection = deploymentsCollection;
    }

    // A second name for setDeploymentsCollection; it replaces the whole list.
    public void setDeployment(List<Deployments> deployments) {
        this.deploymentsCollection = deployments;
    }

    public CommPlans getNextCommPlanId() {
        return nextCommPlanId;
    }

    public void setNextCommPlanId(CommPlans nextCommPlanId) {
        this.nextCommPlanId = nextCommPlanId;
    }

    public CommPlans getCommPlanId() {
        return commPlanId;
    }

    public void setCommPlanId(CommPlans commPlanId) {
        this.commPlanId = commPlanId;
    }

    public Products getProductId() {
        return productId;
    }

    public void setProductId(Products productId) {
        this.productId = productId;
    }

    public StatusTypes getStatusTypeId() {
        return statusTypeId;
    }

    public void setStatusTypeId(StatusTypes statusTypeId) {
        this.statusTypeId = statusTypeId;
    }

    public List<DeviceSensors> getDeviceSensorsCollection() {
        return deviceSensorsCollection;
    }

    // Same filter as for deployments. Its result drives getActiveBatterySensors and
    // populateActiveDeviceSensorsHashMap, so both see only rows whose active flag is 1.
    public List<DeviceSensors> getActiveDeviceSensorsCollection() {
        if (this.getDeviceSensorsCollection() != null && this.getDeviceSensorsCollection().size() > 0) {
            List<DeviceSensors> activeDeviceSensorsCollection = new ArrayList<>();
            for (DeviceSensors deviceSensor : this.getDeviceSensorsCollection()) {
                if (deviceSensor.getIsActive() == 1) {
                    activeDeviceSensorsCollection.add(deviceSensor);
                }
            }
            return activeDeviceSensorsCollection;
        }
        return this.getDeviceSensorsCollection();
    }

    // Collects the Sensors of active device-sensor rows whose sensor's product name equals
    // "battery" ignoring case, so "Battery" and "BATTERY" match too. The result is always a new
    // list that may be empty, never null. Each active row must have a sensor with a product and a
    // non-null product name, because the chain is read in full.
    public List<Sensors> getActiveBatterySensors() {
        ArrayList<Sensors> batterySensors = new ArrayList<>();
        List<DeviceSensors> deviceSensors = this.getActiveDeviceSensorsCollection();
        // The active-list helper hands back null when the underlying list is null. Swapping in an
        // empty list makes the loop run zero times instead.
        if (deviceSensors == null) deviceSensors = Collections.emptyList();
        for (DeviceSensors deviceSensor : deviceSensors) {
            if (deviceSensor.getSensorId().getProductId().getProduct().equalsIgnoreCase("battery"))
                batterySensors.add(deviceSensor.getSensorId());
        }
        return batterySensors;
    }

    public void setDeviceSensorsCollection(List<DeviceSensors> deviceSensorsCollection) {
        this.deviceSensorsCollection = deviceSensorsCollection;
    }

    public List<CommPlanNotifications> getCommPlanNotificationsCollection() {
        return commPlanNotificationsCollection;
    }

    public void setCommPlanNotificationsCollection(List<CommPlanNotifications> commPlanNotificationsCollection) {
        this.commPlanNotificationsCollection = commPlanNotificationsCollection;
    }

    public Short getUserWantsToUpgrade() {
        return userWantsToUpgrade;
    }

    public void setUserWantsToUpgrade(Short userWantsToUpgrade) {
        this.userWantsToUpgrade = userWantsToUpgrade;
    }

    public boolean isSetToUpgrade() {
        return userWantsToUpgrade != null && userWantsToUpgrade == 1;
    }

    public void setUserWantsToUpgrade(boolean userWantsToUpgrade) {
        this.userWantsToUpgrade = userWantsToUpgrade ? (short) 1 : (short) 0;
    }

    public Integer getChangeFwTo() {
        return changeFwTo;
    }

    public void setChangeFwTo(Integer changeFwTo) {
        this.changeFwTo = changeFwTo;
    }

    public Integer getExtractLogs() {
        return extractLogs;
    }

    public void setExtractLogs(Integer extractLogs) {
        this.extractLogs = extractLogs;
    }

    public List<DeviceModules> getDeviceModulesCollection() {
        return deviceModulesCollection;
    }

    // Same filter and same null or empty pass-through as the other active-list helpers, here keyed
    // on each module's getIsActive().
    public List<DeviceModules> getActiveDeviceModulesCollection() {
        if (this.getDeviceModulesCollection() != null && this.getDeviceModulesCollection().size() > 0) {
            List<DeviceModules> activeDeviceModulesCollection = new ArrayList<>();
            for (DeviceModules deviceModule : this.getDeviceModulesCollection()) {
                if (deviceModule.getIsActive() == 1) {
                    activeDeviceModulesCollection.add(deviceModule);
                }
            }
            return activeDeviceModulesCollection;
        }
        return this.getDeviceModulesCollection();
    }
    public void setDeviceModulesCollection(List<DeviceModules> deviceModulesCollection) {
        this.deviceModulesCollection = deviceModulesCollection;
    }

    // Scans the full module list rather than the active view and applies the active test itself.
    // It returns the first module that is active and whose module type id equals the
    // Communications module type id. It returns null when the list is null, empty or has no such
    // module. When several modules qualify, list order decides which one is returned.
    public DeviceModules getCommDeviceModule() {
        if (this.deviceModulesCollection == null) {
            return null;
        }
        for (DeviceModules dm : this.deviceModulesCollection) {
            if (dm.getIsActive() == 1 && dm.getModuleId().getModuleTypes().getId().intValue() == OnsetEntityEnums.ModuleType.Communications.getId()) {
                return dm;
            }
        }

        return null;
    }

    // Creates the list on first use. Otherwise it adds the module only when contains, which relies
    // on DeviceModules.equals, reports it absent. The list is the mappedBy side, so the link is
    // stored from the module's own deviceId, which callers must set for it to reach the database.
    public void setDeviceModule(DeviceModules deviceModule) {
        if (this.deviceModulesCollection == null) {
            ArrayList<DeviceModules> deviceModulesList = new ArrayList<>();
            deviceModulesList.add(deviceModule);
            this.deviceModulesCollection = deviceModulesList;
        } else {
            if (!this.deviceModulesCollection.contains(deviceModule)) {
                this.deviceModulesCollection.add(deviceModule);
            }
        }
    }

    public String getCommPlanOrderNumber() {
        return commPlanOrderNumber;
    }

    public void setCommPlanOrderNumber(String commPlanOrderNumber) {
        this.commPlanOrderNumber = commPlanOrderNumber;
    }

    public String getVarCommPlanId() {
        return varCommPlanId;
    }

    public void setVarCommPlanId(String varCommPlanId) {
        this.varCommPlanId = varCommPlanId;
    }

    // Translates the stored code to the enum: 0 NOT_PROVISIONED, 1 ACTIVE, 2
    // SUSPENDED_NON_BILLABLE, 3 SUSPENDED_BILLABLE, 4 TERMINATED. A stored 3 yields
    // SUSPENDED_BILLABLE. A null column, or any other code such as 7, yields null.
    public OnsetEntityEnums.VarSimStatus getVarSimStatus() {
        OnsetEntityEnums.VarSimStatus result = null;
        if (varSimStatus != null) {
            // Switching on a Short unboxes it, and unboxing null would throw a
            // NullPointerException. That is why the null check must come first.
            switch(varSimStatus) {
                case 0: result = OnsetEntityEnums.VarSimStatus.NOT_PROVISIONED; break;
                case 1: result = OnsetEntityEnums.VarSimStatus.ACTIVE; break;
                case 2: result = OnsetEntityEnums.VarSimStatus.SUSPENDED_NON_BILLABLE; break;
                case 3: result = OnsetEntityEnums.VarSimStatus.SUSPENDED_BILLABLE; break;
                case 4: result = OnsetEntityEnums.VarSimStatus.TERMINATED; break;
            }
        }
        return result;
    }

    // The inverse of getVarSimStatus. Setting ACTIVE stores 1, and getVarSimStatus then returns
    // ACTIVE again. Null stores a database NULL.
    public void setVarSimStatus(OnsetEntityEnums.VarSimStatus varSimStatus) {
        if (varSimStatus == null) {
            this.varSimStatus = null;
        } else {
            // Switching on a null enum reference throws a NullPointerException, so null is handled
            // in the branch above.
            switch(varSimStatus) {
                case NOT_PROVISIONED: this.varSimStatus = 0; break;
                case ACTIVE: this.varSimStatus = 1; break;
                case SUSPENDED_NON_BILLABLE: this.varSimStatus = 2; break;
                case SUSPENDED_BILLABLE: this.varSimStatus = 3; break;
                case TERMINATED: this.varSimStatus = 4; break;
                // Reached only by enum constants other than the five listed. They are stored as
                // NULL, and getVarSimStatus then returns null for them.
                default: this.varSimStatus = null; break;
            }
        }
    }

    public Integer getVersion() {
        return version;
    }

    // The provider sets this value after each load and update. A value set here is what the next
    // optimistic-lock check compares against.
    public void setVersion(Integer version) {
        this.version = version;
    }

    public Integer getAlarmReportId() {
        return alarmReportId;
    }

    public void setAlarmReportId(Integer alarmReportId) {
        this.alarmReportId = alarmReportId;
    }

    public Date getLastStoredSosTime() {
        return lastStoredSosTime;
    }

    public void setLastStoredSosTime(Date lastStoredSosTime) {
        this.lastStoredSosTime = lastStoredSosTime;
    }

    public List<DeviceJmsDestinations> getDeviceJmsDestinationsCollection() {
        return deviceJmsDestinationsCollection;
    }

    // Same shape as the other active-list helpers, but it tests getActiveFlag() rather than
    // getIsActive(). A null or empty list is returned as is.
    public List<DeviceJmsDestinations> getActiveDeviceJmsDestinationsCollection() {
        if (this.getDeviceJmsDestinationsCollection() != null && this.getDeviceJmsDestinationsCollection().size() > 0) {
            List<DeviceJmsDestinations> activeCollection = new ArrayList<>();
            for (DeviceJmsDestinations dest : this.getDeviceJmsDestinationsCollection()) {
                if (dest.getActiveFlag() == 1) {
                    activeCollection.add(dest);
                }
            }
            return activeCollection;
        }
        return this.getDeviceJmsDestinationsCollection();
    }

    public void setDeviceJmsDestinationsCollection(List<DeviceJmsDestinations> deviceJmsDestinationsCollection) {
        this.deviceJmsDestinationsCollection = deviceJmsDestinationsCollection;
    }

    public Short getSuspend() {
        return suspend;
    }

    public void setSuspend(Short suspend) {
        this.suspend = suspend;
    }
    // Stores true as 1 and false as 0. The column has no boolean reader, so callers see the raw
    // Short through getSuspend.
    public void setSuspend(boolean suspend) {
        this.suspend = suspend ? (short) 1 : (short) 0;
    }

    public Integer getForceBypassReadout() {
        return forceBypassReadout;
    }

    public void setForceBypassReadout(Integer forceBypassReadout) {
        this.forceBypassReadout = forceBypassReadout;
    }

    // True only when the Integer is exactly 1. Null and other values give false.
    public boolean isForceBypassReadout() {
        return forceBypassReadout != null && forceBypassReadout == 1;
    }

    public Integer getRewriteHeader() {
        return rewriteHeader;
    }

    public void setRewriteHeader(Integer rewriteHeader) {
        this.rewriteHeader = rewriteHeader;
    }

    // True only when the Integer is exactly 1. Null and other values give false.
    public boolean isRewriteHeader() {
        return rewriteHeader != null && rewriteHeader == 1;
    }

    public List<DeviceOperationalStats> getDeviceOperationalStatsCollection() {
        return deviceOperationalStatsCollection;
    }

    public void setDeviceOperationalStatsCollection(List<DeviceOperationalStats> deviceOperationalStatsCollection) {
        this.deviceOperationalStatsCollection = deviceOperationalStatsCollection;
    }

    public List<DeviceBillings> getDeviceBillingsCollection() {
        return deviceBillingsCollection;
    }

    public void setDeviceBillingsCollection(List<DeviceBillings> deviceBillingsCollection) {
        this.deviceBillingsCollection = deviceBillingsCollection;
    }

    // Returns the field as is. On a freshly loaded or new instance this is null until
    // populateActiveDeviceSensorsHashMap or refreshTransients has run. It is not rebuilt when the
    // sensor list changes later.
    public HashMap<String, DeviceSensors> getActiveDeviceSensorsMap() {
        return this.deviceSensorsMap;
    }

    // Builds a fresh map from the active sensors, keyed by each sensor's serial number. put
    // overwrites, so when two active rows share a serial, the later one in list order wins. An
    // absent or empty sensor list gives an empty map rather than null.
    public HashMap<String, DeviceSensors> populateActiveDeviceSensorsHashMap() {
        HashMap<String, DeviceSensors> map = new HashMap<String, DeviceSensors>();
        List<DeviceSensors> activeDeviceSensors = this.getActiveDeviceSensorsCollection();
        if (activeDeviceSensors != null) {
            for (DeviceSensors deviceSensor : activeDeviceSensors) {
                map.put(deviceSensor.getSensorId().getSerialNumber(), deviceSensor);
            }
        }
        // Storing the map here means calling this method alone is enough for
        // getActiveDeviceSensorsMap to see it.
        this.deviceSensorsMap = map;
        return map;
    }

    // Rebuilds the map from the current active sensors. The assignment stores the same map that
    // populateActiveDeviceSensorsHashMap has already saved.
    public void refreshTransients() {
        deviceSensorsMap = populateActiveDeviceSensorsHashMap();
    }

    // Searches every sensor row, active or not, and returns the first one whose id has the given
    // value, or null if none does. Comparing through intValue matches by number, not by Integer
    // object. It expects deviceSensorsCollection to be non-null.
    public DeviceSensors getDeviceSensorById(int id) {
        for(DeviceSensors ds : deviceSensorsCollection) {
            if (ds.getId().intValue() == id)
                return ds;
        }

        return null;
    }

    // A null id returns null without scanning. Otherwise it searches every module row, active or
    // not, by numeric id, and it expects deviceModulesCollection to be non-null.
    public DeviceModules getDeviceModuleById(Integer id) {
        if (id != null) {
            for(DeviceModules dm : deviceModulesCollection) {
                if (dm.getId().intValue() == id.intValue())
                    return dm;
            }
        }


        return null;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Integer.hashCode returns the value itself, so id 42 hashes to 42 and a null id to 0.
        // Using only id keeps this consistent with equals.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Devices)) {
            return false;
        }
        Devices other = (Devices) object;
        // Instances with equal ids are equal whatever their other fields hold. When both ids are
        // null, neither test fires, so two unsaved devices also count as equal. instanceof lets
        // subclass instances, such as provider proxies, compare equal to plain ones.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the id, so the output stays short and reads no lazy collections.
        return "com.quanora.aurora.entity.Devices[id=" + id + "]";
    }
}
