/*
 * JPA entity, also marked for JAXB XML binding, for one row of comm_plan_byte_estimations. Each
 * row pairs a connection interval, a logging interval and a sensor count with an estimated
 * kilobytes per call. The class only holds and exposes these values and does no calculation.
 * Callers find rows through the named queries: findAll, or an equality match on any single column.
 * Identity for equals and hashCode is the generated id alone.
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
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.validation.constraints.NotNull;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Communication plan byte estimations
 */
@Entity
@Table(name = "comm_plan_byte_estimations")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "CommPlanByteEstimations.findAll", query = "SELECT c FROM CommPlanByteEstimations c"),
    @NamedQuery(name = "CommPlanByteEstimations.findById", query = "SELECT c FROM CommPlanByteEstimations c WHERE c.id = :id"),
    @NamedQuery(name = "CommPlanByteEstimations.findByConnInterval", query = "SELECT c FROM CommPlanByteEstimations c WHERE c.connInterval = :connInterval"),
    @NamedQuery(name = "CommPlanByteEstimations.findByLoggingInterval", query = "SELECT c FROM CommPlanByteEstimations c WHERE c.loggingInterval = :loggingInterval"),
    @NamedQuery(name = "CommPlanByteEstimations.findByNumSensors", query = "SELECT c FROM CommPlanByteEstimations c WHERE c.numSensors = :numSensors"),
    @NamedQuery(name = "CommPlanByteEstimations.findByKbPerCall", query = "SELECT c FROM CommPlanByteEstimations c WHERE c.kbPerCall = :kbPerCall"),
    @NamedQuery(name = "CommPlanByteEstimations.findByCreatedAt", query = "SELECT c FROM CommPlanByteEstimations c WHERE c.createdAt = :createdAt"),
    @NamedQuery(name = "CommPlanByteEstimations.findByUpdatedAt", query = "SELECT c FROM CommPlanByteEstimations c WHERE c.updatedAt = :updatedAt"),
    @NamedQuery(name = "CommPlanByteEstimations.findByVersion", query = "SELECT c FROM CommPlanByteEstimations c WHERE c.version = :version")})
public class CommPlanByteEstimations implements Serializable {
    private static final long serialVersionUID = 1L;
    // The database identity column generates this value, so a new instance carries null until it
    // is inserted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @NotNull
    @Column(name = "id")
    private Integer id;
    // The three required inputs are primitive ints, so they can never be null. An unset field is
    // simply 0, and that still passes @NotNull.
    @Basic(optional = false)
    @NotNull
    @Column(name = "conn_interval")
    private int connInterval;
    @Basic(optional = false)
    @NotNull
    @Column(name = "logging_interval")
    private int loggingInterval;
    @Basic(optional = false)
    @NotNull
    @Column(name = "num_sensors")
    private int numSensors;
    // Also a primitive, so an unset estimate is stored as 0.0 rather than rejected.
    @Basic(optional = false)
    @NotNull
    @Column(name = "kb_per_call")
    private float kbPerCall;
    @Column(name = "created_at")
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdAt;
    @Column(name = "updated_at")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedAt;
    // This has no @Version annotation, so the provider treats it as an ordinary column. It is not
    // incremented or checked on update, and changes only through setVersion or the database.
    @Column(name = "_version")
    private Integer version;

    public CommPlanByteEstimations() {
    }

    public CommPlanByteEstimations(Integer id) {
        this.id = id;
    }

    // Fills every column mapped as non-optional; the timestamps and version stay null.
    public CommPlanByteEstimations(Integer id, int connInterval, int loggingInterval, int numSensors, float kbPerCall) {
        this.id = id;
        this.connInterval = connInterval;
        this.loggingInterval = loggingInterval;
        this.numSensors = numSensors;
        this.kbPerCall = kbPerCall;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getConnInterval() {
        return connInterval;
    }

    public void setConnInterval(int connInterval) {
        this.connInterval = connInterval;
    }

    public int getLoggingInterval() {
        return loggingInterval;
    }

    public void setLoggingInterval(int loggingInterval) {
        this.loggingInterval = loggingInterval;
    }

    public int getNumSensors() {
        return numSensors;
    }

    public void setNumSensors(int numSensors) {
        this.numSensors = numSensors;
    }

    public float getKbPerCall() {
        return kbPerCall;
    }

    public void setKbPerCall(float kbPerCall) {
        this.kbPerCall = kbPerCall;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    @Override
    public int hashCode() {
        // The hash depends on the id only, so every instance not yet inserted hashes to 0.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof CommPlanByteEstimations)) {
            return false;
        }
        CommPlanByteEstimations other = (CommPlanByteEstimations) object;
        // Matches the Alarms rule: objects with different ids, or where exactly one id is null,
        // are unequal, and two null ids compare as equal.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the id appears in the text, with spaces inside the brackets.
        return "com.quanora.aurora.entity.CommPlanByteEstimations[ id=" + id + " ]";
    }
    
}
