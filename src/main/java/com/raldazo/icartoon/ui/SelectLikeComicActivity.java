/*
 * Shows a pager of comics for the user to pick from and saves the chosen comic ids. The list comes
 * from the getbaselikecomics endpoint; if that fails or gives nothing usable, it falls back to the
 * bundled like_comic_data.txt asset, and both paths end in dealData. Selections collect in
 * selectIds through the adapter listener, and they also decide whether the bottom button is
 * enabled. The button click stores the ids as a JSON array in preferences and opens the main
 * screen with any clipboard share code. If the clipboard holds a comic id instead, it opens that
 * comic's detail page after a delay.
 */
package com.raldazo.icartoon.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ClipBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SelectLikeComicBean;
import com.raldazo.icartoon.model.umeng.UmengCommonPvBean;
import com.raldazo.icartoon.ui.adapter.SelectLikeComicPagerAdapter;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * des: 选择喜欢的漫画页
 */
public class SelectLikeComicActivity extends BaseActivity {
    /**
     * The bottom edge of this subtitle and the top of tvBtn mark out the space the pager fills.
     */
    @BindView(R.id.tv_select_sub_title)
    TextView tvSelectSubTitle;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.iv_bottom)
    ImageView ivBottom;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ultra_review)
    UltraViewPager ultraViewPager;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;

    /**
     * A new adapter is created on each dealData call, so a retry replaces the earlier one.
     */
    private SelectLikeComicPagerAdapter adapter;
    /**
     * Pager height in pixels, known only after the first layout pass.
     */
    private int mPagerHeight;

    /**
     * Ids of the chosen comics, added in onSelect and removed in onUnSelect; its size drives the
     * button state and the page-view label count.
     */
    List<Long> selectIds = new ArrayList<>();

    public static void startActivity(Activity context){
        Utils.startActivity(null, context, new Intent(context, SelectLikeComicActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_comic_like_select);
        ButterKnife.bind(this);
        // This flag is written as soon as the screen is built, before the user picks anything.
        PreferenceUtil.putBoolean("SAVE_SELECT_LIKE", true, context);

        // Progress stays visible until dealData hides it or getLocalData switches it to a
        // non-progress state.
        mLoadingView.setProgress(true,false, "");
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setMessage("");

        // Top padding equals the status bar height so the content starts below it.
        llContent.setPadding(0, getStatusBarHeight(), 0, 0);

        // On isMht only the top image shows; on other platforms the bottom image is set to full
        // width, 65dp tall on isKmh and 35dp otherwise.
        if (PlatformBean.isMht()){
            ivTop.setVisibility(View.VISIBLE);
            ivBottom.setVisibility(View.GONE);
        }else if (PlatformBean.isKmh()){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivBottom.getLayoutParams();
            params.height = PhoneHelper.getInstance().dp2Px(65f);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            ivBottom.setLayoutParams(params);
        }else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivBottom.getLayoutParams();
            params.height = PhoneHelper.getInstance().dp2Px(35f);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            ivBottom.setLayoutParams(params);
        }

        // Disabled until the first onSelect enables it.
        tvBtn.setEnabled(false);
        //轮播高度取副标题与按钮之间的空间
        tvBtn.post(() -> {
            mPagerHeight = (int) (tvBtn.getY() - (tvSelectSubTitle.getY() + tvSelectSubTitle.getHeight() + PhoneHelper.getInstance().dp2Px(12f)));
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ultraViewPager.getLayoutParams();
            layoutParams.height = mPagerHeight;
            layoutParams.width = AutoLayoutConifg.getInstance().getScreenWidth();
            ultraViewPager.setLayoutParams(layoutParams);
        });
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.noMultiRequestClick(view);
                // The ids become a JSON array string such as [12,34], stored under
                // SAVE_USER_LIKE_TAGS.
                JSONArray jsonArray = new JSONArray(selectIds);
                LogUtil.e("SelectLikeComicActivity",jsonArray.toString());
                PreferenceUtil.putString("SAVE_USER_LIKE_TAGS", jsonArray.toString(), context);
                ClipBean clipBean = Utils.getClipComicId(context);
                // Empty string when there is no clip data or its share code is empty.
                String shareCode = clipBean != null && !TextUtils.isEmpty(clipBean.shareCode) ? clipBean.shareCode : "";
                // The main screen always opens first; the detail page, if any, is stacked on it
                // afterwards.
                ARouter.getInstance().build(Utils.getMainActivityString()).withString("sharecode", shareCode).greenChannel()
                        .withTransition(R.anim.anima_alpha_share_in, R.anim.anima_alpha_share_out).navigation();
                //剪贴板中有漫画id时，延时打开该漫画详情
                if (clipBean != null && !clipBean.isShareCode && !TextUtils.isEmpty(clipBean.comicId)) {
                    // After 500ms the activity may already be finishing, so the detail page opens
                    // only while it is still alive, and this screen finishes then.
                    RxTimerUtil.getInstance().timer(500L, new RxTimerUtil.IRxNext() {
                        @Override
                        public void doNext(long number) {
                            if (context != null && !context.isFinishing()) {
                                Utils.startDetailActivity(null, context, clipBean.comicId, "", false, "other");
                                overridePendingTransition(R.anim.activity_switch_push_left_in,
                                        R.anim.activity_switch_push_left_out);
                                finish();
                            }
                        }
                    });
                } else {
                    // With no comic id in the clipboard, this screen closes right after starting
                    // the main screen.
                    finish();
                }
            }
        });

        // Retry shows progress again and waits 500ms before repeating the request.
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestData();
                    }
                },500);
            }
        });
    }

    private void requestData() {
        // Outcomes: status 0 with a non-empty list goes to dealData; status 0 with an empty or
        // unparsable list goes to getLocalData(true); any other status or a network failure goes
        // to getLocalData(false).
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getbaselikecomics")).setCacheType(0).setTag(context).get().setCallBack(new CanSimpleCallBack(){
            @Override
            public void onResponse(Object response) {
                super.onResponse(response);
                // The callback can arrive after the activity is closing, and then its views must
                // not be touched.
                if (context == null || context.isFinishing()){
                    return;
                }
                ResultBean resultBean = Utils.getResultBean(response);
                if (resultBean != null && resultBean.status == 0){
                    List<SelectLikeComicBean> result = null;
                    try {
                        // A parse error is only printed; result stays null and the empty branch
                        // below handles it.
                        result = JSON.parseArray(resultBean.data, SelectLikeComicBean.class);
                    }catch (Throwable e){
                        e.printStackTrace();
                    }
                    if (result == null || result.isEmpty()){
                        getLocalData(true);
                    }else {
                        dealData(result);
                    }
                } else {
                    getLocalData(false);
                }
            }

            @Override
            public void onFailure(int stateCode, int errorType, String errorMsg) {
                super.onFailure(stateCode, errorType, errorMsg);
                if (context == null || context.isFinishing()){
                    return;
                }
                getLocalData(false);
            }
        });
    }

    /**
     * Each bean gets tagType 1 and takes its comic_name as tagDes; the whole list is then wrapped
     * as one page, so items holds exactly one entry.
     */
    private void dealData(List<SelectLikeComicBean> list) {
        for (int i=0; i<list.size(); i++){
            SelectLikeComicBean bean = list.get(i);
            bean.tagType = 1;
            bean.tagDes = bean.comic_name;
        }
        List<List<SelectLikeComicBean>> items = new ArrayList<>();
        items.add(list);

        if (items.size() <= 1) {
            ultraViewPager.disableAutoScroll();
        } else {
            initIndicator(ultraViewPager);
            ultraViewPager.setInfiniteLoop(false);
        }
        adapter = new SelectLikeComicPagerAdapter(items, context);
        ultraViewPager.setAdapter(adapter);
        // onSelect adds the id and turns the button on; onUnSelect removes one matching id and
        // turns the button back off only once none remain.
        adapter.setmOnSelectListener(new SelectLikeComicPagerAdapter.OnSelectListener() {
            @Override
            public void onSelect(SelectLikeComicBean bean) {
                selectIds.add(Long.valueOf(bean.relate_comic_id));

                tvBtn.setBackgroundResource(R.mipmap.icon_cover_bc);
                tvBtn.setEnabled(true);
                tvBtn.setText("选好啦");
            }

            @Override
            public void onUnSelect(SelectLikeComicBean bean) {
                if (selectIds.contains(Long.valueOf(bean.relate_comic_id))) {
                    selectIds.remove(Long.valueOf(bean.relate_comic_id));
                }
                if (selectIds.size() <= 0) {
                    tvBtn.setBackgroundResource(R.mipmap.icon_cover_zs);
                    tvBtn.setEnabled(false);
                    tvBtn.setText("至少选一部哦");
                }
            }
        });
        // Hidden only after the adapter is set, so the pager is never shown empty behind the
        // loader.
        mLoadingView.setProgress(false, false, "");
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mLoadingView.setProgress(true, false, "");
        requestData();
    }

    /**
     * Sets up horizontal dots of 3dp radius, centred at the bottom; build is called last, after
     * all settings.
     */
    private void initIndicator(UltraViewPager ultraViewPager) {
        ultraViewPager.initIndicator();
        ultraViewPager.getIndicator().setOrientation(UltraViewPager.Orientation.HORIZONTAL).setFocusColor(context.getResources().getColor(R.color.colorPrimary)).setNormalColor(context.getResources().getColor(R.color.colorFFE5E7)).setRadius(PhoneHelper.getInstance().dp2Px(3f));
        ultraViewPager.getIndicator().setGravity(Gravity.CENTER | Gravity.BOTTOM);
        ultraViewPager.getIndicator().build();
    }
    /**
     * Fallback source: true leaves the view visible with progress off, while false passes true as
     * the second setProgress argument; both happen when the asset is missing or yields no beans.
     */
    public void getLocalData(boolean isShowRetry) {
        String json = getJson("like_comic_data.txt", context);
        if (TextUtils.isEmpty(json)){
            if (isShowRetry) {
                mLoadingView.setProgress(false, false, "");
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mLoadingView.setProgress(false, true, "");
            }
            return;
        }
        ResultBean resultBean = Utils.getResultBean(json);
        List<SelectLikeComicBean> result = null;
        try {
            // A null resultBean throws NullPointerException here, and bad JSON throws too; the
            // catch turns both into a null result.
            result = JSON.parseArray(resultBean.data, SelectLikeComicBean.class);
        }catch (Throwable e){
            e.printStackTrace();
        }
        //如果数据空
        if (result == null || result.isEmpty()){
            if (isShowRetry) {
                mLoadingView.setProgress(false, false, "");
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mLoadingView.setProgress(false, true, "");
            }
            return;
        }
        //数据处理
        dealData(result);
    }

    /**
     * Reads an asset line by line and joins the lines with no separators. A missing file raises
     * IOException, which is caught, so the result is an empty string, and getLocalData treats that
     * as no data.
     */
    public String getJson(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            //获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the stream is released even after a read error.
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * When at least one comic is chosen and the inherited bean exists, label_number is set to the
     * count, e.g. "3", before the parent returns the bean.
     */
    @Override
    public UmengCommonPvBean getUmengCommonPvBean() {
        if (selectIds != null) {
            int size = selectIds.size();
            if (umengCommonPvBean != null && size > 0) {
                umengCommonPvBean.label_number = String.valueOf(size);
            }
        }
        return super.getUmengCommonPvBean();
    }

}
