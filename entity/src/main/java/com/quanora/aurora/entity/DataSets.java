/*
 * Maps a named data set row as a JPA entity, loaded by key through its named query, with equals
 * and hashCode based only on the generated id.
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
 * Maps one row of data_sets.
 */
@Entity
@Table(name = "data_sets")
@NamedQueries({
    // Callers bind :id with an Integer; an unknown id returns no row.
    @NamedQuery(name = "DataSets.findById", query = "SELECT d FROM DataSets d WHERE d.id = :id")})
public class DataSets implements Serializable {
    private static final long serialVersionUID = 1L;
    // IDENTITY leaves id null until the database assigns it during insert.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "name")
    private String name;

    public DataSets() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    // An unsaved data set hashes to 0; one with id 4 hashes to 4.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof DataSets)) {
            return false;
        }
        DataSets other = (DataSets) object;
        // Equal when ids match or both are null; the name is not compared.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints the id only, not the name.
        return "com.quanora.aurora.entity.DataSets[id=" + id + "]";
    }

}
