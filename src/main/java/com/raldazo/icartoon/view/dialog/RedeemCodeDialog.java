/*
 * Shows the result of redeeming a code: either a failure card with a message, or a success card
 * that lists the granted gifts. Callers configure it through Builder, which forwards the gifts,
 * failure message and status into the dialog and then shows it. onCrate picks a platform-specific
 * layout and binds the views, and initView then fills them according to the RedeemType, so
 * initView depends on onCrate having run first. In every case the description link closes the
 * dialog and opens RedeemCodeHistoryActivity, and a tap on the content area also closes it.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.ui.adapter.RedeemCodeDialogAdapter;
import com.raldazo.icartoon.ui.mine.RedeemCodeHistoryActivity;
import com.raldazo.icartoon.utils.Utils;

import java.util.List;

public class RedeemCodeDialog extends CanBaseDialog {

    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.sdv_bg_img)
    ImageView sdvBgImg;
    @BindView(R.id.recycler_view_empty)
    RecyclerViewEmpty recyclerViewEmpty;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_description_more)
    TextView tvDescriptionMore;
    /**
     * Set in the constructor and never changed; initView branches on it.
     */
    private RedeemType redeemType;
    private List<String> redeemGift;
    private String failMsg;
    /**
     * Defaults to 0. Only 4 and 5 change behaviour, by showing the history link on a failure.
     */
    private int status;

    public enum RedeemType {
        //兑换失败的弹框
        OVERDUE, FAILURE, USED, INVOLVED,
        //代表2个以下礼包、兑换码兑换成功的弹框
        LESS_THAN_TWO,
        //代表3个及以上礼包、兑换码兑换成功的弹框
        MORE_THAN_TWO
    }

    /**
     * The setters only store values, so they must be called before show, which reads them in
     * initView.
     */
    public static class Builder {

        private RedeemCodeDialog dialog;

        public Builder(Activity context, RedeemType redeemType) {
            dialog = new RedeemCodeDialog(context, redeemType);
        }

        public Builder setRedeemGift(List<String> redeemGift) {
            dialog.setRedeemGift(redeemGift);
            return this;
        }

        public Builder setFailMsg(String failMsg) {
            dialog.setFailMsg(failMsg);
            return this;
        }

        public Builder setStatus(int status) {
            dialog.setStatus(status);
            return this;
        }

        public Builder show() {
            // initView reads the views that onCrate binds, so the dialog is shown first and filled
            // afterwards; calling initView before the views exist would throw
            // NullPointerException.
            dialog.showManager();
            dialog.initView();
            return this;
        }
    }


    public RedeemCodeDialog(Activity context, RedeemType redeemType) {
        super(context);
        this.redeemType = redeemType;
    }

    @Override
    protected void onCrate() {
        setLeftRightMargin(0);
        // The default layout is replaced on the Iym, Mht and Smh platforms, checked in that order,
        // and every variant must contain the ids bound below.
        int resId = R.layout.dialog_redeem_code;
        if (PlatformBean.isIym()) {
            resId = R.layout.iym_dialog_redeem_code;
        } else if (PlatformBean.isMht()) {
            resId = R.layout.mht_dialog_redeem_code;
        } else if (PlatformBean.isSmh()) {
            resId = R.layout.smh_dialog_redeem_code;
        }
        View view = LayoutInflater.from(mContext).inflate(resId, null);
        setContentView(view);
        ButterKnife.bind(this, view);
    }

    private void initView() {
        // A null redeemType throws NullPointerException at this switch.
        switch (redeemType) {
            case FAILURE:
            case OVERDUE:
            case USED:
            case INVOLVED:
                tvDescriptionMore.setVisibility(View.INVISIBLE);
                sdvBgImg.setImageResource(R.mipmap.icon_redeem_code_fail);
                tvDescription.setVisibility(View.VISIBLE);
                // A null or empty failMsg falls back to the generic failure string.
                tvDescription.setText(TextUtils.isEmpty(failMsg) ? getResources().getString(R.string.redeem_dialog_failure) : failMsg);
                // This replaces the INVISIBLE set above: the link shows only for status 4 or 5.
                // For any other status, such as the default 0, it is GONE and gives up its space.
                tvDescriptionMore.setVisibility(status == 4 || status == 5 ? View.VISIBLE : View.GONE);
                tvDescriptionMore.setText(Html.fromHtml(mContext.getString(R.string.redeem_dialog_description)));
                tvDescriptionMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        Utils.startActivity(v, mContext, new Intent(mContext, RedeemCodeHistoryActivity.class));
                    }
                });
                break;
            case MORE_THAN_TWO:
                boolean isKmh = PlatformBean.isKmh();
                sdvBgImg.setImageResource(R.mipmap.icon_redeem_code_success);
                // Kmh gets a taller card, 316 dp against 219 dp, and the height is applied to both
                // the content area and its background image so the two stay equal.
                int parentHeight = PhoneHelper.getInstance().dp2Px(isKmh ? 316f : 219f);
                int recyclerViewMaxHeight = PhoneHelper.getInstance().dp2Px(124f);
                rl_content.getLayoutParams().height = parentHeight;
                sdvBgImg.getLayoutParams().height = parentHeight;
                initRecyclerViewEmpty();

                // The padding depends on the gift count. With 3 gifts the link's top padding is 30
                // dp on Kmh and 16 dp otherwise; with 4 it is 10 or 16 dp; with 5 or more the list
                // is also capped at 124 dp. A null list or fewer than 3 gifts keeps the layout's
                // own padding.
                if (redeemGift != null && redeemGift.size() >= 3) {
                    if (redeemGift.size() == 3) {
                        int padding40 = PhoneHelper.getInstance().dp2Px(isKmh ? 30 : 16);
                        int padding10 = PhoneHelper.getInstance().dp2Px(isKmh ? 10 : 0);
                        tvDescriptionMore.setPadding(0, padding40, 0, padding10);

                    } else if (redeemGift.size() == 4) {
                        int padding20 = PhoneHelper.getInstance().dp2Px(isKmh ? 10 : 16);
                        int padding10 = PhoneHelper.getInstance().dp2Px(isKmh ? 10 : 0);
                        tvDescriptionMore.setPadding(0, padding20, 0, padding10);

                    } else {
                        recyclerViewEmpty.getLayoutParams().height = recyclerViewMaxHeight;
                        int padding20 = PhoneHelper.getInstance().dp2Px(isKmh ? 10 : 16);
                        int padding10 = PhoneHelper.getInstance().dp2Px(isKmh ? 10 : 0);
                        tvDescriptionMore.setPadding(0, padding20, 0, padding10);
                    }
                }

                tvDescriptionMore.setVisibility(View.VISIBLE);
                tvDescriptionMore.setText(Html.fromHtml(mContext.getString(R.string.redeem_dialog_description)));
                tvDescriptionMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        Utils.startActivity(v, mContext, new Intent(mContext, RedeemCodeHistoryActivity.class));
                    }
                });
                break;
            case LESS_THAN_TWO:
                sdvBgImg.setImageResource(R.mipmap.icon_redeem_code_success_small);
                initRecyclerViewEmpty();
                tvDescriptionMore.setVisibility(View.VISIBLE);
                tvDescriptionMore.setText(Html.fromHtml(mContext.getString(R.string.redeem_dialog_description)));

                // One gift gets 20 dp of top padding and two gifts get 12 dp, both with 10 dp at
                // the bottom; any other count keeps the layout's padding.
                if (redeemGift != null) {
                    int padding10 = PhoneHelper.getInstance().dp2Px(10);
                    if (redeemGift.size() == 1) {
                        int padding20 = PhoneHelper.getInstance().dp2Px(20);
                        tvDescriptionMore.setPadding(0, padding20, 0, padding10);
                    } else if (redeemGift.size() == 2) {
                        int padding12 = PhoneHelper.getInstance().dp2Px(12);
                        tvDescriptionMore.setPadding(0, padding12, 0, padding10);
                    }
                }

                tvDescriptionMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        Utils.startActivity(v, mContext, new Intent(mContext, RedeemCodeHistoryActivity.class));
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Makes the list visible and gives it a new adapter and linear layout manager on each call,
     * then passes in the stored gift list, which is still null if setRedeemGift was never called.
     */
    private void initRecyclerViewEmpty() {
        recyclerViewEmpty.setVisibility(View.VISIBLE);
        RedeemCodeDialogAdapter adapter = new RedeemCodeDialogAdapter(recyclerViewEmpty);
        LinearLayoutManagerFix layoutManager = new LinearLayoutManagerFix(mContext);
        recyclerViewEmpty.setLayoutManager(layoutManager);
        recyclerViewEmpty.setAdapter(adapter);
        adapter.setList(redeemGift);
    }

    public void setRedeemGift(List<String> redeemGift) {
        this.redeemGift = redeemGift;
    }

    public void setFailMsg(String failMsg) {
        this.failMsg = failMsg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Only rl_content is bound to this handler, so the id check always matches and a tap on the
     * content area closes the dialog.
     */
    @OnClick(R.id.rl_content)
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_content) {
            dismiss();
        }
    }
}
