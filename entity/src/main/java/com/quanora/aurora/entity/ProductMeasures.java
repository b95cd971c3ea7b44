/*
 * Maps one row of the product_measures table to a JPA entity that ties a product, a measurement
 * type and a unit of measure to precision, sensor bit size, min/max real values, two flag columns
 * and audit columns. Each public accessor goes through a private static dnGet/dnSet helper. When a
 * DataNucleus StateManager is attached, the helper loads or records the field through it; when the
 * object is detached, it checks and marks per-field BitSets held in dnDetachedState. The state
 * manager also moves values in bulk by field number through dnProvideField, dnReplaceField and
 * dnCopyField. Those numbers, 0 to 14, follow the alphabetical order of dnFieldNames, which the
 * static block registers with EnhancementHelper when the class loads.
 */
package com.quanora.aurora.entity;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.datanucleus.enhancement.Detachable;
import org.datanucleus.enhancement.ExecutionContextReference;
import org.datanucleus.enhancement.Persistable;
import org.datanucleus.enhancement.StateManager;
import org.datanucleus.enhancer.EnhancementHelper;

/**
 * Entity whose single Integer key, id, is wrapped in an IntId object identity. The transient
 * dnStateManager, dnFlags and dnDetachedState fields decide whether each read or write goes
 * straight to the Java field or through persistence bookkeeping.
 */
@Entity
@Table(name = "product_measures")
@NamedQueries({
    // Each named query matches one attribute by equality against a single named parameter. For
    // relation attributes such as measurementTypeId, the parameter must be a MeasurementTypes
    // entity instance, not a raw key value.
    @NamedQuery(name = "ProductMeasures.findById", query = "SELECT p FROM ProductMeasures p WHERE p.id = :id"),
    @NamedQuery(name = "ProductMeasures.findByMeasurementTypeId", query = "SELECT p FROM ProductMeasures p WHERE p.measurementTypeId = :measurementTypeId"),
    @NamedQuery(name = "ProductMeasures.findByBasePrecision", query = "SELECT p FROM ProductMeasures p WHERE p.basePrecision = :basePrecision"),
    @NamedQuery(name = "ProductMeasures.findByMinValueReal", query = "SELECT p FROM ProductMeasures p WHERE p.minValueReal = :minValueReal"),
    @NamedQuery(name = "ProductMeasures.findByMaxValueReal", query = "SELECT p FROM ProductMeasures p WHERE p.maxValueReal = :maxValueReal"),
    @NamedQuery(name = "ProductMeasures.findBySi", query = "SELECT p FROM ProductMeasures p WHERE p.si = :si"),
    @NamedQuery(name = "ProductMeasures.findByIsDefaultValue", query = "SELECT p FROM ProductMeasures p WHERE p.isDefaultValue = :isDefaultValue"),
    @NamedQuery(name = "ProductMeasures.findByIsActive", query = "SELECT p FROM ProductMeasures p WHERE p.isActive = :isActive"),
    @NamedQuery(name = "ProductMeasures.findByCreatedBy", query = "SELECT p FROM ProductMeasures p WHERE p.createdBy = :createdBy"),
    @NamedQuery(name = "ProductMeasures.findByCreatedAt", query = "SELECT p FROM ProductMeasures p WHERE p.createdAt = :createdAt"),
    @NamedQuery(name = "ProductMeasures.findByUpdatedBy", query = "SELECT p FROM ProductMeasures p WHERE p.updatedBy = :updatedBy"),
    @NamedQuery(name = "ProductMeasures.findByUpdatedAt", query = "SELECT p FROM ProductMeasures p WHERE p.updatedAt = :updatedAt")})
public class ProductMeasures implements Serializable, Detachable, Persistable {
    // Fixed at 1, so instances serialized before a field change can still be read after it unless
    // this value is changed; writeObject below relies on default serialization of the
    // non-transient fields.
    private static final long serialVersionUID = 1L;
    // IDENTITY generation lets the database assign the key on insert, so a new instance keeps a
    // null id until it is persisted; this is field number 3 and the only key field.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    
    @Column(name = "id", nullable = false)
    private Integer id;
    
    // Field number 0; a NULL column value arrives as a null Integer.
    @Column(name = "base_precision")
    private Integer basePrecision;
    
    // Field number 10; nullable like most columns here, so callers must expect null.
    @Column(name = "sensor_bit_size")
    private Integer sensorBitSize;
    
    // Field number 8; paired with maxValueReal (number 6), but nothing in this class checks that
    // min is below max.
    @Column(name = "min_value_real")
    private Float minValueReal;
    
    @Column(name = "max_value_real")
    private Float maxValueReal;
    
    // Field number 11; stored as a nullable Short, and read as a flag by isSi, which treats only
    // the value 1 as true.
    @Column(name = "si")
    private Short si;
    
    // Field number 5; a nullable Boolean wrapper, so getIsDefaultValue can return null while
    // isDefaultValue unboxes it.
    @Column(name = "is_default_value")
    private Boolean isDefaultValue;
    
    // Field number 4 and the only primitive persisted field, which is why the switches use
    // replacingShortField and providedShortField for it. A fresh instance holds 0, so isActive()
    // is false until it is set.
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
    
    // Owning side of a many-to-one link: the measurement_type_id column holds the referenced
    // MeasurementTypes id, while this field holds the whole related entity (field number 7).
    @JoinColumn(name = "measurement_type_id", referencedColumnName = "id")
    @ManyToOne
    private MeasurementTypes measurementTypeId;
    
    // Field number 9; the product_id foreign key column resolves to a Products entity rather than
    // a number.
    @JoinColumn(name = "product_id", referencedColumnName = "id")
    @ManyToOne
    private Products productId;
    
    // Field number 12; the unit_of_measure_id foreign key column resolves to a UnitOfMeasures
    // entity.
    @JoinColumn(name = "unit_of_measure_id", referencedColumnName = "id")
    @ManyToOne
    private UnitOfMeasures unitOfMeasureId;

