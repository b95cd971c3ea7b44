/*
 * Maps a lookup row naming a data type as a JPA entity. The named queries load every row or one
 * row by key, and equality and hashing use only the id.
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
 * Maps one row of data_types. The row ids are the ids of OnsetEntityEnums.DataTypes.
 */
@Entity
@Table(name = "data_types")
@NamedQueries({
    // findAll takes no parameters and returns every row, including an empty list when the table is
    // empty; no ordering is specified.
    @NamedQuery(name = "DataTypes.findAll", query = "SELECT d FROM DataTypes d"),
    @NamedQuery(name = "DataTypes.findById", query = "SELECT d FROM DataTypes d WHERE d.id = :id")})
public class DataTypes implements Serializable {
    private static final long serialVersionUID = 1L;
    // IDENTITY leaves id null until the database assigns it on insert.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "data_type")
    private String dataType;

    public DataTypes() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    // Hash is the id value, or 0 while unsaved.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof DataTypes)) {
            return false;
        }
        DataTypes other = (DataTypes) object;
        // Equal when ids match or both are null; the dataType text is ignored.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints the id only, so an unsaved row shows [id=null].
        return "com.quanora.aurora.entity.DataTypes[id=" + id + "]";
    }

}
