/*
 * Binds a horizontal pager of recommended comics in the same way as MainSubjectViewpagerAdapter1,
 * but from item_main_subject_viewpager2. Each page shows a feature description and a hot count
 * instead of a latest-chapter line. Pages are inflated per position from mList, added to the
 * container and removed again in destroyItem. isshowdetail selects which extras appear, and a
 * comic id of "0" also hides the hot count. Taps log through UMengHelper before opening a web
 * page, comic detail or video detail. restItemData and showNoCarePopupWindow let an existing page
 * be refilled and its no-care icon rewired, both using the shared recommendAdapter and group.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BasePagerAdapter;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.MainRecommendComicBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.listener.ScreenPageListener;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.NoCarePopupWindow;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;
import com.raldazo.video.ui.detail.ComicVideoDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class MainSubjectViewpagerAdapter2 extends BasePagerAdapter {
    /**
     * The constructor replaces this with its argument. getCount and every page read from it, so it
     * must be non-null when the pager is used.
     */
    private List<MainRecommendComicBean> mList = new ArrayList<>();
    private Activity mActivity;
    /**
     * Screen width in pixels and half of it, fixed at construction and used as the target size for
     * each cover image. For example, 720 wide gives 360 high.
     */
    private int width, height;
    private List advList;

    /**
     * When true, the title, description and hot text switch to colorBlackB6. Otherwise the
     * layout's colours stay.
     */
    private boolean isTitleWhite;
    /**
     * May be null. getCurrentExitScreen then reports page 1.
     */
    private ScreenPageListener screenPageListener;

    private RecommendAdapter recommendAdapter;
    /**
     * Captured into each page's no-care listener at bind time, so a later setGroup only reaches
     * pages bound after it.
     */
    private int group;

    /**
     * Sets only the list, activity and image size. The listener and recommendAdapter stay null,
     * group stays 0, and UMengHelper is not told about any pager.
     */
    public MainSubjectViewpagerAdapter2(List<MainRecommendComicBean> list, Activity activity) {
        mList = list;
        mActivity = activity;
        width = App.getInstance().getResources().getDisplayMetrics().widthPixels;
        height = width / 2;
    }

    public MainSubjectViewpagerAdapter2(List<MainRecommendComicBean> list, Activity activity, UltraViewPager ultraViewPager, boolean isTitleWhite, ScreenPageListener screenPageListener, RecommendAdapter recommendAdapter, int group) {
        mList = list;
        mActivity = activity;
        this.screenPageListener = screenPageListener;
        this.recommendAdapter = recommendAdapter;
        this.group = group;
        width = App.getInstance().getResources().getDisplayMetrics().widthPixels;
        height = width / 2;
        this.isTitleWhite = isTitleWhite;
        // Registers the pager, list and activity with UMengHelper. computePageChange then feeds it
        // each new page index.
        UMengHelper.getInstance().setAdapterOnPage(ultraViewPager, mList, mActivity);
    }

    public void setGroup(int group) {
        this.group = group;
    }

    /**
     * Returns the listener's screen page for click events, falling back to 1 when no listener was
     * given.
     */
    private int getCurrentExitScreen() {
        if (screenPageListener != null) {
            return screenPageListener.getScreenPage();
        }
        return 1;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // Identity check works because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public void computePageChange(UltraViewPager ultraViewPager, int i) {
        // Passes the selected page index, plus the pager, list and activity, on to
        // UMengHelper.setOnPage.
        UMengHelper.getInstance().setOnPage(i, ultraViewPager, mList, mActivity);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        final MainRecommendComicBean comicBean = mList.get(position);
        // Inflated with no parent. The view is attached by container.addView just before the
        // return.
        final LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.item_main_subject_viewpager2, null);
        SimpleDraweeView simpleDraweeView = linearLayout.findViewById(R.id.sdv_image);
        // The image's aspect ratio comes from the bean via Utils.getAspectRatio, so the view is
        // sized before the image loads.
        float aspectRatio = Utils.getAspectRatio(comicBean);
        simpleDraweeView.setAspectRatio(aspectRatio);
        TextView tvTitle = linearLayout.findViewById(R.id.tv_comic_title);
        TextView tvDesc = linearLayout.findViewById(R.id.tv_comic_desc);
        TextView tvHot = linearLayout.findViewById(R.id.tv_comic_hot);
        ImageView ivHot = linearLayout.findViewById(R.id.iv_hot);
        TextView tvTag = linearLayout.findViewById(R.id.tv_comic_tag_1);
        TextView tvScore = linearLayout.findViewById(R.id.tv_comic_score);
        View llScore = linearLayout.findViewById(R.id.ll_comic_score);


