/*
 * Hosts the circle screen: a tab strip over a view pager holding a recommend page and a follow
 * page, plus a floating post menu shared by both pages and a search button. initView fits the
 * status bar area and toolbar to the running platform and then builds the pager. initListener
 * records the selected page in indexSelected, which every click handler reads to pick its
 * analytics label. Hiding the fragment folds the menu and asks both child pages to report, and an
 * EventBus subscriber lets other screens switch the pager.
 */
package com.raldazo.icartoon.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.ui.adapter.VPAdapter;
import com.raldazo.icartoon.ui.book.BookInputActivity;
import com.raldazo.icartoon.ui.comment.CommentAuthCenter;
import com.raldazo.icartoon.ui.community.CommunityArticleEditActivity;
import com.raldazo.icartoon.ui.community.CommunityShareImageActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.CircleMenuView;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.novel.view.statusbar.StatusBarFontHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.OnSkinChangeListener;

public class CircleFragment extends BaseFragment {

    @BindView(R.id.tab_widget)
    TabPagerView mTabWidget;
    @BindView(R.id.vp_pager)
    ViewPagerFixed mViewPager;
    @BindView(R.id.view_status_bar)
    View mStatusBar;
    @BindView(R.id.iv_search)
    View ivSearch;
    @BindView(R.id.fl_toolbar)
    View flToolbar;
    @BindView(R.id.menu)
    CircleMenuView menu;

    /**
     * Rebuilt by every initPagers call; getCurrentFragment and getClassName treat a null adapter
     * as a pager that is not built yet.
     */
    private VPAdapter vpAdapter;
    /**
     * Child pages are created once and kept, so a repeated initPagers call adds the same instances
     * to a fresh adapter.
     */
    private CircleRecommendFragment circleRecommendFragment;
    private CircleFocusFragment communityFocusFragment;
    /**
     * Index of the last page selected in the pager, starting at 0; read by each click handler's
     * analytics code and by getSelectedTabName.
     */
    private int indexSelected = 0;

