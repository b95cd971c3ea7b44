/*
 * Maps one row of data_query_deployment_sensors, each belonging to a single DataQueryDeployment
 * through data_query_deployment_id. This side owns the foreign key, so the link written to the
 * table comes from dataQueryDeploymentId, not from the deployment's list. Equality and hashing use
 * only the generated id.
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
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A sensor selected for a deployment of a data query. Also the result class of the native SQL
 * that DataQueryDeploymentSensorFacade.find runs, so that SQL must return these columns
 * (id, data_query_deployment_id).
 */
@Entity
@Table(name = "data_query_deployment_sensors")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "DataQueryDeploymentSensor.findById", query = "SELECT d FROM DataQueryDeploymentSensor d WHERE d.id = :id")})
public class DataQueryDeploymentSensor implements Serializable {
    private static final long serialVersionUID = 1L;
    // The database assigns this on insert, so it stays null until the row is flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // The deployment's sensor list is mapped by this field. Setting it is what fills
    // data_query_deployment_id when the row is inserted.
    @JoinColumn(name = "data_query_deployment_id", referencedColumnName = "id")
    @ManyToOne
    private DataQueryDeployment dataQueryDeploymentId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public DataQueryDeployment getDataQueryDeploymentId() {
        return dataQueryDeploymentId;
    }

    public void setDataQueryDeploymentId(DataQueryDeployment dataQueryDeploymentId) {
        this.dataQueryDeploymentId = dataQueryDeploymentId;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // An unsaved sensor hashes to 0; a saved one hashes to its id, e.g. 12 gives 12.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof DataQueryDeploymentSensor)) {
            return false;
        }
        DataQueryDeploymentSensor other = (DataQueryDeploymentSensor) object;
        // Null ids on both sides count as equal, so new sensors cannot be told apart by equals
        // until they are saved.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.datadelivery.DataQueryDeploymentSensor[id=" + id + "]";
    }

}
