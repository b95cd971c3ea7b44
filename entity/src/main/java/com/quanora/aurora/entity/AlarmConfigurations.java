/*
 * JPA entity linking a configuration row to one Alarms entity through the alarm_id foreign key;
 * equality and hashing use only the generated id.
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
import javax.persistence.Table;

/**
 * Maps one row of alarm_configurations, owned by its alarm through alarmId.
 */
@Entity
@Table(name = "alarm_configurations")
public class AlarmConfigurations implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    /**
     * Despite its name, the field holds the Alarms object rather than a number; the provider fills
     * it by matching alarm_id against the id column of Alarms.
     */
    @JoinColumn(name = "alarm_id", referencedColumnName = "id")
    @ManyToOne
    private Alarms alarmId;

    public AlarmConfigurations() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Alarms getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(Alarms alarmId) {
        this.alarmId = alarmId;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof AlarmConfigurations)) {
            return false;
        }
        AlarmConfigurations other = (AlarmConfigurations) object;
        // The linked alarm is ignored, so two configurations with the same id are equal even if
        // they point at different alarms.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.AlarmConfigurations[id=" + id + "]";
    }

}
