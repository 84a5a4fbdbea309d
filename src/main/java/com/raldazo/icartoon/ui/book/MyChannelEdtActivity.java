/*
 * Shows the user's channel tabs (the "my channel" group) in an editable four-column grid, above
 * the channels offered by the cached config, and reports the result when the screen closes.
 * `initView` loads the saved channel list and the config from the per-user `ACache`. It folds all
 * config groups into one group, marks which config items are already in my channel, and moves
 * config items with `topnum > 0` into my channel before sorting it. The order matters:
 * `regroupConfigBean`, then `getListMyChannelKey`, then `getItemList`, because each reads the
 * fields the earlier step sets. On back, the old and new key lists and the selected index are
 * compared, and any change is posted as an `Intent` on `EventBus`. My channel is saved when edit
 * mode ends and in `onStop`.
 */
package com.raldazo.icartoon.ui.book;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.cananimation.CanAnimation;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.listener.AnimationListenerImp;
import com.raldazo.icartoon.model.BookItemBean;
import com.raldazo.icartoon.model.ComicSortBean;
import com.raldazo.icartoon.model.ComparatorBookItemBean;
import com.raldazo.icartoon.model.ConfigBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.TabChooseGuidePop;
import com.raldazo.icartoon.view.groupchannel.AdapterChannel;
import com.raldazo.icartoon.view.groupchannel.ChannelDataD;
import com.raldazo.icartoon.view.groupchannel.ItemDragHelperCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的频道编辑
 */
public class MyChannelEdtActivity extends SwipeBackActivity {

    @BindView(R.id.iv_colse)
    ImageView ivColse;
    @BindView(R.id.tv_channel_edt)
    TextView tvChannelEdt;
    @BindView(R.id.can_scroll_view)
    RecyclerView recycler;
    @BindView(R.id.ll_toolbar)
    FrameLayout llToolbar;