//标题颜色变化
        if (isTitleWhite) {
            tvDesc.setTextColor(mActivity.getResources().getColor(R.color.colorBlackB6));
            tvTitle.setTextColor(mActivity.getResources().getColor(R.color.colorBlackB6));
            tvHot.setTextColor(mActivity.getResources().getColor(R.color.colorBlackB6));
        }
        // An unset score of 0 shows as 5.0. Other scores are formatted by Utils.formatScore.
        if (comicBean.comicScore == 0)
            tvScore.setText("5.0");
        else
            tvScore.setText(Utils.formatScore(comicBean.comicScore));

        // Only with a non-empty tag list is the first tag shown. isshowdetail 0 or 2 then hides
        // the tag and score block, and 1 or any other value shows them. With no tags, just the tag
        // is hidden and the score block is left at its layout default.
        if (comicBean.tags != null && comicBean.tags.size() > 0) {
            tvTag.setText(comicBean.tags.get(0));
            tvTag.setVisibility(View.VISIBLE);
            switch (comicBean.isshowdetail) {
                case 0:
                    tvTag.setVisibility(View.GONE);
                    llScore.setVisibility(View.GONE);
                    break;
                case 1:
                    tvTag.setVisibility(View.VISIBLE);
                    llScore.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tvTag.setVisibility(View.GONE);
                    llScore.setVisibility(View.GONE);
                    break;
                default:
                    tvTag.setVisibility(View.VISIBLE);
                    llScore.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            tvTag.setVisibility(View.GONE);
        }

        // Description, hot text and hot icon move together: hidden for 0 and 1, shown for 2 and
        // any other value.
        switch (comicBean.isshowdetail) {
            case 0:
                tvDesc.setVisibility(View.GONE);
                tvHot.setVisibility(View.GONE);
                ivHot.setVisibility(View.GONE);
                break;
            case 1:
                tvDesc.setVisibility(View.GONE);
                tvHot.setVisibility(View.GONE);
                ivHot.setVisibility(View.GONE);
                break;
            case 2:
                tvDesc.setVisibility(View.VISIBLE);
                tvHot.setVisibility(View.VISIBLE);
                ivHot.setVisibility(View.VISIBLE);
                break;
            default:
                tvDesc.setVisibility(View.VISIBLE);
                tvHot.setVisibility(View.VISIBLE);
                ivHot.setVisibility(View.VISIBLE);
                break;
        }

        tvTitle.setText(comicBean.comicName);
        tvDesc.setText(comicBean.comicFeature);
        // Runs after the switch, so a comic id of "0" hides the hot count even when isshowdetail
        // would show it. For example, isshowdetail 2 with id "0" shows the description but no hot
        // count. Any other id, including an empty one, gets its hot value formatted by
        // Utils.getStringByLongNumber.
        if ("0".equals(comicBean.comicId)) {
            ivHot.setVisibility(View.GONE);
            tvHot.setVisibility(View.GONE);
        } else {
            tvHot.setText(Utils.getStringByLongNumber(comicBean.hot));
        }


        // Loads the 2:1 cover URL at the screen-width by half-width size computed in the
        // constructor.
        Utils.setDraweeImage(simpleDraweeView, Utils.getBookImageUrl_2_1(comicBean), width, height);

        // The page's view id becomes its position in mList.
        linearLayout.setId(position);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When an action URL is present, the tap is logged and that URL opens in
                // WebActivity; the comic id is not consulted.
                if (!TextUtils.isEmpty(comicBean.actUrl)) {//跳外链
                    UMengHelper.getInstance().onEventComicBookClick(view, comicBean, mActivity, getCurrentExitScreen());
                    WebActivity.startActivity((Activity) container.getContext(), linearLayout, comicBean.actUrl);
                } else {//跳漫画详情
                    // Without a URL, the tap does anything only for a non-empty id other than "0",
                    // and only then is it logged. modular_type 2 opens the video detail screen,
                    // and any other type opens the comic detail screen with source book_list.
                    if (!"0".equals(comicBean.comicId) && !TextUtils.isEmpty(comicBean.comicId)) {
                        UMengHelper.getInstance().onEventComicBookClick(view, comicBean, mActivity, getCurrentExitScreen());
                        if (comicBean.modular_type != 2) {
                            Utils.startDetailActivity(view, (Activity) container.getContext(), String.valueOf(comicBean.comicId), comicBean.comicName, false, "book_list");
                        } else {
                            ComicVideoDetailsActivity.startActivity(container.getContext(), comicBean.comicId);
                        }
                    }
                }
            }
        });

        // Binds the no-care icon using the group value current now.
        showNoCarePopupWindow(linearLayout.findViewById(R.id.iv_no_care), comicBean, group, linearLayout);
        container.addView(linearLayout);
        return linearLayout;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast relies on instantiateItem returning a LinearLayout as every page key.
        container.removeView((LinearLayout) object);
    }

    /**
     * Shrinks the icon to 22 dp wide with 6 dp left padding and shows it only when bean.isAi is
     * true. Tapping builds a NoCarePopupWindow anchored on the icon at offset 0, 0. It receives
     * recommendAdapter, the bean, the group id, this adapter and the page root view.
     */
    private void showNoCarePopupWindow(View ivNoCare, final MainRecommendComicBean bean, final int groupId, final View rootView) {
        ivNoCare.getLayoutParams().width = PhoneHelper.getInstance().dp2Px(22.0F);
        ivNoCare.setPadding(PhoneHelper.getInstance().dp2Px(6.0F), 0, 0, 0);
        ivNoCare.setVisibility(bean.isAi ? View.VISIBLE : View.GONE);
        ivNoCare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new NoCarePopupWindow(recommendAdapter, bean, groupId, view, 0, 0, MainSubjectViewpagerAdapter2.this, rootView);
            }
        });
    }

    /**
     * Refills a page view already in the pager with a different bean: image, colours, title,
     * description, hot count, first tag and no-care icon. Unlike instantiateItem, it does not set
     * the score text or score block, the view id or the click listener.
     */
    public void restItemData(View convertView, MainRecommendComicBean bean) {
        SimpleDraweeView simpleDraweeView = convertView.findViewById(R.id.sdv_image);
        float aspectRatio = Utils.getAspectRatio(bean);
        simpleDraweeView.setAspectRatio(aspectRatio);
        TextView tvTitle = convertView.findViewById(R.id.tv_comic_title);
        TextView tvDesc = convertView.findViewById(R.id.tv_comic_desc);
        TextView tvHot = convertView.findViewById(R.id.tv_comic_hot);
        ImageView ivHot = convertView.findViewById(R.id.iv_hot);
        TextView tvTag = convertView.findViewById(R.id.tv_comic_tag_1);
        //标题颜色变化
        if (isTitleWhite) {
            tvDesc.setTextColor(mActivity.getResources().getColor(R.color.colorBlackB6));
            tvTitle.setTextColor(mActivity.getResources().getColor(R.color.colorBlackB6));
            tvHot.setTextColor(mActivity.getResources().getColor(R.color.colorBlackB6));
        }
        // Same tag rules as instantiateItem, but only the tag's visibility is changed here.
        if (bean.tags != null && bean.tags.size() > 0) {
            tvTag.setText(bean.tags.get(0));
            tvTag.setVisibility(View.VISIBLE);
            switch (bean.isshowdetail) {
                case 0:
                    tvTag.setVisibility(View.GONE);
                    break;
                case 1:
                    tvTag.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tvTag.setVisibility(View.GONE);
                    break;
                default:
                    tvTag.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            tvTag.setVisibility(View.GONE);
        }

        switch (bean.isshowdetail) {
            case 0:
                tvDesc.setVisibility(View.GONE);
                tvHot.setVisibility(View.GONE);
                ivHot.setVisibility(View.GONE);
                break;
            case 1:
                tvDesc.setVisibility(View.GONE);
                tvHot.setVisibility(View.GONE);
                ivHot.setVisibility(View.GONE);
                break;
            case 2:
                tvDesc.setVisibility(View.VISIBLE);
                tvHot.setVisibility(View.VISIBLE);
                ivHot.setVisibility(View.VISIBLE);
                break;
            default:
                tvDesc.setVisibility(View.VISIBLE);
                tvHot.setVisibility(View.VISIBLE);
                ivHot.setVisibility(View.VISIBLE);
                break;
        }

        tvTitle.setText(bean.comicName);
        tvDesc.setText(bean.comicFeature);
        // As in instantiateItem, this comes after the visibility switch, so id "0" always ends
        // with the hot icon and text hidden.
        if ("0".equals(bean.comicId)) {
            ivHot.setVisibility(View.GONE);
            tvHot.setVisibility(View.GONE);
        } else {
            tvHot.setText(Utils.getStringByLongNumber(bean.hot));
        }


        Utils.setDraweeImage(simpleDraweeView, Utils.getBookImageUrl_2_1(bean), width, height);
        showNoCarePopupWindow(convertView.findViewById(R.id.iv_no_care), bean, group, convertView);

    }
}
