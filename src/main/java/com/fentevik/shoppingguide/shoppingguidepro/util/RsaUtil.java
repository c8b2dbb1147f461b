package com.fentevik.shoppingguide.shoppingguidepro.util;

import android.util.Base64;

import com.fentevik.shoppingguide.shoppingguidepro.base.Constant;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA (PKCS1 padding) with the backend's public key, as Base64; only the holder of the private key
 * reads it. The key is Constant.PUBLIC_KEY unless the system property "rsa.public.key" names
 * another backend's (the backend stand-in on this machine), as ApiEngine takes "api.base.url".
 */
public class RsaUtil {
    public static String encrypt(String text) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(System.getProperty("rsa.public.key", Constant.PUBLIC_KEY), Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
