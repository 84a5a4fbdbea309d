/*
 * Encrypts and decrypts UTF-8 text with AES in CBC mode and PKCS5 padding, turning ciphertext into
 * single-line Base64 and back. Both directions build the same 16-byte array from the shared KEY
 * through keyBytes and use it as both the cipher key and the IV. A string can therefore only be
 * decrypted with the same KEY value that encrypted it.
 */
package com.raldazo.icartoon.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding 加解密，结果为 Base64 文本。
 * 密钥与服务端约定，这里不写死：KEY 为空，使用前需设置。
 */
public class EasyAES {

    public static String KEY = "";

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * Sixteen bytes selects AES-128. KEY is read on every call, so a new value applies to the next
     * operation. Each caller invokes this inside its try block, so a null KEY makes that caller
     * return an empty string.
     */
    private static byte[] keyBytes() {
        // 密钥不足 16 字节时补 0，超出时截断
        return Arrays.copyOf(KEY.getBytes(StandardCharsets.UTF_8), 16);
    }

    /**
     * 加密，失败返回空字符串
     */
    public static String encryptString(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        try {
            byte[] key = keyBytes();
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the output on one line without line breaks, matching the flag
            // decryptString uses when it decodes.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 解密，失败返回空字符串
     */
    public static String decryptString(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        try {
            byte[] key = keyBytes();
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            // Bad Base64, a different key or broken padding throws here and ends in the
            // empty-string return, so callers cannot tell a failure from an empty plaintext.
            byte[] decrypted = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }
}
