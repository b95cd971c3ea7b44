/*
 * Maps organizations rows for JPA: a generated key and a name, with a named query that fetches a
 * row by key. Identity for equals and hashCode is the key alone, never the name.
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
 * Maps one row of organizations.
 */
@Entity
@Table(name = "organizations")
@NamedQueries({
    @NamedQuery(name = "Organizations.findById", query = "SELECT o FROM Organizations o WHERE o.id = :id")})
public class Organizations implements Serializable {
    private static final long serialVersionUID = 1L;
    // GenerationType.IDENTITY means the database fills id on insert; a new instance holds null
    // until then.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;
    @Column(name = "name")
    private String name;

    public Organizations() {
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
        int hash = 0;
        // Key 4 hashes to 4; no key hashes to 0.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Organizations)) {
            return false;
        }
        Organizations other = (Organizations) object;
        // Two instances that both lack a key are treated as equal.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the key appears, not the name.
        return "com.quanora.aurora.entity.Organizations[id=" + id + "]";
    }

}
