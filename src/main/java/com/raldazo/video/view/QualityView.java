/*
 * Shows a panel, hidden at first, that lists TrackInfo entries in a RecyclerView through
 * QualityAdapter and reports the tapped entry to a listener. Tapping an item hides the panel, then
 * passes the item on; tapping the root area hides the panel and calls hideStatusBar on the
 * listener. setQuality replaces the list, and setCurrentQuality passes a marker to the adapter and
 * refreshes every row. show and hide slide the menu with the same two animations as the other side
 * panels.
 */
package com.raldazo.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.nativeclass.TrackInfo;
import com.canyinghao.canadapter.CanOnItemListener;
import com.raldazo.icartoon.R;
import com.raldazo.video.ui.adapter.QualityAdapter;

import java.util.List;

/**
 * 横屏画质选择
 */
public class QualityView extends RelativeLayout {

    private LinearLayout llQualityMenu;
    private QualityAdapter mAdapter;
    private Animation mAnimSlideInRight, mAnimSlideOutRight;
    private OnChangeQualityListener mOnChangeQualityListener;

    public QualityView(Context context) {
        super(context);
        initView();
    }

    public QualityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public QualityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        Context context = getContext();
        LayoutInflater.from(context).inflate(R.layout.view_media_player_quality, this, true);
        llQualityMenu = findViewById(R.id.ll_quality_menu);
        RecyclerView rvQuality = findViewById(R.id.rv_quality);
        // A vertical linear list, one row per quality.
        rvQuality.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new QualityAdapter(rvQuality);
        rvQuality.setAdapter(mAdapter);
        // Only the adapter's child-click callback is overridden, so selection depends on the
        // adapter reporting child clicks.
        mAdapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                TrackInfo info = mAdapter.getItem(position);
                // Hides first, so the panel closes even when no listener is set or the lookup gave
                // null.
                hide();
                // A null item is skipped, so no quality change is reported.
                if (mOnChangeQualityListener != null && info != null) {
                    mOnChangeQualityListener.onChangeQuality(info);
                }
            }
        });
        mAnimSlideInRight = AnimationUtils.loadAnimation(context, R.anim.option_entry_from_right);
        mAnimSlideOutRight = AnimationUtils.loadAnimation(context, R.anim.option_leave_from_right);
        // 点击菜单以外的区域关闭
        findViewById(R.id.rl_quality_root).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same hide as after a selection, followed by a different callback.
                hide();
                if (mOnChangeQualityListener != null) {
                    mOnChangeQualityListener.hideStatusBar();
                }
            }
        });
        // Starts GONE; show() is needed before the list is seen.
        setVisibility(GONE);
    }

    /**
     * 设置可选的画质
     */
    public void setQuality(List<TrackInfo> qualities) {
        mAdapter.setList(qualities);
    }

    /**
     * 设置当前画质
     */
    public void setCurrentQuality(String currentQuality) {
        // The current quality is a plain string marker; matching it against entries is up to the
        // adapter.
        mAdapter.setCurrentQuality(currentQuality);
        // A full refresh, since any row may gain or lose the current mark.
        mAdapter.notifyDataSetChanged();
    }

    public void show() {
        setVisibility(VISIBLE);
        // Restarts the entry animation on every call, even when already visible.
        llQualityMenu.startAnimation(mAnimSlideInRight);
    }

    public void hide() {
        // Returns early when not visible, so a second hide does not replay the exit animation.
        if (getVisibility() != VISIBLE) {
            return;
        }
        llQualityMenu.startAnimation(mAnimSlideOutRight);
        setVisibility(GONE);
    }

    public void setOnChangeQualityListener(OnChangeQualityListener listener) {
        mOnChangeQualityListener = listener;
    }

    public interface OnChangeQualityListener {
        void onChangeQuality(TrackInfo info);

        /**
         * Called only from the root-area tap, never after a quality is chosen.
         */
        void hideStatusBar();
    }
}
