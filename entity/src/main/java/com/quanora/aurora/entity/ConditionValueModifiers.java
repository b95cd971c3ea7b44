/*
 * Maps a lookup row that pairs a modifier label with active and default flags as a JPA entity. The
 * only named query selects by the default flag, and equals and hashCode depend solely on the
 * generated id.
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
 * Maps one row of condition_value_modifiers ("above", "below", "outside range").
 */
@Entity
@Table(name = "condition_value_modifiers")
@NamedQueries({
    // Binds :isDefault against a short attribute, so callers pass a Short such as 1; the result
    // can hold zero, one or several rows, and getSingleResult throws NoResultException or
    // NonUniqueResultException in the empty and multi-row cases.
    @NamedQuery(name = "ConditionValueModifiers.findByIsDefault", query = "SELECT c FROM ConditionValueModifiers c WHERE c.isDefault = :isDefault")})
public class ConditionValueModifiers implements Serializable {
    private static final long serialVersionUID = 1L;
    // IDENTITY leaves id null on a new instance until the database assigns it on insert.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "condition_value_modifier")
    private String conditionValueModifier;
    // Both flags are primitive shorts, so a new instance holds 0 in each until a setter runs.
    @Column(name = "is_active")
    private short isActive;
    @Column(name = "is_default")
    private short isDefault;

    public ConditionValueModifiers() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getConditionValueModifier() {
        return conditionValueModifier;
    }

    public void setConditionValueModifier(String conditionValueModifier) {
        this.conditionValueModifier = conditionValueModifier;
    }

    public short getIsActive() {
        return isActive;
    }

    public void setIsActive(short isActive) {
        this.isActive = isActive;
    }

    public short getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(short isDefault) {
        this.isDefault = isDefault;
    }

    // An unsaved modifier hashes to 0; one with id 3 hashes to 3, so the hash changes when the id
    // is assigned.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ConditionValueModifiers)) {
            return false;
        }
        ConditionValueModifiers other = (ConditionValueModifiers) object;
        // Only ids are compared, and two unsaved instances with null ids count as equal regardless
        // of label or flags.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints the id only, not the label.
        return "com.quanora.aurora.entity.ConditionValueModifiers[id=" + id + "]";
    }

}
