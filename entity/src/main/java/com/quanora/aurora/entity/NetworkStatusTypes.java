/*
 * Maps network_status_types rows for JPA: a generated key and a type string, with named queries by
 * key and by exact type. Only the key takes part in equals and hashCode.
 */
package com.quanora.aurora.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * Maps one row of network_status_types, looked up by its type text.
 */
@Entity
@Table(name = "network_status_types")
@NamedQueries({
    // findByType tests the whole string for equality with :type, so there is no partial or pattern
    // match; the query names the field type, which must keep that name.
    @NamedQuery(name = "NetworkStatusTypes.findById", query = "SELECT n FROM NetworkStatusTypes n WHERE n.id = :id"),
    @NamedQuery(name = "NetworkStatusTypes.findByType", query = "SELECT n FROM NetworkStatusTypes n WHERE n.type = :type")})
public class NetworkStatusTypes implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;
    // The column is nullable by default, so a row may have no type text.
    @Column(name = "type")
    private String type;

    public NetworkStatusTypes() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null key gives 0; key 2 gives 2.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof NetworkStatusTypes)) {
            return false;
        }
        NetworkStatusTypes other = (NetworkStatusTypes) object;
        // Equal only when both keys are null or both hold the same value.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.NetworkStatusTypes[id=" + id + "]";
    }

}
