/*
 * Binds each classification to a row showing its name, its novel count formatted by NovelUtils,
 * and its cover image. A click on the shadow view opens NovelTwoClassifyActivity with the clicked
 * bean and the classifyData shared by all rows.
 */
package com.raldazo.novel.ui.adapter;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.novel.model.NovelClassifyBean;
import com.raldazo.novel.model.NovelClassifyData;
import com.raldazo.novel.ui.bookmall.NovelTwoClassifyActivity;
import com.raldazo.novel.utils.NovelUtils;

public class NovelClassifyAdapter extends CanRVAdapter<NovelClassifyBean> {
    private BitmapDrawable bitmapBg;
    /**
     * Read when a row is clicked, not when it binds, so setClassifyData may be called after the
     * list is shown.
     */
    private NovelClassifyData classifyData;

    public NovelClassifyAdapter(RecyclerView recyclerView){
        super(recyclerView,R.layout.novel_item_classify);

    }


    @Override
    protected void setView(CanHolderHelper helper, int position, final NovelClassifyBean bean) {
        helper.setText(R.id.tv_classify_name,bean.class_name);
        // The count is turned into a String first, then NovelUtils shortens it before it fills the
        // resource template.
        helper.setText(R.id.tv_classify_des,mContext.getString(R.string.novel_class_novel_num, NovelUtils.getStringByLongNumber(String.valueOf(bean.class_novel_num))));
        Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_classify),bean.class_cover_img,0,0);
        helper.getView(R.id.item_shadow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NovelTwoClassifyActivity.startActivity(v,mContext,classifyData,bean);
            }
        });
    }



    public void setClassifyData(NovelClassifyData classifyData) {
        this.classifyData = classifyData;
    }

    /**
     * Left empty because row clicks are wired in setView, where the bound bean is at hand.
     */
    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }
}
