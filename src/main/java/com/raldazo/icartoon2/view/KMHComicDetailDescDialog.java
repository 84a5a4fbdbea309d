/*
 * Shows a full-screen dialog with a description text that closes when the text or its root layout
 * is tapped. A caller may pass a hex color to tint the background and switch the text to white.
 */
package com.raldazo.icartoon2.view;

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
import com.raldazo.icartoon2.R;

public class KMHComicDetailDescDialog extends CanAppCompatDialog{

    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    Activity activity;
    public KMHComicDetailDescDialog(Context context, String desc,String color) {
        super(context, R.style.AppTheme_Full);
        // The cast requires an Activity context; any other Context throws ClassCastException.
        activity = (Activity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_comic_detail_desc, null);
        setContentView(view);
        // Binding must come after inflation, since mLlRoot and mTvDesc are used right below.
        ButterKnife.bind(this, view);
        try {
            if (!TextUtils.isEmpty(color)){
                // color comes without the leading '#', so "FF0000" becomes "#FF0000"; an
                // unparseable value throws, is caught below, and leaves the default background and
                // text color.
                mLlRoot.setBackgroundColor(Color.parseColor("#"+color));
                mTvDesc.setTextColor(Color.WHITE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The text is set whether or not the color was applied.
        mTvDesc.setText(desc);
    }

    @OnClick({R.id.tv_desc,R.id.ll_root})
    public void onClick() {
        dismiss();
    }
}
