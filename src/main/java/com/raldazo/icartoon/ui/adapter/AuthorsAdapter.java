/*
 * Feeds a looping author carousel: getItemCount reports Integer.MAX_VALUE, and each position is
 * mapped back into the list by modulo. Tapping an avatar asks a StackLayoutManager to scroll to
 * that position and opens the author's home only when that call returns false. With any other
 * layout manager the tap does nothing.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.AuthorDetailBean;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.StackLayoutManager;

/**
 * 轮播作者
 */
public class AuthorsAdapter extends CanRVAdapter<AuthorDetailBean> {
    public AuthorsAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_author);
    }

    @Override
    protected void setView(CanHolderHelper helper, final int position, AuthorDetailBean bean) {
        if (mList.isEmpty()) return;
        // The bean argument is ignored in favour of this lookup, e.g. with four authors position
        // 10 maps to 10 % 4 = 2, the third author.
        final AuthorDetailBean authorDetailBean = mList.get(position % mList.size());
        Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.author_header), authorDetailBean.sculpture);
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                // 当前选中项点击时进入主页
                if (layoutManager instanceof StackLayoutManager) {
                    boolean isSuccess = ((StackLayoutManager) layoutManager).smoothToPosition(position);
                    if (!isSuccess) {
                        UserHomeUpActivity.startActivity(mContext, String.valueOf(authorDetailBean.user_id));
                    }
                }
            }
        });
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
    }

    @Override
    public int getItemCount() {
        // This count is reported even when mList is empty; setView then returns early and the row
        // stays unbound.
        return Integer.MAX_VALUE;
    }
}
