/*
 * Maps modules rows for JPA: a code, a numeric value and a link to a module type, with named
 * queries by key and by the linked type's key. Equality and hashing look only at the generated
 * key, not the code or value.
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
 * Maps one row of modules, a kind of device module within a module type.
 */
@Entity
@Table(name = "modules")
@NamedQueries({
    // findByModuleTypeId walks the moduleTypes field to its id, so callers pass the type's key and
    // need no ModuleTypes object; renaming that field breaks the query.
    @NamedQuery(name = "Modules.findById", query = "SELECT m FROM Modules m WHERE m.id = :id"),
    @NamedQuery(name = "Modules.findByModuleTypeId", query = "SELECT m FROM Modules m WHERE m.moduleTypes.id = :moduleTypeId")})
public class Modules implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;
    @Column(name = "module_code")
    private String moduleCode;
    // An Integer rather than int, so a row with no value loads as null.
    @Column(name = "module_value")
    private Integer moduleValue;
    // Joins module_type_id to the module type's id; many modules may share one type, and the link
    // is eager by default.
    @JoinColumn(name = "module_type_id", referencedColumnName = "id")
    @ManyToOne
    private ModuleTypes moduleTypes;

    public Modules() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public Integer getModuleValue() {
        return moduleValue;
    }

    public void setModuleValue(Integer moduleValue) {
        this.moduleValue = moduleValue;
    }

    public ModuleTypes getModuleTypes() {
        return moduleTypes;
    }

    public void setModuleTypes(ModuleTypes moduleTypes) {
        this.moduleTypes = moduleTypes;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null id hashes to 0; id 9 hashes to 9.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Modules)) {
            return false;
        }
        Modules other = (Modules) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.Modules[id=" + id + "]";
    }

}
