/*
 * Maps one row of the comm_plans table to a JPA entity that holds a plan's numeric limits,
 * intervals, flags and audit data, with named JPQL queries that look plans up by single column
 * values. Callers load or create instances through an EntityManager and change fields through the
 * setters, and the provider writes them back. The row_version field lets the provider detect
 * concurrent updates. Devices and notification mappings hold the foreign keys to a plan, and this
 * class sees them through inverse collections, while equality and hashing rest on the generated id
 * alone.
 */
package com.quanora.aurora.entity;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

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
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "comm_plans")
@NamedQueries({
    // findAll sorts by var, then carrier, then planNum, so plans sharing a var come out together,
    // and within one carrier they come out in plan-number order. Every other query here is a
    // single equality match on one field, bound through a parameter of the same name.
    @NamedQuery(name = "CommPlans.findAll", query = "SELECT c FROM CommPlans c order by c.var,c.carrier,c.planNum"),
    @NamedQuery(name = "CommPlans.findById", query = "SELECT c FROM CommPlans c WHERE c.id = :id"),
    @NamedQuery(name = "CommPlans.findByPlanNum", query = "SELECT c FROM CommPlans c WHERE c.planNum = :planNum"),
    @NamedQuery(name = "CommPlans.findByCarrier", query = "SELECT c FROM CommPlans c WHERE c.carrier = :carrier"),
    @NamedQuery(name = "CommPlans.findByVar", query = "SELECT c FROM CommPlans c WHERE c.var = :var"),
    @NamedQuery(name = "CommPlans.findByBytesAllowed", query = "SELECT c FROM CommPlans c WHERE c.bytesAllowed = :bytesAllowed"),
    @NamedQuery(name = "CommPlans.findByTrackingLen", query = "SELECT c FROM CommPlans c WHERE c.trackingLen = :trackingLen"),
    @NamedQuery(name = "CommPlans.findByMultiplier", query = "SELECT c FROM CommPlans c WHERE c.multiplier = :multiplier"),
    @NamedQuery(name = "CommPlans.findByFallbackRate", query = "SELECT c FROM CommPlans c WHERE c.fallbackRate = :fallbackRate"),
    @NamedQuery(name = "CommPlans.findByDuration", query = "SELECT c FROM CommPlans c WHERE c.duration = :duration"),
    @NamedQuery(name = "CommPlans.findByShowTracking", query = "SELECT c FROM CommPlans c WHERE c.showTracking = :showTracking"),
    @NamedQuery(name = "CommPlans.findByMinConnInt", query = "SELECT c FROM CommPlans c WHERE c.minConnInt = :minConnInt"),
    @NamedQuery(name = "CommPlans.findByMinLogInt", query = "SELECT c FROM CommPlans c WHERE c.minLogInt = :minLogInt"),
    @NamedQuery(name = "CommPlans.findByPlanType", query = "SELECT c FROM CommPlans c WHERE c.planType = :planType"),
    @NamedQuery(name = "CommPlans.findByCreationDate", query = "SELECT c FROM CommPlans c WHERE c.creationDate = :creationDate"),
    @NamedQuery(name = "CommPlans.findByUpdateDate", query = "SELECT c FROM CommPlans c WHERE c.updateDate = :updateDate"),
    @NamedQuery(name = "CommPlans.findByVersion", query = "SELECT c FROM CommPlans c WHERE c.version = :version"),
    @NamedQuery(name = "CommPlans.findByKeepInTankAmt", query = "SELECT c FROM CommPlans c WHERE c.keepInTankAmt = :keepInTankAmt"),
    @NamedQuery(name = "CommPlans.findByBillingCycleDate", query = "SELECT c FROM CommPlans c WHERE c.billingCycleDate = :billingCycleDate")})
public class CommPlans implements Serializable {
    public static final long MAX_PLAN_END_DATE = 2145916800000L;
    private static final long serialVersionUID = 1L;
    // The database's identity column assigns this on insert, so a new instance keeps a null id
    // until the provider writes the row; equals and hashCode depend on it.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;
    @Column(name = "plan_num", nullable = false)
    private String planNum;
    @Column(name = "carrier")
    private String carrier;
    @Column(name = "var")
    private String var;
    @Column(name = "var_plan_id")
    private String varPlanId;
    // Primitive fields on non-null columns default to 0 on a new instance, so a plan persisted
    // without setting them stores zeros rather than leaving the column empty.
    @Column(name = "bytes_allowed", nullable = false)
    private long bytesAllowed;
    @Column(name = "tracking_len", nullable = false)
    private int trackingLen;
    @Column(name = "multiplier", nullable = false)
    private float multiplier;
    @Column(name = "fallback_rate", nullable = false)
    private int fallbackRate;
    @Column(name = "duration", nullable = false)
    private int duration;
    // Stored as an int rather than a boolean, like the dealer, firmware-upgrade and public flags
    // below, so any integer the column holds round-trips unchanged.
    @Column(name = "show_tracking", nullable = false)
    private int showTracking;
    @Column(name = "min_conn_int", nullable = false)
    private int minConnInt;
    @Column(name = "min_log_int", nullable = false)
    private int minLogInt;
    @Column(name = "plan_type", nullable = false)
    private String planType;
    // Boxed Boolean on a non-null column: unlike the primitive fields it starts null, and no
    // constructor sets it, so it stays null until setAddRenewalSuffix is called; roundToKb below
    // behaves the same way.
    @Column(name = "add_renewal_suffix", nullable = false)
    private Boolean addRenewalSuffix;

