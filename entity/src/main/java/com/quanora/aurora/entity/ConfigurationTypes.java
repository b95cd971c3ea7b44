/*
 * Maps a lookup row naming a configuration type as a JPA entity. Rows are found by key or by exact
 * name through the two named queries, and an instance carrying only an id can be built to refer to
 * an existing row. Equality and hashing use the id alone.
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
 * Maps one row of configuration_types. The row ids are the ids of OnsetEntityEnums.ConfigurationTypes.
 */
@Entity
@Table(name = "configuration_types")
@NamedQueries({
    @NamedQuery(name = "ConfigurationTypes.findById", query = "SELECT c FROM ConfigurationTypes c WHERE c.id = :id"),
    @NamedQuery(name = "ConfigurationTypes.findByConfigurationType", query = "SELECT c FROM ConfigurationTypes c WHERE c.configurationType = :configurationType")})
public class ConfigurationTypes implements Serializable {
    private static final long serialVersionUID = 1L;
    // IDENTITY lets the database assign the key on insert, while the id-only constructor sets it
    // directly.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "configuration_type")
    private String configurationType;

    public ConfigurationTypes() {
    }

    // Stands for an existing type row; only the id is set.
    public ConfigurationTypes(int id) {
        // The int is autoboxed into the Integer field, and configurationType stays null until set;
        // because equals compares only id, this instance equals a loaded row with the same id.
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getConfigurationType() {
        return configurationType;
    }

    public void setConfigurationType(String configurationType) {
        this.configurationType = configurationType;
    }

    // An instance built with new ConfigurationTypes(5) hashes to 5, the same as a loaded row with
    // id 5.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ConfigurationTypes)) {
            return false;
        }
        ConfigurationTypes other = (ConfigurationTypes) object;
        // Equal when ids match or both are null; the configurationType text is ignored.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints the id only, even when configurationType is set.
        return "com.quanora.aurora.entity.ConfigurationTypes[id=" + id + "]";
    }

}
