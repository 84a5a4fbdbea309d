package com.raldazo.icartoon.model;

/**
 * 推广员申请结果
 */

public class ExtensionApplyResultBean {

    /**
     * 是否为推广员
     */
    public boolean result;

    /**
     * 申请可能会失败的原因
     */
    public String msg;
}
