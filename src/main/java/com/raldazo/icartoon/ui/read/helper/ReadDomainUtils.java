/*
 * Chooses the host used to build page image URLs for each chapter and keeps it in static,
 * process-wide maps. replaceUrl calls init, which runs on a chapter change: it records the
 * chapter's domain and takes a line from the per-domain cache, or a default line built from the
 * domain. If that line has expired, init asks getComicDomains for a fresh list, and setLine then
 * stores the first returned line with a ten-minute expiry, both per chapter and per domain.
 * addComicDomainIndex rotates to the next line after a load error. onDestroy clears the
 * per-chapter state, while the per-domain cache lives on.
 */
package com.raldazo.icartoon.ui.read.helper;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.model.ComicDomainCacheBean;
import com.raldazo.icartoon.model.ComicDomainItemBean;
import com.raldazo.icartoon.model.ReadBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;

import java.util.List;
import java.util.Map;

public class ReadDomainUtils {

    /**
     * Cache keyed by chapter domain; onDestroy does not clear it, so it carries over between
     * reader sessions.
     */
    private static ArrayMap<String, ComicDomainCacheBean> cacheLines = new ArrayMap<>();
    /**
     * Allows one line request at a time across all chapters.
     */
    private static boolean isDowning;
    /**
     * Maps chapter_topic_id to the domain its lines are requested for.
     */
    private static Map<String, String> use_domain = new ArrayMap<>();
    /**
     * Maps chapter_topic_id to the line currently used to build its URLs.
     */
    private static Map<String, ComicDomainCacheBean> lines = new ArrayMap<>();
    /**
     * The chapter last set up by init; an empty value forces set-up on the next call.
     */
    private static String chapter_id = "";

    /**
     * 章节变化时 初始化该章节的线路
     */
    private static void init(final ReadBean bean) {
        // Repeated calls for the same chapter return at once and reuse the existing state.
        if (!TextUtils.isEmpty(chapter_id) && chapter_id.equals(bean.chapter_topic_id)) {
            return;
        }
        chapter_id = bean.chapter_topic_id;
        // Falls back to Constants.comic_domain when the bean carries no domain of its own.
        use_domain.put(chapter_id, TextUtils.isEmpty(bean.chapter_domain) ? Constants.comic_domain : bean.chapter_domain);
        getLine(chapter_id);
        //线路已过期 重新请求
        ComicDomainCacheBean cacheBean = lines.get(chapter_id);
        // Only an expired line triggers a request; a line within its ten-minute window is used as
        // is.
        if (cacheBean.expire < System.currentTimeMillis()) {
            getComicDomains(chapter_id);
        }
    }

    /**
     * 获取当前线路 用于后续替换
     *
     * @param chapter_id 章节id ReadBean的chapter_topic_id
     */
    private static void getLine(String chapter_id) {
        ComicDomainCacheBean cacheBean = getCache(use_domain.get(chapter_id));
        if (cacheBean == null) {
            cacheBean = new ComicDomainCacheBean();
            // The default line is the domain prefixed with "mhpic.", which the URL builders use
            // without adding a port.
            cacheBean.use_line = "mhpic." + use_domain.get(chapter_id);
        }
        lines.put(chapter_id, cacheBean);
    }

    /**
     * 设置当前线路
     *
     * @param all_line 全线路
     * @param chapter_id 章节id ReadBean的chapter_topic_id
     * @param domain 章节域名
     */
    private static void setLine(List<ComicDomainItemBean> all_line, String chapter_id, String domain) {
        ComicDomainCacheBean cacheBean = new ComicDomainCacheBean();
        cacheBean.all_line = all_line;
        // The first entry becomes the active line; the expiry is 1000*60*10 = 600000 ms, which is
        // ten minutes.
        cacheBean.use_line = all_line.get(0).domain;
        cacheBean.expire = System.currentTimeMillis()+1000*60*10;
        lines.put(chapter_id, cacheBean);
        // Also cached by domain, so getLine reuses this line for other chapters on the same
        // domain.
        setCache(domain, cacheBean);
    }

