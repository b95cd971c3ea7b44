/*
 * JPA entity holding an address type name under a key that the database generates. Identity for
 * equals and hashCode rests on id alone, so two instances not yet saved, both with a null id, are
 * equal and hash to 0.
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
 * Maps one row of address_types.
 */
@Entity
@Table(name = "address_types")
@NamedQueries({
    // Looks a row up by its :id parameter.
    @NamedQuery(name = "AddressTypes.findById", query = "SELECT a FROM AddressTypes a WHERE a.id = :id")})
public class AddressTypes implements Serializable {
    private static final long serialVersionUID = 1L;
    // IDENTITY generation leaves id null until the row is inserted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "address_type")
    private String addressType;

    public AddressTypes() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof AddressTypes)) {
            return false;
        }
        AddressTypes other = (AddressTypes) object;
        // Different ids, or exactly one null id, make the objects unequal; the addressType text
        // plays no part.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.AddressTypes[id=" + id + "]";
    }

}
