/*
 * Records a textual status for one DIL instance, keyed by a generated id, with the instance held
 * as a plain integer dilId.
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
 * Maps one row of dil_status, the status reported by one DIL instance.
 */
@Entity
@Table(name = "dil_status")
@NamedQueries({
    // Only lookup by row id is declared; finding the status for a given dilId needs a separate
    // query.
    @NamedQuery(name = "DilStatus.findById", query = "SELECT d FROM DilStatus d WHERE d.id = :id")})
public class DilStatus implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;
    @Column(name = "dil_id")
    private Integer dilId;
    // Free text: nothing here restricts which values are stored, and null is allowed.
    @Column(name = "status")
    private String status;

    public DilStatus() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getDilId() {
        return dilId;
    }

    public void setDilId(Integer dilId) {
        this.dilId = dilId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof DilStatus)) {
            return false;
        }
        DilStatus other = (DilStatus) object;
        // Equality ignores dilId and status, so two rows for the same DIL with different ids stay
        // distinct, while two unsaved rows with null ids compare equal.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the id, for example com.quanora.aurora.entity.DilStatus[id=3], or id=null
        // before insert; the status is not shown.
        return "com.quanora.aurora.entity.DilStatus[id=" + id + "]";
    }

}
