/*
 * Maps the taggings table to an entity that links one deployment to one tag type through two
 * foreign keys, with a database-generated id. Each row is one pairing, and several rows may point
 * at the same deployment or the same tag type. Equality, hashing and toString use only the id.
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
 * Row of the taggings table. The code looks taggings up by id and saves them.
 */
@Entity
@Table(name = "taggings")
@NamedQueries({
    @NamedQuery(name = "Taggings.findById", query = "SELECT t FROM Taggings t WHERE t.id = :id")})
public class Taggings implements Serializable {
    private static final long serialVersionUID = 1L;
    // IDENTITY: id stays null until the row is inserted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // Stores the referenced TagTypes row's id in tag_type_id; null is allowed because the
    // association is left optional.
    @JoinColumn(name = "tag_type_id", referencedColumnName = "id")
    @ManyToOne
    private TagTypes tagTypeId;
    // Same for deployment_id; nothing here stops two taggings from sharing the same deployment and
    // tag type, since they still differ by id.
    @JoinColumn(name = "deployment_id", referencedColumnName = "id")
    @ManyToOne
    private Deployments deploymentId;

    public Taggings() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public TagTypes getTagTypeId() {
        return tagTypeId;
    }

    public void setTagTypeId(TagTypes tagTypeId) {
        this.tagTypeId = tagTypeId;
    }

    public Deployments getDeploymentId() {
        return deploymentId;
    }

    public void setDeploymentId(Deployments deploymentId) {
        this.deploymentId = deploymentId;
    }

    @Override
    public int hashCode() {
        // Returns the id's value, e.g. 9 for id 9, or 0 when id is null.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // Rows compare by id alone; two unsaved instances (null ids) are equal.
        if (!(object instanceof Taggings)) {
            return false;
        }
        Taggings other = (Taggings) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.Taggings[id=" + id + "]";
    }

}
