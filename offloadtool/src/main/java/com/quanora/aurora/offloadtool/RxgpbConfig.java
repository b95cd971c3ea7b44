/*
 * Holds the rxgpb section of the header: version, offload scope, device and station details and
 * several counters. It is filled from the parsed "rxgpb" object or by setters, and writeTo emits
 * it as a nested object under that key. Only wrapCount and powerResetReason may be absent when
 * reading. powerResetReason is also left out on write when null, so the optional field
 * round-trips.
 */
package com.quanora.aurora.offloadtool;

import javax.json.JsonObject;
import javax.json.stream.JsonGenerator;

import org.apache.log4j.Logger;

public class RxgpbConfig implements ConfigXface {

	private int version;
	private OffloadScope scope;
	private String firmwareVersion;
	private String deviceModel;
	private String stationState;
	private String serialNumber;
	private int stationTime;
	private int lastDfp;
	private int currentDfp;
	private int wrapCount;
	private String powerResetReason; 


	private static Logger log = Logger.getLogger(RxgpbConfig.class);

	public static final String KEY_VERSION = "version";
	public static final String KEY_SCOPE = "scope";
	public static final String KEY_FW_VERSION = "firmwareVersion";
	public static final String KEY_DEVICE_MODEL = "deviceModel";
	public static final String KEY_STATION_STATE = "stationState";
	public static final String KEY_SERIAL_NUMBER = "serialNumber";
	public static final String KEY_STATION_TIME = "stationTime";
	public static final String KEY_LAST_DFP = "lastDfp";
	public static final String KEY_CURRENT_DFP = "currentDfp";
	public static final String KEY_WRAP_COUNT = "wrapCount";
	public static final String KEY_POWER_RESET_REASON = "powerResetReason";

	public enum OffloadScope {ALL, LAST_DFP}

	public RxgpbConfig() {

	}

	/**
	 * getInt and getString throw NullPointerException for a missing key and ClassCastException for
	 * a value of the wrong type, so every key except the last two is required.
	 */
	public RxgpbConfig(JsonObject jsonObject) {
		setVersion( jsonObject.getInt(KEY_VERSION) );
		setScope( jsonObject.getString(KEY_SCOPE) );
		setFirmwareVersion( jsonObject.getString(KEY_FW_VERSION) );
		setDeviceModel( jsonObject.getString(KEY_DEVICE_MODEL) );
		setStationState( jsonObject.getString(KEY_STATION_STATE) );
		setSerialNumber( jsonObject.getString(KEY_SERIAL_NUMBER) );
		setStationTime( jsonObject.getInt(KEY_STATION_TIME) );
		setLastDfp( jsonObject.getInt(KEY_LAST_DFP) );
		setCurrentDfp( jsonObject.getInt(KEY_CURRENT_DFP) );
		// The default of 0 also applies when the value is present but is not a number.
		setWrapCount( jsonObject.getInt(KEY_WRAP_COUNT, 0) );
		// A missing powerResetReason throws NullPointerException, which is caught so the field
		// stays null; a value of another type still throws ClassCastException.
		try {
			setPowerResetReason( jsonObject.getString(KEY_POWER_RESET_REASON) );
		}
		catch ( java.lang.NullPointerException npe ) {

		}
	}

	/**
	 * Scope is written as the enum name, ALL or LAST_DFP, and setScope(String) reads either name
	 * back to the same value.
	 */
	public void writeTo(JsonGenerator generator) {
		generator
		.writeStartObject(OffloadFile.KEY_RXGPB_CONFIG)
		.write(KEY_VERSION, getVersion() )
		.write( KEY_SCOPE, getScopeStr() )
		.write( KEY_FW_VERSION, getFirmwareVersion() )
		.write( KEY_DEVICE_MODEL, getDeviceModel() )
		.write( KEY_STATION_STATE, getStationState() )
		.write( KEY_SERIAL_NUMBER, getSerialNumber() )
		.write( KEY_STATION_TIME, getStationTime() )
		.write( KEY_LAST_DFP, getLastDfp() )
		.write( KEY_CURRENT_DFP, getCurrentDfp() )
		.write(KEY_WRAP_COUNT, getWrapCount() );
		// Leaving the key out rather than writing null matches the constructor, which treats an
		// absent key as unset.
		if ( getPowerResetReason() != null )
		{
			generator.write(KEY_POWER_RESET_REASON, getPowerResetReason() );
		}
		generator.writeEnd();
	}


	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public OffloadScope getScope() {
		return scope;
	}

	public String getScopeStr() {
		return scope == null ? "" : scope.toString();
	}

	public void setScope(OffloadScope scope) {
		this.scope = scope;
	}

	/**
	 * Only "all", in any letter case, gives ALL; every other value, including "LAST_DFP", "" and
	 * null, gives LAST_DFP. An unset scope is written as "" and reads back as LAST_DFP.
	 */
	public void setScope(String scope) {
		if ( "all".equalsIgnoreCase( scope) )
			setScope(  OffloadScope.ALL );
		else
			setScope( OffloadScope.LAST_DFP );
	}

	public String getFirmwareVersion() {
		return firmwareVersion;
	}

	public void setFirmwareVersion(String firmwareVersion) {
		this.firmwareVersion = firmwareVersion;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	public String getStationState() {
		return stationState;
	}

	public void setStationState(String stationState) {
		this.stationState = stationState;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public int getStationTime() {
		return stationTime;
	}

	public void setStationTime(int stationTime) {
		this.stationTime = stationTime;
	}

	public int getLastDfp() {
		return lastDfp;
	}

	public void setLastDfp(int lastDfp) {
		this.lastDfp = lastDfp;
	}

	public int getCurrentDfp() {
		return currentDfp;
	}

	public void setCurrentDfp(int currentDfp) {
		this.currentDfp = currentDfp;
	}

	public int getWrapCount() {
		return wrapCount;
	}

	public void setWrapCount(int wrapCount) {
		this.wrapCount = wrapCount;
	}

	public String getPowerResetReason() {
		return powerResetReason;
	}

	public void setPowerResetReason(String reason) {
		this.powerResetReason = reason;
	}
}
