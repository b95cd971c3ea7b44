/*
 * Maps product_configurations rows for JPA: each row ties a product to a configuration type
 * through two foreign keys and carries a string value and an active flag. Only the generated key
 * takes part in equals and hashCode, so the product, type and value never affect identity.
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

/**
 * Maps one row of product_configurations, the default value of one configuration type for a
 * product. New deployments copy the active rows into configurations.
 */
@Entity
@Table(name = "product_configurations")
@NamedQueries({
    @NamedQuery(name = "ProductConfigurations.findById", query = "SELECT p FROM ProductConfigurations p WHERE p.id = :id")})
public class ProductConfigurations implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;
    // Both links are ManyToOne to the id column of their table, so one product holds many rows and
    // one configuration type can appear across products; both load eagerly by default.
    @JoinColumn(name = "product_id", referencedColumnName = "id")
    @ManyToOne
    private Products productId;
    @JoinColumn(name = "configuration_type_id", referencedColumnName = "id")
    @ManyToOne
    private ConfigurationTypes configurationTypeId;
    // Held as a String for every configuration type, and the column allows null.
    @Column(name = "value")
    private String value;
    // A primitive short, so a new instance holds 0 until set; the column is declared not null.
    @Column(name = "is_active", nullable = false)
    private short isActive;

    public ProductConfigurations() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Products getProductId() {
        return productId;
    }

    public void setProductId(Products productId) {
        this.productId = productId;
    }

    public ConfigurationTypes getConfigurationTypeId() {
        return configurationTypeId;
    }

    public void setConfigurationTypeId(ConfigurationTypes configurationTypeId) {
        this.configurationTypeId = configurationTypeId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public short getIsActive() {
        return isActive;
    }

    public void setIsActive(short isActive) {
        this.isActive = isActive;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Unsaved rows hash to 0; key 30 hashes to 30.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ProductConfigurations)) {
            return false;
        }
        ProductConfigurations other = (ProductConfigurations) object;
        // Two rows with equal keys are equal even if their values differ.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.ProductConfigurations[id=" + id + "]";
    }

}
