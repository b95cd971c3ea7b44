/*
 * Maps the status_types table to an entity with a database-generated id and a free-text
 * description, and declares two JPQL lookups, one by id and one by exact description. Equality,
 * hashing and toString rest on the id alone, so an instance acts as a distinct row only after the
 * database has assigned that id.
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
 * Status of a device (Devices.statusTypeId), looked up by id or by its description, e.g.
 * "Logging" or "Stopped".
 */
@Entity
@Table(name = "status_types")
@NamedQueries({
    // findByDescription is an exact string match; nothing here makes description unique, so it may
    // return several rows or none.
    @NamedQuery(name = "StatusTypes.findById", query = "SELECT s FROM StatusTypes s WHERE s.id = :id"),
    @NamedQuery(name = "StatusTypes.findByDescription", query = "SELECT s FROM StatusTypes s WHERE s.description = :description")})
public class StatusTypes implements Serializable {
    private static final long serialVersionUID = 1L;
    // IDENTITY leaves id null on a new instance until the row is inserted and the database assigns
    // it.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "description")
    private String description;

    public StatusTypes() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int hashCode() {
        // The hash is the id's own value, e.g. id 7 gives 7, and 0 while unsaved, so it changes
        // when the id is assigned.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // Rows compare by id alone; two unsaved instances (null ids) are equal.
        if (!(object instanceof StatusTypes)) {
            return false;
        }
        StatusTypes other = (StatusTypes) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.StatusTypes[id=" + id + "]";
    }

}
