-- Schema of the main unit (MariaDB / MySQL). Written from the entity mappings, plus the columns
-- that only native SQL in the facades names (observation_agg.batch_number, observation_agg.insert_status,
-- observation_out.sensor_id) and defaults for NOT NULL columns that native INSERTs leave out
-- (device_sensors flags, deployment_intervals is_active/valid_*). last_agg_time is nullable because
-- CtlPlotAggregationFacade.createBatch selects rows whose last_agg_time is null, and batch_name
-- because its clearBatch and resetStaleBatches set it to null.
-- No foreign keys are declared: the relations live in the mappings.
-- Load into an empty database: mariadb -uroot aurora < aurora.sql

CREATE TABLE address_types (
  id INTEGER AUTO_INCREMENT NOT NULL,
  address_type VARCHAR(255),
  PRIMARY KEY (id)
);

CREATE TABLE alarm_action_modes (
  id INTEGER AUTO_INCREMENT NOT NULL,
  alarm_action_mode VARCHAR(255),
  is_default SMALLINT,
  PRIMARY KEY (id)
);

CREATE TABLE alarm_action_types (
  id INTEGER AUTO_INCREMENT NOT NULL,
  alarm_action_type VARCHAR(255) NOT NULL,
  created_at DATETIME,
  created_by INTEGER,
  display SMALLINT,
  hex_value INTEGER,
  is_active SMALLINT NOT NULL,
  is_default SMALLINT,
  is_message SMALLINT,
  is_multiple SMALLINT,
  is_system SMALLINT,
  sort_order INTEGER NOT NULL,
  updated_at DATETIME,
  updated_by INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE alarm_actions (
  id INTEGER AUTO_INCREMENT NOT NULL,
  act_on_clear SMALLINT NOT NULL,
  created_at DATETIME,
  created_by INTEGER,
  email_address VARCHAR(255),
  im_name VARCHAR(255),
  is_active SMALLINT NOT NULL,
  phone_number VARCHAR(255),
  updated_at DATETIME,
  updated_by INTEGER,
  user_id INTEGER,
  row_version INTEGER,
  alarm_action_mode_id INTEGER,
  alarm_action_type_id INTEGER,
  alarm_id INTEGER,
  device_relay_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE alarm_condition_types (
  id INTEGER AUTO_INCREMENT NOT NULL,
  alarm_type VARCHAR(255),
  device_level INTEGER,
  is_active SMALLINT,
  sensor_level INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE alarm_conditions (
  id INTEGER AUTO_INCREMENT NOT NULL,
  clear_limit DOUBLE,
  condition_value DOUBLE,
  created_at DATETIME,
  created_by INTEGER,
  description VARCHAR(255),
  high_limit DOUBLE,
  is_active SMALLINT NOT NULL,
  low_limit DOUBLE,
  sample_count INTEGER,
  sensor_id INTEGER,
  tripped_value DOUBLE,
  updated_at DATETIME,
  updated_by INTEGER,
  row_version INTEGER,
  alarm_id INTEGER,
  condition_type_id INTEGER,
  condition_value_modifier_id INTEGER,
  device_sensor_id INTEGER,
  series_id INTEGER,
  unit_of_measure_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE alarm_configurations (
  id INTEGER AUTO_INCREMENT NOT NULL,
  alarm_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE alarm_log_conditions (
  id INTEGER AUTO_INCREMENT NOT NULL,
  alarm_condition_id INTEGER NOT NULL,
  reading_id INTEGER,
  tripped_value DOUBLE,
  alarm_log_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE alarm_logs (
  id INTEGER AUTO_INCREMENT NOT NULL,
  alarm_at DATETIME NOT NULL,
  alarm_id INTEGER NOT NULL,
  alarm_reason VARCHAR(255) NOT NULL,
  created_at DATETIME,
  created_by INTEGER,
  is_acknowledged SMALLINT,
  is_active SMALLINT NOT NULL,
  is_false SMALLINT NOT NULL,
  updated_at DATETIME,
  updated_by INTEGER,
  deployment_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE alarms (
  id INTEGER AUTO_INCREMENT NOT NULL,
  alarm_no SMALLINT,
  alarm_title VARCHAR(255) NOT NULL,
  cleared_at DATETIME,
  created_at DATETIME,
  created_by INTEGER,
  input_order INTEGER,
  is_active SMALLINT NOT NULL,
  is_tripped SMALLINT,
  to_be_deleted SMALLINT,
  tripped_at DATETIME,
  uid INTEGER,
  updated_at DATETIME,
  updated_by INTEGER,
  row_version INTEGER,
  written_to_device SMALLINT NOT NULL,
  deployment_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE blacklist_entry (
  id INTEGER AUTO_INCREMENT NOT NULL,
  ip_address VARCHAR(255),
  PRIMARY KEY (id)
);

CREATE TABLE browsers (
  id INTEGER AUTO_INCREMENT NOT NULL,
  is_active SMALLINT,
  sort_order INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE click_trackers (
  id INTEGER AUTO_INCREMENT NOT NULL,
  click_count INTEGER,
  name VARCHAR(255),
  PRIMARY KEY (id)
);

CREATE TABLE comm_plan_byte_estimations (
  id INTEGER AUTO_INCREMENT NOT NULL,
  conn_interval INTEGER,
  created_at DATETIME,
  kb_per_call FLOAT,
  logging_interval INTEGER,
  num_sensors INTEGER,
  updated_at DATETIME,
  _version INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE comm_plan_notification_mappings (
  id INTEGER AUTO_INCREMENT NOT NULL,
  plan_id INTEGER,
  plan_notification_rule_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE comm_plan_notification_rules (
  id INTEGER AUTO_INCREMENT NOT NULL,
  percent_of_bytes_limit INTEGER,
  severity INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE comm_plan_notifications (
  id INTEGER AUTO_INCREMENT NOT NULL,
  creation_date DATETIME,
  notification_sent INTEGER,
  created_by INTEGER,
  device_id INTEGER,
  plan_notification_rule_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE comm_plans (
  id INTEGER AUTO_INCREMENT NOT NULL,
  add_renewal_suffix TINYINT(1) default 0 NOT NULL,
  billing_cycle_date INTEGER,
  bytes_allowed BIGINT NOT NULL,
  carrier VARCHAR(255),
  creation_date DATETIME,
  duration INTEGER NOT NULL,
  fallback_rate INTEGER NOT NULL,
  is_dealer_plan INTEGER NOT NULL,
  keep_in_tank_amt BIGINT NOT NULL,
  min_conn_int INTEGER NOT NULL,
  min_log_int INTEGER NOT NULL,
  multiplier FLOAT NOT NULL,
  plan_carrier_information VARCHAR(255),
  plan_num VARCHAR(255) NOT NULL,
  plan_type VARCHAR(255) NOT NULL,
  public_plan INTEGER NOT NULL,
  round_to_kb INTEGER NOT NULL,
  show_tracking INTEGER NOT NULL,
  supports_firmware_upgrade INTEGER NOT NULL,
  tracking_len INTEGER NOT NULL,
  update_date DATETIME,
  var VARCHAR(255),
  var_plan_id VARCHAR(255),
  row_version INTEGER,
  created_by INTEGER,
  updated_by INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE condition_value_modifiers (
  id INTEGER AUTO_INCREMENT NOT NULL,
  condition_value_modifier VARCHAR(255),
  is_active SMALLINT,
  is_default SMALLINT,
  PRIMARY KEY (id)
);

CREATE TABLE configuration_families (
  id INTEGER AUTO_INCREMENT NOT NULL,
  configuration_family VARCHAR(255),
  PRIMARY KEY (id)
);

CREATE TABLE configuration_types (
  id INTEGER AUTO_INCREMENT NOT NULL,
  configuration_type VARCHAR(255),
  PRIMARY KEY (id)
);

CREATE TABLE configurations (
  id INTEGER AUTO_INCREMENT NOT NULL,
  created_at DATETIME,
  created_by INTEGER,
  is_active SMALLINT,
  updated_at DATETIME,
  updated_by INTEGER,
  value VARCHAR(255),
  configuration_type_id INTEGER,
  deployment_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE connection_types (
  id INTEGER AUTO_INCREMENT NOT NULL,
  connection_type VARCHAR(255),
  PRIMARY KEY (id)
);

CREATE TABLE connections (
  id INTEGER AUTO_INCREMENT NOT NULL,
  connection_at BIGINT,
  connection_end_at BIGINT,
  created_at DATETIME,
  created_by INTEGER,
  eof INTEGER,
  interval_id INTEGER,
  is_active SMALLINT NOT NULL,
  message VARCHAR(255),
  plan_bytes_used BIGINT,
  wrap_count INTEGER,
  connection_type_id INTEGER,
  deployment_id INTEGER,
  device_module_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE ctl_plot_aggregation (
  sensor_key INTEGER NOT NULL,
  batch_name VARCHAR(255),
  batch_status INTEGER NOT NULL,
  created_at DATETIME NOT NULL,
  last_agg_time DATETIME,
  last_dw_measurement_time DATETIME NOT NULL,
  updated_at DATETIME NOT NULL,
  PRIMARY KEY (sensor_key)
);

CREATE TABLE data_assistant_types (
  id INTEGER AUTO_INCREMENT NOT NULL,
  data_assistant_type VARCHAR(255),
  PRIMARY KEY (id)
);

CREATE TABLE data_assistants (
  id INTEGER AUTO_INCREMENT NOT NULL,
  deployment_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE data_assistants_inputs (
  id INTEGER AUTO_INCREMENT NOT NULL,
  input VARCHAR(255),
  data_assistant_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE data_files (
  id INTEGER AUTO_INCREMENT NOT NULL,
  access_level SMALLINT NOT NULL,
  configuration_timestamp DATETIME,
  created_at DATETIME,
  created_by INTEGER,
  data_file_name VARCHAR(255) NOT NULL,
  deployment_count INTEGER NOT NULL,
  end_at BIGINT,
  file_type VARCHAR(255) NOT NULL,
  is_active SMALLINT NOT NULL,
  is_downloaded SMALLINT NOT NULL,
  start_at BIGINT,
  updated_at DATETIME,
  updated_by INTEGER,
  wrap_count INTEGER NOT NULL,
  deployment_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE data_queries (
  id INTEGER AUTO_INCREMENT NOT NULL,
  creation_date DATETIME,
  from_date DATETIME,
  include_events SMALLINT,
  last_update_date DATETIME,
  merge_like_sensors SMALLINT,
  query_name VARCHAR(255),
  row_version INTEGER,
  time_value INTEGER,
  timezone VARCHAR(255),
  to_date DATETIME,
  created_by INTEGER,
  file_format_id INTEGER,
  last_updated_by INTEGER,
  time_range_type_id INTEGER,
  time_type_id INTEGER,
  user_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE data_query_deployment_sensors (
  id INTEGER AUTO_INCREMENT NOT NULL,
  data_query_deployment_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE data_query_deployments (
  id INTEGER AUTO_INCREMENT NOT NULL,
  creation_date DATETIME,
  data_query_id INTEGER,
  deployment_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE data_query_dw_devices (
  id INTEGER AUTO_INCREMENT NOT NULL,
  creation_date DATETIME,
  device_key INTEGER,
  data_query_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE data_query_dw_logger_configs (
  id INTEGER AUTO_INCREMENT NOT NULL,
  data_query_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE data_query_test_results (
  id INTEGER AUTO_INCREMENT NOT NULL,
  created_at DATETIME,
  data_source INTEGER,
  num_rows_returned INTEGER,
  num_sensors_in_query INTEGER,
  run_number INTEGER,
  run_time INTEGER,
  trial_num INTEGER,
  data_query_id INTEGER,
  user_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE data_query_time_range_types (
  id INTEGER AUTO_INCREMENT NOT NULL,
  value VARCHAR(255),
  PRIMARY KEY (id)
);

CREATE TABLE data_query_time_types (
  id INTEGER AUTO_INCREMENT NOT NULL,
  label VARCHAR(255),
  PRIMARY KEY (id)
);

CREATE TABLE data_sets (
  id INTEGER AUTO_INCREMENT NOT NULL,
  name VARCHAR(255),
  PRIMARY KEY (id)
);

CREATE TABLE data_types (
  id INTEGER AUTO_INCREMENT NOT NULL,
  data_type VARCHAR(255),
  PRIMARY KEY (id)
);

CREATE TABLE delivery_entry (
  id INTEGER AUTO_INCREMENT NOT NULL,
  compress_email_files TINYINT(1) default 0,
  compress_ftp_files TINYINT(1) default 0,
  created_by INTEGER,
  creation_date DATETIME,
  email_address VARCHAR(255),
  email_is_active TINYINT(1) default 0,
  ftp_password VARCHAR(255),
  ftp_hostname VARCHAR(255),
  ftp_is_active TINYINT(1) default 0,
  ftp_port INTEGER,
  ftp_remote_directory VARCHAR(255),
  ftp_use_passive_mode TINYINT(1) default 0,
  ftp_username VARCHAR(255),
  last_update_date DATETIME,
  last_updated_by INTEGER,
  row_version INTEGER,
  schedule_delivery_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE deployment_images (
  id INTEGER AUTO_INCREMENT NOT NULL,
  deployment_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE deployment_images_new (
  id INTEGER AUTO_INCREMENT NOT NULL,
  deployment_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE deployment_intervals (
  id INTEGER AUTO_INCREMENT NOT NULL,
  alarm_id INTEGER,
  alarm_intervals INTEGER,
  amount BIGINT NOT NULL,
  created_at DATETIME,
  created_by INTEGER,
  is_active SMALLINT NOT NULL DEFAULT 1,
  night_mode SMALLINT,
  updated_at DATETIME,
  updated_by INTEGER,
  valid_days INTEGER NOT NULL DEFAULT 0,
  valid_end_time BIGINT NOT NULL DEFAULT 0,
  valid_start_time BIGINT NOT NULL DEFAULT 0,
  row_version INTEGER,
  deployment_id INTEGER,
  interval_type_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE deployments (
  id INTEGER AUTO_INCREMENT NOT NULL,
  access_level SMALLINT NOT NULL,
  activate_at DATETIME NOT NULL,
  channel_count INTEGER,
  created_at DATETIME,
  created_by INTEGER,
  current_status VARCHAR(255),
  currently_connected SMALLINT,
  data_file_name VARCHAR(255) NOT NULL,
  description VARCHAR(255),
  expire_at DATETIME,
  gmt_offset INTEGER,
  hardware_config_at BIGINT,
  height VARCHAR(255),
  is_active SMALLINT NOT NULL,
  latitude DOUBLE,
  longitude DOUBLE,
  next_expected_connection_time BIGINT,
  next_fallback_connection_time BIGINT,
  public_hash VARCHAR(255),
  time_zone VARCHAR(255),
  updated_at DATETIME,
  updated_by INTEGER,
  use_launch_description_as_prefix SMALLINT,
  user_notes VARCHAR(255),
  row_version INTEGER,
  device_id INTEGER,
  location_id INTEGER,
  user_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE device_billings (
  id INTEGER AUTO_INCREMENT NOT NULL,
  billing_days INTEGER,
  contract_end_date DATE,
  contract_start_date DATE,
  created_by VARCHAR(255),
  creation_date DATETIME,
  daily_rate DOUBLE,
  days_in_month INTEGER,
  device_phone_number VARCHAR(255),
  device_serial_number VARCHAR(255),
  last_update_date DATETIME,
  last_updated_by VARCHAR(255),
  monthly_charge DOUBLE,
  monthly_rate DOUBLE,
  plan_num VARCHAR(255),
  rate_effective_end_date DATE,
  rate_effective_start_date DATE,
  row_version INTEGER,
  username VARCHAR(255),
  device_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE device_categories (
  id INTEGER AUTO_INCREMENT NOT NULL,
  device_category VARCHAR(255),
  PRIMARY KEY (id)
);

CREATE TABLE device_families (
  id INTEGER AUTO_INCREMENT NOT NULL,
  device_family VARCHAR(255),
  device_category_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE device_jms_destinations (
  id INTEGER AUTO_INCREMENT NOT NULL,
  active_flag INTEGER NOT NULL,
  destination_name VARCHAR(255),
  device_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE device_module_intervals (
  id INTEGER AUTO_INCREMENT NOT NULL,
  is_active SMALLINT NOT NULL,
  device_module_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE device_modules (
  id INTEGER AUTO_INCREMENT NOT NULL,
  change_fw_to INTEGER,
  conflict_flagged SMALLINT,
  creation_date DATETIME,
  excitation_millis INTEGER,
  firmware_version VARCHAR(255),
  hardware_version VARCHAR(255),
  is_active SMALLINT,
  mac_address VARCHAR(255),
  notify_device_of_change SMALLINT,
  secondary_fw_version VARCHAR(255),
  serial_number VARCHAR(255),
  signal_strength INTEGER,
  slot_number SMALLINT,
  stat_avg INTEGER,
  stat_max INTEGER,
  stat_min INTEGER,
  stat_std_dev INTEGER,
  uid INTEGER,
  uid_version INTEGER,
  update_date DATETIME,
  use_excitation SMALLINT,
  user_wants_to_upgrade SMALLINT,
  row_version INTEGER,
  created_by INTEGER,
  device_id INTEGER,
  module_id INTEGER,
  parent_id INTEGER,
  product_id INTEGER,
  updated_by INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE device_operational_stats (
  id INTEGER AUTO_INCREMENT NOT NULL,
  device_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE device_relays (
  id INTEGER AUTO_INCREMENT NOT NULL,
  created_at DATETIME,
  created_by INTEGER,
  current_relay_state SMALLINT,
  default_relay_state SMALLINT,
  is_active SMALLINT,
  label VARCHAR(255),
  notify_device_of_change SMALLINT,
  relay_number INTEGER,
  row_version INTEGER,
  set_relay_on_next_to SMALLINT,
  toggle_relay SMALLINT,
  uid INTEGER,
  uid_version INTEGER,
  updated_at DATETIME,
  updated_by INTEGER,
  device_module_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE device_sensor_widgets (
  id INTEGER AUTO_INCREMENT NOT NULL,
  device_sensor_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE device_sensors (
  id INTEGER AUTO_INCREMENT NOT NULL,
  channel_number INTEGER,
  config_change_at DATETIME,
  conflict_flagged SMALLINT,
  created_at DATETIME,
  created_by INTEGER,
  enable_graph SMALLINT NOT NULL DEFAULT 0,
  enable_graph_totals SMALLINT NOT NULL DEFAULT 0,
  is_active SMALLINT NOT NULL,
  is_logging SMALLINT NOT NULL DEFAULT 0,
  last_jms_message_time DATETIME,
  last_sos_error SMALLINT NOT NULL DEFAULT 0,
  last_stored_sos_time DATETIME,
  notify_device_of_change SMALLINT,
  pending_active SMALLINT,
  sensor_notes VARCHAR(255),
  sensor_notes_have_changed SMALLINT,
  sequence_no INTEGER,
  sequence_number INTEGER,
  start_at DATETIME NOT NULL,
  uid INTEGER,
  uid_version INTEGER,
  updated_at DATETIME,
  updated_by INTEGER,
  row_version INTEGER,
  device_id INTEGER,
  device_module_id INTEGER,
  sensor_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE devices (
  id INTEGER AUTO_INCREMENT NOT NULL,
  alarm_report_id INTEGER,
  battery_percentage SMALLINT,
  bytes_transferred BIGINT,
  cell_phone_number VARCHAR(255),
  change_fw_to INTEGER,
  comm_plan_order_number VARCHAR(255),
  conflict_flagged SMALLINT,
  created_at DATETIME,
  created_by INTEGER,
  current_memory SMALLINT,
  current_relay_state SMALLINT,
  default_relay_state SMALLINT,
  device_key VARCHAR(255),
  end_of_contract BIGINT NOT NULL,
  extract_logs INTEGER,
  firmware_version VARCHAR(255),
  force_bypass_readout INTEGER,
  get_all_configs SMALLINT,
  hardware_version VARCHAR(255),
  ICCID VARCHAR(255),
  IMEI VARCHAR(255),
  IMSI VARCHAR(255),
  is_active SMALLINT NOT NULL,
  is_internal SMALLINT,
  last_bytes_transferred BIGINT,
  last_stored_sos_time DATETIME,
  memory INTEGER NOT NULL,
  month_start INTEGER NOT NULL,
  needs_host_ip_change TINYINT(1) default 0,
  needs_relaunch SMALLINT NOT NULL,
  notify_device_of_change SMALLINT,
  readout_on_power_reset SMALLINT,
  renewal_paid SMALLINT,
  reset_on_next_connection SMALLINT,
  rewrite_header INTEGER,
  sensors_have_changed SMALLINT,
  serial_number VARCHAR(255) NOT NULL,
  start_of_contract BIGINT,
  suspend SMALLINT,
  uid INTEGER,
  uid_version INTEGER,
  updated_at DATETIME,
  updated_by INTEGER,
  user_wants_to_upgrade SMALLINT,
  var_comm_plan_id VARCHAR(255),
  var_sim_status SMALLINT,
  row_version INTEGER,
  version_number VARCHAR(255),
  wrap_count INTEGER NOT NULL,
  comm_plan_id INTEGER,
  next_comm_plan_id INTEGER,
  product_id INTEGER,
  status_type_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE dil_heartbeats (
  id INTEGER AUTO_INCREMENT NOT NULL,
  dil_id INTEGER,
  heartbeat_time DATETIME,
  PRIMARY KEY (id)
);

CREATE TABLE dil_sessions (
  id INTEGER AUTO_INCREMENT NOT NULL,
  created_at DATETIME,
  dil_id INTEGER NOT NULL,
  serial_num VARCHAR(255) NOT NULL,
  thread_id VARCHAR(255) NOT NULL,
  PRIMARY KEY (id)
);

CREATE TABLE dil_status (
  id INTEGER AUTO_INCREMENT NOT NULL,
  dil_id INTEGER,
  status VARCHAR(255),
  PRIMARY KEY (id)
);

CREATE TABLE etl_batch (
  id INTEGER AUTO_INCREMENT NOT NULL,
  created_at DATETIME,
  PRIMARY KEY (id)
);

CREATE TABLE event_types (
  id INTEGER AUTO_INCREMENT NOT NULL,
  event_code INTEGER,
  event_sub_code INTEGER,
  event_type VARCHAR(255),
  PRIMARY KEY (id)
);

CREATE TABLE events (
  id INTEGER AUTO_INCREMENT NOT NULL,
  event_at BIGINT,
  deployment_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE export_file_formats (
  id INTEGER AUTO_INCREMENT NOT NULL,
  file_format VARCHAR(255),
  PRIMARY KEY (id)
);

CREATE TABLE export_preferences (
  id INTEGER AUTO_INCREMENT NOT NULL,
  column_separator VARCHAR(255),
  creation_date DATETIME,
  date_format VARCHAR(255),
  date_separator VARCHAR(255),
  default_compress_email_files INTEGER,
  default_compress_ftp_files INTEGER,
  default_email_address VARCHAR(255),
  default_ftp_password VARCHAR(255),
  default_ftp_hostname VARCHAR(255),
  default_ftp_port INTEGER,
  default_ftp_remote_directory VARCHAR(255),
  default_ftp_use_passive_mode INTEGER,
  default_ftp_username VARCHAR(255),
  default_timezone VARCHAR(255),
  include_export_settings_in_header INTEGER,
  include_line_number INTEGER,
  include_sensor_label INTEGER,
  include_sensor_sn INTEGER,
  last_update_date DATETIME,
  negative_number_format VARCHAR(255),
  positive_number_format VARCHAR(255),
  row_version INTEGER,
  separate_date_and_time INTEGER,
  time_format VARCHAR(255),
  created_by INTEGER,
  default_file_format_id INTEGER,
  last_updated_by INTEGER,
  user_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE features (
  id INTEGER AUTO_INCREMENT NOT NULL,
  created_at DATETIME,
  is_active SMALLINT NOT NULL,
  PRIMARY KEY (id)
);

CREATE TABLE firmware_versions (
  id INTEGER AUTO_INCREMENT NOT NULL,
  firmware_version VARCHAR(255),
  hardware_version VARCHAR(255),
  module_id INTEGER,
  product_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE flexsmart_sensors (
  id INTEGER AUTO_INCREMENT NOT NULL,
  base_precision INTEGER NOT NULL,
  created_at DATETIME,
  is_active SMALLINT NOT NULL,
  max_value_real FLOAT,
  measurement_type VARCHAR(255) NOT NULL,
  measurement_type_short VARCHAR(255),
  min_value_real FLOAT,
  unit_of_measure VARCHAR(255) NOT NULL,
  sensor_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE globalize_languages (
  id INTEGER AUTO_INCREMENT NOT NULL,
  direction VARCHAR(255),
  english_name VARCHAR(255),
  english_name_locale VARCHAR(255),
  english_name_modifier VARCHAR(255),
  iso_639_1 VARCHAR(255),
  iso_639_2 VARCHAR(255),
  iso_639_3 VARCHAR(255),
  macro_language TINYINT(1) default 0,
  native_name VARCHAR(255),
  native_name_locale VARCHAR(255),
  native_name_modifier VARCHAR(255),
  pluralization VARCHAR(255),
  rfc_3066 VARCHAR(255),
  scope CHAR(1),
  PRIMARY KEY (id)
);

CREATE TABLE globalize_translations (
  id INTEGER AUTO_INCREMENT NOT NULL,
  built_in TINYINT(1) default 0,
  facet VARCHAR(255),
  item_id INTEGER,
  language_id INTEGER,
  namespace VARCHAR(255),
  pluralization_index INTEGER,
  table_name VARCHAR(255),
  text LONGTEXT,
  tr_key VARCHAR(255),
  type VARCHAR(255),
  PRIMARY KEY (id)
);

CREATE TABLE group_labels (
  id INTEGER AUTO_INCREMENT NOT NULL,
  label VARCHAR(255),
  PRIMARY KEY (id)
);

CREATE TABLE groups (
  id INTEGER AUTO_INCREMENT NOT NULL,
  group_label_id INTEGER,
  standalone_config_id INTEGER,
  user_device_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE interval_types (
  id INTEGER AUTO_INCREMENT NOT NULL,
  created_at DATETIME,
  created_by INTEGER,
  interval_type VARCHAR(255) NOT NULL,
  is_active SMALLINT NOT NULL,
  sort_order INTEGER NOT NULL,
  updated_at DATETIME,
  updated_by INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE java_time_zones (
  id INTEGER AUTO_INCREMENT NOT NULL,
  time_zone VARCHAR(255),
  PRIMARY KEY (id)
);

CREATE TABLE locations (
  id INTEGER AUTO_INCREMENT NOT NULL,
  name VARCHAR(255),
  PRIMARY KEY (id)
);

CREATE TABLE measurement_type (
  id INTEGER AUTO_INCREMENT NOT NULL,
  created_by INTEGER,
  is_active SMALLINT NOT NULL,
  is_user_defined SMALLINT NOT NULL,
  measurement_type VARCHAR(255) NOT NULL,
  measurement_type_short VARCHAR(255) NOT NULL,
  sort_order INTEGER NOT NULL,
  updated_by INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE measurement_types (
  id INTEGER AUTO_INCREMENT NOT NULL,
  is_active SMALLINT NOT NULL,
  measurement_type VARCHAR(255) NOT NULL,
  measurement_type_short VARCHAR(255) NOT NULL,
  PRIMARY KEY (id)
);

CREATE TABLE missed_connection_summary (
  id INTEGER AUTO_INCREMENT NOT NULL,
  deployment_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE missed_connections (
  id INTEGER AUTO_INCREMENT NOT NULL,
  connection_at BIGINT,
  connection_end_at BIGINT,
  created_at DATETIME,
  created_by INTEGER,
  eof INTEGER,
  interval_id INTEGER,
  is_active SMALLINT NOT NULL,
  message VARCHAR(255),
  plan_bytes_used BIGINT,
  wrap_count INTEGER,
  connection_type_id INTEGER,
  deployment_id INTEGER,
  device_module_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE module_types (
  id INTEGER AUTO_INCREMENT NOT NULL,
  creation_date DATETIME,
  module_type VARCHAR(255),
  update_date DATETIME,
  row_version INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE modules (
  id INTEGER AUTO_INCREMENT NOT NULL,
  module_code VARCHAR(255),
  module_value INTEGER,
  module_type_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE mote_device_sensors (
  id INTEGER AUTO_INCREMENT NOT NULL,
  device_sensor_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE mote_parent_log (
  id INTEGER AUTO_INCREMENT NOT NULL,
  configuration_timestamp DATETIME,
  link_quality INTEGER,
  signal_strength INTEGER,
  row_version INTEGER,
  mote_id INTEGER,
  parent_mote_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE motes (
  id INTEGER AUTO_INCREMENT NOT NULL,
  device_module_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE network_status_types (
  id INTEGER AUTO_INCREMENT NOT NULL,
  type VARCHAR(255),
  PRIMARY KEY (id)
);

CREATE TABLE observation_agg (
  id BIGINT AUTO_INCREMENT NOT NULL,
  measurement_type VARCHAR(255),
  raw_value INTEGER,
  scaled_unit VARCHAR(255),
  scaled_value DOUBLE,
  sensor_id VARCHAR(255),
  timestamp BIGINT,
  uom VARCHAR(255),
  us_unit VARCHAR(255),
  us_value DOUBLE,
  value DOUBLE,
  batch_number INTEGER,
  insert_status INTEGER DEFAULT 0,
  PRIMARY KEY (id)
);

CREATE TABLE observation_out (
  id BIGINT AUTO_INCREMENT NOT NULL,
  batch_number INTEGER,
  device_sensor_id INTEGER,
  created_at DATETIME,
  event_value VARCHAR(255),
  insert_status INTEGER,
  raw_value INTEGER,
  scaled_value DOUBLE,
  si_value DOUBLE,
  timestamp BIGINT,
  us_value DOUBLE,
  data_type_id INTEGER,
  device_id INTEGER,
  event_type_id INTEGER,
  scaled_unit INTEGER,
  si_unit INTEGER,
  us_unit INTEGER,
  user_id INTEGER,
  sensor_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE observations_etl (
  id BIGINT AUTO_INCREMENT NOT NULL,
  created_at DATETIME,
  insert_status INTEGER,
  raw_value INTEGER,
  reading DOUBLE,
  scaled_value DOUBLE,
  si_value DOUBLE,
  timestamp BIGINT,
  us_value DOUBLE,
  data_type_id INTEGER,
  device_id INTEGER,
  device_sensor_id INTEGER,
  scaled_unit INTEGER,
  sensor_id INTEGER,
  si_unit INTEGER,
  us_unit INTEGER,
  user_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE organization_admins (
  id INTEGER AUTO_INCREMENT NOT NULL,
  organization_id INTEGER,
  user_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE organizations (
  id INTEGER AUTO_INCREMENT NOT NULL,
  name VARCHAR(255),
  PRIMARY KEY (id)
);

CREATE TABLE phone_types (
  id INTEGER AUTO_INCREMENT NOT NULL,
  phone_type VARCHAR(255),
  PRIMARY KEY (id)
);

CREATE TABLE preference_choices (
  id INTEGER AUTO_INCREMENT NOT NULL,
  created_at DATETIME,
  created_by INTEGER,
  is_active SMALLINT NOT NULL,
  is_default INTEGER NOT NULL,
  preference_choice VARCHAR(255) NOT NULL,
  sort_order INTEGER NOT NULL,
  updated_at DATETIME,
  updated_by INTEGER,
  preference_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE preferences (
  id INTEGER AUTO_INCREMENT NOT NULL,
  created_by INTEGER,
  is_active SMALLINT NOT NULL,
  preference VARCHAR(255) NOT NULL,
  sort_order INTEGER NOT NULL,
  updated_by INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE product_configurations (
  id INTEGER AUTO_INCREMENT NOT NULL,
  is_active SMALLINT NOT NULL,
  value VARCHAR(255),
  configuration_type_id INTEGER,
  product_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE product_intervals (
  id INTEGER AUTO_INCREMENT NOT NULL,
  interval_length BIGINT NOT NULL,
  is_active SMALLINT NOT NULL,
  interval_type_id INTEGER,
  product_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE product_measures (
  id INTEGER AUTO_INCREMENT NOT NULL,
  base_precision INTEGER,
  created_at DATETIME,
  created_by INTEGER,
  is_active SMALLINT NOT NULL,
  is_default_value TINYINT(1) default 0,
  max_value_real FLOAT,
  min_value_real FLOAT,
  sensor_bit_size INTEGER,
  si SMALLINT,
  updated_at DATETIME,
  updated_by INTEGER,
  measurement_type_id INTEGER,
  product_id INTEGER,
  unit_of_measure_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE products (
  id INTEGER AUTO_INCREMENT NOT NULL,
  created_at DATETIME,
  created_by INTEGER,
  flash_page_size INTEGER,
  has_serial SMALLINT NOT NULL,
  has_usb SMALLINT NOT NULL,
  interval_value INTEGER NOT NULL,
  is_active SMALLINT NOT NULL,
  is_polled SMALLINT,
  is_removeable SMALLINT,
  is_totalizable SMALLINT NOT NULL,
  manufacturer VARCHAR(255) NOT NULL,
  max_output DOUBLE,
  max_value_real FLOAT,
  memory INTEGER NOT NULL,
  min_value_real FLOAT,
  product VARCHAR(255) NOT NULL,
  product_code VARCHAR(255) NOT NULL,
  sensor_hex_type VARCHAR(255),
  sort_order INTEGER NOT NULL,
  updated_by INTEGER,
  v_i_mode INTEGER,
  version_number VARCHAR(255) NOT NULL,
  device_family_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE push_services (
  id INTEGER AUTO_INCREMENT NOT NULL,
  description VARCHAR(255),
  PRIMARY KEY (id)
);

CREATE TABLE roles (
  id INTEGER AUTO_INCREMENT NOT NULL,
  name VARCHAR(255),
  PRIMARY KEY (id)
);

CREATE TABLE scaled_series (
  id INTEGER AUTO_INCREMENT NOT NULL,
  created_at DATETIME,
  created_by INTEGER,
  decimal_precision INTEGER,
  is_active SMALLINT,
  multiplier VARCHAR(255),
  name VARCHAR(255),
  `offset` VARCHAR(255),
  real_high DOUBLE,
  real_low DOUBLE,
  scaled_high DOUBLE,
  scaled_low DOUBLE,
  scaling_type SMALLINT,
  unit VARCHAR(255),
  updated_at DATETIME,
  updated_by INTEGER,
  row_version INTEGER,
  device_sensor_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE schedule_query_sensor_times (
  id INTEGER AUTO_INCREMENT NOT NULL,
  reading_time BIGINT,
  sensor_id INTEGER,
  scheduled_delivery_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE scheduled_data_queries (
  id INTEGER AUTO_INCREMENT NOT NULL,
  is_active TINYINT(1) default 0,
  data_query_id INTEGER,
  scheduled_delivery_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE scheduled_delivery (
  id INTEGER AUTO_INCREMENT NOT NULL,
  created_by INTEGER,
  creation_date DATETIME,
  delivery_interval BIGINT,
  email_on_failure TINYINT(1) default 0,
  email_status VARCHAR(255),
  first_runtime BIGINT,
  ftp_status VARCHAR(255),
  is_active TINYINT(1) default 0,
  last_runtime BIGINT,
  last_update_date DATETIME,
  last_updated_by INTEGER,
  name VARCHAR(255),
  only_new_data TINYINT(1) default 0,
  query_status VARCHAR(255),
  row_version INTEGER,
  status INTEGER,
  user_id INTEGER,
  file_format_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE sensor_types (
  id INTEGER AUTO_INCREMENT NOT NULL,
  type VARCHAR(255),
  PRIMARY KEY (id)
);

CREATE TABLE sensors (
  id INTEGER AUTO_INCREMENT NOT NULL,
  created_at DATETIME,
  created_by INTEGER,
  is_active SMALLINT NOT NULL,
  is_derived SMALLINT NOT NULL,
  is_flexsmart SMALLINT,
  last_data_point DOUBLE,
  last_data_point_avg DOUBLE,
  last_data_point_max DOUBLE,
  last_data_point_min DOUBLE,
  last_data_point_std DOUBLE,
  last_reading_time DATETIME,
  last_units VARCHAR(255),
  serial_number VARCHAR(255) NOT NULL,
  sub_serial_number VARCHAR(255),
  updated_at DATETIME,
  updated_by INTEGER,
  measurement_type_id INTEGER,
  product_id INTEGER,
  sensor_type_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE series (
  id INTEGER AUTO_INCREMENT NOT NULL,
  deployment_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE service_levels (
  id INTEGER AUTO_INCREMENT NOT NULL,
  name VARCHAR(255),
  PRIMARY KEY (id)
);

CREATE TABLE sessions (
  id INTEGER AUTO_INCREMENT NOT NULL,
  user_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE standalone_alarm_trip_action_types (
  id INTEGER AUTO_INCREMENT NOT NULL,
  lookup_code VARCHAR(255),
  PRIMARY KEY (id)
);

CREATE TABLE standalone_calibration_options (
  id INTEGER AUTO_INCREMENT NOT NULL,
  lookup_code VARCHAR(255),
  PRIMARY KEY (id)
);

CREATE TABLE standalone_config_intervals (
  id INTEGER AUTO_INCREMENT NOT NULL,
  standalone_config_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE standalone_config_sensor_heads (
  id INTEGER AUTO_INCREMENT NOT NULL,
  standalone_config_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE standalone_config_sensors (
  id INTEGER AUTO_INCREMENT NOT NULL,
  altitude DOUBLE,
  altitude_units VARCHAR(255),
  burst_high_limit_si_value DOUBLE,
  burst_low_limit_si_value DOUBLE,
  channel_number INTEGER,
  created_by INTEGER,
  creation_date DATETIME,
  first_reading_time DATETIME,
  high_alarm_si_value DOUBLE,
  is_active TINYINT(1) default 0,
  is_altitude_comp_enabled TINYINT(1) default 0,
  is_burst_high_limit_enabled TINYINT(1) default 0,
  is_burst_low_limit_enabled TINYINT(1) default 0,
  is_derived SMALLINT,
  is_high_alarm_enabled TINYINT(1) default 0,
  is_low_alarm_enabled TINYINT(1) default 0,
  is_sensor_enabled TINYINT(1) default 0,
  last_data_point DOUBLE,
  last_reading_time DATETIME,
  last_update_date DATETIME,
  last_updated_by INTEGER,
  low_alarm_si_value DOUBLE,
  num_samples_before_alarm_trips INTEGER,
  reference_water_level DOUBLE,
  reference_water_level_time DATETIME,
  reference_water_level_units VARCHAR(255),
  row_version INTEGER,
  serial_number VARCHAR(255),
  sid INTEGER,
  water_density DOUBLE,
  water_density_units VARCHAR(255),
  calibration_option_id INTEGER,
  measurement_type_id INTEGER,
  product_id INTEGER,
  standalone_config_id INTEGER,
  trip_alarm_action_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE standalone_logger_configs (
  id INTEGER AUTO_INCREMENT NOT NULL,
  battery_voltage_at_start FLOAT,
  config_timezone VARCHAR(255),
  config_timezone_offset INTEGER,
  configuration_date DATETIME,
  created_by INTEGER,
  creation_date DATETIME,
  deployment_number INTEGER,
  is_active TINYINT(1) default 0,
  is_allow_restart_with_button TINYINT(1) default 0,
  is_allow_stop_with_button TINYINT(1) default 0,
  is_chirp_on_alarm TINYINT(1) default 0,
  is_display_metric TINYINT(1) default 0,
  is_lcd_off TINYINT(1) default 0,
  is_log_avg TINYINT(1) default 0,
  is_log_max TINYINT(1) default 0,
  is_log_min TINYINT(1) default 0,
  is_log_std_dev TINYINT(1) default 0,
  is_timezone_dst_at_config_time TINYINT(1) default 0,
  is_wrap_when_full TINYINT(1) default 0,
  label VARCHAR(255),
  last_update_date DATETIME,
  last_updated_by INTEGER,
  latitude DOUBLE,
  logging_interval_secs INTEGER,
  longitude DOUBLE,
  row_version INTEGER,
  sampling_interval_secs INTEGER,
  start_after_elapsed_time_secs INTEGER,
  start_date DATETIME,
  stop_after_elapsed_time_secs INTEGER,
  stop_date DATETIME,
  logging_mode_id INTEGER,
  maintain_alarms_until_option_id INTEGER,
  start_logging_option_id INTEGER,
  stop_logging_date_option_id INTEGER,
  user_device_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE standalone_logging_modes (
  id INTEGER AUTO_INCREMENT NOT NULL,
  lookup_code VARCHAR(255),
  PRIMARY KEY (id)
);

CREATE TABLE standalone_maintain_alarm_options (
  id INTEGER AUTO_INCREMENT NOT NULL,
  lookup_code VARCHAR(255),
  PRIMARY KEY (id)
);

CREATE TABLE standalone_start_logging_options (
  id INTEGER AUTO_INCREMENT NOT NULL,
  lookup_code VARCHAR(255),
  PRIMARY KEY (id)
);

CREATE TABLE standalone_stop_logging_date_options (
  id INTEGER AUTO_INCREMENT NOT NULL,
  lookup_code VARCHAR(255),
  PRIMARY KEY (id)
);

CREATE TABLE status_types (
  id INTEGER AUTO_INCREMENT NOT NULL,
  description VARCHAR(255),
  PRIMARY KEY (id)
);

CREATE TABLE subscriptions (
  id INTEGER AUTO_INCREMENT NOT NULL,
  user_id INTEGER,
  service_level_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE tag_types (
  id INTEGER AUTO_INCREMENT NOT NULL,
  tag_type VARCHAR(255),
  PRIMARY KEY (id)
);

CREATE TABLE taggings (
  id INTEGER AUTO_INCREMENT NOT NULL,
  tag_type_id INTEGER,
  deployment_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE transfer_function_dependencies (
  id INTEGER AUTO_INCREMENT NOT NULL,
  run_order INTEGER,
  primary_transfer_function_id INTEGER,
  secondary_transfer_function_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE transfer_function_types (
  id INTEGER AUTO_INCREMENT NOT NULL,
  transfer_function_type VARCHAR(255),
  PRIMARY KEY (id)
);

CREATE TABLE transfer_functions (
  id INTEGER AUTO_INCREMENT NOT NULL,
  created_at DATETIME,
  created_by INTEGER,
  is_active SMALLINT,
  row_version INTEGER,
  transfer_function_values VARCHAR(255),
  updated_at DATETIME,
  updated_by INTEGER,
  measurement_type_id INTEGER,
  product_id INTEGER,
  transfer_type_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE unit_conversion_coefficients (
  id INTEGER AUTO_INCREMENT NOT NULL,
  is_active SMALLINT,
  polynomial_coefficient DOUBLE,
  power_term INTEGER,
  to_si SMALLINT,
  unit_conversion_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE unit_conversions (
  id INTEGER AUTO_INCREMENT NOT NULL,
  is_active SMALLINT,
  precision_multiplier INTEGER,
  into_id INTEGER,
  unit_of_measure_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE unit_of_measure (
  id INTEGER AUTO_INCREMENT NOT NULL,
  is_active SMALLINT,
  is_default SMALLINT,
  is_si SMALLINT,
  unit_of_measure VARCHAR(255),
  measurement_type_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE unit_of_measures (
  id INTEGER AUTO_INCREMENT NOT NULL,
  is_active SMALLINT,
  is_default SMALLINT,
  is_si SMALLINT,
  unit_of_measure VARCHAR(255),
  measurement_type_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE user_addresses (
  id INTEGER AUTO_INCREMENT NOT NULL,
  address VARCHAR(255),
  user_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE user_devices (
  id INTEGER AUTO_INCREMENT NOT NULL,
  is_active TINYINT(1) default 0,
  device_id INTEGER,
  user_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE user_emails (
  id INTEGER AUTO_INCREMENT NOT NULL,
  email_address VARCHAR(255),
  user_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE user_ims (
  id INTEGER AUTO_INCREMENT NOT NULL,
  im_address VARCHAR(255),
  user_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE user_logins (
  id INTEGER AUTO_INCREMENT NOT NULL,
  login_at DATETIME,
  user_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE user_maps (
  id INTEGER AUTO_INCREMENT NOT NULL,
  description VARCHAR(255),
  filename VARCHAR(255),
  is_active SMALLINT,
  z_index INTEGER,
  user_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE user_preferences (
  id INTEGER AUTO_INCREMENT NOT NULL,
  created_at DATETIME,
  is_active TINYINT(1) default 0,
  updated_at DATETIME,
  preference_choice_id INTEGER,
  user_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE users (
  id INTEGER AUTO_INCREMENT NOT NULL,
  username VARCHAR(255),
  PRIMARY KEY (id)
);

CREATE TABLE widget_queries (
  id INTEGER AUTO_INCREMENT NOT NULL,
  widget_id INTEGER,
  PRIMARY KEY (id)
);

CREATE TABLE widget_query_types (
  id INTEGER AUTO_INCREMENT NOT NULL,
  widget_query_type VARCHAR(255),
  PRIMARY KEY (id)
);

CREATE TABLE widget_types (
  id INTEGER AUTO_INCREMENT NOT NULL,
  widget_type VARCHAR(255),
  PRIMARY KEY (id)
);

CREATE TABLE widgets (
  id INTEGER AUTO_INCREMENT NOT NULL,
  deployment_id INTEGER,
  user_id INTEGER,
  PRIMARY KEY (id)
);
