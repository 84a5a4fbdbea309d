/*
 * Computes MD5 digests of strings, encoded as UTF-8, or of raw bytes, as lowercase hex. Null input
 * or any failure returns an empty string. getMD5_16 takes the middle part of the full digest.
 */
package com.raldazo.icartoon.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 摘要，输出小写十六进制。
 */
public class MD5Util {

    /**
     * 32 位 MD5，失败返回空字符串
     */
    public static String makeMD5(String content) {
        if (content == null) {
            return "";
        }
        return makeMD5(content.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 32 位 MD5（按字节计算），失败返回空字符串
     */
    public static String makeMD5(byte[] content) {
        if (content == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(content);
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns a signed byte into 0–255, so byte -1 prints as ff, and
                // %02x pads 10 to 0a, which keeps the result at exactly 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 16 位 MD5（32 位结果的中间 16 位）
     */
    public static String getMD5_16(String content) {
        String md5 = makeMD5(content);
        // Takes characters 8 through 23 of the 32. An empty result from null input or a failure
        // passes through unchanged.
        return md5.length() == 32 ? md5.substring(8, 24) : md5;
    }
}
