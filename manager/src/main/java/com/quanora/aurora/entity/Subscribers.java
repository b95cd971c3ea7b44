/*
 * JPA entity for the subscribers table, with two named queries: one by id and one by token, which
 * finds a subscriber without knowing its id. Token and is_active are required columns, while both
 * descriptions may be null. The id is generated by the database when the row is first saved.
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
 * A subscriber of the SOS web services, known by its token.
 */
@Entity
@Table(name = "subscribers")
@NamedQueries({ @NamedQuery(name = "Subscribers.findById", query = "SELECT s FROM Subscribers s WHERE s.id = :id"),
		@NamedQuery(name = "Subscribers.findByToken", query = "SELECT s FROM Subscribers s WHERE s.token = :token") })
public class Subscribers implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Basic(optional = false)
	@Column(name = "id")
	private Integer id;

	// The facade test expects saving a second subscriber with an existing token to give null.
	@Basic(optional = false)
	@Column(name = "token")
	private String token;

	@Column(name = "description")
	private String description;

	@Column(name = "sub_description")
	private String subDescription;

	// A short flag; the facade's findAll is expected to return only rows holding 1.
	@Basic(optional = false)
	@Column(name = "is_active")
	private short isActive;

	public Subscribers() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSubDescription() {
		return subDescription;
	}

	public void setSubDescription(String subDescription) {
		this.subDescription = subDescription;
	}

	public short getIsActive() {
		return isActive;
	}

	public void setIsActive(short isActive) {
		this.isActive = isActive;
	}

}
