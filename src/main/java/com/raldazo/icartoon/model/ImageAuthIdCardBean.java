/*
 * Serializable upload settings for the two sides of an ID card image. Each side carries its own
 * storage location fields and its own temporary credential block.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class ImageAuthIdCardBean implements Serializable {

    public IdCardBean back;
    public IdCardBean face;

    public static class IdCardBean implements Serializable {
        public String link;
        public String bucket;
        public String region;
        public String filepath;
        public String authdir;
        public String domain;
        public String endpoint;
        public TokenBean token;
    }

    public static class TokenBean implements Serializable {
        public String AccessKeyId;
        public String AccessKeySecret;
        public String SecurityToken;
        /**
         * The expiry is kept as a String, so any time comparison needs parsing first.
         */
        public String Expiration;
    }
}
