/*
 * Holds the offload section of the header: format version, payload encoding, digest format and
 * agent. It is filled by setters before writing, or from the parsed "offload" JSON object when
 * reading. writeTo serializes it back and adds an agentTime stamp.
 */
package com.quanora.aurora.offloadtool;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.json.JsonObject;
import javax.json.stream.JsonGenerator;

import org.apache.log4j.Logger;

public class OffloadConfig implements ConfigXface {

	private int version;
	private Encoding encoding;
	private long length;
	private DigestFormat digestFormat;
	private String agent;

	private final static SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");

	private static Logger log = Logger.getLogger(OffloadConfig.class);

	private static final String KEY_VERSION = "version";
	private static final String KEY_ENCODING = "encoding";
	private static final String KEY_LENGTH = "length";
	private static final String KEY_DIGEST_FORMAT = "digestFormat";
	private static final String KEY_AGENT = "agent";
	private static final String KEY_AGENT_TIME = "agentTime";

	public enum Encoding { BASE64 }
	public enum DigestFormat {NONE, MD5}

	public OffloadConfig() { }

	/**
	 * Requires the version, agent, encoding and digestFormat keys; a missing one makes getInt or
	 * getString throw. agentTime is not read back.
	 */
	public OffloadConfig(JsonObject jsonOffloadConfig) {
		setVersion( jsonOffloadConfig.getInt(KEY_VERSION) );
		setAgent( jsonOffloadConfig.getString( KEY_AGENT ) );
		setEncoding( jsonOffloadConfig.getString(KEY_ENCODING) );
		setDigestFormat( jsonOffloadConfig.getString(KEY_DIGEST_FORMAT) );
		setAgent( jsonOffloadConfig.getString( KEY_AGENT ) );
	}

	public void writeTo( JsonGenerator generator ) {
		generator
		.writeStartObject(OffloadFile.KEY_OFFLOAD_CONFIG)
		.write(KEY_VERSION, getVersion() )
		.write( KEY_ENCODING, getEncodingStr() )
		.write( KEY_DIGEST_FORMAT, getDigestFormatStr() )
		.write(KEY_AGENT, getAgent() )
		.write(KEY_AGENT_TIME, TIME_FORMAT.format( Calendar.getInstance().getTime() ) );
		generator.writeEnd();
	}


	public int getVersion() {
		return version;
	}
	public void setVersion(int version) {
		this.version = version;
	}

	public Encoding getEncoding() {
		return encoding;
	}

	public String getEncodingStr() {
		// An unset encoding is written as the empty string, which reads back as BASE64.
		return encoding == null ? "" : encoding.toString();
	}

	public void setEncoding(Encoding encoding) {
		this.encoding = encoding;
	}

	/**
	 * The argument is never examined; any string, including an empty one, gives BASE64.
	 */
	public void setEncoding(String sEncoding) {
		encoding = Encoding.BASE64;
	}

	public DigestFormat getDigestFormat() {
		return digestFormat;
	}

	public String getDigestFormatStr() {
		return digestFormat == null ? "" : digestFormat.toString();
	}

	public void setDigestFormat(DigestFormat format) {
		digestFormat = format;
	}

	/**
	 * The match is case-sensitive: only "MD5" gives MD5, while "md5", "" or null give NONE.
	 */
	public void setDigestFormat(String format) {
		if ( "MD5".equals(format))
			digestFormat = DigestFormat.MD5;
		else
			digestFormat = DigestFormat.NONE;
	}

	public String getAgent() {
		return agent;
	}
	public void setAgent(String agent) {
		this.agent = agent;
	}

}
