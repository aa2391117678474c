/*
 * Encrypts a UTF-8 string with DES in CBC mode and returns the result as single-line Base64.
 */
package com.gallevio.sensesupport_android_v2.util.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES加密（DES/CBC/PKCS5Padding，向量为密钥前8字节，结果Base64）
 */
public class DesUtils {

    public static String encrypt(String data, String key) throws Exception {
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        // DESKeySpec uses the first 8 key bytes and throws InvalidKeyException if there are fewer.
        // The key must therefore encode to at least 8 UTF-8 bytes, and the same 8 bytes serve as
        // the IV.
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(keyBytes, 0, 8));
        return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
