/*
 * Encrypts UTF-8 text with DES in ECB mode with PKCS5 padding and returns the result as unwrapped
 * Base64. decrypt undoes both steps with the same key, and each call builds a fresh Cipher.
 */
package com.galmetra.android.mc.character;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加解密: the text is encrypted with the given key and kept as Base64.
 */
public class DesEncrypt {

    public static String encrypt(String data, String key) {
        try {
            byte[] bytes = cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            // Every checked failure is rethrown unchecked, such as a key shorter than the 8 bytes
            // DESKeySpec needs, bad Base64 or bad padding.
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String data, String key) {
        try {
            byte[] bytes = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.NO_WRAP));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // DESKeySpec reads only the first 8 bytes of the UTF-8 key, so keys that share those bytes
        // give the same cipher.
        cipher.init(mode, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
        return cipher;
    }
}
