/*
 * Works as an overlay inflated from a layout that starts hidden, shows a title, a collection state
 * and a comment count, and turns taps on five buttons into calls on one listener. show and hide
 * only switch visibility, and the setters update text, selection and visibility without calling
 * back. toPortraitMode and toLandscapeMode resize the text of the action row. While visible, it
 * consumes every touch that reaches it, so views beneath it get none.
 */
package com.raldazo.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.utils.Utils;

/**
 * 播放完成页面：重播、收藏、分享、评论
 */
public class CompletionView extends RelativeLayout implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvCollection;
    private TextView tvComment;
    private LinearLayout llActions;

    /**
     * The only receiver of button taps; while null, taps do nothing.
     */
    private OnVideoCompletionListener mOnVideoCompletionListener;

    public CompletionView(Context context) {
        super(context);
        initView();
    }

    public CompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CompletionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // attachToRoot true adds the layout under this view, which is why the lookups below search
        // this view's children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_media_player_completion, this, true);
        tvTitle = findViewById(R.id.tv_completion_title);
        tvCollection = findViewById(R.id.tv_completion_collection);
        tvComment = findViewById(R.id.tv_completion_comment);
        llActions = findViewById(R.id.ll_completion_actions);
        findViewById(R.id.tv_completion_back).setOnClickListener(this);
        findViewById(R.id.tv_completion_replay).setOnClickListener(this);
        findViewById(R.id.tv_completion_share).setOnClickListener(this);
        tvCollection.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        // Starts GONE, so show() is needed before anything is seen.
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        Utils.noMultiClick(v);
        // Checked after noMultiClick, so that call runs even when no listener is set.
        if (mOnVideoCompletionListener == null) {
            return;
        }
        int id = v.getId();
        // Back, replay and share have no fields and are told apart only by id.
        if (id == R.id.tv_completion_back) {
            mOnVideoCompletionListener.onBackPressed();
        } else if (id == R.id.tv_completion_replay) {
            mOnVideoCompletionListener.onReplay();
        } else if (id == R.id.tv_completion_collection) {
            mOnVideoCompletionListener.onCollection();
        } else if (id == R.id.tv_completion_share) {
            mOnVideoCompletionListener.onShare();
        } else if (id == R.id.tv_completion_comment) {
            mOnVideoCompletionListener.onComment();
        }
    }

    public void setOnVideoCompletionListener(OnVideoCompletionListener listener) {
        mOnVideoCompletionListener = listener;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitleVisible(int visible) {
        tvTitle.setVisibility(visible);
    }

    public void setCollectionStatus(boolean isCollect) {
        // The selected flag follows isCollect, so any state-based colour or drawable in the layout
        // can reflect it.
        tvCollection.setText(isCollect ? R.string.video_has_collected : R.string.video_collection);
        tvCollection.setSelected(isCollect);
    }

    public void setCommentsCount(long commentsCount) {
        // E.g. 12 gives "评论(12)", while 0 or a negative count gives plain "评论".
        tvComment.setText(commentsCount > 0 ? "评论(" + commentsCount + ")" : "评论");
    }

    /**
     * 竖屏：按钮字号缩小
     */
    public void toPortraitMode() {
        // 13 sp, applied through setActionTextSize.
        setActionTextSize(13);
    }

    /**
     * 横屏：按钮字号放大
     */
    public void toLandscapeMode() {
        // 16 sp, applied through setActionTextSize.
        setActionTextSize(16);
    }

    private void setActionTextSize(float sp) {
        // Only direct TextView children of the action row are resized; other children and nested
        // views are skipped.
        for (int i = 0; i < llActions.getChildCount(); i++) {
            View child = llActions.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            }
        }
    }

    /**
     * The return of true holds even where no click listener is set, so a visible overlay keeps
     * taps from reaching the player beneath.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //消耗掉所有触摸事件
        return true;
    }

    /**
     * One callback for each button, chosen by view id in onClick.
     */
    public interface OnVideoCompletionListener {
        void onBackPressed();

        void onReplay();

        void onCollection();

        void onShare();

        void onComment();
    }
}
