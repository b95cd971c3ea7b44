/*
 * JPA entity for the subscriber_plans table, holding a plan's optional description, the number of
 * credits it allows and an is_active flag. Unlike the other subscriber entities, it declares no
 * named query. The id comes from the database identity column.
 */
package com.quanora.aurora.entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A subscriber plan: how many credits it allows.
 */
@Entity
@Table(name = "subscriber_plans")
public class SubscriberPlans implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Basic(optional = false)
	@Column(name = "id")
	private Integer id;

	@Column(name = "description")
	private String description;

	/**
	 * A primitive int, so a new plan allows 0 credits until set; the column is required.
	 */
	@Basic(optional = false)
	@Column(name = "credits_allowed")
	private int creditsAllowed;

	/**
	 * A short flag as in the other entities; the tests use 1 for active plans and 0 for retired
	 * ones.
	 */
	@Basic(optional = false)
	@Column(name = "is_active")
	private short isActive;

	public SubscriberPlans() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getCreditsAllowed() {
		return creditsAllowed;
	}

	public void setCreditsAllowed(int creditsAllowed) {
		this.creditsAllowed = creditsAllowed;
	}

	public short getIsActive() {
		return isActive;
	}

	public void setIsActive(short isActive) {
		this.isActive = isActive;
	}

}
