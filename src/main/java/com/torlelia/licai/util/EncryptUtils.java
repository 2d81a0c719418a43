package com.torlelia.licai.util;

/**
 * Encrypts what goes on the wire or into the cache (passwords, the device id) with AesUtils' default
 * key. Never returns null, because Retrofit refuses null fields and paths.
 */
public class EncryptUtils {

    public static String encrypt(String string) {
        String encrypted = AesUtils.encryptWithDefaultKey(string);
        return encrypted == null ? "" : encrypted;
    }
}
