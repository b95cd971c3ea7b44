/*
 * Stores a product's default length for one interval type as a JPA entity. Two many-to-one links
 * pick the product and the interval type, and two primitive columns hold the length and the active
 * flag. Equality, hashing and the text form use only the generated id.
 */
package com.quanora.aurora.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * Maps one row of product_intervals, the default interval length of one interval type for a
 * product. New deployments copy the active rows into deployment_intervals.
 */
@Entity
@Table(name = "product_intervals")
@NamedQueries({
    // Looks a row up by primary key through :id, so it returns at most one row.
    @NamedQuery(name = "ProductIntervals.findById", query = "SELECT p FROM ProductIntervals p WHERE p.id = :id")})
public class ProductIntervals implements Serializable {
    private static final long serialVersionUID = 1L;
    // Stays null until the insert, when the IDENTITY strategy has the database fill it.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;
    // A many-to-one link is optional and fetched eagerly by JPA default, so a null product writes
    // NULL to product_id.
    @JoinColumn(name = "product_id", referencedColumnName = "id")
    @ManyToOne
    private Products productId;
    @JoinColumn(name = "interval_type_id", referencedColumnName = "id")
    @ManyToOne
    private IntervalTypes intervalTypeId;
    // Primitive long, so a new instance starts at 0, not null, which fits the not-null column.
    @Column(name = "interval_length", nullable = false)
    private long intervalLength;
    // Held as a short, not a boolean, and never null; a new instance starts at 0 until set.
    @Column(name = "is_active", nullable = false)
    private short isActive;

    public ProductIntervals() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Products getProductId() {
        return productId;
    }

    public void setProductId(Products productId) {
        this.productId = productId;
    }

    public IntervalTypes getIntervalTypeId() {
        return intervalTypeId;
    }

    public void setIntervalTypeId(IntervalTypes intervalTypeId) {
        this.intervalTypeId = intervalTypeId;
    }

    public long getIntervalLength() {
        return intervalLength;
    }

    public void setIntervalLength(long intervalLength) {
        this.intervalLength = intervalLength;
    }

    public short getIsActive() {
        return isActive;
    }

    public void setIsActive(short isActive) {
        this.isActive = isActive;
    }

    @Override
    public int hashCode() {
        // Returns the id's own hash, which for an Integer is its value (id 42 gives 42), or 0
        // while the id is null, so the hash changes at insert.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ProductIntervals)) {
            return false;
        }
        ProductIntervals other = (ProductIntervals) object;
        // Equal when both ids are null or hold the same value: ids 7 and 7 match, null and 7 do
        // not, and equals(null) fails the instanceof test.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.ProductIntervals[id=" + id + "]";
    }

}