    private boolean showing = false;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_circle_main_up);
        // White-label and smh builds draw their own status bar strip: the spacer view is sized to
        // the real status bar height and coloured per platform, or removed from layout when
        // Utils.isMaxLOLLIPOP() is false.
        if (PlatformBean.isWhiteApp() || PlatformBean.isSmh()) {
            if (Utils.isMaxLOLLIPOP()) {
                int statusBarHeight = getStatusBarHeight();
                mStatusBar.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mStatusBar.getLayoutParams();
                params.height = statusBarHeight;
                mStatusBar.setLayoutParams(params);
                if (PlatformBean.isSmh()) {
                    mStatusBar.setBackgroundResource(R.color.colorPrimary);
                } else {
                    // A positive mode from StatusBarFontHelper picks the white theme colour,
                    // otherwise the status colour; iym builds keep the primary colour in both
                    // cases.
                    int statusBarMode = StatusBarFontHelper.getStatusBarMode();
                    if (statusBarMode > 0) {
                        mStatusBar.setBackgroundResource(PlatformBean.isIym() ? R.color.colorPrimary : R.color.themeWhite);
                    } else {
                        mStatusBar.setBackgroundResource(PlatformBean.isIym() ? R.color.colorPrimary : R.color.themeStatusColor);
                    }
                }
            } else {
                mStatusBar.setVisibility(View.GONE);
            }
        } else if (PlatformBean.isIym()) {
            flToolbar.setBackgroundResource(R.mipmap.pic_iym_toolbar_bg);
            if (Utils.isMaxLOLLIPOP()) {
                int statusBarHeight = getStatusBarHeight();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) flToolbar.getLayoutParams();
                params.height = PhoneHelper.getInstance().dp2Px(44) + statusBarHeight;
                flToolbar.setLayoutParams(params);
                flToolbar.setPadding(0, statusBarHeight / 2, 0, 0);
            }
        }
        initPagers();
        // Only kmh builds show the search button; on the others it is removed from layout.
        if (PlatformBean.isKmh()) {
            ivSearch.setVisibility(View.VISIBLE);
        } else {
            ivSearch.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Stored before logging so that later menu and search clicks label their events by
                // this page; page 0 sends one tab label and any other page sends the second.
                indexSelected = i;
                UMengHelper.getInstance().onEventCircleClick(new UmengCircleClickBean(mTabWidget, i == 0 ? "推荐-主tab" : "关注-主tab"));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });
        menu.setMenuCallBack(new CircleMenuView.MenuCallBack() {
            @Override
            public void onPictureEdit(View v) {
                // The image editor opens before any analytics work, so it still opens when
                // indexSelected matches none of the labelled pages and the method returns early.
                CommunityShareImageActivity.startActivity(context);
                UmengCircleClickBean umengBean = null;
                if (indexSelected == 0) {
                    umengBean = new UmengCircleClickBean("图片");
                } else if (indexSelected == 1) {
                    umengBean = new UmengCircleClickBean("图片");
                } else if (indexSelected == 2) {
                    umengBean = new UmengCircleClickBean("发现页图片");
                }

                if (umengBean == null) {
                    return;
                }

                // The tapped view is attached to the event before it is sent.
                umengBean.setElementPosition(v);
                UMengHelper.getInstance().onEventCircleClick(umengBean);
            }

            @Override
            public void onArticleEdit(View v) {
                // As with the image editor, the article editor opens first and logging is skipped
                // for unlabelled pages.
                CommunityArticleEditActivity.startActivity(context);
                UmengCircleClickBean umengBean = null;
                if (indexSelected == 0) {
                    umengBean = new UmengCircleClickBean("写文");
                } else if (indexSelected == 1) {
                    umengBean = new UmengCircleClickBean("写文");
                } else if (indexSelected == 2) {
                    umengBean = new UmengCircleClickBean("发现页写文");
                }

                if (umengBean == null) {
                    return;
                }

                umengBean.setElementPosition(v);
                UMengHelper.getInstance().onEventCircleClick(umengBean);
            }

            @Override
            public void onClick(View v) {
                // The menu button itself only logs an event; for pages outside 0 to 2 nothing is
                // recorded.
                UmengCircleClickBean umengBean = null;
                if (indexSelected == 0) {
                    umengBean = new UmengCircleClickBean("推荐页发帖");
                } else if (indexSelected == 1) {
                    umengBean = new UmengCircleClickBean("关注页发帖");
                } else if (indexSelected == 2) {
                    umengBean = new UmengCircleClickBean("发现页发帖");
                }

                if (umengBean == null) {
                    return;
                }

                umengBean.setElementPosition(v);
                UMengHelper.getInstance().onEventCircleClick(umengBean);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 预先加载敏感词汇表
        new CommentAuthCenter(context).getSensitiveWords(context, new CommentAuthCenter.CommentAuthCallback() {
            // Both callbacks are empty: success and failure are ignored here, and the screen does
            // not wait for the word list.
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFailed(int code) {
            }
        }, false);
    }

    private void initPagers() {
        // Three titles are read, but only the first two get a page in the adapter; all three are
        // passed to the tab widget's setTabs.
        String[] titles = new String[]{getString(R.string.circle_tab_recommend), getString(R.string.circle_tab_follow), getString(R.string.circle_tab_discover)};
        vpAdapter = new VPAdapter(getChildFragmentManager());
        // Each child page is created only when missing and receives the shared menu view, so both
        // pages act on the same CircleMenuView.
        if (circleRecommendFragment == null) {
            circleRecommendFragment = new CircleRecommendFragment();
            circleRecommendFragment.setMenu(menu);
        }
        if (communityFocusFragment == null) {
            communityFocusFragment = new CircleFocusFragment();
            communityFocusFragment.setMenu(menu);
        }

        vpAdapter.addFragment(circleRecommendFragment, titles[0]);
        vpAdapter.addFragment(communityFocusFragment, titles[1]);
        mViewPager.setAdapter(vpAdapter);
        // An offscreen limit of 2 keeps both pages alive while the other one is shown, so
        // switching tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(2);
        mTabWidget.setTabMode(0);
        mTabWidget.setTabGravity(1);
        mTabWidget.setSelectIsbold(true);
        // Tab width is capped at 60 dp, converted to pixels through PhoneHelper like the indicator
        // shape sizes below.
        mTabWidget.setTabMaxWidth(PhoneHelper.getInstance().dp2Px(60));
        // White-label builds get a white root background and dark tab text; the arguments are the
        // unselected colour, the selected colour, two text sizes and a flag. Other builds pass two
        // white shades instead.
        if (PlatformBean.isWhiteApp()) {
            getRootView().setBackgroundResource(R.color.themeWhite);
            mTabWidget.setTabs(mViewPager, titles, App.getInstance().getResources().getColor(R.color.themeBlackB6),App.getInstance().getResources().getColor(R.color.themeBlack), 18, 16, true);
            mTabWidget.setShapeColor(App.getInstance().getResources().getColor(R.color.colorPrimary));
        } else {
            mTabWidget.setTabs(mViewPager, titles, getResources().getColor(R.color.colorWhite7),getResources().getColor(R.color.colorWhite), 18, 16, true);
        }
        mTabWidget.setShapeSpace(PhoneHelper.getInstance().dp2Px(15));
        mTabWidget.setShapeHeight(PhoneHelper.getInstance().dp2Px(2));
        mTabWidget.setShapeRadius(PhoneHelper.getInstance().dp2Px(2));
        mTabWidget.setIndicatorGone();
        // After a skin change the tab text colours are set again with the same colour pair chosen
        // above for this platform.
        mTabWidget.setOnSkinChangeListener(new OnSkinChangeListener() {
            @Override
            public void onChange() {
                if (PlatformBean.isWhiteApp()) {
                    mTabWidget.changeTabTextColors(App.getInstance().getResources().getColor(R.color.themeBlackB6), App.getInstance().getResources().getColor(R.color.themeBlack));
                } else {
                    mTabWidget.changeTabTextColors(getResources().getColor(R.color.colorWhite7),getResources().getColor(R.color.colorWhite));
                }
            }
        });
        // create runs last, once the tabs, shape sizes and skin listener are all configured.
        mTabWidget.create();
    }

    /**
     * Runs on the main thread because it moves the pager; Intents without an action return early,
     * since switching on a null String would throw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            // The guide action is accepted but does nothing here.
            case "ACTION_SHOW_CIRCLE_GUIDE":
                break;
            // Jumps to page index 2 when another part of the app posts this action.
            case "ACTION_GOTO_UNIVERSE":
                mViewPager.setCurrentItem(2);
                break;
        }
    }

    @OnClick(R.id.iv_search)
    public void click(View v) {
        // Search starts BookInputActivity through Utils.startActivity with the tapped view, then
        // logs a search event labelled by the current page; for pages beyond index 2 only the
        // logging is skipped.
        Intent intent = new Intent(context, BookInputActivity.class);
        Utils.startActivity(v, context, intent);
        UmengCircleClickBean umengBean = null;
        if (indexSelected == 0) {
            umengBean = new UmengCircleClickBean("推荐页搜索");
        } else if (indexSelected == 1) {
            umengBean = new UmengCircleClickBean("关注页搜索");
        } else if (indexSelected == 2) {
            umengBean = new UmengCircleClickBean("发现页搜索");
        }

        if (umengBean == null) {
            return;
        }

        umengBean.setElementPosition(v);
        UMengHelper.getInstance().onEventCircleClick(umengBean);
    }

    public int getIndexSelected() {
        return indexSelected;
    }

    /**
     * Always true, marking this fragment as one that takes part in the event bus, which is how
     * onCanBus receives Intents.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public String getSelectedTabName() {
        // Each step is guarded: pager, adapter, an index below getCount() and a non-empty title;
        // any miss returns the fixed default title. For example, indexSelected 1 with two pages
        // returns the second page's title.
        if (mViewPager != null) {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter != null && indexSelected < adapter.getCount()) {
                CharSequence pageTitle = adapter.getPageTitle(indexSelected);
                if (!TextUtils.isEmpty(pageTitle)) {
                    return pageTitle.toString();
                }
            }
        }
        return "推荐";
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Only hiding acts: the shared menu is folded, and each existing child page reports its
        // composers; showing the fragment again does nothing extra.
        if (menu != null && hidden) {
            menu.foldMenu();
        }

        if (hidden) {
            if (circleRecommendFragment != null) {
                circleRecommendFragment.reportCirclesComposers();
            }

            if (communityFocusFragment != null) {
                communityFocusFragment.reportCirclesFocusComposers();
            }
        }
    }

    @Override
    public BaseFragment getCurrentFragment() {
        // Returns the adapter's fragment at the pager's current item, so with page 1 showing it is
        // the follow page; before initPagers has run it defers to the base class.
        if (vpAdapter != null && mViewPager != null) {
            int currentItem = mViewPager.getCurrentItem();
            return vpAdapter.getItem(currentItem);
        }
        return super.getCurrentFragment();
    }

    @Override
    public String getClassName() {
        // Until both the pager and the adapter exist, the recommend page's class name is returned;
        // once both exist the base class decides.
        if (vpAdapter != null && mViewPager != null) {
            return super.getClassName();
        }
        return CircleRecommendFragment.class.getName();
    }
}
