/*
 * Maps the module_types table to a JPA entity with an identity key, a required type name, two
 * timestamps, a row_version column and a cascaded one-to-many collection of Modules, and lets the
 * DataNucleus runtime manage its state. Every public getter and setter passes through a private
 * static dn accessor. While the object is managed, that accessor asks the attached StateManager
 * for any field it reports as not loaded, or reports a write to it. When the object is detached,
 * the accessor checks and updates the BitSets held in dnDetachedState. Fields are addressed by
 * their position in dnFieldNames, and the accessors, dnReplaceField, dnProvideField and
 * dnCopyField must all agree on that numbering.
 */
package com.quanora.aurora.entity;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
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
 * The persistent class for the module_types database table.
 *
 */
@Entity
@Table(name = "module_types")
@NamedQueries({
    // Each query binds one named parameter named after the entity property, e.g. findByModuleType
    // takes :moduleType, while findAll takes none; queries use property names such as version, not
    // column names such as row_version.
    @NamedQuery(name = "ModuleTypes.findAll", query = "SELECT m FROM ModuleTypes m"),
    @NamedQuery(name = "ModuleTypes.findById", query = "SELECT m FROM ModuleTypes m WHERE m.id = :id"),
    @NamedQuery(name = "ModuleTypes.findByModuleType", query = "SELECT m FROM ModuleTypes m WHERE m.moduleType = :moduleType"),
    @NamedQuery(name = "ModuleTypes.findByCreationDate", query = "SELECT m FROM ModuleTypes m WHERE m.creationDate = :creationDate"),
    @NamedQuery(name = "ModuleTypes.findByUpdateDate", query = "SELECT m FROM ModuleTypes m WHERE m.updateDate = :updateDate"),
    @NamedQuery(name = "ModuleTypes.findByVersion", query = "SELECT m FROM ModuleTypes m WHERE m.version = :version")})
public class ModuleTypes implements Serializable, Detachable, Persistable {
    private static final long serialVersionUID = 1L;
    // Field number 1; the database identity column assigns it on insert, and dnGetid reads it
    // directly without asking the StateManager.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // Field number 2; marked non-optional, so the mapping treats a null type name as invalid.
    @Basic(optional = false)
    @Column(name = "module_type")
    private String moduleType;
    // Field number 0, stored as a timestamp; no constructor here sets it, so it stays null until a
    // caller or the StateManager fills it.
    @Column(name = "creation_date")
    @Temporal(TemporalType.TIMESTAMP)
    private Date creationDate;
    // Field number 4, stored as a timestamp and, like creationDate, not set by any constructor.
    @Column(name = "update_date")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updateDate;
    // Field number 5, mapped as a plain column; dnGetVersion does not read this field but reports
    // the StateManager's version or detached slot 1 instead.
    @Column(name = "row_version")
    private Integer version;
    // Field number 3; the Modules side owns the foreign key through its moduleTypes property, and
    // CascadeType.ALL carries persist, merge, remove, refresh and detach on to every child.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "moduleTypes")
    private Collection<Modules> modulesCollection;

    // The no-argument form is what dnNewInstance and the static registration use, and JPA requires
    // it.
    public ModuleTypes() {
    }

    // Writes id straight into the field rather than through dnSetid, so no StateManager is
    // involved and nothing is marked dirty.
    public ModuleTypes(Integer id) {
        this.id = id;
    }

    public ModuleTypes(Integer id, String moduleType) {
        this.id = id;
        this.moduleType = moduleType;
    }

    // Every public accessor delegates to a static dn helper, so reads and writes are routed
    // through the StateManager while the object is managed.
    public Integer getId() {
        return dnGetid(this);
    }

    public void setId(Integer id) {
        dnSetid(this, id);
    }

    public String getModuleType() {
        return dnGetmoduleType(this);
    }

    public void setModuleType(String moduleType) {
        dnSetmoduleType(this, moduleType);
    }

    public Date getCreationDate() {
        return dnGetcreationDate(this);
    }

    public void setCreationDate(Date creationDate) {
        dnSetcreationDate(this, creationDate);
    }

    public Date getUpdateDate() {
        return dnGetupdateDate(this);
    }

    public void setUpdateDate(Date updateDate) {
        dnSetupdateDate(this, updateDate);
    }

