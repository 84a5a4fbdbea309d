/*
 * Full-screen overlay shown over the player when a trailer or preview ends, offering back, replay,
 * buy-VIP and login actions. initView inflates the layout hidden. The host then calls updateView
 * or updateViewPreviewZero to choose the message and which replay controls appear, and calls show
 * to reveal it. Each click goes to the registered OnTrailersListener, and replay clicks report
 * whether the current state is the zero-length preview. The overlay consumes every touch, so the
 * player beneath it gets none.
 */
package com.raldazo.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.R2;
import com.raldazo.video.constant.VideoConstants;
import com.raldazo.video.ui.detail.ComicVideoDetailsActivity;

public class VideoTrailersView extends RelativeLayout {

    private OnTrailersListener mOnTrailersListener;
    private ComicVideoDetailsActivity context;
    private boolean isPreviewZero;//是不是试看时间为0的

    public VideoTrailersView(Context context) {
        super(context);
        initView();
    }

    public VideoTrailersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoTrailersView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_message)
    TextView tvMessage;
    @BindView(R2.id.tv_replay)
    TextView tvReplay;
    @BindView(R2.id.tv_replay_bottom)
    TextView tvReplayBottom;
    @BindView(R2.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    public void initView() {
        // The cast requires the view to be hosted by ComicVideoDetailsActivity; any other context
        // throws ClassCastException.
        context = (ComicVideoDetailsActivity) getContext();
        inflate(context, R.layout.view_media_player_trailers, this);
        // The overlay stays hidden until show is called.
        setVisibility(GONE);
        ButterKnife.bind(this, this);
    }

    /**
     * If no listener is set, every click is silently dropped.
     */
    @OnClick({R2.id.iv_back, R2.id.tv_vip, R2.id.tv_replay, R2.id.tv_replay_bottom, R2.id.tv_login})
    protected void onButterKnifeClick(android.view.View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            if (mOnTrailersListener != null) {
                mOnTrailersListener.onBackPressed();
            }
        } else if (id == R.id.tv_vip) {
            if (mOnTrailersListener != null) {
                mOnTrailersListener.onBuyVip(view);
            }

        } else if (id == R.id.tv_replay || id == R.id.tv_replay_bottom) {
            if (mOnTrailersListener != null) {
                mOnTrailersListener.onReTrailer(view, isPreviewZero);
            }
        } else if (id == R.id.tv_login) {
            if (mOnTrailersListener != null) {
                mOnTrailersListener.onLogin(view);
            }
        }
    }

    public void show() {
        // Visibility is set first because setTitleVisible only honours its argument while the
        // overlay is visible: the title is hidden in portrait and shown in landscape.
        setVisibility(VISIBLE);
        if (VideoConstants.isPortrait) {
            setTitleVisible(GONE);
        } else {
            setTitleVisible(VISIBLE);
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setOnTrailersListener(OnTrailersListener listener) {
        this.mOnTrailersListener = listener;
    }

    /**
     * Sets up the normal trailer-end state. With isReplay true, only the centred replay button
     * shows. With false, the bottom row appears, aligned to the bottom, together with its replay
     * button.
     */
    public void updateView(boolean isReplay) {
        isPreviewZero = false;
        tvMessage.setText(context.getString(R.string.video_trailers_end));
        llBottom.setGravity(Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL);
        if (isReplay) {
            tvReplay.setVisibility(VISIBLE);
            llBottom.setVisibility(GONE);
        } else {
            tvReplay.setVisibility(GONE);
            tvReplayBottom.setVisibility(VISIBLE);
            llBottom.setVisibility(VISIBLE);
        }
    }

    public void updateViewPreviewZero(boolean anthology_status) {
        // Makes later replay clicks report the zero-length preview case.
        isPreviewZero = true;
        tvMessage.setText(context.getString(R.string.video_preview_tips));
        // anthology_status decides whether the bottom row is shown.
        if (anthology_status) {
            tvReplay.setVisibility(VISIBLE);
            llBottom.setVisibility(GONE);
        } else {
            tvReplay.setVisibility(GONE);
            llBottom.setVisibility(VISIBLE);
        }
        llBottom.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // Both replay buttons end hidden, whatever the branch above set for tvReplay.
        tvReplay.setVisibility(GONE);
        tvReplayBottom.setVisibility(GONE);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitleVisible(int visible) {
        // When the overlay itself is hidden, the title is forced to GONE; for example, passing
        // VISIBLE before show still leaves it hidden.
        if (getVisibility() == VISIBLE) {
            tvTitle.setVisibility(visible);
        } else {
            tvTitle.setVisibility(GONE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Callbacks for the overlay's buttons; each receives the clicked view except back.
     */
    public interface OnTrailersListener {
        void onBackPressed();

        void onBuyVip(View view);

        void onReTrailer(View view, boolean isPreviewZero);

        void onLogin(View view);
    }
}
