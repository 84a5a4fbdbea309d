/*
 * Looks up UserVerifiedActivity's view fields by resource id under a root view and assigns them to
 * the activity, failing with the quoted field description if a view is missing or of the wrong
 * type. Five of those views also get a debounced click listener that forwards to the activity's
 * single onClickButterKnife handler. The clickable views are kept in this object so that unbind
 * can detach their listeners. unbind nulls every field it set and may run only once, since the
 * cleared target reference marks it as done.
 */
package com.raldazo.icartoon.ui.extension;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;
import com.raldazo.novel.view.other.ShadowLayout;

public class UserVerifiedActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings were already cleared.
     */
    private UserVerifiedActivity target;

    /**
     * These references exist only so unbind can remove the click listeners later.
     */
    private View viewShlUserIdCardFront;
    private View viewIvUserIdCardReverse;
    private View viewIvUserIdCardFront;
    private View viewTvApply;
    private View viewShlUserIdCardReverse;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set or
     * the required lookups fail.
     */
    public UserVerifiedActivity_ViewBinding(UserVerifiedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The target parameter is final because the anonymous click listeners below capture it.
     */
    public UserVerifiedActivity_ViewBinding(final UserVerifiedActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: found once as a plain View, cast for the field, stored
        // for unbind, then given its listener.
        View view;
        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);
        target.cbUserAgreement = Utils.findRequiredViewAsType(source, R.id.cb_user_agreement, "field 'cbUserAgreement'", AppCompatCheckBox.class);
        target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
        // The description names both the field and the method, so a missing view produces an error
        // that points at both uses.
        view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onClickButterKnife'");
        target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
        viewTvApply = view;
        // The debouncing listener drops a rapid repeat click, so a quick double tap does not call
        // the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five clickable views share this one handler, so it must tell them apart by
                // the clicked view's id.
                target.onClickButterKnife(v);
            }
        });
        // The shadow container and the image inside it are both clickable, so a tap on either side
        // of a card reaches the same handler.
        view = Utils.findRequiredView(source, R.id.shl_user_id_card_front, "field 'shlUserIdCardFront' and method 'onClickButterKnife'");
        target.shlUserIdCardFront = Utils.castView(view, R.id.shl_user_id_card_front, "field 'shlUserIdCardFront'", ShadowLayout.class);
        viewShlUserIdCardFront = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_user_id_card_front, "field 'ivUserIdCardFront' and method 'onClickButterKnife'");
        target.ivUserIdCardFront = Utils.castView(view, R.id.iv_user_id_card_front, "field 'ivUserIdCardFront'", SimpleDraweeView.class);
        viewIvUserIdCardFront = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        // Views that are only read or updated use findRequiredViewAsType, which does the lookup
        // and the cast in one step.
        target.tvUserIdCardFrontHint = Utils.findRequiredViewAsType(source, R.id.tv_user_id_card_front_hint, "field 'tvUserIdCardFrontHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.shl_user_id_card_reverse, "field 'shlUserIdCardReverse' and method 'onClickButterKnife'");
        target.shlUserIdCardReverse = Utils.castView(view, R.id.shl_user_id_card_reverse, "field 'shlUserIdCardReverse'", ShadowLayout.class);
        viewShlUserIdCardReverse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_user_id_card_reverse, "field 'ivUserIdCardReverse' and method 'onClickButterKnife'");
        target.ivUserIdCardReverse = Utils.castView(view, R.id.iv_user_id_card_reverse, "field 'ivUserIdCardReverse'", SimpleDraweeView.class);
        viewIvUserIdCardReverse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButterKnife(v);
            }
        });
        target.tvUserIdCardReverseHint = Utils.findRequiredViewAsType(source, R.id.tv_user_id_card_reverse_hint, "field 'tvUserIdCardReverseHint'", TextView.class);
        target.tvUserIdCardName = Utils.findRequiredViewAsType(source, R.id.tv_user_id_card_name, "field 'tvUserIdCardName'", TextView.class);
        target.tvUserIdCardNum = Utils.findRequiredViewAsType(source, R.id.tv_user_id_card_num, "field 'tvUserIdCardNum'", TextView.class);
        target.llUserIdCardStandard = Utils.findRequiredViewAsType(source, R.id.ll_user_id_card_standard, "field 'llUserIdCardStandard'", LinearLayout.class);
        target.llUserIdCardResult = Utils.findRequiredViewAsType(source, R.id.ll_user_id_card_result, "field 'llUserIdCardResult'", LinearLayout.class);
        target.llVerification = Utils.findRequiredViewAsType(source, R.id.ll_verification, "field 'llVerification'", LinearLayout.class);
        // Unlike the other ll* fields this one is bound as a RelativeLayout, so the field's
        // declared type in the activity must accept that class.
        target.llVerificationed = Utils.findRequiredViewAsType(source, R.id.ll_verificationed, "field 'llVerificationed'", RelativeLayout.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.tvVerificationedIdCardName = Utils.findRequiredViewAsType(source, R.id.tv_verificationed_id_card_name, "field 'tvVerificationedIdCardName'", TextView.class);
        target.tvVerificationedIdCardNum = Utils.findRequiredViewAsType(source, R.id.tv_verificationed_id_card_num, "field 'tvVerificationedIdCardNum'", TextView.class);
        // Every lookup here is required; a layout without any of these ids makes the constructor
        // throw.
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the fields can still be cleared after this.target is nulled.
        UserVerifiedActivity target = this.target;
        // A second unbind call lands here and throws instead of failing on null fields below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields stops the activity from keeping references to views that are no
        // longer in use.
        target.myToolBar = null;
        target.cbUserAgreement = null;
        target.tvPrivacy = null;
        target.tvApply = null;
        target.shlUserIdCardFront = null;
        target.ivUserIdCardFront = null;
        target.tvUserIdCardFrontHint = null;
        target.shlUserIdCardReverse = null;
        target.ivUserIdCardReverse = null;
        target.tvUserIdCardReverseHint = null;
        target.tvUserIdCardName = null;
        target.tvUserIdCardNum = null;
        target.llUserIdCardStandard = null;
        target.llUserIdCardResult = null;
        target.llVerification = null;
        target.llVerificationed = null;
        target.ivAvatar = null;
        target.userName = null;
        target.tvVerificationedIdCardName = null;
        target.tvVerificationedIdCardNum = null;
        target.loadingView = null;

        // The listeners capture the activity, so removing them breaks the link from the views back
        // to it.
        viewTvApply.setOnClickListener(null);
        viewTvApply = null;
        viewShlUserIdCardFront.setOnClickListener(null);
        viewShlUserIdCardFront = null;
        viewIvUserIdCardFront.setOnClickListener(null);
        viewIvUserIdCardFront = null;
        viewShlUserIdCardReverse.setOnClickListener(null);
        viewShlUserIdCardReverse = null;
        viewIvUserIdCardReverse.setOnClickListener(null);
        viewIvUserIdCardReverse = null;
    }
}
