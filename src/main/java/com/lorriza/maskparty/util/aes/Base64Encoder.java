package com.lorriza.maskparty.util.aes;

import android.util.Base64;

/**
 * Base64 text of bytes (standard alphabet, padded, no line breaks).
 */
public class Base64Encoder {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
