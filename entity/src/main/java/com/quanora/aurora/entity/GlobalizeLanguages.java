/*
 * Maps a row of the globalize_languages table to a JPA entity carrying language codes under
 * several coding columns, English and native names with locale and modifier parts, a
 * macro-language flag, a direction, a pluralization value and a single-character scope. Apart from
 * the generated id, every column is mapped without a not-null constraint, so any getter may return
 * null. The named queries give one exact-match lookup per field, each binding a parameter named
 * after that field. Equality, hashing and toString depend on the id only.
 */
package com.quanora.aurora.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "globalize_languages")
@NamedQueries({
    // Querying with a null parameter returns no rows, because JPQL equality against null is never
    // true; rows with a missing value need an IS NULL query instead.
    @NamedQuery(name = "GlobalizeLanguages.findById", query = "SELECT g FROM GlobalizeLanguages g WHERE g.id = :id"),
    @NamedQuery(name = "GlobalizeLanguages.findByIso6391", query = "SELECT g FROM GlobalizeLanguages g WHERE g.iso6391 = :iso6391"),
    @NamedQuery(name = "GlobalizeLanguages.findByIso6392", query = "SELECT g FROM GlobalizeLanguages g WHERE g.iso6392 = :iso6392"),
    @NamedQuery(name = "GlobalizeLanguages.findByIso6393", query = "SELECT g FROM GlobalizeLanguages g WHERE g.iso6393 = :iso6393"),
    @NamedQuery(name = "GlobalizeLanguages.findByRfc3066", query = "SELECT g FROM GlobalizeLanguages g WHERE g.rfc3066 = :rfc3066"),
    @NamedQuery(name = "GlobalizeLanguages.findByEnglishName", query = "SELECT g FROM GlobalizeLanguages g WHERE g.englishName = :englishName"),
    @NamedQuery(name = "GlobalizeLanguages.findByEnglishNameLocale", query = "SELECT g FROM GlobalizeLanguages g WHERE g.englishNameLocale = :englishNameLocale"),
    @NamedQuery(name = "GlobalizeLanguages.findByEnglishNameModifier", query = "SELECT g FROM GlobalizeLanguages g WHERE g.englishNameModifier = :englishNameModifier"),
    @NamedQuery(name = "GlobalizeLanguages.findByNativeName", query = "SELECT g FROM GlobalizeLanguages g WHERE g.nativeName = :nativeName"),
    @NamedQuery(name = "GlobalizeLanguages.findByNativeNameLocale", query = "SELECT g FROM GlobalizeLanguages g WHERE g.nativeNameLocale = :nativeNameLocale"),
    @NamedQuery(name = "GlobalizeLanguages.findByNativeNameModifier", query = "SELECT g FROM GlobalizeLanguages g WHERE g.nativeNameModifier = :nativeNameModifier"),
    @NamedQuery(name = "GlobalizeLanguages.findByMacroLanguage", query = "SELECT g FROM GlobalizeLanguages g WHERE g.macroLanguage = :macroLanguage"),
    @NamedQuery(name = "GlobalizeLanguages.findByDirection", query = "SELECT g FROM GlobalizeLanguages g WHERE g.direction = :direction"),
    @NamedQuery(name = "GlobalizeLanguages.findByPluralization", query = "SELECT g FROM GlobalizeLanguages g WHERE g.pluralization = :pluralization"),
    @NamedQuery(name = "GlobalizeLanguages.findByScope", query = "SELECT g FROM GlobalizeLanguages g WHERE g.scope = :scope")})
