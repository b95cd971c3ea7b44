/*
 * JPA entity for one row of the obs_new table, mapped like Observation but with an extra location
 * column. The location is kept in Java as a two-element double array and passed through the nested
 * PointConverter. The converter turns it into a 25-byte geometry value on write and reads the two
 * coordinates back out on load. The id is generated by an identity column when left null, but the
 * tests set it by hand for bulk inserts.
 */
package com.quanora.aurora.entity;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.persistence.AttributeConverter;
import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Converter;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * One reading of the obs_new table: as Observation, plus the location as a POINT. The location is
 * a two-element array {x, y}.
 */
@Entity
@Table(name = "obs_new")
@NamedQueries({ @NamedQuery(name = "ObservationNew.findById", query = "SELECT o FROM ObservationNew o WHERE o.id = :id") })
public class ObservationNew implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Basic(optional = false)
	@Column(name = "id")
	private Long id;

	@Basic(optional = false)
	@Column(name = "sensor_id")
	private String sensorId;

	// Read and written in the database's internal geometry form (see PointConverter).
	@Convert(converter = PointConverter.class)
	@Column(name = "location")
	private double[] location;

	@Basic(optional = false)
	@Column(name = "measurement_type")
	private String measurementType;

	@Basic(optional = false)
	@Column(name = "timestamp")
	private Long timestamp;

	@Column(name = "value")
	private Double value;

	@Column(name = "uom")
	private String uom;

	public ObservationNew() {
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

	public double[] getLocation() {
		return location;
	}

	// The array is stored as given, not copied, so later changes to it also change the entity.
	public void setLocation(double[] location) {
		this.location = location;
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

	/**
	 * Converts {x, y} to and from a MySQL/MariaDB geometry value: a 4-byte SRID followed by the
	 * well-known binary of a point, all little-endian (25 bytes). Null stays null.
	 */
	@Converter
	public static class PointConverter implements AttributeConverter<double[], byte[]> {

		@Override
		public byte[] convertToDatabaseColumn(double[] point) {
			if (point == null) {
				return null;
			}
			// Layout: bytes 0–3 hold SRID 0, byte 4 the byte-order flag 1 (little-endian), bytes
			// 5–8 the geometry type 1 (point), bytes 9–16 x and bytes 17–24 y; 4 + 1 + 4 + 8 + 8
			// gives the 25 allocated bytes.
			ByteBuffer buffer = ByteBuffer.allocate(25).order(ByteOrder.LITTLE_ENDIAN);
			// Only point[0] and point[1] are written: an array with fewer than two elements throws
			// ArrayIndexOutOfBoundsException, and extra elements are dropped.
			buffer.putInt(0).put((byte) 1).putInt(1).putDouble(point[0]).putDouble(point[1]);
			return buffer.array();
		}

		@Override
		public double[] convertToEntityAttribute(byte[] geometry) {
			if (geometry == null) {
				return null;
			}
			// Starts at offset 9, past the SRID, flag and type, and decodes as little-endian; an
			// array shorter than 25 bytes makes wrap throw IndexOutOfBoundsException.
			ByteBuffer buffer = ByteBuffer.wrap(geometry, 9, 16).order(ByteOrder.LITTLE_ENDIAN);
			// Two relative reads take x from bytes 9–16 and y from bytes 17–24, so {-70.5, 41.25}
			// written above comes back unchanged.
			return new double[] { buffer.getDouble(), buffer.getDouble() };
		}
	}

}
