package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

public class NovelDetailBean implements Serializable {
    public String bodyData;
    public List<NovelDetailBean.RankDataThreeBean> rankDataThree;
    public String statisticData;

    public static class BodyDataBean implements Serializable {

        public static class AuthorsBean implements Serializable {
            public String name;
        }
    }

    public static class RankDataThreeBean implements Serializable {
        public String headimg;
    }
}
