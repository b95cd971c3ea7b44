/*
 * JPA entity for the alarm_log_conditions table that records one condition entry inside an alarm
 * log, holding the condition id, an optional reading id and the tripped value. It links back to
 * its AlarmLogs row through the owning alarmLogId relation, and equality and hashing depend on the
 * id alone.
 */
package com.quanora.aurora.entity;

import java.io.Serializable;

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

@Entity
@Table(name = "alarm_log_conditions")
@NamedQueries({
    @NamedQuery(name = "AlarmLogConditions.findById", query = "SELECT a FROM AlarmLogConditions a WHERE a.id = :id"),
    @NamedQuery(name = "AlarmLogConditions.findByAlarmConditionId", query = "SELECT a FROM AlarmLogConditions a WHERE a.alarmConditionId = :alarmConditionId"),
    @NamedQuery(name = "AlarmLogConditions.findByReadingId", query = "SELECT a FROM AlarmLogConditions a WHERE a.readingId = :readingId"),
    @NamedQuery(name = "AlarmLogConditions.findByTrippedValue", query = "SELECT a FROM AlarmLogConditions a WHERE a.trippedValue = :trippedValue")})
public class AlarmLogConditions implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;
    // A bare int rather than a relation to AlarmConditions; as a primitive it defaults to 0 when
    // never set, and 0 passes the not-null column.
    @Column(name = "alarm_condition_id", nullable = false)
    private int alarmConditionId;
    @Column(name = "reading_id")
    private Integer readingId;
    @Column(name = "tripped_value")
    private Double trippedValue;
    // Owning side of the link that AlarmLogs maps by "alarmLogId"; the alarm_log_id column is
    // filled only from this field, so adding this object to the log's collection without setting
    // it leaves the column null.
    @JoinColumn(name = "alarm_log_id", referencedColumnName = "id")
    @ManyToOne
    private AlarmLogs alarmLogId;

    public AlarmLogConditions() {
    }

    public AlarmLogConditions(Integer id) {
        this.id = id;
    }

    public AlarmLogConditions(Integer id, int alarmConditionId) {
        this.id = id;
        this.alarmConditionId = alarmConditionId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getAlarmConditionId() {
        return alarmConditionId;
    }

    public void setAlarmConditionId(int alarmConditionId) {
        this.alarmConditionId = alarmConditionId;
    }

    public Integer getReadingId() {
        return readingId;
    }

    public void setReadingId(Integer readingId) {
        this.readingId = readingId;
    }

    public Double getTrippedValue() {
        return trippedValue;
    }

    public void setTrippedValue(Double trippedValue) {
        this.trippedValue = trippedValue;
    }

    public AlarmLogs getAlarmLogId() {
        return alarmLogId;
    }

    public void setAlarmLogId(AlarmLogs alarmLogId) {
        this.alarmLogId = alarmLogId;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Hash is the id's hash, or 0 while id is null, matching the id-only equals below.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AlarmLogConditions)) {
            return false;
        }
        AlarmLogConditions other = (AlarmLogConditions) object;
        // Ids 3 and 3 compare equal and 3 and null do not; two instances that both have a null id
        // compare equal.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.AlarmLogConditions[id=" + id + "]";
    }
    
}
