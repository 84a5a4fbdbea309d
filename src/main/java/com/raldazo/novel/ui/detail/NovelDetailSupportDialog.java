/*
 * Shows a bottom-anchored dialog in which the current user backs a novel, identified by id, either
 * with monthly tickets or with gold, chosen by two tabs. The constructor reads both balances once
 * from the stored user bean, sets up the window and opens the tab given by the caller. Each option
 * chip resets every chip in its group, highlights one and stores an amount. That amount is then
 * checked against the cached balance to set an enough flag and the confirm button's label and
 * colours. Confirming posts the amount to the server and dismisses at once; a successful reply
 * later posts a user-refresh event and notifies the OnSupportCallBack.
 */
package com.raldazo.novel.ui.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.R2;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.novel.model.NovelDetailSupportMonthDataBean;
import com.raldazo.novel.model.NovelDetailSupportRewardDataBean;
import com.raldazo.novel.model.NovelUserBean;
import com.raldazo.novel.ui.mine.NovelBuyReadCoinActivity;
import com.raldazo.novel.utils.NovelUtils;

import org.greenrobot.eventbus.EventBus;

public class NovelDetailSupportDialog extends BaseAppCompatDialog {

    @BindView(R2.id.ll_item_support1)
    LinearLayout mLlItemSupport1;
    @BindView(R2.id.ll_item_support2)
    LinearLayout mLlItemSupport2;
    @BindView(R2.id.tv_main_support1)
    TextView mTvMainSupport1;
    @BindView(R2.id.view_main_support1)
    View mViewMainSupport1;
    @BindView(R2.id.tv_main_support2)
    TextView mTvMainSupport2;
    @BindView(R2.id.view_main_support2)
    View mViewMainSupport2;
    @BindView(R2.id.ll_support1)
    LinearLayout mLlSupport1;
    @BindView(R2.id.ll_support2)
    LinearLayout mLlSupport2;
    @BindView(R2.id.tv_use_num)
    TextView mTvUseNum;
    @BindView(R2.id.ll_support_month1)
    LinearLayout mLlSupportMonth1;
    @BindView(R2.id.tv_support1)
    TextView mTvSupport1;
    @BindView(R2.id.iv_support1)
    ImageView mIvSupport1;
    @BindView(R2.id.ll_support_month2)
    LinearLayout mLlSupportMonth2;
    @BindView(R2.id.tv_support2)
    TextView mTvSupport2;
    @BindView(R2.id.iv_support2)
    ImageView mIvSupport2;
    @BindView(R2.id.ll_support_month3)
    LinearLayout mLlSupportMonth3;
    @BindView(R2.id.tv_support3)
    TextView mTvSupport3;
    @BindView(R2.id.iv_support3)
    ImageView mIvSupport3;
    @BindView(R2.id.ll_support_month4)
    LinearLayout mLlSupportMonth4;
    @BindView(R2.id.tv_support4)
    TextView mTvSupport4;
    @BindView(R2.id.iv_support4)
    ImageView mIvSupport4;
    @BindView(R2.id.tv_reward1)
    TextView mTvReward1;
    @BindView(R2.id.tv_reward2)
    TextView mTvReward2;
    @BindView(R2.id.tv_reward3)
    TextView mTvReward3;
    @BindView(R2.id.tv_reward4)
    TextView mTvReward4;
    @BindView(R2.id.tv_reward5)
    TextView mTvReward5;
    @BindView(R2.id.tv_reward5_desc)
    TextView mTvReward5Desc;
    @BindView(R2.id.ll_reward5)
    LinearLayout mLlReward5;
    @BindView(R2.id.tv_reward6)
    TextView mTvReward6;
    @BindView(R2.id.tv_reward6_desc)
    TextView mTvReward6Desc;
    @BindView(R2.id.ll_reward6)
    LinearLayout mLlReward6;
    @BindView(R2.id.tv_ok)
    TextView mTvOk;