    /**
     * Set to true when an item is tapped whose key differs from the incoming selected bean's key.
     */
    private boolean isChangeTabIndex;
    private ComicSortBean myChannelBean;
    /**
     * Keys of `myChannelBean.dataList` in the same order, so an index found here is also the
     * item's index in `dataList`; `getItemList` relies on this, and `onBackPressed` rebuilds it.
     */
    private List<String> myChannelKey;
    /**
     * Config items with `topnum > 0` whose keys are not yet in my channel, collected by
     * `getItemList`; it stays null when the config has no groups.
     */
    private List<BookItemBean> myChannelHeaderList;
    //选中的bean，用作重新排序定位位置
    private BookItemBean selecterItemBean;
    //选中的坐标位置
    private int selecterTabIndex;
    private AdapterChannel adapter;
    private ConfigBean configBean;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_my_channel_edt);
        ButterKnife.bind(this);
        // On the iym platform the toolbar gets an image background; when `isMaxLOLLIPOP` holds, it
        // grows by the status bar height and is padded by the same amount. For example, a 24 px
        // status bar gives a height of `dp2Px(44) + 24` with 24 px of top padding.
        if (PlatformBean.isIym()) {
            llToolbar.setBackgroundDrawable(getResources().getDrawable(R.mipmap.pic_iym_toolbar_bg));
            if (Utils.isMaxLOLLIPOP()) {
                int statusHeight = getStatusBarHeight();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llToolbar.getLayoutParams();
                layoutParams.height = PhoneHelper.getInstance().dp2Px(44) + statusHeight;
                llToolbar.setLayoutParams(layoutParams);
                llToolbar.setPadding(0, statusHeight, 0, 0);
            }
        }

        Intent intent = getIntent();
        // The tab that was current when the screen opened; it sets `selecterTabIndex` and is
        // handed to the adapter.
        if (intent.hasExtra("intent_bean")) {
            this.selecterItemBean = (BookItemBean) intent.getSerializableExtra("intent_bean");
        }
        ACache sharedPrefUtil = Utils.getUserACache(context);
        if (sharedPrefUtil != null) {
            configBean = (ConfigBean) sharedPrefUtil.getAsObject("config");
        }
        // Must run before the config loop below, so the config holds a single group; a null config
        // is left as it is.
        regroupConfigBean(configBean);

        sharedPrefUtil = Utils.getUserACache(context);
        if (sharedPrefUtil != null) {
            myChannelBean = (ComicSortBean) sharedPrefUtil.getAsObject("my_channel");
        }

        //本地频道数据做兼容处理
        if (myChannelBean == null || myChannelBean.dataList == null) {
            myChannelBean = createMyChannelBean();
        } else {
            // With at least two items, an item keyed "paihang" is removed if it sits at position 0
            // or 1 on iym. If both positions hold that key, only the one at position 1 is picked
            // for removal.
            if (myChannelBean.dataList.size() >= 2) {
                if (PlatformBean.isIym()) {
                    BookItemBean itemRank = null;
                    if ("paihang".equals(myChannelBean.dataList.get(0).key)) {
                        itemRank = myChannelBean.dataList.get(0);
                    }
                    if ("paihang".equals(myChannelBean.dataList.get(1).key)) {
                        itemRank = myChannelBean.dataList.get(1);
                    }
                    if (itemRank != null) {
                        myChannelBean.dataList.remove(itemRank);
                    }
                } else {
                    if ("tuijian".equals(myChannelBean.dataList.get(0).key) &&
                            "paihang".equals(myChannelBean.dataList.get(1).key)) {
                        // Moves "paihang" in front: [tuijian, paihang, x] becomes [paihang,
                        // tuijian, paihang, x], and removing index 2 drops the duplicate, giving
                        // [paihang, tuijian, x].
                        myChannelBean.dataList.add(0, myChannelBean.dataList.get(1));
                        myChannelBean.dataList.remove(2);
                    }
                }
            }
        }

        //本地频道转key 为了查询属于本地频道的选项，设置isclose默认值 groupIndex值
        myChannelKey = getListMyChannelKey(myChannelBean);

        // Group 0 is my channel; config groups follow and get `groupIndex` `index + 1`. After
        // regrouping there is one config group, so it gets 1.
        List<ComicSortBean> arrayList = new ArrayList<>();
        arrayList.add(myChannelBean);

        //对配置文件数据，根据是否存在本地数据，设置groupIndex,isClose标签位
        if (configBean != null && configBean.comic_sort_new != null && configBean.comic_sort_new.size() != 0) {
            List<ComicSortBean> configList = configBean.comic_sort_new;
            for (int index = 0; index < configList.size(); index++) {
                ComicSortBean comicSortBean = configList.get(index);
                // `getItemList` strips from the group every item already in my channel and every
                // item with `topnum > 0`, and returns the same mutated list.
                comicSortBean.dataList = getItemList(comicSortBean, index + 1);
                comicSortBean.setClose(false);
            }
            arrayList.addAll(configList);
        }

        //把配置中topnum大于0且不在我的频道的数据添加到我的频道并排序
        if (myChannelBean != null && myChannelBean.dataList != null && myChannelHeaderList != null) {
            // Config items with `topnum > 0` that were not in my channel are appended here, then
            // the whole list is sorted with `ComparatorBookItemBean`.
            myChannelBean.dataList.addAll(myChannelHeaderList);
            Collections.sort(myChannelBean.dataList, new ComparatorBookItemBean());
        }

        ChannelDataD datas = new ChannelDataD(arrayList);

        GridLayoutManager gridLayoutManager = new GridLayoutManagerFix(this, 4);
        recycler.setLayoutManager(gridLayoutManager);

        ItemDragHelperCallback callback = new ItemDragHelperCallback();
        final ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recycler);
        adapter = new AdapterChannel(this, recycler, helper, datas, tvChannelEdt);
        adapter.setSelecterItemBean(selecterItemBean);

        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                int viewType = adapter.getItemViewType(position);
                // 类型1和3为单个频道项，占一格；其余占满一行
                return (viewType == 1 || viewType == 3) ? 1 : 4;

            }
        };
        spanSizeLookup.setSpanIndexCacheEnabled(true);
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
        recycler.setAdapter(adapter);
        adapter.setOnMyChannelItemClickListener(new AdapterChannel.OnMyChannelItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // `position` is used directly as an index into my channel's `dataList`, so the
                // listener must receive positions counted within that group. Picking an item makes
                // it the selected tab and closes the screen, and `onBackPressed` reports the
                // choice.
                BookItemBean itemBean = myChannelBean.dataList.get(position);
                if (selecterItemBean != null) {
                    if (!itemBean.key.equals(selecterItemBean.key)) {
                        isChangeTabIndex = true;
                    }
                }
                selecterItemBean = itemBean;
                onBackPressed();
            }
        });
        showGuide();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
    }

    /**
     * The close icon plays a grow animation and exits only when it ends. The edit row toggles edit
     * mode, and its label switches between `opr_edit` and `complete`.
     */
    @OnClick({R.id.iv_colse, R.id.ll_channel_edt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_colse:
                Animation animation = CanAnimation.animSmall2Big();
                animation.setAnimationListener(new AnimationListenerImp() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        MyChannelEdtActivity.this.onBackPressed();
                    }
                });
                view.startAnimation(animation);
                break;
            case R.id.ll_channel_edt:
                if (adapter != null && adapter.isEditMode()) {
                    tvChannelEdt.setText(R.string.opr_edit);
                    if (adapter == null) {
                        return;
                    }
                    adapter.cancelEditMode(recycler);
                    // Leaving edit mode saves the reordered list at once, without waiting for
                    // `onStop`.
                    saveMyChannelBean(myChannelBean);
                } else {
                    tvChannelEdt.setText(R.string.complete);
                    if (adapter == null) {
                        return;
                    }
                    adapter.startEditMode(recycler, false);
                }
                break;
        }
    }

    /**
     * 为配置文件的Item添加是否关闭标签及分组
     */
    private List<BookItemBean> getItemList(ComicSortBean comicSortBean, int groupIndex) {
        if (comicSortBean == null || comicSortBean.dataList == null || comicSortBean.dataList.size() == 0) {
            return new ArrayList<>();
        }
        List<BookItemBean> removeList = new ArrayList<>();
        List<BookItemBean> xianList = new ArrayList<>();
        for (int index = 0; index < comicSortBean.dataList.size(); index++) {
            BookItemBean bookItemBean = comicSortBean.dataList.get(index);
            //topnum大于0的频道归入第0组
            if (bookItemBean.topnum > 0) {
                bookItemBean.groupIndex = 0;
                if (myChannelKey.contains(bookItemBean.key)) {
                    //已在我的频道中，同步分组和topnum
                    removeList.add(bookItemBean);
                    BookItemBean selecterItemBean = myChannelBean.dataList.get(myChannelKey.indexOf(bookItemBean.key));
                    selecterItemBean.groupIndex = 0;
                    selecterItemBean.topnum = bookItemBean.topnum;
                } else {
                    xianList.add(bookItemBean);
                }
            } else {
                //设置未关闭及分组
                bookItemBean.isClose = false;
                bookItemBean.groupIndex = groupIndex;
                if (myChannelKey.contains(bookItemBean.key)) {
                    removeList.add(bookItemBean);
                    BookItemBean selecterItemBean = myChannelBean.dataList.get(myChannelKey.indexOf(bookItemBean.key));
                    if (selecterItemBean.topnum > 0) {
                        selecterItemBean.groupIndex = 0;
                    } else {
                        selecterItemBean.groupIndex = groupIndex;
                    }
                }
            }
        }
        // Removal happens after the loop so the indexed loop never walks a list that is shrinking.
        comicSortBean.dataList.removeAll(removeList);
        comicSortBean.dataList.removeAll(xianList);
        if (myChannelHeaderList == null) {
            myChannelHeaderList = new ArrayList<>();
        }
        myChannelHeaderList.addAll(xianList);
        return comicSortBean.dataList;
    }

    /**
     * 获取我的频道具体key
     */
    private List<String> getListMyChannelKey(ComicSortBean comicSortBean) {
        List<String> listKey = new ArrayList<>();
        selecterTabIndex = -1;
        if (comicSortBean == null || comicSortBean.dataList == null || comicSortBean.dataList.isEmpty()) {
            return listKey;
        }
        List<BookItemBean> list = comicSortBean.dataList;
        for (int index = 0; index < list.size(); index++) {
            BookItemBean bookItemBean = list.get(index);
            String key = bookItemBean.key;
            listKey.add(key);
            if (selecterItemBean != null) {
                if (key.equals(selecterItemBean.key)) {
                    selecterTabIndex = index;
                }
            }
        }
        return listKey;
    }

    /**
     * Runs 500 ms later so the grid has been laid out. If the guide flag is set, it shows the
     * guide pop, passing the fourth my-channel item (index 3) when group 0 holds at least four
     * items. Any exception is printed and the guide is skipped.
     */
    private void showGuide() {
        recycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SetConfigBean.isShowTabChooseGuide(FlowManager.getContext())) {
                    try {
                        TabChooseGuidePop pop = new TabChooseGuidePop(MyChannelEdtActivity.this);

                        int childCount = recycler.getChildCount();

                        ChannelDataD datas = adapter.getChannelData();

                        // This equals the number of items in group 0, my channel.
                        int position = (datas.groups.get(0).dataList.size() + 2) - 2;
                        if (position >= 4) {
                            BookItemBean bookItemBean = datas.groups.get(0).dataList.get(3);
                            pop.setMyTagBean(bookItemBean);
                        }

                        pop.showPop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 500);
    }

    /**
     * Each time the screen resumes, the selected bean is stored in the cache under
     * "RECORD_CURRENT_PAGE_BOOK_BEAN".
     */
    @Override
    protected void onResume() {
        super.onResume();
        ACache sharedPrefUtil = Utils.getUserACache(context);
        if (sharedPrefUtil != null && selecterItemBean != null) {
            sharedPrefUtil.put("RECORD_CURRENT_PAGE_BOOK_BEAN", selecterItemBean);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saves on every stop, so drag changes persist even if the user never taps complete.
        saveMyChannelBean(myChannelBean);
    }

    /**
     * Rebuilds the keys after editing and compares the comma-joined strings. For example,
     * "tuijian,paihang" becoming "paihang,tuijian" attaches the whole channel bean as
     * "intent_bean"; an empty old string never attaches it. A changed selected index is attached
     * as "intent_other", with -1 (key no longer present) sent as 1. The "my_channel" Intent is
     * then posted on `EventBus` before the screen finishes.
     */
    @Override
    public void onBackPressed() {

        String[] olds = new String[myChannelKey.size()];
        String oldStr = TextUtils.join(",", myChannelKey.toArray(olds));
        // Captured first because `getListMyChannelKey` overwrites `selecterTabIndex`.
        int oldIndex = selecterTabIndex;
        myChannelKey = getListMyChannelKey(myChannelBean);
        String[] news = new String[myChannelKey.size()];
        String newStr = TextUtils.join(",", myChannelKey.toArray(news));

        Intent intent = new Intent("my_channel");
        if (!TextUtils.isEmpty(oldStr)) {
            if (!oldStr.equals(newStr)) {
                intent = intent.putExtra("intent_bean", myChannelBean);
            }
        }
        if (oldIndex != selecterTabIndex) {
            if (selecterTabIndex == -1) {
                selecterTabIndex = 1;
            }
            intent.putExtra("intent_other", selecterTabIndex);
        }
        EventBus.getDefault().post(intent);
        Utils.finishUp(this);
    }

    /**
     * 创建我的频道默认数据
     */
    private ComicSortBean createMyChannelBean() {
        ComicSortBean myChannelBean = new ComicSortBean();
        myChannelBean.dataList = new ArrayList<>();
        myChannelBean.sort_group = getString(R.string.msg_my_channel);
        if (!PlatformBean.isIym()) {
            myChannelBean.dataList.add(new BookItemBean("paihang", getString(R.string.msg_rank), 0));
        }
        myChannelBean.dataList.add(new BookItemBean("tuijian", getString(R.string.msg_recommend), 0));
        return myChannelBean;
    }

    /**
     * 将当前我的频道数据保存到本地缓存
     */
    private void saveMyChannelBean(ComicSortBean comicSortBean) {
        ACache sharedPrefUtil = Utils.getUserACache(getApplicationContext());
        if (sharedPrefUtil != null) {
            sharedPrefUtil.put("my_channel", comicSortBean);
        }
    }

    /**
     * 重组配置文件的频道数据
     */
    private void regroupConfigBean(ConfigBean configBean) {
        if (configBean != null && configBean.comic_sort_new != null && configBean.comic_sort_new.size() != 0) {

            ComicSortBean comicSortBean = new ComicSortBean();
            comicSortBean.sort_group = "推荐频道";
            comicSortBean.dataList = new ArrayList<>();

            List<ComicSortBean> otherList = configBean.comic_sort_new;
            for (int index = 0; index < otherList.size(); index++) {
                comicSortBean.dataList.addAll(otherList.get(index).dataList);
            }
            configBean.comic_sort_new = new ArrayList<>();
            configBean.comic_sort_new.add(comicSortBean);
        }
    }
}
