/*
 * JPA entity for the webservices table: one row for each pair of service name and method, such as
 * name "sos" with method "GetObservation" in the tests. It also carries a required is_active flag.
 * All columns are required, the id is generated by the database, and the only named query looks a
 * row up by id.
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
 * A web service offered to subscribers: a service name and one of its methods.
 */
@Entity
@Table(name = "webservices")
@NamedQueries({ @NamedQuery(name = "Webservices.findById", query = "SELECT w FROM Webservices w WHERE w.id = :id") })
public class Webservices implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Basic(optional = false)
	@Column(name = "id")
	private Integer id;

	@Basic(optional = false)
	@Column(name = "name")
	private String name;

	// In the tests the method, not the name, tells rows apart, since two active rows share the
	// name "sos".
	@Basic(optional = false)
	@Column(name = "method")
	private String method;

	@Basic(optional = false)
	@Column(name = "is_active")
	private short isActive;

	public Webservices() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public short getIsActive() {
		return isActive;
	}

	public void setIsActive(short isActive) {
		this.isActive = isActive;
	}

}
