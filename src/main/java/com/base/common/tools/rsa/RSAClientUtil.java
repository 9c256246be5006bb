package com.base.common.tools.rsa;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts what the app sends to its server (the JS getSecParams payload) with the app's RSA
 * public key.
 */
public class RSAClientUtil {

    /**
     * The app's RSA public key (2048 bit, X.509, Base64), generated for this project; the server
     * holds the matching private key.
     */
    public static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAlMz7J2ywNcKdQ0UscpcpgznDVG4wEj2D"
            + "ZoY74xA2klmURPewJhz662cS5NQmBSqt8l82cwzEfr2ZpoY4hgwimV0Bv2eczbYgR7DQJofGHjFY"
            + "98Z1QxGxFcF8MeD2tTOnxCUszjoCwszTBGf/+8tvRMDqZmgIV6xRUC/r4guVi+iFPVUuAXpjc3DM"
            + "jgZRc9tlnfBApyNpMqUlDMhqYqKxz5eGLxI/I+G62IS8tjQPPuIedUfxJyWdwM2j/Gyj3CmhDaXM"
            + "b0czdMCT02zXfo+e8VnHIDIoCdE0VWOWkhQaEGnXjFGqX2qk0q1sUiW1EsE/WA9anCEH9iX6TyF2"
            + "+7gBqQIDAQAB";

    public static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * PKCS#1 v1.5 takes at most the key size in bytes minus 11 per block.
     */
    public static final int MAX_BLOCK = 2048 / 8 - 11;

    /**
     * UTF-8 bytes of data encrypted block by block; the cipher blocks are joined and Base64-encoded
     * on one line.
     */
    public static String encrypt(String data) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] bytes = data.getBytes("UTF-8");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < bytes.length; offset += MAX_BLOCK) {
            out.write(cipher.doFinal(bytes, offset, Math.min(MAX_BLOCK, bytes.length - offset)));
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
