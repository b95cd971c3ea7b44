/*
 * JPA entity for the subscriber_webservices link table: each row ties one Subscribers row to one
 * Webservices row through the subscriber_id and webservice_id join columns. Both relations are
 * many-to-one and not optional, so both ends must be set before saving. Despite their names, the
 * two fields hold the related entities, not their ids.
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
import javax.persistence.Table;

/**
 * Grants one subscriber one web service.
 */
@Entity
@Table(name = "subscriber_webservices")
public class SubscriberWebservices implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Basic(optional = false)
	@Column(name = "id")
	private Integer id;

	/**
	 * Many grants may point at one subscriber; the join runs from subscriber_id here to
	 * subscribers.id.
	 */
	@JoinColumn(name = "subscriber_id", referencedColumnName = "id")
	@ManyToOne(optional = false)
	private Subscribers subscriberId;

	@JoinColumn(name = "webservice_id", referencedColumnName = "id")
	@ManyToOne(optional = false)
	private Webservices webserviceId;

	public SubscriberWebservices() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Subscribers getSubscriberId() {
		return subscriberId;
	}

	public void setSubscriberId(Subscribers subscriberId) {
		this.subscriberId = subscriberId;
	}

	public Webservices getWebserviceId() {
		return webserviceId;
	}

	public void setWebserviceId(Webservices webserviceId) {
		this.webserviceId = webserviceId;
	}

}
