/*
 * The constructor sets only ciyuan, so isCustom stays false and min stays 0 until they are
 * assigned.
 */
package com.raldazo.novel.model;

/**
 * 打赏金额选项：预设金额，或可自定义金额（有最小值）的一项
 */
public class SupportPayBean {
    public int ciyuan;//打赏次元币数
    public boolean isCustom;//是否自定义金额
    public int min;//自定义时的最小金额

    public SupportPayBean(int ciyuan) {
        this.ciyuan = ciyuan;
    }
}
