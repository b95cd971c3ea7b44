/*
 * Maps one row of the preferences table: its text, sort order, active flag, creator and updater
 * ids, and a cascading one-to-many collection of PreferenceChoices. Each public getter and setter
 * goes through a private static dnGet or dnSet helper. That helper defers to an attached
 * DataNucleus StateManager, or, once the object is detached, checks and marks BitSets held in
 * dnDetachedState. Every persistent field has a fixed number from 0 to 6, in alphabetical name
 * order. The name and type arrays, the switch statements and the detached bit sets all use these
 * numbers, so adding or renaming a field means renumbering all of them together. Identity is the
 * single Integer id wrapped in an IntId, and equals and hashCode use only that id.
 */
package com.quanora.aurora.entity;

import java.io.Serializable;
import java.util.Collection;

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

import org.datanucleus.enhancement.Detachable;
import org.datanucleus.enhancement.Persistable;
import org.datanucleus.enhancement.StateManager;

@Entity
@Table(name = "preferences")
@NamedQueries({
    // Each named query matches one column against one named parameter; findById returns at most
    // one row because id is the primary key.
    @NamedQuery(name = "Preferences.findById", query = "SELECT p FROM Preferences p WHERE p.id = :id"),
    @NamedQuery(name = "Preferences.findByPreference", query = "SELECT p FROM Preferences p WHERE p.preference = :preference"),
    @NamedQuery(name = "Preferences.findBySortOrder", query = "SELECT p FROM Preferences p WHERE p.sortOrder = :sortOrder"),
    @NamedQuery(name = "Preferences.findByIsActive", query = "SELECT p FROM Preferences p WHERE p.isActive = :isActive"),
    @NamedQuery(name = "Preferences.findByCreatedBy", query = "SELECT p FROM Preferences p WHERE p.createdBy = :createdBy"),
    @NamedQuery(name = "Preferences.findByUpdatedBy", query = "SELECT p FROM Preferences p WHERE p.updatedBy = :updatedBy")})
public class Preferences implements Serializable,Detachable, Persistable {

