/*
 * Shows a task prompt with optional title and reward texts and either one button or a pair of
 * buttons. onCrate inflates the layout and looks up all views, and the chained setters then fill
 * or show them. Every setter does nothing when its views are still null, so setters only take
 * effect after onCrate has run.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.canyinghao.candialog.CanBaseDialog;
import com.raldazo.icartoon.R;

public class TaskDialog extends CanBaseDialog {
    /**
     * All views come from dialog_task and stay null until onCrate runs.
     */
    private TextView tv_action,tv_single,tv_cancel,tv_title,tv_reward_des,tv_card_title,tv_card_reward_des,tv_card_excess_reward_des;
    public TaskDialog(Activity context) {
        super(context);
    }

    @Override
    protected void onCrate() {

        setLeftRightMargin(0);

        // Margin 0 is set before the content is added, and the views are looked up from this
        // inflated root.
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_task, null);
        setContentView(v);

        tv_title = v.findViewById(R.id.tv_title);
        tv_reward_des = v.findViewById(R.id.tv_reward_des);
        tv_card_title = v.findViewById(R.id.tv_card_title);
        tv_card_reward_des = v.findViewById(R.id.tv_card_reward_des);
        tv_card_excess_reward_des = v.findViewById(R.id.tv_card_excess_reward_des);
        tv_cancel = v.findViewById(R.id.tv_cancel);
        tv_action = v.findViewById(R.id.tv_action);
        tv_single = v.findViewById(R.id.tv_single);
    }


    /**
     * Hides both paired buttons, so calling setPositiveButton or setNegativeButton afterwards
     * hides the single button again.
     */
    public TaskDialog setSingleButton(String text, View.OnClickListener onClickListener) {
        if (tv_cancel != null && tv_action != null && tv_single != null) {
            tv_cancel.setVisibility(View.GONE);
            tv_action.setVisibility(View.GONE);
            tv_single.setText(text);
            tv_single.setVisibility(View.VISIBLE);
            tv_single.setOnClickListener(onClickListener);
        }
        return this;
    }

    /**
     * Only the single button is hidden; the negative button keeps its current visibility.
     */
    public TaskDialog setPositiveButton(String text, View.OnClickListener onClickListener) {
        if (tv_action != null && tv_single != null) {
            tv_single.setVisibility(View.GONE);
            tv_action.setText(text);
            tv_action.setVisibility(View.VISIBLE);
            tv_action.setOnClickListener(onClickListener);
        }
        return this;
    }

    /**
     * Mirrors setPositiveButton, so calling both gives a visible pair and no single button.
     */
    public TaskDialog setNegativeButton(String text, View.OnClickListener onClickListener) {
        if (tv_cancel != null && tv_single != null) {
            tv_single.setVisibility(View.GONE);
            tv_cancel.setText(text);
            tv_cancel.setVisibility(View.VISIBLE);
            tv_cancel.setOnClickListener(onClickListener);
        }
        return this;
    }
    /**
     * A null or empty value leaves the view as it is rather than clearing or hiding it; each text
     * setter below follows the same rule.
     */
    public TaskDialog setTvTitle(String title) {
        if (tv_title != null && !TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        return this;
    }

    public TaskDialog setTvRewardDes(String rewardDes) {
        if (tv_reward_des != null && !TextUtils.isEmpty(rewardDes)) {
            tv_reward_des.setVisibility(View.VISIBLE);
            tv_reward_des.setText(rewardDes);
        }
        return this;
    }

    public TaskDialog setTvCardTitle(String cardTitle) {
        if (tv_card_title != null && !TextUtils.isEmpty(cardTitle)) {
            tv_card_title.setVisibility(View.VISIBLE);
            tv_card_title.setText(cardTitle);
        }
        return this;
    }
    public TaskDialog setTvCardRewardDes(String cardRewardDes) {
        if (tv_card_reward_des != null && !TextUtils.isEmpty(cardRewardDes)) {
            tv_card_reward_des.setVisibility(View.VISIBLE);
            tv_card_reward_des.setText(cardRewardDes);
        }
        return this;
    }
    public TaskDialog setTvCardExcessRewardDes(String cardExcessRewardDes) {
        if (tv_card_excess_reward_des != null && !TextUtils.isEmpty(cardExcessRewardDes)) {
            tv_card_excess_reward_des.setVisibility(View.VISIBLE);
            tv_card_excess_reward_des.setText(cardExcessRewardDes);
        }
        return this;
    }

}
