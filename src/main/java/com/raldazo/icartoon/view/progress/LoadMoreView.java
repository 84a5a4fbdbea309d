/*
 * A list footer that shows either a loading row or a no-more message. setNoMore switches between
 * the two and turns loading on the base footer on or off; the flag is stored so that
 * onScrollChanged can apply the same state again. The remaining methods show or hide the outer
 * frame, the divider line and the texts.
 */
package com.raldazo.icartoon.view.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.raldazo.icartoon.R;

/**
 * 列表底部加载更多：加载中显示进度，没有更多时显示提示文案
 */
public class LoadMoreView extends CanRecyclerViewHeaderFooter {

    private FrameLayout fl;

    private View footerLine;

    private View llLoadmore;

    private TextView tvLoadmore;

    private TextView tvNomore;

    private boolean isNoMore;

    public LoadMoreView(Context context) {
        this(context, null);
    }

    public LoadMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this footer itself, so the lookups below find its own
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_loadmore, this);
        fl = (FrameLayout) findViewById(R.id.fl);
        footerLine = findViewById(R.id.footer_line);
        llLoadmore = findViewById(R.id.ll_loadmore);
        tvLoadmore = (TextView) findViewById(R.id.tv_loadmore);
        tvNomore = (TextView) findViewById(R.id.tv_nomore);
        // 初始为可加载状态，分割线默认不显示
        llLoadmore.setVisibility(VISIBLE);
        tvNomore.setVisibility(GONE);
        footerLine.setVisibility(GONE);
    }

    /**
     * 没有更多时显示提示文案并停止加载更多，否则显示加载进度
     */
    public void setNoMore(boolean noMore) {
        // Stored first, so that isNoMore and onScrollChanged reflect this call.
        this.isNoMore = noMore;
        if (noMore) {
            llLoadmore.setVisibility(GONE);
            tvNomore.setVisibility(VISIBLE);
            // Loading more is switched off on the base footer while nothing is left, and switched
            // back on in the other branch.
            setLoadEnable(false);
        } else {
            llLoadmore.setVisibility(VISIBLE);
            tvNomore.setVisibility(GONE);
            setLoadEnable(true);
        }
    }

    public boolean isNoMore() {
        return isNoMore;
    }

    /**
     * 列表回到顶部重新加载后，按当前状态重置底部
     */
    public void onScrollChanged() {
        // Reapplies the stored flag, so the visible row and the load switch match it again.
        setNoMore(isNoMore);
    }

    /**
     * 没有更多时的提示文案
     */
    public void setMessage(String msg) {
        tvNomore.setText(msg);
    }

    public void setMessage(int msg) {
        tvNomore.setText(msg);
    }

    /**
     * 隐藏"正在加载"文案，只留进度
     */
    public void setTvLoadmoreHide() {
        tvLoadmore.setVisibility(GONE);
    }

    public void hide() {
        // GONE takes away the frame's space; hideInvisible keeps it.
        fl.setVisibility(GONE);
    }

    public void show() {
        fl.setVisibility(VISIBLE);
    }

    /**
     * 隐藏但保留高度
     */
    public void hideInvisible() {
        fl.setVisibility(INVISIBLE);
    }

    /**
     * Undoes hideInvisible; it sets the same visibility as show.
     */
    public void showInvisible() {
        fl.setVisibility(VISIBLE);
    }

    public void showFooterLine() {
        footerLine.setVisibility(VISIBLE);
    }

    public void hideFooterLine() {
        footerLine.setVisibility(GONE);
    }

    public FrameLayout getFl() {
        return fl;
    }

    public View getFooterLine() {
        return footerLine;
    }

    /**
     * Returns the no-more text, not the loading text.
     */
    public TextView getTextView() {
        return tvNomore;
    }
}
