/*
 * JPA entity for an alarm action mode row with a name and an is_default flag, plus a transient
 * lookup from its id to the matching enum constant. Equality and hashing use only id, so unsaved
 * rows with null ids compare equal and hash to 0.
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
import javax.persistence.Transient;

/**
 * Maps one row of alarm_action_modes, a lookup of when an alarm action runs. The row ids are the
 * ids of OnsetEntityEnums.AlarmActionMode.
 */
@Entity
@Table(name = "alarm_action_modes")
@NamedQueries({
    // Finds every row whose is_default column equals the given value.
    @NamedQuery(name = "AlarmActionModes.findByIsDefault", query = "SELECT a FROM AlarmActionModes a WHERE a.isDefault = :isDefault")})
public class AlarmActionModes implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "alarm_action_mode")
    private String alarmActionMode;
    // A primitive short, so a new instance starts at 0 until set or loaded.
    @Column(name = "is_default")
    private short isDefault;

    public AlarmActionModes() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getAlarmActionMode() {
        return alarmActionMode;
    }

    public void setAlarmActionMode(String alarmActionMode) {
        this.alarmActionMode = alarmActionMode;
    }

    public short getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(short isDefault) {
        this.isDefault = isDefault;
    }

    // The enum constant whose id equals this row's id, or null for any other row.
    @Transient
    public OnsetEntityEnums.AlarmActionMode getMode() {
        // Scans every constant on each call; with a null id no constant matches, and the loop
        // falls through to null instead of unboxing null.
        for (OnsetEntityEnums.AlarmActionMode mode : OnsetEntityEnums.AlarmActionMode.values()) {
            // intValue() unboxes, so the match compares numbers rather than Integer references.
            if (id != null && mode.getId() == id.intValue()) {
                return mode;
            }
        }
        return null;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof AlarmActionModes)) {
            return false;
        }
        AlarmActionModes other = (AlarmActionModes) object;
        // Two null ids count as equal; mode name and default flag are ignored.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.AlarmActionModes[id=" + id + "]";
    }

}
