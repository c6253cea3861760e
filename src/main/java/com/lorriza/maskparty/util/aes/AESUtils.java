/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, turning the ciphertext
 * into Base64 text on the way out and back into bytes on the way in. Both methods build the key
 * from the caller's string and the vector from the fixed iv field, so a value decrypts only with
 * the same key string. Any failure is printed and returns null instead of throwing.
 */
package com.lorriza.maskparty.util.aes;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

    private static final String CBC_PKCS5_PADDING = "AES/CBC/PKCS5Padding";

    private static final String AES = "AES";

    /**
     * CBC模式的初始向量
     */
    private static final String iv = "00000000000000000000000000000000";

    /**
     * 加密
     *
     * @param key  密钥
     * @param data 被加密的数据
     * @return 加密后的字符串，失败时返回 null
     */
    public static String encrypt(String key, String data) {
        try {
            Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
            // The key bytes come from the platform default charset, and AES accepts only 16, 24 or
            // 32 key bytes, so a key string of any other encoded length fails here and the method
            // returns null.
            SecretKeySpec keyspec = new SecretKeySpec(key.getBytes(), AES);
            IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes());//使用CBC模式，需要一个向量iv
            cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);
            byte[] encrypted = cipher.doFinal(data.getBytes());
            return Base64Encoder.encode(encrypted);//此处使用BASE64做转码功能
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String decrypt(String key, String data) {
        try {
            byte[] encrypted1 = Base64Decoder.decodeToBytes(data);
            Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
            SecretKeySpec keyspec = new SecretKeySpec(key.getBytes(), AES);
            IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes());//使用CBC模式，需要一个向量iv
            cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
            byte[] original = cipher.doFinal(encrypted1);
            // The plaintext is rebuilt with the platform default charset, which matches the
            // getBytes call in encrypt only when both run under the same default.
            String originalString = new String(original);
            return originalString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
