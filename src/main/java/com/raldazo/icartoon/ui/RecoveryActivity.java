/*
 * Crash recovery screen, opened with a CrashBean in the "intent_bean" extra. initView fills the
 * debug text views from the bean, and initData logs the same details and reports them to the
 * analytics service. initListener wires two toolbars: the first one's right button reveals the
 * debug panel, while the second one's right button copies the bean as JSON and its navigation
 * button hides the panel. The restart button, and Back once the panel is hidden, relaunch the app
 * in a fresh task and close this screen.
 */
package com.raldazo.icartoon.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CrashBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecoveryActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    MyToolBar toolbar;
    @BindView(R.id.btn_recovery)
    AppCompatButton btnRecovery;
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_method_name)
    TextView tvMethodName;
    @BindView(R.id.tv_line_number)
    TextView tvLineNumber;
    @BindView(R.id.tv_cause)
    TextView tvCause;
    @BindView(R.id.tv_stack_trace)
    TextView tvStackTrace;
    @BindView(R.id.ll_debug)
    LinearLayout llDebug;
    /**
     * Crash details from the intent; stays null when the extra is missing.
     */
    private CrashBean bean;

    @Override
    public void initData(Bundle bundle) {
        // Dereferences bean directly, so bean must already be set from the intent; the text layout
        // matches what saveCrashData writes.
        String logRecord = "\nException:\n" + bean.throwType + "\n" + bean.throwClassName + "\n" + bean.throwMethodName + "\n" + bean.throwLineNumber + "\n\n";
        logRecord += "Cause:\n" + bean.cause + "\n\n";
        logRecord += "StackTrace:\n" + bean.stackTrace + "\n\n";
        LogUtil.e(logRecord);

        MobclickAgent.reportError(context, logRecord);
    }

    @Override
    public void initListener(Bundle bundle) {
        toolbar.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                llDebug.setVisibility(View.VISIBLE);
            }
        });
        toolBar.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                // A missing bean and a failed copy both end in the copy-failed message.
                if (bean != null) {
                    if (copyCrashData(bean)) {
                        PhoneHelper.getInstance().show(R.string.msg_copy_success);
                        return;
                    }
                }
                PhoneHelper.getInstance().show(R.string.msg_copy_failed);
            }
        });
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                llDebug.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.btn_recovery})
    public void click(View view) {
        Utils.noMultiClick(view);
        reStart();
    }

    /**
     * 重启App
     */
    private void reStart() {

        // Exceptions from starting the activity are printed, and finish still runs afterward.
        try {
            // The launch intent can be null; then no new activity is started and this screen just
            // finishes.
            Intent intent = getApplication().getPackageManager()
                    .getLaunchIntentForPackage(getPackageName());
            if (intent != null) {
                // NEW_TASK together with CLEAR_TASK drops the existing task so the launcher
                // activity starts fresh, and the zero transition hides the switch.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        finish();
    }

    @Override
    public void initView(Bundle bundle) {

        setContentView(R.layout.activity_recovery);
        ButterKnife.bind(this);
        setToolbar(toolbar);
        toolbar.setTextCenter(R.string.app_name);
        // Removes the navigation icon from the first toolbar only.
        toolbar.setNavigationIcon(null);
        Intent intent = getIntent();
        if (intent.hasExtra("intent_bean")) {
            bean = (CrashBean) intent.getSerializableExtra("intent_bean");
            if (bean != null) {
                // append keeps each view's existing layout text and adds the value after it; the
                // line number becomes text by string concatenation.
                tvType.append(bean.throwType);
                tvClassName.append(bean.throwClassName);
                tvMethodName.append(bean.throwMethodName);
                tvLineNumber.append(bean.throwLineNumber + "");
                tvCause.setText(bean.cause);
                tvStackTrace.setText(bean.stackTrace);

            }
        }
        toolbar.setTextRight(context.getString(R.string.log_title));
        toolbar.tv_right.setVisibility(View.VISIBLE);
        toolBar.setTextCenter(R.string.recovery_crash);
        toolBar.setTextRight(getString(R.string.opr_copy));

    }

    @Override
    public void onBackPressed() {
        try {
            // Back first closes an open debug panel; only the next Back restarts the app.
            if (llDebug.getVisibility() == View.VISIBLE) {
                llDebug.setVisibility(View.GONE);
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        reStart();
    }

    /**
     * 复制文本
     */
    private boolean copyCrashData(CrashBean bean) {
        //首先将文本复制到剪贴板
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The whole bean is serialized with fastjson, and the method always reports success.
        ClipData mClipData = ClipData.newPlainText("text", JSON.toJSONString(bean));
        cm.setPrimaryClip(mClipData);
        return true;
    }

    /**
     * 保存文本
     */
    private boolean saveCrashData(CrashBean bean) {
        // The file name is the current time to the second, so two saves within the same second
        // write to one file and replace its contents.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        final String prefix = dateFormat.format(new Date(System.currentTimeMillis()));
        final String filename = prefix + ".txt";
        // With no external files dir the method returns false. Otherwise it writes into a "crash"
        // subfolder, returns false on IOException, and closes the writer in either case.
        File file1 = this.getExternalFilesDir(null);
        if (file1 != null) {
            File file2 = new File(file1 + File.separator + "crash");
            if (!file2.exists()) {
                file2.mkdirs();
            }
            File fileResult = new File(file2, filename);
            // 保存崩溃信息到文件
            FileWriter writer = null;
            try {
                writer = new FileWriter(fileResult);
                String logRecord = "\nException:\n" + bean.throwType + "\n" + bean.throwClassName + "\n" + bean.throwMethodName + "\n" + bean.throwLineNumber + "\n\n";
                writer.write(logRecord);
                logRecord = "Cause:\n" + bean.cause + "\n\n";
                writer.write(logRecord);
                logRecord = "StackTrace:\n" + bean.stackTrace + "\n\n";
                writer.write(logRecord);
                writer.flush();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
