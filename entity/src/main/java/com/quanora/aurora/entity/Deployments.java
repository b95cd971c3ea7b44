/*
 * JPA entity for one deployment row, with its device, location and user links and the cascaded
 * child collections (intervals, configurations, data files, alarms and others), plus logic that
 * caches some children in transient maps. doPostLoadActions builds the interval map, the
 * unit-system flag and the configuration map. After that, the typed helpers read and write
 * settings as strings keyed by configuration type id, with "1"/"0" for booleans. doPreSaveActions
 * writes the configuration map back into the configuration rows, but the interval map must be
 * copied back separately with copyDeploymentIntervalMapToList. getActiveDataFile checks that
 * exactly one "dtf" data file is active and that it has the highest index.
 */
package com.quanora.aurora.entity;

import com.quanora.aurora.entity.datadelivery.DataQueryDeployment;
import com.quanora.aurora.entity.exceptions.InactiveDataFileIndexGreaterThanActiveFileIndexException;
import com.quanora.aurora.entity.exceptions.MoreThanOneActiveDataFileException;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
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

@Entity
@Table(name = "deployments")
@NamedQueries(
        {
                // findAllActive and the other active queries compare the short flag with 1.
                // findActiveByUser also drops deployments whose description is null.
                @NamedQuery(name = "Deployments.findAll", query = "SELECT d FROM Deployments d"),
                @NamedQuery(name = "Deployments.findAllActive", query = "SELECT d FROM Deployments d WHERE d.isActive = 1 "),
                @NamedQuery(name = "Deployments.findById", query = "SELECT d FROM Deployments d WHERE d.id = :id"),
                @NamedQuery(name = "Deployments.findByLatitude", query = "SELECT d FROM Deployments d WHERE d.latitude = :latitude"),
                @NamedQuery(name = "Deployments.findByLongitude", query = "SELECT d FROM Deployments d WHERE d.longitude = :longitude"),
                @NamedQuery(name = "Deployments.findByHeight", query = "SELECT d FROM Deployments d WHERE d.height = :height"),
                @NamedQuery(name = "Deployments.findByGmtOffset", query = "SELECT d FROM Deployments d WHERE d.gmtOffset = :gmtOffset"),
                @NamedQuery(name = "Deployments.findByTimeZone", query = "SELECT d FROM Deployments d WHERE d.timeZone = :timeZone"),
                @NamedQuery(name = "Deployments.findByDescription", query = "SELECT d FROM Deployments d WHERE d.description = :description"),
                @NamedQuery(name = "Deployments.findByDataFileName", query = "SELECT d FROM Deployments d WHERE d.dataFileName = :dataFileName"),
                @NamedQuery(name = "Deployments.findActiveByUser", query = "SELECT d FROM Deployments d WHERE d.userId.id = :userId AND d.isActive = 1 AND d.description IS NOT NULL "),
                @NamedQuery(name = "Deployments.findByUserNotes", query = "SELECT d FROM Deployments d WHERE d.userNotes = :userNotes"),
                @NamedQuery(name = "Deployments.findByChannelCount", query = "SELECT d FROM Deployments d WHERE d.channelCount = :channelCount"),
                @NamedQuery(name = "Deployments.findByHardwareConfigAt", query = "SELECT d FROM Deployments d WHERE d.hardwareConfigAt = :hardwareConfigAt"),
                @NamedQuery(name = "Deployments.findByNextExpectedConnectionTime", query = "SELECT d FROM Deployments d WHERE d.nextExpectedConnectionTime = :nextExpectedConnectionTime"),
                @NamedQuery(name = "Deployments.findByCurrentlyConnected", query = "SELECT d FROM Deployments d WHERE d.currentlyConnected = :currentlyConnected"),
                @NamedQuery(name = "Deployments.findByCurrentStatus", query = "SELECT d FROM Deployments d WHERE d.currentStatus = :currentStatus"),
                @NamedQuery(name = "Deployments.findByUseLaunchDescriptionAsPrefix", query = "SELECT d FROM Deployments d WHERE d.useLaunchDescriptionAsPrefix = :useLaunchDescriptionAsPrefix"),
                @NamedQuery(name = "Deployments.findByActivateAt", query = "SELECT d FROM Deployments d WHERE d.activateAt = :activateAt"),
                @NamedQuery(name = "Deployments.findByExpireAt", query = "SELECT d FROM Deployments d WHERE d.expireAt = :expireAt"),
                @NamedQuery(name = "Deployments.findByAccessLevel", query = "SELECT d FROM Deployments d WHERE d.accessLevel = :accessLevel"),
                @NamedQuery(name = "Deployments.findByPublicHash", query = "SELECT d FROM Deployments d WHERE d.publicHash = :publicHash"),
                @NamedQuery(name = "Deployments.findByIsActive", query = "SELECT d FROM Deployments d WHERE d.isActive = :isActive"),
                @NamedQuery(name = "Deployments.findByCreatedBy", query = "SELECT d FROM Deployments d WHERE d.createdBy = :createdBy"),
                @NamedQuery(name = "Deployments.findByCreatedAt", query = "SELECT d FROM Deployments d WHERE d.createdAt = :createdAt"),
                @NamedQuery(name = "Deployments.findByUpdatedBy", query = "SELECT d FROM Deployments d WHERE d.updatedBy = :updatedBy"),
                @NamedQuery(name = "Deployments.findByUpdatedAt", query = "SELECT d FROM Deployments d WHERE d.updatedAt = :updatedAt")})

