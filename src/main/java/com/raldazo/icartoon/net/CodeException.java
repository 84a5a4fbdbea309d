/*
 * IOException for a failed image download that keeps the HTTP status code, read back through
 * getCode().
 */
package com.raldazo.icartoon.net;

import java.io.IOException;

/**
 * 图片下载得到的 HTTP 错误码。
 */
public class CodeException extends IOException {

    private final int code;

    public CodeException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
