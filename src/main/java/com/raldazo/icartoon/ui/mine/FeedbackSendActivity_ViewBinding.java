/*
 * Connects FeedbackSendActivity's view fields and handlers to a layout by looking up each id under
 * a source view, the window's decor view by default, and assigning the cast result to the
 * activity's field. Clicks on the four category tabs, the picture, the cancel icon and the send
 * button all go to onClickButterKnife through DebouncingOnClickListener. A TextWatcher on the mail
 * field forwards afterTextChanged to onContactEmailTextChanged. Each view that gets a listener is
 * also kept here so unbind can detach it, and unbind nulls the activity's fields and can run only
 * once.
 */
package com.raldazo.icartoon.ui.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class FeedbackSendActivity_ViewBinding implements Unbinder {
    private FeedbackSendActivity target;

    /**
     * These references exist only so unbind can clear the listeners set in the constructor.
     */
    private View viewTvRecharge;
    private View viewTvOperating;
    private View viewTvComic;
    private View viewTvOther;
    private View viewIvFeedbackImg;
    private View viewIvCancel;
    private View viewEtFeedbackEmail;
    /**
     * The exact watcher instance is kept because removeTextChangedListener needs the same object.
     */
    private TextWatcher viewEtFeedbackEmailTextWatcher;
    private View viewTvSend;

    /**
     * Uses the decor view, so it needs the content view to be set already, as initView does before
     * binding.
     */
    public FeedbackSendActivity_ViewBinding(FeedbackSendActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FeedbackSendActivity_ViewBinding(final FeedbackSendActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType and findRequiredView throw when the id is absent or of the wrong
        // type, and the quoted description names the field and method in the error.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'mToolBar'", MyToolBar.class);
        view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onClickButterKnife'");
        target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
        viewTvRecharge = view;
        // Clicks go through DebouncingOnClickListener, which suppresses rapid repeated clicks
        // before doClick forwards to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_operating, "field 'tvOperating' and method 'onClickButterKnife'");
        target.tvOperating = Utils.castView(view, R.id.tv_operating, "field 'tvOperating'", TextView.class);
        viewTvOperating = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_comic, "field 'tvComic' and method 'onClickButterKnife'");
        target.tvComic = Utils.castView(view, R.id.tv_comic, "field 'tvComic'", TextView.class);
        viewTvComic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_other, "field 'tvOther' and method 'onClickButterKnife'");
        target.tvOther = Utils.castView(view, R.id.tv_other, "field 'tvOther'", TextView.class);
        viewTvOther = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        target.etFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'etFeedbackContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_feedback_img, "field 'ivFeedbackImg' and method 'onClickButterKnife'");
        target.ivFeedbackImg = Utils.castView(view, R.id.iv_feedback_img, "field 'ivFeedbackImg'", SimpleDraweeView.class);
        viewIvFeedbackImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClickButterKnife'");
        target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        viewIvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        target.tvWordsCount = Utils.findRequiredViewAsType(source, R.id.tv_words_count, "field 'tvWordsCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_feedback_email, "field 'etFeedbackEmail' and method 'onContactEmailTextChanged'");
        target.etFeedbackEmail = Utils.castView(view, R.id.et_feedback_email, "field 'etFeedbackEmail'", TextView.class);
        viewEtFeedbackEmail = view;
        // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback declared on
        // onContactEmailTextChanged.
        viewEtFeedbackEmailTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onContactEmailTextChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(viewEtFeedbackEmailTextWatcher);
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClickButterKnife'");
        target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
        viewTvSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackSendActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields releases the views it held.
        target.mToolBar = null;
        target.tvRecharge = null;
        target.tvOperating = null;
        target.tvComic = null;
        target.tvOther = null;
        target.etFeedbackContent = null;
        target.ivFeedbackImg = null;
        target.ivCancel = null;
        target.tvWordsCount = null;
        target.etFeedbackEmail = null;
        target.tvSend = null;

        // Detaching the listeners drops each view's reference to the activity through the
        // anonymous listener classes.
        viewTvRecharge.setOnClickListener(null);
        viewTvRecharge = null;
        viewTvOperating.setOnClickListener(null);
        viewTvOperating = null;
        viewTvComic.setOnClickListener(null);
        viewTvComic = null;
        viewTvOther.setOnClickListener(null);
        viewTvOther = null;
        viewIvFeedbackImg.setOnClickListener(null);
        viewIvFeedbackImg = null;
        viewIvCancel.setOnClickListener(null);
        viewIvCancel = null;
        ((TextView) viewEtFeedbackEmail).removeTextChangedListener(viewEtFeedbackEmailTextWatcher);
        // The watcher is removed from the mail field first, then both stored references are
        // dropped.
        viewEtFeedbackEmailTextWatcher = null;
        viewEtFeedbackEmail = null;
        viewTvSend.setOnClickListener(null);
        viewTvSend = null;
    }
}
