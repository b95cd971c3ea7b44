/*
 * Maps the data_query_time_types lookup table to an entity holding an id and a label, with findAll
 * to list every row. Equality and hashing rest on the id alone: an unsaved instance hashes to 0
 * and equals any other unsaved one.
 */
package com.quanora.aurora.entity.datadelivery;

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
 * Lookup of the time units of an "over the past" data query; label is the unit's name.
 */
@Entity
@Table(name = "data_query_time_types")
@XmlRootElement
@NamedQueries({
    // There is no ORDER BY, so the order of the list is whatever the database returns, and taking
    // the first element picks an unspecified row when there are several.
    @NamedQuery(name = "DataQueryTimeType.findAll", query = "SELECT d FROM DataQueryTimeType d")})
public class DataQueryTimeType implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // The test fixture stores 'days' here and reads it back through DataQuery.getTimeTypeId().
    @Column(name = "label")
    private String label;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof DataQueryTimeType)) {
            return false;
        }
        DataQueryTimeType other = (DataQueryTimeType) object;
        // A label match is not enough; only ids decide equality.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.datadelivery.DataQueryTimeType[id=" + id + "]";
    }

}
