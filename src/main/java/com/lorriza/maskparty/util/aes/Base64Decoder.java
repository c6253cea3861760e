package com.lorriza.maskparty.util.aes;

import android.util.Base64;

/**
 * Bytes of a Base64 text (standard alphabet; line breaks are ignored).
 */
public class Base64Decoder {

    public static byte[] decodeToBytes(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
