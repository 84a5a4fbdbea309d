package com.raldazo.video.danmu.danmaku.danmaku.parser;

import android.graphics.Color;
import android.text.TextUtils;

import com.raldazo.video.danmu.danmaku.danmaku.model.BaseDanmaku;
import com.raldazo.video.danmu.danmaku.danmaku.model.android.Danmakus;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析接口返回的弹幕（DanmuBean 数组）：msg 内容，video_loaction 出现时间（毫秒），
 * font_size 字号，font_color 颜色
 */
public class JsonDanmakuParser extends BaseDanmakuParser {

    private static final float DEFAULT_TEXT_SIZE = 25.0f;

    @Override
    protected Danmakus parse() {
        Danmakus danmakus = new Danmakus();
        if (mDataSource == null || !(mDataSource.data() instanceof JSONArray)) {
            return danmakus;
        }
        JSONArray array = (JSONArray) mDataSource.data();
        float density = mDisp != null ? mDisp.getDensity() : 1f;
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object == null) {
                continue;
            }
            String msg = object.optString("msg");
            if (TextUtils.isEmpty(msg)) {
                continue;
            }
            BaseDanmaku item = mContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL, mContext);
            item.text = msg;
            item.setTime(object.optLong("video_loaction"));
            int fontSize = object.optInt("font_size");
            item.textSize = (fontSize > 0 ? fontSize : DEFAULT_TEXT_SIZE) * (density - 0.6f);
            item.textColor = parseColor(object.optString("font_color"));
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
            if (color.matches("[0-9]+")) {
                return (int) (Long.parseLong(color) | 0xFF000000L);
            }
            return Color.parseColor("#" + color);
        } catch (Exception e) {
            return Color.WHITE;
        }
    }
}
