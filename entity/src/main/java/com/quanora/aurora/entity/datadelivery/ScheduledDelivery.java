/*
 * JPA entity for the scheduled_delivery table, also marked as an XML root element, holding one
 * delivery schedule: its settings, audit columns, per-channel status strings, active flag, file
 * format and child query rows. The named queries look rows up by a single column; findAllActive
 * returns only ids. The child ScheduledDataQueries list and the DeliveryEntry cascade every
 * operation from this entity and are deleted when detached from it. findNextRuntime combines
 * firstRuntime, lastRuntime and deliveryInterval, all in epoch milliseconds, to give the next run
 * time.
 */
package com.quanora.aurora.entity.datadelivery;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "scheduled_delivery")
@XmlRootElement
@NamedQueries({
		@NamedQuery(name = "ScheduledDelivery.findAll", query = "SELECT s FROM ScheduledDelivery s"),
		@NamedQuery(name = "ScheduledDelivery.findAllActive", query = "SELECT s.id FROM ScheduledDelivery s WHERE s.isActive = :isActive"),
		@NamedQuery(name = "ScheduledDelivery.findAllForUser", query = "SELECT s FROM ScheduledDelivery s WHERE s.userId = :userId"),
		@NamedQuery(name = "ScheduledDelivery.findById", query = "SELECT s FROM ScheduledDelivery s WHERE s.id = :id"),
		@NamedQuery(name = "ScheduledDelivery.findByName", query = "SELECT s FROM ScheduledDelivery s WHERE s.name = :name"),
		@NamedQuery(name = "ScheduledDelivery.findByDeliveryInterval", query = "SELECT s FROM ScheduledDelivery s WHERE s.deliveryInterval = :deliveryInterval"),
		@NamedQuery(name = "ScheduledDelivery.findByOnlyNewData", query = "SELECT s FROM ScheduledDelivery s WHERE s.onlyNewData = :onlyNewData"),
		@NamedQuery(name = "ScheduledDelivery.findByEmailOnFailure", query = "SELECT s FROM ScheduledDelivery s WHERE s.emailOnFailure = :emailOnFailure"),
		@NamedQuery(name = "ScheduledDelivery.findByCreationDate", query = "SELECT s FROM ScheduledDelivery s WHERE s.creationDate = :creationDate"),
		@NamedQuery(name = "ScheduledDelivery.findByCreatedBy", query = "SELECT s FROM ScheduledDelivery s WHERE s.createdBy = :createdBy"),
		@NamedQuery(name = "ScheduledDelivery.findByLastUpdateDate", query = "SELECT s FROM ScheduledDelivery s WHERE s.lastUpdateDate = :lastUpdateDate"),
		@NamedQuery(name = "ScheduledDelivery.findByLastUpdatedBy", query = "SELECT s FROM ScheduledDelivery s WHERE s.lastUpdatedBy = :lastUpdatedBy"),
		@NamedQuery(name = "ScheduledDelivery.findByRowVersion", query = "SELECT s FROM ScheduledDelivery s WHERE s.rowVersion = :rowVersion") })