    /**
     * Receives server-returned figures after a successful request; it may be null, and each use
     * checks for that.
     */
    private OnSupportCallBack mOnSupportCallBack;
    private Context mContext;
    /**
     * Sent as novel_id with both kinds of request.
     */
    private int mNovelId;
    /**
     * Tracks the selected tab; updateOkView reads it, so it must be set before any update*Num call
     * that should use the new tab's rules.
     */
    private boolean mIsReward;
    /**
     * Snapshot taken in the constructor; the dialog never reloads it, so the balances below stay
     * as they were when the dialog opened.
     */
    private NovelUserBean mUserBean;
    private int mMonth;
    private int mGold;
    /**
     * Both flags are set by updateMonthNum and updateRewardNum and read by the confirm branch of
     * onViewClicked.
     */
    private boolean mIsMonthEnough = true;
    private boolean mIsRewardEnough = true;
    /**
     * Remembered per tab, so switching tabs restores the last amount picked on that tab rather
     * than resetting it.
     */
    private int mSupportMonthNum = 1;
    private int mSupportRewardNum = 100;

    /**
     * The context is later cast to Activity to open the purchase screen, so callers should pass an
     * Activity.
     */
    public NovelDetailSupportDialog(Context context, boolean isReward, int nid, OnSupportCallBack onSupportCallBack) {
        super(context);
        mContext = context;
        mIsReward = isReward;
        mNovelId = nid;
        mOnSupportCallBack = onSupportCallBack;
        mUserBean = NovelUserBean.getUserBean();
        // With no stored user the constructor returns before setContentView and ButterKnife.bind,
        // so no layout, window setup or tab selection takes place.
        if (mUserBean == null) {
            return;
        }
        mMonth = mUserBean.monthlyticket;
        mGold = mUserBean.Cgold;
        // The content view must be set before binding, because ButterKnife looks up the annotated
        // ids in the dialog's inflated content.
        setContentView(R.layout.novel_pop_detail_support);
        ButterKnife.bind(this);
        // Anchors the dialog to the bottom edge at full screen width and content height, with a
        // transparent background, no decor padding and a custom animation.
        Window win = getWindow();
        if (win != null) {
            win.setGravity(Gravity.BOTTOM);
            win.getDecorView().setPadding(0, 0, 0, 0);
            win.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams params = win.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.windowAnimations = R.style.DialogAnimation;
            win.setAttributes(params);
        }

        // Opens on the tab the caller asked for; each branch repeats the styling done by the
        // matching tab branch of onViewClicked.
        if (isReward) {
            mLlItemSupport1.setVisibility(View.INVISIBLE);
            mLlItemSupport2.setVisibility(View.VISIBLE);
            mTvMainSupport1.setTextColor(mContext.getResources().getColor(R.color.themeBlack9));
            mViewMainSupport1.setVisibility(View.INVISIBLE);
            mTvMainSupport2.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
            mViewMainSupport2.setVisibility(View.VISIBLE);
            mTvUseNum.setText(mContext.getString(R.string.novel_detail_support_reward_use_num, mGold));
            mTvOk.setText(R.string.novel_detail_support_reward_do_ok);
            // Sets the label and enough flag for the default 100 gold without changing which chip
            // looks selected.
            updateRewardNum(100);
        } else {
            mLlItemSupport1.setVisibility(View.VISIBLE);
            mLlItemSupport2.setVisibility(View.INVISIBLE);
            mTvMainSupport1.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
            mViewMainSupport1.setVisibility(View.VISIBLE);
            mTvMainSupport2.setTextColor(mContext.getResources().getColor(R.color.themeBlack9));
            mViewMainSupport2.setVisibility(View.INVISIBLE);
            mTvUseNum.setText(mContext.getString(R.string.novel_detail_support_month_use_num, mMonth));
            // Sets the label and enough flag for the default single ticket without changing which
            // chip looks selected.
            updateMonthNum(1);
        }
    }

