-- Tables of the SOS database (persistence unit "sos", see META-INF/persistence.xml).
-- Load into an existing database, e.g.: mysql -h 127.0.0.1 -u root sos < sos.sql

CREATE TABLE IF NOT EXISTS observation (
  id BIGINT NOT NULL AUTO_INCREMENT,
  sensor_id VARCHAR(255) NOT NULL,
  measurement_type VARCHAR(255) NOT NULL,
  timestamp BIGINT NOT NULL,
  value DOUBLE NULL,
  uom VARCHAR(255) NULL,
  PRIMARY KEY (id),
  KEY idx_observation_sensor_time (sensor_id, timestamp)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS obs_new (
  id BIGINT NOT NULL AUTO_INCREMENT,
  sensor_id VARCHAR(255) NOT NULL,
  location POINT NULL,
  measurement_type VARCHAR(255) NOT NULL,
  timestamp BIGINT NOT NULL,
  value DOUBLE NULL,
  uom VARCHAR(255) NULL,
  PRIMARY KEY (id),
  KEY idx_obs_new_sensor_time (sensor_id, timestamp)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS subscribers (
  id INT NOT NULL AUTO_INCREMENT,
  token VARCHAR(255) NOT NULL,
  description VARCHAR(255) NULL,
  sub_description VARCHAR(255) NULL,
  is_active SMALLINT NOT NULL DEFAULT 1,
  PRIMARY KEY (id),
  UNIQUE KEY uq_subscribers_token (token)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS subscriber_plans (
  id INT NOT NULL AUTO_INCREMENT,
  description VARCHAR(255) NULL,
  credits_allowed INT NOT NULL,
  is_active SMALLINT NOT NULL DEFAULT 1,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS subscriber_credit_types (
  id INT NOT NULL AUTO_INCREMENT,
  description VARCHAR(255) NOT NULL,
  is_active SMALLINT NOT NULL DEFAULT 1,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS webservices (
  id INT NOT NULL AUTO_INCREMENT,
  name VARCHAR(255) NOT NULL,
  method VARCHAR(255) NOT NULL,
  is_active SMALLINT NOT NULL DEFAULT 1,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS subscriber_webservices (
  id INT NOT NULL AUTO_INCREMENT,
  subscriber_id INT NOT NULL,
  webservice_id INT NOT NULL,
  PRIMARY KEY (id),
  CONSTRAINT fk_subscriber_webservices_subscriber FOREIGN KEY (subscriber_id) REFERENCES subscribers (id),
  CONSTRAINT fk_subscriber_webservices_webservice FOREIGN KEY (webservice_id) REFERENCES webservices (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
