/*
 * Binds a recommendation list in which each row is one MainRecommendComicBean and the row's
 * layoutId, or failing that the view ids its layout holds, picks the binder that fills it. The
 * constructor turns the fixed dp spacings into pixels once, and the binders read them when sizing
 * covers, spacers and paddings. Each filled comic slot is wired through jump2Detail, which opens a
 * web page, a video page or a comic page, and through showNoCarePopupWindow for comics flagged
 * isAi. Ad rows share one ad list that GdtNativeHelper loads the first time an ad row binds, and
 * reSet releases it. Footer rows only match once setHistoryFooterLayoutId or
 * setBookCollectLayoutId has been called with their layout, and only get a click once
 * setOnClickListener has been called.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.canyinghao.canadapter.much.CanRVMuchAdapter;
import com.canyinghao.canadapter.much.MuchItemBean;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.ui.adapter.listener.ScreenPageListener;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import java.util.List;
import android.text.TextUtils;
import android.view.ViewGroup;
import com.canyinghao.canadapter.CanHolderHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.MainRecommendComicBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.view.dialog.NoCarePopupWindow;
import com.raldazo.video.ui.detail.ComicVideoDetailsActivity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.adsdk.gdt.GdtNativeHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.AddViewUtils;
import com.raldazo.icartoon.helper.adsdk.toutiao.FeedCallBack;
import com.raldazo.icartoon.model.BookInfoBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.MainViewPagerBean;
import com.raldazo.icartoon.model.SdkTypeBean;
import com.raldazo.icartoon.view.other.StackConfig;
import com.raldazo.icartoon.view.other.StackLayoutManagerUp;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;
import com.raldazo.icartoon.view.other.RecBookTextView;
import java.util.ArrayList;

/**
 * Every item this adapter binds must be a MainRecommendComicBean, because setView,
 * getTypeByPosition and getBeanByPosition all cast the item bean to that type.
 */
public class RecommendAdapter extends CanRVMuchAdapter {

    /**
     * All sizes are worked out here once and kept final, so every row bound later uses the same
     * pixel values. Only the first listener in the varargs is kept.
     */
    public RecommendAdapter(RecyclerView view, Activity activity, ScreenPageListener... listeners) {
        super(view);
        this.mActivity = activity;

        // w and h are the sizes passed with each cover to Utils.setDraweeImage, taken from dp2Px
        // for 105 and 140.
        w = PhoneHelper.getInstance().dp2Px(105.0F);
        h = PhoneHelper.getInstance().dp2Px(140.0F);
        // The big size follows the screen width, and its height is half of it. For example, a
        // width of 1080 px gives 540 px, with integer division dropping any odd pixel.
        withBig = AutoLayoutConifg.getInstance().getScreenWidth();
        hightBig = withBig / 2;
        // The three inter spacings are what interwidth 0, 1 and 2 map to in setInterWidth and
        // getRecommendInterWidth, and they are also handed to several pager adapters.
        auto_inter_0 = PhoneHelper.getInstance().dp2Px(2.0F);
        auto_inter_1 = PhoneHelper.getInstance().dp2Px(10.0F);
        auto_inter_2 = PhoneHelper.getInstance().dp2Px(18.0F);
        // The three outer spacings are what outerwidth 0, 1 and 2 map to in
        // getRecommendOuterWidth. Outer 0 comes from dp2Px(0) rather than a literal zero.
        auto_outer_0 = PhoneHelper.getInstance().dp2Px(0.0F);
        auto_outer_1 = PhoneHelper.getInstance().dp2Px(10.0F);
        auto_outer_2 = PhoneHelper.getInstance().dp2Px(18.0F);
        // The left or right text inset used by setTextLeftSpacePading and setTextRightSpacePading
        // when the comic's outerwidth is 0.
        textPadingLeftRight = PhoneHelper.getInstance().dp2Px(6.0F);

        // A listener passed in is not added to view here, so whoever passes it keeps it scrolling.
        // The same instance then goes to every pager and list adapter this class creates, so they
        // all report the same screen page.
        if (listeners != null && listeners.length > 0) {
            screenPageListener = listeners[0];
        } else {
            // no shared listener given: track the list's scrolling here
            screenPageListener = new ScreenPageListener();
            view.addOnScrollListener(screenPageListener);
        }
    }

    /**
     * Put on the whole convert view of a footer row. It stays null until setOnClickListener is
     * called, and a footer bound before that gets a null listener.
     */
    private View.OnClickListener mOnClickListener;
    private final int w;
    private final int h;
    private final int withBig;
    private final int hightBig;
    private final int auto_inter_0;
    private final int auto_inter_1;
    private final int auto_inter_2;
    private final int auto_outer_0;
    private final int auto_outer_1;
    private final int auto_outer_2;
    private final int textPadingLeftRight;
    /**
     * Both footer ids start at 0. setView tests that layoutId is not 0, so a footer id that was
     * never set can never match an ordinary row.
     */
    private int bookCollectFooterLayoutId;
    private int historyFooterLayoutId;
    /**
     * The ad objects one feed load returned, shared by every ad row. While it is null or empty,
     * addAdv starts a new load instead of reusing it.
     */
    private List advList;
    private int screenPage = 1;
    /**
     * Only stored and read back through getShowNoData and setShowNoData; no binder here looks at
     * it.
     */
    private boolean showNoData;
    private Activity mActivity;
    private ScreenPageListener screenPageListener;
    private int notifyDataAdd;
    /**
     * Handed to the pager and list adapters as they are created, so a change reaches a row only
     * when that row is bound again.
     */
    private boolean isTitleWhite;
    /**
     * Read only by the styleType 21 pager adapter.
     */
    private boolean isCircle;
    private String relatedCommicID;


    /**
     * The listener is read when a footer row binds. Rows that are already bound keep whichever
     * listener they got before.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }


    /**
     * For a row to be treated as a footer, the id given here must equal that row's layoutId
     * exactly.
     */
    public void setBookCollectLayoutId(int titleLayoutId) {
        this.bookCollectFooterLayoutId = titleLayoutId;
    }

    public void setHistoryFooterLayoutId(int titleLayoutId) {
        this.historyFooterLayoutId = titleLayoutId;
    }

    /**
     * Returns the base adapter's context. Elsewhere in this class it is cast to Activity and
     * BaseActivity, so the adapter must be built on a view inside such an activity.
     */
    public Context getContext() {
        return mContext;
    }

    public void addNotifyDataAdd() {
        notifyDataAdd += 1;
    }

    public boolean getShowNoData() {
        return showNoData;
    }

    public void setShowNoData(boolean showNoData) {
        this.showNoData = showNoData;
    }

    public void setTitleWhite(boolean white) {
        isTitleWhite = white;
    }

    public void setCircle(boolean circle) {
        isCircle = circle;
    }

    public void setRelatedCommicID(String relatedCommicID) {
        this.relatedCommicID = relatedCommicID;
    }


    /**
     * Pixel value for outerwidth 0, the same value getRecommendOuterWidth(0) gives.
     */
    public int getAuto_outer_0() {
        return auto_outer_0;
    }

    /**
     * Pixel value for outerwidth 1. getRecommendOuterWidth also falls back to it for unknown
     * styles.
     */
    public int getAuto_outer_1() {
        return auto_outer_1;
    }

    /**
     * Pixel value for outerwidth 2, the widest of the three outer spacings.
     */
    public int getAuto_outer_2() {
        return auto_outer_2;
    }

