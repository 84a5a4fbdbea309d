/*
 * Shows the detail page for one free-reading event type, passed as a string in the "intent_bean"
 * extra. initView(Bundle) styles the toolbar and, through initView(), picks a header text, image
 * and colours for the type, then starts the first load. getEventDetail requests "gethelplist" for
 * that type and takes the first element of the returned array. initData then fills the description
 * and up to three titled sections, showing or hiding each section with its separator line.
 * Pull-to-refresh and the loading view's try-again button both re-run the request. The toolbar's
 * history button opens a different history screen depending on the type.
 */
package com.raldazo.icartoon.ui.freereading;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.model.FreeReadingEventDetailBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.List;

/***
 * 描述：免费阅读（活动详情界面）
 */

public class FreeReadingEventDetailActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.tool_bar)
    MyToolBar toolbar;

    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.loadingview)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.cps_header)
    ProgressRefreshView mCanRefreshHeader;

    @BindView(R.id.tv_event_type)
    TextView tvEventType;
    @BindView(R.id.tv_event_type_describe)
    TextView tvEventTypeDescribe;
    @BindView(R.id.tv_event_remark)
    TextView tvEventRemark;
    @BindView(R.id.tv_event_enter)
    TextView tvEventEnter;
    @BindView(R.id.tv_event_enter_describe)
    TextView tvEventEnterDescribe;
    @BindView(R.id.tv_event_part_in)
    TextView tvEventPartIn;
    @BindView(R.id.tv_event_part_in_describe)
    TextView tvEventPartInDescribe;
    @BindView(R.id.tv_event_attention)
    TextView tvEventAttention;

    @BindView(R.id.tv_event_attention_describe)
    TextView tvEventAttentionDescribe;

    /**
     * Separators for the three sections; every reply hides them, and initData shows one again only
     * for a section that has data.
     */
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;


    @BindView(R.id.iv_title_bg)
    ImageView ivTitleBg;


    /**
     * 任务列表
     */
    public static final String EVENT_TYPE_DEDUCTION = "deduction";
    public static final String EVENT_TYPE_FRIENDSHELP = "friendshelp";
    /**
     * 定时阅读
     */
    public static final String EVENT_TYPE_FREEREAD = "freeread";
    /**
     * 广告解锁
     */
    public static final String EVENT_TYPE_ADUNLOCK = "adunlock";
    /**
     * Like the other EVENT_TYPE_ values, this is the raw string sent as the "type" parameter and
     * matched by the switches in initView() and the history click handler.
     */
    public static final String EVENT_TYPE_FIRSTLOOK = "firstlook_freeread";

    /**
     * 限时
     */
    public static final String EVENT_TYPE_LATELOOK = "latelook_freeread";


    /**
     * Set once from the intent before any switch uses it; switching on a null String throws
     * NullPointerException, so the extra must be present.
     */
    private String eventType;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The layout must be set and ButterKnife bound before any annotated view field is touched.
        setContentView(R.layout.activity_free_reading_event_detail);
        ButterKnife.bind(this);


        // Read before initView() and requestData() below, since both depend on it.
        eventType = getIntent().getStringExtra("intent_bean");

        toolbar.setTextCenter(R.string.free_reading_event_detail_describe);

        // The second right-hand toolbar text serves as the history button; its click handler is
        // set in initListener.
        toolbar.setTextRight2(getResources().getString(R.string.free_reading_history));
        toolbar.getTextRight2().setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack9));
        toolbar.getTextRight2().setBackgroundResource(R.color.colorTransparent);
        toolbar.getTextRight2().setTextSize(14);
        mCanRefreshHeader.setTimeId(FreeReadingEventDetailActivity.class.getSimpleName());
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);

        // Header styling needs only eventType, so it is applied before the request returns.
        initView();
        requestData();

    }

    private void initView() {
        // Type strings are first mapped to 0 to 5; an unknown string leaves -1, which no case
        // matches, so the header keeps its layout defaults.
        int type = -1;
        switch (eventType) {

            case EVENT_TYPE_DEDUCTION:
                type = 0;
                break;
            case EVENT_TYPE_FRIENDSHELP:
                type = 1;
                break;
            case EVENT_TYPE_FREEREAD:
                type = 2;
                break;
            case EVENT_TYPE_ADUNLOCK:
                type = 3;
                break;
            case EVENT_TYPE_FIRSTLOOK:
                type = 4;
                break;
            case EVENT_TYPE_LATELOOK:
                type = 5;
                break;
        }

        switch (type) {
            case 0:
                tvEventType.setText(getString(R.string.free_reading_type_dotask));
                ivTitleBg.setBackgroundResource(R.mipmap.pic_free_mission_up);
                tvEventType.setTextColor(Color.parseColor("#FFBB00"));
                tvEventTypeDescribe.setTextColor(getResources().getColor(R.color.themeFreeReadDoTaskTitle));
                break;
            case 1:
                tvEventType.setText(getString(R.string.free_reading_type_share_up));
                ivTitleBg.setBackgroundResource(R.mipmap.pic_free_friend_up);
                tvEventType.setTextColor(Color.parseColor("#FFA43D"));
                tvEventTypeDescribe.setTextColor(getResources().getColor(R.color.themeFreeReadShareTitle));
                break;
            case 2:
                tvEventType.setText(getString(R.string.free_reading_type_timing_up));
                ivTitleBg.setBackgroundResource(R.mipmap.pic_free_1h_up);
                tvEventType.setTextColor(Color.parseColor("#9577E1"));
                tvEventTypeDescribe.setTextColor(getResources().getColor(R.color.themeFreeReadTimingTitle));
                break;
            case 3:
                tvEventType.setText(getString(R.string.free_reading_type_ad_up));
                ivTitleBg.setBackgroundResource(R.mipmap.pic_free_advertising_up);
                tvEventType.setTextColor(Color.parseColor("#FD7883"));
                tvEventTypeDescribe.setTextColor(getResources().getColor(R.color.themeFreeReadAdTitle));
                break;
            case 4:
                tvEventType.setText(getString(R.string.free_reading_type_limlitline_up));
                ivTitleBg.setBackgroundResource(R.mipmap.pic_free_qxk_up);
                tvEventType.setTextColor(Color.parseColor("#FD7883"));
                tvEventTypeDescribe.setTextColor(getResources().getColor(R.color.colorFirstLookHistoryDes));
                break;

            // Type 5 uses its own title but the same image and colours as type 0.
            case 5:
                tvEventType.setText(getString(R.string.free_reading_type_limlittime_up));
                ivTitleBg.setBackgroundResource(R.mipmap.pic_free_mission_up);
                tvEventType.setTextColor(Color.parseColor("#FFBB00"));
                tvEventTypeDescribe.setTextColor(getResources().getColor(R.color.themeFreeReadDoTaskTitle));
                break;

        }
    }

    private void initData(FreeReadingEventDetailBean item) {

        // A null item leaves every view as it was.
        if (item == null) {
            return;
        }
        // The description is rendered as HTML.
        tvEventTypeDescribe.setText(Html.fromHtml(item.getDesc()));

        tvEventRemark.setText(getString(R.string.free_reading_event_remark));
        // A null or empty list hides all three sections and their lines.
        if (item.getList() != null && !item.getList().isEmpty()) {
            if (item.getList().size() >= 1) {
                tvEventEnter.setVisibility(View.VISIBLE);
                tvEventEnterDescribe.setVisibility(View.VISIBLE);
                line1.setVisibility(View.VISIBLE);

                tvEventEnter.setText(item.getList().get(0).getTitle());

                String content = item.getList().get(0).getContent();
                if (!TextUtils.isEmpty(content)) {
                    // Raw newlines are turned into <br/> because Html.fromHtml treats a plain
                    // newline as whitespace; for example "a\nb" becomes "a<br/>b" and shows on two
                    // lines.
                    content = content.replace("\n", "<br/>");
                }
                tvEventEnterDescribe.setText(Html.fromHtml(content));

            } else {
                tvEventEnter.setVisibility(View.GONE);
                tvEventEnterDescribe.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
            }


            // Sections are filled by position: a two-element list shows the entry and
            // participation sections and hides the attention section and line3.
            if (item.getList().size() >= 2) {
                tvEventPartIn.setVisibility(View.VISIBLE);
                tvEventPartInDescribe.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);

                tvEventPartIn.setText(item.getList().get(1).getTitle());
                String content = item.getList().get(1).getContent();
                if (!TextUtils.isEmpty(content)) {
                    content = content.replace("\n", "<br/>");
                }
                tvEventPartInDescribe.setText(Html.fromHtml(content));
            } else {
                tvEventPartIn.setVisibility(View.GONE);
                tvEventPartInDescribe.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
            }


            // Items past the third are ignored.
            if (item.getList().size() >= 3) {
                tvEventAttention.setVisibility(View.VISIBLE);
                tvEventAttentionDescribe.setVisibility(View.VISIBLE);
                line3.setVisibility(View.VISIBLE);

                tvEventAttention.setText(item.getList().get(2).getTitle());

                String content = item.getList().get(2).getContent();
                if (!TextUtils.isEmpty(content)) {
                    content = content.replace("\n", "<br/>");
                }
                tvEventAttentionDescribe.setText(Html.fromHtml(content));
            } else {
                tvEventAttention.setVisibility(View.GONE);
                tvEventAttentionDescribe.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
            }

        } else {
            tvEventEnter.setVisibility(View.GONE);
            tvEventEnterDescribe.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);

            tvEventPartIn.setVisibility(View.GONE);
            tvEventPartInDescribe.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);

            tvEventAttention.setVisibility(View.GONE);
            tvEventAttentionDescribe.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
        }

    }


    @Override
    public void initListener(Bundle savedInstanceState) {


        // History button: first-look and late-look types open FreeReadingHistoryUpActivity with
        // "6" and "7" respectively, and any other type opens FreeReadingHistoryActivity.
        toolbar.getTextRight2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int type = -1;
                switch (eventType) {
                    case EVENT_TYPE_FIRSTLOOK:
                        type = 1;
                        break;
                    case EVENT_TYPE_LATELOOK:
                        type = 2;
                        break;
                }

                switch (type) {

                    case 1:
                        FreeReadingHistoryUpActivity.startActivity(context, "6");
                        break;
                    case 2:
                        FreeReadingHistoryUpActivity.startActivity(context, "7");
                        break;
                    default:
                        Utils.startActivity(v, context, new Intent(context, FreeReadingHistoryActivity.class));
                        break;
                }

            }
        });


        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onUp() {

            }

            @Override
            public void onReset() {
                // On reset the header's refresh time is reset; the null check covers a call made
                // when the header is not bound.
                if (mCanRefreshHeader != null) {
                    mCanRefreshHeader.reSetRefreshTime();
                }
            }
        });

        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry goes through requestData so the loading view is shown again before the
                // request.
                requestData();
            }
        });
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh skips the loading view because the refresh header already shows
        // progress.
        getEventDetail();
    }

    private void requestData() {
        // Shows the full-screen loading state for the first load or a retry, then sends the same
        // request as pull-to-refresh.
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setProgress(true, false, "");
        getEventDetail();
    }


    /**
     * 获取当前活动详情
     */
    private void getEventDetail() {

        // Without a logged-in user no request is sent, so the loading view and refresh header stay
        // in progress; the request itself sends only the type, not the user's token.
        if (App.getInstance().getUserBean() == null) {
            return;
        }

        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("gethelplist"))
                .add("type", eventType)
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {

                        // Replies after the activity finishes are ignored so no finished views are
                        // touched.
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // Both progress indicators are stopped and all lines hidden before the
                        // result is checked, so stale sections never keep their separators.
                        mLoadingView.setProgress(false, false, "");
                        mRefresh.refreshComplete();

                        setLineVisible(View.GONE);

                        ResultBean resultbean = Utils.getResultBean(response);
                        if (resultbean != null && resultbean.status == 0) {
                            // On success the loading view is hidden and the refresh time stored
                            // before parsing, so a parse failure or an empty array still reveals
                            // the page with whatever it showed before.
                            mLoadingView.setVisibility(View.GONE);
                            mCanRefreshHeader.putRefreshTime();
                            try {
                                // The data is an array; only its first element is displayed.
                                List<FreeReadingEventDetailBean> eventDetailBean = JSON.parseArray(resultbean.data, FreeReadingEventDetailBean.class);
                                if (eventDetailBean != null && !eventDetailBean.isEmpty()) {
                                    initData(eventDetailBean.get(0));
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }

                        } else {
                            // A null wrapper or nonzero status leaves the loading view in the
                            // state set by setProgress(false, true, ""), whose try-again click
                            // calls requestData.
                            mLoadingView.setProgress(false, true, "");
                            setLineVisible(View.GONE);
                        }

                    }

                    @Override
                    public void onFailure(int code, int headCode, String message) {
                        super.onFailure(code, headCode, message);

                        // Also returns if the loading view is null, since the lines below use it.
                        if (context == null || context.isFinishing() || mLoadingView == null) {
                            return;
                        }

                        // Same state as a bad status, but with the network-error text; the refresh
                        // header is also released.
                        mLoadingView.setProgress(false, true, R.string.msg_network_error);
                        mRefresh.refreshComplete();
                        setLineVisible(View.GONE);
                    }


                });

    }

    /**
     * Applies one visibility to all three section separators.
     */
    private void setLineVisible(int visible) {
        line1.setVisibility(visible);
        line2.setVisibility(visible);
        line3.setVisibility(visible);
    }
}
