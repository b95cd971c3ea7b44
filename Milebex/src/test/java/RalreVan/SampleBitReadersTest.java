package RalreVan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.math.BigInteger;

import org.junit.Test;

/**
 * The bit readers that feed the parse-debug dialogs: most significant bit first, across
 * byte edges and up to the end of the data.
 */
public class SampleBitReadersTest {

    private static final byte[] DATA = { (byte) 0xA5, (byte) 0x3C, (byte) 0xFF, (byte) 0x01 };

    @Test
    public void readsAcrossByteEdges() {
        assertEquals(0xA5, OSample.intGetXBits(DATA, 0, 8));
        // 0101 from byte 0, 0011 from byte 1
        assertEquals(0x53, OSample.intGetXBits(DATA, 4, 8));
        // last bit of byte 0, first bit of byte 1
        assertEquals(2, OSample.intGetXBits(DATA, 7, 2));
        // last bit of the data
        assertEquals(1, OSample.intGetXBits(DATA, 31, 1));
        // 32 bits fill the int's sign bit
        assertEquals(0xA53CFF01, OSample.intGetXBits(DATA, 0, 32));
        assertEquals(0x53CFF0L, OSample.longGetXBits(DATA, 4, (byte) 24));
        // single bits up to the byte edge, then whole bytes
        assertEquals(BigInteger.valueOf(0x053CFF01), OSample.bigGetXBits(DATA, 3, 29));
        assertEquals(BigInteger.ZERO, OSample.bigGetXBits(DATA, 32, 0));
    }

    @Test
    public void badRangesThrow() {
        int[][] ranges = { { 25, 8 }, { -1, 4 }, { 0, -1 }, { 0, 33 } };
        for (int[] r : ranges) {
            try {
                OSample.intGetXBits(DATA, r[0], r[1]);
                fail("read " + r[1] + " bits at " + r[0]);
            } catch (IllegalArgumentException expected) {
                // the parse loop and ViewEventDialog turn this into "unreadable"
            }
        }
        try {
            OSample.bigGetXBits(DATA, 30, 3);
            fail("read past the end");
        } catch (IllegalArgumentException expected) {
        }
    }
}
