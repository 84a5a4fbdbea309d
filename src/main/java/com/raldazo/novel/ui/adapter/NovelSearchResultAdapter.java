/*
 * Binds novel search results, where rows whose sdkType is 1 or 2 hold a feed ad instead of a book
 * card, and the whole ad row is hidden while AdvUpHelper reports the card ad lock. Ad objects from
 * one GdtNativeHelper request are cached in advList and shared among ad rows by position until
 * reSet destroys them, so the next ad row asks again. Book rows highlight the search box text in
 * the title and show class, status and a count tag labelled by currentOrderBy. Clicking a book
 * either hands it back to NovelSearchAddActivity when isAdd is set, or opens the detail screen.
 */
package com.raldazo.novel.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.adsdk.gdt.GdtNativeHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.AddViewUtils;
import com.raldazo.icartoon.helper.adsdk.toutiao.FeedCallBack;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.SdkTypeBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.novel.model.NovelClassifyDetailItemBean;
import com.raldazo.novel.model.NovelConfigBean;
import com.raldazo.novel.ui.bookmall.NovelSearchAddActivity;
import com.raldazo.novel.ui.detail.NovelDetailActivity;
import com.raldazo.novel.utils.NovelUtils;

import java.util.List;

/**
 * 搜索结果界面
 */
public class NovelSearchResultAdapter extends CanRVAdapter<NovelClassifyDetailItemBean> {

    /***输入框*/
    private EditText searchEt;

    /**是否为添加阅读中书籍搜索结果*/
    private boolean isAdd;

    /***当前搜索条件*/
    private NovelConfigBean.FilterConditionTypeBean currentOrderBy;

    /**
     * Cover size in pixels from 105 by 140 dp, computed once here and passed to the image loader
     * on every bind.
     */
    private final int coverWidth;
    private final int coverHeight;

    /**
     * Raw list of ad objects from the feed callback; null before the first response and after
     * reSet.
     */
    private List advList;
    /**
     * Only stores the order; rows already on screen keep their old count tag until bound again,
     * because no refresh is triggered here.
     */
    public void setCurrentOrderBy(NovelConfigBean.FilterConditionTypeBean currentOrderBy) {
        this.currentOrderBy = currentOrderBy;
    }

