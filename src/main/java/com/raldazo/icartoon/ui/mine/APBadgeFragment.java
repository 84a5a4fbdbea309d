/*
 * Shows one user's badge wall of one kind as a list of badge groups. initView reads the arguments
 * set by newInstance and wires the adapter. initData shows a spinner and calls getUserBadgeDate,
 * whose callback strips empty groups in handleBadgeData, fills the adapter, shows a count text
 * when nothing is left and reapplies the worn-badge flags. refreshBadgeWearStatus stores a set of
 * worn badge ids that later loads reapply, so the set may arrive before or after the data. refresh
 * reloads and then, on success or failure, posts an intent on the default EventBus.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BadgeBean;
import com.raldazo.icartoon.model.BadgeGroupBean;
import com.raldazo.icartoon.model.BadgeRootBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.ui.adapter.BadgeGroupAdapter;
import com.raldazo.icartoon.ui.mine.logic.BadgeCallback;
import com.raldazo.icartoon.ui.mine.logic.BadgeLogicCenter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class APBadgeFragment extends BaseFragment {
    @BindView(6788)
    RecyclerViewEmpty recyclerViewEmpty;
    @BindView(6467)
    ProgressLoadingView loadingView;
    @BindView(8018)
    TextView tvCount;
    /**
     * 0 and 1 each pick their own message and count strings, and any other value picks a third
     * set; it is also passed to the adapter and to the data request.
     */
    private int badgeType;
    /**
     * Int flag passed as is to the adapter and the request; it stays 0 if the argument is absent.
     */
    private int isSelf;
    private String badgeUserId;
    private BadgeGroupAdapter mBadgeGroupAdapter;
    /**
     * Last set given to refreshBadgeWearStatus, kept so each later load can reapply it; null until
     * then, which marks every badge as not worn.
     */
    private Set<Integer> userWearBadgeIds;
    /**
     * Recomputed by every handleBadgeData call: true when any kept group holds a badge with
     * has_badge == 1.
     */
    public boolean haveBage = false;


    /**
     * The three keys must match the ones initView reads back.
     */
    public static APBadgeFragment newInstance(int badgeType, String badgeUserId, int isSelf) {
        APBadgeFragment fragment = new APBadgeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_type", badgeType);
        bundle.putString("intent_id", badgeUserId);
        bundle.putInt("intent_other", isSelf);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_badge);
        Bundle arguments = this.getArguments();
        // Each field keeps its default when its key is missing: badgeType 0, badgeUserId null,
        // isSelf 0.
        if (arguments != null) {
            if (arguments.containsKey("intent_type")) {
                badgeType = arguments.getInt("intent_type", 0);
            }
            if (arguments.containsKey("intent_id")) {
                badgeUserId = arguments.getString("intent_id");
            }
            if (arguments.containsKey("intent_other")) {
                isSelf = arguments.getInt("intent_other", 1);
            }
        }

        recyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        mBadgeGroupAdapter = new BadgeGroupAdapter(recyclerViewEmpty, badgeType, isSelf);
        // The loading view doubles as the empty view, so it shows whenever the adapter is empty,
        // as a spinner, an error with retry, or the "none" message.
        recyclerViewEmpty.setEmptyView(loadingView);
        recyclerViewEmpty.setAdapter(mBadgeGroupAdapter);

        if (badgeType == 0) {
            loadingView.setMessage(getString(R.string.master) + getString(R.string.badge_wall_none_achievement));
        } else if (badgeType == 1) {
            loadingView.setMessage(getString(R.string.master) + getString(R.string.badge_wall_none));
        } else {
            loadingView.setMessage(getString(R.string.master) + getString(R.string.badge_wall_none_oth));
        }

    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setProgress(true, false, "");
                // The reload starts 500 ms after the spinner is shown; isRefresh is false, so no
                // event is posted.
                loadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getUserBadgeDate(false);
                    }
                }, 500);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadingView.setProgress(true, false, "");
        getUserBadgeDate(false);
    }

    /**
     * Unlike initData this shows no spinner, and when the request is sent it posts the completion
     * event once the request returns.
     */
    public void refresh(){
        getUserBadgeDate(true);
    }

    /**
     * If no data is loaded yet, packageBadgeWearStatus returns early, and the stored set is
     * applied after the next successful load.
     */
    public void refreshBadgeWearStatus(Set<Integer> userWearBadgeIds) {
        this.userWearBadgeIds = userWearBadgeIds;
        packageBadgeWearStatus(userWearBadgeIds);
    }

    private void getUserBadgeDate(boolean isRefresh) {
        // When the activity is gone or the views are unbound (tvCount null), nothing is requested,
        // and no completion event is posted even for refresh.
        if (context == null || context.isFinishing() || tvCount==null)return;
        // Stays hidden unless a success leaves the list empty.
        tvCount.setVisibility(View.GONE);
        BadgeLogicCenter badgeLogicCenter = new BadgeLogicCenter(context);
        badgeLogicCenter.getUserBadgeDate(badgeType, isSelf, badgeUserId, new BadgeCallback<BadgeRootBean>() {
            @Override
            public void onSuccess(BadgeRootBean badgeRootBean) {
                if(isRefresh){
                    Intent intent = new Intent("ACTION_RECEIVE_BADGE_DATA");
                    intent.putExtra("intent_type",badgeType);
                    EventBus.getDefault().post(intent);
                }

                loadingView.setProgress(false, false, "");
                // Restyles the empty view before the list is set, so an empty result shows the
                // badge image and resized text instead of the spinner look.
                setLoadingView();
                List<BadgeGroupBean> mDateList = handleBadgeData(badgeRootBean);
                mBadgeGroupAdapter.setList(mDateList);
                // The count is shown only when no group with badges remains and a root object
                // exists to read allcount from; for example, allcount 120000 is above 99999, so
                // the "plus" string without the number is used.
                if (Utils.isEmpty(mDateList) && badgeRootBean != null) {
                    tvCount.setVisibility(View.VISIBLE);
                    if (badgeType == 0) {
                        if (badgeRootBean.allcount <= 99999) {
                            tvCount.setText(getString(R.string.badge_wall_achievement_count, badgeRootBean.allcount));
                        } else {
                            tvCount.setText(getString(R.string.badge_wall_achievement_count_plus));
                        }
                    } else if (badgeType == 1) {
                        if (badgeRootBean.allcount <= 99999) {
                            tvCount.setText(getString(R.string.badge_wall_privilege_count, badgeRootBean.allcount));
                        } else {
                            tvCount.setText(getString(R.string.badge_wall_privilege_count_plus));
                        }
                    } else {
                        if (badgeRootBean.allcount <= 99999) {
                            tvCount.setText(getString(R.string.badge_wall_oth_count, badgeRootBean.allcount));
                        } else {
                            tvCount.setText(getString(R.string.badge_wall_oth_count_plus));
                        }
                    }
                }
                // setList replaced the adapter's beans, so the stored worn ids must be applied
                // again.
                packageBadgeWearStatus(userWearBadgeIds);

            }

            @Override
            public void onFailed(int code) {
                if(isRefresh){
                    Intent intent = new Intent("ACTION_RECEIVE_BADGE_DATA");
                    intent.putExtra("intent_type",badgeType);
                    EventBus.getDefault().post(intent);
                }
                // Shows the network error state, whose retry button goes through initListener.
                loadingView.setProgress(false, true, R.string.msg_network_error);
            }
        });

    }

    /**
     * Changes the beans inside the adapter's current list in place, then redraws. A badge is
     * marked worn only if its badge_id is in the set. A null or empty set clears the flag on every
     * badge.
     */
    private void packageBadgeWearStatus(Set<Integer> userWearBadgeIds) {
        if(mBadgeGroupAdapter == null){
            return;
        }
        List<BadgeGroupBean> data = mBadgeGroupAdapter.getList();
        if (Utils.isEmpty(data)) {
            return;
        }
        boolean validWears = userWearBadgeIds != null && userWearBadgeIds.size() > 0;
        for (BadgeGroupBean bean : data) {
            if (Utils.isEmpty(bean.list)) continue;
            for (BadgeBean badgeBean : bean.list) {
                badgeBean.isWearBadge = validWears ? userWearBadgeIds.contains(badgeBean.badge_id) : false;
            }
        }
        mBadgeGroupAdapter.notifyDataSetChanged();
    }

    /**
     * Turns the loading view into the empty-badge look: a 150 by 110 dp image, and the text either
     * pushed down by a 115 dp top margin or given a 32 dp height depending on the platform flag.
     * The text size is 14 in scaled pixels.
     */
    private void setLoadingView() {
        SimpleDraweeView view = loadingView.getSDVProgress();
        view.setActualImageResource(R.mipmap.pic_wuhuizhang);
        view.getLayoutParams().height = PhoneHelper.getInstance().dp2Px(110);
        view.getLayoutParams().width = PhoneHelper.getInstance().dp2Px(150);
        if (PlatformBean.isSmh()) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) loadingView.getTvLoading().getLayoutParams();
            params.topMargin = PhoneHelper.getInstance().dp2Px(115);
        } else {
            loadingView.getTvLoading().getLayoutParams().height = PhoneHelper.getInstance().dp2Px(32);
        }
        loadingView.getTvLoading().setTextSize(14);
    }


    /**
     * Removes groups with an empty badge list from the response's own list and returns that same
     * list. For example, groups [A empty, B with has_badge 0 and 1, C empty] become [B] and
     * haveBage becomes true. Once haveBage is true, later groups are only checked for emptiness. A
     * null response or list yields a new empty list with haveBage false.
     */
    private List<BadgeGroupBean> handleBadgeData(BadgeRootBean badgeRootBean) {
        haveBage = false;
        if (badgeRootBean == null || badgeRootBean.list == null) {
            return new ArrayList<>();
        }

        List<BadgeGroupBean> deletDate = new ArrayList<>();
        for (BadgeGroupBean data : badgeRootBean.list) {
            if (Utils.isEmpty(data.list)) {
                deletDate.add(data);
                continue;
            }
            if (haveBage) continue;
            for (BadgeBean board : data.list) {
                if (board.has_badge == 1) {
                    haveBage = true;
                    break;
                }
            }
        }
        // Removal happens after the loop because removing inside the for-each would throw
        // ConcurrentModificationException.
        badgeRootBean.list.removeAll(deletDate);
        return badgeRootBean.list;
    }


}
