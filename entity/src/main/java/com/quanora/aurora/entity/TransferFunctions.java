/*
 * Maps one row of the transfer_functions table to a JPA entity and plugs it into the DataNucleus
 * Persistable and Detachable contracts. Public getters and setters never touch the persistent
 * fields directly. They go through static dnGet/dnSet helpers, which pick one of three paths: ask
 * an attached StateManager, check the bitsets of a detached copy, or read and write the field
 * itself. Every persistent field has a fixed index from 0 to 12. That index must agree across
 * dnFieldNames, dnFieldTypes, dnFieldFlags, the three index switches and the literals inside each
 * accessor.
 */
package com.quanora.aurora.entity;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collection;
import java.util.Date;

import javax.persistence.Basic;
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
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;
import javax.xml.bind.annotation.XmlRootElement;

import org.datanucleus.enhancement.Detachable;
import org.datanucleus.enhancement.ExecutionContextReference;
import org.datanucleus.enhancement.Persistable;
import org.datanucleus.enhancement.StateManager;
import org.datanucleus.enhancer.EnhancementHelper;
import org.datanucleus.identity.IntId;

/**
 * JPA mapping for one transfer function row, linked to a product, a measurement type and a
 * transfer function type, with dependency rows on both sides.
 */
@Entity
@Table(name = "transfer_functions")
@XmlRootElement
@NamedQueries({
    // Each query parameter is compared with the mapped attribute of the same name, so the relation
    // queries (product, measurement type, transfer type) must be bound to entity instances, not
    // raw integer ids.
    @NamedQuery(name = "TransferFunctions.findAll", query = "SELECT t FROM TransferFunctions t"),
    @NamedQuery(name = "TransferFunctions.findById", query = "SELECT t FROM TransferFunctions t WHERE t.id = :id"),
    @NamedQuery(name = "TransferFunctions.findByProductId", query = "SELECT t FROM TransferFunctions t WHERE t.productId = :productId"),
    @NamedQuery(name = "TransferFunctions.findByMeasurementTypeId", query = "SELECT t FROM TransferFunctions t WHERE t.measurementTypeId = :measurementTypeId"),
    @NamedQuery(name = "TransferFunctions.findByTransferTypeId", query = "SELECT t FROM TransferFunctions t WHERE t.transferTypeId = :transferTypeId"),
    @NamedQuery(name = "TransferFunctions.findByTransferFunctionValues", query = "SELECT t FROM TransferFunctions t WHERE t.transferFunctionValues = :transferFunctionValues"),
    @NamedQuery(name = "TransferFunctions.findByIsActive", query = "SELECT t FROM TransferFunctions t WHERE t.isActive = :isActive"),
    @NamedQuery(name = "TransferFunctions.findByCreatedBy", query = "SELECT t FROM TransferFunctions t WHERE t.createdBy = :createdBy"),
    @NamedQuery(name = "TransferFunctions.findByCreatedAt", query = "SELECT t FROM TransferFunctions t WHERE t.createdAt = :createdAt"),
    @NamedQuery(name = "TransferFunctions.findByUpdatedBy", query = "SELECT t FROM TransferFunctions t WHERE t.updatedBy = :updatedBy"),
    @NamedQuery(name = "TransferFunctions.findByUpdatedAt", query = "SELECT t FROM TransferFunctions t WHERE t.updatedAt = :updatedAt"),
    @NamedQuery(name = "TransferFunctions.findByRowVersion", query = "SELECT t FROM TransferFunctions t WHERE t.rowVersion = :rowVersion")})
public class TransferFunctions implements Serializable, Detachable, Persistable {
    private static final long serialVersionUID = 1L;
    // The database fills this identity column on insert, so a new object keeps a null id until it
    // is persisted and flushed; equals, hashCode and toString all read it.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @NotNull
    @Column(name = "id")
    private Integer id;
    // Optional many-to-one link stored as the product_id foreign key; null is allowed because no
    // nullable=false is set.
    @JoinColumn(name = "product_id", referencedColumnName = "id")
    @ManyToOne
    private Products productId;
    @JoinColumn(name = "measurement_type_id", referencedColumnName = "id")
    @ManyToOne
    private MeasurementTypes measurementTypeId;
    @JoinColumn(name = "transfer_type_id", referencedColumnName = "id")
    @ManyToOne
    private TransferFunctionTypes transferTypeId;
    // Bean Validation rejects null, empty, or longer than 2048 characters before the row is
    // written.
    @Basic(optional = false)
    @NotNull
    @Size(min = 1, max = 2048)
    @Column(name = "transfer_function_values")
    private String transferFunctionValues;
    // Stored as a short column rather than a boolean; setIsActive(boolean) maps true to 1 and
    // false to 0.
    @Basic(optional = false)
    @NotNull
    @Column(name = "is_active")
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
    // JPA optimistic-lock counter managed by the provider; a stale value on update makes the write
    // fail instead of overwriting a newer row.
    @Version
    @Column(name = "row_version")
    private Integer rowVersion;
    // Inverse side of the link held in TransferFunctionDependencies.primaryTransferFunctionId;
    // cascade ALL carries persist, merge and remove down to those rows, and loaded elements come
    // sorted by runOrder ascending.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "primaryTransferFunctionId")
    @OrderBy("runOrder ASC")
    private Collection<TransferFunctionDependencies> primaryTransferFunctionsCollection;
    // Same as the primary collection, but keyed on secondaryTransferFunctionId, so one dependency
    // row can show up in the collections of two different transfer functions.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "secondaryTransferFunctionId")
    @OrderBy("runOrder ASC")
    private Collection<TransferFunctionDependencies> secondaryTransferFunctionsCollection;

