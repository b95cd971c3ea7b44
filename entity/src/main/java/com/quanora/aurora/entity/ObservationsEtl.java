/*
 * Holds one row of observations_etl: a reading tied to a user, device, sensor and device-sensor
 * link, and expressed as a raw integer plus SI, US and scaled values, each with a UnitOfMeasures
 * reference. Rows also carry an insert status and creation time. The JPA provider assigns id from
 * the identity column on insert. EclipseLink cache indexes on most relations let lookups by those
 * attributes use its shared cache. The older reading column is kept alongside siValue but is
 * reachable only through deprecated accessors and one constructor, and equality, like the other
 * observation entities, depends only on id.
 */
package com.quanora.aurora.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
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
import javax.validation.constraints.NotNull;
import javax.xml.bind.annotation.XmlRootElement;

import org.eclipse.persistence.annotations.CacheIndex;

/**
 * findByTimestamp matches the timestamp exactly, unlike the strictly-after query on
 * ObservationOut.
 */
@Entity
@Table(name = "observations_etl")
@XmlRootElement
@NamedQueries({ @NamedQuery(name = "ObservationsEtl.findAll", query = "SELECT o FROM ObservationsEtl o"),
		@NamedQuery(name = "ObservationsEtl.findByTimestamp", query = "SELECT o FROM ObservationsEtl o WHERE o.timestamp = :timestamp") })
