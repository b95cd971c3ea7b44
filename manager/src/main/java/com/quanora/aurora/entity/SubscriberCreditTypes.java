/*
 * JPA entity for the subscriber_credit_types table: an identity-generated id, a required
 * description and a required is_active flag, with one named query by id. The flag is a short, not
 * a boolean. The tests store 1 for active and 0 for inactive, and they expect the facade's findAll
 * to leave out the 0 rows.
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
 * A kind of credit a subscriber can hold.
 */
@Entity
@Table(name = "subscriber_credit_types")
@NamedQueries({ @NamedQuery(name = "SubscriberCreditTypes.findById", query = "SELECT s FROM SubscriberCreditTypes s WHERE s.id = :id") })
public class SubscriberCreditTypes implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Basic(optional = false)
	@Column(name = "id")
	private Integer id;

	@Basic(optional = false)
	@Column(name = "description")
	private String description;

	// A primitive short, so a new instance holds 0 until the flag is set.
	@Basic(optional = false)
	@Column(name = "is_active")
	private short isActive;

	public SubscriberCreditTypes() {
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

	public short getIsActive() {
		return isActive;
	}

	public void setIsActive(short isActive) {
		this.isActive = isActive;
	}

}
