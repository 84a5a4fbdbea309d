/*
 * Shows one feedback question: the title and content passed in the intent are rendered as HTML,
 * links in the content respond to taps, and tapping the feedback row opens FeedbackSendActivity.
 * startActivity writes the "intent_title" and "intent_detail" extras that initView reads back.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

/**
 * 功能: 意见反馈-问题详情
 */

public class UserFeedbackDetailActivity extends SwipeBackActivity {

    /**
     * Filled from the "intent_title" extra; stays null if the extra is absent.
     */
    private String title;
    private String content;
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    public static void startActivity(Context context, String title, String content) {
        Intent intent = new Intent(context, UserFeedbackDetailActivity.class);
        intent.putExtra("intent_title", title);
        intent.putExtra("intent_detail", content);
        Utils.startActivity(null, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_user_feedback_detail);
        ButterKnife.bind(this);
        toolBar.setTextCenter("问题详情");
        if (getIntent() != null && getIntent().hasExtra("intent_title")) {
            title = getIntent().getStringExtra("intent_title");
        }
        if (getIntent() != null && getIntent().hasExtra("intent_detail")) {
            content = getIntent().getStringExtra("intent_detail");
        }
        // Both strings are parsed as HTML, so markup in them is rendered rather than shown as
        // text.
        tvTitle.setText(Html.fromHtml(title));
        tvContent.setText(Html.fromHtml(content));
        // Without this movement method, links in the HTML content would display but not respond to
        // taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Wired up by the binding class through a debouncing click listener.
     */
    @OnClick(R.id.ll_to_feedback)
    public void onClick() {
        FeedbackSendActivity.startActivity(context);
    }
}
