/*
 * Pop-up that shows a copied share code, with a button that opens another app's launcher activity,
 * named by package, and then closes itself. onCrate chooses one of three layouts by platform
 * check, inflates and binds it, then sets the message line. setContent fills the code text and so
 * needs the bound views. If the target app is absent, a toast is shown instead and the dialog
 * still dismisses.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.CanBaseDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.PlatformBean;

/**
 * 推广口令弹窗
 */
public class ExtensionCodeDialog extends CanBaseDialog {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_message)
    TextView tvMessage;

    public ExtensionCodeDialog(BaseActivity context) {
        super(context);

    }

    @Override
    protected void onCrate() {
        // The layout is chosen before inflation because each platform variant is a separate
        // resource. isKmh is tested first, so it wins if both checks were true.
        setLeftRightMargin(0);
        int mViewId = R.layout.dialog_extension_code;
        if(PlatformBean.isKmh()){
            mViewId = R.layout.dialog_extension_code_kmh;
        }else if(PlatformBean.isIym()){
            mViewId = R.layout.dialog_extension_code_iym;
        }
        View view = LayoutInflater.from(mContext).inflate(mViewId, null);
        setContentView(view);
        ButterKnife.bind(this,view);
        // The message depends only on isKmh: the isIym layout gets the same message as the default
        // one.
        if(PlatformBean.isKmh()){
            tvMessage.setText("口令复制成功！快分享给好朋友吧");
        }else{
            tvMessage.setText(mContext.getString(R.string.master)+"，口令已经复制好啦！");
        }
    }

    /**
     * Writes to tvContent, which is bound in onCrate.
     */
    public void setContent(String str){
        tvContent.setText(str);
    }

    @OnClick(R.id.tv_single)
    public void onClick() {
        // The launch happens before dismiss, so mContext is used while the dialog is still
        // showing.
        goWeixin();
        dismiss();
    }

    private void goWeixin(){
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName comp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // FLAG_ACTIVITY_NEW_TASK starts the external activity in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(comp);
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            PhoneHelper.getInstance().show("未安装微信，请安装后分享");
        }
    }
}
