/*
 * Reads a JSONArray source as DanmuBean objects and turns each one with text into a right-to-left
 * danmaku with start time, scaled size, colour and a contrasting outline colour. Items go into a
 * sorted collection, so input order does not matter. Unreadable input gives an empty collection
 * instead of an error.
 */
package com.raldazo.video.danmu.danmaku.danmaku.parser;

import android.graphics.Color;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.raldazo.video.danmu.danmaku.danmaku.model.BaseDanmaku;
import com.raldazo.video.danmu.danmaku.danmaku.model.android.Danmakus;
import com.raldazo.video.model.DanmuBean;

import org.json.JSONArray;

import java.util.List;

/**
 * 解析接口返回的弹幕（DanmuBean 数组）：msg 内容，video_loaction 出现时间（毫秒），
 * font_size 字号，font_color 颜色
 */
public class JsonDanmakuParser extends BaseDanmakuParser {

    private static final float DEFAULT_TEXT_SIZE = 25.0f;

    @Override
    protected Danmakus parse() {
        Danmakus danmakus = new Danmakus();
        // No source, or a source that is not a JSONArray, gives no danmaku.
        if (mDataSource == null || !(mDataSource.data() instanceof JSONArray)) {
            return danmakus;
        }
        List<DanmuBean> beans;
        try {
            // fastjson reparses the array's text to bind the bean fields.
            beans = JSON.parseArray(mDataSource.data().toString(), DanmuBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return danmakus;
        }
        if (beans == null) {
            return danmakus;
        }
        float density = mDisp != null ? mDisp.getDensity() : 1f;
        for (DanmuBean bean : beans) {
            if (bean == null || TextUtils.isEmpty(bean.msg)) {
                continue;
            }
            BaseDanmaku item = mContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL, mContext);
            item.text = bean.msg;
            item.setTime(bean.video_loaction);
            // Sizes are multiplied by density minus 0.6: font_size 25 at density 3 gives 25 * 2.4
            // = 60 px; a missing or non-positive size uses 25.
            item.textSize = (bean.font_size > 0 ? bean.font_size : DEFAULT_TEXT_SIZE) * (density - 0.6f);
            item.textColor = parseColor(bean.font_color);
            // Black text gets a white outline and every other colour gets a black one.
            item.textShadowColor = item.textColor == Color.BLACK ? Color.WHITE : Color.BLACK;
            danmakus.addItem(item);
        }
        return danmakus;
    }

    /**
     * 支持 "#RRGGBB"、"RRGGBB" 和十进制颜色值，无法识别时为白色
     */
    private static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.WHITE;
        }
        try {
            if (color.startsWith("#")) {
                return Color.parseColor(color);
            }
            // A digit-only string is read as decimal with full alpha forced on: "255" becomes
            // 0xFF0000FF, opaque blue. A hex colour made only of digits is therefore read as
            // decimal, and a value too long for a long throws and gives white.
            if (color.matches("[0-9]+")) {
                return (int) (Long.parseLong(color) | 0xFF000000L);
            }
            // Anything else is read as hex without the hash, and invalid strings end as white.
            return Color.parseColor("#" + color);
        } catch (Exception e) {
            return Color.WHITE;
        }
    }
}
