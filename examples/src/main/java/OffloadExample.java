/*
 * Builds an offload configuration and a device configuration from fixed sample values, writes them
 * and a short text payload to a temporary JSON file through JsonFileWriter, and prints the file.
 * It then parses the file with JsonFileReader and prints the fields it got back. The payload goes
 * in as raw bytes and comes back as a string, which is Base64-decoded here to match the BASE64
 * encoding chosen in the header. The temporary file is deleted at the end only if nothing before
 * it throws.
 */
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import com.quanora.aurora.offloadtool.JsonFileReader;
import com.quanora.aurora.offloadtool.JsonFileWriter;
import com.quanora.aurora.offloadtool.OffloadConfig;
import com.quanora.aurora.offloadtool.OffloadFile;
import com.quanora.aurora.offloadtool.RxgpbConfig;

/** Writes an offload file from made-up configs and bytes, then reads and checks it back. */
public class OffloadExample {

	public static void main(String[] args) throws Exception {
		OffloadConfig offload = new OffloadConfig();
		offload.setVersion(1);
		offload.setEncoding(OffloadConfig.Encoding.BASE64);
		offload.setDigestFormat(OffloadConfig.DigestFormat.MD5);
		offload.setAgent("example");

		RxgpbConfig rxgpb = new RxgpbConfig();
		rxgpb.setVersion(1);
		rxgpb.setScope(RxgpbConfig.OffloadScope.ALL);
		rxgpb.setFirmwareVersion("1.0.0");
		rxgpb.setDeviceModel("RX3000");
		rxgpb.setStationState("logging");
		rxgpb.setSerialNumber("20123456");
		rxgpb.setStationTime(1765965600);
		rxgpb.setLastDfp(3);
		rxgpb.setCurrentDfp(4);

		byte[] payload = "sample block 1|sample block 2".getBytes("UTF-8");
		Path file = Files.createTempFile("offload", ".json");
		JsonFileWriter writer = new JsonFileWriter(file);
		// The writer is called in this order: header, then payload start, then payload bytes; the
		// file is printed and parsed only after close().
		writer.writeHeader(offload, rxgpb);
		writer.startPayload();
		writer.appendToPayload(payload);
		writer.close();
		System.out.println("Wrote " + file + ":");
		System.out.println(new String(Files.readAllBytes(file), "UTF-8"));

		OffloadFile read = new JsonFileReader(file).readAndParse();
		System.out.println("offload: version " + read.getOffloadConfig().getVersion() + ", agent "
				+ read.getOffloadConfig().getAgent() + ", digest format " + read.getOffloadConfig().getDigestFormat());
		System.out.println("rxgpb: serial " + read.getRxgpbConfig().getSerialNumber() + ", model "
				+ read.getRxgpbConfig().getDeviceModel() + ", scope " + read.getRxgpbConfig().getScope()
				+ ", DFP " + read.getRxgpbConfig().getLastDfp() + " -> " + read.getRxgpbConfig().getCurrentDfp());
		// Decoding assumes the payload text is Base64, as set on the offload config; with the
		// sample bytes it is expected to print "sample block 1|sample block 2" again.
		System.out.println("payload: " + new String(Base64.getDecoder().decode(read.getGpbString()), "UTF-8"));
		System.out.println("digest: " + read.getDigest());
		Files.delete(file);
	}
}
