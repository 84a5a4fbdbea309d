/*
 * Shows a full-screen dialog with a description text that dismisses on a tap on the text or the
 * root layout. It takes no color and keeps the layout's default look.
 */
package com.raldazo.icartoon2.view;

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
import com.raldazo.icartoon2.R;

public class KMHComicDetailDescUpDialog extends CanAppCompatDialog{

    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    Activity activity;
    public KMHComicDetailDescUpDialog(Context context, String desc) {
        super(context, R.style.AppTheme_Full);
        // The cast requires an Activity context; any other Context throws ClassCastException.
        activity = (Activity) context;
        // This is the same layout as KMHComicDetailDescDialog, so the same two ids are bound.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_comic_detail_desc, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        mTvDesc.setText(desc);
    }

    @OnClick({R.id.tv_desc,R.id.ll_root})
    public void onClick() {
        dismiss();
    }
}
