/*
 * Runs the first-launch guide: an outer two-page pager whose first page holds an inner pager of
 * two or three guide images with a go button, and whose second page ends the guide when the user
 * swipes to it. While the user browses, the code loads the remote config (with retries) and then
 * either registers the device or preloads recommend data. In parallel it fills mSelectBeens with
 * channels from the server or from the bundled channel.json. Either the go button or the outer
 * swipe calls goMain. goMain saves a my_channel list built from mSelectBeens for Iym and Smh,
 * routes to a selection or main screen based on saved preferences, and finishes the activity.
 */
package com.raldazo.icartoon.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.cananimation.CanAnimation;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BookItemBean;
import com.raldazo.icartoon.model.BookSelectBean;
import com.raldazo.icartoon.model.ComicSortBean;
import com.raldazo.icartoon.model.ConfigBean;
import com.raldazo.icartoon.model.CoverBean;
import com.raldazo.icartoon.model.MainRecommendBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.PubClassBean;
import com.raldazo.icartoon.model.RecommendAllBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.CoverMainPagerAdapter;
import com.raldazo.icartoon.ui.adapter.CoverPagerAdapter;
import com.raldazo.icartoon.ui.launch.SMHSelectSexActivity;
import com.raldazo.icartoon.ui.main.RecommendFragmentHelper;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.autopager.CircleIndicator;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    /**
     * Set once the outer swipe has fired goMain, so later scroll callbacks do not route again
     * through the near-end offset check.
     */
    private boolean isGoto;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Counts failed config requests; getConfig stops after the third failure, so it sends at most
     * three requests.
     */
    private int tryAgain = 0;
    /**
     * Channel candidates, read by goMain and rewritten by setItemList or getLocalChannel; each
     * writer clears the list first, so the later fill wins. If goMain runs before either fills it,
     * only the fixed entries are saved.
     */
    List<BookSelectBean> mSelectBeens = new ArrayList<>();
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        // Resets the cover flag, stored under a key that includes the app version, to false on
        // every guide launch.
        PreferenceUtil.putBoolean("SAVE_COVER" + PhoneHelper.getInstance().getVersion(), false, context);
        // Any failure in the X5 setup, Errors included, is swallowed so the guide still shows.
        try {
            QbSdk.initX5Environment(getApplicationContext(), null);
            QbSdk.initBuglyAsync(true);
        } catch (Throwable e) {}
        viewPager.setVisibility(View.VISIBLE);
        final View view = LayoutInflater.from(context).inflate(R.layout.view_cover_pager_1, null);
        final ViewPager pager = view.findViewById(R.id.viewPager);
        final View btnGo = view.findViewById(R.id.btn_go);
        // On Smh the go button is resized to 160x50 dp and lifted 35 dp from the bottom; other
        // platforms keep the size set in the layout.
        if (PlatformBean.isSmh()) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) btnGo.getLayoutParams();
            layoutParams.width = PhoneHelper.getInstance().dp2Px(160);
            layoutParams.height = PhoneHelper.getInstance().dp2Px(50);
            layoutParams.bottomMargin = PhoneHelper.getInstance().dp2Px(35);
            btnGo.setLayoutParams(layoutParams);
        }
        final CircleIndicator circleIndicator = (CircleIndicator) view.findViewById(R.id.circle_indicator);
        // Stays hidden until the page listener below sees the last guide image selected.
        btnGo.setVisibility(View.GONE);

        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plays a grow animation on the tapped button and leaves for the next screen only
                // when that animation ends.
                Animation anim = CanAnimation.animSmall2Big();
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        goMain(null);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                view.startAnimation(anim);
            }
        });

        // Two images on Mht and Smh, three elsewhere; the page listener uses list.size() to find
        // the last one.
        final List<CoverBean> list = new ArrayList<>();
        list.add(new CoverBean(R.mipmap.guide1));
        list.add(new CoverBean(R.mipmap.guide2));
        if (!PlatformBean.isMht()&&!PlatformBean.isSmh()) {
            list.add(new CoverBean(R.mipmap.guide3));
        }


        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Example with three images: selecting index 2 fades the button in over one second
                // and hides the dots; going back to index 1 fades it out and shows the dots again.
                // The else branch acts only while the button is visible, so moving between earlier
                // pages changes nothing.
                if (position == list.size() - 1) {
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                    alphaAnimation.setDuration(1000);
                    btnGo.startAnimation(alphaAnimation);
                    btnGo.setVisibility(View.VISIBLE);
                    circleIndicator.setVisibility(View.GONE);
                } else if (btnGo.getVisibility() == View.VISIBLE) {
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                    alphaAnimation.setDuration(1000);
                    btnGo.startAnimation(alphaAnimation);
                    btnGo.setVisibility(View.GONE);
                    circleIndicator.setVisibility(View.VISIBLE);
                }
            }
        });


        CoverPagerAdapter coverPagerAdapter = new CoverPagerAdapter(context, list);
        // A limit of 2 keeps all of the at most three guide pages created, so none is rebuilt
        // while swiping.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(coverPagerAdapter);
        circleIndicator.setVisibility(View.VISIBLE);
        circleIndicator.setViewPager(pager);


        View view1 = LayoutInflater.from(context).inflate(R.layout.view_cover_pager_2, null);


        // Outer pager: page 0 is the guide with its inner pager and page 1 is the second cover
        // view; the listener in initListener treats reaching page 1 as leaving the guide.
        ArrayList<View> views = new ArrayList<>();
        views.add(view);
        views.add(view1);
        CoverMainPagerAdapter adapter = new CoverMainPagerAdapter(context, views);
        viewPager.setAdapter(adapter);
        // Without Constants.interfaceapi the config is fetched first, and fetchAdAndNotice runs
        // from its success callback; otherwise fetchAdAndNotice runs at once.
        if (Constants.interfaceapi == null) {
            getConfig();
        } else {
            fetchAdAndNotice();
        }
        // Only Iym and Smh load the channel list, matching the platforms for which goMain saves
        // my_channel.
        if (PlatformBean.isIym()||PlatformBean.isSmh()){
            setItemList();
        }
    }

    // Fallback channel list bundled in assets
    private void getLocalChannel() {
        // The file is read as UTF-8 and its lines are joined without newlines. mSelectBeens is
        // cleared only after parsing succeeds, so a read or parse error leaves the current entries
        // in place.
        try {
            String jsonString = "";
            InputStream inputStream = getAssets().open("channel.json");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
            BufferedReader bf = new BufferedReader(inputStreamReader);
            String line;
            StringBuilder result = new StringBuilder();
            while ((line = bf.readLine()) != null) {
                result.append(line);
            }
            bf.close();
            inputStreamReader.close();
            jsonString = result.toString();
            List<PubClassBean> list = JSON.parseArray(jsonString, PubClassBean.class);
            mSelectBeens.clear();
            for (PubClassBean pubClassBean:list) {
                LogUtil.debug(pubClassBean.urlid+":"+pubClassBean.name);
                mSelectBeens.add(new BookSelectBean(pubClassBean.urlid, pubClassBean.name, pubClassBean.id));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for recommended channels. A parse error, a null or empty result, or a failed
     * request all fall back to the bundled list through getLocalChannel.
     */
    private void setItemList() {
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getrecommendpubclasslist"))
                .setTag(context)
                .setCacheType(0)
                .get().setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        List<PubClassBean> list = new ArrayList<>();
                        try {
                            // If parsing throws, list stays the empty ArrayList created above,
                            // which sends the code into the fallback branch.
                            list = JSON.parseArray(response.toString(), PubClassBean.class);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        if (list != null && !list.isEmpty()) {
                            mSelectBeens.clear();
                            for (PubClassBean pubClassBean:list) {
                                LogUtil.debug(pubClassBean.urlid+":"+pubClassBean.name);
                                mSelectBeens.add(new BookSelectBean(pubClassBean.urlid, pubClassBean.name, pubClassBean.id));
                            }
                        }else {
                            getLocalChannel();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String message) {
                        super.onFailure(statusCode, errorCode, message);
                        getLocalChannel();
                    }
                });
    }

    /**
     * The isFinishing check turns repeat calls from the button and the swipe listener into no-ops
     * once finish has run. view is used only on the Smh sex-selection path, and both callers pass
     * null.
     */
    private void goMain(View view) {
        if (context != null && !context.isFinishing()) {
            // Builds my_channel: rank first on Smh only, then recommend, then up to ten
            // mSelectBeens entries whose isSelect is false. Example: with 15 such entries, Smh
            // saves rank, recommend and the first ten, 12 items in all, while Iym saves 11.
            if (PlatformBean.isIym() || PlatformBean.isSmh()) {
                ComicSortBean comicSortBean = new ComicSortBean();
                comicSortBean.dataList = new ArrayList<>();
                comicSortBean.sort_group = getString(R.string.msg_my_channel);
                if (!PlatformBean.isIym()) {
                    comicSortBean.dataList.add(new BookItemBean("paihang", getString(R.string.msg_rank), 0));
                }
                int i = 0;
                comicSortBean.dataList.add(new BookItemBean("tuijian", getString(R.string.msg_recommend), 0));
                for (BookSelectBean bookSelectBean : mSelectBeens) {
                    if (bookSelectBean.isSelect) {
                        continue;
                    }
                    if (i == 10) {
                        break;
                    }
                    comicSortBean.dataList.add(new BookItemBean(bookSelectBean.key, bookSelectBean.value, 1, bookSelectBean.id));
                    ++i;
                }
                // Saved only when a user cache exists; otherwise the built channel list is
                // dropped.
                ACache aCache = Utils.getUserACache(getApplicationContext());
                if (aCache != null) {
                    aCache.put("my_channel", comicSortBean);
                }
            }
            // Mht skips the sex and tag steps: it opens the main screen if the like choice is
            // saved, else the like picker.
            boolean isSelectLike = PreferenceUtil.getBoolean("SAVE_SELECT_LIKE", false, context);
            if (PlatformBean.isMht()) {
                if (isSelectLike) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build(Utils.getMainActivityString()).greenChannel().navigation();
                } else {
                    SelectLikeComicActivity.startActivity(context);
                }
            } else {
                // SAVE_NEED_SELECT_SEX defaults to true, so a fresh install passes
                // isSelectSex=false to the Kmh and Iym screens and to SelectSexActivity. Smh opens
                // its own screen without that flag.
                boolean isNeedSelectSex1 = PreferenceUtil.getBoolean("SAVE_NEED_SELECT_SEX", true, context);
                boolean isSelectTag = PreferenceUtil.getBoolean("SAVE_SELECT_TAG", false, context);
                if (!isSelectTag) {
                    if (PlatformBean.isKmh()) {
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/kmh/KMHSelectSexActivity").withBoolean("isSelectSex", !isNeedSelectSex1).greenChannel().withTransition(R.anim.activity_switch_push_left_in, R.anim.activity_switch_push_left_out).navigation();
                    } else if (PlatformBean.isIym()) {
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/iym/IYMSelectSexActivity").withBoolean("isSelectSex", !isNeedSelectSex1).greenChannel().withTransition(R.anim.activity_switch_push_left_in, R.anim.activity_switch_push_left_out).navigation();
                    } else if (PlatformBean.isSmh()){
                        Utils.startActivity(view,context,new Intent(context, SMHSelectSexActivity.class));
                    }else {
                        SelectSexActivity.startActivity(context,!isNeedSelectSex1);
                    }
                } else {
                    // With the tag step already done, routing matches Mht: the main screen or the
                    // like picker.
                    if (isSelectLike) {
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build(Utils.getMainActivityString()).greenChannel().navigation();
                    } else {
                        SelectLikeComicActivity.startActivity(context);
                    }
                }
            }
            // Every branch finishes after routing, which also makes later goMain calls fail the
            // isFinishing check.
            finish();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtil.e("position" + position + "   positionOffset" + positionOffset);
                // Fires when the outer pager is almost fully dragged toward page 1 (an offset of
                // at least 0.99 from page 0) or has settled on page 1. isGoto guards only the
                // first case; the isFinishing check covers repeats of the second.
                if ((!isGoto && position == 0 && positionOffset >= 0.99f) || (position == 1 && positionOffset == 0)) {
                    if (context != null && !context.isFinishing()) {
                        isGoto = true;
                        LogUtil.e("startActivity");
                        goMain(null);
                    }

                }
            }


        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getConfig() {
        CanOkHttp.getInstance().url("https://api.example/app_api/v5/getconfig/")
                .setTag(context)
                .setCacheType(0)
                .get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                try {
                    // On success the config is stamped with the current time, applied through
                    // Utils.setAllPath, cached as config, and followed by fetchAdAndNotice. A null
                    // result does nothing more, and a parse error falls back to Utils.getAllPath
                    // without continuing.
                    ConfigBean configBean = JSON.parseObject(response.toString(), ConfigBean.class);
                    if (configBean != null) {
                        configBean.time = System.currentTimeMillis();
                        Utils.setAllPath(configBean);
                        ACache aCache = Utils.getUserACache(context);
                        if (aCache != null) {
                            aCache.put("config", configBean);
                        }
                        fetchAdAndNotice();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    Utils.getAllPath(App.getInstance());
                }
            }

            @Override
            public void onFailure(int statusCode, int errorCode, String message) {
                // Failures 1 and 2 call getConfig again; the third shows a network error and falls
                // back to Utils.getAllPath without going on to fetchAdAndNotice.
                tryAgain = tryAgain + 1;
                if (tryAgain >= 3) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                    Utils.getAllPath(App.getInstance());
                    return;
                }
                getConfig();
            }
        });
    }

    /**
     * Registers a device user when none is loaded and otherwise preloads recommend data directly.
     * The open ad and the free comic init start either way without waiting for either path.
     */
    private void fetchAdAndNotice() {
        if (App.getInstance().getUserBean() == null) {
            autoRegister();
        } else {
            getMainData();
        }
        AdvUpHelper.getInstance().getOpenAdv(null);
        App.getInstance().getAppInit().initFreeComics();
    }

    private RecommendFragmentHelper fragmentHelper;

    // Preloads the recommend page data; the result is not used here
    private void getMainData() {
        // Created on first use and reused by later calls.
        if (fragmentHelper == null) {
            fragmentHelper = RecommendFragmentHelper.getInstance();
        }
        // Iym preloads the girl recommend type and every other platform the boy type, both for
        // page 1.
        if (PlatformBean.isIym()) {
            fragmentHelper.getReCommendData(Constants.RECOMMEND_GRIL_TYPE, null, "1", true, new RecommendFragmentHelper.OnDataCallBackListener() {
                @Override
                public void onDataCallBack(RecommendAllBean bean, List<MainRecommendBean> beanList, String err) {
                }
            });
        } else {
            fragmentHelper.getReCommendData(Constants.RECOMMEND_BOY_TYPE, null, "1", true, new RecommendFragmentHelper.OnDataCallBackListener() {
                @Override
                public void onDataCallBack(RecommendAllBean bean, List<MainRecommendBean> beanList, String err) {
                }
            });
        }
    }

    public void autoRegister() {
        // Posts a device registration. The user is stored and signed in for analytics only when
        // the returned Uid is non-empty, but recommend data is still preloaded for any non-null
        // bean or a failed request. A parse exception skips the preload.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getuserinfo"))
                .add("type", "device")
                .add("token2", Utils.getDeviceAes())
                .add("newversion", "1")
                .setTag(context)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        try {
                            UserBean bean = Utils.parseUserBean(response);
                            if (bean != null) {
                                if (!TextUtils.isEmpty(bean.Uid)) {
                                    Utils.getChristmasLottery(bean);
                                    App.getInstance().setUserBean(bean);
                                    MobclickAgent.onProfileSignIn(bean.type, bean.Uid);
                                }
                                getMainData();
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String message) {
                        super.onFailure(statusCode, errorCode, message);
                        getMainData();
                    }
                });


    }

}
