/*
 * Lists related items under an article: type 1 is an article and type 2 is a circle. Each row gets
 * a cover image, a title layout for its type, and a tap that opens the matching detail screen.
 * Image URLs wrap a path between imageDomain and imageLimit, read from the current user's
 * community_data when the adapter is built. Both stay empty strings if there is no user bean or no
 * community_data.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.ArticleRelatedInfo;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.circle.CircleArticleActivity;
import com.raldazo.icartoon.ui.circle.CircleDetailActivity;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.Utils;

import java.util.List;

public class ArticleDetailRecommendAdapter extends CanRVAdapter<ArticleRelatedInfo> {
    /**
     * These are read only once in the constructor, so later changes to the user bean are not seen
     * by this adapter.
     */
    private String imageDomain = "";
    private String imageLimit = "";

    public ArticleDetailRecommendAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.item_article_detail_recommend);
        UserBean userBean = App.getInstance().getUserBean();
        if (null != userBean && null != userBean.community_data) {
            imageDomain = userBean.community_data.imagedomain;
            imageLimit = userBean.community_data.imagelimit;
        }
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, ArticleRelatedInfo bean) {

        // Only the first row shows the head view, so the section heading appears once at the top.
        helper.setVisibility(R.id.head, position == 0 ? View.VISIBLE : View.GONE);

        SimpleDraweeView image = (SimpleDraweeView) helper.getView(R.id.iv_image);

        String imgUrl = "";
        if (1 == bean.type) {
            List<String> imageList = null;
            try {
                // For articles, images holds a JSON array of strings. A parse failure is logged
                // and leaves the list null, which is treated as no image.
                imageList = JSON.parseArray(bean.images, String.class);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            if (CommunityUtils.isNotEmpty(imageList)) {
                imgUrl = getImageUrl(imageList.get(0));
            }
            // With no cover, the title moves to the no-image text view and the background overlay
            // is hidden.
            if (TextUtils.isEmpty(imgUrl)) {
                helper.setVisibility(R.id.tv_title, View.GONE);
                helper.setVisibility(R.id.tv_title_without_img, View.VISIBLE);
                helper.setVisibility(R.id.ll_title_circle, View.GONE);
                helper.setText(R.id.tv_title_without_img, bean.title);
                helper.setVisibility(R.id.view_bg,View.GONE);
            } else {
                helper.setVisibility(R.id.tv_title, View.VISIBLE);
                helper.setVisibility(R.id.tv_title_without_img, View.GONE);
                helper.setVisibility(R.id.ll_title_circle, View.GONE);
                helper.setText(R.id.tv_title, bean.title);
                helper.setVisibility(R.id.view_bg,View.VISIBLE);
            }
        } else if (2 == bean.type) {
            // For circles, images is a single path used as is, not parsed as JSON.
            imgUrl = imageDomain + bean.images + imageLimit;
            helper.setVisibility(R.id.tv_title, View.GONE);
            helper.setVisibility(R.id.tv_title_without_img, View.GONE);
            helper.setVisibility(R.id.ll_title_circle, View.VISIBLE);
            helper.setText(R.id.tv_circle_title, bean.title);
            helper.setText(R.id.tv_circle_num, mContext.getString(R.string.circle_choose_people_num_new, Utils.getStringByLongNumber(bean.follow_count)));
            helper.setVisibility(R.id.view_bg,View.VISIBLE);
        }
        // For types other than 1 and 2, imgUrl stays empty when passed here.
        Utils.setDraweeImage(image, imgUrl);
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Types other than 1 and 2 do nothing on tap.
                if (1 == bean.type) {
                    CircleArticleActivity.startActivity(mContext, bean.id, false);
                }
                if (2 == bean.type) {
                    CircleDetailActivity.startActivity(mContext, bean.id);
                }
            }
        });
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }

    /**
     * Trims the path just after the first "jpg" it contains, then adds the prefix and suffix; e.g.
     * "a/b.jpg?w=1" becomes imageDomain + "a/b.jpg" + imageLimit. Paths without "jpg" are wrapped
     * unchanged.
     */
    private String getImageUrl(String url) {
        int jpgIndex = url.indexOf("jpg");
        // cut off anything after the "jpg" extension, if present
        if (jpgIndex >= 0) {
            int index = jpgIndex + 3;
            url = url.substring(0, index);
        }
        url = imageDomain + url + imageLimit;
        return url;
    }
}
