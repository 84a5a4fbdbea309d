/*
 * Builds a game center list whose header holds a banner carousel or a single banner ad, a
 * scrolling announcement strip and two recommended games, followed by rows that each show either a
 * game card or a news card. setHeaderView reads the banner list, the ad and the two button labels
 * from fields, so setBanners and setGameStatus1/2 must be called before the header binds. Taps on
 * cards go to Utils.startGame. The download buttons go through downloadClick, which opens an H5
 * page, launches an installed app, acts on an entry already in the app-wide download map, or
 * starts a new download.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.canyinghao.canokhttp.CanCallManager;
import com.canyinghao.canokhttp.queue.DownloadManager;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.GameNewsBean;
import com.raldazo.icartoon.model.db.GameDownLoadBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.other.VerticalTextView;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;

import java.util.ArrayList;
import java.util.List;

public class GameCenterMainAdapter extends CanRVHeaderFooterAdapter<GameNewsBean.GameBean, GameNewsBean, Object> {

    private Activity mActivity;
    private onDownload mOnDownload;
    /**
     * Labels for the first and second recommended game's buttons. setHeaderView overwrites a label
     * with the open text when that game's group name contains H5 or h5, and the new value stays in
     * the field for later binds until the setter is called again.
     */
    private String gameStatus1="下载",gameStatus2="下载";
    /**
     * Carousel items passed to setBanners; setHeaderView may insert an ad entry at index 0 of this
     * same list.
     */
    private List<GameNewsBean.GameBean> banners;
    private TTBannerAd ad;

    public interface onDownload {
        void onStart();
    }

    public void setOnDownload(onDownload onDownload) {
        mOnDownload = onDownload;
    }

    public GameCenterMainAdapter(RecyclerView recyclerView, Activity activity) {
        super(recyclerView, R.layout.item_game_center_main, R.layout.view_game_center_header, 0);
        mActivity = activity;
    }

    /**
     * 改变首页下载状态
     */
    public void setGameStatus1(String gameStatus1) {
        this.gameStatus1 = gameStatus1;
    }

    public void setGameStatus2(String gameStatus2) {
        this.gameStatus2 = gameStatus2;
    }

    /**
     * Only stores the references; the header picks them up the next time it is bound.
     */
    public void setBanners(List<GameNewsBean.GameBean> banners, TTBannerAd ad) {
        this.banners=banners;
        this.ad = ad;
    }

    @Override
    protected void setChildView(CanHolderHelper holder, final int position, GameNewsBean.GameBean item) {
        // 资讯或游戏
        holder.setVisibility(R.id.ll_game_item_top, View.GONE);
        // Both layouts are hidden before one is shown because recycled holders may still display
        // the other kind of card.
        holder.setVisibility(R.id.ll_game_item_news, View.GONE);
        // A positive isgame marks a game card with a score; zero or less shows the news layout.
        if (item.isgame>0) {
            holder.setVisibility(R.id.ll_game_item_top, View.VISIBLE);
            holder.setText(R.id.tv_game_item_top_title, item.title);
            holder.setText(R.id.tv_game_item_top_desc, item.summary);
            Utils.setDraweeImage((SimpleDraweeView) holder.getView(R.id.iv_game_item_top_pic), item.coverimage);
            setGameClick(holder.getView(R.id.ll_game_item_top),item);
            // The score is formatted by Utils.formatScore and inserted into the
            // game_main_score_num string resource.
            holder.setText(R.id.tv_game_score, mContext.getString(R.string.game_main_score_num, Utils.formatScore(item.pingfen)));
        } else {
            holder.setVisibility(R.id.ll_game_item_news, View.VISIBLE);
            holder.setText(R.id.tv_game_item_title1, item.title);
            holder.setText(R.id.tv_game_item_desc1, item.summary);
            Utils.setDraweeImage((SimpleDraweeView) holder.getView(R.id.iv_game_item_pic1), item.coverimage);
            setGameClick(holder.getView(R.id.ll_game_item_news),item);
        }
    }

    @Override
    protected void setHeaderView(final CanHolderHelper holder, int position, final GameNewsBean item) {

        // banner
        UltraViewPager viewpager = (UltraViewPager) holder.getView(R.id.ultra_viewpager);
        ViewGroup adContainer = (ViewGroup) holder.getView(R.id.fl_viewpager);
        // Made visible on every bind so that a container hidden by an earlier bind with no banners
        // and no ad appears again.
        adContainer.setVisibility(View.VISIBLE);

        if(banners!=null&&banners.size()>0){
            // The ad counts only when it exists and has a banner view to show.
            boolean isAd = ad != null && ad.getBannerView() != null;

            if(isAd){ //三十秒轮播一次广告
               // 30*1000 ms gives 30 seconds between the ad's own slides.
               ad.setSlideIntervalTime(30*1000);
                GameNewsBean.GameBean bb = new GameNewsBean.GameBean();
                bb.view = ad.getBannerView();
                // The ad is wrapped as a GameBean whose view field holds the banner view, and it
                // is placed first. Comparing the first entry's view with that banner view keeps
                // repeated header binds from inserting it again when the ad returns the same view.
                if (banners.get(0).view != bb.view) banners.add(0, bb);
            }

            viewpager.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewpager.getLayoutParams();
            layoutParams.leftMargin =  -PhoneHelper.getInstance().dp2Px(1);
            layoutParams.rightMargin =  -PhoneHelper.getInstance().dp2Px(1);
            // Half the screen width, so a 1080 px wide screen gives a carousel 540 px tall.
            layoutParams.height = AutoLayoutConifg.getInstance().getScreenWidth() / 2;
            viewpager.setLayoutParams(layoutParams);
            GameNewsViewpagerAdapter mAdapter = new GameNewsViewpagerAdapter(mActivity, banners,viewpager);
            viewpager.setAdapter(mAdapter);
            viewpager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
            // Pages advance every 3000 ms unless the branch below turns auto scroll off.
            viewpager.setAutoScroll(3000);
            // With one page or none there is nothing to cycle, so looping, the indicator and auto
            // scroll are all turned off.
            if (mAdapter.getCount() <= 1) {
                viewpager.setInfiniteLoop(false);
                viewpager.disableIndicator();
                viewpager.disableAutoScroll();
            } else {
                // Looping is turned off whenever the ad page is in the list.
                viewpager.setInfiniteLoop(!isAd);
                viewpager.initIndicator();
                // The indicator dots have a radius of 2 dp and a gap of 4 dp between them.
                int splitLineWidth = PhoneHelper.getInstance().dp2Px(2);
                viewpager.getIndicator().setOrientation(UltraViewPager.Orientation.HORIZONTAL).setFocusColor(mContext.getResources().getColor(R.color.colorPrimary)).setNormalColor(mContext.getResources().getColor(R.color.colorBlack4_50)).setIndicatorPadding(splitLineWidth * 2).setRadius(splitLineWidth);
                int margin = PhoneHelper.getInstance().dp2Px(10);
                int margin_right = PhoneHelper.getInstance().dp2Px(15);
                // The dots sit at the bottom right, 15 dp from the right edge and 10 dp from the
                // bottom.
                viewpager.getIndicator().setGravity(Gravity.BOTTOM | Gravity.RIGHT).setMargin(0, 0, margin_right, margin); //调整指示器位置
                viewpager.getIndicator().build();
            }

        }else{
            // With no carousel items, the ad, if present, is shown directly in the container
            // instead of in the pager.
            boolean isHasAdView = ad != null && ad.getBannerView() != null;
            if(isHasAdView){
               ad.setSlideIntervalTime(30*1000);
                // Clearing the container first keeps repeated binds from adding the banner view
                // more than once.
                adContainer.removeAllViews();
                adContainer.addView(ad.getBannerView());
            }else{
                adContainer.setVisibility(View.GONE);
            }

        }

        // 消息滚动公告
        if (item.hornlist != null && !item.hornlist.isEmpty()) {
            holder.setVisibility(R.id.ll_game_scroll, View.VISIBLE);
            final SimpleDraweeView imageScroll = (SimpleDraweeView) holder.getView(R.id.iv_game_scroll_pic);
            final ArrayList<SpannableStringBuilder> list = new ArrayList<>();
            final List<GameNewsBean.GameBean > hornlistBeans = item.hornlist;
            for (GameNewsBean.GameBean hornlistBean : hornlistBeans) {
                // Each announcement line is the summary of one hornlist entry, so the positions
                // passed to the click and switch callbacks index hornlistBeans directly.
                list.add(new SpannableStringBuilder(hornlistBean.summary));
            }
            VerticalTextView vt = (VerticalTextView) holder.getView(R.id.vt_game_scroll_content);
            // The tag marks the view as already set up, so the text list, style, listener and auto
            // scroll are applied once per view. Later binds do not replace the list or the
            // listener, which keep using the first hornlist.
            if (vt.getTag() == null) {
                vt.setTag("t");
                vt.setTextListStart(list);
                vt.setText(PhoneHelper.getInstance().dp2Px(14), 0, App.getInstance().getResources().getColor(R.color.themeBlack4));
                // Each line stays on screen for 3000 ms before the next one.
                vt.setTextStillTime(3000L);
                vt.setOnItemClickListener(new VerticalTextView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        GameNewsBean.GameBean  bean = hornlistBeans.get(position);
                        Utils.startGame(mContext,bean, holder.getView(R.id.vt_game_scroll_content));
                    }

                    @Override
                    public void onSwitch(int position) {
                        GameNewsBean.GameBean  bean = hornlistBeans.get(position);
                        // On each switch, the side image shows the entry's headimage for a game or
                        // its coverimage for news.
                        String imageUrl = bean.isgame>0?bean.headimage:bean.coverimage;
                        Utils.setDraweeImage(imageScroll, imageUrl);
                    }
                });
                vt.startAutoScroll();
            }
            holder.getView(R.id.iv_game_scroll_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the strip only until the next header bind, which sets it visible again
                    // if hornlist is not empty.
                    holder.setVisibility(R.id.ll_game_scroll,View.GONE);
                }
            });
        }

        // 游戏板块推荐
        final List<GameNewsBean.GameBean> recommends = item.recommends;
        // At least two entries are needed because the first two are always shown; with fewer, the
        // section's visibility is left as it was.
        if (recommends != null && recommends.size() > 1) {
            holder.setVisibility(R.id.ll_game_header_top, View.VISIBLE);
            final GameNewsBean.GameBean  bean1 = recommends.get(0);
            Utils.setDraweeImage((SimpleDraweeView) holder.getView(R.id.iv_game_header_top1), bean1.coverimage);
            holder.setText(R.id.tv_game_header_top_type1, "福利");
            holder.setText(R.id.tv_game_header_top_title1, bean1.onewords);
            setGameClick(holder.getView(R.id.ll_game_header_top1),bean1);
            // An H5 game opens as a page rather than installing, so the button label becomes the
            // open text.
            if(bean1.groupname.contains("H5")||bean1.groupname.contains("h5")) gameStatus1=mContext.getString(R.string.game_down_open);
            holder.setText(R.id.btn_game_header_top_down1, gameStatus1);
            holder.getView(R.id.btn_game_header_top_down1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadClick(bean1);
                }
            });

            final GameNewsBean.GameBean bean2 = recommends.get(1);
            Utils.setDraweeImage((SimpleDraweeView) holder.getView(R.id.iv_game_header_top2), bean2.coverimage);
            holder.setText(R.id.tv_game_header_top_type2, "火爆");
            holder.setText(R.id.tv_game_header_top_title2, bean2.onewords);
            setGameClick(holder.getView(R.id.ll_game_header_top2),bean2);
            if(bean2.groupname.contains("H5")||bean2.groupname.contains("h5")) gameStatus2=mContext.getString(R.string.game_down_open);
            holder.setText(R.id.btn_game_header_top_down2, gameStatus2);
            holder.getView(R.id.btn_game_header_top_down2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadClick(bean2);
                }
            });

        }
    }

    @Override
    protected void setFooterView(CanHolderHelper holder, int position, Object item) {

    }

    /**
     * Chooses what a download button does. An H5 game opens bean.h5url in WebActivity, and an
     * installed app is launched by package name. A URL already in App's downLoadBeanMap is handled
     * by its type; otherwise a new download starts through App.startGameDownload.
     */
    private void downloadClick(final GameNewsBean.GameBean bean) {
        if(bean.groupname.contains("H5") || bean.groupname.contains("h5")){
            WebActivity.startActivity(mContext, null, bean.h5url, false, true, false);
        }else{
            if (isAppInstalled(bean.packagename)) {
                Utils.openApp(mContext, bean.packagename);
            } else {
                if (App.getInstance().downLoadBeanMap.containsKey(bean.androidurl)) {
                    final GameDownLoadBean downLoadBean = App.getInstance().downLoadBeanMap.get(bean.androidurl);
                    // Types other than 0, 1 and 2 do nothing.
                    switch (downLoadBean.type) {
                        case 0: {
                            // Type 0 first resolves the real URL asynchronously. Only in the
                            // callback is the entry updated to that URL and type 2, and then the
                            // request is queued without a notification.
                            Utils.getRealUrl(downLoadBean.url, new FutureListener<String>() {
                                @Override
                                public void onFutureDone(String url) {
                                    downLoadBean.url = url;
                                    downLoadBean.type = 2;
                                    String downLoadDir = Utils.getDownLoadDir(mContext);
                                    DownloadManager.Request request = new DownloadManager.Request(downLoadBean.url, downLoadDir);
                                    request.setNotificationVisibility(false);
                                    App.getInstance().getDownloadManager().enqueue(request, null);
                                }
                            });
                        }
                        break;
                        case 1: {
                            // Type 1 opens the file stored at the entry's path.
                            Utils.openFile(mContext, downLoadBean.path);
                        }
                        break;
                        case 2: {
                            // Type 2 cancels the call tagged with the entry's URL.
                            CanCallManager.cancelCallByTag(downLoadBean.url);
                        }
                        break;
                    }
                } else {
                    App.getInstance().startGameDownload(mContext, bean.androidurl, bean.title, bean.headimage, bean.id, bean.packagename);
                }
            }
        }
    }

    /**
     * Reads every installed package and checks whether uri, a package name, is among them. A null
     * list from the package manager counts as no packages, which gives false.
     */
    private boolean isAppInstalled(String uri) {
        PackageManager pm =  mContext.getPackageManager();
        boolean installed = false;
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        List<String>  packageNames=new ArrayList<>();
        if (packages!=null){
            for (int i = 0; i < packages.size(); i++) {
                packageNames.add(packages.get(i).packageName);
            }
        }

        if(packageNames.contains(uri)){
            return true;
        }
        return installed;
    }

    /**
     * The listener captures view, so Utils.startGame receives the tapped view itself.
     */
    private void setGameClick(View view,final GameNewsBean.GameBean gameBean) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startGame(mContext,gameBean,view);
            }
        });
    }

}
