/*
 * Maps rows of the preference_choices table to a JPA entity and also implements the DataNucleus
 * Persistable and Detachable contract, so a state manager can track and lazily load its eleven
 * managed fields. Each public getter and setter goes through a private static dn accessor. That
 * accessor either delegates to the attached StateManager, touches the field directly, or checks
 * the detached-state bit sets. The field numbers 0 to 10, fixed by the order of dnFieldNames, are
 * shared by those accessors, dnReplaceField, dnProvideField, dnCopyField and the type and flag
 * arrays, so all of them must stay in step. A StateManager is bound through dnReplaceStateManager
 * or dnNewInstance; without one, dnReplaceField, dnProvideField, dnCopyFields and
 * dnReplaceDetachedState throw IllegalStateException.
 */
package com.quanora.aurora.entity;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collection;
import java.util.Date;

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

import org.datanucleus.enhancement.Detachable;
import org.datanucleus.enhancement.ExecutionContextReference;
import org.datanucleus.enhancement.Persistable;
import org.datanucleus.enhancement.StateManager;
import org.datanucleus.enhancer.EnhancementHelper;
import org.datanucleus.identity.IntId;

/**
 * Each named query selects rows where one attribute equals a named parameter. The JPQL uses the
 * Java field names, so renaming a field means editing its query string too. findByPreferenceId
 * compares a relation, so its parameter must be a Preferences entity rather than a number.
 */
@Entity
@Table(name = "preference_choices")
@NamedQueries({@NamedQuery(name = "PreferenceChoices.findById", query = "SELECT p FROM PreferenceChoices p WHERE p.id = :id"), @NamedQuery(name = "PreferenceChoices.findByPreferenceChoice", query = "SELECT p FROM PreferenceChoices p WHERE p.preferenceChoice = :preferenceChoice"), @NamedQuery(name = "PreferenceChoices.findByPreferenceId", query = "SELECT p FROM PreferenceChoices p WHERE p.preferenceId = :preferenceId"), @NamedQuery(name = "PreferenceChoices.findBySortOrder", query = "SELECT p FROM PreferenceChoices p WHERE p.sortOrder = :sortOrder"), @NamedQuery(name = "PreferenceChoices.findByIsActive", query = "SELECT p FROM PreferenceChoices p WHERE p.isActive = :isActive"), @NamedQuery(name = "PreferenceChoices.findByCreatedBy", query = "SELECT p FROM PreferenceChoices p WHERE p.createdBy = :createdBy"), @NamedQuery(name = "PreferenceChoices.findByCreatedAt", query = "SELECT p FROM PreferenceChoices p WHERE p.createdAt = :createdAt"), @NamedQuery(name = "PreferenceChoices.findByUpdatedBy", query = "SELECT p FROM PreferenceChoices p WHERE p.updatedBy = :updatedBy"), @NamedQuery(name = "PreferenceChoices.findByUpdatedAt", query = "SELECT p FROM PreferenceChoices p WHERE p.updatedAt = :updatedAt"), @NamedQuery(name = "PreferenceChoices.findByIsDefault", query = "SELECT p FROM PreferenceChoices p WHERE p.isDefault = :isDefault")})
public class PreferenceChoices implements Serializable, Detachable, Persistable {

    private static final long serialVersionUID = 1L;
    // With IDENTITY generation the database assigns the key on insert, so a newly built instance
    // has a null id until then; this is field number 2.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;
    // Field number 5, mapped to a NOT NULL column, so it needs a value before insert.
    @Column(name = "preference_choice", nullable = false)
    private String preferenceChoice;
    // Field number 7; as a primitive it defaults to 0, so an unset sort order is stored as 0
    // instead of being rejected.
    @Column(name = "sort_order", nullable = false)
    private int sortOrder;
    // Field number 3, held as a short; the short-typed calls in dnReplaceField, dnProvideField and
    // its accessors depend on this type.
    @Column(name = "is_active", nullable = false)
    private short isActive;
    // Field number 1; the audit columns use wrapper types, so null means no value.
    @Column(name = "created_by")
    private Integer createdBy;
    // Field number 0, stored as a TIMESTAMP.
    @Column(name = "created_at")
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdAt;
    // Field number 9.
    @Column(name = "updated_by")
    private Integer updatedBy;
    // Field number 8.
    @Column(name = "updated_at")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedAt;
    // Field number 4, an int while isActive is a short; changing either type means changing the
    // matching int or short calls in every place the field number appears.
    @Column(name = "is_default", nullable = false)
    private int isDefault;
    // Field number 10, the inverse side: UserPreferences holds the foreign key through its
    // preferenceChoiceId attribute. CascadeType.ALL sends persist, merge, remove, refresh and
    // detach on this choice on to each member of the collection.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "preferenceChoiceId")
    private Collection<UserPreferences> userPreferencesCollection;
    // Field number 6, the owning side of the many-to-one, written through the preference_id
    // column; it holds the Preferences entity itself.
    @JoinColumn(name = "preference_id", referencedColumnName = "id")
    @ManyToOne
    private Preferences preferenceId;
    // Non-null while the instance is managed, and null when it is transient or detached; being
    // transient, it is never serialized.
    protected transient StateManager dnStateManager;
    // Getters consult the manager only when this is above 0, and setters only when it is non-zero.
    // dnReplaceStateManager and dnNewInstance set it to 1, dnReplaceFlags copies the manager's
    // value, and dnSuperClone resets it to 0.
    protected transient byte dnFlags;
    // Slot 0 holds the object id, slot 1 the version, slot 2 a BitSet of fields present at detach,
    // and slot 3 a BitSet of fields changed since. The JPA Transient annotation only keeps it out
    // of the mapping; it is not a Java transient field, so Java serialization writes it.
    @javax.persistence.Transient
    protected Object[] dnDetachedState;
    // One flag byte per managed field, in dnFieldNames order, handed unchanged to
    // EnhancementHelper when the class loads.
    private static final byte[] dnFieldFlags;
    private static final Class dnPersistableSuperclass;
    private static final Class[] dnFieldTypes;
    // Initialized at its declaration, which Java runs before the static block below because it
    // comes first in the text, so registerClass receives a filled array.
    private static final String[] dnFieldNames = __dnFieldNamesInit();
    // Zero because no persistable superclass exists, so the bit index i + dnInheritedFieldCount
    // used in dnMakeDirty equals the local field number.
    private static final int dnInheritedFieldCount;

