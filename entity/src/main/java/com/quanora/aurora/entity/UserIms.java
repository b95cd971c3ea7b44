/*
 * Maps one row of user_ims: an instant-messaging address string tied to its owning Users row by
 * user_id. Identity comes only from the database-generated id, which equals, hashCode and toString
 * each read.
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
 * One row of user_ims.
 */
@Entity
@Table(name = "user_ims")
@NamedQueries({
    @NamedQuery(name = "UserIms.findById", query = "SELECT u FROM UserIms u WHERE u.id = :id")})
public class UserIms implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // A @ManyToOne without a fetch setting is eager by JPA default, so loading this row also loads
    // its Users row. A null here is written as a null user_id.
    @JoinColumn(name = "user_id", referencedColumnName = "id")
    @ManyToOne
    private Users userId;
    @Column(name = "im_address")
    private String imAddress;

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

    public String getImAddress() {
        return imAddress;
    }

    public void setImAddress(String imAddress) {
        this.imAddress = imAddress;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof UserIms)) {
            return false;
        }
        UserIms other = (UserIms) object;
        // Compares ids only. Ids 5 and 5 are equal and 5 and 6 are not. 5 against null is unequal,
        // but two unsaved instances, both with null ids, count as equal.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.UserIms[id=" + id + "]";
    }

}
