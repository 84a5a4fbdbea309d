/*
 * Serializable recommendation module: title, book type, header image, comic list, recommendation
 * flags and ad fields, plus an optional BookConfig. Each layout getter reads from config when it
 * is present and falls back otherwise, so a missing config never leads to a null dereference.
 * getDisplay_type and getIsautoslide fall back to the bean's own fields; the other layout getters
 * fall back to fixed defaults.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class RecommendOriginalBean implements Serializable {
    private static final long serialVersionUID = -7626337030165872818L;
    public List<ComicInfoBean> comic_info;//内容
    public String book_type;//类型
    public String title;//标题
    public String img_url;//头标

    public int display_type;//展示类型
    public int book_id;

    public boolean is_recommend;
    public boolean is_personalized;

    public int modular_type;//因更新不过来，单独标明是否普通运营位。
    public BookConfig config;//配置
    public int bookcomic_imgstyle;//漫画对应的条漫还是长图

    public int advertise_sdktype;//广告id 可用
    public String advertise_location;//广前 可用

    public static class BookConfig implements Serializable {
        public int display_type;//[int]展示类型

        public int isshowtitle;//[int]是否显示标题
        /**
         * A config created without setting isshowmore reports 1, whereas its other ints start at
         * 0.
         */
        public int isshowmore = 1;//[int]是否显示更多
        public String show_more_url;//[string]更多跳转URL地址'
        public int isshowdetail;//[int]是否显示详情'  1:一行文字显示,2:带说明书

        public int interwidth;//[int]组件左右间距
        public int outerwidth;//[int]显示区域左右内间距
        public int isautoslide;//[int]是否自动轮播
        public String horizonratio;//[string]漫画比例
        public int order_type;//[int]'推荐漫画排序方式 1为后台设置的排序方式 2按热度排序'
        public int isshowchange;//[int]'是否显示换一批依据标题是否显示而定；默认为换一批，值为0时显示换一批，值为1时显示个性化设置'
    }

    public int isautoslide;

    /**
     * When config is present its value wins even if it is 0. For example, config.display_type 0
     * with the bean's own display_type 4 gives 0; with no config the result is 4.
     */
    public int getDisplay_type(){
        if (config != null) {
            return config.display_type;
        }
        return display_type;
    }

    public int getIsautoslide() {
        if (config != null) {
            return config.isautoslide;
        }
        return isautoslide;
    }


    /**
     * The fallbacks when config is null are: title shown (1), ratio "1:1", widths, order type and
     * change flag 0, detail 3, more 1, and an empty more-URL.
     */
    public int getIsshowtitle() {
        if (config != null) {
            return config.isshowtitle;
        }
        return 1;
    }

    /**
     * A present config can still yield null here when horizonratio was never set.
     */
    public String getHorizonratio() {
        if (config != null) {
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
        return 1;
    }

    public String getShowMoreUrl() {
        if (config != null) {
            return config.show_more_url;
        }

        return "";
    }

    /**
     * Plain aliases for the advertise fields; config plays no part.
     */
    public int getSdkType() {
        return advertise_sdktype;
    }

    public String getSdkLocation() {
        return advertise_location;
    }

}
