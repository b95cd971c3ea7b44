package com.quanora.aurora.entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Flat observation row in which sensor and units are plain strings rather than linked entities.
 * findAfterTimestamp uses a strict >, so a row whose timestamp equals :timestamp is not returned.
 */
@Entity
@Table(name = "observation_agg")
@XmlRootElement
@NamedQueries({ @NamedQuery(name = "ObservationAgg.findAll", query = "SELECT o FROM ObservationAgg o"),
		@NamedQuery(name = "ObservationAgg.findAfterTimestamp", query = "SELECT o FROM ObservationAgg o WHERE o.timestamp > :timestamp") })
public class ObservationAgg implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id", nullable = false)
	private Long id;

	@NotNull
	@Column(name = "sensor_id")
	private String sensorId;

	// The field is a boxed Long, but getTimestamp and setTimestamp use a primitive long.
	@NotNull
	@Column(name = "timestamp")
	private Long timestamp;

	@NotNull
	@Column(name = "measurement_type")
	private String measurementType;

	@Basic(optional = false)
	@NotNull
	@Column(name = "raw_value")
	private Integer rawValue; 

	@Basic(optional = false)
	@NotNull
	@Column(name = "value")
	private double value;

	@NotNull
	@Column(name = "uom")
	private String uom;

	@Basic(optional = false)
	@NotNull
	@Column(name = "us_value")
	private double usValue;

	@NotNull
	@Column(name = "us_unit")
	private String usUnit;	

	// The scaled value and scaled unit are both optional and may be null.
	@Basic(optional = true)
	@Column(name = "scaled_value")
	private Double scaledValue;

	@Basic(optional = true)
	@Column(name = "scaled_unit")
	private String scaledUnit;
	// provide a mechanism to pass deviceSensorId in a non-entity related
	// observation
	@Transient
	private Integer deviceSensorId;

	public ObservationAgg() {

	}

	public ObservationAgg(Long id) {
		this.id = id;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}

	public String getSensorId() {
		return sensorId;
	}

	public void setSensorId(String sensorId) {
		this.sensorId = sensorId;
	}

	public String getUom() {
		return uom;
	}

	public void setUom(String uom) {
		this.uom = uom;
	}

	/**
	 * @return the timestamp
	 */
	public long getTimestamp() {
		// Unboxes timestamp, so this throws NullPointerException while the field is still null.
		return timestamp;
	}

	/**
	 * @param timestamp
	 *            the timestamp to set
	 */
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * @return the measurement type
	 */
	public String getMeasurementType() {
		return this.measurementType;
	}

	/**
	 * @return the raw value
	 */
	public Integer getRawValue() {
		return rawValue;
	}

	/**
	 * @return the raw value int
	 */
	public int getRawValueInt() {
		// Unboxes rawValue and throws NullPointerException when it is null.
		return rawValue;
	}

	/**
	 * @return the US standard unit value
	 */
	public double getUsValue() {
		return usValue;
	}

	/**
	 * @return the US standard unit of measure
	 */
	public String getUsUnit() {
		return usUnit;
	}

	/**
	 * @return the scaled value
	 */
	public Double getScaledValue() {
		return scaledValue;
	}

	/**
	 * @return the scaled unit
	 */
	public String getScaledUnit() {
		return scaledUnit;
	}

	/**
	 * @param measurementType
	 *            the measurement type to set
	 */
	public void setMeasurementType(String measurementType) {
		this.measurementType = measurementType;
	}

	/**
	 * @param rawValue
	 *            the raw value to set
	 */
	public void setRawValue(Integer rawValue) {
		this.rawValue = rawValue;
	}

	/**
	 * @param rawValue
	 *            the raw value to set
	 */
	public void setRawValue(int rawValue) {
		// Autoboxes into the same field that the Integer overload writes.
		this.rawValue = rawValue;
	}

	/**
	 * @param usValue
	 *            the US standard value to set
	 */
	public void setUsValue(double usValue) {
		this.usValue = usValue;
	}
	
	/**
	 * @param usUnit
	 *            the US standard unit of measure to set
	 */
	public void setUsUnit(String usUnit) {
		this.usUnit = usUnit;
	}
	
	/**
	 * @param scaledValue
	 *            the scaled value to set
	 */
	public void setScaledValue(Double scaledValue) {
		this.scaledValue = scaledValue;
	}

	/**
	 * @param scaledUnit
	 *            the scaled unit of measure to set
	 */
	public void setScaledUnit(String scaledUnit) {
		this.scaledUnit = scaledUnit;
	}
	
	/**
	 * @return the deviceSensorId
	 */
	public Integer getDeviceSensorId() {
		return this.deviceSensorId;
	}

	/**
	 * @param deviceSensorId
	 *            the device sensor id to set
	 */
	public void setDeviceSensorId(Integer deviceSensorId) {
		this.deviceSensorId = deviceSensorId;
	}

	// The hash depends only on id: it is 0 until the identity column assigns an id, then changes
	// once the insert sets it.
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (id != null ? id.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof ObservationAgg)) {
			return false;
		}
		ObservationAgg other = (ObservationAgg) object;
		if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Fields not yet set print as "null"; the unit and scaled fields are left out.
		return "com.quanora.aurora.entity.ObservationAgg[ id=" + id + " sensorId=" + sensorId + " timestamp=" + timestamp
				+ " value=" + value + " uom=" + uom + " ]";
	}

}
