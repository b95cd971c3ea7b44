/*
 * JPA entity for one row of the observation table, with field-level mappings and one named query
 * that looks a row up by id. The id comes from the database's identity column, so it stays null on
 * a new object until the row is saved. Sensor id, measurement type and timestamp are required
 * columns, while value and unit may be null. Apart from the no-argument constructor JPA needs, the
 * class holds only plain getters and setters.
 */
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

/**
 * One reading of the SOS database: a sensor id, a measurement type, a timestamp in epoch
 * milliseconds, and a value with its unit.
 */
@Entity
@Table(name = "observation")
@NamedQueries({ @NamedQuery(name = "Observation.findById", query = "SELECT o FROM Observation o WHERE o.id = :id") })
public class Observation implements Serializable {
	private static final long serialVersionUID = 1L;

	// A wrapper Long rather than long, so a null id marks an instance that has not been saved yet.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Basic(optional = false)
	@Column(name = "id")
	private Long id;

	@Basic(optional = false)
	@Column(name = "sensor_id")
	private String sensorId;

	@Basic(optional = false)
	@Column(name = "measurement_type")
	private String measurementType;

	// Milliseconds since the epoch; the facade tests set it as offsets from
	// System.currentTimeMillis().
	@Basic(optional = false)
	@Column(name = "timestamp")
	private Long timestamp;

	@Column(name = "value")
	private Double value;

	@Column(name = "uom")
	private String uom;

	public Observation() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSensorId() {
		return sensorId;
	}

	public void setSensorId(String sensorId) {
		this.sensorId = sensorId;
	}

	public String getMeasurementType() {
		return measurementType;
	}

	public void setMeasurementType(String measurementType) {
		this.measurementType = measurementType;
	}

	public Long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}

	public Double getValue() {
		return value;
	}

	public void setValue(Double value) {
		this.value = value;
	}

	public String getUom() {
		return uom;
	}

	public void setUom(String uom) {
		this.uom = uom;
	}

}
