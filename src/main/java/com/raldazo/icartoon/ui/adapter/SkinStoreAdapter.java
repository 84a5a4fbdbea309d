/*
 * A RecyclerView adapter lays out skin store items as a three-column grid. Each cell is sized from
 * the screen width, and a tap opens the skin's details by id. The "default" theme hides its free
 * tag and usage count. Every other theme always shows the usage count and shows the free tag only
 * when is_free is 1.
 */
package com.raldazo.icartoon.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.SkinStoreItemBean;
import com.raldazo.icartoon.ui.mine.SkinDetailsActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;

public class SkinStoreAdapter extends CanRVAdapter<SkinStoreItemBean> {
    /**
     * A 105 x 140 dp size is passed to the image loader for each cover; the on-screen cell size is
     * set separately below.
     */
    private final int w = PhoneHelper.getInstance().dp2Px(105);
    private final int h = PhoneHelper.getInstance().dp2Px(140);
    /**
     * Three cells share the screen width minus 76 dp. For a 1080 px screen where 76 dp is 228 px,
     * the width is (1080 - 228) / 3 = 284 and the height is 284 / 3 * 4 = 378.67, truncated to
     * 378. Both values are computed once, when the adapter is created.
     */
    private final int width = (int) ((AutoLayoutConifg.getInstance().getScreenWidth() - PhoneHelper.getInstance().dp2Px(76)) / 3f);
    private final int height =  (int)(width/3f*4f);


    public SkinStoreAdapter(RecyclerView mRecyclerView, Context mContext) {
        super(mRecyclerView, R.layout.item_skin_store);
        // The context argument is stored in the base adapter's mContext field, which the click
        // handler uses.
        this.mContext = mContext;
    }

    @Override
    protected void setView(final CanHolderHelper holder, int position, final  SkinStoreItemBean bean) {
        // INVISIBLE rather than GONE keeps the tags' space, so default and paid cells stay
        // aligned.
        if ("default".equals(bean.theme_ename)) {
            holder.setVisibility(R.id.tv_free_tag, View.INVISIBLE);
            holder.setVisibility(R.id.tv_down_num, View.INVISIBLE);
        } else {
            holder.setVisibility(R.id.tv_free_tag, 1 == bean.is_free ? View.VISIBLE : View.INVISIBLE);
            holder.setVisibility(R.id.tv_down_num, View.VISIBLE);
        }
        SimpleDraweeView draweeView = holder.getView(R.id.iv_item);
        Utils.setDraweeImage(draweeView, bean.cover, w, h);

        FrameLayout imgLayout = holder.getView(R.id.fl_iv);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgLayout.getLayoutParams();
        // The size is written on every bind because cells are recycled.
        params.height = height;
        params.width = width;
        switch (position % 3) {
            case 0:
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                break;
            case 1:
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                break;
            case 2:
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                break;
        }
        imgLayout.setLayoutParams(params);

        holder.setText(R.id.tv_skin_name, bean.name);
        // The usage count is formatted by Utils.getStringByLongNumber, then followed by a fixed
        // Chinese suffix.
        holder.setText(R.id.tv_down_num, Utils.getStringByLongNumber(bean.download_count) + "人使用");

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric skin id is passed to the details screen as a string.
                SkinDetailsActivity.startActivity(mContext,String.valueOf(bean.id));
            }
        });
    }

    /**
     * Nothing is set here because setView attaches the click listener on every bind.
     */
    @Override
    protected void setItemListener(CanHolderHelper holder) {

    }
}
