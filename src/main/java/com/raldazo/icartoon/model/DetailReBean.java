/*
 * Carries a comic's recommendation detail and splits its roleList by type on demand. getAuthorList
 * keeps entries whose type is zuozhe and getRoleAloneList keeps those whose type is juese. Each
 * filters roleList into its own private cache and returns that cache on later calls. A cache is
 * rebuilt whenever it is empty, so a comic with no matching role scans roleList again on every
 * call.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * detail 推荐类
 */
public class DetailReBean implements Serializable {
    // 漫画id
    public String comic_id;
    // 漫画名称
    public String comic_name;
    //作者
    public String comic_author;
    // 简介
    public String dec;
    //封面
    public String imageUrl;
    // 角色和作者
    public List<ComicInfoRoleBean> roleList;
    //单独抽离作者
    private List<ComicInfoRoleBean> localAuthorList;
    //单独抽离角色
    private List<ComicInfoRoleBean> localRoleAloneList;
    //更新时间戳
    public long update_time;
    // 类别
    public String comic_type;
    // 推荐漫画
    public List<MainRecommendBean> bookRecommendList;
    public List<FansCallEnterBean> fansCallList;

    public int isshowdata = 1;

    public List<ComicInfoRoleBean> getAuthorList() {
        // A non-empty cache is returned as is, so changes to roleList after the first call are not
        // seen.
        if (localAuthorList != null && localAuthorList.size() != 0) {
            return localAuthorList;
        }
        localAuthorList = new ArrayList<>();
        if (roleList != null) {
            for (int i = 0; i < roleList.size(); i++) {
                ComicInfoRoleBean roleBean = roleList.get(i);
                // Calling equals on the literal handles a null type without throwing.
                if ("zuozhe".equals(roleBean.type)) {
                    localAuthorList.add(roleBean);
                }
            }
        }
        return localAuthorList;
    }

    public List<ComicInfoRoleBean> getRoleAloneList() {
        if (localRoleAloneList != null && localRoleAloneList.size() != 0) {
            return localRoleAloneList;
        }
        localRoleAloneList = new ArrayList<>();
        if (roleList != null) {
            for (int i = 0; i < roleList.size(); i++) {
                ComicInfoRoleBean roleBean = roleList.get(i);
                if ("juese".equals(roleBean.type)) {
                    localRoleAloneList.add(roleBean);
                }
            }
        }
        return localRoleAloneList;
    }

}
