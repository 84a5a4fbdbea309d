/*
 * Fills a dialog's RecyclerView with collected comics, one per row item, each showing a 3:4 cover
 * image and its title. Tapping an item opens that comic's detail page and then closes the dialog
 * if it is still showing.
 */
package com.raldazo.icartoon.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.ComicUpdateDialog;

public class ComicUpdateDialogAdapter extends CanRVAdapter<CollectionBean> {

    /**
     * Decode size for the cover request (105 by 140 dp), kept apart from the on-screen size below.
     */
    private final int w;
    private final int h;
    private boolean isSmallScreen;
    /**
     * Displayed cover size: a 320 dp row minus 50 dp of padding, split into three columns at a 3:4
     * ratio. At a density of 2: (640 − 100) / 3 = 180 px wide and 180 / 3 × 4 = 240 px tall.
     */
    private final int width;
    private final int height;

    ComicUpdateDialog dialog;

    public ComicUpdateDialogAdapter(RecyclerView rv, Context context, ComicUpdateDialog dialog) {
        super(rv, R.layout.item_comic_update_dialog);
        this.mContext = context;
        this.w = PhoneHelper.getInstance().dp2Px(105);
        this.h = PhoneHelper.getInstance().dp2Px(140);
        int totalPadding = PhoneHelper.getInstance().dp2Px(50f);
        width = (int) (((PhoneHelper.getInstance().dp2Px(320f)) - totalPadding) / 3f);
        height = (int) (this.width / 3f * 4);
        this.dialog = dialog;
    }

    @Override
    protected void setView(final CanHolderHelper holderHelper, int i, final CollectionBean collectionBean) {
        SimpleDraweeView iv_comic = (SimpleDraweeView) holderHelper.getView(R.id.sdv_image);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_comic.getLayoutParams();

        //调整大小
        if (lp.height != height) {
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.height = height;
            iv_comic.setLayoutParams(lp);
        }
        holderHelper.setText(R.id.tv_comic_title, collectionBean.comic_name);
        Utils.changeFont(mContext, holderHelper.getTextView(R.id.tv_comic_title));
        Utils.setDraweeImage(iv_comic, Utils.replaceFrontUrl_3_4(collectionBean.comic_id),w,h);
        holderHelper.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startDetailActivity(v, mContext, collectionBean.comic_id, collectionBean.comic_name, false, "collection");
                // The detail page is started first, and the dialog is dismissed only if it exists
                // and is still showing.
                if(dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }

            }
        });
    }

    @Override
    protected void setItemListener(CanHolderHelper holderHelper) {

    }


}
