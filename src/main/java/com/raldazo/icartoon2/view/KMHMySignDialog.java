/*
 * Shows a dimmed dialog with a sign-in count and up to two of the current rewards, each with an
 * icon and a text. onCrate() inflates the layout and binds the views, and setData() fills them, so
 * setData() must run after onCrate(). The tv_know button dismisses the dialog.
 */
package com.raldazo.icartoon2.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.CanBaseDialog;
import com.raldazo.icartoon.model.MHTMySignBean;
import com.raldazo.icartoon.model.MHTMySignWeekBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon2.R;

public class KMHMySignDialog extends CanBaseDialog {

    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.iv_reward1)
    ImageView ivReward1;
    @BindView(R.id.tv_num1)
    TextView tvNum1;
    @BindView(R.id.ll_reward1)
    LinearLayout llReward1;
    @BindView(R.id.iv_reward2)
    ImageView ivReward2;
    @BindView(R.id.tv_num2)
    TextView tvNum2;
    @BindView(R.id.ll_reward2)
    LinearLayout llReward2;


    public KMHMySignDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCrate() {
        setLeftRightMargin(0);
        View view = LayoutInflater.from(mContext).inflate(R.layout.kmh_dialog_my_sign, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // #CC000000 is black with alpha 0xCC, which is 204 of 255, or about 80% opaque.
        setFullBackgroundColor(Color.parseColor("#CC000000"));
    }

    public void setData(MHTMySignWeekBean bean) {
        // With a null bean, or a reward list that Utils.isEmpty reports as empty, nothing is
        // changed, not even the day count.
        if (bean == null || Utils.isEmpty(bean.current_rewards)) {
            return;
        }
        tvDays.setText(String.valueOf(bean.sign_count));
        // Only the first two rewards are shown. This method makes a row visible when there is an
        // entry for it but never hides one.
        if (bean.current_rewards.size() > 0) {
            MHTMySignBean signBean = bean.current_rewards.get(0);
            llReward1.setVisibility(View.VISIBLE);
            ivReward1.setImageResource(getRewardImg(signBean.type));
            // Type 3 puts the unit name between number and name, so num 5, unit_name "a", name "b"
            // gives "5ab"; any other type gives "5b".
            if (signBean.type == 3) {
                tvNum1.setText(signBean.num + signBean.unit_name + signBean.name);
            } else {
                tvNum1.setText(signBean.num + signBean.name);
            }
        }
        if (bean.current_rewards.size() > 1) {
            MHTMySignBean signBean = bean.current_rewards.get(1);
            llReward2.setVisibility(View.VISIBLE);
            ivReward2.setImageResource(getRewardImg(signBean.type));
            if (signBean.type == 3) {
                tvNum2.setText(signBean.num + signBean.unit_name + signBean.name);
            } else {
                tvNum2.setText(signBean.num + signBean.name);
            }
        }
    }

    /**
     * Only type 3001 maps to icon_sign_jb2; every other type, including 3, falls back to
     * icon_sign_free_card.
     */
    private int getRewardImg(int type) {
        switch (type) {
            case 3001:
                return R.mipmap.icon_sign_jb2;

            default:
                return R.mipmap.icon_sign_free_card;
        }
    }


    @OnClick(R.id.tv_know)
    public void onClick() {
        dismiss();
    }
}
