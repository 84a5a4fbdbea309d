/*
 * Reads a whole stream as UTF-8 text and keeps one JSON array of danmaku from it, taken either
 * from a top-level array or from the first array-valued field of a top-level object; data() hands
 * that array out until release() clears it.
 */
package com.raldazo.video.danmu.danmaku.danmaku.parser.android;

import com.raldazo.video.danmu.danmaku.danmaku.parser.IDataSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

/**
 * JSON 弹幕数据：一个弹幕数组，或其中某个字段是弹幕数组的对象
 */
public class JSONSource implements IDataSource<JSONArray> {

    private JSONArray mJSONArray;

    public JSONSource(InputStream in) throws JSONException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        try {
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        // The trim matters because init picks the parser from the first character, and leading
        // whitespace would send a top-level array to the object parser, which throws.
        init(out.toString("UTF-8").trim());
    }

    private void init(String json) throws JSONException {
        if (json.startsWith("[")) {
            mJSONArray = new JSONArray(json);
            return;
        }
        JSONObject object = new JSONObject(json);
        // Keys are checked in the JSONObject's iteration order and the first array value wins,
        // e.g. {"code":0,"list":[...]} yields the list array.
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            JSONArray array = object.optJSONArray(keys.next());
            if (array != null) {
                mJSONArray = array;
                return;
            }
        }
        // An object with no array field gives an empty array, not null.
        mJSONArray = new JSONArray();
    }

    @Override
    public JSONArray data() {
        return mJSONArray;
    }

    @Override
    public void release() {
        // After this, data() returns null.
        mJSONArray = null;
    }
}
