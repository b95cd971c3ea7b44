/*
 * JPA entity for a browser row carrying an active flag and a sort position, with a named query by
 * id. Identity for equals and hashCode is the generated id only.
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
 * Maps one row of browsers.
 */
@Entity
@Table(name = "browsers")
@NamedQueries({
    // Binds :id to fetch one row by its key.
    @NamedQuery(name = "Browsers.findById", query = "SELECT b FROM Browsers b WHERE b.id = :id")})
public class Browsers implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // A primitive short, so it is 0 on a new instance, while sortOrder below is an Integer and can
    // stay null.
    @Column(name = "is_active")
    private short isActive;
    @Column(name = "sort_order")
    private Integer sortOrder;

    public Browsers() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public short getIsActive() {
        return isActive;
    }

    public void setIsActive(short isActive) {
        this.isActive = isActive;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Browsers)) {
            return false;
        }
        Browsers other = (Browsers) object;
        // Rows with equal ids are equal whatever their flag or order, and two null ids also count
        // as equal.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.Browsers[id=" + id + "]";
    }

}
