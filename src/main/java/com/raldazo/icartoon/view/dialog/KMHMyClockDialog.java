/*
 * Shows the daily check-in result: streak days, rank text, morning or night tips, contribution and
 * experience lines, the user's avatar and name, and an auto check-in toggle. Builder wraps one
 * instance and forwards each setter, and create, setOnDismissListener and show all return that
 * same dialog. The setters write straight into views bound in onCrate, and several read flags that
 * other setters set: setTips and setNum read isGuard and isNight, and setContri reads isShowCall.
 * Those flags have to be set first. Clicks go through onViewClicked, which toggles and saves auto
 * check-in, opens the record or fans-rank screen, or dismisses.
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
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.detail.ClockListActivity;
import com.raldazo.icartoon.ui.detail.FansRankListNew2Activity;
import com.raldazo.icartoon.utils.Utils;

public class KMHMyClockDialog extends CanBaseDialog {

    @BindView(R.id.tv_clock_days)
    TextView mTvClockDays;
    @BindView(R.id.tv_clock_num)
    TextView mTvClockNum;
    @BindView(R.id.tv_clock_tips)
    TextView mTvClockTips;
    @BindView(R.id.iv_icon)
    SimpleDraweeView mIvIcon;
    @BindView(R.id.fl_icon)
    FrameLayout mFlIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    /**
     * The user read in onCrate; when it is null, the avatar, the name and the toggle image keep
     * whatever the layout gives them.
     */
    private UserBean mUserBean;
    @BindView(R.id.iv_clock_auto)
    ImageView mIvClockAuto;
    @BindView(R.id.tv_clock_list)
    TextView mTvClockList;
    @BindView(R.id.tv_clock_know)
    TextView mTvClockKnow;
    @BindView(R.id.parentPanel)
    LinearLayout mParentPanel;
    @BindView(R.id.iv_clock_success)
    ImageView mIvClockSuccess;
    @BindView(R.id.tv_day_success)
    TextView mTvDaySuccess;
    @BindView(R.id.tv_day_success_tips)
    TextView mTvDaySuccessTips;
    @BindView(R.id.card)
    FrameLayout mCard;
    /**
     * Chooses night wording over morning wording; only setTips and setNum read it, so it has to be
     * set before those calls.
     */
    private boolean isNight = false;
    @BindView(R.id.tv_contri_desc)
    TextView mTvContriDesc;
    @BindView(R.id.tv_exp_desc)
    TextView mTvExpDesc;
    @BindView(R.id.rl_clock_desc)
    RelativeLayout mRlClockDesc;
    @BindView(R.id.tv_clock_auto)
    TextView mTvClockAuto;

    /**
     * Gates both the contribution line in setContri and the fans-rank navigation from
     * rl_clock_desc.
     */
    private boolean isShowCall = false;
    private boolean isGuard = false;
    @BindView(R.id.tv_day_success_guard)
    TextView mTvDaySuccessGuard;
    @BindView(R.id.tv_name_guard_desc)
    TextView mTvNameGuardDesc;
    private long mFansContri;
    @BindView(R.id.tv_fans_rank)
    TextView mTvFansRank;
    @BindView(R.id.ll_clock_exp_desc)
    LinearLayout mLlClockExpDesc;
    @BindView(R.id.iv_fans_go)
    ImageView mIvFansGo;
    /**
     * In-memory copy of the auto check-in preference; onCrate loads it, and each toggle tap flips
     * it and saves it.
     */
    private boolean isAutoClock;
    /**
     * Sent with the analytics events and to the fans-rank screen; it stays null if setComicId is
     * never called.
     */
    private String mComicId;

    public void setNight(boolean night) {
        isNight = night;
    }

    public KMHMyClockDialog(Activity context) {
        super(context);
    }

    /**
     * Shows or hides the contribution line and the arrow together; a later setContri(0) can hide
     * the line again.
     */
    public void setShowCall(boolean showCall) {
        isShowCall = showCall;
        if (isShowCall) {
            mTvContriDesc.setVisibility(View.VISIBLE);
            mIvFansGo.setVisibility(View.VISIBLE);
        } else {
            mTvContriDesc.setVisibility(View.GONE);
            mIvFansGo.setVisibility(View.GONE);
        }
    }

    public void setFansContri(long fansContri) {
        mFansContri = fansContri;
        // The count is formatted by Utils.getStringByLongNumber before it goes into the string
        // resource, whose markup Html.fromHtml renders.
        mTvNameGuardDesc.setText(Html.fromHtml(mContext.getString(R.string.clock_fans_contri_kmh, Utils.getStringByLongNumber(mFansContri))));
    }

    /**
     * The two branches set the same five views to opposite states: guard mode swaps the experience
     * block and the plain success lines for the guard name line and the guard success line.
     */
    public void setGuard(boolean guard) {
        isGuard = guard;
        if (isGuard) {
            mLlClockExpDesc.setVisibility(View.GONE);
            mTvNameGuardDesc.setVisibility(View.VISIBLE);
            mTvDaySuccess.setVisibility(View.GONE);
            mTvDaySuccessTips.setVisibility(View.GONE);
            mTvDaySuccessGuard.setVisibility(View.VISIBLE);
        } else {
            mLlClockExpDesc.setVisibility(View.VISIBLE);
            mTvNameGuardDesc.setVisibility(View.GONE);
            mTvDaySuccess.setVisibility(View.VISIBLE);
            mTvDaySuccessTips.setVisibility(View.VISIBLE);
            mTvDaySuccessGuard.setVisibility(View.GONE);
        }
    }

    public void setComicId(String comicId) {
        mComicId = comicId;
    }

    @Override
    protected void onCrate() {
        // Binding has to happen before any setter runs, since every setter writes to fields that
        // ButterKnife.bind fills here.
        setLeftRightMargin(0);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_my_clock_km, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        mUserBean = App.getInstance().getUserBean();

        // With no logged-in user this stops before the toggle and avatar steps; the views are
        // already bound, so the setters still work.
        if (mUserBean == null)
            return;

        RoundingParams roundingParams = mIvIcon.getHierarchy().getRoundingParams();
        if (roundingParams == null)
            roundingParams = new RoundingParams();

        isAutoClock = SetConfigBean.getAutoClock(mContext);
        // Selected icon when the stored preference is on, unselected icon when it is off.
        mIvClockAuto.setImageResource(isAutoClock ? R.mipmap.icon_zf_xzx : R.mipmap.icon_16_weixuan);


        Utils.setDraweeImage(mIvIcon, Utils.replaceHeaderUrl(mUserBean.Uid));
        mTvName.setText(mUserBean.Uname);
    }

    @OnClick({R.id.iv_clock_auto, R.id.tv_clock_auto, R.id.tv_clock_list, R.id.tv_clock_know, R.id.rl_clock_desc, R.id.root, R.id.iv_clock_success, R.id.parentPanel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clock_auto:
            case R.id.tv_clock_auto:
                sendUmengEvent("订阅漫画自动打卡", view);
                // The flag is flipped first so the icon, the toast shown on turning it off, and
                // the saved value all use the new state.
                isAutoClock = !isAutoClock;
                if (isAutoClock) {
                    mIvClockAuto.setImageResource(R.mipmap.icon_zf_xzx);
                } else {
                    mIvClockAuto.setImageResource(R.mipmap.icon_16_weixuan);
                    PhoneHelper.getInstance().show(R.string.clock_auto_close_tips);
                }
                SetConfigBean.putAutoClock(mContext, isAutoClock);
                break;
            case R.id.tv_clock_list:
                sendUmengEvent("打卡记录", view);
                ClockListActivity.startActivity(mContext);
                dismiss();
                break;
            case R.id.tv_clock_know:
                dismiss();
                break;
            case R.id.rl_clock_desc:
                // The fans ranking opens, with 5 as its last argument, only when isShowCall is
                // true; the dialog dismisses either way.
                if (isShowCall) {
                    FansRankListNew2Activity.startActivity(mContext, mComicId, 5);
                }
                dismiss();
                break;
            case R.id.root:
                dismiss();
                break;
            // iv_clock_success and parentPanel are bound to this method but have no case, so taps
            // on them do nothing.
            default:
                break;
        }
    }

    /**
     * Picks one of four text sets from isGuard and isNight. Guard mode writes the guard success
     * line instead of the two plain success lines, which setGuard hides.
     */
    public void setTips() {
        if (isGuard) {//守护团打卡提示
            if (!isNight) {
                mTvDaySuccessGuard.setText(R.string.clock_guard_day_kmh);
                mTvClockTips.setText("记得打晚安卡喔~喵~");
            } else {
                mTvDaySuccessGuard.setText("(▰˘◡˘▰)晚安守护中");
                mTvClockTips.setText("别忘了明天的早安卡 喵~");
            }
        } else {//普通打卡提示
            if (!isNight) {
                mTvDaySuccess.setText("滴~早安卡");
                mTvDaySuccessTips.setText("早安呀小可爱~");
                mTvClockTips.setText("记得打晚安卡喔 喵～");
            } else {
                mTvDaySuccess.setText("滴~晚安卡");
                mTvDaySuccessTips.setText("晚安~做个好梦");
                mTvClockTips.setText("别忘了明天的早安卡 喵~");
            }
        }
    }

    public void setDays(int days) {
        mTvClockDays.setText(String.valueOf(days));
    }

    /**
     * Picks one of four rank strings from isGuard and isNight; for example, guard mode in the
     * morning with num 12 formats clock_guard_day_rank_kmh with 12.
     */
    public void setNum(long num) {
        if (isGuard) {//守护团打卡榜
            if (isNight) {
                mTvClockNum.setText(Html.fromHtml(mContext.getString(R.string.clock_guard_night_rank_kmh, num)));
            } else {
                mTvClockNum.setText(Html.fromHtml(mContext.getString(R.string.clock_guard_day_rank_kmh, num)));
            }
        } else {//普通打卡榜
            if (isNight) {
                mTvClockNum.setText(Html.fromHtml(mContext.getString(R.string.clock_night_rank_kmh, num)));
            } else {
                mTvClockNum.setText(Html.fromHtml(mContext.getString(R.string.clock_day_rank_kmh, num)));
            }
        }
    }

    public void setContri(int contri) {
        // Hidden when isShowCall is false or contri is 0, so setContri(0) hides the line even
        // after setShowCall(true) made it visible.
        if (!isShowCall || contri == 0) {
            mTvContriDesc.setVisibility(View.GONE);
        } else {
            mTvContriDesc.setVisibility(View.VISIBLE);
            mTvContriDesc.setText(Html.fromHtml(mContext.getString(R.string.clock_fans_contri_kmh, Utils.getStringByLongNumber(contri))));
        }
    }

    public void setExp(int exp) {
        // A zero value hides the line instead of showing a zero; any other value, negatives
        // included, is formatted and shown.
        if (exp == 0) {
            mTvExpDesc.setVisibility(View.GONE);
        } else {
            mTvExpDesc.setVisibility(View.VISIBLE);
            mTvExpDesc.setText(Html.fromHtml(mContext.getString(R.string.clock_exp_kmh, Utils.getStringByLongNumber(exp))));
        }
    }

    private void sendUmengEvent(String eventName, View view) {
        // Reports the click to analytics, tagged with the comic id; the three trailing nulls fill
        // the remaining parameters.
        UMengHelper.getInstance().onEventComicDetailClick(eventName, view, mComicId, null, null, null);
    }

    /**
     * Creates the dialog at construction and forwards each setter to it. Call setNight and
     * setGuard before setTips and setNum, and setShowCall before setContri, because those read the
     * flags.
     */
    public static class Builder {
        private KMHMyClockDialog mDialog;

        public Builder(Activity context) {
            this.mDialog = new KMHMyClockDialog(context);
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

        public  Builder setFansContri(long fansContri) {
            mDialog.setFansContri(fansContri);
            return this;
        }

        public KMHMyClockDialog create() {
            return mDialog;
        }

        /**
         * Unlike the other setters this returns the dialog, not the builder, so it ends the chain;
         * show the returned dialog directly.
         */
        public KMHMyClockDialog setOnDismissListener(CanDialogInterface.OnDismissListener onDismissListener) {
            mDialog.setOnDismissListener(onDismissListener);
            return mDialog;
        }

        /**
         * Shows through the base class's showManager and returns the same instance that create
         * returns.
         */
        public KMHMyClockDialog show() {
            mDialog.showManager();
            return mDialog;
        }

    }

}
