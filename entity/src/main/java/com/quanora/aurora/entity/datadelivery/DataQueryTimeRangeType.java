/*
 * Maps the data_query_time_range_types lookup table, one value string per generated id, with
 * findAll to list every row. Equality and hashing use the id only, so two rows with the same value
 * but different ids are different objects to equals.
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
 * Lookup of the time range kinds of a data query. DataQuery.getTimeCriteriaAsString switches on
 * value: "between", "before", "after" or "over_the_past".
 */
@Entity
@Table(name = "data_query_time_range_types")
@XmlRootElement
@NamedQueries({
    // There is no ORDER BY, so rows come back in whatever order the database returns them. A
    // caller taking get(0) gets an unspecified row when there are several.
    @NamedQuery(name = "DataQueryTimeRangeType.findAll", query = "SELECT d FROM DataQueryTimeRangeType d")})
public class DataQueryTimeRangeType implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // DataQuery compares this as text in a string switch, so spelling and case must match one of
    // its cases exactly.
    @Column(name = "value")
    private String value;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof DataQueryTimeRangeType)) {
            return false;
        }
        DataQueryTimeRangeType other = (DataQueryTimeRangeType) object;
        // Null ids on both sides count as equal; otherwise the ids must be equal.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.datadelivery.DataQueryTimeRangeType[id=" + id + "]";
    }

}