	private static final long serialVersionUID = 1L;
	// The database identity column assigns id, so a new object keeps a null id until it is
	// persisted; equals, hashCode and the object id all depend on it.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id", nullable = false)
	private Integer id;
	@Column(name = "preference", nullable = false)
	private String preference;
	@Column(name = "sort_order", nullable = false)
	private int sortOrder;
	@Column(name = "is_active", nullable = false)
	private short isActive;
	@Column(name = "created_by")
	private Integer createdBy;
	@Column(name = "updated_by")
	private Integer updatedBy;
	// mappedBy makes the preferenceId field on PreferenceChoices the owning side, and
	// CascadeType.ALL applies every entity operation on this row to its choices as well.
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "preferenceId")
	private Collection<PreferenceChoices> preferenceChoicesCollection;

	// The no-argument constructor is also used by dnNewInstance and by the static block that
	// registers a prototype instance.
	public Preferences() {
	}

	public Preferences(Integer id) {
		this.id = id;
	}

	// Assigns fields directly rather than through the dnSet helpers, which is fine because no
	// state manager can be attached yet.
	public Preferences(Integer id, String preference, int sortOrder, short isActive) {
		this.id = id;
		this.preference = preference;
		this.sortOrder = sortOrder;
		this.isActive = isActive;
	}

	// dnGetid reads the field with no load check, because the key field is never lazily fetched.
	public Integer getId() {
		return dnGetid(this);
	}

	public void setId(Integer id) {
		dnSetid(this, id);
	}

	public String getPreference() {
		return dnGetpreference(this);
	}

	public void setPreference(String preference) {
		dnSetpreference(this, preference);
	}

	public int getSortOrder() {
		return dnGetsortOrder(this);
	}

	public void setSortOrder(int sortOrder) {
		dnSetsortOrder(this, sortOrder);
	}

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

	public Integer getUpdatedBy() {
		return dnGetupdatedBy(this);
	}

	public void setUpdatedBy(Integer updatedBy) {
		dnSetupdatedBy(this, updatedBy);
	}

	// Unlike the scalar getters, this helper consults the state manager whenever the collection is
	// not loaded, regardless of dnFlags.
	public Collection<PreferenceChoices> getPreferenceChoicesCollection() {
		return dnGetpreferenceChoicesCollection(this);
	}

	public void setPreferenceChoicesCollection(Collection<PreferenceChoices> preferenceChoicesCollection) {
		dnSetpreferenceChoicesCollection(this, preferenceChoicesCollection);
	}

	@Override
	public int hashCode() {
		// Gives the id's hash, or 0 when id is null, so all unsaved instances share hash 0; an id
		// of 7 hashes to 7, since Integer hashes to its value.
		int hash = 0;
		hash += (dnGetid(this) != null ? dnGetid(this).hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof Preferences)) {
			return false;
		}
		Preferences other = (Preferences) object;
		// Only differing ids reject. Two instances whose ids are both null fall through to true
		// and compare equal.
		if ((dnGetid(this) == null && dnGetid(other) != null) || (dnGetid(this) != null && !dnGetid(this).equals(dnGetid(other)))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// An id of 7 gives "com.quanora.aurora.entity.Preferences[id=7]"; an unsaved object prints
		// "id=null".
		return "com.quanora.aurora.entity.Preferences[id=" + dnGetid(this) + "]";
	}
	
	//enhanced code

	protected transient StateManager dnStateManager;
	// The accessors write straight to the field when this is 0. When it is above 0 and a state
	// manager is present, they route through that manager. It is set to 1 when a manager attaches
	// and reset to 0 on clone.
	protected transient byte dnFlags;
	// Slot 0 holds the object id and slot 1 the version. Slot 2 is a BitSet of the fields that
	// were detached, and slot 3 a BitSet of the fields changed since detaching.
	@javax.persistence.Transient
	protected Object[] dnDetachedState;
	// This array and the three below are parallel to the field numbers and are filled once by the
	// static block.
	private final static byte[] dnFieldFlags;
	private final static Class dnPersistableSuperclass;
	private final static Class[] dnFieldTypes;
	private final static String[] dnFieldNames;
	private final static int dnInheritedFieldCount;
	
	static {
		// The arrays must be built before registerClass receives them, so these assignments come
		// first.
		dnInheritedFieldCount = __dnGetInheritedFieldCount();
		dnFieldTypes = __dnFieldTypesInit();
		dnFieldFlags = __dnFieldFlagsInit();
		dnPersistableSuperclass = __dnPersistableSuperclassInit();
		dnFieldNames = __dnFieldNamesInit();
		org.datanucleus.enhancer.EnhancementHelper.registerClass(com.quanora.aurora.entity.Preferences.___dn$loadClass("com.quanora.aurora.entity.Preferences"), dnFieldNames, dnFieldTypes, dnFieldFlags, dnPersistableSuperclass, new com.quanora.aurora.entity.Preferences());
	}
	
	// Reads the key out of an IntId and hands it to the consumer as field 1, the id. A null
	// consumer or another identity type fails at once.
	public void dnCopyKeyFieldsFromObjectId(org.datanucleus.enhancement.Persistable.ObjectIdFieldConsumer fc, Object oid) {
	    if(fc == null) throw new IllegalArgumentException("ObjectIdFieldConsumer is null");
	    if(!(oid instanceof org.datanucleus.identity.IntId)) {
	        throw new ClassCastException("oid is not instanceof org.datanucleus.identity.IntId");
	    }
	    org.datanucleus.identity.IntId o = (org.datanucleus.identity.IntId) oid;
	    fc.storeObjectField(1, o.getKey());
	}
	
	// Sets id straight from the IntId key; dnNewInstance(sm, obj) uses it to seed a new instance
	// with its key.
	protected void dnCopyKeyFieldsFromObjectId(Object oid) {
	    if(!(oid instanceof org.datanucleus.identity.IntId)) {
	        throw new ClassCastException("key class is not org.datanucleus.identity.IntId or null");
	    }
	    org.datanucleus.identity.IntId o = (org.datanucleus.identity.IntId) oid;
	    id = o.getKey();
	}
	
	// Single-field identity keeps the key in an IntId built by dnNewObjectIdInstance, so copying
	// fields into an id object always throws.
	public void dnCopyKeyFieldsToObjectId(Object oid) {
	    throw new IllegalStateException("It's illegal to call dnCopyKeyFieldsToObjectId for a class with single-field identity.");
	}
	
	public void dnCopyKeyFieldsToObjectId(org.datanucleus.enhancement.Persistable.ObjectIdFieldSupplier fs, Object oid) {
	    throw new IllegalStateException("It's illegal to call dnCopyKeyFieldsToObjectId for a class with single-field identity.");
	}
	
	// An attached object asks its state manager. A detached one returns slot 0 of its detached
	// state. A transient object returns null.
	public final Object dnGetObjectId() {
	    if(dnStateManager != null) {
	        return dnStateManager.getObjectId(this);
	    }
	    if(!dnIsDetached()) return null;
	    return dnDetachedState[0];
	}
	
	// Follows the same three cases as dnGetObjectId, but reads slot 1.
	public final Object dnGetVersion() {
	    if(dnStateManager != null) {
	        return dnStateManager.getVersion(this);
	    }
	    if(!dnIsDetached()) return null;
	    return dnDetachedState[1];
	}
	
	// Runs from writeObject so a state manager can prepare the fields before default serialization
	// writes them.
	protected final void dnPreSerialize() {
	    if(dnStateManager != null) dnStateManager.preSerialize(this);
	}
	
	public final org.datanucleus.enhancement.ExecutionContextReference dnGetExecutionContext() {
	    if(dnStateManager != null) return dnStateManager.getExecutionContext(this);
	    return null;
	}
	
	public final Object dnGetTransactionalObjectId() {
	    if(dnStateManager != null) return dnStateManager.getTransactionalObjectId(this);
	    return null;
	}
	
	public final boolean dnIsDeleted() {
	    if(dnStateManager != null) return dnStateManager.isDeleted(this);
	    return false;
	}
	
	// A detached object counts as dirty when its slot 3 BitSet has any bit set; length() is 0 only
	// when no bit is set.
	public final boolean dnIsDirty() {
	    if(dnStateManager != null) return dnStateManager.isDirty(this);
	    if(!dnIsDetached()) return false;
	    if(((java.util.BitSet)dnDetachedState[3]).length() <= 0) return false;
	    return true;
	}
	
	public final boolean dnIsNew() {
	    if(dnStateManager != null) return dnStateManager.isNew(this);
	    return false;
	}
	
	public final boolean dnIsPersistent() {
	    if(dnStateManager != null) return dnStateManager.isPersistent(this);
	    return false;
	}
	
	public final boolean dnIsTransactional() {
	    if(dnStateManager != null) return dnStateManager.isTransactional(this);
	    return false;
	}
	
	public void dnMakeDirty(String fieldName) {
	  try {
	    // When a state manager is present the object is not detached, so the block below is
	    // skipped and only the manager is told.
	    if(dnStateManager != null) dnStateManager.makeDirty(this, fieldName);
	    if(dnIsDetached() && (fieldName != null)) {
	        String fldName = null;
	        // A qualified name is cut after its last dot, so
	        // "com.quanora.aurora.entity.Preferences.sortOrder" becomes "sortOrder", field 5. A name
	        // that matches no field is ignored.
	        if(fieldName.indexOf('.') >= 0) {
	            fldName = fieldName.substring((fieldName.lastIndexOf('.') + 1));
	        } else {
	            fldName = fieldName;
	        }
	        for(int i=0; i<com.quanora.aurora.entity.Preferences.dnFieldNames.length; i++) {
	            if(com.quanora.aurora.entity.Preferences.dnFieldNames[i].equals(fldName)) {
	                // Marking is allowed only for a field that was detached. Otherwise the checked
	                // IllegalAccessException below is raised and then rethrown unchecked through
	                // rethrow$.
	                if(((java.util.BitSet)dnDetachedState[2]).get(i + dnInheritedFieldCount)) {
	                    ((java.util.BitSet)dnDetachedState[3]).set(i + dnInheritedFieldCount);
	                    return;
	                } else {
	                    throw new IllegalAccessException("You have just attempted to access a field/property that hasn't been detached. Please detach it first before performing this operation");
	                }
	            }
	        }
	    }
	  } catch (Throwable undeclared$) {
	    throw rethrow$(undeclared$);
	  }
	}
	
	// Wraps the current id, which is null before the first persist.
	public Object dnNewObjectIdInstance() {
	    return new org.datanucleus.identity.IntId(this.getClass(), id);
	    
	}
	
	public Object dnNewObjectIdInstance(Object key) {
	    if(key == null) {
	        throw new IllegalArgumentException("key is null");
	    }
	    // A String key goes to IntId's String constructor. Any other key is cast to Integer, so a
	    // key of another type throws ClassCastException.
	    if(!(key instanceof java.lang.String)) {
	    return new org.datanucleus.identity.IntId(this.getClass(), (java.lang.Integer) key);
	    } else {
	    return new org.datanucleus.identity.IntId(this.getClass(), (java.lang.String) key);
	    }
	}
	
	public final void dnProvideFields(int[] argFieldNumbers) {
	    if(argFieldNumbers == null) throw new IllegalArgumentException("argment is null");
	    // Provides the requested fields from last to first; an empty array does nothing.
	    int i = argFieldNumbers.length - 1;
	    if(i >= 0) {
	    do {
	        dnProvideField(argFieldNumbers[i]);
	    } while(--i >= 0);
	    }
	}
	
	public final void dnReplaceFields(int[] argFieldNumbers) {
	    if(argFieldNumbers == null) throw new IllegalArgumentException("argument is null");
	    // Replaces the requested fields from first to last; an empty array does nothing.
	    int i = 0;
	    int c = argFieldNumbers.length;
	    if(c > 0) do {
	        dnReplaceField(argFieldNumbers[i]);
	    } while(++i < c);
	}
	
	public final void dnReplaceFlags() {
	    if(dnStateManager != null) dnFlags = dnStateManager.replacingFlags(this);
	}
	
	// Synchronized so two threads cannot attach managers at once. If a manager is present, it
	// decides what replaces it. Otherwise the new manager must pass checkAuthorizedStateManager
	// before it is attached and dnFlags is set to 1.
	@SuppressWarnings("cast") public final synchronized void dnReplaceStateManager(org.datanucleus.enhancement.StateManager sm) {
	    if(dnStateManager != null) {
	        dnStateManager = dnStateManager.replacingStateManager(this, sm);
	    } else
	        {
	            org.datanucleus.enhancer.EnhancementHelper.checkAuthorizedStateManager(sm);
	            dnStateManager = sm;
	            dnFlags = 1;
	        }
	}
	
	// Only an attached state manager can produce the detached state, so calling this on an
	// unmanaged object throws.
	@SuppressWarnings("cast") public final synchronized void dnReplaceDetachedState() {
	    if(dnStateManager == null) throw new IllegalStateException("state manager is null");
	    dnDetachedState = dnStateManager.replacingDetachedState(this, dnDetachedState);
	}
	
	// Detached means no state manager but detached state present. A new transient object has both
	// null, so it is not detached.
	public boolean dnIsDetached() {
	    if(dnStateManager == null && dnDetachedState != null) return true;
	    return false;
	}
	
	// Builds a blank managed instance tied to the given manager, with dnFlags set to 1 so the
	// accessors route through it.
	public Persistable dnNewInstance(org.datanucleus.enhancement.StateManager sm) {
	    com.quanora.aurora.entity.Preferences result = new com.quanora.aurora.entity.Preferences();
	    result.dnFlags = 1;
	    result.dnStateManager = sm;
	    return result;
	}
	
	public Persistable dnNewInstance(org.datanucleus.enhancement.StateManager sm, Object obj){
	    com.quanora.aurora.entity.Preferences result = new com.quanora.aurora.entity.Preferences();
	    result.dnFlags = 1;
	    result.dnStateManager = sm;
	    // Seeds the key from the object id; anything other than an IntId throws
	    // ClassCastException.
	    result.dnCopyKeyFieldsFromObjectId(obj);
	    return result;
	}
	
	// Pulls a new value for one field number from the state manager, for example 5 sets sortOrder
	// through replacingIntField. A number outside 0 to 6 throws.
	@SuppressWarnings("cast") public void dnReplaceField(int dnFieldNumber) {
	    if(dnStateManager == null) throw new IllegalStateException("state manager is null");
	    switch(dnFieldNumber) {
	    case 0:
	        createdBy = (java.lang.Integer) (dnStateManager.replacingObjectField(this, dnFieldNumber)); break;
	    case 1:
	        id = (java.lang.Integer) (dnStateManager.replacingObjectField(this, dnFieldNumber)); break;
	    case 2:
	        isActive = (short) (dnStateManager.replacingShortField(this, dnFieldNumber)); break;
	    case 3:
	        preference = (java.lang.String) (dnStateManager.replacingStringField(this, dnFieldNumber)); break;
	    case 4:
	        preferenceChoicesCollection = (java.util.Collection) (dnStateManager.replacingObjectField(this, dnFieldNumber)); break;
	    case 5:
	        sortOrder = (int) (dnStateManager.replacingIntField(this, dnFieldNumber)); break;
	    case 6:
	        updatedBy = (java.lang.Integer) (dnStateManager.replacingObjectField(this, dnFieldNumber)); break;
	    default:
		    throw new IllegalArgumentException("out of field index :" + dnFieldNumber);
	    }
	}
	
	// Pushes the current value of one numbered field to the state manager, the reverse of
	// dnReplaceField.
	public void dnProvideField(int dnFieldNumber) {
	    if(dnStateManager == null) throw new IllegalStateException("state manager is null");
	    switch(dnFieldNumber) {
	    case 0:
	        dnStateManager.providedObjectField(this, dnFieldNumber, createdBy); break;
	    case 1:
	        dnStateManager.providedObjectField(this, dnFieldNumber, id); break;
	    case 2:
	        dnStateManager.providedShortField(this, dnFieldNumber, isActive); break;
	    case 3:
	        dnStateManager.providedStringField(this, dnFieldNumber, preference); break;
	    case 4:
	        dnStateManager.providedObjectField(this, dnFieldNumber, preferenceChoicesCollection); break;
	    case 5:
	        dnStateManager.providedIntField(this, dnFieldNumber, sortOrder); break;
	    case 6:
	        dnStateManager.providedObjectField(this, dnFieldNumber, updatedBy); break;
	    default:
		    throw new IllegalArgumentException("out of field index :" + dnFieldNumber);
	    }
	}
	
	// Copies plain references, so after copying field 4 both objects share the same collection
	// instance.
	@SuppressWarnings("cast") protected final void dnCopyField(com.quanora.aurora.entity.Preferences obj, int index) {
	    switch(index) {
	    case 0:
	        createdBy = (java.lang.Integer) obj.createdBy; break;
	    case 1:
	        id = (java.lang.Integer) obj.id; break;
	    case 2:
	        isActive = (short) obj.isActive; break;
	    case 3:
	        preference = (java.lang.String) obj.preference; break;
	    case 4:
	        preferenceChoicesCollection = (java.util.Collection) obj.preferenceChoicesCollection; break;
	    case 5:
	        sortOrder = (int) obj.sortOrder; break;
	    case 6:
	        updatedBy = (java.lang.Integer) obj.updatedBy; break;
	    default:
		    throw new IllegalArgumentException("out of field index :" + index);
	    }
	}
	
	// Both objects must be managed by the same state manager. Fields are copied from the last
	// listed number to the first.
	public void dnCopyFields(Object obj, int[] argFieldNumbers) {
	    if(dnStateManager == null) throw new IllegalStateException("state manager is null");
	    if(argFieldNumbers == null) throw new IllegalStateException("fieldNumbers is null");
	    if(!(obj instanceof com.quanora.aurora.entity.Preferences)) throw new IllegalArgumentException("object is not an object of type com.quanora.aurora.entity.Preferences");
	    com.quanora.aurora.entity.Preferences other = (com.quanora.aurora.entity.Preferences) obj;
	    if(dnStateManager != other.dnStateManager) throw new IllegalArgumentException("state managers do not match");
	    int i = argFieldNumbers.length - 1;
	    if(i >= 0) {
	    do {
	        dnCopyField(other, argFieldNumbers[i]);
	    } while(--i >= 0);
	    }
	}
	
	// Listed in field-number order; dnMakeDirty searches this array to turn a name into a number.
	private static final String[] __dnFieldNamesInit() {
	    return new String[] {"createdBy", "id", "isActive", "preference", "preferenceChoicesCollection", "sortOrder", "updatedBy"};
	}
	
	// The types follow the same order as the names, with short and int kept primitive for isActive
	// and sortOrder.
	private static final Class[] __dnFieldTypesInit() {
	    return new Class[] {com.quanora.aurora.entity.Preferences.___dn$loadClass("java.lang.Integer"), com.quanora.aurora.entity.Preferences.___dn$loadClass("java.lang.Integer"), short.class, com.quanora.aurora.entity.Preferences.___dn$loadClass("java.lang.String"), com.quanora.aurora.entity.Preferences.___dn$loadClass("java.util.Collection"), int.class, com.quanora.aurora.entity.Preferences.___dn$loadClass("java.lang.Integer")};
	}
	
	// Holds one flag byte per field, in field-number order.
	private static final byte[] __dnFieldFlagsInit() {
	    return new byte[] {21, 24, 21, 21, 10, 21, 21};
	}
	
	// There is no persistable superclass, so bit indexes in the detached BitSets equal the local
	// field numbers.
	protected static int __dnGetInheritedFieldCount() {
	    return 0;
	}
	
	// Must equal the length of the name, type and flag arrays.
	protected static int dnGetManagedFieldCount() {
	    return 7;
	}
	
	private static Class __dnPersistableSuperclassInit() {
	    return null;
	}
	
	// Turns the checked ClassNotFoundException into a NoClassDefFoundError so the static
	// initializer can call it without a try block.
	public static Class ___dn$loadClass(String className) {
	    try {
	        return Class.forName(className);
	    } catch (ClassNotFoundException e) {
	        throw new NoClassDefFoundError(e.getMessage());
	    }
	}
	
	// The clone keeps every field value but starts unmanaged, with no state manager and dnFlags 0.
	@SuppressWarnings("all") private Object dnSuperClone() throws CloneNotSupportedException {
	    com.quanora.aurora.entity.Preferences o = (com.quanora.aurora.entity.Preferences) super.clone();
	    o.dnFlags = 0;
	    o.dnStateManager = null;
	    return o;
	}
	
	// Lets the state manager prepare the object before the default serialization writes its
	// non-transient fields, dnDetachedState included.
	private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
	    dnPreSerialize();
	    out.defaultWriteObject();
	}
	
	private static java.lang.Integer dnGetcreatedBy(com.quanora.aurora.entity.Preferences objPC)
	  {
		  try {
		  // A managed object whose field is not loaded yet gets the value from the state manager,
		  // which receives the current field value as well.
		  if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 0))
			  return ((java.lang.Integer) objPC.dnStateManager.getObjectField(objPC, 0, objPC.createdBy));
			  // A detached object may read the field only if bit 0 of its detached-fields BitSet
			  // is set; otherwise the access is refused.
			  if ((objPC.dnIsDetached() == true) && ((java.util.BitSet)objPC.dnDetachedState[2]).get(0) == false)
			  {
			   throw new IllegalAccessException("You have just attempted to access field \"createdBy\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
			  }
			  return objPC.createdBy;
		  } catch (Throwable undeclared$) {
			  throw rethrow$(undeclared$);
		  }
	  }
	  
	  private static void dnSetcreatedBy(com.quanora.aurora.entity.Preferences objPC, java.lang.Integer val)
	  {
		  // With no routing manager, the value is stored directly, and on a detached object bit 0
		  // of the changed-fields BitSet is set so dnIsDirty reports it.
		  if (objPC.dnFlags == 0 || objPC.dnStateManager == null) {
	         objPC.createdBy = val;
	         if (objPC.dnIsDetached()) ((java.util.BitSet)objPC.dnDetachedState[3]).set(0);
	        }
	        else objPC.dnStateManager.setObjectField(objPC, 0, objPC.createdBy, val);
	  }
	  
	  private static java.lang.Integer dnGetid(com.quanora.aurora.entity.Preferences objPC)
	  {
	    // Reads id without a load check or a detached check.
	    return objPC.id;
	  }
	  
	  private static void dnSetid(com.quanora.aurora.entity.Preferences objPC, java.lang.Integer val)
	  {
		  // Unlike the other setters, this one routes through any present manager regardless of
		  // dnFlags, and it checks for the detached mark after either branch.
		  if (objPC.dnStateManager == null) objPC.id = val;
	        else objPC.dnStateManager.setObjectField(objPC, 1, objPC.id, val);
	        if (objPC.dnIsDetached()) ((java.util.BitSet)objPC.dnDetachedState[3]).set(1);
	        
	  }
	  
	  private static short dnGetisActive(com.quanora.aurora.entity.Preferences objPC)
	  {
		  try {
		  // Follows the same lookup order as dnGetcreatedBy, using field number 2.
		  if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 2))
	            return ((short) objPC.dnStateManager.getShortField(objPC, 2, objPC.isActive));
	          if ((objPC.dnIsDetached() == true) && ((java.util.BitSet)objPC.dnDetachedState[2]).get(2) == false)
	          {
	           throw new IllegalAccessException("You have just attempted to access field \"isActive\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
	          }
	          return objPC.isActive;
		  } catch (Throwable undeclared$) {
			  throw rethrow$(undeclared$);
		  }
	  }
	  
	  private static void dnSetisActive(com.quanora.aurora.entity.Preferences objPC, short val)
	  {
		  // Follows the same rule as dnSetcreatedBy, marking bit 2 when detached.
		  if (objPC.dnFlags == 0 || objPC.dnStateManager == null) {
		         objPC.isActive = val;
		         if (objPC.dnIsDetached()) ((java.util.BitSet)objPC.dnDetachedState[3]).set(2);
		        }
		        else objPC.dnStateManager.setShortField(objPC, 2, objPC.isActive, val);
	  }
	  
	  private static java.lang.String dnGetpreference(com.quanora.aurora.entity.Preferences objPC)
	  {
		  try {
		  // Follows the same lookup order as dnGetcreatedBy, using field number 3.
		  if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 3))
	            return ((java.lang.String) objPC.dnStateManager.getStringField(objPC, 3, objPC.preference));
	          if ((objPC.dnIsDetached() == true) && ((java.util.BitSet)objPC.dnDetachedState[2]).get(3) == false)
	          {
	           throw new IllegalAccessException("You have just attempted to access field \"preference\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
	          }
	          return objPC.preference;
		  } catch (Throwable undeclared$) {
			  throw rethrow$(undeclared$);
		  }
	  }
	  
	  private static void dnSetpreference(com.quanora.aurora.entity.Preferences objPC, java.lang.String val)
	  {
		  // Follows the same rule as dnSetcreatedBy, marking bit 3 when detached.
		  if (objPC.dnFlags == 0 || objPC.dnStateManager == null) {
		         objPC.preference = val;
		         if (objPC.dnIsDetached()) ((java.util.BitSet)objPC.dnDetachedState[3]).set(3);
		        }
		        else objPC.dnStateManager.setStringField(objPC, 3, objPC.preference, val);
	  }
	  
	  private static java.util.Collection dnGetpreferenceChoicesCollection(com.quanora.aurora.entity.Preferences objPC)
	  {
		  try {
		  if (objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 4))
	            return ((java.util.Collection) objPC.dnStateManager.getObjectField(objPC, 4, objPC.preferenceChoicesCollection));
	          // On a detached object, the collection can be read if it was detached or if it has
	          // been set since, meaning bit 4 is set in either BitSet.
	          if ((objPC.dnIsDetached() == true) && ((java.util.BitSet)objPC.dnDetachedState[2]).get(4) == false && ((java.util.BitSet)objPC.dnDetachedState[3]).get(4) == false)
	          {
	           throw new IllegalAccessException("You have just attempted to access field \"preferenceChoicesCollection\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
	          }
	          return objPC.preferenceChoicesCollection;
		  } catch (Throwable undeclared$) {
			  throw rethrow$(undeclared$);
		  }
	  }
	  
	  private static void dnSetpreferenceChoicesCollection(com.quanora.aurora.entity.Preferences objPC, java.util.Collection val)
	  {
		  // Routes through any present manager regardless of dnFlags, then marks bit 4 when
		  // detached.
		  if (objPC.dnStateManager == null) objPC.preferenceChoicesCollection = val;
	        else objPC.dnStateManager.setObjectField(objPC, 4, objPC.preferenceChoicesCollection, val);
	        if (objPC.dnIsDetached()) ((java.util.BitSet)objPC.dnDetachedState[3]).set(4);
	  }
	  
	  private static int dnGetsortOrder(com.quanora.aurora.entity.Preferences objPC)
	  {
		  try {
		  // Follows the same lookup order as dnGetcreatedBy, using field number 5.
		  if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 5))
	            return ((int) objPC.dnStateManager.getIntField(objPC, 5, objPC.sortOrder));
	          if ((objPC.dnIsDetached() == true) && ((java.util.BitSet)objPC.dnDetachedState[2]).get(5) == false)
	          {
	           throw new IllegalAccessException("You have just attempted to access field \"sortOrder\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
	          }
	          return objPC.sortOrder;
		  } catch (Throwable undeclared$) {
			  throw rethrow$(undeclared$);
		  }
	  }
	  
	  private static void dnSetsortOrder(com.quanora.aurora.entity.Preferences objPC, int val)
	  {
		  // Follows the same rule as dnSetcreatedBy, marking bit 5 when detached.
		  if (objPC.dnFlags == 0 || objPC.dnStateManager == null) {
		         objPC.sortOrder = val;
		         if (objPC.dnIsDetached()) ((java.util.BitSet)objPC.dnDetachedState[3]).set(5);
		        }
		        else objPC.dnStateManager.setIntField(objPC, 5, objPC.sortOrder, val);
	  }
	  
	  private static java.lang.Integer dnGetupdatedBy(com.quanora.aurora.entity.Preferences objPC)
	  {
		  try {
		  // Follows the same lookup order as dnGetcreatedBy, using field number 6.
		  if (objPC.dnFlags > 0 && objPC.dnStateManager != null && !objPC.dnStateManager.isLoaded(objPC, 6))
	            return ((java.lang.Integer) objPC.dnStateManager.getObjectField(objPC, 6, objPC.updatedBy));
	          if ((objPC.dnIsDetached() == true) && ((java.util.BitSet)objPC.dnDetachedState[2]).get(6) == false)
	          {
	           throw new IllegalAccessException("You have just attempted to access field \"updatedBy\" yet this field was not detached when you detached the object. Either dont access this field, or detach it when detaching the object.");
	          }
	          return objPC.updatedBy;
		  } catch (Throwable undeclared$) {
			  throw rethrow$(undeclared$);
		  }
	  }
	  
	  private static void dnSetupdatedBy(com.quanora.aurora.entity.Preferences objPC, java.lang.Integer val)
	  {
		  // Follows the same rule as dnSetcreatedBy, marking bit 6 when detached.
		  if (objPC.dnFlags == 0 || objPC.dnStateManager == null) {
		         objPC.updatedBy = val;
		         if (objPC.dnIsDetached()) ((java.util.BitSet)objPC.dnDetachedState[3]).set(6);
		        }
		        else objPC.dnStateManager.setObjectField(objPC, 6, objPC.updatedBy, val);
	  }

	  // Rethrows any throwable, checked ones included, without declaring it.
	  @SuppressWarnings("unchecked")
	  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
	  {
		  // T is inferred as RuntimeException at each call site, so no throws clause is needed.
		  // The cast is unchecked and erased, so the original throwable, such as an
		  // IllegalAccessException, propagates unchanged.
		  throw (T) thrown;
	  }

}
