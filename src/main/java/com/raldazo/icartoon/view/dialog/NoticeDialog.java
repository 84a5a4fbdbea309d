/*
 * Announcement dialog driven by a NoticeBean. The constructor's initDate picks the first ad
 * content entry, reports an ad-view event and shows either the link row or the confirm button. It
 * then renders the remark as HTML. show() either shows fixed labels or starts a countdown that
 * updates both labels and dismisses the dialog at zero. A click on any of the three buttons
 * cancels the countdown and stores a preference flag for this notice. It then reports a click and
 * dismisses, opening the ad link first for the see-it button. initDate writes to the bound views,
 * so they must already be bound when the constructor body runs.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.log.util.LogUtil;
import com.canyinghao.candialog.CanBaseDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.NoticeBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.utils.CustomTagHandler;
import com.raldazo.icartoon.utils.PreferenceUtil;

import java.util.List;

/**
 * 公告弹窗
 */
public class NoticeDialog extends CanBaseDialog {
    @BindView(7997)
    TextView mContent;
    @BindView(8996)
    TextView mTimeDown;
    @BindView(8840)
    TextView mSeeIt;
    @BindView(6204)
    LinearLayout mNotice;
    @BindView(7995)
    TextView mConfirm;

    private final String TAG = "NoticeDialog";

    private Activity context;
    private NoticeBean noticeBean;
    /**
     * When true, the stored "already handled" key also carries comicId, so the same notice is
     * tracked per comic.
     */
    private boolean isShowComicId;//为true时key值多加一个漫画id区分
    private String comicId = null;
    /**
     * Kept so a repeated show() or a click can cancel the running countdown.
     */
    private CountDownTimer countDownTimer;

    /**
     * comicId is assigned before initDate, because initDate copies it into the bean's
     * umengComicId.
     */
    public NoticeDialog(Activity context, NoticeBean noticeBean, String comicId, boolean isShowComicId) {
        super(context);
        this.context = context;
        this.comicId = comicId;
        this.isShowComicId = isShowComicId;
        initDate(noticeBean);
    }

    public NoticeDialog(Activity context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoticeDialog(Activity context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * comicId stays null here, and isShowComicId stays false, so the preference key has no comic
     * part.
     */
    public NoticeDialog(Activity context, NoticeBean noticeBean) {
        super(context);
        this.context = context;
        initDate(noticeBean);
    }

    @Override
    protected void onCrate() {
        int layoutResId = R.layout.dialog_notice;
        // The layout depends on the platform flag; both layouts must contain the ids used by the
        // binding.
        if (PlatformBean.isKmh()) {
            layoutResId = R.layout.dialog_notice_kmh;
        }
        View view = LayoutInflater.from(mContext).inflate(layoutResId, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        initView();
    }

    private void initView() {
        LogUtil.debug(TAG, "initView start.");

    }

    /**
     * First entry of ad_content, or null when the list is null or empty.
     */
    private NoticeBean.AdContentBean adContentBean;

    private void initDate(NoticeBean noticeBean) {
        //初始化noticeBean所属数据
        this.noticeBean = noticeBean;

        List<NoticeBean.AdContentBean> ad_content = this.noticeBean.ad_content;

        if (ad_content != null && ad_content.size() > 0) {
            adContentBean = ad_content.get(0);
        }

        this.noticeBean.umengComicId = comicId;
        // An entry with a link gives an advertising id like "12_5" (ad_id 12, advMediaId 5) and
        // shows the link row. Otherwise the id is just "12" and only the confirm button is shown.
        if (adContentBean != null && !TextUtils.isEmpty(adContentBean.image_link)) {
            noticeBean.umengAdvId = noticeBean.ad_id + "_" + adContentBean.advMediaId;

            UMengHelper.getInstance().onEventAdvView(context, this.noticeBean);

            //设置UI
            mConfirm.setVisibility(View.GONE);
            mNotice.setVisibility(View.VISIBLE);
        } else {
            noticeBean.umengAdvId = "" + noticeBean.ad_id;
            UMengHelper.getInstance().onEventAdvView(context, this.noticeBean);

            //设置UI
            mNotice.setVisibility(View.GONE);
            mConfirm.setVisibility(View.VISIBLE);
        }


        //设置大小
        mContent.setTextSize(12f);

        //设置内容
        mContent.setText(Html.fromHtml(noticeBean.remark, null, new CustomTagHandler(context, mContent.getTextColors())));

        mSeeIt.setText(R.string.msg_notice_look);
    }

    @Override
    public void show() {
        // Cancels the timer from an earlier show() so two countdowns never drive the labels at
        // once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        //定时消失
        int delayTime = 0;
        if (noticeBean != null) {
            delayTime = noticeBean.auto_close_time;
        }

        // A close time of 0 means no auto-close: static labels are set and no timer is created.
        if (delayTime == 0) {
            //设置UI
            mConfirm.setText(getResources().getString(R.string.msg_known));
            mTimeDown.setText(getResources().getString(R.string.msg_close));

            super.show();
            return;
        }

        // Any positive value below 3, and any negative one, is raised to 3; for example
        // auto_close_time 2 gives a 3000 ms countdown.
        if (delayTime <= 3) {
            delayTime = 3;
        }
        // Ticks every 500 ms, so each whole-second label is refreshed about twice.
        countDownTimer = new CountDownTimer(delayTime * 1000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining time is shown in whole seconds, truncated: 2400 ms shows 2, and
                // anything under 1000 ms shows 0.
                if (millisUntilFinished >= 1000) {
                    mConfirm.setText(getResources().getString(R.string.msg_notice_know, millisUntilFinished / 1000));
                    mTimeDown.setText(getResources().getString(R.string.msg_notice_close, millisUntilFinished / 1000));
                } else {
                    mConfirm.setText(getResources().getString(R.string.msg_notice_know, 0));
                    mTimeDown.setText(getResources().getString(R.string.msg_notice_close, 0));
                }
            }

            @Override
            public void onFinish() {
                // On reaching zero the dialog closes itself without a click, so no preference flag
                // is written.
                dismiss();
            }
        };
        countDownTimer.start();
        super.show();
    }

    @OnClick({8996, 8840, 7995})
    public void onViewClicked(View view) {
        // Stops the countdown so it cannot call dismiss again after the click has handled the
        // dialog.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Key example: ad_id 12 with comicId "88" gives "notice12_88"; without comic ids it is
        // "notice12".
        if (isShowComicId) {
            PreferenceUtil.putBoolean("notice" + noticeBean.ad_id + "_" + comicId, true, context);
        } else {
            PreferenceUtil.putBoolean("notice" + noticeBean.ad_id, true, context);
        }

        //统计
        noticeBean.umengComicId = comicId;
        // Here only a non-null first entry picks the compound id; the image link is not checked,
        // unlike in initDate.
        if (adContentBean != null) {
            noticeBean.umengAdvId = noticeBean.ad_id + "_" + adContentBean.advMediaId;
            UMengHelper.getInstance().onEventAdvClick(context, noticeBean, view);
        } else {
            noticeBean.umengAdvId = "" + noticeBean.ad_id;
            UMengHelper.getInstance().onEventAdvClick(context, noticeBean, view);
        }


        // All three buttons dismiss; only the see-it button first opens the first entry's
        // image_link in a web page.
        int id = view.getId();
        if (id == R.id.tv_time_down) {
            dismiss();
        } else if (id == R.id.tv_see_it) {
            WebActivity.startActivity(context, mSeeIt, adContentBean.image_link);
            dismiss();
        } else if (id == R.id.tv_confirm) {
            dismiss();
        }
    }


}
