package com.lorriza.maskparty.util.qiniu;

/**
 * Hexadecimal text of bytes.
 */
public class Hex {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    /** Two lower-case digits per byte, e.g. {0x0f, (byte) 0xa0} gives "0fa0". */
    public static String encodeHexString(byte[] data) {
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[i * 2] = DIGITS[(data[i] >> 4) & 0x0f];
            out[i * 2 + 1] = DIGITS[data[i] & 0x0f];
        }
        return new String(out);
    }
}
