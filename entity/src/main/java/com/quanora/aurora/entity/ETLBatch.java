/*
 * Creates a batch row whose creation time is filled in when the object is built, with the
 * generated id as its only key.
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
 * Maps one row of etl_batch. A new row needs one column besides its generated id, so the time it
 * was made is stored with it.
 */
@Entity
@Table(name = "etl_batch")
@NamedQueries({
    @NamedQuery(name = "ETLBatch.findById", query = "SELECT e FROM ETLBatch e WHERE e.id = :id")})
public class ETLBatch implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;
    // The initializer captures the moment of construction, not of insert, so a batch built now and
    // persisted later keeps the earlier time; when JPA loads a row it runs the no-arg constructor
    // and then overwrites this with the stored value.
    @Column(name = "created_at")
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdAt = new Date();

    public ETLBatch() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    // Replaces the construction time; passing null stores null, since the column allows it by
    // default.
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
        if (!(object instanceof ETLBatch)) {
            return false;
        }
        ETLBatch other = (ETLBatch) object;
        // Two freshly built batches share null ids and compare equal until they are inserted, even
        // when their createdAt values differ.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.ETLBatch[id=" + id + "]";
    }

}
