/*
 * Maps one row of the interval_types table as a JPA entity and carries the hooks through which a
 * DataNucleus StateManager loads, tracks and detaches it. The public getters and setters route
 * through static dnGet/dnSet helpers. While a state manager is attached, those helpers ask it to
 * load unloaded fields and record changes; while the object is detached, they check and set bits
 * in dnDetachedState instead. Each persistent field has a fixed number from 0 to 9, alphabetical
 * by name, shared by dnFieldNames, dnFieldTypes, dnFieldFlags, the replace/provide/copy switches
 * and the accessors. The static initializer registers those arrays, and identity is a single
 * Integer id wrapped in IntId.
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

@Entity
@Table(name = "interval_types")
@NamedQueries({@NamedQuery(name = "IntervalTypes.findById", query = "SELECT i FROM IntervalTypes i WHERE i.id = :id"), @NamedQuery(name = "IntervalTypes.findByIntervalType", query = "SELECT i FROM IntervalTypes i WHERE i.intervalType = :intervalType"), @NamedQuery(name = "IntervalTypes.findBySortOrder", query = "SELECT i FROM IntervalTypes i WHERE i.sortOrder = :sortOrder"), @NamedQuery(name = "IntervalTypes.findByIsActive", query = "SELECT i FROM IntervalTypes i WHERE i.isActive = :isActive"), @NamedQuery(name = "IntervalTypes.findByCreatedBy", query = "SELECT i FROM IntervalTypes i WHERE i.createdBy = :createdBy"), @NamedQuery(name = "IntervalTypes.findByCreatedAt", query = "SELECT i FROM IntervalTypes i WHERE i.createdAt = :createdAt"), @NamedQuery(name = "IntervalTypes.findByUpdatedBy", query = "SELECT i FROM IntervalTypes i WHERE i.updatedBy = :updatedBy"), @NamedQuery(name = "IntervalTypes.findByUpdatedAt", query = "SELECT i FROM IntervalTypes i WHERE i.updatedAt = :updatedAt")})
public class IntervalTypes implements Serializable, Detachable, Persistable {
    private static final long serialVersionUID = 1L;
    // IDENTITY generation lets the database assign the key on insert, so a new instance normally
    // has a null id until it is persisted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;
    @Column(name = "interval_type", nullable = false)
    private String intervalType;
    @Column(name = "sort_order", nullable = false)
    private int sortOrder;
    // Stored as a short rather than a boolean; this class attaches no meaning to particular
    // values.
    @Column(name = "is_active", nullable = false)
    private short isActive;
    @Column(name = "created_by")
    private Integer createdBy;
    @Column(name = "created_at")
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdAt;
    @Column(name = "updated_by")
    private Integer updatedBy;
    @Column(name = "updated_at")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedAt;
    // mappedBy means ProductIntervals owns the foreign key through its intervalTypeId field.
    // CascadeType.ALL propagates persist, merge, remove, refresh and detach from this row to each
    // child in the collection.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "intervalTypeId")
    private Collection<ProductIntervals> productIntervalsCollection;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "intervalTypeId")
    private Collection<DeploymentIntervals> deploymentIntervalsCollection;

    // A public no-argument constructor is required by JPA. It is also what dnNewInstance and the
    // static registration block call.
    public IntervalTypes() {
    }

    // Writes the field directly. No state manager exists yet during construction, so the accessor
    // path would store the value the same way.
    public IntervalTypes(Integer id) {
        this.id = id;
    }

    // Sets only the four non-null columns; the audit fields and both collections stay null.
    public IntervalTypes(Integer id, String intervalType, int sortOrder, short isActive) {
        this.id = id;
        this.intervalType = intervalType;
        this.sortOrder = sortOrder;
        this.isActive = isActive;
    }

    public Integer getId() {
        return dnGetid(this	);
    }

    public void setId(Integer id) {
        dnSetid(this	, id);
    }

    public String getIntervalType() {
        return dnGetintervalType(this	);
    }

    public void setIntervalType(String intervalType) {
        dnSetintervalType(this	, intervalType);
    }

    public int getSortOrder() {
        return dnGetsortOrder(this	);
    }

    public void setSortOrder(int sortOrder) {
        dnSetsortOrder(this	, sortOrder);
    }

    public short getIsActive() {
        return dnGetisActive(this	);
    }

    public void setIsActive(short isActive) {
        dnSetisActive(this	, isActive);
    }

    public Integer getCreatedBy() {
        return dnGetcreatedBy(this	);
    }

    public void setCreatedBy(Integer createdBy) {
        dnSetcreatedBy(this	, createdBy);
    }

    public Date getCreatedAt() {
        return dnGetcreatedAt(this	);
    }

    public void setCreatedAt(Date createdAt) {
        dnSetcreatedAt(this	, createdAt);
    }

    public Integer getUpdatedBy() {
        return dnGetupdatedBy(this	);
    }

    public void setUpdatedBy(Integer updatedBy) {
        dnSetupdatedBy(this	, updatedBy);
    }

    public Date getUpdatedAt() {
        return dnGetupdatedAt(this	);
    }

    public void setUpdatedAt(Date updatedAt) {
        dnSetupdatedAt(this	, updatedAt);
    }

    public Collection<ProductIntervals> getProductIntervalsCollection() {
        return dnGetproductIntervalsCollection(this	);
    }

    public void setProductIntervalsCollection(Collection<ProductIntervals> productIntervalsCollection) {
        dnSetproductIntervalsCollection(this	, productIntervalsCollection);
    }

    public Collection<DeploymentIntervals> getDeploymentIntervalsCollection() {
        return dnGetdeploymentIntervalsCollection(this	);
    }

    public void setDeploymentIntervalsCollection(Collection<DeploymentIntervals> deploymentIntervalsCollection) {
        dnSetdeploymentIntervalsCollection(this	, deploymentIntervalsCollection);
    }

    // Hashes only the id, so a null id gives 0. Changing the id of an object held in a hash-based
    // collection moves it to a different bucket.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (dnGetid(this	) != null ? dnGetid(this	).hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof IntervalTypes)) {
            return false;
        }
        IntervalTypes other = (IntervalTypes) object;
        // Returns false if exactly this id is null or the ids differ by Integer.equals. As a
        // result, two instances whose ids are both null compare equal.
        if ((dnGetid(this	) == null && dnGetid(other) != null) || (dnGetid(this	) != null && !dnGetid(this	).equals(dnGetid(other)))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.quanora.aurora.entity.IntervalTypes[id=" + dnGetid(this	) + "]";
    }

    // Transient, so neither the state manager nor the flags survive Java serialization or cloning
    // through dnSuperClone. dnFlags is set to 1 whenever a state manager is attached here. Getters
    // require it to be above 0, and most setters require it to be non-zero, before they delegate.
    protected transient StateManager dnStateManager;
    protected transient byte dnFlags;

    // Pushes the IntId key into field number 3, which is id, through the supplied consumer. Any
    // other identity class raises ClassCastException.
    public void dnCopyKeyFieldsFromObjectId(Persistable.ObjectIdFieldConsumer fc, Object oid) {
        if (fc == null) {
            throw new IllegalArgumentException("ObjectIdFieldConsumer is null");
        }
        if (!(oid instanceof IntId)) {
            throw new ClassCastException("oid is not instanceof org.datanucleus.identity.IntId");
        }
        IntId o = (IntId) oid;
        fc.storeObjectField(3, o.getKey());
    }

    // Unlike the public overload, this writes id directly. A null oid fails the instanceof test
    // and so throws here as well.
    protected void dnCopyKeyFieldsFromObjectId(Object oid) {
        if (!(oid instanceof IntId)) {
            throw new ClassCastException("key class is not org.datanucleus.identity.IntId or null");
        }
        IntId o = (IntId) oid;
        this.id = o.getKey();
    }
    
    // Single-field identity keeps the key in IntId built from id, so copying fields into an
    // existing identity object is refused in both overloads.
    public void dnCopyKeyFieldsToObjectId(Object oid) {
        throw new IllegalStateException("It's illegal to call dnCopyKeyFieldsToObjectId for a class with single-field identity.");
    }
    
    public void dnCopyKeyFieldsToObjectId(Persistable.ObjectIdFieldSupplier fs, Object paramObject) {
        throw new IllegalStateException("It's illegal to call dnCopyKeyFieldsToObjectId for a class with single-field identity.");
    }
    
    public final Object dnGetObjectId() {
        // With a state manager, the id comes from it. When detached, slot 0 of dnDetachedState
        // holds the id; otherwise the result is null.
        return (this.dnStateManager != null) ? this.dnStateManager.getObjectId(this) : (this.dnIsDetached()) ? dnDetachedState[0] : null;
    }
    
    public final Object dnGetVersion() {
        // Same pattern as dnGetObjectId, but slot 1 of the detached state holds the version.
        return (this.dnStateManager != null) ? this.dnStateManager.getVersion(this) : (this.dnIsDetached()) ? dnDetachedState[1] : null;
    }
    
    // Called from writeObject before default serialization, so an attached state manager can act
    // on this object first.
    protected final void dnPreSerialize() {
        if (this.dnStateManager != null)
            this.dnStateManager.preSerialize(this);
    }
    
    // These status queries delegate to the state manager when one is attached. Without one they
    // report null or false, so a transient or detached object is never new, deleted, transactional
    // or persistent by these checks.
    public final ExecutionContextReference dnGetExecutionContext() {
        return (this.dnStateManager != null) ? this.dnStateManager.getExecutionContext(this) : null;
    }
    
    public final Object dnGetTransactionalObjectId() {
        return (this.dnStateManager != null) ? this.dnStateManager.getTransactionalObjectId(this) : null;
    }
    
    public final boolean dnIsDeleted() {
        return (this.dnStateManager != null) ? this.dnStateManager.isDeleted(this) : false;
    }
    
    public final boolean dnIsDirty() {
        // A detached object counts as dirty when its dirty BitSet in slot 3 has any bit set. For
        // example, after setSortOrder on a detached copy, bit 7 is set, length() is 8, and the
        // result is true.
        return (this.dnStateManager != null) ? this.dnStateManager.isDirty(this) : (this.dnIsDetached()) ? (((BitSet)this.dnDetachedState[3]).length() > 0) : false;
    }
    
    public final boolean dnIsNew() {
        return (this.dnStateManager != null) ? this.dnStateManager.isNew(this) : false;
    }
    
    public final boolean dnIsPersistent() {
        return (this.dnStateManager != null) ? this.dnStateManager.isPersistent(this) : false;
    }
    
    public final boolean dnIsTransactional() {
        return (this.dnStateManager != null) ? this.dnStateManager.isTransactional(this) : false;
    }
    
    // Notifies an attached state manager first. Then, when detached, it marks the named field
    // dirty, but only if that field was detached (its bit in slot 2 is set). If the field was not
    // detached, it throws IllegalAccessException through rethrow$. An unknown name matches nothing
    // and does nothing.
    public void dnMakeDirty(String fieldName) {
        try {
            if (this.dnStateManager != null)
                this.dnStateManager.makeDirty(this, fieldName);
            if (this.dnIsDetached() && fieldName != null) {
                String fldName = null;
                // Code 46 is the period, so a qualified name such as IntervalTypes.sortOrder is
                // cut to sortOrder before it is matched against dnFieldNames.
                if (fieldName.indexOf(46) >= 0) {
                    fldName = fieldName.substring(fieldName.lastIndexOf(46) + 1);
                } else {
                    fldName = fieldName;
                }
                for (int i = 0; i < dnFieldNames.length; i++) {
                    if (dnFieldNames[i].equals(fldName)) {
                        // The field index is offset by dnInheritedFieldCount, which is 0 here, so
                        // the bit numbers equal the field numbers shown in the switches.
                        if (((BitSet)this.dnDetachedState[2]).get(i + dnInheritedFieldCount)) {
                            ((BitSet)this.dnDetachedState[3]).set(i + dnInheritedFieldCount);
                            return;
                        }
                    } else {
                        continue;
                    } 
                    throw new IllegalAccessException("You have just attempted to access a field/property that hasn't been detached. Please detach it first before performing this operation");
                } 
            } 
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    
    public Object dnNewObjectIdInstance() {
        // Builds identity from the current id. If id is still null (before insert), the IntId is
        // built from a null Integer.
        return new IntId(getClass(), this.id);
    }
    
    // A String key is handed to the IntId String constructor. Any other non-null key is cast to
    // Integer, so a Long key raises ClassCastException.
    public Object dnNewObjectIdInstance(Object key) {
        if (key == null)
            throw new IllegalArgumentException("key is null"); 
        if (!(key instanceof String))
            return new IntId(getClass(), (Integer)key); 
        return new IntId(getClass(), (String)key);
    }
    
    public final void dnProvideFields(int[] indices) {
        if (indices == null)
            throw new IllegalArgumentException("argment is null"); 
        // Walks the indices from last to first; dnProvideField throws for any index outside 0 to
        // 9.
        for (int i = indices.length - 1; i >= 0; i--)
            dnProvideField(indices[i]); 
    }
    
    public final void dnReplaceFields(int[] indices) {
        if (indices == null)
            throw new IllegalArgumentException("argument is null"); 
        // Applies the replacements in array order. For each index, the state manager supplies the
        // new value through dnReplaceField.
        for (int i = 0, c = indices.length; i < c; i++)
            dnReplaceField(indices[i]); 
    }
    
    public final void dnReplaceFlags() {
        if (this.dnStateManager != null)
            this.dnFlags = this.dnStateManager.replacingFlags(this); 
    }
    
    // With a state manager already attached, the current one decides the replacement, which may be
    // null to release the object. Otherwise the new manager is checked by
    // EnhancementHelper.checkAuthorizedStateManager, then stored with dnFlags set to 1 so the
    // accessors start delegating.
    public final synchronized void dnReplaceStateManager(StateManager sm) {
        if (this.dnStateManager != null) {
            this.dnStateManager = this.dnStateManager.replacingStateManager(this, sm);
        } else {
            EnhancementHelper.checkAuthorizedStateManager(sm);
            this.dnStateManager = sm;
            this.dnFlags = 1;
        } 
    }
    
    // Lets the state manager swap the four-slot detached array (id, version, detached-fields
    // BitSet, dirty-fields BitSet) during attach or detach. Calling it with no state manager
    // throws.
    public final synchronized void dnReplaceDetachedState() {
        if (this.dnStateManager != null) {
            this.dnDetachedState = this.dnStateManager.replacingDetachedState(this, this.dnDetachedState);
        } else {
            throw new IllegalStateException("state manager is null");
        } 
    }
    
    public boolean dnIsDetached() {
        // True only when no state manager is attached and detached state exists. A freshly
        // constructed object has neither, so it is not detached.
        return !((this.dnStateManager != null || this.dnDetachedState == null));
    }
    
    // Creates a managed instance by setting dnStateManager and dnFlags directly, without the
    // authorization check done in dnReplaceStateManager.
    public Persistable dnNewInstance(StateManager sm) {
        IntervalTypes result = new IntervalTypes();
        result.dnFlags = 1;
        result.dnStateManager = sm;
        return result;
    }
    
    public Persistable dnNewInstance(StateManager sm, Object oid) {
        IntervalTypes result = new IntervalTypes();
        result.dnFlags = 1;
        result.dnStateManager = sm;
        // Fills id from the IntId so the new instance carries its key before any other field is
        // loaded.
        result.dnCopyKeyFieldsFromObjectId(oid);
        return result;
    }
    
    public void dnReplaceField(int index) {
        if (this.dnStateManager == null)
            throw new IllegalStateException("state manager is null"); 
        // Case numbers follow the order of dnFieldNames; adding or renaming a persistent field
        // means renumbering every switch, accessor and the three metadata arrays together.
        switch (index) {
            case 0:
                this.createdAt = (Date)this.dnStateManager.replacingObjectField(this, index);
                break;
            case 1:
                this.createdBy = (Integer)this.dnStateManager.replacingObjectField(this, index);
                break;
            case 2:
                this.deploymentIntervalsCollection = (Collection<DeploymentIntervals>)this.dnStateManager.replacingObjectField(this, index);
                break;
            case 3:
                this.id = (Integer)this.dnStateManager.replacingObjectField(this, index);
                break;
            case 4:
                this.intervalType = this.dnStateManager.replacingStringField(this, index);
                break;
            case 5:
                this.isActive = this.dnStateManager.replacingShortField(this, index);
                break;
            case 6:
                this.productIntervalsCollection = (Collection<ProductIntervals>)this.dnStateManager.replacingObjectField(this, index);
                break;
            case 7:
                this.sortOrder = this.dnStateManager.replacingIntField(this, index);
                break;
            case 8:
                this.updatedAt = (Date)this.dnStateManager.replacingObjectField(this, index);
                break;
            case 9:
                this.updatedBy = (Integer)this.dnStateManager.replacingObjectField(this, index);
                break;
            default:
                throw new IllegalArgumentException("out of field index :" + index);
        } 
    }

    public void dnProvideField(int index) {
        if (this.dnStateManager == null)
            throw new IllegalStateException("state manager is null"); 
        // Mirror of dnReplaceField: hands each current field value out to the state manager under
        // the same field numbers.
        switch (index) {
            case 0:
                this.dnStateManager.providedObjectField(this, index, this.createdAt);
                break;
            case 1:
                this.dnStateManager.providedObjectField(this, index, this.createdBy);
                break;
            case 2:
                this.dnStateManager.providedObjectField(this, index, this.deploymentIntervalsCollection);
                break;
            case 3:
                this.dnStateManager.providedObjectField(this, index, this.id);
                break;
            case 4:
                this.dnStateManager.providedStringField(this, index, this.intervalType);
                break;
            case 5:
                this.dnStateManager.providedShortField(this, index, this.isActive);
                break;
            case 6:
                this.dnStateManager.providedObjectField(this, index, this.productIntervalsCollection);
                break;
            case 7:
                this.dnStateManager.providedIntField(this, index, this.sortOrder);
                break;
            case 8:
                this.dnStateManager.providedObjectField(this, index, this.updatedAt);
                break;
            case 9:
                this.dnStateManager.providedObjectField(this, index, this.updatedBy);
                break;
            default:
                throw new IllegalArgumentException("out of field index :" + index);
        } 
    }

    // Copies raw field values with no state manager involvement. The collections are shared by
    // reference, not duplicated.
    protected final void dnCopyField(IntervalTypes obj, int index) {
        switch (index) {
            case 0:
                this.createdAt = obj.createdAt;
                break;
            case 1:
                this.createdBy = obj.createdBy;
                break;
            case 2:
                this.deploymentIntervalsCollection = obj.deploymentIntervalsCollection;
                break;
            case 3:
                this.id = obj.id;
                break;
            case 4:
                this.intervalType = obj.intervalType;
                break;
            case 5:
                this.isActive = obj.isActive;
                break;
            case 6:
                this.productIntervalsCollection = obj.productIntervalsCollection;
                break;
            case 7:
                this.sortOrder = obj.sortOrder;
                break;
            case 8:
                this.updatedAt = obj.updatedAt;
                break;
            case 9:
                this.updatedBy = obj.updatedBy;
                break;
            default:
                throw new IllegalArgumentException("out of field index :" + index);
        } 
    }

    public void dnCopyFields(Object obj, int[] indices) {
        if (this.dnStateManager == null)
            throw new IllegalStateException("state manager is null"); 
        if (indices == null)
            throw new IllegalStateException("fieldNumbers is null"); 
        if (!(obj instanceof IntervalTypes))
            throw new IllegalArgumentException("object is not an object of type com.quanora.aurora.entity.IntervalTypes"); 
        IntervalTypes other = (IntervalTypes)obj;
        // Both objects must belong to the same state manager. The copy then runs from the last
        // index to the first.
        if (this.dnStateManager != other.dnStateManager)
            throw new IllegalArgumentException("state managers do not match"); 
        for (int i = indices.length - 1; i >= 0; i--)
            dnCopyField(other, indices[i]); 
    }
    
    private static final String[] __dnFieldNamesInit() {
        // Order here defines the field numbers used throughout: createdAt is 0 and updatedBy is 9.
        return new String[] { "createdAt", "createdBy", "deploymentIntervalsCollection", "id", "intervalType", "isActive", "productIntervalsCollection", "sortOrder", "updatedAt", "updatedBy" };
    }
    
    private static final Class[] __dnFieldTypesInit() {
        // Primitive fields use short.class and int.class; the other entries are loaded by name
        // through ___dn$loadClass.
        return new Class[] { ___dn$loadClass("java.util.Date"), ___dn$loadClass("java.lang.Integer"), ___dn$loadClass("java.util.Collection"), ___dn$loadClass("java.lang.Integer"), ___dn$loadClass("java.lang.String"), short.class, ___dn$loadClass("java.util.Collection"), int.class, ___dn$loadClass("java.util.Date"), ___dn$loadClass("java.lang.Integer") };
    }
    
    private static final byte[] __dnFieldFlagsInit() {
        return new byte[] { 21, 21, 10, 24, 21, 21, 10, 21, 21, 21 };
    }
    
    protected static int __dnGetInheritedFieldCount() {
        return 0;
    }
    
    // Must equal the length of the three metadata arrays and the count of switch cases, which is
    // 10.
    protected static int dnGetManagedFieldCount() {
        return 10;
    }
    
    // Null because the class extends Object directly, with no persistable superclass.
    private static Class __dnPersistableSuperclassInit() {
        return null;
    }
    
    // These static finals are declared before the static block, so textual initialization order
    // guarantees they are filled when registerClass reads them.
    private static final String[] dnFieldNames = __dnFieldNamesInit();
    
    private static final Class[] dnFieldTypes = __dnFieldTypesInit();
    
    private static final byte[] dnFieldFlags = __dnFieldFlagsInit();
    
    private static final int dnInheritedFieldCount = __dnGetInheritedFieldCount();
    
    private static final Class dnPersistableSuperclass = __dnPersistableSuperclassInit();

    static {
        // Registers this class's field names, types, flags and a prototype instance, which runs
        // when the class is initialized. Constructing the prototype here is safe because the
        // no-argument constructor touches no static state.
        EnhancementHelper.registerClass(___dn$loadClass("com.quanora.aurora.entity.IntervalTypes"), dnFieldNames, dnFieldTypes, dnFieldFlags, dnPersistableSuperclass, new IntervalTypes());
    }
    
    public static Class ___dn$loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Turns a missing class into an Error, so the failure surfaces as a class-loading
            // error rather than a checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        } 
    }
    
    // Marked as transient for JPA only, not with the Java transient keyword, so unlike
    // dnStateManager it is written during serialization.
    @javax.persistence.Transient
    protected Object[] dnDetachedState;
    
    // The clone starts unmanaged, with flags 0 and no state manager, but shares the original's
    // field values and detached-state array.
    private Object dnSuperClone() throws CloneNotSupportedException {
        IntervalTypes o = (IntervalTypes)super.clone();
        o.dnFlags = 0;
        o.dnStateManager = null;
        return o;
    }
    
    // Lets an attached state manager act through dnPreSerialize before the default mechanism
    // writes the non-transient fields.
    private void writeObject(ObjectOutputStream out) throws IOException {
        dnPreSerialize();
        out.defaultWriteObject();
    }
    
    private static Date dnGetcreatedAt(IntervalTypes objPC) {
        try {
            // Delegates only when the object is managed (flags above 0) and field 0 is not yet
            // loaded. The state manager then returns the loaded value, and the raw field is passed
            // as the current value.
            if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 0))
                return (Date)objPC.dnStateManager.getObjectField(objPC, 0, objPC.createdAt); 
            if (objPC.dnIsDetached()) {
                // On a detached copy, reading a field whose bit in slot 2 is clear throws the
                // checked IllegalAccessException, which rethrow$ lets escape this undeclared
                // method.
                if (!((BitSet)objPC.dnDetachedState[2]).get(0))
                    throw new IllegalAccessException("You have just attempted to access field \"createdAt\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object."); 
                return objPC.createdAt;
            } 
            return objPC.createdAt;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    
    private static void dnSetcreatedAt(IntervalTypes objPC, Date val) {
        // A managed object hands the old and new values to the state manager, which performs the
        // write. Otherwise the field is written here and, if detached, bit 0 in the dirty set is
        // raised so the change is sent on reattach.
        if (objPC.dnFlags != 0 && objPC.dnStateManager != null) {
            objPC.dnStateManager.setObjectField(objPC, 0, objPC.createdAt, val);
        } else {
            objPC.createdAt = val;
            if (objPC.dnIsDetached())
                ((BitSet)objPC.dnDetachedState[3]).set(0); 
        } 
    }
    
    private static Integer dnGetcreatedBy(IntervalTypes objPC) {
        try {
            if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 1))
                return (Integer)objPC.dnStateManager.getObjectField(objPC, 1, objPC.createdBy); 
            if (objPC.dnIsDetached()) {
                if (!((BitSet)objPC.dnDetachedState[2]).get(1))
                    throw new IllegalAccessException("You have just attempted to access field \"createdBy\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object."); 
                return objPC.createdBy;
            } 
            return objPC.createdBy;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    
    private static void dnSetcreatedBy(IntervalTypes objPC, Integer val) {
        if (objPC.dnFlags != 0 && objPC.dnStateManager != null) {
            objPC.dnStateManager.setObjectField(objPC, 1, objPC.createdBy, val);
        } else {
            objPC.createdBy = val;
            if (objPC.dnIsDetached())
                ((BitSet)objPC.dnDetachedState[3]).set(1); 
        } 
    }
    
    private static Collection dnGetdeploymentIntervalsCollection(IntervalTypes objPC) {
        try {
            // Unlike the scalar getters, this does not check dnFlags, so any attached state
            // manager is asked whenever field 2 is unloaded.
            if (objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 2))
                return (Collection)objPC.dnStateManager.getObjectField(objPC, 2, objPC.deploymentIntervalsCollection); 
            if (objPC.dnIsDetached()) {
                // A detached copy may read the collection if it was detached (slot 2) or has since
                // been assigned (slot 3). For example, calling setDeploymentIntervalsCollection
                // after detaching sets bit 2 in slot 3 and makes this read legal.
                if (!((BitSet)objPC.dnDetachedState[2]).get(2) && !((BitSet)objPC.dnDetachedState[3]).get(2))
                    throw new IllegalAccessException("You have just attempted to access field \"deploymentIntervalsCollection\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object."); 
                return objPC.deploymentIntervalsCollection;
            } 
            return objPC.deploymentIntervalsCollection;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    
    private static void dnSetdeploymentIntervalsCollection(IntervalTypes objPC, Collection val) {
        // Collection and id setters check only for a state manager, not dnFlags. They also run the
        // detached dirty-marking after either branch.
        if (objPC.dnStateManager == null) {
            objPC.deploymentIntervalsCollection = val;
        } else {
            objPC.dnStateManager.setObjectField(objPC, 2, objPC.deploymentIntervalsCollection, val);
        } 
        if (objPC.dnIsDetached())
            ((BitSet)objPC.dnDetachedState[3]).set(2); 
    }
    
    private static Integer dnGetid(IntervalTypes objPC) {
        // Reads id directly without asking the state manager, so equals, hashCode and toString
        // never trigger a load.
        return objPC.id;
    }
    
    private static void dnSetid(IntervalTypes objPC, Integer val) {
        if (objPC.dnStateManager == null) {
            objPC.id = val;
        } else {
            // With a state manager attached, changing the key goes through it as field 3.
            objPC.dnStateManager.setObjectField(objPC, 3, objPC.id, val);
        } 
        if (objPC.dnIsDetached())
            ((BitSet)objPC.dnDetachedState[3]).set(3); 
    }
    
    private static String dnGetintervalType(IntervalTypes objPC) {
        try {
            if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 4))
                return objPC.dnStateManager.getStringField(objPC, 4, objPC.intervalType); 
            if (objPC.dnIsDetached()) {
                if (!((BitSet)objPC.dnDetachedState[2]).get(4))
                    throw new IllegalAccessException("You have just attempted to access field \"intervalType\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object."); 
                return objPC.intervalType;
            } 
            return objPC.intervalType;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    
    private static void dnSetintervalType(IntervalTypes objPC, String val) {
        if (objPC.dnFlags != 0 && objPC.dnStateManager != null) {
            objPC.dnStateManager.setStringField(objPC, 4, objPC.intervalType, val);
        } else {
            objPC.intervalType = val;
            if (objPC.dnIsDetached())
                ((BitSet)objPC.dnDetachedState[3]).set(4); 
        } 
    }
    
    private static short dnGetisActive(IntervalTypes objPC) {
        try {
            if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 5))
                return objPC.dnStateManager.getShortField(objPC, 5, objPC.isActive); 
            if (objPC.dnIsDetached()) {
                if (!((BitSet)objPC.dnDetachedState[2]).get(5))
                    throw new IllegalAccessException("You have just attempted to access field \"isActive\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object."); 
                return objPC.isActive;
            } 
            return objPC.isActive;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    
    private static void dnSetisActive(IntervalTypes objPC, short val) {
        if (objPC.dnFlags != 0 && objPC.dnStateManager != null) {
            objPC.dnStateManager.setShortField(objPC, 5, objPC.isActive, val);
        } else {
            objPC.isActive = val;
            if (objPC.dnIsDetached())
                ((BitSet)objPC.dnDetachedState[3]).set(5); 
        } 
    }
    
    private static Collection dnGetproductIntervalsCollection(IntervalTypes objPC) {
        try {
            // Same rule as the deployment collection, for field 6.
            if (objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 6))
                return (Collection)objPC.dnStateManager.getObjectField(objPC, 6, objPC.productIntervalsCollection); 
            if (objPC.dnIsDetached()) {
                // Assigning a new collection after detaching, which sets bit 6 in slot 3, also
                // makes this read legal on a detached copy.
                if (!((BitSet)objPC.dnDetachedState[2]).get(6) && !((BitSet)objPC.dnDetachedState[3]).get(6))
                    throw new IllegalAccessException("You have just attempted to access field \"productIntervalsCollection\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object."); 
                return objPC.productIntervalsCollection;
            } 
            return objPC.productIntervalsCollection;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    
    private static void dnSetproductIntervalsCollection(IntervalTypes objPC, Collection val) {
        if (objPC.dnStateManager == null) {
            objPC.productIntervalsCollection = val;
        } else {
            objPC.dnStateManager.setObjectField(objPC, 6, objPC.productIntervalsCollection, val);
        } 
        if (objPC.dnIsDetached())
            ((BitSet)objPC.dnDetachedState[3]).set(6); 
    }
    
    private static int dnGetsortOrder(IntervalTypes objPC) {
        try {
            // Field 7 is an int, so an unloaded value comes from getIntField, with the current raw
            // value passed alongside.
            if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 7))
                return objPC.dnStateManager.getIntField(objPC, 7, objPC.sortOrder); 
            if (objPC.dnIsDetached()) {
                if (!((BitSet)objPC.dnDetachedState[2]).get(7))
                    throw new IllegalAccessException("You have just attempted to access field \"sortOrder\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object."); 
                return objPC.sortOrder;
            } 
            return objPC.sortOrder;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    
    private static void dnSetsortOrder(IntervalTypes objPC, int val) {
        if (objPC.dnFlags != 0 && objPC.dnStateManager != null) {
            objPC.dnStateManager.setIntField(objPC, 7, objPC.sortOrder, val);
        } else {
            objPC.sortOrder = val;
            if (objPC.dnIsDetached())
                ((BitSet)objPC.dnDetachedState[3]).set(7); 
        } 
    }
    
    private static Date dnGetupdatedAt(IntervalTypes objPC) {
        try {
            // Fields 8 and 9 follow the same load, detached-check and dirty-mark rules as the
            // created-at and created-by pair.
            if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 8))
                return (Date)objPC.dnStateManager.getObjectField(objPC, 8, objPC.updatedAt); 
            if (objPC.dnIsDetached()) {
                if (!((BitSet)objPC.dnDetachedState[2]).get(8))
                    throw new IllegalAccessException("You have just attempted to access field \"updatedAt\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object."); 
                return objPC.updatedAt;
            } 
            return objPC.updatedAt;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    
    private static void dnSetupdatedAt(IntervalTypes objPC, Date val) {
        if (objPC.dnFlags != 0 && objPC.dnStateManager != null) {
            objPC.dnStateManager.setObjectField(objPC, 8, objPC.updatedAt, val);
        } else {
            objPC.updatedAt = val;
            if (objPC.dnIsDetached())
                ((BitSet)objPC.dnDetachedState[3]).set(8); 
        } 
    }
    
    private static Integer dnGetupdatedBy(IntervalTypes objPC) {
        try {
            if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 9))
                return (Integer)objPC.dnStateManager.getObjectField(objPC, 9, objPC.updatedBy); 
            if (objPC.dnIsDetached()) {
                if (!((BitSet)objPC.dnDetachedState[2]).get(9))
                    throw new IllegalAccessException("You have just attempted to access field \"updatedBy\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object."); 
                return objPC.updatedBy;
            } 
            return objPC.updatedBy;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    
    private static void dnSetupdatedBy(IntervalTypes objPC, Integer val) {
        if (objPC.dnFlags != 0 && objPC.dnStateManager != null) {
            objPC.dnStateManager.setObjectField(objPC, 9, objPC.updatedBy, val);
        } else {
            objPC.updatedBy = val;
            if (objPC.dnIsDetached())
                ((BitSet)objPC.dnDetachedState[3]).set(9); 
        } 
    }

    // Rethrows any throwable (including checked ones) without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast erases to Throwable, so the original exception, checked or not,
        // propagates unchanged. The RuntimeException return type exists only so callers can write
        // throw rethrow$(e).
        throw (T) thrown;
    }
}
