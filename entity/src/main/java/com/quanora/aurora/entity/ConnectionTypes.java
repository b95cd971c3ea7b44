/*
 * Maps a lookup row naming a connection type as a JPA entity, found by key or exact name through
 * its named queries, with equality and hashing based on the id alone.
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
 * Maps one row of connection_types (e.g. "Scheduled Connection").
 */
@Entity
@Table(name = "connection_types")
@NamedQueries({
    // Both queries take one parameter; findByConnectionType compares the whole string exactly, so
    // a caller must pass the stored spelling.
    @NamedQuery(name = "ConnectionTypes.findById", query = "SELECT c FROM ConnectionTypes c WHERE c.id = :id"),
    @NamedQuery(name = "ConnectionTypes.findByConnectionType", query = "SELECT c FROM ConnectionTypes c WHERE c.connectionType = :connectionType")})
public class ConnectionTypes implements Serializable {
    private static final long serialVersionUID = 1L;
    // IDENTITY leaves id null until the database assigns it during insert.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "connection_type")
    private String connectionType;

    public ConnectionTypes() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }

    // Hash equals the id, or 0 for an unsaved row, so it changes when the id is assigned.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ConnectionTypes)) {
            return false;
        }
        ConnectionTypes other = (ConnectionTypes) object;
        // Equal when ids match or both are null; the connectionType text is not compared.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints the id only, so an unsaved type shows [id=null].
        return "com.quanora.aurora.entity.ConnectionTypes[id=" + id + "]";
    }

}
