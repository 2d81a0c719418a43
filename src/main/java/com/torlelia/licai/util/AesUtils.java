/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, and carries the
 * ciphertext as Base64 text. The default-key methods only pass DEFAULT_KEY on to the two core
 * methods. Every failure is caught and comes back as a null return, so callers must check for
 * null.
 */
package com.torlelia.licai.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    public static final String DEFAULT_KEY = "PLACEHOLDER_KEY_";

    /**
     * Reverses encrypt by Base64-decoding the text and then decrypting with the key's UTF-8 bytes.
     * Malformed Base64, a key whose byte length is not 16, 24 or 32, or a wrong key that leaves
     * bad padding all end in null.
     */
    public static String decrypt(String encryptedStr, String key) {
        try {
            byte[] encryptedBytes = Base64.decode(encryptedStr, Base64.DEFAULT);
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] decryptBytes = cipher.doFinal(encryptedBytes);
            if (decryptBytes != null) {
                return new String(decryptBytes, "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String decryptWithDefaultKey(String encryptedStr) {
        return decrypt(encryptedStr, DEFAULT_KEY);
    }


    //加密方法，需要采用默认的key
    public static String encryptWithDefaultKey(String string) {
        return encrypt(string, DEFAULT_KEY);
    }

    /**
     * AES加密
     *
     * @param string 待加密内容(一般为UTF-8)
     * @param key    密钥
     */
    public static String encrypt(String string, String key) {
        // A null input string throws inside the try, so the method returns null. Base64.DEFAULT
        // output wraps long text and ends with a newline, and decrypt's DEFAULT decoding accepts
        // that, so trim the text before comparing it with other values.
        byte[] resultBytes = null;
        try {
            byte[] realPassword = string.getBytes("UTF-8");
            SecretKeySpec spec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            // 设置为ECB模式
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, spec);
            resultBytes = cipher.doFinal(realPassword);

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (resultBytes != null) {
            return Base64.encodeToString(resultBytes, Base64.DEFAULT);
        }
        return null;
    }

}
