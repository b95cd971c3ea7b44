/*
 * Keeps a heartbeat time for one DIL instance identified by a plain integer dilId, with lookup by
 * either the row id or that dilId.
 */
package com.quanora.aurora.entity;

import java.io.Serializable;
import java.util.Date;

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

/**
 * Maps one row of dil_heartbeats, the last heartbeat time reported by one DIL instance.
 */
@Entity
@Table(name = "dil_heartbeats")
@NamedQueries({
    @NamedQuery(name = "DilHeartbeats.findById", query = "SELECT d FROM DilHeartbeats d WHERE d.id = :id"),
    @NamedQuery(name = "DilHeartbeats.findByDilId", query = "SELECT d FROM DilHeartbeats d WHERE d.dilId = :dilId")})
public class DilHeartbeats implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;
    // A plain Integer, not a join, so JPA checks no referenced row and leaves dilId null until it
    // is set.
    @Column(name = "dil_id")
    private Integer dilId;
    // TIMESTAMP keeps both the date and the time of day, unlike DATE, so heartbeats within one day
    // remain distinct.
    @Column(name = "heartbeat_time")
    @Temporal(TemporalType.TIMESTAMP)
    private Date heartbeatTime;

    public DilHeartbeats() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getDilId() {
        return dilId;
    }

    public void setDilId(Integer dilId) {
        this.dilId = dilId;
    }

    // Returns the stored Date itself, so changing it through setTime also changes this entity's
    // value.
    public Date getHeartbeatTime() {
        return heartbeatTime;
    }

    public void setHeartbeatTime(Date heartbeatTime) {
        this.heartbeatTime = heartbeatTime;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof DilHeartbeats)) {
            return false;
        }
        DilHeartbeats other = (DilHeartbeats) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.DilHeartbeats[id=" + id + "]";
    }

}
