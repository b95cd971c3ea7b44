/*
 * Enumerations of the fixed integer codes the entity layer uses for modules, SIM status, launch
 * and readout settings, connections, alarms, configuration keys, preferences, firmware upgrade
 * steps and device events. Nearly every enum stores an int id passed to its private constructor
 * and returns it from getId; GetConfigTypes instead returns its id as a Short, and NIGHT_MODE
 * carries no id. Some enums also store a bit mask, a display name or an event code pair. No enum
 * maps an id back to its constant, and ids have gaps, so ordinal() does not equal id.
 */
package com.quanora.aurora.entity;

public class OnsetEntityEnums {

	public enum ModuleType {
		
		Communications(1),
		Peripheral(2);
		
		public int id;
		
		private ModuleType(int id) {
			this.id = id;
		}
		
		public int getId() {
			return id;
		}
	}
	
	public enum ModuleCode {
		
		GSMTCP(1),
		Ethernet(2),
		WiFi(3),
		SAT(4),
		GPS(5),
		WIRELESS(6),
		GSMUDP(7),
		OBUS(8),
		Analog(9),
		Relay(10),
		GSM3G(11),
		LCD(12);
		
		public int id;
		
		private ModuleCode(int id) {
			this.id = id;
		}
		
		public int getId() {
			return id;
		}
	}
	
	/**
	 * Ids here are the same numbers as the matching ModuleCode constants, for example GSM_TCP and
	 * GSMTCP are both 1, so a ModuleCode id can be compared directly with a COMM_MODULE id.
	 */
	public enum COMM_MODULE {
		GSM_TCP (1),
		ETH (2),
		WIFI (3),
		SAT (4),
		GSM_UDP (7),
		CELL_3G (11);
		
		public int id;
		
		private COMM_MODULE(int val) {
			id = val;
		}
		
		public int getId() {
			return id;
		}
		
		/**
		 * Chooses a display label by id rather than by constant, so CELL_3G (id 11) prints
		 * "CELL-3G". Because toString differs from name(), valueOf(x.toString()) fails for
		 * constants such as GSM_TCP.
		 */
		@Override
		public String toString() {
			String result = null;
			switch (this.id) {
				case 1:
					result = "GSM-TCP";
					break;
				case 2:
					result = "Ethernet";
					break;
				case 3:
					result = "Wi-Fi";
					break;
				case 4:
					result = "SAT";
					break;
				case 5:
					result = "GPS";
					break;
				case 6:
					result = "WIRELESS";
					break;
				case 7:
					result = "GSM-UDP";
					break;
				case 11:
					result = "CELL-3G";
					break;
				default:
					result = "Unknown";
					break;
			}
			return result;
		}
		
	}
	
	/**
	 * Ids start at 0, so a zero id means NOT_PROVISIONED and not an unset value.
	 */
	public enum VarSimStatus {
		NOT_PROVISIONED (0),
		ACTIVE (1),
		SUSPENDED_NON_BILLABLE(2),
		SUSPENDED_BILLABLE(3),
		TERMINATED(4);
		
		public int id;
		
		private VarSimStatus(int id) {
			this.id = id;
		}
		
		public int getId() {
			return id;
		}
	}
	
	public enum ReadoutType {
		READOUT_TYPE_NONE(0),
		READOUT_TYPE_ONLY_NEW(1),
		READOUT_TYPE_FULL(2),
		READOUT_TYPE_FULL_MBR(3);

		public int id;

		private ReadoutType(int id) {
			this.id = id;
		}

		public int getId() {
			return id;
		}
	}

	public enum LaunchType {

		LAUNCH_TYPE_ONLY_AS_NEEDED(0), LAUNCH_TYPE_SHUTTLE(1), LAUNCH_TYPE_ONE_TIME(2);

		public int id;

		private LaunchType(int val) {
			id = val;
		}

		public int getId() {
			return id;
		}
	}

	public enum LaunchStartType {
		IMMEDIATE_START(0), DELAYED_START(1), BUTTON_START(2);

		public int id;

		private LaunchStartType(int val) {
			id = val;
		}

		public int getId() {
			return id;
		}
	}
	
	public enum ConnectionMode {
		CONSTANT_MODE(0), 
		SCHEDULE_MODE(1), 
		BATTERY_SAVING_MODE(2);

		public int id;

		private ConnectionMode(int val) {
			id = val;
		}

		public int getId() {
			return id;
		}
	}
	
	public enum EtlInsertStatus {
		IN_AURORA(0), IN_SOS(1), FAILURE(2);
		
		public int id;
		
		private EtlInsertStatus(int val) {
			id = val;
		}
		
		public int getId() {
			return id;
		}
	}
	
	public enum ConnectionType {
		WIRELESS(1), CELLULAR(2), MANUAL(3), ETHERNET(4), REMOTE_USB(5), REMOTE_SERIAL(6), ALARM(7),
		SCHEDULED_CONNECTION(8), FIRST_CONTACT(9), EXTERNAL_CONFIGURATION_CHANGE(10), ERROR(11),
		WARNING(12), MISSED_CONNECTION(13);

