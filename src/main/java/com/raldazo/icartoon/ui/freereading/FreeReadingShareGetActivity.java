/*
 * Shows the comic a friend shared. startActivity passes a ShareGetBean as an extra, and initView
 * fills the sharer's name, title, chapter and cover from it. The read button opens the comic's
 * detail and closes this screen. Without the bean, the page keeps its layout defaults and the
 * button does nothing.
 */
package com.raldazo.icartoon.ui.freereading;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.model.ShareGetBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

/**
 * 陪看包领取成功：the comic and chapter a friend shared for free reading, with a button that opens
 * the comic and starts reading.
 */
public class FreeReadingShareGetActivity extends SwipeBackActivity {

    private ShareGetBean mShareGetBean;

    public static void startActivity(Context context, ShareGetBean bean) {
        Intent intent = new Intent(context, FreeReadingShareGetActivity.class);
        // The bean travels as a Serializable extra under the key intent_bean, which initView reads
        // back.
        intent.putExtra("intent_bean", bean);
        Utils.startActivity(null, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_free_reading_share_get);
        MyToolBar toolBar = findViewById(R.id.tool_bar);
        setToolbar(toolBar);
        toolBar.setTextCenter(R.string.free_read_share_get_title);
        if (getIntent().hasExtra("intent_bean")) {
            mShareGetBean = (ShareGetBean) getIntent().getSerializableExtra("intent_bean");
        }
        // Returns before any view is filled, so a missing bean leaves the layout's defaults in
        // place.
        if (mShareGetBean == null) {
            return;
        }
        TextView tvName = findViewById(R.id.tv_name);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvChapter = findViewById(R.id.tv_chapter);
        SimpleDraweeView ivIcon = findViewById(R.id.iv_icon);
        // The sharer's name is placed into a string resource and the result is parsed as HTML, so
        // markup in that resource styles the name.
        tvName.setText(Html.fromHtml(getString(R.string.free_read_share_dialog_name, mShareGetBean.source_uname)));
        tvTitle.setText(mShareGetBean.comic_name);
        tvChapter.setText(mShareGetBean.chapter_name);
        // The cover is loaded from a URL derived from the comic id alone.
        Utils.setDraweeImage(ivIcon, Utils.replaceFrontUrl_3_4(mShareGetBean.comic_id));
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        findViewById(R.id.tv_read).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareGetBean == null) {
                    return;
                }
                // Opens the comic's detail with the true flag and the source "other". It then
                // finishes, so going back skips this screen.
                Utils.startDetailActivity(v, context, mShareGetBean.comic_id, mShareGetBean.comic_name, true, "other");
                finish();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }
}
