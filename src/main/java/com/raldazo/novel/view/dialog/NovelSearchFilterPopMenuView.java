/*
 * Builds a drop-down filter panel for novel search results with four-column grids for boy
 * categories, girl categories and status/free-state options, plus a two-thumb word-count slider.
 * The constructor wires views, adapters and listeners, fills the status grid and the slider from
 * the NovelConfigBean, then fetches the category lists, whose callback fills the two category
 * grids and may switch the popup to wrap its content. show() toggles the popup and highlights the
 * caller's title and arrow, which the dismiss listener restores. The confirm button and
 * restFilter() report the result through OnMenuItemClickListener, restFilter() with empty values
 * and the reset flag.
 */
package com.raldazo.novel.view.dialog;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.VerticalDividerItemDecoration;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.BasePopupWindow;
import com.raldazo.novel.model.NovelClassifyBean;
import com.raldazo.novel.model.NovelClassifyData;
import com.raldazo.novel.model.NovelConfigBean;
import com.raldazo.novel.model.NovelConfigBean.FilterConditionTypeBean;
import com.raldazo.novel.ui.adapter.NovelSearchResultFilterAdapter;
import com.raldazo.novel.ui.adapter.NovelSearchResultStatuFilterStateAdapter;
import com.raldazo.novel.utils.NovelUtils;
import com.raldazo.novel.view.DoubleSlideSeekBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NovelSearchFilterPopMenuView extends BasePopupWindow {
    private RecyclerView rvSearchGirl;
    private RecyclerView rvSearchBoy;
    private RecyclerView rvSearchStatus;
    private DoubleSlideSeekBar dsbTextArea;
    private Button btnSearchYes;
    private NestedScrollView nslSearchFilter;
    private NovelSearchResultFilterAdapter girlFilterAdapter;
    private NovelSearchResultFilterAdapter boyFilterAdapter;
    private NovelSearchResultStatuFilterStateAdapter statusFilterAdapter;
    private TextView tvWordscount;

    private TextView tvboy;
    private TextView tvGirl;
    private LinearLayout llWordscount;
    private View viewPopBg;
    private OnMenuItemClickListener onMenuItemClickListener;

    private BaseActivity mContext;
    /**
     * Height requested by the caller; 0 makes the popup wrap its content, any other value is later
     * compared with the measured content height.
     */
    private int popMenuViewhight;
    private View mAnchor;
    private ImageView ivTitleTag;
    private TextView tvTitle;
    /**
     * Running height estimate: starts at 334, gains a share per row of each grid, then is halved,
     * increased by 14 and passed through dp2Px in the network callbacks.
     */
    private int contentHight;

    public NovelSearchFilterPopMenuView(BaseActivity context, int popMenuViewhight, View anchor, ImageView ivTitleTag, TextView tvTitle, View viewPopBg, NovelConfigBean novelConfigBean) {
        super(context);
        this.mContext = context;
        this.mAnchor = anchor;
        this.ivTitleTag = ivTitleTag;
        this.tvTitle = tvTitle;
        this.viewPopBg = viewPopBg;
        View view = context.getLayoutInflater().inflate(R.layout.novel_view_search_filter_popmenu, null);
        rvSearchGirl = view.findViewById(R.id.rv_search_girl);
        rvSearchBoy = view.findViewById(R.id.rv_search_boy);
        dsbTextArea = view.findViewById(R.id.dsb_text_area);
        rvSearchStatus = view.findViewById(R.id.rv_search_status);
        btnSearchYes = view.findViewById(R.id.btn_search_yes);
        tvWordscount = view.findViewById(R.id.tv_wordscount);
        tvboy = view.findViewById(R.id.tv_boy);
        tvGirl = view.findViewById(R.id.tv_girl);
        llWordscount = view.findViewById(R.id.ll_wordscount);
        nslSearchFilter = view.findViewById(R.id.nsl_search_filter);

        this.popMenuViewhight = popMenuViewhight;
        contentHight =334;
        setContentView(view);
        // Adapters must exist before initListener attaches item listeners to them, and initData
        // fills the status adapter and slider, so these three calls keep this order.
        initRecyclerView();
        initListener();
        initData(novelConfigBean);
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        // getClassifyData's callback may later replace this height with WRAP_CONTENT.
        setHeight(popMenuViewhight == 0 ? RelativeLayout.LayoutParams.WRAP_CONTENT : popMenuViewhight);
        setOutsideTouchable(true);
        // The popup gets a background together with outside touch and focus, so a tap outside
        // closes it.
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setFocusable(true);
    }

    /**
     * Works as a toggle: calling it while showing dismisses, and the dismiss listener then undoes
     * the highlight applied here.
     */
    public void show() {
        if (!isShowing()) {
            tvTitle.setTextColor(App.getInstance().getResources().getColor(R.color.novelColorBright));
            ivTitleTag.setImageResource(R.mipmap.ico_jiantou_down_yellow);
            // Opens right below the anchor with no offset; the backdrop view shown next is hidden
            // again in onDismiss.
            showAsDropDown(mAnchor, 0, 0);
            viewPopBg.setVisibility(View.VISIBLE);
        } else {
            dismiss();
        }
    }

    /**
     * The two dimensions feed addItemDecoration, dimen_20 as horizontal divider size and dimen_30
     * as vertical.
     */
    private void initRecyclerView() {
        int subline = (int) mContext.getResources().getDimension(R.dimen.dimen_20);
        int hline = (int) mContext.getResources().getDimension(R.dimen.dimen_30);

        girlFilterAdapter = new NovelSearchResultFilterAdapter(rvSearchGirl);
        rvSearchGirl.setLayoutManager(new GridLayoutManager(mContext, 4));
        addItemDecoration(rvSearchGirl, subline, hline);
        rvSearchGirl.setAdapter(girlFilterAdapter);

        boyFilterAdapter = new NovelSearchResultFilterAdapter(rvSearchBoy);
        rvSearchBoy.setLayoutManager(new GridLayoutManager(mContext, 4));
        addItemDecoration(rvSearchBoy, subline, hline);
        rvSearchBoy.setAdapter(boyFilterAdapter);

        statusFilterAdapter = new NovelSearchResultStatuFilterStateAdapter(rvSearchStatus);
        rvSearchStatus.setLayoutManager(new GridLayoutManager(mContext, 4));
        addItemDecoration(rvSearchStatus, subline, hline);
        rvSearchStatus.setAdapter(statusFilterAdapter);
    }

    private void initListener() {
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewPopBg.setVisibility(View.GONE);
                ivTitleTag.setImageResource(R.mipmap.ico_jiantou_down);
                tvTitle.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack9));
            }
        });

        btnSearchYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击确定
                dismiss();
                // The popup is already closed before the selection is read, so it closes even if
                // reading throws; any Throwable here is printed and the listener is not called.
                try {
                    String boyIds = boyFilterAdapter.getSelectPositionClassIds();
                    String girlIds = girlFilterAdapter.getSelectPositionClassIds();
                    String zhonghe ;
                    // Boy ids come first, joined to the girl ids by a comma. With no boy ids only
                    // the girl ids are sent, and with no girl ids only the boy ids.
                    if(!TextUtils.isEmpty(boyIds)){
                        zhonghe =TextUtils.isEmpty(girlIds) ? boyIds : boyIds+","+girlIds;
                    }else {
                        zhonghe = girlIds;
                    }
                    // The map is keyed by the paramname strings that initData writes into each
                    // option, "novel_status" and "novel_isfree".
                    Map<String, String> paramMap = statusFilterAdapter.getSelectPositionNovelIsfreeOrStatus();
                    String novel_isfree = paramMap.get("novel_isfree");
                    String novel_status = paramMap.get("novel_status");
                    String wordscountStart = dsbTextArea.getWordscountStart().value;
                    String wordscountEnd = dsbTextArea.getWordscountEnd().value;
                    // The title shows "已筛选" when any category, status or free-state value is set,
                    // or when the slider bounds are neither both empty nor both "0"; for example
                    // no selections with bounds "0" and "0" give "筛选".
                    if (TextUtils.isEmpty(zhonghe) && TextUtils.isEmpty(novel_isfree) && TextUtils.isEmpty(novel_status)) {
                        if ((TextUtils.isEmpty(wordscountStart)&&TextUtils.isEmpty(wordscountEnd))||("0".equals(wordscountStart)&&"0".equals(wordscountEnd))){
                            tvTitle.setText("筛选");
                        }else {
                            tvTitle.setText("已筛选");
                        }
                    } else {
                        tvTitle.setText("已筛选");
                    }
                    // Arguments go as categories, word-count start, word-count end, status, free
                    // state, with false marking a confirm rather than a reset.
                    if (null != onMenuItemClickListener) {
                        //调用筛选的方法
                        onMenuItemClickListener.onMenuItemClick(zhonghe, wordscountStart, wordscountEnd, novel_status, novel_isfree,false);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });

        // Each grid's item click hands the tapped bean back to its own adapter, which keeps the
        // selection read on confirm.
        boyFilterAdapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                NovelClassifyBean bean = boyFilterAdapter.getItem(position);
                boyFilterAdapter.updateSelectPosition(bean);
            }
        });

        girlFilterAdapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                NovelClassifyBean bean = girlFilterAdapter.getItem(position);
                girlFilterAdapter.updateSelectPosition(bean);
            }
        });

        statusFilterAdapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                NovelConfigBean.FilterConditionTypeBean bean = statusFilterAdapter.getItem(position);
                statusFilterAdapter.updateSelectPosition(bean);
            }
        });

        // Moving a thumb only refreshes the label; the slider values are read again when confirm
        // is pressed.
        dsbTextArea.setDoubleSeekChangeListener(new DoubleSlideSeekBar.DoubleSeekChangeListener() {
            @Override
            public void onSeekChange(int startValue, int endValue) {
                upDateTvWordscount();
            }
        });
    }

    /**
     * Each novelstatus and novelisfree option is tagged with its request parameter name; options
     * whose value is "0" (status) or "3" (free state) go to the adapter's separate setters, and
     * only the rest become grid items.
     */
    private void initData(NovelConfigBean novelConfigBean) {
        List<FilterConditionTypeBean> filterConditionTypeBeen = new ArrayList<>();  //动设置可展示的操作
        if (null != novelConfigBean && null != novelConfigBean.filter_condition) {
            //文本状态
            if (novelConfigBean.filter_condition.novelstatus != null && novelConfigBean.filter_condition.novelstatus.size() > 0) {
                List<FilterConditionTypeBean> novelstatus = novelConfigBean.filter_condition.novelstatus;
                for (FilterConditionTypeBean item : novelstatus) {
                    item.paramname = "novel_status";
                    if ("0".equals(item.value)) {
                        statusFilterAdapter.setAllNovelStatusBean(item);
                    } else {
                        filterConditionTypeBeen.add(item);
                    }
                }
            }
            //收费状态
            if (novelConfigBean.filter_condition.novelisfree != null && novelConfigBean.filter_condition.novelisfree.size() > 0) {
                List<FilterConditionTypeBean> novelisFree = novelConfigBean.filter_condition.novelisfree;
                for (FilterConditionTypeBean item : novelisFree) {
                    item.paramname = "novel_isfree";
                    if ("3".equals(item.value)) {
                        statusFilterAdapter.setAllNovelIsfreeBean(item);
                    } else {
                        filterConditionTypeBeen.add(item);
                    }
                }
            }
        }

        statusFilterAdapter.setList(filterConditionTypeBeen);
        // Adds height per grid row of four: for example 6 options give ceil(6/4) = 2 rows and add
        // 2*64 + 3*20 = 188.
        int itemCount = filterConditionTypeBeen.size();
        if(itemCount!=0){
            float v = (float) itemCount / 4;
            int ceil = (int) Math.ceil(v);
            contentHight=contentHight+(ceil*64+(ceil+1)*20);
        }

        //设置字数
        if (null != novelConfigBean && null != novelConfigBean.filter_condition && null != novelConfigBean.filter_condition.wordscount && novelConfigBean.filter_condition.wordscount.size() > 0) {
            // setMarkList runs only with a non-empty word-count list; the label is refreshed
            // either way before the category request starts.
            dsbTextArea.setMarkList(novelConfigBean.filter_condition.wordscount);
        }
        upDateTvWordscount();
        getClassifyData();
    }

    /**
     * Clears every grid selection and the slider, resets the title, and notifies the listener with
     * five empty strings and isReset true.
     */
    public void restFilter() {
        if (girlFilterAdapter != null) {
            //重置当前女频的筛选
            girlFilterAdapter.restSelectPosition();
        }
        if (boyFilterAdapter != null) {
            //重置当前男频的筛选
            boyFilterAdapter.restSelectPosition();
        }
        if (statusFilterAdapter != null) {
            //重置连载状态,免费和读版的
            statusFilterAdapter.restSelectPosition();
        }
        if (null != dsbTextArea) {
            //显示恢复字数、
            dsbTextArea.restDoubleSlideSeekBar();
            upDateTvWordscount();
        }
        tvTitle.setText("筛选");
        if (null != onMenuItemClickListener) {
            //调用筛选的方法
            onMenuItemClickListener.onMenuItemClick("", "", "", "", "",true);
        }
    }

    /**
     * Requests the category tree from getnovelclassindex, tagged with the activity; both callbacks
     * do nothing once the activity is finishing and end with the same height and padding step.
     */
    public void getClassifyData() {
        CanOkHttp.getInstance().url(NovelUtils.getInterfaceApi("getnovelclassindex"))
                .addMap(App.getInstance().getNovelGetMap())
                .setTag(mContext)
                .setCacheType(0)
                .get(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (mContext != null && !mContext.isFinishing()) {
                            ResultBean result = Utils.getResultBean(response);
                            if (null != result && result.status == 200) {
                                // Entries with class_id 1 fill the boy grid and class_id 2 the
                                // girl grid; other ids are ignored, and each filled grid reveals
                                // its heading.
                                List<NovelClassifyData> novelClassifyDataList = JSON.parseArray(result.data, NovelClassifyData.class);
                                if (null != novelClassifyDataList) {
                                    for (NovelClassifyData item : novelClassifyDataList) {
                                        if (item.class_id == 1) {
                                            //男频
                                            boyFilterAdapter.setList(item.child);
                                            tvboy.setVisibility(View.VISIBLE);
                                            if(item.child!=null){
                                                int itemCount = item.child.size();
                                                if(itemCount!=0){
                                                    float v = (float) itemCount / 4;
                                                    int ceil = (int) Math.ceil(v);
                                                    // Same per-row formula as the status grid plus 28
                                                    // here and 56 for girls: 5 boy categories give 2
                                                    // rows and add 2*64 + 28 + 3*20 = 216.
                                                    contentHight=contentHight+(ceil*64+28+(ceil+1)*20);
                                                }
                                            }
                                        }
                                        if (item.class_id == 2) {
                                            //女频
                                            girlFilterAdapter.setList(item.child);
                                            tvGirl.setVisibility(View.VISIBLE);
                                            if(item.child!=null){
                                                int itemCount = item.child.size();
                                                if(itemCount!=0){
                                                    float v = (float) itemCount / 4;
                                                    int ceil = (int) Math.ceil(v);
                                                    contentHight=contentHight+(ceil*64+56+(ceil+1)*20);
                                                }
                                            }

                                        }
                                    }
                                }
                            }
                            // With only the starting 334 this is dp2Px(334/2 + 14) = dp2Px(181),
                            // using integer division; if the result is below the requested height
                            // the popup wraps its content instead of keeping the full height.
                            contentHight=PhoneHelper.getInstance().dp2Px(contentHight/2+14);


                            if (contentHight < popMenuViewhight) {
                                setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
                            }
                            // With both category grids empty the word-count block gets 10dp top
                            // padding; otherwise that padding is cleared.
                            if (girlFilterAdapter.getItemCount() == 0 && boyFilterAdapter.getItemCount() == 0) {
                                llWordscount.setPadding(0, PhoneHelper.getInstance().dp2Px(10.0F), 0, 0);
                            } else {
                                llWordscount.setPadding(0, 0, 0, 0);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String errorMsg) {
                        if (mContext != null && !mContext.isFinishing()){
                            // On failure only the status rows were added, so the same conversion
                            // and height check run on that partial estimate.
                            contentHight=PhoneHelper.getInstance().dp2Px(contentHight/2+14);

                            if (contentHight < popMenuViewhight) {

                                setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
                            }
                            if (girlFilterAdapter.getItemCount() == 0 && boyFilterAdapter.getItemCount() == 0) {
                                llWordscount.setPadding(0, PhoneHelper.getInstance().dp2Px(10.0F), 0, 0);
                            } else {
                                llWordscount.setPadding(0, 0, 0, 0);
                            }
                        }
                    }
                });
    }

    /**
     * Both dividers are transparent, so they only add space between grid items: hpace for
     * horizontal dividers, vspace for vertical ones.
     */
    private void addItemDecoration(RecyclerView recyclerView, int hpace, int vspace) {
        int statusListColor = App.getInstance().getResources().getColor(R.color.colorTransparent);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .color(statusListColor).size(hpace).newStyle().build());
        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext)
                .color(Color.TRANSPARENT).size(vspace).newStyle().build());
    }

    public void setPopMenuViewhight(int hight) {
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    /**
     * Receives the category ids joined by commas, the two slider values, status, free state, and
     * whether the call comes from restFilter.
     */
    public interface OnMenuItemClickListener {
        void onMenuItemClick(String zhoghe, String commentsCount_start, String commentsCount_end, String novel_status, String novel_isFress,boolean isReset);
    }

    /**
     * Picks the label from which slider values are "0": both give "不限", only start gives the end
     * name plus "以下", only end gives the start name plus "以上", neither gives a range.
     */
    public void upDateTvWordscount() {
        if (dsbTextArea != null) {
            FilterConditionTypeBean wordscountStart = dsbTextArea.getWordscountStart();
            FilterConditionTypeBean wordscountEnd = dsbTextArea.getWordscountEnd();
            if (null != wordscountStart && null != wordscountEnd) {
                if ("0".equals(wordscountStart.value) && "0".equals(wordscountEnd.value)) {
                    tvWordscount.setText(mContext.getString(R.string.novel_search_text_area_num, "不限"));
                } else if ("0".equals(wordscountStart.value) && !"0".equals(wordscountEnd.value)) {
                    tvWordscount.setText(mContext.getString(R.string.novel_search_text_area_num, wordscountEnd.name + "以下"));
                } else if (!"0".equals(wordscountStart.value) && !"0".equals(wordscountEnd.value)) {
                    // "万字" is stripped from the start name so it appears once: names "10万字" and
                    // "30万字" produce "10-30万字".
                    tvWordscount.setText(mContext.getString(R.string.novel_search_text_area_num, wordscountStart.name.replace("万字","") + "-" + wordscountEnd.name));
                } else if (!"0".equals(wordscountStart.value) && "0".equals(wordscountEnd.value)) {
                    tvWordscount.setText(mContext.getString(R.string.novel_search_text_area_num, wordscountStart.name + "以上"));
                }
            }
        }
    }
}
