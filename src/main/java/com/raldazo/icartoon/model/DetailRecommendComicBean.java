/*
 * Serializable holder of three lists of the same nested type for related, guesslike and seeagain
 * groups; each entry is just a cartoon id and name.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class DetailRecommendComicBean implements Serializable {
    public List<DetailRecommendComicBean.RelatedBean> guesslike;
    public List<DetailRecommendComicBean.RelatedBean> related;
    public List<DetailRecommendComicBean.RelatedBean> seeagain;

    public static class RelatedBean implements Serializable {
        public String cartoon_id;
        public String cartoon_name;
    }
}
