/*
 * Runs the danmaku clock, layout and painting for a host view on the main looper. prepare parses
 * the danmaku and must come first; before it, start, resume and draw do nothing. The clock is
 * uptime minus a time base that start, resume and seekTo reset. Each draw reads the clock, drops
 * expired items from the visible list, places newly due items in free lines, paints them and,
 * while running, requests the next frame. Each item's layoutState records whether it was placed or
 * dropped, and seek and stop clear it through resetLayout.
 */
package com.raldazo.video.danmu.danmaku.controller;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.raldazo.video.danmu.danmaku.danmaku.model.BaseDanmaku;
import com.raldazo.video.danmu.danmaku.danmaku.model.DanmakuTimer;
import com.raldazo.video.danmu.danmaku.danmaku.model.android.AndroidDisplayer;
import com.raldazo.video.danmu.danmaku.danmaku.model.android.DanmakuContext;
import com.raldazo.video.danmu.danmaku.danmaku.model.android.Danmakus;
import com.raldazo.video.danmu.danmaku.danmaku.parser.BaseDanmakuParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 弹幕的时钟、排版与绘制，在主线程运行
 */
public class DrawHandler extends Handler {

    private final View mView;

    private final DanmakuTimer timer = new DanmakuTimer();

    /**
     * Used only to pick a line when no line is free and overlapping is allowed.
     */
    private final Random mRandom = new Random();

    /** 正在屏幕上的弹幕 */
    private final List<BaseDanmaku> mVisible = new ArrayList<>();

    private Callback mCallback;

    private DanmakuContext mContext;

    private Danmakus danmakus;

    private boolean isPrepared;

    private boolean isRunning;

    private boolean isVisible = true;

    /**
     * Passed to the displayer as useCache, so each visible item draws from its own bitmap.
     */
    private boolean isDrawingCache;

    /**
     * Makes drawingFinished fire once; seekTo and addDanmaku clear it so the end can be reported
     * again.
     */
    private boolean isFinishedNotified;

    /** 运行时弹幕时间为 0 对应的 uptime */
    private long mTimeBase;

    public DrawHandler(View view) {
        super(Looper.getMainLooper());
        mView = view;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void setDrawingCacheEnabled(boolean enabled) {
        isDrawingCache = enabled;
        // Bitmaps built while caching was on are recycled once it is turned off.
        if (!enabled) {
            releaseCaches();
        }
    }

    /**
     * 解析弹幕，完成后回调 prepared
     */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        // Drops pending messages, including a prepared callback posted by an earlier prepare.
        removeCallbacksAndMessages(null);
        mContext = context;
        isRunning = false;
        // Density is set before parsing, because the parser reads it from this same displayer to
        // size text.
        context.getDisplayer().setDensity(mView.getResources().getDisplayMetrics().density);
        parser.setConfig(context);
        danmakus = parser.getDanmakus();
        resetLayout();
        timer.update(0);
        isPrepared = true;
        post(new Runnable() {
            @Override
            public void run() {
                // isPrepared is checked again so a release before this runs suppresses the
                // callback.
                if (isPrepared && mCallback != null) {
                    mCallback.prepared();
                }
            }
        });
    }

    public boolean isPrepared() {
        return isPrepared;
    }

    /**
     * 从 position 开始走时
     */
    public void start(long position) {
        if (!isPrepared) {
            return;
        }
        seekTo(position);
        resume();
    }

    public void resume() {
        if (!isPrepared) {
            return;
        }
        // Rebasing from the stored time lets playback continue where it stopped: at time 5000 and
        // uptime 100000 the base is 95000, so 200 ms later the clock reads 5200.
        mTimeBase = SystemClock.uptimeMillis() - timer.currMillisecond;
        isRunning = true;
        mView.postInvalidateOnAnimation();
    }

    public void pause() {
        // Takes the elapsed time before stopping, so the clock freezes at the moment of the pause.
        updateTimer();
        isRunning = false;
    }

    /**
     * 停止走时并清屏，弹幕数据保留
     */
    public void stop() {
        pause();
        timer.update(0);
        resetLayout();
        mView.invalidate();
    }

