/*
 * Lists the playback quality tracks and marks the one whose definition equals mCurrentQuality.
 * Each row shows a label and description from QualityUtil, a file-size suffix when the device is
 * on a 4G connection, and a VIP tag for qualities that need one. Tapping another row reports the
 * choice through the base adapter's mOnItemListener and makes it current. For a VIP quality the
 * user must first be logged in and hold a free card; otherwise login or a purchase dialog opens
 * instead.
 */
package com.raldazo.video.ui.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.nativeclass.TrackInfo;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.video.ui.dialog.ComicVideoBuyVipDialog;
import com.raldazo.video.utils.NetSpeedUtil;
import com.raldazo.video.utils.NetWatchdog;
import com.raldazo.video.utils.QualityUtil;

public class QualityAdapter extends CanRVAdapter<TrackInfo> {

    /**
     * The selection key used before setCurrentQuality is called; it is compared with each track's
     * getVodDefinition.
     */
    private String mCurrentQuality = "FD";

    /**
     * Sampled only in setCurrentQuality, so the size suffix reflects the network at that moment,
     * not at bind time.
     */
    private boolean is4gConnected;

    public QualityAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_media_player_quality);
    }

    /**
     * No rebind happens here, so the new selection and network state appear only after the list is
     * next refreshed. A null argument would make the equals calls in setView throw.
     */
    public void setCurrentQuality(String currentQuality) {
        is4gConnected = NetWatchdog.is4GConnected(mContext.getApplicationContext());
        mCurrentQuality = currentQuality;
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, TrackInfo bean) {
        if (mCurrentQuality.equals(bean.getVodDefinition())) {
            helper.getView(R.id.ll_quality).setSelected(true);
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.colorPrimary));
            helper.setTextColor(R.id.tv_desc, mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            helper.getView(R.id.ll_quality).setSelected(false);
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.colorWhite));
            helper.setTextColor(R.id.tv_desc, mContext.getResources().getColor(R.color.colorWhite));
        }

        String fileSize = "";
        if (is4gConnected) {
            // On 4G the description becomes the language label followed by the size in
            // parentheses; on any other network the suffix stays empty.
            fileSize = "(" + NetSpeedUtil.getKMGUnitStrByb(bean.getVodFileSize()) + ")";
        }
        helper.setText(R.id.tv_title, QualityUtil.getSaasPx(mContext, bean.getVodDefinition()));
        helper.setText(R.id.tv_desc, QualityUtil.getSaasLanguage(mContext, bean.getVodDefinition()) + fileSize);

        if (QualityUtil.isVipRight(bean.getVodDefinition())) {//vip权益
            helper.setVisibility(R.id.tv_vip_tag, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.tv_vip_tag, View.GONE);
        }

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the quality that is already current is ignored.
                if (mCurrentQuality.equals(bean.getVodDefinition())) {
                    return;
                }
                // With no item listener set, nothing happens at all, including the login and VIP
                // checks.
                if (mOnItemListener != null) {
                    if (QualityUtil.isVipRight(bean.getVodDefinition())) {//如果是vip权益，没有vip权益不能选择
                        UserBean userBean = App.getInstance().getUserBean();
                        if (userBean == null) {
                            // When not logged in, this opens login with request code 101 and
                            // leaves the quality unchanged.
                            LoginAccountUpActivity.startActivity(null, mContext, 101);
                            return;
                        }

                        // The listener is called with the tapped position before mCurrentQuality
                        // changes; every row is then rebound to move the highlight.
                        if (userBean.isFreeCard()) {
                            mOnItemListener.onItemChildClick(v, position);
                            mCurrentQuality = bean.getVodDefinition();
                            notifyDataSetChanged();
                        } else {
                            // Without the card, the quality stays as it was and a dialog offers
                            // the card page. The cast requires the adapter's context to be an
                            // Activity.
                            new ComicVideoBuyVipDialog((Activity) mContext)
                                    .setActionClickListener(new ComicVideoBuyVipDialog.ActionClickListener() {
                                        @Override
                                        public void actionClick(ComicVideoBuyVipDialog dialog) {
                                            Utils.jumpToCardDetail((Activity) mContext, 0, null, 3);
                                            dialog.dismiss();
                                        }
                                    })

                                    .show();
                        }
                    } else {
                        // Non-VIP qualities switch at once, following the same order as the VIP
                        // path.
                        mOnItemListener.onItemChildClick(v, position);
                        mCurrentQuality = bean.getVodDefinition();
                        notifyDataSetChanged();
                    }
                }
            }
        });

    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }
}
