/*
 * Maps the transfer_function_types table to an entity holding a database-generated id and a type
 * name, with one JPQL lookup by id. It is also a JAXB root element, so it can be marshalled to XML
 * alone. Since equality and hashing use only the id, two instances with the same id but different
 * names compare equal.
 */
package com.quanora.aurora.entity;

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
 * Kind of a transfer function. TransferFunctions.transferTypeId points here; the ids match
 * OnsetEntityEnums.TransferFunctionTypes.
 */
@Entity
@Table(name = "transfer_function_types")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "TransferFunctionTypes.findById", query = "SELECT t FROM TransferFunctionTypes t WHERE t.id = :id")})
public class TransferFunctionTypes implements Serializable {
    private static final long serialVersionUID = 1L;
    // IDENTITY: id stays null on a new instance until the database inserts the row.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // Display text of the kind; only the id takes part in equals and hashCode.
    @Column(name = "transfer_function_type")
    private String transferFunctionType;

    public TransferFunctionTypes() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTransferFunctionType() {
        return transferFunctionType;
    }

    public void setTransferFunctionType(String transferFunctionType) {
        this.transferFunctionType = transferFunctionType;
    }

    @Override
    public int hashCode() {
        // The hash is the id value, or 0 while unsaved: id 2 gives 2.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // Rows compare by id alone; two unsaved instances (null ids) are equal.
        if (!(object instanceof TransferFunctionTypes)) {
            return false;
        }
        TransferFunctionTypes other = (TransferFunctionTypes) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // toString shows only the id, not the type name.
        return "com.quanora.aurora.entity.TransferFunctionTypes[id=" + id + "]";
    }

}
