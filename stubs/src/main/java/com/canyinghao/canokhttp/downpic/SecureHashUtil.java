// Stand-in for canokhttp's downpic SecureHashUtil (library not served).
package com.canyinghao.canokhttp.downpic;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SecureHashUtil {

    /** SHA-1 of the bytes, Base64 url-safe without padding or line breaks. */
    public static String makeSHA1HashBase64(byte[] bytes) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            byte[] sha1 = md.digest(bytes);
            return Base64.encodeToString(sha1, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
