/*
 * Maps one row of data_query_dw_logger_configs, holding only a generated id and the DataQuery it
 * belongs to through data_query_id. @XmlRootElement lets JAXB write an instance as a top-level XML
 * element. equals, hashCode and toString depend on the id alone.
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
 * A logger configuration selected in a data query.
 */
@Entity
@Table(name = "data_query_dw_logger_configs")
@XmlRootElement
public class DataQueryDWLoggerConfig implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    /**
     * Owning side of the DataQuery link. This field alone writes data_query_id, and it is loaded
     * eagerly by JPA default.
     */
    @JoinColumn(name = "data_query_id", referencedColumnName = "id")
    @ManyToOne
    private DataQuery dataQueryId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public DataQuery getDataQueryId() {
        return dataQueryId;
    }

    public void setDataQueryId(DataQuery dataQueryId) {
        this.dataQueryId = dataQueryId;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof DataQueryDWLoggerConfig)) {
            return false;
        }
        DataQueryDWLoggerConfig other = (DataQueryDWLoggerConfig) object;
        // Ids 4 and 4 are equal and 4 and 5 are not. Two unsaved instances, both with null ids,
        // count as equal.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.datadelivery.DataQueryDWLoggerConfig[id=" + id + "]";
    }

}