    // Needed by JPA and by this class itself: the static registration block and both dnNewInstance
    // methods call it, so it must stay cheap and side-effect free.
    public TransferFunctions() {
    }

    public TransferFunctions(Integer id) {
        this.id = id;
    }

    // Assigns fields directly rather than through the setters, so no StateManager is called and no
    // detached dirty bits are set; fine for a brand-new object that has neither.
    public TransferFunctions(Integer id, Products productId, MeasurementTypes measurementTypeId, TransferFunctionTypes transferTypeId, String transferFunctionValues, short isActive) {
        this.id = id;
        this.productId = productId;
        this.measurementTypeId = measurementTypeId;
        this.transferTypeId = transferTypeId;
        this.transferFunctionValues = transferFunctionValues;
        this.isActive = isActive;
    }

    // Each public accessor delegates to its static dn helper so that lazy loading, change tracking
    // and detached-field checks apply the same way to every caller.
    public Integer getId() {
        return dnGetid(this);
    }

    // Ids are normally assigned by the database; setting one by hand matters mainly for building
    // detached objects or lookup keys.
    public void setId(Integer id) {
        this.dnSetid(this, id);
    }

    public Products getProductId() {
        return dnGetproductId(this);
    }

    public void setProductId(Products productId) {
        this.dnSetproductId(this, productId);
    }

    public MeasurementTypes getMeasurementTypeId() {
        return dnGetmeasurementTypeId(this);
    }

    public void setMeasurementTypeId(MeasurementTypes measurementTypeId) {
        this.dnSetmeasurementTypeId(this, measurementTypeId);
    }

    public TransferFunctionTypes getTransferTypeId() {
        return dnGettransferTypeId(this);
    }

    public void setTransferTypeId(TransferFunctionTypes transferTypeId) {
        this.dnSettransferTypeId(this, transferTypeId);
    }

    public String getTransferFunctionValues() {
        return dnGettransferFunctionValues(this);
    }

    public void setTransferFunctionValues(String transferFunctionValues) {
        this.dnSettransferFunctionValues(this, transferFunctionValues);
    }

    public short getIsActive() {
        return dnGetisActive(this);
    }

    public void setIsActive(short isActive) {
        this.dnSetisActive(this, isActive);
    }

    // Convenience overload that stores true as 1 and false as 0 through the same tracked setter as
    // the short version.
    public void setIsActive(boolean isActive) {
        this.dnSetisActive(this, (short)(isActive?1:0));
    }

    public Integer getCreatedBy() {
        return dnGetcreatedBy(this);
    }

    public void setCreatedBy(Integer createdBy) {
        this.dnSetcreatedBy(this, createdBy);
    }

    public Date getCreatedAt() {
        return dnGetcreatedAt(this);
    }

    public void setCreatedAt(Date createdAt) {
        this.dnSetcreatedAt(this, createdAt);
    }

    public Integer getUpdatedBy() {
        return dnGetupdatedBy(this);
    }

    public void setUpdatedBy(Integer updatedBy) {
        this.dnSetupdatedBy(this, updatedBy);
    }

    public Date getUpdatedAt() {
        return dnGetupdatedAt(this);
    }

    public void setUpdatedAt(Date updatedAt) {
        this.dnSetupdatedAt(this, updatedAt);
    }

    public Integer getRowVersion() {
        return dnGetrowVersion(this);
    }

    public void setRowVersion(Integer rowVersion) {
        this.dnSetrowVersion(this, rowVersion);
    }

    // Under a StateManager the returned collection may be the provider's own tracked wrapper, so
    // changing it in place can be recorded as a change.
    public Collection<TransferFunctionDependencies> getPrimaryTransferFunctionsCollection() {
        return dnGetprimaryTransferFunctionsCollection(this);
    }

    public void setPrimaryTransferFunctionsCollection(Collection<TransferFunctionDependencies> primaryTransferFunctionsCollection) {
        this.dnSetprimaryTransferFunctionsCollection(this, primaryTransferFunctionsCollection);
    }

    public Collection<TransferFunctionDependencies> getSecondaryTransferFunctionsCollection() {
        return dnGetsecondaryTransferFunctionsCollection(this);
    }

    public void setSecondaryTransferFunctionsCollection(Collection<TransferFunctionDependencies> secondaryTransferFunctionsCollection) {
        this.dnSetsecondaryTransferFunctionsCollection(this, secondaryTransferFunctionsCollection);
    }

    // Hashes only the id and reads it through dnGetid, which never asks the StateManager, so
    // hashing an object can never trigger a database load; a null id hashes to 0.
    public int hashCode() {
        int hash = 0;
        hash += (dnGetid(this) != null ? dnGetid(this).hashCode() : 0);
        return hash;
    }

