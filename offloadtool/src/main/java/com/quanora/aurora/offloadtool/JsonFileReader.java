/*
 * Reads an offload file back and checks it. readAndParse first checks the opening characters, then
 * parses the whole file as a JSON array of four elements: magic string, config object, payload
 * string and digest string. The config object is split into its offload and rxgpb sections, which
 * build an OffloadFile. When the offload section asks for MD5, the stored digest is compared with
 * the hash of a copy that has the placeholder put back, mirroring how JsonFileWriter computed it.
 */
package com.quanora.aurora.offloadtool;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;

import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonObject;
import javax.json.JsonReader;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.log4j.Logger;

public class JsonFileReader {

	private Path filePath;
	private Charset charset;
	private static Logger log = Logger.getLogger(JsonFileReader.class);

	/**
	 * The logger field is static, so a Logger passed here replaces the logger for every instance
	 * of this class.
	 */
	public JsonFileReader(Path filePath, Logger log) {
		JsonFileReader.log = log;
		this.filePath = filePath;
		charset = Charset.forName(OffloadFile.CHARSET);
	}

	public JsonFileReader(Path filePath) {
		this.filePath = filePath;
		charset = Charset.forName(OffloadFile.CHARSET);
	}

	/**
	 * Returns null when the opening characters or the structure checks fail. A mismatched MD5
	 * digest throws RuntimeException from validateDigest, and the boolean validateDigest returns
	 * is not used.
	 */
	public OffloadFile readAndParse() throws FileNotFoundException {
		OffloadFile offloadFile = null;
		JsonArray array = readFile();
		if ( array != null )
			offloadFile = parseJsonArray( array );
		if ( offloadFile != null )
			validateDigest( offloadFile );
		return offloadFile;
	}

	/**
	 * The array is parsed only when validateHOBO accepts the first six characters; otherwise the
	 * reader is closed unread and null is returned.
	 */
	public JsonArray readFile() throws FileNotFoundException {
		log.info( "Reading JSON file at path: " + filePath.toString());
		JsonReader jsonReader = Json.createReader(new FileReader(filePath.toString()));
		JsonArray array = null;
		try {
			boolean hoboSuccess = validateHOBO();
			if (hoboSuccess) {
				array = jsonReader.readArray();
			}
		} finally {
			jsonReader.close();
		}
		return array;
	}

