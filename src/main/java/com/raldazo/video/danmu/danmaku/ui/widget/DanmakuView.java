/*
 * Acts as a View that forwards every playback and display command to one DrawHandler bound to it,
 * and has that handler paint on each draw pass. Callers configure the handler through setCallback,
 * prepare and enableDanmakuDrawingCache, and move time with start, pause, resume, seekTo and stop.
 * show, hide and addDanmaku act on what is displayed, and release hands teardown to the handler.
 * The view keeps no state of its own beyond the handler.
 */
package com.raldazo.video.danmu.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.raldazo.video.danmu.danmaku.controller.DrawHandler;
import com.raldazo.video.danmu.danmaku.danmaku.model.BaseDanmaku;
import com.raldazo.video.danmu.danmaku.danmaku.model.android.DanmakuContext;
import com.raldazo.video.danmu.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * 弹幕视图：弹幕从右向左滚过，走时、暂停、跳转、显示和隐藏由 DrawHandler 完成
 */
public class DanmakuView extends View {

    /**
     * Built during field initialisation with this view, so it exists before any constructor body
     * runs and all three constructors share it.
     */
    private final DrawHandler handler = new DrawHandler(this);

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(DrawHandler.Callback callback) {
        handler.setCallback(callback);
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        handler.prepare(parser, config);
    }

    public void enableDanmakuDrawingCache(boolean enable) {
        handler.setDrawingCacheEnabled(enable);
    }

    /**
     * 从头开始
     */
    public void start() {
        // Same as start(0): playback time begins at 0 milliseconds.
        start(0);
    }

    /**
     * 从 position（毫秒）开始
     */
    public void start(long position) {
        handler.start(position);
    }

    public void pause() {
        handler.pause();
    }

    public void resume() {
        handler.resume();
    }

    public void stop() {
        handler.stop();
    }

    /**
     * The position is a boxed Long, unlike start, and goes to the handler unchanged.
     */
    public void seekTo(Long position) {
        handler.seekTo(position);
    }

    public void release() {
        handler.release();
    }

    public void show() {
        handler.show();
    }

    public void hide() {
        handler.hide();
    }

    /**
     * Time comes from the handler, in the same millisecond units start uses.
     */
    public long getCurrentTime() {
        return handler.getCurrentTime();
    }

    public void addDanmaku(BaseDanmaku item) {
        handler.addDanmaku(item);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The handler paints only when the framework redraws this view, into the canvas given
        // here.
        handler.draw(canvas);
    }
}
