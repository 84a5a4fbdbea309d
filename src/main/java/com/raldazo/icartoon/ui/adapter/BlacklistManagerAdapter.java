/*
 * Binds blocked-user rows for a RecyclerView through CanRVAdapter. setView fills each row from a
 * DeFriendBean and wires two taps: the avatar opens that user's home page, and the remove button
 * passes the row to the listener set by setDelDeFriendListener. Nothing here removes the row
 * itself; the listener decides what removal does.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ui.im.model.DeFriendBean;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.utils.Utils;

/**
 * 黑名单管理：one row per blocked user with a button that takes the user off the list.
 */
public class BlacklistManagerAdapter extends CanRVAdapter<DeFriendBean> {

    /**
     * Null until setDelDeFriendListener is called; remove taps before then are ignored.
     */
    private DelDeFriendListener delDeFriendListener;

    public BlacklistManagerAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.item_blacklist_manager);
    }

    public void setDelDeFriendListener(DelDeFriendListener delDeFriendListener) {
        this.delDeFriendListener = delDeFriendListener;
    }

    @Override
    protected void setView(CanHolderHelper helper, final int position, final DeFriendBean bean) {
        // The numeric uid is turned into a string once and used for the avatar URL, the name label
        // and the home page link.
        String uid = String.valueOf(bean.uid);
        Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_icon), Utils.replaceHeaderUrl(uid), 0, 0, true);
        helper.setText(R.id.tv_name, uid);
        helper.getView(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserHomeUpActivity.startActivity(mContext, uid);
            }
        });
        helper.getView(R.id.tv_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                if (delDeFriendListener != null) {
                    // position is the value captured when this row was bound, so it is the adapter
                    // index as of that bind.
                    delDeFriendListener.onDelDeFriend(position, bean);
                }
            }
        });
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
    }

    /**
     * Implemented by the host screen to take the given user off the blacklist for the given row.
     */
    public interface DelDeFriendListener {
        void onDelDeFriend(int position, DeFriendBean item);
    }
}
