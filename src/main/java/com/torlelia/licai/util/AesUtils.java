package com.torlelia.licai.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    public static final String DEFAULT_KEY = "PLACEHOLDER_KEY_";

    public static String decrypt(String encryptedStr, String key) {
        SecretKeySpec keySpec;
        try {
            byte[] encryptedBytes = Base64.decode(encryptedStr, Base64.DEFAULT);
            keySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            Cipher cipher = null;
            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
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
        String decryptString = decrypt(encryptedStr, DEFAULT_KEY);
        return decryptString;
    }


    //加密方法，需要采用默认的key
    public static String encryptWithDefaultKey(String string) {
        String encryptString = encrypt(string, DEFAULT_KEY);
        return encryptString;
    }

    /**
     * AES加密
     *
     * @param string 待加密内容(一般为UTF-8)
     * @param key    密钥
     */
    public static String encrypt(String string, String key) {
        byte[] resultBytes = null;
        try {
            byte[] realPassword = string.getBytes("UTF-8");
            SecretKeySpec spec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            Cipher cipher = null;
            // 设置为ECB模式
            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, spec);
            resultBytes = cipher.doFinal(realPassword);

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (resultBytes != null) {
            String encryptedStr = Base64.encodeToString(resultBytes, Base64.DEFAULT);
            return encryptedStr;
        }
        return null;
    }

}
