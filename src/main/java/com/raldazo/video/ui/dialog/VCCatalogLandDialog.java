/*
 * Shows a chapter catalog as a full-height panel on the window's end edge. Construct it with a
 * BaseActivity, then call setChapterList before setCurrentPlayChapterBean and setSerializeType,
 * because both return early until an adapter exists. The sort label reverses the adapter's list in
 * place and updates isSortUp. A tapped position is mapped back to the list's original order,
 * reported through OnSelectChapterListener, and the dialog then closes.
 */
package com.raldazo.video.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.raldazo.video.model.VCChapterBean;
import com.raldazo.video.ui.adapter.VCCatalogLandDialogAdapter;
import com.raldazo.video.utils.VideoUtils;

import java.util.Collections;
import java.util.List;

public class VCCatalogLandDialog extends BaseAppCompatDialog {


    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_sort)
    TextView tvSort;

    @BindView(R.id.recycler)
    RecyclerViewEmpty recycler;

    /**
     * While true, a tapped position is passed on unchanged; while false, it is mirrored. The sort
     * handler sets this flag from the label text on each click.
     */
    private boolean isSortUp = true;

    private final BaseActivity mActivity;
    private VCCatalogLandDialogAdapter mAdapter;

    private VCCatalogLandDialog.OnSelectChapterListener mOnSelectChapterListener;

    public VCCatalogLandDialog(Context context) {
        super(context);
        // If any window setup fails, the error is printed and the dialog is still built with the
        // default window settings.
        try {
            Window window = this.getWindow();
            if (window != null) {
                window.setGravity(Gravity.END);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawableResource(R.color.colorTransparent);
                final WindowManager.LayoutParams attributes = window.getAttributes();
                // 282 dp is converted to pixels, so the panel has the same physical width on any
                // screen density.
                attributes.width = PhoneHelper.getInstance().dp2Px(282.0F);// 宽
                attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.windowAnimations = R.style.DialogAnimationRightNoAlpha;
                // A dim amount of zero leaves the content behind the panel undarkened.
                attributes.dimAmount = 0;
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.setAttributes(attributes);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();

        }

        // A context that is not a BaseActivity throws ClassCastException here.
        this.mActivity = (BaseActivity) context;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_vc_land_catalog, null);
        // Binding must come before the click listener below, because tvSort is null until it is
        // bound.
        ButterKnife.bind(this, view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(view);

        tvSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSelectChapterListener != null) {
                    // The listener hears the sort event before the list is reversed.
                    mOnSelectChapterListener.onSortEvent(v);
                }
                if (mAdapter != null) {
                    // The list is reversed in place, so later scroll lookups and tapped positions
                    // follow the order on screen.
                    Collections.reverse(mAdapter.getList());
                    // If the label showed the sort-up text, it switches to sort-down and isSortUp
                    // becomes true; otherwise the reverse happens.
                    if (mActivity.getString(R.string.video_chapter_sort_up).equals(tvSort.getText().toString())) {
                        tvSort.setText(mActivity.getString(R.string.video_chapter_sort_down));
                        isSortUp = true;
                    } else {
                        isSortUp = false;
                        tvSort.setText(mActivity.getString(R.string.video_chapter_sort_up));
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

    }


    /**
     * Marks the given chapter as playing, then scrolls to the first item on screen with the same
     * chapter id. A null chapter only clears nothing and skips the scroll.
     */
    public VCCatalogLandDialog setCurrentPlayChapterBean(VCChapterBean chapter_id) {
        if (mAdapter != null) {
            mAdapter.setCurrentPlayChapterBean(chapter_id);
            if (chapter_id != null) {
                for (int i = 0; i < mAdapter.getList().size(); i++) {
                    if (chapter_id.getChapter_id() == mAdapter.getList().get(i).getChapter_id()) {
                        recycler.scrollToPosition(i);
                        break;
                    }
                }
            }

        }
        return this;
    }

    /**
     * 设置目录
     */
    public VCCatalogLandDialog setChapterList(List<VCChapterBean> list) {
        // 设置adapter
        if (Utils.isNotEmpty(list)) {
            // Chapters without a title or name use the compact item layout in four columns;
            // otherwise two columns are used. If the list is empty, nothing is replaced and
            // mAdapter stays as it was.
            if (!VideoUtils.isHasTitleOrName(list)) {
                mAdapter = new VCCatalogLandDialogAdapter(recycler, R.layout.item_vc_catalog_land_dialog_no_title);
                recycler.setLayoutManager(new GridLayoutManagerFix(mActivity, 4));
            } else {
                mAdapter = new VCCatalogLandDialogAdapter(recycler, R.layout.item_vc_catalog_land_dialog);
                recycler.setLayoutManager(new GridLayoutManagerFix(mActivity, 2));
            }

            recycler.setAdapter(mAdapter);

            mAdapter.setList(list);

            mAdapter.setOnItemListener(new CanOnItemListener() {
                @Override
                public void onItemChildClick(View view, int position) {
                    // Without a network, a message is shown and the dialog stays open.
                    if (!Utils.isNetworkConnected(getContext())) {
                        PhoneHelper.getInstance().show(R.string.video_need_network);
                        return;
                    }
                    try {
                        //避免重复点击
                        if (mAdapter.getCurrentPlayChapterBean() != null && mAdapter.getCurrentPlayChapterBean().getChapter_id() == mAdapter.getItem(position).getChapter_id()) {
                            return;
                        }
                    } catch (Exception e) {
                        // If the repeat check throws, the error is printed and the tap still goes
                        // ahead.
                        e.printStackTrace();
                    }
                    mAdapter.setCurrentPlayChapterBean(mAdapter.getItem(position));
                    if (mOnSelectChapterListener != null) {
                        // Example: with 10 items and isSortUp false, tapping position 2 reports 10
                        // - 1 - 2 = 7.
                        mOnSelectChapterListener.OnSelectChapter(isSortUp ? position : mAdapter.getItemCount() - 1 - position);
                    }
                    dismiss();
                }

            });
        }
        return this;

    }


    /**
     * When row_mode is 1, the title uses the update-to string; any other value uses the
     * total-chapters string. Both are formatted with the current item count.
     */
    public VCCatalogLandDialog setSerializeType(int row_mode, int last_update_chapter_id) {
        if (mAdapter == null) {
            return this;
        }
        //设置连载状态
        if (row_mode == 1) {
            tvTitle.setText(mActivity.getString(R.string.video_update_to_up, mAdapter.getItemCount()));
        } else {
            tvTitle.setText(mActivity.getString(R.string.video_total_chapters_up, mAdapter.getItemCount()));
        }
        return this;
    }


    public VCCatalogLandDialog setOnSelectChapterListener(VCCatalogLandDialog.OnSelectChapterListener onSelectChapterListener) {
        this.mOnSelectChapterListener = onSelectChapterListener;
        return this;
    }

    /**
     * OnSelectChapter receives the position after mapping for sort order.
     */
    public interface OnSelectChapterListener {
        void OnSelectChapter(int pos);

        void onSortEvent(View view);
    }



}