    /**
     * The search box is kept rather than its text, so each bind highlights whatever the box holds
     * at that moment, not the query that produced these results.
     */
    public NovelSearchResultAdapter(RecyclerView recyclerView, EditText searchEt,boolean isAdd) {
        super(recyclerView, R.layout.novel_item_search_result);
        this.searchEt = searchEt;
        this.isAdd = isAdd;
        this.coverWidth = PhoneHelper.getInstance().dp2Px(105.0F);
        this.coverHeight = PhoneHelper.getInstance().dp2Px(140.0F);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, NovelClassifyDetailItemBean bean) {
        // Reset first because a recycled view may have been hidden by an ad row while the card ad
        // lock was on.
        helper.getConvertView().setVisibility(View.VISIBLE);
        if (bean.sdkType == 1 || bean.sdkType == 2) {
            if(AdvUpHelper.getInstance().isCardAdbLock()){
                helper.getConvertView().setVisibility(View.GONE);
            }else{
                // Both children are toggled in both branches so a view recycled from the other row
                // kind shows the right one.
                helper.setVisibility(R.id.item,View.GONE);
                helper.setVisibility(R.id.ll_ad,View.VISIBLE);
                ViewGroup container = (ViewGroup)helper.getView(R.id.ll_ad);
                addAdv(new OpenAdvBean(bean),container);
            }
            // Returning here skips the book fields and the click listener for ad rows.
            return;
        }else{
            helper.setVisibility(R.id.item,View.VISIBLE);
            helper.setVisibility(R.id.ll_ad,View.GONE);
        }
        Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_novel_cover), bean.novel_coverimg_addr, coverWidth, coverHeight);
        SpannableString spannableString = new SpannableString(bean.novel_name);
        String searchKey = searchEt.getText().toString().trim();
        // Only the first match is coloured: title "Star Road" with key "Road" gives indexOf 5 and
        // a span from 5 to 9. An empty key is contained in every title, giving a zero-length span
        // at 0.
        if (bean.novel_name.contains(searchKey)) {
            int foregoundStart = bean.novel_name.indexOf(searchKey);
            ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.novelColorBright));
            spannableString.setSpan(span, foregoundStart, foregoundStart + searchKey.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_novel_name, spannableString);
        } else {
            helper.setText(R.id.tv_novel_name, bean.novel_name);
        }
        helper.setText(R.id.tv_novel_desc, bean.novel_desc);
        if (!TextUtils.isEmpty(bean.classname)) {
            helper.setText(R.id.tv_novel_tag_1, bean.classname);
            helper.setVisibility(R.id.tv_novel_tag_1, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.tv_novel_tag_1, View.GONE);
        }
        // Only ids 0 to 3 set this tag; any other id hides it.
        helper.setVisibility(R.id.tv_novel_tag_2, View.VISIBLE);
        switch (bean.novel_status_id) {
            case 0:
                helper.setText(R.id.tv_novel_tag_2, "付费");
                break;
            case 1:
                helper.setText(R.id.tv_novel_tag_2, "免费");
                break;
            case 2:
                helper.setText(R.id.tv_novel_tag_2, "连载");
                break;
            case 3:
                helper.setText(R.id.tv_novel_tag_2, "完本");
                break;
            default:
                helper.setVisibility(R.id.tv_novel_tag_2, View.GONE);
                break;
        }
        // Without an order, the count is labelled as popularity; with an order whose value matches
        // no case, the tag is hidden.
        if (currentOrderBy != null) {
            helper.setVisibility(R.id.tv_novel_tag_3, View.VISIBLE);
            // The count is formatted by NovelUtils.getStringByLongNumber and suffixed with the
            // label for the active sort key, so the same countnum reads as popularity, monthly
            // votes, tips, words or favourites.
            switch (currentOrderBy.value) {
                case "renqi":
                    helper.setText(R.id.tv_novel_tag_3, NovelUtils.getStringByLongNumber(bean.countnum) + "人气");
                    break;
                case "yuepiao":
                    helper.setText(R.id.tv_novel_tag_3, NovelUtils.getStringByLongNumber(bean.countnum) + "月票");
                    break;
                case "dashang":
                    helper.setText(R.id.tv_novel_tag_3, NovelUtils.getStringByLongNumber(bean.countnum) + "打赏");
                    break;
                case "wordscount":
                    helper.setText(R.id.tv_novel_tag_3, NovelUtils.getStringByLongNumber(bean.countnum) + "字");
                    break;
                case "shoucang":
                    helper.setText(R.id.tv_novel_tag_3, NovelUtils.getStringByLongNumber(bean.countnum) + "收藏");
                    break;
                default:
                    helper.setVisibility(R.id.tv_novel_tag_3, View.GONE);
                    break;
            }
        } else {
            helper.setText(R.id.tv_novel_tag_3, NovelUtils.getStringByLongNumber(bean.countnum) + "人气");
            helper.setVisibility(R.id.tv_novel_tag_3, View.VISIBLE);
        }
        helper.setText(R.id.tv_author_name, bean.novel_author_name);
        // A fresh listener per bind captures this row's bean, replacing the one left by the
        // previous bean on a recycled view.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isAdd){
                    Intent intent = new Intent();
                    intent.putExtra("novel_id",bean.novel_id);
                    intent.putExtra("novel_name",bean.novel_name);
                    // In add mode a click does nothing unless the context is
                    // NovelSearchAddActivity; the result is set before finishing so the caller
                    // receives novel_id and novel_name.
                    if(mContext instanceof NovelSearchAddActivity){
                        NovelSearchAddActivity addActivity = (NovelSearchAddActivity)mContext;
                        addActivity.startSearch(bean.novel_name,bean.novel_id+"",true);
                        addActivity.setResult(Activity.RESULT_OK,intent);
                        Utils.finish(addActivity);
                    }
                }else{
                    NovelDetailActivity.startActivity(v,mContext, bean.novel_id);
                }


            }
        });
    }

    /**
     * Row clicks are wired in setView, so no child click listeners are registered here.
     */
    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }


    /**销毁已加载的广告并清空，下次展示时重新请求*/
    public void reSet() {
        try {
            // Failures while destroying are caught so advList is still cleared below, forcing the
            // next ad row to request new ads.
            AddViewUtils.destroy(advList);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        this.advList = null;
    }

    /**
     * With cached ads, a row takes the one at sdkAdvPosition modulo the list size: 3 ads and
     * position 4 give index 1. Each ad row bound while the cache is null or empty starts its own
     * request.
     */
    private void addAdv(OpenAdvBean advBean, ViewGroup container) {
        if (advList == null || advList.isEmpty()) {
            refreshAdv(advBean, container);
        } else {
            Object advModel = advList.get(advBean.sdkAdvPosition % advList.size());
            AddViewUtils.addView(mContext, advModel, container, advBean,true);
        }
    }

    private void refreshAdv(OpenAdvBean advBean, ViewGroup container) {
        // mContext is cast to Activity, so this adapter must be built on an Activity context for
        // ad rows to load.
        GdtNativeHelper.setGDTFeedAdv((Activity) mContext, new FeedCallBack() {
            @Override
            public void onCallBack(List list, SdkTypeBean sdkTypeBean) {
                // The callback replaces the cache even with a null or empty list, and fills only
                // the container of the row that made the request.
                advList = list;
                if (advList != null && !advList.isEmpty()) {
                    AddViewUtils.addView(mContext, list.get(advBean.sdkAdvPosition % advList.size()), container, advBean);
                }
            }
        }, advBean);
    }
}
