/*
 * A full-screen transparent overlay that shows the user's coins, tickets, diamonds, name, level,
 * gender icon and avatar, all filled in the constructor from a UserBean, or placeholders when it
 * is null. The avatar comes from a locally saved picture if that file exists, otherwise from a URL
 * built from the user's Uid. Tapping anywhere on the root view dismisses it, and each dismissal
 * records false through SetConfigBean.putMyMineGuide. onCreate stretches the window to fill the
 * screen over a transparent background.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.log.util.LogUtil;
import com.canyinghao.candialog.BaseAppCompatDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.utils.Utils;

import java.io.File;

public class MyMineGuideDialog extends BaseAppCompatDialog {

    private Context mContext;
    @BindView(6297)
    View llRootView;
    @BindView(8091)
    TextView tvDiamondNum;
    @BindView(8315)
    TextView tvIconNum;//看币
    @BindView(8468)
    TextView tvMonthNum;
    @BindView(8952)
    TextView tvSupportNum;
    @BindView(8490)
    TextView tvName;//用户昵称
    @BindView(5184)
    ImageView mIvGender;
    @BindView(5203)
    SimpleDraweeView mIvHeadLogin;//用户头像
    @BindView(9103)
    TextView mTvUserLevel;//用户等级

    private View view;

    public MyMineGuideDialog(Context context, UserBean userBean) {
        super(context);
        mContext = context;
        // Inflating and binding in the constructor makes every view field usable before the texts
        // are set below; no parent is given to inflate.
        view = LayoutInflater.from(context).inflate(R.layout.view_mymine_guide_dialog, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        if (userBean != null) {
            // Prefixing with "" makes the formatted number a String for setText.
            tvIconNum.setText("" + Utils.getStringByLongNumber(userBean.coins));
            tvMonthNum.setText("" + Utils.getStringByLongNumber(userBean.monthTicket));
            tvSupportNum.setText("" + Utils.getStringByLongNumber(userBean.recommendTicket));
            tvDiamondNum.setText("" + Utils.getStringByLongNumber(userBean.diamonds));
            tvName.setText(userBean.Uname);
            mTvUserLevel.setText(mContext.getString(R.string.user_level_value, userBean.user_level));
            mIvGender.setVisibility(View.VISIBLE);
            // Usex 1 picks the boy icon; any other value, such as 0 or 2, picks the girl icon.
            if (userBean.Usex == 1) {
                mIvGender.setImageResource(R.mipmap.icon_userhome_boy4);
            } else {
                mIvGender.setImageResource(R.mipmap.icon_userhome_girl4);
            }
            // Writes the shared static key, built from the user's Uid, before the saved head
            // picture path is looked up on the next line.
            Constants.SAVE_NATIVE_HEADPIC = "SAVE_NATIVE_HEADPIC_" + userBean.Uid;
            String path = SetConfigBean.getNativeHeadPic(mContext);
            boolean isDrawableImage = false;
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path.replace("file://", ""));
                if (file.exists()) {
                    isDrawableImage = true;
                    LogUtil.e(path);
                    // 100 dp converted to pixels, used as both width and height of the requested
                    // image.
                    int defHeadSize = PhoneHelper.getInstance().dp2Px(100.0F);
                    Utils.setDraweeImage(mIvHeadLogin, path, defHeadSize, defHeadSize, true);
                }
            }
            // Used when no path is saved, the path is empty, or the saved file no longer exists.
            if (!isDrawableImage) {
                int defHeadSize = PhoneHelper.getInstance().dp2Px(100.0F);
                LogUtil.e(Utils.replaceHeaderUrl(userBean.Uid));
                Utils.setDraweeImage(mIvHeadLogin, Utils.replaceHeaderUrl(userBean.Uid), defHeadSize, defHeadSize, true);
            }
        } else {
            mIvGender.setVisibility(View.GONE);
            Utils.setDraweeImage(mIvHeadLogin, "res:///" + R.mipmap.ic_default_avatar);
            // A logged-out user sees "--" in place of a level.
            mTvUserLevel.setText(mContext.getString(R.string.user_level_value_no_login, "--"));
        }
        llRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Runs on every dismissal, whether from the root tap, a back press or any other close.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SetConfigBean.putMyMineGuide(mContext, false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        // getWindow can return null, so the layout and background are only set when a window
        // exists.
        if (null != window) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(R.drawable.transparent_bg);
        }
    }
}
