/*
 * Binds author rows: an avatar whose URL is derived from user_id, an optional flag image, the
 * name, and a click that reports the author's user_id. The flag image is hidden when role_img_url
 * is empty. It is also hidden after loading if the image loader reports it unusable. Otherwise it
 * is shown at 30x16 dp.
 */
package com.raldazo.video.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ComicVideoAuthorBean;
import com.raldazo.icartoon.utils.Utils;

public class ComicVideoAuthorAdapter extends CanRVAdapter<ComicVideoAuthorBean>{

    private OnClickListeners onClickListeners;
    /**
     * Pixel size of the flag image, computed once per adapter.
     */
    private int dp_30 = PhoneHelper.getInstance().dp2Px(30);
    private int dp_16 = PhoneHelper.getInstance().dp2Px(16);

    public ComicVideoAuthorAdapter(RecyclerView recyclerView, int layoutId){
        super(recyclerView, layoutId);
    }

    @Override
    protected void setItemListener(final CanHolderHelper helper) {

    }

    @Override
    protected void setView(final CanHolderHelper helper, final int position, final ComicVideoAuthorBean bean) {
        //图片
        SimpleDraweeView itemAboutVideoIcon = (SimpleDraweeView) helper.getView(R.id.iv_produce_avatar);
        Utils.setDraweeImage(itemAboutVideoIcon, com.raldazo.icartoon.utils.Utils.replaceHeaderUrl(bean.user_id));

        SimpleDraweeView ivUserFlag = (SimpleDraweeView) helper.getView(R.id.iv_user_flag);
        // Visibility is set in both branches because a recycled row may have been hidden or shown
        // for another author.
        if (TextUtils.isEmpty(bean.role_img_url)){
            ivUserFlag.setVisibility(View.GONE);
        } else{
            ivUserFlag.setVisibility(View.VISIBLE);
            // The callback runs after the loader has looked at the image; when isCanUse is false
            // the flag is hidden again, so a row can briefly show it.
            Utils.setDraweeImage(ivUserFlag, bean.role_img_url, dp_30, dp_16, new com.raldazo.icartoon.utils.Utils.OnUpdateImageView(){
                @Override
                public void update(int imageW, int imageH, boolean isCanUse){
                    if (!isCanUse){
                        ivUserFlag.setVisibility(View.GONE);
                    }
                }
            });
        }
        //名称
        helper.getTextView(R.id.tv_produce_name).setText(bean.name);
        //点击
        helper.getConvertView().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Without a registered listener, clicks are ignored.
                if (onClickListeners != null){
                    onClickListeners.onItemClick(view, bean.user_id);
                }
            }
        });
    }

    public void setOnClickListeners(OnClickListeners onClickListeners){
        this.onClickListeners = onClickListeners;
    }

    public interface OnClickListeners{
        void onItemClick(View view, String user_id);
    }
}
