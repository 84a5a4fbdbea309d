/*
 * Displays one prize from an award record: its image, name and description. Depending on the goods
 * type, it also shows either an account and password or a single redemption code, each with a copy
 * button. startActivity passes the award id and goods type as extras, and initView reads them and
 * shows the loading view. initData, or a retry tap, waits 500 ms and then calls getData. getData
 * fetches the details with the signed-in user's credentials; its callback either hides the loading
 * view and fills the fields, or shows the failure state, from which a retry restarts the same
 * path.
 */
package com.raldazo.icartoon.ui.extension;

import android.content.ClipboardManager;
import android.content.Context;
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
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.AwardDetailsBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class AwardDetailsActivity extends SwipeBackActivity {

    /**
     * The goods type picks the layout in getData. Type 2 shows only a code, and type 3 shows an
     * account and a password. Any other value leaves those rows as the layout defines them.
     */
    public static void startActivity(Context context, int goodstype, int awardid) {
        Intent intent = new Intent(context, AwardDetailsActivity.class);
        intent.putExtra("award_id", awardid);
        intent.putExtra("goods_type", goodstype);
        Utils.startActivity(null, context, intent);
    }

    @BindView(R.id.my_tool_bar)
    MyToolBar myToolBar;
    @BindView(R.id.iv_pic_icon)
    SimpleDraweeView iv_pic_icon;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_account_str)
    TextView tvAccount;
    @BindView(R.id.rl_layout1)
    RelativeLayout rlLayout1;
    @BindView(R.id.tv_pwd)
    TextView tvPwdTitle;
    @BindView(R.id.tv_pwd_str)
    TextView tvPwd;
    @BindView(R.id.tv_strategy)
    TextView tvStrategy;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.view_line)
    View viewLine;

    /**
     * A value of -1 means the extra was absent. In that case getData returns without sending a
     * request.
     */
    private int mAwardId = -1;
    private int mGoodsType = -1;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_award_details);
        ButterKnife.bind(this);
        // Each extra is read only if it is present, so a missing one keeps its -1 default.
        if (getIntent() != null && getIntent().hasExtra("award_id")) {
            mAwardId = getIntent().getIntExtra("award_id", -1);
        }
        if (getIntent() != null && getIntent().hasExtra("goods_type")) {
            mGoodsType = getIntent().getIntExtra("goods_type", -1);
        }

        mLoadingView.setProgress(true, false, "");
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mLoadingView.setProgress(true, false, "");
        // The request starts 500 ms after the loading view is shown. The delay is posted on that
        // view, so getData runs on the main thread.
        mLoadingView.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 500);

    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                    }
                }, 500);
            }
        });
    }

    @OnClick({R.id.tv_copy_account, R.id.tv_copy_pwd})
    public void onClick(View v) {
        // Only non-empty text is copied, so a row that getData never filled is not copied and no
        // toast appears.
        Utils.noMultiRequestClick(v);
        int vid = v.getId();
        if (vid == R.id.tv_copy_account) {
            if (!TextUtils.isEmpty(tvAccount.getText())) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
                cmb.setText(tvAccount.getText());
                PhoneHelper.getInstance().show(R.string.share_copy_success);
            }

        } else if (vid == R.id.tv_copy_pwd) {
            if (!TextUtils.isEmpty(tvPwd.getText())) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
                cmb.setText(tvPwd.getText());
                PhoneHelper.getInstance().show(R.string.share_copy_success);
            }

        }
    }

    /**
     * Bound along with the other views. getData relabels this button when the goods type is 2.
     */
    @BindView(R.id.tv_copy_pwd)
    TextView tvCopyPwd;

    /***
     * 获取奖品详情
     */
    private void getData() {
        // A missing user or award id ends the call before any request is made, so no callback ever
        // runs.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null || mAwardId == -1) {
            return;
        }

        // The access token goes in a header. The client version, award id, user type and openid
        // are added as parameters of the GET request.
        CanOkHttp.getInstance()
                .addHeader("access_token", userBean.access_token)
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .add("award_id", String.valueOf(mAwardId))
                .add("type", userBean.type).add("openid", userBean.openid)
                .url(Utils.getInterfaceApi("shareact_awarddetail"))
                .setCacheType(0)
                .setTag(context)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        // The UI updates are skipped once the activity is finishing or gone,
                        // because its views may no longer be usable.
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // The loading view is hidden before the status check, so it also goes away
                        // when the server returns an error status.
                        mLoadingView.setProgress(false, false, "");
                        mLoadingView.setVisibility(View.GONE);
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean == null || resultBean.status != 0) {
                            return;
                        }

                        try {
                            // Any parsing error is caught and printed, and the text views are left
                            // as they were.
                            AwardDetailsBean list = JSON.parseObject(resultBean.data, AwardDetailsBean.class);
                            if (list != null) {
                                Utils.setDraweeImage(iv_pic_icon, list.goods_images);
                                tvContent.setText(list.name);
                                tvStrategy.setText(list.goods_description);
                                // For type 2, the account row and its divider are hidden, and the
                                // password row is reused to show and copy the code.
                                if (mGoodsType == 2) {
                                    rlLayout1.setVisibility(View.GONE);
                                    viewLine.setVisibility(View.GONE);
                                    tvPwd.setText(list.code);
                                    tvPwdTitle.setText("兑换码");
                                    tvCopyPwd.setText("复制兑换码");
                                } else if (mGoodsType == 3) {
                                    tvAccount.setText(list.code);
                                    tvPwd.setText(list.pass);
                                }

                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String errorMsg) {
                        super.onFailure(statusCode, errorCode, errorMsg);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // Setting the second flag to true is the variant used only on failure. The
                        // try-again listener set in initListener restarts the fetch from here.
                        mLoadingView.setProgress(false, true, "");
                    }
                });
    }

}
