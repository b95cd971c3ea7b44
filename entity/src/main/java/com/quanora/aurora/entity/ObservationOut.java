/*
 * Holds one row of observation_out: a device's reading for a user, stored as a raw integer and as
 * the same quantity in SI units, US units and a scaled unit. Each unit is a UnitOfMeasures
 * reference, and the row also carries an optional data type, event type, event text, batch number
 * and insert status. Instances are filled through a value constructor or the setters and then
 * persisted by the JPA provider, which assigns id from the identity column. Rows are read back
 * through the two named queries, and equality and hashing rest solely on id.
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

/**
 * findAfterTimestamp keeps only rows strictly after the bound, so a row whose timestamp equals the
 * :timestamp parameter is excluded; passing the newest timestamp already seen returns only newer
 * rows.
 */
@Entity
@Table(name = "observation_out")
@XmlRootElement
@NamedQueries({ @NamedQuery(name = "ObservationOut.findAll", query = "SELECT o FROM ObservationOut o"),
		@NamedQuery(name = "ObservationOut.findAfterTimestamp", query = "SELECT o FROM ObservationOut o WHERE o.timestamp > :timestamp") })
public class ObservationOut implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id", nullable = false)
	private Long id;

	@Basic(optional = true)
	@Column(name = "batch_number")
	private Integer batchNumber;

	@NotNull
	@JoinColumn(name = "user_id", referencedColumnName = "id")
	@ManyToOne
	private Users userId;

	@NotNull
	@JoinColumn(name = "device_id", referencedColumnName = "id")
	@ManyToOne
	private Devices deviceId;

	// Mapped as a plain nullable integer column rather than a relation, so no related entity is
	// loaded or joined when this row is read.
	@Column(name = "device_sensor_id", nullable = true)
	private Integer configSensorId;

	// A primitive long, so an instance built by the no-argument constructor holds 0 here until
	// setTimestamp is called.
	@NotNull
	@Column(name = "timestamp")
	private long timestamp;

	@JoinColumn(name = "data_type_id", referencedColumnName = "id")
	@ManyToOne
	private DataTypes dataTypeId;

	@JoinColumn(name = "event_type_id", referencedColumnName = "id")
	@ManyToOne
	private EventTypes eventTypeId;

	@Column(name = "event_value")
	private String eventValue;
	
	// Starts at 0 so the not-null checks pass even when no constructor or setter supplies a raw
	// reading.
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
	private UnitOfMeasures siUnit;

	@Basic(optional = false)
	@NotNull
	@Column(name = "us_value")
	private double usValue;

	@NotNull
	@JoinColumn(name = "us_unit", referencedColumnName = "id")
	@ManyToOne
	private UnitOfMeasures usUnit;

	// Being a primitive, this stays 0.0 when only the shorter constructors are used, while
	// scaledUnit stays null.
	@Basic(optional = false)
	@Column(name = "scaled_value")
	private double scaledValue;

	@JoinColumn(name = "scaled_unit", referencedColumnName = "id")
	@ManyToOne
	private UnitOfMeasures scaledUnit;

	// A nullable Integer here, so an unset status is stored as null; ObservationsEtl uses a
	// primitive int for the same column and stores 0 instead.
	@Column(name = "insert_status")
	private Integer insertStatus;

	@Column(name = "created_at")
	@Temporal(TemporalType.TIMESTAMP)
	private Date createdAt;

	public ObservationOut() {

	}

	public ObservationOut(Long id) {
		this.id = id;
	}

	// The Long and Double arguments are unboxed into primitive fields, so passing null for either
	// throws NullPointerException. siUnit and usUnit are left null even though both are marked not
	// null, so they must be set before a validated persist.
	public ObservationOut(Users userId, Devices deviceId, Integer configSensorId, Long timestamp, DataTypes dataTypeId, Double siValue) {
		this.userId = userId;
		this.deviceId = deviceId;
		this.configSensorId = configSensorId;
		this.timestamp = timestamp;
		this.dataTypeId = dataTypeId;
		this.siValue = siValue;
	}

	// Sets both unit systems; scaledValue keeps 0.0 and scaledUnit stays null.
	public ObservationOut(Users userId, Devices deviceId, Integer configSensorId, long timestamp, DataTypes dataTypeId, double siValue, UnitOfMeasures siUnit,
			double usValue, UnitOfMeasures usUnit) {
		this.userId = userId;
		this.deviceId = deviceId;
		this.configSensorId = configSensorId;
		this.timestamp = timestamp;
		this.dataTypeId = dataTypeId;
		this.siValue = siValue;
		this.siUnit = siUnit;
		this.usValue = usValue;
		this.usUnit = usUnit;
	}

	// Fills every measurement field, including the scaled value and its unit.
	public ObservationOut(Users userId, Devices deviceId, Integer configSensorId, long timestamp, DataTypes dataTypeId, double siValue, UnitOfMeasures siUnit,
			double usValue, UnitOfMeasures usUnit, double scaledValue, UnitOfMeasures scaledUnit) {
		this.userId = userId;
		this.deviceId = deviceId;
		this.configSensorId = configSensorId;
		this.timestamp = timestamp;
		this.dataTypeId = dataTypeId;
		this.siValue = siValue;
		this.siUnit = siUnit;
		this.usValue = usValue;
		this.usUnit = usUnit;
		this.scaledValue = scaledValue;
		this.scaledUnit = scaledUnit;
		
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @return the batchNumber
	 */
	public Integer getBatchNumber() {
		return batchNumber;
	}

	/**
	 * @param batchNumber
	 *            the batchNumber to set
	 */
	public void setBatchNumber(Integer batchNumber) {
		this.batchNumber = batchNumber;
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

	/**
	 * @return the timestamp
	 */
	public long getTimestamp() {
		return timestamp;
	}

	public Integer getConfigSensorId() {
		return this.configSensorId;
	}

	public void setConfigSensorId(Integer configSensorId) {
		this.configSensorId = configSensorId;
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
	 * @return the eventTypeId
	 */
	public EventTypes getEventTypeId() {
		return eventTypeId;
	}

	/**
	 * @param eventTypeId
	 *            the event type object to set
	 */
	public void setEventTypeId(EventTypes eventTypeId) {
		this.eventTypeId = eventTypeId;
	}

	/**
	 * @return the event value
	 */
	public String getEventValue() {
		return eventValue;
	}

	/**
	 * @param eventValue
	 *            the event value to set
	 */
	public void setEventValue(String eventValue) {
		this.eventValue = eventValue;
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
		// Unboxes rawValue, so this throws NullPointerException if null was stored through the
		// Integer overload of setRawValue.
		return rawValue;
	}

	/**
	 * @param rawValue
	 *            the raw value to set
	 */
	public void setRawValue(int rawValue) {
		this.rawValue = rawValue;
	}

	public double getSiValue() {
		return siValue;
	}

	// The parameter is named reading but it writes siValue; the reading column exists only on
	// ObservationsEtl.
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
	public Integer getInsertStatus() {
		return insertStatus;
	}

	/**
	 * @param insertStatus
	 *            the insertStatus to set
	 */
	public void setInsertStatus(Integer insertStatus) {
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
		// The hash comes from id alone: an instance with id 42 hashes as
		// Long.valueOf(42).hashCode(), which is 42, and any instance with a null id hashes to 0.
		int hash = 0;
		hash += (id != null ? id.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof ObservationOut)) {
			return false;
		}
		ObservationOut other = (ObservationOut) object;
		// Case by case: ids 7 and 7 match; 7 and 8 differ; 7 and null differ; null and 7 differ;
		// and two null ids fall through both checks and compare equal.
		if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// The related device, data type and unit objects are embedded through their own toString
		// output.
		return "com.quanora.aurora.entity.ObservationOut[ id=" + id + " device=" + deviceId + " configSensor=" + configSensorId + " dataType=" + dataTypeId + " siUnit="
				+ siUnit + " ]";
	}

}
