/*
 * Describes one kind of event by name and a code with an optional sub-code; equality and hashing
 * use only the id.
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
 * Maps one row of event_types. The ids match OnsetEntityEnums.EventTypes.
 */
@Entity
@Table(name = "event_types")
@NamedQueries({
    // Only lookup by id is declared, so finding a type by code or name needs another query.
    @NamedQuery(name = "EventTypes.findById", query = "SELECT e FROM EventTypes e WHERE e.id = :id")})
public class EventTypes implements Serializable {
    private static final long serialVersionUID = 1L;
    // The database generates ids on insert, so a new instance has a null id until then.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;
    @Column(name = "event_type")
    private String eventType;
    // eventCode and eventSubCode are nullable Integers, so a type may carry a code without a
    // sub-code, and no lookup by code is declared here.
    @Column(name = "event_code")
    private Integer eventCode;
    @Column(name = "event_sub_code")
    private Integer eventSubCode;

    public EventTypes() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public Integer getEventCode() {
        return eventCode;
    }

    public void setEventCode(Integer eventCode) {
        this.eventCode = eventCode;
    }

    public Integer getEventSubCode() {
        return eventSubCode;
    }

    public void setEventSubCode(Integer eventSubCode) {
        this.eventSubCode = eventSubCode;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof EventTypes)) {
            return false;
        }
        EventTypes other = (EventTypes) object;
        // Two types with the same code pair but different ids are unequal, because only the id
        // decides.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints the id alone, for example com.quanora.aurora.entity.EventTypes[id=4]; the name
        // and codes are left out.
        return "com.quanora.aurora.entity.EventTypes[id=" + id + "]";
    }

}
