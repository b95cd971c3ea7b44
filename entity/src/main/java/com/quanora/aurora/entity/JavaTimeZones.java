/*
 * Maps java_time_zones rows for JPA: a generated key and the time-zone text, fetched by key
 * through one named query. Equality and hashing depend on the key alone.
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
 * Maps one row of java_time_zones.
 */
@Entity
@Table(name = "java_time_zones")
@NamedQueries({
    @NamedQuery(name = "JavaTimeZones.findById", query = "SELECT j FROM JavaTimeZones j WHERE j.id = :id")})
public class JavaTimeZones implements Serializable {
    private static final long serialVersionUID = 1L;
    // The database assigns id on insert, so it stays null on a new instance until then.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;
    @Column(name = "time_zone")
    private String timeZone;

    public JavaTimeZones() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    @Override
    public int hashCode() {
        // A null id gives 0; id 12 gives 12, because an Integer hashes to its own value.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof JavaTimeZones)) {
            return false;
        }
        JavaTimeZones other = (JavaTimeZones) object;
        // Unequal when exactly one id is null or the ids differ; two null ids count as equal.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.JavaTimeZones[id=" + id + "]";
    }

}
