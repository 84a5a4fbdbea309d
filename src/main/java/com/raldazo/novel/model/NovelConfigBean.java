/*
 * Holds the novel module configuration as one static instance shared by every caller for the life
 * of the process. setConfigBean parses a JSON string with fastjson and replaces the shared
 * instance, and getConfigBean returns it, so getConfigBean yields null until a parse has
 * succeeded.
 */
package com.raldazo.novel.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

/**
 * 小说模块配置（getconfig 接口），本次运行内保存在内存中
 */
public class NovelConfigBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Only assigned inside setConfigBean and not written to any cache here, so it stays null
     * before the first successful parse.
     */
    private static NovelConfigBean configBean;

    public String app_fans_rank_url;//粉丝榜说明页
    public String app_share_url;//分享地址，{0} 为平台
    public FilterCondition filter_condition;//搜索、分类筛选条件
    public FilterRankData filter_rankdata;//排行榜筛选条件

    public static NovelConfigBean getConfigBean() {
        return configBean;
    }

    public static void setConfigBean(String data) {
        NovelConfigBean bean = JSON.parseObject(data, NovelConfigBean.class);
        // A null parse result keeps the previous configuration instead of clearing it.
        if (bean != null) {
            configBean = bean;
        }
    }

    public static class FilterCondition implements Serializable {
        public List<FilterConditionTypeBean> orderby;
        public List<FilterConditionTypeBean> novelstatus;
        public List<FilterConditionTypeBean> novelisfree;
        public List<FilterConditionTypeBean> wordscount_zone;
        public List<FilterConditionTypeBean> wordscount;
    }

    public static class FilterRankData implements Serializable {
        public List<FilterConditionTypeBean> ranktype;
        public List<FilterConditionTypeBean> timetype;
    }

    public static class FilterConditionTypeBean implements Serializable {
        public String name;
        public String value;
        public String paramname;
        public String class_filter;
        public String start;
        public String end;
    }
}
