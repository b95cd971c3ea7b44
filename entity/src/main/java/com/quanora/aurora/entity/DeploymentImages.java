/*
 * Maps a deployment image row as a JPA entity holding a generated key and a many-to-one link to
 * its Deployments row. No named query is declared, and equality and hashing use only the id.
 */
package com.quanora.aurora.entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Maps one row of deployment_images, owned by its deployment through deploymentId.
 */
@Entity
@Table(name = "deployment_images")
public class DeploymentImages implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * IDENTITY leaves id null on a new instance until the database assigns it on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    /**
     * Foreign key to the deployment; many image rows may point at the same deployment, and the
     * default eager fetch loads it with each image.
     */
    @JoinColumn(name = "deployment_id", referencedColumnName = "id")
    @ManyToOne
    private Deployments deploymentId;

    public DeploymentImages() {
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

    /**
     * An unsaved image hashes to 0, and one with id 15 hashes to 15, so the hash changes once the
     * key is assigned.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof DeploymentImages)) {
            return false;
        }
        DeploymentImages other = (DeploymentImages) object;
        // Equal when ids match or both are null; the deployment link plays no part.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints the id only, not the deployment.
        return "com.quanora.aurora.entity.DeploymentImages[id=" + id + "]";
    }

}