public class Deployments implements Serializable {
    private static final long serialVersionUID = 1L;
    // The id is generated by the database on insert, so it stays null until the row is persisted;
    // equals and hashCode depend on it.
    @Id

    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;
    @Column(name = "latitude")
    private Double latitude;
    @Column(name = "longitude")
    private Double longitude;
    @Column(name = "height")
    private String height;
    @Column(name = "gmt_offset")
    private Integer gmtOffset;
    @Column(name = "time_zone")
    private String timeZone;
    @Column(name = "description")
    private String description;
    // The column is declared non-nullable, so a value must be set before persisting; the
    // four-argument constructor takes it for that reason.
    @Column(name = "data_file_name", nullable = false)
    private String dataFileName;
    @Column(name = "user_notes")
    private String userNotes;
    @Column(name = "channel_count")
    private Integer channelCount;
    @Column(name = "hardware_config_at")
    private BigInteger hardwareConfigAt;
    // The value is stored as a BigInteger; getNextExpectedConnectionTimeAsLong and the long
    // overload of the setter convert it to and from a primitive.
    @Column(name = "next_expected_connection_time")
    private BigInteger nextExpectedConnectionTime;
    @Column(name = "next_fallback_connection_time")
    private BigInteger nextFallbackConnectionTime;
    // The value is held as a Short flag, where 1 means connected; the boolean accessors below
    // convert it.
    @Column(name = "currently_connected")
    private Short currentlyConnected;
    @Column(name = "current_status")
    private String currentStatus;
    @Column(name = "use_launch_description_as_prefix")
    private Short useLaunchDescriptionAsPrefix;
    @Column(name = "activate_at", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date activateAt;
    @Column(name = "expire_at")
    @Temporal(TemporalType.TIMESTAMP)
    private Date expireAt;
    // This is a primitive short, so a new instance holds 0 unless a constructor or setter changes
    // it; the column is non-nullable.
    @Column(name = "access_level", nullable = false)
    private short accessLevel;
    @Column(name = "public_hash")
    private String publicHash;
    // This is the active flag that the named queries test against 1, and isActive() treats only 1
    // as true.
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
    // JPA uses this field for optimistic locking: each update increments it, and an update made
    // with a stale value is rejected.
    @Version
    @Column(name = "row_version")
    private Integer version;
    // Only MERGE cascades to the device, so merging this deployment also merges its Devices;
    // persist and remove do not cascade to it.
    @JoinColumn(name = "device_id", referencedColumnName = "id")
    @ManyToOne(cascade = CascadeType.MERGE)
    private Devices deviceId;
    @JoinColumn(name = "location_id", referencedColumnName = "id")
    @ManyToOne
    private Locations locationId;
    @JoinColumn(name = "user_id", referencedColumnName = "id")
    @ManyToOne
    private Users userId;
    // Each child collection has CascadeType.ALL, so persisting, merging or removing the deployment
    // does the same to its children; the child's deploymentId field owns the foreign key.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "deploymentId")
    private List<DeploymentIntervals> deploymentIntervalsCollection;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "deploymentId")
    private List<Series> seriesCollection;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "deploymentId")
    private List<Events> eventsCollection;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "deploymentId")
    private List<DataFiles> dataFilesCollection;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "deploymentId")
    private List<Alarms> alarmsCollection;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "deploymentId")
    private List<DataAssistants> dataAssistantsCollection;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "deploymentId")
    private List<Configurations> configurationsCollection;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "deploymentId")
    private List<AlarmLogs> alarmLogsCollection;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "deploymentId")
    private List<DeploymentImages> deploymentImagesCollection;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "deploymentId")
    private List<DeploymentImagesNew> deploymentImagesNewCollection;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "deploymentId")
    private List<Widgets> widgetsCollection;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "deploymentId")
    private List<Connections> connectionsCollection;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "deploymentId")
    private List<MissedConnectionSummary> missedConnectionSummaryCollection;
    // Unlike the other children, DataQueryDeployment maps back through a field named "deployment".
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "deployment")
    private List<DataQueryDeployment> dataQueryDeploymentCollection;

    //The following items are not part of the deployment table on the database
    // They are populated from relations and/or the deployment interval or configurations collections
    @Transient
    private HashMap<Integer, ArrayList<DeploymentIntervals>> deploymentIntervalsMap;
    // The configuration map holds configuration type id to string value. It is filled by
    // populateConfigurationsHashMap or created empty by getConfigurationMap, and it is written
    // back to the rows only by copyConfigMapToList.
    @Transient
    private HashMap<Integer, String> configurationsMap;
    // This stays true unless populateIsSIPref finds a US unit-system preference on the user.
    @Transient
    private boolean isSI = true; //default to SI

    public Deployments() {
    }

    public Deployments(Integer id) {
        this.id = id;
    }

    // This constructor sets every column that is declared non-nullable apart from the generated
    // id.
    public Deployments(Integer id, String dataFileName, Date activateAt, short accessLevel, short isActive) {
        this.id = id;
        this.dataFileName = dataFileName;
        this.activateAt = activateAt;
        this.accessLevel = accessLevel;
        this.isActive = isActive;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    // This is an alias of getId that returns the same primary key.
    public Integer getDeploymentId() {
        return id;
    }

    public void setDeploymentId(Integer id) {
        this.id = id;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public Integer getGmtOffset() {
        return gmtOffset;
    }

    public void setGmtOffset(Integer gmtOffset) {
        this.gmtOffset = gmtOffset;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDataFileName() {
        return dataFileName;
    }

    public void setDataFileName(String dataFileName) {
        this.dataFileName = dataFileName;
    }

    public String getUserNotes() {
        return userNotes;
    }

    public void setUserNotes(String userNotes) {
        this.userNotes = userNotes;
    }

    public Integer getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(Integer channelCount) {
        this.channelCount = channelCount;
    }

    public BigInteger getHardwareConfigAt() {
        return hardwareConfigAt;
    }

    public void setHardwareConfigAt(BigInteger hardwareConfigAt) {
        this.hardwareConfigAt = hardwareConfigAt;
    }

    public BigInteger getNextExpectedConnectionTime() {
        return nextExpectedConnectionTime;
    }

    public void setNextExpectedConnectionTime(BigInteger nextExpectedConnectionTime) {
        this.nextExpectedConnectionTime = nextExpectedConnectionTime;
    }

    public BigInteger getNextFallbackConnectionTime() {
        return nextFallbackConnectionTime;
    }

    public void setNextFallbackConnectionTime(BigInteger nextFallbackConnectionTime) {
        this.nextFallbackConnectionTime = nextFallbackConnectionTime;
    }

    // A null time is mapped to 0. BigInteger.longValue keeps only the low 64 bits, so larger
    // values would wrap.
    public long getNextExpectedConnectionTimeAsLong() {
        if (nextExpectedConnectionTime == null) {
            return 0;
        } else {
            return nextExpectedConnectionTime.longValue();
        }
    }

    // This overload wraps the primitive in a BigInteger, so it stores the same value as the
    // BigInteger setter.
    public void setNextExpectedConnectionTime(long nextExpectedConnectionTime) {
        this.nextExpectedConnectionTime = BigInteger.valueOf(nextExpectedConnectionTime);
    }

    public Short getCurrentlyConnected() {
        return currentlyConnected;
    }

    public void setCurrentlyConnected(Short currentlyConnected) {
        this.currentlyConnected = currentlyConnected;
    }

    // Only the value 1 is true. Unboxing throws NullPointerException if currentlyConnected was
    // never set.
    public boolean isCurrentlyConnected() {
        return (currentlyConnected.shortValue() == 1) ? true : false;
    }

    public void setCurrentlyConnected(boolean currentlyConnected) {
        this.currentlyConnected = (currentlyConnected) ? (short) 1 : (short) 0;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public Short getUseLaunchDescriptionAsPrefix() {
        return useLaunchDescriptionAsPrefix;
    }

    public void setUseLaunchDescriptionAsPrefix(Short useLaunchDescriptionAsPrefix) {
        this.useLaunchDescriptionAsPrefix = useLaunchDescriptionAsPrefix;
    }

    // Only 1 is true, and a null Short throws on unboxing, the same as isCurrentlyConnected.
    public boolean isUsingLaunchDescriptionAsPrefix() {
        return (useLaunchDescriptionAsPrefix.shortValue() == 1) ? true : false;
    }

    public void setUseLaunchDescriptionAsPrefix(boolean useLaunchDescriptionAsPrefix) {
        this.useLaunchDescriptionAsPrefix = (useLaunchDescriptionAsPrefix) ? (short) 1 : (short) 0;
    }

    public Date getActivateAt() {
        return activateAt;
    }

    public void setActivateAt(Date activateAt) {
        this.activateAt = activateAt;
    }

    public Date getExpireAt() {
        return expireAt;
    }

    public void setExpireAt(Date expireAt) {
        this.expireAt = expireAt;
    }

    public short getAccessLevel() {
        return accessLevel;
    }

    public void setAccessLevel(short accessLevel) {
        this.accessLevel = accessLevel;
    }

    public String getPublicHash() {
        return publicHash;
    }

    public void setPublicHash(String publicHash) {
        this.publicHash = publicHash;
    }

    public short getIsActive() {
        return isActive;
    }

    public void setIsActive(short isActive) {
        this.isActive = isActive;
    }

    // Any stored value other than 1, including 0, reads as inactive.
    public boolean isActive() {
        return (isActive == 1) ? true : false;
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

    public Devices getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Devices deviceId) {
        this.deviceId = deviceId;
    }

    public Locations getLocationId() {
        return locationId;
    }

    public void setLocationId(Locations locationId) {
        this.locationId = locationId;
    }

    public Users getUserId() {
        return userId;
    }

    public void setUserId(Users userId) {
        this.userId = userId;
    }

    public boolean isSI() {
        return isSI;
    }

    public void setIsSI(boolean siPref) {
        isSI = siPref;
    }

    // If the user or the preference collection is null or empty, the method returns early and isSI
    // keeps its current value, which starts as true.
    public void populateIsSIPref() {
        //the unit system preference comes from the deployment's user
        if (getUserId() == null || getUserId().getUserPreferencesCollection() == null) return;

        // The loop runs over a copy of the user's preference collection.
        ArrayList<UserPreferences> prefList = new ArrayList<UserPreferences>(getUserId().getUserPreferencesCollection());
        if (prefList.isEmpty()) return;

        for (UserPreferences pref : prefList) {

            // Preferences whose choice is neither SI nor US are ignored. If both are present, the
            // one visited last decides the result.
            if (pref.getPreferenceChoiceId().getId().intValue() == OnsetEntityEnums.PreferenceChoices.UNIT_SYSTEM_SI.getId()) {
                setIsSI(true);
            } else if (pref.getPreferenceChoiceId().getId().intValue() == OnsetEntityEnums.PreferenceChoices.UNIT_SYSTEM_US.getId()) {
                setIsSI(false);
            }
        }

    }

    public List<DeploymentIntervals> getDeploymentIntervalsCollection() {
        return deploymentIntervalsCollection;
    }

    // A null or empty collection is returned as is, so callers can get null. Otherwise the method
    // returns a new list of only the intervals whose isActive() is true.
    public List<DeploymentIntervals> getActiveDeploymentIntervalsCollection() {
        if (deploymentIntervalsCollection == null || deploymentIntervalsCollection.isEmpty())
            return deploymentIntervalsCollection;

        List<DeploymentIntervals> activeList = new ArrayList<DeploymentIntervals>();

        for (DeploymentIntervals di : deploymentIntervalsCollection) {
            if (di.isActive()) activeList.add(di);
        }

        return activeList;
    }

    public void setDeploymentIntervalsCollection(List<DeploymentIntervals> deploymentIntervalsCollection) {
        this.deploymentIntervalsCollection = deploymentIntervalsCollection;
    }

    // The method groups intervals by interval type id, keeping only the active ones, and stores
    // the result in the transient deploymentIntervalsMap that the sampling, logging and connection
    // helpers read. It requires deploymentIntervalsCollection to be non-null, because the loop
    // iterates it directly.
    public HashMap<Integer, ArrayList<DeploymentIntervals>> populateDeploymentIntervalMap() {
        HashMap<Integer, ArrayList<DeploymentIntervals>> map = new HashMap<Integer, ArrayList<DeploymentIntervals>>();

        for (DeploymentIntervals ds : deploymentIntervalsCollection) {

            ArrayList<DeploymentIntervals> tmpList;
            // Each key reuses the list already stored for its type, so intervals of the same type
            // end up in one list in collection order.
            if (map.containsKey(ds.getIntervalTypeId().getId())) {
                tmpList = map.get(ds.getIntervalTypeId().getId());
            } else {
                tmpList = new ArrayList<DeploymentIntervals>();
            }
            // Inactive intervals still create their type's key, so a type with only inactive
            // intervals maps to an empty list; the helpers then report -1 or null for it.
            if (ds.isActive()) {
                tmpList.add(ds);
            }

            // The list is put back on every pass; for an existing key this replaces the entry with
            // the same list.
            map.put(ds.getIntervalTypeId().getId(), tmpList);
        }

        deploymentIntervalsMap = map;
        return map;
    }

    // The method rebuilds deploymentIntervalsCollection from the map so that edits made through
    // the map are saved. It does nothing when the map was never built.
    public void copyDeploymentIntervalMapToList() {
        if (deploymentIntervalsMap == null) return;

        Iterator i = deploymentIntervalsMap.keySet().iterator();

        List<DeploymentIntervals> origList = new ArrayList<DeploymentIntervals>(deploymentIntervalsCollection);
        origList.addAll(deploymentIntervalsCollection);
        // The persistent list is cleared in place and then refilled. Intervals that were inactive
        // when the map was built are not in the map, so they are not added back.
        deploymentIntervalsCollection.clear();

        // The map's lists are appended in HashMap key order, so the rebuilt list is grouped by
        // type rather than in its previous order.
        while (i.hasNext()) {
            Integer key = (Integer) i.next();
            ArrayList<DeploymentIntervals> diList = deploymentIntervalsMap.get(key);
            for (DeploymentIntervals deploymentInterval : diList) {
                this.deploymentIntervalsCollection.add(deploymentInterval);
            }
        }
    }

    /*BEGIN Helper Function to access deploymentIntervals */
    public int getSamplingInterval() {
        // populateDeploymentIntervalMap must have run first, because deploymentIntervalsMap is
        // read without a null check. The method returns -1 when there is no sampling entry, the
        // list is empty, or its first element is null. Otherwise it returns the amount of the
        // first active sampling interval.
        if (deploymentIntervalsMap.get(OnsetEntityEnums.IntervalTypes.SAMPLING.getId()) == null
                || deploymentIntervalsMap.get(OnsetEntityEnums.IntervalTypes.SAMPLING.getId()).size() <= 0
                || deploymentIntervalsMap.get(OnsetEntityEnums.IntervalTypes.SAMPLING.getId()).get(0) == null)
            return -1;

        return (int) deploymentIntervalsMap.get(OnsetEntityEnums.IntervalTypes.SAMPLING.getId()).get(0).getAmount();
    }

    // The logging interval follows the same rules as getSamplingInterval: -1 when absent,
    // otherwise the amount of the first active logging interval.
    public int getLoggingInterval() {
        if (deploymentIntervalsMap.get(OnsetEntityEnums.IntervalTypes.LOGGING.getId()) == null
                || deploymentIntervalsMap.get(OnsetEntityEnums.IntervalTypes.LOGGING.getId()).size() <= 0
                || deploymentIntervalsMap.get(OnsetEntityEnums.IntervalTypes.LOGGING.getId()).get(0) == null)
            return -1;

        return (int) deploymentIntervalsMap.get(OnsetEntityEnums.IntervalTypes.LOGGING.getId()).get(0).getAmount();
    }

    // The method returns the live map list of active connection intervals, not a copy, or null
    // when there is none; changes to the returned list change the map.
    public ArrayList<DeploymentIntervals> getConnectionIntervalList() {
        if (deploymentIntervalsMap.get(OnsetEntityEnums.IntervalTypes.CONNECTION.getId()) == null
                || deploymentIntervalsMap.get(OnsetEntityEnums.IntervalTypes.CONNECTION.getId()).size() <= 0
                || deploymentIntervalsMap.get(OnsetEntityEnums.IntervalTypes.CONNECTION.getId()).get(0) == null)
            return null;

        return deploymentIntervalsMap.get(OnsetEntityEnums.IntervalTypes.CONNECTION.getId());
    }

    // The method picks the connection interval whose valid window contains the current time of
    // day. It returns null if there are no connection intervals or no window matches.
    public DeploymentIntervals getConnectionInterval() {
        DeploymentIntervals result = null;

        if (deploymentIntervalsMap.get(OnsetEntityEnums.IntervalTypes.CONNECTION.getId()) == null
                || deploymentIntervalsMap.get(OnsetEntityEnums.IntervalTypes.CONNECTION.getId()).size() <= 0
                || deploymentIntervalsMap.get(OnsetEntityEnums.IntervalTypes.CONNECTION.getId()).get(0) == null)
            return null;

        //milliseconds elapsed since midnight
        Calendar now = Calendar.getInstance();
        // The time since midnight is computed in the JVM's default time zone, because
        // Calendar.getInstance() is used. For example, 14:30:15.250 gives 14*3600000 + 30*60000 +
        // 15*1000 + 250 = 52215250.
        long currentTimeOfDay = now.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000
                + now.get(Calendar.MINUTE) * 60 * 1000
                + now.get(Calendar.SECOND) * 1000
                + now.get(Calendar.MILLISECOND);
        //compare this to the start time and end time to determine if this is valid
        for (Iterator i = deploymentIntervalsMap.get(OnsetEntityEnums.IntervalTypes.CONNECTION.getId()).iterator(); i.hasNext(); ) {
            DeploymentIntervals interval = (DeploymentIntervals) i.next();
            // Both bounds are inclusive, and the first interval in list order that matches wins. A
            // window whose start is after its end never matches here.
            if (currentTimeOfDay >= interval.getValidStartTime() &&
                    currentTimeOfDay <= interval.getValidEndTime()) {
                result = interval;
                break;
            }
        }

        return result;
    }
    /*END Helper Function to access deploymentIntervals */

    public List<Series> getSeriesCollection() {
        return seriesCollection;
    }

    public void setSeriesCollection(List<Series> seriesCollection) {
        this.seriesCollection = seriesCollection;
    }

    public List<Events> getEventsCollection() {
        return eventsCollection;
    }

    public void setEventsCollection(List<Events> eventsCollection) {
        this.eventsCollection = eventsCollection;
    }

    public List<DataFiles> getDataFilesCollection() {
        return dataFilesCollection;
    }

    public void setDataFilesCollection(List<DataFiles> dataFilesCollection) {
        this.dataFilesCollection = dataFilesCollection;
    }

    public List<Alarms> getAlarmsCollection() {
        return alarmsCollection;
    }

    // A null or empty collection is returned unchanged. Otherwise the method builds a new list of
    // alarms whose active flag equals 1.
    public List<Alarms> getActiveAlarmsCollection() {
        if (getAlarmsCollection() == null || getAlarmsCollection().size() <= 0) return getAlarmsCollection();

        List<Alarms> activeAlarmsCollection = new ArrayList<Alarms>();
        for (Alarms alarm : getAlarmsCollection()) {
            if (alarm.getIsActive() == 1) {
                activeAlarmsCollection.add(alarm);
            }
        }

        return activeAlarmsCollection;
    }

    public void setAlarmsCollection(List<Alarms> alarmsCollection) {
        this.alarmsCollection = alarmsCollection;
    }

    public List<DataAssistants> getDataAssistantsCollection() {
        return dataAssistantsCollection;
    }

    public void setDataAssistantsCollection(List<DataAssistants> dataAssistantsCollection) {
        this.dataAssistantsCollection = dataAssistantsCollection;
    }

    public List<Configurations> getConfigurationsCollection() {
        return configurationsCollection;
    }


    // A null or empty collection passes through as is. Otherwise only configurations flagged 1 are
    // copied to a new list, which populateConfigurationsHashMap then reads.
    public List<Configurations> getActiveConfigurationsCollection() {
        if (getConfigurationsCollection() == null || getConfigurationsCollection().size() <= 0)
            return getConfigurationsCollection();

        List<Configurations> activeConfigurationsCollection = new ArrayList<Configurations>();
        for (Configurations configuration : getConfigurationsCollection()) {
            if (configuration.getIsActive() == 1) {
                activeConfigurationsCollection.add(configuration);
            }
        }

        return activeConfigurationsCollection;
    }

    // This clears the reference to the collection field itself and does not change the rows.
    public void setConfigurationsCollectionNull() {
        configurationsCollection = null;
    }

    public void setConfigurationsCollection(List<Configurations> configurationsCollection) {
        this.configurationsCollection = configurationsCollection;
    }

    // This is the write-back half of populateConfigurationsHashMap. It requires
    // configurationsCollection to be non-null whenever the map exists.
    public void copyConfigMapToList() {
        if (configurationsMap == null) return;

        ArrayList<Integer> keysFound = new ArrayList<Integer>();

        // Every row whose type id is a map key has its value overwritten, whether or not that row
        // is active.
        for (Configurations c : getConfigurationsCollection()) {
            if (configurationsMap.containsKey(c.getConfigurationTypeId().getId())) {
                c.setValue(configurationsMap.get(c.getConfigurationTypeId().getId()));
                keysFound.add(c.getConfigurationTypeId().getId());
            }
        }
        // Map keys with no existing row become new rows, so settings written through
        // setIsLaunched, setLastEOF and similar setters are persisted.
        Iterator i = configurationsMap.keySet().iterator();
        while (i.hasNext()) {
            Integer key = (Integer) i.next();
            if (!keysFound.contains(key)) {
                // The new row gets a fresh ConfigurationTypes that carries only the id, so the
                // type reference is set by key and not by a loaded type entity.
                Configurations c = new Configurations();
                ConfigurationTypes confType = new ConfigurationTypes();
                c.setConfigurationTypeId(confType);
                c.getConfigurationTypeId().setId(key);
                c.setValue(configurationsMap.get(key));
                c.setDeploymentId(this);
                // New rows are marked active, so they show up in getActiveConfigurationsCollection
                // and in the next populateConfigurationsHashMap.
                c.setIsActive((short) 1);
                configurationsCollection.add(c);
            }
        }
    }

    // The method matches on the configuration row id, not on the configuration type id used as the
    // map key. It returns null when nothing matches.
    public Configurations getConfigurationById(int id) {
        for (Configurations c : configurationsCollection) {
            if (c.getId().intValue() == id) {
                return c;
            }
        }
        return null;
    }

    // The map is created empty when missing, so the typed getters below never see a null map.
    // Before population they return their defaults, and their setters start a new map.
    public HashMap<Integer, String> getConfigurationMap() {
        if (configurationsMap == null) {
            configurationsMap = new HashMap<Integer, String>();
        }
        return configurationsMap;
    }

    public void setConfigurationMap(HashMap<Integer, String> configurationsMap) {
        this.configurationsMap = configurationsMap;
    }

    // The method returns null and leaves configurationsMap untouched when there are no active
    // configurations. If two active rows share a type id, the one visited later overwrites the
    // earlier value.
    public HashMap<Integer, String> populateConfigurationsHashMap() {
        if (getActiveConfigurationsCollection() == null || getActiveConfigurationsCollection().isEmpty()) return null;

        HashMap<Integer, String> result = new HashMap<Integer, String>();
        for (Configurations c : getActiveConfigurationsCollection()) {
            result.put(c.getConfigurationTypeId().getId(), c.getValue());
        }
        configurationsMap = result;
        return result;
    }

    public List<AlarmLogs> getAlarmLogsCollection() {
        return alarmLogsCollection;
    }

    public void setAlarmLogsCollection(List<AlarmLogs> alarmLogsCollection) {
        this.alarmLogsCollection = alarmLogsCollection;
    }

    // The list is created when missing, so a log can be added before the collection has been
    // loaded or set.
    public void addAlarmLog(AlarmLogs alarmLog) {
        if (alarmLogsCollection == null) alarmLogsCollection = new ArrayList<AlarmLogs>();
        alarmLogsCollection.add(alarmLog);
    }

    public List<DeploymentImages> getDeploymentImagesCollection() {
        return deploymentImagesCollection;
    }

    public void setDeploymentImagesCollection(List<DeploymentImages> deploymentImagesCollection) {
        this.deploymentImagesCollection = deploymentImagesCollection;
    }

    public List<DeploymentImagesNew> getDeploymentImagesNewCollection() {
        return deploymentImagesNewCollection;
    }

    public void setDeploymentImagesNewCollection(List<DeploymentImagesNew> deploymentImagesNewCollection) {
        this.deploymentImagesNewCollection = deploymentImagesNewCollection;
    }

    public List<Widgets> getWidgetsCollection() {
        return widgetsCollection;
    }

    public void setWidgetsCollection(List<Widgets> widgetsCollection) {
        this.widgetsCollection = widgetsCollection;
    }

    public List<Connections> getConnectionsCollection() {
        return connectionsCollection;
    }

    public void setConnectionsCollection(List<Connections> connectionsCollection) {
        this.connectionsCollection = connectionsCollection;
    }

    public List<MissedConnectionSummary> getMissedConnectionSummaryCollection() {
        return missedConnectionSummaryCollection;
    }

    public void setMissedConnectionSummaryCollection(List<MissedConnectionSummary> missedConnectionSummaryCollection) {
        this.missedConnectionSummaryCollection = missedConnectionSummaryCollection;
    }

    public List<DataQueryDeployment> getDataQueryDeploymentCollection() {
        return dataQueryDeploymentCollection;
    }

    public void setDataQueryDeploymentCollection(List<DataQueryDeployment> dataQueryDeploymentCollection) {
        this.dataQueryDeploymentCollection = dataQueryDeploymentCollection;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    // The method searches by alarm id over all alarms, active or not, and returns null when there
    // is no match. It requires alarmsCollection to be non-null.
    public Alarms getAlarmById(int alarmId) {
        for (Alarms a : alarmsCollection) {
            if (a.getId().intValue() == alarmId)
                return a;
        }
        return null;
    }

    // The method searches the persistent interval list, not the map, by row id, and returns null
    // if none matches.
    public DeploymentIntervals getDepIntById(int id) {
        for (DeploymentIntervals di : deploymentIntervalsCollection) {
            if (di.getId().intValue() == id) {
                return di;
            }
        }
        return null;
    }

    // The method is true only when the stored value is exactly "1". A missing key and any other
    // string both give false.
    public boolean isLaunched() {
        boolean result = false;

        if (getConfigurationMap().get(OnsetEntityEnums.ConfigurationTypes.IS_LAUNCHED.getId()) != null) {
            return "1".equals(getConfigurationMap().get(OnsetEntityEnums.ConfigurationTypes.IS_LAUNCHED.getId()));
        }

        return result;
    }

    // Booleans are stored as "1" or "0" in the map, and they reach the configuration rows only
    // through copyConfigMapToList.
    public void setIsLaunched(boolean isLaunched) {
        getConfigurationMap().put(OnsetEntityEnums.ConfigurationTypes.IS_LAUNCHED.getId(), (isLaunched) ? "1" : "0");
    }

    public boolean isWrapEnabled() {
        boolean result = false;

        if (getConfigurationMap().get(OnsetEntityEnums.ConfigurationTypes.ENABLE_WRAP.getId()) != null) {
            return "1".equals(getConfigurationMap().get(OnsetEntityEnums.ConfigurationTypes.ENABLE_WRAP.getId()));
        }

        return result;
    }

    public void setWrapEnabled(boolean enableWrap) {
        getConfigurationMap().put(OnsetEntityEnums.ConfigurationTypes.ENABLE_WRAP.getId(), (enableWrap) ? "1" : "0");
    }

    // This reads the stored string with the same "1"-only rule as isLaunched; there is no matching
    // setter here.
    public boolean isSavingDTFFiles() {
        boolean result = false;

        if (getConfigurationMap().get(OnsetEntityEnums.ConfigurationTypes.SAVE_DTF.getId()) != null) {
            return "1".equals(getConfigurationMap().get(OnsetEntityEnums.ConfigurationTypes.SAVE_DTF.getId()));
        }

        return result;
    }

    // This uses the same "1"-only rule, read from the LOG_BATTERY configuration type.
    public boolean isLoggingBattery() {
        boolean result = false;

        if (getConfigurationMap().get(OnsetEntityEnums.ConfigurationTypes.LOG_BATTERY.getId()) != null) {
            return "1".equals(getConfigurationMap().get(OnsetEntityEnums.ConfigurationTypes.LOG_BATTERY.getId()));
        }

        return result;
    }

    // This uses the same "1"-only rule, read from the SAVE_TEXT configuration type.
    public boolean isSavingTextFiles() {
        boolean result = false;

        if (getConfigurationMap().get(OnsetEntityEnums.ConfigurationTypes.SAVE_TEXT.getId()) != null) {
            return "1".equals(getConfigurationMap().get(OnsetEntityEnums.ConfigurationTypes.SAVE_TEXT.getId()));
        }

        return result;
    }

    // The method returns the stored string as is, and an empty string when the key is absent.
    public String getFilePrefix() {
        String result = "";

        if (getConfigurationMap().get(OnsetEntityEnums.ConfigurationTypes.FILE_PREFIX.getId()) != null) {
            return getConfigurationMap().get(OnsetEntityEnums.ConfigurationTypes.FILE_PREFIX.getId());
        }

        return result;
    }

    // The method returns -1 when the key is absent. A stored value that is not a number makes
    // Integer.parseInt throw NumberFormatException.
    public int getLastEOF() {
        int result = -1;

        if (getConfigurationMap() != null && getConfigurationMap().get(OnsetEntityEnums.ConfigurationTypes.LAST_EOF.getId()) != null) {
            return Integer.parseInt(getConfigurationMap().get(OnsetEntityEnums.ConfigurationTypes.LAST_EOF.getId()));
        }

        return result;
    }

    public void setLastEOF(int i) {
        getConfigurationMap().put(OnsetEntityEnums.ConfigurationTypes.LAST_EOF.getId(), String.valueOf(i));
    }

    // The method returns -1 when the key is absent, and a non-numeric stored value throws
    // NumberFormatException.
    public int getLastLaunchCount() {
        int result = -1;

        if (getConfigurationMap().get(OnsetEntityEnums.ConfigurationTypes.LAST_LAUNCH_COUNT.getId()) != null) {
            return Integer.parseInt(getConfigurationMap().get(OnsetEntityEnums.ConfigurationTypes.LAST_LAUNCH_COUNT.getId()));
        }

        return result;
    }

    public void setLastLaunchCount(int lastLaunchCount) {
        getConfigurationMap().put(OnsetEntityEnums.ConfigurationTypes.LAST_LAUNCH_COUNT.getId(), String.valueOf(lastLaunchCount));
    }

    // This is the description kept in the configuration map, separate from the description column.
    // It is an empty string when unset.
    public String getLaunchDescription() {
        String result = "";

        if (getConfigurationMap().get(OnsetEntityEnums.ConfigurationTypes.DESCRIPTION.getId()) != null) {
            return getConfigurationMap().get(OnsetEntityEnums.ConfigurationTypes.DESCRIPTION.getId());
        }

        return result;
    }

    public void setLaunchDescription(String s) {
        getConfigurationMap().put(OnsetEntityEnums.ConfigurationTypes.DESCRIPTION.getId(), s);
    }

    // The method returns -1 when the key is absent. Otherwise the string is parsed with
    // Long.valueOf, which throws on non-numeric text.
    public long getLastConnectionTime() {
        long result = -1;

        if (getConfigurationMap().get(OnsetEntityEnums.ConfigurationTypes.LAST_CONNECTION_TIME.getId()) != null) {
            return Long.valueOf(getConfigurationMap().get(OnsetEntityEnums.ConfigurationTypes.LAST_CONNECTION_TIME.getId()));
        }

        return result;
    }

    public void setLastConnectionTime(long l) {
        getConfigurationMap().put(OnsetEntityEnums.ConfigurationTypes.LAST_CONNECTION_TIME.getId(), String.valueOf(l));
    }

    // The mode is stored as the string form of the enum's own id, which getConnectionMode must map
    // back.
    public void setConnectionMode(OnsetEntityEnums.ConnectionMode connectionMode) {
        this.getConfigurationMap().put(
                OnsetEntityEnums.ConfigurationTypes.CONNECTION_MODE.getId(),
                String.valueOf(connectionMode.getId()));
    }

    // Reading back depends on ConnectionMode ids 0, 1 and 2 matching the literal cases below. A
    // non-numeric stored value throws NumberFormatException from the Integer constructor.
    public OnsetEntityEnums.ConnectionMode getConnectionMode() {
        // -1 when no connection mode is configured; unknown ids fall back to schedule mode

        int connectionModeId = -1;
        if (getConfigurationMap().get(OnsetEntityEnums.ConfigurationTypes.CONNECTION_MODE.getId()) != null) {
            connectionModeId = new Integer(getConfigurationMap().get(
                    OnsetEntityEnums.ConfigurationTypes.CONNECTION_MODE.getId()));
        }

        OnsetEntityEnums.ConnectionMode mode;
        switch (connectionModeId) {
            case 0:
                mode = OnsetEntityEnums.ConnectionMode.CONSTANT_MODE;
                break;

            case 1:
                mode = OnsetEntityEnums.ConnectionMode.SCHEDULE_MODE;
                break;

            case 2:
                mode = OnsetEntityEnums.ConnectionMode.BATTERY_SAVING_MODE;
                break;

            default:
                // if no connection mode is set, default to schedule mode
                mode = OnsetEntityEnums.ConnectionMode.SCHEDULE_MODE;
                break;
        }

        return mode;
    }

    // Ids 0 to 3 map to the four readout types. A missing key (-1) or any other id gives
    // READOUT_TYPE_NONE, and non-numeric text throws NumberFormatException.
    public OnsetEntityEnums.ReadoutType getReadoutType() {//default to readout type none
        int readoutTypeId = -1;
        if (getConfigurationMap().get(OnsetEntityEnums.ConfigurationTypes.READOUT_TYPE.getId()) != null) {
            readoutTypeId = new Integer(getConfigurationMap().get(
                    OnsetEntityEnums.ConfigurationTypes.READOUT_TYPE.getId()));
        }

        OnsetEntityEnums.ReadoutType type;
        switch (readoutTypeId) {
            case 0:
                type = OnsetEntityEnums.ReadoutType.READOUT_TYPE_NONE;
                break;

            case 1:
                type = OnsetEntityEnums.ReadoutType.READOUT_TYPE_ONLY_NEW;
                break;

            case 2:
                type = OnsetEntityEnums.ReadoutType.READOUT_TYPE_FULL;
                break;

            case 3:
                type = OnsetEntityEnums.ReadoutType.READOUT_TYPE_FULL_MBR;
                break;

            default:
                type = OnsetEntityEnums.ReadoutType.READOUT_TYPE_NONE;
                break;
        }

        return type;
    }

    // The readout type is stored as the enum's id, and getReadoutType's literal cases 0 to 3 must
    // agree with those ids for the value to read back the same.
    public void setReadoutType(OnsetEntityEnums.ReadoutType type) {
        this.getConfigurationMap().put(
                OnsetEntityEnums.ConfigurationTypes.READOUT_TYPE.getId(),
                String.valueOf(type.getId()));
    }

    // The method returns null when there are no data files or no active "dtf" file. Files of any
    // other type are ignored for both the active check and the index check.
    public DataFiles getActiveDataFile()
            throws MoreThanOneActiveDataFileException, InactiveDataFileIndexGreaterThanActiveFileIndexException {
        if (dataFilesCollection == null || dataFilesCollection.isEmpty())
            return null;

        List<DataFiles> activeDataFiles = new ArrayList<DataFiles>();
        DataFiles highestIndexedDataFile = null;

        // A single pass collects the active "dtf" files and tracks the highest-indexed "dtf" file,
        // active or not.
        for (DataFiles df : dataFilesCollection) {
            if (df.getIsActive() == 1 && df.getFileType().equals("dtf")) {
                activeDataFiles.add(df);
            }
            if (df.getFileType().equals("dtf")) {
                // The comparison is strict, so when two files share the top index, the first one
                // in list order is kept as the highest.
                if (highestIndexedDataFile == null || df.getFileIndex() > highestIndexedDataFile.getFileIndex()) {
                    highestIndexedDataFile = df;
                }
            }
        }

        // Two active files throw first. Then the single active file must be the highest-indexed
        // one. For example, with index 2 active and index 3 inactive the method throws, and with
        // index 2 active and index 1 inactive it returns index 2.
        if (activeDataFiles.isEmpty()) {
            return null;
        } else if (activeDataFiles.size() > 1) {
            throw new MoreThanOneActiveDataFileException(
                    "There is more than one active data file in the deployment", activeDataFiles);
        } else if (!activeDataFiles.get(0).equals(highestIndexedDataFile)) {
            // The comparison uses DataFiles.equals, so it depends on how that class defines
            // equality.
            throw new InactiveDataFileIndexGreaterThanActiveFileIndexException(
                    "There active data file has an index less than an inactive data file",
                    activeDataFiles.get(0), highestIndexedDataFile);
        } else {
            return activeDataFiles.get(0);
        }
    }

    // The order of steps here matters: the interval map is built before the SI preference and the
    // configuration map. It requires non-null deploymentIntervalsCollection and deviceId, because
    // both are dereferenced without checks.
    public void doPostLoadActions() {
        populateDeploymentIntervalMap();    // move db list to Map
        populateIsSIPref();                    // pull unit system pref from user
        populateConfigurationsHashMap();
        // This also refreshes the device's transient state, since the device is loaded along with
        // the deployment.
        getDeviceId().refreshTransients();
    }


    // Only the configuration map is written back here. Changes to the interval map need
    // copyDeploymentIntervalMapToList to be called separately.
    public void doPreSaveActions() {
        //push the configuration map values back into the configuration collection
        copyConfigMapToList();
    }

    // The hash comes from the id alone and is 0 while the id is null, so it changes once the row
    // is persisted. Keep that in mind for instances held in hash-based sets.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Deployments)) {
            return false;
        }
        Deployments other = (Deployments) object;
        // Equality depends on id alone. Two instances that both have a null id compare as equal,
        // and an instance with an id equals any other with the same id, whatever their other
        // fields.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Related entities are appended through their own toString, so the output depends on how
        // Devices, Locations and Users format themselves.
        StringBuffer result = new StringBuffer();

        result.append("[Deployments: ")
                .append("id: ").append(id)
                .append("; accessLevel: ").append(accessLevel)
                .append("; activateAt:").append(activateAt)
                .append("; channelCount:").append(channelCount)
                .append("; createdAt:").append(createdAt)
                .append("; createdBy:").append(createdBy)
                .append("; currentlyConnected:").append(currentlyConnected)
                .append("; currentStatus:").append(currentStatus)
                .append("; dataFileName:").append(dataFileName)
                .append("; description:").append(description)
                .append("; deviceId:").append(deviceId)
                .append("; expireAt:").append(expireAt)
                .append("; gmtOffset:").append(gmtOffset)
                .append("; hardwareConfigAt:").append(hardwareConfigAt)
                .append("; height:").append(height)
                .append("; isSI:").append(isSI)
                .append("; latitude:").append(latitude)
                .append("; locationId:").append(locationId)
                .append("; longitude:").append(longitude)
                .append("; nextExpectedConnectionTime:").append(nextExpectedConnectionTime)
                .append("; nextFallbackConnectionTime:").append(nextFallbackConnectionTime)
                .append("; publicHash:").append(publicHash)
                .append("; timeZone:").append(timeZone)
                .append("; updatedAt:").append(updatedAt)
                .append("; updatedBy:").append(updatedBy)
                .append("; useLaunchDescriptionAsPrefix:").append(useLaunchDescriptionAsPrefix)
                .append("; userId:").append(userId)
                .append("; userNotes:").append(userNotes)
                .append("; version:").append(version)
                .append("]");

        return result.toString();
    }
}
