/*
 * Shows one game's detail screen for the id passed in the launching intent. The detail response
 * fills the header views and a two-page pager (detail and comments), and drives one action label
 * that opens an H5 game, launches the installed app, or steps this game's APK download through its
 * states. Download state comes from App's downLoadBeanMap, keyed by the game's Android URL. The
 * global download callback set in onResume redraws the label, the downloading counter and the
 * detail list as events arrive, with progress updates throttled to once per 500 ms. Share-dialog
 * buttons route back to onClick, which loads the head image as a bitmap before calling the share
 * view.
 */
package com.raldazo.icartoon.ui.gamecenter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.canyinghao.canokhttp.CanCallManager;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.queue.CanFileGlobalCallBack;
import com.canyinghao.canokhttp.queue.DownloadManager;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canshare.listener.CanShareListener;
import com.canyinghao.canshare.model.OauthInfo;
import com.canyinghao.canshare.model.ShareContent;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CommentBean;
import com.raldazo.icartoon.model.GameDetailBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.db.GameDownLoadBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.VPAdapter;
import com.raldazo.icartoon.ui.comment.CommentOpeRateInterface;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.ShareDialog;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.tab.TabPagerNewView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for share-dialog button clicks and pull-to-refresh, and forwards comment deletions to
 * the comment page.
 */
