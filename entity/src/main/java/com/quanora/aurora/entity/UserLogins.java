/*
 * Records one login event: the Users row that logged in, through user_id, and the moment it
 * happened, in login_at. The id is generated by the database and is the sole input to equals,
 * hashCode and toString, so these only tell rows apart once they have been saved.
 */
package com.quanora.aurora.entity;

import java.io.Serializable;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * One row of user_logins.
 */
@Entity
@Table(name = "user_logins")
@NamedQueries({
    @NamedQuery(name = "UserLogins.findById", query = "SELECT u FROM UserLogins u WHERE u.id = :id")})
public class UserLogins implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @JoinColumn(name = "user_id", referencedColumnName = "id")
    @ManyToOne
    private Users userId;
    // TIMESTAMP keeps both the date and the time of day. This class never fills the value itself,
    // so a login saved without setLoginAt stores a null login_at.
    @Column(name = "login_at")
    @Temporal(TemporalType.TIMESTAMP)
    private Date loginAt;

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

    // Returns the same mutable Date object the entity holds. Changing it in place changes the
    // entity's state and can be written on the next flush.
    public Date getLoginAt() {
        return loginAt;
    }

    // Keeps a reference to the caller's Date rather than a copy, so later changes to that object
    // show up in this entity.
    public void setLoginAt(Date loginAt) {
        this.loginAt = loginAt;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof UserLogins)) {
            return false;
        }
        UserLogins other = (UserLogins) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.UserLogins[id=" + id + "]";
    }

}
