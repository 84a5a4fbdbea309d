/*
 * Shows comic covers in a grid and either opens a comic's detail page or returns the picked comic.
 * Cover size comes from the screen when the adapter is built, with height always four thirds of
 * width. The Context constructor fits three columns across the screen width minus 40dp. The
 * boolean constructor divides the screen height minus 80dp by six for the reading page, or the
 * screen width minus 50dp by three otherwise. On click, type 1 inside BookSearchActivity returns
 * the comic's id and title and finishes the activity; any other case opens the detail page and
 * finishes ReadActivity if that is the host.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.RecommendItemBean;
import com.raldazo.icartoon.ui.book.BookSearchActivity;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;

public class GridAdapter extends CanRVAdapter<RecommendItemBean> {
    /**
     * w and h are the fixed 105x140dp size handed to the image loader, separate from the cover's
     * displayed width and height.
     */
    private final int w;
    private final int h;
    private final int width;
    private final int height;
    private int type = 0;//1: 在BookSearchActivity中点击后返回所选漫画
    private boolean isReadPage;

    public GridAdapter(RecyclerView recyclerView, Context mContext) {
        super(recyclerView, R.layout.item_grid_item);
        w = PhoneHelper.getInstance().dp2Px(105);
        h = PhoneHelper.getInstance().dp2Px(140);
        // For example, a 1080px-wide screen at density 3 gives (1080 - 120) / 3 = 320px wide and
        // 320 / 3 * 4 ≈ 426px tall.
        width = (int) ((AutoLayoutConifg.getInstance().getScreenWidth() - PhoneHelper.getInstance().dp2Px(40)) / 3f);
        height = (int) (width / 3f * 4);
        // Replaces the adapter's context with the one passed in; the click handler tests this
        // context to choose picker mode or to finish the reader.
        this.mContext = mContext;
    }

    public GridAdapter(RecyclerView recyclerView, boolean isReadPage) {
        super(recyclerView, R.layout.item_grid_item);
        this.isReadPage = isReadPage;
        w = PhoneHelper.getInstance().dp2Px(105);
        h = PhoneHelper.getInstance().dp2Px(140);
        if (isReadPage) {
            // The reading page bases the size on screen height and six columns instead of screen
            // width and three.
            width = (int) ((AutoLayoutConifg.getInstance().getScreenHeight() - PhoneHelper.getInstance().dp2Px(80)) / 6f);
        } else {
            width = (int) ((AutoLayoutConifg.getInstance().getScreenWidth() - PhoneHelper.getInstance().dp2Px(50)) / 3f);
        }
        height = (int) (width / 3f * 4);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
    }


    @Override
    protected void setView(CanHolderHelper holder, int position, RecommendItemBean bean) {
        holder.setText(R.id.tv_sum, bean.last_chapter_name);
        // If setting the title throws, it is set again on a single line with an ellipsis at the
        // end.
        try {
            holder.setText(R.id.tv_title, bean.comic_name);
        } catch (Exception e) {
            e.printStackTrace();
            TextView title = (TextView) holder.getView(R.id.tv_title);
            title.setSingleLine(true);
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setText(bean.comic_name);
        }
        SimpleDraweeView draweeView = (SimpleDraweeView) holder.getView(R.id.iv_item);
        ViewGroup.LayoutParams params = draweeView.getLayoutParams();
        params.height = height;
        params.width = width;
        // On the reading page the title is capped to the cover width, so a long name cannot widen
        // the cell.
        if (isReadPage) {
            holder.getTextView(R.id.tv_title).setMaxWidth(width);
        }
        draweeView.setLayoutParams(params);
        // The cover URL is built from comic_id and requested at the fixed w by h size, whatever
        // the displayed size.
        Utils.setDraweeImage(draweeView, Utils.replaceFrontUrl_3_4(bean.comic_id), w, h);

        // A new listener is set on each bind, so a recycled view always acts on the bean it
        // currently shows.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Picker mode needs both type 1 and a BookSearchActivity host; the result carries
                // the extras "intent_id" and "intent_title".
                if (1 == type && mContext instanceof BookSearchActivity) {
                    Intent intent = new Intent();
                    intent.putExtra("intent_id", bean.comic_id);
                    intent.putExtra("intent_title", bean.comic_name);
                    ((BookSearchActivity) mContext).setResult(Activity.RESULT_OK, intent);
                    ((BookSearchActivity) mContext).finish();
                } else {
                    // After jumping to another comic from the reader, the ReadActivity host is
                    // finished.
                    Utils.startDetailActivity(v, mContext, bean.comic_id, bean.comic_name, false,"search");
                    if (mContext instanceof ReadActivity) {
                        ((ReadActivity) mContext).finish();
                    }
                }
            }
        });
    }
}
