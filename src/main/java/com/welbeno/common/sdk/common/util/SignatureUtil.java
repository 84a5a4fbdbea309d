/*
 * Hashes a package signature's bytes with the named MessageDigest algorithm. It formats the hash
 * as uppercase hex pairs joined by colons, and returns "error!" when anything fails.
 */
package com.welbeno.common.sdk.common.util;

import android.content.pm.Signature;

import com.welbeno.common.sdk.common.log.Logger;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;

public class SignatureUtil {

    static int MODE_ONE = 1;
    static int MODE_TWO = 2;


    private static HashMap<String, ArrayList<String>> cache = new HashMap<>();
    static final String TAG = SignatureUtil.class.getSimpleName();

    private static void log(String msg) {
        Logger.d(TAG, msg);
    }

    public static String computeDigest(Signature signature, String type) {
        byte[] data = signature.toByteArray();
        StringBuilder builder = new StringBuilder();
        String result = "error!";
        try {
            MessageDigest digest = MessageDigest.getInstance(type);
            if (digest != null) {
                byte[] hash = digest.digest(data);
                for (int i = 0; i < hash.length; i++) {
                    int b = hash[i] & 0xff;
                    // OR-ing with 0x100 forces three hex digits, so substring(1, 3) keeps a
                    // zero-padded pair: byte 0x0A gives "10a", then "0A".
                    builder.append(Integer.toHexString(b | 0x100).substring(1, 3).toUpperCase());
                    builder.append(":");
                }
                // Drops the trailing colon left by the loop.
                builder.deleteCharAt(builder.lastIndexOf(":"));
                result = builder.toString();

            }
        } catch (Exception e) {
            // An unknown algorithm name lands here, so the result stays "error!".
            log(e.toString());
        }
        return result;
    }

}
