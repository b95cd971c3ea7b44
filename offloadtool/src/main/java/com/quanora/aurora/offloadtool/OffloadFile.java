/*
 * Holds the parts of one parsed offload file. It also holds the constants that reader and writer
 * share: section keys, the magic string, the digest placeholder and the text charset. It can
 * collect error messages as well.
 */
package com.quanora.aurora.offloadtool;

import java.util.ArrayList;
import java.util.List;

public class OffloadFile {

	private List errorList;
	private String magicNumber;
	private String filePath;
	private OffloadConfig offloadConfig;
	private RxgpbConfig rxgpbConfig;
	private String gpbString;
	private String digest;

	public static final String KEY_OFFLOAD_CONFIG = "offload";
	public static final String KEY_RXGPB_CONFIG = "rxgpb";
	public static final String MAGIC_NUMBER = "HOBO";
	/**
	 * Written in place of the digest before hashing. It must stay 32 characters, the length of a
	 * hex MD5, because reader and writer both overwrite it at a fixed offset from the end of the
	 * file.
	 */
	public static final String DIGEST_PASSWORD = "DIGEST_PASSWORD_PLACEHOLDER_0000";
	public static final String CHARSET = "UTF-8";

	public String getGpbString() {
		return gpbString;
	}

	public void setGpbString(String gpbString) {
		this.gpbString = gpbString;
	}

	public String getMagicNumber() {
		return magicNumber;
	}

	public void setMagicNumber(String magicNumber) {
		this.magicNumber = magicNumber;
	}

	public String getDigest() {
		return digest;
	}

	public void setDigest(String digest) {
		this.digest = digest;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public OffloadConfig getOffloadConfig() {
		return offloadConfig;
	}

	public void setOffloadConfig(OffloadConfig offloadConfig) {
		this.offloadConfig = offloadConfig;
	}


	public RxgpbConfig getRxgpbConfig() {
		return rxgpbConfig;
	}


	public void setRxgpbConfig(RxgpbConfig rxgpbConfig) {
		this.rxgpbConfig = rxgpbConfig;
	}

	public List getErrorList() {
		return errorList;
	}


	public void setErrorList(List errorList) {
		this.errorList = errorList;
	}

	public void addError( String errorMessage ) {
		if ( errorList == null )
			errorList = new ArrayList<String>();
		errorList.add( errorMessage );
	}

	/**
	 * The file is valid only while no error list exists. The first addError creates the list, and
	 * setErrorList with an empty list also makes the file invalid.
	 */
	public boolean isValid() {
		return errorList == null ? true : false;
	}

}
