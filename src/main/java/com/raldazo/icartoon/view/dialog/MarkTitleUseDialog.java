/*
 * Shows a dialog explaining how an obtained badge card is used, filling the image, title,
 * description and tip from string resources chosen by a type code. onCrate inflates the layout,
 * binds the views and reads the cached config, which setType then uses to decide whether the title
 * gets a help icon linking to a web page. The Builder forwards each setter to one dialog instance,
 * so setDesc1 or setTips called after setType overwrite the texts it set, and show() displays the
 * dialog.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.canokhttp.cache.ACache;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.ConfigBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.draweetextview.CustomLinkMovementMethod;

/**
 * @describe 已获得标识使用说明
 */
public class MarkTitleUseDialog extends CanBaseDialog {

    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_desc2)
    TextView tvDesc2;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    /**
     * Loaded from the user cache in onCrate and left null when no cache is available, in which
     * case setType shows no help icon.
     */
    private ConfigBean configBean;

    public MarkTitleUseDialog(Activity context) {
        super(context);
    }

    @Override
    protected void onCrate() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_mark_title_use, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        ACache aCache = Utils.getUserACache(mContext);
        if (aCache != null) {
            configBean = (ConfigBean) aCache.getAsObject("config");
        }
        // Setting even a null listener makes the content area clickable, so taps inside it are
        // consumed there instead of reaching the views behind it.
        rlContent.setOnClickListener(null);
    }

    @Override
    public void setType(int type) {

        if (configBean != null && !TextUtils.isEmpty(configBean.hilitesatellite_desc)) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_shuoming_wenhao);
            // setCompoundDrawables draws with the drawable's current bounds, so they are set to
            // its minimum size here; otherwise the icon would have no size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvDesc.setCompoundDrawables(null, null, drawable, null);
            tvDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebActivity.startActivity(mContext, v, configBean.hilitesatellite_desc);
                }
            });
        } else {
            // Clears any icon and link left from an earlier call.
            tvDesc.setCompoundDrawables(null, null, null, null);
            tvDesc.setOnClickListener(null);
        }
        // 1006 selects the circle card, anything else the title card
        if (type != 1006) {
            ivImage.setImageResource(R.mipmap.icon_xingmu_card);
            tvDesc.setText(R.string.mark_title_use_title1);
            tvDesc2.setText(R.string.mark_title_use_desc1);
            tvTip.setText(Html.fromHtml(mContext.getString(R.string.mark_title_use_tip1)));
        } else {
            ivImage.setImageResource(R.mipmap.icon_jianquan_card);
            tvDesc.setText(R.string.build_circle_use_title);
            tvDesc2.setText(R.string.mark_title_use_desc2);
            tvTip.setText(Html.fromHtml(mContext.getString(R.string.mark_title_use_tip2)));
        }
    }

    public void setDesc1(String desc) {
        tvDesc.setText(desc);
    }

    /**
     * Hides the second line for null or empty text; otherwise renders it as HTML and installs the
     * custom link movement method so links in it respond to taps.
     */
    public void setDesc2(String desc) {
        if (TextUtils.isEmpty(desc)) {
            tvDesc2.setVisibility(View.GONE);
        } else {
            tvDesc2.setVisibility(View.VISIBLE);
            tvDesc2.setMovementMethod(CustomLinkMovementMethod.getInstance());
            tvDesc2.setText(Html.fromHtml(desc));
        }
    }

    public void setTips(String tips) {
        tvTip.setText(tips);
    }

    @Override
    public void setOnClickListener(final View.OnClickListener onClickListener) {
        if (onClickListener != null)
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onClick(v);
                    dismiss();
                }
            });
    }

    /**
     * Wraps one dialog created at construction; each setter applies at once and returns the
     * builder for chaining.
     */
    public static class Builder {

        private MarkTitleUseDialog dialog;

        public Builder(Activity context) {
            dialog = new MarkTitleUseDialog(context);
        }

        public Builder setType(int type) {
            dialog.setType(type);
            return this;
        }

        public Builder setDesc1(String desc) {
            dialog.setDesc1(desc);
            return this;
        }

        public Builder setDesc2(String desc) {
            dialog.setDesc2(desc);
            return this;
        }

        public Builder setTips(String tips) {
            dialog.setTips(tips);
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener onClickListener) {
            dialog.setOnClickListener(onClickListener);
            return this;
        }

        /**
         * Hands the dialog to the base class's showManager for display.
         */
        public Builder show() {
            dialog.showManager();
            return this;
        }
    }

}
