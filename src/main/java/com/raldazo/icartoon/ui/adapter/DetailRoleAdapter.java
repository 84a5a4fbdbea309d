/*
 * Lists the characters and authors of one comic, each with an avatar, a name and a type label.
 * Tapping an entry opens AuthorsDetailActivity with that entry's id plus the comic id and name
 * given at construction. The adapter's context must be an Activity for that call.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.ComicInfoRoleBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.ui.detail.AuthorsDetailActivity;
import com.raldazo.icartoon.ui.detail.DetailActivity;
import com.raldazo.icartoon.utils.Utils;

/**
 * 漫画详情-角色
 */
public class DetailRoleAdapter extends CanRVAdapter<ComicInfoRoleBean> {
    private String mComicId;
    private String mComicName;
    public DetailRoleAdapter(RecyclerView recyclerView, String comicId,String comicName) {
        super(recyclerView, R.layout.item_comic_detail_role);
        mComicId = comicId;
        mComicName = comicName;
    }

    @Override
    protected void setView(CanHolderHelper holder, int postion, final ComicInfoRoleBean itemBean) {
        TextView roleTv = holder.getTextView(R.id.tv_role);
        // When PlatformBean.isKmh() is true, names are cut to one line; otherwise the layout's own
        // line limit stays.
        if(PlatformBean.isKmh()){
            roleTv.setMaxLines(1);
        }
        roleTv.setText(itemBean.name);
        SimpleDraweeView roleImg = holder.getView(R.id.iv_role);
        Utils.setDraweeImage(roleImg, itemBean.sculpture, 0, 0, true);
        // A non-empty typename wins. Otherwise type "zuozhe" yields the detail_author string and
        // any other type yields detail_role, so type "zuozhe" with an empty typename shows the
        // author label.
        String defaultType = "zuozhe".equals(itemBean.type) ? mContext.getString(R.string.detail_author) : mContext.getString(R.string.detail_role);
        String type = !TextUtils.isEmpty(itemBean.typename) ? itemBean.typename : defaultType;
        holder.setText(R.id.tv_role_type, type);

        //点击条目打开角色详情
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The analytics event is sent only when the host is DetailActivity, but the
                // Activity cast below still applies to every host.
                if(mContext instanceof DetailActivity){
                    ((DetailActivity)mContext).sendUmengOnEvent("头像", v);
                }
                // Debounce runs after the event is logged, so the event is logged even when
                // repeated taps are limited.
                Utils.noMultiClick(v);
                AuthorsDetailActivity.startActivity((Activity) mContext, mComicId, itemBean.id, mComicName);
            }
        });

    }

    @Override
    protected void setItemListener(CanHolderHelper holder) {

    }

}
