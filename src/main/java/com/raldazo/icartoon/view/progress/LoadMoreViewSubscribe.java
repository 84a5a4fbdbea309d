/*
 * Footer for a subscription list that, once there is nothing more to load, shows the total number
 * of subscribed comics as its message.
 */
package com.raldazo.icartoon.view.progress;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 订阅列表底部：没有更多时显示订阅总数
 */
public class LoadMoreViewSubscribe extends LoadMoreView {

    public LoadMoreViewSubscribe(Context context) {
        this(context, null);
    }

    public LoadMoreViewSubscribe(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreViewSubscribe(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 订阅数为0时不显示文案
     */
    public void setSubscribeNum(int num) {
        // A count of 12 builds a message containing 12. Zero or a negative count passes an empty
        // string, so no text appears.
        setMessage(num > 0 ? "共订阅" + num + "部漫画" : "");
    }
}
