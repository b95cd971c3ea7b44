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
 * Maps one row of organization_admins.
 */
@Entity
@Table(name = "organization_admins")
// The query name keeps the spelling OrganizationAdminsFacade looks it up by.
@NamedQueries({
    @NamedQuery(name = "OrginizationAdmins.findById", query = "SELECT o FROM OrganizationAdmins o WHERE o.id = :id")})
public class OrganizationAdmins implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;

    public OrganizationAdmins() {
    }

    public Integer getId() {
        return id;
    }

    @Override
    public int hashCode() {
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
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.OrganizationAdmins[id=" + id + "]";
    }

}
