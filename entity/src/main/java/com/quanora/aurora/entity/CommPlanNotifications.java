/*
 * Records, as a JPA entity, one notification rule attached to one device, together with a sent
 * flag, the creating user and a creation time. The three relations are many-to-one foreign keys
 * that the provider resolves to Devices, CommPlanNotificationRules and Users rows. Identity for
 * equals and hashCode rests only on the generated key, which stays null until the database assigns
 * it on insert.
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
 * Maps one row of comm_plan_notifications: one notification rule of a device's plan and whether it
 * has been sent.
 */
@Entity
@Table(name = "comm_plan_notifications")
@NamedQueries({
    // The query uses the attribute name commPlanNotificationId even though the column is id,
    // because JPQL works on entity attributes; renaming the field means updating this string too.
    @NamedQuery(name = "CommPlanNotifications.findById", query = "SELECT c FROM CommPlanNotifications c WHERE c.commPlanNotificationId = :id")})
public class CommPlanNotifications implements Serializable {
    private static final long serialVersionUID = 1L;
    // The field name differs from its column id; @Column ties the two, and IDENTITY leaves this
    // null on a new instance until the insert.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer commPlanNotificationId;
    // With JPA's default eager fetch for many-to-one, loading a notification also loads the
    // referenced device row.
    @JoinColumn(name = "device_id", referencedColumnName = "id")
    @ManyToOne
    private Devices deviceId;
    // Points at the rule whose threshold and severity apply; several notifications may share one
    // rule.
    @JoinColumn(name = "plan_notification_rule_id", referencedColumnName = "id")
    @ManyToOne
    private CommPlanNotificationRules planNotificationRuleId;
    // Primitive int, so a new instance starts at 0 and the field can never be null; the value is
    // stored as given with no range check here.
    @Column(name = "notification_sent")
    private int notificationSent;
    // Mapped as a relation to Users through the created_by column, unlike Configurations, which
    // keeps its creator as a plain Integer.
    @JoinColumn(name = "created_by", referencedColumnName = "id")
    @ManyToOne
    private Users createdBy;
    // TIMESTAMP keeps date and time of day; nothing in this class fills it, so it is only set when
    // a caller calls setCreationDate.
    @Column(name = "creation_date")
    @Temporal(TemporalType.TIMESTAMP)
    private Date creationDate;

    public CommPlanNotifications() {
    }

    public Integer getCommPlanNotificationId() {
        return commPlanNotificationId;
    }

    public void setCommPlanNotificationId(Integer commPlanNotificationId) {
        this.commPlanNotificationId = commPlanNotificationId;
    }

    public Devices getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Devices deviceId) {
        this.deviceId = deviceId;
    }

    public CommPlanNotificationRules getPlanNotificationRuleId() {
        return planNotificationRuleId;
    }

    public void setPlanNotificationRuleId(CommPlanNotificationRules planNotificationRuleId) {
        this.planNotificationRuleId = planNotificationRuleId;
    }

    public int getNotificationSent() {
        return notificationSent;
    }

    public void setNotificationSent(int notificationSent) {
        this.notificationSent = notificationSent;
    }

    public Users getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Users createdBy) {
        this.createdBy = createdBy;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    // Uses only the key: an unsaved notification hashes to 0 and one with key 40 hashes to 40, so
    // the hash changes once the database assigns the key.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (commPlanNotificationId != null ? commPlanNotificationId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof CommPlanNotifications)) {
            return false;
        }
        CommPlanNotifications other = (CommPlanNotifications) object;
        // Equal when both keys match or both are null; device, rule and sent flag are not
        // compared.
        if ((this.commPlanNotificationId == null && other.commPlanNotificationId != null) || (this.commPlanNotificationId != null && !this.commPlanNotificationId.equals(other.commPlanNotificationId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints the key alone, giving [commPlanNotificationId=null] before insert.
        return "com.quanora.aurora.entity.CommPlanNotifications[commPlanNotificationId=" + commPlanNotificationId + "]";
    }

}
