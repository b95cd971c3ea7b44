/*
 * Maps a service level row to an entity with a generated id and a name. Only the id takes part in
 * equality, hashing and the text form.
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
 * Row of the service_levels table. The code looks service levels up by id and saves them.
 */
@Entity
@Table(name = "service_levels")
@NamedQueries({
    @NamedQuery(name = "ServiceLevels.findById", query = "SELECT s FROM ServiceLevels s WHERE s.id = :id")})
public class ServiceLevels implements Serializable {
    private static final long serialVersionUID = 1L;
    // optional=false marks the column as never null for the provider, yet the field is null in
    // memory until the insert fills it.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // Nullable name; two rows with the same name but different ids are not equal.
    @Column(name = "name")
    private String name;

    public ServiceLevels() {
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

    @Override
    public int hashCode() {
        // Uses the id's value as the hash, e.g. 2 for id 2, or 0 when no id is set yet.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // Rows compare by id alone; two unsaved instances (null ids) are equal.
        if (!(object instanceof ServiceLevels)) {
            return false;
        }
        ServiceLevels other = (ServiceLevels) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Includes only the id, not the name, e.g. ...ServiceLevels[id=2].
        return "com.quanora.aurora.entity.ServiceLevels[id=" + id + "]";
    }

}
