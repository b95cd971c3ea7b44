package RalreVan;

import java.math.BigInteger;

/**
 * Bit readers for logger memory. Bits are numbered from the start of the array, most significant
 * bit of each byte first: bit 0 is the top bit of byte 0, bit 8 the top bit of byte 1. Values come
 * back unsigned (except that 32 bits read into an int, or 64 into a long, fill the sign bit).
 * A negative offset or count, a count too big for the result type, or bits past the end of the
 * array throw IllegalArgumentException.
 */
public class OSample
{
    /** Reads nBits (any count) starting at bitOffset as an unsigned number. */
    public static BigInteger bigGetXBits(byte[] data, int bitOffset, int nBits)
    {
        checkRange(data, bitOffset, nBits);
        BigInteger value = BigInteger.ZERO;
        int bit = bitOffset;
        int left = nBits;
        // whole bytes when the position is byte aligned, single bits otherwise
        while (left > 0) {
            if ((bit & 7) == 0 && left >= 8) {
                value = value.shiftLeft(8).or(BigInteger.valueOf(data[bit >> 3] & 0xFF));
                bit += 8;
                left -= 8;
            } else {
                value = value.shiftLeft(1);
                if (readBit(data, bit)) {
                    value = value.setBit(0);
                }
                bit++;
                left--;
            }
        }
        return value;
    }

    /** Reads up to 32 bits starting at bitOffset. */
    public static int intGetXBits(byte[] data, int bitOffset, int nBits)
    {
        if (nBits > 32) {
            throw new IllegalArgumentException("Cannot read " + nBits + " bits into an int");
        }
        return (int) readBits(data, bitOffset, nBits);
    }

    /** Reads up to 64 bits starting at bitOffset. */
    public static long longGetXBits(byte[] data, int bitOffset, byte nBits)
    {
        if (nBits > 64) {
            throw new IllegalArgumentException("Cannot read " + nBits + " bits into a long");
        }
        return readBits(data, bitOffset, nBits);
    }

    private static long readBits(byte[] data, int bitOffset, int nBits)
    {
        checkRange(data, bitOffset, nBits);
        long value = 0;
        for (int bit = bitOffset; bit < bitOffset + nBits; bit++) {
            value = (value << 1) | (readBit(data, bit) ? 1 : 0);
        }
        return value;
    }

    private static boolean readBit(byte[] data, int bit)
    {
        return (data[bit >> 3] & (0x80 >> (bit & 7))) != 0;
    }

    private static void checkRange(byte[] data, int bitOffset, int nBits)
    {
        if (data == null) {
            throw new IllegalArgumentException("No data to read bits from");
        }
        if (bitOffset < 0 || nBits < 0) {
            throw new IllegalArgumentException("Bad bit range: offset " + bitOffset + ", count " + nBits);
        }
        if ((long) bitOffset + nBits > (long) data.length * 8) {
            throw new IllegalArgumentException("Bits " + bitOffset + ".." + (bitOffset + nBits - 1)
                    + " lie past the end of " + data.length + " bytes");
        }
    }
}
