/*
 * Encrypts strings through one shared instance; each call builds a fresh Cipher, so no cipher
 * state is kept between calls. Both keys and the IV are 16 UTF-8 bytes, which gives AES-128 with a
 * 16-byte IV. The only instance state is isLinux, and this class never reads it. There is no
 * decrypt method.
 */
package com.fenbetia.zwsdklib.aes;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding over UTF-8 text, Base64 (no line breaks) out. encrypt and zcencrypt use
 * different keys.
 */
public class AESOperator {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String KEY = "zw7Kq2Vx9Lm4Tb8R";
    private static final String ZC_KEY = "zc3Hn6Wp1Ds5Fy0J";
    private static final String IV = "0102030405060708";

    /**
     * When set, callers replace each '=' of the ciphertext with '@'.
     */
    public boolean isLinux = false;

    private static AESOperator mInstance;

    private AESOperator() {
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static AESOperator getInstance() {
        if (mInstance == null) {
            synchronized (AESOperator.class) {
                if (mInstance == null) {
                    mInstance = new AESOperator();
                }
            }
        }
        return mInstance;
    }

    public String encrypt(String src) throws Exception {
        return encrypt(src, KEY);
    }

    public String zcencrypt(String src) throws Exception {
        return encrypt(src, ZC_KEY);
    }

    private static String encrypt(String src, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8));
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        // PKCS5 pads up to whole 16-byte blocks: a 5-byte input becomes one block, which Base64
        // turns into 24 characters ending in "==".
        byte[] encrypted = cipher.doFinal(src.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
