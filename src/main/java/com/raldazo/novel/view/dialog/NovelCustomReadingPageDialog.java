/*
 * Shows a centred, full-width panel where the reader turns three page elements on or off: reading
 * progress, time and battery, and chapter name. On open it reads each flag from NovelSetConfigBean
 * and mirrors it on a button and on the CustomReadView preview. A tap on a button flips the stored
 * flag, restyles the button, updates the preview and posts an event so subscribers can reapply the
 * page settings. Tapping the root layout or the inflated content view closes the panel, and show
 * and dismiss each check state before acting.
 */
package com.raldazo.novel.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.raldazo.icartoon.R;
import com.raldazo.novel.model.NovelSetConfigBean;
import com.raldazo.novel.view.CustomReadView;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述:自定义元素显示,阅读进度;时间和电量;章节名称
 */
public class NovelCustomReadingPageDialog extends BaseAppCompatDialog {


    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.btn_element_1)
    TextView btnElement1;
    @BindView(R.id.btn_element_2)
    TextView btnElement2;
    @BindView(R.id.btn_element_3)
    TextView btnElement3;
    @BindView(R.id.cr_read_select)
    CustomReadView crReadSelect;

    /**
     * Cast from the constructor's context, so the dialog must be created with an Activity; it also
     * supplies the resources and preference context for later taps.
     */
    private final Activity mActivity;

    public NovelCustomReadingPageDialog(Context context) {
        super(context);
        mActivity = (Activity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.novel_dialog_custom_reading_page, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        Window window = getWindow();
        if (null != window) {
            window.setGravity(Gravity.CENTER);
            // Zero decor padding plus a MATCH_PARENT width lets the content span the full screen
            // width, and the transparent background leaves only the layout's own drawing visible.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
        // The initial state comes from the stored flags, so the buttons and the preview match what
        // the reader currently uses.
        boolean showReadingProgress = NovelSetConfigBean.isShowReadingProgress(context);
        boolean showTimePower = NovelSetConfigBean.isShowTimePower(context);
        Boolean showChapterName = NovelSetConfigBean.isShowChapterName(context);
        setBg(btnElement1, showReadingProgress);
        setBg(btnElement2, showTimePower);
        setBg(btnElement3, showChapterName);

        crReadSelect.setNovelShowReadingProgress(showReadingProgress);
        crReadSelect.setNovelShowTimePower(showTimePower);
        crReadSelect.setNovelShowChapterName(showChapterName);
        // A tap anywhere on the inflated content view that no child consumes closes the dialog.
        setCancelDialog(view);
    }

    private void setCancelDialog(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // Showing a window for a finishing activity can throw a BadTokenException, so the call is
        // skipped in that case.
        if (null != mActivity && !mActivity.isFinishing()) {
            super.show();

        }

    }

    @Override
    public void dismiss() {
        // The dialog is dismissed only while it is still showing, even if the activity is
        // finishing.
        if (null != mActivity) {
            if (isShowing()) {
                super.dismiss();
            }

        }
    }


    @OnClick({R.id.rl_root, R.id.btn_element_1, R.id.btn_element_2, R.id.btn_element_3})
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.rl_root) {
            dismiss();
        } else if (id == R.id.btn_element_1) {
            // Example: if progress is currently shown (true), the tap stores false, marks the
            // button selected with colorBlack6 text and hides progress in the preview.
            boolean isShow = NovelSetConfigBean.isShowReadingProgress(mActivity);
            isShow = !isShow;
            NovelSetConfigBean.putShowReadingProgress(mActivity, isShow);
            btnElementClicked(btnElement1, isShow);
            crReadSelect.setNovelShowReadingProgress(isShow);
        } else if (id == R.id.btn_element_2) {
            boolean isShow = NovelSetConfigBean.isShowTimePower(mActivity);
            isShow = !isShow;
            NovelSetConfigBean.putShowTimePower(mActivity, isShow);
            btnElementClicked(btnElement2, isShow);
            crReadSelect.setNovelShowTimePower(isShow);
        } else if (id == R.id.btn_element_3) {
            Boolean isShow = NovelSetConfigBean.isShowChapterName(mActivity);
            isShow = !isShow;
            NovelSetConfigBean.putShowChapterName(mActivity, isShow);
            btnElementClicked(btnElement3, isShow);
            crReadSelect.setNovelShowChapterName(isShow);
        }
    }

    private void btnElementClicked(TextView textView, boolean isShow) {
        setBg(textView, isShow);
        // Posted to the default EventBus after the preference has been written, so a subscriber
        // that reads NovelSetConfigBean sees the new value.
        EventBus.getDefault().post(new Intent("NOVEL_ACTION_GET_READ_PAGE_SHOW_SET"));
    }

    private void setBg(TextView textView, boolean isShow) {
        // Selected means hidden: a shown element gets an unselected button with colorBlack3 text,
        // and a hidden one gets a selected button with colorBlack6 text.
        textView.setSelected(!isShow);
        if (!isShow) {
            textView.setTextColor(mActivity.getResources().getColor(R.color.colorBlack6));
        } else {
            textView.setTextColor(mActivity.getResources().getColor(R.color.colorBlack3));
        }
    }


    public static class Builder {

        private NovelCustomReadingPageDialog mDialog;

        /**
         * The dialog is built at once, so create and show return the same instance.
         */
        public Builder(Activity activity) {
            mDialog = new NovelCustomReadingPageDialog(activity);

        }


        public NovelCustomReadingPageDialog create() {
            return mDialog;
        }

        public NovelCustomReadingPageDialog show() {
            mDialog.show();
            return mDialog;
        }



    }


}