    // No-argument constructor used by JPA, by dnNewInstance and by the static registration block;
    // it leaves every reference field null and isActive at 0.
    public ProductMeasures() {
    }

    // Assigns the field directly instead of going through dnSetid, which is sound here because a
    // newly built object has no state manager and no detached state to update.
    public ProductMeasures(Integer id) {
        this.id = id;
    }

    // Same direct assignment as above, so a value such as (7, (short) 1) ends up with id 7 and
    // isActive() returning true without any dirty bit being set.
    public ProductMeasures(Integer id, short isActive) {
        this.id = id;
        this.isActive = isActive;
    }

    // Reads id through dnGetid, which never asks the state manager to load anything, because the
    // key is always present on a managed object.
    public Integer getId() {
        return dnGetid(this);
    }

    // When a state manager is attached, the change is reported to it as field 3; otherwise the
    // field is assigned directly, and a detached object also gets dirty bit 3 set.
    public void setId(Integer id) {
        dnSetid(this, id);
    }

    // On a managed object whose field 7 is not yet loaded, the state manager supplies the related
    // entity first; on a detached object that left this field out, the call throws
    // IllegalAccessException.
    public MeasurementTypes getMeasurementTypeId() {
        return dnGetmeasurementTypeId(this);
    }

    // Routes the new entity through dnSetmeasurementTypeId, so a managed object reports the change
    // to its state manager and a detached object records field 7 as modified.
    public void setMeasurementTypeId(MeasurementTypes measurementTypeId) {
        dnSetmeasurementTypeId(this, measurementTypeId);
    }

    public Integer getBasePrecision() {
        return dnGetbasePrecision(this);
    }

    public void setBasePrecision(Integer basePrecision) {
        dnSetbasePrecision(this, basePrecision);
    }

    // Like the other getters, this may trigger a load on a managed object or throw on a detached
    // one that lacks the field.
    public Integer getSensorBitSize() {
        return dnGetsensorBitSize(this);
    }

    public void setSensorBitSize(Integer sensorBitSize) {
        dnSetsensorBitSize(this, sensorBitSize);
    }

    public Float getMinValueReal() {
        return dnGetminValueReal(this);
    }

    public void setMinValueReal(Float minValueReal) {
        dnSetminValueReal(this, minValueReal);
    }

    public Float getMaxValueReal() {
        return dnGetmaxValueReal(this);
    }

    public void setMaxValueReal(Float maxValueReal) {
        dnSetmaxValueReal(this, maxValueReal);
    }

    // Returns the raw stored Short, which may be null; isSi is the flag view of the same field.
    public Short getSi() {
        return dnGetsi(this);
    }
    
    // Maps true to 1 and false to 0 before storing. A call setSi(null) resolves to the Short
    // overload, because a null literal cannot convert to a primitive boolean.
    public void setSi(boolean si) {
        dnSetsi(this, si?(short)1:(short)0);
    }
    
    // True only when the stored value is exactly 1; for example, a stored 2 or 0 both give false.
    public boolean isSi() {
        return dnGetsi(this).shortValue()==1;
    }
    
    public void setSi(Short si) {
        dnSetsi(this, si);
    }

    public Boolean getIsDefaultValue() {
        return dnGetisDefaultValue(this);
    }

    // Unboxes the Boolean wrapper returned by the load-aware getter.
    public boolean isDefaultValue() {
        return dnGetisDefaultValue(this).booleanValue();
    }


    public void setIsDefaultValue(Boolean isDefaultValue) {
        dnSetisDefaultValue(this, isDefaultValue);
    }

    // True only when the stored short equals 1, so a stored 5 reads as inactive.
    public boolean isActive() {
        return dnGetisActive(this)==(short)1;
    }

    // Encodes the flag as 1 or 0, the same pair that isActive() decodes.
    public void setIsActive(boolean isActive) {
        dnSetisActive(this, isActive?(short)1:(short)0);
    }

    public short getIsActive() {
        return dnGetisActive(this);
    }

    // Stores any short unchanged, including values other than 0 and 1 that isActive() will report
    // as false.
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

    public Products getProductId() {
        return dnGetproductId(this);
    }

    public void setProductId(Products productId) {
        dnSetproductId(this, productId);
    }

    public UnitOfMeasures getUnitOfMeasureId() {
        return dnGetunitOfMeasureId(this);
    }

    public void setUnitOfMeasureId(UnitOfMeasures unitOfMeasureId) {
        dnSetunitOfMeasureId(this, unitOfMeasureId);
    }

