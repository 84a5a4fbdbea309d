/*
 * Shows updated comics from the collection as cover cells inside the comic update dialog, each
 * sized to a third of the dialog width. Tapping a cell opens that comic's detail screen and then
 * closes the dialog.
 */
package com.raldazo.icartoon2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon2.R;
import com.raldazo.icartoon2.view.KMHComicUpdateDialog;

public class KMHComicUpdateDialogAdapter extends CanRVAdapter<CollectionBean> {

    private final int coverWidth;
    private final int coverHeight;

    private boolean isSmallScreen;
    private final int width;
    private final int height;
    KMHComicUpdateDialog dialog;

    public KMHComicUpdateDialogAdapter(RecyclerView recyclerview, Context context, KMHComicUpdateDialog dialog) {
        super(recyclerview, R.layout.item_comic_update_dialog);
        // mContext is the inherited field, and it is used for the font change and for starting the
        // detail screen.
        mContext = context;
        coverWidth = PhoneHelper.getInstance().dp2Px(105);
        coverHeight = PhoneHelper.getInstance().dp2Px(140);
        // Cells are a third of 320 dp minus 50 dp, which is 90 dp, and height is width times 4/3,
        // or 120 dp; at a density of 3 that gives (960 - 150) / 3 = 270 px wide and 360 px high.
        width = (int) ((PhoneHelper.getInstance().dp2Px(320) - PhoneHelper.getInstance().dp2Px(50)) / 3f);
        height = (int) (width / 3f * 4);
        this.dialog = dialog;
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }

    @Override
    protected void setView(CanHolderHelper helper, int position, final CollectionBean bean) {
        SimpleDraweeView sdvImage = helper.getView(R.id.sdv_image);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sdvImage.getLayoutParams();
        // Params are replaced only when the height differs, so recycled holders already sized skip
        // this; the new params are MATCH_PARENT wide and carry no RelativeLayout rules or margins
        // from the old ones.
        if (layoutParams.height != height) {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = height;
            sdvImage.setLayoutParams(layoutParams);
        }
        helper.setText(R.id.tv_comic_title, bean.comic_name);
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_title));
        // The image is decoded at the fixed 105 by 140 dp cover size, separately from the cell's
        // display size.
        Utils.setDraweeImage(sdvImage, Utils.replaceFrontUrl_3_4(bean.comic_id), coverWidth, coverHeight);
        helper.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.startDetailActivity(view, mContext, bean.comic_id, bean.comic_name, false, "collection");
                // The dialog is dismissed after the detail screen starts, and only if it is still
                // showing.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }
}
