/*
 * A dialog card that shows who shared a comic, along with its title, chapter and cover image, and
 * offers a button that opens FreeReadingShareGetActivity. The Builder fills the card either field
 * by field (setData, setComicId) or from one ShareGetBean, then shows it. The setters write into
 * views bound in onCrate, so they depend on onCrate having run first. Only setShareGetBean stores
 * the bean that the confirm button passes on.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.CanBaseDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.ShareGetBean;
import com.raldazo.icartoon.ui.freereading.FreeReadingShareGetActivity;
import com.raldazo.icartoon.utils.Utils;

import skin.support.utils.SkinPreference;

public class FreeReadShareDialog extends CanBaseDialog {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_icon)
    SimpleDraweeView mIvIcon;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_chapter)
    TextView mTvChapter;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @BindView(R.id.parentPanel)
    LinearLayout mParentPanel;
    @BindView(R.id.card)
    FrameLayout mCard;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    private ShareGetBean mShareGetBean;

    public FreeReadShareDialog(Activity context) {
        super(context);
    }

    @Override
    protected void onCrate() {
        // A margin of 0 lets the card use the full width the base dialog allows.
        setLeftRightMargin(0);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_free_read_share, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        if (SkinPreference.getInstance().isNight()) {
            mIvClose.setImageResource(R.mipmap.pic_free_close);
        } else {
            mIvClose.setImageResource(R.mipmap.pic_free_close);
        }
    }

    private void setData(String name, String title, String chapter) {
        // The sharer's name is inserted into a string resource that is then parsed as HTML, so
        // markup in the resource styles the name.
        mTvName.setText(Html.fromHtml(mContext.getString(R.string.free_read_share_dialog_name, name)));
        mTvTitle.setText(title);
        mTvChapter.setText(chapter);
    }

    private void setComicId(String comicId) {
        // The cover address is derived from the comic id by Utils.replaceFrontUrl_3_4 and loaded
        // into the drawee view.
        Utils.setDraweeImage(mIvIcon, Utils.replaceFrontUrl_3_4(comicId));
    }

    /**
     * A null bean is ignored, so any previous bean and text stay in place.
     */
    private void setShareGetBean(ShareGetBean shareGetBean) {
        if (shareGetBean != null) {
            mShareGetBean = shareGetBean;
            mTvName.setText(Html.fromHtml(mContext.getString(R.string.free_read_share_dialog_name, mShareGetBean.source_uname)));
            mTvTitle.setText(mShareGetBean.comic_name);
            mTvChapter.setText(mShareGetBean.chapter_name);
            Utils.setDraweeImage(mIvIcon, Utils.replaceFrontUrl_3_4(mShareGetBean.comic_id));
        }
    }

    @OnClick({R.id.tv_ok,R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // Passes mShareGetBean, which stays null unless setShareGetBean received a
                // non-null bean.
                FreeReadingShareGetActivity.startActivity(mContext,mShareGetBean);
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public static class Builder {

        private FreeReadShareDialog mDialog;

        public Builder(Activity context) {
            mDialog = new FreeReadShareDialog(context);
        }

        public Builder setData(String name, String title, String chapter) {
            mDialog.setData(name, title, chapter);
            return this;
        }

        public Builder setComicId(String comicId) {
            mDialog.setComicId(comicId);
            return this;
        }

        public Builder setShareGetBean(ShareGetBean shareGetBean){
            mDialog.setShareGetBean(shareGetBean);
            return this;
        }

        /**
         * Returns the dialog without showing it, so the caller decides when to call showManager.
         */
        public FreeReadShareDialog create() {
            return mDialog;
        }

        public FreeReadShareDialog show() {
            mDialog.showManager();
            return mDialog;
        }

    }
}
