/*
 * Maps one row of users: a database-generated id and a username. It also holds two inverse
 * one-to-many views, one over DataQuery rows and one over UserPreferences rows pointing at this
 * user. Those collections are read-only mirrors: the foreign keys live on the other entities, so
 * links are made by setting their user fields.
 */
package com.quanora.aurora.entity;

import com.quanora.aurora.entity.datadelivery.DataQuery;

import java.io.Serializable;
import java.util.Collection;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * A user account. Most tables point at users.id; the native searches of DeploymentsFacade and
 * StandaloneLoggerConfigsFacade also read users.username.
 */
@Entity
@Table(name = "users")
@NamedQueries({
    @NamedQuery(name = "Users.findById", query = "SELECT u FROM Users u WHERE u.id = :id")})
public class Users implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // A plain nullable column. Nothing in this mapping requires it to be unique.
    @Column(name = "username")
    private String username;
    // Inverse side, mapped by DataQuery's user field. It is lazily loaded by JPA default for
    // @OneToMany, and changes made only to this collection do not write any foreign key.
    @OneToMany(mappedBy = "user")
    private Collection<DataQuery> dataQueryCollection;
    // Inverse side of UserPreferences.userId, mapped by that field. To add a preference, set its
    // userId; putting it into this collection alone does not persist the link.
    @OneToMany(mappedBy = "userId")
    private Collection<UserPreferences> userPreferencesCollection;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Collection<DataQuery> getDataQueryCollection() {
        return dataQueryCollection;
    }

    public void setDataQueryCollection(Collection<DataQuery> dataQueryCollection) {
        this.dataQueryCollection = dataQueryCollection;
    }

    public Collection<UserPreferences> getUserPreferencesCollection() {
        return userPreferencesCollection;
    }

    public void setUserPreferencesCollection(Collection<UserPreferences> userPreferencesCollection) {
        this.userPreferencesCollection = userPreferencesCollection;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Users)) {
            return false;
        }
        Users other = (Users) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the id, for example "...Users[id=3]". That way logging an instance never
        // forces the lazy collections to load.
        return "com.quanora.aurora.entity.Users[id=" + id + "]";
    }

}
