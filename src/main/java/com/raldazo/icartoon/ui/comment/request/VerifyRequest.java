/*
 * Submits a captcha answer, the verificaType and a list of FontPoints; the list is stored by
 * reference, not copied.
 */
package com.raldazo.icartoon.ui.comment.request;

import java.util.List;

/**
 * 提交验证码
 */
public class VerifyRequest extends BaseRequest {

    private int verificaType;
    private List<FontPoints> fontPoints;

    public void setVerificaType(int verificaType) {
        this.verificaType = verificaType;
    }

    public void setFontPoints(List<FontPoints> fontPoints) {
        this.fontPoints = fontPoints;
    }
}