    /**
     * 请求获取最新线路 （根据不同chapter请求而不同）
     */
    private static void getComicDomains(final String chapter_id) {
        // While a request is in flight, further calls for any chapter are dropped rather than
        // queued.
        if (isDowning) {
            return;
        }
        isDowning = true;
        final String chapter_domain = use_domain.get(chapter_id);
        CanOkHttp.getInstance().url("http://server." + chapter_domain + ":82/mhpic.asp")
                .setCacheType(0)
                .get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                super.onResponse(response);
                try {
                    ResultBean resultBean = JSON.parseObject(response.toString(), ResultBean.class);
                    // The line changes only for status 0 with a non-empty list; otherwise the
                    // current line is kept.
                    if (resultBean != null && resultBean.status == 0) {
                        List<ComicDomainItemBean> list = JSON.parseArray(resultBean.data, ComicDomainItemBean.class);
                        if (list != null && (!list.isEmpty())) {
                            setLine(list, chapter_id, chapter_domain);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // The flag is reset after both success and parse errors; onFailure resets it too.
                isDowning = false;
            }

            @Override
            public void onFailure(int code, int ex, String msg) {
                super.onFailure(code, ex, msg);
                isDowning = false;
            }
        });
    }

    /**
     * 获取替换后的资源url
     */
    public static String replaceUrl(final ReadBean bean) {
        if (bean == null) {
            return "";
        }
        try {
            //有资源地址
            if (!TextUtils.isEmpty(bean.addr)) {
                init(bean);
                if (lines.containsKey(bean.chapter_topic_id)) {
                    ComicDomainCacheBean cacheBean = lines.get(bean.chapter_topic_id);
                    String lineHost = cacheBean.use_line;
                    String lineUrl = "http://" + (TextUtils.isEmpty(lineHost) || lineHost.contains("mhpic") ? lineHost : lineHost + ":82");
                    bean.url = lineUrl + bean.addr;
                    // Picture definition 0 picks low, 1 picks middle, 2 picks high, and any other
                    // value picks middle. That URL replaces the plain addr URL only when
                    // addr_chapter_image is present.
                    int position = SetConfigBean.getPicDefinition(App.getInstance(),bean.comicId);
                    String definition = null;
                    if (bean.addr_chapter_image != null) {
                        switch (position) {
                            case 0:
                                definition = lineUrl + bean.addr_chapter_image.low;
                                break;
                            case 1:
                                definition = lineUrl + bean.addr_chapter_image.middle;
                                break;
                            case 2:
                                definition = lineUrl + bean.addr_chapter_image.high;
                                break;
                            default:
                                definition = lineUrl + bean.addr_chapter_image.middle;
                                break;
                        }
                    }
                    if (!TextUtils.isEmpty(definition)) {
                        bean.url = definition;
                    }
                }
            }
        } catch (Throwable e) {
            // Errors are swallowed, so the caller gets whatever url the bean held at that point.
            e.printStackTrace();
        }
        LogUtil.e(bean.url);
        return bean.url;
    }

    /**
     * 线路请求错误 换线路 （当前章节）
     */
    public static void addComicDomainIndex(ReadBean bean) {
        if (lines.containsKey(bean.chapter_topic_id)) {
            ComicDomainCacheBean cacheBean = lines.get(bean.chapter_topic_id);
            if (cacheBean != null && cacheBean.all_line != null && !cacheBean.all_line.isEmpty()) {
                cacheBean.index = cacheBean.index + 1;
                cacheBean.use_line = cacheBean.all_line.get(cacheBean.index % (cacheBean.all_line.size())).domain;
            }

        }
    }

    /**
     * 清除当前线路数据
     */
    public static void onDestroy() {
        // cacheLines is kept, and resetting chapter_id makes the next replaceUrl call run init
        // again.
        use_domain.clear();
        lines.clear();
        chapter_id = "";
    }


    private static ComicDomainCacheBean getCache(String key) {
        if (cacheLines.containsKey(key)) {
            return cacheLines.get(key);
        }
        return null;
    }

    private static void setCache(String key, ComicDomainCacheBean cacheBean) {
        cacheLines.put(key, cacheBean);
    }

    /**
     * Uses the same host and port rule as replaceUrl, and falls back to Constants.gobal_cover when
     * the chapter has no line.
     */
    public static String getDomainString(String chapter_id) {
        String domain = Constants.gobal_cover;
        if (lines.containsKey(chapter_id)) {
            String lineHost = lines.get(chapter_id).use_line;
            domain = "http://" + (TextUtils.isEmpty(lineHost) || lineHost.contains("mhpic") ? lineHost : lineHost + ":82");
        }
        return domain;
    }
}
