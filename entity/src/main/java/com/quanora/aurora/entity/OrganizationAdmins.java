/*
 * Maps organization_admins rows for JPA as a join between an organization and a user, each held as
 * a many-to-one foreign key. Equality and hashing use only the row's own generated key, so two
 * rows for the same user and organization are still distinct.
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
 * Maps one row of organization_admins: a user who administers an organization.
 */
@Entity
@Table(name = "organization_admins")
@NamedQueries({
    @NamedQuery(name = "OrganizationAdmins.findById", query = "SELECT o FROM OrganizationAdmins o WHERE o.id = :id")})
public class OrganizationAdmins implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;
    // Both links target the id column of their table, load eagerly by default and may be null,
    // since neither sets nullable to false.
    @JoinColumn(name = "organization_id", referencedColumnName = "id")
    @ManyToOne
    private Organizations organizationId;
    @JoinColumn(name = "user_id", referencedColumnName = "id")
    @ManyToOne
    private Users userId;

    public OrganizationAdmins() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Organizations getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Organizations organizationId) {
        this.organizationId = organizationId;
    }

    public Users getUserId() {
        return userId;
    }

    public void setUserId(Users userId) {
        this.userId = userId;
    }

    @Override
    public int hashCode() {
        // An unsaved row hashes to 0 and a saved one to its key, for example 21.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof OrganizationAdmins)) {
            return false;
        }
        OrganizationAdmins other = (OrganizationAdmins) object;
        // Compares keys only; the organization and user play no part.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints the key alone, so it reads neither link.
        return "com.quanora.aurora.entity.OrganizationAdmins[id=" + id + "]";
    }

}
