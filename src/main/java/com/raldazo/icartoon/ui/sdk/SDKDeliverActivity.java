/*
 * Screen shown to another app that asks for the signed-in user's account details. It identifies
 * the caller from getCallingPackage, falling back to a package extra, and shows that app's label
 * and icon. Pressing the button returns the current user's profile, tokens and device id as a JSON
 * string with RESULT_OK, or RESULT_CANCELED when nobody is signed in. Cancel and back also return
 * RESULT_CANCELED.
 */
package com.raldazo.icartoon.ui.sdk;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.model.SDKBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.utils.MD5Util;
import com.raldazo.icartoon.utils.Utils;

import java.util.List;

/**
 * Created to : SDK传递参数页面
 */

public class SDKDeliverActivity extends BaseActivity {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.iv_app)
    ImageView ivApp;
    @BindView(R.id.tv_name)
    TextView tvName;

    @Override
    public void initView(Bundle bundle) {
        setContentView(R.layout.activity_sdk);
        ButterKnife.bind(this);
        Utils.getAllPath(context);

        Intent intent = getIntent();
        // getCallingPackage is non-null only when this activity was started for a result;
        // otherwise the package extra, or an empty string, is used.
        String sdkName = getCallingPackage();
        if (sdkName == null) {
            sdkName = "";
            if(intent.hasExtra("package")){
                sdkName = intent.getStringExtra("package");
            }
        }

        //查询请求方应用的信息
        PackageManager pm = context.getPackageManager();
        // Looks up the activities of that package; if nothing matches, the name and icon views
        // keep their layout defaults.
        List<ResolveInfo> infoArr = pm.queryIntentActivities(new Intent().setPackage(sdkName),0);
        if (null!=infoArr && !infoArr.isEmpty()) {
            //获取应用名称和图标
            ResolveInfo resolveInfo =  infoArr.get(0);
            // Only the first match is used, since all matches share one application's label and
            // icon.
            ActivityInfo ai = resolveInfo.activityInfo;
            String label = ai.applicationInfo.loadLabel(pm).toString();
            Drawable icon = ai.applicationInfo.loadIcon(pm);

            //绑定控件
            tvName.setText(label);
            ivApp.setImageDrawable(icon);
        }
    }

    @OnClick({R.id.tv_cancel, R.id.btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.btn:
                UserBean userBean= App.getInstance().getUserBean();
                if (userBean!=null){
                    String av=Utils.replaceHeaderUrl(userBean.Uid);    //头像需要经过转化
                    // task_data and community_data may be absent, in which case their authcodes
                    // are sent as empty strings; the Uid is also sent as its MD5 hash.
                    SDKBean sdkBean = new SDKBean(userBean.Uname,userBean.Usex,userBean.Usign,av,userBean.Uid,
                            MD5Util.makeMD5(userBean.Uid),
                            userBean.type,
                            userBean.openid,
                            userBean.task_data!=null?userBean.task_data.authcode:"",
                            userBean.community_data!=null?userBean.community_data.authcode:"",
                            userBean.ismkxq,
                            Utils.getDeviceId(),userBean.access_token);
                    String json= JSON.toJSONString(sdkBean);
                    Intent intent = new Intent();
                    // The caller reads status 1 and the json extra, which holds the serialized
                    // SDKBean.
                    intent.putExtra("status",1);
                    intent.putExtra("json",json);
                    setResult(RESULT_OK,intent);
                }else{
                    setResult(RESULT_CANCELED);
                }

                // Finishes in both branches, so the caller always receives the result set just
                // above.
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Set before super so the result is in place when the activity finishes.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initListener(Bundle bundle) {

    }
}
