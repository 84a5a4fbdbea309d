/*
 * Shows a ViewPager of comic cover cards, one page per BookListBean, each with a cover image, an
 * optional free badge, up to three type tags and a heart for collecting. instantiateItem builds
 * each page from the list and records that page's heart view in ivMap by comic id. Tapping a heart
 * that is not yet filled sends a collect request, and its callback runs syncCollection.
 * syncCollection marks the beans found in CollectionSync's shown collections, fills their hearts
 * and notifies the pager; because getItemPosition always returns POSITION_NONE, the pager then
 * rebuilds every page from the updated beans. Cover taps go to the listener set through
 * setOnItemClickListener.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.BookInfoBean;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.model.db.DownLoadItemBean;
import com.raldazo.icartoon.service.CollectionSync;
import com.raldazo.icartoon.ui.detail.DetailHelper.DetailSupportHelper;
import com.raldazo.icartoon.ui.detail.DetailHelper.OnDataCompleteListener;
import com.raldazo.icartoon.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendMorePagerAdapter extends PagerAdapter {

    private List<BookInfoBean.BookListBean> mList = new ArrayList<>();
    private Activity mActivity;
    private onItemClickListener onItemClickListener;
    /**
     * Heart view of the last page inflated for each comic id. A later page with the same id
     * replaces the earlier entry, and destroyItem leaves entries in place.
     */
    private Map<String, ImageView> ivMap = new HashMap<>();
    /**
     * The whole book info, passed along with each collect-click analytics event.
     */
    private BookInfoBean bookInfoBean;
    /**
     * Cover request size: 315 by 420 dp converted to pixels once in the constructor, a 3:4 shape.
     */
    private final int width;
    private final int height;

    public RecommendMorePagerAdapter(Activity activity, List<BookInfoBean.BookListBean> list, BookInfoBean bookInfoBean) {
        mActivity = activity;
        // The caller's list is kept by reference and replaces the empty ArrayList from the field
        // initializer.
        mList = list;
        this.bookInfoBean = bookInfoBean;
        width = PhoneHelper.getInstance().dp2Px(315);
        height = PhoneHelper.getInstance().dp2Px(420);
    }

    /**
     * Swaps the list without notifying. The pager only picks up the new size and items after the
     * caller calls notifyDataSetChanged.
     */
    public void setList(List<BookInfoBean.BookListBean> list) {
        this.mList = list;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent and then added to the container by hand at the end, because
        // instantiateItem has to add its own view.
        View convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.view_recommend_more_pager_adapter, null);
        BookInfoBean.BookListBean bean = mList.get(position);
        SimpleDraweeView iv_image = convertView.findViewById(R.id.iv_image);
        String coverImg;
        // A non-empty img_url is a path appended to the cover base address. Otherwise the cover
        // address is built from the comic id alone.
        if (!TextUtils.isEmpty(bean.img_url)) {
            coverImg = Constants.book_cover_comic + bean.img_url;
        } else {
            coverImg = Utils.replaceFrontUrl_3_4(String.valueOf(bean.comic_id));
        }
        Utils.setDraweeImage(iv_image, coverImg,
                width, height);
        ImageView iv_free = (ImageView) convertView.findViewById(R.id.iv_free);
        iv_free.setVisibility(App.getInstance().isShowFreeTag(bean.comic_id) ? View.VISIBLE : View.GONE);
        ImageView iv_collect = convertView.findViewById(R.id.iv_collect);
        // Recorded so syncCollection can fill this heart directly when the comic shows up in the
        // collection list.
        ivMap.put(bean.comic_id, iv_collect);
        // Only beans with an empty url can be collected. Other beans hide both the heart and the
        // tag row with INVISIBLE, which keeps their layout space.
        if (TextUtils.isEmpty(bean.url)) {
            iv_collect.setVisibility(View.VISIBLE); //显示收藏事件方法
            convertView.findViewById(R.id.ll_tag).setVisibility(View.VISIBLE);
            if (bean.isCollected) {
                iv_collect.setImageResource(R.mipmap.icon_heart_dianzan);
                // An already collected comic gets the filled heart with no click listener, so it
                // cannot be collected again from this page.
                iv_collect.setOnClickListener(null);
            } else {
                iv_collect.setImageResource(R.mipmap.icon_heart_notdianzan);
                iv_collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UMengHelper.getInstance().onEventComicBookDetailClick(
                                bookInfoBean,
                                bean,
                                mActivity, mActivity.getString(R.string.book_info_to_collect), position);
                        // When CollectionSync reports no room, only a toast is shown and no
                        // request is sent.
                        if (!CollectionSync.isCollectionAvailable()) {
                            PhoneHelper.getInstance().show(R.string.msg_comic_full);
                        } else {
                            new DetailSupportHelper((BaseActivity) mActivity, bean.comic_id).collectionByNet(bean.comic_id, bean.cartoon_name, bean.latest_cartoon_topic_id, bean.new_cartoon_name, bean.update_time, new OnDataCompleteListener() {
                                @Override
                                public void onCollectionAdd(String cartoon_type, boolean status) {
                                    // syncCollection runs whether or not the add succeeded, so the
                                    // hearts follow CollectionSync's list either way.
                                    PhoneHelper.getInstance().show(status ? mActivity.getString(R.string.msg_collection_add_success) : mActivity.getString(R.string.book_info_collect_fail_comic, bean.cartoon_name));
                                    syncCollection();
                                }

                                // The other OnDataCompleteListener callbacks have no use on this
                                // page and are left empty.
                                @Override
                                public void onBuyChapter(List<String> list) {

                                }

                                @Override
                                public void onCommentNum(long commentNum) {

                                }

                                @Override
                                public void onDownload(ChapterListItemBean item, DownLoadItemBean bean, View holder) {
                                }
                            });
                        }
                    }
                });
            }
        } else {
            iv_collect.setVisibility(View.INVISIBLE);
            convertView.findViewById(R.id.ll_tag).setVisibility(View.INVISIBLE);
        }
        // Up to three type tags fill tv_tag1, tv_tag2 and tv_tag3 in order. Each view is made
        // visible only when its tag exists, and tags past the third are not shown.
        List<String> tags = bean.comic_type;
        if (tags != null && tags.size() > 0) {
            TextView textView = (TextView) convertView.findViewById(R.id.tv_tag1);
            textView.setText(tags.get(0));
            textView.setVisibility(View.VISIBLE);
        }

        if (tags != null && tags.size() > 1) {
            TextView textView = (TextView) convertView.findViewById(R.id.tv_tag2);
            textView.setText(tags.get(1));
            textView.setVisibility(View.VISIBLE);
        }
        if (tags != null && tags.size() > 2) {
            TextView textView = (TextView) convertView.findViewById(R.id.tv_tag3);
            textView.setText(tags.get(2));
            textView.setVisibility(View.VISIBLE);
        }
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onItemClickListener is read without a null check, so setOnItemClickListener must
                // have been called before a cover can be tapped.
                onItemClickListener.onItemSelected(position, bean);
            }
        });
        container.addView(convertView);
        return convertView;
    }



    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page root is cast to RelativeLayout here, so the inflated layout's root has to be
        // one.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so the key and the view are the
        // same object.
        return view == object;
    }

    public interface onItemClickListener {
        void onItemSelected(int position, BookInfoBean.BookListBean comic);
    }

    public void setOnItemClickListener(RecommendMorePagerAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * POSITION_NONE makes the pager drop and re-instantiate every page on notifyDataSetChanged.
     * This is how syncCollection's isCollected changes reach pages that are already built.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Compares every bean with every shown collection by comic_id. A match sets isCollected to
     * true and fills the mapped heart, while beans absent from the list are left as they are and
     * never reset to false. Example: beans A and B with collections B and C mark only B.
     */
    public void syncCollection() {
        List<CollectionBean> newBeans = CollectionSync.getShowCollections();
        for (BookInfoBean.BookListBean bean : mList) {
            for (CollectionBean collectionBean : newBeans) {
                if (bean.comic_id.equals(collectionBean.comic_id)) {
                    //漫画收藏
                    bean.isCollected = true;
                    ImageView imageView = ivMap.get(bean.comic_id);
                    if (imageView != null) {
                        imageView.setImageResource(R.mipmap.icon_heart_dianzan);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

}
