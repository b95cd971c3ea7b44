/*
 * Maps one row of the device_sensors table, which ties a device, a device module and a sensor to a
 * channel, along with flags, audit fields and timestamps. Flag columns are held as short values of
 * 0 or 1, each with a raw accessor; several also have a boolean reader that compares with 1 and a
 * boolean setter that writes 1 or 0. Child rows such as scaled series, widgets and alarm
 * conditions link back through their deviceSensorId side, and every operation cascades to them
 * from this entity. Two transient fields, precision multipliers and conversion coefficients, are
 * not stored; the populate methods fill them through facade lookups based on the linked sensor.
 * Identity, equality and hashing rest only on the generated id.
 */
package com.quanora.aurora.entity;

import com.quanora.aurora.entity.manager.UnitConversionCoefficientsFacade;
import com.quanora.aurora.entity.manager.UnitConversionsFacade;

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
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.Version;
import javax.validation.constraints.NotNull;

/**
 * JPA	Entity class corresponding to record in the DEVICE_SENSORS table.
 */
@Entity
@Table(name = "device_sensors")
@NamedQueries({
    // Each query binds one named parameter and matches by exact equality. findDeviceSensorIdPairs
    // is different: it returns rows of two values, the device serial number and the sensor serial
    // number, reached through the two many-to-one links. Its path navigation acts as an inner
    // join, so rows lacking either link are left out.
    @NamedQuery(name = "DeviceSensors.findById", query = "SELECT d FROM DeviceSensors d WHERE d.id = :id"),
    @NamedQuery(name = "DeviceSensors.findDeviceSensorIdPairs", query = "SELECT ds.deviceId.serialNumber, ds.sensorId.serialNumber from DeviceSensors ds"),
    @NamedQuery(name = "DeviceSensors.findByChannelNumber", query = "SELECT d FROM DeviceSensors d WHERE d.channelNumber = :channelNumber"),
    @NamedQuery(name = "DeviceSensors.findByStartAt", query = "SELECT d FROM DeviceSensors d WHERE d.startAt = :startAt"),
    @NamedQuery(name = "DeviceSensors.findBySensorNotes", query = "SELECT d FROM DeviceSensors d WHERE d.sensorNotes = :sensorNotes"),
    @NamedQuery(name = "DeviceSensors.findBySensorNotesHaveChanged", query = "SELECT d FROM DeviceSensors d WHERE d.sensorNotesHaveChanged = :sensorNotesHaveChanged"),
    @NamedQuery(name = "DeviceSensors.findBySequenceNo", query = "SELECT d FROM DeviceSensors d WHERE d.sequenceNo = :sequenceNo"),
    @NamedQuery(name = "DeviceSensors.findBySequenceNumber", query = "SELECT d FROM DeviceSensors d WHERE d.sequenceNumber = :sequenceNumber"),
    @NamedQuery(name = "DeviceSensors.findByIsActive", query = "SELECT d FROM DeviceSensors d WHERE d.isActive = :isActive"),
    @NamedQuery(name = "DeviceSensors.findByCreatedBy", query = "SELECT d FROM DeviceSensors d WHERE d.createdBy = :createdBy"),
    @NamedQuery(name = "DeviceSensors.findByCreatedAt", query = "SELECT d FROM DeviceSensors d WHERE d.createdAt = :createdAt"),
    @NamedQuery(name = "DeviceSensors.findByUpdatedBy", query = "SELECT d FROM DeviceSensors d WHERE d.updatedBy = :updatedBy"),
    @NamedQuery(name = "DeviceSensors.findByUpdatedAt", query = "SELECT d FROM DeviceSensors d WHERE d.updatedAt = :updatedAt")})
public class DeviceSensors implements Serializable {

