/*
 * Maps a row of the sensors table to a JPA entity, with named queries for the common lookups and
 * links to device, Flexsmart, measurement type, sensor type and product records. The flag columns
 * are stored as shorts, and boolean wrappers read exactly 1 as true. The measurement type and unit
 * of measure come from the active Flexsmart config when the sensor is flagged Flexsmart. Otherwise
 * they come from the measurement type link and the product's measures. Transient fields carry
 * state that is never written to the table, and equality rests on the generated id alone.
 */
package com.quanora.aurora.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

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
import javax.persistence.Transient;

/**
 * Sensor Entity describing each sensor record.
 */
@Entity
@Table(name = "sensors")
@NamedQueries({@NamedQuery(name = "Sensors.findAll", query = "SELECT s FROM Sensors s"), @NamedQuery(name = "Sensors.findById", query = "SELECT s FROM Sensors s WHERE s.id = :id"), @NamedQuery(name = "Sensors.findBySerialNumber", query = "SELECT s FROM Sensors s WHERE s.serialNumber = :serialNumber"), @NamedQuery(name = "Sensors.findBySubSerialNumber", query = "SELECT s FROM Sensors s WHERE s.subSerialNumber = :subSerialNumber"), @NamedQuery(name = "Sensors.findByLastDataPoint", query = "SELECT s FROM Sensors s WHERE s.lastDataPoint = :lastDataPoint"), @NamedQuery(name = "Sensors.findByIsFlexsmart", query = "SELECT s FROM Sensors s WHERE s.isFlexsmart = :isFlexsmart"), @NamedQuery(name = "Sensors.findByIsDerived", query = "SELECT s FROM Sensors s WHERE s.isDerived = :isDerived"), @NamedQuery(name = "Sensors.findByIsActive", query = "SELECT s FROM Sensors s WHERE s.isActive = :isActive"), @NamedQuery(name = "Sensors.findByCreatedBy", query = "SELECT s FROM Sensors s WHERE s.createdBy = :createdBy"), @NamedQuery(name = "Sensors.findByCreatedAt", query = "SELECT s FROM Sensors s WHERE s.createdAt = :createdAt"), @NamedQuery(name = "Sensors.findByUpdatedBy", query = "SELECT s FROM Sensors s WHERE s.updatedBy = :updatedBy"), @NamedQuery(name = "Sensors.findByUpdatedAt", query = "SELECT s FROM Sensors s WHERE s.updatedAt = :updatedAt")})
public class Sensors implements Serializable {

	private static final long serialVersionUID = 1L;
	
	// The database identity column assigns the id, so it stays null until the row is persisted.
	// Because equals and hashCode depend on it, a sensor changes its hash at that moment and must
	// not be kept in a hash-based set across the insert.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name="id", nullable = false)
	private Integer id;
	
	@Column(name="serial_number", nullable = false)
	private String serialNumber;
	
	@Column(name="sub_serial_number")
	private String subSerialNumber;
	
	// The last reading and its min, max, avg and std statistics are nullable boxed Doubles, so
	// callers must handle null before unboxing.
	@Column(name="last_data_point")
	private Double lastDataPoint;
	
	@Column(name="last_data_point_min")
	private Double lastDataPointMin;
	
	@Column(name="last_data_point_max")
	private Double lastDataPointMax;
		
	@Column(name="last_data_point_avg")
	private Double lastDataPointAvg;
	
	@Column(name="last_data_point_std")
	private Double lastDataPointStd;
	
	@Column(name="last_units")
	private String lastUnits;
	
	@Column(name="last_reading_time")
	@Temporal(TemporalType.TIMESTAMP)
	private Date lastReadingTime;
	
	// Unlike the two non-null primitive flags below, this flag is a nullable Short, and
	// isFlexsmart() reads null as false.
	@Column(name="is_flexsmart")
	private Short isFlexsmart;
	
	@Column(name="is_derived", nullable = false)
	private short isDerived;
	
	@Column(name="is_active", nullable = false)
	private short isActive;
	
	@Column(name="created_by")
	private Integer createdBy;
	
	@Column(name="created_at")
	@Temporal(TemporalType.TIMESTAMP)
	private Date createdAt;
	
	@Column(name="updated_by")
	private Integer updatedBy;
	
	@Column(name="updated_at")
	@Temporal(TemporalType.TIMESTAMP)
	private Date updatedAt;
	
