/*
 * Maps a row of the dil_sessions table, recording a dil id, a thread id and a serial number with a
 * creation timestamp. Named queries match on each of these columns. Equality and hashing use only
 * the database-generated id.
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
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * DIL Sessions entity class. Used to manage DIL sessions.
 */
@Entity
@Table(name = "dil_sessions")
@NamedQueries({
    // findAll returns every row unfiltered; each other query compares one column for exact
    // equality with its named parameter.
    @NamedQuery(name = "DilSessions.findAll", query = "SELECT d FROM DilSessions d"),
    @NamedQuery(name = "DilSessions.findById", query = "SELECT d FROM DilSessions d WHERE d.id = :id"),
    @NamedQuery(name = "DilSessions.findByDilId", query = "SELECT d FROM DilSessions d WHERE d.dilId = :dilId"),
    @NamedQuery(name = "DilSessions.findByThreadId", query = "SELECT d FROM DilSessions d WHERE d.threadId = :threadId"),
    @NamedQuery(name = "DilSessions.findBySerialNum", query = "SELECT d FROM DilSessions d WHERE d.serialNum = :serialNum"),
    @NamedQuery(name = "DilSessions.findByCreatedAt", query = "SELECT d FROM DilSessions d WHERE d.createdAt = :createdAt")})
public class DilSessions implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;
    // Basic(optional = false) marks these three values as required; dilId is a primitive int, so
    // an unset value is stored as 0 rather than null.
    @Basic(optional = false)
    @Column(name = "dil_id")
    private int dilId;
    @Basic(optional = false)
    @Column(name = "thread_id")
    private String threadId;
    @Basic(optional = false)
    @Column(name = "serial_num")
    private String serialNum;
    @Column(name = "created_at")
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdAt;

    public DilSessions() {
    }

    public DilSessions(Integer id) {
        this.id = id;
    }

    // Supplies every required column at once; createdAt stays null unless it is set separately.
    public DilSessions(Integer id, int dilId, String threadId, String serialNum) {
        this.id = id;
        this.dilId = dilId;
        this.threadId = threadId;
        this.serialNum = serialNum;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getDilId() {
        return dilId;
    }

    public void setDilId(int dilId) {
        this.dilId = dilId;
    }

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    // Hashes the id alone, which gives 0 before the database assigns one.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof DilSessions)) {
            return false;
        }
        DilSessions other = (DilSessions) object;
        // Returns false when exactly one id is null or the two differ, so two sessions without ids
        // compare equal.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    // Only the id appears in the text, under the label written in the string.
    @Override
    public String toString() {
        return "com.quanora.aurora.entity.DilSessions[dilSessionsPK=" + id + "]";
    }
    
}
