/*
 * Looks up each view that ComicDetailDialog declares with @BindView inside a source view, assigns
 * it to the matching dialog field, and nulls every one of those fields again in unbind().
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;

public class ComicDetailDialog_ViewBinding implements Unbinder {

    private ComicDetailDialog target;

    /**
     * Uses the dialog window's decor view as the source for the lookups. ButterKnife.bind(this,
     * contentView) in the dialog takes the two-argument path instead.
     */
    public ComicDetailDialog_ViewBinding(ComicDetailDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails with an exception naming the field if its id is missing from the source.
     * Every bound field is therefore non-null once the constructor returns.
     */
    public ComicDetailDialog_ViewBinding(ComicDetailDialog target, View source) {
        this.target = target;


        target.ivUser1 = Utils.findRequiredViewAsType(source, R.id.iv_user1, "field 'ivUser1'", SimpleDraweeView.class);
        target.ivUser2 = Utils.findRequiredViewAsType(source, R.id.iv_user2, "field 'ivUser2'", SimpleDraweeView.class);
        target.ivUser3 = Utils.findRequiredViewAsType(source, R.id.iv_user3, "field 'ivUser3'", SimpleDraweeView.class);
        target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
        target.llCollection = Utils.findRequiredViewAsType(source, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
        // Bound as a plain View, with no type cast, to match the field's declared View type.
        target.mLlMySubscriber = Utils.findRequiredView(source, R.id.ll_my_subscriber, "field 'mLlMySubscriber'");
        target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
        target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        target.mTvComicNum = Utils.findRequiredViewAsType(source, R.id.tv_comic_num, "field 'mTvComicNum'", TextView.class);
        target.mTvCreateBook = Utils.findRequiredViewAsType(source, R.id.tv_create_book, "field 'mTvCreateBook'", TextView.class);
        target.mRlDialogRoot = Utils.findRequiredViewAsType(source, R.id.rl_dialog_root, "field 'mRlDialogRoot'", LinearLayout.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mNestedScrollView'", NestedScrollView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    }

    @Override
    public void unbind() {
        ComicDetailDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivUser1 = null;
        target.ivUser2 = null;
        target.ivUser3 = null;
        target.tvCollection = null;
        target.llCollection = null;
        target.mLlMySubscriber = null;
        target.mLlRootView = null;
        target.mTvCancel = null;
        target.mTvComicNum = null;
        target.mTvCreateBook = null;
        target.mRlDialogRoot = null;
        target.mNestedScrollView = null;
        target.ivIcon = null;
        target.ivCollection = null;

    }
}
