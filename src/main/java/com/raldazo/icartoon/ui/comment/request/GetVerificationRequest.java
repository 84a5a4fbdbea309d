/*
 * Carries only verificaType for the captcha fetch call; it stays 0 until setVerificaType is
 * called.
 */
package com.raldazo.icartoon.ui.comment.request;

/**
 * 获取验证码
 */
public class GetVerificationRequest extends BaseRequest {

    private int verificaType;

    public int getVerificaType() {
        return verificaType;
    }

    public void setVerificaType(int verificaType) {
        this.verificaType = verificaType;
    }
}