    static {
        // All four values must be set before registerClass, which receives them in one call
        // together with a blank instance built by the no-argument constructor.
        dnFieldTypes = __dnFieldTypesInit();
        dnFieldFlags = __dnFieldFlagsInit();
        dnInheritedFieldCount = __dnGetInheritedFieldCount();
        dnPersistableSuperclass = __dnPersistableSuperclassInit();
        // ___dn$loadClass turns a missing class into NoClassDefFoundError, so a failure here
        // aborts class initialization.
        EnhancementHelper.registerClass(___dn$loadClass("com.quanora.aurora.entity.PreferenceChoices"), dnFieldNames, dnFieldTypes, dnFieldFlags, dnPersistableSuperclass, new PreferenceChoices());
    }

    // Used by JPA, by dnNewInstance and by registerClass; it leaves every field at its default.
    public PreferenceChoices() {
    }

    // Only the key is set; everything else keeps its default, for example sortOrder 0 and
    // preferenceChoice null.
    public PreferenceChoices(Integer id) {
        this.id = id;
    }

    // Fills the key and the four other columns mapped as NOT NULL; the audit fields and both
    // relations stay null.
    public PreferenceChoices(Integer id, String preferenceChoice, int sortOrder, short isActive, int isDefault) {
        this.id = id;
        this.preferenceChoice = preferenceChoice;
        this.sortOrder = sortOrder;
        this.isActive = isActive;
        this.isDefault = isDefault;
    }

    // Unlike the other getters, dnGetid neither asks the state manager nor checks the detached bit
    // set.
    public Integer getId() {
        return dnGetid(this);
    }

    public void setId(Integer id) {
        dnSetid(this, id);
    }

    // A second name for the same id field, going through the same accessors as getId and setId.
    public Integer getPreferenceChoiceId() {
        return dnGetid(this);
    }

    public void setPreferenceChoiceId(Integer preferenceChoiceId) {
        dnSetid(this, preferenceChoiceId);
    }

    // Like the other getters, this may trigger a load through the state manager, or throw if the
    // instance was detached without this field.
    public String getPreferenceChoice() {
        return dnGetpreferenceChoice(this);
    }

    // On a detached instance this also sets bit 5 in the changed-fields set, so dnIsDirty then
    // reports true.
    public void setPreferenceChoice(String preferenceChoice) {
        dnSetpreferenceChoice(this, preferenceChoice);
    }

    public int getSortOrder() {
        return dnGetsortOrder(this);
    }

    public void setSortOrder(int sortOrder) {
        dnSetsortOrder(this, sortOrder);
    }

    // The value comes back as a short and is not range-checked by this class.
    public short getIsActive() {
        return dnGetisActive(this);
    }

    public void setIsActive(short isActive) {
        dnSetisActive(this, isActive);
    }

    public Integer getCreatedBy() {
        return dnGetcreatedBy(this);
    }

    public void setCreatedBy(Integer createdBy) {
        dnSetcreatedBy(this, createdBy);
    }

    public Date getCreatedAt() {
        return dnGetcreatedAt(this);
    }

    public void setCreatedAt(Date createdAt) {
        dnSetcreatedAt(this, createdAt);
    }

    public Integer getUpdatedBy() {
        return dnGetupdatedBy(this);
    }

    public void setUpdatedBy(Integer updatedBy) {
        dnSetupdatedBy(this, updatedBy);
    }

