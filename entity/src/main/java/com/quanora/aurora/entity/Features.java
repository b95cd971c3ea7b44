/*
 * Stores a feature row with an active marker and a creation time, identified and compared by its
 * generated id alone.
 */
package com.quanora.aurora.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Maps one row of features, a feature announcement with its creation time.
 */
@Entity
@Table(name = "features")
@NamedQueries({
    @NamedQuery(name = "Features.findById", query = "SELECT f FROM Features f WHERE f.id = :id")})
public class Features implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;
    // As a primitive short, a new instance starts at 0, so the NOT NULL column always gets a
    // value; the code assigns no meaning to specific values.
    @Column(name = "is_active", nullable = false)
    private short isActive;
    // Unlike ETLBatch, nothing fills createdAt here, so it stays null until setCreatedAt is
    // called; TIMESTAMP keeps the time of day.
    @Column(name = "created_at")
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdAt;

    public Features() {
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

    // Returns the stored Date object itself, so changing it also changes this entity's value.
    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Features)) {
            return false;
        }
        Features other = (Features) object;
        // Two new features with null ids compare equal; after insert, each one's own id makes them
        // distinct.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.Features[id=" + id + "]";
    }

}
