/*
 * Maps each row of the device_billings table to a JPA entity that records one device's billing
 * details: rate effective dates, daily and monthly rates, billing days, the monthly charge,
 * contract dates, plan and device identifiers, and audit columns. The row links to its device
 * through a many-to-one join on device_id. Named queries look up rows by equality on a single
 * column each. Equality and hashing depend only on the database-generated id, so instances that
 * have not yet been persisted behave differently from stored ones.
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
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "device_billings")
@XmlRootElement
@NamedQueries({
    // Each named query matches one column with "=", so Date and double parameters must match the
    // stored value exactly. A null parameter, for example on the nullable rate_effective_end_date,
    // matches no rows, because SQL equality with null is never true.
    @NamedQuery(name = "DeviceBillings.findAll", query = "SELECT d FROM DeviceBillings d"),
    @NamedQuery(name = "DeviceBillings.findById", query = "SELECT d FROM DeviceBillings d WHERE d.id = :id"),
    @NamedQuery(name = "DeviceBillings.findByRateEffectiveStartDate", query = "SELECT d FROM DeviceBillings d WHERE d.rateEffectiveStartDate = :rateEffectiveStartDate"),
    @NamedQuery(name = "DeviceBillings.findByRateEffectiveEndDate", query = "SELECT d FROM DeviceBillings d WHERE d.rateEffectiveEndDate = :rateEffectiveEndDate"),
    @NamedQuery(name = "DeviceBillings.findByDailyRate", query = "SELECT d FROM DeviceBillings d WHERE d.dailyRate = :dailyRate"),
    @NamedQuery(name = "DeviceBillings.findByBillingDays", query = "SELECT d FROM DeviceBillings d WHERE d.billingDays = :billingDays"),
    @NamedQuery(name = "DeviceBillings.findByCreationDate", query = "SELECT d FROM DeviceBillings d WHERE d.creationDate = :creationDate"),
    @NamedQuery(name = "DeviceBillings.findByLastUpdateDate", query = "SELECT d FROM DeviceBillings d WHERE d.lastUpdateDate = :lastUpdateDate"),
    @NamedQuery(name = "DeviceBillings.findByCreatedBy", query = "SELECT d FROM DeviceBillings d WHERE d.createdBy = :createdBy"),
    @NamedQuery(name = "DeviceBillings.findByLastUpdatedBy", query = "SELECT d FROM DeviceBillings d WHERE d.lastUpdatedBy = :lastUpdatedBy"),
    @NamedQuery(name = "DeviceBillings.findByRowVersion", query = "SELECT d FROM DeviceBillings d WHERE d.rowVersion = :rowVersion"),
    @NamedQuery(name = "DeviceBillings.findByUsername", query = "SELECT d FROM DeviceBillings d WHERE d.username = :username"),
    @NamedQuery(name = "DeviceBillings.findByDevicePhoneNumber", query = "SELECT d FROM DeviceBillings d WHERE d.devicePhoneNumber = :devicePhoneNumber"),
    @NamedQuery(name = "DeviceBillings.findByContractStartDate", query = "SELECT d FROM DeviceBillings d WHERE d.contractStartDate = :contractStartDate"),
    @NamedQuery(name = "DeviceBillings.findByContractEndDate", query = "SELECT d FROM DeviceBillings d WHERE d.contractEndDate = :contractEndDate"),
    @NamedQuery(name = "DeviceBillings.findByMonthlyRate", query = "SELECT d FROM DeviceBillings d WHERE d.monthlyRate = :monthlyRate"),
    @NamedQuery(name = "DeviceBillings.findByMonthlyCharge", query = "SELECT d FROM DeviceBillings d WHERE d.monthlyCharge = :monthlyCharge"),
    @NamedQuery(name = "DeviceBillings.findByDeviceSerialNumber", query = "SELECT d FROM DeviceBillings d WHERE d.deviceSerialNumber = :deviceSerialNumber"),
    @NamedQuery(name = "DeviceBillings.findByPlanNum", query = "SELECT d FROM DeviceBillings d WHERE d.planNum = :planNum"),
    @NamedQuery(name = "DeviceBillings.findByDaysInMonth", query = "SELECT d FROM DeviceBillings d WHERE d.daysInMonth = :daysInMonth")})
public class DeviceBillings implements Serializable {
    // The fixed serial version keeps serialized instances readable after compatible changes to the
    // class.
    private static final long serialVersionUID = 1L;
    
    // The database assigns the value on insert under the IDENTITY strategy, so a newly built
    // entity has a null id until it is persisted and flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @NotNull
    @Column(name = "id")
    private Integer id;
    
    // TemporalType.DATE stores only the calendar date, so any time-of-day part of the Date is
    // dropped on write.
    @Basic(optional = false)
    @NotNull
    @Column(name = "rate_effective_start_date")
    @Temporal(TemporalType.DATE)
    private Date rateEffectiveStartDate;
    
    // This is the only date column without @NotNull or optional=false, so it may be null both in
    // the entity and in the table.
    @Column(name = "rate_effective_end_date")
    @Temporal(TemporalType.DATE)
    private Date rateEffectiveEndDate;
    
    // This is a primitive double, so it defaults to 0.0 and can never be null. An unset rate is
    // stored as 0 instead of being rejected by the @NotNull check.
    @Basic(optional = false)
    @NotNull
    @Column(name = "daily_rate")
    private double dailyRate;
    
    @Basic(optional = false)
    @NotNull
    @Column(name = "billing_days")
    private int billingDays;
    
    // TIMESTAMP keeps both date and time, unlike the DATE-typed contract and rate fields.
    @Basic(optional = false)
    @NotNull
    @Column(name = "creation_date")
    @Temporal(TemporalType.TIMESTAMP)
    private Date creationDate;
    
    @Basic(optional = false)
    @NotNull
    @Column(name = "last_update_date")
    @Temporal(TemporalType.TIMESTAMP)
    private Date lastUpdateDate;
    
    // @Size with min 1 makes bean validation reject an empty string as well as null; the upper
    // bound is 50 characters.
    @Basic(optional = false)
    @NotNull
    @Size(min = 1, max = 50)
    @Column(name = "created_by")
    private String createdBy;
    
    @Basic(optional = false)
    @NotNull
    @Size(min = 1, max = 50)
    @Column(name = "last_updated_by")
    private String lastUpdatedBy;
    
    // This is a plain column and not a JPA @Version field, so the provider does not increment it
    // or use it for optimistic locking. Callers must set and check it themselves.
    @Basic(optional = false)
    @NotNull
    @Column(name = "row_version")
    private int rowVersion;
    
    // The username allows up to 100 characters, twice the limit on the other string columns.
    @Basic(optional = false)
    @NotNull
    @Size(min = 1, max = 100)
    @Column(name = "username")
    private String username;
    
    @Basic(optional = false)
    @NotNull
    @Size(min = 1, max = 50)
    @Column(name = "device_phone_number")
    private String devicePhoneNumber;
    
    @Basic(optional = false)
    @NotNull
    @Column(name = "contract_start_date")
    @Temporal(TemporalType.DATE)
    private Date contractStartDate;
    
    @Basic(optional = false)
    @NotNull
    @Column(name = "contract_end_date")
    @Temporal(TemporalType.DATE)
    private Date contractEndDate;
    
    @Basic(optional = false)
    @NotNull
    @Column(name = "monthly_rate")
    private double monthlyRate;
    
    @Basic(optional = false)
    @NotNull
    @Column(name = "monthly_charge")
    private double monthlyCharge;
    
    @Basic(optional = false)
    @NotNull
    @Size(min = 1, max = 50)
    @Column(name = "device_serial_number")
    private String deviceSerialNumber;
    
    // The plan number is limited to between 1 and 5 characters.
    @Basic(optional = false)
    @NotNull
    @Size(min = 1, max = 5)
    @Column(name = "plan_num")
    private String planNum;
    
    @Basic(optional = false)
    @NotNull
    @Column(name = "days_in_month")
    private int daysInMonth;
    
    // Despite its name, this field holds the associated Devices entity, not a key value. The join
    // has no cascade, so the Devices row must already be managed or persisted separately. The
    // field may also be null, because the join is not marked optional=false.
    @JoinColumn(name = "device_id", referencedColumnName = "id")
    @ManyToOne
    private Devices deviceId;

    // JPA requires a no-argument constructor so the provider can create instances when loading
    // rows.
    public DeviceBillings() {
    }

    // This constructor sets only the id, leaving every other field null or zero, for example to
    // build a reference for equality checks.
    public DeviceBillings(Integer id) {
        this.id = id;
    }

    // This constructor fills every column marked not-null. It leaves rateEffectiveEndDate and
    // deviceId null, so those two must be set through their setters when needed.
    public DeviceBillings(Integer id, Date rateEffectiveStartDate, double dailyRate, int billingDays, Date creationDate, Date lastUpdateDate, String createdBy, String lastUpdatedBy, int rowVersion, String username, String devicePhoneNumber, Date contractStartDate, Date contractEndDate, double monthlyRate, double monthlyCharge, String deviceSerialNumber, String planNum, int daysInMonth) {
        this.id = id;
        this.rateEffectiveStartDate = rateEffectiveStartDate;
        this.dailyRate = dailyRate;
        this.billingDays = billingDays;
        this.creationDate = creationDate;
        this.lastUpdateDate = lastUpdateDate;
        this.createdBy = createdBy;
        this.lastUpdatedBy = lastUpdatedBy;
        this.rowVersion = rowVersion;
        this.username = username;
        this.devicePhoneNumber = devicePhoneNumber;
        this.contractStartDate = contractStartDate;
        this.contractEndDate = contractEndDate;
        this.monthlyRate = monthlyRate;
        this.monthlyCharge = monthlyCharge;
        this.deviceSerialNumber = deviceSerialNumber;
        this.planNum = planNum;
        this.daysInMonth = daysInMonth;
    }

    public Integer getId() {
        return id;
    }

    // Changing the id also changes hashCode and equals, so an instance must not be re-keyed while
    // it sits in a hash-based collection.
    public void setId(Integer id) {
        this.id = id;
    }

    public Date getRateEffectiveStartDate() {
        return rateEffectiveStartDate;
    }

    public void setRateEffectiveStartDate(Date rateEffectiveStartDate) {
        this.rateEffectiveStartDate = rateEffectiveStartDate;
    }

    public Date getRateEffectiveEndDate() {
        return rateEffectiveEndDate;
    }

    public void setRateEffectiveEndDate(Date rateEffectiveEndDate) {
        this.rateEffectiveEndDate = rateEffectiveEndDate;
    }

    public double getDailyRate() {
        return dailyRate;
    }

    public void setDailyRate(double dailyRate) {
        this.dailyRate = dailyRate;
    }

    public int getBillingDays() {
        return billingDays;
    }

    public void setBillingDays(int billingDays) {
        this.billingDays = billingDays;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Date getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(Date lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getLastUpdatedBy() {
        return lastUpdatedBy;
    }

    public void setLastUpdatedBy(String lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
    }

    public int getRowVersion() {
        return rowVersion;
    }

    public void setRowVersion(int rowVersion) {
        this.rowVersion = rowVersion;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDevicePhoneNumber() {
        return devicePhoneNumber;
    }

    public void setDevicePhoneNumber(String devicePhoneNumber) {
        this.devicePhoneNumber = devicePhoneNumber;
    }

    public Date getContractStartDate() {
        return contractStartDate;
    }

    public void setContractStartDate(Date contractStartDate) {
        this.contractStartDate = contractStartDate;
    }

    public Date getContractEndDate() {
        return contractEndDate;
    }

    public void setContractEndDate(Date contractEndDate) {
        this.contractEndDate = contractEndDate;
    }

    public double getMonthlyRate() {
        return monthlyRate;
    }

    public void setMonthlyRate(double monthlyRate) {
        this.monthlyRate = monthlyRate;
    }

    public double getMonthlyCharge() {
        return monthlyCharge;
    }

    public void setMonthlyCharge(double monthlyCharge) {
        this.monthlyCharge = monthlyCharge;
    }

    public String getDeviceSerialNumber() {
        return deviceSerialNumber;
    }

    public void setDeviceSerialNumber(String deviceSerialNumber) {
        this.deviceSerialNumber = deviceSerialNumber;
    }

    public String getPlanNum() {
        return planNum;
    }

    public void setPlanNum(String planNum) {
        this.planNum = planNum;
    }

    public int getDaysInMonth() {
        return daysInMonth;
    }

    public void setDaysInMonth(int daysInMonth) {
        this.daysInMonth = daysInMonth;
    }

    public Devices getDeviceId() {
        return deviceId;
    }

    // This sets only the owning side held here; whatever collection Devices may keep is not
    // updated by this call.
    public void setDeviceId(Devices deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public int hashCode() {
        // The hash depends only on id. Every instance with a null id hashes to 0, and the hash
        // changes once persistence assigns an id, so an entity added to a HashSet before
        // persisting can no longer be found there afterwards.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof DeviceBillings)) {
            // A null argument fails the instanceof test, so comparing with null returns false. The
            // test also accepts subclass instances.
            return false;
        }
        DeviceBillings other = (DeviceBillings) object;
        // With ids 5 and 5, Integer.equals returns true and so does this method. With ids null and
        // 7, the first clause returns false. With both ids null, neither clause fires, so two
        // unsaved instances compare equal regardless of their other fields.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the id appears in the output, so two unsaved instances print identically as
        // "id=null".
        return "com.quanora.aurora.entity.DeviceBillings[ id=" + id + " ]";
    }
    
}
