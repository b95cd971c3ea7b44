/*
 * Maps one row of widget_queries, tying a query record to the Widgets row it belongs to through
 * widget_id. It is the owning side of Widgets.widgetQueriesCollection, and its identity is the
 * database-generated id used by equals, hashCode and toString.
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
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * A query shown by a dashboard widget.
 */
@Entity
@Table(name = "widget_queries")
@NamedQueries({
    @NamedQuery(name = "WidgetQueries.findById", query = "SELECT w FROM WidgetQueries w WHERE w.id = :id")})
public class WidgetQueries implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // This field writes widget_id. A query added to a widget's list and saved by that widget's
    // cascade still needs this field set, or it is stored without a widget.
    @JoinColumn(name = "widget_id", referencedColumnName = "id")
    @ManyToOne
    private Widgets widgetId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Widgets getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(Widgets widgetId) {
        this.widgetId = widgetId;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof WidgetQueries)) {
            return false;
        }
        WidgetQueries other = (WidgetQueries) object;
        // Two saved rows with ids 3 and 3 are equal and 3 and 4 are not. Two unsaved instances,
        // both with null ids, compare equal.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.WidgetQueries[id=" + id + "]";
    }

}
