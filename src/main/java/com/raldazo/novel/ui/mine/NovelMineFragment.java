/*
 * Shows the novel user's profile (name, id, read coins, weekly read time, month tickets, avatar
 * and a role badge) and routes taps to the wallet, history, feedback, settings and month-ticket
 * screens. Data comes from the cached NovelUserBean, and setUserInfo fills the views from it. When
 * the cache is empty, getNovelUserInfo posts the app user's authcode to getuserinfo, stores the
 * reply with NovelUserBean.setUserBean and posts a NOVEL_EVENT_LOGIN intent on EventBus. That
 * event returns through onCanBus to setUserInfo. Pull-to-refresh and becoming visible without a
 * cached user also send the request.
 */
package com.raldazo.novel.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.novel.model.NovelUserBean;
import com.raldazo.novel.ui.main.NovelMainActivity;
import com.raldazo.novel.utils.NovelUtils;
import com.raldazo.novel.view.progress.NovelProgressRefreshView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NovelMineFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener {
  @BindView(4365)
  NestedScrollView nestedScrollView;
  
  @BindView(4369)
  NovelProgressRefreshView mCanRefreshHeader;
  @BindView(6794)
  CanRefreshLayout mRefreshView;
  @BindView(5203)
  SimpleDraweeView ivHeadPortrait;
  @BindView(9106)
  TextView tvUserName;
  @BindView(9098)
  TextView tvUserId;
  @BindView(5541)
  SimpleDraweeView ivUserFlag;
  @BindView(8719)
  TextView tvReadCoins;
  @BindView(8726)
  TextView tvReadTime;
  @BindView(8470)
  TextView tvMonthTickets;
  
  /**
   * Tag used only for the LogUtil trace lines.
   */
  private final String TAG = "NovelMineFragment";
  
  
  @Override
  public boolean isRegisterEventBus() {
    // Returning true opts into EventBus registration. onCanBus relies on that to receive the
    // login, logout and read-time intents.
    return true;
  }
  
  @Override
  public void onCreate(final Bundle savedInstanceState) {
    LogUtil.log(TAG, "onCreate start.");
    super.onCreate(savedInstanceState);
  }
  
  @Override
  public void initView(final Bundle savedInstanceState) {
    LogUtil.log(TAG, "initView start.");
    setContentView(R.layout.novel_fragment_mine);
    
    mRefreshView.setOnRefreshListener(this);
    
    // When Utils.isMaxLOLLIPOP() holds, the scroll view is pushed down by the status bar height,
    // and the refresh header is given the same offset. The cast requires nestedScrollView's layout
    // params to be FrameLayout.LayoutParams, or a ClassCastException is thrown.
    if (Utils.isMaxLOLLIPOP()) {
      int statusBarHeight = getStatusBarHeight();
      FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) nestedScrollView.getLayoutParams();
      lp.topMargin = statusBarHeight;
      nestedScrollView.setLayoutParams(lp);
      
      mCanRefreshHeader.setTopShow(statusBarHeight);
    }
  }
  
  @Override
  public void initData(final Bundle savedInstanceState) {
    LogUtil.log(TAG, "initData start.");
    setUserInfo();
  }
  
  @Override
  public void initListener(final Bundle savedInstanceState) {
  }
  
  @OnClick({6447, 6977, 7014, 7024, 6987, 6268, 6189, 4640})
  public void onViewClicked(View view) {
    int id = view.getId();
    // The user-info tap acts only when there is no cached novel user or its mhuser_isdevice equals
    // 1. Then, if the app user exists and its type is not "device" (case-insensitive), the profile
    // is fetched again. Otherwise login opens with request code 101.
    if (id == R.id.ll_user_info) {
      NovelUserBean userBean = NovelUserBean.getUserBean();
      if (userBean == null || 1 == userBean.mhuser_isdevice) {
        UserBean masterUserBean = App.getInstance().getUserBean();
        if (masterUserBean != null && !"device".equalsIgnoreCase(masterUserBean.type)) {
          getNovelUserInfo();
        } else {
          LoginAccountUpActivity.startActivity(view, context, 101);
        }
      }
    } else if (id == R.id.ll_read_coins || id == R.id.rl_my_wallet) {
      Intent walletIntent = new Intent(context, NovelWalletActivity.class);
      Utils.startActivity(view, context, walletIntent);
    } else if (id == R.id.rl_recent_history) {
      Intent historyIntent = new Intent(context, NovelRecentBrowseActivity.class);
      Utils.startActivity(view, context, historyIntent);
    } else if (id == R.id.rl_report) {
      Intent feedBackIntent = new Intent(context, NovelFeedBackActivity.class);
      Utils.startActivity(view, context, feedBackIntent);
    } else if (id == R.id.rl_novel_setting) {
      Intent settingIntent = new Intent(context, NovelSettingActivity.class);
      Utils.startActivity(view, context, settingIntent);
    } else if (id == R.id.ll_month_tickets) {
      Intent monthTicketIntent = new Intent(context, NovelMonthTicketActivity.class);
      Utils.startActivity(view, context, monthTicketIntent);
    } else if (id == R.id.fl_back) {
      ((NovelMainActivity) getActivity()).switchToMall();
    }
  }
  
  @Override
  public void onRefresh() {
    LogUtil.log(TAG, "onRefresh start.");
    // getNovelUserInfo ends the refresh animation on its early return and in both callbacks, the
    // latter only while the activity is alive.
    getNovelUserInfo();
  }
  
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCanBus(Intent intent) {
    // Only the three listed actions repaint the profile, and a null or other action is ignored. If
    // the cached user is null at that point, setUserInfo requests it again.
    String actions = intent.getAction();
    if (actions == null) {
      return;
    }
    switch (actions) {
      case "NOVEL_EVENT_LOGIN":
      case "NOVEL_EVENT_LOGOUT":
      case "NOVEL_EVENT_READ_TIME":
        setUserInfo();
        break;
    }
  }
  
  private void setUserInfo() {
    LogUtil.log(TAG, "setUserInfo start.");
    NovelUserBean userBean = NovelUserBean.getUserBean();
    // No view is touched without a cached user. A successful fetch posts NOVEL_EVENT_LOGIN, which
    // comes back here to fill the views.
    if (userBean == null) {
      getNovelUserInfo();
      return;
    }
    tvUserName.setText(userBean.Uname);
    tvUserId.setText(getString(R.string.navel_mine_id, userBean.Uid));
    tvReadCoins.setText(Utils.getStringByLongNumber(userBean.readcoin));
    tvReadTime.setText(getString(R.string.navel_mine_readtime, userBean.currweekread));
    tvMonthTickets.setText(Utils.getStringByLongNumber(userBean.monthlyticket));
    
    int headSize = PhoneHelper.getInstance().dp2Px(70f);
    if (TextUtils.isEmpty(userBean.headpic)) {
      Utils.setDraweeImage(ivHeadPortrait, "res:///" + R.mipmap.ico_default_headimage, headSize, headSize);
    } else {
      Utils.setDraweeImage(ivHeadPortrait, userBean.headpic, headSize, headSize);
    }
    
    setUserFlag(userBean);
  }
  
  private void setUserFlag(NovelUserBean userBean) {
    if (userBean == null || CommunityUtils.isEmpty(userBean.roleinfo)) {
      ivUserFlag.setVisibility(View.GONE);
      return;
    }
    String url = "";
    // Takes the first non-empty url in roleinfo order. For example, roleinfo entries with urls ""
    // and "x" give "x". If every url is empty, the badge is hidden below.
    for (NovelUserBean.UserRoleInfo userRoleInfo : userBean.roleinfo) {
      url = userRoleInfo.url;
      if (!TextUtils.isEmpty(url)) {
        break;
      }
    }
    
    if (TextUtils.isEmpty(url)) {
      ivUserFlag.setVisibility(View.GONE);
      return;
    }
    
    // The badge is loaded at 48 by 20 dp. The callback hides it if loading fails, unless the
    // activity is already finishing.
    int width = PhoneHelper.getInstance().dp2Px(48f);
    int height = PhoneHelper.getInstance().dp2Px(20f);
    ivUserFlag.setVisibility(View.VISIBLE);
    Utils.setDraweeImage(ivUserFlag, url, width, height, new Utils.OnUpdateImageView() {
      @Override
      public void update(int imgW, int imgH, boolean isSucess) {
        if (context == null || context.isFinishing()) {
          return;
        }
        if (!isSucess) {
          ivUserFlag.setVisibility(View.GONE);
        }
      }
    });
  }
  
  private void getNovelUserInfo() {
    LogUtil.log(TAG, "getNovelUserInfo start.");
    UserBean userBean = App.getInstance().getUserBean();
    // Without an app user or its task_data no request is made, and only the refresh is ended.
    if (userBean == null || userBean.task_data == null) {
      mRefreshView.refreshComplete();
      return;
    }
    CanOkHttp.getInstance()
        .url(NovelUtils.getInterfaceApi("getuserinfo"))
        .add("token", userBean.task_data.authcode)
        .add("type", "kmh")
        .addMap(App.getInstance().getNovelPostMap())
        .setTag(context)
        .setCacheType(0)
        .post(2)
        .setCallBack(new CanSimpleCallBack() {
          @Override
          public void onResponse(Object response) {
            // Only refreshComplete is guarded by the activity check. Storing the user and posting
            // the event happen even while the activity is finishing.
            if (context != null && !context.isFinishing()) {
              mRefreshView.refreshComplete();
            }
            ResultBean resultBean = Utils.getResultBean(response);
            if (resultBean != null && resultBean.status == 200) {
              try {
                // If setUserBean throws, the error is printed and no NOVEL_EVENT_LOGIN is posted.
                NovelUserBean.setUserBean(resultBean.data);
                EventBus.getDefault().post(new Intent("NOVEL_EVENT_LOGIN"));
              } catch (Throwable e) {
                e.printStackTrace();
              }
            }
          }
          
          @Override
          public void onFailure(int errorCode, int enCode, String e) {
            super.onFailure(errorCode, enCode, e);
            if (context != null && !context.isFinishing()) {
              mRefreshView.refreshComplete();
            }
          }
        });
  }
  
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The null check covers calls made before the views are bound. The fetch runs only when the
    // fragment becomes visible and no novel user is cached.
    if (mRefreshView != null && isVisibleToUser && NovelUserBean.getUserBean() == null) {
      getNovelUserInfo();
    }
  }
}
