/*
 * Maps one row of scheduled_data_queries, joining a ScheduledDelivery to a DataQuery with an
 * active flag. Both sides are many-to-one relations without cascade, so the delivery and the query
 * must be saved before a link that names them. Equality and hashing use the generated id.
 */
package com.quanora.aurora.entity.datadelivery;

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
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Links a data query to a scheduled delivery; only active links are delivered.
 */
@Entity
@Table(name = "scheduled_data_queries")
@XmlRootElement
public class ScheduledDataQueries implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    /**
     * Many links can share one delivery, so a delivery with several queries has one row per query.
     */
    @JoinColumn(name = "scheduled_delivery_id", referencedColumnName = "id")
    @ManyToOne
    private ScheduledDelivery scheduledDeliveryId;
    /**
     * One query can also sit in several deliveries, one link row per delivery.
     */
    @JoinColumn(name = "data_query_id", referencedColumnName = "id")
    @ManyToOne
    private DataQuery dataQueryId;
    /**
     * This is a boxed Boolean: a NULL column reads back as null, which is neither true nor false,
     * and unboxing it to boolean throws NullPointerException.
     */
    @Column(name = "is_active")
    private Boolean isActive;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public ScheduledDelivery getScheduledDeliveryId() {
        return scheduledDeliveryId;
    }

    public void setScheduledDeliveryId(ScheduledDelivery scheduledDeliveryId) {
        this.scheduledDeliveryId = scheduledDeliveryId;
    }

    public DataQuery getDataQueryId() {
        return dataQueryId;
    }

    public void setDataQueryId(DataQuery dataQueryId) {
        this.dataQueryId = dataQueryId;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ScheduledDataQueries)) {
            return false;
        }
        ScheduledDataQueries other = (ScheduledDataQueries) object;
        // Null ids on both sides count as equal; otherwise only the ids are compared, not the
        // delivery or query.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.datadelivery.ScheduledDataQueries[id=" + id + "]";
    }

}
