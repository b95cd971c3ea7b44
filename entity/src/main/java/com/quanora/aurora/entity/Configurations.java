/*
 * Persists a string setting as a JPA entity, linked many-to-one to a Deployments row and a
 * ConfigurationTypes row, with an active flag and audit fields. The three-argument constructor
 * sets id, value and flag, and the relations and audit fields are filled through setters before
 * persisting. Equality and hashing use only the generated id.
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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Maps one row of configurations: one configuration value of a deployment, keyed by its type.
 */
@Entity
@Table(name = "configurations")
@NamedQueries({
    // Callers bind :id with an Integer; the JPQL addresses the id attribute.
    @NamedQuery(name = "Configurations.findById", query = "SELECT c FROM Configurations c WHERE c.id = :id")})
public class Configurations implements Serializable {
    private static final long serialVersionUID = 1L;
    // IDENTITY means the database fills id on insert, so a constructor argument of null is
    // replaced then.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // Foreign key to the owning deployment; with JPA's default eager fetch for many-to-one,
    // loading a configuration also loads that deployment.
    @JoinColumn(name = "deployment_id", referencedColumnName = "id")
    @ManyToOne
    private Deployments deploymentId;
    // Foreign key naming which kind of setting value holds.
    @JoinColumn(name = "configuration_type_id", referencedColumnName = "id")
    @ManyToOne
    private ConfigurationTypes configurationTypeId;
    // Free text; nothing here parses or validates it against the configuration type.
    @Column(name = "value")
    private String value;
    // Primitive short, so the no-arg constructor leaves it 0 while the three-argument constructor
    // sets it explicitly.
    @Column(name = "is_active")
    private short isActive;
    // Stored as a plain Integer user id, not a relation, so reading it loads no user row and it
    // may be null.
    @Column(name = "created_by")
    private Integer createdBy;
    // TIMESTAMP keeps date and time; this class never fills createdAt or updatedAt itself, so they
    // stay null unless a caller sets them.
    @Column(name = "created_at")
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdAt;
    // Like createdBy, a bare Integer rather than a mapped relation.
    @Column(name = "updated_by")
    private Integer updatedBy;
    @Column(name = "updated_at")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedAt;

    public Configurations() {
    }

    // id is normally null here because the database assigns it on insert.
    public Configurations(Integer id, String value, short isActive) {
        this.id = id;
        this.value = value;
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

    public ConfigurationTypes getConfigurationTypeId() {
        return configurationTypeId;
    }

    public void setConfigurationTypeId(ConfigurationTypes configurationTypeId) {
        this.configurationTypeId = configurationTypeId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public short getIsActive() {
        return isActive;
    }

    public void setIsActive(short isActive) {
        this.isActive = isActive;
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

    public Integer getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Integer updatedBy) {
        this.updatedBy = updatedBy;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    // Hash is the id value, or 0 while unsaved; a setting with id 21 hashes to 21.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Configurations)) {
            return false;
        }
        Configurations other = (Configurations) object;
        // Two configurations are equal when ids match or both are null, so two new settings with
        // different values compare equal before insert.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints the id only, not the value or type.
        return "com.quanora.aurora.entity.Configurations[id=" + id + "]";
    }

}