    /**
     * Binds one row. Rows are told apart by the layoutId RecommendFragmentHelper gave them; the
     * row's group index is what the no-care popup reads its group by. Row kinds without a binder
     * here stay as inflated. A failing row is printed and left partly bound, so the rest of the
     * list still shows.
     */
    @Override
    protected void setView(CanHolderHelper helper, int group, int child, int position, MuchItemBean item) {
        try {
            // A bean of any other class throws ClassCastException here. The catch below absorbs
            // it, and the row stays as inflated.
            MainRecommendComicBean data = (MainRecommendComicBean) item;
            // The closing row Utils.setRecommendBook appends carries the footer layout given to
            // setHistoryFooterLayoutId or setBookCollectLayoutId; a tap on it goes to the caller's
            // listener.
            if (data.layoutId != 0 && (data.layoutId == historyFooterLayoutId || data.layoutId == bookCollectFooterLayoutId)) {
                // The return skips setSpaceView and changeColorful, so a footer keeps the spacing
                // and fonts of its own layout.
                helper.getConvertView().setOnClickListener(mOnClickListener);
                return;
            }
            // The ad goes into the fl_content container. Returning early leaves the row's spacing
            // and fonts as inflated.
            if (data.layoutId == R.layout.item_main_adv) {
                addAdv(new OpenAdvBean(data), (ViewGroup) helper.getView(R.id.fl_content));
                return;
            }
            // Header rows take only their title text and fonts, and none of the comic binders run
            // for them.
            if (data.layoutId == R.layout.item_main_header || data.layoutId == R.layout.item_main_header_mht
                    || data.layoutId == R.layout.item_main_header_iym) {
                helper.setText(R.id.tv_special_title, data.title);
                changeMainHeaderColorful(helper);
                return;
            }
            // The exact layoutId matches are tested before the checks for which views are present.
            // A layout that holds both a pager and item1 slots is therefore bound as a pager row,
            // and one with both item and item1 is bound as a single comic.
            if (data.layoutId == R.layout.view_main_subject_sub_2_h_up) {
                initViewType2Up(helper, data, group);
            } else if (data.layoutId == R.layout.view_main_subject_sub_2_h) {
                initViewType2(helper, data, group);
            } else if (data.layoutId == R.layout.view_main_subject_sub_1_h || data.layoutId == R.layout.view_main_subject_sub_4_h) {
                initViewType4(helper, data, group);
            } else if (data.layoutId == R.layout.view_main_subject_sub_29_h || data.layoutId == R.layout.view_main_subject_sub_30_h
                    || data.layoutId == R.layout.view_main_subject_sub_31_h) {
                // The first three of a ranked section, so the fixed ranks 1 to 3 fit.
                set3HeaderData(data, helper, helper.getConvertView());
            } else if (data.layoutId == R.layout.view_main_item_15) {
                // The row's banners become stacked children of ll_content. group is passed on for
                // the no-care popup.
                add15Item(data, (LinearLayout) helper.getView(R.id.ll_content), group);
            } else if (helper.getView(R.id.ultra_viewpager) != null || helper.getView(R.id.recycler_view) != null
                    || helper.getView(R.id.recycler_pager) != null) {
                // Pagers and sliding lists: the row's comics go to the adapter made for its kind.
                initViewAdapterRow(helper, data, group);
            } else if (helper.getView(R.id.item) != null) {
                // One comic a row: the row bean is the comic.
                initViewSingle(helper, data, group);
            } else if (helper.getView(R.id.item1) != null) {
                // Rows of comics side by side, from the row's arowList.
                initViewRow(helper, data);
            }
            // These run after whichever binder filled the row, so spacers and fonts apply to the
            // final views. If a binder throws, both are skipped for that row.
            setSpaceView(data, helper);
            changeColorful(helper, data);
        } catch (Throwable e) {
            // Only printed. The row keeps whatever was set before the failure, and binding of the
            // other rows goes on.
            e.printStackTrace();
        }
    }

    /**
     * 设置标签
     */
    private void setTags(int id1, int id2, int id3, MainRecommendComicBean item, CanHolderHelper holder) {
        // With one tag, only the first slot shows; with two, the first two show; with three or
        // more, only the first three tags are used. For example, ["a","b","c","d"] shows a, b and
        // c. Hidden slots are INVISIBLE rather than GONE, so the row keeps its width.
        if (item.tags != null && item.tags.size() > 0) {
            switch (item.tags.size()) {
                case 1:
                    holder.setText(id1, item.tags.get(0));
                    holder.setVisibility(id1, View.VISIBLE);
                    holder.setVisibility(id2, View.INVISIBLE);
                    holder.setVisibility(id3, View.INVISIBLE);
                    break;
                case 2:
                    holder.setText(id1, item.tags.get(0));
                    holder.setText(id2, item.tags.get(1));
                    holder.setVisibility(id1, View.VISIBLE);
                    holder.setVisibility(id2, View.VISIBLE);
                    holder.setVisibility(id3, View.INVISIBLE);
                    break;
                default:
                    holder.setText(id1, item.tags.get(0));
                    holder.setText(id2, item.tags.get(1));
                    holder.setText(id3, item.tags.get(2));
                    holder.setVisibility(id1, View.VISIBLE);
                    holder.setVisibility(id2, View.VISIBLE);
                    holder.setVisibility(id3, View.VISIBLE);
                    break;
            }
        } else {
            holder.setVisibility(id1, View.INVISIBLE);
            holder.setVisibility(id2, View.INVISIBLE);
            holder.setVisibility(id3, View.INVISIBLE);
        }
    }



    /**
     * 三个一行的
     */
    private void set3HeaderData(MainRecommendComicBean item, CanHolderHelper holder, View root) {
        // Each slot is filled only if arowList has at least that many children. A slot without a
        // matching child is hidden.
        holder.setVisibility(R.id.item1, View.INVISIBLE);
        holder.setVisibility(R.id.item2, View.INVISIBLE);
        holder.setVisibility(R.id.item3, View.INVISIBLE);
        // The rank text is fixed by slot (1, 2, 3) rather than read from the bean, so the list
        // order decides the rank shown.
        if (item.arowList != null && item.arowList.size() >= 1) {
            MainRecommendComicBean secondItem = item.arowList.get(0);
            View itemView = holder.getView(R.id.item1);
            itemView.setVisibility(View.VISIBLE);
            SimpleDraweeView img = (SimpleDraweeView) holder.getView(R.id.iv_comic_cover1);
            Utils.setDraweeImage(img, Utils.getBookImageUrlNoRatio(secondItem), h, w);
            holder.setText(R.id.tv_comic_name1, secondItem.comicName);
            holder.setText(R.id.tv_rank_num1, String.valueOf(1));
            holder.setText(R.id.tv_comic_hot1, Utils.getStringByLongNumber(secondItem.hot));
            holder.setText(R.id.tv_comic_desc1, secondItem.comicFeature);

            // isshowdetail 0 means no detail lines are shown, so the rank strip gets a transparent
            // background. Any other value gets the rounded background drawable.
            if (secondItem.isshowdetail == 0) {
                holder.getView(R.id.ll_rank_bg1).setBackgroundResource(R.color.colorTransparent);
            } else {
                holder.getView(R.id.ll_rank_bg1).setBackgroundResource(R.drawable.shape_comic_comment_bg_up);
            }
            // The two empty arrays make the base pass do nothing. Only the description and hot
            // views toggle: GONE when isshowdetail is 0, VISIBLE otherwise.
            initViewShowDetail(holder, secondItem, new int[]{}, new int[]{}, new int[]{R.id.tv_comic_desc1, R.id.iv_hot1, R.id.tv_comic_hot1});
            // The child bean carries the section's groupId, so the click that jump2Detail reports
            // names the section it was tapped in.
            secondItem.groupId = item.groupId;
            jump2Detail(itemView, secondItem);
            // The strip is made visible before the tag call. setRecommendTagStr then sets it GONE
            // when a recommend tag shows, so this order lets the tag win.
            holder.getView(R.id.ll_rank_bg1).setVisibility(View.VISIBLE);
            setRecommendTagStr(secondItem, holder.getView(R.id.tv_recommend_tag1), holder.getView(R.id.ll_rank_bg1));
        }

        if (item.arowList != null && item.arowList.size() >= 2) {
            MainRecommendComicBean secondItem = item.arowList.get(1);
            View itemView = holder.getView(R.id.item2);
            itemView.setVisibility(View.VISIBLE);
            SimpleDraweeView img = (SimpleDraweeView) holder.getView(R.id.iv_comic_cover2);
            Utils.setDraweeImage(img, Utils.getBookImageUrlNoRatio(secondItem), h, w);
            holder.setText(R.id.tv_comic_name2, secondItem.comicName);
            holder.setText(R.id.tv_rank_num2, String.valueOf(2));
            holder.setText(R.id.tv_comic_hot2, Utils.getStringByLongNumber(secondItem.hot));
            holder.setText(R.id.tv_comic_desc2, secondItem.comicFeature);
            if (secondItem.isshowdetail == 0) {
                holder.getView(R.id.ll_rank_bg2).setBackgroundResource(R.color.colorTransparent);
            } else {
                holder.getView(R.id.ll_rank_bg2).setBackgroundResource(R.drawable.shape_comic_comment_bg_up);
            }
            // Same visibility rule as the first slot: isshowdetail 0 hides the description and hot
            // views of slot two, any other value shows them.
            initViewShowDetail(holder, secondItem, new int[]{}, new int[]{}, new int[]{R.id.tv_comic_desc2, R.id.iv_hot2, R.id.tv_comic_hot2});
            secondItem.groupId = item.groupId;
            jump2Detail(itemView, secondItem);
            holder.getView(R.id.ll_rank_bg2).setVisibility(View.VISIBLE);
            setRecommendTagStr(secondItem, holder.getView(R.id.tv_recommend_tag2), holder.getView(R.id.ll_rank_bg2));
        }
        if (item.arowList != null && item.arowList.size() >= 3) {
            MainRecommendComicBean secondItem = item.arowList.get(2);
            View itemView = holder.getView(R.id.item3);
            itemView.setVisibility(View.VISIBLE);
            SimpleDraweeView img = (SimpleDraweeView) holder.getView(R.id.iv_comic_cover3);
            Utils.setDraweeImage(img, Utils.getBookImageUrlNoRatio(secondItem), h, w);
            holder.setText(R.id.tv_comic_name3, secondItem.comicName);
            holder.setText(R.id.tv_rank_num3, String.valueOf(3));
            holder.setText(R.id.tv_comic_hot3, Utils.getStringByLongNumber(secondItem.hot));
            holder.setText(R.id.tv_comic_desc3, secondItem.comicFeature);

            if (secondItem.isshowdetail == 0) {
                holder.getView(R.id.ll_rank_bg3).setBackgroundResource(R.color.colorTransparent);
            } else {
                holder.getView(R.id.ll_rank_bg3).setBackgroundResource(R.drawable.shape_comic_comment_bg_up);
            }
            // Same rule for slot three. Each slot follows its own child's isshowdetail, not the
            // row's.
            initViewShowDetail(holder, secondItem, new int[]{}, new int[]{}, new int[]{R.id.tv_comic_desc3, R.id.iv_hot3, R.id.tv_comic_hot3});
            secondItem.groupId = item.groupId;
            jump2Detail(itemView, secondItem);
            holder.getView(R.id.ll_rank_bg3).setVisibility(View.VISIBLE);
            setRecommendTagStr(secondItem, holder.getView(R.id.tv_recommend_tag3), holder.getView(R.id.ll_rank_bg3));
        }
    }

