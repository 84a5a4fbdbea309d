/*
 * Shows a four-column grid of channel tags the user can toggle, then saves the chosen channels and
 * opens the main screen. Tags are first filled from a bundled asset so the grid is not empty, then
 * replaced by the server's recommended list when that request returns data; a failed or empty
 * response loads the asset again. Two lists are rebuilt together in the same order: mList feeds
 * the adapter, while mSelectBeens holds separate bean copies whose isSelect flags the click
 * listener flips by position. The button click reads those flags, stores a ComicSortBean in the
 * per-user cache, navigates on and finishes.
 */
package com.raldazo.icartoon.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanSpanSizeLookup;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.model.BookItemBean;
import com.raldazo.icartoon.model.BookSelectBean;
import com.raldazo.icartoon.model.ClipBean;
import com.raldazo.icartoon.model.ComicSortBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.PubClassBean;
import com.raldazo.icartoon.ui.adapter.BookSelectAdapter;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择标签
 */

public class SelectTabActivity extends BaseActivity {
    private final String TAG = "SelectTabActivity";
    @BindView(R.id.recycler)
    RecyclerViewEmpty recycler;
    @BindView(R.id.btn_go)
    Button btnGo;
    BookSelectAdapter adapter;
    /**
     * Holds the selection state read by click(); index i must describe the same tag as index i of
     * mList, which is why every loader clears and refills both lists in one loop.
     */
    List<BookSelectBean> mSelectBeens = new ArrayList<>();
    /**
     * Beans handed to the adapter for display; they are distinct objects from those in
     * mSelectBeens, so toggling one list does not change the other.
     */
    List<BookSelectBean> mList = new ArrayList<>();

