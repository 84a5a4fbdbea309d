/*
 * Shows the result of a daily clock in a dialog with two modes chosen by the guard flag. Normal
 * mode has exp rows and day or night success text; guard mode has the guard name, fan contribution
 * and rank text. Builder setters write straight into views bound in onCrate or store flags, and
 * setTips and setNum read isGuard and isNight at call time, so setNight and setGuard must come
 * before them. Taps toggle a persisted auto clock setting or open the clock list, or, when
 * isShowCall is set, a fan rank screen, and most taps then close the dialog.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.detail.ClockListActivity;
import com.raldazo.icartoon.ui.detail.FansRankListNew2Activity;
import com.raldazo.icartoon.utils.Utils;

public class MyClockDialog extends CanBaseDialog {

    @BindView(R.id.iv_clock_auto)
    ImageView mIvClockAuto;
    @BindView(R.id.tv_clock_auto)
    TextView mTvClockAuto;
    @BindView(R.id.tv_clock_list)
    TextView mTvClockList;
    @BindView(R.id.tv_clock_know)
    TextView mTvClockKnow;
    @BindView(R.id.rl_clock_desc)
    RelativeLayout mRlClockDesc;
    @BindView(R.id.fl_icon)
    FrameLayout mFlIcon;
    @BindView(R.id.iv_vip)
    ImageView mIvVip;
    @BindView(R.id.iv_icon)
    SimpleDraweeView mIvIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_clock_tips)
    TextView mTvClockTips;
    @BindView(R.id.tv_clock_days)
    TextView mTvClockDays;
    @BindView(R.id.tv_clock_num)
    TextView mTvClockNum;
    @BindView(R.id.iv_clock_success)
    ImageView mIvClockSuccess;
    @BindView(R.id.tv_day_success)
    TextView mTvDaySuccess;
    @BindView(R.id.tv_day_success_tips)
    TextView mTvDaySuccessTips;
    @BindView(R.id.tv_day_success_guard)
    TextView mTvDaySuccessGuard;
    @BindView(R.id.tv_name_guard)
    TextView mTvNameGuard;
    @BindView(R.id.iv_fans_go)
    ImageView mIvFansGo;
    @BindView(R.id.tv_contri)
    TextView mTvContri;
    @BindView(R.id.tv_contri_desc)
    TextView mTvContriDesc;
    @BindView(R.id.tv_fans_rank)
    TextView mTvFansRank;
    @BindView(R.id.card)
    FrameLayout mCard;
    @BindView(R.id.tv_exp_desc)
    TextView mTvExpDesc;
    @BindView(R.id.tv_exp)
    TextView mTvExp;
    @BindView(R.id.ll_clock_exp)
    LinearLayout mLlClockExp;
    @BindView(R.id.ll_clock_exp_desc)
    LinearLayout mLlClockExpDesc;
    @BindView(R.id.parentPanel)
    LinearLayout mParentPanel;
    @BindView(R.id.tv_name_guard_desc)
    TextView mTvNameGuardDesc;

    /**
     * User read from App in onCrate; when it is null, the icon image, names and auto clock icon
     * are left untouched.
     */
    private UserBean mUserBean;

    /**
     * isNight only changes the text chosen by setTips and setNum; setting it updates no view.
     */
    private boolean isNight = false;
    /**
     * isShowCall gates the contribution views and whether tapping rl_clock_desc opens the fan rank
     * screen.
     */
    private boolean isShowCall = false;
    /**
     * Mirrors the stored auto clock setting; it is loaded in onCrate and written back on every
     * toggle.
     */
    private boolean isAutoClock;
    private boolean isGuard = false;
    /**
     * Comic id sent with Umeng events and to the fan rank screen; it stays null unless setComicId
     * is called.
     */
    private String mComicId;
    private long mFansContri;

    public void setNight(boolean isNight) {
        this.isNight = isNight;
    }

    /**
     * Shows or hides the contribution value, its label and the fan arrow together; a later
     * setContri(0) hides the value and label again but leaves the arrow as set here.
     */
    public void setShowCall(boolean showCall) {
        isShowCall = showCall;
        if (isShowCall) {
            mTvContri.setVisibility(View.VISIBLE);
            mTvContriDesc.setVisibility(View.VISIBLE);
            mIvFansGo.setVisibility(View.VISIBLE);
        } else {
            mTvContri.setVisibility(View.GONE);
            mTvContriDesc.setVisibility(View.GONE);
            mIvFansGo.setVisibility(View.GONE);
        }
    }

    /**
     * Formats the count with Utils.getStringByLongNumber into mTvNameGuardDesc, which only guard
     * mode makes visible.
     */
    public void setFansContri(long fansContri) {
        mFansContri = fansContri;
        mTvNameGuardDesc.setText(mContext.getString(R.string.clock_fans_contri, Utils.getStringByLongNumber(mFansContri)));
    }

    /**
     * Swaps the two view sets. Guard mode hides the exp rows, the normal name and the day success
     * texts, and shows the guard name, its contribution line, the fan rank and the guard success
     * text; normal mode reverses each of these.
     */
    public void setGuard(boolean guard) {
        isGuard = guard;
        if (isGuard) {
            mLlClockExp.setVisibility(View.GONE);
            mLlClockExpDesc.setVisibility(View.GONE);
            mTvNameGuard.setVisibility(View.VISIBLE);
            mTvNameGuardDesc.setVisibility(View.VISIBLE);
            mTvFansRank.setVisibility(View.VISIBLE);
            mTvDaySuccess.setVisibility(View.GONE);
            mTvDaySuccessTips.setVisibility(View.GONE);
            mTvDaySuccessGuard.setVisibility(View.VISIBLE);
            mTvName.setVisibility(View.GONE);
        } else {
            mLlClockExp.setVisibility(View.VISIBLE);
            mLlClockExpDesc.setVisibility(View.VISIBLE);
            mTvNameGuard.setVisibility(View.GONE);
            mTvNameGuardDesc.setVisibility(View.GONE);
            mTvFansRank.setVisibility(View.GONE);
            mTvDaySuccess.setVisibility(View.VISIBLE);
            mTvDaySuccessTips.setVisibility(View.VISIBLE);
            mTvDaySuccessGuard.setVisibility(View.GONE);
            mTvName.setVisibility(View.VISIBLE);
        }
    }

    public void setComicId(String comicId) {
        mComicId = comicId;
    }

    public MyClockDialog(Activity context) {
        super(context);
    }

    /**
     * Both layouts must contain every id bound on this class, because binding fails when a
     * required id is missing.
     */
    @Override
    protected void onCrate() {
        setLeftRightMargin(0);
        View view;
        if (PlatformBean.isIym()) {
            view = LayoutInflater.from(mContext).inflate(R.layout.dialog_my_clock_iym, null);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.dialog_my_clock, null);
        }
        setContentView(view);
        ButterKnife.bind(this, view);
        mUserBean = App.getInstance().getUserBean();
        // Without a user bean the method stops here, so isAutoClock stays false and the icon
        // image, VIP mark and names keep their layout defaults.
        if (mUserBean == null) {
            return;
        }
        // Reuses the icon's existing rounding settings when present, so only the border changes
        // below; a fresh RoundingParams is used otherwise.
        RoundingParams params = mIvIcon.getHierarchy().getRoundingParams();
        if (params == null) {
            params = new RoundingParams();
        }

        isAutoClock = SetConfigBean.getAutoClock(mContext);
        mIvClockAuto.setImageResource(isAutoClock ? R.mipmap.ico_choice : R.mipmap.ico_nochoice);

        Utils.setDraweeImage(mIvIcon, Utils.replaceHeaderUrl(mUserBean.Uid));
        // The VIP mark needs is_card_vip to equal exactly 1, while the border colour below is
        // chosen by Utils.isVip; the border is one dp wide, converted to pixels.
        mIvVip.setVisibility(mUserBean.is_card_vip == 1 ? View.VISIBLE : View.GONE);

        // 设置是否实Vip
        mIvIcon.getHierarchy().setRoundingParams(params.setBorder(App.getInstance().getResources().getColor(Utils.isVip(mUserBean.is_card_vip) ? R.color.colorYellowVip : R.color.colorLine), PhoneHelper.getInstance().dp2Px(1.0f)));
        mTvName.setText(mUserBean.Uname);
        mTvNameGuard.setText(mUserBean.Uname);
        mRlClockDesc.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.shape_clock_dialog_desc_bg));
    }

    /**
     * Dispatches on the tapped view's id; the icon and the label for auto clock share one branch.
     */
    @OnClick({R.id.iv_clock_auto, R.id.tv_clock_auto, R.id.tv_clock_list, R.id.tv_clock_know, R.id.rl_clock_desc})
    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.iv_clock_auto || id == R.id.tv_clock_auto) {        //自动打卡
            sendUmengEvent("订阅漫画自动打卡", v);
            // The new value is saved at once, and a notice is shown only when turning the setting
            // off.
            isAutoClock = !isAutoClock;
            if (isAutoClock) {
                mIvClockAuto.setImageResource(R.mipmap.ico_choice);
            } else {
                mIvClockAuto.setImageResource(R.mipmap.ico_nochoice);
                PhoneHelper.getInstance().show(R.string.clock_auto_close_tips);
            }
            SetConfigBean.putAutoClock(mContext, isAutoClock);

        } else if (id == R.id.tv_clock_list) { //打卡记录
            sendUmengEvent("打卡记录", v);
            ClockListActivity.startActivity(mContext);
            dismiss();

        } else if (id == R.id.tv_clock_know) { //我知道了
            dismiss();

        } else if (id == R.id.rl_clock_desc) {
            // Opening the fan rank screen requires isShowCall; the dialog closes either way.
            if (isShowCall) {
                FansRankListNew2Activity.startActivity(mContext, mComicId, 5);
            }
            dismiss();
        }
    }

    /**
     * Picks texts from isGuard and isNight as they are now, so later flag changes need another
     * call. Both modes set mTvClockTips from HTML; guard mode also sets the guard success line,
     * and normal mode sets the success line and its tips.
     */
    public void setTips() {
        if (isGuard) {
            if (!isNight) {    //白天
                mTvDaySuccessGuard.setText(R.string.clock_guard_day);
                mTvClockTips.setText(Html.fromHtml(mContext.getString(R.string.clock_dialog_desc_day)));
            } else {   //晚上
                mTvDaySuccessGuard.setText(R.string.clock_guard_night);
                mTvClockTips.setText(Html.fromHtml(mContext.getString(R.string.clock_dialog_desc_night)));
            }
        } else {
            if (!isNight) {    //白天
                mTvDaySuccess.setText(R.string.clock_dialog_day_success);
                mTvDaySuccessTips.setText(R.string.clock_dialog_day_success_tips);
                mTvClockTips.setText(Html.fromHtml(mContext.getString(R.string.clock_dialog_desc_day)));
            } else {   //晚上
                mTvDaySuccess.setText(R.string.clock_dialog_night_success);
                mTvDaySuccessTips.setText(R.string.clock_dialog_night_success_tips);
                mTvClockTips.setText(Html.fromHtml(mContext.getString(R.string.clock_dialog_desc_night)));
            }
        }
    }

    public void setDays(int days) {
        mTvClockDays.setText(String.valueOf(days));
    }

    /**
     * Chooses one of four format strings by isGuard and isNight, and only the normal-mode strings
     * are parsed as HTML. For example, isGuard false, isNight true and num 12 fill
     * clock_dialog_num_night with 12 and render its markup.
     */
    public void setNum(long num) {
        if (isGuard) {
            if (isNight) {
                mTvClockNum.setText(mContext.getString(R.string.clock_guard_night_rank, num));
            } else {
                mTvClockNum.setText(mContext.getString(R.string.clock_guard_day_rank, num));
            }
        } else {
            if (isNight) {
                mTvClockNum.setText(Html.fromHtml(mContext.getString(R.string.clock_dialog_num_night, num)));
            } else {
                mTvClockNum.setText(Html.fromHtml(mContext.getString(R.string.clock_dialog_num_day, num)));
            }
        }
    }

    /**
     * For example, isShowCall true and contri 3 show "+3" with its label; contri 0 or isShowCall
     * false hides both.
     */
    public void setContri(int contri) {
        if (isShowCall && contri != 0) {
            mTvContri.setVisibility(View.VISIBLE);
            mTvContriDesc.setVisibility(View.VISIBLE);
            mTvContri.setText("+" + contri);
        } else {
            mTvContri.setVisibility(View.GONE);
            mTvContriDesc.setVisibility(View.GONE);
        }
    }

    /**
     * exp 0 hides the value and its label; any other value shows both, e.g. 5 as "+5". The exp
     * rows hidden by guard mode are not touched here.
     */
    public void setExp(int exp) {
        if (exp == 0){
            mTvExp.setVisibility(View.GONE);
            mTvExpDesc.setVisibility(View.GONE);
        }else {
            mTvExp.setVisibility(View.VISIBLE);
            mTvExpDesc.setVisibility(View.VISIBLE);
            mTvExp.setText("+"+exp);
        }
    }

    /**
     * Tags each event with mComicId and passes null for the helper's remaining arguments.
     */
    private void sendUmengEvent(String title, View v) {
        UMengHelper.getInstance().onEventComicDetailClick(title, v, mComicId, null, null, null);
    }

    /**
     * Setters write into views bound in onCrate, and setTips and setNum read flags, so call
     * setNight and setGuard before them. setShowCall must also come before setContri, since
     * setContri checks isShowCall.
     */
    public static class Builder {

        private MyClockDialog mDialog;

        public Builder(Activity context) {
            mDialog = new MyClockDialog(context);
        }

        public Builder setNight(boolean night) {
            mDialog.setNight(night);
            return this;
        }

        public Builder setGuard(boolean guard) {
            mDialog.setGuard(guard);
            return this;
        }

        public Builder setShowCall(boolean showCall) {
            mDialog.setShowCall(showCall);
            return this;
        }

        public Builder setTips() {
            mDialog.setTips();
            return this;
        }

        public Builder setExp(int exp) {
            mDialog.setExp(exp);
            return this;
        }

        public Builder setContri(int contri) {
            mDialog.setContri(contri);
            return this;
        }

        public Builder setNum(long num) {
            mDialog.setNum(num);
            return this;
        }

        public Builder setDays(int days) {
            mDialog.setDays(days);
            return this;
        }

        public Builder setComicId(String comicId) {
            mDialog.setComicId(comicId);
            return this;
        }

        public Builder setFansContri(long fans) {
            mDialog.setFansContri(fans);
            return this;
        }

        public MyClockDialog create() {
            return mDialog;
        }

        /**
         * Returns the dialog instead of the builder, so it ends the chain; this call does not show
         * the dialog.
         */
        public MyClockDialog setOnDismissListener(CanDialogInterface.OnDismissListener onDismissListener) {
            mDialog.setOnDismissListener(onDismissListener);
            return mDialog;
        }

        /**
         * Displays the dialog through showManager and returns the dialog.
         */
        public MyClockDialog show() {
            mDialog.showManager();
            return mDialog;
        }
    }
}
