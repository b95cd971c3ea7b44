/*
 * JPA entity that maps one row of the missed_connections table. It links to a deployment, a device
 * module and a connection type through many-to-one foreign keys, and keeps numeric timing, counter
 * and usage values plus audit fields. The named queries each match rows on one field by equality,
 * except findByConnectionAfter, which uses a lower bound. Identity and equality rest only on the
 * database-generated id. The active flag is stored as a short and also offered as a boolean.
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
@Table(name = "missed_connections")
@NamedQueries({
    // Each query binds a parameter named after its field. For findByDeploymentId the parameter
    // must be a Deployments entity, not an integer key, because deploymentId is a many-to-one
    // relation. findByConnectionAfter uses >=, so a row whose connectionAt equals the bound is
    // returned.
    @NamedQuery(name = "MissedConnections.findById", query = "SELECT c FROM MissedConnections c WHERE c.id = :id"),
    @NamedQuery(name = "MissedConnections.findByDeploymentId", query = "SELECT c FROM MissedConnections c WHERE c.deploymentId = :deploymentId"),
    @NamedQuery(name = "MissedConnections.findByIntervalId", query = "SELECT c FROM MissedConnections c WHERE c.intervalId = :intervalId"),
    @NamedQuery(name = "MissedConnections.findByMessage", query = "SELECT c FROM MissedConnections c WHERE c.message = :message"),
    @NamedQuery(name = "MissedConnections.findByConnectionAt", query = "SELECT c FROM MissedConnections c WHERE c.connectionAt = :connectionAt"),
    @NamedQuery(name = "MissedConnections.findByConnectionAfter", query = "SELECT c FROM MissedConnections c WHERE c.connectionAt >= :connectionAt"),
    @NamedQuery(name = "MissedConnections.findByConnectionEndAt", query = "SELECT c FROM MissedConnections c WHERE c.connectionEndAt = :connectionEndAt"),
    @NamedQuery(name = "MissedConnections.findByIsActive", query = "SELECT c FROM MissedConnections c WHERE c.isActive = :isActive"),
    @NamedQuery(name = "MissedConnections.findByCreatedBy", query = "SELECT c FROM MissedConnections c WHERE c.createdBy = :createdBy"),
    @NamedQuery(name = "MissedConnections.findByCreatedAt", query = "SELECT c FROM MissedConnections c WHERE c.createdAt = :createdAt")})

public class MissedConnections implements Serializable {

     private static final long serialVersionUID = 1L;
    
    // The value comes from a database identity column, so on a new object it stays null until the
    // row is inserted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;
    
    // Despite its name, this field holds the whole Deployments entity; the deployment_id column
    // stores that entity's id. The same pattern applies to deviceModuleId and connectionTypeId.
    @JoinColumn(name = "deployment_id", referencedColumnName = "id")
    @ManyToOne
    private Deployments deploymentId;

    @JoinColumn(name = "device_module_id", referencedColumnName = "id")
    @ManyToOne
    private DeviceModules deviceModuleId;

    @Column(name = "interval_id")
    private Integer intervalId;

    @Column(name="message")
    private String message;

    // These are stored as BigInteger, so the >= comparison in findByConnectionAfter is numeric
    // rather than date-based.
    @Column(name="connection_at")
    private BigInteger connectionAt;

    @Column(name="connection_end_at")
    private BigInteger connectionEndAt;

    @Column(name="eof")
    private Integer eof;

    @Column(name="wrap_count")
    private Integer wrapCount;

    @Column(name="plan_bytes_used")
    private BigInteger planBytesUsed;

    // The primitive short cannot be null, which matches nullable = false. An object made with the
    // no-argument constructor starts at 0, which isActive() reads as inactive.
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
    
    

           public MissedConnections() {
    }

    public MissedConnections(Integer id) {
        this.id = id;
    }

    // Sets only the fields that have values required by the mapping or by callers. All other
    // columns stay null until their setters are called.
    public MissedConnections(Integer id, Deployments deploymentId, short isActive) {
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
    
    // Only the exact value 1 counts as active. A stored 0, or any other value such as 2, returns
    // false.
    public boolean isActive() {
        return isActive == 1;
    }

    // This boolean overload always writes the canonical 1 or 0. A value written through it
    // round-trips correctly through isActive().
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

    // The hash depends only on id. Two unsaved objects both hash to 0, and an object's hash
    // changes once the database assigns its id.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // instanceof also returns false for a null argument, so null never equals an entity.
        if (!(object instanceof MissedConnections)) {
            return false;
        }
        MissedConnections other = (MissedConnections) object;
        // Two objects with null ids compare equal. For example, with two new MissedConnections()
        // objects, neither side of the condition holds, so the method returns true. Objects with
        // ids 5 and 5 are equal, and ids 5 and 6 are not.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the id appears, so unsaved objects all print as id=null.
        return "com.quanora.aurora.entity.MissedConnections[id=" + id + "]";
    }
    
}