public class GlobalizeLanguages implements Serializable {
  private static final long serialVersionUID = 1L;
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "id", nullable = false)
  private Integer id;
  // Column names keep underscores that the field names drop, e.g. iso_639_1 maps to iso6391; JPQL,
  // including the named queries, must use the field name.
  @Column(name = "iso_639_1")
  private String iso6391;
  @Column(name = "iso_639_2")
  private String iso6392;
  @Column(name = "iso_639_3")
  private String iso6393;
  @Column(name = "rfc_3066")
  private String rfc3066;
  @Column(name = "english_name")
  private String englishName;
  @Column(name = "english_name_locale")
  private String englishNameLocale;
  @Column(name = "english_name_modifier")
  private String englishNameModifier;
  @Column(name = "native_name")
  private String nativeName;
  @Column(name = "native_name_locale")
  private String nativeNameLocale;
  @Column(name = "native_name_modifier")
  private String nativeNameModifier;
  // Wrapper Boolean rather than boolean, so a null column reads back as null instead of false.
  @Column(name = "macro_language")
  private Boolean macroLanguage;
  @Column(name = "direction")
  private String direction;
  @Column(name = "pluralization")
  private String pluralization;
  // Character holds a single char, and is null when the column is null.
  @Column(name = "scope")
  private Character scope;

  public GlobalizeLanguages() {
  }

  // Sets only the id; every other field stays null.
  public GlobalizeLanguages(Integer id) {
    this.id = id;
  }

  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public String getIso6391() {
    return iso6391;
  }

  public void setIso6391(String iso6391) {
    this.iso6391 = iso6391;
  }

  public String getIso6392() {
    return iso6392;
  }

  public void setIso6392(String iso6392) {
    this.iso6392 = iso6392;
  }

  public String getIso6393() {
    return iso6393;
  }

  public void setIso6393(String iso6393) {
    this.iso6393 = iso6393;
  }

  public String getRfc3066() {
    return rfc3066;
  }

  public void setRfc3066(String rfc3066) {
    this.rfc3066 = rfc3066;
  }

  public String getEnglishName() {
    return englishName;
  }

  public void setEnglishName(String englishName) {
    this.englishName = englishName;
  }

  public String getEnglishNameLocale() {
    return englishNameLocale;
  }

  public void setEnglishNameLocale(String englishNameLocale) {
    this.englishNameLocale = englishNameLocale;
  }

  public String getEnglishNameModifier() {
    return englishNameModifier;
  }

  public void setEnglishNameModifier(String englishNameModifier) {
    this.englishNameModifier = englishNameModifier;
  }

  public String getNativeName() {
    return nativeName;
  }

  public void setNativeName(String nativeName) {
    this.nativeName = nativeName;
  }

  public String getNativeNameLocale() {
    return nativeNameLocale;
  }

  public void setNativeNameLocale(String nativeNameLocale) {
    this.nativeNameLocale = nativeNameLocale;
  }

  public String getNativeNameModifier() {
    return nativeNameModifier;
  }

  public void setNativeNameModifier(String nativeNameModifier) {
    this.nativeNameModifier = nativeNameModifier;
  }

  public Boolean getMacroLanguage() {
    // May return null as well as true or false, so unboxing the result straight into a boolean
    // throws NullPointerException when the column is null.
    return macroLanguage;
  }

  public void setMacroLanguage(Boolean macroLanguage) {
    this.macroLanguage = macroLanguage;
  }

  public String getDirection() {
    return direction;
  }

  public void setDirection(String direction) {
    this.direction = direction;
  }

  public String getPluralization() {
    return pluralization;
  }

  public void setPluralization(String pluralization) {
    this.pluralization = pluralization;
  }

  public Character getScope() {
    return scope;
  }

  public void setScope(Character scope) {
    this.scope = scope;
  }

  // Uses the id's hash, or 0 while the id is null, so all unsaved instances hash alike and an
  // instance's hash changes once its id is assigned.
  @Override
  public int hashCode() {
    int hash = 0;
    hash += (id != null ? id.hashCode() : 0);
    return hash;
  }

  @Override
  public boolean equals(Object object) {
    // TODO: Warning - this method won't work in the case the id fields are not set
    if (!(object instanceof GlobalizeLanguages)) {
      return false;
    }
    GlobalizeLanguages other = (GlobalizeLanguages) object;
    // The first clause rejects a null id against a non-null one; the second compares non-null ids
    // by value, so ids 3 and 3 are equal and 3 and 4 are not. Two null ids fall through to true.
    if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    // Builds the qualified class name plus the id, such as
    // "com.quanora.aurora.entity.GlobalizeLanguages[id=12]".
    return "com.quanora.aurora.entity.GlobalizeLanguages[id=" + id + "]";
  }
}
