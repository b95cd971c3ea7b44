package com.quanora.aurora.entity;

/**
 * Criteria holder with no JPA mapping. Each text criterion has an int Op beside it, and what an Op
 * value selects is decided by the code that reads this object.
 */
public class DeviceSearch {

    /**
     * Strings start null and every Op starts at 0. An Op that was never set can't be told apart
     * from one set to 0.
     */
    private String serialNumber;
    private int serialNumberOp;
    private String phone;
    private int phoneOp;
    private String email;
    private int emailOp;
    private String imsi;
    private int imsiOp;
    private String iccid;
    private int iccidOp;
    private String username;
    private int usernameOp;
    private String status;
    private int statusOp;
    private String plan;
    private int planOp;
    /**
     * Boxed so each bound can be left null. Unboxing a null bound into a long throws
     * NullPointerException, so readers must check first.
     */
    private Long expireFrom;
    private Long expireTo;
    private String firmwareVersion;
    private int firmwareVersionOp;
    /**
     * Only these two fields are constructor arguments, so every instance carries a chosen claim
     * filter and type filter.
     */
    private int claimFilter;
    private int typeFilter;
    /**
     * Follows the same nullable-bound pattern as expireFrom and expireTo.
     */
    private Long configFrom;
    private Long configTo;
    
    /**
     * Private, so code outside this class must supply both filters.
     */
    private DeviceSearch() {}
    
    /**
     * All other criteria stay null or 0 until their setters are called.
     */
    public DeviceSearch(int claimFilter, int typeFilter) {
        this.claimFilter = claimFilter;
        this.typeFilter = typeFilter;
    }
    
    /**
     * @return the serialNumber
     */
    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * @param serialNumber the serialNumber to set
     */
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * @return the serialNumberOp
     */
    public int getSerialNumberOp() {
        return serialNumberOp;
    }

    /**
     * @param serialNumberOp the serialNumberOp to set
     */
    public void setSerialNumberOp(int serialNumberOp) {
        this.serialNumberOp = serialNumberOp;
    }

    /**
     * @return the phone
     */
    public String getPhone() {
        return phone;
    }

    /**
     * @param phone the phone to set
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * @return the phoneOp
     */
    public int getPhoneOp() {
        return phoneOp;
    }

    /**
     * @param phoneOp the phoneOp to set
     */
    public void setPhoneOp(int phoneOp) {
        this.phoneOp = phoneOp;
    }

    /**
     * @return the email
     */
    public String getEmail() {
        return email;
    }

    /**
     * @param email the email to set
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * @return the emailOp
     */
    public int getEmailOp() {
        return emailOp;
    }

    /**
     * @param emailOp the emailOp to set
     */
    public void setEmailOp(int emailOp) {
        this.emailOp = emailOp;
    }

    /**
     * @return the imsi
     */
    public String getImsi() {
        return imsi;
    }

    /**
     * @param imsi the imsi to set
     */
    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    /**
     * @return the imsiOp
     */
    public int getImsiOp() {
        return imsiOp;
    }

    /**
     * @param imsiOp the imsiOp to set
     */
    public void setImsiOp(int imsiOp) {
        this.imsiOp = imsiOp;
    }

    /**
     * @return the iccid
     */
    public String getIccid() {
        return iccid;
    }

    /**
     * @param iccid the iccid to set
     */
    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    /**
     * @return the iccidOp
     */
    public int getIccidOp() {
        return iccidOp;
    }

    /**
     * @param iccidOp the iccidOp to set
     */
    public void setIccidOp(int iccidOp) {
        this.iccidOp = iccidOp;
    }

    /**
     * @return the username
     */
    public String getUsername() {
        return username;
    }

    /**
     * @param username the username to set
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * @return the usernameOp
     */
    public int getUsernameOp() {
        return usernameOp;
    }

    /**
     * @param usernameOp the usernameOp to set
     */
    public void setUsernameOp(int usernameOp) {
        this.usernameOp = usernameOp;
    }

    /**
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return the statusOp
     */
    public int getStatusOp() {
        return statusOp;
    }

    /**
     * @param statusOp the statusOp to set
     */
    public void setStatusOp(int statusOp) {
        this.statusOp = statusOp;
    }

    /**
     * @return the plan
     */
    public String getPlan() {
        return plan;
    }

    /**
     * @param plan the plan to set
     */
    public void setPlan(String plan) {
        this.plan = plan;
    }

    /**
     * @return the planOp
     */
    public int getPlanOp() {
        return planOp;
    }

    /**
     * @param planOp the planOp to set
     */
    public void setPlanOp(int planOp) {
        this.planOp = planOp;
    }

    /**
     * @return the firmwareVersion
     */
    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    /**
     * @param firmwareVersion the firmwareVersion to set
     */
    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    /**
     * @return the firmwareVersionOp
     */
    public int getFirmwareVersionOp() {
        return firmwareVersionOp;
    }

    /**
     * @param firmwareVersionOp the firmwareVersionOp to set
     */
    public void setFirmwareVersionOp(int firmwareVersionOp) {
        this.firmwareVersionOp = firmwareVersionOp;
    }

    /**
     * @return the expireFrom
     */
    public Long getExpireFrom() {
        return expireFrom;
    }

    /**
     * @param expireFrom the expireFrom to set
     */
    public void setExpireFrom(Long expireFrom) {
        this.expireFrom = expireFrom;
    }

    /**
     * @return the expireTo
     */
    public Long getExpireTo() {
        return expireTo;
    }

    /**
     * @param expireTo the expireTo to set
     */
    public void setExpireTo(Long expireTo) {
        this.expireTo = expireTo;
    }

    /**
     * @return the claimFilter
     */
    public int getClaimFilter() {
        return claimFilter;
    }

    /**
     * @param claimFilter the claimFilter to set
     */
    public void setClaimFilter(int claimFilter) {
        this.claimFilter = claimFilter;
    }

    /**
     * @return the typeFilter
     */
    public int getTypeFilter() {
        return typeFilter;
    }

    /**
     * @param typeFilter the typeFilter to set
     */
    public void setTypeFilter(int typeFilter) {
        this.typeFilter = typeFilter;
    }

    /**
     * @return the configFrom
     */
    public Long getConfigFrom() {
        return configFrom;
    }

    /**
     * @param configFrom the configFrom to set
     */
    public void setConfigFrom(Long configFrom) {
        this.configFrom = configFrom;
    }

    /**
     * @return the configTo
     */
    public Long getConfigTo() {
        return configTo;
    }

    /**
     * @param configTo the configTo to set
     */
    public void setConfigTo(Long configTo) {
        this.configTo = configTo;
    }
    
}
