/*
 * Pages a set of comic tag clouds, one page per inner list, where the user taps tags to mark
 * comics they like. instantiateItem inflates a page, applies the custom font unless system fonts
 * are chosen, and loads that page's beans as tags. Each tap toggles a bean and reports it to the
 * listener. One selection count is shared by all pages and caps selections at 100.
 */
package com.raldazo.icartoon.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.SelectLikeComicBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.view.tagview.BaseTagViewBean;
import com.raldazo.icartoon.view.tagview.TagContainerLayout;
import com.raldazo.icartoon.view.tagview.TagView;

import java.util.List;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

/**
 * 选择喜欢的漫画页adapter
 */
public class SelectLikeComicPagerAdapter extends PagerAdapter {

    /**
     * The outer list index is the page position; each inner list holds that page's beans.
     */
    private List<List<SelectLikeComicBean>> dataBeanLists;
    private Context mContext;
    /**
     * 已经选中的个数
     */
    private int selectNum = 0;
    private OnSelectListener mOnSelectListener;

    public SelectLikeComicPagerAdapter(List<List<SelectLikeComicBean>> dataBeanLists, Context context) {
        this.dataBeanLists = dataBeanLists;
        this.mContext = context;
    }

    public void setmOnSelectListener(OnSelectListener mOnSelectListener) {
        this.mOnSelectListener = mOnSelectListener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View layoutView = LayoutInflater.from(mContext).inflate(R.layout.item_comic_like_select, null);
        final TagContainerLayout mTagContainerLayout = (TagContainerLayout) layoutView.findViewById(R.id.tag_cloud);

        try {
            // A font load failure is printed and the page keeps the default typeface.
            if (!SetConfigBean.isSYSFonts(mContext)) {
                Typeface typeface = TypefaceUtils.load(mContext.getAssets(), "fonts/custom.ttf");
                mTagContainerLayout.setTagTypeface(typeface);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final List<SelectLikeComicBean> dataBeans = dataBeanLists.get(position);
        mTagContainerLayout.setTags(dataBeans);

        // The listener's position is the tag index within this page, not the page index, and it
        // indexes this page's dataBeans.
        mTagContainerLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, BaseTagViewBean tag) {
                // tagType 0 为已选中, 1 为未选中
                if (dataBeans.get(position).tagType == 0) {
                    selectNum--;
                    dataBeans.get(position).tagType = 1;
                    dataBeans.get(position).setEdtState(false);
                    if (null != mOnSelectListener) {
                        mOnSelectListener.onUnSelect(dataBeans.get(position));
                    }
                } else {
                    // Deselecting always goes through, but a new pick is refused with a toast once
                    // 100 are selected; for example, at 99 a tap raises the count to 100 and the
                    // next pick is refused.
                    if (selectNum >= 100) {
                        PhoneHelper.getInstance().show("喜欢的漫画已达上限了哦~");
                        return;
                    }
                    selectNum++;
                    dataBeans.get(position).tagType = 0;
                    dataBeans.get(position).setEdtState(true);
                    if (null != mOnSelectListener) {
                        mOnSelectListener.onSelect(dataBeans.get(position));
                    }
                }
                // Only the tapped tag is redrawn so it can show its new state.
                mTagContainerLayout.getTagView(position).invalidate();
            }

            @Override
            public void onTagLongClick(int position, BaseTagViewBean tag) {

            }

            @Override
            public void onSelectedTagDrag(int position, BaseTagViewBean tag) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });
        // An exception while adding the page is printed and the view is still returned.
        try {
            container.addView(layoutView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return layoutView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Each page object is its own root view, so it can be removed here directly and matched by
        // identity in isViewFromObject.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return dataBeanLists.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface OnSelectListener {
        void onSelect(SelectLikeComicBean bean);

        void onUnSelect(SelectLikeComicBean bean);
    }

}
