/*
 * Maps a lookup row naming a data assistant type as a JPA entity, loaded by key through the one
 * named query, with equals and hashCode based only on the generated id.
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
 * Maps one row of data_assistant_types.
 */
@Entity
@Table(name = "data_assistant_types")
@NamedQueries({
    // Callers bind :id with an Integer; an unknown id returns no row.
    @NamedQuery(name = "DataAssistantTypes.findById", query = "SELECT d FROM DataAssistantTypes d WHERE d.id = :id")})
public class DataAssistantTypes implements Serializable {
    private static final long serialVersionUID = 1L;
    // IDENTITY leaves id null on a new instance until the insert assigns it.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "data_assistant_type")
    private String dataAssistantType;

    public DataAssistantTypes() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDataAssistantType() {
        return dataAssistantType;
    }

    public void setDataAssistantType(String dataAssistantType) {
        this.dataAssistantType = dataAssistantType;
    }

    // Hash is the id value or 0 while unsaved, so it changes once the database assigns the key.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof DataAssistantTypes)) {
            return false;
        }
        DataAssistantTypes other = (DataAssistantTypes) object;
        // Equal when ids match or both are null; the type name is ignored.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints the id only.
        return "com.quanora.aurora.entity.DataAssistantTypes[id=" + id + "]";
    }

}