    public void seekTo(long position) {
        // Negative positions clamp to 0; after the reset, every item is eligible again and the
        // next draw lays out the ones due at the new time.
        timer.update(Math.max(0, position));
        mTimeBase = SystemClock.uptimeMillis() - timer.currMillisecond;
        isFinishedNotified = false;
        resetLayout();
        mView.invalidate();
    }

    public void show() {
        isVisible = true;
        mView.invalidate();
    }

    public void hide() {
        isVisible = false;
        mView.invalidate();
    }

    public long getCurrentTime() {
        updateTimer();
        return timer.currMillisecond;
    }

    public void addDanmaku(BaseDanmaku item) {
        if (danmakus == null) {
            danmakus = new Danmakus();
        }
        if (mContext != null) {
            item.duration = mContext.getScrollDuration();
        }
        // The sorted insert keeps the time order that layout depends on.
        danmakus.addItem(item);
        isFinishedNotified = false;
        mView.invalidate();
    }

    /**
     * 停止并丢弃全部弹幕
     */
    public void release() {
        removeCallbacksAndMessages(null);
        isRunning = false;
        // With isPrepared false, draw, start and resume return at once until prepare runs again.
        isPrepared = false;
        mVisible.clear();
        if (danmakus != null) {
            danmakus.clear();
            danmakus = null;
        }
        timer.update(0);
        mView.invalidate();
    }

    private void updateTimer() {
        if (isRunning) {
            timer.update(SystemClock.uptimeMillis() - mTimeBase);
        }
    }

    private void resetLayout() {
        mVisible.clear();
        if (danmakus != null) {
            for (BaseDanmaku item : danmakus.getItems()) {
                item.resetLayout();
            }
        }
    }

    private void releaseCaches() {
        if (danmakus != null) {
            for (BaseDanmaku item : danmakus.getItems()) {
                item.releaseCache();
            }
        }
    }

    /**
     * 绘制当前时刻的弹幕，走时中会请求下一帧
     */
    public void draw(Canvas canvas) {
        if (!isPrepared || danmakus == null || mContext == null) {
            return;
        }
        updateTimer();
        long now = timer.currMillisecond;
        if (mCallback != null) {
            mCallback.updateTimer(timer);
        }
        // Layout runs even while hidden, so items still enter and leave on time and the end is
        // still detected.
        layout(now);
        if (isVisible) {
            AndroidDisplayer displayer = mContext.getDisplayer();
            float scale = mContext.getScaleTextSize();
            int width = mView.getWidth();
            for (BaseDanmaku item : mVisible) {
                // Position is linear in elapsed time, from the right edge at 0 to one paintWidth
                // past the left edge at duration: width 1000, paintWidth 200, duration 3800 and
                // 1900 ms elapsed give x = 1000 - 1900 * 1200 / 3800 = 400.
                item.x = width - (now - item.time) * (width + item.paintWidth) / item.duration;
                displayer.draw(canvas, item, item.x, item.y, scale, isDrawingCache);
                if (!item.isShown) {
                    item.isShown = true;
                    if (mCallback != null) {
                        mCallback.danmakuShown(item);
                    }
                }
            }
        }
        List<BaseDanmaku> items = danmakus.getItems();
        // The end is when nothing is visible and the time has passed the end of the last item in
        // the sorted list, the one with the latest start.
        if (!isFinishedNotified && !items.isEmpty() && mVisible.isEmpty()) {
            BaseDanmaku last = items.get(items.size() - 1);
            if (now >= last.time + last.duration) {
                isFinishedNotified = true;
                if (mCallback != null) {
                    mCallback.drawingFinished();
                }
            }
        }
        if (isRunning) {
            // A new frame is requested only while running, so pausing ends the loop.
            mView.postInvalidateOnAnimation();
        }
    }

