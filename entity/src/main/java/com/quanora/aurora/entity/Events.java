/*
 * Records one event against a Deployments row, with its time held as a Long and identity taken
 * from the generated id.
 */
package com.quanora.aurora.entity;

import java.io.Serializable;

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

/**
 * Maps one row of events, an event logged for a deployment.
 */
@Entity
@Table(name = "events")
@NamedQueries({
    @NamedQuery(name = "Events.findById", query = "SELECT e FROM Events e WHERE e.id = :id")})
public class Events implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;
    // The deployment's id goes into deployment_id; no cascade is set, so the deployment must
    // already be persisted when the event is flushed.
    @JoinColumn(name = "deployment_id", referencedColumnName = "id")
    @ManyToOne
    private Deployments deploymentId;
    // Held as a Long, so query parameters for this field are bound as Long.
    @Column(name = "event_at")
    private Long eventAt;

    public Events() {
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

    public Long getEventAt() {
        return eventAt;
    }

    // Accepts null, which leaves event_at empty, since the column allows nulls by default; the
    // code here sets no unit for the number.
    public void setEventAt(Long eventAt) {
        this.eventAt = eventAt;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Events)) {
            return false;
        }
        Events other = (Events) object;
        // Events with different ids are distinct even when their deployment and time match, so
        // once saved, two records of the same moment stay separate entries in a set.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.Events[id=" + id + "]";
    }

}
