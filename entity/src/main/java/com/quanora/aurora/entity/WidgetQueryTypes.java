/*
 * Maps one row of widget_query_types: a generated id and a single type string. It has no
 * relationships in this mapping, and equals, hashCode and toString use the id only.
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

/**
 * One row of widget_query_types.
 */
@Entity
@Table(name = "widget_query_types")
@NamedQueries({
    // The only named lookup is by id. Finding a row by its type string needs a query that this
    // class does not declare.
    @NamedQuery(name = "WidgetQueryTypes.findById", query = "SELECT w FROM WidgetQueryTypes w WHERE w.id = :id")})
public class WidgetQueryTypes implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // A nullable string column; nothing here enforces uniqueness, so two rows may hold the same
    // type text.
    @Column(name = "widget_query_type")
    private String widgetQueryType;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getWidgetQueryType() {
        return widgetQueryType;
    }

    public void setWidgetQueryType(String widgetQueryType) {
        this.widgetQueryType = widgetQueryType;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // An id of 2 hashes to 2, and a null id gives 0.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof WidgetQueryTypes)) {
            return false;
        }
        WidgetQueryTypes other = (WidgetQueryTypes) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.WidgetQueryTypes[id=" + id + "]";
    }

}
