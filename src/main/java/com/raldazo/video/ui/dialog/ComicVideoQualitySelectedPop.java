/*
 * Offers the same quality choice as a dropdown popup anchored to a view. The caller sets the track
 * list, the current track and an OnQualitySelectListener through chained setters, then calls
 * showAsDropDown. Tapping a track follows the same rules as the dialog version: VIP-only tracks
 * need a logged-in user holding the card, other tracks apply directly, and an applied pick updates
 * the adapter, notifies the listener and dismisses the popup.
 */
package com.raldazo.video.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.player.nativeclass.TrackInfo;
import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.video.ui.adapter.ComicVideoQualitySelectedPopAdapter;
import com.raldazo.video.utils.QualityUtil;

import java.util.ArrayList;

/**
 * description:清晰度选择弹窗
 */

public class ComicVideoQualitySelectedPop extends PopupWindow {

    @BindView(R.id.recycler)
    RecyclerViewEmpty mRecycler;
    private ComicVideoQualitySelectedPopAdapter mAdapter;

    /**
     * The context is cast to Activity when the buy prompt opens, so it must be an Activity for
     * VIP-only tracks to work.
     */
    public ComicVideoQualitySelectedPop(Context context) {
        View rootView = View.inflate(context, R.layout.pop_comic_video_quality_selected, null);
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
        // Fixed 160 dp width; the height is set later from the list size in setQualityList.
        setWidth(PhoneHelper.getInstance().dp2Px(160));
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches, together with the non-null transparent background, and focus let a
        // touch outside or the back key dismiss the popup.
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        mAdapter = new ComicVideoQualitySelectedPopAdapter(mRecycler);
        mRecycler.setLayoutManager(new LinearLayoutManagerFix(context));
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, final int position) {
                final TrackInfo item = mAdapter.getItem(position);
                //需要会员权限
                if (QualityUtil.isVipRight(item.getVodDefinition())) {
                    //判断是否登录
                    final UserBean userBean = App.getInstance().getUserBean();
                    // No user: the login screen opens and the popup stays open.
                    if (userBean == null) {
                        LoginAccountUpActivity.startActivity(null, context, 101);
                        return;
                    }
                    //判断是否购买会员卡
                    if (userBean.isFreeCard()) {
                        mAdapter.setCurrentTrackInfo(item);
                        if (mOnQualitySelectListener != null) {
                            mOnQualitySelectListener.onQualitySelected(position, item);
                        }
                        dismiss();
                    } else {
                        // Without the card the buy prompt opens, the popup stays and the track is
                        // not changed.
                        new ComicVideoBuyVipDialog((Activity) context).setActionClickListener(new ComicVideoBuyVipDialog.ActionClickListener() {
                            @Override
                            public void actionClick(ComicVideoBuyVipDialog dialog) {
                                Utils.jumpToCardDetail((Activity) context, 0, null, 3);
                                dialog.dismiss();
                            }
                        }).show();
                    }
                } else {
                    //不需要权限的直接操作
                    mAdapter.setCurrentTrackInfo(item);
                    if (mOnQualitySelectListener != null) {
                        mOnQualitySelectListener.onQualitySelected(position, item);
                    }
                    dismiss();
                }
            }
        });
    }

    public ComicVideoQualitySelectedPop setQualityList(ArrayList<TrackInfo> qualityList) {
        // An empty list returns early, keeping the previous items and height.
        if (Utils.isEmpty(qualityList)) {
            return this;
        }
        mAdapter.setList(qualityList);
        // 44 dp per row, so three tracks give a 132 dp tall popup, converted to pixels.
        setHeight(PhoneHelper.getInstance().dp2Px(qualityList.size() * 44));
        return this;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Shifts the popup 16 dp right and 4 dp down from the anchor's bottom-left corner.
        showAsDropDown(anchor, PhoneHelper.getInstance().dp2Px(16), PhoneHelper.getInstance().dp2Px(4));
    }

    public ComicVideoQualitySelectedPop setInitTrackInfo(TrackInfo trackInfo) {
        mAdapter.setCurrentTrackInfo(trackInfo);
        return this;
    }

    private OnQualitySelectListener mOnQualitySelectListener;

    public ComicVideoQualitySelectedPop setOnQualitySelectListener(OnQualitySelectListener onQualitySelectListener) {
        mOnQualitySelectListener = onQualitySelectListener;
        return this;
    }

    public interface OnQualitySelectListener {
        void onQualitySelected(int position, TrackInfo trackInfo);
    }
}
