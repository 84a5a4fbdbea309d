package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.much.CanRVMuchAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.MainRecommendComicBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.listener.ScreenPageListener;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.NoCarePopupWindow;
import com.raldazo.video.ui.detail.ComicVideoDetailsActivity;

public class RecommendAdapter extends CanRVMuchAdapter {

    private ScreenPageListener screenPageListener;
    private final int w;
    private final int h;

    /**
     * Binds a row of up to three comics from bean.arowList into the fixed slots item1 to item3.
     * Entries past the third are ignored.
     */
    private void initViewType2(CanHolderHelper helper, MainRecommendComicBean bean,int count) {
        // A recycled holder may still show items from an earlier row, so all three slots start
        // INVISIBLE and only slots backed by an arowList entry are shown again. INVISIBLE rather
        // than GONE keeps an empty slot's space, so a row with one or two comics keeps the
        // three-column layout.
        helper.setVisibility(R.id.item1, View.INVISIBLE);
        helper.setVisibility(R.id.item2, View.INVISIBLE);
        helper.setVisibility(R.id.item3, View.INVISIBLE);
        //第1个
        if (bean.arowList != null && bean.arowList.size() >= 1) {
            MainRecommendComicBean tmp = bean.arowList.get(0);
            View item1 = helper.getView(R.id.item1);
            item1.setVisibility(View.VISIBLE);
            SimpleDraweeView scv_cover1 = (SimpleDraweeView) helper.getView(R.id.iv_comic_cover1);

            // An empty hot value is shown as 100000 run through getStringByLongNumber, and a score
            // of 0 is shown as "5.0", so a slot never shows a blank figure.
            helper.setText(R.id.tv_comic_name1, tmp.comicName);
            //热度
            if (TextUtils.isEmpty(tmp.hot)) {
                helper.setText(R.id.tv_comic_human1, Utils.getStringByLongNumber("100000"));
            } else {
                helper.setText(R.id.tv_comic_human1, Utils.getStringByLongNumber(tmp.hot));
            }
            //评分
            helper.setText(R.id.tv_comic_humanup1, tmp.comicScore == 0 ? "5.0" : Utils.formatScore(tmp.comicScore));
            //标签
            setTags(R.id.tv_comic_tag1_1, R.id.tv_comic_tag1_2, R.id.tv_comic_tag1_3, tmp,helper);

            // 3片段布局 (单排大卡) 样式： 评分与标签需要同时显示
            if(bean.styleType == 3){
                helper.setVisibility(R.id.ll_hot1,View.GONE);
                initViewShowDetail(helper, tmp, new int[]{R.id.ll_comic_humanup1}, new int[]{R.id.ll_tags1});
            }else {
                initViewShowDetail(helper, tmp, new int[]{R.id.ll_tags1}, new int[]{R.id.ll_hot1});
            }
            // This writes the row's groupId onto the child bean itself, so the click handler and
            // the no-care popup below see the group of the row the item was last bound in.
            tmp.groupId = bean.groupId;
            jump2Detail(item1, tmp);
            if (bean.styleType == 2) {
                // Only styleType 2 rows touch the no-care button. Each slot has its own button id:
                // iv_no_care, iv_no_care1, iv_no_care2.
                showNoCarePopupWindow(helper.getImageView(R.id.iv_no_care), tmp,count);
            }

            setRecommendTagStr(tmp, helper.getView(R.id.tv_recommend_tag_1),helper.getView(R.id.ll_comic_humanup1));

            if(tmp.modular_type!=2) {
                // 3片段布局 (单排大卡) 样式： 宽高比为1
                if(bean.styleType == 3){
                    // The square style loads the URL variant without a ratio and sets no aspect
                    // ratio. The other styles take the ratio from the bean before loading.
                    Utils.setDraweeImage(scv_cover1, Utils.getBookImageUrlNoRatio(tmp),w,h);
                }else {
                    scv_cover1.setAspectRatio(Utils.getAspectRatio(tmp));
                    Utils.setDraweeImage(scv_cover1, Utils.getBookImageUrl(tmp),w,h);
                }
                helper.setVisibility(R.id.iv_video_1, View.INVISIBLE);
            }else{
                // 3片段布局 (单排大卡) 样式： 宽高比为1
                if(bean.styleType != 3){
                    scv_cover1.setAspectRatio(Utils.getAspectRatio(tmp));
                }
                Utils.setDraweeImage(scv_cover1, Utils.getBookVideoImageUrl(tmp),w,h);
                helper.setVisibility(R.id.iv_video_1, View.VISIBLE);

                // These lines run after setRecommendTagStr, so a video item always ends with its
                // score and recommend tag hidden, whatever that call set. Move them above it and
                // that guarantee is lost.
                helper.setVisibility(R.id.ll_comic_humanup1, View.INVISIBLE);
                helper.setVisibility(R.id.tv_recommend_tag_1, View.INVISIBLE);

            }
        }

        //第2个
        if (bean.arowList != null && bean.arowList.size() >= 2) {
            MainRecommendComicBean tmp = bean.arowList.get(1);
            View item2 = helper.getView(R.id.item2);
            item2.setVisibility(View.VISIBLE);
            SimpleDraweeView scv_cover2 = (SimpleDraweeView) helper.getView(R.id.iv_comic_cover2);

            helper.setText(R.id.tv_comic_name2, tmp.comicName);
            //热度
            if (TextUtils.isEmpty(tmp.hot)) {
                helper.setText(R.id.tv_comic_human2, Utils.getStringByLongNumber("100000"));
            } else {
                helper.setText(R.id.tv_comic_human2, Utils.getStringByLongNumber(tmp.hot));
            }
            //评分
            helper.setText(R.id.tv_comic_humanup2, tmp.comicScore == 0 ? "5.0" : Utils.formatScore(tmp.comicScore));
            //标签
            setTags(R.id.tv_comic_tag2_1, R.id.tv_comic_tag2_2, R.id.tv_comic_tag2_3, tmp,helper);
            // 3片段布局 (单排大卡) 样式： 评分与标签需要同时显示
            if(bean.styleType == 3){
                helper.setVisibility(R.id.ll_hot2,View.GONE);
                initViewShowDetail(helper, tmp, new int[]{R.id.ll_comic_humanup2}, new int[]{R.id.ll_tags2});
            }else {
                initViewShowDetail(helper, tmp, new int[]{R.id.ll_tags2}, new int[]{R.id.ll_hot2});
            }
            tmp.groupId = bean.groupId;
            jump2Detail(item2, tmp);
            if (bean.styleType == 2) {
                showNoCarePopupWindow(helper.getImageView(R.id.iv_no_care1), tmp,count);
            }

            setRecommendTagStr(tmp, helper.getView(R.id.tv_recommend_tag_2),helper.getView(R.id.ll_comic_humanup2));

            if(tmp.modular_type!=2) {
                // 3片段布局 (单排大卡) 样式： 宽高比为1
                if(bean.styleType == 3){
                    Utils.setDraweeImage(scv_cover2,Utils.getBookImageUrlNoRatio(tmp),w,h);
                }else {
                    scv_cover2.setAspectRatio(Utils.getAspectRatio(tmp));
                    Utils.setDraweeImage(scv_cover2, Utils.getBookImageUrl(tmp),w,h);
                }
                helper.setVisibility(R.id.iv_video_2, View.INVISIBLE);
            }else{
                // 3片段布局 (单排大卡) 样式： 宽高比为1
                if(bean.styleType != 3){
                    scv_cover2.setAspectRatio(Utils.getAspectRatio(tmp));
                }
                Utils.setDraweeImage(scv_cover2, Utils.getBookVideoImageUrl(tmp),w,h);

                helper.setVisibility(R.id.iv_video_2, View.VISIBLE);

                helper.setVisibility(R.id.ll_comic_humanup2, View.INVISIBLE);
                helper.setVisibility(R.id.tv_recommend_tag_2, View.INVISIBLE);
            }
        }

        //第3个
        if (bean.arowList != null && bean.arowList.size() >= 3) {
            MainRecommendComicBean tmp = bean.arowList.get(2);
            View item3 = helper.getView(R.id.item3);
            item3.setVisibility(View.VISIBLE);
            SimpleDraweeView scv_cover3 = (SimpleDraweeView) helper.getView(R.id.iv_comic_cover3);

            helper.setText(R.id.tv_comic_name3, tmp.comicName);
            //热度
            if (TextUtils.isEmpty(tmp.hot)) {
                helper.setText(R.id.tv_comic_human3, Utils.getStringByLongNumber("100000"));
            } else {
                helper.setText(R.id.tv_comic_human3, Utils.getStringByLongNumber(tmp.hot));
            }
            //评分
            helper.setText(R.id.tv_comic_humanup3, tmp.comicScore == 0 ? "5.0" : Utils.formatScore(tmp.comicScore));
            //标签
            setTags(R.id.tv_comic_tag3_1, R.id.tv_comic_tag3_2, R.id.tv_comic_tag3_3, tmp,helper);
            // 3片段布局 (单排大卡) 样式： 评分与标签需要同时显示
            if(bean.styleType == 3){
                helper.setVisibility(R.id.ll_hot3,View.GONE);
                initViewShowDetail(helper, tmp, new int[]{R.id.ll_comic_humanup3}, new int[]{R.id.ll_tags3});
            }else {
                initViewShowDetail(helper, tmp, new int[]{R.id.ll_tags3}, new int[]{R.id.ll_hot3});
            }
            tmp.groupId = bean.groupId;
            jump2Detail(item3, tmp);
            if (bean.styleType == 2) {
                showNoCarePopupWindow(helper.getImageView(R.id.iv_no_care2), tmp,count);
            }

            setRecommendTagStr(tmp, helper.getView(R.id.tv_recommend_tag_3),helper.getView(R.id.ll_comic_humanup3));

            if(tmp.modular_type!=2) {
                // 3片段布局 (单排大卡) 样式： 宽高比为1
                if(bean.styleType == 3){
                    Utils.setDraweeImage(scv_cover3,Utils.getBookImageUrlNoRatio(tmp),w,h);
                }else {
                    scv_cover3.setAspectRatio(Utils.getAspectRatio(tmp));
                    Utils.setDraweeImage(scv_cover3, Utils.getBookImageUrl(tmp),w,h);
                }
                helper.setVisibility(R.id.iv_video_3, View.INVISIBLE);
            }else{
                // 3片段布局 (单排大卡) 样式： 宽高比为1
                if(bean.styleType != 3){
                    scv_cover3.setAspectRatio(Utils.getAspectRatio(tmp));
                }
                Utils.setDraweeImage(scv_cover3, Utils.getBookVideoImageUrl(tmp),w,h);
                helper.setVisibility(R.id.iv_video_3, View.VISIBLE);

                helper.setVisibility(R.id.ll_comic_humanup3, View.INVISIBLE);
                helper.setVisibility(R.id.tv_recommend_tag_3, View.INVISIBLE);
            }
        }

        // The spacers are sized from the row bean even when fewer than three slots are filled.
        setInterWidth(bean, helper.getView(R.id.space1));
        setInterWidth(bean, helper.getView(R.id.space2));
    }

