package com.privavan.app.core.engine.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Reversible encoding of the password kept by the "save password" box.
 */
public class DecodeUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encodeMessage(String message) {
        return Base64.encodeToString(message.getBytes(UTF_8), Base64.NO_WRAP);
    }

    public static String decodeMessages(String encoded) {
        return new String(Base64.decode(encoded, Base64.NO_WRAP), UTF_8);
    }
}