    // Derived only from id, which is read directly rather than through dnGetid; both give the same
    // value because dnGetid never loads anything. An object with a null id hashes to 0.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    // Equality rests on id alone: two instances with id 5 are equal whatever their other fields
    // hold, and a null or non-ProductMeasures argument gives false through the instanceof test.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ProductMeasures)) {
            return false;
        }
        ProductMeasures other = (ProductMeasures) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints the raw key, for example "com.quanora.aurora.entity.ProductMeasures[id=42]", or
        // "id=null" before the row is inserted.
        return "com.quanora.aurora.entity.ProductMeasures[id=" + id + "]";
    }

    // Passes the IntId key to the consumer as field number 3, the position of "id" in
    // dnFieldNames, so that number must change if the field order ever does.
    @Override
    public void dnCopyKeyFieldsFromObjectId(ObjectIdFieldConsumer fc, Object oid) {
        if(fc==null)
            throw new IllegalArgumentException("ObjectIdFieldConsumer is null");
        if(!(oid instanceof org.datanucleus.identity.IntId))
            throw new ClassCastException("oid is not instanceof org.datanucleus.identity.IntId");
        org.datanucleus.identity.IntId o=(org.datanucleus.identity.IntId)oid;
        fc.storeObjectField(3,o.getKey());
        
    }

    // Writes the key straight into the field without any state manager call; dnNewInstance(sm,
    // oid) uses it to give a new instance its identity.
    protected void dnCopyKeyFieldsFromObjectId(Object oid) {
        if (!(oid instanceof org.datanucleus.identity.IntId))
            throw new ClassCastException("key class is not org.datanucleus.identity.IntId or null");
        org.datanucleus.identity.IntId o = (org.datanucleus.identity.IntId) oid;
        this.id = o.getKey();
    }

    // With single-field identity the identity object is built from id by dnNewObjectIdInstance, so
    // copying key fields into an existing identity object is refused outright.
    @Override
    public void dnCopyKeyFieldsToObjectId(Object oid) {
        throw new IllegalStateException("It's illegal to call dnCopyKeyFieldsToObjectId for a class with single-field identity.");
    }

    // Rejected for the same single-field identity reason as the overload above.
    @Override
    public void dnCopyKeyFieldsToObjectId(ObjectIdFieldSupplier fs, Object oid) {
        throw new IllegalStateException("It's illegal to call dnCopyKeyFieldsToObjectId for a class with single-field identity.");
    }

    
    // Null both for an object that was never persisted and for a detached one; being transient, it
    // is never written by Java serialization.
    protected transient StateManager dnStateManager;
    // Getters consult the state manager only when this is greater than 0, and setters only when it
    // is non-zero. It is set to 1 when a state manager is attached, to 0 on a clone, and otherwise
    // to whatever the state manager returns.
    protected transient byte dnFlags;
    // Slot layout as read by this class: 0 the object id, 1 the version, 2 a BitSet of fields that
    // were detached, 3 a BitSet of fields modified since detaching. It is excluded from JPA
    // mapping but, not being Java-transient, it is serialized.
    @javax.persistence.Transient
    protected Object[] dnDetachedState;

    // Asks the state manager when one is attached; otherwise a detached object returns slot 0 of
    // its detached state, and a never-persisted object returns null.
    @Override
    public final Object dnGetObjectId() {
        if (dnStateManager != null)
            return dnStateManager.getObjectId(this);
        if (!dnIsDetached())
            return null;
        return dnDetachedState[0];
    }

    // Follows the same three cases as dnGetObjectId, using slot 1 for the detached case.
    @Override
    public final Object dnGetVersion() {
        if (dnStateManager != null)
            return dnStateManager.getVersion(this);
        if (!dnIsDetached())
            return null;
        return dnDetachedState[1];
    }

    // Gives the state manager a chance to prepare the object just before writeObject serializes
    // it; without a state manager it does nothing.
    protected final void dnPreSerialize() {
        if (dnStateManager != null)
            dnStateManager.preSerialize(this);
    }

    @Override
    public final ExecutionContextReference dnGetExecutionContext() {
        return dnStateManager != null ? dnStateManager.getExecutionContext(this) : null;
    }

    @Override
    public final Object dnGetTransactionalObjectId() {
        return dnStateManager != null ? dnStateManager.getTransactionalObjectId(this) : null;
    }

    // Like the other status queries here, this answers false whenever no state manager is
    // attached, so detached and never-persisted objects report as not deleted.
    @Override
    public final boolean dnIsDeleted() {
        return dnStateManager != null ? dnStateManager.isDeleted(this) : false;
    }

    // A detached object counts as dirty when its modified-field BitSet in slot 3 has any bit set,
    // since length() is 0 only when no bit is set. A never-persisted object is never dirty.
    @Override
    public final boolean dnIsDirty() {
        if (dnStateManager != null)
            return dnStateManager.isDirty(this);
        if (!dnIsDetached())
            return false;
        if (((BitSet) dnDetachedState[3]).length() <= 0)
            return false;
        return true;
    }

    @Override
    public final boolean dnIsNew() {
        return dnStateManager != null ? dnStateManager.isNew(this) : false;
    }

    @Override
    public final boolean dnIsPersistent() {
        return dnStateManager != null ? dnStateManager.isPersistent(this) : false;
    }

    @Override
    public final boolean dnIsTransactional() {
        return dnStateManager != null ? dnStateManager.isTransactional(this) : false;
    }

    // At most one branch below acts, because dnIsDetached is false whenever a state manager is
    // attached.
    @Override
    public void dnMakeDirty(String fieldName) {
        try {
            if (dnStateManager != null)
                dnStateManager.makeDirty(this, fieldName);
            if (dnIsDetached() && fieldName != null) {
                // Any class prefix is dropped before matching. For example,
                // "com.quanora.aurora.entity.ProductMeasures.isActive" becomes "isActive", which is
                // index 4, so with no inherited fields bit 4 of slot 3 is set. A name that matches
                // no field is ignored without error.
                String fldName = null;
                if (fieldName.indexOf('.') >= 0)
                    fldName = fieldName.substring(fieldName.lastIndexOf('.') + 1);
                else fldName = fieldName;
                for (int i = 0; i < dnFieldNames.length; i++) {
                    if (dnFieldNames[i].equals(fldName)) {
                        // Only fields recorded as detached in slot 2 can be marked modified; any
                        // other field raises a checked IllegalAccessException, which the catch
                        // below rethrows unwrapped.
                        if (((BitSet) dnDetachedState[2]).get(i + dnInheritedFieldCount)) {
                            ((BitSet)dnDetachedState[3]).set(i + dnInheritedFieldCount);
                        } else
                            throw new IllegalAccessException("You have just attempted to access a field/property that hasn't been detached. Please detach it first before performing this operation");
                        break;
                    }
                }
            }
        } catch(Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Wraps the current id value, which is still null before the database has assigned one.
    @Override
    public Object dnNewObjectIdInstance() {
        return new org.datanucleus.identity.IntId(this.getClass(), id);
    }

    // A null key is rejected, and a String key goes to the String constructor of IntId. Every
    // other key is cast to Integer, so a Long such as 7L fails with ClassCastException.
    @Override
    public Object dnNewObjectIdInstance(Object key) {
        if (key==null) {
            throw new IllegalArgumentException("key is null");
        }
        if (!(key instanceof String)) {
            return new org.datanucleus.identity.IntId(this.getClass(), (Integer)key);
        }
        return new org.datanucleus.identity.IntId(this.getClass(), (String)key);
    }

    // Provides the fields in reverse array order, so {0, 3} hands over id before basePrecision; an
    // empty array provides nothing.
    @Override
    public final void dnProvideFields(int[] indices) {
        if(indices==null)
            throw new IllegalArgumentException("argment is null");
        for (int i=indices.length-1;i>=0;--i){
            dnProvideField(indices[i]);
        }
        
    }

    // Unlike dnProvideFields, this walks the array forward, so {0, 3} replaces basePrecision
    // first; the length check skips the do-while loop for an empty array.
    @Override
    public final void dnReplaceFields(int[] indices) {
        if(indices==null)
            throw new IllegalArgumentException("argument is null");
        int length = indices.length;
        if (length > 0) {
            int i   = 0;
            do {
                dnReplaceField(indices[i]);
            } while (++i < length);
            return;
        }
        
    }

    // Without a state manager the flags stay as they are.
    @Override
    public final void dnReplaceFlags() {
        if (dnStateManager != null)
            this.dnFlags = dnStateManager.replacingFlags(this);
    }

    // If a state manager is already attached, it decides what replaces it, which may be null when
    // the object is detached. Otherwise the new one is authorized first and dnFlags is set to 1 so
    // that accessors start routing through it.
    @Override
    public final synchronized void dnReplaceStateManager(StateManager sm) {
        if (dnStateManager != null)
            dnStateManager = dnStateManager.replacingStateManager(this, sm);
        else {
            EnhancementHelper.checkAuthorizedStateManager(sm);
            dnStateManager = sm;
            dnFlags = 1;
        }
        
    }

    // Lets the attached state manager supply the new detached-state array, passing the current one
    // so it can be reused or dropped.
    @Override
    public final synchronized void dnReplaceDetachedState() {
        if (dnStateManager == null)
            throw new  IllegalStateException("state manager is null");
        dnDetachedState = dnStateManager.replacingDetachedState(this, dnDetachedState);
    }

    // Detached means no state manager and a non-null detached-state array; a new object that was
    // never persisted has both null and so is not detached.
    @Override
    public boolean dnIsDetached() {
        if (dnStateManager == null && dnDetachedState != null)
            return true;
        return false;
    }

    // Creates an empty instance already bound to the given state manager, with flags set to 1 so
    // that its accessors consult that manager from the start.
    @Override
    public Persistable dnNewInstance(StateManager sm) {
        ProductMeasures result = new ProductMeasures();
        result.dnFlags = (byte)1;
        result.dnStateManager = sm;
        return result;
    }

    // Also copies the key from oid into id, so oid must be an IntId or the call fails with
    // ClassCastException.
    @Override
    public Persistable dnNewInstance(StateManager sm, Object oid) {
        ProductMeasures result = new ProductMeasures();
        result.dnFlags = 1;
        result.dnStateManager = sm;
        result.dnCopyKeyFieldsFromObjectId(oid);
        return result;
    }

    // The case numbers are the dnFieldNames positions. The state manager's value is cast to the
    // field type, so a wrongly typed value fails with ClassCastException, and any number outside 0
    // to 14 raises IllegalArgumentException.
    public void dnReplaceField(int fieldNumber) {
        if (dnStateManager == null)
            throw new IllegalStateException("state manager is null");
        switch (fieldNumber) {
            case 0:
                this.basePrecision=(Integer)this.dnStateManager.replacingObjectField(this, fieldNumber);
                break;
            case 1:
                this.createdAt=(Date)this.dnStateManager.replacingObjectField(this, fieldNumber);
                break;
            case 2:
                this.createdBy=(Integer)this.dnStateManager.replacingObjectField(this, fieldNumber);
                break;
            case 3:
                this.id=(Integer)this.dnStateManager.replacingObjectField(this, fieldNumber);
                break;
            case 4:
                this.isActive=this.dnStateManager.replacingShortField(this, fieldNumber);
                break;
            case 5:
                this.isDefaultValue=(Boolean)this.dnStateManager.replacingObjectField(this, fieldNumber);
                break;
            case 6:
                this.maxValueReal=(Float)this.dnStateManager.replacingObjectField(this, fieldNumber);
                break;
            case 7:
                this.measurementTypeId=(MeasurementTypes)this.dnStateManager.replacingObjectField(this, fieldNumber);
                break;
            case 8:
                this.minValueReal=(Float)this.dnStateManager.replacingObjectField(this, fieldNumber);
                break;
            case 9:
                this.productId=(Products)this.dnStateManager.replacingObjectField(this, fieldNumber);
                break;
            case 10:
                this.sensorBitSize=(Integer)this.dnStateManager.replacingObjectField(this, fieldNumber);
                break;
            case 11:
                this.si=(Short)this.dnStateManager.replacingObjectField(this, fieldNumber);
                break;
            case 12:
                this.unitOfMeasureId=(UnitOfMeasures)this.dnStateManager.replacingObjectField(this, fieldNumber);
                break;
            case 13:
                this.updatedAt=(Date)this.dnStateManager.replacingObjectField(this, fieldNumber);
                break;
            case 14:
                this.updatedBy=(Integer)this.dnStateManager.replacingObjectField(this, fieldNumber);
                break;
            default:
                throw new IllegalArgumentException("out of field index :" + fieldNumber);
        }
        
    }

    // Mirror of dnReplaceField: each case hands the current raw field value to the state manager
    // without any load check, using providedShortField only for the primitive isActive.
    public void dnProvideField(int fieldNumber) {
        if (dnStateManager == null)
            throw new IllegalStateException("state manager is null");
        switch (fieldNumber) {
            case 0:
                this.dnStateManager.providedObjectField(this, fieldNumber,this.basePrecision);
                break;
            case 1:
                this.dnStateManager.providedObjectField(this, fieldNumber,this.createdAt);
                break;
            case 2:
                this.dnStateManager.providedObjectField(this, fieldNumber,this.createdBy);
                break;
            case 3:
                this.dnStateManager.providedObjectField(this, fieldNumber,this.id);
                break;
            case 4:
                this.dnStateManager.providedShortField(this, fieldNumber,this.isActive);
                break;
            case 5:
                this.dnStateManager.providedObjectField(this, fieldNumber,this.isDefaultValue);
                break;
            case 6:
                this.dnStateManager.providedObjectField(this, fieldNumber,this.maxValueReal);
                break;
            case 7:
                this.dnStateManager.providedObjectField(this, fieldNumber,this.measurementTypeId);
                break;
            case 8:
                this.dnStateManager.providedObjectField(this, fieldNumber,this.minValueReal);
                break;
            case 9:
                this.dnStateManager.providedObjectField(this, fieldNumber,this.productId);
                break;
            case 10:
                this.dnStateManager.providedObjectField(this, fieldNumber,this.sensorBitSize);
                break;
            case 11:
                this.dnStateManager.providedObjectField(this, fieldNumber,this.si);
                break;
            case 12:
                this.dnStateManager.providedObjectField(this, fieldNumber,this.unitOfMeasureId);
                break;
            case 13:
                this.dnStateManager.providedObjectField(this, fieldNumber,this.updatedAt);
                break;
            case 14:
                this.dnStateManager.providedObjectField(this, fieldNumber,this.updatedBy);
                break;
            default:
                throw new IllegalArgumentException("out of field index :" + fieldNumber);
        }
        
    }

    // Copies raw field values with no state manager involved; reference fields such as the Date
    // and entity fields end up shared between both objects, not duplicated.
    protected final void dnCopyField(ProductMeasures source, int fieldNumber) {
        switch (fieldNumber) {
            case 0:
                this.basePrecision=source.basePrecision;
                break;
            case 1:
                this.createdAt=source.createdAt;
                break;
            case 2:
                this.createdBy=source.createdBy;
                break;
            case 3:
                this.id=source.id;
                break;
            case 4:
                this.isActive=source.isActive;
                break;
            case 5:
                this.isDefaultValue=source.isDefaultValue;
                break;
            case 6:
                this.maxValueReal=source.maxValueReal;
                break;
            case 7:
                this.measurementTypeId=source.measurementTypeId;
                break;
            case 8:
                this.minValueReal=source.minValueReal;
                break;
            case 9:
                this.productId=source.productId;
                break;
            case 10:
                this.sensorBitSize=source.sensorBitSize;
                break;
            case 11:
                this.si=source.si;
                break;
            case 12:
                this.unitOfMeasureId=source.unitOfMeasureId;
                break;
            case 13:
                this.updatedAt=source.updatedAt;
                break;
            case 14:
                this.updatedBy=source.updatedBy;
                break;
            default:
                throw new IllegalArgumentException("out of field index :" + fieldNumber);
        }
        
    }

    // Both objects must share the same state manager, and fields are copied in reverse array
    // order; a null fieldNumbers array is reported as IllegalStateException, not
    // IllegalArgumentException.
    public void dnCopyFields(Object obj, int[] fieldNumbers) {
        if (dnStateManager == null)
            throw new IllegalStateException("state manager is null");
        if (fieldNumbers == null)
            throw new IllegalStateException("fieldNumbers is null");
        if (!(obj instanceof ProductMeasures))
            throw new IllegalArgumentException("object is not an object of type com.quanora.aurora.entity.ProductMeasures");
        ProductMeasures other = (ProductMeasures) obj;
        if (dnStateManager != other.dnStateManager)
            throw new IllegalArgumentException("state managers do not match");
        for (int i = fieldNumbers.length - 1; i >= 0; --i) {
            dnCopyField(other, fieldNumbers[i]);
        }
        
    }

    // Each name's position is its field number, used by every switch and dnGet/dnSet helper and by
    // the BitSets in dnDetachedState, so inserting a name shifts all later numbers.
    private static final String[] dnFieldNames = __dnFieldNamesInit();
    // Parallel to dnFieldNames: isActive uses Short.TYPE because it is a primitive short, while si
    // uses the Short wrapper class.
    private static final Class[] dnFieldTypes = {__dnFieldTypesInit()[0], __dnFieldTypesInit()[1], __dnFieldTypesInit()[2], __dnFieldTypesInit()[3], __dnFieldTypesInit()[4], __dnFieldTypesInit()[5], __dnFieldTypesInit()[6], __dnFieldTypesInit()[7], __dnFieldTypesInit()[8], __dnFieldTypesInit()[9], __dnFieldTypesInit()[10], __dnFieldTypesInit()[11], __dnFieldTypesInit()[12], __dnFieldTypesInit()[13], __dnFieldTypesInit()[14]};
    // Parallel to dnFieldNames and passed as is to registration; the entry for id, at position 3,
    // differs from the shared value used for all the other fields.
    private static final byte[] dnFieldFlags = {__dnFieldFlagsInit()[0], __dnFieldFlagsInit()[1], __dnFieldFlagsInit()[2], __dnFieldFlagsInit()[3], __dnFieldFlagsInit()[4], __dnFieldFlagsInit()[5], __dnFieldFlagsInit()[6], __dnFieldFlagsInit()[7], __dnFieldFlagsInit()[8], __dnFieldFlagsInit()[9], __dnFieldFlagsInit()[10], __dnFieldFlagsInit()[11], __dnFieldFlagsInit()[12], __dnFieldFlagsInit()[13], __dnFieldFlagsInit()[14]};
    // Null here, so ProductMeasures is registered with no persistable superclass.
    private static final Class dnPersistableSuperclass = __dnPersistableSuperclassInit();
    private static final String[] __dnFieldNamesInit() {
        return new String[]{"basePrecision", "createdAt", "createdBy", "id", "isActive", "isDefaultValue", "maxValueReal", "measurementTypeId", "minValueReal", "productId", "sensorBitSize", "si", "unitOfMeasureId", "updatedAt", "updatedBy"};
    }
    
    private static final Class[] __dnFieldTypesInit() {
        return new Class[]{___dn$loadClass("java.lang.Integer"), ___dn$loadClass("java.util.Date"), ___dn$loadClass("java.lang.Integer"), ___dn$loadClass("java.lang.Integer"), Short.TYPE, ___dn$loadClass("java.lang.Boolean"), ___dn$loadClass("java.lang.Float"), ___dn$loadClass("com.quanora.aurora.entity.MeasurementTypes"), ___dn$loadClass("java.lang.Float"), ___dn$loadClass("com.quanora.aurora.entity.Products"), ___dn$loadClass("java.lang.Integer"), ___dn$loadClass("java.lang.Short"), ___dn$loadClass("com.quanora.aurora.entity.UnitOfMeasures"), ___dn$loadClass("java.util.Date"), ___dn$loadClass("java.lang.Integer")};
    }
    
    private static final byte[] __dnFieldFlagsInit() {
        return new byte[]{21, 21, 21, 24, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21};
    }
    
    // Added to local indices in dnMakeDirty to get absolute field numbers; with 0 they are the
    // same, so "isActive" maps to bit 4.
    private static final int dnInheritedFieldCount = __dnGetInheritedFieldCount();
    protected static int __dnGetInheritedFieldCount() {
        return 0;
    }

    // Must equal the length of the three parallel arrays above, which is 15.
    protected static int dnGetManagedFieldCount() {
        return 15;
    }
    
    private static Class __dnPersistableSuperclassInit() {
        return null;
    }
    
    // Turns ClassNotFoundException into NoClassDefFoundError, an unchecked error, so the static
    // array initializers can call it without a try block.
    public static Class ___dn$loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    static {
        // Static initializers run in textual order, so this block must stay after the array and
        // count fields; placed earlier, it would register null arrays. The throwaway instance lets
        // the registry create new objects of this type.
        EnhancementHelper.registerClass(___dn$loadClass("com.quanora.aurora.entity.ProductMeasures"), dnFieldNames, dnFieldTypes, dnFieldFlags, dnPersistableSuperclass, new ProductMeasures());
    }
    // The copy drops its flags and state manager, so it is not tied to the original's persistence
    // bookkeeping; the detached-state array reference is kept as is.
    private Object dnSuperClone() throws CloneNotSupportedException {
        ProductMeasures o = (ProductMeasures) (super.clone());
        ((ProductMeasures)o).dnFlags = 0;
        ((ProductMeasures)o).dnStateManager = null;
        return o;
    }
    // Default serialization writes the detached state but skips the transient state manager and
    // flags, so a deserialized copy is either detached or behaves as a fresh object.
    private void writeObject(ObjectOutputStream o) throws IOException {
        dnPreSerialize();
        o.defaultWriteObject();
    }
    
    // Rethrows any throwable, checked or not, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast to the type variable is unchecked and erased, so it never fails at runtime.
        // Callers write "throw sneakyThrow(t)" only so the compiler sees a throw statement; the
        // exception actually leaves from inside this method.
        throw (T) t;
    }
    // Shared getter pattern: a managed object whose field is not loaded gets its value from the
    // state manager. A detached object whose slot-2 bit is clear throws IllegalAccessException.
    // Every other case returns the raw field.
    private static Integer dnGetbasePrecision(ProductMeasures objPC) {
        try {
            if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 0))
                return (Integer)objPC.dnStateManager.getObjectField(objPC, 0, objPC.basePrecision);
            if (objPC.dnIsDetached() && !((BitSet) objPC.dnDetachedState[2]).get(0))
                throw new IllegalAccessException("You have just attempted to access field \"basePrecision\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            return objPC.basePrecision;
        } catch(Throwable t) {
            throw sneakyThrow(t);
        }
    }
    
    // Shared setter pattern: with non-zero flags and a state manager, the old and new values go to
    // setObjectField for field 0. Otherwise the field is assigned, and a detached object sets bit
    // 0 in its modified set.
    private static void dnSetbasePrecision(ProductMeasures objPC, Integer val) {
        if(objPC.dnFlags != 0 && objPC.dnStateManager != null) {
            objPC.dnStateManager.setObjectField(objPC, 0, objPC.basePrecision, val);
        }
        else {
            objPC.basePrecision=val;
            if (objPC.dnIsDetached())
                ((BitSet) objPC.dnDetachedState[3]).set(0);
        }
    }
    
    private static Date dnGetcreatedAt(ProductMeasures objPC) {
        try {
            if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 1))
                return (Date)objPC.dnStateManager.getObjectField(objPC, 1, objPC.createdAt);
            if (objPC.dnIsDetached() && !((BitSet) objPC.dnDetachedState[2]).get(1))
                throw new IllegalAccessException("You have just attempted to access field \"createdAt\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            return objPC.createdAt;
        } catch(Throwable t) {
            throw sneakyThrow(t);
        }
    }
    
    private static void dnSetcreatedAt(ProductMeasures objPC, Date val) {
        if(objPC.dnFlags != 0 && objPC.dnStateManager != null) {
            objPC.dnStateManager.setObjectField(objPC, 1, objPC.createdAt, val);
        }
        else {
            objPC.createdAt=val;
            if (objPC.dnIsDetached())
                ((BitSet) objPC.dnDetachedState[3]).set(1);
        }
    }
    
    private static Integer dnGetcreatedBy(ProductMeasures objPC) {
        try {
            if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 2))
                return (Integer)objPC.dnStateManager.getObjectField(objPC, 2, objPC.createdBy);
            if (objPC.dnIsDetached() && !((BitSet) objPC.dnDetachedState[2]).get(2))
                throw new IllegalAccessException("You have just attempted to access field \"createdBy\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            return objPC.createdBy;
        } catch(Throwable t) {
            throw sneakyThrow(t);
        }
    }
    
    private static void dnSetcreatedBy(ProductMeasures objPC, Integer val) {
        if(objPC.dnFlags != 0 && objPC.dnStateManager != null) {
            objPC.dnStateManager.setObjectField(objPC, 2, objPC.createdBy, val);
        }
        else {
            objPC.createdBy=val;
            if (objPC.dnIsDetached())
                ((BitSet) objPC.dnDetachedState[3]).set(2);
        }
    }
    
    // Returns the raw key with no load or detach check, because the identity field is always
    // populated on a managed object.
    private static Integer dnGetid(ProductMeasures objPC) {
        return objPC.id;
    }
    
    // Unlike the other setters, this ignores dnFlags and checks only for a state manager. The
    // dirty-bit step runs after either branch, but it only has an effect when the object is
    // detached, which means the direct-assignment branch.
    private static void dnSetid(ProductMeasures objPC, Integer val) {
        if (objPC.dnStateManager == null) {
            objPC.id=val;
        }
        else {
            objPC.dnStateManager.setObjectField(objPC, 3, objPC.id, val);
        }
        if (objPC.dnIsDetached())
            ((BitSet) objPC.dnDetachedState[3]).set(3);
    }
    
    // Same pattern as the object getters, but it uses getShortField because field 4 is a primitive
    // and never null.
    private static short dnGetisActive(ProductMeasures objPC) {
        try {
            if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 4))
                return (short)objPC.dnStateManager.getShortField(objPC, 4, objPC.isActive);
            if (objPC.dnIsDetached() && !((BitSet) objPC.dnDetachedState[2]).get(4))
                throw new IllegalAccessException("You have just attempted to access field \"isActive\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            return objPC.isActive;
        } catch(Throwable t) {
            throw sneakyThrow(t);
        }
    }
    
    // Sends old and new short values to setShortField for field 4, or assigns directly and marks
    // bit 4 when detached.
    private static void dnSetisActive(ProductMeasures objPC, short val) {
        if(objPC.dnFlags != 0 && objPC.dnStateManager != null) {
            objPC.dnStateManager.setShortField(objPC, 4, objPC.isActive, val);
        }
        else {
            objPC.isActive=val;
            if (objPC.dnIsDetached())
                ((BitSet) objPC.dnDetachedState[3]).set(4);
        }
    }
    
    private static Boolean dnGetisDefaultValue(ProductMeasures objPC) {
        try {
            if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 5))
                return (Boolean)objPC.dnStateManager.getObjectField(objPC, 5, objPC.isDefaultValue);
            if (objPC.dnIsDetached() && !((BitSet) objPC.dnDetachedState[2]).get(5))
                throw new IllegalAccessException("You have just attempted to access field \"isDefaultValue\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            return objPC.isDefaultValue;
        } catch(Throwable t) {
            throw sneakyThrow(t);
        }
    }
    
    private static void dnSetisDefaultValue(ProductMeasures objPC, Boolean val) {
        if(objPC.dnFlags != 0 && objPC.dnStateManager != null) {
            objPC.dnStateManager.setObjectField(objPC, 5, objPC.isDefaultValue, val);
        }
        else {
            objPC.isDefaultValue=val;
            if (objPC.dnIsDetached())
                ((BitSet) objPC.dnDetachedState[3]).set(5);
        }
    }
    
    private static Float dnGetmaxValueReal(ProductMeasures objPC) {
        try {
            if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 6))
                return (Float)objPC.dnStateManager.getObjectField(objPC, 6, objPC.maxValueReal);
            if (objPC.dnIsDetached() && !((BitSet) objPC.dnDetachedState[2]).get(6))
                throw new IllegalAccessException("You have just attempted to access field \"maxValueReal\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            return objPC.maxValueReal;
        } catch(Throwable t) {
            throw sneakyThrow(t);
        }
    }
    
    private static void dnSetmaxValueReal(ProductMeasures objPC, Float val) {
        if(objPC.dnFlags != 0 && objPC.dnStateManager != null) {
            objPC.dnStateManager.setObjectField(objPC, 6, objPC.maxValueReal, val);
        }
        else {
            objPC.maxValueReal=val;
            if (objPC.dnIsDetached())
                ((BitSet) objPC.dnDetachedState[3]).set(6);
        }
    }
    
    private static MeasurementTypes dnGetmeasurementTypeId(ProductMeasures objPC) {
        try {
            if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 7))
                return (MeasurementTypes)objPC.dnStateManager.getObjectField(objPC, 7, objPC.measurementTypeId);
            if (objPC.dnIsDetached() && !((BitSet) objPC.dnDetachedState[2]).get(7))
                throw new IllegalAccessException("You have just attempted to access field \"measurementTypeId\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            return objPC.measurementTypeId;
        } catch(Throwable t) {
            throw sneakyThrow(t);
        }
    }
    
    private static void dnSetmeasurementTypeId(ProductMeasures objPC, MeasurementTypes val) {
        if(objPC.dnFlags != 0 && objPC.dnStateManager != null) {
            objPC.dnStateManager.setObjectField(objPC, 7, objPC.measurementTypeId, val);
        }
        else {
            objPC.measurementTypeId=val;
            if (objPC.dnIsDetached())
                ((BitSet) objPC.dnDetachedState[3]).set(7);
        }
    }
    
    private static Float dnGetminValueReal(ProductMeasures objPC) {
        try {
            if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 8))
                return (Float)objPC.dnStateManager.getObjectField(objPC, 8, objPC.minValueReal);
            if (objPC.dnIsDetached() && !((BitSet) objPC.dnDetachedState[2]).get(8))
                throw new IllegalAccessException("You have just attempted to access field \"minValueReal\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            return objPC.minValueReal;
        } catch(Throwable t) {
            throw sneakyThrow(t);
        }
    }
    
    private static void dnSetminValueReal(ProductMeasures objPC, Float val) {
        if(objPC.dnFlags != 0 && objPC.dnStateManager != null) {
            objPC.dnStateManager.setObjectField(objPC, 8, objPC.minValueReal, val);
        }
        else {
            objPC.minValueReal=val;
            if (objPC.dnIsDetached())
                ((BitSet) objPC.dnDetachedState[3]).set(8);
        }
    }
    
    private static Products dnGetproductId(ProductMeasures objPC) {
        try {
            if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 9))
                return (Products)objPC.dnStateManager.getObjectField(objPC, 9, objPC.productId);
            if (objPC.dnIsDetached() && !((BitSet) objPC.dnDetachedState[2]).get(9))
                throw new IllegalAccessException("You have just attempted to access field \"productId\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            return objPC.productId;
        } catch(Throwable t) {
            throw sneakyThrow(t);
        }
    }
    
    private static void dnSetproductId(ProductMeasures objPC, Products val) {
        if(objPC.dnFlags != 0 && objPC.dnStateManager != null) {
            objPC.dnStateManager.setObjectField(objPC, 9, objPC.productId, val);
        }
        else {
            objPC.productId=val;
            if (objPC.dnIsDetached())
                ((BitSet) objPC.dnDetachedState[3]).set(9);
        }
    }
    
    private static Integer dnGetsensorBitSize(ProductMeasures objPC) {
        try {
            if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 10))
                return (Integer)objPC.dnStateManager.getObjectField(objPC, 10, objPC.sensorBitSize);
            if (objPC.dnIsDetached() && !((BitSet) objPC.dnDetachedState[2]).get(10))
                throw new IllegalAccessException("You have just attempted to access field \"sensorBitSize\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            return objPC.sensorBitSize;
        } catch(Throwable t) {
            throw sneakyThrow(t);
        }
    }
    
    private static void dnSetsensorBitSize(ProductMeasures objPC, Integer val) {
        if(objPC.dnFlags != 0 && objPC.dnStateManager != null) {
            objPC.dnStateManager.setObjectField(objPC, 10, objPC.sensorBitSize, val);
        }
        else {
            objPC.sensorBitSize=val;
            if (objPC.dnIsDetached())
                ((BitSet) objPC.dnDetachedState[3]).set(10);
        }
    }
    
    // Field 11 follows the object-getter pattern, so on a managed, unloaded object isSi and getSi
    // both trigger a load of si first.
    private static Short dnGetsi(ProductMeasures objPC) {
        try {
            if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 11))
                return (Short)objPC.dnStateManager.getObjectField(objPC, 11, objPC.si);
            if (objPC.dnIsDetached() && !((BitSet) objPC.dnDetachedState[2]).get(11))
                throw new IllegalAccessException("You have just attempted to access field \"si\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            return objPC.si;
        } catch(Throwable t) {
            throw sneakyThrow(t);
        }
    }
    
    // Both setSi overloads end here: the boolean one passes 1 or 0, the Short one passes its
    // argument unchanged, including null.
    private static void dnSetsi(ProductMeasures objPC, Short val) {
        if(objPC.dnFlags != 0 && objPC.dnStateManager != null) {
            objPC.dnStateManager.setObjectField(objPC, 11, objPC.si, val);
        }
        else {
            objPC.si=val;
            if (objPC.dnIsDetached())
                ((BitSet) objPC.dnDetachedState[3]).set(11);
        }
    }
    
    private static UnitOfMeasures dnGetunitOfMeasureId(ProductMeasures objPC) {
        try {
            if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 12))
                return (UnitOfMeasures)objPC.dnStateManager.getObjectField(objPC, 12, objPC.unitOfMeasureId);
            if (objPC.dnIsDetached() && !((BitSet) objPC.dnDetachedState[2]).get(12))
                throw new IllegalAccessException("You have just attempted to access field \"unitOfMeasureId\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            return objPC.unitOfMeasureId;
        } catch(Throwable t) {
            throw sneakyThrow(t);
        }
    }
    
    private static void dnSetunitOfMeasureId(ProductMeasures objPC, UnitOfMeasures val) {
        if(objPC.dnFlags != 0 && objPC.dnStateManager != null) {
            objPC.dnStateManager.setObjectField(objPC, 12, objPC.unitOfMeasureId, val);
        }
        else {
            objPC.unitOfMeasureId=val;
            if (objPC.dnIsDetached())
                ((BitSet) objPC.dnDetachedState[3]).set(12);
        }
    }
    
    private static Date dnGetupdatedAt(ProductMeasures objPC) {
        try {
            if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 13))
                return (Date)objPC.dnStateManager.getObjectField(objPC, 13, objPC.updatedAt);
            if (objPC.dnIsDetached() && !((BitSet) objPC.dnDetachedState[2]).get(13))
                throw new IllegalAccessException("You have just attempted to access field \"updatedAt\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            return objPC.updatedAt;
        } catch(Throwable t) {
            throw sneakyThrow(t);
        }
    }
    
    private static void dnSetupdatedAt(ProductMeasures objPC, Date val) {
        if(objPC.dnFlags != 0 && objPC.dnStateManager != null) {
            objPC.dnStateManager.setObjectField(objPC, 13, objPC.updatedAt, val);
        }
        else {
            objPC.updatedAt=val;
            if (objPC.dnIsDetached())
                ((BitSet) objPC.dnDetachedState[3]).set(13);
        }
    }
    
    // Field 14, the last number in dnFieldNames; any new field added after "updatedBy"
    // alphabetically would take number 15 and the count in dnGetManagedFieldCount would have to
    // grow with it.
    private static Integer dnGetupdatedBy(ProductMeasures objPC) {
        try {
            if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 14))
                return (Integer)objPC.dnStateManager.getObjectField(objPC, 14, objPC.updatedBy);
            if (objPC.dnIsDetached() && !((BitSet) objPC.dnDetachedState[2]).get(14))
                throw new IllegalAccessException("You have just attempted to access field \"updatedBy\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            return objPC.updatedBy;
        } catch(Throwable t) {
            throw sneakyThrow(t);
        }
    }
    
    // Same setter pattern as the others, recording bit 14 in the detached modified set when there
    // is no active state manager.
    private static void dnSetupdatedBy(ProductMeasures objPC, Integer val) {
        if(objPC.dnFlags != 0 && objPC.dnStateManager != null) {
            objPC.dnStateManager.setObjectField(objPC, 14, objPC.updatedBy, val);
        }
        else {
            objPC.updatedBy=val;
            if (objPC.dnIsDetached())
                ((BitSet) objPC.dnDetachedState[3]).set(14);
        }
    }
    
    
}
