/*
 * Raw book-mall section as read from JSON, where fastjson's JSONField renames server keys onto
 * these fields. Each layout getter returns the value from the nested config when one is present.
 * Otherwise it falls back to a fixed default: title and "more" shown, ratio "1:1", widths, order
 * and "change" off, detail 3, and autoslide from the top-level field.
 */
package com.raldazo.novel.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class NovelBookMallOriginalBean implements Serializable {
    /**
     * Fixed serialVersionUID, so Java-serialized copies stay readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 5943140060781985492L;
    @JSONField(name = "novel_book_id")
    public int book_id;
    @JSONField(name = "novel_book_style")
    public int novel_book_class_id;
    @JSONField(name = "novel_book_title")
    public String title;
    public String novel_book_img;
    @JSONField(name = "list")
    public List<NovelItemInfoBean> novel_info;
    public String novel_book_config;
    public BookConfig config;

    public int display_type;

    public int getDisplay_type() {
        // Returns novel_book_class_id, which is filled from the novel_book_style key, not from the
        // display_type field.
        return novel_book_class_id;
    }

    public long count_down;
    public int is_count_down;//是否开启倒计时，0倒计时关闭，1开启
    public String entry_words;//推荐语

    public int isautoslide;//是否开启自动轮播，0：关闭，1：开启

    public int getIsautoslide() {
        if (config != null) {
            return config.isautoslide;
        }
        return isautoslide;
    }

    public int getIsshowtitle() {
        if (config != null) {
            // If config exists but lacks isshowtitle, this returns 0, not the default of 1 used
            // when config is null.
            return config.isshowtitle;
        }

        return 1;//默认开启显示标题
    }

    public String getHorizonratio() {
        if (config != null) {
            // With config present, a missing horizonratio comes back null instead of "1:1".
            return config.horizonratio;
        }
        return "1:1";
    }

    public int getInterwidth() {
        if (config != null) {
            return config.interwidth;
        }
        return 0;
    }

    public int getOuterwidth() {
        if (config != null) {
            return config.outerwidth;
        }
        return 0;
    }

    public int getOrder_type() {
        if (config != null) {
            return config.order_type;
        }

        return 0;
    }

    public int getIsshowchange() {
        if (config != null) {
            return config.isshowchange;
        }

        return 0;
    }


    /**
     * 是否是详情
     */
    public int getIsshowdetail() {
        if (config != null) {
            return config.isshowdetail;
        }

        return 3;
    }

    public int getIsshowmore() {
        if (config != null) {
            return config.isshowmore;
        }

        return 1;//默认开启显示更多
    }

    public int is_limit_free_statistics;//限免统计配置


    public static class BookConfig implements Serializable {


        public int order_type;//排序顺序 后端设置
        /**
         * Only this config field defaults to non-zero, so a config that omits it still shows
         * "more".
         */
        public int isshowmore = 1; //是否显示顶部标题文字和查看更多按钮
        public int outerwidth;//左右padding
        public int interwidth;//item间左右间隔
        public String horizonratio;//长宽比例
        public int isshowdetail;//是否是详情
        public int isshowchange;
        public int isautoslide;//是否开启自动轮播，0：关闭，1：开启

        public int display_type;


        public int isshowtitle;
    }
}