	// Both child collections are owned by the sensorId field on the child entity, and
	// CascadeType.ALL carries every entity-manager operation, including remove, from this sensor
	// down to its children.
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "sensorId")
	private Collection<DeviceSensors> deviceSensorsCollection;
	
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "sensorId")
	private Collection<FlexsmartSensors> flexsmartSensorsCollection;
	
	// These relations hold whole entity objects despite the Id suffix. Each one is written to the
	// named foreign key column.
	@JoinColumn(name = "measurement_type_id", referencedColumnName = "id")
	@ManyToOne
	private MeasurementTypes measurementTypeId;
	
	@JoinColumn(name = "sensor_type_id", referencedColumnName = "id")
	@ManyToOne
	private SensorTypes sensorTypeId;
	
	@JoinColumn(name = "product_id", referencedColumnName = "id")
	@ManyToOne
	private Products productId;
	
	// These transient fields are not persisted, so they reset to their defaults whenever the
	// entity is loaded.
	@Transient
	private boolean isNewSensor;
	
	@Transient
	private int rawLastDataPoint;
	
	/**
	 * Whether the last data point still needs to be transferred.
	 */
	@Transient
	private boolean lastDataPointNeedsXfer = false;
	
	// Every constructor starts the sensor type as a SensorTypes built from UNASSIGNED, so a new
	// sensor has a type object before a real one is assigned.
	public Sensors() {
		setSensorTypeId(new SensorTypes(OnsetEntityEnums.SensorTypes.UNASSIGNED));
	}

    public Sensors(Integer id) {
        this.id = id;
        setSensorTypeId(new SensorTypes(OnsetEntityEnums.SensorTypes.UNASSIGNED));
    }

    // Sets the two non-null flag columns explicitly, since a primitive short would otherwise
    // default to 0.
    public Sensors(Integer id, String serialNumber, short isDerived, short isActive) {
        this.id = id;
        this.serialNumber = serialNumber;
        this.isDerived = isDerived;
        this.isActive = isActive;
        setSensorTypeId(new SensorTypes(OnsetEntityEnums.SensorTypes.UNASSIGNED));
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getSubSerialNumber() {
        return subSerialNumber;
    }

    public void setSubSerialNumber(String subSerialNumber) {
        this.subSerialNumber = subSerialNumber;
    }

    public Double getLastDataPoint() {
        return lastDataPoint;
    }

    public void setLastDataPoint(Double lastDataPoint) {
        this.lastDataPoint = lastDataPoint;
    }
    
    public Double getLastDataPointMin() {
        return lastDataPointMin;
    }
    
    public void setLastDataPointMin(Double lastDataPointMin) {
        this.lastDataPointMin = lastDataPointMin;
    }
    
    public Double getLastDataPointMax() {
        return lastDataPointMax;
    }

    public void setLastDataPointMax(Double lastDataPointMax) {
        this.lastDataPointMax = lastDataPointMax;
    }

    public Double getLastDataPointAvg() {
        return lastDataPointAvg;
    }

    public void setLastDataPointAvg(Double lastDataPointAvg) {
        this.lastDataPointAvg = lastDataPointAvg;
    }

    public Double getLastDataPointStd() {
        return lastDataPointStd;
    }

    public void setLastDataPointStd(Double lastDataPointStd) {
        this.lastDataPointStd = lastDataPointStd;
    }

    public String getLastUnits() {
        return lastUnits;
    }

    public void setLastUnits(String lastUnits) {
        this.lastUnits = lastUnits;
    }

    public Date getLastReadingTime() {
		return lastReadingTime;
	}

	public void setLastReadingTime(Date lastReadingTime) {
		this.lastReadingTime = lastReadingTime;
	}

    public Short getIsFlexsmart() {
        return isFlexsmart;
    }
    // True only when the stored value is exactly 1; null, 0 or any other value such as 2 gives
    // false.
    public boolean isFlexsmart() {
    	if(isFlexsmart != null && isFlexsmart == 1)
    		return true;
    	else
    		return false;
    }

    public void setIsFlexsmart(Short isFlexsmart) {
        this.isFlexsmart = isFlexsmart;
    }
    
    // Stores the boolean as 1 or 0 so that the Short column never becomes null through this
    // setter.
    public void setIsFlexsmart(boolean isFlexsmart) {
    	if(isFlexsmart == true)
    		this.isFlexsmart = 1;
    	else
    		this.isFlexsmart = 0;
    }
    
    public short getIsDerived() {
        return isDerived;
    }
    
    public void setIsDerived(short isDerived) {
        this.isDerived = isDerived;
    }
    
    // Only a stored 1 counts as derived; for example, a value of 2 read from the table returns
    // false.
    public boolean isDerived() {
    	if (isDerived == 1)
    		return true;
    	else
    		return false;
    }
    
    public void setIsDerived(boolean isDerived) {
    	if (isDerived == true)
    		this.isDerived = 1;
    	else
    		this.isDerived = 0;
    }
    
    public short getIsActive() {
        return isActive;
    }
    
    public void setIsActive(short isActive) {
        this.isActive = isActive;
    }
    
    // Like isDerived, any value other than 1 reads as inactive.
    public boolean isActive() {
    	if (isActive == 1)
    		return true;
    	else
    		return false;
    }

    public void setIsActive(boolean isActive) {
    	if (isActive == true)
    		this.isActive = 1;
    	else
    		this.isActive = 0;
    }
    
    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Integer getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Integer updatedBy) {
        this.updatedBy = updatedBy;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Collection<DeviceSensors> getDeviceSensorsCollection() {
        return deviceSensorsCollection;
    }

    public void setDeviceSensorsCollection(Collection<DeviceSensors> deviceSensorsCollection) {
        this.deviceSensorsCollection = deviceSensorsCollection;
    }
    
    
    public Collection<FlexsmartSensors> getFlexsmartSensorsCollection() {
		return flexsmartSensorsCollection;
	}

    // Makes the given config the only candidate for getFlexsmartConfig. The list is created
    // lazily, every entry not equal to the argument is deactivated, and the argument is then added
    // or swapped in. The argument's own active flag is left as it was.
    public void setFlexsmartConfig(FlexsmartSensors _flexsmartConfig){
    	if(flexsmartSensorsCollection == null){
    		flexsmartSensorsCollection = new ArrayList<FlexsmartSensors>();
    	}
    	
    	//disable all other config objects in the collection
    	for(FlexsmartSensors fs : flexsmartSensorsCollection){
    		if(!fs.equals(_flexsmartConfig))
    			fs.setIsActive(false);
    	}
    	
    	//put the new one in, or supersede an old one
    	if(!flexsmartSensorsCollection.contains(_flexsmartConfig))
    		flexsmartSensorsCollection.add(_flexsmartConfig);
    	else{
    		// remove drops the first equal stored instance and add appends the argument, so the
    		// caller's object replaces the stored one and moves to the end of the list.
    		flexsmartSensorsCollection.remove(_flexsmartConfig);
    		flexsmartSensorsCollection.add(_flexsmartConfig);
    	}
    	
    }
    // Returns the first active entry in iteration order. If the collection is null or empty, or
    // has no active entry, it returns a fresh FlexsmartSensors that is not added to the
    // collection.
    public FlexsmartSensors getFlexsmartConfig(){
    	FlexsmartSensors config = new FlexsmartSensors();
    	if(flexsmartSensorsCollection == null || flexsmartSensorsCollection.size() <= 0)
    		return config;
    	
    	for(FlexsmartSensors fs : flexsmartSensorsCollection){
    		if(fs.isActive()){
    			
    			config = fs;
    			break;
    		}
    	}
    	return config;
    }

	public void setFlexsmartSensorsCollection(Collection<FlexsmartSensors> flexsmartSensorsCollection) {
		this.flexsmartSensorsCollection = flexsmartSensorsCollection;
	}

	public MeasurementTypes getMeasurementTypeId() {
		return measurementTypeId;
	}

	// A non-Flexsmart sensor must have a non-null measurementTypeId, or this throws a
	// NullPointerException.
	public String getMeasurementType(){
		if(isFlexsmart())
			return getFlexsmartConfig().getMeasurementType();
		else
			return getMeasurementTypeId().getMeasurementType();
	}
	
	public String getMeasurementTypeShort(){
		if(isFlexsmart())
			return getFlexsmartConfig().getMeasurementTypeShort();
		else
			return getMeasurementTypeId().getMeasurementTypeShort();
	}
	
	// Defaults to SI when both SI and US units are available.
	public String getUnitOfMeasure(){
		return getUnitOfMeasure(true);	
	}
	
	// A non-Flexsmart sensor needs a non-null product. The loop keeps the product measures whose
	// measurement type text equals this sensor's, and counts them as SI (isSi 1) or US (isSi 0).
	public String getUnitOfMeasure(boolean isSIUnit) {
		if(isFlexsmart())
			return getFlexsmartConfig().getUnitOfMeasure();
		
		String uom = "";
		int numSI = 0;
		int numUS = 0;

		List<UnitOfMeasures> unitsOfMeasure = new ArrayList();
		
		Collection<ProductMeasures> pmcoll = this.getProductId().getProductMeasuresCollection();
		
		for(ProductMeasures pm: pmcoll){
			if(this.getMeasurementType().equals(pm.getMeasurementTypeId().getMeasurementType())){
				UnitOfMeasures uomObj = pm.getUnitOfMeasureId();
				unitsOfMeasure.add(uomObj);
				
				if(uomObj.getIsSi() == 1)
					numSI++;
				if(uomObj.getIsSi() == 0)
					numUS++;
				}
		}

		// Returns the empty string when no product measure matches the sensor's measurement type.
		if(unitsOfMeasure.isEmpty())
			return uom;

		// a single unit or no US units: use the active default unit
		if(unitsOfMeasure.size() == 1 || numUS == 0){
			// Starts from the first match and replaces it with the first unit that is both default
			// and active. For example, with [m (SI), cm (SI, default, active)], numUS is 0 and the
			// result is cm.
			uom = unitsOfMeasure.get(0).getUnitOfMeasure();
			for(UnitOfMeasures unit: unitsOfMeasure){
				if(unit.getIsDefault() == 1 && unit.getIsActive() == 1){
					uom = unit.getUnitOfMeasure();
					break;
				}	
			}
			// The result can only be empty here if the unit names themselves are empty, and the
			// fallback is again the first match.
			if("".equals(uom)){
				System.out.println("Error1, didn't find one in the collection");
				uom = unitsOfMeasure.get(0).getUnitOfMeasure();
			}
		}
		else{
			// we cannot rely on the defaults. pick the first active SI or US unit as requested
			for(UnitOfMeasures unit: unitsOfMeasure){
				// This branch runs only when there are at least two matches and at least one US
				// unit. For example, with [degC (SI, active), degF (US, active)] and isSIUnit
				// false, the loop returns degF.
				if(isSIUnit == true && unit.getIsSi() == 1 && unit.getIsActive() == 1){
					uom = unit.getUnitOfMeasure();
					break;
				}
				else if(isSIUnit == false && unit.getIsSi() == 0 && unit.getIsActive() == 1){
					uom = unit.getUnitOfMeasure();
					break;
				}
			}
			if("".equals(uom)){
				System.out.println("Error2, didn't find one in the collection");
				// The fallback applies when no active unit of the requested system exists. Since
				// this branch guarantees two or more matches, index 1 is always in range.
				if(isSIUnit == true)
					uom = unitsOfMeasure.get(0).getUnitOfMeasure();
				else
					uom = unitsOfMeasure.get(1).getUnitOfMeasure();
			}		
		}
		return uom;
	}

	public void setMeasurementTypeId(MeasurementTypes measurementTypeId) {
		this.measurementTypeId = measurementTypeId;
	}

	public SensorTypes getSensorTypeId() {
		return sensorTypeId;
	}

	public void setSensorTypeId(SensorTypes sensorTypeId) {
		this.sensorTypeId = sensorTypeId;
	}

	public Products getProductId() {
		return productId;
	}

	public void setProductId(Products productId) {
		this.productId = productId;
	}
	
	public boolean isNewSensor() {
		return isNewSensor;
	}

	public void setIsNewSensor(boolean newSensor) {
		this.isNewSensor = newSensor;
	}

	public int getRawLastDataPoint() {
		return rawLastDataPoint;
	}

	public void setRawLastDataPoint(int rawLastDataPoint) {
		this.rawLastDataPoint = rawLastDataPoint;
	}
	
    // Sensors that have not been saved yet all hash to 0, so a hash-based collection of them falls
    // back to equals.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Sensors)) {
            return false;
        }
        Sensors other = (Sensors) object;
        // Two sensors are equal when both ids are null or when the ids are equal, so any two
        // unsaved sensors compare equal. This affects the contains and remove calls on collections
        // of sensors.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the id appears, so an unsaved sensor prints as id=null.
        return "com.quanora.aurora.entity.Sensors[id=" + id + "]";
    }

	// This transient flag starts as false on every new or loaded instance, and only the setter
	// changes it.
	public boolean isLastDataPointNeedsXfer() {
		return lastDataPointNeedsXfer;
	}

	public void setLastDataPointNeedsXfer(boolean lastDataPointNeedsXfer) {
		this.lastDataPointNeedsXfer = lastDataPointNeedsXfer;
	}

}
