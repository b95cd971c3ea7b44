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
 * Kind of a sensor (Sensors.sensorTypeId). The ids match OnsetEntityEnums.SensorTypes, so a new
 * sensor can point at a type without loading it.
 */
@Entity
@Table(name = "sensor_types")
@NamedQueries({
    @NamedQuery(name = "SensorTypes.findById", query = "SELECT s FROM SensorTypes s WHERE s.id = :id"),
    @NamedQuery(name = "SensorTypes.findByType", query = "SELECT s FROM SensorTypes s WHERE s.type = :type")})
public class SensorTypes implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // The type name, e.g. "Unassigned".
    @Column(name = "type")
    private String type;

    public SensorTypes() {
    }

    // Reference to the row whose id is the enum's id; type stays unset.
    public SensorTypes(OnsetEntityEnums.SensorTypes sensorType) {
        this.id = sensorType.getId();
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // Rows compare by id alone; two unsaved instances (null ids) are equal.
        if (!(object instanceof SensorTypes)) {
            return false;
        }
        SensorTypes other = (SensorTypes) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.SensorTypes[id=" + id + "]";
    }

}
