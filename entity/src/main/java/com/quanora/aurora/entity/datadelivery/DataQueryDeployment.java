/*
 * Maps one row of data_query_deployments to a JPA entity that links a data query to a deployment
 * and holds that pair's sensor rows. The sensor list is the inverse side of
 * DataQueryDeploymentSensor.dataQueryDeploymentId and cascades every operation, so persisting or
 * merging a deployment writes its sensors as well, provided each sensor points back at it.
 * Identity, equality and hashing rest on the generated id alone.
 */
package com.quanora.aurora.entity.datadelivery;

import com.quanora.aurora.entity.Deployments;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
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
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * A deployment selected in a data query, with the sensors chosen from it. Also the result class
 * of the native SQL that DataQueryDeploymentFacade.find runs, so that SQL must return these
 * columns (id, data_query_id, deployment_id, creation_date).
 */
@Entity
@Table(name = "data_query_deployments")
@XmlRootElement
@NamedQueries({
    // Because id is the primary key, this query matches at most one row.
    @NamedQuery(name = "DataQueryDeployment.findById", query = "SELECT d FROM DataQueryDeployment d WHERE d.id = :id")})
public class DataQueryDeployment implements Serializable {
    private static final long serialVersionUID = 1L;
    // IDENTITY lets the database assign the id on insert, so a new instance has a null id until it
    // is flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // There is no cascade on this relation, so saving this row does not save the query it points
    // to.
    @JoinColumn(name = "data_query_id", referencedColumnName = "id")
    @ManyToOne
    private DataQuery dataQueryId;
    @JoinColumn(name = "deployment_id", referencedColumnName = "id")
    @ManyToOne
    private Deployments deployment;
    @Column(name = "creation_date")
    @Temporal(TemporalType.TIMESTAMP)
    private Date creationDate;
    // orphanRemoval deletes a sensor row once that sensor is removed from the list of a managed
    // deployment. Because of mappedBy, the sensor's own field writes the foreign key. A sensor
    // added here without setDataQueryDeploymentId is therefore stored with a null
    // data_query_deployment_id.
    @OneToMany(orphanRemoval = true, cascade = CascadeType.ALL, mappedBy = "dataQueryDeploymentId")
    private List<DataQueryDeploymentSensor> dataQueryDeploymentSensorList;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    // @XmlTransient keeps the sensor list out of JAXB output, so the XML of a deployment carries
    // no sensors.
    @XmlTransient
    public List<DataQueryDeploymentSensor> getDataQueryDeploymentSensorList() {
        return dataQueryDeploymentSensorList;
    }

    public void setDataQueryDeploymentSensorList(List<DataQueryDeploymentSensor> dataQueryDeploymentSensorList) {
        this.dataQueryDeploymentSensorList = dataQueryDeploymentSensorList;
    }

    public DataQuery getDataQueryId() {
        return dataQueryId;
    }

    public void setDataQueryId(DataQuery dataQueryId) {
        this.dataQueryId = dataQueryId;
    }

    public Deployments getDeployment() {
        return deployment;
    }

    public void setDeployment(Deployments deployment) {
        this.deployment = deployment;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    @Override
    public int hashCode() {
        // The hash is the id alone: id 5093 hashes to 5093, and an unsaved instance hashes to 0.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof DataQueryDeployment)) {
            return false;
        }
        DataQueryDeployment other = (DataQueryDeployment) object;
        // Two instances whose ids are both null compare equal, and a null id never equals a set
        // one. List lookups rely on this: contains finds any copy with the same id, even one
        // loaded by another entity manager.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.datadelivery.DataQueryDeployment[id=" + id + "]";
    }

}