    private void jump2Detail(View itemView, final MainRecommendComicBean bean) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is reported before navigating. A non-empty actUrl opens the web page
                // instead of any detail screen. Otherwise modular_type 2 opens the video detail
                // and any other value opens the comic detail.
                UMengHelper.getInstance().onEventComicBookClick(view, bean, (Activity) mContext, getCurrentExitScreen());
                if (!TextUtils.isEmpty(bean.actUrl)) {
                    WebActivity.startActivity((Activity) mContext, view, bean.actUrl);
                } else {
                    if (bean.modular_type != 2) {
                        Utils.startDetailActivity(view, (Activity) mContext, bean.comicId, bean.comicName, false, "book_list");
                    } else {
                        ComicVideoDetailsActivity.startActivity(mContext, bean.comicId);
                    }
                }
            }
        });
    }

    /**
     * 显示取消推荐
     */
    private void showNoCarePopupWindow(View view, MainRecommendComicBean bean,int count) {
        // The button is 22dp wide with 6dp of left padding, and it is shown only for beans with
        // isAi set.
        view.getLayoutParams().width = PhoneHelper.getInstance().dp2Px(22);
        view.setPadding(PhoneHelper.getInstance().dp2Px(6),0,0,0);
        view.setVisibility(bean.isAi ? View.VISIBLE : View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The popup gets this adapter, the bean, the count passed into initViewType2 and
                // the tapped view as its anchor.
                new NoCarePopupWindow(RecommendAdapter.this, bean, count, view,0, 0);
            }
        });

    }

    private int getCurrentExitScreen() {
        if (screenPageListener != null) {
            return screenPageListener.getScreenPage();
        }
        // With no listener attached, clicks are reported as screen page 1.
        return 1;
    }

    /**
     * The ErvType is looked up once per position and cached in ervTypes. The entry is only right
     * while the same item stays at that position. A header, a footer or a null bean gives type 0;
     * otherwise the row's styleType is the view type.
     */
    public int getTypeByPosition(int position) {
        ErvType edvType = ervTypes.get(position);
        if (edvType == null) {
            edvType = getItemErvType(position);
            ervTypes.put(position, edvType);
        }
        MainRecommendComicBean bean = (MainRecommendComicBean) edvType.itemBean;
        if (bean != null && !edvType.isHeaderOrFooter) {
            return bean.styleType;
        }

        return 0;
    }
    public MainRecommendComicBean getBeanByPosition(int position) {
        ErvType ervType = ervTypes.get(position);
        if(ervType == null){
            ervType = getItemErvType(position);
            ervTypes.put(position, ervType);
        }
        // This is null when the item at this position has no bean.
        return (MainRecommendComicBean) ervType.itemBean;
    }
    private void changeMainHeaderColorful(CanHolderHelper helper) {
        // This cast throws ClassCastException unless mContext is a BaseActivity. The click
        // handlers likewise cast it to Activity.
        BaseActivity activity = (BaseActivity) mContext;
        Utils.changeFont(activity, helper.getTextView(R.id.tv_special_title), true);
        Utils.changeFont(activity, helper.getTextView(R.id.tv_more));
    }
}
