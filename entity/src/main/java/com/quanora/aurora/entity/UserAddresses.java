/*
 * Maps user_addresses to an entity tying one free-text address to a Users row, with a
 * database-generated id and a single JPQL lookup by id. Several address rows may point at the same
 * user. Equality, hashing and toString use only the id.
 */
package com.quanora.aurora.entity;

import java.io.Serializable;

import javax.persistence.Basic;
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
 * One row of user_addresses.
 */
@Entity
@Table(name = "user_addresses")
@NamedQueries({
    @NamedQuery(name = "UserAddresses.findById", query = "SELECT u FROM UserAddresses u WHERE u.id = :id")})
public class UserAddresses implements Serializable {
    private static final long serialVersionUID = 1L;
    // IDENTITY: id is null until the row is inserted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @JoinColumn(name = "user_id", referencedColumnName = "id")
    @ManyToOne
    private Users userId;
    @Column(name = "address")
    private String address;

    // No constructor is declared, so Java supplies the public no-argument one that JPA needs to
    // instantiate rows.
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Users getUserId() {
        return userId;
    }

    public void setUserId(Users userId) {
        this.userId = userId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public int hashCode() {
        // The hash is the id value, or 0 when unsaved.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // Rejects null and other types; after that the ids must match, and two instances that both
        // lack an id count as equal.
        if (!(object instanceof UserAddresses)) {
            return false;
        }
        UserAddresses other = (UserAddresses) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.UserAddresses[id=" + id + "]";
    }

}
