/*
 * Hosts the shelf screen: a view pager of four child fragments (collected books, history,
 * downloads, purchase history) under a tab strip. Header buttons switch between list and grid
 * layout, create a book, enter delete mode and finish it. initView sizes the status bar and
 * restores the saved layout choice, initData builds the fragments and tabs, and initListener ends
 * delete mode on every page change. Delete state lives in mIsShowDelete and mPosition.
 * setPatchManager posts an event-bus Intent to the children and swaps the header buttons; the
 * click handler reads mTabFragmentList and mBookCollectFragment, so it relies on initData having
 * run.
 */
package com.raldazo.icartoon.ui.shelves;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.listener.OnPageChangeListenerImp;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.ui.MainActivity;
import com.raldazo.icartoon.ui.adapter.VPAdapter;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.tab.TabPagerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShelvesFragment extends BaseFragment {
    @BindView(R.id.tab_pager)
    TabPagerView mTabPager;
    @BindView(R.id.ll_tab_root)
    LinearLayout mLlTabRoot;
    @BindView(R.id.iv_switch)
    ImageView mIvSwitch;
    @BindView(R.id.iv_create_book)
    ImageView mIvCreateBook;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    @BindView(R.id.view_status_bar)
    View mStatusBar;

    /**
     * The pager takes one title per child fragment by index, so this array needs at least four
     * entries.
     */
    @BindArray(R.array.shelves_type)
    String[] mTabTitleList1;
    @BindArray(R.array.shelves_type2)
    String[] mTabTitleList2;
    /**
     * Titles actually passed to the adapter and the tab strip; initData points this at
     * mTabTitleList1.
     */
    String[] mTabTitleList;

    /**
     * 是否是网格展示
     */
    private boolean mIsCollectGridType;
    private VPAdapter vpAdapter;
    private List<BaseFragment> mTabFragmentList;
    private MineDownLoadFragment downLoadFragment;
    private MainActivity mMainActivity;
    /**
     * True while the children are in delete mode; the delete and complete buttons toggle it, and a
     * page change resets it to false.
     */
    public boolean mIsShowDelete;
    /**
     * Index of the last selected page, set in onPageSelected; decides whether the create-book
     * button reappears when delete mode ends.
     */
    private int mPosition;

    /**
     * The first tab's fragment, held apart from the list because the create-book and first-tab
     * delete actions query it directly.
     */
    private BookCollectFragment mBookCollectFragment;

    public void setMainActivity(MainActivity mainActivity) {
        this.mMainActivity = mainActivity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_shelves);
        // The status-bar spacer is sized only for this platform flavour; otherwise its visibility
        // stays as laid out.
        if (PlatformBean.isSmh()) {
            if (Utils.isMaxLOLLIPOP()) {
                // The spacer takes the status bar's height so content starts below it; a 24dp
                // status bar gives a 24dp spacer.
                int statusHt = getStatusBarHeight();
                mStatusBar.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mStatusBar.getLayoutParams();
                layoutParams.height = statusHt;
                mStatusBar.setLayoutParams(layoutParams);
                mStatusBar.setBackgroundResource(R.color.colorPrimary);
            } else {
                mStatusBar.setVisibility(View.GONE);
            }

        }

        // Restores the saved grid/list choice; the icon shows the mode a tap would switch to, so
        // grid mode shows the list icon.
        mIsCollectGridType = SetConfigBean.isHistoryGrid(context);
        mIvSwitch.setImageResource(mIsCollectGridType ? R.mipmap.icon_comic_list : R.mipmap.icon_comic_gird);
    }

    @OnClick({R.id.iv_delete, R.id.iv_switch, R.id.iv_create_book, R.id.tv_complete})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_create_book:

                // A logged-out user is sent to login with a tag naming the action to resume; a
                // logged-in user is stopped only when the collect fragment reports its book limit
                // reached.
                if (App.getInstance().getUserBean() == null) {
                    LoginAccountActivity.startActivity(getActivity(), "LOGIN_SUCCESS_2_CREATE_BOOK");
                } else {
                    if (mBookCollectFragment.isBookFull()) {
                        PhoneHelper.getInstance().show(R.string.most_book_menu_number);
                    } else {
                        Intent intent = new Intent(getActivity(), CreateBookActivity.class);
                        Utils.startActivity(view, getActivity(), intent);
                    }
                }
                break;
            case R.id.iv_switch:

                // The new mode is saved before it is pushed to each child, so the choice persists
                // even if a child ignores it.
                mIsCollectGridType = !mIsCollectGridType;
                mIvSwitch.setImageResource(mIsCollectGridType ? R.mipmap.icon_comic_list : R.mipmap.icon_comic_gird);
                SetConfigBean.putHistoryGrid(context, mIsCollectGridType);
                if (mTabFragmentList != null && !mTabFragmentList.isEmpty()) {
                    for (BaseFragment tabFragment : mTabFragmentList) {
                        tabFragment.collectionShowChange(mIsCollectGridType);
                    }
                }
                break;
            case R.id.tv_complete:
                // Toggles delete mode; passing false as isMyBook makes setPatchManager post the
                // complete action.
                mIsShowDelete = !mIsShowDelete;
                mIvCreateBook.setVisibility(View.VISIBLE);
                setPatchManager(mIsShowDelete, false);
                break;
            case R.id.iv_delete:


                // Chooses the confirmation text by tab: tab 0 has its own delete mode and returns
                // early, tab 1 uses the history text, tab 2 asks the download fragment, and any
                // other tab keeps the collection text.
                int currentItem = mViewPager.getCurrentItem();
                final BaseFragment fragment = mTabFragmentList.get(currentItem);
                String tips = getString(R.string.clear_collection);
                switch (currentItem) {
                    case 0:
                        // On the first tab, delete mode starts only if the user has created at
                        // least one book; otherwise a toast says there is nothing to delete.
                        if (mBookCollectFragment.hasCreateBook()) {
                            mIsShowDelete = !mIsShowDelete;
                            mIvCreateBook.setVisibility(View.INVISIBLE);
                            setPatchManager(mIsShowDelete, true);
                        } else {
                            PhoneHelper.getInstance().show(getString(R.string.no_book_delete));
                        }
                        return;
                    case 1:
                        tips = getString(R.string.clear_history);
                        break;
                    case 2:
                        if (downLoadFragment != null) {
                            tips = downLoadFragment.getTips();
                        }
                        break;
                }
                if (fragment == null) {
                    return;
                }
                // isHave reports whether the tab has anything to clear; only then is a
                // confirmation dialog shown, whose positive button calls the tab's clear.
                if (fragment.isHave()) {
                    new CustomDialog.Builder(context)
                            .setTitle(R.string.opr_clear)
                            .setMessage(tips)
                            .setNegativeButton(R.string.opr_cancel, true, null)
                            .setPositiveButton(R.string.set_cache_clear_delete_dialog, true, new CanDialogInterface.OnClickListener() {
                                @Override
                                public void onClick(CanBaseDialog dialog, int which, CharSequence option, boolean[] isCheck) {
                                    fragment.clear();
                                }
                            })
                            .show();
                } else {
                    // The empty-state toast formats the tab's text into a shared template, except
                    // on the download tab, which has its own message.
                    if (currentItem != 2) {
                        PhoneHelper.getInstance().show(getString(R.string.clear_is_empty, tips));
                    } else {
                        PhoneHelper.getInstance().show(getString(R.string.cache_is_empty));
                    }
                }
                break;
        }
    }

    /**
     * 设置删除和完成按钮的显示和隐藏
     * 发送事件
     *
     * @param isShowDelete 是否显示
     */
    public void setPatchManager(boolean isShowDelete, boolean isMyBook) {
        // Event posting and view updates share one try, so a failure is only printed. The action
        // tells children whether the first tab enters book management (isMyBook) or completes, and
        // the extra carries the new state.
        try {
            Intent intent = new Intent();
            if (isMyBook) {
                intent.setAction("ACTION_MANAGER_MY_BOOK");
            } else {
                intent.setAction("ACTION_COMPLETE_MY_BOOK");
            }
            intent.putExtra("mIsShowDelete", isShowDelete);
            EventBus.getDefault().post(intent);

            // In delete mode only the complete button shows; leaving it restores the delete button
            // and shows create-book again only when mPosition is 0.
            if (isShowDelete) {
                mIvDelete.setVisibility(View.GONE);
                mTvComplete.setVisibility(View.VISIBLE);
                mIvCreateBook.setVisibility(View.INVISIBLE);
            } else {
                mIvDelete.setVisibility(View.VISIBLE);
                mTvComplete.setVisibility(View.GONE);
                if (mPosition == 0) {
                    mIvCreateBook.setVisibility(View.VISIBLE);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        mViewPager.addOnPageChangeListener(new OnPageChangeListenerImp() {
            @Override
            public void onPageSelected(int position) {
                // Any page change first ends delete mode on every tab, then sets the buttons for
                // the new tab.
                setPatchManager(false, false);
                mIsShowDelete = false;

                mPosition = position;

                ((MainActivity) getActivity()).showTab();
                // Tab 0 shows create-book and hides the switch; tab 3 also hides the switch and
                // delete buttons; other tabs show the switch. Every tab but 0 asks MainActivity to
                // hide its delete bar.
                switch (position) {
                    case 0:
                        mIvCreateBook.setVisibility(View.VISIBLE);
                        mIvSwitch.setVisibility(View.GONE);
                        break;
                    case 3:
                        mMainActivity.showHideDelete(false);
                        mIvCreateBook.setVisibility(View.GONE);
                        mIvSwitch.setVisibility(View.INVISIBLE);
                        mIvDelete.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        mMainActivity.showHideDelete(false);
                        mIvCreateBook.setVisibility(View.GONE);
                        mIvSwitch.setVisibility(View.VISIBLE);
                        break;
                }

                int length = mTabTitleList1.length;
            }


        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The list is created only once; the adds below append to it.
        if (mTabFragmentList == null) {
            mTabFragmentList = new ArrayList<>();
        }

        vpAdapter = new VPAdapter(getChildFragmentManager());

        mTabTitleList = mTabTitleList1;

        mBookCollectFragment = BookCollectFragment.newInstance();
        mBookCollectFragment.setMainActivity(mMainActivity);
        mTabFragmentList.add(mBookCollectFragment);

        mTabFragmentList.add(MineHistoryFragment.newInstance());

        downLoadFragment = new MineDownLoadFragment();
        mTabFragmentList.add(downLoadFragment);
        mTabFragmentList.add(new MineBuyHistoryFragment());

        // Fragments and titles are paired by index, so four fragments need at least four titles.
        for (int i = 0; i < mTabFragmentList.size(); i++) {
            vpAdapter.addFragment(mTabFragmentList.get(i), mTabTitleList[i]);
        }
        mViewPager.setAdapter(vpAdapter);
        // With four pages, a limit of 3 keeps every page alive, so switching tabs does not
        // recreate them and the layout toggle reaches each child.
        mViewPager.setOffscreenPageLimit(3);


        mTabPager.setTabMode(0);
        mTabPager.setTabGravity(0);
        mTabPager.setTabMaxWidth(PhoneHelper.getInstance().dp2Px(62));
        mTabPager.setTabMinWidth(PhoneHelper.getInstance().dp2Px(60));
        mTabPager.setTabs(mViewPager, mTabTitleList, getResources().getColor(R.color.colorWhite7), getResources().getColor(R.color.colorWhite), 15);
        mTabPager.setShapeSpace(PhoneHelper.getInstance().dp2Px(15));
        mTabPager.create();
        mIvCreateBook.setVisibility(View.VISIBLE);
        mIvSwitch.setVisibility(View.GONE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // When the shelf becomes visible, the hint is passed to the current child so it can react
        // as if it had been shown itself.
        if (mViewPager != null && mTabFragmentList != null && isVisibleToUser) {
            int currentItem = mViewPager.getCurrentItem();
            BaseFragment fragment = mTabFragmentList.get(currentItem);
            if (fragment != null) {
                fragment.setUserVisibleHint(true);
            }
        }
    }

    public void setCurrentPager(int index) {
        // Ignores an index at or beyond the page count; with four pages, index 4 does nothing.
        if (mViewPager != null && mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() > index) {
            mViewPager.setCurrentItem(index);
        }
    }

    @Override
    public String getSelectedTabName() {
        // Falls back to a fixed title when mPosition lies outside the title array.
        if (mTabTitleList1 != null && mTabTitleList1.length > mPosition && mPosition >= 0) {
            return mTabTitleList1[mPosition];
        }
        return "收藏";
    }

    @Override
    public BaseFragment getCurrentFragment() {
        // Returns the adapter's fragment at the pager's current index; before the adapter exists,
        // defers to the base class.
        if (vpAdapter != null && mViewPager != null) {
            int currentItem = mViewPager.getCurrentItem();
            return vpAdapter.getItem(currentItem);
        }
        return super.getCurrentFragment();
    }

    @Override
    public String getClassName() {
        // Before the pager is set up, the collect fragment's class name is reported because it is
        // the first tab.
        if (vpAdapter == null || mViewPager == null) {
            return BookCollectFragment.class.getName();
        }
        return super.getClassName();
    }

    public int getMPosition() {
        return mPosition;
    }


}
