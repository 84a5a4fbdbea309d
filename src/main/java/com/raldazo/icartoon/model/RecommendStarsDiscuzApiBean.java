/*
 * Tag item read from forum data. The JSONField names map fid, name and icon onto target_id,
 * target_name and image in fastjson. getRecommendStarsBean converts the item into a
 * RecommendStarsBean.
 */
package com.raldazo.icartoon.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.raldazo.icartoon.view.tagview.BaseTagViewBean;

/**
 * 看什么，就是DISCUZ的标签，和偶像没关系
 */

public class RecommendStarsDiscuzApiBean extends BaseTagViewBean {


    public boolean isMore;
    @Deprecated
    public int isfollow;

    @JSONField(name = "fid")
    public int target_id;

    @Deprecated
    public String target_desc;

    @JSONField(name = "name")
    public String target_name;

    @Deprecated public long focusnum;//关注人数
    @Deprecated
    public long satellitenum;//卫星数量

    @JSONField(name = "icon")
    public String image;//图片

    public int is_compel;//是否是内控数据 0 非 1 是
    public String marker_desc;//内控主语
    public long marker_begin_time;//打榜开始时间戳
    public long marker_end_time;//打榜结束时间戳

    /**
     * Builds a new RecommendStarsBean on every call and copies twelve fields into it, the
     * deprecated ones included. Because the copied values are primitives and strings, later edits
     * to either object do not reach the other.
     */
    public RecommendStarsBean getRecommendStarsBean() {
        RecommendStarsBean recommendStarsBean = new RecommendStarsBean();
        recommendStarsBean.target_id = target_id;
        recommendStarsBean.target_name = target_name;
        recommendStarsBean.isfollow = isfollow;
        recommendStarsBean.target_desc = target_desc;
        recommendStarsBean.image = image;
        recommendStarsBean.focusnum = focusnum;
        recommendStarsBean.satellitenum = satellitenum;
        recommendStarsBean.isMore = isMore;

        recommendStarsBean.is_compel = is_compel ;
        recommendStarsBean.marker_desc = marker_desc ;
        recommendStarsBean.marker_begin_time = marker_begin_time ;
        recommendStarsBean.marker_end_time = marker_end_time ;

        return recommendStarsBean;

    }
}
