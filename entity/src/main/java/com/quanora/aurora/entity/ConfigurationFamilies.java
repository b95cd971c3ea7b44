/*
 * Maps a lookup row naming a configuration family as a JPA entity, loaded by key through its one
 * named query, with equality and hashing based only on the generated id.
 */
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
 * Maps one row of configuration_families.
 */
@Entity
@Table(name = "configuration_families")
@NamedQueries({
    // Callers bind :id with an Integer; an unknown id returns no row.
    @NamedQuery(name = "ConfigurationFamilies.findById", query = "SELECT c FROM ConfigurationFamilies c WHERE c.id = :id")})
public class ConfigurationFamilies implements Serializable {
    private static final long serialVersionUID = 1L;
    // IDENTITY leaves id null until the database assigns it during insert.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "configuration_family")
    private String configurationFamily;

    public ConfigurationFamilies() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getConfigurationFamily() {
        return configurationFamily;
    }

    public void setConfigurationFamily(String configurationFamily) {
        this.configurationFamily = configurationFamily;
    }

    // Hash is the id value itself, or 0 while unsaved, so it changes when the id is assigned.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ConfigurationFamilies)) {
            return false;
        }
        ConfigurationFamilies other = (ConfigurationFamilies) object;
        // Equal when ids match or both are null; the family name is not compared.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows the id only, so an unsaved family prints [id=null].
        return "com.quanora.aurora.entity.ConfigurationFamilies[id=" + id + "]";
    }

}
