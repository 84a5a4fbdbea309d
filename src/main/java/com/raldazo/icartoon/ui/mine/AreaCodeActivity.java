/*
 * Lets the user pick a phone area code from a server-supplied list and hands the chosen entry back
 * to the calling screen. initView wires the views and two adapters (full list and search results),
 * then getAreaCodeList fetches the list. Both cached and fresh responses go to setData, which
 * parses the list and builds pinyin on the thread pool. setCode then adds a fixed China entry,
 * sorts by pinyin, assigns first-letter groups and feeds the list and IndexView. Typing filters
 * mCodeList into the search list, tapping a row in either list returns it through
 * finish(AreaCode), and back presses first close search results, then the dim overlay.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pinyin.convert.util.PinyinUtil;
import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.listener.TextWatcherImp;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.areacode.AreaCode;
import com.raldazo.icartoon.view.areacode.AreaCodeAdapter;
import com.raldazo.icartoon.view.areacode.AreaCodeDividerDecoration;
import com.raldazo.icartoon.view.areacode.AreaCodeGroupDecoration;
import com.raldazo.icartoon.view.areacode.IndexView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * @Description 手机号区号选择
 */
public class AreaCodeActivity extends SwipeBackActivity {

    @BindView(R.id.recycler_view)
    RecyclerViewEmpty mRecyclerView;
    @BindView(R.id.index_view)
    IndexView indexView;
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.et)
    AppCompatEditText et;
    @BindView(R.id.btn_search)
    ImageView btnSearch;
    @BindView(R.id.view_alpha)
    View viewAlpha;
    @BindView(R.id.recycler_search)
    RecyclerViewEmpty recyclerSearch;

    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    @BindView(R.id.loadingViewSearch)
    ProgressLoadingView loadingViewSearch;
    @BindView(R.id.header)
    CanRecyclerViewHeaderFooter header;

    /**
     * Sorted and grouped entries shown in the main list and used for search and letter jumps;
     * stays null until the first non-empty response is parsed, and each later load replaces it.
     */
    private List<AreaCode> mCodeList;
    /**
     * One letter per distinct group, in sorted order, rebuilt by setCode for the IndexView.
     */
    private List<String> mIndexList;

    private AreaCodeAdapter areaCodeAdapter;
    /**
     * Holds search matches only; its list is rebuilt on every text change.
     */
    private AreaCodeAdapter searchAdapter;


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_area_code);
        ButterKnife.bind(this);
        toolBar.setTextCenter(R.string.select_area);
        LinearLayoutManager layoutManager = new LinearLayoutManagerFix(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // The search results list sits over the main list and is shown only while the search field
        // has text.
        recyclerSearch.setLayoutManager(new LinearLayoutManagerFix(this));
        //分组的悬浮View部分
        AreaCodeGroupDecoration decoration = new AreaCodeGroupDecoration(PhoneHelper.getInstance().dp2Px(17.0f), App.getInstance().getResources().getColor(R.color.themeBg), PhoneHelper.getInstance().dp2Px(10.0f), getResources().getColor(R.color.themeBlack6), indexView);
        mRecyclerView.addItemDecoration(decoration);
        //分组的itemView部分
        mRecyclerView.addItemDecoration(new AreaCodeDividerDecoration(new ColorDrawable(ContextCompat.getColor(this, R.color.colorBg)), 24, 24));
        // The overlay and search results stay hidden until the search field gains focus or
        // receives text.
        viewAlpha.setVisibility(View.GONE);
        recyclerSearch.setVisibility(View.GONE);
        areaCodeAdapter = new AreaCodeAdapter(mRecyclerView);
        searchAdapter = new AreaCodeAdapter(mRecyclerView);
        // loadingView stands in while the main list has no items, so it shows the first-flag-true
        // progress state until setCode clears it.
        mRecyclerView.setEmptyView(loadingView);
        mRecyclerView.setAdapter(areaCodeAdapter);
        loadingView.setProgress(true, false, "");
        recyclerSearch.setAdapter(searchAdapter);
        loadingViewSearch.setVisibility(View.GONE);
        header.attachTo(mRecyclerView, true);
        // The request is started only after both adapters are set, because its callbacks write
        // straight into areaCodeAdapter.
        getAreaCodeList();

        // Both the overlay and the search list are pushed down by the header's current height on
        // each focus change, since that height is only known once layout has run; focus shows the
        // overlay and losing focus hides it.
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewAlpha.getLayoutParams();
                layoutParams.topMargin = header.getHeight();
                viewAlpha.setLayoutParams(layoutParams);
                FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) recyclerSearch.getLayoutParams();
                layoutParams2.topMargin = header.getHeight();
                recyclerSearch.setLayoutParams(layoutParams2);
                if (hasFocus) {
                    viewAlpha.setVisibility(View.VISIBLE);
                } else {
                    viewAlpha.setVisibility(View.GONE);
                }
            }
        });
        // Tapping the dim overlay closes the keyboard and drops focus, which also fires the focus
        // listener above.
        viewAlpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard(et);
                et.clearFocus();
                viewAlpha.setVisibility(View.GONE);
            }
        });
        et.addTextChangedListener(new TextWatcherImp() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text hides the results and their empty view but keeps the overlay
                // shown.
                if (TextUtils.isEmpty(s)) {
                    recyclerSearch.setVisibility(View.GONE);
                    loadingViewSearch.setVisibility(View.GONE);
                } else {
                    recyclerSearch.setVisibility(View.VISIBLE);
                    List<AreaCode> codeList = new ArrayList<>();
                    // Before the list has loaded, every search yields no matches and shows the
                    // empty message.
                    if (mCodeList != null && !mCodeList.isEmpty()) {
                        for (AreaCode code : mCodeList) {
                            // An entry matches if its name contains the text (case-sensitive), its
                            // pinyin contains it ignoring case, its IsoCode contains it, or its
                            // CountryCode equals it exactly. For example "ri" matches a pinYin of
                            // "RIBEN" because both sides are upper-cased, and "86" finds the added
                            // China entry through its IsoCode.
                            if (code.CountryName.contains(s) || (code.pinYin != null && code.pinYin.toUpperCase().contains(s.toString().toUpperCase())) || code.IsoCode.contains(s) || code.CountryCode.equals(s.toString())) {
                                codeList.add(code);
                            }
                        }
                    }
                    searchAdapter.setList(codeList);
                    // With no matches the search empty view is shown with a fixed "no data found"
                    // message instead of an empty list.
                    if (codeList.isEmpty()) {
                        loadingViewSearch.setVisibility(View.VISIBLE);
                        loadingViewSearch.setProgress(false, false, "没有搜索到数据");
                    } else {
                        loadingViewSearch.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        areaCodeAdapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View v, int position) {
                Utils.noMultiClick(v);
                // Both adapters resolve the tapped row to its own list, so a search hit returns
                // the same entry object as in the full list.
                AreaCode areaCode = areaCodeAdapter.getItem(position);
                finish(areaCode);
            }
        });
        searchAdapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View v, int position) {
                Utils.noMultiClick(v);
                AreaCode areaCode = searchAdapter.getItem(position);
                finish(areaCode);
            }
        });
        //加载失败后重新加载
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setProgress(true, false, "");
                // The retry first resets the view to its progress state, then waits 500 ms and
                // only refetches if the activity is still alive.
                loadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context != null && !context.isFinishing()) {
                            getAreaCodeList();
                        }
                    }
                }, 500);

            }
        });

    }

    /**
     * 选中字母
     */
    private void selectedIndex(String index) {
        // A linear scan finds the first entry whose group equals the letter; since setCode sorts
        // before grouping, that entry is the top of its group. Example: groups [A, A, B] and
        // letter "B" give position 2. Only the listener set in setCode calls this, so mCodeList is
        // already assigned here.
        int position = -1;

        for (int i = 0; i < mCodeList.size(); i++) {
            if (mCodeList.get(i).groupName.equals(index)) {
                position = i;
                break;
            }
        }
        // A letter with no entries leaves the list where it is.
        if (-1 == position) {
            return;
        }


        // An offset of 0 puts the group's first row at the very top of the list.
        try {
            LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (manager != null)
                manager.scrollToPositionWithOffset(position, 0);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * GET request with cache type 1, tagged with the activity; cached data and the later network
     * response both pass through setData, so the list may be built twice with the second result
     * replacing the first.
     */
    private void getAreaCodeList() {
        CanOkHttp.getInstance()
                .url(Constants.API_MKXQ_URL + "getsmsconfig/")
                .get()
                .setCacheType(1)
                .setTag(context)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        super.onResponse(object);
                        setData(object);
                    }

                    @Override
                    public void onCache(Object object) {
                        super.onCache(object);
                        setData(object);
                    }

                    @Override
                    public void onFailure(int error, int exception, String message) {
                        super.onFailure(error, exception, message);
                        // Failures after the activity starts finishing are ignored so no view is
                        // touched.
                        if (context != null && !context.isFinishing()) {
                            // Puts loadingView into its error state with the network error text.
                            loadingView.setProgress(false, true, R.string.msg_network_error);
                        }
                    }
                });
    }

    private void setData(Object object) {
        // Responses arriving after the activity starts finishing are dropped.
        if (context == null || context.isFinishing()) {
            return;
        }
        ResultBean resultBean = Utils.getResultBean(object);
        List<AreaCode> parsedList = null;
        // Only status 0 is treated as success; a parse error is swallowed and leaves parsedList
        // null, which takes the error path below.
        if (resultBean != null && resultBean.status == 0) {
            try {
                LogUtil.e(resultBean.data);
                parsedList = JSON.parseArray(resultBean.data, AreaCode.class);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
        // Pinyin for every name is built on the thread pool first, because setCode sorts and
        // groups by it. A missing or empty list shows the error state if no list was loaded before.
        if (parsedList != null && !parsedList.isEmpty()) {
            final List<AreaCode> newList = parsedList;
            ThreadPool.getInstance().submit(new Job<Object>() {
                @Override
                public Object run() {
                    for (AreaCode code : newList) {
                        code.pinYin = PinyinUtil.toPinyin(code.CountryName, "");
                    }

                    return null;
                }
            }, new FutureListener<Object>() {
                @Override
                public void onFutureDone(Object future) {
                    // The list is published only after every entry has pinyin, so setCode never
                    // sorts on a null pinYin from this list.
                    mCodeList = newList;
                    setCode();
                }
            });
        } else if (mCodeList == null || mCodeList.isEmpty()) {
            loadingView.setProgress(false, true, R.string.msg_network_error);
        }


    }

    private void setCode() {
        // Clears the progress state because real data is about to be shown.
        loadingView.setProgress(false, false, "");
        //增加中国
        AreaCode chinaCode = new AreaCode();
        chinaCode.IsoCode = "86";
        chinaCode.CountryCode = "";
        chinaCode.CountryName = "中国";
        // Pinyin is set by hand because this entry skips the thread-pool pinyin step.
        chinaCode.pinYin = "ZHONGGUO";

        mCodeList.add(chinaCode);
        //数据根据拼音进行排序
        Collections.sort(mCodeList, new Comparator<AreaCode>() {
            public int compare(AreaCode a, AreaCode b) {
                // Plain String.compareTo, so ordering is by character code and therefore
                // case-sensitive.
                return a.pinYin.compareTo(b.pinYin);
            }
        });

        String tempIndex = null;
        mIndexList = new ArrayList<>();
        // Each entry's group is the first character of its pinyin, and the first entry of each new
        // letter gets isTop and adds that letter to the index. Example: sorted pinyins "AOMEN",
        // "AODALIYA", "BAXI" give groups A, A, B, isTop on positions 0 and 2, and index [A, B].
        for (int i = 0; i < mCodeList.size(); i++) {
            AreaCode item = mCodeList.get(i);
            String index = String.valueOf(item.pinYin.charAt(0));
            item.groupName = index;

            if (!TextUtils.equals(index, tempIndex)) {
                mIndexList.add(index);
                item.isTop = true;
            }

            tempIndex = index;
        }

        indexView.setIndexList(mIndexList);
        areaCodeAdapter.setList(mCodeList);
        // The jump listener is attached only after the list is in place, so selectedIndex always
        // sees a filled mCodeList.
        indexView.setOnSelectedListener(new IndexView.OnSelectedListener() {
            @Override
            public void onSelected(String index) {
                selectedIndex(index);
            }
        });
    }

    @Override
    public void onBackPressed() {
        try {
            // Back closes layers in order: search results, then the overlay, and only then the
            // screen; hiding results keeps the typed text.
            if (recyclerSearch.getVisibility() == View.VISIBLE) {
                recyclerSearch.setVisibility(View.GONE);
                loadingViewSearch.setVisibility(View.GONE);
                return;
            }
            if (viewAlpha.getVisibility() == View.VISIBLE) {
                et.clearFocus();
                viewAlpha.setVisibility(View.GONE);
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        super.onBackPressed();
    }

    /**
     * Returns the entry under the "intent_bean" key with RESULT_OK; putExtra accepting it means
     * AreaCode is Serializable or Parcelable.
     */
    private void finish(AreaCode areaCode) {
        Intent intent = new Intent();
        intent.putExtra("intent_bean", areaCode);
        setResult(RESULT_OK, intent);
        finish();
    }
}
