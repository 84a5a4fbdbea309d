/*
 * Serializable novel detail response split into three parts: bodyData with book facts, pricing and
 * purchase flags, statisticData with four long counters, and rankDataThree holding fan entries
 * that only carry a head image. BodyDataBean nests author and type lists plus the first chapter as
 * a NovelChapterBean.
 */
package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

/**
 * 小说详情：基本信息、统计数据、粉丝榜前三
 */
public class NovelDetailBean implements Serializable {
    public BodyDataBean bodyData;
    public StatisticDataBean statisticData;
    public List<RankDataThreeBean> rankDataThree;

    public static class BodyDataBean implements Serializable {
        public int novel_id;
        public String novel_name;
        public String novel_coverimg_addr;
        public String novel_desc;
        public String novel_copyright_desc;
        public int novel_status;
        public String novel_wordscount;
        public long novel_create_time;
        public long novel_update_time;
        public String novel_latest_chapter_name;
        public int chapter_count;
        public int novel_charge_mode;//2 整本购买
        public int novel_total_price;//整本价格
        /**
         * is_buy and is_free are int flags, not booleans, so callers compare them against numbers.
         */
        public int is_buy;
        public int is_free;
        public int is_count_down;//是否限免倒计时
        public long count_down;//倒计时秒数
        public List<AuthorsBean> authors;
        public List<TypesBean> types;
        /**
         * Despite the list-like name, this holds a single NovelChapterBean.
         */
        public NovelChapterBean first_chapter_list;//第一章

        public static class AuthorsBean implements Serializable {
            public String name;
        }

        public static class TypesBean implements Serializable {
            public String name;
        }
    }

    public static class StatisticDataBean implements Serializable {
        /**
         * Counters are long, so they can hold totals beyond the int range.
         */
        public long novel_renqi;//人气
        public long novel_dianzan;//点赞
        public long novel_yuepiao;//月票
        public long novel_dashang;//打赏
    }

    public static class RankDataThreeBean implements Serializable {
        public String headimg;
    }
}
