/*
 * Shows the episode list of a video in a bottom dialog and reports the chosen episode by position.
 * setChapterList creates the adapter and grid, so setCurrentPlayChapterBean and setSerializeType
 * do nothing until it has run with a non-empty list; calling it again replaces the adapter. A tap
 * needs a network connection and a chapter other than the one playing; it then marks that chapter
 * current in the adapter and calls OnSelectChapterListener with its position.
 */
package com.raldazo.video.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.video.model.VCChapterBean;
import com.raldazo.video.ui.adapter.VCCatalogDialogAdapter;
import com.raldazo.video.utils.VideoUtils;

import java.util.List;

/**
 * description:选集弹窗
 */

public class VCCatalogDialog extends BaseAppCompatDialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.recycler)
    RecyclerViewEmpty recycler;
    private final BaseActivity mActivity;
    private VCCatalogDialogAdapter mAdapter;

    /**
     * offset is subtracted from the screen height to size the window.
     */
    public VCCatalogDialog(Context context, int offset) {
        super(context, R.style.loadingDialogTransparent);
        try {
            Window window = getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawableResource(R.color.colorTransparent);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // For example, a screen height of 1920 with offset 600 gives a window height of
                // 1320.
                layoutParams.height = AutoLayoutConifg.getInstance().getScreenHeight() - offset;
                layoutParams.windowAnimations = R.style.DialogAnimationNoAlpha;
                window.setAttributes(layoutParams);
                // FLAG_NOT_TOUCH_MODAL lets touches outside the window pass to the window behind,
                // and FLAG_WATCH_OUTSIDE_TOUCH still reports them to this dialog as outside
                // events.
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Must be a BaseActivity; it also supplies the context for the grids and the title
        // strings.
        mActivity = (BaseActivity) context;
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_vc_catalog, null);
        ButterKnife.bind(this, view);
        setCancelable(true);
        // Touches outside do not close it; only the back key, allowed by setCancelable, or the
        // close icon does.
        setCanceledOnTouchOutside(false);
        setContentView(view);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public VCCatalogDialog setCurrentPlayChapterBean(VCChapterBean currentPlayChapterBean) {
        // Before setChapterList the adapter does not exist, so the call is ignored.
        if (mAdapter == null) {
            return this;
        }
        mAdapter.setCurrentPlayChapterBean(currentPlayChapterBean);
        // A null chapter is still passed to the adapter, but there is nothing to scroll to.
        if (currentPlayChapterBean == null) {
            return this;
        }
        // Linear scan by chapter_id; it scrolls to the first matching row, or stays put when none
        // match.
        for (int i = 0; i < mAdapter.getList().size(); i++) {
            if (currentPlayChapterBean.getChapter_id() == mAdapter.getList().get(i).getChapter_id()) {
                recycler.scrollToPosition(i);
                break;
            }
        }
        return this;
    }

    public VCCatalogDialog setChapterList(List<VCChapterBean> keytList) {
        // An empty list leaves the current adapter and grid as they were.
        if (Utils.isNotEmpty(keytList)) {
            // Lists with no titles or names use a compact five-column grid; otherwise a two-column
            // grid with the titled item layout.
            if (!VideoUtils.isHasTitleOrName(keytList)) {
                mAdapter = new VCCatalogDialogAdapter(recycler, R.layout.item_vc_catalog_dialog_no_title);
                recycler.setLayoutManager(new GridLayoutManagerFix(mActivity, 5));
            } else {
                mAdapter = new VCCatalogDialogAdapter(recycler, R.layout.item_vc_catalog_dialog);
                recycler.setLayoutManager(new GridLayoutManagerFix(mActivity, 2));
            }
            recycler.setAdapter(mAdapter);
            mAdapter.setList(keytList);
            mAdapter.setOnItemListener(new CanOnItemListener() {
                @Override
                public void onItemChildClick(View view, int position) {
                    // Without a network a toast is shown and nothing changes.
                    if (!Utils.isNetworkConnected(getContext())) {
                        PhoneHelper.getInstance().show(R.string.video_need_network);
                        return;
                    }

                    // Re-tapping the playing chapter is ignored; an exception in the comparison is
                    // printed and the tap is treated as a new chapter.
                    try {
                        if (mAdapter.getCurrentPlayChapterBean() != null && mAdapter.getCurrentPlayChapterBean().getChapter_id() == mAdapter.getItem(position).getChapter_id()) {
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Marked current before the listener runs, so the adapter's current chapter
                    // changes even when no listener is set.
                    mAdapter.setCurrentPlayChapterBean(mAdapter.getItem(position));
                    if (mOnSelectChapterListener != null) {
                        mOnSelectChapterListener.OnSelectChapter(position);
                    }
                }
            });
        }
        return this;
    }

    public VCCatalogDialog setSerializeType(int type) {
        if (mAdapter == null) {
            return this;
        }
        // Type 1 formats the update-to title, any other type the total-chapters title, both with
        // the adapter's item count, e.g. 24 for a 24-item list.
        if (type == 1) {
            tvTitle.setText(mActivity.getString(R.string.video_chose_update_to_up, mAdapter.getItemCount()));
        } else {
            tvTitle.setText(mActivity.getString(R.string.video_chose_total_chapters_up, mAdapter.getItemCount()));
        }
        return this;
    }

    private OnSelectChapterListener mOnSelectChapterListener;

    public VCCatalogDialog setOnSelectChapterListener(OnSelectChapterListener onSelectChapterListener) {
        mOnSelectChapterListener = onSelectChapterListener;
        return this;
    }

    public interface OnSelectChapterListener {
        void OnSelectChapter(int position);
    }
}
