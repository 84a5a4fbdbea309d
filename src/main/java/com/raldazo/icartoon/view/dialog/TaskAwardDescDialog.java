/*
 * Shows a dialog that describes one task award: its icon, its amount with unit, a title, an HTML
 * description and a subtitle with the user's current holding of that award type. The layout is
 * picked from the platform in onCrate, then setAwardBean stores the award and fills the bound
 * views through initView. Most award types read the subtitle straight from the UserBean taken when
 * the dialog is built. Types 1001 to 1006 fetch the user's package from the server and write the
 * subtitle when the response or failure arrives. The nested Builder creates the dialog, sets the
 * award and shows it.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CardPackageBean;
import com.raldazo.icartoon.model.ExpBottleBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.TaskDataBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.draweetextview.CustomLinkMovementMethod;

import java.util.Date;

/**
 * The views are bound in onCrate, so setAwardBean must run after that or the view fields are still
 * null when initView writes to them.
 */
public class TaskAwardDescDialog extends CanBaseDialog {
    private TaskDataBean.AwardBean awardBean;
    @BindView(R.id.iv_icon)
    SimpleDraweeView ivIcon;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.rl_icon)
    RelativeLayout rlIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    /**
     * Holds the count found by getTargetNum and starts at 0; a later lookup that finds no matching
     * prop keeps the previous value, so the subtitle can show an older count.
     */
    private long targetNum;
    /**
     * Read once when the dialog is constructed, so a login or balance change after that is not
     * reflected in the subtitle.
     */
    private UserBean userBean = App.getInstance().getUserBean();

    public TaskAwardDescDialog(Activity context) {
        super(context);
        setSystemDialog(true);
    }

    @Override
    protected void onCrate() {

        setLeftRightMargin(0);

        int layout = R.layout.dialog_task_award_desc;
        // Each platform has its own layout file, but they must all contain the ids bound below,
        // since every binding is required.
        if (PlatformBean.isKmh()) {
            layout = R.layout.dialog_task_award_desc_kmh;
        } else if (PlatformBean.isIym()) {
            layout = R.layout.dialog_task_award_desc_iym;
        }

        View v = LayoutInflater.from(mContext).inflate(layout, null);
        setContentView(v);

        // Binding must follow inflation, because the lookups search the inflated view v for each
        // id.
        ButterKnife.bind(this, v);
    }

    /**
     * Treats the icon as a path relative to Constants.TASK_ICON_DOMAIN.
     */
    public void setAwardBean(TaskDataBean.AwardBean award) {
        this.awardBean = award;
        initView();
    }

    /**
     * Pass isUrl as true when award.icon is already a full address, so no domain is prefixed.
     */
    public void setAwardBean(TaskDataBean.AwardBean award, boolean isUrl) {
        this.awardBean = award;
        initView(isUrl);
    }

    private void initView() {
        initView(false);
    }

    private void initView(boolean isUrl) {
        // With no award set, every view keeps what the layout gives it.
        if (awardBean == null) {
            return;
        }
        // Joins the amount with the unit for the type; an amount of 50 gives "50" followed by that
        // unit text, and the same string is reused inside the title.
        String numStr = awardBean.amount + Utils.getUnitString(awardBean.target_type, awardBean.target_unit);
        tvNum.setText(numStr);
        if (isUrl) {
            Utils.setDraweeImage(ivIcon, awardBean.icon);
        } else {
            Utils.setDraweeImage(ivIcon, Constants.TASK_ICON_DOMAIN + awardBean.icon);
        }
        tvTitle.setText(mContext.getString(R.string.task_new_award_title_num, awardBean.award_name, numStr));
        tvDesc.setMovementMethod(CustomLinkMovementMethod.getInstance());
        // The description is parsed as HTML, and the custom movement method makes any links in it
        // respond to taps.
        tvDesc.setText(Html.fromHtml(awardBean.description));

        // The icon, amount, title and description are already filled at this point; with no user,
        // the subtitle stays empty and the login screen opens instead.
        if (userBean == null) {
            LoginAccountActivity.startActivity(mContext);
            return;
        }

        // An exception from formatting a date or a string is printed, and the subtitle keeps
        // whatever it held before.
        try {
            switch (awardBean.target_type) {
                // Cases 0, 2001 and 3001 format one balance field of the user with
                // getStringByLongNumber and place it in the same subtitle template.
                case 0: {
                    String str = mContext.getString(R.string.task_new_award_sub_1, Utils.getStringByLongNumber(userBean.ecy_coin));
                    tvSubTitle.setText(str);
                    break;
                }
                case 2001: {
                    String str = mContext.getString(R.string.task_new_award_sub_1, Utils.getStringByLongNumber(userBean.diamonds));
                    tvSubTitle.setText(str);
                    break;
                }
                case 3001: {
                    String str = mContext.getString(R.string.task_new_award_sub_1, Utils.getStringByLongNumber(userBean.coins));
                    tvSubTitle.setText(str);
                    break;
                }
                case 9999: {
                    // Shows two values joined by a slash, CexpUp first and nextlevelexp second;
                    // for example 1200 and 3000 are each formatted and then joined as
                    // first/second.
                    String bonusStr = Utils.getStringByLongNumber(userBean.CexpUp) + "/" + Utils.getStringByLongNumber(userBean.nextlevelexp);
                    String str = mContext.getString(R.string.task_new_award_sub_1, bonusStr);
                    tvSubTitle.setText(str);
                    break;
                }
                // Cases 1 to 9 share one pattern: a flag equal to 1 shows an end date built from
                // the matching field as milliseconds since the epoch, and any other flag value
                // shows the no-card text.
                case 1://去广告卡
                    if (userBean.is_card_adblock == 1) {
                        String dataStr = DateHelper.getInstance().getDataString_11(new Date(userBean.card_adblock));
                        String desStr = mContext.getString(R.string.task_new_award_sub_end_date, dataStr);
                        tvSubTitle.setText(desStr);
                    } else {
                        tvSubTitle.setText(mContext.getString(R.string.my_clean_card_date_no));
                    }
                    break;
                case 2://VIP 会员卡
                    if (userBean.is_card_vip == 1) {
                        String dataStr = DateHelper.getInstance().getDataString_11(new Date(userBean.card_vip));
                        String desStr = mContext.getString(R.string.task_new_award_sub_end_date, dataStr);
                        tvSubTitle.setText(desStr);
                    } else {
                        tvSubTitle.setText(mContext.getString(R.string.my_clean_card_date_no));
                    }
                    break;
                case 3://黄金免费卡
                    if (userBean.is_card_gold_free == 1) {
                        String dataStr = DateHelper.getInstance().getDataString_11(new Date(userBean.card_gold_free));
                        String desStr = mContext.getString(R.string.task_new_award_sub_end_date, dataStr);
                        tvSubTitle.setText(desStr);
                    } else {
                        tvSubTitle.setText(mContext.getString(R.string.my_clean_card_date_no));
                    }
                    break;
                case 4://白金免费卡
                    if (userBean.is_card_platinum_free == 1) {
                        String dataStr = DateHelper.getInstance().getDataString_11(new Date(userBean.card_platinum_free));
                        String desStr = mContext.getString(R.string.task_new_award_sub_end_date, dataStr);
                        tvSubTitle.setText(desStr);
                    } else {
                        tvSubTitle.setText(mContext.getString(R.string.my_clean_card_date_no));
                    }
                    break;
                case 5://黑金免费卡
                    if (userBean.is_card_black_free == 1) {
                        String dataStr = DateHelper.getInstance().getDataString_11(new Date(userBean.card_black_free));
                        String desStr = mContext.getString(R.string.task_new_award_sub_end_date, dataStr);
                        tvSubTitle.setText(desStr);
                    } else {
                        tvSubTitle.setText(mContext.getString(R.string.my_clean_card_date_no));
                    }
                    break;
                case 6://至尊免费卡
                    if (userBean.is_card_supreme_free == 1) {
                        String dataStr = DateHelper.getInstance().getDataString_11(new Date(userBean.card_supreme_free));
                        String desStr = mContext.getString(R.string.task_new_award_sub_end_date, dataStr);
                        tvSubTitle.setText(desStr);
                    } else {
                        tvSubTitle.setText(mContext.getString(R.string.my_clean_card_date_no));
                    }
                    break;
                case 7://双倍加速卡
                    if (userBean.is_card_double_up == 1) {
                        String dataStr = DateHelper.getInstance().getDataString_11(new Date(userBean.card_double_up));
                        String desStr = mContext.getString(R.string.task_new_award_sub_end_date, dataStr);
                        tvSubTitle.setText(desStr);
                    } else {
                        tvSubTitle.setText(mContext.getString(R.string.my_clean_card_date_no));
                    }
                    break;
                case 8://三倍加速卡
                    if (userBean.is_card_triple_up == 1) {
                        String dataStr = DateHelper.getInstance().getDataString_11(new Date(userBean.card_triple_up));
                        String desStr = mContext.getString(R.string.task_new_award_sub_end_date, dataStr);
                        tvSubTitle.setText(desStr);
                    } else {
                        tvSubTitle.setText(mContext.getString(R.string.my_clean_card_date_no));
                    }
                    break;
                case 9://四倍加速卡
                    if (userBean.is_card_quadruple_up == 1) {
                        String dataStr = DateHelper.getInstance().getDataString_11(new Date(userBean.card_quadruple_up));
                        String desStr = mContext.getString(R.string.task_new_award_sub_end_date, dataStr);
                        tvSubTitle.setText(desStr);
                    } else {
                        tvSubTitle.setText(mContext.getString(R.string.my_clean_card_date_no));
                    }
                    break;
                // These types are not stored on the user, so the subtitle is filled later by a
                // network call and stays as it was until that call returns.
                case 1001:
                case 1002:
                case 1003:
                case 1004:
                case 1005:
                case 1006:
                    getTargetNum(awardBean.target_type);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks the shop package endpoint for the user's items and shows the count of the first item
     * whose main_type equals targetType.
     */
    private void getTargetNum(int targetType) {
        // Cache type 0 is passed with the request, and the context is set as its tag.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("shop_getuserpackage"))
                .setTag(mContext)
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("data_type", "1")
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        // The response can arrive after the activity has finished, so the views
                        // are not touched in that case.
                        if (mContext == null || mContext.isFinishing()) {
                            return;
                        }
                        ResultBean result = Utils.getResultBean(response);
                        // Only a result with status 0 is parsed; any other result leaves targetNum
                        // as it is and still updates the subtitle below.
                        if (result != null && result.status == 0) {
                            try {
                                CardPackageBean cardBean = JSONArray.parseObject(result.data, CardPackageBean.class);
                                if (cardBean != null && cardBean.props != null && !cardBean.props.isEmpty()) {
                                    for (ExpBottleBean exp : cardBean.props) {
                                        // Stops at the first match, so when several props share
                                        // the type, only the first one's number is shown.
                                        if (exp.main_type == targetType) {
                                            targetNum = exp.number;
                                            break;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // A parse error routes to onFailure, which writes the current
                                // targetNum, and then execution falls through to the same write
                                // below.
                                onFailure(0, 0, "");
                            }
                        }
                        // For example, a matching prop with number 3 puts "3" into the subtitle
                        // template.
                        String str = mContext.getString(R.string.task_new_award_sub_1, String.valueOf(targetNum));
                        tvSubTitle.setText(str);
                    }

                    @Override
                    public void onFailure(int tagId, int errorType, String error) {
                        // On failure the subtitle shows the last known count, which is 0 if no
                        // lookup has succeeded yet.
                        String str = mContext.getString(R.string.task_new_award_sub_1, String.valueOf(targetNum));
                        tvSubTitle.setText(str);
                    }
                });

    }



    @OnClick(R.id.tv_ok)
    public void onClick() {
        dismiss();
    }

    /**
     * Each setter writes into the dialog right away, so views are filled even before create or
     * show is called.
     */
    public static class Builder {
        private TaskAwardDescDialog mDialog;

        public Builder(Activity context) {
            mDialog = new TaskAwardDescDialog(context);
        }

        public Builder setAwardBean(TaskDataBean.AwardBean award) {
            mDialog.setAwardBean(award);
            return this;
        }

        public Builder setAwardBean(TaskDataBean.AwardBean award, boolean isUrl) {
            mDialog.setAwardBean(award, isUrl);
            return this;
        }

        public TaskAwardDescDialog create() {
            return mDialog;
        }

        /**
         * show goes through the base class's showManager, while showTop calls show directly.
         */
        public TaskAwardDescDialog show() {
            mDialog.showManager();
            return mDialog;
        }

        public TaskAwardDescDialog showTop() {
            mDialog.show();
            return mDialog;
        }

    }

}
