// Stand-in for canrefresh's classic RotateRefreshView (library not served): a header/footer with a
// spinner and a text line that follows the pull state.
package com.canyinghao.canrefresh.classic;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefresh;

public class RotateRefreshView extends LinearLayout implements CanRefresh {

    private final ProgressBar progress;
    private final TextView text;
    private boolean isHeader = true;

    public RotateRefreshView(Context context) {
        this(context, null);
    }

    public RotateRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        text = new TextView(context);
        text.setPadding(pad / 2, 0, 0, 0);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        onReset();
    }

    @Override
    public void onReset() {
        progress.setIndeterminate(false);
        progress.setRotation(0);
        text.setText(isHeader ? "下拉刷新" : "上拉加载更多");
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onComplete() {
        progress.setIndeterminate(false);
        text.setText(isHeader ? "刷新完成" : "加载完成");
    }

    @Override
    public void onRelease() {
        progress.setIndeterminate(true);
        text.setText(isHeader ? "正在刷新..." : "正在加载...");
    }

    @Override
    public void onPositionChange(float currentPercent) {
        progress.setRotation(currentPercent * 360f);
        if (currentPercent >= 1f) {
            text.setText(isHeader ? "释放立即刷新" : "释放立即加载");
        } else {
            text.setText(isHeader ? "下拉刷新" : "上拉加载更多");
        }
    }

    @Override
    public void setIsHeaderOrFooter(boolean isHeader) {
        this.isHeader = isHeader;
        onReset();
    }

    @Override
    public void onReleaseNoEnough(float currentPercent) {
    }
}