    /**
     * A single handler serves every clickable view and dispatches on the view id. The annotation
     * uses R2 ids because it needs constant values; the comparisons below use R.id values at
     * runtime.
     */
    @OnClick({R2.id.ll_support1, R2.id.ll_support2, R2.id.ll_support_month1, R2.id.ll_support_month2, R2.id.ll_support_month3, R2.id.ll_support_month4,
            R2.id.tv_reward1, R2.id.tv_reward2, R2.id.tv_reward3, R2.id.tv_reward4, R2.id.ll_reward5, R2.id.ll_reward6, R2.id.tv_ok})
    public void onViewClicked(View view) {
        int i = view.getId();
        // Switching to the ticket tab sets mIsReward first, so updateMonthNum's call to
        // updateOkView applies the ticket colour rules. It then re-checks the remembered ticket
        // amount against the cached balance.
        if (i == R.id.ll_support1) {
            mIsReward = false;
            updateMonthNum(mSupportMonthNum);
            mLlItemSupport1.setVisibility(View.VISIBLE);
            mLlItemSupport2.setVisibility(View.INVISIBLE);
            mTvMainSupport1.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
            mViewMainSupport1.setVisibility(View.VISIBLE);
            mTvMainSupport2.setTextColor(mContext.getResources().getColor(R.color.themeBlack9));
            mViewMainSupport2.setVisibility(View.INVISIBLE);
            mTvUseNum.setText(mContext.getString(R.string.novel_detail_support_month_use_num, mMonth));

        } else if (i == R.id.ll_support2) {
            // This mirrors the ticket branch: the flag is flipped first, then the remembered gold
            // amount is re-checked so the button reflects this tab.
            mIsReward = true;
            updateRewardNum(mSupportRewardNum);
            mLlItemSupport1.setVisibility(View.INVISIBLE);
            mLlItemSupport2.setVisibility(View.VISIBLE);
            mTvMainSupport1.setTextColor(mContext.getResources().getColor(R.color.themeBlack9));
            mViewMainSupport1.setVisibility(View.INVISIBLE);
            mTvMainSupport2.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
            mViewMainSupport2.setVisibility(View.VISIBLE);
            mTvUseNum.setText(mContext.getString(R.string.novel_detail_support_reward_use_num, mGold));

        } else if (i == R.id.ll_support_month1) {
            updateMonthView(1);

        } else if (i == R.id.ll_support_month2) {
            updateMonthView(2);

        } else if (i == R.id.ll_support_month3) {
            updateMonthView(3);

        } else if (i == R.id.ll_support_month4) {
            updateMonthView(4);

        } else if (i == R.id.tv_reward1) {
            updateRewardView(1);

        } else if (i == R.id.tv_reward2) {
            updateRewardView(2);

        } else if (i == R.id.tv_reward3) {
            updateRewardView(3);

        } else if (i == R.id.tv_reward4) {
            updateRewardView(4);

        } else if (i == R.id.ll_reward5) {
            updateRewardView(5);

        } else if (i == R.id.ll_reward6) {
            updateRewardView(6);

        } else if (i == R.id.tv_ok) {
            // On the gold tab, confirming either sends the gift or, when gold is short, opens the
            // coin purchase screen; the dialog closes in both cases. On the ticket tab with too
            // few tickets nothing happens and the dialog stays open.
            if (mIsReward) {
                if (mIsRewardEnough) {
                    supportReward(mSupportRewardNum);
                    // Dismissal does not wait for the request: the reply arrives after the dialog
                    // is gone, and only the callback and event bus see the result.
                    dismiss();
                } else {
                    NovelBuyReadCoinActivity.startActivity(view, (Activity) mContext);
                    dismiss();
                }
            } else {
                if (mIsMonthEnough) {
                    supportMonth(mSupportMonthNum);
                    dismiss();
                }
            }
        }
    }

