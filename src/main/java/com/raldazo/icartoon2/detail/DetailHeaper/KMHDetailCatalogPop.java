/*
 * Shows a popup list of chapter ranges in blocks of fifty, built from the size of a chapter list.
 * setChapterList turns the list into range labels, then rebuilds the popup's content view, size
 * and adapter, and hands the labels to the adapter. Nothing is inflated until that method is
 * called with a non-null list.
 */
package com.raldazo.icartoon2.detail.DetailHeaper;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.view.dialog.BasePopupWindow;
import com.raldazo.icartoon2.R;
import com.raldazo.icartoon2.adapter.KMHCatalogPopAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 目录弹窗
 */
public class KMHDetailCatalogPop extends BasePopupWindow {

    /**
     * Range labels shown by the adapter. Each setChapterList call refills them, and initView reads
     * their count to choose the height.
     */
    private List<String> selectChapterRange = new ArrayList<>();
    private List<ChapterListItemBean> chapterList;
    private BaseActivity context;
    private KMHCatalogPopAdapter adapter;

    public KMHDetailCatalogPop(BaseActivity context) {
        super(context);
        this.context = context;
    }

    /**
     * Inflates a new content view and adapter on every call. More than six ranges caps the height
     * at 306dp; otherwise the popup wraps its content.
     */
    private void initView() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        if (selectChapterRange != null && selectChapterRange.size() > 6) {
            setHeight(PhoneHelper.getInstance().dp2Px(306.0F));
        } else {
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // An empty drawable is set as the background, which PopupWindow relies on for
        // outside-touch dismissal on older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        View view = LayoutInflater.from(KMHDetailCatalogPop.this.context).inflate(R.layout.kmh_pop_detail_catalog, null);
        setContentView(view);
        RecyclerView mRecyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManagerFix layoutManager = new LinearLayoutManagerFix(KMHDetailCatalogPop.this.context);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new KMHCatalogPopAdapter(mRecyclerView, context);
        mRecyclerView.setAdapter(adapter);
    }

    public void setChapterList(List<ChapterListItemBean> chapterList) {
        this.chapterList = chapterList;
        if (chapterList == null) return;
        // count is the number of full blocks of 50, and countf is the exact quotient. For example,
        // 120 chapters give count 2 and countf 2.4, so the labels are 1-50, 51-100 and a final
        // 101-120. With 100 chapters there is no partial block, and 0 chapters give an empty list.
        int count = chapterList.size() / 50;
        float countf = (float) chapterList.size() / 50;
        selectChapterRange.clear();
        for (int i = 0; i < count; i++) {
            // Left-to-right evaluation adds i * 50 + 1 as integers before joining the strings, so
            // i = 1 yields "51-100话".
            selectChapterRange.add(i * 50 + 1 + "-" + (i + 1) * 50 + "话");
        }
        if (countf > count) {
            selectChapterRange.add(count * 50 + 1 + "-" + chapterList.size() + "话");
        }
        // initView must run after the labels are built, because it reads their count to set the
        // height.
        initView();
        adapter.setList(selectChapterRange);
    }
}
