/*
 * Pages through a gift dialog's gift groups. Each page's RecyclerView shows one
 * GivingGiftListData's list in a three-column grid through AdapterGivingGifts. Each page's adapter
 * is recorded in mAdapterGivingGiftsList. Taps on a gift reach the GivingGiftsDialog through
 * resetCurrentGifts, with the tapped position as text. The object handed to the ViewPager is the
 * page's root view itself, which isViewFromObject relies on.
 */
package com.raldazo.icartoon.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.GivingGiftListData;
import com.raldazo.icartoon.model.GivingGiftsBean;
import com.raldazo.icartoon.view.dialog.GivingGiftsDialog;

import java.util.ArrayList;
import java.util.List;

public class GiftPagerAdapter extends PagerAdapter {

    /**
     * An adapter is appended each time a page is instantiated, replacing the one an earlier build
     * of that page left. A destroyed page keeps its entry, so the dialog still resets its gifts.
     */
    public List<AdapterGivingGifts> mAdapterGivingGiftsList;
    private GivingGiftsDialog mGivingGiftsDialog;
    private List<GivingGiftListData> mList = new ArrayList<>();
    private int mId;
    private int width, height;
    private Context mContext;

    /**
     * The list reference is stored as passed, and getCount reads its size on each call.
     */
    public GiftPagerAdapter(Context mContext, List<GivingGiftListData> list, GivingGiftsDialog dialog, int id) {
        this.mList = list;
        this.mGivingGiftsDialog = dialog;
        this.mId = id;
        this.mContext = mContext;
        width = App.getInstance().getResources().getDisplayMetrics().widthPixels;
        height = width / 2;
        mAdapterGivingGiftsList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated with no parent and added to the container by hand at the end. That same view is
        // what destroyItem later removes.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_custom_expression_grid, null);
        RecyclerViewEmpty mRecyclerView = (RecyclerViewEmpty) view.findViewById(R.id.recycler);
        GivingGiftListData data = mList.get(position);
        mRecyclerView.setLayoutManager(new GridLayoutManagerFix(mContext, 3));
        // Grid rows are separated by a transparent 6dp divider, and the grid is inset 11dp on each
        // side, both converted to pixels.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .size(PhoneHelper.getInstance().dp2Px(6))
                .colorResId(R.color.colorTransparent).build());
        mRecyclerView.setPadding(PhoneHelper.getInstance().dp2Px(11), 0, PhoneHelper.getInstance().dp2Px(11), 0);
        final AdapterGivingGifts mAdapterGivingGifts = new AdapterGivingGifts(mRecyclerView);
        mAdapterGivingGifts.setList(data.list);
        mRecyclerView.setAdapter(mAdapterGivingGifts);
        // Walks backwards so removing an entry does not shift the ones still to be checked. When a
        // page is built again, the earlier adapter holding an equal list is dropped, so only the
        // newest one remains.
        for (int i = mAdapterGivingGiftsList.size() - 1; i >= 0; i--) {
            if (mAdapterGivingGiftsList.get(i).getList().equals(mAdapterGivingGifts.getList())) {
                mAdapterGivingGiftsList.remove(i);
            }
        }
        mAdapterGivingGiftsList.add(mAdapterGivingGifts);
        mAdapterGivingGifts.setItemListener(new AdapterGivingGifts.AdapterGivingGiftsItemListener() {
            @Override
            public void onItemListener(int position, GivingGiftsBean bean) {
                // The position reported by AdapterGivingGifts is passed on to the dialog as a
                // string together with the bean.
                mGivingGiftsDialog.resetCurrentGifts(String.valueOf(position), bean);
            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }


}
