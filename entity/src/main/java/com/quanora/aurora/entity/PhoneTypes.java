/*
 * Maps phone_types rows for JPA: a generated key and the phone type text, with one named query by
 * key. The key alone decides equals and hashCode.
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
 * Maps one row of phone_types.
 */
@Entity
@Table(name = "phone_types")
@NamedQueries({
    // Callers bind :id by name; the query names the field id, which must keep that name.
    @NamedQuery(name = "PhoneTypes.findById", query = "SELECT p FROM PhoneTypes p WHERE p.id = :id")})
public class PhoneTypes implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;
    // No nullable flag, so the column accepts null and a row may lack type text.
    @Column(name = "phone_type")
    private String phoneType;

    // JPA uses this no-argument constructor to build instances from rows.
    public PhoneTypes() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // 0 when the key is null; key 8 gives 8.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof PhoneTypes)) {
            // null and objects of other classes return false.
            return false;
        }
        PhoneTypes other = (PhoneTypes) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.PhoneTypes[id=" + id + "]";
    }

}
