/*
 * Maps a push service row to an entity with a generated id and a free-text description, which
 * gives a second lookup key besides the id.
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
 * Maps one row of push_services, looked up by its description.
 */
@Entity
@Table(name = "push_services")
@NamedQueries({
    @NamedQuery(name = "PushServices.findById", query = "SELECT p FROM PushServices p WHERE p.id = :id"),
    @NamedQuery(name = "PushServices.findByDescription", query = "SELECT p FROM PushServices p WHERE p.description = :description")})
public class PushServices implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;
    // Nullable column; a row with a null description is never found by findByDescription, since =
    // never matches NULL in JPQL.
    @Column(name = "description")
    private String description;

    public PushServices() {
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
        int hash = 0;
        // The hash is the id value, or 0 before the database assigns an id.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof PushServices)) {
            return false;
        }
        PushServices other = (PushServices) object;
        // Only ids decide equality: two unsaved instances (both null) are equal, and an unsaved
        // instance never equals a saved one.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.PushServices[id=" + id + "]";
    }

}
