package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.much.CanRVMuchAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.adsdk.gdt.GdtNativeHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.AddViewUtils;
import com.raldazo.icartoon.helper.adsdk.toutiao.FeedCallBack;
import com.raldazo.icartoon.model.BookInfoBean;
import com.raldazo.icartoon.model.MainRecommendComicBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.SdkTypeBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.RecBookTextView;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends CanRVMuchAdapter {

    private Activity mActivity;

    private List advList;

    private final int auto_inter_0;
    private final int auto_inter_1;
    private final int auto_inter_2;

    private final int auto_outer_0;
    private final int auto_outer_1;
    private final int auto_outer_2;

    private final int w;
    private final int h;

    private final int textPadingLeftRight;

    private void setActionBtn(MainRecommendComicBean data, CanHolderHelper helper) {
        // Fills at most ten fixed slots, item1 to item10; entries past the tenth are not shown.
        // Slots beyond the list size are left as they were.
        if (data.arowList != null && data.arowList.size() >= 1) {
            MainRecommendComicBean highriseComicBean = data.arowList.get(0);
            View layout = helper.getView(R.id.item1);
            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_action_des_1), Utils.getBookImageUrlNoRatio(highriseComicBean), h, w);
            helper.setText(R.id.tv_action_des_1, highriseComicBean.comicName);
            // The child bean takes the parent's groupId before it is handed to jump2Detail.
            highriseComicBean.groupId = data.groupId;
            jump2Detail(layout, highriseComicBean);
        }

        if (data.arowList != null && data.arowList.size() >= 2) {
            MainRecommendComicBean highriseComicBean = data.arowList.get(1);
            View layout = helper.getView(R.id.item2);
            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_action_des_2), Utils.getBookImageUrlNoRatio(highriseComicBean), h, w);
            helper.setText(R.id.tv_action_des_2, highriseComicBean.comicName);
            highriseComicBean.groupId = data.groupId;
            jump2Detail(layout, highriseComicBean);
        }

        if (data.arowList != null && data.arowList.size() >= 3) {
            MainRecommendComicBean highriseComicBean = data.arowList.get(2);
            View layout = helper.getView(R.id.item3);
            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_action_des_3), Utils.getBookImageUrlNoRatio(highriseComicBean), h, w);
            helper.setText(R.id.tv_action_des_3, highriseComicBean.comicName);
            highriseComicBean.groupId = data.groupId;
            jump2Detail(layout, highriseComicBean);
        }

        if (data.arowList != null && data.arowList.size() >= 4) {
            MainRecommendComicBean highriseComicBean = data.arowList.get(3);
            View layout = helper.getView(R.id.item4);
            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_action_des_4), Utils.getBookImageUrlNoRatio(highriseComicBean), h, w);
            helper.setText(R.id.tv_action_des_4, highriseComicBean.comicName);
            highriseComicBean.groupId = data.groupId;
            jump2Detail(layout, highriseComicBean);
        }
        if (data.arowList != null && data.arowList.size() >= 5) {
            MainRecommendComicBean highriseComicBean = data.arowList.get(4);
            View layout = helper.getView(R.id.item5);
            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_action_des_5), Utils.getBookImageUrlNoRatio(highriseComicBean), h, w);
            helper.setText(R.id.tv_action_des_5, highriseComicBean.comicName);
            highriseComicBean.groupId = data.groupId;
            jump2Detail(layout, highriseComicBean);
        }

        if (data.arowList != null && data.arowList.size() >= 6) {
            MainRecommendComicBean highriseComicBean = data.arowList.get(5);
            View layout = helper.getView(R.id.item6);
            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_action_des_6), Utils.getBookImageUrlNoRatio(highriseComicBean), h, w);
            helper.setText(R.id.tv_action_des_6, highriseComicBean.comicName);
            highriseComicBean.groupId = data.groupId;
            jump2Detail(layout, highriseComicBean);
        }

        if (data.arowList != null && data.arowList.size() >= 7) {
            MainRecommendComicBean highriseComicBean = data.arowList.get(6);
            View layout = helper.getView(R.id.item7);
            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_action_des_7), Utils.getBookImageUrlNoRatio(highriseComicBean), h, w);
            helper.setText(R.id.tv_action_des_7, highriseComicBean.comicName);
            highriseComicBean.groupId = data.groupId;
            jump2Detail(layout, highriseComicBean);
        }

        if (data.arowList != null && data.arowList.size() >= 8) {
            MainRecommendComicBean highriseComicBean = data.arowList.get(7);
            View layout = helper.getView(R.id.item8);
            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_action_des_8), Utils.getBookImageUrlNoRatio(highriseComicBean), h, w);
            helper.setText(R.id.tv_action_des_8, highriseComicBean.comicName);
            highriseComicBean.groupId = data.groupId;
            jump2Detail(layout, highriseComicBean);
        }

        if (data.arowList != null && data.arowList.size() >= 9) {
            MainRecommendComicBean highriseComicBean = data.arowList.get(8);
            View layout = helper.getView(R.id.item9);
            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_action_des_9), Utils.getBookImageUrlNoRatio(highriseComicBean), h, w);
            helper.setText(R.id.tv_action_des_9, highriseComicBean.comicName);
            highriseComicBean.groupId = data.groupId;
            jump2Detail(layout, highriseComicBean);
        }

        if (data.arowList != null && data.arowList.size() >= 10) {
            MainRecommendComicBean highriseComicBean = data.arowList.get(9);
            View layout = helper.getView(R.id.item10);
            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_action_des_10), Utils.getBookImageUrlNoRatio(highriseComicBean), h, w);
            helper.setText(R.id.tv_action_des_10, highriseComicBean.comicName);
            highriseComicBean.groupId = data.groupId;
            jump2Detail(layout, highriseComicBean);
        }
    }

    private void setSpaceView(MainRecommendComicBean data, CanHolderHelper helper) {
        // Each spacer is twice the outer margin for the item's style. Views missing from this
        // layout are skipped.
        View view = helper.getView(R.id.space_view_1);
        if (null != view) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = getRecommendOuterWidth(data.outerwidth) * 2;
            view.requestLayout();
        }

        view = helper.getView(R.id.space_view_2);
        if (null != view) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = getRecommendOuterWidth(data.outerwidth) * 2;
            view.requestLayout();
        }
    }

    /**
     * 改变字体
     *
     * @param headerView
     * @param size
     */
    private void changeFont(View headerView, int size) {
        // Only the first size description views get the font. Any failure is caught and printed so
        // binding carries on.
        try {
            if (size >= 1) {
                TextView categoryDes1 = (TextView) headerView.findViewById(R.id.tv_action_des_1);
                Utils.changeFont(mActivity, categoryDes1);
            }

            if (size >= 2) {
                TextView categoryDes2 = (TextView) headerView.findViewById(R.id.tv_action_des_2);
                Utils.changeFont(mActivity, categoryDes2);
            }

            if (size >= 3) {
                TextView categoryDes3 = (TextView) headerView.findViewById(R.id.tv_action_des_3);
                Utils.changeFont(mActivity, categoryDes3);
            }
            if (size >= 4) {
                TextView categoryDes4 = (TextView) headerView.findViewById(R.id.tv_action_des_4);
                Utils.changeFont(mActivity, categoryDes4);
            }
            if (size >= 5) {
                TextView categoryDes5 = (TextView) headerView.findViewById(R.id.tv_action_des_5);
                Utils.changeFont(mActivity, categoryDes5);
            }
            if (size >= 6) {
                TextView categoryDes6 = (TextView) headerView.findViewById(R.id.tv_action_des_6);
                Utils.changeFont(mActivity, categoryDes6);
            }
            if (size >= 7) {
                TextView categoryDes7 = (TextView) headerView.findViewById(R.id.tv_action_des_7);
                Utils.changeFont(mActivity, categoryDes7);
            }
            if (size >= 8) {
                TextView categoryDes8 = (TextView) headerView.findViewById(R.id.tv_action_des_8);
                Utils.changeFont(mActivity, categoryDes8);
            }
            if (size >= 9) {
                TextView categoryDes9 = (TextView) headerView.findViewById(R.id.tv_action_des_9);
                Utils.changeFont(mActivity, categoryDes9);
            }
            if (size >= 10) {
                TextView categoryDes10 = (TextView) headerView.findViewById(R.id.tv_action_des_10);
                Utils.changeFont(mActivity, categoryDes10);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void setAllTextColor(ViewGroup layout) {
        int num = layout.getChildCount();
        // Descends into nested groups, so every TextView at any depth gets the colour. Non-text
        // leaf views are left alone.
        for (int i = 0; i < num; i++) {
            View view = layout.getChildAt(i);
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                setAllTextColor(viewGroup);
            } else if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTextColor(mContext.getResources().getColor(R.color.colorBlackB6));
            }
        }
    }

    public void reSet() {
        // Releases the cached ad views before dropping them, so the next addAdv starts a new load.
        AddViewUtils.destroy(advList);
        this.advList = null;
    }

    private void addAdv(OpenAdvBean bean, ViewGroup view) {
        // With no cached ads, a fresh load is started and this slot is filled from its callback.
        if (advList == null || advList.isEmpty()) {
            refreshAdv(bean, view);
        } else {
            // Ads are reused round-robin by position. For example, sdkAdvPosition 5 with 3 cached
            // ads picks index 2. The index is only in range when sdkAdvPosition is non-negative.
            Object advItem = advList.get(bean.sdkAdvPosition % advList.size());
            AddViewUtils.addView(mContext, advItem, view, bean);
        }
    }

    private void refreshAdv(OpenAdvBean bean, ViewGroup viewGroup) {
        // mContext must be an Activity here, or the cast throws.
        GdtNativeHelper.setGDTFeedAdv((Activity) mContext, new FeedCallBack() {

            @Override
            public void onCallBack(List list, SdkTypeBean sdkTypeBean) {
                // The callback result replaces the shared cache, so later addAdv calls reuse it
                // instead of loading again. A null or empty result leaves this slot empty.
                advList = list;
                if (advList != null && !advList.isEmpty()) {
                    AddViewUtils.addView(mContext, list.get(bean.sdkAdvPosition % advList.size()), viewGroup, bean);
                }
            }
        }, bean);
    }

    public int getRecommendOuterWidth(int style) {
        // Styles 0 to 2 map to their own margin; any other style falls back to style 1.
        switch (style) {
            case 0:
                return auto_outer_0;
            case 1:
                return auto_outer_1;
            case 2:
                return auto_outer_2;
            default:
                return auto_outer_1;
        }
    }

    public int getRecommendInterWidth(int style) {
        // Same mapping as the outer width: unknown styles use style 1.
        switch (style) {
            case 0:
                return auto_inter_0;
            case 1:
                return auto_inter_1;
            case 2:
                return auto_inter_2;
            default:
                return auto_inter_1;
        }
    }

    public void setTextPadding(TextView categoryDes, MainRecommendComicBean data) {
        // Only outerwidth 0 gets a left inset, equal to the style 1 inner width. Top, right and
        // bottom padding are always reset to 0.
        categoryDes.setPadding(data.outerwidth == 0 ? auto_inter_1 : 0, 0, 0, 0);
    }

    private void setTextLeftSpacePading(int num, TextView textView) {
        // Only the first item (num 0) gets the left inset; the other sides keep their current
        // padding.
        if (num == 0)
            textView.setPadding(textPadingLeftRight, textView.getPaddingTop(), textView.getPaddingRight(), textView.getPaddingBottom());
        else
            textView.setPadding(0, textView.getPaddingTop(), textView.getPaddingRight(), textView.getPaddingBottom());
    }

    private void setTextRightSpacePading(int num, TextView textView) {
        // Only the first item (num 0) gets the right inset; the other sides keep their current
        // padding.
        if (num == 0)
            textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textPadingLeftRight, textView.getPaddingBottom());
        else
            textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), 0, textView.getPaddingBottom());
    }

    /**
     * 创建阅读数据
     *
     * @param mainRecommendComicBean
     */
    private BookInfoBean getBookInfoBean(MainRecommendComicBean mainRecommendComicBean) {
        // Builds the reading data from the banners. A banner with a sub-list contributes only its
        // children, not itself. Comics are deduplicated by comicId, keeping the first occurrence
        // and its order.
        BookInfoBean bookInfoBean = new BookInfoBean();
        bookInfoBean.isAi = mainRecommendComicBean.isAi;
        bookInfoBean.book_id = mainRecommendComicBean.book_id;
        bookInfoBean.book_name = mainRecommendComicBean.title;
        // img_url stays unset when book_image is empty.
        if (!TextUtils.isEmpty(mainRecommendComicBean.book_image))
            bookInfoBean.img_url = Constants.book_cover_comic + mainRecommendComicBean.book_image + Constants.default_webp;
        List<String> filterComicId = new ArrayList<>();
        List<BookInfoBean.BookListBean> temp = new ArrayList<>();

        if (mainRecommendComicBean != null && mainRecommendComicBean.banners != null) {
            for (MainRecommendComicBean item : mainRecommendComicBean.banners) {
                //没有二级列表
                if (item.arowList == null || item.arowList.size() == 0) {
                    if (!filterComicId.contains(item.comicId)) {
                        filterComicId.add(item.comicId);
                        temp.add(getBookListBean(item));
                    }
                } else {//有二级列表
                    for (MainRecommendComicBean cell : item.arowList) {
                        if (!filterComicId.contains(cell.comicId)) {
                            filterComicId.add(cell.comicId);
                            temp.add(getBookListBean(cell));
                        }
                    }
                }
            }
        }

        bookInfoBean.book_list = temp;
        return bookInfoBean;
    }

    private BookInfoBean.BookListBean getBookListBean(MainRecommendComicBean item) {
        BookInfoBean.BookListBean bookListBean = new BookInfoBean.BookListBean();
        bookListBean.comic_id = item.comicId;
        bookListBean.cartoon_name = item.comicName;
        bookListBean.comic_feature = item.comicFeature;
        try {
            // A null or non-numeric hot value raises NumberFormatException and falls back to
            // 100000.
            bookListBean.total_view_num = Long.parseLong(item.hot);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            bookListBean.total_view_num = 100000;
        }
        bookListBean.update_time = item.comicUpdateTime;
        bookListBean.url = item.actUrl;
        bookListBean.img_url = item.actImgUrl;
        // Both the new name and the topic name come from newChapter.
        bookListBean.new_cartoon_name = item.newChapter;
        bookListBean.cartoon_topic_name = item.newChapter;
        bookListBean.comic_type = item.tags;
        bookListBean.author_name = item.authorName;
        bookListBean.cartoon_desc = item.cartoonDesc;
        bookListBean.latest_cartoon_topic_id = item.latestCartoonTopicId;
        bookListBean.cartoon_status = item.cartoonStatus;
        return bookListBean;
    }

    private void setRecommendTagStr(MainRecommendComicBean data, View tagContainer, View book_name) {
        if (tagContainer != null) {
            // The tag shows when there is a recommend tag or the app marks the comic as free. A
            // container that is not a RecBookTextView is always hidden.
            if (tagContainer instanceof RecBookTextView) {
                RecBookTextView textView = (RecBookTextView) tagContainer;
                if (data != null && (!TextUtils.isEmpty(data.comicRecTag) || App.getInstance().isShowFreeTag(data.comicId))) {
                    textView.setText(data.comicRecTag, data.comicId,data.styleType);
                    tagContainer.setVisibility(View.VISIBLE);
                    // book_name is only ever hidden here, never made visible again.
                    if (book_name != null)
                        book_name.setVisibility(View.GONE);
                } else {
                    tagContainer.setVisibility(View.GONE);
                }
            } else
                tagContainer.setVisibility(View.GONE);
        }
    }

    private void setRecommendTagStr(MainRecommendComicBean data, View tagContainer) {
        if (tagContainer != null) {
            // Same rule as the overload above, without touching a name view.
            if (tagContainer instanceof RecBookTextView) {
                RecBookTextView textView = (RecBookTextView) tagContainer;
                if (data != null && (!TextUtils.isEmpty(data.comicRecTag) || App.getInstance().isShowFreeTag(data.comicId))) {
                    textView.setText(data.comicRecTag, data.comicId,data.styleType);
                    tagContainer.setVisibility(View.VISIBLE);
                } else {
                    tagContainer.setVisibility(View.GONE);
                }
            } else
                tagContainer.setVisibility(View.GONE);
        }
    }


    /**
     * 解二元一次方程组 a1*x + b1*y = c1, a2*x + b2*y = c2
     *
     * @return double[] { x, y }
     */
    public double[] calculate(double a1, double b1, double c1, double a2, double b2, double c2) {
        // Solves by elimination: scale equation 1 by a2/a1, subtract to get y, then take x from
        // equation 2. For example, x+y=3 and x-y=1 give ratio 1, y=(1-3)/(-1-1)=1 and x=(1+1)/1=2.
        // If a1 or a2 is zero, or the two lines are parallel (b2-b1*ratio is 0), the result holds
        // NaN or Infinity; no exception is thrown.
        double ratio = a2 / a1;
        double y = (c2 - c1 * ratio) / (b2 - b1 * ratio);
        return new double[]{(c2 - b2 * y) / a2, y};
    }


}