    public Date getUpdatedAt() {
        return dnGetupdatedAt(this);
    }

    public void setUpdatedAt(Date updatedAt) {
        dnSetupdatedAt(this, updatedAt);
    }

    public int getIsDefault() {
        return dnGetisDefault(this);
    }

    public void setIsDefault(int isDefault) {
        dnSetisDefault(this, isDefault);
    }

    // The collection may be loaded on demand by the state manager. On a detached instance it can
    // be read if it was detached or has been set since.
    public Collection<UserPreferences> getUserPreferencesCollection() {
        return dnGetuserPreferencesCollection(this);
    }

    public void setUserPreferencesCollection(Collection<UserPreferences> userPreferencesCollection) {
        dnSetuserPreferencesCollection(this, userPreferencesCollection);
    }

    public Preferences getPreferenceId() {
        return dnGetpreferenceId(this);
    }

    // Only this side of the relation changes; this method touches no collection on the
    // Preferences.
    public void setPreferenceId(Preferences preferenceId) {
        dnSetpreferenceId(this, preferenceId);
    }

    @Override
    public int hashCode() {
        // The hash depends only on id: an id of 42 gives 42, because Integer.hashCode returns its
        // value, and a null id gives 0. The hash therefore changes once the database assigns the
        // key, so a new instance held in a hash set across an insert can no longer be found.
        int hash = 0;
        hash += (dnGetid(this) != null ? dnGetid(this).hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // instanceof also rejects null, and it accepts subclasses.
        if (!(object instanceof PreferenceChoices)) {
            return false;
        }
        PreferenceChoices other = (PreferenceChoices) object;
        // Only ids are compared, read straight from the fields. Two instances whose ids are both
        // null pass this test and compare equal, for example two results of new
        // PreferenceChoices().
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Reads the raw field, so building this string never calls the state manager.
        return "com.quanora.aurora.entity.PreferenceChoices[id=" + id + "]";
    }


    // Single-field identity: the IntId key is stored into field number 2, id, through the
    // consumer; any other id class gives ClassCastException.
    public void dnCopyKeyFieldsFromObjectId(Persistable.ObjectIdFieldConsumer fc, Object objectId) {
        if (fc == null) throw new IllegalArgumentException("ObjectIdFieldConsumer is null");
        if (!(objectId instanceof IntId)) throw new ClassCastException("oid is not instanceof org.datanucleus.identity.IntId");
        IntId o = (IntId) objectId;
        fc.storeObjectField(2, o.getKey());
    }

    // Called by dnNewInstance(sm, oID) to seed id; a null objectId also fails the instanceof test
    // and throws.
    protected void dnCopyKeyFieldsFromObjectId(Object objectId) {
        if (!(objectId instanceof IntId)) {
            throw new ClassCastException("key class is not org.datanucleus.identity.IntId or null");
        }
        IntId o = (IntId) objectId;
        id = o.getKey();
    }

    // Identity is a single Integer field, so ids are built from the key with dnNewObjectIdInstance
    // instead, and both of these overloads throw.
    public void dnCopyKeyFieldsToObjectId(Object objectId) {
        throw new IllegalStateException("It's illegal to call dnCopyKeyFieldsToObjectId for a class with single-field identity.");
    }

    public void dnCopyKeyFieldsToObjectId(Persistable.ObjectIdFieldSupplier fs, Object objectId) {
        throw new IllegalStateException("It's illegal to call dnCopyKeyFieldsToObjectId for a class with single-field identity.");
    }

    // A managed instance asks its manager, a detached one returns slot 0, and a transient one
    // returns null.
    public final Object dnGetObjectId() {
        if (dnStateManager != null) {
            return dnStateManager.getObjectId(this);
        }
        if (!dnIsDetached()) {
            return null;
        }
        return dnDetachedState[0];
    }

    // The same three-way lookup as dnGetObjectId, reading slot 1 instead.
    public final Object dnGetVersion() {
        if (dnStateManager != null) {
            return dnStateManager.getVersion(this);
        }
        if (!dnIsDetached()) {
            return null;
        }
        return dnDetachedState[1];
    }

    // Called from writeObject, so an attached manager can act before the fields are written.
    protected final void dnPreSerialize() {
        if (dnStateManager != null) {
            dnStateManager.preSerialize(this);
        }
    }

    // Each of these query methods returns the manager's answer when one is attached, and otherwise
    // a fixed null or false, so detached and transient instances report not deleted, new,
    // persistent or transactional.
    public final ExecutionContextReference dnGetExecutionContext() {
        return dnStateManager != null ? dnStateManager.getExecutionContext(this) : null;
    }

    public final Object dnGetTransactionalObjectId() {
        return dnStateManager != null ? dnStateManager.getTransactionalObjectId(this) : null;
    }

    public final boolean dnIsDeleted() {
        return dnStateManager != null ? dnStateManager.isDeleted(this) : false;
    }

    // A detached instance counts as dirty when any bit in slot 3 is on. BitSet.length() is the
    // highest set bit plus one, so an empty set gives 0 and false, while a set holding only bit 7
    // gives 8 and true.
    public final boolean dnIsDirty() {
        if (dnStateManager != null) {
            return dnStateManager.isDirty(this);
        }
        if (!dnIsDetached()) {
            return false;
        }
        if (((BitSet) dnDetachedState[3]).length() <= 0) {
            return false;
        }
        return true;
    }

    public final boolean dnIsNew() {
        return dnStateManager != null ? dnStateManager.isNew(this) : false;
    }

    public final boolean dnIsPersistent() {
        return dnStateManager != null ? dnStateManager.isPersistent(this) : false;
    }

    public final boolean dnIsTransactional() {
        return dnStateManager != null ? dnStateManager.isTransactional(this) : false;
    }

    // Accepts a bare or a qualified field name. For example,
    // "com.quanora.aurora.entity.PreferenceChoices.sortOrder" is cut after the last dot to
    // "sortOrder" and matched at index 7. With no inherited fields, bit 7 of slot 3 is then set,
    // provided bit 7 of slot 2 is set.
    public void dnMakeDirty(String fl) {
        try {
            if (dnStateManager != null) {
                // A managed instance has a manager, so dnIsDetached is false for it and the block
                // below is skipped.
                dnStateManager.makeDirty(this, fl);
            }
            if (dnIsDetached()) {
                if (fl != null) {
                    String fldName = null;
                    if (fl.indexOf('.') >= 0) {
                        fldName = fl.substring(fl.lastIndexOf('.') + 1);
                    } else {
                        fldName = fl;
                    }
                    // A name that matches no field is ignored silently; a matched field that was
                    // not detached throws IllegalAccessException.
                    for (int i = 0; i < dnFieldNames.length; i++) {
                        if (dnFieldNames[i].equals(fldName)) {
                            if (((BitSet) dnDetachedState[2]).get(i + dnInheritedFieldCount)) {
                                ((BitSet) dnDetachedState[3]).set(i + dnInheritedFieldCount);
                                break;
                            } else {
                                throw new IllegalAccessException("You have just attempted to access a field/property that hasn't been detached. Please detach it first before performing this operation");
                            }
                        }
                    }
                }
            }
        } catch (Throwable undeclared$) {
            // rethrow$ lets the checked IllegalAccessException leave without a throws clause; the
            // caller receives the same throwable.
            throw rethrow$(undeclared$);
        }
    }

    // Builds the identity from the current id field value.
    public Object dnNewObjectIdInstance() {
        return new IntId(this.getClass(), this.id);
    }

    // A String key goes to the String form of IntId. Any other non-null key is cast to Integer, so
    // a Long key, for example, throws ClassCastException.
    public Object dnNewObjectIdInstance(Object o) {
        if (o == null) throw new IllegalArgumentException("key is null");
        if (!(o instanceof String)) {
            return new IntId(this.getClass(), (Integer) o);
        }
        return new IntId(this.getClass(), (String) o);
    }

    // Walks from the last entry to the first, so {0, 5} provides field 5 and then field 0; an
    // empty array does nothing.
    public final void dnProvideFields(int[] fieldNumbers) {
        if (fieldNumbers == null) {
            throw new IllegalArgumentException("argment is null");
        }
        for (int i = fieldNumbers.length - 1; i >= 0; --i) {
            dnProvideField(fieldNumbers[i]);
        }
    }

    // Walks from first to last, the opposite order to dnProvideFields.
    public final void dnReplaceFields(int[] fieldNumbers) {
        if (fieldNumbers == null) {
            throw new IllegalArgumentException("argument is null");
        }
        int fieldCount = fieldNumbers.length;
        for (int i = 0; i < fieldCount; i++) {
            dnReplaceField(fieldNumbers[i]);
        }
    }

    // Has no effect while unmanaged, so dnFlags keeps its last value.
    public final void dnReplaceFlags() {
        if (dnStateManager != null) {
            dnFlags = dnStateManager.replacingFlags(this);
        }
    }

    // Synchronized so concurrent calls cannot both bind a manager at once. When a manager is
    // already bound, the result of its replacingStateManager becomes the new one. Otherwise
    // EnhancementHelper checks sm before it is stored, and dnFlags becomes 1 so the getters
    // consult it.
    public final synchronized void dnReplaceStateManager(StateManager sm) {
        if (dnStateManager != null) {
            dnStateManager = dnStateManager.replacingStateManager(this, sm);
        } else {
            EnhancementHelper.checkAuthorizedStateManager(sm);
            dnStateManager = sm;
            dnFlags = 1;
        }
    }

    // Valid only while managed; dnIsDetached becomes true only once the array returned here is
    // non-null and the manager has been cleared.
    public final synchronized void dnReplaceDetachedState() {
        if (dnStateManager == null) {
            throw new IllegalStateException("state manager is null");
        }
        dnDetachedState = dnStateManager.replacingDetachedState(this, dnDetachedState);
    }


    // Detached means no manager but a detached-state array; a transient instance has neither, and
    // a managed one has a manager.
    public boolean dnIsDetached() {
        if (dnStateManager == null && dnDetachedState != null) {
            return true;
        }
        return false;
    }

    // A factory called on the blank registered instance: it returns a new object already bound to
    // sm with dnFlags 1, without going through dnReplaceStateManager.
    public Persistable dnNewInstance(StateManager sm) {
        PreferenceChoices result = new PreferenceChoices();
        result.dnFlags = 1;
        result.dnStateManager = sm;
        return result;
    }

    // Also seeds id from oID; a null or non-IntId oID throws ClassCastException before anything is
    // returned.
    public Persistable dnNewInstance(StateManager sm, Object oID) {
        PreferenceChoices result = new PreferenceChoices();
        result.dnFlags = 1;
        result.dnStateManager = sm;
        result.dnCopyKeyFieldsFromObjectId(oID);
        return result;
    }

    // Pulls the manager's value for one field into the matching Java field. Case numbers follow
    // dnFieldNames order, primitive fields use the typed replacing calls, and any index outside 0
    // to 10 throws.
    public void dnReplaceField(int index) {
        if (dnStateManager == null) {
            throw new IllegalStateException("state manager is null");
        }
        switch(index) {
            case 0:
                createdAt = (Date) dnStateManager.replacingObjectField(this, index);
                break;
            case 1:
                createdBy = (Integer) dnStateManager.replacingObjectField(this, index);
                break;
            case 2:
                id = (Integer) dnStateManager.replacingObjectField(this, index);
                break;
            case 3:
                isActive = dnStateManager.replacingShortField(this, index);
                break;
            case 4:
                isDefault = dnStateManager.replacingIntField(this, index);
                break;
            case 5:
                preferenceChoice = dnStateManager.replacingStringField(this, index);
                break;
            case 6:
                preferenceId = (Preferences) dnStateManager.replacingObjectField(this, index);
                break;
            case 7:
                sortOrder = dnStateManager.replacingIntField(this, index);
                break;
            case 8:
                updatedAt = (Date) dnStateManager.replacingObjectField(this, index);
                break;
            case 9:
                updatedBy = (Integer) dnStateManager.replacingObjectField(this, index);
                break;
            case 10:
                userPreferencesCollection = (Collection) dnStateManager.replacingObjectField(this, index);
                break;
            default:
                throw new IllegalArgumentException("out of field index :" + index);
        }
    }

    // The mirror of dnReplaceField: it pushes the current value of one field to the manager, with
    // the same numbering and range check.
    public void dnProvideField(int index) {
        if (dnStateManager == null) {
            throw new IllegalStateException("state manager is null");
        }
        switch(index) {
            case 0:
                dnStateManager.providedObjectField(this, index, createdAt);
                break;
            case 1:
                dnStateManager.providedObjectField(this, index, createdBy);
                break;
            case 2:
                dnStateManager.providedObjectField(this, index, id);
                break;
            case 3:
                dnStateManager.providedShortField(this, index, isActive);
                break;
            case 4:
                dnStateManager.providedIntField(this, index, isDefault);
                break;
            case 5:
                dnStateManager.providedStringField(this, index, preferenceChoice);
                break;
            case 6:
                dnStateManager.providedObjectField(this, index, preferenceId);
                break;
            case 7:
                dnStateManager.providedIntField(this, index, sortOrder);
                break;
            case 8:
                dnStateManager.providedObjectField(this, index, updatedAt);
                break;
            case 9:
                dnStateManager.providedObjectField(this, index, updatedBy);
                break;
            case 10:
                dnStateManager.providedObjectField(this, index, userPreferencesCollection);
                break;
            default:
                throw new IllegalArgumentException("out of field index :" + index);

        }
    }

    // Copies one raw field from obj without any checks, so callers must validate obj and its
    // manager first, as dnCopyFields does; relation and collection references end up shared
    // between both objects.
    protected final void dnCopyField(PreferenceChoices obj, int index) {
        switch(index) {
            case 0:
                createdAt = obj.createdAt;
                break;
            case 1:
                createdBy = obj.createdBy;
                break;
            case 2:
                id = obj.id;
                break;
            case 3:
                isActive = obj.isActive;
                break;
            case 4:
                isDefault = obj.isDefault;
                break;
            case 5:
                preferenceChoice = obj.preferenceChoice;
                break;
            case 6:
                preferenceId = obj.preferenceId;
                break;
            case 7:
                sortOrder = obj.sortOrder;
                break;
            case 8:
                updatedAt = obj.updatedAt;
                break;
            case 9:
                updatedBy = obj.updatedBy;
                break;
            case 10:
                userPreferencesCollection = obj.userPreferencesCollection;
                break;
            default:
                throw new IllegalArgumentException("out of field index :" + index);

        }
    }

    // Both objects must share the same manager. Copying runs from the last field number to the
    // first, and an empty array copies nothing.
    public void dnCopyFields(Object obj, int[] fieldNumbers) {
        if (dnStateManager == null) {
            throw new IllegalStateException("state manager is null");
        }
        if (fieldNumbers == null) {
            throw new IllegalStateException("fieldNumbers is null");
        }
        if (!(obj instanceof PreferenceChoices)) {
            throw new IllegalArgumentException("object is not an object of type com.quanora.aurora.entity.PreferenceChoices");
        }
        PreferenceChoices other = (PreferenceChoices) obj;
        if (dnStateManager != other.dnStateManager) {
            throw new IllegalArgumentException("state managers do not match");
        }
        int i = fieldNumbers.length -1;
        if ( i >= 0) {
            do {
                dnCopyField(other, fieldNumbers[i]);
            } while ( --i >= 0);

        }
    }

    // The alphabetical order here fixes the field numbers 0 to 10. Inserting a name shifts every
    // later number, so the switch cases, the type and flag arrays, the numbers inside the
    // accessors and dnGetManagedFieldCount must all change together.
    private static final String[] __dnFieldNamesInit() {
         return new String[]{"createdAt", "createdBy", "id", "isActive", "isDefault", "preferenceChoice", "preferenceId", "sortOrder", "updatedAt", "updatedBy", "userPreferencesCollection"};
    }

    // Same order as the names; primitive fields use short.class and int.class, and the other types
    // are loaded by name.
    private static final Class[] __dnFieldTypesInit() {
         return new Class[]{___dn$loadClass("java.util.Date"), ___dn$loadClass("java.lang.Integer"), ___dn$loadClass("java.lang.Integer"), short.class, int.class, ___dn$loadClass("java.lang.String"), ___dn$loadClass("com.quanora.aurora.entity.Preferences"), int.class, ___dn$loadClass("java.util.Date"), ___dn$loadClass("java.lang.Integer"), ___dn$loadClass("java.util.Collection")};
    }

    private static final byte[] __dnFieldFlagsInit() {
         return new byte[]{21, 21, 24, 21, 21, 21, 21, 21, 21, 21, 10};
    }

    protected static int __dnGetInheritedFieldCount() {
         return 0;
    }

    // Matches the length of dnFieldNames, 11.
    protected static int dnGetManagedFieldCount() {
         return 11;
    }

    private static Class __dnPersistableSuperclassInit() {
         return null;
    }

    // Turns ClassNotFoundException into NoClassDefFoundError carrying only the message, so the
    // static initializers need no try block.
    public static Class ___dn$loadClass(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e1 ){
            throw new NoClassDefFoundError(e1.getMessage());
        }
    }

