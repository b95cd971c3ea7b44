/*
 * Maps one input string of a data assistant as a JPA entity, linked many-to-one to its
 * DataAssistants row. The named query loads an input by key, and equality and hashing use only the
 * generated id, so several inputs of one assistant stay distinct once saved.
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

/**
 * Maps one row of data_assistants_inputs: one input of a data assistant.
 */
@Entity
@Table(name = "data_assistants_inputs")
@NamedQueries({
    // Callers bind :id with an Integer; since id is the primary key, at most one row matches.
    @NamedQuery(name = "DataAssistantsInputs.findById", query = "SELECT d FROM DataAssistantsInputs d WHERE d.id = :id")})
public class DataAssistantsInputs implements Serializable {
    private static final long serialVersionUID = 1L;
    // IDENTITY leaves id null until the database assigns it on insert.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // Foreign key to the owning assistant; many input rows may point at the same assistant.
    @JoinColumn(name = "data_assistant_id", referencedColumnName = "id")
    @ManyToOne
    private DataAssistants dataAssistantId;
    // Stored as free text; nothing here parses or checks it.
    @Column(name = "input")
    private String input;

    public DataAssistantsInputs() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public DataAssistants getDataAssistantId() {
        return dataAssistantId;
    }

    public void setDataAssistantId(DataAssistants dataAssistantId) {
        this.dataAssistantId = dataAssistantId;
    }

    public String getInput() {
        return input;
    }

    public void setInput(String input) {
        this.input = input;
    }

    // Hash is the id value, or 0 while unsaved, so it changes when the id is assigned.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof DataAssistantsInputs)) {
            return false;
        }
        DataAssistantsInputs other = (DataAssistantsInputs) object;
        // Equal when ids match or both are null, so two unsaved inputs with different text compare
        // equal.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints the id only, not the input text.
        return "com.quanora.aurora.entity.DataAssistantsInputs[id=" + id + "]";
    }

}