public class ObservationsEtl implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id", nullable = false)
	private Long id;

	// EclipseLink's @CacheIndex indexes the shared cache by this attribute so a query on it can be
	// answered from the cache instead of the database.
	@NotNull
	@JoinColumn(name = "user_id", referencedColumnName = "id")
	@ManyToOne
	@CacheIndex
	private Users userId;

	@NotNull
	@JoinColumn(name = "device_id", referencedColumnName = "id")
	@ManyToOne
	@CacheIndex
	private Devices deviceId;

	@NotNull
	@JoinColumn(name = "sensor_id", referencedColumnName = "id")
	@ManyToOne
	@CacheIndex
	private Sensors sensorId;

	@NotNull
	@JoinColumn(name = "device_sensor_id", referencedColumnName = "id")
	@ManyToOne
	@CacheIndex
	private DeviceSensors deviceSensorId;

	@NotNull
	@Column(name = "timestamp")
	private long timestamp;

	@JoinColumn(name = "data_type_id", referencedColumnName = "id")
	@ManyToOne
	@CacheIndex
	private DataTypes dataTypeId;

	// Has no not-null constraint and is independent of siValue; writing one never updates the
	// other.
	@Column(name = "reading")
	private double reading;

	// Starts at 0 so the not-null checks pass when no raw reading is supplied.
	@Basic(optional = false)
	@NotNull
	@Column(name = "raw_value")
	private Integer rawValue = new Integer(0); 

	@Basic(optional = false)
	@NotNull
	@Column(name = "si_value")
	private double siValue;

	@NotNull
	@JoinColumn(name = "si_unit", referencedColumnName = "id")
	@ManyToOne
	@CacheIndex
	private UnitOfMeasures siUnit;

	@Basic(optional = false)
	@NotNull
	@Column(name = "us_value")
	private double usValue;

	@NotNull
	@JoinColumn(name = "us_unit", referencedColumnName = "id")
	@ManyToOne
	@CacheIndex
	private UnitOfMeasures usUnit;

	@Basic(optional = false)
	@Column(name = "scaled_value")
	private double scaledValue;

	// Unlike the SI and US units, the scaled unit carries no not-null constraint and no cache
	// index, so it may stay null while scaledValue is 0.0.
	@JoinColumn(name = "scaled_unit", referencedColumnName = "id")
	@ManyToOne
	private UnitOfMeasures scaledUnit;

	// A primitive int, so a row whose status is never set is stored with 0 rather than null.
	@Column(name = "insert_status")
	private int insertStatus;

	@Column(name = "created_at")
	@Temporal(TemporalType.TIMESTAMP)
	private Date createdAt;

	public ObservationsEtl() {

	}

	public ObservationsEtl(Long id) {
		this.id = id;
	}

	// Sets only id, the deprecated reading and timestamp; siValue stays 0.0 and every relation
	// stays null, so the not-null relations must be set before a validated persist.
	public ObservationsEtl(Long id, double reading, long timestamp) {
		this.id = id;
		this.reading = reading;
		this.timestamp = timestamp;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Users getUserId() {
		return userId;
	}

	public void setUserId(Users userId) {
		this.userId = userId;
	}

	public Devices getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(Devices deviceId) {
		this.deviceId = deviceId;
	}

	public Sensors getSensorId() {
		return sensorId;
	}

	public void setSensorId(Sensors sensorId) {
		this.sensorId = sensorId;
	}

	/**
	 * @return the timestamp
	 */
	public long getTimestamp() {
		return timestamp;
	}

	/**
	 * @return the device sensor id
	 */
	public DeviceSensors getDeviceSensorId() {
		return this.deviceSensorId;
	}

	/**
	 * @param deviceSensorId
	 *            the device sensor id to set
	 */
	public void setDeviceSensorId(DeviceSensors deviceSensorId) {
		this.deviceSensorId = deviceSensorId;
	}

	/**
	 * @param timestamp
	 *            the timestamp to set
	 */
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * @return the dataTypeId
	 */
	public DataTypes getDataTypeId() {
		return dataTypeId;
	}

	/**
	 * @param dataTypeId
	 *            the dataTypeId to set
	 */
	public void setDataTypeId(DataTypes dataTypeId) {
		this.dataTypeId = dataTypeId;
	}

	/**
	 * @return the raw value
	 */
	public Integer getRawValue() {
		return rawValue;
	}

	/**
	 * @param rawValue
	 *            the raw value to set
	 */
	public void setRawValue(Integer rawValue) {
		this.rawValue = rawValue;
	}

	/**
	 * @return the raw value int
	 */
	public int getRawValueInt() {
		// Unboxes rawValue and throws NullPointerException if null was stored through the Integer
		// overload of setRawValue.
		return rawValue;
	}

	/**
	 * @param rawValue
	 *            the raw value to set
	 */
	public void setRawValue(int rawValue) {
		this.rawValue = rawValue;
	}
	
	@Deprecated
	public double getReading() {
		return reading;
	}
	@Deprecated
	public void setReading(double reading) {
		this.reading = reading;
	}

	public double getSiValue() {
		return siValue;
	}

	// The parameter is named reading but it writes siValue, not the deprecated reading field.
	public void setSiValue(double reading) {
		this.siValue = reading;
	}

	public UnitOfMeasures getSiUnit() {
		return siUnit;
	}

	public void setSiUnit(UnitOfMeasures siUnit) {
		this.siUnit = siUnit;
	}

	public double getUsValue() {
		return usValue;
	}

	public void setUsValue(double usValue) {
		this.usValue = usValue;
	}

	public UnitOfMeasures getUsUnit() {
		return usUnit;
	}

	public void setUsUnit(UnitOfMeasures usUnit) {
		this.usUnit = usUnit;
	}

	/**
	 * @return the scaledValue
	 */
	public double getScaledValue() {
		return scaledValue;
	}

	/**
	 * @param scaledValue
	 *            the scaledValue to set
	 */
	public void setScaledValue(double scaledValue) {
		this.scaledValue = scaledValue;
	}

	/**
	 * @return the scaledUnit
	 */
	public UnitOfMeasures getScaledUnit() {
		return scaledUnit;
	}

	/**
	 * @param scaledUnit
	 *            the scaledUnit to set
	 */
	public void setScaledUnit(UnitOfMeasures scaledUnit) {
		this.scaledUnit = scaledUnit;
	}

	/**
	 * @return the insertStatus
	 */
	public int getInsertStatus() {
		return insertStatus;
	}

	/**
	 * @param insertStatus
	 *            the insertStatus to set
	 */
	public void setInsertStatus(int insertStatus) {
		this.insertStatus = insertStatus;
	}

	/**
	 * @return the createdAt
	 */
	public Date getCreatedAt() {
		return createdAt;
	}

	/**
	 * @param createdAt
	 *            the createdAt to set
	 */
	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// Derived from id alone, so every instance whose id is still null hashes to 0, and one
		// with id 42 hashes to 42.
		hash += (id != null ? id.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof ObservationsEtl)) {
			return false;
		}
		ObservationsEtl other = (ObservationsEtl) object;
		// Two instances with null ids compare equal, a null id never equals a set one, and set ids
		// compare by Long.equals, so 5 equals 5 but not 6.
		if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Prints only id, so building the string never touches the related user, device, sensor or
		// unit objects.
		return "com.quanora.aurora.entity.ObservationsEtl[ id=" + id + " ]";
	}

}
