/*
 * Maps one row of data_query_dw_devices: a device key number chosen for a DataQuery, the link to
 * that query through data_query_id, and a creation timestamp. The device key is a bare Integer,
 * not a relationship. @XmlRootElement lets JAXB write an instance as a top-level XML element.
 * equals, hashCode and toString use only the generated id.
 */
package com.quanora.aurora.entity.datadelivery;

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
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A device, by its warehouse key, selected in a data query.
 */
@Entity
@Table(name = "data_query_dw_devices")
@XmlRootElement
@NamedQueries({
    // Binds :id against the primary key, so the result is at most one row.
    @NamedQuery(name = "DataQueryDWDevice.findById", query = "SELECT d FROM DataQueryDWDevice d WHERE d.id = :id")})
public class DataQueryDWDevice implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // Stored as a plain number, with no join. Nothing in this mapping checks that the key matches
    // an existing device row.
    @Column(name = "device_key")
    private Integer deviceKey;
    // Owning side of the link to DataQuery, so setting this field writes data_query_id. It is
    // eager by JPA default for @ManyToOne.
    @JoinColumn(name = "data_query_id", referencedColumnName = "id")
    @ManyToOne
    private DataQuery dataQueryId;
    // Holds date and time of day. This class never fills it, so it stays null unless
    // setCreationDate is called before saving.
    @Column(name = "creation_date")
    @Temporal(TemporalType.TIMESTAMP)
    private Date creationDate;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(Integer deviceKey) {
        this.deviceKey = deviceKey;
    }

    public DataQuery getDataQueryId() {
        return dataQueryId;
    }

    public void setDataQueryId(DataQuery dataQueryId) {
        this.dataQueryId = dataQueryId;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // An id of 12 hashes to 12; an unsaved instance hashes to 0.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof DataQueryDWDevice)) {
            return false;
        }
        DataQueryDWDevice other = (DataQueryDWDevice) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.datadelivery.DataQueryDWDevice[id=" + id + "]";
    }

}
