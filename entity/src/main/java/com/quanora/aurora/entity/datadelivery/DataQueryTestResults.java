/*
 * JPA entity for the data_query_test_results table, with one row per test run of a DataQuery. Each
 * row records trial and run numbers, a data source code, the number of sensors in the query, the
 * number of rows returned, the run time, the user who ran it and a creation timestamp. Only one
 * named query exists, a lookup by id.
 */
package com.quanora.aurora.entity.datadelivery;

import com.quanora.aurora.entity.Users;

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
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "data_query_test_results")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "DataQueryTestResults.findById", query = "SELECT d FROM DataQueryTestResults d WHERE d.id = :id")
 })
public class DataQueryTestResults  implements Serializable {
    // Codes for the dataSource field. That field starts at 0, which matches neither constant until
    // a setter assigns one.
    public static final int DATA_SOURCE_DW = 1;
    public static final int DATA_SOURCE_SOS = 2;
    
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @NotNull
    @Column(name = "id")
    private Integer id;
    
    // Each counter starts at 0, so a new instance passes @NotNull without any setter being called.
    // Passing null to a setter would make validation fail.
    @Basic(optional = false)
    @NotNull
    @Column(name = "trial_num")
    private Integer trialNum = 0;
    
    @Basic(optional = false)
    @NotNull
    @Column(name = "data_source")
    private Integer dataSource = 0;
    
    @Basic(optional = false)
    @NotNull
    @Column(name = "run_number")
    private Integer runNumber = 0;

    @Basic(optional = false)
    @NotNull
    @Column(name = "num_sensors_in_query")
    private Integer numSensorsInQuery = 0;

    @Basic(optional = false)
    @NotNull
    @Column(name = "num_rows_returned")
    private Integer numRowsReturned = 0;
    
    @Basic(optional = false)
    @NotNull
    @Column(name = "run_time")
    private Integer runTime = 0;    
    
    // Required link to the user who ran the test.
    @JoinColumn(name = "user_id", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private Users user;
    
    // Holds the DataQuery entity itself, not its numeric id, and many results can point at one
    // query. DataQuery keeps no collection of these rows, so its cascades and orphan removal never
    // reach them.
    @JoinColumn(name = "data_query_id", referencedColumnName = "id")
    @ManyToOne(optional = false)    
    private DataQuery dataQueryId;
        
    // Nullable and never set by this class, so it stays null unless a caller assigns it.
    @Column(name = "created_at")
    @Temporal(TemporalType.TIMESTAMP)    
    private Date createdAt;
    
    // This no-argument constructor is the only one, and it leaves id null so the database assigns
    // it on insert.
    public DataQueryTestResults() {}
    
    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public DataQuery getDataQueryId() {
        return dataQueryId;
    }

    public void setDataQueryId(DataQuery dataQueryId) {
        this.dataQueryId = dataQueryId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getNumRowsReturned() {
        return numRowsReturned;
    }

    public void setNumRowsReturned(Integer numRowsReturned) {
        this.numRowsReturned = numRowsReturned;
    }

    public Integer getRunNumber() {
        return runNumber;
    }

    public void setRunNumber(Integer runNumber) {
        this.runNumber = runNumber;
    }

    public Integer getNumSensorsInQuery() {
        return numSensorsInQuery;
    }

    public void setNumSensorsInQuery(Integer numSensorsInQuery) {
        this.numSensorsInQuery = numSensorsInQuery;
    }

    public Integer getRunTime() {
        return runTime;
    }

    public void setRunTime(Integer runTime) {
        this.runTime = runTime;
    }

    public Integer getTrialNum() {
        return trialNum;
    }

    public void setTrialNum(Integer trialNum) {
        this.trialNum = trialNum;
    }

    public Integer getDataSource() {
        return dataSource;
    }

    public void setDataSource(Integer dataSource) {
        this.dataSource = dataSource;
    }

    public Users getUser() {
        return user;
    }

    public void setUser(Users user) {
        this.user = user;
    }
}
