/*
 * Holds one notification threshold rule as a JPA entity: the persistence provider fills the fields
 * from a table row, the single named query loads a rule by its key, and equals and hashCode look
 * only at the database-generated id.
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
 * Maps one row of comm_plan_notification_rules. percentOfBytesLimit is the share of the plan's bytes
 * that triggers the notification; negative values mark the special rules the facade looks up.
 */
@Entity
@Table(name = "comm_plan_notification_rules")
@NamedQueries({
    // The JPQL names the entity attribute id, and the caller must bind the :id parameter with an
    // Integer; a missing id yields no result rather than an error when read through getResultList.
    @NamedQuery(name = "CommPlanNotificationRules.findById", query = "SELECT c FROM CommPlanNotificationRules c WHERE c.id = :id")})
public class CommPlanNotificationRules implements Serializable {
    private static final long serialVersionUID = 1L;
    // IDENTITY means the database assigns the key during insert, so a newly constructed rule keeps
    // a null id until the insert has been flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // Integer rather than int, so a NULL column stays null here and a caller that unboxes it gets
    // a NullPointerException.
    @Column(name = "percent_of_bytes_limit")
    private Integer percentOfBytesLimit;
    @Column(name = "severity")
    private Integer severity;

    public CommPlanNotificationRules() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getPercentOfBytesLimit() {
        return percentOfBytesLimit;
    }

    public void setPercentOfBytesLimit(Integer percentOfBytesLimit) {
        this.percentOfBytesLimit = percentOfBytesLimit;
    }

    public Integer getSeverity() {
        return severity;
    }

    public void setSeverity(Integer severity) {
        this.severity = severity;
    }

    // Derived only from id: an unsaved rule hashes to 0, and a saved rule with id 12 hashes to 12,
    // because Integer.hashCode returns the value itself; the hash therefore changes when the id is
    // assigned.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // instanceof is false for null, so equals(null) returns false without reaching the cast.
        if (!(object instanceof CommPlanNotificationRules)) {
            return false;
        }
        CommPlanNotificationRules other = (CommPlanNotificationRules) object;
        // Equal exactly when both ids are equal or both are null; percentOfBytesLimit and severity
        // are ignored, so two unsaved rules with different thresholds compare equal.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the id is printed, so an unsaved rule shows as [id=null].
        return "com.quanora.aurora.entity.CommPlanNotificationRules[id=" + id + "]";
    }

}
