/*
 * A loading view whose one button has two roles. During an error it retries. In the empty state,
 * neither loading nor error, it opens recommended follows, and it is visible there only if an
 * empty listener was set when setProgress ran.
 */
package com.raldazo.icartoon.view.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.raldazo.icartoon.R;

/**
 * 关注页的加载标识：出错时按钮为重新加载，没有关注时按钮为去看看推荐关注
 */
public class CircleFocusLoadingView extends ProgressLoadingView {

    private View.OnClickListener onTryAgainListener;
    private View.OnClickListener onEmptyListener;
    private boolean isEmptyState;

    public CircleFocusLoadingView(Context context) {
        this(context, null);
    }

    public CircleFocusLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleFocusLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 同一个按钮，按当前状态分发
        btnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The role is read at click time, so it follows the latest setProgress call; a
                // listener that is not set makes the click do nothing.
                View.OnClickListener listener = isEmptyState ? onEmptyListener : onTryAgainListener;
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    @Override
    public void setProgress(boolean isProgress, boolean isError, CharSequence message) {
        super.setProgress(isProgress, isError, message);
        // Empty means neither loading nor showing an error.
        isEmptyState = !isProgress && !isError;
        if (isEmptyState) {
            btnTryAgain.setText("去看看推荐关注");
            btnTryAgain.setVisibility(onEmptyListener != null ? View.VISIBLE : View.GONE);
        } else {
            btnTryAgain.setText(R.string.msg_try_again);
        }
    }

    @Override
    public void setOnTryAgainOnClickListener(View.OnClickListener onClickListener) {
        // Kept here and not passed to the parent, because the constructor's click handler
        // dispatches to it.
        this.onTryAgainListener = onClickListener;
    }

    /**
     * 没有关注时按钮的点击
     */
    public void setEmptyOnClickListener(View.OnClickListener onClickListener) {
        this.onEmptyListener = onClickListener;
    }
}
