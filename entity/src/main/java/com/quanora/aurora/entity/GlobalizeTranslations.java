/*
 * Maps a row of the globalize_translations table to a JPA entity holding a translation's type,
 * key, table name, item id, facet, built-in flag, language id, pluralization index, namespace and
 * its text as a large object. Every column but the generated id is mapped as nullable. The
 * language and item links are plain integer columns rather than mapped associations, so loading a
 * row fetches no related entity. Named queries give exact-match lookups on each field except the
 * text, and identity rests on the id alone.
 */
package com.quanora.aurora.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "globalize_translations")
@NamedQueries({
    // A null parameter matches no rows, since JPQL equality with null is never true.
    @NamedQuery(name = "GlobalizeTranslations.findById", query = "SELECT g FROM GlobalizeTranslations g WHERE g.id = :id"),
    @NamedQuery(name = "GlobalizeTranslations.findByType", query = "SELECT g FROM GlobalizeTranslations g WHERE g.type = :type"),
    @NamedQuery(name = "GlobalizeTranslations.findByTrKey", query = "SELECT g FROM GlobalizeTranslations g WHERE g.trKey = :trKey"),
    @NamedQuery(name = "GlobalizeTranslations.findByTableName", query = "SELECT g FROM GlobalizeTranslations g WHERE g.tableName = :tableName"),
    @NamedQuery(name = "GlobalizeTranslations.findByItemId", query = "SELECT g FROM GlobalizeTranslations g WHERE g.itemId = :itemId"),
    @NamedQuery(name = "GlobalizeTranslations.findByFacet", query = "SELECT g FROM GlobalizeTranslations g WHERE g.facet = :facet"),
    @NamedQuery(name = "GlobalizeTranslations.findByBuiltIn", query = "SELECT g FROM GlobalizeTranslations g WHERE g.builtIn = :builtIn"),
    @NamedQuery(name = "GlobalizeTranslations.findByLanguageId", query = "SELECT g FROM GlobalizeTranslations g WHERE g.languageId = :languageId"),
    @NamedQuery(name = "GlobalizeTranslations.findByPluralizationIndex", query = "SELECT g FROM GlobalizeTranslations g WHERE g.pluralizationIndex = :pluralizationIndex"),
    @NamedQuery(name = "GlobalizeTranslations.findByNamespace", query = "SELECT g FROM GlobalizeTranslations g WHERE g.namespace = :namespace")})
public class GlobalizeTranslations implements Serializable {
  private static final long serialVersionUID = 1L;
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "id", nullable = false)
  private Integer id;
  @Column(name = "type")
  private String type;
  @Column(name = "tr_key")
  private String trKey;
  @Column(name = "table_name")
  private String tableName;
  // Plain Integer, not a relationship, so it holds only a number and JPA performs no join for it.
  @Column(name = "item_id")
  private Integer itemId;
  @Column(name = "facet")
  private String facet;
  // Boolean wrapper, so a null column stays null rather than becoming false.
  @Column(name = "built_in")
  private Boolean builtIn;
  // Stored as a raw integer; findByLanguageId therefore takes the number, not a GlobalizeLanguages
  // entity.
  @Column(name = "language_id")
  private Integer languageId;
  @Column(name = "pluralization_index")
  private Integer pluralizationIndex;
  // @Lob maps the text to a large-object column; none of the named queries filter on it.
  @Lob
  @Column(name = "text")
  private String text;
  @Column(name = "namespace")
  private String namespace;

  public GlobalizeTranslations() {
  }

  public GlobalizeTranslations(Integer id) {
    this.id = id;
  }

  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getTrKey() {
    return trKey;
  }

  public void setTrKey(String trKey) {
    this.trKey = trKey;
  }

  public String getTableName() {
    return tableName;
  }

  public void setTableName(String tableName) {
    this.tableName = tableName;
  }

  public Integer getItemId() {
    return itemId;
  }

  public void setItemId(Integer itemId) {
    this.itemId = itemId;
  }

  public String getFacet() {
    return facet;
  }

  public void setFacet(String facet) {
    this.facet = facet;
  }

  public Boolean getBuiltIn() {
    return builtIn;
  }

  public void setBuiltIn(Boolean builtIn) {
    this.builtIn = builtIn;
  }

  public Integer getLanguageId() {
    return languageId;
  }

  public void setLanguageId(Integer languageId) {
    this.languageId = languageId;
  }

  public Integer getPluralizationIndex() {
    return pluralizationIndex;
  }

  public void setPluralizationIndex(Integer pluralizationIndex) {
    this.pluralizationIndex = pluralizationIndex;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public String getNamespace() {
    return namespace;
  }

  public void setNamespace(String namespace) {
    this.namespace = namespace;
  }

  // Uses the id's hash, or 0 while the id is null, consistent with equals below, which also
  // compares ids only.
  @Override
  public int hashCode() {
    int hash = 0;
    hash += (id != null ? id.hashCode() : 0);
    return hash;
  }

  @Override
  public boolean equals(Object object) {
    // TODO: Warning - this method won't work in the case the id fields are not set
    if (!(object instanceof GlobalizeTranslations)) {
      return false;
    }
    GlobalizeTranslations other = (GlobalizeTranslations) object;
    // Equal when both ids are null or hold the same value; differing field contents do not matter.
    if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    // Yields, for example, "com.quanora.aurora.entity.GlobalizeTranslations[id=42]", or
    // "[id=null]" before the id is generated.
    return "com.quanora.aurora.entity.GlobalizeTranslations[id=" + id + "]";
  }
}