    // Clearing dnFlags and dnStateManager leaves the copy unmanaged, so its accessors read and
    // write fields directly.
    private Object dnSuperClone() throws CloneNotSupportedException {
        PreferenceChoices o = (PreferenceChoices) super.clone();
        o.dnFlags = 0;
        o.dnStateManager = null;
        return o;
    }

    // dnPreSerialize runs first, so an attached manager can act before defaultWriteObject writes
    // the non-transient fields, dnDetachedState among them; dnStateManager and dnFlags are
    // transient and are not written.
    private void writeObject(ObjectOutputStream out) throws IOException {
        dnPreSerialize();
        out.defaultWriteObject();
    }

    // Pattern shared by the getters for fields 0, 1 and 3 to 9. The manager is asked only when
    // dnFlags is above 0, a manager is attached and the field is not loaded. Otherwise, a detached
    // instance whose slot-2 bit is clear throws, and anything else returns the field.
    private static Date dnGetcreatedAt(PreferenceChoices objPC) {
        try {
            if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 0)) {
                return (Date) objPC.dnStateManager.getObjectField(objPC, 0, objPC.createdAt);
            }
            // Bit 0 of slot 2 stands for field number 0, since dnInheritedFieldCount is 0.
            if (objPC.dnIsDetached() && !((BitSet) objPC.dnDetachedState[2]).get(0)) {
                throw new IllegalAccessException("You have just attempted to access field \"createdAt\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            } else {
                return objPC.createdAt;
            }
        } catch (Throwable undeclared$) {
            // The checked IllegalAccessException leaves as an undeclared throwable through
            // rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    // Pattern shared by the setters for fields 0, 1 and 3 to 9. With non-zero flags and a manager,
    // the manager does the write and the method returns at once. Otherwise the field is written
    // directly, and on a detached instance bit 0 of slot 3 records the change for dnIsDirty.
    private static void dnSetcreatedAt(PreferenceChoices objPC, Date val) {
        if (objPC.dnFlags != 0 && objPC.dnStateManager != null) {
            objPC.dnStateManager.setObjectField(objPC, 0, objPC.createdAt, val);
            return;
        } else {
            objPC.createdAt = val;
        }
        if (objPC.dnIsDetached()) {
            ((BitSet) objPC.dnDetachedState[3]).set(0);
        }
    }

    private static Integer dnGetcreatedBy(PreferenceChoices objPC) {
        try {
            if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 1)) {
                return (Integer) objPC.dnStateManager.getObjectField(objPC, 1, objPC.createdBy);
            }
            if (objPC.dnIsDetached() && !((BitSet) objPC.dnDetachedState[2]).get(1)) {
                throw new IllegalAccessException("You have just attempted to access field \"createdBy\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            } else {
                return objPC.createdBy;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static void dnSetcreatedBy(PreferenceChoices objPC, Integer val) {
        if (objPC.dnFlags != 0 && objPC.dnStateManager != null) {
            objPC.dnStateManager.setObjectField(objPC, 1, objPC.createdBy, val);
            return;
        } else {
            objPC.createdBy = val;
        }
        if (objPC.dnIsDetached()) {
            ((BitSet) objPC.dnDetachedState[3]).set(1);
        }
    }

    // No load and no detached check, so id can be read even on an instance detached without it.
    private static Integer dnGetid(PreferenceChoices objPC) {
        return objPC.id;
    }

    // Tests only for a manager, not dnFlags, so on a managed instance every key change goes
    // through setObjectField with field number 2.
    private static void dnSetid(PreferenceChoices objPC, Integer val) {
        if (objPC.dnStateManager == null) {
            objPC.id = val;
        } else {
            objPC.dnStateManager.setObjectField(objPC, 2, objPC.id, val);
        }
        if (objPC.dnIsDetached()) {
            ((BitSet) objPC.dnDetachedState[3]).set(2);
        }
    }

    private static short dnGetisActive(PreferenceChoices objPC) {
        try {
            if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 3)) {
                // The short-typed manager call matches the short field; the int fields at 4 and 7
                // use getIntField instead.
                return objPC.dnStateManager.getShortField(objPC, 3, objPC.isActive);
            }
            if (objPC.dnIsDetached() && !((BitSet) objPC.dnDetachedState[2]).get(3)) {
                throw new IllegalAccessException("You have just attempted to access field \"isActive\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            } else {
                return objPC.isActive;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static void dnSetisActive(PreferenceChoices objPC, short val) {
        if (objPC.dnFlags != 0 && objPC.dnStateManager != null) {
            objPC.dnStateManager.setShortField(objPC, 3, objPC.isActive, val);
            return;
        } else {
            objPC.isActive = val;
        }
        if (objPC.dnIsDetached()) {
            ((BitSet) objPC.dnDetachedState[3]).set(3);
        }
    }

    private static int dnGetisDefault(PreferenceChoices objPC) {
        try {
            if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 4)) {
                return objPC.dnStateManager.getIntField(objPC, 4, objPC.isDefault);
            }
            if (objPC.dnIsDetached() && !((BitSet) objPC.dnDetachedState[2]).get(4)) {
                throw new IllegalAccessException("You have just attempted to access field \"isDefault\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            } else {
                return objPC.isDefault;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static void dnSetisDefault(PreferenceChoices objPC, int val) {
        if (objPC.dnFlags != 0 && objPC.dnStateManager != null) {
            objPC.dnStateManager.setIntField(objPC, 4, objPC.isDefault, val);
            return;
        } else {
            objPC.isDefault = val;
        }
        if (objPC.dnIsDetached()) {
            ((BitSet) objPC.dnDetachedState[3]).set(4);
        }
    }

    private static String dnGetpreferenceChoice(PreferenceChoices objPC) {
        try {
            if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 5)) {
                // Strings have their own typed manager call, getStringField, rather than the
                // object form used for Date, Integer and Preferences.
                return objPC.dnStateManager.getStringField(objPC, 5, objPC.preferenceChoice);
            }
            if (objPC.dnIsDetached() && !((BitSet) objPC.dnDetachedState[2]).get(5)) {
                throw new IllegalAccessException("You have just attempted to access field \"preferenceChoice\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            } else {
                return objPC.preferenceChoice;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static void dnSetpreferenceChoice(PreferenceChoices objPC, String val) {
        if (objPC.dnFlags != 0 && objPC.dnStateManager != null) {
            objPC.dnStateManager.setStringField(objPC, 5, objPC.preferenceChoice, val);
            return;
        } else {
            objPC.preferenceChoice = val;
        }
        if (objPC.dnIsDetached()) {
            ((BitSet) objPC.dnDetachedState[3]).set(5);
        }
    }

    private static Preferences dnGetpreferenceId(PreferenceChoices objPC) {
        try {
            if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 6)) {
                // The manager may return a Preferences it loads on demand; the cast relies on
                // field 6 holding that type, as declared in dnFieldTypes.
                return (Preferences) objPC.dnStateManager.getObjectField(objPC, 6, objPC.preferenceId);
            }
            if (objPC.dnIsDetached() && !((BitSet) objPC.dnDetachedState[2]).get(6)) {
                throw new IllegalAccessException("You have just attempted to access field \"preferenceId\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            } else {
                return objPC.preferenceId;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static void dnSetpreferenceId(PreferenceChoices objPC, Preferences val) {
        if (objPC.dnFlags != 0 && objPC.dnStateManager != null) {
            objPC.dnStateManager.setObjectField(objPC, 6, objPC.preferenceId, val);
            return;
        } else {
            objPC.preferenceId = val;
        }
        if (objPC.dnIsDetached()) {
            ((BitSet) objPC.dnDetachedState[3]).set(6);
        }
    }

    private static int dnGetsortOrder(PreferenceChoices objPC) {
        try {
            if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 7)) {
                return objPC.dnStateManager.getIntField(objPC, 7, objPC.sortOrder);
            }
            if (objPC.dnIsDetached() && !((BitSet) objPC.dnDetachedState[2]).get(7)) {
                throw new IllegalAccessException("You have just attempted to access field \"sortOrder\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            } else {
                return objPC.sortOrder;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static void dnSetsortOrder(PreferenceChoices objPC, int val) {
        if (objPC.dnFlags != 0 && objPC.dnStateManager != null) {
            objPC.dnStateManager.setIntField(objPC, 7, objPC.sortOrder, val);
            return;
        } else {
            objPC.sortOrder = val;
        }
        if (objPC.dnIsDetached()) {
            ((BitSet) objPC.dnDetachedState[3]).set(7);
        }
    }

    private static Date dnGetupdatedAt(PreferenceChoices objPC) {
        try {
            if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 8)) {
                return (Date) objPC.dnStateManager.getObjectField(objPC, 8, objPC.updatedAt);
            }
            if (objPC.dnIsDetached() && !((BitSet) objPC.dnDetachedState[2]).get(8)) {
                throw new IllegalAccessException("You have just attempted to access field \"updatedAt\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            } else {
                return objPC.updatedAt;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static void dnSetupdatedAt(PreferenceChoices objPC, Date val) {
        if (objPC.dnFlags != 0 && objPC.dnStateManager != null) {
            objPC.dnStateManager.setObjectField(objPC, 8, objPC.updatedAt, val);
            return;
        } else {
            objPC.updatedAt = val;
        }
        if (objPC.dnIsDetached()) {
            ((BitSet) objPC.dnDetachedState[3]).set(8);
        }
    }

    private static Integer dnGetupdatedBy(PreferenceChoices objPC) {
        try {
            if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 9)) {
                return (Integer) objPC.dnStateManager.getObjectField(objPC, 9, objPC.updatedBy);
            }
            if (objPC.dnIsDetached() && !((BitSet) objPC.dnDetachedState[2]).get(9)) {
                throw new IllegalAccessException("You have just attempted to access field \"updatedBy\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            } else {
                return objPC.updatedBy;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static void dnSetupdatedBy(PreferenceChoices objPC, Integer val) {
        if (objPC.dnFlags != 0 && objPC.dnStateManager != null) {
            objPC.dnStateManager.setObjectField(objPC, 9, objPC.updatedBy, val);
            return;
        } else {
            objPC.updatedBy = val;
        }
        if (objPC.dnIsDetached()) {
            ((BitSet) objPC.dnDetachedState[3]).set(9);
        }
    }

    // Leaves out the dnFlags test used by the other getters, so any attached manager that reports
    // field 10 unloaded supplies the collection.
    private static Collection dnGetuserPreferencesCollection(PreferenceChoices objPC) {
        try {
            if (objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 10)) {
                return (Collection) objPC.dnStateManager.getObjectField(objPC, 10, objPC.userPreferencesCollection);
            }
            // A detached instance can read the collection if it was detached, shown by slot 2, or
            // has been set since, shown by slot 3, so a replaced collection can be read back.
            if (objPC.dnIsDetached() && !((BitSet) objPC.dnDetachedState[2]).get(10) && !((BitSet) objPC.dnDetachedState[3]).get(10)) {
                throw new IllegalAccessException("You have just attempted to access field \"userPreferencesCollection\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            } else {
                return objPC.userPreferencesCollection;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Like dnSetid, this routes through the manager whenever one is attached, whatever dnFlags
    // holds.
    private static void dnSetuserPreferencesCollection(PreferenceChoices objPC, Collection val) {
        if (objPC.dnStateManager == null) {
            objPC.userPreferencesCollection = val;
        } else {
            objPC.dnStateManager.setObjectField(objPC, 10, objPC.userPreferencesCollection, val);
        }
        if (objPC.dnIsDetached()) {
            ((BitSet) objPC.dnDetachedState[3]).set(10);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Type erasure removes the cast to T, so the original throwable is thrown unchanged. The
        // RuntimeException return type lets callers write throw rethrow$(...) so the compiler sees
        // every path end.
        throw (T) thrown;
    }

}
