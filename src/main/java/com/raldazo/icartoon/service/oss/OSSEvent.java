/*
 * Holds the upload-kind enum; each constant carries a fixed integer code from 1 to 3, which
 * getValue() returns.
 */
package com.raldazo.icartoon.service.oss;

/**
 * OSS 上传事件。Operate 是上传的种类，OSSService 把它的值放在回调消息的 arg1 里。
 */
public class OSSEvent {

    public enum Operate {
        UPLOAD_AVATAR(1),
        UPLOAD_COMMENT(2),
        UPLOAD_ARTICLE(3);

        private final int value;

        Operate(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
