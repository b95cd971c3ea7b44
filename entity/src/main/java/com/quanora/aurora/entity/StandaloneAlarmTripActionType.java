/*
 * Maps one lookup row to an entity with a generated id and a lookup code. Other code searches by
 * the code, while equality and hashing go by the id. @XmlRootElement lets JAXB marshal and
 * unmarshal an instance as a root element, named standaloneAlarmTripActionType by default.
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
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Lookup row for the alarm trip action of a sensor of a standalone logger configuration, found by its
 * lookup code.
 */
@Entity
@Table(name = "standalone_alarm_trip_action_types")
@XmlRootElement
@NamedQueries({
    // Finds rows whose lookup_code equals :lookupCode exactly. With no unique rule in this mapping
    // it can return several rows or none, and a null code matches nothing.
    @NamedQuery(name = "StandaloneAlarmTripActionType.findByLookupCode", query = "SELECT s FROM StandaloneAlarmTripActionType s WHERE s.lookupCode = :lookupCode")})
public class StandaloneAlarmTripActionType implements Serializable {
    private static final long serialVersionUID = 1L;
    // optional=false tells the provider the column is never null; before the insert the field is
    // still null, and the database fills it.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // Nullable and not part of equals, so two rows with the same code but different ids are
    // unequal.
    @Column(name = "lookup_code")
    private String lookupCode;

    public StandaloneAlarmTripActionType() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLookupCode() {
        return lookupCode;
    }

    public void setLookupCode(String lookupCode) {
        this.lookupCode = lookupCode;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is the id value itself, e.g. 12 for id 12, or 0 unsaved; it changes at insert.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // Rows compare by id alone; two unsaved instances (null ids) are equal.
        if (!(object instanceof StandaloneAlarmTripActionType)) {
            return false;
        }
        StandaloneAlarmTripActionType other = (StandaloneAlarmTripActionType) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the id, not the lookup code.
        return "com.quanora.aurora.entity.StandaloneAlarmTripActionType[id=" + id + "]";
    }

}