    @Override
    protected boolean isThemeFull() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_tab);
        ButterKnife.bind(this);

        // Pixel height of the transparent divider used as row spacing; getDimension returns a
        // float and the cast truncates it.
        int size = (int) getResources().getDimension(R.dimen.dimen_64);

        GridLayoutManagerFix gridLayoutManagerFix = new GridLayoutManagerFix(context, 4);

        // The listener toggles the flag in mSelectBeens at the tapped position; an index outside
        // that list is caught below and only printed, so the tap is ignored.
        adapter = new BookSelectAdapter(recycler, new OnSelectListener() {
            @Override
            public void onSelect(int position) {
                try {
                    mSelectBeens.get(position).isSelect = !mSelectBeens.get(position).isSelect;
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });

        // The span count passed here must match the 4 columns of the grid manager so span sizes
        // are computed against the same width.
        CanSpanSizeLookup canSpanSizeLookup = new CanSpanSizeLookup(adapter, 4);
        canSpanSizeLookup.setSpanIndexCacheEnabled(true);

        gridLayoutManagerFix.setSpanSizeLookup(canSpanSizeLookup);


        HorizontalDividerItemDecoration horizontalDividerItemDecoration = new HorizontalDividerItemDecoration.Builder(context)
                .color(Color.TRANSPARENT)
                .size(size)
                .build();


        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(gridLayoutManagerFix);
        recycler.addItemDecoration(horizontalDividerItemDecoration);

        recycler.setAdapter(adapter);

        // The local load runs first so tags appear at once; the network call may later replace
        // them.
        getLocalChannel();
        setItemList();
    }

    /**
     * Reads channel.json from assets as UTF-8, joining lines without separators, and parses it
     * into tags. Parsing happens before the lists are cleared, so invalid JSON leaves the current
     * tags in place; any exception is printed and swallowed.
     */
    private void getLocalChannel() {

        try {
            InputStream is = getAssets().open("channel.json");
            InputStreamReader isr = new InputStreamReader(is, "UTF-8");

            BufferedReader br = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();
            isr.close();

            String jsonString = sb.toString();
            List<PubClassBean> mData = JSON.parseArray(jsonString, PubClassBean.class);
            // Both lists are rebuilt with fresh beans, so any selection made earlier is lost.
            mList.clear();
            mSelectBeens.clear();
            for (PubClassBean pc : mData) {
                LogUtil.log(pc.urlid + ":" + pc.name);
                mList.add(new BookSelectBean(pc.urlid, pc.name, pc.id));
                mSelectBeens.add(new BookSelectBean(pc.urlid, pc.name, pc.id));
            }
            adapter.setHeader("");
            adapter.setFooter("");
            adapter.setList(mList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the recommended tag list with cache type 0, tagged with the activity context. Both
     * callbacks fall back to getLocalChannel when no usable data arrives.
     */
    private void setItemList() {

        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getrecommendpubclasslist")).setTag(context).setCacheType(0).get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // If parsing throws or yields nothing, the bundled list is loaded instead.
                        List<PubClassBean> mData = new ArrayList<>();
                        try {
                            mData = JSON.parseArray(response.toString(), PubClassBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (mData == null || mData.isEmpty()) {
                            getLocalChannel();
                            return;
                        }
                        // Replaces the bundled tags with the server's list; toggles made while the
                        // request was pending are discarded along with the old beans.
                        mList.clear();
                        mSelectBeens.clear();
                        for (PubClassBean pc : mData) {
                            LogUtil.log(pc.urlid + ":" + pc.name);
                            mList.add(new BookSelectBean(pc.urlid, pc.name, pc.id));
                            mSelectBeens.add(new BookSelectBean(pc.urlid, pc.name, pc.id));
                        }
                        adapter.setHeader("");
                        adapter.setFooter("");
                        adapter.setList(mList);

                    }

                    @Override
                    public void onFailure(int method, int errType, String errMsg) {
                        super.onFailure(method, errType, errMsg);
                        // On a failed request the bundled list is reloaded, which also resets any
                        // selection already made.
                        getLocalChannel();
                    }
                });

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    private void setDefault() {

        if (mList.isEmpty()) {
            mList = getDefaultList();
        }
        if (mSelectBeens.isEmpty()) {
            mSelectBeens = getDefaultList();
        }
        adapter.setHeader("");
        adapter.setFooter("");
        adapter.setList(mList);
    }


    private List<BookSelectBean> getDefaultList() {

        List<BookSelectBean> mData = new ArrayList<>();


        mData.add(new BookSelectBean("dalu", getString(R.string.msg_tab_dalu), "94"));
        mData.add(new BookSelectBean("riben", getString(R.string.msg_tab_japan), "95"));

        mData.add(new BookSelectBean("bazong", getString(R.string.msg_tab_bazong), "51"));
        mData.add(new BookSelectBean("chuanyue", getString(R.string.msg_tab_chuanyue), "61"));
        mData.add(new BookSelectBean("lianai", getString(R.string.msg_tab_lianai), "43"));
        mData.add(new BookSelectBean("xuanhuan", getString(R.string.msg_tab_xuanhuan), "54"));
        mData.add(new BookSelectBean("kongbu", getString(R.string.msg_tab_terror), "62"));

        mData.add(new BookSelectBean("zhiyinmanke", getString(R.string.msg_tab_zymk), "103"));
        mData.add(new BookSelectBean("samanhua", getString(R.string.msg_tab_samanhua), "105"));
        mData.add(new BookSelectBean("shenman", getString(R.string.msg_tab_shenman), "104"));

        mData.add(new BookSelectBean("rexue", getString(R.string.msg_tab_rexue), "23"));
        mData.add(new BookSelectBean("liaomei", getString(R.string.msg_tab_liaomei), "31"));
        mData.add(new BookSelectBean("xuanyi", getString(R.string.msg_tab_xuanyi), "41"));
        mData.add(new BookSelectBean("gufeng", getString(R.string.msg_tab_gufeng), "55"));
        mData.add(new BookSelectBean("kehuan", getString(R.string.msg_tab_kehuan), "66"));
        mData.add(new BookSelectBean("tuili", getString(R.string.msg_tab_tuili), "28"));
        mData.add(new BookSelectBean("baihe", getString(R.string.msg_tab_baihe), "32"));
        mData.add(new BookSelectBean("hougong", getString(R.string.msg_tab_hougong), "47"));
        mData.add(new BookSelectBean("luoli", getString(R.string.msg_tab_luoli), "46"));
        mData.add(new BookSelectBean("mangai", getString(R.string.msg_tab_mangai), "59"));
        mData.add(new BookSelectBean("dushi", getString(R.string.msg_tab_dushi), "67"));
        mData.add(new BookSelectBean("wanjie", getString(R.string.msg_tab_wanjie), "100"));
        mData.add(new BookSelectBean("samanlehua", getString(R.string.msg_tab_samanlehua), "106"));
        mData.add(new BookSelectBean("manhuashijie", getString(R.string.msg_tab_manhaushijie), "112"));

        return mData;
    }

    /**
     * Builds the saved channel list: a rank entry (skipped when PlatformBean.isIym() is true), a
     * recommend entry, then every selected tag, then unselected tags until there are 10 tag
     * entries. Example: with 3 selected out of 20, the first 7 unselected tags in list order are
     * appended; with 12 selected, all 12 are kept and nothing is padded.
     */
    @OnClick({R.id.btn_go})
    public void click(View v) {
        ComicSortBean comicSortBean = new ComicSortBean();
        comicSortBean.dataList = new ArrayList<>();
        comicSortBean.sort_group = getString(R.string.msg_my_channel);

        // 先添加排行和推荐
        if (!PlatformBean.isIym()) {
            comicSortBean.dataList.add(new BookItemBean("paihang", getString(R.string.msg_rank), 0));
        }
        comicSortBean.dataList.add(new BookItemBean("tuijian", getString(R.string.msg_recommend), 0));
        int calculate = 0;
        String setChannel = "";
        for (BookSelectBean bean : mSelectBeens) {
            if (bean.isSelect) {
                comicSortBean.dataList.add(new BookItemBean(bean.key, bean.value, 1, bean.id));
                ++calculate;
                if (!TextUtils.isEmpty(setChannel)) {
                    setChannel = bean.id + "|" + setChannel;
                } else {
                    setChannel = bean.id;
                }
            }
        }

        if (calculate < 10) {

            for (BookSelectBean bean : mSelectBeens) {
                if (!bean.isSelect) {
                    // The count is checked before adding, so padding stops at exactly 10 tag
                    // entries.
                    if (calculate == 10) {
                        break;
                    }
                    comicSortBean.dataList.add(new BookItemBean(bean.key, bean.value, 1, bean.id));
                    ++calculate;
                }
            }
        }

        // The channel list is saved only when a user cache is available; otherwise nothing is
        // stored but navigation still happens.
        ACache aCache = Utils.getUserACache(getApplicationContext());
        if (aCache != null) {
            aCache.put("my_channel", comicSortBean);
        }

        PreferenceUtil.putBoolean("SAVE_NEED_SELECT_SEX", false, context);
        // A share code from the clipboard bean, when present, is passed to the main screen;
        // otherwise an empty string is sent.
        ClipBean clipBean = Utils.getClipComicId(context);
        String shareCode = "";
        if (clipBean != null && !TextUtils.isEmpty(clipBean.shareCode)) {
            shareCode = clipBean.shareCode;
        }
        //跳转主页
        ARouter.getInstance().build(Utils.getMainActivityString())
                .withString("sharecode", shareCode)
                .greenChannel().withTransition(R.anim.anima_alpha_share_in, R.anim.anima_alpha_share_out).navigation();
        // When the clipboard holds a comic id that is not a share code, its detail screen is
        // opened 500 ms after the main screen and this activity finishes only then; otherwise it
        // finishes at once.
        if (clipBean != null && !clipBean.isShareCode && !TextUtils.isEmpty(clipBean.comicId)) {
            recycler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed task skips opening the detail screen if the activity is already
                    // finishing or its views were released.
                    if (context == null || context.isFinishing() || recycler == null) {
                        return;
                    }
                    Utils.startDetailActivity(v, context, clipBean.comicId, "", false, "other");
                    overridePendingTransition(R.anim.activity_switch_push_left_in,
                            R.anim.activity_switch_push_left_out);
                    finish();
                }
            }, 500);
        } else {
            finish();
        }
    }

    /**
     * Callback the adapter uses to report a tapped item's position back to this activity.
     */
    public interface OnSelectListener {
        void onSelect(int position);
    }
}