    /**
     * 移除离开屏幕的弹幕，为新出现的弹幕找一行
     */
    private void layout(long now) {
        // Iterating backwards lets items be removed by index without skipping the next one.
        for (int i = mVisible.size() - 1; i >= 0; i--) {
            BaseDanmaku item = mVisible.get(i);
            if (!item.isTimeIn(now)) {
                item.releaseCache();
                mVisible.remove(i);
            }
        }
        int maxVisible = mContext.getMaximumVisibleSizeInScreen();
        // Items are sorted by time, so the loop stops at the first one not yet due.
        for (BaseDanmaku item : danmakus.getItems()) {
            if (item.time > now) {
                break;
            }
            // Placed and dropped items are not considered again until their layout is reset.
            if (item.layoutState != BaseDanmaku.LAYOUT_NONE) {
                continue;
            }
            // The duration is taken from the current speed setting when the item is first
            // considered.
            item.duration = mContext.getScrollDuration();
            if (!item.isTimeIn(now)) {
                continue;
            }
            // A maxVisible of 0 or less means no cap.
            if ((maxVisible > 0 && mVisible.size() >= maxVisible) || isDuplicate(item)) {
                item.layoutState = BaseDanmaku.LAYOUT_DROPPED;
                continue;
            }
            // Measuring comes first because line placement uses paintWidth and paintHeight.
            mContext.getDisplayer().measure(item, mContext.getScaleTextSize());
            if (placeInLine(item, now)) {
                item.layoutState = BaseDanmaku.LAYOUT_PLACED;
                mVisible.add(item);
            } else {
                item.layoutState = BaseDanmaku.LAYOUT_DROPPED;
            }
        }
    }

    private boolean isDuplicate(BaseDanmaku item) {
        if (!mContext.isDuplicateMergingEnabled() || item.text == null) {
            return false;
        }
        for (BaseDanmaku visible : mVisible) {
            if (item.text.equals(visible.text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 自上而下找第一条不会与前一条相撞的行；没有空行时，禁止重叠则丢弃，否则随机放一行
     */
    private boolean placeInLine(BaseDanmaku item, long now) {
        int width = mView.getWidth();
        int height = mView.getHeight();
        float lineHeight = item.paintHeight + mContext.getDisplayer().getMargin();
        if (width <= 0 || height <= 0 || lineHeight <= 0) {
            return false;
        }
        // Example: height 600 and lineHeight 40 give 15 lines, and a type limit of 5 cuts that to
        // 5; the floor of 1 keeps a line when the view is shorter than one line and keeps nextInt
        // valid.
        int lines = (int) (height / lineHeight);
        int maxLines = mContext.getMaximumLines(item.getType());
        if (maxLines > 0) {
            lines = Math.min(lines, maxLines);
        }
        lines = Math.max(lines, 1);
        for (int line = 0; line < lines; line++) {
            float top = line * lineHeight;
            if (isLineFree(item, top, lineHeight, now, width)) {
                item.y = top;
                return true;
            }
        }
        if (mContext.isPreventOverlapping(item.getType())) {
            return false;
        }
        item.y = mRandom.nextInt(lines) * lineHeight;
        return true;
    }

    private boolean isLineFree(BaseDanmaku item, float top, float lineHeight, long now, int width) {
        for (BaseDanmaku other : mVisible) {
            // Items outside this line's vertical band cannot collide and are skipped.
            if (other.y + other.paintHeight <= top || other.y >= top + lineHeight) {
                continue;
            }
            // 现在就与前一条重叠
            float otherRight = width - (now - other.time) * (width + other.paintWidth) / other.duration + other.paintWidth;
            float itemLeft = width - (now - item.time) * (width + item.paintWidth) / item.duration;
            if (itemLeft < otherRight) {
                return false;
            }
            // 新弹幕到达左边缘时前一条还没有离开，会追上
            long itemReachLeft = item.time + (long) (item.duration * width / (width + item.paintWidth));
            // Each item crosses width plus its own width in its duration, so wider items move
            // faster. With duration 3800, width 1000 and paintWidth 200 the new item reaches the
            // left edge at item.time + 3166; if the earlier item leaves later than that, it would
            // be caught.
            if (itemReachLeft < other.time + other.duration) {
                return false;
            }
        }
        return true;
    }

    /**
     * prepared is posted after prepare, updateTimer runs on every draw, danmakuShown fires when an
     * item is first painted, and drawingFinished fires when the last item ends.
     */
    public interface Callback {
        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }
}
