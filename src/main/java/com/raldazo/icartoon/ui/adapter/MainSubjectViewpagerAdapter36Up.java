/*
 * Turns mList into an effectively endless RecyclerView carousel: getItemCount is fixed, and each
 * position maps back to a list entry by modulo. The click listener set in setView only acts when
 * the RecyclerView uses StackLayoutManagerUp. Tapping the centred item opens actUrl, the comic
 * detail screen or the video detail screen; tapping any other item scrolls it into the centre.
 * setItemListener is empty, so all click handling is bound per item in setView.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.MainRecommendComicBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.StackLayoutManagerUp;
import com.raldazo.video.ui.detail.ComicVideoDetailsActivity;

public class MainSubjectViewpagerAdapter36Up extends CanRVAdapter<MainRecommendComicBean> {

    public MainSubjectViewpagerAdapter36Up(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_main_subject_viewpager36up);
    }

    @Override
    protected void setItemListener(CanHolderHelper holder) {

    }

    @Override
    protected void setView(CanHolderHelper holder, final int position, final MainRecommendComicBean comicBean) {
        // With an empty list the holder is left unbound; returning here also avoids the modulo by
        // zero on the next line.
        if (mList.isEmpty()) {
            return;
        }
        // The bound bean is picked by modulo, not taken from the comicBean parameter. Example:
        // with 3 entries, position 1999 maps to 1999 % 3 = 1.
        final MainRecommendComicBean data = mList.get(position % mList.size());
        Utils.setDraweeImage((SimpleDraweeView) holder.getView(R.id.sdv_image), Utils.getBookImageUrl(data));
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                // Under any other layout manager the click does nothing.
                if (layoutManager instanceof StackLayoutManagerUp) {
                    StackLayoutManagerUp stackLayoutManagerUp = (StackLayoutManagerUp) layoutManager;
                    // Only the item the layout manager reports as centred opens a screen; actUrl
                    // wins over comicId, and a comicId of "0" or empty does nothing.
                    if (stackLayoutManagerUp.isClickCenter(position)) {
                        if (!TextUtils.isEmpty(data.actUrl)) {
                            WebActivity.startActivity(mContext, v, data.actUrl);
                        } else if (!"0".equals(data.comicId) && !TextUtils.isEmpty(data.comicId)) {
                            if (data.modular_type != 2)
                                Utils.startDetailActivity(v, mContext, String.valueOf(data.comicId), data.comicName, false, "book_list");
                            else
                                ComicVideoDetailsActivity.startActivity(mContext, data.comicId);
                        }
                    } else {
                        // Tapping an item that is not centred scrolls it to the centre instead of
                        // opening it.
                        stackLayoutManagerUp.smoothScrollToPosition(position);
                    }

                }

            }
        });
    }

    // large fixed count so the list cycles through mList repeatedly
    @Override
    public int getItemCount() {
        return 2000;
    }
}
