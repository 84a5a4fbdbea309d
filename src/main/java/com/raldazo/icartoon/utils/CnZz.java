/*
 * Builds a persistent anonymous visitor identity once, caches it in static fields, and sends app
 * events as GET requests to a remote stat endpoint. init() must run before any post method,
 * because the three post methods read the cached fields to fill the query. Each post method turns
 * its event into a pipe-separated label, double URL-encodes it, and sends it with a site id that
 * depends on the event kind. The responses are ignored.
 */
package com.raldazo.icartoon.utils;

import android.text.TextUtils;

import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class CnZz {
    /**
     * These visitor fields stay null until init() runs and are then reused, unchanged, by every
     * report.
     */
    private static String _ua;
    private static String _ntime;
    private static String _cnzz_eid;
    private static String _showp;
    private static String _rnd;
    private static String _umuuid;

    /**
     * This equals 2^31 (2147483648), so Math.random() * id truncates to a value from 0 to
     * 2147483647.
     */
    private final static long id = Integer.MAX_VALUE + 1L;

    public static void init() {
        try {
            // The stored "_umuuid" decides the path: when it is missing, a new identity is
            // generated and saved; otherwise the saved one is loaded.
            String cnzz = PreferenceUtil.getString("_umuuid", "", App.getInstance().getApplicationContext());


            if (TextUtils.isEmpty(cnzz)) {
                // This is the time in seconds since the epoch, not milliseconds.
                _ntime = System.currentTimeMillis() / 1000 + "";
                int screenWidth = AutoLayoutConifg.getInstance().getScreenWidth();
                int screenHeight = AutoLayoutConifg.getInstance().getScreenHeight();
                _cnzz_eid = (long) (Math.random() * id) + "-" + _ntime + "-";
                _showp = AutoLayoutConifg.getInstance().getScreenWidth() + "x" + AutoLayoutConifg.getInstance().getScreenHeight();
                _rnd = (long) (Math.random() * id) + "";
                _ua = App.getInstance().getUa();
                // Made of: the time in hex milliseconds plus a hex 0–999, then a random hex
                // fraction, then the UA XOR checksum, then the hex of width*height, then the hex
                // time and a random value again. A null UA makes total() throw, which is caught
                // below, so nothing is saved and the next init() generates a new identity.
                _umuuid = Long.toHexString(System.currentTimeMillis()) + Long.toHexString((int) (Math.random() * 1000)) + "-" + getRandomDouble()
                        + "-" + total(_ua) + "-"
                        + Long.toHexString(screenWidth * screenHeight) + "-" + Long.toHexString(System.currentTimeMillis()) + Long.toHexString((int) (Math.random() * 1000));


                // This is saved so that later launches reuse the same identity instead of making a
                // new one.
                PreferenceUtil.putString("_ua", _ua, App.getInstance().getApplicationContext());
                PreferenceUtil.putString("_ntime", _ntime, App.getInstance().getApplicationContext());
                PreferenceUtil.putString("_cnzz_eid", _cnzz_eid, App.getInstance().getApplicationContext());
                PreferenceUtil.putString("_showp", _showp, App.getInstance().getApplicationContext());
                PreferenceUtil.putString("_rnd", _rnd, App.getInstance().getApplicationContext());
                PreferenceUtil.putString("_umuuid", _umuuid, App.getInstance().getApplicationContext());
            } else {
                // The current field values are the fallbacks, so a missing key leaves the field as
                // it was, which is null in a fresh process.
                _ua = PreferenceUtil.getString("_ua", _ua, App.getInstance().getApplicationContext());
                _ntime = PreferenceUtil.getString("_ntime", _ntime, App.getInstance().getApplicationContext());
                _cnzz_eid = PreferenceUtil.getString("_cnzz_eid", _cnzz_eid, App.getInstance().getApplicationContext());
                _showp = PreferenceUtil.getString("_showp", _showp, App.getInstance().getApplicationContext());
                _rnd = PreferenceUtil.getString("_rnd", _rnd, App.getInstance().getApplicationContext());
                _umuuid = PreferenceUtil.getString("_umuuid", _umuuid, App.getInstance().getApplicationContext());

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }


    }


    public static void postCnzzSearch(String content, boolean success) {
        if (success) {
            // The label has the form "result|query|platform|0|".
            content = App.getInstance().getString(R.string.search_success) + "|" + content + "|" + Constants.IDENTIFY_ANDROID + "|0" + "|";
        } else {
            content = App.getInstance().getString(R.string.search_fail) + "|" + content + "|" + Constants.IDENTIFY_ANDROID + "|0" + "|";
        }
        LogUtil.e(content);
        try {
            // Encoding twice turns each '|' into %257C, and the replace brings it back to %7C. For
            // "a|b": first "a%7Cb", then "a%257Cb", then "a%7Cb". If encoding throws, the raw text
            // is sent.
            content = URLEncoder.encode(URLEncoder.encode(content, "utf-8"),
                    "utf-8").replace("%257C", "%7C");
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // The empty callback discards both the response and any error.
        CanOkHttp.getInstance().addHeader("Referer", Constants.CNZZ_DOMAIN + "search/")
                .addHeader("User-Agent", _ua)
                .add("id", Constants.cnzz_siteid_search)
                .add("r", "")
                .add("lg", "zh-cn")
                .add("ntime", _ntime)
                .add("cnzz_eid", _cnzz_eid)
                .add("showp", _showp)
                .add("ei", content)
                .add("t", "")
                .add("umuuid", _umuuid)
                .add("h", "1")
                .add("rnd", _rnd)
                .url("http://ei.cnzz.com/stat.htm")
                .setCacheType(0)
                .get(2)
                .setCallBack(new CanSimpleCallBack() {

                });


    }


    public static void postCnzz(String path, String title, String tags) {
        // Page views without a title are not reported at all.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        // The Referer is the domain, followed by the path and a trailing slash when a path is
        // given.
        String url = Constants.CNZZ_DOMAIN;
        if (!TextUtils.isEmpty(path)) {
            url += path + "/";
        }
        if (!TextUtils.isEmpty(tags)) {
            // tags 不参与上报
        }
        // Unlike the search and ad labels, this one has an empty field before "0", giving
        // "title|platform||0|".
        title += "|" + Constants.IDENTIFY_ANDROID + "||0" + "|";
        LogUtil.e(title);
        try {
            title = URLEncoder.encode(URLEncoder.encode(title, "utf-8"),
                    "utf-8").replace("%257C", "%7C");
        } catch (Throwable e) {
            e.printStackTrace();
        }

        CanOkHttp.getInstance().addHeader("Referer", url)
                .addHeader("User-Agent", _ua)
                .add("id", Constants.cnzz_siteid)
                .add("r", "")
                .add("lg", "zh-cn")
                .add("ntime", _ntime)
                .add("cnzz_eid", _cnzz_eid)
                .add("showp", _showp)
                .add("ei", title)
                .add("t", "")
                .add("umuuid", _umuuid)
                .add("h", "1")
                .add("rnd", _rnd)
                .url("http://ei.cnzz.com/stat.htm")
                .setCacheType(0)
                .get(2)
                .setCallBack(new CanSimpleCallBack() {

                });


    }

    /**
     * 按4字节分组异或，返回十六进制校验值
     */
    private static String total(String ua) {
        // Each character's low byte is inserted at the front, so a full group of 4 is held in
        // reverse order. foldChunk then places the first character in the highest byte: "ABCD"
        // gives 0x41424344. Each group is XORed into mo. An empty UA gives "0".
        List<Integer> n = new ArrayList<>();
        int mo = 0;

        for (int i = 0; i < ua.length(); i++) {
            n.add(0, ua.charAt(i) & 0xFF);
            if (n.size() >= 4) {
                mo = foldChunk(mo, n);
                n = new ArrayList<>();
            }
        }
        // A leftover group of fewer than 4 is folded as a smaller number; "EF" gives 0x4546.
        if (n.size() > 0) {
            mo = foldChunk(mo, n);
        }
        // A negative result, which happens when a group's first byte is 0x80 or higher, prints as
        // 8 two's-complement hex digits.
        return Integer.toHexString(mo);
    }

    private static int foldChunk(int mo, List<Integer> n) {
        int sum = 0;
        for (int i = 0; i < n.size(); i++) {
            // The multiplication binds tighter than the shift, so element i moves left by 8*i
            // bits.
            sum |= n.get(i) << i * 8;
        }
        return mo ^ sum;
    }


    /**
     * This writes the random fraction as hex digits after a leading "0". Each step moves the next
     * 4 bits into the integer part. The loop ends because a double has a finite binary fraction.
     * For example, 0.5 gives "08".
     */
    private static String getRandomDouble() {
        double m = Math.random();
        String r = "0";
        while (m != 0) {
            m *= 16;
            int i = (int) m;
            r += getHexString(i);
            m -= (double) i;
        }
        return r;
    }


    /**
     * Only values 0–15 come in from getRandomDouble; 0–9 are returned as decimal text, which
     * matches hex.
     */
    private static String getHexString(int m) {

        switch (m) {
            case 10:
                return "a";
            case 11:
                return "b";
            case 12:
                return "c";
            case 13:
                return "d";
            case 14:
                return "e";
            case 15:
                return "f";
        }
        return m + "";

    }

    /**
     * 上报广告埋点   0:视频观看 1:按钮点击 2:图片观看 3:图片点击 4:退出点击
     */
    public static void postCnzzAD(int type, String content) {
        // Any other type leaves the label empty, so the reported text starts with "|".
        String typestr = "";
        switch (type) {
            case 0:
                typestr = "视频观看";
                break;
            case 1:
                typestr = "按钮点击";
                break;
            case 2:
                typestr = "图片观看";
                break;
            case 3:
                typestr = "图片点击";
                break;
            case 4:
                typestr = "退出点击";
                break;
        }
        content = typestr + "|" + content + "|" + Constants.IDENTIFY_ANDROID + "|0" + "|";
        LogUtil.e(content);
        try {
            content = URLEncoder.encode(URLEncoder.encode(content, "utf-8"),
                    "utf-8").replace("%257C", "%7C");
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // The ad reports use a Referer with no path and their own site id.
        CanOkHttp.getInstance().addHeader("Referer", Constants.CNZZ_DOMAIN)
                .addHeader("User-Agent", _ua)
                .add("id", Constants.cnzz_siteid_ad)
                .add("r", "")
                .add("lg", "zh-cn")
                .add("ntime", _ntime)
                .add("cnzz_eid", _cnzz_eid)
                .add("showp", _showp)
                .add("ei", content)
                .add("t", "")
                .add("umuuid", _umuuid)
                .add("h", "1")
                .add("rnd", _rnd)
                .url("http://ei.cnzz.com/stat.htm")
                .setCacheType(0)
                .get(2)
                .setCallBack(new CanSimpleCallBack() {

                });


    }
}
