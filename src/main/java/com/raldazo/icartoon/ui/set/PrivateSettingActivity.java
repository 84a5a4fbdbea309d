/*
 * Shows two privacy switches: one driven by the server-side home page config field
 * is_home_visible, the other by a locally stored book recommendation flag. On start it fills the
 * recommendation switch from SetConfigBean and requests the home page config with the current
 * user's type, openid and auth token. A successful reply is kept in mHomePageConfigBean and sets
 * the hide switch. Both switches are disabled and their surrounding rows take the clicks, so every
 * change goes through onViewClicked. The hide row posts an update, or fetches again if no config
 * has arrived yet; the recommend row toggles the local flag and announces it over EventBus.
 */
package com.raldazo.icartoon.ui.set;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.R2;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.HomePageConfigBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.other.PureSwitchView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import org.greenrobot.eventbus.EventBus;

public class PrivateSettingActivity extends SwipeBackActivity implements View.OnClickListener, PureSwitchView.OnSwitchStateChangeListener {
    @BindView(R2.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R2.id.tv_hide)
    TextView tvHide;
    @BindView(R2.id.ps_set_hide)
    PureSwitchView psSetHide;
    @BindView(R2.id.rl_hide_switch)
    RelativeLayout rlHideSwitch;
    @BindView(R2.id.ps_recommend)
    PureSwitchView psRecommend;
    @BindView(R2.id.rl_recommend)
    RelativeLayout rlRecommend;
    /**
     * Last config received from the server. It stays null until a fetch succeeds, and while it is
     * null the hide row fetches again instead of sending an update.
     */
    private HomePageConfigBean mHomePageConfigBean;
    UserBean userBean;//用户信息

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_private_setting);
        ButterKnife.bind(this);
        toolBar.setTitle("隐私设置");

        psRecommend.setOn(SetConfigBean.getBookRecommend(context));
        // The switches ignore touches and the enabled rows around them receive the clicks, so
        // onViewClicked decides the new state, for example by asking for confirmation before
        // recommendation is turned off.
        psSetHide.setEnabled(false);
        rlHideSwitch.setEnabled(true);
        psRecommend.setEnabled(false);
        rlRecommend.setEnabled(true);
        // Fetched on every open; the hide switch keeps its layout default until the reply arrives.
        getHomePageConfig();
    }

    @Override
    public void onClick(View view) {
    }

    @OnClick({R2.id.rl_hide_switch, R2.id.rl_recommend})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_hide_switch) {
                // No config yet, because the first fetch failed or is still pending: show a
                // progress dialog and fetch again rather than send an update based on an unknown
                // state.
                if(mHomePageConfigBean == null){
                    showProgressDialog("获取消息配置中");
                    getHomePageConfig();
                }else {
                    // Sends the opposite of what the switch shows. The switch is on when
                    // is_home_visible is 0, so an on switch sends 1 and an off switch sends 0. The
                    // switch itself changes only after the server confirms.
                    updateHomePageConfig(psSetHide.isOn() ? 1:0);
                }
        } else if (id == R.id.rl_recommend) {
                if (psRecommend.isOn()) {//开关已打开，关闭前显示提示
                    CustomDialog dialog = new CustomDialog.Builder(context).setMessage("关闭个性化推荐").
                            setSubMessage("关闭后，将无法为您提供个性化推荐服务，也无法为您推荐感兴趣的内容，确定要关闭么？").
                            setPositiveButton("确定关闭", true, new CanDialogInterface.OnClickListener() {
                                @Override
                                public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] isChecked) {
                                    // Runs only when the user confirms; cancelling leaves the
                                    // switch and the stored flag unchanged.
                                    psRecommend.setOn(false);
                                    SetConfigBean.putBookRecommend(context, false);
                                    // The same action is posted whether the flag turns on or off,
                                    // and the Intent carries no value; only the stored flag tells
                                    // the two cases apart.
                                    EventBus.getDefault().post(new Intent("ACTION_ENABLE_BOOK_RECOMMEND"));
                                }
                            }).
                            setNegativeButton(R.string.opr_cancel, true, null).setNegativeButtonTextColor(getResources().getColor(R.color.colorBlack9)).
                            setPositiveButtonTextColor(getResources().getColor(R.color.colorPrimary)).create();
                    // Gives the sub message 12dp of side padding. On the Kmh platform this is
                    // replaced below by 6dp of top padding with no side padding, because
                    // setPadding overwrites all four sides.
                    dialog.getmTvSubMessage().setPadding(PhoneHelper.getInstance().dp2Px(12), 0, PhoneHelper.getInstance().dp2Px(12), 0);
                    if (PlatformBean.isKmh()) {
                        dialog.setSubMessageTextColor(getResources().getColor(R.color.colorBlack3));
                        dialog.getmTvSubMessage().setPadding(0, PhoneHelper.getInstance().dp2Px(6), 0, 0);
                        dialog.setNegativeButtonTextColor(getResources().getColor(R.color.colorBlack3));
                    }
                    dialog.showManager();
                } else {
                    // Turning recommendation on needs no confirmation: the switch, the stored flag
                    // and the event all change at once.
                    psRecommend.setOn(true);
                    SetConfigBean.putBookRecommend(context, true);
                    EventBus.getDefault().post(new Intent("ACTION_ENABLE_BOOK_RECOMMEND"));
                }
        }
    }

    @Override
    public void onStateSwitched(View view, boolean isOn) {
    }
    /**
     * Loads the home page config and shows it on the hide switch. It needs a logged-in user with
     * task_data for the auth token. Without one it only closes any progress dialog the hide row
     * opened and returns without sending a request.
     */
    private void getHomePageConfig(){
        // The user is read from App once and then kept in the field.
        if(userBean == null){
            userBean = App.getInstance().getUserBean();
        }
        if(userBean == null || userBean.task_data == null){
            cancelProgressDialog();
            return;
        }

        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("gethomepageconfig"))
                .setCacheType(0)
                .setTag(context)
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .addHeader("auth-token",userBean.task_data.authcode)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        // The reply can arrive while the activity is finishing; in that case its
                        // views and dialogs are left untouched.
                        if(context == null || context.isFinishing()){
                            return;
                        }
                        cancelProgressDialog();
                        ResultBean resultBean = Utils.getResultBean(response);
                        if(resultBean != null){
                            // Status 0 means success. Any other status only shows the server's
                            // msg, and only when it is non-empty, leaving mHomePageConfigBean as
                            // it was.
                            if(resultBean.status == 0){//成功
                                HomePageConfigBean bean = null;
                                // A parse failure is only logged; bean stays null and
                                // mHomePageConfigBean keeps its previous value.
                                try {
                                    bean = JSON.parseObject(resultBean.data, HomePageConfigBean.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if(bean != null){
                                    mHomePageConfigBean = bean;
                                    // The switch on means hidden: is_home_visible 0 turns it on,
                                    // and any other value turns it off.
                                    psSetHide.setOn(mHomePageConfigBean.is_home_visible == 0);
                                }
                            }else if(!TextUtils.isEmpty(resultBean.msg)){
                                PhoneHelper.getInstance().show(resultBean.msg);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String msg) {
                        super.onFailure(errorType, errorCode, msg);
                        if(context == null || context.isFinishing()){
                            return;
                        }
                        cancelProgressDialog();
                        // Only errorType 2 shows the network error message; other failure types
                        // just close the dialog.
                        if(errorType == 2){
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                    }
                });
    }
    //更新
    private void updateHomePageConfig(final int is_home_visible){
        // Posts the new is_home_visible value, 0 or 1 from the hide row, to the server. It reuses
        // the cached user; the hide row calls this only after a config was fetched, and fetching
        // required a user with task_data.
        if(userBean == null){
            userBean = App.getInstance().getUserBean();
        }
        // Blank progress dialog, closed in either callback unless the activity is finishing.
        showProgressDialog("");
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("updatehomepageconfig"))
                .setCacheType(0)
                .setTag(context)
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("is_home_visible", String.valueOf(is_home_visible))
                .addHeader("auth-token",userBean.task_data.authcode)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        if(context == null || context.isFinishing()){
                            return;
                        }
                        cancelProgressDialog();
                        ResultBean resultBean = Utils.getResultBean(response);
                        // On success the local copy takes the value that was sent rather than one
                        // read from the reply, and the switch is redrawn from it. For example,
                        // sending 1 sets is_home_visible to 1 and turns the switch off.
                        if(resultBean != null && resultBean.status == 0){//成功
                            if(mHomePageConfigBean != null){
                                mHomePageConfigBean.is_home_visible = is_home_visible;
                                psSetHide.setOn(mHomePageConfigBean.is_home_visible == 0);
                            }
                        }else if(resultBean != null && !TextUtils.isEmpty(resultBean.msg)){
                            PhoneHelper.getInstance().show(resultBean.msg);
                        }else {
                            // A missing result, or a failed one with an empty msg, falls back to a
                            // generic failure text.
                            PhoneHelper.getInstance().show("设置失败");
                        }
                    }
                    @Override
                    public void onFailure(int errorType, int errorCode, String msg) {
                        super.onFailure(errorType, errorCode, msg);
                        if(context == null || context.isFinishing()){
                            return;
                        }
                        cancelProgressDialog();
                        if(errorType == 2){
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                    }
                });
    }

}