    @Column(name = "creation_date")
    @Temporal(TemporalType.TIMESTAMP)
    private Date creationDate;
    @Column(name = "update_date")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updateDate;
    // Optimistic-lock counter: the provider checks and increments row_version on each update and
    // throws an OptimisticLockException when the row changed after this instance was read, so
    // overwriting it through setVersion changes which row state that check expects.
    @Version
    @Column(name = "row_version")
    private Integer version;
    @Column(name = "keep_in_tank_amt", nullable = false)
    private long keepInTankAmt;
    @Column(name = "billing_cycle_date")
    private Integer billingCycleDate;
    @Column(name = "round_to_kb", nullable = false)
    private Integer roundToKb;
    @Column(name = "is_dealer_plan", nullable = false)
    private int isDealerPlan;
    @Column(name = "supports_firmware_upgrade", nullable = false)
    private int supportsFirmwareUpgrade;
    @Column(name = "public_plan", nullable = false)
    private int publicPlan;
    @Column(name = "plan_carrier_information")
    private String planCarrierInformation;
    
    // Inverse side: CommPlanNotificationMappings.planId owns the foreign key, so adding to this
    // collection alone writes nothing. CascadeType.ALL carries persist, merge, remove and refresh
    // on the plan through to the mappings, so removing a plan removes them as well.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "planId")
    private Collection<CommPlanNotificationMappings> commPlanNotificationMappingsCollection;
    // Devices whose nextCommPlanId refers to this plan; with CascadeType.ALL, removing the plan
    // also removes those devices.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "nextCommPlanId")
    private Collection<Devices> devicesCollection;
    // Devices whose commPlanId refers to this plan. This is kept apart from devicesCollection
    // because Devices maps two separate references to plans, and the same cascade applies.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "commPlanId")
    private Collection<Devices> devicesCollection1;
    // Auditing users are joined on created_by and updated_by with no cascade, so the referenced
    // Users rows must already be persisted when a plan is saved.
    @JoinColumn(name = "created_by", referencedColumnName = "id")
    @ManyToOne
    private Users createdBy;
    @JoinColumn(name = "updated_by", referencedColumnName = "id")
    @ManyToOne
    private Users updatedBy;

    // JPA needs this no-argument constructor to build instances when loading rows.
    public CommPlans() {
    }

    // Sets only the id and leaves every other field at its default, so this instance still equals
    // any loaded plan with the same id.
    public CommPlans(Integer id) {
        this.id = id;
    }

