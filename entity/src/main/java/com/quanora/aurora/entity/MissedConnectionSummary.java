/*
 * Maps missed_connection_summary rows for JPA, each tied through a foreign key to one deployment
 * row. The generated key is the only other mapped column, and it alone decides equals and
 * hashCode.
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
 * Maps one row of missed_connection_summary, kept per deployment.
 */
@Entity
@Table(name = "missed_connection_summary")
@NamedQueries({
    @NamedQuery(name = "MissedConnectionSummary.findById", query = "SELECT m FROM MissedConnectionSummary m WHERE m.id = :id")})
public class MissedConnectionSummary implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;
    // deployment_id joins to the id column of the Deployments entity's table; the link is fetched
    // eagerly by default and may be null, since nullable is not set to false.
    @JoinColumn(name = "deployment_id", referencedColumnName = "id")
    @ManyToOne
    private Deployments deploymentId;

    public MissedConnectionSummary() {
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

    @Override
    public int hashCode() {
        // Hash 0 for an unsaved instance, otherwise the key's value: id 5 gives 5.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof MissedConnectionSummary)) {
            return false;
        }
        MissedConnectionSummary other = (MissedConnectionSummary) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the key, so logging an instance leaves the deployment untouched.
        return "com.quanora.aurora.entity.MissedConnectionSummary[id=" + id + "]";
    }

}
