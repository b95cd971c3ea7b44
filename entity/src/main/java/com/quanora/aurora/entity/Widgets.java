/*
 * Maps one row of widgets: an owning user, an optional deployment, and the list of WidgetQueries
 * that point back at it. The user and deployment links are owning many-to-one sides. The query
 * list is the inverse side and cascades every entity operation. Identity is the database-generated
 * id alone.
 */
package com.quanora.aurora.entity;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * A dashboard widget of a user, optionally tied to a deployment.
 */
@Entity
@Table(name = "widgets")
@NamedQueries({
    @NamedQuery(name = "Widgets.findById", query = "SELECT w FROM Widgets w WHERE w.id = :id")})
public class Widgets implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @JoinColumn(name = "user_id", referencedColumnName = "id")
    @ManyToOne
    private Users userId;
    // Both this link and userId are eager by JPA default. A null deploymentId is written as a null
    // deployment_id, which is how a widget with no deployment is stored.
    @JoinColumn(name = "deployment_id", referencedColumnName = "id")
    @ManyToOne
    private Deployments deploymentId;
    // Cascade ALL means persisting, merging or removing a widget also persists, merges or removes
    // each query in this list. The list is still the inverse side, so each query's widgetId must
    // point at this widget for the link to be stored.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "widgetId")
    private List<WidgetQueries> widgetQueriesCollection;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Users getUserId() {
        return userId;
    }

    public void setUserId(Users userId) {
        this.userId = userId;
    }

    public Deployments getDeploymentId() {
        return deploymentId;
    }

    public void setDeploymentId(Deployments deploymentId) {
        this.deploymentId = deploymentId;
    }

    // Returns the entity's own list, not a copy. Changes to it are seen by the cascade on the next
    // persist or merge.
    public List<WidgetQueries> getWidgetQueriesCollection() {
        return widgetQueriesCollection;
    }

    public void setWidgetQueriesCollection(List<WidgetQueries> widgetQueriesCollection) {
        this.widgetQueriesCollection = widgetQueriesCollection;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // An id of 9 hashes to 9; a null id gives 0.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Widgets)) {
            return false;
        }
        Widgets other = (Widgets) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.Widgets[id=" + id + "]";
    }

}