    /**
     * 三个列表还是
     * 0: 热度描述都不可见
     * 1: 热度可见描述不可见
     * 2:热度不可见描述
     */
    private void initViewShowDetail(CanHolderHelper helper, MainRecommendComicBean item, int[] normalId, int[] visibleId) {
        // Two groups of views are switched together. For example, isshowdetail 1 shows normalId
        // and hides visibleId, 2 does the reverse, 0 hides both, and any other value shows both.
        // Hiding uses GONE, so the hidden views give up their space.
        switch (item.isshowdetail) {
            case 0://都不可见
                for (int id : normalId) {
                    helper.setVisibility(id, View.GONE);
                }
                for (int id : visibleId) {
                    helper.setVisibility(id, View.GONE);
                }
                break;
            case 1://普通可见，描述不可见
                for (int id : normalId) {
                    helper.setVisibility(id, View.VISIBLE);
                }
                for (int id : visibleId) {
                    helper.setVisibility(id, View.GONE);
                }
                break;
            case 2://普通不可见，描述可见
                for (int id : normalId) {
                    helper.setVisibility(id, View.GONE);
                }
                for (int id : visibleId) {
                    helper.setVisibility(id, View.VISIBLE);
                }
                break;
            default:
                for (int id : normalId) {
                    helper.setVisibility(id, View.VISIBLE);
                }
                for (int id : visibleId) {
                    helper.setVisibility(id, View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 三个列表还是
     * 0: 热度描述都不可见
     * 1: 热度可见描述不可见
     * 2:热度不可见描述
     */
    private void initViewShowDetail(CanHolderHelper helper, MainRecommendComicBean item, int[] normalId, int[] visibleId, int[] uiId) {
        // The base table runs first, then uiId follows a plain rule: GONE for 0, VISIBLE for
        // anything else. A view listed in both uiId and an earlier array ends up with uiId's
        // state.
        initViewShowDetail(helper, item, normalId, visibleId);
        switch (item.isshowdetail) {
            case 0://都不可见
                for (int id : uiId) {
                    helper.setVisibility(id, View.GONE);
                }
                break;
            default:
                for (int id : uiId) {
                    helper.setVisibility(id, View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 间隔大小
     */
    private void setInterWidth(MainRecommendComicBean item, View canView) {
        // Only interwidth 0, 1 and 2 change the width. Any other value leaves the width the view
        // already has, which on a recycled row may be the width from its previous bind.
        ViewGroup.LayoutParams layoutParams = canView.getLayoutParams();
        switch (item.interwidth) {
            case 0:
                layoutParams.width = auto_inter_0;
                break;
            case 1:
                layoutParams.width = auto_inter_1;
                break;
            case 2:
                layoutParams.width = auto_inter_2;
                break;
        }
        canView.setLayoutParams(layoutParams);
    }

    /**
     * position is the group index setView passes in, and it only goes on to the no-care popup.
     */
    private void initViewType4(CanHolderHelper helper, MainRecommendComicBean item, int position) {
        if (item.arowList != null && item.arowList.size() >= 1) {
            MainRecommendComicBean secondItem = item.arowList.get(0);
            View itemView = helper.getView(R.id.item1);
            SimpleDraweeView img = (SimpleDraweeView) helper.getView(R.id.iv_comic_cover1);
            // The cover's aspect ratio is set before the image loads, so the drawee is measured at
            // its final shape.
            img.setAspectRatio(Utils.getAspectRatio(secondItem));
            helper.setText(R.id.tv_comic_name1, secondItem.comicName);
            helper.setText(R.id.tv_comic_desc1, secondItem.newChapter);
            // An empty hot value shows the literal text 100000, not passed through
            // getStringByLongNumber.
            if (TextUtils.isEmpty(secondItem.hot)) {
                helper.setText(R.id.tv_comic_human1, "100000");
            } else {
                helper.setText(R.id.tv_comic_human1, Utils.getStringByLongNumber(secondItem.hot));
            }
            // The child's outerwidth 0 gives both texts the textPadingLeftRight inset on the left.
            // Any other value sets the left padding to 0.
            setTextLeftSpacePading(secondItem.outerwidth, helper.getTextView(R.id.tv_comic_name1));
            setTextLeftSpacePading(secondItem.outerwidth, helper.getTextView(R.id.tv_comic_desc1));
            // Visibility here follows the row bean's isshowdetail, not the child's.
            initViewShowDetail(helper, item, new int[]{R.id.ll_comic_human1}, new int[]{R.id.tv_comic_desc1});
            secondItem.groupId = item.groupId;
            jump2Detail(itemView, secondItem);
            showNoCarePopupWindow(helper.getView(R.id.iv_no_care), secondItem, position);
            // This runs before the video branch, so for a video the branch below can still force
            // the tag and hot group INVISIBLE afterwards.
            setRecommendTagStr(secondItem, helper.getView(R.id.tv_recommend_tag_1), helper.getView(R.id.ll_comic_human1));

            // modular_type 2 marks a video, the same value jump2Detail uses to open the video
            // page. It gets the video cover and the play icon, and its hot count and tag are
            // hidden.
            if (secondItem.modular_type != 2) {
                Utils.setDraweeImage(img, Utils.getBookImageUrl_2_1(secondItem), h, w);
                helper.setVisibility(R.id.iv_video_1, View.INVISIBLE);
            } else {
                Utils.setDraweeImage(img, Utils.getBookVideoImageUrl(secondItem), h, w);
                helper.setVisibility(R.id.iv_video_1, View.VISIBLE);
                helper.setVisibility(R.id.ll_comic_human1, View.INVISIBLE);
                helper.setVisibility(R.id.tv_recommend_tag_1, View.INVISIBLE);
            }
        }


        if (item.arowList != null && item.arowList.size() >= 2) {
            MainRecommendComicBean secondItem = item.arowList.get(1);
            View itemView = helper.getView(R.id.item2);
            SimpleDraweeView img = (SimpleDraweeView) helper.getView(R.id.iv_comic_cover2);
            img.setAspectRatio(Utils.getAspectRatio(secondItem));
            helper.setText(R.id.tv_comic_name2, secondItem.comicName);
            helper.setText(R.id.tv_comic_desc2, secondItem.newChapter);
            if (TextUtils.isEmpty(secondItem.hot)) {
                helper.setText(R.id.tv_comic_human2, "100000");
            } else {
                helper.setText(R.id.tv_comic_human2, Utils.getStringByLongNumber(secondItem.hot));
            }
            setTextLeftSpacePading(secondItem.outerwidth, helper.getTextView(R.id.tv_comic_name2));
            setTextLeftSpacePading(secondItem.outerwidth, helper.getTextView(R.id.tv_comic_desc2));
            // Like the first slot, the second slot's hot and description follow the row bean's
            // isshowdetail.
            initViewShowDetail(helper, item, new int[]{R.id.ll_comic_human2}, new int[]{R.id.tv_comic_desc2});
            secondItem.groupId = item.groupId;
            jump2Detail(itemView, secondItem);
            // The second slot has its own no-care anchor, iv_no_care1, while the first slot uses
            // iv_no_care.
            showNoCarePopupWindow(helper.getView(R.id.iv_no_care1), secondItem, position);
            setRecommendTagStr(secondItem, helper.getView(R.id.tv_recommend_tag_2), helper.getView(R.id.ll_comic_human2));
            if (secondItem.modular_type != 2) {
                Utils.setDraweeImage(img, Utils.getBookImageUrl_2_1(secondItem), h, w);
                helper.setVisibility(R.id.iv_video_2, View.INVISIBLE);
            } else {
                Utils.setDraweeImage(img, Utils.getBookVideoImageUrl(secondItem), h, w);
                helper.setVisibility(R.id.iv_video_2, View.VISIBLE);
                helper.setVisibility(R.id.ll_comic_human2, View.INVISIBLE);
                helper.setVisibility(R.id.tv_recommend_tag_2, View.INVISIBLE);
            }
        }
        // A two-slot row has a single spacer, sized from the row's interwidth.
        setInterWidth(item, helper.getView(R.id.space1));
    }

    private void initViewType2Up(CanHolderHelper helper, MainRecommendComicBean item, int position) {
        // All three slots start INVISIBLE, and each is shown only once filled. For example, an
        // arowList of 2 leaves item3 hidden while keeping its space, so the other two do not
        // stretch.
        helper.setVisibility(R.id.item1, View.INVISIBLE);
        helper.setVisibility(R.id.item2, View.INVISIBLE);
        helper.setVisibility(R.id.item3, View.INVISIBLE);

        if (item.arowList != null && item.arowList.size() >= 1) {
            MainRecommendComicBean secondItem = item.arowList.get(0);
            View itemView = helper.getView(R.id.item1);
            itemView.setVisibility(View.VISIBLE);
            SimpleDraweeView img = (SimpleDraweeView) helper.getView(R.id.iv_comic_cover1);
            helper.setText(R.id.tv_comic_name1, secondItem.comicName);
            // An empty hot value falls back to 100000, which here goes through
            // getStringByLongNumber like a real value.
            if (TextUtils.isEmpty(secondItem.hot)) {
                helper.setText(R.id.tv_comic_human1, Utils.getStringByLongNumber("100000"));
            } else {
                helper.setText(R.id.tv_comic_human1, Utils.getStringByLongNumber(secondItem.hot));
            }
            // Only the hot group toggles. It is GONE for isshowdetail 0 or 1 and VISIBLE for 2 or
            // any other value.
            initViewShowDetail(helper, secondItem, new int[]{}, new int[]{R.id.ll_hot1});
            secondItem.groupId = item.groupId;
            jump2Detail(itemView, secondItem);
            showNoCarePopupWindow(helper.getImageView(R.id.iv_no_care1), secondItem, position);
            // The two-argument tag call hides nothing else, so the hot group keeps the state set
            // above.
            setRecommendTagStr(secondItem, helper.getView(R.id.tv_recommend_tag_1));
            if (secondItem.modular_type != 2) {
                // In this row type covers are passed as w then h, using the no-ratio image URL.
                Utils.setDraweeImage(img, Utils.getBookImageUrlNoRatio(secondItem), w, h);
                helper.setVisibility(R.id.iv_video_1, View.INVISIBLE);
            } else {
                Utils.setDraweeImage(img, Utils.getBookVideoImageUrl(secondItem), w, h);
                // Video slots drop the hot group entirely (GONE) and show the play icon.
                helper.setVisibility(R.id.ll_hot1, View.GONE);
                helper.setVisibility(R.id.iv_video_1, View.VISIBLE);
                helper.setVisibility(R.id.tv_recommend_tag_1, View.INVISIBLE);
            }

        }

        if (item.arowList != null && item.arowList.size() >= 2) {
            MainRecommendComicBean secondItem = item.arowList.get(1);
            View itemView = helper.getView(R.id.item2);
            itemView.setVisibility(View.VISIBLE);
            SimpleDraweeView img = (SimpleDraweeView) helper.getView(R.id.iv_comic_cover2);
            helper.setText(R.id.tv_comic_name2, secondItem.comicName);
            if (TextUtils.isEmpty(secondItem.hot)) {
                helper.setText(R.id.tv_comic_human2, Utils.getStringByLongNumber("100000"));
            } else {
                helper.setText(R.id.tv_comic_human2, Utils.getStringByLongNumber(secondItem.hot));
            }
            initViewShowDetail(helper, secondItem, new int[]{}, new int[]{R.id.ll_hot2});
            secondItem.groupId = item.groupId;
            jump2Detail(itemView, secondItem);
            showNoCarePopupWindow(helper.getImageView(R.id.iv_no_care2), secondItem, position);
            setRecommendTagStr(secondItem, helper.getView(R.id.tv_recommend_tag_2));
            if (secondItem.modular_type != 2) {
                Utils.setDraweeImage(img, Utils.getBookImageUrlNoRatio(secondItem), w, h);
                helper.setVisibility(R.id.iv_video_2, View.INVISIBLE);
            } else {
                Utils.setDraweeImage(img, Utils.getBookVideoImageUrl(secondItem), w, h);
                helper.setVisibility(R.id.ll_hot2, View.GONE);
                helper.setVisibility(R.id.iv_video_2, View.VISIBLE);
                helper.setVisibility(R.id.tv_recommend_tag_2, View.INVISIBLE);
            }
        }
        if (item.arowList != null && item.arowList.size() >= 3) {
            MainRecommendComicBean secondItem = item.arowList.get(2);
            View itemView = helper.getView(R.id.item3);
            itemView.setVisibility(View.VISIBLE);
            SimpleDraweeView img = (SimpleDraweeView) helper.getView(R.id.iv_comic_cover3);
            helper.setText(R.id.tv_comic_name3, secondItem.comicName);
            if (TextUtils.isEmpty(secondItem.hot)) {
                helper.setText(R.id.tv_comic_human3, Utils.getStringByLongNumber("100000"));
            } else {
                helper.setText(R.id.tv_comic_human3, Utils.getStringByLongNumber(secondItem.hot));
            }
            initViewShowDetail(helper, secondItem, new int[]{}, new int[]{R.id.ll_hot3});
            secondItem.groupId = item.groupId;
            jump2Detail(itemView, secondItem);
            showNoCarePopupWindow(helper.getImageView(R.id.iv_no_care3), secondItem, position);
            setRecommendTagStr(secondItem, helper.getView(R.id.tv_recommend_tag_3));
            if (secondItem.modular_type != 2) {
                Utils.setDraweeImage(img, Utils.getBookImageUrlNoRatio(secondItem), w, h);
                helper.setVisibility(R.id.iv_video_3, View.INVISIBLE);
            } else {
                Utils.setDraweeImage(img, Utils.getBookVideoImageUrl(secondItem), w, h);
                helper.setVisibility(R.id.ll_hot3, View.GONE);
                helper.setVisibility(R.id.iv_video_3, View.VISIBLE);
                helper.setVisibility(R.id.tv_recommend_tag_3, View.INVISIBLE);
            }
        }
        // Three slots have two spacers, both sized from the row's interwidth.
        setInterWidth(item, helper.getView(R.id.space1));
        setInterWidth(item, helper.getView(R.id.space2));
    }



    /**
     * count is the group index from setView, used only by the no-care popup.
     */
    private void initViewType2(CanHolderHelper helper, MainRecommendComicBean bean,int count) {
        helper.setVisibility(R.id.item1, View.INVISIBLE);
        helper.setVisibility(R.id.item2, View.INVISIBLE);
        helper.setVisibility(R.id.item3, View.INVISIBLE);
        //第1个
        if (bean.arowList != null && bean.arowList.size() >= 1) {
            MainRecommendComicBean tmp = bean.arowList.get(0);
            View item1 = helper.getView(R.id.item1);
            item1.setVisibility(View.VISIBLE);
            SimpleDraweeView scv_cover1 = (SimpleDraweeView) helper.getView(R.id.iv_comic_cover1);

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
            tmp.groupId = bean.groupId;
            jump2Detail(item1, tmp);
            // Only styleType 2 rows wire the no-care button. The anchors shift by one from the
            // slot number: slot one uses iv_no_care, slot two iv_no_care1, slot three iv_no_care2.
            if (bean.styleType == 2) {
                showNoCarePopupWindow(helper.getImageView(R.id.iv_no_care), tmp,count);
            }

            // A shown recommend tag hides the score group, and this call comes after
            // initViewShowDetail so the tag takes precedence.
            setRecommendTagStr(tmp, helper.getView(R.id.tv_recommend_tag_1),helper.getView(R.id.ll_comic_humanup1));

            // Comic covers in styleType 3 use the no-ratio URL and keep the layout's own ratio.
            // Other styles set the ratio from the bean first.
            if(tmp.modular_type!=2) {
                // 3片段布局 (单排大卡) 样式： 宽高比为1
                if(bean.styleType == 3){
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

                // Video slots hide both the score group and the recommend tag, after the tag call
                // has already run.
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

            // Slot two mirrors slot one with the ids numbered 2.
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

            // Slot three mirrors slot one with the ids numbered 3.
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

        // Spacers are sized last, whatever number of slots was filled.
        setInterWidth(bean, helper.getView(R.id.space1));
        setInterWidth(bean, helper.getView(R.id.space2));
    }

    /**
     * The four arrays are parallel, indexed by slot from 0. A seventh slot would need an entry in
     * each of them, or initViewRow would index past the end.
     */
    private static final int[] ROW_ITEM_IDS = {R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5, R.id.item6};
    private static final int[] ROW_COVER_IDS = {R.id.iv_comic_cover1, R.id.iv_comic_cover2, R.id.iv_comic_cover3,
            R.id.iv_comic_cover4, R.id.iv_comic_cover5, R.id.iv_comic_cover6};
    private static final int[] ROW_NAME_IDS = {R.id.tv_comic_name1, R.id.tv_comic_name2, R.id.tv_comic_name3,
            R.id.tv_comic_name4, R.id.tv_comic_name5, R.id.tv_comic_name6};
    private static final int[] ROW_DESC_IDS = {R.id.tv_comic_desc1, R.id.tv_comic_desc2, R.id.tv_comic_desc3,
            R.id.tv_comic_desc4, R.id.tv_comic_desc5, R.id.tv_comic_desc6};

    /**
     * Binds a row of comics side by side, from the row's arowList into the slots item1 to item6 the
     * row's layout holds. A slot without a comic is set INVISIBLE, so the others keep their place;
     * the line under a name, where the layout has one, shows the comic's feature or else its
     * newest chapter.
     */
    private void initViewRow(CanHolderHelper helper, MainRecommendComicBean data) {
        for (int i = 0; i < ROW_ITEM_IDS.length; i++) {
            View itemView = helper.getView(ROW_ITEM_IDS[i]);
            // Slots are taken as consecutive from item1. A layout that holds item1 to item4 stops
            // at the missing item5, and later ids are never looked up.
            if (itemView == null) {
                break;
            }
            // Short or null lists hide the remaining slots as INVISIBLE. For example, a 4-slot
            // layout with 3 comics hides item4.
            if (data.arowList == null || data.arowList.size() <= i) {
                itemView.setVisibility(View.INVISIBLE);
                continue;
            }
            MainRecommendComicBean tmp = data.arowList.get(i);
            itemView.setVisibility(View.VISIBLE);
            // Any slot that exists must also hold its cover and name views; only the description
            // view is optional.
            Utils.setDraweeImage((SimpleDraweeView) helper.getView(ROW_COVER_IDS[i]), Utils.getBookImageUrlNoRatio(tmp), h, w);
            helper.setText(ROW_NAME_IDS[i], tmp.comicName);
            if (helper.getView(ROW_DESC_IDS[i]) != null) {
                // An empty comicFeature falls back to newChapter. For example, a null feature with
                // newChapter "Ch. 12" shows "Ch. 12".
                helper.setText(ROW_DESC_IDS[i], TextUtils.isEmpty(tmp.comicFeature) ? tmp.newChapter : tmp.comicFeature);
            }
            tmp.groupId = data.groupId;
            jump2Detail(itemView, tmp);
        }
    }

    /**
     * Binds a row that shows one comic, the row bean itself: cover, name, a line under it, and
     * where the layout has them its tags, hot count, rank and newest chapter.
     */
    private void initViewSingle(CanHolderHelper helper, MainRecommendComicBean data, int position) {
        SimpleDraweeView img = (SimpleDraweeView) helper.getView(R.id.iv_comic_cover);
        // The row bean itself is the comic, so no arowList is read. The cover is sized w then h.
        Utils.setDraweeImage(img, Utils.getBookImageUrl(data), w, h);
        helper.setText(R.id.tv_comic_name, data.comicName);
        if (helper.getView(R.id.tv_comic_desc) != null) {
            // An empty comicFeature falls back to cartoonDesc, not to newChapter as in
            // initViewRow.
            helper.setText(R.id.tv_comic_desc, TextUtils.isEmpty(data.comicFeature) ? data.cartoonDesc : data.comicFeature);
        }
        if (helper.getView(R.id.tv_comic_update) != null) {
            helper.setText(R.id.tv_comic_update, data.newChapter);
        }
        if (helper.getView(R.id.tv_comic_human) != null) {
            // An empty hot value shows getStringByLongNumber of 100000.
            helper.setText(R.id.tv_comic_human, Utils.getStringByLongNumber(TextUtils.isEmpty(data.hot) ? "100000" : data.hot));
        }
        if (helper.getView(R.id.tv_rank_num) != null) {
            // showInBookPostion is shown unchanged as the rank text.
            helper.setText(R.id.tv_rank_num, String.valueOf(data.showInBookPostion));
        }
        if (helper.getView(R.id.tv_comic_tag_1) != null) {
            setTags(R.id.tv_comic_tag_1, R.id.tv_comic_tag_2, R.id.tv_comic_tag_3, data, helper);
        }
        // R.id.item is known to exist here, because setView only sends rows to this method after
        // finding it.
        jump2Detail(helper.getView(R.id.item), data);
        if (helper.getView(R.id.iv_no_care) != null) {
            showNoCarePopupWindow(helper.getView(R.id.iv_no_care), data, position);
        }
        setRecommendTagStr(data, helper.getView(R.id.tv_recommend_tag));
    }

    /**
     * Binds a row drawn by an adapter of its own, on the row's pager (ultra_viewpager, and
     * ultra_viewpager_bottom under it) or sliding list (recycler_view, recycler_pager). Pagers
     * take the row's banners, one page each; lists take its arowList, or its banners where the
     * helper put the comics there.
     */
    private void initViewAdapterRow(CanHolderHelper helper, MainRecommendComicBean data, int group) {
        // The pager is null for list-only layouts, and the list is null for pager-only layouts.
        // Each styleType case below assumes its layout holds the view it uses.
        UltraViewPager pager = helper.getView(R.id.ultra_viewpager);
        RecyclerView list = helper.getView(R.id.recycler_view);
        if (list == null) {
            list = helper.getView(R.id.recycler_pager);
        }
        // A list gets a horizontal LinearLayoutManager only when it has none. A manager set
        // earlier, such as the stack manager of case 36, stays on that view.
        if (list != null && list.getLayoutManager() == null) {
            list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        }
        if (pager != null) {
            // the pager has no page yet when the row is first measured: let it take the row's height
            pager.setAutoMeasureHeight(true);
            // the section's isautoslide turns the pages by themselves, as the other banners do
            if (data.isAutoSlide == 1) {
                pager.setAutoScroll(3000);
            } else {
                pager.disableAutoScroll();
            }
        }
        // outerwidth picks the margin the list adapters receive. For example, 2 gives
        // auto_outer_2, and an unknown value such as 5 gives auto_outer_1.
        int margin = getRecommendOuterWidth(data.outerwidth);
        // styleType picks the adapter. A style not listed here leaves the pager or list with
        // whatever adapter it had, though the pager's height and scroll settings above have
        // already been applied.
        switch (data.styleType) {
            case 18:
                pager.setAdapter(new MainSubjectViewpagerAdapter(data.banners, mActivity, pager, isTitleWhite, screenPageListener, this, group));
                break;
            case 20:
                pager.setAdapter(new MainSubjectViewpagerAdapter1(data.banners, mActivity, pager, isTitleWhite, screenPageListener, this, group));
                break;
            case 19:
            case 77:
                pager.setAdapter(new MainSubjectViewpagerAdapter2(data.banners, mActivity, pager, isTitleWhite, screenPageListener, this, group));
                break;
            case 21:
                pager.setAdapter(new MainSubjectViewpagerAdapter3(data.banners, auto_inter_0, auto_inter_1, auto_inter_2, mActivity, pager, isCircle, screenPageListener));
                break;
            case 22:
                // Each page holds two banners. For example, 5 banners give 2 pages, and the fifth
                // banner is not shown.
                pager.setAdapter(new MainSubjectViewpagerAdapter4(getPagerBeans(data.banners, 2), pager, auto_inter_0, auto_inter_1, auto_inter_2, isTitleWhite, mActivity, screenPageListener));
                break;
            case 36:
                pager.setAdapter(new MainSubjectViewpagerAdapter36(getPagerBeans(data.banners, 3), pager, auto_inter_0, auto_inter_1, auto_inter_2, mActivity, screenPageListener));
                // Case 36 fills both views from the same banners: pages of three in the pager, and
                // all banners in a stacked list.
                MainSubjectViewpagerAdapter36Up stack = new MainSubjectViewpagerAdapter36Up(list);
                list.setLayoutManager(new StackLayoutManagerUp(new StackConfig()));
                list.setAdapter(stack);
                stack.setList(data.banners);
                break;
            case 37:
                pager.setAdapter(new MainSubjectViewpagerAdapter37Top(data.banners, mActivity, pager, screenPageListener));
                // Case 37 splits the row: banners go to the top pager and arowList to the list
                // below.
                MainSubjectViewpagerAdapter37Bottom bottom37 = new MainSubjectViewpagerAdapter37Bottom(list, mActivity, screenPageListener);
                list.setAdapter(bottom37);
                bottom37.setList(data.arowList);
                break;
            case 38:
                pager.setAdapter(new MainSubjectViewpagerAdapter38Top(data.banners, mActivity, pager, screenPageListener));
                // Case 38 uses a second pager under the first, fed from arowList, which is sized
                // to its content like the top one.
                UltraViewPager bottomPager = helper.getView(R.id.ultra_viewpager_bottom);
                bottomPager.setAutoMeasureHeight(true);
                bottomPager.setAdapter(new MainSubjectViewpagerAdapter38Bottom(data.arowList, mActivity, bottomPager, screenPageListener));
                break;
            case 39:
                pager.setAdapter(new MainSubjectViewpagerAdapter39(data.banners, mActivity, pager, isTitleWhite, screenPageListener));
                break;
            case 40:
                pager.setAdapter(new MainSubjectViewpagerAdapter40(data.banners, mActivity, pager, isTitleWhite, screenPageListener));
                break;
            case 41:
                pager.setAdapter(new MainSubjectViewpagerAdapter41(data.banners, mActivity, pager, isTitleWhite, screenPageListener));
                break;
            case 42:
                // The list adapters take the outer margin computed above, so the first and last
                // cards line up with the other rows.
                MainSubjectRecyclerViewAdapter42 adapter42 = new MainSubjectRecyclerViewAdapter42(list, margin, isTitleWhite, mActivity, screenPageListener);
                list.setAdapter(adapter42);
                adapter42.setList(data.arowList);
                break;
            case 45:
                pager.setAdapter(new MainSubjectViewpagerAdapter45(data.arowList, mActivity, pager, isTitleWhite, screenPageListener));
                break;
            case 46:
                pager.setAdapter(new MainSubjectViewpagerAdapter46(data.banners, mActivity, pager, isTitleWhite, screenPageListener));
                break;
            case 49:
                MainSubjectRecylerViewAdapter49 adapter49 = new MainSubjectRecylerViewAdapter49(list, margin, isTitleWhite, mActivity, screenPageListener);
                list.setAdapter(adapter49);
                adapter49.setList(data.arowList);
                break;
            case 50:
                pager.setAdapter(new MainSubjectViewpagerAdapter50(data.banners, mActivity, pager, isTitleWhite, screenPageListener));
                break;
            case 51:
                MainSubjectRecylerViewAdapter51 adapter51 = new MainSubjectRecylerViewAdapter51(list, margin, mActivity, screenPageListener);
                list.setAdapter(adapter51);
                adapter51.setList(data.arowList);
                break;
            case 69:
                MainSubjectRecyclerAdapter69 adapter69 = new MainSubjectRecyclerAdapter69(list, margin, isTitleWhite, mActivity, screenPageListener);
                list.setAdapter(adapter69);
                adapter69.setList(data.arowList);
                break;
            case 74:
                pager.setAdapter(new MainSubjectViewpagerAdapter74(data.banners, mActivity, pager, screenPageListener));
                break;
            case 75:
                // Case 75 puts the banners, not arowList, into the list.
                MainSubjectViewpagerAdapter75 adapter75 = new MainSubjectViewpagerAdapter75(list, mActivity, screenPageListener);
                list.setAdapter(adapter75);
                adapter75.setList(data.banners);
                break;
            case 76:
                pager.setAdapter(new MainSubjectViewpagerAdapter76(data.banners, mActivity, pager, isTitleWhite, screenPageListener));
                break;
            case 79:
                MainSubjectRecyclerPagerAdapter75Top adapter79 = new MainSubjectRecyclerPagerAdapter75Top(list, mActivity, screenPageListener);
                list.setAdapter(adapter79);
                adapter79.setList(data.banners);
                break;
            case -10:
                // The recent row also takes the inter spacing, through getRecommendInterWidth, so
                // an unknown interwidth gets auto_inter_1 here.
                MainSubjectRecylerViewAdapterRrc recent = new MainSubjectRecylerViewAdapterRrc(list, getRecommendInterWidth(data.interwidth), margin, mActivity, screenPageListener);
                list.setAdapter(recent);
                recent.setList(data.arowList);
                break;
        }
    }

    /** Groups a row's comics into pages of count, for the pagers that show several comics a page. */
    private List<MainViewPagerBean> getPagerBeans(List<MainRecommendComicBean> banners, int count) {
        // Only full pages are built, and a remainder is dropped. For example, 7 banners in pages
        // of 3 give [0,3) and [3,6), and the seventh banner is left out. A null list gives an
        // empty result. Each page is a subList view that shares the banners list.
        List<MainViewPagerBean> pages = new ArrayList<>();
        for (int i = 0; banners != null && i + count <= banners.size(); i += count) {
            MainViewPagerBean page = new MainViewPagerBean();
            page.data = banners.subList(i, i + count);
            pages.add(page);
        }
        return pages;
    }

    private void jump2Detail(View itemView, final MainRecommendComicBean bean) {
        // The listener captures this bean, and each bind replaces it, so a recycled view always
        // opens the comic it currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is reported first, with the current screen page, then a non-empty
                // actUrl wins over the comic. Videos (modular_type 2) open the video page, and
                // other comics open the detail page tagged "book_list".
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
        // The anchor is forced to 22 dp wide with a 6 dp left inset. It shows only for isAi comics
        // and is GONE otherwise, so it takes no space.
        view.getLayoutParams().width = PhoneHelper.getInstance().dp2Px(22);
        view.setPadding(PhoneHelper.getInstance().dp2Px(6),0,0,0);
        view.setVisibility(bean.isAi ? View.VISIBLE : View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The popup gets this adapter, the comic, the group index and the tapped view as
                // its anchor.
                new NoCarePopupWindow(RecommendAdapter.this, bean, count, view,0, 0);
            }
        });

    }

    /**
     * The constructor always assigns a listener, but listeners[0] itself may be null. In that case
     * page 1 is reported.
     */
    private int getCurrentExitScreen() {
        if (screenPageListener != null) {
            return screenPageListener.getScreenPage();
        }
        return 1;
    }

    public int getTypeByPosition(int position) {
        // The result is cached per position in the base class's ervTypes map. The first call
        // computes it with getItemErvType and stores it.
        ErvType edvType = ervTypes.get(position);
        if (edvType == null) {
            edvType = getItemErvType(position);
            ervTypes.put(position, edvType);
        }
        MainRecommendComicBean bean = (MainRecommendComicBean) edvType.itemBean;
        // Headers, footers and rows without a bean all report 0. Content rows report their
        // styleType.
        if (bean != null && !edvType.isHeaderOrFooter) {
            return bean.styleType;
        }

        return 0;
    }
    public MainRecommendComicBean getBeanByPosition(int position) {
        // Uses the same cache as getTypeByPosition. The result can be null, and for a header or
        // footer it is whatever bean that entry holds.
        ErvType ervType = ervTypes.get(position);
        if(ervType == null){
            ervType = getItemErvType(position);
            ervTypes.put(position, ervType);
        }
        return (MainRecommendComicBean) ervType.itemBean;
    }
    private void changeMainHeaderColorful(CanHolderHelper helper) {
        // The context must be a BaseActivity. The title gets changeFont with the extra true
        // argument, and tv_more gets it without.
        BaseActivity activity = (BaseActivity) mContext;
        Utils.changeFont(activity, helper.getTextView(R.id.tv_special_title), true);
        Utils.changeFont(activity, helper.getTextView(R.id.tv_more));
    }
    private void changeColorful(CanHolderHelper helper, MainRecommendComicBean data) {
        // The local name shadows the field. From here on, mContext is the same context cast to
        // BaseActivity.
        BaseActivity mContext = (BaseActivity) this.mContext;
        // styleType picks which text views get the font change. Some styles also check the
        // layoutId, and styles not listed, along with 15 and 18 to 22, get none.
        switch (data.styleType) {
            case -1:
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name));
                break;
            case 2:
                initColorType2(helper, mContext);
                break;
            case 3:
                // Style 3 in the sub_3 layout is a single comic. Any other style 3 layout uses the
                // three-slot tag fonts.
                if(data.layoutId==R.layout.view_main_subject_sub_3){
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name));
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc));
                }else{
                    initColorType2(helper,mContext);
                }
                break;
            case 7:
                // Styles 7 and 9 share one rule: the sub_7 layout is a single comic, and any other
                // layout uses the two-slot fonts.
                if(data.layoutId==R.layout.view_main_subject_sub_7) {
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name));
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_update));
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc));
                }else{
                    initColorType4(helper,mContext);
                }
                break;
            case 9:
                if(data.layoutId==R.layout.view_main_subject_sub_7) {
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name));
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_update));
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc));
                }else{
                    initColorType4(helper,mContext);
                }
                break;
            case 10:
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_human));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_tag_1));
                break;
            case 8:
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_tag_1));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_tag_2));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_tag_3));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_human));
                break;
            case 11:
                // Style 11 in the sub_10 layout restyles the update hint and the other detail
                // texts too. Other layouts restyle only the name, tags and score.
                if(data.layoutId==R.layout.view_main_subject_sub_10) {
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name));
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc));
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_upadte));
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_human));
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_tag_1));
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_tag_2));
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_tag_3));
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_upadte_hint));
                    Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_score));
                }else{
                    Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_name));
                    Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_tag_1));
                    Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_tag_2));
                    Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_tag_3));
                    Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_score));
                }
                break;
            case 5:
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name1));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc1));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_human1));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name2));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc2));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_human2));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name3));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc3));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_human3));
                break;
            case 12:
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name1));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc1));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_human1));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name2));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc2));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_human2));
                break;
            case 14:
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_human));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_human));
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_score));
                break;
            case 17:
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_name));
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_desc));
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_human));
                break;
            case 4:
                initColorType4(helper,mContext);
                break;
            case 1:
                initColorType4(helper,mContext);
                break;
            case 16:
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_update));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_human));
                break;

            case 35:
            case 34:
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name1));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_human1));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name2));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_human2));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name3));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_human3));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name4));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_human4));
                break;
            case 29:
            case 30:
            case 31:
                // For styles 29 to 31, the _h layouts and sub_31 restyle three slots, sub_29 a
                // single comic and sub_30 two slots. Any other layout gets nothing.
                if(data.layoutId==R.layout.view_main_subject_sub_29_h
                        ||data.layoutId==R.layout.view_main_subject_sub_30_h
                        ||data.layoutId==R.layout.view_main_subject_sub_31_h
                        ||data.layoutId==R.layout.view_main_subject_sub_31){
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name1));
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc1));
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name2));
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc2));
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name3));
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc3));
                }else{
                    if(data.layoutId==R.layout.view_main_subject_sub_29){
                        Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name));
                        Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc));
                    }else if(data.layoutId==R.layout.view_main_subject_sub_30){
                        Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name1));
                        Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc1));
                        Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name2));
                        Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc2));
                    }
                }
                break;
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 15:
                break;
            case 13:
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_upadte));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_human));
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_tag_1));
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_tag_2));
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_tag_3));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_upadte_hint));
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_score));
                break;
            case 6:
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_name));
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_desc));
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_human));
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_update));
                break;
            case 23:
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_name1));
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_desc1));
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_name2));
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_desc2));
                break;
            case 24:
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_name1));
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_desc1));
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_update1));
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_name2));
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_desc2));
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_update2));
                break;
        }
    }

    /**
     * Two-slot font set: name, description and hot for slots one and two.
     */
    private void initColorType4(CanHolderHelper helper, BaseActivity mContext) {
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name1));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc1));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_human1));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name2));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc2));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_human2));
    }

    /**
     * Three-slot font set: name, the three tags and hot for each slot.
     */
    private void initColorType2(CanHolderHelper helper, BaseActivity mContext) {
        Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_name1));
        Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_tag1_1));
        Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_tag1_2));
        Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_tag1_3));
        Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_human1));
        Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_name2));
        Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_tag2_1));
        Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_tag2_2));
        Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_tag2_3));
        Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_human2));
        Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_name3));
        Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_tag3_1));
        Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_tag3_2));
        Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_tag3_3));
        Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_human3));
    }

    /**换一换列表*/
    private List<MainRecommendComicBean> switchList(MainRecommendComicBean data) {
        // Each call moves one page forward and wraps to the first page when the next page would
        // run past the list. For example, 7 banners with changeSpaceSize 3 and changeindex 1 first
        // try [6,9), which is too long, then restart at index 0 and return [0,3). The result is
        // null when banners is null or holds less than one page. Each result is a subList view
        // that shares banners.
        if (data.banners != null) {
            data.changeindex++;
            int count = data.banners.size();
            int item = data.changeindex * data.changeSpaceSize;
            int itemEnd = item + data.changeSpaceSize;//结束位置
            if (count >= itemEnd) {
                return data.banners.subList(item, itemEnd);
            } else if (data.changeindex != 0) {
                // 已从头开始时不再重试，避免无限递归
                data.changeindex = -1;
                return switchList(data);
            }
        }
        return null;
    }

    /**多个item条目添加，加入多个部件*/
    public void add15Item(final MainRecommendComicBean data, LinearLayout linearLayout, int position) {
        // The children are rebuilt on every bind, because a recycled row may still hold the
        // previous section's views.
        linearLayout.removeAllViews();//清空所有视图
        if (data.banners != null && !data.banners.isEmpty()) {
            for (int i = 0; i < data.banners.size(); i++) {
                MainRecommendComicBean banner = data.banners.get(i);
                // Each banner is inflated from its own layoutId with no parent, so the root's
                // layout parameters from the layout are not kept.
                View inflate = LayoutInflater.from(mContext).inflate(banner.layoutId, null);
                View item_rl = inflate.findViewById(R.id.item);
                TextView tv_comic_name = (TextView) inflate.findViewById(R.id.tv_comic_name);
                TextView tv_comic_human = (TextView) inflate.findViewById(R.id.tv_comic_human);
                TextView tv_comic_update = (TextView) inflate.findViewById(R.id.tv_comic_update);
                TextView tv_rank_num = (TextView) inflate.findViewById(R.id.tv_rank_num);
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) inflate.findViewById(R.id.iv_comic_cover);
                simpleDraweeView.setAspectRatio(Utils.getAspectRatio(banner));
                Utils.setDraweeImage(simpleDraweeView, Utils.getBookImageUrl_2_1(banner), h, w);
                tv_comic_name.setText(banner.comicName);
                // hot is formatted as it is, with no 100000 fallback as in the other binders.
                tv_comic_human.setText(Utils.getStringByLongNumber(banner.hot));
                // Ranks come from list order, starting at 1.
                tv_rank_num.setText(String.valueOf(i + 1));
                tv_comic_update.setText(banner.newChapter);
                //0:都不显示，1：显示更新和热度，2：显示排名
                switch (banner.isshowdetail){
                    case 1:
                        tv_comic_update.setVisibility(View.VISIBLE);
                        tv_comic_human.setVisibility(View.VISIBLE);
                        tv_rank_num.setVisibility(View.GONE);
                        break;
                    case 2:
                        tv_comic_update.setVisibility(View.GONE);
                        tv_comic_human.setVisibility(View.GONE);
                        tv_rank_num.setVisibility(View.VISIBLE);
                        break;
                    case 0:
                        tv_comic_update.setVisibility(View.GONE);
                        tv_comic_human.setVisibility(View.GONE);
                        tv_rank_num.setVisibility(View.GONE);
                        break;
                    default:
                        tv_comic_update.setVisibility(View.VISIBLE);
                        tv_comic_human.setVisibility(View.VISIBLE);
                        tv_rank_num.setVisibility(View.VISIBLE);
                        break;
                }
                banner.groupId = data.groupId;
                jump2Detail(item_rl, banner);

                // Only styleType 15 sections wire the no-care button of each child.
                if (data.styleType == 15) {
                    showNoCarePopupWindow(inflate.findViewById(R.id.iv_no_care), banner, position);
                }
                //不添加margin
                if(i==0){
                    // The first child gets no top margin. Each later child is full width and wraps
                    // its content, 10 dp below the one before.
                    linearLayout.addView(inflate);
                }else{
                    //添加间隔
                    LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin=PhoneHelper.getInstance().dp2Px(10f);
                    linearLayout.addView(inflate,layoutParams);
                }
                setRecommendTagStr(banner, inflate.findViewById(R.id.tv_recommend_tag));
            }
        }
    }








    private void setActionBtn(MainRecommendComicBean data, CanHolderHelper helper) {
        // Up to ten slots, item1 to item10, are filled in order from arowList. Slots beyond the
        // list's size are not touched and keep whatever they showed before.
        if (data.arowList != null && data.arowList.size() >= 1) {
            MainRecommendComicBean highriseComicBean = data.arowList.get(0);
            View layout = helper.getView(R.id.item1);
            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_action_des_1), Utils.getBookImageUrlNoRatio(highriseComicBean), h, w);
            helper.setText(R.id.tv_action_des_1, highriseComicBean.comicName);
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
        // Each spacer is twice the outer margin. For example, outerwidth 1 gives 2 × auto_outer_1.
        // requestLayout applies the width changed in place on the existing params.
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
        try {
            // size is how many tv_action_des views to restyle, from 1 upward. Any value above 10
            // acts as 10, and 0 or less changes nothing. This uses mActivity rather than mContext.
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
        // Walks the tree depth first and gives every TextView colorBlackB6. Views that are neither
        // groups nor text views are left alone.
        int num = layout.getChildCount();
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
        // The cached ads are released and the cache cleared, so the next ad row to bind starts a
        // fresh load through refreshAdv.
        AddViewUtils.destroy(advList);
        this.advList = null;
    }

    private void addAdv(OpenAdvBean bean, ViewGroup view) {
        // The bean is tagged on the container so the later load callback can tell whether the view
        // still belongs to this bean after recycling.
        view.setTag(R.id.fl_content, bean);
        if (advList == null || advList.isEmpty()) {
            refreshAdv(bean, view);
        } else {
            // Ads are reused by position modulo the cache size. For example, sdkAdvPosition 5 with
            // 3 cached ads picks index 2.
            Object advItem = advList.get(bean.sdkAdvPosition % advList.size());
            AddViewUtils.addView(mContext, advItem, view, bean);
        }
    }

    private void refreshAdv(OpenAdvBean bean, ViewGroup viewGroup) {
        // Every ad row that binds while the cache is empty starts its own load. The callback below
        // decides which result is kept.
        GdtNativeHelper.setGDTFeedAdv((Activity) mContext, new FeedCallBack() {

            @Override
            public void onCallBack(List list, SdkTypeBean sdkTypeBean) {
                // The first non-empty result becomes the shared cache, so later addAdv calls reuse
                // it instead of loading again; a later result is released. A null or empty result
                // leaves this slot empty.
                if (advList != null && !advList.isEmpty() && advList != list) {
                    AddViewUtils.destroy(list);
                } else {
                    advList = list;
                }
                // The ad is placed only if the container's tag is still this bean. A view rebound
                // to another ad row in the meantime is left to that row.
                if (advList != null && !advList.isEmpty() && viewGroup.getTag(R.id.fl_content) == bean) {
                    AddViewUtils.addView(mContext, advList.get(bean.sdkAdvPosition % advList.size()), viewGroup, bean);
                }
            }
        }, bean);
    }

    public int getRecommendOuterWidth(int style) {
        // Maps the bean's outerwidth to pixels. Values other than 0, 1 and 2 fall back to
        // auto_outer_1.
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
        // Maps interwidth to pixels with the same fallback to auto_inter_1, unlike setInterWidth,
        // which leaves unknown values as they were.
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
        // outerwidth 0 gives a left padding of auto_inter_1. Every other side, and the left side
        // otherwise, is set to 0.
        categoryDes.setPadding(data.outerwidth == 0 ? auto_inter_1 : 0, 0, 0, 0);
    }

    private void setTextLeftSpacePading(int num, TextView textView) {
        // Only the left padding changes, to textPadingLeftRight when num is 0 and to 0 otherwise;
        // the other three sides are kept.
        if (num == 0)
            textView.setPadding(textPadingLeftRight, textView.getPaddingTop(), textView.getPaddingRight(), textView.getPaddingBottom());
        else
            textView.setPadding(0, textView.getPaddingTop(), textView.getPaddingRight(), textView.getPaddingBottom());
    }

    private void setTextRightSpacePading(int num, TextView textView) {
        // Mirror of setTextLeftSpacePading for the right side, keeping the other three sides.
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
        // The book's id, name, AI flag and cover are copied from the row. The cover URL is built
        // only when book_image is non-empty, by putting it between the Constants cover prefix and
        // the webp suffix.
        BookInfoBean bookInfoBean = new BookInfoBean();
        bookInfoBean.isAi = mainRecommendComicBean.isAi;
        bookInfoBean.book_id = mainRecommendComicBean.book_id;
        bookInfoBean.book_name = mainRecommendComicBean.title;
        if (!TextUtils.isEmpty(mainRecommendComicBean.book_image))
            bookInfoBean.img_url = Constants.book_cover_comic + mainRecommendComicBean.book_image + Constants.default_webp;
        List<String> filterComicId = new ArrayList<>();
        List<BookInfoBean.BookListBean> temp = new ArrayList<>();

        // Banners without children add themselves, and banners with children add their children
        // instead. Each comicId is kept once, at its first appearance. For example, banners [A,
        // B{A, C}] give A then C.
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
            // A hot value that is null or not a whole number makes parseLong throw
            // NumberFormatException, and the count falls back to 100000.
            bookListBean.total_view_num = Long.parseLong(item.hot);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            bookListBean.total_view_num = 100000;
        }
        bookListBean.update_time = item.comicUpdateTime;
        bookListBean.url = item.actUrl;
        bookListBean.img_url = item.actImgUrl;
        // newChapter fills both the newest-name field and the topic-name field.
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
            if (tagContainer instanceof RecBookTextView) {
                RecBookTextView textView = (RecBookTextView) tagContainer;
                // The tag shows when the bean has comicRecTag text or App reports a free tag for
                // its comicId. The second view is then set GONE. When the tag is hidden, that view
                // is left as the caller set it, which is why binders set it before this call.
                if (data != null && (!TextUtils.isEmpty(data.comicRecTag) || App.getInstance().isShowFreeTag(data.comicId))) {
                    textView.setText(data.comicRecTag, data.comicId,data.styleType);
                    tagContainer.setVisibility(View.VISIBLE);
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
            if (tagContainer instanceof RecBookTextView) {
                RecBookTextView textView = (RecBookTextView) tagContainer;
                // Same rule as the three-argument form, but no other view is hidden when the tag
                // shows.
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
        // Elimination: scaling the first equation by a2/a1 and subtracting cancels x, which gives
        // y, and x then comes from the second equation. For example, x+y=3 and 2x−y=0 give ratio
        // 2, y = −6/−3 = 2 and x = (0+2)/2 = 1. With doubles, a zero divisor gives Infinity or NaN
        // rather than an exception.
        double ratio = a2 / a1;
        double y = (c2 - c1 * ratio) / (b2 - b1 * ratio);
        return new double[]{(c2 - b2 * y) / a2, y};
    }


}
