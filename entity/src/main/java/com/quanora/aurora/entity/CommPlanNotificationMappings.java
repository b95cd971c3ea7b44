/*
 * JPA entity that joins one CommPlans row to one CommPlanNotificationRules row through the plan_id
 * and plan_notification_rule_id foreign keys. Each is a many-to-one link, so many mappings can
 * share a plan or a rule. The mapping has its own generated id, and equals and hashCode use only
 * that id, not the pair it links.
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
 * Maps one row of comm_plan_notification_mappings: a notification rule that applies to a comm plan.
 */
@Entity
@Table(name = "comm_plan_notification_mappings")
@NamedQueries({
    @NamedQuery(name = "CommPlanNotificationMappings.findById", query = "SELECT c FROM CommPlanNotificationMappings c WHERE c.id = :id")})
public class CommPlanNotificationMappings implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // The field holds the CommPlans entity itself; plan_id is matched against its id column.
    @JoinColumn(name = "plan_id", referencedColumnName = "id")
    @ManyToOne
    private CommPlans planId;
    // Holds the rule entity, joined on plan_notification_rule_id to the rule's id column.
    @JoinColumn(name = "plan_notification_rule_id", referencedColumnName = "id")
    @ManyToOne
    private CommPlanNotificationRules planNotificationRuleId;

    public CommPlanNotificationMappings() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public CommPlans getPlanId() {
        return planId;
    }

    public void setPlanId(CommPlans planId) {
        this.planId = planId;
    }

    public CommPlanNotificationRules getPlanNotificationRuleId() {
        return planNotificationRuleId;
    }

    public void setPlanNotificationRuleId(CommPlanNotificationRules planNotificationRuleId) {
        this.planNotificationRuleId = planNotificationRuleId;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof CommPlanNotificationMappings)) {
            return false;
        }
        CommPlanNotificationMappings other = (CommPlanNotificationMappings) object;
        // Two mappings for the same plan and rule but with different ids are unequal.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.CommPlanNotificationMappings[id=" + id + "]";
    }

}
