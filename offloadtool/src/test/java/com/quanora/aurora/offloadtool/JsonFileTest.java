/*
 * Round-trip tests for the JSON offload file: a helper writes a file through JsonFileWriter with
 * fixed offload and RXGPB headers and the given payload chunks, and JsonFileReader reads it back.
 * The tests check that header fields, the Base64 payload and the digest survive, that an altered
 * payload makes the reader throw, and that a wrong magic word or a missing element makes it return
 * null instead.
 */
package com.quanora.aurora.offloadtool;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JsonFileTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * The writer is called in the order the file needs: header, then startPayload, then each chunk
	 * in turn, then close; the chunks end up as one payload.
	 */
	private Path write(OffloadConfig.DigestFormat format, byte[]... chunks) throws Exception {
		OffloadConfig offload = new OffloadConfig();
		offload.setVersion(1);
		offload.setEncoding(OffloadConfig.Encoding.BASE64);
		offload.setDigestFormat(format);
		offload.setAgent("test-agent");
		RxgpbConfig rxgpb = new RxgpbConfig();
		rxgpb.setVersion(2);
		rxgpb.setScope(RxgpbConfig.OffloadScope.LAST_DFP);
		rxgpb.setFirmwareVersion("1.2.3");
		rxgpb.setDeviceModel("RX");
		rxgpb.setStationState("logging");
		rxgpb.setSerialNumber("20001234");
		rxgpb.setStationTime(1700000000);
		rxgpb.setLastDfp(7);
		rxgpb.setCurrentDfp(9);
		rxgpb.setWrapCount(4);

		// TemporaryFolder.newFile throws when the file already exists, so each test can call write
		// only once.
		Path file = dir.newFile("offload.json").toPath();
		JsonFileWriter writer = new JsonFileWriter(file);
		writer.writeHeader(offload, rxgpb);
		writer.startPayload();
		for (byte[] chunk : chunks)
			writer.appendToPayload(chunk);
		writer.close();
		return file;
	}

	@Test
	public void writtenFileIsReadBackWithConfigsPayloadAndDigest() throws Exception {
		Path file = write(OffloadConfig.DigestFormat.MD5, new byte[] {1, 2, 3}, new byte[] {4, 5});

		assertTrue(new String(Files.readAllBytes(file), StandardCharsets.UTF_8).startsWith("[\"HOBO\",{\"offload\":{"));
		OffloadFile read = new JsonFileReader(file).readAndParse();
		assertEquals("HOBO", read.getMagicNumber());
		assertEquals(1, read.getOffloadConfig().getVersion());
		assertEquals("test-agent", read.getOffloadConfig().getAgent());
		assertEquals(OffloadConfig.DigestFormat.MD5, read.getOffloadConfig().getDigestFormat());
		assertEquals(RxgpbConfig.OffloadScope.LAST_DFP, read.getRxgpbConfig().getScope());
		assertEquals("20001234", read.getRxgpbConfig().getSerialNumber());
		assertEquals(9, read.getRxgpbConfig().getCurrentDfp());
		assertEquals(4, read.getRxgpbConfig().getWrapCount());
		// The chunks {1,2,3} and {4,5} come back as one decoded run of five bytes.
		assertArrayEquals(new byte[] {1, 2, 3, 4, 5}, Base64.getDecoder().decode(read.getGpbString()));
		// MD5 yields 16 bytes, written here as 32 characters.
		assertEquals(32, read.getDigest().length());
	}

	@Test
	public void changedPayloadFailsTheDigest() throws Exception {
		Path file = write(OffloadConfig.DigestFormat.MD5, new byte[] {1, 2, 3});
		String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
		// Bytes 1, 2, 3 encode to AQID in Base64, and AQIE decodes to 1, 2, 4, so the payload no
		// longer matches the stored MD5.
		Files.write(file, text.replace("AQID", "AQIE").getBytes(StandardCharsets.UTF_8));
		try {
			new JsonFileReader(file).readAndParse();
			fail("digest mismatch not detected");
		} catch (RuntimeException e) {
			assertTrue(e.getMessage().contains("MD5"));
		}
		// The rejected file leaves no temporary copy behind, so the same path is checked again once it is good.
		Files.write(file, text.getBytes(StandardCharsets.UTF_8));
		assertEquals(32, new JsonFileReader(file).readAndParse().getDigest().length());
	}

	@Test
	public void wrongMagicWordOrElementCountYieldsNoFile() throws Exception {
		Path file = write(OffloadConfig.DigestFormat.NONE, new byte[] {1});
		String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
		// without a digest format the file carries an empty digest
		assertEquals("", new JsonFileReader(file).readAndParse().getDigest());

		Files.write(file, text.replace("\"HOBO\"", "\"HOBB\"").getBytes(StandardCharsets.UTF_8));
		assertNull(new JsonFileReader(file).readAndParse());

		// With no digest format, the last element is an empty string, so dropping it leaves the
		// array one element short.
		Files.write(file, text.replace(",\"\"]", "]").getBytes(StandardCharsets.UTF_8));
		assertNull(new JsonFileReader(file).readAndParse());
	}
}
