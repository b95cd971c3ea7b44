/*
 * A JPA entity for the products table whose field reads and writes pass through DataNucleus
 * persistence hooks. Each public getter and setter calls a private static dnGet or dnSet helper.
 * That helper either touches the field directly or hands the access to the attached StateManager.
 * On a detached copy, the helpers check a BitSet of detached fields and record changes in a BitSet
 * of modified fields. Each persistent field has a fixed number, its position in the alphabetical
 * dnFieldNames array, and the type and flag tables, the replace/provide/copy switches and every
 * helper must use that same number. A few lookup methods search the child collections for a
 * matching measure, configuration or transfer function.
 */
package com.quanora.aurora.entity;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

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

/**
 * Model class for the products table.
 */

@Entity
@Table(name = "products")
@NamedQueries({
    // Each named query compares one mapped field for equality with a parameter of the same name,
    // so a caller binds, for example, :productCode before running Products.findByProductCode. None
    // of them sorts its rows. Not every field has a query: there is none for vIMode, maxOutput,
    // flashPageSize, isTotalizable or deviceFamilyId. findById can match at most one row because
    // id is the primary key.
    @NamedQuery(name = "Products.findById", query = "SELECT p FROM Products p WHERE p.id = :id"),
    @NamedQuery(name = "Products.findByProduct", query = "SELECT p FROM Products p WHERE p.product = :product"),
    @NamedQuery(name = "Products.findByProductCode", query = "SELECT p FROM Products p WHERE p.productCode = :productCode"),
    @NamedQuery(name = "Products.findBySensorHexType", query = "SELECT p FROM Products p WHERE p.sensorHexType = :sensorHexType"),
    @NamedQuery(name = "Products.findByIntervalValue", query = "SELECT p FROM Products p WHERE p.intervalValue = :intervalValue"),
    @NamedQuery(name = "Products.findByVersionNumber", query = "SELECT p FROM Products p WHERE p.versionNumber = :versionNumber"),
    @NamedQuery(name = "Products.findByMemory", query = "SELECT p FROM Products p WHERE p.memory = :memory"),
    @NamedQuery(name = "Products.findByManufacturer", query = "SELECT p FROM Products p WHERE p.manufacturer = :manufacturer"),
    @NamedQuery(name = "Products.findByHasSerial", query = "SELECT p FROM Products p WHERE p.hasSerial = :hasSerial"),
    @NamedQuery(name = "Products.findByHasUsb", query = "SELECT p FROM Products p WHERE p.hasUsb = :hasUsb"),
    @NamedQuery(name = "Products.findByMinValueReal", query = "SELECT p FROM Products p WHERE p.minValueReal = :minValueReal"),
    @NamedQuery(name = "Products.findByMaxValueReal", query = "SELECT p FROM Products p WHERE p.maxValueReal = :maxValueReal"),
    @NamedQuery(name = "Products.findBySortOrder", query = "SELECT p FROM Products p WHERE p.sortOrder = :sortOrder"),
    @NamedQuery(name = "Products.findByIsRemoveable", query = "SELECT p FROM Products p WHERE p.isRemoveable = :isRemoveable"),
    @NamedQuery(name = "Products.findByIsPolled", query = "SELECT p FROM Products p WHERE p.isPolled = :isPolled"),
    @NamedQuery(name = "Products.findByIsActive", query = "SELECT p FROM Products p WHERE p.isActive = :isActive"),
    @NamedQuery(name = "Products.findByCreatedBy", query = "SELECT p FROM Products p WHERE p.createdBy = :createdBy"),
    @NamedQuery(name = "Products.findByCreatedAt", query = "SELECT p FROM Products p WHERE p.createdAt = :createdAt"),
    @NamedQuery(name = "Products.findByUpdatedBy", query = "SELECT p FROM Products p WHERE p.updatedBy = :updatedBy")})
public class Products implements Serializable, Detachable, Persistable {
    // Kept constant so that serialized copies stay readable across compatible class changes.
    // dnDetachedState is part of the serialized form because it lacks Java's transient keyword,
    // while the state manager and flags are left out.
    private static final long serialVersionUID = 1L;
    // Primary key filled in by the database identity column when the row is inserted, so it is
    // null on a new instance until then. hashCode and equals depend only on this field. Its field
    // number is 7, the index that dnCopyKeyFieldsFromObjectId and dnSetid pass to the state
    // manager.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Integer id;
    // Owning side of the link to DeviceFamilies: the foreign key column device_family_id is
    // written from this reference. No nullable attribute is given, so the JPA default lets the
    // column be null. Its field number is 2.
    @JoinColumn(name = "device_family_id", referencedColumnName = "id")
    @ManyToOne
    private DeviceFamilies deviceFamilyId;
    // NOT NULL text column, but the Java field still starts out null on new Products(), so callers
    // must set it before an insert can satisfy the column constraint. Its field number is 18.
    @Column(name = "product", nullable = false)
    private String product;
    // NOT NULL text column with field number 19. It is searchable through the
    // Products.findByProductCode named query.
    @Column(name = "product_code", nullable = false)
    private String productCode;
    // Optional text column with field number 23. Because it is a String, a missing value is simply
    // null.
    @Column(name = "sensor_hex_type")
    private String sensorHexType;
    // The NOT NULL numeric columns map to primitives, which start at 0 on a new instance instead
    // of null. The nullable numeric columns further down use wrapper types so that SQL NULL can
    // round-trip as Java null.
    @Column(name = "interval_value", nullable = false)
    private int intervalValue;
    // NOT NULL text column with field number 29, the last entry in dnFieldNames. It is a plain
    // String and is not used as a JPA optimistic-lock version.
    @Column(name = "version_number", nullable = false)
    private String versionNumber;
    // NOT NULL int with field number 16. New instances hold 0 until it is set, because a primitive
    // cannot be null.
    @Column(name = "memory", nullable = false)
    private int memory;
    @Column(name = "manufacturer", nullable = false)
    private String manufacturer;
    // Stored as a short rather than a boolean. The class adds boolean views only for isRemoveable
    // and isTotalizable, so for this column callers compare the raw value themselves.
    @Column(name = "has_serial", nullable = false)
    private short hasSerial;
    @Column(name = "has_usb", nullable = false)
    private short hasUsb;
    // Nullable Float bound with field number 17. A null reaches callers unchanged through
    // getMinValueReal, so any arithmetic must handle null before unboxing.
    @Column(name = "min_value_real")
    private Float minValueReal;
    // Nullable Float bound with field number 15. It is paired with minValueReal, but nothing in
    // this class checks that the maximum is at least the minimum.
    @Column(name = "max_value_real")
    private Float maxValueReal;
    // Nullable Integer with field number 28. Its accessors keep the lower-case getvIMode/setvIMode
    // spelling of the field name.
    @Column(name = "v_i_mode")
    private Integer vIMode;
    // Nullable Double with field number 14, accessed through the state manager's object-field
    // calls because it is a wrapper type.
    @Column(name = "max_output")
    private Double maxOutput;
    // NOT NULL int with field number 25. New instances carry 0 until it is set.
    @Column(name = "sort_order", nullable = false)
    private int sortOrder;
    // Nullable Short read by isRemoveable(), which counts only the value 1 as true and unboxes. A
    // null here makes that method throw NullPointerException, while getIsRemoveable() returns the
    // null as is.
    @Column(name = "is_removeable")
    private Short isRemoveable;
    // Nullable Short with field number 10. It has no boolean helper, so getIsPolled may return
    // null.
    @Column(name = "is_polled")
    private Short isPolled;
    // Nullable Integer with field number 4.
    @Column(name = "flash_page_size")
    private Integer flashPageSize;
    // NOT NULL short with no boolean helper. The eleven-argument constructor sets it, and the
    // other constructors leave it at 0.
    @Column(name = "is_active", nullable = false)
    private short isActive;
    // NOT NULL short reached through getTotalizable/setTotalizable and through the boolean pair
    // isTotalizable/setTotalizable(boolean). The boolean setter stores 1 or 0. None of the
    // constructors sets it, so a new instance holds 0.
    @Column(name = "is_totalizable", nullable = false)
    private short isTotalizable;
    // Nullable Integer with field number 1. No code in this class fills it automatically.
    @Column(name = "created_by")
    private Integer createdBy;
    // @Temporal(TIMESTAMP) makes the column keep both the date and the time of day. Its field
    // number is 0, the first in dnFieldNames.
    @Column(name = "created_at")
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdAt;
    // Nullable Integer with field number 27. No code in this class sets it when other fields
    // change.
    @Column(name = "updated_by")
    private Integer updatedBy;
    // Inverse side of the relationship: mappedBy productId means the foreign key lives in each
    // ProductIntervals row and is set from that child's productId, so adding a child to this
    // collection alone does not link it. CascadeType.ALL passes persist, merge, remove, refresh
    // and detach on to the children.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "productId")
    private Collection<ProductIntervals> productIntervalsCollection;
    // Same inverse, fully cascading mapping for ProductMeasures. getBasePrecision scans this
    // collection, so it has to be loaded or detached before that call.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "productId")
    private Collection<ProductMeasures> productMeasuresCollection;
    // Inverse mapping for Devices with cascade ALL, so removing a Products entity also removes
    // every Devices row in this collection.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "productId")
    private Collection<Devices> devicesCollection;
    // Inverse mapping for ProductConfigurations, field number 20. getProductConfigurationsMap
    // indexes this collection by configuration type id.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "productId")
    private Collection<ProductConfigurations> productConfigurationsCollection;
    // Inverse, fully cascading mapping for Sensors, field number 24.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "productId")
    private Collection<Sensors> sensorsCollection;
    // Inverse mapping for TransferFunctions, field number 26. Both getTransferFunction overloads
    // search this collection in its iteration order.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "productId")
    private Collection<TransferFunctions> transferFunctionsCollection;

    // Needed by JPA and by the static block, which builds one instance with it. All fields keep
    // Java defaults and no state manager is attached.
    public Products() {
    }

    // Because equals and hashCode look only at id, an instance built here equals any loaded
    // Products with the same id.
    public Products(Integer id) {
        this.id = id;
    }

    // Fills every NOT NULL column except isTotalizable, which stays 0. Fields are assigned
    // directly instead of through the setters, which has the same effect here because a freshly
    // constructed instance has no state manager.
    public Products(Integer id, String product, String productCode, int intervalValue, String versionNumber, int memory, String manufacturer, short hasSerial, short hasUsb, int sortOrder, short isActive) {
        this.id = id;
        this.product = product;
        this.productCode = productCode;
        this.intervalValue = intervalValue;
        this.versionNumber = versionNumber;
        this.memory = memory;
        this.manufacturer = manufacturer;
        this.hasSerial = hasSerial;
        this.hasUsb = hasUsb;
        this.sortOrder = sortOrder;
        this.isActive = isActive;
    }