	/**
	 * Reads through a separate stream, so the JsonReader opened in readFile still starts at the
	 * first character. The match is exact with no leading whitespace: a file starting with [ "HOBO
	 * or with a byte-order mark fails. At end of file read returns -1, which casts to the char
	 * 0xFFFF, so a file shorter than six characters never matches.
	 */
	private boolean validateHOBO() {
		boolean result = false;
		InputStreamReader inputStreamReader = null;
		BufferedReader bufferedReader = null;
		try {
			try {
				inputStreamReader = new InputStreamReader(new FileInputStream(filePath.toString()), OffloadFile.CHARSET);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			bufferedReader = new BufferedReader( inputStreamReader );
			String expectedStartingChars = "[\"HOBO";
			char[] startingChars = new char[6];
			for ( int i = 0 ; i < 6 ; i++ ) {
				try {
					startingChars[i] = (char) bufferedReader.read();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			String fileBeginning = String.valueOf(startingChars);
			System.out.println( fileBeginning );
			if ( expectedStartingChars.equals( fileBeginning ) ) {
				log.info( "OK: File begins with " + fileBeginning );
				result = true;
			}
		} finally {
			try {
				bufferedReader.close();
				inputStreamReader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Expects exactly four top-level elements in this order. getJsonString and getJsonObject throw
	 * ClassCastException when an element has another type. Any failed check prints a message and
	 * returns null.
	 */
	public OffloadFile parseJsonArray(JsonArray jsonArray) {

		OffloadFile offloadFile = null;
		if (jsonArray.size() != 4) {
			System.out.println("Error, invalid file format. Expecting 4 top level elements, found: " + jsonArray.size());
			return null;
		}
		String magicNum = jsonArray.getJsonString(0).getString();
		JsonObject configs = jsonArray.getJsonObject(1);
		String protoString = jsonArray.getJsonString(2).getString();
		String digestValue = jsonArray.getJsonString(3).getString();

		boolean isValid = validateInputs(magicNum, configs, protoString, digestValue);

		if ( isValid ) {
			JsonObject offloadConfig = (JsonObject) configs.get(OffloadFile.KEY_OFFLOAD_CONFIG);
			JsonObject rxgpbConfig = (JsonObject) configs.get(OffloadFile.KEY_RXGPB_CONFIG);

			offloadFile = new OffloadFile();
			offloadFile.setMagicNumber(magicNum);
			offloadFile.setOffloadConfig(new OffloadConfig(offloadConfig) );
			offloadFile.setRxgpbConfig(new RxgpbConfig(rxgpbConfig) );
			offloadFile.setDigest(digestValue);
			offloadFile.setGpbString(protoString);
			offloadFile.setDigest(digestValue);
		}

		return offloadFile;
	}

	private boolean validateInputs(String magicNum, JsonObject configs, String protoString, String digestValue) {
		if (magicNum == null || OffloadFile.MAGIC_NUMBER.equals(magicNum.toString()) == false) {
			System.out.println("Error, file doesn't start with " + OffloadFile.MAGIC_NUMBER +": " + magicNum.toString());
			return false;
		}

		if (configs == null || configs.size() != 2) {
			System.out.println("Error, invalid json parameter.");
			return false;
		}

		if (protoString == null || protoString.toString().length() == 0) {
			System.out.println("Error, invalid proto parameter.");
			return false;
		}

		if (digestValue == null || protoString.toString().length() == 0) {
			System.out.println("Error, invalid digest parameter.");
			return false;
		}

		return true;
	}

	/**
	 * Only MD5 files are checked; for any other format this returns false without reading the
	 * file. The hash is taken over a temporary copy, so the original stays unchanged, and the copy
	 * is deleted before the comparison.
	 */
	private boolean validateDigest(OffloadFile offloadFile) {
		boolean	result = false;
		if ( offloadFile.getOffloadConfig().getDigestFormat() == OffloadConfig.DigestFormat.MD5 ) {
			Path tmpFilePath = createTempFile();
			String tmpDigest = runMd5OnTmpFile( tmpFilePath );
			try {
				Files.delete(tmpFilePath);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if ( ! tmpDigest.equals( offloadFile.getDigest() ) )
				throw new RuntimeException( "Found MD5 Digest: " + tmpDigest + ", but expected: " + offloadFile.getDigest() );
			System.out.println( "Found MD5 Digest: " + tmpDigest );
			result = true;
		}

		return result;
	}

	/**
	 * Returns the lowercase hex MD5 of the whole file, or the empty string when the file cannot be
	 * read.
	 */
	private String runMd5OnTmpFile(Path tmpFilePath) {
		InputStream is = null;
		String tmpDigest = "";
		try {
			is = Files.newInputStream( tmpFilePath );
			tmpDigest = DigestUtils.md5Hex(is);
		} catch (IOException e1) {
			e1.printStackTrace();
		}finally{
			if(is != null){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return tmpDigest;
	}

	private Path createTempFile() {
		// The copy sits next to the original with ".tmp" appended, so data.json becomes
		// data.json.tmp, and it replaces any existing file of that name.
		Path destFilePath = FileSystems.getDefault().getPath(filePath.getParent().toString(), filePath.getFileName() + ".tmp");
		Path tmpFilePath = null;
		try {
			tmpFilePath = Files.copy(filePath, destFilePath, StandardCopyOption.COPY_ATTRIBUTES, StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {

			// Put the password back in place of the stored digest so the MD5 can be recomputed
			FileChannel fc = null;
			long fileSize = (long) Files.getAttribute(tmpFilePath, "basic:size");
			try {
				fc = FileChannel.open(tmpFilePath, StandardOpenOption.WRITE);
				// The file ends with "<digest>"], so the 32-character digest starts 34 bytes
				// before the end: 32 characters plus the closing quote and bracket. The
				// placeholder has the same 32 characters, so the size is unchanged and the bytes
				// equal what JsonFileWriter hashed.
				fc.position(fileSize - 34);
				ByteBuffer bb = charset.encode(OffloadFile.DIGEST_PASSWORD);
				fc.write(bb);
			} finally {
				if (fc != null)
					fc.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return tmpFilePath;
	}


}