		public int id;

		private ConnectionType(int val) {
			id = val;
		}

		public int getId() {
			return id;
		}
	}

	public enum NIGHT_MODE {
		BOURNE, ALASKA, MVILLE
	}

	/**
	 * Each hex is a distinct single bit, so several actions can be OR-ed into one int and tested
	 * with a mask. For example, EMAIL | PUSH gives 0x0001 | 0x0400 = 0x0401, and (0x0401 &
	 * TEXT_MESSAGE.getHex()) == 0 shows TEXT_MESSAGE is absent.
	 */
	public enum AlarmActionType {
		EMAIL(1, 0x0001), TEXT_MESSAGE(2, 0x0002), ACTIVATE_RELAY(3, 0x0100), DEACTIVATE_RELAY(4, 0x0200),
		CONTACT_HOST(5, 0x0020), SET_FLAG(6, 0x0040), CLEAR_FLAG(7, 0x0080), TOGGLE_RELAY(8, 0x0008),
		PULSE_RELAY(9, 0x0010), PUSH(10, 0x0400);

		private int id;
		private int hex;

		private AlarmActionType(int id, int hex) {
			this.id = id;
			this.hex = hex;
		}

		public int getId() {
			return id;
		}
		
		public int getHex() {
			return hex;
		}
	}
	
	public enum AlarmActionMode {
		EVERY(1), FIRST(2), ONCLEAR(3);
		
		public int id;
		
		private AlarmActionMode(int val) {
			id = val;
		}
		
		public int getId() {
			return id;
		}
	}
	
	/**
	 * Id 4 is not used, so ids run 1, 2, 3, 5, 6, 7. commonName holds the readable label, while
	 * name() keeps the constant form.
	 */
	public enum AlarmConditionType {
		SENSOR_THRESHOLD(1, "Sensor Threshold"), 
		DEVICE_FAILURE(2, "Device Failure"), 
		MEMORY_LOW(3, "Memory Low"), 
		MISSED_CONNECTION(5, "Missed Connection"), 
		SENSOR_FAILURE(6, "Sensor Failure"), 
		BATTERY_LOW(7, "Battery Low");
		
		private int id;
		private String commonName;

		private AlarmConditionType(int val, String commonName) {
			id = val;
			this.commonName = commonName;
		}

		public int getId() {
			return id;
		}
		
		public String getCommonName() {
			return commonName;
		}
	}
	
	public enum ConditionValueModifier {
		ABOVE(1), BELOW(2), OUTSIDERANGE(3);
		
		public int id;
		
		private ConditionValueModifier(int val) {
			id = val;
		}
		
		public int getId() {
			return id;
		}
	}
	
	/**
	 * Ids are sparse keys between 1 and 33. A new key must take an id that no existing constant
	 * uses.
	 */
	public enum ConfigurationTypes {
		LAUNCH_TYPE(1), LAUNCH_START_TYPE(2), DESCRIPTION(5), ENABLE_WRAP(6), READOUT_TYPE(9), LAST_LAUNCH_COUNT(11), SAVE_DTF(12),
		SAVE_HPROJ(13), SAVE_TEXT(14), FILE_PREFIX(15), STATUS_ENABLED(17), APPEND(18), STRUCTURE_LENGTH(22),
		CONNECTION_MODE(23), LAST_CONNECTION_TIME(24), CONNECTION_TYPE(27), LOG_BATTERY(29), IS_LAUNCHED(30),
		LAUNCH_TIME(32), LAST_EOF(33);

		public int id;

		private ConfigurationTypes(int val) {
			id = val;
		}

		public int getId() {
			return id;
		}
	}
	
	public enum StatusTypes {
		LOGGING(1), STOPPED(2), MISSING(3);

		public int id;

		private StatusTypes(int val) {
			id = val;
		}

		public int getId() {
			return id;
		}
	}
	
	public enum SensorTypes {
		UNASSIGNED (1), OBUS (2), ANALOG(3);
		
		public int id;
		
		private SensorTypes(int val) {
			id = val;
		}
		
		public int getId() {
			return id;
		}
	}

	public enum FwUpgradeTypes {
		/**
		 * ERROR uses -1, which is outside the 0 to 2 range of the other steps.
		 */
		DO_NOTHING(0), BEGIN_UPGRADE(1), FINISH_UPGRADE(2), ERROR(-1);

		public int id;

		private FwUpgradeTypes(int val) {
			id = val;
		}

		public int getId() {
			return id;
		}
	}

	public enum DataTypes {

		NORMAL(1), MIN(2), MAX(3), AVG(4), STD(5);

		public int id;

		private DataTypes(int val) {
			id = val;
		}

		public int getId() {
			return id;
		}
	}

	public enum TransferFunctionTypes {
		OBUS(1), STRING(2), SCRIPT(3), LINEAR(4);

		public int id;

		private TransferFunctionTypes(int val) {
			id = val;
		}

		public int getId() {
			return id;
		}
	}