    // Reads through dnGetid, which never consults the state manager or the detached BitSets. The
    // key is therefore readable on managed, detached and new instances alike.
    public Integer getId() {
        return dnGetid(this);
    }

    // Routed through dnSetid, so on a managed instance the state manager sees the key change. On
    // an unmanaged instance the field is simply overwritten.
    public void setId(Integer id) {
        dnSetid(this, id);
    }

    // Like every public accessor here, this delegates to its static dnGet/dnSet helper, so lazy
    // loading, change tracking and the detached-field check apply no matter who calls it.
    public String getProduct() {
        return dnGetproduct(this);
    }

    public void setProduct(String product) {
        dnSetproduct(this, product);
    }

    public String getProductCode() {
        return dnGetproductCode(this);
    }

    public void setProductCode(String productCode) {
        dnSetproductCode(this, productCode);
    }

    public String getSensorHexType() {
        return dnGetsensorHexType(this);
    }

    public void setSensorHexType(String sensorHexType) {
        dnSetsensorHexType(this, sensorHexType);
    }

    // Returns a primitive, so an unloaded value on a managed instance comes from the state
    // manager's getIntField call rather than from a boxed object.
    public int getIntervalValue() {
        return dnGetintervalValue(this);
    }

    public void setIntervalValue(int intervalValue) {
        dnSetintervalValue(this, intervalValue);
    }

    public String getVersionNumber() {
        return dnGetversionNumber(this);
    }

    public void setVersionNumber(String versionNumber) {
        dnSetversionNumber(this, versionNumber);
    }

    public int getMemory() {
        return dnGetmemory(this);
    }

    public void setMemory(int memory) {
        dnSetmemory(this, memory);
    }

    public String getManufacturer() {
        return dnGetmanufacturer(this);
    }

    public void setManufacturer(String manufacturer) {
        dnSetmanufacturer(this, manufacturer);
    }

    // Returns the raw short. Callers decide which values count as set, since no helper converts
    // this field to a boolean.
    public short getHasSerial() {
        return dnGethasSerial(this);
    }

    public void setHasSerial(short hasSerial) {
        dnSethasSerial(this, hasSerial);
    }

    public short getHasUsb() {
        return dnGethasUsb(this);
    }

    public void setHasUsb(short hasUsb) {
        dnSethasUsb(this, hasUsb);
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
    
    // The accessor name mirrors the field name vIMode exactly, including the lower-case get prefix
    // followed by an upper-case letter.
    public Integer getvIMode() {
        return dnGetvIMode(this);
    }

    public void setvIMode(Integer vIMode) {
        dnSetvIMode(this, vIMode);
    }
    
    public Double getMaxOutput() {
        return dnGetmaxOutput(this);
    }

    public void setMaxOutput(Double maxOutput) {
        dnSetmaxOutput(this, maxOutput);
    }

    public int getSortOrder() {
        return dnGetsortOrder(this);
    }

    public void setSortOrder(int sortOrder) {
        dnSetsortOrder(this, sortOrder);
    }

    // Returns the wrapper, so null reaches the caller. This is the null-safe way to read the
    // column, unlike isRemoveable().
    public Short getIsRemoveable() {
        return dnGetisRemoveable(this);
    }

    public void setIsRemoveable(Short isRemoveable) {
        dnSetisRemoveable(this, isRemoveable);
    }

	// Example: stored 1 gives true, while 0 or 2 give false. A null value throws
	// NullPointerException because the Short is unboxed for the comparison with 1.
	public boolean isRemoveable() {
		return dnGetisRemoveable(this) == 1;
	}
	
	// Overload of the Short setter: true stores 1 and false stores 0 through the same helper, so
	// state tracking is the same. Passing a Short argument selects the other overload.
	public void setIsRemoveable(boolean isRemoveable) {
		dnSetisRemoveable(this, isRemoveable ? (short) 1 : (short) 0);
	}
	
    public Short getIsPolled() {
        return dnGetisPolled(this);
    }

    public void setIsPolled(Short isPolled) {
        dnSetisPolled(this, isPolled);
    }

    public Integer getFlashPageSize() {
        return dnGetflashPageSize(this);
    }

    public void setFlashPageSize(Integer flashPageSize) {
        dnSetflashPageSize(this, flashPageSize);
    }

    // Returns the primitive short, which is 0 on a new instance built by the one- or no-argument
    // constructor.
    public short getIsActive() {
        return dnGetisActive(this);
    }

    public void setIsActive(short isActive) {
        dnSetisActive(this, isActive);
    }
    
    // The accessor drops the is prefix of the field name isTotalizable, so bean-style tools see a
    // property named totalizable.
    public short getTotalizable() {
        return dnGetisTotalizable(this);
    }

    public void setTotalizable(short totalizable) {
        dnSetisTotalizable(this, totalizable);
    }

	// The field is primitive, so there is no null case. A value of 1 gives true and any other
	// value gives false.
	public boolean isTotalizable() {
		return dnGetisTotalizable(this) == 1;
	}
	
	// Stores 1 for true and 0 for false through dnSetisTotalizable, keeping the 1/0 encoding that
	// isTotalizable() reads back.
	public void setTotalizable(boolean isTotalizable) {
		dnSetisTotalizable(this, isTotalizable ? (short) 1 : (short) 0);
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
    
    // Returns the collection object from the field or from the state manager, not a copy made
    // here. Changes made to it act on the entity's relationship, subject to the inverse mapping
    // rules.
    public Collection<ProductIntervals> getProductIntervalsCollection() {
        return dnGetproductIntervalsCollection(this);
    }

    public void setProductIntervalsCollection(Collection<ProductIntervals> productIntervalsCollection) {
        dnSetproductIntervalsCollection(this, productIntervalsCollection);
    }

    public Collection<ProductMeasures> getProductMeasuresCollection() {
        return dnGetproductMeasuresCollection(this);
    }

    public void setProductMeasuresCollection(Collection<ProductMeasures> productMeasuresCollection) {
        dnSetproductMeasuresCollection(this, productMeasuresCollection);
    }
    
    // Finds the base precision for one measurement type and unit pair by scanning
    // productMeasuresCollection. It returns the value from the first match in iteration order, or
    // -1 when nothing matches.
    public int getBasePrecision(MeasurementTypes measurementTypes, UnitOfMeasures unitOfMeasures) {
        // -1 is the not-found result. Example: measures (type 3, unit 5, precision 2) and (type 4,
        // unit 5, precision 1) give 2 for (3, 5) and -1 for (3, 6).
        int result = -1;
        // Reading through dnGetproductMeasuresCollection may make the state manager load the
        // collection. A null collection, or a detached copy without it, fails before the loop
        // starts.
        for (ProductMeasures pm : (Collection<ProductMeasures>) dnGetproductMeasuresCollection(this)) {
        	// The ids are unboxed with intValue(), so the measure's type and unit, both arguments,
        	// and all their ids must be non-null.
        	if ((pm.getMeasurementTypeId().getId().intValue() == measurementTypes.getId().intValue()) && (pm.getUnitOfMeasureId().getId().intValue() == unitOfMeasures.getId().intValue())) {
        		result = pm.getBasePrecision();
        		// Stops at the first match, so duplicate pairs in the collection never change the
        		// result.
        		break;
        	}
        }
        return result;
    }

    public Collection<Devices> getDevicesCollection() {
        return dnGetdevicesCollection(this);
    }

    public void setDevicesCollection(Collection<Devices> devicesCollection) {
        dnSetdevicesCollection(this, devicesCollection);
    }

    public Collection<ProductConfigurations> getProductConfigurationsCollection() {
        return dnGetproductConfigurationsCollection(this);
    }
    
    // Builds a new HashMap on each call, keyed by each configuration's type id. The map is a
    // snapshot, so changes to it do not reach the entity.
    public HashMap<Integer, ProductConfigurations> getProductConfigurationsMap() {
        HashMap<Integer, ProductConfigurations> map = new HashMap<Integer, ProductConfigurations>();
        // When two configurations share a type id, put keeps the one met later in the collection's
        // iteration order. A null type id is stored under the null key that HashMap allows.
        for (ProductConfigurations pc : (Collection<ProductConfigurations>) dnGetproductConfigurationsCollection(this))
            map.put(pc.getConfigurationTypeId().getId(), pc);
        return map;
    }

    public void setProductConfigurationsCollection(Collection<ProductConfigurations> productConfigurationsCollection) {
        dnSetproductConfigurationsCollection(this, productConfigurationsCollection);
    }

    // Returns the owning-side reference read through dnGetdeviceFamilyId, which may ask the state
    // manager to load it.
    public DeviceFamilies getDeviceFamilyId() {
        return dnGetdeviceFamilyId(this);
    }

    public void setDeviceFamilyId(DeviceFamilies deviceFamilyId) {
        dnSetdeviceFamilyId(this, deviceFamilyId);
    }
    
    public Collection<Sensors> getSensorsCollection() {
        return dnGetsensorsCollection(this);
    }

    public void setSensorsCollection(Collection<Sensors> sensorsCollection) {
        dnSetsensorsCollection(this, sensorsCollection);
    }

    public Collection<TransferFunctions> getTransferFunctionsCollection() {
        return dnGettransferFunctionsCollection(this);
    }

    public void setTransferFunctionsCollection(Collection<TransferFunctions> transferFunctionsCollection) {
        dnSettransferFunctionsCollection(this, transferFunctionsCollection);
    }

    // The hash depends on id alone: 0 while id is null, then id.hashCode() once it is assigned
    // (for an Integer that is the value itself, so id 42 gives 42). An instance's hash therefore
    // changes when the insert assigns its key.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    // Reads the id fields directly instead of through getId. The result is the same, because
    // dnGetid returns the field without involving the state manager.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Products)) {
            return false;
        }
        Products other = (Products) object;
        // Two instances are equal when both ids are null or the ids are equal; every other field
        // is ignored. Because the check uses instanceof, a subclass instance can also pass.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Uses the id field directly, so printing an instance never triggers loading through the
        // state manager.
        return "com.quanora.aurora.entity.Products[id=" + id + "]";
    }
    
    // Returns the first transfer function whose transfer type id matches the enum's id and whose
    // measurement type id matches mType's id, or null when none does.
    public TransferFunctions getTransferFunction(MeasurementTypes mType, OnsetEntityEnums.TransferFunctionTypes transferFunctionType) {
    	for (TransferFunctions tf : (Collection<TransferFunctions>) dnGettransferFunctionsCollection(this)) {
    		// The transfer type id is unboxed with intValue(), so it must be non-null. The
    		// measurement ids are compared with Objects.equals, which treats two null ids as
    		// equal, but tf.getMeasurementTypeId() itself must not be null.
    		if ((tf.getTransferTypeId().getId().intValue() == transferFunctionType.getId()) && Objects.equals(tf.getMeasurementTypeId().getId(), mType.getId())) {
    			return tf;
    		}
    	}
    	
    	// Null means no match. An empty collection gives null without any comparison.
    	return null;
    }

