/*
 * A second version of the guide overlay with the same user summary as the first, plus two fixed
 * hint texts and a task hint chosen by account type. The constructor inflates and binds the
 * layout, fills every field from the UserBean or from placeholders when it is null, and ends by
 * hiding the avatar view and showing the diamond row in both cases. Tapping the root dismisses it,
 * and each dismissal records false through SetConfigBean.putMyMineGuide. The Context must be an
 * Activity, since the constructor casts it.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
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
import com.canyinghao.candialog.CanAppCompatDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.utils.Utils;

import java.io.File;

public class MyMineGuideDialog2 extends CanAppCompatDialog {

    private Activity mContext;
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
    @BindView(8983)
    TextView mTvTaskVipHint;
    @BindView(8877)
    TextView tvSignHint;
    @BindView(8976)
    TextView tvTaskHint;
    @BindView(6023)
    View mLlDiamondNum;
    private View view;

    public MyMineGuideDialog2(Context context, UserBean userBean) {
        super(context);
        // The cast throws ClassCastException if the dialog is built with a Context that is not an
        // Activity.
        mContext = (Activity) context;
        view = LayoutInflater.from(context).inflate(R.layout.view_mymine_guide_dialog2, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // These two hints are set before the login check, so they appear the same for logged-in
        // and logged-out users.
        tvSignHint.setText(R.string.msg_guide_mine_desc3);
        tvTaskHint.setText(R.string.msg_guide_mine_desc4);
        if (userBean != null) {
            tvIconNum.setText("" + Utils.getStringByLongNumber(userBean.coins));
            tvMonthNum.setText("" + Utils.getStringByLongNumber(userBean.monthTicket));
            tvSupportNum.setText("" + Utils.getStringByLongNumber(userBean.recommendTicket));
            tvDiamondNum.setText("" + Utils.getStringByLongNumber(userBean.diamonds));
            tvName.setText(userBean.Uname);
            mTvUserLevel.setText(mContext.getString(R.string.user_level_value, userBean.user_level));
            // Usex 1 picks the boy icon; any other value picks the girl icon.
            if (userBean.Usex == 1) {
                mIvGender.setImageResource(R.mipmap.icon_userhome_boy4);
            } else {
                mIvGender.setImageResource(R.mipmap.icon_userhome_girl4);
            }
            // Writes the shared static key, built from the user's Uid, before the saved head
            // picture path is looked up on the next line.
            Constants.SAVE_NATIVE_HEADPIC = "SAVE_NATIVE_HEADPIC_" + userBean.Uid;
            String path = SetConfigBean.getNativeHeadPic(context);
            boolean isDrawableImage = false;
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path.replace("file://", ""));
                if (file.exists()) {
                    isDrawableImage = true;
                    LogUtil.e(path);
                    int defHeadSize = PhoneHelper.getInstance().dp2Px(100.0F);
                    Utils.setDraweeImage(mIvHeadLogin, path, defHeadSize, defHeadSize, true);
                }
            }
            // Falls back to the Uid-based URL when no path is saved or the saved file is gone; the
            // size is 100 dp in pixels for both sides.
            if (!isDrawableImage) {
                int defHeadSize = PhoneHelper.getInstance().dp2Px(100.0F);
                LogUtil.e(Utils.replaceHeaderUrl(userBean.Uid));
                Utils.setDraweeImage(mIvHeadLogin, Utils.replaceHeaderUrl(userBean.Uid), defHeadSize, defHeadSize, true);
            }
            mTvTaskVipHint.setVisibility(View.VISIBLE);
            // Matching ignores case, so "device" or "DEVICE" selects the guest text; any other
            // type, including null, selects the register text.
            if("device".equalsIgnoreCase(userBean.type)){
                mTvTaskVipHint.setText(Constants.task_desc_guest);
            }else {
                mTvTaskVipHint.setText(Constants.task_desc_register);
            }
        } else {
            // INVISIBLE keeps the hint's space in the layout, unlike GONE used for the gender
            // icon.
            mTvTaskVipHint.setVisibility(View.INVISIBLE);
            mIvGender.setVisibility(View.GONE);
            Utils.setDraweeImage(mIvHeadLogin, "res:///" + R.mipmap.ic_default_avatar);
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
        // Runs after both branches, so the avatar view ends hidden and the diamond row shown
        // whether or not a user was given, regardless of which image was loaded into it above.
        mIvHeadLogin.setVisibility(View.GONE);
        mLlDiamondNum.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        // getWindow can return null, so the full-screen size and transparent background are only
        // applied when a window exists.
        if (null != window) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(R.drawable.transparent_bg);
        }
    }
}
