/*
 * Maps one row of user_emails to an object that pairs an address string with the Users row it
 * belongs to, through the user_id foreign key. The database assigns the id on insert. equals,
 * hashCode and toString all read only that id, so an instance has no stable identity until it has
 * been persisted and flushed.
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
 * One e-mail address of a user. The native searches join user_emails on user_id and read
 * email_address.
 */
@Entity
@Table(name = "user_emails")
@NamedQueries({
    @NamedQuery(name = "UserEmails.findById", query = "SELECT u FROM UserEmails u WHERE u.id = :id"),
    @NamedQuery(name = "UserEmails.findByEmailAddress", query = "SELECT u FROM UserEmails u WHERE u.emailAddress = :emailAddress")})
public class UserEmails implements Serializable {
    private static final long serialVersionUID = 1L;
    // With IDENTITY generation the id stays null until the insert reaches the database, so callers
    // must not read it as a key straight after persist without a flush.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @JoinColumn(name = "user_id", referencedColumnName = "id")
    @ManyToOne
    private Users userId;
    @Column(name = "email_address")
    private String emailAddress;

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

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is just the id's own hash: an id of 42 gives 42, and a not-yet-saved instance
        // with a null id gives 0.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof UserEmails)) {
            return false;
        }
        UserEmails other = (UserEmails) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.UserEmails[id=" + id + "]";
    }

}
