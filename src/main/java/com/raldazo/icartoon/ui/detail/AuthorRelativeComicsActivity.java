/*
 * Shows an author's related comics and related animations in two tabs, each backed by its own
 * fragment inside a view pager. The three startActivity overloads pass either a ready bean under
 * "intent_bean" or only a user id under "intent_other". For a bean, initView copies its lists into
 * comicBeanList and videoBeanList. For an id, it starts a POST request whose callback parses the
 * reply and pushes both lists into the fragments. initData builds the fragments and the pager and
 * hands each fragment its list or marks it empty, so it relies on the lists initView has already
 * filled.
 */
package com.raldazo.icartoon.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.model.AuthorDetailBean;
import com.raldazo.icartoon.model.OtherHeadInfoBean;
import com.raldazo.icartoon.model.RelatedComicBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.tab.TogglePagerView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;
import com.raldazo.video.model.VCRelatedBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AuthorRelativeComicsActivity extends SwipeBackActivity {

    @BindView(R.id.toolbar)
    MyToolBar toolbar;
    @BindView(R.id.tab_pager)
    TogglePagerView tabPager;
    @BindView(R.id.view_pager)
    ViewPagerFixed viewPager;

    private AuthorDetailBean authorDetailBean;
    /**
     * Replaced as a whole, never appended to, by whichever source supplies a non-empty list;
     * starting as an empty list lets initData call isEmpty when no source had one.
     */
    private List<RelatedComicBean> comicBeanList = new ArrayList<>();//相关作品Bean
    private String currentUserId;
    private OtherHeadInfoBean otherHeadInfoBean;

    /**
     * Both bean overloads use the same extra key, so initView tells the two types apart with
     * instanceof.
     */
    public static void startActivity(Context context, AuthorDetailBean head_info_bean) {
        Intent intent = new Intent(context, AuthorRelativeComicsActivity.class);
        intent.putExtra("intent_bean", head_info_bean);
        Utils.startActivity(null, context, intent);
    }

    public static void startActivity(Context context, OtherHeadInfoBean head_info_bean) {
        Intent intent = new Intent(context, AuthorRelativeComicsActivity.class);
        intent.putExtra("intent_bean", head_info_bean);
        Utils.startActivity(null, context, intent);
    }

    /**
     * Only the user id travels in the intent; the lists are then fetched over the network in
     * getUserInfo.
     */
    public static void startActivity(Context context, String uid) {
        Intent intent = new Intent(context, AuthorRelativeComicsActivity.class);
        intent.putExtra("intent_other", uid);
        Utils.startActivity(null, context, intent);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_author_relative);
        ButterKnife.bind(this);
        toolbar.setTextCenter(R.string.relative_comics);
        Intent intent = getIntent();
        // A bean extra takes priority over a user id; with neither extra present both lists stay
        // empty and both tabs show their empty state.
        if (intent.hasExtra("intent_bean")) {
            Serializable bean = intent.getSerializableExtra("intent_bean");
            if (bean instanceof AuthorDetailBean) {
                authorDetailBean = (AuthorDetailBean) bean;
            }
            if (bean instanceof OtherHeadInfoBean) {
                otherHeadInfoBean = (OtherHeadInfoBean) bean;
            }
            // Lists are taken only when non-empty, so a missing or empty list in the bean leaves
            // the initial empty list in place and initData never sees null from this path.
            if (authorDetailBean != null && !CommunityUtils.isEmpty(authorDetailBean.related_comic)) {
                comicBeanList = authorDetailBean.related_comic;
            }
            if (authorDetailBean != null && !CommunityUtils.isEmpty(authorDetailBean.related_animations)) {
                videoBeanList = authorDetailBean.related_animations;
            }
            if (otherHeadInfoBean != null && !CommunityUtils.isEmpty(otherHeadInfoBean.related_comic)) {
                comicBeanList = otherHeadInfoBean.related_comic;
            }
            if (otherHeadInfoBean != null && !CommunityUtils.isEmpty(otherHeadInfoBean.related_animations)) {
                videoBeanList = otherHeadInfoBean.related_animations;
            }
        } else if (intent.hasExtra("intent_other")) {
            currentUserId = intent.getStringExtra("intent_other");
            getUserInfo(currentUserId);
        }
    }

    /**
     * Builds the getuser request in one of three ways. A signed-in user viewing themself sends
     * type, openid and myuid without userid. A guest sends only userid. A signed-in user viewing
     * someone else sends both sets. For example, with no UserBean and user_id "42", the body holds
     * just userid=42.
     */
    private void getUserInfo(String user_id) {
        CanOkHttp kHttp = CanOkHttp.getInstance();
        kHttp.url(Utils.getInterfaceApi("getuser"));
        UserBean bean = App.getInstance().getUserBean();
        if (bean != null && user_id.equals(bean.Uid)) {//第一种情况,自己登陆帐号查自己信息
            kHttp.add("type", bean.type)
                    .add("openid", bean.openid)
                    .add("myuid", Utils.getUserId(bean));
        } else {
            if (bean == null) {//第二种情况,未登录帐号查别人信息
                kHttp.add("userid", user_id);
            } else {//第三种情况,登陆帐号查别人信息
                kHttp.add("type", bean.type)
                        .add("openid", bean.openid)
                        .add("myuid", Utils.getUserId(bean));
                kHttp.add("userid", user_id);
            }
        }
        // The request is tagged with this activity's context and uses cache type 0; the reply is
        // handled only while the activity is still running.
        kHttp.setTag(context).setCacheType(0).post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // Drops the reply once the activity is gone or finishing, so no fragment
                        // or toolbar update runs on a closing screen.
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        ResultBean bean = Utils.getResultBean(response);
                        // Only status 0 counts as success; a null result bean or any other status
                        // leaves the tabs as initData set them.
                        if (bean != null && bean.status == 0) {
                            // Unlike initView, the lists are assigned here even when empty, and
                            // each fragment is told explicitly whether it has data; any exception
                            // while parsing or updating the UI is caught and only printed.
                            try {
                                otherHeadInfoBean = JSON.parseObject(bean.data, OtherHeadInfoBean.class);
                                comicBeanList = otherHeadInfoBean.related_comic;
                                if (Utils.isEmpty(comicBeanList)) {
                                    comicsFragment.setEmpty();
                                } else {
                                    comicsFragment.setData(comicBeanList);
                                }
                                videoBeanList = otherHeadInfoBean.related_animations;
                                if (Utils.isEmpty(videoBeanList)) {
                                    videoFragment.setEmpty();
                                } else {
                                    videoFragment.setData(videoBeanList);
                                }
                                // The title becomes the user's name, a dash, then the relative
                                // comics label, for example "Ann-" followed by that string.
                                toolbar.setTextCenter(otherHeadInfoBean.Uname + "-" + getString(R.string.relative_comics));
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int what, int code, String message) {
                        super.onFailure(what, code, message);
                    }
                });
    }

    /**
     * The fragment order must match titles: index 0 is the comics tab and index 1 the animations
     * tab.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        fragments = new ArrayList<>();
        String titles[] = new String[]{"漫画", "动态漫"};
        comicsFragment = new AuthorRelativeComicsFragment();
        fragments.add(comicsFragment);
        videoFragment = new AuthorRelativeVideoFragment();
        fragments.add(videoFragment);

        // getItem returns the same instances held in fragments, so later setData and setEmpty
        // calls on comicsFragment and videoFragment reach the pages the pager shows.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(pagerAdapter);
        tabPager.setTabs(viewPager, titles);
        // On the user-id path both lists are still empty here, so both tabs are first marked empty
        // and later receive their data from the network callback.
        if (comicBeanList.isEmpty()) {
            comicsFragment.setEmpty();
        } else {
            comicsFragment.setData(comicBeanList);
        }
        if (videoBeanList.isEmpty()) {
            videoFragment.setEmpty();
        } else {
            videoFragment.setData(videoBeanList);
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    /**
     * Shares state with the methods above: filled from the bean in initView or from the network
     * reply, and read in initData.
     */
    private List<VCRelatedBean> videoBeanList = new ArrayList<>();//相关作品VCRelatedBean
    private AuthorRelativeComicsFragment comicsFragment;
    private AuthorRelativeVideoFragment videoFragment;
    private List<BaseFragment> fragments;
    private FragmentPagerAdapter pagerAdapter;

}