    public Integer getVersion() {
        return dnGetversion(this);
    }

    public void setVersion(Integer version) {
        dnSetversion(this, version);
    }

    public Collection<Modules> getModulesCollection() {
        return dnGetmodulesCollection(this);
    }

    public void setModulesCollection(Collection<Modules> modulesCollection) {
        dnSetmodulesCollection(this, modulesCollection);
    }

    // Uses only id, read directly from the field; an instance with a null id hashes to 0, and the
    // result agrees with equals, which also compares only id.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    // The instanceof test rejects null and foreign types before the cast, so the only comparison
    // made is between the two id values.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ModuleTypes)) {
            return false;
        }
        ModuleTypes other = (ModuleTypes) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Reads the id field directly, so printing never triggers a StateManager lookup or the
        // detached-field check.
        return "com.quanora.aurora.entity.ModuleTypes[id=" + id + "]";
    }
    // One flag byte per managed field, in dnFieldNames order; the static block fills it and hands
    // it to registerClass.
    private static final byte[] dnFieldFlags;
    // Transient and non-null only while the object is managed; null here together with a non-null
    // dnDetachedState is what dnIsDetached treats as detached.
    protected transient StateManager dnStateManager;
    // The getters and setters for creationDate, moduleType, updateDate and version ask the
    // StateManager only when this is non-zero; dnNewInstance and dnReplaceStateManager set it to
    // 1, and dnSuperClone resets it to 0.
    protected transient byte dnFlags;
    // Slot 0 holds the object id, slot 1 the version, slot 2 a BitSet of fields present when
    // detached, and slot 3 a BitSet of fields changed since detaching.
    @javax.persistence.Transient
    protected Object[] dnDetachedState;
    // The array order defines the field numbers: 0 creationDate, 1 id, 2 moduleType, 3
    // modulesCollection, 4 updateDate, 5 version. It is initialised at its declaration, which runs
    // before the static block passes it to registerClass.
    private static final String[] dnFieldNames = __dnFieldNamesInit();
    private static final Class dnPersistableSuperclass;
    private static final Class[] dnFieldTypes;
    // Set to 0 by the static block, so a BitSet index in dnDetachedState equals the local field
    // number.
    private static final int dnInheritedFieldCount;

    // Passes the IntId key to the consumer as field 1 (id); a null consumer raises
    // IllegalArgumentException, and any other id type raises ClassCastException.
    public void dnCopyKeyFieldsFromObjectId(Persistable.ObjectIdFieldConsumer fc, Object oid) {
        if (fc == null) {
            throw new IllegalArgumentException("ObjectIdFieldConsumer is null");
        }
        if (!(oid instanceof IntId)) {
            throw new ClassCastException("oid is not instanceof org.datanucleus.identity.IntId");
        }
        IntId o = (IntId) oid;
        fc.storeObjectField(1, o.getKey());
    }

    // A null oid also fails the instanceof test, so it raises ClassCastException rather than
    // clearing id.
    protected void dnCopyKeyFieldsFromObjectId(Object oid) {
        if (!(oid instanceof IntId)) {
            throw new ClassCastException("key class is not org.datanucleus.identity.IntId or null");
        }
        IntId o = (IntId) oid;
        this.id = o.getKey();
    }

    public void dnCopyKeyFieldsToObjectId(Persistable.ObjectIdFieldSupplier fs, Object paramObjectIdFieldType) {
        // Identity here is one IntId built from id, so there is no separate key object to fill;
        // new ids come from dnNewObjectIdInstance instead.
        throw new IllegalStateException("It's illegal to call dnCopyKeyFieldsToObjectId for a class with single-field identity.");
    }

    public void dnCopyKeyFieldsToObjectId(Object oid) {
        throw new IllegalStateException("It's illegal to call dnCopyKeyFieldsToObjectId for a class with single-field identity.");
    }

    // A managed object asks its StateManager and a detached one returns slot 0; an object that is
    // neither, such as one built with new, returns null.
    public final Object dnGetObjectId() {
        if (this.dnStateManager != null) {
            return this.dnStateManager.getObjectId(this);
        }
        if (!(dnIsDetached())) {
            return null;
        }
        return this.dnDetachedState[0];
    }

    public final Object dnGetTransactionalObjectId() {
        if (this.dnStateManager != null) {
            return this.dnStateManager.getTransactionalObjectId(this);
        }
        return null;
    }

    // Follows the same three cases as dnGetObjectId, but reads detached slot 1.
    public final Object dnGetVersion() {
        if (this.dnStateManager != null) {
            return this.dnStateManager.getVersion(this);
        }
        if (!(dnIsDetached())) {
            return null;
        }
        return this.dnDetachedState[1];
    }

    // Called from writeObject so the StateManager can act before the default serialisation of the
    // fields.
    protected final void dnPreSerialize() {
        if (this.dnStateManager != null) {
            this.dnStateManager.preSerialize(this);
        }
    }

    public final ExecutionContextReference dnGetExecutionContext() {
        if (this.dnStateManager != null) {
            return this.dnStateManager.getExecutionContext(this);
        }
        return null;
    }

    public final boolean dnIsDeleted() {
        if (this.dnStateManager != null) {
            return this.dnStateManager.isDeleted(this);
        }
        return false;
    }

    // A detached object counts as dirty when slot 3 has any bit set; BitSet.length() is 0 only for
    // an empty set. Example: after setModuleType on a detached object, bit 2 is set, length() is
    // 3, and the result is true.
    public final boolean dnIsDirty() {
        if (this.dnStateManager != null) {
            return this.dnStateManager.isDirty(this);
        }
        if (!(dnIsDetached())) {
            return false;
        }
        if ((((java.util.BitSet) this.dnDetachedState[3]).length() <= 0)) {
            return false;
        }
        return true;
    }

    public final boolean dnIsNew() {
        if (this.dnStateManager != null) {
            return this.dnStateManager.isNew(this);
        }
        return false;
    }

    public final boolean dnIsPersistent() {
        if (this.dnStateManager != null) {
            return this.dnStateManager.isPersistent(this);
        }
        return false;
    }

    public final boolean dnIsTransactional() {
        if (this.dnStateManager != null) {
            return this.dnStateManager.isTransactional(this);
        }
        return false;
    }

    // Notifies any StateManager first; the rest runs only for a detached object with a non-null
    // name. An unknown name leaves the loop with no effect, and a field outside the detached set
    // raises IllegalAccessException, rethrown unchecked through sneakyThrow.
    public void dnMakeDirty(String fieldName) {
        try {
            if (this.dnStateManager != null) {
                this.dnStateManager.makeDirty(this, fieldName);
            }
            if ((!(dnIsDetached()))
                    || fieldName == null) {
                return;
            }
            String fldName = null;
            // 46 is the character '.', so a qualified name such as
            // "com.quanora.aurora.entity.ModuleTypes.moduleType" is reduced to "moduleType" before
            // the lookup.
            if (fieldName.indexOf(46) >= 0) {
                fldName = fieldName.substring((fieldName.lastIndexOf(46) + 1));
            } else {
                fldName = fieldName;
            }
            // The match index plus dnInheritedFieldCount is the bit number, e.g. "moduleType"
            // matches i = 2, so bit 2 of slot 2 is checked and bit 2 of slot 3 is set.
            for (int i = 0; i < dnFieldNames.length; ++i) {
                if ((!(dnFieldNames[i].equals(fldName)))) {
                    continue;
                }
                if (!(((java.util.BitSet) this.dnDetachedState[2]).get(i
                        + dnInheritedFieldCount))) {
                    throw new IllegalAccessException(
                            "You have just attempted to access a field/property that hasn't been detached. Please detach it first before performing this operation");
                }
                ((java.util.BitSet) this.dnDetachedState[3]).set(i
                        + dnInheritedFieldCount);
                return;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // The new object's fields are empty but it is already bound to sm with dnFlags 1, so its
    // getters consult sm from the start.
    public Persistable dnNewInstance(StateManager sm) {
        ModuleTypes result = new ModuleTypes();
        result.dnFlags = 1;
        result.dnStateManager = sm;
        return result;
    }

    // Also loads id from oid, which must be an IntId or a ClassCastException is raised.
    public Persistable dnNewInstance(StateManager sm, Object oid) {
        ModuleTypes result = new ModuleTypes();
        result.dnFlags = 1;
        result.dnStateManager = sm;
        result.dnCopyKeyFieldsFromObjectId(oid);
        return result;
    }

    public Object dnNewObjectIdInstance() {
        return new IntId(getClass(), this.id);
    }

    // A String key goes to IntId's String constructor and an Integer is used as it is; any other
    // type fails the cast with ClassCastException.
    public Object dnNewObjectIdInstance(Object key) {
        if (key == null) {
            throw new IllegalArgumentException("key is null");
        }
        if ((key instanceof String)) {
            return new IntId(getClass(), (String) key);
        }
        return new IntId(getClass(), (Integer) key);
    }

    // Hands each listed field to the StateManager, walking from the last index to the first; an
    // empty array does nothing, and an unknown number throws from dnProvideField.
    public final void dnProvideFields(int[] fieldNumbers) {
        if (fieldNumbers == null) {
            throw new IllegalArgumentException("argment is null");
        }
        for (int i = fieldNumbers.length - 1; i >= 0; --i) {
            dnProvideField(fieldNumbers[i]);
        }
    }

    // Unlike dnProvideFields, this walks in ascending array order; an empty array returns before
    // the do-while, which would otherwise read index 0.
    public final void dnReplaceFields(int[] fieldNumbers) {
        if (fieldNumbers == null) {
            throw new IllegalArgumentException("argument is null");
        }
        int fieldCount = fieldNumbers.length;
        if (fieldCount <= 0) {
            return;
        }
        int i = 0;
        do {
            dnReplaceField(fieldNumbers[i]);
            ++i;
        } while ((i < fieldCount));
    }

    // Has no effect on a detached or unmanaged object, which keeps its current flags.
    public final void dnReplaceFlags() {
        if (this.dnStateManager != null) {
            this.dnFlags = this.dnStateManager.replacingFlags(this);
        }
    }

    // Synchronized so two attach calls cannot interleave. An existing StateManager decides its own
    // replacement, while a first StateManager must pass EnhancementHelper's authorisation check
    // before it is stored and dnFlags is set to 1.
    public final synchronized void dnReplaceStateManager(StateManager sm) {
        if (this.dnStateManager != null) {
            this.dnStateManager = this.dnStateManager.replacingStateManager(this, sm);
        } else {
            EnhancementHelper.checkAuthorizedStateManager(sm);
            this.dnStateManager = sm;
            this.dnFlags = 1;
        }
    }

    // Only a managed object can do this, since the StateManager builds or updates the
    // detached-state array.
    public final synchronized void dnReplaceDetachedState() {
        if (null == this.dnStateManager) {
            throw new IllegalStateException("state manager is null");
        }
        this.dnDetachedState = this.dnStateManager.replacingDetachedState(this, this.dnDetachedState);
    }

    // An object built with new has both values null, so it is not detached; it becomes detached
    // only after a StateManager has supplied dnDetachedState and then been cleared.
    public boolean dnIsDetached() {
        if ((this.dnStateManager == null) && (this.dnDetachedState != null)) {
            return true;
        }
        return false;
    }

    // Writes each value straight into its field, bypassing the setters, so nothing is marked
    // dirty. Example: index 2 takes moduleType from replacingStringField; any index outside 0 to 5
    // falls through to IllegalArgumentException.
    public void dnReplaceField(int index) {
        if (this.dnStateManager == null) {
            throw new IllegalStateException("state manager is null");
        }
        switch (index) {
            case 0:
                this.creationDate = ((Date) this.dnStateManager.replacingObjectField(this, index));
                return;
            case 1:
                this.id = ((Integer) this.dnStateManager.replacingObjectField(this, index));
                return;
            case 2:
                this.moduleType = this.dnStateManager.replacingStringField(this, index);
                return;
            case 3:
                this.modulesCollection = ((Collection) this.dnStateManager.replacingObjectField(this, index));
                return;
            case 4:
                this.updateDate = ((Date) this.dnStateManager.replacingObjectField(this, index));
                return;
            case 5:
                this.version = ((Integer) this.dnStateManager.replacingObjectField(this, index));
                return;
        }
        throw new IllegalArgumentException(new StringBuffer().append("out of field index :").append(index).toString());
    }

    // This is the reverse of dnReplaceField: it pushes the current value of the numbered field to
    // the StateManager, using the same numbering and the same out-of-range error.
    public void dnProvideField(int index) {
        if (this.dnStateManager == null) {
            throw new IllegalStateException("state manager is null");
        }
        switch (index) {
            case 0:
                this.dnStateManager.providedObjectField(this, index, this.creationDate);
                return;
            case 1:
                this.dnStateManager.providedObjectField(this, index, this.id);
                return;
            case 2:
                this.dnStateManager.providedStringField(this, index, this.moduleType);
                return;
            case 3:
                this.dnStateManager.providedObjectField(this, index, this.modulesCollection);
                return;
            case 4:
                this.dnStateManager.providedObjectField(this, index, this.updateDate);
                return;
            case 5:
                this.dnStateManager.providedObjectField(this, index, this.version);
                return;
        }
        throw new IllegalArgumentException(new StringBuffer().append("out of field index :").append(index).toString());
    }

    // A shallow copy: for index 3 both objects end up holding the same collection reference.
    protected final void dnCopyField(ModuleTypes obj, int index) {
        switch (index) {
            case 0:
                this.creationDate = obj.creationDate;
                return;
            case 1:
                this.id = obj.id;
                return;
            case 2:
                this.moduleType = obj.moduleType;
                return;
            case 3:
                this.modulesCollection = obj.modulesCollection;
                return;
            case 4:
                this.updateDate = obj.updateDate;
                return;
            case 5:
                this.version = obj.version;
                return;
        }
        throw new IllegalArgumentException(new StringBuffer().append("out of field index :").append(index).toString());
    }

    // Both objects must share the same StateManager, and a null one fails the first check. Fields
    // are copied from the last array entry to the first, and an empty array returns at once.
    public void dnCopyFields(Object obj, int[] fieldNumbers) {
        if (this.dnStateManager == null) {
            throw new IllegalStateException("state manager is null");
        }
        if (fieldNumbers == null) {
            throw new IllegalStateException("fieldNumbers is null");
        }
        if (!(obj instanceof ModuleTypes)) {
            throw new IllegalArgumentException("object is not an object of type com.quanora.aurora.entity.ModuleTypes");
        }
        ModuleTypes other = (ModuleTypes) obj;
        if (this.dnStateManager != other.dnStateManager) {
            throw new IllegalArgumentException("state managers do not match");
        }
        int i = fieldNumbers.length - 1;
        if (i < 0) {
            return;
        }
        do {
            dnCopyField(other, fieldNumbers[i]);
            --i;
        } while ((i >= 0));
    }

    private static final String[] __dnFieldNamesInit() {
        return new String[]{
            "creationDate",
            "id",
            "moduleType",
            "modulesCollection",
            "updateDate",
            "version"
        };
    }

    // Same order as dnFieldNames, so entry 3 (Collection) describes modulesCollection; each class
    // is loaded through ___dn$loadClass.
    private static final Class[] __dnFieldTypesInit() {
        return new Class[]{
            ___dn$loadClass("java.util.Date"),
            ___dn$loadClass("java.lang.Integer"),
            ___dn$loadClass("java.lang.String"),
            ___dn$loadClass("java.util.Collection"),
            ___dn$loadClass("java.util.Date"),
            ___dn$loadClass("java.lang.Integer")
        };
    }

    // One entry per field, in dnFieldNames order; the values are passed unchanged to
    // registerClass.
    private static final byte[] __dnFieldFlagsInit() {
        return new byte[]{
            21,
            24,
            21,
            10,
            21,
            21
        };
    }

    // There is no persistable superclass (see __dnPersistableSuperclassInit), so numbering starts
    // at 0.
    protected static int __dnGetInheritedFieldCount() {
        return 0;
    }

    // Must equal the length of the name, type and flag arrays, six each.
    protected static int dnGetManagedFieldCount() {
        return 6;
    }

    private static Class __dnPersistableSuperclassInit() {
        return null;
    }

    // Turns the checked ClassNotFoundException into NoClassDefFoundError so the static initialiser
    // can call it without a try block.
    public static Class ___dn$loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // Object.clone is shallow, so the copy shares all field references, dnDetachedState included;
    // clearing dnFlags and dnStateManager leaves the copy unmanaged.
    private Object dnSuperClone()
            throws CloneNotSupportedException {
        ModuleTypes o = (ModuleTypes) super.clone();
        o.dnFlags = 0;
        o.dnStateManager = null;
        return o;
    }

    // dnStateManager and dnFlags are transient and are not written, so a deserialised copy has no
    // StateManager; dnDetachedState is not transient and is written with the other fields.
    private void writeObject(java.io.ObjectOutputStream out)
            throws IOException {
        dnPreSerialize();
        out.defaultWriteObject();
    }

    // The unchecked cast to the erased type T lets any Throwable, including the checked
    // IllegalAccessException, escape from methods that do not declare it; the RuntimeException
    // return type only allows callers to write "throw sneakyThrow(t)".
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t)
            throws T {
        throw ((T) t);
    }

    // A managed object with non-zero dnFlags whose field 0 is not loaded gets the value from the
    // StateManager. A detached object raises an error unless bit 0 is set in slot 2. In every
    // other case the local field is returned.
    private static final Date dnGetcreationDate(ModuleTypes objPC) {
        try {
            if ((objPC.dnFlags > 0)
                    && (objPC.dnStateManager != null)
                    && (!(objPC.dnStateManager.isLoaded(objPC, 0)))) {
                return ((Date) objPC.dnStateManager.getObjectField(objPC, 0,
                        objPC.creationDate));
            }
            if ((objPC.dnIsDetached())
                    && (!(((java.util.BitSet) objPC.dnDetachedState[2]).get(0)))) {
                throw new IllegalAccessException(
                        "You have just attempted to access field \"creationDate\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.creationDate;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // With non-zero flags and a StateManager, the old and new values are handed to setObjectField
    // and the field is not written here; otherwise the field is written directly, and a detached
    // object gets bit 0 set in slot 3.
    private static final void dnSetcreationDate(ModuleTypes objPC, Date val) {
        if ((objPC.dnFlags != 0)
                && (objPC.dnStateManager != null)) {
            objPC.dnStateManager.setObjectField(objPC, 0, objPC.creationDate,
                    val);
        } else {
            objPC.creationDate = val;
            if (objPC.dnIsDetached())
                ((java.util.BitSet) objPC.dnDetachedState[3]).set(0);
        }
    }

    // Unlike the other getters, this never consults the StateManager or the detached BitSets.
    private static final Integer dnGetid(ModuleTypes objPC) {
        return objPC.id;
    }

    // Any attached StateManager receives the write whatever dnFlags holds. The detached mark runs
    // after both branches, but it only applies when no StateManager is present.
    private static final void dnSetid(ModuleTypes objPC, Integer val) {
        if (objPC.dnStateManager == null) {
            objPC.id = val;
        } else {
            objPC.dnStateManager.setObjectField(objPC, 1, objPC.id, val);
        }
        if (objPC.dnIsDetached())
            ((java.util.BitSet) objPC.dnDetachedState[3]).set(1);
    }

    // Same flow as dnGetcreationDate for field 2, using the String-specific StateManager call.
    private static final String dnGetmoduleType(ModuleTypes objPC) {
        try {
            if ((objPC.dnFlags > 0)
                    && (objPC.dnStateManager != null)
                    && (!(objPC.dnStateManager.isLoaded(objPC, 2)))) {
                return objPC.dnStateManager.getStringField(objPC, 2,
                        objPC.moduleType);
            }
            if ((objPC.dnIsDetached())
                    && (!(((java.util.BitSet) objPC.dnDetachedState[2]).get(2)))) {
                throw new IllegalAccessException(
                        "You have just attempted to access field \"moduleType\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.moduleType;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Same flow as dnSetcreationDate, but for field 2 and through setStringField.
    private static final void dnSetmoduleType(ModuleTypes objPC, String val) {
        if ((objPC.dnFlags != 0)
                && (objPC.dnStateManager != null)) {
            objPC.dnStateManager.setStringField(objPC, 2, objPC.moduleType,
                    val);
        } else {
            objPC.moduleType = val;
            if (objPC.dnIsDetached())
                ((java.util.BitSet) objPC.dnDetachedState[3]).set(2);
        }
    }

    // Differs from the other getters: a StateManager is asked whatever dnFlags holds. A detached
    // object may read the collection if it was either detached (slot 2) or assigned after
    // detaching (slot 3), e.g. after setModulesCollection on a detached object.
    private static final Collection dnGetmodulesCollection(ModuleTypes objPC) {
        try {
            if ((objPC.dnStateManager != null)
                    && (!(objPC.dnStateManager.isLoaded(objPC, 3)))) {
                return ((Collection) objPC.dnStateManager.getObjectField(objPC,
                        3, objPC.modulesCollection));
            }
            if ((objPC.dnIsDetached())
                    && (!(((java.util.BitSet) objPC.dnDetachedState[2]).get(3)))
                    && (!(((java.util.BitSet) objPC.dnDetachedState[3]).get(3)))) {
                throw new IllegalAccessException(
                        "You have just attempted to access field \"modulesCollection\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.modulesCollection;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Like dnSetid, routes the write to any StateManager without checking dnFlags, then marks bit
    // 3 in slot 3 when detached.
    private static final void dnSetmodulesCollection(ModuleTypes objPC, Collection val) {
        if (objPC.dnStateManager == null) {
            objPC.modulesCollection = val;
        } else {
            objPC.dnStateManager.setObjectField(objPC, 3,
                    objPC.modulesCollection, val);
        }
        if (objPC.dnIsDetached())
            ((java.util.BitSet) objPC.dnDetachedState[3]).set(3);
    }

    // Same flow as dnGetcreationDate, for field 4.
    private static final Date dnGetupdateDate(ModuleTypes objPC) {
        try {
            if ((objPC.dnFlags > 0)
                    && (objPC.dnStateManager != null)
                    && (!(objPC.dnStateManager.isLoaded(objPC, 4)))) {
                return ((Date) objPC.dnStateManager.getObjectField(objPC, 4,
                        objPC.updateDate));
            }
            if ((objPC.dnIsDetached())
                    && (!(((java.util.BitSet) objPC.dnDetachedState[2]).get(4)))) {
                throw new IllegalAccessException(
                        "You have just attempted to access field \"updateDate\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.updateDate;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Same flow as dnSetcreationDate, for field 4.
    private static final void dnSetupdateDate(ModuleTypes objPC, Date val) {
        if ((objPC.dnFlags != 0)
                && (objPC.dnStateManager != null)) {
            objPC.dnStateManager.setObjectField(objPC, 4, objPC.updateDate, val);
        } else {
            objPC.updateDate = val;
            if (objPC.dnIsDetached())
                ((java.util.BitSet) objPC.dnDetachedState[3]).set(4);
        }
    }

    // Same flow as dnGetcreationDate, for field 5.
    private static final Integer dnGetversion(ModuleTypes objPC) {
        try {
            if ((objPC.dnFlags > 0)
                    && (objPC.dnStateManager != null)
                    && (!(objPC.dnStateManager.isLoaded(objPC, 5)))) {
                return ((Integer) objPC.dnStateManager.getObjectField(objPC, 5,
                        objPC.version));
            }
            if ((objPC.dnIsDetached())
                    && (!(((java.util.BitSet) objPC.dnDetachedState[2]).get(5)))) {
                throw new IllegalAccessException(
                        "You have just attempted to access field \"version\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.version;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Same flow as dnSetcreationDate, for field 5.
    private static final void dnSetversion(ModuleTypes objPC, Integer val) {
        if ((objPC.dnFlags != 0)
                && (objPC.dnStateManager != null)) {
            objPC.dnStateManager.setObjectField(objPC, 5, objPC.version, val);
        } else {
            objPC.version = val;
            if (objPC.dnIsDetached())
                ((java.util.BitSet) objPC.dnDetachedState[3]).set(5);
        }
    }

    static {
        // The arrays and the inherited count are filled before registration, because registerClass
        // reads them all; dnFieldNames already holds its value from its earlier declaration.
        dnFieldTypes = __dnFieldTypesInit();

        dnFieldFlags = __dnFieldFlagsInit();

        dnInheritedFieldCount = __dnGetInheritedFieldCount();

        dnPersistableSuperclass = __dnPersistableSuperclassInit();

        // Registers the class with its name, type and flag arrays, no persistable superclass, and
        // a new instance that has no StateManager.
        EnhancementHelper.registerClass(___dn$loadClass("com.quanora.aurora.entity.ModuleTypes"), dnFieldNames, dnFieldTypes, dnFieldFlags,
                dnPersistableSuperclass, new ModuleTypes());
    }
}
