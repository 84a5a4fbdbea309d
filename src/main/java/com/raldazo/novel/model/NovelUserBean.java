/*
 * The static user field is mirrored in the ACache from NovelUtils.getACache under a fixed key.
 * setUserBean parses JSON, replaces the field and writes the cache; getUserBean reads the cache
 * only while the field is null; clearUserBean empties both, so getUserBean then returns null until
 * the next setUserBean.
 */
package com.raldazo.novel.model;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.cache.ACache;
import com.raldazo.icartoon.App;
import com.raldazo.novel.utils.NovelUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 小说模块的用户信息：内存中保存一份，并写入小说缓存，重启后从缓存读回
 */
public class NovelUserBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final String CACHE_KEY = "NOVEL_USER_BEAN";

    private static NovelUserBean userBean;

    public int Uid;
    public String Uname;
    public String openid;
    public String type;
    public String headpic;
    public int user_level;
    public int readcoin;//阅读币
    public int Cgold;//充值币
    public int coin;//赠送币
    public int todaypastcoin;//今日过期的赠送币
    public int monthlyticket;//月票
    public int currweekread;//本周阅读时长（分钟）
    public int mhuser_isdevice;//是否游客（设备）账号
    public int mhuser_ismkxq;
    public CommunityData community_data;
    public List<UserRoleInfo> roleinfo;

    public static class CommunityData implements Serializable {
        public String authcode;
        public int appid;
    }

    public static class UserRoleInfo implements Serializable {
        public String url;
    }

    /**
     * 内存中没有时从缓存读取
     */
    public static NovelUserBean getUserBean() {
        // Loaded lazily once; after that the cache is not read again, so later writes to the cache
        // by other means are not seen.
        if (userBean == null) {
            ACache aCache = NovelUtils.getACache(App.getInstance());
            if (aCache != null) {
                Object object = aCache.getAsObject(CACHE_KEY);
                if (object instanceof NovelUserBean) {
                    userBean = (NovelUserBean) object;
                }
            }
        }
        return userBean;
    }

    /**
     * 只取本次运行中已取得的用户，不读缓存
     */
    public static NovelUserBean getSingleUserBean() {
        // Returns null before any setUserBean or cache load by getUserBean in this process, even
        // if the cache holds a user.
        return userBean;
    }

    /**
     * 解析接口返回的用户 json 并保存
     */
    public static void setUserBean(String data) {
        NovelUserBean bean = JSON.parseObject(data, NovelUserBean.class);
        // A null parse result returns early, keeping both the current user and the cached copy.
        if (bean == null) {
            return;
        }
        userBean = bean;
        ACache aCache = NovelUtils.getACache(App.getInstance());
        if (aCache != null) {
            aCache.put(CACHE_KEY, bean);
        }
    }

    public static void clearUserBean() {
        userBean = null;
        ACache aCache = NovelUtils.getACache(App.getInstance());
        if (aCache != null) {
            aCache.remove(CACHE_KEY);
        }
    }
}
