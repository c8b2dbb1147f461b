/*
 * The key is forced to sixteen bytes, so AES-128 is used whatever the key's length. Any cipher
 * setup failure is rethrown as an IllegalStateException.
 */
package com.fentevik.shoppingguide.shoppingguidepro.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) of a text with the given key, as Base64.
 */
public class AesUtil {
    public static String encrypt(String text, String key) {
        try {
            byte[] keyBytes = new byte[16];
            byte[] given = key.getBytes(StandardCharsets.UTF_8);
            // A 20-byte UTF-8 key keeps only its first 16 bytes; a 10-byte key fills the first 10
            // and leaves the other 6 as zero.
            System.arraycopy(given, 0, keyBytes, 0, Math.min(given.length, keyBytes.length));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            // NO_WRAP keeps the Base64 output on one line with no newlines.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