    // Same search without the transfer-type test. When several functions share the measurement
    // type, the one returned is the first in the collection's iteration order.
    public TransferFunctions getTransferFunction(MeasurementTypes mType) {
    	for (TransferFunctions tf : (Collection<TransferFunctions>) dnGettransferFunctionsCollection(this)) {
    		if (Objects.equals(tf.getMeasurementTypeId().getId(), mType.getId())) {
    			return tf;
    		}
    	}
    	
    	return null;
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    public void dnCopyKeyFieldsFromObjectId(Persistable.ObjectIdFieldConsumer fc, Object oid) {
        if (fc == null) {
          throw new IllegalArgumentException("ObjectIdFieldConsumer is null");
        }
        // instanceof is false for null, so a null oid ends in this ClassCastException rather than
        // an IllegalArgumentException.
        if (!(oid instanceof org.datanucleus.identity.IntId)) {
          throw new ClassCastException("oid is not instanceof org.datanucleus.identity.IntId");
        }
        org.datanucleus.identity.IntId o = (org.datanucleus.identity.IntId)oid;
        // Field number 7 is id's position in dnFieldNames. The consumer receives the Integer key
        // unwrapped from the IntId.
        fc.storeObjectField(7, o.getKey());
    }

    /**
     * This method is provided by DataNucleus and should not be used.
     */
    protected void dnCopyKeyFieldsFromObjectId(Object oid) {
        // A null oid also fails this instanceof test and throws ClassCastException.
        if (!(oid instanceof org.datanucleus.identity.IntId)) {
          throw new ClassCastException("key class is not org.datanucleus.identity.IntId or null");
        }
        org.datanucleus.identity.IntId o = (org.datanucleus.identity.IntId)oid;
        // Writes id directly, bypassing dnSetid and the state manager. dnNewInstance(sm, oid)
        // relies on this to give a fresh instance its key without recording a change.
        this.id = o.getKey();
    }

    /**
     * This method is provided by DataNucleus and should not be used.
     * @throws IllegalStateException It's illegal to call dnCopyKeyFieldsToObjectId for a class with single-field identity.
     */
    public void dnCopyKeyFieldsToObjectId(Object oid) {
        // Both ToObjectId variants always throw. With a single id field, the identity object is
        // built whole by dnNewObjectIdInstance rather than filled field by field.
        throw new IllegalStateException("It's illegal to call dnCopyKeyFieldsToObjectId for a class with single-field identity.");
    }

    /**
     * This method is provided by DataNucleus and should not be used.
     * @throws IllegalStateException It's illegal to call dnCopyKeyFieldsToObjectId for a class with single-field identity.
     */
    public void dnCopyKeyFieldsToObjectId(Persistable.ObjectIdFieldSupplier fs, Object oid) {
        throw new IllegalStateException("It's illegal to call dnCopyKeyFieldsToObjectId for a class with single-field identity.");
    }

    /**
     * This method is provided by DataNucleus and should not be used.
     */
    public final Object dnGetObjectId() {
        // Three cases: a managed instance asks its state manager, a detached copy reads slot 0 of
        // dnDetachedState, and a plain new Products() with neither returns null.
        Object oid = null;
        if (this.dnStateManager != null) {
          oid = this.dnStateManager.getObjectId(this);
        } else if (dnIsDetached()) {
          oid = this.dnDetachedState[0];
        }
        return oid;
    }

    /**
     * This method is provided by DataNucleus and should not be used.
     */
    public final Object dnGetVersion() {
        // Same three-way choice as dnGetObjectId, except that the detached copy reads its version
        // from slot 1.
        Object ver = null;
        if (this.dnStateManager != null) {
          ver = this.dnStateManager.getVersion(this);
        } else if (dnIsDetached()) {
          ver = this.dnDetachedState[1];
        }
        return ver;
    }

    /**
     * This method is provided by DataNucleus and should not be used.
     */
    protected final void dnPreSerialize() {
        // Lets an attached state manager prepare the instance before Java serialization writes it.
        // writeObject calls this first, and an unmanaged instance skips it.
        if (this.dnStateManager != null) this.dnStateManager.preSerialize(this);
    }

    /**
     * This method is provided by DataNucleus and should not be used.
     */
    public final ExecutionContextReference dnGetExecutionContext() {
        // Returns null for any instance without a state manager, including detached copies.
        return this.dnStateManager != null ? this.dnStateManager.getExecutionContext(this) : null;
    }

    /**
     * This method is provided by DataNucleus and should not be used.
     */
    public final Object dnGetTransactionalObjectId() {
        // Returns null without a state manager. Otherwise the manager supplies the transactional
        // identity.
        return this.dnStateManager != null ? this.dnStateManager.getTransactionalObjectId(this) : null;
    }

    /**
     * This method is provided by DataNucleus and should not be used.
     */
    public final boolean dnIsDeleted() {
        // This and the lifecycle queries below return false whenever no state manager is attached,
        // so a detached copy reports not deleted, not new, not persistent and not transactional.
        return this.dnStateManager != null ? this.dnStateManager.isDeleted(this) : false;
    }

    /**
     * This method is provided by DataNucleus and should not be used.
     */
    public final boolean dnIsDirty() {
        // A managed instance asks its state manager. A detached copy is dirty when the modified
        // BitSet in slot 3 has any bit set, and a plain unmanaged instance is never dirty.
        boolean dirty = false;
        if (this.dnStateManager != null) dirty = this.dnStateManager.isDirty(this);
        else if (dnIsDetached()) dirty = ((BitSet)(this.dnDetachedState[3])).length() > 0;
        // BitSet.length() is one past the highest set bit, so it is 0 only when no bit is set.
        // Example: after setProduct on a detached copy, bit 18 is set and the length is 19.
        return dirty;
    }

    /**
     * This method is provided by DataNucleus and should not be used.
     */
    public final boolean dnIsNew() {
        return this.dnStateManager != null ? this.dnStateManager.isNew(this) : false;
    }

    /**
     * This method is provided by DataNucleus and should not be used.
     */
    public final boolean dnIsPersistent() {
        return this.dnStateManager != null ? this.dnStateManager.isPersistent(this) : false;
    }

    /**
     * This method is provided by DataNucleus and should not be used.
     */
    public final boolean dnIsTransactional() {
        return this.dnStateManager != null ? this.dnStateManager.isTransactional(this) : false;
    }

    /**
     * This method is provided by DataNucleus and should not be used.
     */
    public void dnMakeDirty(String fieldName) {
        // Any Throwable, including the checked IllegalAccessException below, leaves through
        // rethrow unchanged and undeclared.
        try {
          if (this.dnStateManager != null) this.dnStateManager.makeDirty(this, fieldName);
          else if (dnIsDetached() && fieldName != null) {
            // Only reached for detached copies, and a null fieldName skips the block, so the call
            // does nothing.
            String fldName = null;
            // Only the part after the last dot is matched. For example
            // "com.quanora.aurora.entity.Products.product" and "product" both mark field 18.
            if (fieldName.indexOf('.') >= 0) fldName = fieldName.substring(fieldName.lastIndexOf('.') + 1);
            else fldName = fieldName;
            // Linear search over the 30 names. dnInheritedFieldCount is 0, so the BitSet index
            // equals the array index. A name that matches nothing falls through, and the call
            // returns without effect.
            for (int i = 0; i < dnFieldNames.length; ++i) {
              if (dnFieldNames[i].equals(fldName)) {
                // A field can be marked modified only if it was detached, meaning its bit in slot
                // 2 is set. The mark goes into slot 3, the same BitSet that the setters write and
                // dnIsDirty reads.
                if (((BitSet)this.dnDetachedState[2]).get(i + dnInheritedFieldCount)) {
                  ((BitSet)this.dnDetachedState[3]).set(i + dnInheritedFieldCount);
                  return;
                }
                // Thrown for a known field that was not detached, which protects a value the copy
                // never received from being written back.
                throw new IllegalAccessException("You have just attempted to access a field/property that hasn't been detached. Please detach it first before performing this operation");
              } 
            } 
          } 
        } catch (Throwable t) {
          throw rethrow(t);
        } 
    }
    // One byte per field in dnFieldNames order, passed to EnhancementHelper.registerClass. It is
    // assigned here, before the static block further down runs.
    private static final byte[] dnFieldFlags = __dnFieldFlagsInit();
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    public Object dnNewObjectIdInstance() {
        // Wraps the current id with this object's runtime class. On an instance that was never
        // inserted, id is still null at this point.
        return new org.datanucleus.identity.IntId(this.getClass(), this.id);
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    public Object dnNewObjectIdInstance(Object key) {
        // A null key throws an IllegalArgumentException, in contrast to the ClassCastException
        // that dnCopyKeyFieldsFromObjectId gives for a null oid.
        if (key == null) {
          throw new IllegalArgumentException("key is null");
        }
        // A String key goes to the IntId String constructor. Any other key is cast to Integer, so
        // a Long key throws ClassCastException.
        if (!(key instanceof String)) {
          return new org.datanucleus.identity.IntId(this.getClass(), (Integer)key);
        }
        return new org.datanucleus.identity.IntId(this.getClass(), (String)key);
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    public final void dnProvideFields(int[] indices) {
        // A null array throws an IllegalArgumentException. An empty array does nothing, because
        // the loop runs only when the last index is at least 0.
        if (indices == null) {
          throw new IllegalArgumentException("argment is null");
        }
        // Fields are provided from the last index back to the first. For example, {18, 29} sends
        // versionNumber first and then product.
        int i = indices.length - 1;
        if (i >= 0) do {
            dnProvideField(indices[i]);
        } while (--i >= 0);
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    public final void dnReplaceFields(int[] indices) {
        // Same null rule as dnProvideFields, but the fields are replaced from first index to last.
        if (indices == null) {
          throw new IllegalArgumentException("argument is null");
        }
        int i = 0;int c = indices.length;
        // Guarding with c > 0 keeps the do-while from reading indices[0] of an empty array.
        if (c > 0) do {
            dnReplaceField(indices[i]);
          } while (++i < c);
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    public final void dnReplaceFlags() {
        // Without a state manager the flags are left as they are. Otherwise the manager decides
        // the new value.
        if (this.dnStateManager != null) {
          this.dnFlags = this.dnStateManager.replacingFlags(this);
        }
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    public final synchronized void dnReplaceStateManager(StateManager sm) {
        // Synchronized so that two threads cannot swap managers at the same time. An existing
        // manager decides its own replacement, which may be itself or null.
        if (this.dnStateManager != null) {
          this.dnStateManager = this.dnStateManager.replacingStateManager(this, sm);
        } else {
          // A first manager is checked by the helper before it is installed, and the flags then
          // become 1, which switches the scalar accessors into managed mode.
          EnhancementHelper.checkAuthorizedStateManager(sm);
          this.dnStateManager = sm;
          this.dnFlags = 1;
        }
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    public final synchronized void dnReplaceDetachedState() {
        // Needs a state manager, which supplies the replacement array built from the current
        // detached state.
        if (this.dnStateManager == null) {
          throw new IllegalStateException("state manager is null");
        }
        this.dnDetachedState = this.dnStateManager.replacingDetachedState(this, this.dnDetachedState);
    }
    // Types in dnFieldNames order, so index 13 is String for manufacturer and index 5 is the
    // primitive short for hasSerial.
    private static final Class[] dnFieldTypes = __dnFieldTypesInit();
    
    // Names are sorted alphabetically, and each position is the field number used everywhere else.
    // Renaming or adding a field means updating this array, dnFieldTypes, dnFieldFlags,
    // dnGetManagedFieldCount and every switch and helper index together.
    private static final String[] __dnFieldNamesInit() {
        return new String[] { "createdAt", "createdBy", "deviceFamilyId", "devicesCollection", "flashPageSize", "hasSerial", "hasUsb", "id", "intervalValue", "isActive", "isPolled", "isRemoveable", "isTotalizable", "manufacturer", "maxOutput", "maxValueReal", "memory", "minValueReal", "product", "productCode", "productConfigurationsCollection", "productIntervalsCollection", "productMeasuresCollection", "sensorHexType", "sensorsCollection", "sortOrder", "transferFunctionsCollection", "updatedBy", "vIMode", "versionNumber" };
    }
    
    private static final Class[] __dnFieldTypesInit() {
        // Class.forName cannot load primitive types, so the short and int fields use Short.TYPE
        // and Integer.TYPE. The nullable Short fields, numbers 10 and 11, load java.lang.Short
        // instead.
        return new Class[] { ___dn$loadClass("java.util.Date"), ___dn$loadClass("java.lang.Integer"), ___dn$loadClass("com.quanora.aurora.entity.DeviceFamilies"), ___dn$loadClass("java.util.Collection"), ___dn$loadClass("java.lang.Integer"), Short.TYPE, Short.TYPE, ___dn$loadClass("java.lang.Integer"), Integer.TYPE, Short.TYPE, ___dn$loadClass("java.lang.Short"), ___dn$loadClass("java.lang.Short"), Short.TYPE, ___dn$loadClass("java.lang.String"), ___dn$loadClass("java.lang.Double"), ___dn$loadClass("java.lang.Float"), Integer.TYPE, ___dn$loadClass("java.lang.Float"), ___dn$loadClass("java.lang.String"), ___dn$loadClass("java.lang.String"), ___dn$loadClass("java.util.Collection"), ___dn$loadClass("java.util.Collection"), ___dn$loadClass("java.util.Collection"), ___dn$loadClass("java.lang.String"), ___dn$loadClass("java.util.Collection"), Integer.TYPE, ___dn$loadClass("java.util.Collection"), ___dn$loadClass("java.lang.Integer"), ___dn$loadClass("java.lang.Integer"), ___dn$loadClass("java.lang.String") };
    }
    // Static fields are initialized in source order. Like the flag and type tables above, this one
    // is assigned before the static block that reads it.
    private static final String[] dnFieldNames = __dnFieldNamesInit();
    
    private static final byte[] __dnFieldFlagsInit() {
        // Entries stay in step with dnFieldNames. Their meaning belongs to the persistence
        // library, so change them only together with the field list.
        return new byte[] { 21, 21, 21, 10, 21, 21, 21, 24, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 10, 10, 10, 21, 10, 21, 10, 21, 21, 21 };
    }
    // 0 because there is no persistable superclass, so field numbers start at 0 and dnMakeDirty
    // adds nothing to them.
    private static final int dnInheritedFieldCount = __dnGetInheritedFieldCount();
    
    protected static int __dnGetInheritedFieldCount() {
      return 0;
    }
    private static final Class dnPersistableSuperclass = __dnPersistableSuperclassInit();
    
    // No persistable superclass, so registerClass receives null here.
    private static Class __dnPersistableSuperclassInit() {
        return null;
    }
    static {
      // Must stay below the tables it passes, otherwise it would receive nulls. It also builds a
      // new Products() during class initialization, so the no-argument constructor must not depend
      // on a state manager.
      EnhancementHelper.registerClass(___dn$loadClass("com.quanora.aurora.entity.Products"), dnFieldNames, dnFieldTypes, dnFieldFlags, dnPersistableSuperclass, new Products());
    }
    // Not serialized. A deserialized copy therefore starts unmanaged and counts as detached if
    // dnDetachedState came with it.
    protected transient StateManager dnStateManager;
    // Also transient, so a deserialized copy has flags 0 and its setters write fields directly.
    protected transient byte dnFlags;
    // JPA-transient, so it is never stored in the table, but it lacks Java's transient keyword and
    // therefore travels with serialization. Slots: 0 holds the object id, 1 the version, 2 a
    // BitSet of detached fields, and 3 a BitSet of fields changed since detaching.
    @javax.persistence.Transient
    protected Object[] dnDetachedState;
    
    // 30 is the length of each field table and one more than the highest case in the replace,
    // provide and copy switches.
    protected static int dnGetManagedFieldCount() {
        return 30;
    }
    
    public static Class ___dn$loadClass(String className) {
        // A missing class becomes NoClassDefFoundError, an unchecked Error, which lets this be
        // called from static field initializers that cannot throw checked exceptions.
        try {
          return Class.forName(className);
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        } 
    }
    
    private Object dnSuperClone()
        throws CloneNotSupportedException {
      // Object.clone copies every field shallowly. Clearing the flags and state manager afterwards
      // keeps the copy from being tied to the original's manager.
      Products o = (Products)super.clone();
      o.dnFlags = 0;
      o.dnStateManager = null;
      return o;
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    public boolean dnIsDetached() {
        // Detached means having detached state but no manager. A new unmanaged instance has
        // neither, so it is not detached.
        if (this.dnStateManager == null && this.dnDetachedState != null) {
          return true;
        }
        return false;
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    public Persistable dnNewInstance(StateManager sm) {
        // Installs the manager directly with flags 1, without the check that dnReplaceStateManager
        // runs for a first manager.
        Products result = new Products();
        result.dnFlags = 1;
        result.dnStateManager = sm;
        return result;
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    public Persistable dnNewInstance(StateManager sm, Object oid) {
        Products result = new Products();
        result.dnFlags = 1;
        result.dnStateManager = sm;
        // Sets the key through the protected overload, which writes id directly, so the new
        // instance starts with its identity but without a recorded change.
        result.dnCopyKeyFieldsFromObjectId(oid);
        return result;
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    public void dnReplaceField(int index) {
      // Pulls a value from the state manager into the numbered field. Calls fail without a
      // manager.
      if (this.dnStateManager == null) {
        throw new IllegalStateException("state manager is null");
      }
      // Short, int and String fields use typed calls. Every other type goes through
      // replacingObjectField with a cast that must match dnFieldTypes. Example: index 18 fills
      // product through replacingStringField, and index 10 casts to Short for isPolled.
      switch (index) {
        case 0:
          this.createdAt = (Date)this.dnStateManager.replacingObjectField(this, index);
          break;
        case 1:
          this.createdBy = (Integer)this.dnStateManager.replacingObjectField(this, index);
          break;
        case 2:
          this.deviceFamilyId = (DeviceFamilies)this.dnStateManager.replacingObjectField(this, index);
          break;
        case 3:
          this.devicesCollection = (Collection)this.dnStateManager.replacingObjectField(this, index);
          break;
        case 4:
          this.flashPageSize = (Integer)this.dnStateManager.replacingObjectField(this, index);
          break;
        case 5:
          this.hasSerial = this.dnStateManager.replacingShortField(this, index);
          break;
        case 6:
          this.hasUsb = this.dnStateManager.replacingShortField(this, index);
          break;
        case 7:
          this.id = (Integer)this.dnStateManager.replacingObjectField(this, index);
          break;
        case 8:
          this.intervalValue = this.dnStateManager.replacingIntField(this, index);
          break;
        case 9:
          this.isActive = this.dnStateManager.replacingShortField(this, index);
          break;
        case 10:
          this.isPolled = (Short)this.dnStateManager.replacingObjectField(this, index);
          break;
        case 11:
          this.isRemoveable = (Short)this.dnStateManager.replacingObjectField(this, index);
          break;
        case 12:
          this.isTotalizable = this.dnStateManager.replacingShortField(this, index);
          break;
        case 13:
          this.manufacturer = this.dnStateManager.replacingStringField(this, index);
          break;
        case 14:
          this.maxOutput = (Double)this.dnStateManager.replacingObjectField(this, index);
          break;
        case 15:
          this.maxValueReal = (Float)this.dnStateManager.replacingObjectField(this, index);
          break;
        case 16:
          this.memory = this.dnStateManager.replacingIntField(this, index);
          break;
        case 17:
          this.minValueReal = (Float)this.dnStateManager.replacingObjectField(this, index);
          break;
        case 18:
          this.product = this.dnStateManager.replacingStringField(this, index);
          break;
        case 19:
          this.productCode = this.dnStateManager.replacingStringField(this, index);
          break;
        case 20:
          this.productConfigurationsCollection = (Collection)this.dnStateManager.replacingObjectField(this, index);
          break;
        case 21:
          this.productIntervalsCollection = (Collection)this.dnStateManager.replacingObjectField(this, index);
          break;
        case 22:
          this.productMeasuresCollection = (Collection)this.dnStateManager.replacingObjectField(this, index);
          break;
        case 23:
          this.sensorHexType = this.dnStateManager.replacingStringField(this, index);
          break;
        case 24:
          this.sensorsCollection = (Collection)this.dnStateManager.replacingObjectField(this, index);
          break;
        case 25:
          this.sortOrder = this.dnStateManager.replacingIntField(this, index);
          break;
        case 26:
          this.transferFunctionsCollection = (Collection)this.dnStateManager.replacingObjectField(this, index);
          break;
        case 27:
          this.updatedBy = (Integer)this.dnStateManager.replacingObjectField(this, index);
          break;
        case 28:
          this.vIMode = (Integer)this.dnStateManager.replacingObjectField(this, index);
          break;
        case 29:
          this.versionNumber = this.dnStateManager.replacingStringField(this, index);
          break;
        // Any index outside 0 to 29 throws, which catches a field table and switch that have gone
        // out of step.
        default:
          throw new IllegalArgumentException("out of field index :" + index);
      } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    public void dnProvideField(int index) {
        // The reverse of dnReplaceField: it hands the current field value to the manager instead
        // of replacing it.
        if (this.dnStateManager == null) {
          throw new IllegalStateException("state manager is null");
        }
        // The case order and typed calls mirror dnReplaceField exactly. Example: index 16 passes
        // memory through providedIntField.
        switch (index) {
          case 0:
            this.dnStateManager.providedObjectField(this, index, this.createdAt);
            break;
          case 1:
            this.dnStateManager.providedObjectField(this, index, this.createdBy);
            break;
          case 2:
            this.dnStateManager.providedObjectField(this, index, this.deviceFamilyId);
            break;
          case 3:
            this.dnStateManager.providedObjectField(this, index, this.devicesCollection);
            break;
          case 4:
            this.dnStateManager.providedObjectField(this, index, this.flashPageSize);
            break;
          case 5:
            this.dnStateManager.providedShortField(this, index, this.hasSerial);
            break;
          case 6:
            this.dnStateManager.providedShortField(this, index, this.hasUsb);
            break;
          case 7:
            this.dnStateManager.providedObjectField(this, index, this.id);
            break;
          case 8:
            this.dnStateManager.providedIntField(this, index, this.intervalValue);
            break;
          case 9:
            this.dnStateManager.providedShortField(this, index, this.isActive);
            break;
          case 10:
            this.dnStateManager.providedObjectField(this, index, this.isPolled);
            break;
          case 11:
            this.dnStateManager.providedObjectField(this, index, this.isRemoveable);
            break;
          case 12:
            this.dnStateManager.providedShortField(this, index, this.isTotalizable);
            break;
          case 13:
            this.dnStateManager.providedStringField(this, index, this.manufacturer);
            break;
          case 14:
            this.dnStateManager.providedObjectField(this, index, this.maxOutput);
            break;
          case 15:
            this.dnStateManager.providedObjectField(this, index, this.maxValueReal);
            break;
          case 16:
            this.dnStateManager.providedIntField(this, index, this.memory);
            break;
          case 17:
            this.dnStateManager.providedObjectField(this, index, this.minValueReal);
            break;
          case 18:
            this.dnStateManager.providedStringField(this, index, this.product);
            break;
          case 19:
            this.dnStateManager.providedStringField(this, index, this.productCode);
            break;
          case 20:
            this.dnStateManager.providedObjectField(this, index, this.productConfigurationsCollection);
            break;
          case 21:
            this.dnStateManager.providedObjectField(this, index, this.productIntervalsCollection);
            break;
          case 22:
            this.dnStateManager.providedObjectField(this, index, this.productMeasuresCollection);
            break;
          case 23:
            this.dnStateManager.providedStringField(this, index, this.sensorHexType);
            break;
          case 24:
            this.dnStateManager.providedObjectField(this, index, this.sensorsCollection);
            break;
          case 25:
            this.dnStateManager.providedIntField(this, index, this.sortOrder);
            break;
          case 26:
            this.dnStateManager.providedObjectField(this, index, this.transferFunctionsCollection);
            break;
          case 27:
            this.dnStateManager.providedObjectField(this, index, this.updatedBy);
            break;
          case 28:
            this.dnStateManager.providedObjectField(this, index, this.vIMode);
            break;
          case 29:
            this.dnStateManager.providedStringField(this, index, this.versionNumber);
            break;
          // An index outside 0 to 29 throws here as well.
          default:
            throw new IllegalArgumentException("out of field index :" + index);
        } 
    }
    
    protected final void dnCopyField(Products obj, int index) {
        // Copies one field from obj by plain assignment, so collections and the DeviceFamilies
        // reference end up shared by both instances rather than duplicated.
        switch (index) {
          case 0:
            this.createdAt = obj.createdAt;
            break;
          case 1:
            this.createdBy = obj.createdBy;
            break;
          case 2:
            this.deviceFamilyId = obj.deviceFamilyId;
            break;
          case 3:
            this.devicesCollection = obj.devicesCollection;
            break;
          case 4:
            this.flashPageSize = obj.flashPageSize;
            break;
          case 5:
            this.hasSerial = obj.hasSerial;
            break;
          case 6:
            this.hasUsb = obj.hasUsb;
            break;
          case 7:
            this.id = obj.id;
            break;
          case 8:
            this.intervalValue = obj.intervalValue;
            break;
          case 9:
            this.isActive = obj.isActive;
            break;
          case 10:
            this.isPolled = obj.isPolled;
            break;
          case 11:
            this.isRemoveable = obj.isRemoveable;
            break;
          case 12:
            this.isTotalizable = obj.isTotalizable;
            break;
          case 13:
            this.manufacturer = obj.manufacturer;
            break;
          case 14:
            this.maxOutput = obj.maxOutput;
            break;
          case 15:
            this.maxValueReal = obj.maxValueReal;
            break;
          case 16:
            this.memory = obj.memory;
            break;
          case 17:
            this.minValueReal = obj.minValueReal;
            break;
          case 18:
            this.product = obj.product;
            break;
          case 19:
            this.productCode = obj.productCode;
            break;
          case 20:
            this.productConfigurationsCollection = obj.productConfigurationsCollection;
            break;
          case 21:
            this.productIntervalsCollection = obj.productIntervalsCollection;
            break;
          case 22:
            this.productMeasuresCollection = obj.productMeasuresCollection;
            break;
          case 23:
            this.sensorHexType = obj.sensorHexType;
            break;
          case 24:
            this.sensorsCollection = obj.sensorsCollection;
            break;
          case 25:
            this.sortOrder = obj.sortOrder;
            break;
          case 26:
            this.transferFunctionsCollection = obj.transferFunctionsCollection;
            break;
          case 27:
            this.updatedBy = obj.updatedBy;
            break;
          case 28:
            this.vIMode = obj.vIMode;
            break;
          case 29:
            this.versionNumber = obj.versionNumber;
            break;
          // Same out-of-range rule as the other switches.
          default:
            throw new IllegalArgumentException("out of field index :" + index);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    public void dnCopyFields(Object obj, int[] indices) {
        // Both instances must share one state manager, and the indices and type are checked first.
        // A null array throws IllegalStateException here, not the IllegalArgumentException used by
        // dnProvideFields.
        if (this.dnStateManager == null) {
          throw new IllegalStateException("state manager is null");
        }
        if (indices == null) {
          throw new IllegalStateException("fieldNumbers is null");
        }
        if (!(obj instanceof Products)) {
          throw new IllegalArgumentException("object is not an object of type com.quanora.aurora.entity.Products");
        }
        Products other = (Products)obj;
        // Compares the manager references, so two different manager objects are rejected even when
        // both are set.
        if (this.dnStateManager != other.dnStateManager) {
          throw new IllegalArgumentException("state managers do not match");
        }
        // Copies from the last index to the first, and an empty array copies nothing.
        int i = indices.length - 1;
        if (i >= 0) do {
            dnCopyField(other, indices[i]);
          } while (--i >= 0);
    }
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {throw (T)thrown;
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static Date dnGetcreatedAt(Products objPC) {
        // Scalar getter pattern, field 0. It has three paths: a managed instance with a field that
        // is not loaded asks the manager, a detached copy without the field throws, and every
        // other case returns the field.
        try {
            // Asks the manager only when flags are positive, a manager is attached and field 0 is
            // not loaded. The field's current content is passed along in the call.
            if (objPC.dnFlags > 0 && 
              objPC.dnStateManager != null && 
              !objPC.dnStateManager.isLoaded(objPC, 0)) return (Date)objPC.dnStateManager.getObjectField(objPC, 0, objPC.createdAt); 
            // On a detached copy, bit 0 of slot 2 says whether createdAt came with it. If the bit
            // is clear, reading the field throws instead of returning a stale null.
            if (objPC.dnIsDetached() && 
              !((BitSet)objPC.dnDetachedState[2]).get(0)) {
              throw new IllegalAccessException("You have just attempted to access field \"createdAt\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            // Reached for loaded managed fields, detached fields that are present and plain
            // unmanaged instances.
            return objPC.createdAt;
        } catch (Throwable t) {
          // rethrow throws the original Throwable unchanged, erasing its checked status so that
          // IllegalAccessException needs no throws clause. Writing throw before the call tells
          // Java the method cannot complete normally.
          throw rethrow(t);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static void dnSetcreatedAt(Products objPC, Date val) {
        // Direct write when flags are 0 or there is no manager. Otherwise the manager receives
        // both the old and the new value.
        if (objPC.dnFlags == 0 || objPC.dnStateManager == null) {
          objPC.createdAt = val;
          // Only a detached copy records the change, as bit 0 of slot 3, which later makes
          // dnIsDirty return true.
          if (objPC.dnIsDetached()) {
            ((BitSet)objPC.dnDetachedState[3]).set(0);
          }
        } else {
          // The manager applies the change and can track it. The field is not assigned here.
          objPC.dnStateManager.setObjectField(objPC, 0, objPC.createdAt, val);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static Integer dnGetcreatedBy(Products objPC) {
        try {
            // Same lazy-load test for field 1. createdBy is a wrapper, so the value comes back
            // through getObjectField and a cast to Integer.
            if (objPC.dnFlags > 0 && 
              objPC.dnStateManager != null && 
              !objPC.dnStateManager.isLoaded(objPC, 1)) return (Integer)objPC.dnStateManager.getObjectField(objPC, 1, objPC.createdBy); 
            // A detached copy without bit 1 in slot 2 throws rather than returning the default
            // null.
            if (objPC.dnIsDetached() && 
              !((BitSet)objPC.dnDetachedState[2]).get(1)) {
              throw new IllegalAccessException("You have just attempted to access field \"createdBy\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.createdBy;
        } catch (Throwable t) {
          throw rethrow(t);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static void dnSetcreatedBy(Products objPC, Integer val) {
        // Same two paths for createdBy. On a detached copy, the direct write also sets bit 1 in
        // slot 3.
        if (objPC.dnFlags == 0 || objPC.dnStateManager == null) {
          objPC.createdBy = val;
          if (objPC.dnIsDetached()) {
            ((BitSet)objPC.dnDetachedState[3]).set(1);
          }
        } else {
          objPC.dnStateManager.setObjectField(objPC, 1, objPC.createdBy, val);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static DeviceFamilies dnGetdeviceFamilyId(Products objPC) {
        try {
            // Field 2 is loaded through the manager on first access when it is not yet loaded, and
            // cast to DeviceFamilies.
            if (objPC.dnFlags > 0 && 
              objPC.dnStateManager != null && 
              !objPC.dnStateManager.isLoaded(objPC, 2)) return (DeviceFamilies)objPC.dnStateManager.getObjectField(objPC, 2, objPC.deviceFamilyId); 
            // A detached copy without the family reference throws here.
            if (objPC.dnIsDetached() && 
              !((BitSet)objPC.dnDetachedState[2]).get(2)) {
              throw new IllegalAccessException("You have just attempted to access field \"deviceFamilyId\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.deviceFamilyId;
        } catch (Throwable t) {
          throw rethrow(t);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static void dnSetdeviceFamilyId(Products objPC, DeviceFamilies val) {
        // A direct write updates the reference on the owning side. On a managed instance the
        // manager receives the old and new family.
        if (objPC.dnFlags == 0 || objPC.dnStateManager == null) {
          objPC.deviceFamilyId = val;
          if (objPC.dnIsDetached()) {
            ((BitSet)objPC.dnDetachedState[3]).set(2);
          }
        } else {
          objPC.dnStateManager.setObjectField(objPC, 2, objPC.deviceFamilyId, val);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static Collection dnGetdevicesCollection(Products objPC) {
        try {
            // Unlike the scalar getters, there is no flags test here, so any attached manager is
            // asked whenever field 3 is not loaded.
            if (objPC.dnStateManager != null && 
              !objPC.dnStateManager.isLoaded(objPC, 3)) return (Collection)objPC.dnStateManager.getObjectField(objPC, 3, objPC.devicesCollection); 
            // A detached copy may read the collection if it was detached or if it was replaced
            // later (bit 3 in slot 3). Example: after setDevicesCollection on a detached copy, the
            // new collection reads back even though it was never detached.
            if (objPC.dnIsDetached() && 
              !((BitSet)objPC.dnDetachedState[2]).get(3) && 
              !((BitSet)objPC.dnDetachedState[3]).get(3)) {
              throw new IllegalAccessException("You have just attempted to access field \"devicesCollection\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.devicesCollection;
        } catch (Throwable t) {
          throw rethrow(t);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static void dnSetdevicesCollection(Products objPC, Collection val) {
        // There is no flags test here, so any attached manager receives the change.
        if (objPC.dnStateManager == null) {
          objPC.devicesCollection = val;
        } else {
          objPC.dnStateManager.setObjectField(objPC, 3, objPC.devicesCollection, val);
        } 
        // This check can only succeed after the direct write, because dnIsDetached needs a null
        // state manager.
        if (objPC.dnIsDetached()) {
          ((BitSet)objPC.dnDetachedState[3]).set(3);
        }
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static Integer dnGetflashPageSize(Products objPC) {
        try {
            // Field 4, a nullable Integer, is loaded through getObjectField when it is not yet
            // loaded.
            if (objPC.dnFlags > 0 && 
              objPC.dnStateManager != null && 
              !objPC.dnStateManager.isLoaded(objPC, 4)) return (Integer)objPC.dnStateManager.getObjectField(objPC, 4, objPC.flashPageSize); 
            // A detached copy without field 4 throws.
            if (objPC.dnIsDetached() && 
              !((BitSet)objPC.dnDetachedState[2]).get(4)) {
              throw new IllegalAccessException("You have just attempted to access field \"flashPageSize\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.flashPageSize;
        } catch (Throwable t) {
          throw rethrow(t);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static void dnSetflashPageSize(Products objPC, Integer val) {
        // A direct write sets bit 4 on detached copies. The managed path passes the old and new
        // Integer to the manager.
        if (objPC.dnFlags == 0 || objPC.dnStateManager == null) {
          objPC.flashPageSize = val;
          if (objPC.dnIsDetached()) {
            ((BitSet)objPC.dnDetachedState[3]).set(4);
          }
        } else {
          objPC.dnStateManager.setObjectField(objPC, 4, objPC.flashPageSize, val);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static short dnGethasSerial(Products objPC) {
        try {
            // Field 5 is a primitive short, so the manager's getShortField supplies it without
            // boxing.
            if (objPC.dnFlags > 0 && 
              objPC.dnStateManager != null && 
              !objPC.dnStateManager.isLoaded(objPC, 5)) return objPC.dnStateManager.getShortField(objPC, 5, objPC.hasSerial); 
            // A detached copy without hasSerial throws rather than returning 0.
            if (objPC.dnIsDetached() && 
              !((BitSet)objPC.dnDetachedState[2]).get(5)) {
              throw new IllegalAccessException("You have just attempted to access field \"hasSerial\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.hasSerial;
        } catch (Throwable t) {
          throw rethrow(t);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static void dnSethasSerial(Products objPC, short val) {
        // The typed setShortField call keeps the managed path unboxed for field 5.
        if (objPC.dnFlags == 0 || objPC.dnStateManager == null) {
          objPC.hasSerial = val;
          if (objPC.dnIsDetached()) {
            ((BitSet)objPC.dnDetachedState[3]).set(5);
          }
        } else {
          objPC.dnStateManager.setShortField(objPC, 5, objPC.hasSerial, val);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static short dnGethasUsb(Products objPC) {
        try {
            // Field 6 uses getShortField, the same as hasSerial.
            if (objPC.dnFlags > 0 && 
              objPC.dnStateManager != null && 
              !objPC.dnStateManager.isLoaded(objPC, 6)) return objPC.dnStateManager.getShortField(objPC, 6, objPC.hasUsb); 
            // A detached copy lacking bit 6 in slot 2 throws.
            if (objPC.dnIsDetached() && 
              !((BitSet)objPC.dnDetachedState[2]).get(6)) {
              throw new IllegalAccessException("You have just attempted to access field \"hasUsb\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.hasUsb;
        } catch (Throwable t) {
          throw rethrow(t);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static void dnSethasUsb(Products objPC, short val) {
        // A direct write marks bit 6 as modified on detached copies.
        if (objPC.dnFlags == 0 || objPC.dnStateManager == null) {
          objPC.hasUsb = val;
          if (objPC.dnIsDetached()) {
            ((BitSet)objPC.dnDetachedState[3]).set(6);
          }
        } else {
          objPC.dnStateManager.setShortField(objPC, 6, objPC.hasUsb, val);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static Integer dnGetid(Products objPC) {
        // Returns the key field as is, with no lazy-load check and no detached check, so getId
        // never throws for a missing field.
        return objPC.id;
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static void dnSetid(Products objPC, Integer val) {
        // Like the collection setters, this has no flags test. A managed instance passes the key
        // change for field 7 to its manager.
        if (objPC.dnStateManager == null) {
          objPC.id = val;
        } else {
          objPC.dnStateManager.setObjectField(objPC, 7, objPC.id, val);
        } 
        // Reached with effect only after a direct write on a detached copy, which sets bit 7 in
        // slot 3.
        if (objPC.dnIsDetached()) {
          ((BitSet)objPC.dnDetachedState[3]).set(7);
        }
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static int dnGetintervalValue(Products objPC) {
        try {
            // Field 8 is an int loaded through getIntField when it is not yet loaded.
            if (objPC.dnFlags > 0 && 
              objPC.dnStateManager != null && 
              !objPC.dnStateManager.isLoaded(objPC, 8)) return objPC.dnStateManager.getIntField(objPC, 8, objPC.intervalValue); 
            // A detached copy without intervalValue throws rather than returning 0.
            if (objPC.dnIsDetached() && 
              !((BitSet)objPC.dnDetachedState[2]).get(8)) {
              throw new IllegalAccessException("You have just attempted to access field \"intervalValue\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.intervalValue;
        } catch (Throwable t) {
          throw rethrow(t);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static void dnSetintervalValue(Products objPC, int val) {
        // The managed path uses setIntField for field 8, passing the old and new values.
        if (objPC.dnFlags == 0 || objPC.dnStateManager == null) {
          objPC.intervalValue = val;
          if (objPC.dnIsDetached()) {
            ((BitSet)objPC.dnDetachedState[3]).set(8);
          }
        } else {
          objPC.dnStateManager.setIntField(objPC, 8, objPC.intervalValue, val);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static short dnGetisActive(Products objPC) {
        try {
            // Field 9 is a primitive short read through getShortField when it is not yet loaded.
            if (objPC.dnFlags > 0 && 
              objPC.dnStateManager != null && 
              !objPC.dnStateManager.isLoaded(objPC, 9)) return objPC.dnStateManager.getShortField(objPC, 9, objPC.isActive); 
            // A detached copy without isActive throws.
            if (objPC.dnIsDetached() && 
              !((BitSet)objPC.dnDetachedState[2]).get(9)) {
              throw new IllegalAccessException("You have just attempted to access field \"isActive\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.isActive;
        } catch (Throwable t) {
          throw rethrow(t);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static void dnSetisActive(Products objPC, short val) {
        // A direct write marks bit 9 on detached copies.
        if (objPC.dnFlags == 0 || objPC.dnStateManager == null) {
          objPC.isActive = val;
          if (objPC.dnIsDetached()) {
            ((BitSet)objPC.dnDetachedState[3]).set(9);
          }
        } else {
          objPC.dnStateManager.setShortField(objPC, 9, objPC.isActive, val);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static Short dnGetisPolled(Products objPC) {
        try {
            // Field 10 is a nullable Short, so it goes through getObjectField and a cast rather
            // than getShortField.
            if (objPC.dnFlags > 0 && 
              objPC.dnStateManager != null && 
              !objPC.dnStateManager.isLoaded(objPC, 10)) return (Short)objPC.dnStateManager.getObjectField(objPC, 10, objPC.isPolled); 
            // A detached copy without isPolled throws.
            if (objPC.dnIsDetached() && 
              !((BitSet)objPC.dnDetachedState[2]).get(10)) {
              throw new IllegalAccessException("You have just attempted to access field \"isPolled\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.isPolled;
        } catch (Throwable t) {
          throw rethrow(t);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static void dnSetisPolled(Products objPC, Short val) {
        // The managed path passes Short objects to setObjectField for field 10.
        if (objPC.dnFlags == 0 || objPC.dnStateManager == null) {
          objPC.isPolled = val;
          if (objPC.dnIsDetached()) {
            ((BitSet)objPC.dnDetachedState[3]).set(10);
          }
        } else {
          objPC.dnStateManager.setObjectField(objPC, 10, objPC.isPolled, val);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static Short dnGetisRemoveable(Products objPC) {
        try {
            // Field 11 feeds both getIsRemoveable and isRemoveable(), so a lazy load here happens
            // under either accessor.
            if (objPC.dnFlags > 0 && 
              objPC.dnStateManager != null && 
              !objPC.dnStateManager.isLoaded(objPC, 11)) return (Short)objPC.dnStateManager.getObjectField(objPC, 11, objPC.isRemoveable); 
            // A detached copy without isRemoveable throws, even when it is read through the
            // boolean helper.
            if (objPC.dnIsDetached() && 
              !((BitSet)objPC.dnDetachedState[2]).get(11)) {
              throw new IllegalAccessException("You have just attempted to access field \"isRemoveable\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.isRemoveable;
        } catch (Throwable t) {
          throw rethrow(t);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static void dnSetisRemoveable(Products objPC, Short val) {
        // Both setIsRemoveable overloads end here. The boolean overload passes a boxed 1 or 0.
        if (objPC.dnFlags == 0 || objPC.dnStateManager == null) {
          objPC.isRemoveable = val;
          if (objPC.dnIsDetached()) {
            ((BitSet)objPC.dnDetachedState[3]).set(11);
          }
        } else {
          objPC.dnStateManager.setObjectField(objPC, 11, objPC.isRemoveable, val);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static short dnGetisTotalizable(Products objPC) {
        try {
            // Field 12 is a primitive short loaded with getShortField.
            if (objPC.dnFlags > 0 && 
              objPC.dnStateManager != null && 
              !objPC.dnStateManager.isLoaded(objPC, 12)) return objPC.dnStateManager.getShortField(objPC, 12, objPC.isTotalizable); 
            // A detached copy without isTotalizable throws.
            if (objPC.dnIsDetached() && 
              !((BitSet)objPC.dnDetachedState[2]).get(12)) {
              throw new IllegalAccessException("You have just attempted to access field \"isTotalizable\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.isTotalizable;
        } catch (Throwable t) {
          throw rethrow(t);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static void dnSetisTotalizable(Products objPC, short val) {
        // Both totalizable setters reach this helper. A direct write on a detached copy sets bit
        // 12.
        if (objPC.dnFlags == 0 || objPC.dnStateManager == null) {
          objPC.isTotalizable = val;
          if (objPC.dnIsDetached()) {
            ((BitSet)objPC.dnDetachedState[3]).set(12);
          }
        } else {
          objPC.dnStateManager.setShortField(objPC, 12, objPC.isTotalizable, val);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static String dnGetmanufacturer(Products objPC) {
        try {
            // Field 13 is a String loaded through getStringField.
            if (objPC.dnFlags > 0 && 
              objPC.dnStateManager != null && 
              !objPC.dnStateManager.isLoaded(objPC, 13)) return objPC.dnStateManager.getStringField(objPC, 13, objPC.manufacturer); 
            // A detached copy without manufacturer throws.
            if (objPC.dnIsDetached() && 
              !((BitSet)objPC.dnDetachedState[2]).get(13)) {
              throw new IllegalAccessException("You have just attempted to access field \"manufacturer\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.manufacturer;
        } catch (Throwable t) {
          throw rethrow(t);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static void dnSetmanufacturer(Products objPC, String val) {
        // The managed path passes the old and new String to setStringField for field 13.
        if (objPC.dnFlags == 0 || objPC.dnStateManager == null) {
          objPC.manufacturer = val;
          if (objPC.dnIsDetached()) {
            ((BitSet)objPC.dnDetachedState[3]).set(13);
          }
        } else {
          objPC.dnStateManager.setStringField(objPC, 13, objPC.manufacturer, val);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static Double dnGetmaxOutput(Products objPC) {
        try {
            // Field 14, a nullable Double, goes through getObjectField with a cast.
            if (objPC.dnFlags > 0 && 
              objPC.dnStateManager != null && 
              !objPC.dnStateManager.isLoaded(objPC, 14)) return (Double)objPC.dnStateManager.getObjectField(objPC, 14, objPC.maxOutput); 
            // A detached copy without maxOutput throws.
            if (objPC.dnIsDetached() && 
              !((BitSet)objPC.dnDetachedState[2]).get(14)) {
              throw new IllegalAccessException("You have just attempted to access field \"maxOutput\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.maxOutput;
        } catch (Throwable t) {
          throw rethrow(t);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static void dnSetmaxOutput(Products objPC, Double val) {
        // A direct write marks bit 14 on detached copies.
        if (objPC.dnFlags == 0 || objPC.dnStateManager == null) {
          objPC.maxOutput = val;
          if (objPC.dnIsDetached()) {
            ((BitSet)objPC.dnDetachedState[3]).set(14);
          }
        } else {
          objPC.dnStateManager.setObjectField(objPC, 14, objPC.maxOutput, val);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static Float dnGetmaxValueReal(Products objPC) {
        try {
            // Field 15, a nullable Float, goes through getObjectField.
            if (objPC.dnFlags > 0 && 
              objPC.dnStateManager != null && 
              !objPC.dnStateManager.isLoaded(objPC, 15)) return (Float)objPC.dnStateManager.getObjectField(objPC, 15, objPC.maxValueReal); 
            // A detached copy without maxValueReal throws.
            if (objPC.dnIsDetached() && 
              !((BitSet)objPC.dnDetachedState[2]).get(15)) {
              throw new IllegalAccessException("You have just attempted to access field \"maxValueReal\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.maxValueReal;
        } catch (Throwable t) {
          throw rethrow(t);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static void dnSetmaxValueReal(Products objPC, Float val) {
        // The managed path passes Float objects for field 15.
        if (objPC.dnFlags == 0 || objPC.dnStateManager == null) {
          objPC.maxValueReal = val;
          if (objPC.dnIsDetached()) {
            ((BitSet)objPC.dnDetachedState[3]).set(15);
          }
        } else {
          objPC.dnStateManager.setObjectField(objPC, 15, objPC.maxValueReal, val);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static int dnGetmemory(Products objPC) {
        try {
            // Field 16, an int, is loaded with getIntField.
            if (objPC.dnFlags > 0 && 
              objPC.dnStateManager != null && 
              !objPC.dnStateManager.isLoaded(objPC, 16)) return objPC.dnStateManager.getIntField(objPC, 16, objPC.memory); 
            // A detached copy without memory throws.
            if (objPC.dnIsDetached() && 
              !((BitSet)objPC.dnDetachedState[2]).get(16)) {
              throw new IllegalAccessException("You have just attempted to access field \"memory\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.memory;
        } catch (Throwable t) {
          throw rethrow(t);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static void dnSetmemory(Products objPC, int val) {
        // A direct write marks bit 16 on detached copies.
        if (objPC.dnFlags == 0 || objPC.dnStateManager == null) {
          objPC.memory = val;
          if (objPC.dnIsDetached()) {
            ((BitSet)objPC.dnDetachedState[3]).set(16);
          }
        } else {
          objPC.dnStateManager.setIntField(objPC, 16, objPC.memory, val);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static Float dnGetminValueReal(Products objPC) {
        try {
            // Field 17, a nullable Float, goes through getObjectField.
            if (objPC.dnFlags > 0 && 
              objPC.dnStateManager != null && 
              !objPC.dnStateManager.isLoaded(objPC, 17)) return (Float)objPC.dnStateManager.getObjectField(objPC, 17, objPC.minValueReal); 
            // A detached copy without minValueReal throws.
            if (objPC.dnIsDetached() && 
              !((BitSet)objPC.dnDetachedState[2]).get(17)) {
              throw new IllegalAccessException("You have just attempted to access field \"minValueReal\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.minValueReal;
        } catch (Throwable t) {
          throw rethrow(t);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static void dnSetminValueReal(Products objPC, Float val) {
        // The managed path passes the old and new Float to the manager for field 17.
        if (objPC.dnFlags == 0 || objPC.dnStateManager == null) {
          objPC.minValueReal = val;
          if (objPC.dnIsDetached()) {
            ((BitSet)objPC.dnDetachedState[3]).set(17);
          }
        } else {
          objPC.dnStateManager.setObjectField(objPC, 17, objPC.minValueReal, val);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static String dnGetproduct(Products objPC) {
        try {
            // Field 18 is loaded with getStringField. This is the field that the example in
            // dnMakeDirty marks.
            if (objPC.dnFlags > 0 && 
              objPC.dnStateManager != null && 
              !objPC.dnStateManager.isLoaded(objPC, 18)) return objPC.dnStateManager.getStringField(objPC, 18, objPC.product); 
            // A detached copy without product throws.
            if (objPC.dnIsDetached() && 
              !((BitSet)objPC.dnDetachedState[2]).get(18)) {
              throw new IllegalAccessException("You have just attempted to access field \"product\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.product;
        } catch (Throwable t) {
          throw rethrow(t);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static void dnSetproduct(Products objPC, String val) {
        // A direct write on a detached copy sets bit 18, the same bit dnMakeDirty("product") would
        // set.
        if (objPC.dnFlags == 0 || objPC.dnStateManager == null) {
          objPC.product = val;
          if (objPC.dnIsDetached()) {
            ((BitSet)objPC.dnDetachedState[3]).set(18);
          }
        } else {
          objPC.dnStateManager.setStringField(objPC, 18, objPC.product, val);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static String dnGetproductCode(Products objPC) {
        try {
            // Field 19 is loaded with getStringField.
            if (objPC.dnFlags > 0 && 
              objPC.dnStateManager != null && 
              !objPC.dnStateManager.isLoaded(objPC, 19)) return objPC.dnStateManager.getStringField(objPC, 19, objPC.productCode); 
            // A detached copy without productCode throws.
            if (objPC.dnIsDetached() && 
              !((BitSet)objPC.dnDetachedState[2]).get(19)) {
              throw new IllegalAccessException("You have just attempted to access field \"productCode\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.productCode;
        } catch (Throwable t) {
          throw rethrow(t);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static void dnSetproductCode(Products objPC, String val) {
        // The managed path uses setStringField for field 19.
        if (objPC.dnFlags == 0 || objPC.dnStateManager == null) {
          objPC.productCode = val;
          if (objPC.dnIsDetached()) {
            ((BitSet)objPC.dnDetachedState[3]).set(19);
          }
        } else {
          objPC.dnStateManager.setStringField(objPC, 19, objPC.productCode, val);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static Collection dnGetproductConfigurationsCollection(Products objPC) {
        try {
            // No flags test: field 20 is loaded whenever a manager is attached and it is not yet
            // loaded. getProductConfigurationsMap reads it through this path.
            if (objPC.dnStateManager != null && 
              !objPC.dnStateManager.isLoaded(objPC, 20)) return (Collection)objPC.dnStateManager.getObjectField(objPC, 20, objPC.productConfigurationsCollection); 
            // Readable on a detached copy if it was detached or replaced since detaching.
            if (objPC.dnIsDetached() && 
              !((BitSet)objPC.dnDetachedState[2]).get(20) && 
              !((BitSet)objPC.dnDetachedState[3]).get(20)) {
              throw new IllegalAccessException("You have just attempted to access field \"productConfigurationsCollection\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.productConfigurationsCollection;
        } catch (Throwable t) {
          throw rethrow(t);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static void dnSetproductConfigurationsCollection(Products objPC, Collection val) {
        // The change goes to any attached manager. The detached mark below only applies after the
        // direct write.
        if (objPC.dnStateManager == null) {
          objPC.productConfigurationsCollection = val;
        } else {
          objPC.dnStateManager.setObjectField(objPC, 20, objPC.productConfigurationsCollection, val);
        } 
        if (objPC.dnIsDetached()) {
          ((BitSet)objPC.dnDetachedState[3]).set(20);
        }
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static Collection dnGetproductIntervalsCollection(Products objPC) {
        try {
            // Same collection rule for field 21: any attached manager is asked when the field is
            // not loaded.
            if (objPC.dnStateManager != null && 
              !objPC.dnStateManager.isLoaded(objPC, 21)) return (Collection)objPC.dnStateManager.getObjectField(objPC, 21, objPC.productIntervalsCollection); 
            // A detached copy can read the intervals only if they were detached or later replaced.
            if (objPC.dnIsDetached() && 
              !((BitSet)objPC.dnDetachedState[2]).get(21) && 
              !((BitSet)objPC.dnDetachedState[3]).get(21)) {
              throw new IllegalAccessException("You have just attempted to access field \"productIntervalsCollection\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.productIntervalsCollection;
        } catch (Throwable t) {
          throw rethrow(t);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static void dnSetproductIntervalsCollection(Products objPC, Collection val) {
        // A direct write on a detached copy sets bit 21 through the check below.
        if (objPC.dnStateManager == null) {
          objPC.productIntervalsCollection = val;
        } else {
          objPC.dnStateManager.setObjectField(objPC, 21, objPC.productIntervalsCollection, val);
        } 
        if (objPC.dnIsDetached()) {
          ((BitSet)objPC.dnDetachedState[3]).set(21);
        }
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static Collection dnGetproductMeasuresCollection(Products objPC) {
        try {
            // Field 22 is the collection getBasePrecision scans, so calling that method on a
            // managed instance may trigger this load.
            if (objPC.dnStateManager != null && 
              !objPC.dnStateManager.isLoaded(objPC, 22)) return (Collection)objPC.dnStateManager.getObjectField(objPC, 22, objPC.productMeasuresCollection); 
            // A detached copy lacking both bits for field 22 throws, and getBasePrecision fails
            // with it.
            if (objPC.dnIsDetached() && 
              !((BitSet)objPC.dnDetachedState[2]).get(22) && 
              !((BitSet)objPC.dnDetachedState[3]).get(22)) {
              throw new IllegalAccessException("You have just attempted to access field \"productMeasuresCollection\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.productMeasuresCollection;
        } catch (Throwable t) {
          throw rethrow(t);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static void dnSetproductMeasuresCollection(Products objPC, Collection val) {
        // Any attached manager receives the replacement collection for field 22.
        if (objPC.dnStateManager == null) {
          objPC.productMeasuresCollection = val;
        } else {
          objPC.dnStateManager.setObjectField(objPC, 22, objPC.productMeasuresCollection, val);
        } 
        if (objPC.dnIsDetached()) {
          ((BitSet)objPC.dnDetachedState[3]).set(22);
        }
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static String dnGetsensorHexType(Products objPC) {
        try {
            // Field 23 is loaded with getStringField when flags are positive and it is not yet
            // loaded.
            if (objPC.dnFlags > 0 && 
              objPC.dnStateManager != null && 
              !objPC.dnStateManager.isLoaded(objPC, 23)) return objPC.dnStateManager.getStringField(objPC, 23, objPC.sensorHexType); 
            // A detached copy without sensorHexType throws.
            if (objPC.dnIsDetached() && 
              !((BitSet)objPC.dnDetachedState[2]).get(23)) {
              throw new IllegalAccessException("You have just attempted to access field \"sensorHexType\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.sensorHexType;
        } catch (Throwable t) {
          throw rethrow(t);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static void dnSetsensorHexType(Products objPC, String val) {
        // A direct write marks bit 23 on detached copies.
        if (objPC.dnFlags == 0 || objPC.dnStateManager == null) {
          objPC.sensorHexType = val;
          if (objPC.dnIsDetached()) {
            ((BitSet)objPC.dnDetachedState[3]).set(23);
          }
        } else {
          objPC.dnStateManager.setStringField(objPC, 23, objPC.sensorHexType, val);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static Collection dnGetsensorsCollection(Products objPC) {
        try {
            // Field 24 is loaded whenever a manager is attached and the field is not loaded, with
            // no flags test.
            if (objPC.dnStateManager != null && 
              !objPC.dnStateManager.isLoaded(objPC, 24)) return (Collection)objPC.dnStateManager.getObjectField(objPC, 24, objPC.sensorsCollection); 
            // Readable on a detached copy if the field was detached or replaced.
            if (objPC.dnIsDetached() && 
              !((BitSet)objPC.dnDetachedState[2]).get(24) && 
              !((BitSet)objPC.dnDetachedState[3]).get(24)) {
              throw new IllegalAccessException("You have just attempted to access field \"sensorsCollection\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.sensorsCollection;
        } catch (Throwable t) {
          throw rethrow(t);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static void dnSetsensorsCollection(Products objPC, Collection val) {
        // Any attached manager receives the new sensors collection.
        if (objPC.dnStateManager == null) {
          objPC.sensorsCollection = val;
        } else {
          objPC.dnStateManager.setObjectField(objPC, 24, objPC.sensorsCollection, val);
        } 
        if (objPC.dnIsDetached()) {
          ((BitSet)objPC.dnDetachedState[3]).set(24);
        }
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static int dnGetsortOrder(Products objPC) {
        try {
            // Field 25 is an int loaded with getIntField.
            if (objPC.dnFlags > 0 && 
              objPC.dnStateManager != null && 
              !objPC.dnStateManager.isLoaded(objPC, 25)) return objPC.dnStateManager.getIntField(objPC, 25, objPC.sortOrder); 
            // A detached copy without sortOrder throws rather than returning 0.
            if (objPC.dnIsDetached() && 
              !((BitSet)objPC.dnDetachedState[2]).get(25)) {
              throw new IllegalAccessException("You have just attempted to access field \"sortOrder\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.sortOrder;
        } catch (Throwable t) {
          throw rethrow(t);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static void dnSetsortOrder(Products objPC, int val) {
        // The managed path uses setIntField for field 25.
        if (objPC.dnFlags == 0 || objPC.dnStateManager == null) {
          objPC.sortOrder = val;
          if (objPC.dnIsDetached()) {
            ((BitSet)objPC.dnDetachedState[3]).set(25);
          }
        } else {
          objPC.dnStateManager.setIntField(objPC, 25, objPC.sortOrder, val);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static Collection dnGettransferFunctionsCollection(Products objPC) {
        try {
            // Field 26 is searched by both getTransferFunction overloads, which may cause this
            // load on a managed instance.
            if (objPC.dnStateManager != null && 
              !objPC.dnStateManager.isLoaded(objPC, 26)) return (Collection)objPC.dnStateManager.getObjectField(objPC, 26, objPC.transferFunctionsCollection); 
            // A detached copy lacking both bits for field 26 throws, and so does either
            // getTransferFunction overload.
            if (objPC.dnIsDetached() && 
              !((BitSet)objPC.dnDetachedState[2]).get(26) && 
              !((BitSet)objPC.dnDetachedState[3]).get(26)) {
              throw new IllegalAccessException("You have just attempted to access field \"transferFunctionsCollection\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.transferFunctionsCollection;
        } catch (Throwable t) {
          throw rethrow(t);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static void dnSettransferFunctionsCollection(Products objPC, Collection val) {
        // Any attached manager receives the replacement transfer-function collection.
        if (objPC.dnStateManager == null) {
          objPC.transferFunctionsCollection = val;
        } else {
          objPC.dnStateManager.setObjectField(objPC, 26, objPC.transferFunctionsCollection, val);
        } 
        if (objPC.dnIsDetached()) {
          ((BitSet)objPC.dnDetachedState[3]).set(26);
        }
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static Integer dnGetupdatedBy(Products objPC) {
        try {
            // Field 27, a nullable Integer, goes through getObjectField.
            if (objPC.dnFlags > 0 && 
              objPC.dnStateManager != null && 
              !objPC.dnStateManager.isLoaded(objPC, 27)) return (Integer)objPC.dnStateManager.getObjectField(objPC, 27, objPC.updatedBy); 
            // A detached copy without updatedBy throws.
            if (objPC.dnIsDetached() && 
              !((BitSet)objPC.dnDetachedState[2]).get(27)) {
              throw new IllegalAccessException("You have just attempted to access field \"updatedBy\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.updatedBy;
        } catch (Throwable t) {
          throw rethrow(t);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static void dnSetupdatedBy(Products objPC, Integer val) {
        // A direct write marks bit 27 on detached copies.
        if (objPC.dnFlags == 0 || objPC.dnStateManager == null) {
          objPC.updatedBy = val;
          if (objPC.dnIsDetached()) {
            ((BitSet)objPC.dnDetachedState[3]).set(27);
          }
        } else {
          objPC.dnStateManager.setObjectField(objPC, 27, objPC.updatedBy, val);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static Integer dnGetvIMode(Products objPC) {
        try {
            // Field 28, a nullable Integer, goes through getObjectField.
            if (objPC.dnFlags > 0 && 
              objPC.dnStateManager != null && 
              !objPC.dnStateManager.isLoaded(objPC, 28)) return (Integer)objPC.dnStateManager.getObjectField(objPC, 28, objPC.vIMode); 
            // A detached copy without vIMode throws.
            if (objPC.dnIsDetached() && 
              !((BitSet)objPC.dnDetachedState[2]).get(28)) {
              throw new IllegalAccessException("You have just attempted to access field \"vIMode\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.vIMode;
        } catch (Throwable t) {
          throw rethrow(t);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static void dnSetvIMode(Products objPC, Integer val) {
        // The managed path passes Integer objects for field 28.
        if (objPC.dnFlags == 0 || objPC.dnStateManager == null) {
          objPC.vIMode = val;
          if (objPC.dnIsDetached()) {
            ((BitSet)objPC.dnDetachedState[3]).set(28);
          }
        } else {
          objPC.dnStateManager.setObjectField(objPC, 28, objPC.vIMode, val);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static String dnGetversionNumber(Products objPC) {
        try {
            // Field 29, the last index, is loaded with getStringField.
            if (objPC.dnFlags > 0 && 
              objPC.dnStateManager != null && 
              !objPC.dnStateManager.isLoaded(objPC, 29)) return objPC.dnStateManager.getStringField(objPC, 29, objPC.versionNumber); 
            // A detached copy without versionNumber throws.
            if (objPC.dnIsDetached() && 
              !((BitSet)objPC.dnDetachedState[2]).get(29)) {
              throw new IllegalAccessException("You have just attempted to access field \"versionNumber\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
            }
            return objPC.versionNumber;
        } catch (Throwable t) {
          throw rethrow(t);
        } 
    }
    
    /**
     * This method is provided by DataNucleus and should not be used.
     */
    private static void dnSetversionNumber(Products objPC, String val) {
        // A direct write marks bit 29 on detached copies. The managed path uses setStringField.
        if (objPC.dnFlags == 0 || objPC.dnStateManager == null) {
          objPC.versionNumber = val;
          if (objPC.dnIsDetached()) {
            ((BitSet)objPC.dnDetachedState[3]).set(29);
          }
        } else {
          objPC.dnStateManager.setStringField(objPC, 29, objPC.versionNumber, val);
        } 
    }
    
    // Java serialization calls this private hook instead of writing the fields itself.
    private void writeObject(ObjectOutputStream out)
        throws IOException {
      // Runs first so that an attached manager can prepare the instance before its fields are
      // written.
      dnPreSerialize();
      // Writes every field that lacks the transient keyword, including dnDetachedState but not
      // dnStateManager or dnFlags.
      out.defaultWriteObject();
    }
}