public class ScheduledDelivery implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Basic(optional = false)
	@NotNull
	@Column(name = "id")
	private Integer id;
	@Size(max = 20)
	@Column(name = "name")
	private String name;
	@Column(name = "delivery_interval")
	private Long deliveryInterval;
	@Column(name = "only_new_data")
	private Boolean onlyNewData;
	@Column(name = "email_on_failure")
	private Boolean emailOnFailure;
	@NotNull
	@Column(name = "creation_date")
	@Temporal(TemporalType.TIMESTAMP)
	private Date creationDate;
	@Column(name = "created_by")
	private Integer createdBy;
	@NotNull
	@Column(name = "last_update_date")
	@Temporal(TemporalType.TIMESTAMP)
	private Date lastUpdateDate;
	@Column(name = "last_updated_by")
	private Integer lastUpdatedBy;
	// JPA optimistic locking: the provider bumps this on each update and rejects a write made from
	// a stale copy, so callers should not set it by hand.
	@Version
	@Column(name = "row_version")
	private Integer rowVersion;
	// The child's scheduledDeliveryId field owns the foreign key, so a child added here must also
	// point back to this entity; removing a child from the list deletes its row on flush.
	@OneToMany(mappedBy = "scheduledDeliveryId", cascade = CascadeType.ALL, orphanRemoval = true)
	private List<ScheduledDataQueries> scheduledDataQueries;

	@Column(name = "user_id")
	private Integer userId;

	@JoinColumn(name = "file_format_id", referencedColumnName = "id")
	@ManyToOne
	private ExportFileFormat fileFormat;

	// Inverse side of a one-to-one owned by DeliveryEntry.scheduleDeliveryId; clearing this
	// reference deletes the entry because of orphanRemoval.
	@OneToOne(orphanRemoval = true, mappedBy = "scheduleDeliveryId", cascade = { CascadeType.ALL })
	private DeliveryEntry deliveryEntry;

	@Column(name = "is_active")
	private Boolean isActive;

	// -1 marks "no first run set"; findNextRuntime returns -1 unchanged in that case.
	@Column(name = "first_runtime")
	private Long firstRuntime = -1L;

	@Column(name = "email_status")
	private String emailStatus = "";

	@Column(name = "ftp_status")
	private String ftpStatus = "";

	@Column(name = "query_status")
	private String queryStatus = "";
	
	// Stays -1 until a run is recorded; findNextRuntime uses it only when it is above zero.
	@Column(name = "last_runtime")
	private Long lastRuntime = -1L;

	public ScheduledDelivery() {
	}

	public ScheduledDelivery(Integer id) {
		this.id = id;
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

	public Long getDeliveryInterval() {
		return deliveryInterval;
	}

	public void setDeliveryInterval(Long deliveryInterval) {
		this.deliveryInterval = deliveryInterval;
	}

	public Boolean getOnlyNewData() {
		return onlyNewData;
	}

	public void setOnlyNewData(Boolean onlyNewData) {
		this.onlyNewData = onlyNewData;
	}

	public Boolean getEmailOnFailure() {
		return emailOnFailure;
	}

	public void setEmailOnFailure(Boolean emailOnFailure) {
		this.emailOnFailure = emailOnFailure;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	public Integer getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(Integer createdBy) {
		this.createdBy = createdBy;
	}

	public Date getLastUpdateDate() {
		return lastUpdateDate;
	}

	public void setLastUpdateDate(Date lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}

	public Integer getLastUpdatedBy() {
		return lastUpdatedBy;
	}

	public void setLastUpdatedBy(Integer lastUpdatedBy) {
		this.lastUpdatedBy = lastUpdatedBy;
	}

	public Integer getRowVersion() {
		return rowVersion;
	}

	public void setRowVersion(Integer rowVersion) {
		this.rowVersion = rowVersion;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getUserId() {
		return userId;
	}

	public DeliveryEntry getDeliveryEntry() {
		return deliveryEntry;
	}

	public void setDeliveryEntry(DeliveryEntry entry) {
		this.deliveryEntry = entry;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// Hash comes from id alone, so every unsaved instance hashes to 0 and the hash changes
		// once persist assigns the IDENTITY id.
		hash += (id != null ? id.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof ScheduledDelivery)) {
			return false;
		}
		ScheduledDelivery other = (ScheduledDelivery) object;
		// Equal when both ids are null or both are equal, so two distinct unsaved instances
		// compare equal.
		if ((this.id == null && other.id != null)
				|| (this.id != null && !this.id.equals(other.id))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "com.quanora.aurora.entity.datadelivery.ScheduledDelivery[ id="
				+ id + " ]";
	}

	// Backed by the status field declared further down the class.
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Long getFirstRuntime() {

		return firstRuntime;
	}
	
	public void setFirstRuntime(Long firstRuntime) {
		this.firstRuntime = firstRuntime;
	}
	
	public Long getLastRuntime() {
		return lastRuntime;
	}
	
	public void setLastRuntime(Long lastRuntime) {
		this.lastRuntime = lastRuntime;
	}

	public void setFileFormat(ExportFileFormat fileFormat) {
		this.fileFormat = fileFormat;
	}

	public ExportFileFormat getFileFormat() {
		return this.fileFormat;
	}

	// Builds a new list of the children whose getIsActive is true; the mapped list must be
	// non-null or the loop throws NullPointerException.
	public List<ScheduledDataQueries> getActiveScheduledDataQueries() {

		List<ScheduledDataQueries> active = new ArrayList<ScheduledDataQueries>();
		for (ScheduledDataQueries scheduledDataQuery : scheduledDataQueries) {
			if (scheduledDataQuery.getIsActive()) {
				active.add(scheduledDataQuery);
			}
		}
		return active;
	}

	public List<ScheduledDataQueries> getScheduledDataQueries() {

		return scheduledDataQueries;
	}

	public void setScheduledDataQueries(
			List<ScheduledDataQueries> scheduledDataQueries) {
		this.scheduledDataQueries = scheduledDataQueries;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}

	public Boolean getIsActive() {
		return this.isActive;
	}

	@Column(name = "status")
	private Integer status;

	public String getEmailStatus() {
		return emailStatus;
	}

	public String getFtpStatus() {
		return ftpStatus;
	}

	public String getQueryStatus() {
		return queryStatus;
	}

	public void setEmailStatus(String emailStatus) {
		this.emailStatus = emailStatus;
	}

	public void setFtpStatus(String ftpStatus) {
		this.ftpStatus = ftpStatus;
	}

	public void setQueryStatus(String queryStatus) {
		this.queryStatus = queryStatus;
	}
	
	// Returns the next run time in milliseconds, or -1 when no first runtime is set.
	public long findNextRuntime() {
		if (firstRuntime == -1) {
			return this.firstRuntime;
		}
		// Unboxes the Long, so a null deliveryInterval throws NullPointerException here.
		long interval = getDeliveryInterval();		
		long now = System.currentTimeMillis();
		
		// First run still ahead (or exactly now): it is the next run.
		if(now <= this.firstRuntime) {
			return this.firstRuntime;
		}
		
		// Once a run is recorded the next one is simply last plus interval, even if that moment
		// has already passed; for example last 10000 and interval 600 give 10600.
		if(this.lastRuntime > 0) {
			long nextRuntime = lastRuntime + interval;
			return nextRuntime;
		}

		// No run recorded yet: round elapsed intervals up to land on the first slot at or after
		// now. Example: first 1000, interval 600, now 2500 gives elapsed 1500, ceil(2.5) = 3 and
		// result 1000 + 1800 = 2800; now 2200 gives exactly 2 and result 2200.
		long elapsed = now - firstRuntime;
		int numExecutionsSinceFirstPlus1 = (int)Math.ceil((double)elapsed/(double)interval);
		// The int count is widened to long when multiplied by interval, so the product does not
		// overflow int.
		long nextRuntime = this.firstRuntime + (numExecutionsSinceFirstPlus1 * interval);
		return nextRuntime;
	}

}
