/*
 * Hosts the bookshelf screen: a ViewPager with four child fragments (collection, history,
 * downloads, buy history) under a TabPagerView, plus header buttons to create a book list, switch
 * grid and list layout, toggle manage mode, and clear the current tab. initView sizes the status
 * bar spacer, initData builds the pages and tabs, and initListener resets manage mode on each page
 * change. The pager's current index decides what the delete button does, so the order of
 * mTabFragmentList fixes each tab's behaviour. Manage mode reaches the children as an Intent
 * posted on the default EventBus.
 */
package com.raldazo.icartoon2.shelves;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.listener.OnPageChangeListenerImp;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.ui.adapter.VPAdapter;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.ui.shelves.CreateBookActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.icartoon2.KMHMainActivity;
import com.raldazo.icartoon2.R;
import com.raldazo.novel.view.statusbar.StatusBarFontHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class KMHShelesFragment extends BaseFragment {
    /**
     * Kept apart from mTabFragmentList because the create-book check and the tab-0 popup call
     * methods of this fragment.
     */
    private KMHBookCollectFragment mBookCollectFragment;
    /**
     * Kept so the clear dialog can ask the download tab for its own prompt text.
     */
    private KMHMineDownLoadFragment downLoadFragment;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_pager)
    TabPagerView mTabPager;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.ll_tab_root)
    FrameLayout mLlTabRoot;
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindArray(R.array.shelves_type)
    String[] mTabTitleList1;
    @BindArray(R.array.shelves_type2)
    String[] mTabTitleList2;
    /**
     * Titles handed to the adapter and tab strip; initData points it at mTabTitleList1.
     */
    String[] mTabTitleList;
    private List<BaseFragment> mTabFragmentList;
    private VPAdapter vpAdapter;
    /**
     * Last index reported by onPageSelected; it stays 0 until the user changes pages, and
     * getSelectedTabName reads it.
     */
    private int mPosition;
    /**
     * Manage-mode flag, toggled by the complete button and forced back to false on every page
     * change.
     */
    public boolean mIsShowDelete;
    /**
     * Grid or list layout for the children, read from SetConfigBean in initView and saved again on
     * each toggle.
     */
    private boolean mIsCollectGridType;
    private KMHMainActivity mMainActivity;


    public void setMainActivity(KMHMainActivity mainActivity) {
        this.mMainActivity = mainActivity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.kmh_fragment_shelves);
        // Loading the saved choice here means the first switch tap flips the stored value, not a
        // default.
        mIsCollectGridType = SetConfigBean.isHistoryGrid(context);
        // When Utils.isMaxLOLLIPOP() holds, the spacer is shown at the status bar's height;
        // otherwise it is removed from layout.
        if (Utils.isMaxLOLLIPOP()) {
            int statusBarHeight = getStatusBarHeight();
            viewStatusBar.setVisibility(View.VISIBLE);
            // The cast requires viewStatusBar's parent in kmh_fragment_shelves to be a
            // LinearLayout; any other parent throws ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewStatusBar.getLayoutParams();
            layoutParams.height = statusBarHeight;
            viewStatusBar.setLayoutParams(layoutParams);
            // A positive StatusBarFontHelper mode gives the white theme background; zero or
            // negative gives the theme status colour.
            if (StatusBarFontHelper.getStatusBarMode() > 0) {
                viewStatusBar.setBackgroundResource(R.color.themeWhite);
            } else {
                viewStatusBar.setBackgroundResource(R.color.themeStatusColor);
            }

        } else {
            viewStatusBar.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_complete, R.id.iv_delete, R.id.iv_switch, R.id.iv_create_book})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_create_book:
                // Logged-out users go to login with a tag naming the follow-up action. Logged-in
                // users get a toast instead of the create screen when the collection fragment
                // reports its list is full.
                if (App.getInstance().getUserBean() == null) {
                    LoginAccountActivity.startActivity(getActivity(), "LOGIN_SUCCESS_2_CREATE_BOOK");
                } else {
                    if (mBookCollectFragment.isBookFull()) {
                        PhoneHelper.getInstance().show(R.string.most_book_menu_number);
                    } else {
                        Utils.startActivity(v, getActivity(), new Intent(getActivity(), CreateBookActivity.class));
                    }
                }
                break;
            case R.id.iv_switch:
                // The value is flipped and saved first, then pushed to every child so all tabs
                // change layout together.
                mIsCollectGridType = !mIsCollectGridType;
                SetConfigBean.putHistoryGrid(context, mIsCollectGridType);
                if (mTabFragmentList != null && !mTabFragmentList.isEmpty()) {
                    for (BaseFragment fgm : mTabFragmentList) {
                        fgm.collectionShowChange(mIsCollectGridType);
                    }
                }
                break;
            case R.id.tv_complete:
                mIsShowDelete = !mIsShowDelete;
                // Passing false for isComplete sends the non-complete action, with the new flag
                // value as the extra.
                setPatchManager(mIsShowDelete, false);
                break;
            case R.id.iv_delete:
                // The current page picks the action: 0 opens the collection fragment's popup, 1
                // and 2 prepare a confirm dialog with their own message and button text, and any
                // other index keeps the clear-collection defaults.
                final int itemClick = mViewPager.getCurrentItem();
                final BaseFragment fgm = mTabFragmentList.get(itemClick);
                String showMsg = getString(R.string.clear_collection);
                String opr = getString(R.string.opr_clear);
                switch (itemClick) {
                    case 0:
                        if (mBookCollectFragment != null)
                            mBookCollectFragment.showPopWindow(v);
                        break;
                    case 1:
                        showMsg = getString(R.string.kmh_clear_history_up);
                        opr = getString(R.string.opr_clear);
                        break;
                    case 2:
                        if (downLoadFragment != null)
                            showMsg = downLoadFragment.getTips();
                        opr = getString(R.string.opr_delete);
                        break;
                    default:
                        break;
                }
                // the collection tab uses its own popup instead of the clear dialog
                if (itemClick != 0 && fgm != null) {
                    // The dialog appears only when the tab reports content, and confirming calls
                    // that tab's clear(). An empty tab gets a toast instead: the download tab
                    // shows cache_is_empty, and the others format showMsg into clear_is_empty.
                    if (fgm.isHave()) {
                        new CustomDialog.Builder(context).setMessage(showMsg)
                                .setMessageTextBold(true)
                                .setNegativeButton(R.string.opr_cancel, true, null)
                                .setNegativeButtonTextColor(context.getResources().getColor(R.color.colorBlack3))
                                .setPositiveButton(opr, true, new CanDialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] state) {
                                        fgm.clear();
                                    }
                                }).setPositiveButtonTextBold(true).show();
                    } else {
                        if (itemClick != 2)
                            PhoneHelper.getInstance().show(getString(R.string.clear_is_empty, showMsg));
                        else
                            PhoneHelper.getInstance().show(getString(R.string.cache_is_empty));
                    }
                }
                break;
        }
    }

    /**
     * Posts an Intent on the default EventBus whose action depends on isComplete, with isManager
     * under the extra mIsShowDelete. It then hides the delete icon while managing and shows it
     * otherwise. Any Throwable is printed and swallowed, so callers never see a failure.
     */
    public void setPatchManager(boolean isManager, boolean isComplete) {
        try {
            Intent myIntent = new Intent();
            if (isComplete) {
                myIntent.setAction("ACTION_MANAGER_MY_BOOK");
            } else {
                myIntent.setAction("ACTION_COMPLETE_MY_BOOK");
            }

            myIntent.putExtra("mIsShowDelete", isManager);
            EventBus.getDefault().post(myIntent);

            if (isManager) {
                mIvDelete.setVisibility(View.GONE);
            } else {
                mIvDelete.setVisibility(View.VISIBLE);
                int currentItem = mPosition;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // setPatchManager runs first and makes the delete icon visible. Only after that does tab 3
        // hide it, so the order matters. Tab 0 then gets the more icon and tabs 1 and 2 the clear
        // icon.
        mViewPager.addOnPageChangeListener(new OnPageChangeListenerImp() {
            @Override
            public void onPageSelected(int position) {
                setPatchManager(false, false);
                mIsShowDelete = false;
                mPosition = position;

                if (position == 0) {
                    mIvDelete.setImageResource(R.mipmap.ico_more_red);
                } else if (3 == position) {
                    mIvDelete.setVisibility(View.INVISIBLE);
                } else {
                    mIvDelete.setImageResource(R.mipmap.ico_qingkong_red);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (mTabFragmentList == null) mTabFragmentList = new ArrayList<>();
        vpAdapter = new VPAdapter(getChildFragmentManager());
        mBookCollectFragment = KMHBookCollectFragment.newInstance();
        // The order of adding fixes indices 0 to 3, which click and onPageSelected depend on.
        mTabFragmentList.add(mBookCollectFragment);
        mTabFragmentList.add(KMHMineHistoryFragment.newInstance());
        downLoadFragment = new KMHMineDownLoadFragment();
        mTabFragmentList.add(downLoadFragment);
        mTabFragmentList.add(new KMHMineBuyHistoryFragment());

        mTabTitleList = mTabTitleList1;

        // Titles are matched by index, so shelves_type needs at least as many entries as there are
        // fragments, or this loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < mTabFragmentList.size(); i++) {
            BaseFragment fgm = mTabFragmentList.get(i);
            vpAdapter.addFragment(fgm, mTabTitleList[i]);
        }
        mViewPager.setAdapter(vpAdapter);
        // With four pages, a limit of 3 keeps every page alive around any current one. Children
        // keep their state across tab switches, and the layout toggle reaches all of them.
        mViewPager.setOffscreenPageLimit(3);

        mTabPager.setTabMode(1);
        mTabPager.setTabGravity(1);

        // Tab widths, spacing, padding, indicator height and radius are all converted from dp to
        // pixels through PhoneHelper.
        mTabPager.setTabMinWidth(PhoneHelper.getInstance().dp2Px(60f));
        mTabPager.setTabMaxWidth(PhoneHelper.getInstance().dp2Px(62f));
        mTabPager.setTabs(mViewPager, mTabTitleList, App.getInstance().getResources().getColor(R.color.themeBlack6), App.getInstance().getResources().getColor(R.color.colorPrimary), 16);
        mTabPager.setSelectChangeSize(true, 18, 16);

        mTabPager.setShapeSpace(PhoneHelper.getInstance().dp2Px(14f));
        mTabPager.setShapeColor(App.getInstance().getResources().getColor(R.color.colorPrimary));
        mTabPager.setPaddingBottom(PhoneHelper.getInstance().dp2Px(6f));
        mTabPager.setIndicatorShapeHeight(PhoneHelper.getInstance().dp2Px(2f));
        mTabPager.setShapeRadius(PhoneHelper.getInstance().dp2Px(1f));

        mTabPager.setSelectIsbold(true);
        mTabPager.create();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Passes the visible hint down to the page now shown. The null checks skip calls that
        // arrive before binding or before initData has filled the list.
        if (mViewPager != null && mTabFragmentList != null && isVisibleToUser) {
            int cur = mViewPager.getCurrentItem();
            BaseFragment fgm = mTabFragmentList.get(cur);
            if (fgm != null) {
                fgm.setUserVisibleHint(true);
            }
        }
    }

    public void setCurrentPager(int pager) {
        // Out-of-range requests are ignored: with four pages, setCurrentPager(4) does nothing
        // while 3 selects the last tab.
        if (mViewPager != null && mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() > pager) {
            mViewPager.setCurrentItem(pager);
        }
    }

    public int getMPosition() {
        return mPosition;
    }

    @Override
    public String getSelectedTabName() {
        // Falls back to a fixed literal when mPosition is past the end of the titles array.
        if (mTabTitleList1 != null && mPosition < mTabTitleList1.length) {
            return mTabTitleList1[mPosition];
        }
        return "收藏";
    }

    @Override
    public BaseFragment getCurrentFragment() {
        // Returns the adapter's page for the current index; before the adapter or pager exists it
        // defers to the base class.
        if (vpAdapter != null && mViewPager != null) {
            int currentIndex = mViewPager.getCurrentItem();
            return vpAdapter.getItem(currentIndex);
        } else {
            return super.getCurrentFragment();
        }
    }

    @Override
    public String getClassName() {
        // Before the pager is ready it reports the class name of the collection fragment, which is
        // page 0.
        if (vpAdapter != null && mViewPager != null) {
            return super.getClassName();
        } else {
            return KMHBookCollectFragment.class.getName();
        }
    }
}
