/*
 * Maps transfer_function_dependencies to an entity whose rows each pair two TransferFunctions
 * rows, one as primary and one as secondary, with a run order between them. Both foreign keys live
 * here, so setting them on this object is what writes the link, and the id is generated by the
 * database on insert. The class is also marked as a JAXB root element, so an instance can be
 * marshalled to XML on its own. Equality and hashing use only the id.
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
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Links a primary transfer function to a secondary one. TransferFunctions lists these rows from
 * both sides, sorted by runOrder.
 */
@Entity
@Table(name = "transfer_function_dependencies")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "TransferFunctionDependencies.findById", query = "SELECT t FROM TransferFunctionDependencies t WHERE t.id = :id")})
public class TransferFunctionDependencies implements Serializable {
    private static final long serialVersionUID = 1L;
    // IDENTITY strategy: id is null until the row is inserted, and hashCode and equals below
    // depend on it.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // Owning sides of TransferFunctions.primaryTransferFunctionsCollection and
    // secondaryTransferFunctionsCollection.
    @JoinColumn(name = "primary_transfer_function_id", referencedColumnName = "id")
    @ManyToOne
    private TransferFunctions primaryTransferFunctionId;
    // Both columns point at the same transfer_functions table; only the column name decides which
    // side of the pair a function sits on.
    @JoinColumn(name = "secondary_transfer_function_id", referencedColumnName = "id")
    @ManyToOne
    private TransferFunctions secondaryTransferFunctionId;
    // The order both TransferFunctions collections sort by (ascending).
    @Column(name = "run_order")
    private Integer runOrder;

    public TransferFunctionDependencies() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public TransferFunctions getPrimaryTransferFunctionId() {
        return primaryTransferFunctionId;
    }

    public void setPrimaryTransferFunctionId(TransferFunctions primaryTransferFunctionId) {
        this.primaryTransferFunctionId = primaryTransferFunctionId;
    }

    public TransferFunctions getSecondaryTransferFunctionId() {
        return secondaryTransferFunctionId;
    }

    public void setSecondaryTransferFunctionId(TransferFunctions secondaryTransferFunctionId) {
        this.secondaryTransferFunctionId = secondaryTransferFunctionId;
    }

    public Integer getRunOrder() {
        return runOrder;
    }

    // runOrder is an Integer and may be null; no constraint here makes it unique among the rows of
    // one primary function.
    public void setRunOrder(Integer runOrder) {
        this.runOrder = runOrder;
    }

    @Override
    public int hashCode() {
        // The hash is the id value, e.g. 21 for id 21, and 0 before insert.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // Rows compare by id alone; two unsaved instances (null ids) are equal.
        if (!(object instanceof TransferFunctionDependencies)) {
            return false;
        }
        TransferFunctionDependencies other = (TransferFunctionDependencies) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.TransferFunctionDependencies[id=" + id + "]";
    }

}
