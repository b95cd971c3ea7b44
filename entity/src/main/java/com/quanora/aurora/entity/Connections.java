/*
 * Maps one row of the connections table, linking a deployment and optionally a device module and
 * connection type to start and end values held as BigInteger, counters and an active flag. Named
 * queries select by single columns, by deployment together with an exact start value, or by start
 * value from a lower bound upward. The active flag is stored as a short, and two helper methods
 * convert it to and from boolean. Equality and hashing use the generated id alone.
 */
package com.quanora.aurora.entity;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Date;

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

@Entity
@Table(name = "connections")
@NamedQueries({
    @NamedQuery(name = "Connections.findById", query = "SELECT c FROM Connections c WHERE c.id = :id"),
    @NamedQuery(name = "Connections.findByDeploymentId", query = "SELECT c FROM Connections c WHERE c.deploymentId = :deploymentId"),
    @NamedQuery(name = "Connections.findByIntervalId", query = "SELECT c FROM Connections c WHERE c.intervalId = :intervalId"),
    @NamedQuery(name = "Connections.findByMessage", query = "SELECT c FROM Connections c WHERE c.message = :message"),
    @NamedQuery(name = "Connections.findByConnectionAt", query = "SELECT c FROM Connections c WHERE c.connectionAt = :connectionAt"),
    @NamedQuery(name = "Connections.findByConnectionAtByDeployment", query = "SELECT c FROM Connections c WHERE c.deploymentId.id=:deploymentId and c.connectionAt = :connectionAt"),
    @NamedQuery(name = "Connections.findByConnectionAfter", query = "SELECT c FROM Connections c WHERE c.connectionAt >= :connectionAt"),
    @NamedQuery(name = "Connections.findByConnectionEndAt", query = "SELECT c FROM Connections c WHERE c.connectionEndAt = :connectionEndAt"),
    @NamedQuery(name = "Connections.findByIsActive", query = "SELECT c FROM Connections c WHERE c.isActive = :isActive"),
    @NamedQuery(name = "Connections.findByCreatedBy", query = "SELECT c FROM Connections c WHERE c.createdBy = :createdBy"),
    @NamedQuery(name = "Connections.findByCreatedAt", query = "SELECT c FROM Connections c WHERE c.createdAt = :createdAt")})
public class Connections implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;
    // These many-to-one links declare no cascade, so the referenced Deployments, DeviceModules and
    // ConnectionTypes rows must already be persisted when a connection is saved.
    @JoinColumn(name = "deployment_id", referencedColumnName = "id")
    @ManyToOne
    private Deployments deploymentId;
    @JoinColumn(name = "device_module_id", referencedColumnName = "id")
    @ManyToOne
    private DeviceModules deviceModuleId;
    @Column(name = "interval_id")
    private Integer intervalId;
    @Column(name = "message")
    private String message;
    // Held as BigInteger, so callers compare these values with compareTo rather than ==, and any
    // arithmetic goes through BigInteger methods.
    @Column(name = "connection_at")
    private BigInteger connectionAt;
    @Column(name = "connection_end_at")
    private BigInteger connectionEndAt;
    @Column(name = "eof")
    private Integer eof;
    @Column(name = "wrap_count")
    private Integer wrapCount;
    @Column(name = "plan_bytes_used")
    private BigInteger planBytesUsed;    
    // A primitive short on a non-null column, so a new instance stores 0 unless set; isActive and
    // the boolean setter read and write it as 1 or 0.
    @Column(name = "is_active", nullable = false)
    private short isActive;
    @Column(name = "created_by")
    private Integer createdBy;
    @Column(name = "created_at")
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdAt;
    @JoinColumn(name = "connection_type_id", referencedColumnName = "id")
    @ManyToOne
    private ConnectionTypes connectionTypeId;

    public Connections() {
    }

    public Connections(Integer id) {
        this.id = id;
    }

    // Sets only the id, the deployment and the active flag; every other column stays null.
    public Connections(Integer id, Deployments deploymentId, short isActive) {
        this.id = id;
        this.deploymentId = deploymentId;
        this.isActive = isActive;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Deployments getDeploymentId() {
        return deploymentId;
    }

    public void setDeploymentId(Deployments deploymentId) {
        this.deploymentId = deploymentId;
    }

    public DeviceModules getDeviceModuleId() {
        return deviceModuleId;
    }

    public void setDeviceModuleId(DeviceModules deviceModuleId) {
        this.deviceModuleId = deviceModuleId;
    }

    public Integer getIntervalId() {
        return intervalId;
    }

    public void setIntervalId(Integer intervalId) {
        this.intervalId = intervalId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public BigInteger getConnectionAt() {
        return connectionAt;
    }

    public void setConnectionAt(BigInteger connectionAt) {
        this.connectionAt = connectionAt;
    }

    public BigInteger getConnectionEndAt() {
        return connectionEndAt;
    }

    public void setConnectionEndAt(BigInteger connectionEndAt) {
        this.connectionEndAt = connectionEndAt;
    }

    public Integer getEof() {
        return eof;
    }

    public void setEof(Integer eof) {
        this.eof = eof;
    }

    public Integer getWrapCount() {
        return wrapCount;
    }

    public void setWrapCount(Integer wrapCount) {
        this.wrapCount = wrapCount;
    }
    
    public BigInteger getPlanBytesUsed() {
        return planBytesUsed;
    }

    public void setPlanBytesUsed(BigInteger planBytesUsed) {
        this.planBytesUsed = planBytesUsed;
    }
    
    public short getIsActive() {
        return isActive;
    }

    public void setIsActive(short isActive) {
        this.isActive = isActive;
    }
    
    // Annotations sit on fields, so JPA uses field access and this helper adds no persistent
    // property. It returns true only for exactly 1, and any other stored value, such as 2 or -1,
    // reads as inactive.
    public boolean isActive() {
        return isActive == 1;
    }
    
    // Overloads setIsActive(short): a boolean argument selects this version, which writes 1 or 0,
    // so values written here always satisfy the test in isActive.
    public void setIsActive(boolean isActive) {
        this.isActive = isActive ? (short)1 : (short)0;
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

    public ConnectionTypes getConnectionTypeId() {
        return connectionTypeId;
    }

    public void setConnectionTypeId(ConnectionTypes connectionTypeId) {
        this.connectionTypeId = connectionTypeId;
    }

    @Override
    public int hashCode() {
        // The hash is the id's hash, or 0 for a null id, so it stays consistent with the id-only
        // equals below.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Connections)) {
            return false;
        }
        Connections other = (Connections) object;
        // Ids are compared by value, so two separately loaded connections with the same id are
        // equal, and a null id matches only another null id.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the id is printed, so an unsaved connection shows id=null.
        return "com.quanora.aurora.entity.Connections[id=" + id + "]";
    }
    
}
