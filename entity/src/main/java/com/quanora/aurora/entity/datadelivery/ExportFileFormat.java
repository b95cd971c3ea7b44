/*
 * Maps the export_file_formats lookup table, one format name per generated id, with named queries
 * to list all rows or fetch one by id. Equality and hashing compare only the id.
 */
package com.quanora.aurora.entity.datadelivery;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Lookup of the export file formats (e.g. "csv").
 */
@Entity
@Table(name = "export_file_formats")
@XmlRootElement
@NamedQueries({
    // findAll has no ORDER BY, so its order is up to the database. findById matches at most one
    // row because id is the primary key.
    @NamedQuery(name = "ExportFileFormat.findAll", query = "SELECT e FROM ExportFileFormat e"),
    @NamedQuery(name = "ExportFileFormat.findById", query = "SELECT e FROM ExportFileFormat e WHERE e.id = :id")})
public class ExportFileFormat implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // The test fixture inserts id 1 with 'csv' here and loads it back by id when building a data
    // query.
    @Column(name = "file_format")
    private String fileFormat;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ExportFileFormat)) {
            return false;
        }
        ExportFileFormat other = (ExportFileFormat) object;
        // Two formats with the same name but different ids are not equal; two unsaved ones with
        // null ids are.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.datadelivery.ExportFileFormat[id=" + id + "]";
    }

}
