/*
 * Writes an offload file in stages that must run in order: writeHeader, startPayload, any number
 * of appendToPayload calls, then close. The header opens a JSON array and writes the magic string
 * and the config object, leaving the array open. The payload is then appended as one Base64
 * string, followed by the digest string and the closing bracket. For MD5, the digest is first
 * written as a placeholder, the whole file is hashed, and the hash overwrites the placeholder in
 * place.
 */
package com.quanora.aurora.offloadtool;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import javax.json.Json;
import javax.json.stream.JsonGenerationException;
import javax.json.stream.JsonGenerator;

import org.apache.commons.codec.binary.Base64OutputStream;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.log4j.Logger;

public class JsonFileWriter {

	private Path filePath;
	private OffloadConfig offloadConfig;
	private OutputStream outStream;
	private Base64OutputStream encoder;
	private Charset charset;

	private static Logger log = Logger.getLogger(JsonFileWriter.class);

	public JsonFileWriter(Path path) {
		filePath = path;
		charset = Charset.forName(OffloadFile.CHARSET);
	}

	public void writeHeader( OffloadConfig offloadConfig, ConfigXface contentConfig )
			throws IOException {
		this.offloadConfig = offloadConfig;

		// First run Json generator on stream and write in Json fields
		OutputStream s = Files.newOutputStream(filePath);
		JsonGenerator generator = Json.createGenerator(s);
		try {
			// Only the config object is ended here; the array stays open for the payload and
			// digest. The generator's close therefore reports incomplete JSON, and that
			// JsonGenerationException is ignored.
			generator
			.writeStartArray()
			.write( OffloadFile.MAGIC_NUMBER )
			.writeStartObject();
			offloadConfig.writeTo(generator);
			contentConfig.writeTo(generator);
			generator.writeEnd()
			.flush();
		}
		finally {
			if (generator != null)
				try { generator.close(); } catch (JsonGenerationException e) {}
			s.close();
		}
	}

	public void startPayload() throws IOException {

		//Create buffered Base64 encoder for output stream of file

		OutputStream s = Files.newOutputStream(filePath, StandardOpenOption.APPEND);
		outStream = new java.io.BufferedOutputStream(s);

		// A line length of 0 gives Base64 output with no line breaks, so the payload stays a
		// single JSON string.
		encoder = new Base64OutputStream(outStream, true, 0, null);

		// Write separator and opening quote of the payload string
		ByteBuffer bb = charset.encode(",\"");
		while (bb.hasRemaining())
			outStream.write(bb.get());

	}

	public void appendToPayload(byte[] rawBytes) throws IOException {
		encoder.write( rawBytes, 0, rawBytes.length );
	}

	/**
	 * Closing the encoder writes its last encoded characters and closes the file stream, which
	 * must happen before endPayload reopens the file to append. Does nothing if startPayload was
	 * never called.
	 */
	public void close() throws IOException {
		if ( encoder != null ) {
			encoder.close();
			endPayload();
			writeDigest();
		}
	}

	private void endPayload() throws IOException {
		OutputStream s = null;
		try {
			s = Files.newOutputStream(filePath, StandardOpenOption.APPEND);
			ByteBuffer bb = charset.encode("\"");
			while (bb.hasRemaining())
				s.write(bb.get());
		}
		finally {
			if ( s != null )
				s.close();
		}
	}

	private void writeDigest() throws IOException {
		String digest = null;
		if ( offloadConfig.getDigestFormat() == OffloadConfig.DigestFormat.MD5 ) {
			digest = OffloadFile.DIGEST_PASSWORD;
		}
		else {
			digest = "";
		}

		OutputStream os = null;
		try {
			os = Files.newOutputStream(filePath, StandardOpenOption.APPEND);
			ByteBuffer bb = charset.encode(",\"" + digest + "\"]");
			while (bb.hasRemaining())
				os.write(bb.get());
		}
		finally {
			if ( os != null )
				os.close();
		}

		// Now replace password with MD5 if format is MD5
		if ( offloadConfig.getDigestFormat() == OffloadConfig.DigestFormat.MD5 ) {

			InputStream is = null;
			try {
				is = Files.newInputStream( filePath );
				digest = DigestUtils.md5Hex( is );
			}
			finally {
				if ( is != null )
					is.close();
			}

			FileChannel fc = null;
			long fileSize = (long) Files.getAttribute(filePath, "basic:size");
			try {
				fc = FileChannel.open( filePath, StandardOpenOption.WRITE );
				// The file ends with the quoted 32-character placeholder and ], so the placeholder
				// starts 34 bytes from the end. The hex MD5 has the same length and replaces it
				// exactly.
				fc.position(fileSize-34);
				ByteBuffer bb = charset.encode( digest );
				fc.write( bb );
			}
			finally {
				if (fc != null)
					fc.close();
			}
		}
	}
}
