/*
 * Maps one row of user_maps: an uploaded map image's filename and description, its owner through
 * user_id, an active flag, and a stacking order. The flag and the order are plain column values;
 * this class applies no filtering or sorting itself. Identity rests only on the database-generated
 * id.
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
 * A map image a user uploaded. UserMapsFacade selects the active ones (isActive = 1) by user,
 * filename or description, ordered by zIndex.
 */
@Entity
@Table(name = "user_maps")
@NamedQueries({
    @NamedQuery(name = "UserMaps.findById", query = "SELECT u FROM UserMaps u WHERE u.id = :id")})
public class UserMaps implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @JoinColumn(name = "user_id", referencedColumnName = "id")
    @ManyToOne
    private Users userId;
    // A primitive short with optional=false, so it can never be null. A new instance starts at 0
    // until setIsActive is called, and is saved with that 0 unless changed.
    @Basic(optional = false)
    @Column(name = "is_active")
    private short isActive;
    // Boxed, so a row with no z_index loads as null rather than 0. Code that sorts or compares
    // zIndex must handle null.
    @Column(name = "z_index")
    private Integer zIndex;
    @Column(name = "filename")
    private String filename;
    @Column(name = "description")
    private String description;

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

    public short getIsActive() {
        return isActive;
    }

    public void setIsActive(short isActive) {
        this.isActive = isActive;
    }

    // Mapping uses field access, because @Id sits on a field. So these accessor names, with their
    // capital Z, have no effect on which column is read.
    public Integer getZIndex() {
        return zIndex;
    }

    public void setZIndex(Integer zIndex) {
        this.zIndex = zIndex;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // An id of 42 gives a hash of 42; a null id gives 0.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof UserMaps)) {
            return false;
        }
        UserMaps other = (UserMaps) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.UserMaps[id=" + id + "]";
    }

}
