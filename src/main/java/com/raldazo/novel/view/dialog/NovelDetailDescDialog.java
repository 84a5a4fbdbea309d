/*
 * Displays a description text in a full-screen themed dialog and closes it when either the text or
 * its root layout is tapped.
 */
package com.raldazo.novel.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.CanAppCompatDialog;
import com.raldazo.icartoon.R;

public class NovelDetailDescDialog extends CanAppCompatDialog {

    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;

    Activity activity;

    public NovelDetailDescDialog(Context context, String desc) {
        // The context is cast to Activity, so passing any other context type throws a
        // ClassCastException.
        super(context, R.style.AppTheme_Full);
        activity = (Activity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.novel_dialog_detail_desc, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // The text is set after bind, since mTvDesc is null until ButterKnife has filled it.
        mTvDesc.setText(desc);

    }

    @OnClick({R.id.tv_desc, R.id.ll_root})
    public void onClick() {
        dismiss();
    }


}
