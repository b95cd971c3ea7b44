/*
 * Maps groups rows for JPA as three many-to-one links, to a user device, a group label and a
 * standalone logger configuration, each stored as a foreign key to that table's id column. Only
 * the generated key takes part in equals and hashCode, so two rows with the same targets but
 * different keys differ.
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
 * Maps one row of groups, linking a user's device and a standalone logger configuration to a
 * label.
 */
@Entity
@Table(name = "groups")
@NamedQueries({
    @NamedQuery(name = "Groups.findById", query = "SELECT g FROM Groups g WHERE g.id = :id")})
public class Groups implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;
    // Each link is a ManyToOne, which JPA fetches eagerly by default, so loading a Groups row also
    // loads its device, label and configuration; none sets nullable to false, so a row may leave
    // any link empty.
    @JoinColumn(name = "user_device_id", referencedColumnName = "id")
    @ManyToOne
    private UserDevice userDeviceId;
    @JoinColumn(name = "group_label_id", referencedColumnName = "id")
    @ManyToOne
    private GroupLabels groupLabelId;
    @JoinColumn(name = "standalone_config_id", referencedColumnName = "id")
    @ManyToOne
    private StandaloneLoggerConfig standaloneConfigId;

    public Groups() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public UserDevice getUserDeviceId() {
        return userDeviceId;
    }

    public void setUserDeviceId(UserDevice userDeviceId) {
        this.userDeviceId = userDeviceId;
    }

    public GroupLabels getGroupLabelId() {
        return groupLabelId;
    }

    public void setGroupLabelId(GroupLabels groupLabelId) {
        this.groupLabelId = groupLabelId;
    }

    public StandaloneLoggerConfig getStandaloneConfigId() {
        return standaloneConfigId;
    }

    public void setStandaloneConfigId(StandaloneLoggerConfig standaloneConfigId) {
        this.standaloneConfigId = standaloneConfigId;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // null fails instanceof, so equals(null) returns false; two unsaved instances, both with a
        // null id, compare equal.
        if (!(object instanceof Groups)) {
            return false;
        }
        Groups other = (Groups) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the key, so it never touches the linked rows.
        return "com.quanora.aurora.entity.Groups[id=" + id + "]";
    }

}
