/*
 * JPA entity pairing a tracker name with a stored click count under a generated key. Nothing here
 * increments the count, so it changes only through setClickCount or a load. Equality rests on id
 * alone.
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
 * Maps one row of click_trackers: a named tracker and its click count.
 */
@Entity
@Table(name = "click_trackers")
@NamedQueries({
    // Fetches one tracker by its :id parameter.
    @NamedQuery(name = "ClickTrackers.findById", query = "SELECT c FROM ClickTrackers c WHERE c.id = :id")})
public class ClickTrackers implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "name")
    private String name;
    // An Integer, so a new instance or a loaded row can hold no count at all (null) rather than 0.
    @Column(name = "click_count")
    private Integer clickCount;

    public ClickTrackers() {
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

    public Integer getClickCount() {
        return clickCount;
    }

    public void setClickCount(Integer clickCount) {
        this.clickCount = clickCount;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ClickTrackers)) {
            return false;
        }
        ClickTrackers other = (ClickTrackers) object;
        // Name and click count play no part; only id decides equality.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.ClickTrackers[id=" + id + "]";
    }

}