	public enum IntervalTypes {
		LOGGING(1), SAMPLING(2), DEFAULT_ALARM_INTERVAL(3), MAX_ALARM_INTERVAL(4), CONNECTION(5);

		public int id;

		private IntervalTypes(int val) {
			id = val;
		}

		public int getId() {
			return id;
		}
	}
	
	public enum Preferences {
		GMT (1), LANGUAGE (2), UNIT_SYSTEM(3), DEVICES_VIEW(4), PUBLIC_SUMMARY(5);
		
		public int id;
		
		private Preferences(int val) {
			id = val;
		}
		
		public int getId() {
			return id;
		}
	}
	
	/**
	 * Ids are unique across all preferences, not only within one. Each Preferences entry except
	 * LANGUAGE has two consecutive choices, such as UNIT_SYSTEM_US (3) and UNIT_SYSTEM_SI (4).
	 */
	public enum PreferenceChoices {
		GMT_TRUE (1), GMT_FALSE (2), 
		UNIT_SYSTEM_US(3), UNIT_SYSTEM_SI(4), 
		DEVICES_VIEW_LIST(5), DEVICES_VIEW_SUMMARY(6), 
		PUBLIC_SUMMARY_TRUE(7), PUBLIC_SUMMARY_FALSE(8);
		
		public int id;
		
		private PreferenceChoices(int val) {
			id = val;
		}
		
		public int getId() {
			return id;
		}
	}

	public enum GetConfigTypes {

		DO_NOTHING(0), MERGE_CONFIGS(1), REPLACE_CONFIGS(2);

		public int id;

		private GetConfigTypes(int val) {
			id = val;
		}

		/**
		 * Casts the id to short and boxes it. The ids 0 to 2 fit without loss.
		 */
		public Short getShort() {
			return (short) id;
		}
	}

	/**
	 * Constants built with one argument leave eventCode and eventSubCode at 0. Every constant
	 * built with three arguments uses eventCode 0x000E, so eventSubCode tells them apart.
	 * HOST_CONNECT (0x000E, 0x0000) still differs from DEVICE_STARTED (0, 0) by its code. Id 15 is
	 * not used.
	 */
	public enum EventTypes {

		BUTTON_DOWN(1, 0x000E, 0x0004), 
		BUTTON_UP(2, 0x000E, 0x0003), 
		DEVICE_STARTED(3), 
		DEVICE_STOPPED(4), 
		SENSOR_ADDED(5), 
		SENSOR_REMOVED(6), 
		MODULE_ADDED(7), 
		MODULE_REMOVED(8), 
		SENSOR_CONFIGURED(9), 
		RELAY_OPENED_BY_HL(10), 
		RELAY_CLOSED_BY_HL(11), 
		POWER_RESET(12), 
		LOGGING_STOPPED(13), 
		MODULE_CONFIGURED(14), 
		HOST_CONNECT(16, 0x000E, 0x0000), 
		STARTED(17, 0x000E, 0x0001), 
		STOPPED(18, 0x000E, 0x0002), 
		BAD_BATTERY(19, 0x000E, 0x0005), 
		GOOD_BATTERY(20, 0x000E, 0x0006), 
		SAFE_SHUTDOWN(21, 0x000E, 0x0007), 
		CAL_BUTTON_UP(22, 0x000E, 0x0008), 
		CAL_BUTTON_DOWN(23, 0x000E, 0x0009), 
		CUSTOM(24, 0x000E, 0x000F),
		NEW_INTERVAL(25, 0x000E, 0x0010),
		/**
		 * Channel alarm subcodes come in pairs. Channel n trips at 0x0018 + 2*(n-1) and clears at
		 * the next value, so channel 3 gives 0x001C and 0x001D.
		 */
		CHAN_1_ALARM_TRIPPED(26, 0x000E, 0x0018),
		CHAN_1_ALARM_CLEARED(27, 0x000E, 0x0019),
		CHAN_2_ALARM_TRIPPED(28, 0x000E, 0x001A),
		CHAN_2_ALARM_CLEARED(29, 0x000E, 0x001B),
		CHAN_3_ALARM_TRIPPED(30, 0x000E, 0x001C),
		CHAN_3_ALARM_CLEARED(31, 0x000E, 0x001D),
		CHAN_4_ALARM_TRIPPED(32, 0x000E, 0x001E),
		CHAN_4_ALARM_CLEARED(33, 0x000E, 0x001F),
		INTERNAL_CALIBRATION(34, 0x000E, 0x0020),
		HOST_CALIBRATION(35, 0x000E, 0x0021),
		CALIBRATION_FAILURE(36, 0x000E, 0x0022);

		public int id;
		public short eventCode;
		public short eventSubCode;
		
		private EventTypes(int id) {
			this.id = id;
		}

		/**
		 * The int arguments are narrowed to short. Every value given here is 0x0022 or less, so
		 * none changes.
		 */
		private EventTypes(int id, int eventCode, int eventSubCode) {
			this.id = id;
			this.eventCode = (short) eventCode;
			this.eventSubCode = (short) eventSubCode;
		}

		public int getId() {
			return id;
		}

	}

}