    private static final long serialVersionUID = 1L;
    // IDENTITY generation leaves the id null until the database assigns it on insert, so equals
    // and hashCode see null for an entity that has not yet been persisted and flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;
    @Column(name = "channel_number")
    private Integer channelNumber;
    @Column(name = "start_at", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date startAt;
    @Column(name = "sensor_notes")
    private String sensorNotes;
    @Column(name = "sensor_notes_have_changed")
    private Short sensorNotesHaveChanged;
    // Starts at 0 so a newly built entity meets the not-null constraint without an explicit value;
    // setting it to null through the setter fails bean validation when validation runs.
    @Column(name = "sequence_no")
    @NotNull
    private Integer sequenceNo = 0;
    @Column(name = "sequence_number")
    private Integer sequenceNumber;
    @Column(name = "uid")
    private Integer uid;
    @Column(name = "uid_version")
    private Integer uidVersion;
    // These flags are stored as short rather than boolean, and their boolean readers compare with
    // 1, so any other value, such as 2 or -1, reads as false.
    @Column(name = "notify_device_of_change")
    private short notifyDeviceOfChange;
    @Column(name = "conflict_flagged")
    private short conflictFlagged;
    @Column(name = "pending_active")
    private short pendingActive;
    @Column(name = "is_logging", nullable = false)
    private short isLogging;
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
    @Column(name = "last_sos_error", nullable = false)
    private short lastSosError;
    @Column(name = "last_stored_sos_time")
    @Temporal(TemporalType.TIMESTAMP)
    private Date lastStoredSosTime;
    // Defaults to the moment the object is constructed, so a new row records that time unless it
    // is set otherwise before persisting; loaded rows take the stored value instead.
    @Column(name = "config_change_at")
    @Temporal(TemporalType.TIMESTAMP)
    private Date configChangeAt = new Date();
    // Graphing is on (1) by default for new rows, while graph totals start at 0, the primitive
    // default.
    @Column(name = "enable_graph", nullable = false)
    private short enableGraph = 1;
    @Column(name = "enable_graph_totals", nullable = false)
    private short enableGraphTotals;
    @Column(name = "last_jms_message_time")
    @Temporal(TemporalType.TIMESTAMP)
    private Date lastJmsMessageTime;
    // The three many-to-one links own the foreign keys device_id, device_module_id and sensor_id;
    // the populate methods and the serial-number query depend on sensorId being set.
    @JoinColumn(name = "device_id", referencedColumnName = "id")
    @ManyToOne
    private Devices deviceId;
    @JoinColumn(name = "device_module_id", referencedColumnName = "id")
    @ManyToOne
    private DeviceModules deviceModuleId;
    @JoinColumn(name = "sensor_id", referencedColumnName = "id")
    @ManyToOne
    private Sensors sensorId;
    // Each child list is the inverse side, mapped by the child's deviceSensorId field, so adding a
    // child here alone does not set the foreign key; the child must also point back to this
    // entity. CascadeType.ALL carries persist, merge, remove, refresh and detach down to the
    // children.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "deviceSensorId")
    private List<ScaledSeries> scaledSeriesCollection;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "deviceSensorId")
    private List<DeviceSensorWidgets> deviceSensorWidgetsCollection;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "deviceSensorId")
    private List<AlarmConditions> alarmConditions;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "deviceSensorId")
    private List<ObservationsEtl> observationsEtlCollection;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "deviceSensorId")
    private List<MoteDeviceSensors> moteDeviceSensorsCollection;
    // JPA increments row_version on each update and rejects a stale write with an optimistic lock
    // exception, so the value is normally left to the provider.
    @Version
    @Column(name = "row_version")
    private Integer version;
    // Transient fields are neither stored nor loaded, so after each fetch both are null until
    // populatePrecisionMultipliers and populateConversionCoefficients run or a setter fills them.
    @Transient
    private int[] precisionMultipliers;
    @Transient
    private ArrayList<Double> conversionCoefficients;

    public DeviceSensors() {
    }

    public DeviceSensors(Integer id) {
        this.id = id;
    }

    // Fills startAt, the one non-nullable column here with no default, plus the active flag; the
    // other not-null short columns start at 0, and enableGraph starts at 1.
    public DeviceSensors(Integer id, Date startAt, short isActive) {
        this.id = id;
        this.startAt = startAt;
        this.isActive = isActive;
    }

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id;}

    public Integer getChannelNumber() {
        return channelNumber;
    }

    public void setChannelNumber(Integer channelNumber) {
        this.channelNumber = channelNumber;
    }

    public Date getStartAt() {
        return startAt;
    }

    public void setStartAt(Date startAt) {
        this.startAt = startAt;
    }

    public String getSensorNotes() {
        return sensorNotes;
    }

    public void setSensorNotes(String sensorNotes) {
        this.sensorNotes = sensorNotes;
    }

    public Short getSensorNotesHaveChanged() {
        return sensorNotesHaveChanged;
    }

    public void setSensorNotesHaveChanged(Short sensorNotesHaveChanged) {
        this.sensorNotesHaveChanged = sensorNotesHaveChanged;
    }

    // The field is a boxed Short, so the comparison unboxes it and needs a non-null value; 1 gives
    // true, and 0 or any other value gives false.
    public boolean isSensorNotesHaveChanged(){
        return sensorNotesHaveChanged == 1;
    }

    // Writes 1 for true and 0 for false, the encoding that every boolean reader in this class
    // expects.
    public void setSensorNotesHaveChanged(boolean sensorNotesHaveChanged) {
        this.sensorNotesHaveChanged = sensorNotesHaveChanged ? (short)1 : (short)0;
    }

    public Integer getSequenceNo() {
        return sequenceNo;
    }

    public void setSequenceNo(Integer sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public Integer getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(Integer sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public  Integer getUid(){return uid;}

    public void setUid(Integer uid){this.uid = uid;}

    public  Integer getUidVersion(){return uidVersion;}

    public void setUidVersion(Integer uidVersion){this.uidVersion = uidVersion;}

    public short getNotifyDeviceOfChange() {
        return notifyDeviceOfChange;
    }

    public boolean isNotifyDeviceOfChange() {
        if(notifyDeviceOfChange == 1){
            return true;
        }
        else{
            return false;
        }
    }
    // The short setter stores any value as given, so only 1 reads back as true through
    // isNotifyDeviceOfChange; the boolean overload below writes only 1 or 0.
    public void setNotifyDeviceOfChange(short notifyDeviceOfChange) {
        this.notifyDeviceOfChange = notifyDeviceOfChange;
    }
    public void setNotifyDeviceOfChange(boolean notifyDeviceOfChange){
        this.notifyDeviceOfChange = notifyDeviceOfChange?(short)1:(short)0;
    }

    public short getConflictFlagged() {
        return conflictFlagged;
    }
    public void setConflictFlagged(short conflictFlagged) {
        this.conflictFlagged = conflictFlagged;
    }

    public short getPendingActive() {
        return pendingActive;
    }

    public void setPendingActive(short pendingActive) {
        this.pendingActive = pendingActive;
    }

    // isLogging and isActive return the flag as a boolean, while getIsLogging and getIsActive
    // return the raw short.
    public boolean isLogging() {
        return isLogging == 1 ? true : false;
    }

    public short getIsLogging() {
        return isLogging;
    }

    public void setIsLogging(short isLogging) {
        this.isLogging = isLogging;
    }

    public void setIsLogging(boolean isLogging) {
        this.isLogging = isLogging ? (short) 1 : (short) 0;
    }

    public short getIsActive() {
        return isActive;
    }

    public void setIsActive(short isActive) {
        this.isActive = isActive;
    }

    public boolean isActive() {
        return isActive == 1 ? true : false;
    }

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

    public Devices getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Devices deviceId) {
        this.deviceId = deviceId;
    }

    public DeviceModules getDeviceModuleId() {
        return deviceModuleId;
    }

    public void setDeviceModuleId(DeviceModules deviceModuleId) {
        this.deviceModuleId = deviceModuleId;
    }

    public Sensors getSensorId() {
        return sensorId;
    }

    public void setSensorId(Sensors sensorId) {
        this.sensorId = sensorId;
    }

    public short getLastSosError() {
        return lastSosError;
    }

    public void setLastSosError(short lastSosError) {
        this.lastSosError = lastSosError;
    }

    public  boolean isLastSosError(){
        return lastSosError == 1;
    }

    public void setLastSosError(boolean lastSosError) {
        this.lastSosError = lastSosError ? (short) 1 : (short) 0;
    }

    public Date getLastStoredSosTime() {
        return lastStoredSosTime;
    }
    public void setLastStoredSosTime(Date lastStoredSosTime) { this.lastStoredSosTime = lastStoredSosTime;}

    public Date getConfigChangeAt() {
        return configChangeAt;
    }

    public void setConfigChangeAt(Date configChangeAt) {
        this.configChangeAt = configChangeAt;
    }

    public short getEnableGraph() {
        return enableGraph;
    }

    public void setEnableGraph(short enableGraph) {
        this.enableGraph = enableGraph;
    }

    public short getEnableGraphTotals() {
        return enableGraphTotals;
    }

    public void setEnableGraphTotals(short enableGraphTotals) {
        this.enableGraphTotals = enableGraphTotals;
    }

    public boolean isEnablingGraphTotals() {
        return enableGraphTotals == 1 ? true : false;
    }

    public void setEnableGraphTotals(boolean enableGraphTotals) {
        this.enableGraphTotals = enableGraphTotals ? (short) 1 : (short) 0;
    }

    public Date getLastJmsMessageTime() {
        return lastJmsMessageTime;
    }
    public void setLastJmsMessageTime(Date lastJmsMessageTime) { this.lastJmsMessageTime = lastJmsMessageTime;}

    public List<ScaledSeries> getScaledSeriesCollection() {
        return scaledSeriesCollection;
    }

    public void setScaledSeriesCollection(List<ScaledSeries> scaledSeriesCollection) {
        this.scaledSeriesCollection = scaledSeriesCollection;
    }

    public List<DeviceSensorWidgets> getDeviceSensorWidgetsCollection() {
        return deviceSensorWidgetsCollection;
    }

    public void setDeviceSensorWidgetsCollection(List<DeviceSensorWidgets> deviceSensorWidgetsCollection) {
        this.deviceSensorWidgetsCollection = deviceSensorWidgetsCollection;
    }

    // Returns true as soon as one scaled series has isActive equal to 1; a null or empty list, or
    // one with only inactive entries, gives false. Reading the collection may trigger a lazy load
    // of the children.
    public boolean isScalingConfigured(){
        if( getScaledSeriesCollection() != null && ! getScaledSeriesCollection().isEmpty()) {
            for(ScaledSeries ss : getScaledSeriesCollection()) {
                if(ss.getIsActive() == 1){
                    return true;
                }
            }
        }
        return false;
    }

    // Picks the first active entry in list order, so if series at positions 1 and 3 are both
    // active, the one at position 1 is returned; with none active, or no list, it returns null.
    public ScaledSeries getScalingConfig(){
        List<ScaledSeries> activeScaledSeriesCollection = getActiveScaledSeriesCollection();
        if(activeScaledSeriesCollection != null && activeScaledSeriesCollection.size() > 0){
            return activeScaledSeriesCollection.get(0);
        }
        return null;
    }

    // Builds a fresh list that holds only entries whose isActive is 1, keeping their order.
    public List<ScaledSeries> getActiveScaledSeriesCollection(){
        if( getScaledSeriesCollection() != null && getScaledSeriesCollection().size() > 0) {
            List<ScaledSeries> activeScaledSeriesCollection = new ArrayList<>();
            for(ScaledSeries ss : getScaledSeriesCollection()) {
                if(ss.getIsActive() == 1){
                    activeScaledSeriesCollection.add(ss);
                }
            }
            return activeScaledSeriesCollection;
        }
        // A null or empty collection is returned as is, so callers get null or the same empty list
        // rather than a new one.
        return getScaledSeriesCollection();
    }

    // Creates a new facade on each call. The lookup walks sensor, measurement type and SI unit of
    // measure, so each of these links must be non-null or the call throws NullPointerException.
    public void populatePrecisionMultipliers(){
        UnitConversionsFacade unitConversionsFacade = new UnitConversionsFacade();
        precisionMultipliers =   unitConversionsFacade.getPrecisionMultipliers(getSensorId().getMeasurementTypeId().getSIUnitOfMeasure().getId());
    }

    // Looks up coefficients by the sensor's product code and measurement type, so the sensor and
    // its product must be set; the result replaces any list stored earlier.
    public void populateConversionCoefficients(){
        UnitConversionCoefficientsFacade unitConversionCoefficientsFacade = new UnitConversionCoefficientsFacade();
        conversionCoefficients = unitConversionCoefficientsFacade.getConversionCoefficients(getSensorId().getProductId().getProductCode(), getSensorId().getMeasurementType());
    }

    // Returns the array held in the transient field, which stays null until it is populated or
    // set.
    public int[] getPrecisionMultipliers() {
        return precisionMultipliers;
    }

    public void setPrecisionMultipliers(int[] precisionMultipliers) {
        this.precisionMultipliers = precisionMultipliers;
    }

    public ArrayList<Double> getConversionCoefficients() {
        return conversionCoefficients;
    }

    public void setConversionCoefficients(ArrayList<Double> conversionCoefficients) {
        this.conversionCoefficients = conversionCoefficients;
    }

    public List<AlarmConditions> getAlarmConditions() {
        return alarmConditions;
    }

    public void setAlarmConditions(List<AlarmConditions> alarmConditions) {
        this.alarmConditions = alarmConditions;
    }

    public List<ObservationsEtl> getObservationsEtlCollection() {
        return observationsEtlCollection;
    }

    public void setObservationsEtlCollection(List<ObservationsEtl> observationsEtlCollection) {
        this.observationsEtlCollection = observationsEtlCollection;
    }

    public List<MoteDeviceSensors> getMoteDeviceSensorsCollection() { return moteDeviceSensorsCollection; }

    public void setMoteDeviceSensorsCollection(List<MoteDeviceSensors> moteDeviceSensorsCollection) { this.moteDeviceSensorsCollection = moteDeviceSensorsCollection; }

    public Integer getVersion(){ return version; }
    public void setVersion(Integer version){ this.version = version; }

    // The hash depends only on id, so an unsaved entity hashes to 0 and its hash changes once the
    // database assigns an id; an entity placed in a hash-based set before persisting can then no
    // longer be found there.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof DeviceSensors)) {
            return false;
        }
        DeviceSensors other = (DeviceSensors) object;
        // Subclass instances also match through instanceof. Two instances that both have null ids
        // count as equal, and a null or non-DeviceSensors argument returns false.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    // Shows only the class name and id, so two objects with the same id print identically whatever
    // their other fields hold.
    @Override
    public String toString() {
        return "com.quanora.aurora.entity.DeviceSensors[id=" + id + "]";
    }

}