public class GameDetailActivity extends SwipeBackActivity implements View.OnClickListener,CanRefreshLayout.OnRefreshListener,CommentOpeRateInterface {
    @BindView(R.id.can_content_view)
    CoordinatorLayout mCanContentView;
    @BindView(R.id.refresh_header)
    ProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.mRefresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.mToolBar)
    MyToolBar mToolBar;
    @BindView(R.id.mAppbar)
    AppBarLayout mAppbar;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.iv_game_detail_top)
    SimpleDraweeView mIvGameDetailTop;
    @BindView(R.id.iv_game_detail_pic)
    SimpleDraweeView mIvGameDetailPic;
    @BindView(R.id.tv_game_detail_title)
    TextView mTvGameDetailTitle;
    @BindView(R.id.tv_game_detail_num)
    TextView mTvGameDetailNum;
    @BindView(R.id.iv_detail_star_1)
    ImageView mIvDetailStar1;
    @BindView(R.id.iv_detail_star_2)
    ImageView mIvDetailStar2;
    @BindView(R.id.iv_detail_star_3)
    ImageView mIvDetailStar3;
    @BindView(R.id.iv_detail_star_4)
    ImageView mIvDetailStar4;
    @BindView(R.id.iv_detail_star_5)
    ImageView mIvDetailStar5;
    @BindView(R.id.ll_detail_star)
    LinearLayout mLlDetailStar;
    @BindView(R.id.tv_game_detail_score)
    TextView mTvGameDetailScore;
    @BindView(R.id.tv_game_look)
    TextView mTvGameLook;
    @BindView(R.id.fl_game_download)
    FrameLayout mFlGameDownload;
    @BindView(R.id.iv_game_download)
    ImageView ivGameDownload;
    @BindView(R.id.tv_downing_num)
    TextView tvDowningNum;
    @BindView(R.id.iv_game_share)
    ImageView mIvGameShare;
    @BindView(R.id.tabPager)
    TabPagerNewView tabPager;
    @BindView(R.id.viewPager)
    ViewPagerFixed mViewPager;
    @BindView(R.id.ll_pager)
    LinearLayout mLlPager;

    @BindView(R.id.fab)
    FrameLayout mFab;
    @BindView(R.id.fab_image)
    ImageView mFabImage;

    /**
     * Built on first use; a share-button click sets it back to null, so the next showBottomSheet
     * call inflates a fresh sheet.
     */
    private BaseBottomSheetDialog bottomSheet;

    private GameDetailFragment mGameDetailFragment;
    private GameCommentFragment mGameCommentFragment;

    /**
     * Read from the launching intent's "gameId" extra and sent as game_id with both the detail
     * request and the play-count post.
     */
    private String mGameId;
    private VPAdapter vpAdapter;

    /**
     * Android download URL of the loaded game. It is the key for this game's entry in App's
     * downLoadBeanMap and is matched against the URLs of global download events.
     */
    private String downApkUrl;

    /**
     * Null until the first detail response arrives; the tv_game_look click and onResume skip their
     * work while it is null.
     */
    private GameDetailBean mGameDetailBean;
    private boolean isScore;
    /**
     * Whether the game's package is on the device. setData and every onResume recompute it, and it
     * chooses between opening the app and the download flow.
     */
    private boolean isInstall;
    /**
     * Time of the last progress-driven redraw; starts at 0, so the first progress event always
     * redraws.
     */
    private long lastRefreshTime;

    /**
     * Content view of the bottom sheet, kept so its parent can be found to reset the sheet's
     * BottomSheetBehavior on reopen.
     */
    private View sheetView;
    private ShareDialog shareDialog;
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_game_detail);
        // Binding must run before any @BindView field below is touched.
        ButterKnife.bind(this);

        mCanRefreshHeader.setTimeId("GameDetailActivity");
        // The loading view covers the screen in progress mode until a response arrives. response
        // hides it on success, and failure switches it to an error state with a retry button.
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setProgress(true, false, "");
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        // When PlatformBean.isKmh() holds, the download icon is tinted and the counter text is
        // colored with colorPrimary.
        if (PlatformBean.isKmh()) {
            Drawable tintDrawable = Utils.tintDrawable(getResources().getDrawable(R.mipmap.icon_game_xa2), getResources().getColor(R.color.colorPrimary));
            ivGameDownload.setImageDrawable(tintDrawable);
            tvDowningNum.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Passes the game id in the "gameId" extra, which initData reads back.
     */
    public static void startActivity(Context context, String gameId) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.putExtra("gameId", gameId);
        Utils.startActivity(null, context, intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mGameId = getIntent().getStringExtra("gameId");
        // The first load is not a refresh, so no refreshTime parameter is sent.
        requestData(false);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // Every share outcome shows a toast and then closes the waiting dialog that onClick opens
        // before each platform share. The isFinishing check keeps it from touching a dialog of an
        // activity that is going away.
        shareView.setShareListener(new CanShareListener() {
            @Override
            public void onComplete(int i, OauthInfo oauthInfo) {
                PhoneHelper.getInstance().show(R.string.share_success);
                if (context!=null&&!context.isFinishing()){
                    if (shareView!=null) {
                        closeNoCancelDialog();
                    }
                }
            }

            @Override
            public void onError() {
                PhoneHelper.getInstance().show(R.string.share_failed);
                if (context!=null&&!context.isFinishing()){
                    if (shareView!=null) {
                        closeNoCancelDialog();
                    }
                }
            }

            @Override
            public void onCancel() {
                PhoneHelper.getInstance().show(R.string.share_cancel);
                if (context!=null&&!context.isFinishing()){
                    if (shareView!=null) {
                        closeNoCancelDialog();
                    }
                }
            }

            @Override
            public void onNoInstall(int i, String s) {
                super.onNoInstall(i, s);
                // Shows the message text that the share library passes in.
                PhoneHelper.getInstance().show(s);
                if (context!=null&&!context.isFinishing()){
                    if (shareView!=null) {
                        closeNoCancelDialog();
                    }
                }
            }
        });

        // Retry puts the view back into progress mode and waits 500 ms before requesting again,
        // skipping the request if the activity finished in the meantime.
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context != null && !context.isFinishing()) {
                            requestData(false);
                        }
                    }
                }, 500);
            }
        });
    }

    /**
     * Sends a GET to the getgame_detail interface with game_id and hands the outcome to response
     * or failure. A refresh also adds refreshTime from DateHelper.getMinLong().
     */
    private void requestData(final boolean isRefresh) {
        CanOkHttp canOkHttp = CanOkHttp.getInstance();
        if (isRefresh) {
            canOkHttp.add("refreshTime", DateHelper.getInstance().getMinLong());
        }

        canOkHttp.url(Utils.getInterfaceApi("getgame_detail"))
                .add("game_id", mGameId)
                .setTag(context)
                .setCacheType(0)
                .get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object object) {
                response(object);
            }

            @Override
            public void onFailure(int errorType, int errorCode, String message) {
                super.onFailure(errorType, errorCode, message);
                failure(errorType);
            }
        });
    }

    private void response(Object object) {

        // Both progress indicators are stopped before the result is examined, so a bad status
        // still ends the pull-to-refresh animation.
        mLoadingView.setProgress(false, false, "");
        mRefresh.refreshComplete();
        mCanRefreshHeader.putRefreshTime();

        ResultBean result = Utils.getResultBean(object);
        // Status 0 counts as success. A null result or any other status goes to failure(4), which
        // shows the try-again message because only errorType 2 maps to the network message.
        if (null != result && result.status == 0) {
            mCanRefreshHeader.putRefreshTime();

            // If parsing throws, data keeps this empty bean and setData still runs with it. If
            // parseObject returns null, setData is skipped but the loading view is still hidden.
            GameDetailBean data = new GameDetailBean();
            try {
                data = JSON.parseObject(result.data, GameDetailBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (data != null) {
                setData(data);
            }
            mLoadingView.setVisibility(View.GONE);

        } else {
            failure(4);
        }
    }

    /**
     * Caches the bean and fills the header views, then works out the install state before updating
     * the label and pager. refreshDownBtn depends on mGameDetailBean and downApkUrl already being
     * set.
     */
    private void setData(GameDetailBean data) {
        mGameDetailBean = data;
        mToolBar.setTextCenter(data.title);

        downApkUrl = data.androidurl;

        String coverImage = data.coverimage;
        Utils.setDraweeImage(mIvGameDetailTop, coverImage);
        String picture = data.headimage;
        Utils.setDraweeImage(mIvGameDetailPic, picture);
        mTvGameDetailTitle.setText(data.title);
        mTvGameDetailNum.setText(context.getString(R.string.game_download_num, Utils.getStringByLongNumber(data.download)));
        // H5 games show the same download count with a different label.
        if (Utils.isH5Game(data.groupname)) {//h5游戏
            mTvGameDetailNum.setText(context.getString(R.string.game_download_num_h5, Utils.getStringByLongNumber(data.download)));
        }
        // getScore paints the five star images and also returns the formatted score text.
        String score = getScore(data.pingfen);
        mTvGameDetailScore.setText(context.getString(R.string.game_score_num, score));
        mTvGameLook.setText(context.getString(R.string.game_detail_down, data.size));
        // The share icon only becomes visible when a share URL exists; nothing here hides it
        // again.
        if (!TextUtils.isEmpty(mGameDetailBean.shareurl)) {
            mIvGameShare.setVisibility(View.VISIBLE);
        }

        isInstall = isAppInstalled(context, mGameDetailBean.packagename);

        refreshDownBtn();
        setPagerView(data);
    }

    /**
     * Picks the action label. Installed or H5 games get the open label. Otherwise the label comes
     * from this URL's entry in App's download map, or is the plain download-with-size label when
     * there is no entry.
     */
    private void refreshDownBtn() {

        if (isInstall || Utils.isH5Game(mGameDetailBean.groupname)) {
            mTvGameLook.setText(R.string.game_down_open);

        } else {
            if (App.getInstance().downLoadBeanMap.containsKey(downApkUrl)) {
                GameDownLoadBean downLoadBean = App.getInstance().downLoadBeanMap.get(downApkUrl);
                // Progress is bytesRead over contentLength as a whole percent. For example, 300 of
                // 1200 bytes gives 0.25 * 100 = 25, shown as "25%".
                String downProgress = (int) ((float) downLoadBean.bytesRead / downLoadBean.contentLength * 100) + "%";
                // Types 0 and 2 show the percent, and type 1 shows the game size. Any other type
                // leaves the current label in place.
                switch (downLoadBean.type) {
                    case 0:
                        mTvGameLook.setText(getString(R.string.game_down_pause) + "(" + downProgress + ")");
                        break;
                    case 1:
                        mTvGameLook.setText(getString(R.string.game_wait_install) + "(" + mGameDetailBean.size + ")");
                        break;
                    case 2:
                        mTvGameLook.setText(getString(R.string.game_down_go) + "(" + downProgress + ")");
                        break;
                }
            } else {
                mTvGameLook.setText(context.getString(R.string.game_detail_down, mGameDetailBean.size));
            }
        }
    }

    /**
     * Does nothing once the activity is finishing. errorType 2 shows the network-error message and
     * every other type the try-again message; the refresh animation is also stopped.
     */
    private void failure(int errorType) {
        if (context != null && !context.isFinishing()) {
            if (mLoadingView != null) {
                mLoadingView.setProgress(false, true, errorType == 2 ? R.string.msg_network_error : R.string.msg_try_again);
                mRefresh.refreshComplete();

            }
        }
    }

    /**
     * Each star covers a 20-point band of a 0–100 score. Stars whose band's upper bound is below p
     * are full, the star that holds p gets a partial image chosen by how many points p lies past
     * the band start, and later stars are empty.
     */
    private String getScore(double pingfen) {
        List<ImageView> imageViewList = new ArrayList<>();
        imageViewList.add(mIvDetailStar1);
        imageViewList.add(mIvDetailStar2);
        imageViewList.add(mIvDetailStar3);
        imageViewList.add(mIvDetailStar4);
        imageViewList.add(mIvDetailStar5);

        double p = pingfen;

        // A score of 5 or less is read as a 0–5 rating and scaled by 20; larger values are used as
        // given. Example: pingfen 4.3 gives p = 86.
        if (p <= 5) {
            p = p * 20;
        }
        try {
            for (int i = 0; i < 5; i++) {
                // With p = 86, stars 1–4 have bounds 20, 40, 60 and 80, all below 86, so they are
                // full. Star 5 has bound 100 and falls through to the partial case.
                if ((i + 1) * 20 < p) {//全黄
                    imageViewList.get(i).setImageResource(R.mipmap.ic_comic_detail_star_yellow_full2);
                } else {
                    double v = i * 20;
                    if (v < p) {
                        // For star 5 at p = 86, v = 80 and num = 6, so the full40 image is used.
                        // The cast truncates, so being 0.5 past a band start gives num 0 and an
                        // empty-looking star. A whole band, as with p = 100 on star 5, gives num
                        // 20 and the full image.
                        int num = (int) (p - v);
                        if (num < 1) {
                            imageViewList.get(i).setImageResource(R.mipmap.ic_comic_detail_star_yellow_empty2);

                        } else if (num < 5) {
                            imageViewList.get(i).setImageResource(R.mipmap.ic_comic_detail_star_yellow_full20);

                        } else if (num < 10) {
                            imageViewList.get(i).setImageResource(R.mipmap.ic_comic_detail_star_yellow_full40);

                        } else if (num < 11) {
                            imageViewList.get(i).setImageResource(R.mipmap.ic_comic_detail_star_yellow_full50);
                        } else if (num < 15) {
                            imageViewList.get(i).setImageResource(R.mipmap.ic_comic_detail_star_yellow_full60);
                        } else if (num < 20) {
                            imageViewList.get(i).setImageResource(R.mipmap.ic_comic_detail_star_yellow_full80);
                        } else if (num == 20) {
                            imageViewList.get(i).setImageResource(R.mipmap.ic_comic_detail_star_yellow_full2);
                        }

                        // A p of exactly 99 forces the partial star to full; otherwise its num of
                        // 19 would pick the full80 image.
                        if (p == 99) {
                            imageViewList.get(i).setImageResource(R.mipmap.ic_comic_detail_star_yellow_full2);
                        }

                    } else {
                        imageViewList.get(i).setImageResource(R.mipmap.ic_comic_detail_star_yellow_empty2);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The returned text is formatted from the raw pingfen, not the scaled p.
        return Utils.formatScore(pingfen);
    }

    private void setPagerView(GameDetailBean data) {

        // The pages are built only once. Later calls, such as after a pull-to-refresh, pass the
        // new bean into the existing fragments instead of creating a new adapter.
        if (mGameDetailFragment != null && mGameCommentFragment != null) {
            mGameDetailFragment.setGameDetailBean(data);
            mGameCommentFragment.setGameDetailBean(data);

        } else {

            vpAdapter = new VPAdapter(getSupportFragmentManager());

            mGameDetailFragment = GameDetailFragment.newInstance(data);
            mGameCommentFragment = GameCommentFragment.newInstance(data);

            vpAdapter.addFragment(mGameDetailFragment, getResources().getString(R.string.game_detail_tab_detail));
            vpAdapter.addFragment(mGameCommentFragment, getResources().getString(R.string.game_detail_tab_comment));

            // A limit of 2 keeps both pages alive when switching between them.
            mViewPager.setOffscreenPageLimit(2);
            mViewPager.setAdapter(vpAdapter);
            mViewPager.setCurrentItem(0);


            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The detail page shows the action label. The comment page hides it and shows
                    // the floating button that starts a comment.
                    if (position == 0) {
                        mTvGameLook.setVisibility(View.VISIBLE);
                        mFab.setVisibility(View.GONE);
                    } else {
                        mTvGameLook.setVisibility(View.GONE);
                        mFab.setVisibility(View.VISIBLE);

                    }

                    if (mGameDetailBean != null) {
                        String indexName = position == 0 ? getResources().getString(R.string.game_detail_tab_detail) : getResources().getString(R.string.game_detail_tab_comment);

                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });


            mFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the comment fragment created in this same branch.
                    mGameCommentFragment.startComment();

                    if (mGameDetailBean != null) {

                    }
                }
            });

            // Tab titles follow the order in which the fragments were added, detail first; both
            // color arguments use themeBlack3.
            tabPager.setDirectTabs(mViewPager, new String[]{getResources().getString(R.string.game_detail_tab_detail),
                            getResources().getString(R.string.game_detail_tab_comment)}, App.getInstance()
                            .getResources().getColor(R.color.themeBlack3),
                    App.getInstance().getResources().getColor(R.color.themeBlack3));


            tabPager.create();

        }

    }


    /**
     * Handles the download-list entry, the share icon and the action label. The action branch
     * returns until a detail has loaded.
     */
    @OnClick({R.id.fl_game_download, R.id.iv_game_share, R.id.tv_game_look})
    public void onViewClicked(final View view) {
        int id = view.getId();
        if (id == R.id.fl_game_download) {
            Intent gameDownLoad = new Intent(context, GameDownLoadActivity.class);
            Utils.startActivity(view, context, gameDownLoad);
        } else if (id == R.id.iv_game_share) {
            showShareDialog();
        } else if (id == R.id.tv_game_look) {

            if (mGameDetailBean == null) {
                return;
            }

            // H5 games open their h5url in WebActivity and post a play count. APK games open the
            // installed app by package name, or else act on this URL's download entry.
            if (Utils.isH5Game(mGameDetailBean.groupname)) {//h5游戏
                WebActivity.startActivity(context, view, mGameDetailBean.h5url, false, true, false);
                addGamePlayNum();

            } else {//apk的
                if (isInstall) {
                    Utils.openApp(context, mGameDetailBean.packagename);
                } else {

                    if (App.getInstance().downLoadBeanMap.containsKey(downApkUrl)) {
                        final GameDownLoadBean downLoadBean = App.getInstance().downLoadBeanMap.get(downApkUrl);
                        // Type 0 resolves the real URL, marks the entry as type 2 and enqueues a
                        // new request into the download directory without a notification. Type 1
                        // opens the file at the stored path. Type 2 cancels calls tagged with the
                        // entry's URL.
                        switch (downLoadBean.type) {
                            case 0:
                                Utils.getRealUrl(downLoadBean.url, new FutureListener<String>() {
                                    @Override
                                    public void onFutureDone(String realUrl) {
                                        downLoadBean.type = 2;
                                        // Only the entry's url field changes; the map key stays
                                        // downApkUrl, so refreshDownBtn still finds this entry.
                                        downLoadBean.url = realUrl;
                                        String downLoadDir = Utils.getDownLoadDir(context);
                                        DownloadManager.Request request = new DownloadManager.Request(downLoadBean.url, downLoadDir);
                                        request.setNotificationVisibility(false);
                                        refreshDownNum();
                                        App.getInstance().getDownloadManager()
                                                .enqueue(request, null);
                                    }
                                });
                                break;
                            case 1:

                                Utils.openFile(context, downLoadBean.path);
                                break;
                            case 2:
                                // Cancels by the entry's url, which after a type 0 step holds the
                                // resolved URL rather than the map key.
                                CanCallManager.cancelCallByTag(downLoadBean.url);
                                break;
                        }


                    } else {
                        // With no entry yet, App starts a fresh download from the game's URL,
                        // title, head image, id and package name.
                        App.getInstance().startGameDownload(context, mGameDetailBean.androidurl, mGameDetailBean.title, mGameDetailBean.headimage, mGameDetailBean.id + "", mGameDetailBean.packagename);
                    }


                }

            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the detail with the refreshTime parameter added.
        requestData(true);
    }

    public void setScore(boolean isScore) {

        // Schedules a refreshing request 1 s later on the refresh layout's handler, skipped if the
        // activity is finishing by then.
        mRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context != null && !context.isFinishing()) {
                    requestData(true);

                }
            }
        }, 1000);
    }

    /**
     * Posts game_id to adddownload_game when an H5 game is opened. Both callbacks ignore the
     * outcome, so the shown count only changes with the next detail load.
     */
    private void addGamePlayNum() {
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("adddownload_game"))
                .add("game_id", mGameId)
                .setTag(context)
                .setCacheType(0)
                .post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onFailure(int errorType, int errorCode, String message) {
                super.onFailure(errorType, errorCode, message);
            }

            @Override
            public void onResponse(Object object) {
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshDownNum();

        // Install state can change while the screen is away, so it is recomputed and the label
        // redrawn. The detail list is told to recheck with setRefreshInstall(true).
        if (mGameDetailBean != null) {

            isInstall = isAppInstalled(context, mGameDetailBean.packagename);
            refreshDownBtn();
        }

        if (mGameDetailFragment != null && mGameDetailFragment.mAdapter != null) {
            mGameDetailFragment.mAdapter.setRefreshInstall(true);
            mGameDetailFragment.mAdapter.notifyDataSetChanged();
        }

        // App holds a single download callback. Each resume installs this screen's listener,
        // replacing any earlier one, and onDestroy clears it.
        App.getInstance().globalCallBack = new CanFileGlobalCallBack() {

            @Override
            public void onStart(String url) {
                refreshDownNum();
            }

            @Override
            public void onDownedLocal(String url, String path) {

            }

            @Override
            public void onFileSuccess(String url, int what, String filePath, String tag) {

                // Only events for this game's URL change the action label. The downloading counter
                // and the detail list refresh for any URL.
                if (url.equals(downApkUrl)) {//处理正在下载页面
                    refreshDownBtn();

                }
                refreshDownNum();
                if (mGameDetailFragment != null && mGameDetailFragment.mAdapter != null) {
                    mGameDetailFragment.mAdapter.notifyDataSetChanged();
                }

            }


            @Override
            public void onDowning(String url) {

            }

            @Override
            public void onFailure(String url, int what, int status, String message) {

                if (url.equals(downApkUrl)) {//处理正在下载页面
                    refreshDownBtn();
                }
                refreshDownNum();
                if (mGameDetailFragment != null && mGameDetailFragment.mAdapter != null) {
                    mGameDetailFragment.mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onProgress(String url, long bytesRead, long contentLength, boolean done) {

                // Throttles redraws to at most once per 500 ms. For example, events at 0, 200 and
                // 600 ms redraw only at 0 and 600.
                if (System.currentTimeMillis() - lastRefreshTime > 500) {
                    if (url.equals(downApkUrl)) {
                        refreshDownBtn();
                    }

                    if (mGameDetailFragment != null && mGameDetailFragment.mAdapter != null) {
                        // Progress redraws pass false, while onResume passes true before
                        // notifying.
                        mGameDetailFragment.mAdapter.setRefreshInstall(false);

                        mGameDetailFragment.mAdapter.notifyDataSetChanged();
                    }

                    lastRefreshTime = System.currentTimeMillis();
                }

            }
        };
    }


    /**
     * Creates and configures the share dialog once, sending its button clicks to this activity's
     * onClick; later calls just show it again.
     */
    public void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(context);
            shareDialog.hideBtnDesktophint();
            shareDialog.setOnClickListener(this);
            shareDialog.showBlurringView();
        } else {
            shareDialog.showBlurringView();
        }

    }

    public void showBottomSheet() {
        if (null == bottomSheet) {
            bottomSheet = new BaseBottomSheetDialog(context);
            // First use inflates the share layout, routes each button to onClick and hides the
            // desktop button.
            sheetView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_share, null);

            sheetView.findViewById(R.id.btn_sina).setOnClickListener(this);
            sheetView.findViewById(R.id.btn_qq).setOnClickListener(this);
            sheetView.findViewById(R.id.btn_qq_zone).setOnClickListener(this);
            sheetView.findViewById(R.id.btn_wchat).setOnClickListener(this);
            sheetView.findViewById(R.id.btn_wchat_circle).setOnClickListener(this);
            sheetView.findViewById(R.id.btn_desktop).setOnClickListener(this);
            sheetView.findViewById(R.id.btn_desktop).setVisibility(View.GONE);

            bottomSheet.setContentView(sheetView);
            bottomSheet.show();

        } else {
            // Reopening finds the sheet's behavior through the parent that holds sheetView and
            // resets it to collapsed before showing.
            View parent = (View) sheetView.getParent();
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(parent);
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomSheet.show();
        }
    }

    @Override
    protected void onDestroy() {

        // Clears the shared download callback so App no longer calls into this destroyed screen.
        App.getInstance().globalCallBack = null;
        super.onDestroy();
    }

    private void refreshDownNum(){
        int downingNum = App.getInstance().getDowningNum();
        // A count of zero shows empty text instead of "0".
        if (downingNum == 0) {
            tvDowningNum.setText("");
        } else {
            tvDowningNum.setText(String.valueOf(downingNum));
        }
    }

    /**
     * Collects every installed package name and checks whether the given one is among them; a null
     * package list counts as not installed.
     */
    private boolean isAppInstalled(Context context, String packagename) {
        PackageInfo packageInfo;

        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> list = new ArrayList<>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                packageInfo = packageInfos.get(i);
                list.add(packageInfo.packageName);
            }
        }
        return list.contains(packagename);
    }


    @Override
    public void onClick(final View v) {

        int imgWidth=PhoneHelper.getInstance().dp2Px(105);
        int imgHeight=PhoneHelper.getInstance().dp2Px(140);


        final String imageUrl=mGameDetailBean.headimage;
        Utils.getImageBitmap(imageUrl, imgWidth,imgHeight,new Utils.OnImageBitmapCallBack() {
            @Override
            public void bitmap(Bitmap bitmap) {

                // The bitmap arrives asynchronously, so nothing is done if the activity has
                // finished by then.
                if (context != null && !context.isFinishing()) {
                    ShareContent content = new ShareContent();

                    content.title=mGameDetailBean.title;
                    content.mShareImageBitmap=bitmap;
                    content.content=mGameDetailBean.summary;
                    content.URL=mGameDetailBean.shareurl;
                    // The shared text is the summary with the URL appended directly after it.
                    content.content+=content.URL;
                    content.imageUrl=imageUrl;
                    shareView.setShareContent(content);

                    int id = v.getId();
                    if (id == R.id.btn_sina) {
                        // Each platform share opens a non-cancellable waiting dialog, which the
                        // share listener closes on any outcome.
                        showNoCancelDialog(true,getString(R.string.msg_waiting));
                        shareView.sinaShare();
                    } else if (id == R.id.btn_qq_zone) {
                        showNoCancelDialog(true,getString(R.string.msg_waiting));
                        shareView.qqZoneShare();
                    } else if (id == R.id.btn_qq) {
                        showNoCancelDialog(true,getString(R.string.msg_waiting));
                        shareView.qqShare();
                    } else if (id == R.id.btn_wchat) {
                        showNoCancelDialog(true,getString(R.string.msg_waiting));
                        shareView.weiChatShare();
                    } else if (id == R.id.btn_wchat_circle) {
                        content.title = mGameDetailBean.title;
                        showNoCancelDialog(true,getString(R.string.msg_waiting));
                        shareView.weiChatTimeLineShare();
                    } else if (id == R.id.btn_browser) {
                        // Opens the share URL in whatever app handles ACTION_VIEW.
                        Uri uri = Uri.parse(content.URL);
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(it);
                    } else if (id == R.id.btn_copy) {
                        // Copying is skipped when there is no share URL.
                        if (!TextUtils.isEmpty(content.URL)) {
                            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setText(content.URL);
                            PhoneHelper.getInstance().show(R.string.share_copy_success);
                        }
                    }
                }
            }
        },true);

        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
            bottomSheet = null;
        }
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    @Override
    public BaseFragment  getCurrentFragment() {
        // Once the pager is built, returns the fragment of the visible page; otherwise returns the
        // base class's result.
        if(vpAdapter!=null&&mViewPager!=null) {
            int currentItem = mViewPager.getCurrentItem();
            return vpAdapter.getItem(currentItem);
        }
        return super.getCurrentFragment();
    }

    @Override
    public String getClassName() {
        // Before the pager exists the name of GameDetailFragment is reported; afterwards the base
        // class decides.
        if(vpAdapter!=null&&mViewPager!=null){
            return super.getClassName();
        }
        return GameDetailFragment.class.getName();
    }

    @Override
    public void commentDel(CommentBean commentBean) {
        // Deletions that arrive before the first load has built the comment page are dropped.
        if(mGameCommentFragment !=null){
            mGameCommentFragment.commentDel(commentBean);
        }
    }
}
