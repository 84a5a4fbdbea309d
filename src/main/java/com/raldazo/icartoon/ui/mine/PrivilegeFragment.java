/*
 * Shows the user's privilege cards as rows of at most three, plus a separate intelligent-pay list,
 * and feeds both into one PrivilegeAdapter. initData and the retry button each fire two
 * independent requests. getCardInfoData builds the card rows, adds a union-VIP card when one is
 * configured and pads the list to at least three rows. getIntelligentPayData hands its result
 * straight to the adapter. Event-bus intents with action ACTION_INTELLIGENT_PAY_CHANGE later
 * remove intelligent-pay entries by type, and mLoadingView serves both as the list's empty view
 * and as the progress and retry state.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.log.util.LogUtil;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.IntelligentPaySystemHelper;
import com.raldazo.icartoon.model.PrivilegeCardBean;
import com.raldazo.icartoon.model.db.IntelligentPayBean;
import com.raldazo.icartoon.ui.adapter.PrivilegeAdapter;
import com.raldazo.icartoon.ui.mine.logic.StoreCallback;
import com.raldazo.icartoon.ui.mine.logic.StoreLogicCenter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrivilegeFragment extends BaseFragment {

    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;

    private LinearLayoutManagerFix contentLayoutManager;
    private PrivilegeAdapter privilegeAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        // setContentView must come first, because the adapter and layout manager below are
        // attached to the bound mRecyclerViewEmpty.
        setContentView(R.layout.fragment_privilege);
        privilegeAdapter = new PrivilegeAdapter(mRecyclerViewEmpty);
        contentLayoutManager = new LinearLayoutManagerFix(context);
        mRecyclerViewEmpty.setLayoutManager(contentLayoutManager);
        mRecyclerViewEmpty.setAdapter(privilegeAdapter);
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows progress at once, then waits 500 ms before reissuing both requests.
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getCardInfoData();
                        getIntelligentPayData();
                    }
                }, 500);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mLoadingView.setProgress(true, false, "");
        getCardInfoData();
        getIntelligentPayData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        // Only ACTION_INTELLIGENT_PAY_CHANGE is handled: its intent_type extra, or -1 when
        // missing, goes to the adapter's deleteIntelligentPayBeanList. Other actions are ignored.
        switch (action) {
            case "ACTION_INTELLIGENT_PAY_CHANGE":
                int type = intent.getIntExtra("intent_type", -1);
                privilegeAdapter.deleteIntelligentPayBeanList(type);
                break;
        }
    }

    /**
     * 获取基本信息
     */
    private void getCardInfoData() {
       new StoreLogicCenter(context).getShopCards(new StoreCallback<List<PrivilegeCardBean>>() {
           @Override
           public void onSuccess(List<PrivilegeCardBean> bean) {
               // Progress is hidden before parsing, so an exception below is only logged and the
               // adapter keeps whatever list it had.
               mLoadingView.setProgress(false,false,"");
               try {
                   List<List<PrivilegeCardBean>> rowList = Utils.splitList(bean, 3);
                   if (rowList == null) {
                       rowList = new ArrayList<>();
                   }

                   // When a union-VIP link is configured, one extra card built from the Constants
                   // values is appended. It goes into the last row if that row holds fewer than
                   // three cards, otherwise into a new row. For example, rows of sizes 3,3,1
                   // become 3,3,2; rows 3,3 become 3,3,1; and no rows become a single row of one
                   // card.
                   if (!TextUtils.isEmpty(Constants.union_vip_url)) {
                       if (rowList.isEmpty()) {
                           List<PrivilegeCardBean> rowItemList = new ArrayList<>();
                           PrivilegeCardBean cardBean = new PrivilegeCardBean();
                           cardBean.union_vip_url = Constants.union_vip_url;
                           cardBean.main_type_name = Constants.union_vip_title;
                           cardBean.union_vip_icon = Constants.union_vip_icon;
                           rowItemList.add(cardBean);
                           rowList.add(rowItemList);
                       } else {
                           List<PrivilegeCardBean> lastList = rowList.get(rowList.size() - 1);
                           if (lastList != null && lastList.size() < 3) {
                               rowList.remove(lastList);
                               // The last row is copied and replaced rather than added to in
                               // place, which leaves the list returned by splitList unmodified.
                               List<PrivilegeCardBean> rowItemList = new ArrayList<>(lastList);
                               PrivilegeCardBean cardBean = new PrivilegeCardBean();
                               cardBean.union_vip_url = Constants.union_vip_url;
                               cardBean.main_type_name = Constants.union_vip_title;
                               cardBean.union_vip_icon = Constants.union_vip_icon;
                               rowItemList.add(cardBean);
                               rowList.add(rowItemList);
                           } else {
                               List<PrivilegeCardBean> rowItemList = new ArrayList<>();
                               PrivilegeCardBean cardBean = new PrivilegeCardBean();
                               cardBean.union_vip_url = Constants.union_vip_url;
                               cardBean.main_type_name = Constants.union_vip_title;
                               cardBean.union_vip_icon = Constants.union_vip_icon;
                               rowItemList.add(cardBean);
                               rowList.add(rowItemList);
                           }
                       }
                   }
                   int size = rowList.size();
                   // Pads with empty rows up to three. For example, one row gets two empty rows
                   // added, while four rows get none.
                   if (size < 3) {
                       for (int i = 0; i < 3 - size; i++) {
                           rowList.add(new ArrayList<PrivilegeCardBean>());
                       }
                   }

                   privilegeAdapter.setList(rowList);
               } catch (Exception ex) {
                   LogUtil.e(ex);
               }
           }

           @Override
           public void onFailed(final int position) {
               // A card failure shows the retry state; the intelligent-pay request never touches
               // mLoadingView.
               mLoadingView.setProgress(false, true, R.string.msg_network_error);
           }
       });
    }


    /**
     * 获取智能付费列表
     */
    private void getIntelligentPayData() {
        IntelligentPaySystemHelper.getInstance().getIntelligentPayList(20, 1, new FutureListener<List<IntelligentPayBean>>() {
            @Override
            public void onFutureDone(List<IntelligentPayBean> intelligentPayList) {
                // Passes the result on as received, with no null or empty check here.
                privilegeAdapter.setIntelligentPayBeanList(intelligentPayList);
            }
        });

    }

    @Override
    public boolean isRegisterEventBus() {
        // Opting into event-bus registration is what lets onCanBus receive intents.
        return true;
    }
}