    /**
     * On the gold tab the button always keeps the primary colours, since a short balance still
     * leads somewhere (the purchase screen). On the ticket tab it turns grey when the balance is
     * not enough, matching the confirm branch that then does nothing.
     */
    private void updateOkView(boolean isEnough) {
        if (mIsReward) {
            mTvOk.setBackgroundColor(mContext.getResources().getColor(R.color.novelColorPrimary));
            mTvOk.setTextColor(mContext.getResources().getColor(R.color.novelReadFontDefault));
        } else {
            if (isEnough) {
                mTvOk.setBackgroundColor(mContext.getResources().getColor(R.color.novelColorPrimary));
                mTvOk.setTextColor(mContext.getResources().getColor(R.color.novelReadFontDefault));
            } else {
                mTvOk.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeDivideLine));
                mTvOk.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
            }
        }
    }

    /**
     * Every ticket chip is reset to the unselected look before one is highlighted, so only a
     * single chip appears selected. Any flag other than 2, 3 or 4 falls to the default branch and
     * selects one ticket.
     */
    private void updateMonthView(int flag) {
        mTvSupport1.setTextColor(mContext.getResources().getColor(R.color.themeBlack6));
        mIvSupport1.setImageResource(R.mipmap.ico_yuepiao_nochoice);
        mTvSupport2.setTextColor(mContext.getResources().getColor(R.color.themeBlack6));
        mIvSupport2.setImageResource(R.mipmap.ico_yuepiao_nochoice);
        mTvSupport3.setTextColor(mContext.getResources().getColor(R.color.themeBlack6));
        mIvSupport3.setImageResource(R.mipmap.ico_yuepiao_nochoice);
        mTvSupport4.setTextColor(mContext.getResources().getColor(R.color.themeBlack6));
        mIvSupport4.setImageResource(R.mipmap.ico_yuepiao_nochoice);
        switch (flag) {
            case 2:
                mTvSupport2.setTextColor(mContext.getResources().getColor(R.color.novelColorPrimary));
                mIvSupport2.setImageResource(R.mipmap.ico_yuepiao_choice);
                mSupportMonthNum = 3;
                updateMonthNum(mSupportMonthNum);
                break;
            case 3:
                mTvSupport3.setTextColor(mContext.getResources().getColor(R.color.novelColorPrimary));
                mIvSupport3.setImageResource(R.mipmap.ico_yuepiao_choice);
                mSupportMonthNum = 8;
                updateMonthNum(mSupportMonthNum);
                break;
            case 4:
                mTvSupport4.setTextColor(mContext.getResources().getColor(R.color.novelColorPrimary));
                mIvSupport4.setImageResource(R.mipmap.ico_yuepiao_choice);
                // "All tickets" uses the cached balance. With mMonth = 0 the amount becomes 0, and
                // updateMonthNum still marks it as not enough because of its zero-balance check.
                mSupportMonthNum = mMonth;
                updateMonthNum(mSupportMonthNum);
                break;
            default:
                mTvSupport1.setTextColor(mContext.getResources().getColor(R.color.novelColorPrimary));
                mIvSupport1.setImageResource(R.mipmap.ico_yuepiao_choice);
                mSupportMonthNum = 1;
                updateMonthNum(mSupportMonthNum);
                break;
        }
    }

    /**
     * Stores the amount and decides whether the ticket balance covers it. For example, with mMonth
     * = 5, a num of 3 is enough while a num of 8 is not. A zero balance is never enough, even for
     * an amount of 0.
     */
    private void updateMonthNum(int num) {
        mSupportMonthNum = num;
        if (mMonth == 0 || num > mMonth) {
            mIsMonthEnough = false;
            mTvOk.setText(R.string.novel_detail_support_month_no_enough);
        } else {
            mIsMonthEnough = true;
            mTvOk.setText(R.string.novel_detail_support_month_do_ok);
        }
        updateOkView(mIsMonthEnough);
    }

    /**
     * Same pattern as updateMonthView, but for six gold chips. The fifth and sixth chips also
     * carry a description line: it is primary-coloured when unselected and white when selected.
     * Any flag outside 2 to 6 selects the 100 gold chip.
     */
    private void updateRewardView(int flag) {
        mTvReward1.setBackgroundResource(R.drawable.novel_shape_detail_support_bg_unselect);
        mTvReward1.setTextColor(mContext.getResources().getColor(R.color.themeBlack9));
        mTvReward2.setBackgroundResource(R.drawable.novel_shape_detail_support_bg_unselect);
        mTvReward2.setTextColor(mContext.getResources().getColor(R.color.themeBlack9));
        mTvReward3.setBackgroundResource(R.drawable.novel_shape_detail_support_bg_unselect);
        mTvReward3.setTextColor(mContext.getResources().getColor(R.color.themeBlack9));
        mTvReward4.setBackgroundResource(R.drawable.novel_shape_detail_support_bg_unselect);
        mTvReward4.setTextColor(mContext.getResources().getColor(R.color.themeBlack9));
        // Chips five and six are layouts, so the background is set on the container and each text
        // colour is set separately.
        mLlReward5.setBackgroundResource(R.drawable.novel_shape_detail_support_bg_unselect);
        mTvReward5.setTextColor(mContext.getResources().getColor(R.color.themeBlack9));
        mTvReward5Desc.setTextColor(mContext.getResources().getColor(R.color.novelColorPrimary));
        mLlReward6.setBackgroundResource(R.drawable.novel_shape_detail_support_bg_unselect);
        mTvReward6.setTextColor(mContext.getResources().getColor(R.color.themeBlack9));
        mTvReward6Desc.setTextColor(mContext.getResources().getColor(R.color.novelColorPrimary));
        switch (flag) {
            case 2:
                mTvReward2.setBackgroundResource(R.drawable.novel_shape_detail_support_bg_select);
                mTvReward2.setTextColor(mContext.getResources().getColor(R.color.novelReadFontDefault));
                mSupportRewardNum = 500;
                updateRewardNum(mSupportRewardNum);
                break;
            case 3:
                mTvReward3.setBackgroundResource(R.drawable.novel_shape_detail_support_bg_select);
                mTvReward3.setTextColor(mContext.getResources().getColor(R.color.novelReadFontDefault));
                mSupportRewardNum = 1000;
                updateRewardNum(mSupportRewardNum);
                break;
            case 4:
                mTvReward4.setBackgroundResource(R.drawable.novel_shape_detail_support_bg_select);
                mTvReward4.setTextColor(mContext.getResources().getColor(R.color.novelReadFontDefault));
                mSupportRewardNum = 5000;
                updateRewardNum(mSupportRewardNum);
                break;
            case 5:
                mLlReward5.setBackgroundResource(R.drawable.novel_shape_detail_support_bg_select);
                mTvReward5.setTextColor(mContext.getResources().getColor(R.color.novelReadFontDefault));
                mTvReward5Desc.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                mSupportRewardNum = 10000;
                updateRewardNum(mSupportRewardNum);
                break;
            case 6:
                mLlReward6.setBackgroundResource(R.drawable.novel_shape_detail_support_bg_select);
                mTvReward6.setTextColor(mContext.getResources().getColor(R.color.novelReadFontDefault));
                mTvReward6Desc.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                mSupportRewardNum = 50000;
                updateRewardNum(mSupportRewardNum);
                break;
            default:
                mTvReward1.setBackgroundResource(R.drawable.novel_shape_detail_support_bg_select);
                mTvReward1.setTextColor(mContext.getResources().getColor(R.color.novelReadFontDefault));
                mSupportRewardNum = 100;
                updateRewardNum(mSupportRewardNum);
                break;
        }
    }

    /**
     * An amount equal to the balance counts as enough. For example, with mGold = 500, choosing 500
     * passes, while 1000 sets the not-enough label, which leads to the purchase screen on confirm.
     */
    private void updateRewardNum(int num) {
        mSupportRewardNum = num;
        if (num > mGold) {
            mTvOk.setText(R.string.novel_detail_support_reward_no_enough);
            mIsRewardEnough = false;
        } else {
            mTvOk.setText(R.string.novel_detail_support_reward_do_ok);
            mIsRewardEnough = true;
        }
        updateOkView(mIsRewardEnough);
    }

    /**
     * Reads the user bean again at send time and skips the request if none is stored. It sends the
     * user's openid and type, the novel id and the ticket count, plus the app's shared novel post
     * parameters. The request is tagged with the dialog's context.
     */
    private void supportMonth(int num) {
        NovelUserBean userBean = NovelUserBean.getUserBean();
        if (userBean == null) return;
        CanOkHttp.getInstance()
                .url(NovelUtils.getInterfaceApi("addmonthticket"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("novel_id", String.valueOf(mNovelId))
                .add("number", String.valueOf(num))
                .addMap(App.getInstance().getNovelPostMap())
                .setTag(mContext)
                .setCacheType(0)
                .post(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // Success needs two checks: a wrapper status of 200, then a status of 0 in
                        // the parsed data. For any other value nothing is shown or reported.
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 200) {
                            NovelDetailSupportMonthDataBean bean = JSON.parseObject(resultBean.data, NovelDetailSupportMonthDataBean.class);
                            if (bean.status == 0) {
                                // Tells event-bus subscribers to reload user data, since the
                                // server balance has changed. The cached mMonth and mGold here are
                                // not updated.
                                EventBus.getDefault().post(new Intent("NOVEL_EVENT_USER_REFRESH"));
                                if (mOnSupportCallBack != null) {
                                    // Hands the listener the number and influence values returned
                                    // by the server.
                                    mOnSupportCallBack.onMonthSuccess(bean.number, bean.influence);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String errorMessage) {
                        super.onFailure(errorType, errorCode, errorMessage);
                        PhoneHelper.getInstance().show(R.string.novel_detail_net_error);
                    }
                });
    }

    /**
     * Identical to supportMonth except for the endpoint name and the fields read from the reply.
     * The gold amount goes in the same number parameter.
     */
    private void supportReward(int num) {
        NovelUserBean userBean = NovelUserBean.getUserBean();
        if (userBean == null) return;
        CanOkHttp.getInstance()
                .url(NovelUtils.getInterfaceApi("adduserreward"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("novel_id", String.valueOf(mNovelId))
                .add("number", String.valueOf(num))
                .addMap(App.getInstance().getNovelPostMap())
                .setTag(mContext)
                .setCacheType(0)
                .post(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 200) {
                            NovelDetailSupportRewardDataBean bean = JSON.parseObject(resultBean.data, NovelDetailSupportRewardDataBean.class);
                            if (bean.status == 0) {
                                EventBus.getDefault().post(new Intent("NOVEL_EVENT_USER_REFRESH"));
                                if (mOnSupportCallBack != null) {
                                    // Forwards the reward, influence and monthticket values from
                                    // the server reply, which lets the listener refresh these
                                    // figures on the detail screen.
                                    mOnSupportCallBack.onRewardSuccess(bean.reward, bean.influence, bean.monthticket);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String errorMessage) {
                        // The network-error message is shown even though the dialog has already
                        // been dismissed, because it does not depend on the dialog's views.
                        super.onFailure(errorType, errorCode, errorMessage);
                        PhoneHelper.getInstance().show(R.string.novel_detail_net_error);
                    }
                });
    }

    /**
     * Implemented by the screen that opens the dialog. Each method is called only after both the
     * HTTP status and the data status report success, and it receives the values returned by the
     * server.
     */
    public interface OnSupportCallBack {
        void onMonthSuccess(int number, int influence);

        void onRewardSuccess(int reward, int influence, int monthticket);
    }
}
