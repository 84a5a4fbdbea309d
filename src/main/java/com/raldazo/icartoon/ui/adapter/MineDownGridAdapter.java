/*
 * Lists downloaded comics in a three-column grid that reuses the collection grid cell layout, with
 * its selection checkbox always hidden. Each bind sets the font, sizes the cover to a 3:4 height,
 * loads it and sets the title. It also wires a click that opens DownLoadingActivity with request
 * code 101. Long clicks on the cell container are registered through the helper in setItemListener
 * rather than handled in this class.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.db.DownLoadBean;
import com.raldazo.icartoon.ui.down.DownLoadingActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;

public class MineDownGridAdapter extends CanRVAdapter<DownLoadBean> {
    /**
     * The host activity, used both as the Intent's context and as the caller of
     * startActivityForResult.
     */
    private Activity mActivity;
    private final int w = PhoneHelper.getInstance().dp2Px(105);
    private final int h = PhoneHelper.getInstance().dp2Px(140);
    private final int height;//cover height at 3:4 for a three-column grid

    public MineDownGridAdapter(Activity activity, RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_grid_mine_colleciton);
        mActivity = activity;
        // Example: a 1080 px screen with dp2Px(40) returning 120 gives a 320 px item width and a
        // 426 px cover height after truncation.
        int itemwidth = (AutoLayoutConifg.getInstance().getScreenWidth() - PhoneHelper.getInstance().dp2Px(40)) / 3;
        height = (int) ((itemwidth / 3.0f) * 4.0f);
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
        // Registers ll_collection with the helper for item-child long clicks, alongside the plain
        // click set in setView.
        helper.setItemChildLongClickListener(R.id.ll_collection);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, final DownLoadBean bean) {
        changeFontful(helper);
        SimpleDraweeView iv_item = helper.getView(R.id.iv_item);
        // Hidden on every bind because the shared cell layout contains the collection grid's
        // checkbox.
        helper.setVisibility(R.id.iv_selector_comic, View.GONE);
        ViewGroup.LayoutParams layoutParams = iv_item.getLayoutParams();
        layoutParams.height = height;
        iv_item.setLayoutParams(layoutParams);
        Utils.setDraweeImage(iv_item, Utils.replaceFrontUrl_3_4(bean.comic_id), w, h);
        helper.setText(R.id.tv_comic_title, bean.comic_name);
        helper.getView(R.id.ll_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.noMultiClick(view);
                // A new ComicBean that carries only the download's id and name.
                ComicBean comicBean = new ComicBean();
                comicBean.comic_id = bean.comic_id;
                comicBean.comic_name = bean.comic_name;
                // If the bean holds chapter data, the bean itself is sent; otherwise only the id
                // and title go as intent_id and intent_title.
                if (comicBean.comic_chapter != null) {
                    Intent intent = new Intent(mActivity, DownLoadingActivity.class);
                    // checkDataTooBig runs only if the bean is not already flagged. If the bean is
                    // flagged afterwards, it is stored with App.setBigComicBean instead of being
                    // put into the Intent extras.
                    if (!comicBean.isTooBig) {
                        Utils.checkDataTooBig(comicBean);
                    }
                    if (comicBean.isTooBig) {
                        App.getInstance().setBigComicBean(comicBean);
                    } else {
                        intent.putExtra("intent_bean", comicBean);
                    }
                    // Both branches pass a null view and request code 101.
                    Utils.startActivityForResult(null, mActivity, intent, 101);
                } else {
                    Intent intent = new Intent(mActivity, DownLoadingActivity.class)
                            .putExtra("intent_id", comicBean.comic_id)
                            .putExtra("intent_title", comicBean.comic_name);
                    Utils.startActivityForResult(null, mActivity, intent, 101);
                }
            }
        });
    }

    /**
     * Runs on every bind so recycled title views also get the font change.
     */
    private void changeFontful(CanHolderHelper helper) {
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_title));
    }
}