    // Sets the non-null scalar columns except addRenewalSuffix, roundToKb, isDealerPlan,
    // supportsFirmwareUpgrade and publicPlan, which stay null or 0; carrier, var, varPlanId, dates
    // and audit users also stay null.
    public CommPlans(Integer id, String planNum, long bytesAllowed, int trackingLen, float multiplier, int fallbackRate, int duration, int showTracking, int minConnInt, int minLogInt, String planType, long keepInTankAmt) {
        this.id = id;
        this.planNum = planNum;
        this.bytesAllowed = bytesAllowed;
        this.trackingLen = trackingLen;
        this.multiplier = multiplier;
        this.fallbackRate = fallbackRate;
        this.duration = duration;
        this.showTracking = showTracking;
        this.minConnInt = minConnInt;
        this.minLogInt = minLogInt;
        this.planType = planType;
        this.keepInTankAmt = keepInTankAmt;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    // Alias for getId: it reads the same id field, so both names always return the same value.
    public Integer getCommPlanId() {
        return id;
    }

    // Writes the id field itself, so calling this changes the plan's identity for equals, hashCode
    // and the persistence context.
    public void setCommPlanId(Integer commPlanId) {
        this.id = commPlanId;
    }
    
    public String getPlanNum() {
        return planNum;
    }

    public void setPlanNum(String planNum) {
        this.planNum = planNum;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getVar() {
        return var;
    }

    public void setVar(String var) {
        this.var = var;
    }
    
    public String getVarPlanId() {
        return varPlanId;
    }

    public void setVarPlanId(String varPlanId) {
        this.varPlanId = varPlanId;
    }    

    public long getBytesAllowed() {
        return bytesAllowed;
    }

    public void setBytesAllowed(long bytesAllowed) {
        this.bytesAllowed = bytesAllowed;
    }

    public int getTrackingLen() {
        return trackingLen;
    }

    public void setTrackingLen(int trackingLen) {
        this.trackingLen = trackingLen;
    }

    public float getMultiplier() {
        return multiplier;
    }

    public void setMultiplier(float multiplier) {
        this.multiplier = multiplier;
    }

    public int getFallbackRate() {
        return fallbackRate;
    }

    public void setFallbackRate(int fallbackRate) {
        this.fallbackRate = fallbackRate;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getShowTracking() {
        return showTracking;
    }

    public void setShowTracking(int showTracking) {
        this.showTracking = showTracking;
    }

    public int getMinConnInt() {
        return minConnInt;
    }

    public void setMinConnInt(int minConnInt) {
        this.minConnInt = minConnInt;
    }

    public int getMinLogInt() {
        return minLogInt;
    }

    public void setMinLogInt(int minLogInt) {
        this.minLogInt = minLogInt;
    }

    public String getPlanType() {
        return planType;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public long getKeepInTankAmt() {
        return keepInTankAmt;
    }

    public void setKeepInTankAmt(long keepInTankAmt) {
        this.keepInTankAmt = keepInTankAmt;
    }

    public Integer getBillingCycleDate() {
        return billingCycleDate;
    }

    public void setBillingCycleDate(Integer billingCycleDate) {
        this.billingCycleDate = billingCycleDate;
    }
    
    public Integer getRoundToKb() {
        return roundToKb;
    }

    public void setRoundToKb(Integer roundToKb) {
        this.roundToKb = roundToKb;
    }
    
    public Collection<CommPlanNotificationMappings> getCommPlanNotificationMappingsCollection() {
        return commPlanNotificationMappingsCollection;
    }

    public void setCommPlanNotificationMappingsCollection(Collection<CommPlanNotificationMappings> commPlanNotificationMappingsCollection) {
        this.commPlanNotificationMappingsCollection = commPlanNotificationMappingsCollection;
    }

    public Collection<Devices> getDevicesCollection() {
        return devicesCollection;
    }

    public void setDevicesCollection(Collection<Devices> devicesCollection) {
        this.devicesCollection = devicesCollection;
    }

    public Collection<Devices> getDevicesCollection1() {
        return devicesCollection1;
    }

    public void setDevicesCollection1(Collection<Devices> devicesCollection1) {
        this.devicesCollection1 = devicesCollection1;
    }

    public Users getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Users createdBy) {
        this.createdBy = createdBy;
    }

    public Users getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Users updatedBy) {
        this.updatedBy = updatedBy;
    }

    public int getIsDealerPlan() {
        return isDealerPlan;
    }

    public void setIsDealerPlan(int isDealerPlan) {
        this.isDealerPlan = isDealerPlan;
    }

    public int getSupportsFirmwareUpgrade() {
        return supportsFirmwareUpgrade;
    }

    public void setSupportsFirmwareUpgrade(int supportsFirmwareUpgrade) {
        this.supportsFirmwareUpgrade = supportsFirmwareUpgrade;
    }
    
    public int getPublicPlan() {
        return publicPlan;
    }

    public void setPublicPlan(int publicPlan) {
        this.publicPlan = publicPlan;
    }

    public String getPlanCarrierInformation() {
        return planCarrierInformation;
    }

    public void setPlanCarrierInformation(String planCarrierInformation) {
        this.planCarrierInformation = planCarrierInformation;
    }

    public Boolean getAddRenewalSuffix() {
        return addRenewalSuffix;
    }

    public void setAddRenewalSuffix(Boolean addRenewalSuffix) {
        this.addRenewalSuffix = addRenewalSuffix;
    }

    @Override
    public int hashCode() {
        // The hash is the id's hash, or 0 when id is null, which agrees with equals because equal
        // ids give equal hashes; for id 42, Integer.hashCode gives 42. Changing the id after the
        // instance is in a HashSet or HashMap leaves it under its old bucket.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof CommPlans)) {
            return false;
        }
        CommPlans other = (CommPlans) object;
        // Ids are compared with Integer.equals, so two separately loaded plans with id 7 match,
        // and a null id matches only another null id. A null argument or a non-CommPlans argument
        // already failed the instanceof test above.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the id is printed, so an unsaved plan shows id=null.
        return "com.quanora.aurora.entity.CommPlans[id=" + id + "]";
    }
}
