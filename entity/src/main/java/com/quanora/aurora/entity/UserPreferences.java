/*
 * Maps one row of user_preferences, linking a Users row to a PreferenceChoices row and carrying an
 * active flag and created and updated timestamps. Both links are owning many-to-one sides, so the
 * foreign keys are written from these fields. Identity, for equals, hashCode and toString, is the
 * database-generated id alone.
 */
package com.quanora.aurora.entity;

import java.io.Serializable;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A preference choice a user has made. Deployments.populateIsSIPref reads the unit-system
 * choice from these rows.
 */
@Entity
@Table(name = "user_preferences")
@NamedQueries({
    @NamedQuery(name = "UserPreferences.findById", query = "SELECT u FROM UserPreferences u WHERE u.id = :id")})
public class UserPreferences implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // Owning side of Users.userPreferencesCollection, which names this field in its mappedBy.
    // Setting this field is what writes user_id; adding the object only to the user's collection
    // does not.
    @JoinColumn(name = "user_id", referencedColumnName = "id")
    @ManyToOne
    private Users userId;
    // Eagerly loaded by JPA default for @ManyToOne. A null writes a null preference_choice_id.
    @JoinColumn(name = "preference_choice_id", referencedColumnName = "id")
    @ManyToOne
    private PreferenceChoices preferenceChoiceId;
    // A primitive boolean that defaults to false. A preference saved without setIsActive(true) is
    // stored as inactive.
    @Basic(optional = false)
    @Column(name = "is_active")
    private boolean isActive;
    // Neither timestamp is filled automatically by this class. Both stay null unless the caller
    // sets them before saving or updating.
    @Column(name = "created_at")
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdAt;
    @Column(name = "updated_at")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedAt;

    // JPA needs a no-argument constructor to build instances when it loads rows.
    public UserPreferences() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public PreferenceChoices getPreferenceChoiceId() {
        return preferenceChoiceId;
    }

    public void setPreferenceChoiceId(PreferenceChoices preferenceChoiceId) {
        this.preferenceChoiceId = preferenceChoiceId;
    }

    public Users getUserId() {
        return userId;
    }

    public void setUserId(Users userId) {
        this.userId = userId;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public int hashCode() {
        // An id of 7 hashes to 7; an unsaved instance hashes to 0.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof UserPreferences)) {
            return false;
        }
        UserPreferences other = (UserPreferences) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.UserPreferences[id=" + id + "]";
    }

}
