/*
 * Maps group_labels rows for JPA: the label text plus a key the database generates, with named
 * queries to fetch a row by key or by exact label. Equality and hashing use only that key.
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
 * Maps one row of group_labels, a label that groups of loggers are named with.
 */
@Entity
@Table(name = "group_labels")
@NamedQueries({
    // Callers bind :id or :label by name; the queries name the id and label fields, so renaming
    // either field breaks them.
    @NamedQuery(name = "GroupLabels.findById", query = "SELECT g FROM GroupLabels g WHERE g.id = :id"),
    @NamedQuery(name = "GroupLabels.findByLabel", query = "SELECT g FROM GroupLabels g WHERE g.label = :label")})
public class GroupLabels implements Serializable {
    private static final long serialVersionUID = 1L;
    // IDENTITY leaves id null until the insert, when the database supplies it.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;
    @Column(name = "label")
    private String label;

    public GroupLabels() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0; id 7 hashes to 7, since an Integer hashes to its own value.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof GroupLabels)) {
            return false;
        }
        GroupLabels other = (GroupLabels) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.GroupLabels[id=" + id + "]";
    }

}
