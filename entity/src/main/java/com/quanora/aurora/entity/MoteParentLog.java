/*
 * Persists one row of mote_parent_log, which pairs a mote with the mote recorded as its parent,
 * along with the time of that configuration and the link's signal strength and link quality. It is
 * a plain JPA entity. The provider fills id from the database identity column on insert and
 * resolves both mote references through Motes by id. It also maintains the row_version counter for
 * optimistic locking. Neither equals nor hashCode is overridden, so two instances are equal only
 * when they are the same object.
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
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;
import javax.validation.constraints.NotNull;

@Entity
@Table(name = "mote_parent_log")
public class MoteParentLog implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Basic(optional = false)
	@NotNull
	@Column(name = "id")
	private Integer id;

	/**
	 * Both mote links are optional, so either column may be null, and both point at the same Motes
	 * table by its id column.
	 */
	@JoinColumn(name = "mote_id", referencedColumnName = "id")
	@ManyToOne(optional = true)
	private Motes moteId;

	@JoinColumn(name = "parent_mote_id", referencedColumnName = "id")
	@ManyToOne(optional = true)
	private Motes parentMoteId;

	@Column(name = "configuration_timestamp")
	@Temporal(TemporalType.TIMESTAMP)
	private Date configurationTimestamp;

	@Column(name = "signal_strength")
	private Integer signalStrength;

	@Column(name = "link_quality")
	private Integer linkQuality;

	/**
	 * The provider increments this on each update and rejects an update whose value no longer
	 * matches the stored row, so a stale copy cannot overwrite a newer one.
	 */
	@Version
	@Column(name = "row_version")
	private Integer version;

	public Date getConfigurationTimestamp() {
		return configurationTimestamp;
	}

	public void setConfigurationTimestamp(Date configurationTimestamp) {
		this.configurationTimestamp = configurationTimestamp;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getLinkQuality() {
		return linkQuality;
	}

	public void setLinkQuality(Integer linkQuality) {
		this.linkQuality = linkQuality;
	}

	public Motes getMoteId() {
		return this.moteId;
	}

	public void setMoteId(Motes moteId) {
		this.moteId = moteId;
	}

	public Motes getParentMoteId() {
		return parentMoteId;
	}

	public void setParentMoteId(Motes parentMoteId) {
		this.parentMoteId = parentMoteId;
	}

	public Integer getSignalStrength() {
		return signalStrength;
	}

	public void setSignalStrength(Integer signalStrength) {
		this.signalStrength = signalStrength;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

}
