/*
 * Looks up the feedback form's views by resource id, stores them in the activity's fields and
 * attaches its click and text listeners, then undoes all of this in unbind. Each of the six
 * category rows, the add-image view and the complete button sends its click to one method,
 * onClickButterKnife, which must tell them apart by view id. The feedback box forwards its text to
 * onFeedbackTextChanged. The binding keeps its own references to every view that got a listener,
 * so unbind can detach the listeners after the activity's fields have been nulled. unbind works
 * only once; a second call throws.
 */
package com.raldazo.icartoon.ui.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.EmailAutoCompleteTextView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class UserFeedBackActivity_ViewBinding implements Unbinder {

    /**
     * The activity being bound; set to null in unbind, and that null is what the guard at the top
     * of unbind checks to refuse a second call.
     */
    private UserFeedBackActivity       target;

    /**
     * Each field ending in Click holds the untyped view that received a listener, kept apart from
     * the activity's fields so unbind can still reach the view after those fields are nulled.
     */
    private View                       btnComicCacheClick;
    private View                       btnChapterPicturesClick;
    private View                       btnProductBugClick;
    private View                       btnLackOfInteractivityClick;
    private View                       btnNetworkTestingClick;
    private View                       btnOtherClick;
    /**
     * The text view and its watcher are kept as a pair because removeTextChangedListener needs the
     * same watcher instance that was added.
     */
    private View                       etFeedbackTextView;
    private TextWatcher                etFeedbackTextWatcher;
    private View                       ivAddClick;
    private View                       btnCompleteClick;

    /**
     * Uses the window's decor view as the lookup root, so the activity must already have set its
     * content view; otherwise the first required lookup fails and throws.
     */
    public UserFeedBackActivity_ViewBinding(UserFeedBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every findRequired call throws IllegalStateException, with the quoted description in the
     * message, when the id is absent from source, and castView throws when the view is not of the
     * given class. So the layout must contain every id below with a matching type. If a lookup
     * fails partway, the fields and listeners set before it stay in place.
     */
    public UserFeedBackActivity_ViewBinding(final UserFeedBackActivity target, View source) {
        this.target = target;

        target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
        target.llAddNumIv = Utils.findRequiredViewAsType(source, R.id.ll_add_num_iv, "field 'llAddNumIv'", LinearLayout.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
        target.ivComicCache = Utils.findRequiredViewAsType(source, R.id.iv_comic_cache, "field 'ivComicCache'", ImageView.class);
        // One local is reused for every view that also gets a listener: it is fetched untyped,
        // cast into the activity's field, then remembered for unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_comic_cache, "field 'btnComicCache' and method 'onClickButterKnife'");
        target.btnComicCache = Utils.castView(view, R.id.btn_comic_cache, "field 'btnComicCache'", RelativeLayout.class);
        btnComicCacheClick = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click is still
        // being handled, so a fast double tap triggers onClickButterKnife once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickButterKnife(view);
            }
        });
        target.ivChapterPictures = Utils.findRequiredViewAsType(source, R.id.iv_chapter_pictures, "field 'ivChapterPictures'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_chapter_pictures, "field 'btnChapterPictures' and method 'onClickButterKnife'");
        target.btnChapterPictures = Utils.castView(view, R.id.btn_chapter_pictures, "field 'btnChapterPictures'", RelativeLayout.class);
        btnChapterPicturesClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickButterKnife(view);
            }
        });
        target.ivProductBug = Utils.findRequiredViewAsType(source, R.id.iv_product_bug, "field 'ivProductBug'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_product_bug, "field 'btnProductBug' and method 'onClickButterKnife'");
        target.btnProductBug = Utils.castView(view, R.id.btn_product_bug, "field 'btnProductBug'", RelativeLayout.class);
        btnProductBugClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickButterKnife(view);
            }
        });
        target.ivLackOfInteractivity = Utils.findRequiredViewAsType(source, R.id.iv_lack_of_interactivity, "field 'ivLackOfInteractivity'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_lack_of_interactivity, "field 'btnLackOfInteractivity' and method 'onClickButterKnife'");
        target.btnLackOfInteractivity = Utils.castView(view, R.id.btn_lack_of_interactivity, "field 'btnLackOfInteractivity'", RelativeLayout.class);
        btnLackOfInteractivityClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickButterKnife(view);
            }
        });
        target.ivNetworkTesting = Utils.findRequiredViewAsType(source, R.id.iv_network_testing, "field 'ivNetworkTesting'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_network_testing, "field 'btnNetworkTesting' and method 'onClickButterKnife'");
        target.btnNetworkTesting = Utils.castView(view, R.id.btn_network_testing, "field 'btnNetworkTesting'", RelativeLayout.class);
        btnNetworkTestingClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickButterKnife(view);
            }
        });
        target.ivOther = Utils.findRequiredViewAsType(source, R.id.iv_other, "field 'ivOther'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_other, "field 'btnOther' and method 'onClickButterKnife'");
        target.btnOther = Utils.castView(view, R.id.btn_other, "field 'btnOther'", RelativeLayout.class);
        btnOtherClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickButterKnife(view);
            }
        });
        // The same view serves as the typed etFeedback field and as the target of the text
        // watcher.
        view = Utils.findRequiredView(source, R.id.et_feedback, "field 'etFeedback' and method 'onFeedbackTextChanged'");
        target.etFeedback = Utils.castView(view, R.id.et_feedback, "field 'etFeedback'", AppCompatEditText.class);
        etFeedbackTextView = view;
        // Only afterTextChanged is forwarded. onFeedbackTextChanged receives the whole Editable
        // after every edit, including the edit that empties it. The other two callbacks do
        // nothing.
        etFeedbackTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onFeedbackTextChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(etFeedbackTextWatcher);
        // The add-image view is both stored as a SimpleDraweeView and made clickable, sharing
        // onClickButterKnife with the category buttons.
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClickButterKnife'");
        target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", SimpleDraweeView.class);
        ivAddClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickButterKnife(view);
            }
        });
        target.tvFeedbackNum = Utils.findRequiredViewAsType(source, R.id.tv_feedback_num, "field 'tvFeedbackNum'", TextView.class);
        target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EmailAutoCompleteTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onClickButterKnife'");
        target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", TextView.class);
        btnCompleteClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickButterKnife(view);
            }
        });
        // The six selection markers are fetched as plain View with no cast, so any view type with
        // these ids is accepted.
        target.viewComicCacheSelected = Utils.findRequiredView(source, R.id.view_comic_cache_selected, "field 'viewComicCacheSelected'");
        target.viewChapterPicturesSelected = Utils.findRequiredView(source, R.id.view_chapter_pictures_selected, "field 'viewChapterPicturesSelected'");
        target.viewProductBugSelected = Utils.findRequiredView(source, R.id.view_product_bug_selected, "field 'viewProductBugSelected'");
        target.viewLackOfInteractivitySelected = Utils.findRequiredView(source, R.id.view_lack_of_interactivity_selected, "field 'viewLackOfInteractivitySelected'");
        target.viewNetworkTestingSelected = Utils.findRequiredView(source, R.id.view_network_testing_selected, "field 'viewNetworkTestingSelected'");
        target.viewOtherSelected = Utils.findRequiredView(source, R.id.view_other_selected, "field 'viewOtherSelected'");
        target.tvComicCache = Utils.findRequiredViewAsType(source, R.id.tv_comic_cache, "field 'tvComicCache'", TextView.class);
        target.tvChapterPictures = Utils.findRequiredViewAsType(source, R.id.tv_chapter_pictures, "field 'tvChapterPictures'", TextView.class);
        target.tvProductBug = Utils.findRequiredViewAsType(source, R.id.tv_product_bug, "field 'tvProductBug'", TextView.class);
        target.tvLackOfInteractivity = Utils.findRequiredViewAsType(source, R.id.tv_lack_of_interactivity, "field 'tvLackOfInteractivity'", TextView.class);
        target.tvNetworkTesting = Utils.findRequiredViewAsType(source, R.id.tv_network_testing, "field 'tvNetworkTesting'", TextView.class);
        target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
        target.rlFeedback = Utils.findRequiredViewAsType(source, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
    }

    /**
     * Releases everything the constructor set up: first the activity's fields, then every listener
     * it attached.
     */
    @Override
    public void unbind() {
        UserFeedBackActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before any other work means a repeated call fails at the guard instead
        // of touching views that were already released.
        this.target = null;

        // Nulling each field drops the activity's references to views from a layout that is being
        // torn down.
        target.tvFeedback = null;
        target.llAddNumIv = null;
        target.toolBar = null;
        target.ivComicCache = null;
        target.btnComicCache = null;
        target.ivChapterPictures = null;
        target.btnChapterPictures = null;
        target.ivProductBug = null;
        target.btnProductBug = null;
        target.ivLackOfInteractivity = null;
        target.btnLackOfInteractivity = null;
        target.ivNetworkTesting = null;
        target.btnNetworkTesting = null;
        target.ivOther = null;
        target.btnOther = null;
        target.etFeedback = null;
        target.ivAdd = null;
        target.tvFeedbackNum = null;
        target.etContact = null;
        target.btnComplete = null;
        target.viewComicCacheSelected = null;
        target.viewChapterPicturesSelected = null;
        target.viewProductBugSelected = null;
        target.viewLackOfInteractivitySelected = null;
        target.viewNetworkTestingSelected = null;
        target.viewOtherSelected = null;
        target.tvComicCache = null;
        target.tvChapterPictures = null;
        target.tvProductBug = null;
        target.tvLackOfInteractivity = null;
        target.tvNetworkTesting = null;
        target.tvOther = null;
        target.nestedScrollView = null;
        target.rlFeedback = null;

        // Clearing each click listener stops the view from holding the anonymous listener, which
        // captures the activity.
        btnComicCacheClick.setOnClickListener(null);
        btnComicCacheClick = null;
        btnChapterPicturesClick.setOnClickListener(null);
        btnChapterPicturesClick = null;
        btnProductBugClick.setOnClickListener(null);
        btnProductBugClick = null;
        btnLackOfInteractivityClick.setOnClickListener(null);
        btnLackOfInteractivityClick = null;
        btnNetworkTestingClick.setOnClickListener(null);
        btnNetworkTestingClick = null;
        btnOtherClick.setOnClickListener(null);
        btnOtherClick = null;
        ((TextView) etFeedbackTextView).removeTextChangedListener(etFeedbackTextWatcher);
        etFeedbackTextWatcher = null;
        etFeedbackTextView = null;
        ivAddClick.setOnClickListener(null);
        ivAddClick = null;
        btnCompleteClick.setOnClickListener(null);
        btnCompleteClick = null;
    }
}
