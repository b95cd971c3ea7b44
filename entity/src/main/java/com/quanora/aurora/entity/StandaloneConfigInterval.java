/*
 * Maps a logging interval row to an entity with a generated id and a many-to-one link to the
 * standalone logger configuration it belongs to. That link alone writes standalone_config_id.
 * @XmlRootElement lets JAXB marshal an instance as a root element. Equality and hashing go by the
 * id.
 */
package com.quanora.aurora.entity;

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
 * Logging interval of a standalone logger configuration.
 */
@Entity
@Table(name = "standalone_config_intervals")
@XmlRootElement
public class StandaloneConfigInterval implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The database assigns the id through its identity column on insert; until then it is null.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // Owning side of StandaloneLoggerConfig.standaloneConfigIntervalsCollection.
    @JoinColumn(name = "standalone_config_id", referencedColumnName = "id")
    @ManyToOne
    private StandaloneLoggerConfig standaloneConfig;

    public StandaloneConfigInterval() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public StandaloneLoggerConfig getStandaloneConfig() {
        return standaloneConfig;
    }

    /**
     * Updates only this side: the configuration's standaloneConfigIntervalsCollection in memory is
     * untouched here, while the join column is written from this field on flush, and null writes
     * NULL.
     */
    public void setStandaloneConfig(StandaloneLoggerConfig standaloneConfig) {
        this.standaloneConfig = standaloneConfig;
    }

    @Override
    public int hashCode() {
        // The hash equals the id value, or 0 while unsaved; for example, id 20 gives 20.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // Rows compare by id alone; two unsaved instances (null ids) are equal.
        if (!(object instanceof StandaloneConfigInterval)) {
            return false;
        }
        StandaloneConfigInterval other = (StandaloneConfigInterval) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the id, e.g. ...StandaloneConfigInterval[id=20].
        return "com.quanora.aurora.entity.StandaloneConfigInterval[id=" + id + "]";
    }

}
