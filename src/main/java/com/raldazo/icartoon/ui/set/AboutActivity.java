/*
 * Shows the installed app's version name, version code and channel, plus any extra channel
 * parameters read from the APK, and lets the user check for an update. A click on the new-version
 * button runs checkUpdate, which queries the GetIsUpgrade endpoint. Its callback parses the reply
 * and passes the server's first entry to showNewUpdateDialog when that entry has a higher
 * VersionCode than the installed one. The dialog offers to install an APK already saved for that
 * version, or else to download it. Both callbacks first check that the activity is alive and its
 * views still bound.
 */
package com.raldazo.icartoon.ui.set;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.meituan.android.walle.WalleChannelReader;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UpdateVersionBean;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.UpdateCheck;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.io.File;
import java.util.List;
import java.util.Map;

public class AboutActivity extends SwipeBackActivity {

    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.btn_version)
    AppCompatButton btnVersion;
    @BindView(R.id.btn_version_code)
    AppCompatButton btnVersionCode;
    @BindView(R.id.btn_channel)
    AppCompatButton btnChannel;
    @BindView(R.id.btn_new_version)
    AppCompatButton btnNewVersion;
    /**
     * Despite its prefix this is a TextView, and it only gets text when the channel map has more
     * than one entry.
     */
    @BindView(R.id.btn_user)
    TextView btn_user;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The layout must be set before binding, because the binding looks the annotated views up
        // in the activity's window.
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        setToolbar(toolBar);
        toolBar.setTextCenter(R.string.about_v);
        String version = PhoneHelper.getInstance().getVersion();
        btnVersion.setText(getString(R.string.about_version,version));

        long versionCode = PhoneHelper.getInstance().getVersionCode();
        btnVersionCode.setText(getString(R.string.about_version_code,String.valueOf(versionCode)));
        String channel = Utils.getUmengChannel(this);
        btnChannel.setText(getString(R.string.about_channel, channel));
        try {
            // Any Throwable while reading the channel map is printed and swallowed, so the screen
            // still opens. The map is shown as JSON only when it holds at least two entries; a
            // one-entry map leaves the label as laid out.
            Map<String, String> map = WalleChannelReader.getChannelInfoMap(context);
            if (map != null && map.size() > 1) {
                btn_user.setText("扩展参数：" + JSON.toJSONString(map));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btn_new_version)
    public void click(View view) {
        // Only the new-version button is routed here by the binding, so any other id falls through
        // doing nothing.
        switch (view.getId()) {
            case R.id.btn_new_version:
                checkUpdate();
                break;
        }
    }


    private void showNewUpdateDialog(final UpdateVersionBean bean) {
        // Skips the dialog if the activity is gone or finishing, or if toolBar is null, as it is
        // once the view bindings have been cleared.
        if (context == null || context.isFinishing() || toolBar == null) {
            return;
        }
        CustomDialog.Builder builder=new CustomDialog.Builder(this);
        builder.setTitle(R.string.new_version_title);
        // The saved APK path is looked up under a key built from the offered version code:
        // VersionCode 120 gives SAVE_DOWN_APKactive120, so a file saved for a different offer is
        // not picked up.
        String savePathActive = PreferenceUtil.getString("SAVE_DOWN_APK" + "active" + bean.VersionCode, "", getApplicationContext());
        final File fileApk = new File(savePathActive);
        // Install is offered only when the stored path is an existing regular file and
        // isApkCanInstall returns 2. In every other case the button starts a download of the
        // offered bean instead.
        if (fileApk.isFile() && fileApk.exists() && PhoneHelper.getInstance().isApkCanInstall(getApplicationContext(), savePathActive) == 2) {//下载的最新的
            builder.setMessage(R.string.new_version_des_hd);
            builder.setPositiveButton(R.string.install_app,true, new CanDialogInterface.OnClickListener() {
                @Override
                public void onClick(CanBaseDialog dialog, int which, CharSequence text,boolean[] checkState) {
                    PhoneHelper.getInstance().install(fileApk);
                }
            });
        } else {
            builder.setMessage(R.string.new_version_des_d);
            builder.setPositiveButton(R.string.opr_download,true, new CanDialogInterface.OnClickListener() {
                @Override
                public void onClick(CanBaseDialog dialog, int which,CharSequence text,boolean[] checkState) {
                    UpdateCheck.getInstance().downApkFile(bean);
                }
            });
        }

        builder.setNegativeButton(R.string.opr_cancel,true, null);
        if (PlatformBean.isKmh()) {
            builder.setPositiveButtonTextColor(getResources().getColor(R.color.colorBlack3));
        }
        builder.show();

    }


    /**
     * 检查新版本
     */
    private void checkUpdate() {
        // The progress dialog opened here is cancelled in either callback, once the alive and
        // bound checks pass.
        showProgressDialog(context.getResources().getString(R.string.check_update_app));
        // A GET carrying the installed version name and code, the app key, the channel and
        // action=check. The context is set as the request tag.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("GetIsUpgrade"))
                .add("Versions", PhoneHelper.getInstance().getVersion())
                .add("VersionCode", String.valueOf(PhoneHelper.getInstance().getVersionCode()))
                .add("AppKey", Constants.APP_UPDATE_KEY)
                .add("UpChannels", Utils.getUmengChannel(context))
                .add("action", "check")
                .setCacheType(0)
                .setTag(context).get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        if (toolBar == null) {
                            return;
                        }
                        context.cancelProgressDialog();
                        ResultBean resultBean = Utils.getResultBean(response.toString());
                        try {

                            // The result wrapper's data field is parsed as a JSON array of
                            // versions. An empty or missing list, a null first entry or any parse
                            // exception all end in the already-newest message.
                            List<UpdateVersionBean> list = JSON.parseArray(resultBean.data, UpdateVersionBean.class);
                            if (list == null || list.size() < 1) {
                                PhoneHelper.getInstance().show(R.string.apk_newest_version);
                                return;
                            }

                            UpdateVersionBean updateVersionBean = list.get(0);
                            if (updateVersionBean == null) {
                                PhoneHelper.getInstance().show(R.string.apk_newest_version);
                                return;
                            }

                            // Only a strictly higher server VersionCode counts as an update. With
                            // 120 installed, an offer of 120 shows the newest-version message,
                            // while 121 opens the dialog.
                            if (PhoneHelper.getInstance().getVersionCode() < updateVersionBean.VersionCode) {
                                showNewUpdateDialog(updateVersionBean);
                            } else {
                                PhoneHelper.getInstance().show(R.string.apk_newest_version);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            PhoneHelper.getInstance().show(R.string.apk_newest_version);
                        }
                    }




                    @Override
                    public void onFailure(int type, int total, String e) {

                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        if (toolBar == null) {
                            return;
                        }
                        context.cancelProgressDialog();
                        // Failure type 2 is reported as a network error, and every other type as
                        // already being on the newest version.
                        if (type == 2) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);

                        } else {
                            PhoneHelper.getInstance().show(R.string.apk_newest_version);

                        }

                    }
                });

    }
}
