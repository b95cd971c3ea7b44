/*
 * Maps a session row to an entity with a generated id and a many-to-one link to the user it
 * belongs to. Equality and hashing go by the id only, not by the user.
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
 * Row of the sessions table. The code looks sessions up by id and saves them.
 */
@Entity
@Table(name = "sessions")
@NamedQueries({
    @NamedQuery(name = "Sessions.findById", query = "SELECT s FROM Sessions s WHERE s.id = :id")})
public class Sessions implements Serializable {
    private static final long serialVersionUID = 1L;
    // The database assigns this through its identity column on insert; before that it is null.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // Eagerly fetched and optional by JPA default for a many-to-one link; a null user writes NULL
    // to user_id.
    @JoinColumn(name = "user_id", referencedColumnName = "id")
    @ManyToOne
    private Users userId;

    public Sessions() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Users getUserId() {
        return userId;
    }

    // Only this field drives user_id; nothing here touches the Users side in memory.
    public void setUserId(Users userId) {
        this.userId = userId;
    }

    @Override
    public int hashCode() {
        // The hash is the id value or 0 if unsaved, so it changes at the insert; for example, it
        // goes from 0 to 9 for id 9.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // Rows compare by id alone; two unsaved instances (null ids) are equal.
        if (!(object instanceof Sessions)) {
            return false;
        }
        Sessions other = (Sessions) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.Sessions[id=" + id + "]";
    }

}
