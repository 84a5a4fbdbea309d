/*
 * Holds the verification type for which a challenge is requested, plus the inherited identity
 * fields.
 */
package com.raldazo.novel.ui.comment.logic.request;

/**
 * 获取验证码
 */
public class NovelGetVerificationRequest extends NovelBaseRequest {

    private int verificaType;

    public int getVerificaType() {
        return verificaType;
    }

    public void setVerificaType(int verificaType) {
        this.verificaType = verificaType;
    }
}