    // Objects count as equal when both ids are null or both are equal Integer values; any other
    // class, including null, gives false.
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TransferFunctions)) {
            return false;
        }
        TransferFunctions other = (TransferFunctions) object;
        if (this.dnGetid(this) == null && other.dnGetid(other) != null || this.dnGetid(this) != null && !this.dnGetid(this).equals(other.dnGetid(other))) {
            return false;
        }
        return true;
    }

    // Reads the id the same non-loading way as equals, so logging an object never fetches it from
    // the database.
    public String toString() {
        return "com.quanora.aurora.entity.TransferFunctions[ id=" + dnGetid(this) + " ]";
    }
    // Null while the object is transient or detached; set through dnReplaceStateManager or
    // dnNewInstance and cleared on clone. Java serialisation skips it because it is transient.
    protected transient StateManager dnStateManager;
    // Zero means accessors read and write the plain fields; dnReplaceStateManager and
    // dnNewInstance set it to 1, which makes most getters and setters route through the
    // StateManager.
    protected transient byte dnFlags;
    // Non-null only on a detached copy: slot 0 holds the object id, slot 1 the version, slot 2 a
    // BitSet of field indices that were detached, slot 3 a BitSet of indices changed since
    // detaching. It has no Java transient keyword, so it is serialised with the object, while the
    // JPA annotation keeps it out of the table.
    @javax.persistence.Transient
    protected Object[] dnDetachedState;
    // Per-field flag bytes, one per index in the same order as dnFieldNames, handed to the
    // registration call below.
    private static final byte[] dnFieldFlags;

    static {
        dnFieldFlags = __dnFieldFlagsInit();
    }
    private static final Class dnPersistableSuperclass;

    static {
        dnPersistableSuperclass = __dnPersistableSuperclassInit();
    }
    // Field names in index order. dnMakeDirty searches this array to turn a name into an index.
    private static final String[] dnFieldNames = __dnFieldNamesInit();

    static {
        // A static block may assign a static final field that is declared further down; this one
        // runs before the declaration line because initialisers run in source order.
        dnFieldTypes = __dnFieldTypesInit();
    }
    private static final Class[] dnFieldTypes;
    // Zero because there is no persistable superclass, so local index i is also the absolute index
    // used in the detached bitsets.
    private static final int dnInheritedFieldCount = __dnGetInheritedFieldCount();

    static {
        // Must stay after every table initialiser above: static initialisers run in source order,
        // and moving it earlier would register null arrays. It also builds one instance while the
        // class is being initialised.
        EnhancementHelper.registerClass(___dn$loadClass("com.quanora.aurora.entity.TransferFunctions"), dnFieldNames, dnFieldTypes, dnFieldFlags, dnPersistableSuperclass, new TransferFunctions());
    }

    // Hands the single key value to the consumer as field 2, which is id in the index table; a
    // null consumer or an id object that is not an IntId is rejected.
    public void dnCopyKeyFieldsFromObjectId(Persistable.ObjectIdFieldConsumer fc, Object oid) {
        if (fc == null) {
            throw new IllegalArgumentException("ObjectIdFieldConsumer is null");
        }
        if (!(oid instanceof IntId)) {
            throw new ClassCastException("oid is not instanceof org.datanucleus.identity.IntId");
        }
        IntId o = (IntId) oid;
        fc.storeObjectField(2, o.getKey());
    }

    // Used by dnNewInstance(sm, oid) to seed the id. A null oid fails the instanceof test and so
    // throws ClassCastException, as the message says.
    protected void dnCopyKeyFieldsFromObjectId(Object oid) {
        if (!(oid instanceof IntId)) {
            throw new ClassCastException("key class is not org.datanucleus.identity.IntId or null");
        }
        IntId o = (IntId) oid;
        this.id = o.getKey();
    }

    // With single-field identity the id object is built from the key through
    // dnNewObjectIdInstance, so copying fields into an existing id object is always refused.
    public void dnCopyKeyFieldsToObjectId(Object oid) {
        throw new IllegalStateException("It's illegal to call dnCopyKeyFieldsToObjectId for a class with single-field identity.");
    }

    public void dnCopyKeyFieldsToObjectId(Persistable.ObjectIdFieldSupplier fs, Object oid) {
        throw new IllegalStateException("It's illegal to call dnCopyKeyFieldsToObjectId for a class with single-field identity.");
    }

    // Three cases: an attached object asks its StateManager, a transient object returns null, and
    // a detached copy returns the id saved in slot 0.
    public final Object dnGetObjectId() {
        if (this.dnStateManager != null) {
            return this.dnStateManager.getObjectId(this);
        }
        if (!this.dnIsDetached()) {
            return null;
        }
        return this.dnDetachedState[0];
    }

    // Same three-way lookup as dnGetObjectId, with the detached case reading the version from slot
    // 1.
    public final Object dnGetVersion() {
        if (this.dnStateManager != null) {
            return this.dnStateManager.getVersion(this);
        }
        if (!this.dnIsDetached()) {
            return null;
        }
        return this.dnDetachedState[1];
    }

    // Called from writeObject before default serialisation, so an attached object's StateManager
    // can prepare its fields first; without a StateManager it does nothing.
    protected final void dnPreSerialize() {
        if (this.dnStateManager != null) {
            this.dnStateManager.preSerialize(this);
        }
    }

    public final ExecutionContextReference dnGetExecutionContext() {
        return dnStateManager != null ? dnStateManager.getExecutionContext(this) : null;
    }

    public final Object dnGetTransactionalObjectId() {
        return dnStateManager != null ? dnStateManager.getTransactionalObjectId(this) : null;
    }

    public final boolean dnIsDeleted() {
        return dnStateManager != null ? dnStateManager.isDeleted(this) : false;
    }

    // For a detached copy, BitSet.length() is the highest set bit plus one, so it is zero exactly
    // when no field has been changed since detaching.
    public final boolean dnIsDirty() {
        if (this.dnStateManager != null) {
            return this.dnStateManager.isDirty(this);
        }
        if (!this.dnIsDetached()) {
            return false;
        }
        if (((BitSet) this.dnDetachedState[3]).length() <= 0) {
            return false;
        }
        return true;
    }

    public final boolean dnIsNew() {
        return this.dnStateManager != null ? this.dnStateManager.isNew(this) : false;
    }

    public final boolean dnIsPersistent() {
        return this.dnStateManager != null ? this.dnStateManager.isPersistent(this) : false;
    }

    public final boolean dnIsTransactional() {
        return this.dnStateManager != null ? this.dnStateManager.isTransactional(this) : false;
    }

    // Takes a plain or qualified field name; with a StateManager it passes the change to it, and
    // on a detached copy it sets the matching changed bit. A name that matches no field is
    // ignored, and a null name is never matched.
    public void dnMakeDirty(String fieldName) {
        try {
            if (this.dnStateManager != null) {
                this.dnStateManager.makeDirty(this, fieldName);
            }
            if (this.dnIsDetached() && fieldName != null) {
                String fldName = null;
                // Keeps only the text after the last dot; for example "x.y.productId" becomes
                // "productId", which matches index 6 and sets changed bit 6.
                if (fieldName.indexOf('.') >= 0) {
                    fldName = fieldName.substring(fieldName.lastIndexOf('.') + 1);
                } else {
                    fldName = fieldName;
                }
                for (int i = 0; i < dnFieldNames.length; i++) {
                    if (dnFieldNames[i].equals(fldName)) {
                        // A field that was not detached has no real value on this copy, so marking
                        // it changed is refused. The checked IllegalAccessException leaves through
                        // rethrow$ below without being declared.
                        if (!((BitSet) this.dnDetachedState[2]).get(i + dnInheritedFieldCount)) {
                            throw new IllegalAccessException("You have just attempted to access a field/property that hasn't been detached. Please detach it first before performing this operation");
                        }
                        ((BitSet) this.dnDetachedState[3]).set(i + dnInheritedFieldCount);
                        break;
                    }
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Builds the identity from the current id field, which may still be null before the database
    // assigns one.
    public Object dnNewObjectIdInstance() {
        return new IntId(this.getClass(), this.id);
    }

    // Accepts either an Integer or a String form of the key; any other non-null type fails the
    // Integer cast with ClassCastException.
    public Object dnNewObjectIdInstance(Object key) {
        if (key == null) {
            throw new IllegalArgumentException("key is null");
        }
        if (!(key instanceof String)) {
            return new IntId(this.getClass(), (Integer) key);
        } else {
            return new IntId(this.getClass(), (String) key);
        }
    }

    // Pushes the listed fields to the StateManager from the last entry back to the first; an empty
    // array does nothing.
    public final void dnProvideFields(int[] indices) {
        if (indices == null) {
            throw new IllegalArgumentException("argment is null");
        }
        int i = indices.length - 1;
        if (i >= 0) {
            do {
                this.dnProvideField(indices[i]);
            } while (--i >= 0);

        }
    }

    // Pulls the listed fields from the StateManager in array order; an empty array does nothing,
    // and each index goes through dnReplaceField's range check.
    public final void dnReplaceFields(int[] indices) {
        if (indices == null) {
            throw new IllegalArgumentException("argument is null");
        }
        int i = 0;
        int numFields = indices.length;
        if (numFields > 0) {
            do {
                this.dnReplaceField(indices[i]);
            } while (++i < numFields);

        }
    }

    public final void dnReplaceFlags() {
        if (this.dnStateManager != null) {
            this.dnFlags = this.dnStateManager.replacingFlags(this);
        }
    }

    // Synchronized so two threads cannot attach at once. An attached object lets its current
    // manager decide the replacement; a fresh one first has the new manager checked by
    // EnhancementHelper, and only then gets flags set to 1.
    public final synchronized void dnReplaceStateManager(StateManager sm) {
        if (this.dnStateManager != null) {
            this.dnStateManager = this.dnStateManager.replacingStateManager(this, sm);
            return;
        }
        EnhancementHelper.checkAuthorizedStateManager(sm);
        this.dnStateManager = sm;
        this.dnFlags = 1;
    }

    // Lets the StateManager swap in a new detached-state array, for example while detaching or
    // attaching; calling it with no manager is an error.
    public final synchronized void dnReplaceDetachedState() {
        if (this.dnStateManager == null) {
            throw new IllegalStateException("state manager is null");
        }
        this.dnDetachedState = this.dnStateManager.replacingDetachedState(this, this.dnDetachedState);
    }

    // Detached means no manager and a saved detached state; a plain new object has neither and so
    // counts as transient, not detached.
    public boolean dnIsDetached() {
        return (this.dnStateManager == null && this.dnDetachedState != null);
    }

    // Factory used through the registered instance; the new object is tied to sm and starts with
    // flags 1, so its accessors route through that manager from the start.
    public Persistable dnNewInstance(StateManager sm) {
        TransferFunctions result = new TransferFunctions();
        result.dnFlags = 1;
        result.dnStateManager = sm;
        return result;
    }

    // Same as the one-argument factory, but also copies the key out of oid, which must be an
    // IntId.
    public Persistable dnNewInstance(StateManager sm, Object oid) {
        TransferFunctions result = new TransferFunctions();
        result.dnFlags = 1;
        result.dnStateManager = sm;
        result.dnCopyKeyFieldsFromObjectId(oid);
        return result;
    }

    // Writes into the field the value the StateManager supplies for that index; each case has to
    // use the replacing method for the field's type (short, String or Object). Indices outside 0
    // to 12 throw.
    public void dnReplaceField(int index) {
        if (this.dnStateManager == null) {
            throw new IllegalStateException("state manager is null");
        }
        switch (index) {
            case 0:
                this.createdAt = (Date) this.dnStateManager.replacingObjectField(this, index);
                break;
            case 1:
                this.createdBy = (Integer) this.dnStateManager.replacingObjectField(this, index);
                break;
            case 2:
                this.id = (Integer) this.dnStateManager.replacingObjectField(this, index);
                break;
            case 3:
                this.isActive = this.dnStateManager.replacingShortField(this, index);
                break;
            case 4:
                this.measurementTypeId = (MeasurementTypes) this.dnStateManager.replacingObjectField(this, index);
                break;
            case 5:
                this.primaryTransferFunctionsCollection = (Collection) this.dnStateManager.replacingObjectField(this, index);
                break;
            case 6:
                this.productId = (Products) this.dnStateManager.replacingObjectField(this, index);
                break;
            case 7:
                this.rowVersion = (Integer) this.dnStateManager.replacingObjectField(this, index);
                break;
            case 8:
                this.secondaryTransferFunctionsCollection = (Collection) this.dnStateManager.replacingObjectField(this, index);
                break;
            case 9:
                this.transferFunctionValues = this.dnStateManager.replacingStringField(this, index);
                break;
            case 10:
                this.transferTypeId = (TransferFunctionTypes) this.dnStateManager.replacingObjectField(this, index);
                break;
            case 11:
                this.updatedAt = (Date) this.dnStateManager.replacingObjectField(this, index);
                break;
            case 12:
                this.updatedBy = (Integer) this.dnStateManager.replacingObjectField(this, index);
                break;
            default:
                throw new IllegalArgumentException("out of field index :" + index);
        }
    }

    // Mirror of dnReplaceField: hands the current raw value of one field to the StateManager
    // without going through the tracked getters.
    public void dnProvideField(int index) {
        if (this.dnStateManager == null) {
            throw new IllegalStateException("state manager is null");
        }
        switch (index) {
            case 0:
                this.dnStateManager.providedObjectField(this, index, this.createdAt);
                break;
            case 1:
                this.dnStateManager.providedObjectField(this, index, this.createdBy);
                break;
            case 2:
                this.dnStateManager.providedObjectField(this, index, this.id);
                break;
            case 3:
                this.dnStateManager.providedShortField(this, index, this.isActive);
                break;
            case 4:
                this.dnStateManager.providedObjectField(this, index, this.measurementTypeId);
                break;
            case 5:
                this.dnStateManager.providedObjectField(this, index, this.primaryTransferFunctionsCollection);
                break;
            case 6:
                this.dnStateManager.providedObjectField(this, index, this.productId);
                break;
            case 7:
                this.dnStateManager.providedObjectField(this, index, this.rowVersion);
                break;
            case 8:
                this.dnStateManager.providedObjectField(this, index, this.secondaryTransferFunctionsCollection);
                break;
            case 9:
                this.dnStateManager.providedStringField(this, index, this.transferFunctionValues);
                break;
            case 10:
                this.dnStateManager.providedObjectField(this, index, this.transferTypeId);
                break;
            case 11:
                this.dnStateManager.providedObjectField(this, index, this.updatedAt);
                break;
            case 12:
                this.dnStateManager.providedObjectField(this, index, this.updatedBy);
                break;
            default:
                throw new IllegalArgumentException("out of field index :" + index);
        }
    }

    // Copies references only, so collections and related entities end up shared between the two
    // objects.
    protected final void dnCopyField(TransferFunctions obj, int index) {
        {
            switch (index) {
                case 0:
                    this.createdAt = obj.createdAt;
                    break;
                case 1:
                    this.createdBy = obj.createdBy;
                    break;
                case 2:
                    this.id = obj.id;
                    break;
                case 3:
                    this.isActive = obj.isActive;
                    break;
                case 4:
                    this.measurementTypeId = obj.measurementTypeId;
                    break;
                case 5:
                    this.primaryTransferFunctionsCollection = obj.primaryTransferFunctionsCollection;
                    break;
                case 6:
                    this.productId = obj.productId;
                    break;
                case 7:
                    this.rowVersion = obj.rowVersion;
                    break;
                case 8:
                    this.secondaryTransferFunctionsCollection = obj.secondaryTransferFunctionsCollection;
                    break;
                case 9:
                    this.transferFunctionValues = obj.transferFunctionValues;
                    break;
                case 10:
                    this.transferTypeId = obj.transferTypeId;
                    break;
                case 11:
                    this.updatedAt = obj.updatedAt;
                    break;
                case 12:
                    this.updatedBy = obj.updatedBy;
                    break;
                default:
                    throw new IllegalArgumentException("out of field index :" + index);
            }
        }
    }

    // Both objects must belong to the same StateManager, which keeps a copy from mixing fields
    // across two persistence contexts. Fields are copied in reverse array order.
    public void dnCopyFields(Object obj, int[] fieldNumbers) {
        if (this.dnStateManager == null) {
            throw new IllegalStateException("state manager is null");
        }
        if (fieldNumbers == null) {
            throw new IllegalStateException("fieldNumbers is null");
        }
        if (!(obj instanceof TransferFunctions)) {
            throw new IllegalArgumentException("object is not an object of type com.quanora.aurora.entity.TransferFunctions");
        }
        TransferFunctions other = (TransferFunctions) obj;
        // Compared by reference, not equals, so two managers that look alike still count as
        // different.
        if (this.dnStateManager != other.dnStateManager) {
            throw new IllegalArgumentException("state managers do not match");
        }
        int i = fieldNumbers.length - 1;
        if (i >= 0) {
            do {
                this.dnCopyField(other, fieldNumbers[i]);
            } while (--i >= 0);

        }
    }

    // Names are in alphabetical order, and that order is what gives each field its index; a new
    // field has to be slotted in and every index after it shifted in all tables and switches.
    private static final String[] __dnFieldNamesInit() {
        return new String[]{"createdAt", "createdBy", "id", "isActive", "measurementTypeId", "primaryTransferFunctionsCollection", "productId", "rowVersion", "secondaryTransferFunctionsCollection", "transferFunctionValues", "transferTypeId", "updatedAt", "updatedBy"};
    }

    // Types follow the same index order as the names; isActive uses the primitive short type, the
    // rest are classes loaded by name.
    private static final Class[] __dnFieldTypesInit() {
        return new Class[]{___dn$loadClass("java.util.Date"), ___dn$loadClass("java.lang.Integer"), ___dn$loadClass("java.lang.Integer"), Short.TYPE, ___dn$loadClass("com.quanora.aurora.entity.MeasurementTypes"), ___dn$loadClass("java.util.Collection"), ___dn$loadClass("com.quanora.aurora.entity.Products"), ___dn$loadClass("java.lang.Integer"), ___dn$loadClass("java.util.Collection"), ___dn$loadClass("java.lang.String"), ___dn$loadClass("com.quanora.aurora.entity.TransferFunctionTypes"), ___dn$loadClass("java.util.Date"), ___dn$loadClass("java.lang.Integer")};
    }

    // Exactly 13 entries, one per index, kept in step with the name and type tables.
    private static final byte[] __dnFieldFlagsInit() {
        return new byte[]{21, 21, 24, 21, 21, 10, 21, 21, 10, 21, 21, 21, 21};
    }

    protected static int __dnGetInheritedFieldCount() {
        return 0;
    }

    // Must equal the length of the field tables and the number of switch cases.
    protected static int dnGetManagedFieldCount() {
        return 13;
    }

    private static Class __dnPersistableSuperclassInit() {
        return null;
    }

    // Turns a missing class into NoClassDefFoundError so it can be thrown from static
    // initialisers, which cannot throw checked exceptions.
    public static Class ___dn$loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }

    }

    // The shallow copy starts with flags 0 and no manager, so it behaves as a plain object and
    // does not share the original's persistence state.
    private Object dnSuperClone() throws CloneNotSupportedException {
        TransferFunctions o = (TransferFunctions) super.clone();
        o.dnFlags = 0;
        o.dnStateManager = null;
        return o;
    }

    // Lets an attached object's manager prepare it before the normal field write; the manager and
    // flags are transient and are not written.
    private void writeObject(ObjectOutputStream out) throws IOException {
        this.dnPreSerialize();
        out.defaultWriteObject();
    }

    // Pattern shared by the scalar getters: if managed (flags above 0, manager set) and the field
    // is not loaded, the manager supplies the value. On a detached copy a field outside the
    // detached set throws IllegalAccessException. Otherwise the raw field is returned.
    private static Date dnGetcreatedAt(TransferFunctions objPC) {
        try {
            if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 0)) {
                return (Date) objPC.dnStateManager.getObjectField(objPC, 0, objPC.createdAt);
            }
            if (objPC.dnIsDetached() && !((BitSet) objPC.dnDetachedState[2]).get(0)) {
                throw new IllegalAccessException("You have just attempted to access field \"createdAt\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.createdAt;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Pattern shared by the scalar setters: with no manager or flags 0 the field is written
    // directly, and a detached copy records index 0 as changed; otherwise the manager gets both
    // old and new values so it can track the change.
    private static void dnSetcreatedAt(TransferFunctions objPC, Date val) {
        if (objPC.dnFlags == 0 || objPC.dnStateManager == null) {
            objPC.createdAt = val;
            if (objPC.dnIsDetached()) {
                ((BitSet) objPC.dnDetachedState[3]).set(0);
            }
            return;
        }
        objPC.dnStateManager.setObjectField(objPC, 0, objPC.createdAt, val);
    }

    private static Integer dnGetcreatedBy(TransferFunctions objPC) {
        try {
            if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 1)) {
                return (Integer) objPC.dnStateManager.getObjectField(objPC, 1, objPC.createdBy);
            }
            if (objPC.dnIsDetached() && !((BitSet) objPC.dnDetachedState[2]).get(1)) {
                throw new IllegalAccessException("You have just attempted to access field \"createdBy\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.createdBy;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static void dnSetcreatedBy(TransferFunctions objPC, Integer val) {
        if (objPC.dnFlags == 0 || objPC.dnStateManager == null) {
            objPC.createdBy = val;
            if (objPC.dnIsDetached()) {
                ((BitSet) objPC.dnDetachedState[3]).set(1);
            }
            return;
        }
        objPC.dnStateManager.setObjectField(objPC, 1, objPC.createdBy, val);
    }

    // Reads the raw id without any manager or detached check, which is what lets equals, hashCode
    // and toString run on any object without loading it.
    private static Integer dnGetid(TransferFunctions objPC) {
        return objPC.id;
    }

    // Unlike the other scalar setters this ignores dnFlags and routes through any attached
    // manager. The changed bit is set only on a detached copy, where there is no manager.
    private static void dnSetid(TransferFunctions objPC, Integer val) {
        if (objPC.dnStateManager == null) {
            objPC.id = val;
        } else {
            objPC.dnStateManager.setObjectField(objPC, 2, objPC.id, val);
        }
        if (objPC.dnIsDetached()) {
            ((BitSet) objPC.dnDetachedState[3]).set(2);
        }
    }

    // Same pattern as the other getters, but uses the short-typed manager call, because going
    // through an Object call would box the primitive.
    private static short dnGetisActive(TransferFunctions objPC) {
        try {
            if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 3)) {
                return objPC.dnStateManager.getShortField(objPC, 3, objPC.isActive);
            }
            if (objPC.dnIsDetached() && !((BitSet) objPC.dnDetachedState[2]).get(3)) {
                throw new IllegalAccessException("You have just attempted to access field \"isActive\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.isActive;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static void dnSetisActive(TransferFunctions objPC, short val) {
        if (objPC.dnFlags == 0 || objPC.dnStateManager == null) {
            objPC.isActive = val;
            if (objPC.dnIsDetached()) {
                ((BitSet) objPC.dnDetachedState[3]).set(3);
            }
            return;
        }
        objPC.dnStateManager.setShortField(objPC, 3, objPC.isActive, val);
    }

    private static MeasurementTypes dnGetmeasurementTypeId(TransferFunctions objPC) {
        try {
            if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 4)) {
                return (MeasurementTypes) objPC.dnStateManager.getObjectField(objPC, 4, objPC.measurementTypeId);
            }
            if (objPC.dnIsDetached() && !((BitSet) objPC.dnDetachedState[2]).get(4)) {
                throw new IllegalAccessException("You have just attempted to access field \"measurementTypeId\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.measurementTypeId;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static void dnSetmeasurementTypeId(TransferFunctions objPC, MeasurementTypes val) {
        if (objPC.dnFlags == 0 || objPC.dnStateManager == null) {
            objPC.measurementTypeId = val;
            if (objPC.dnIsDetached()) {
                ((BitSet) objPC.dnDetachedState[3]).set(4);
            }
            return;
        }
        objPC.dnStateManager.setObjectField(objPC, 4, objPC.measurementTypeId, val);
    }

    // Collection getters skip the flags test, so any attached manager is asked whenever the field
    // is not loaded. On a detached copy, access is allowed if the field was detached or has been
    // set since.
    private static Collection dnGetprimaryTransferFunctionsCollection(TransferFunctions objPC) {
        try {
            if (objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 5)) {
                return (Collection) objPC.dnStateManager.getObjectField(objPC, 5, objPC.primaryTransferFunctionsCollection);
            }
            if (objPC.dnIsDetached() && !((BitSet) objPC.dnDetachedState[2]).get(5) && !((BitSet) objPC.dnDetachedState[3]).get(5)) {
                throw new IllegalAccessException("You have just attempted to access field \"primaryTransferFunctionsCollection\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.primaryTransferFunctionsCollection;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Always routes through an attached manager regardless of flags, and marks index 5 changed on
    // a detached copy, which also makes the getter above accept it.
    private static void dnSetprimaryTransferFunctionsCollection(TransferFunctions objPC, Collection val) {
        if (objPC.dnStateManager == null) {
            objPC.primaryTransferFunctionsCollection = val;
        } else {
            objPC.dnStateManager.setObjectField(objPC, 5, objPC.primaryTransferFunctionsCollection, val);
        }
        if (objPC.dnIsDetached()) {
            ((BitSet) objPC.dnDetachedState[3]).set(5);
        }
    }

    private static Products dnGetproductId(TransferFunctions objPC) {
        try {
            if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 6)) {
                return (Products) objPC.dnStateManager.getObjectField(objPC, 6, objPC.productId);
            }
            if (objPC.dnIsDetached() && !((BitSet) objPC.dnDetachedState[2]).get(6)) {
                throw new IllegalAccessException("You have just attempted to access field \"productId\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.productId;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static void dnSetproductId(TransferFunctions objPC, Products val) {
        if (objPC.dnFlags == 0 || objPC.dnStateManager == null) {
            objPC.productId = val;
            if (objPC.dnIsDetached()) {
                ((BitSet) objPC.dnDetachedState[3]).set(6);
            }
            return;
        }
        objPC.dnStateManager.setObjectField(objPC, 6, objPC.productId, val);
    }

    private static Integer dnGetrowVersion(TransferFunctions objPC) {
        try {
            if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 7)) {
                return (Integer) objPC.dnStateManager.getObjectField(objPC, 7, objPC.rowVersion);
            }
            if (objPC.dnIsDetached() && !((BitSet) objPC.dnDetachedState[2]).get(7)) {
                throw new IllegalAccessException("You have just attempted to access field \"rowVersion\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.rowVersion;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static void dnSetrowVersion(TransferFunctions objPC, Integer val) {
        if (objPC.dnFlags == 0 || objPC.dnStateManager == null) {
            objPC.rowVersion = val;
            if (objPC.dnIsDetached()) {
                ((BitSet) objPC.dnDetachedState[3]).set(7);
            }
            return;
        }
        objPC.dnStateManager.setObjectField(objPC, 7, objPC.rowVersion, val);
    }

    private static Collection dnGetsecondaryTransferFunctionsCollection(TransferFunctions objPC) {
        try {
            if (objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 8)) {
                return (Collection) objPC.dnStateManager.getObjectField(objPC, 8, objPC.secondaryTransferFunctionsCollection);
            }
            if (objPC.dnIsDetached() && !((BitSet) objPC.dnDetachedState[2]).get(8) && !((BitSet) objPC.dnDetachedState[3]).get(8)) {
                throw new IllegalAccessException("You have just attempted to access field \"secondaryTransferFunctionsCollection\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.secondaryTransferFunctionsCollection;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static void dnSetsecondaryTransferFunctionsCollection(TransferFunctions objPC, Collection val) {
        if (objPC.dnStateManager == null) {
            objPC.secondaryTransferFunctionsCollection = val;
        } else {
            objPC.dnStateManager.setObjectField(objPC, 8, objPC.secondaryTransferFunctionsCollection, val);
        }
        if (objPC.dnIsDetached()) {
            ((BitSet) objPC.dnDetachedState[3]).set(8);
        }
    }

    private static String dnGettransferFunctionValues(TransferFunctions objPC) {
        try {
            if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 9)) {
                return objPC.dnStateManager.getStringField(objPC, 9, objPC.transferFunctionValues);
            }
            if (objPC.dnIsDetached() && !((BitSet) objPC.dnDetachedState[2]).get(9)) {
                throw new IllegalAccessException("You have just attempted to access field \"transferFunctionValues\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.transferFunctionValues;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static void dnSettransferFunctionValues(TransferFunctions objPC, String val) {
        if (objPC.dnFlags == 0 || objPC.dnStateManager == null) {
            objPC.transferFunctionValues = val;
            if (objPC.dnIsDetached()) {
                ((BitSet) objPC.dnDetachedState[3]).set(9);
            }
            return;
        }
        objPC.dnStateManager.setStringField(objPC, 9, objPC.transferFunctionValues, val);
    }

    private static TransferFunctionTypes dnGettransferTypeId(TransferFunctions objPC) {
        try {
            if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 10)) {
                return (TransferFunctionTypes) objPC.dnStateManager.getObjectField(objPC, 10, objPC.transferTypeId);
            }
            if (objPC.dnIsDetached() && !((BitSet) objPC.dnDetachedState[2]).get(10)) {
                throw new IllegalAccessException("You have just attempted to access field \"transferTypeId\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.transferTypeId;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static void dnSettransferTypeId(TransferFunctions objPC, TransferFunctionTypes val) {
        if (objPC.dnFlags == 0 || objPC.dnStateManager == null) {
            objPC.transferTypeId = val;
            if (objPC.dnIsDetached()) {
                ((BitSet) objPC.dnDetachedState[3]).set(10);
            }
            return;
        }
        objPC.dnStateManager.setObjectField(objPC, 10, objPC.transferTypeId, val);
    }

    private static Date dnGetupdatedAt(TransferFunctions objPC) {
        try {
            if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 11)) {
                return (Date) objPC.dnStateManager.getObjectField(objPC, 11, objPC.updatedAt);
            }
            if (objPC.dnIsDetached() && !((BitSet) objPC.dnDetachedState[2]).get(11)) {
                throw new IllegalAccessException("You have just attempted to access field \"updatedAt\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.updatedAt;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static void dnSetupdatedAt(TransferFunctions objPC, Date val) {
        if (objPC.dnFlags == 0 || objPC.dnStateManager == null) {
            objPC.updatedAt = val;
            if (objPC.dnIsDetached()) {
                ((BitSet) objPC.dnDetachedState[3]).set(11);
            }
            return;
        }
        objPC.dnStateManager.setObjectField(objPC, 11, objPC.updatedAt, val);
    }

    private static Integer dnGetupdatedBy(TransferFunctions objPC) {
        try {
            if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 12)) {
                return (Integer) objPC.dnStateManager.getObjectField(objPC, 12, objPC.updatedBy);
            }
            if (objPC.dnIsDetached() && !((BitSet) objPC.dnDetachedState[2]).get(12)) {
                throw new IllegalAccessException("You have just attempted to access field \"updatedBy\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.updatedBy;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static void dnSetupdatedBy(TransferFunctions objPC, Integer val) {
        if (objPC.dnFlags == 0 || objPC.dnStateManager == null) {
            objPC.updatedBy = val;
            if (objPC.dnIsDetached()) {
                ((BitSet) objPC.dnDetachedState[3]).set(12);
            }
            return;
        }
        objPC.dnStateManager.setObjectField(objPC, 12, objPC.updatedBy, val);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Erasure turns the cast to T into a no-op at run time, so checked exceptions such as
        // IllegalAccessException escape the accessors unwrapped; the declared RuntimeException
        // return only lets callers write "throw rethrow$(...)".
        throw (T) thrown;
    }
}
