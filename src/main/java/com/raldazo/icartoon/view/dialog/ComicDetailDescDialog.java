/*
 * Shows a description in a full-screen dialog that closes on any tap. The layout is inflated and
 * bound first, then an optional background color is applied, and the text is set last. A tap on
 * either the text or the root container calls onClick, which dismisses the dialog.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.CanAppCompatDialog;
import com.raldazo.icartoon.R;

public class ComicDetailDescDialog extends CanAppCompatDialog {
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    Activity activity;

    public ComicDetailDescDialog(Context context, String desc) {
        this(context, desc, null);
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException. bgColor is hex
     * without the leading '#', for example "336699", which becomes "#336699".
     */
    public ComicDetailDescDialog(Context context, String desc, String bgColor) {
        super(context, R.style.AppTheme_Full);
        activity = (Activity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_comic_detail_desc, null);
        setContentView(view);
        // Binding must come before the try block, because mLlRoot and mTvDesc are null until this
        // call.
        ButterKnife.bind(this, view);


        // An invalid bgColor makes Color.parseColor throw. The catch then leaves both the default
        // background and the default text color, because setTextColor is skipped.
        try {
            if (!TextUtils.isEmpty(bgColor)) {
                mLlRoot.setBackgroundColor(Color.parseColor("#" + bgColor));
                mTvDesc.setTextColor(Color.WHITE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        mTvDesc.setText(desc);
    }

    @OnClick({R.id.tv_desc, R.id.ll_root})
    public void onClick() {
        dismiss();
    }
}
