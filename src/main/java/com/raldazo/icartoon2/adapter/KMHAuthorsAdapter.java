/*
 * Shows author avatars in a carousel that appears endless: getItemCount reports Integer.MAX_VALUE
 * and setView maps each adapter position onto the real list with modulo. Tapping the item the
 * ScaleLayoutManager has centered opens that author's home page, and tapping any other item
 * scrolls the carousel to it.
 */
package com.raldazo.icartoon2.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.model.AuthorDetailBean;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.layoutmanager.ScaleLayoutManager;
import com.raldazo.icartoon2.R;

@SuppressWarnings("ALL")
public class KMHAuthorsAdapter extends CanRVAdapter<AuthorDetailBean> {
    private RecyclerView mRecyclerView;

    public KMHAuthorsAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.kmh_item_author);
        mRecyclerView = recyclerView;
    }

    @Override
    protected void setView(CanHolderHelper holderHelper, final int position, AuthorDetailBean temp) {
        // Guards the modulo below against division by zero while the list is empty.
        if (mList.isEmpty()) return;
        // The item argument is ignored and the author is picked by wrapping the position, e.g.
        // with 3 authors position 7 maps to index 1.
        final AuthorDetailBean bean = mList.get(position % mList.size());
        SimpleDraweeView sdv_image = (SimpleDraweeView) holderHelper.getView(R.id.author_header);
        Utils.setDraweeImage(sdv_image, bean.sculpture);
        holderHelper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                if (layoutManager instanceof ScaleLayoutManager) {
                    ScaleLayoutManager scaleLayoutManager = (ScaleLayoutManager) layoutManager;
                    // Compares the raw adapter position, not the wrapped index, with the manager's
                    // current position. Taps do nothing when the layout manager is not a
                    // ScaleLayoutManager.
                    if (scaleLayoutManager.getCurrentPosition() == position) {
                        UserHomeUpActivity.startActivity(mContext, String.valueOf(bean.user_id));
                    } else {
                        scaleLayoutManager.smoothScrollToPosition(mRecyclerView, new RecyclerView.State(), position);
                    }
                }
            }
        });

    }

    @Override
    protected void setItemListener(CanHolderHelper holderHelper) {

    }

    @Override
    public int getItemCount() {
        // The huge count lets the list scroll almost without end, and setView wraps every position
        // back onto mList.
        return Integer.MAX_VALUE;
    }
}
