/*
 * Maps the tag_types table to an entity with a database-generated id and a tag_type text column,
 * with a single JPQL lookup by id. Equality, hashing and toString depend only on the id, so the
 * tag text plays no part in comparing two instances.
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
 * Row of the tag_types table. The code looks tag types up by id and saves them.
 */
@Entity
@Table(name = "tag_types")
@NamedQueries({
    @NamedQuery(name = "TagTypes.findById", query = "SELECT t FROM TagTypes t WHERE t.id = :id")})
public class TagTypes implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // Nullable text column; no query here searches by it, since only findById is declared.
    @Column(name = "tag_type")
    private String tagType;

    public TagTypes() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTagType() {
        return tagType;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    @Override
    public int hashCode() {
        // The hash follows id: id 4 gives 4 and an unsaved instance gives 0, so the value shifts
        // once the database assigns the id.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // Rows compare by id alone; two unsaved instances (null ids) are equal.
        if (!(object instanceof TagTypes)) {
            return false;
        }
        TagTypes other = (TagTypes) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints id=null for an instance not yet inserted.
        return "com.quanora.aurora.entity.TagTypes[id=" + id + "]";
    }

}
