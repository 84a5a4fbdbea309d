/*
 * Holds the answer to a verification challenge, plus the inherited identity fields.
 */
package com.raldazo.novel.ui.comment.logic.request;

import com.raldazo.icartoon.ui.comment.request.FontPoints;

import java.util.List;

/**
 * 提交验证码
 */
public class VerifyRequest extends NovelBaseRequest {

    private int verificaType;
    /**
     * The points the user picked, sent back together with verificaType.
     */
    private List<FontPoints> fontPoints;

    public int getVerificaType() {
        return verificaType;
    }

    public void setVerificaType(int verificaType) {
        this.verificaType = verificaType;
    }

    public List<FontPoints> getFontPoints() {
        return fontPoints;
    }

    public void setFontPoints(List<FontPoints> fontPoints) {
        this.fontPoints = fontPoints;
    }
}
