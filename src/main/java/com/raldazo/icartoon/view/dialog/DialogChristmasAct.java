/*
 * Shows a reward popup whose layout depends on the platform. It fills the title, picture,
 * description and button text from a ChristmasLotteryBean, and opens the bean's link when the
 * button is tapped. setBean fills the views only after onCrate has looked them up. An earlier call
 * still stores the bean for the button but shows none of its content.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.canyinghao.candialog.CanBaseDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.ChristmasLotteryBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.utils.Utils;

public class DialogChristmasAct extends CanBaseDialog {

    TextView tvChristmasGiftTitle;
    SimpleDraweeView ivChristmasGiftIcon;
    TextView tvChristmasGiftDes;
    TextView ivChristmasGiftBtn;
    ChristmasLotteryBean bean;

    public DialogChristmasAct(Activity context) {
        super(context);
    }


    @Override
    protected void onCrate() {
        setLeftRightMargin(0);
        int id=R.layout.dialog_christmas_act;

        // isKmh is tested first, so its layout wins if both platform checks hold; when neither
        // holds, the default layout is used.
        if (PlatformBean.isKmh()) {
            id = R.layout.dialog_christmas_act_kmh;
        } else if (PlatformBean.isIym()) {
            id = R.layout.dialog_christmas_act_iym;
        }
        View deployView = LayoutInflater.from(mContext).inflate(id, null);
        setContentView(deployView);

        tvChristmasGiftTitle = deployView.findViewById(R.id.tv_christmas_gift_title);
        ivChristmasGiftIcon = deployView.findViewById(R.id.iv_christmas_gift_icon);
        tvChristmasGiftDes = deployView.findViewById(R.id.tv_christmas_gift_des);
        ivChristmasGiftBtn = deployView.findViewById(R.id.iv_christmas_gift_btn);

        ivChristmasGiftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the web page opens; with no bean set, the tap only
                // closes it.
                dismiss();
                if (bean!=null) {
                    WebActivity.startActivity(mContext, v, bean.buttonlink);
                }
            }
        });
    }

    public void setBean(ChristmasLotteryBean bean) {
        this.bean = bean;
        if (bean != null) {
            // These views stay null until onCrate runs, and until then this whole fill-in is
            // skipped.
            if (tvChristmasGiftTitle != null && tvChristmasGiftDes != null && ivChristmasGiftBtn != null
                    && ivChristmasGiftIcon != null) {
                if (!TextUtils.isEmpty(bean.rewardname)) {
                    tvChristmasGiftTitle.setText(bean.rewardname);
                    tvChristmasGiftTitle.setVisibility(View.VISIBLE);
                } else {
                    // An empty title hides the text but keeps its space (INVISIBLE), while an
                    // empty picture or description is removed with GONE.
                    tvChristmasGiftTitle.setVisibility(View.INVISIBLE);
                }

                if (!TextUtils.isEmpty(bean.rewardpic)) {
                    ivChristmasGiftIcon.setVisibility(View.VISIBLE);
                    Utils.setDraweeImage(ivChristmasGiftIcon, bean.rewardpic, 0, 0);
                } else {
                    ivChristmasGiftIcon.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(bean.rewarddesc)) {
                    tvChristmasGiftDes.setText(bean.rewarddesc);
                    tvChristmasGiftDes.setVisibility(View.VISIBLE);
                } else {
                    tvChristmasGiftDes.setVisibility(View.GONE);
                }

                // When the button text is empty, the layout's own label stays.
                if (!TextUtils.isEmpty(bean.buttontxt)) {
                    ivChristmasGiftBtn.setText(bean.buttontxt);

                }
            }
        }
    }
}
