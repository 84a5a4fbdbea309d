/*
 * Shows suggested comics as a tag cloud the user can mark as liked, then saves the new picks.
 * initData fetches the suggestions and, once they succeed, the user's current favorites. dealData
 * drops suggestions that are already favorites, shows the rest as tags and wires tag clicks.
 * selectBeans holds the ids picked on this screen and drives both the Save button and the
 * back-press dialog. selectNum counts existing favorites plus picks against a cap of 100, and
 * comics chosen on the book-input screen arrive as an EventBus Intent and are merged into the
 * tags.
 */
package com.raldazo.icartoon.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.log.util.LogUtil;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BookComicInfoBean;
import com.raldazo.icartoon.model.FavoriteComicBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SelectLikeComicBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.ui.book.BookInputActivity;
import com.raldazo.icartoon.ui.mine.logic.FavoriteComicsLogicCenter;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.tagview.BaseTagViewBean;
import com.raldazo.icartoon.view.tagview.TagContainerLayout;
import com.raldazo.icartoon.view.tagview.TagView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

/**
 * Description :添加喜欢的漫画
 */
public class AddLikeComicActivity extends SwipeBackActivity {

    /**
     * Backs the tag cloud: click positions index into this list, so it must stay in the same order
     * as the list last passed to setTags.
     */
    List<SelectLikeComicBean> originUpdateBeans = new ArrayList<>();//要显示的标签数据
    @BindView(R.id.tv_select_sub_title)
    TextView tvSelectSubTitle;
    List<Long> selectBeans = new ArrayList<>();//已经选择的列表，更新时使用
    @BindView(R.id.tool_bar)
    MyToolBar tool_bar;
    private TextView tvRight;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView; //加载动画控件
    @BindView(R.id.rl_bottom_view)
    RelativeLayout rlBottomButton;
    @BindView(R.id.tag_cloud)
    TagContainerLayout tagCloud;
    /**
     * Text colour of Save while it is enabled; grey colorBlack9 is used while it is disabled.
     */
    private int selectedColor;
    private CustomDialog customDialog;
    private FavoriteComicsLogicCenter mLogicCenter;
    /**
     * Set by dealData to the number of existing favorites, then raised or lowered by picks;
     * compared with 100 before a new pick.
     */
    private int selectNum = 0;

    public static void startActivity(Activity mContext) {
        Utils.startActivity(null, mContext, new Intent(mContext, AddLikeComicActivity.class));
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_comic_like_add);
        ButterKnife.bind(this);
        // Save starts disabled and grey until at least one comic is picked.
        tvRight = tool_bar.getTextRight();
        tool_bar.setTextRight("保存");
        tvRight.setEnabled(false);
        tvRight.setTextColor(getResources().getColor(R.color.colorBlack9));

        if (PlatformBean.isIym() || PlatformBean.isSmh()) {
            selectedColor = getResources().getColor(R.color.colorWhite);
        } else {
            selectedColor = getResources().getColor(R.color.colorPrimary);
        }
        mLoadingView.setProgress(true, false, "");
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setMessage("");

        // The custom font is applied only when system fonts are not configured; a load error
        // leaves the tags in the default typeface.
        try {
            if(!SetConfigBean.isSYSFonts(context)){
                Typeface mTypeface = TypefaceUtils.load(context.getAssets(), "fonts/custom.ttf");
                tagCloud.setTagTypeface(mTypeface);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initListener(Bundle savedInstanceState) {

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiRequestClick(v);
                addUserLikes();
            }
        });

        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows progress first and re-requests after 500 ms rather than at once.
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestData();
                    }
                }, 500);

            }
        });

        rlBottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                BookInputActivity.startActivityAddLikeComic(AddLikeComicActivity.this);
            }
        });
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // mLogicCenter must be set before addUserLikes is reached; that method returns early while
        // it is null.
        mLogicCenter = FavoriteComicsLogicCenter.getInstance();
        mLoadingView.setProgress(true, false, "");
        requestData();
    }

    @Override
    public void onBackPressed() {
        // Leaving with unsaved picks asks first: save runs addUserLikes, which finishes the screen
        // on success, while not saving finishes at once.
        if (selectBeans.size() > 0) {
            customDialog = new CustomDialog.Builder(context).create();
            customDialog.setMessage(getString(R.string.save_like_comic));
            customDialog.setPositiveButton(getString(R.string.save), true, new CanDialogInterface.OnClickListener() {
                @Override
                public void onClick(CanBaseDialog dialog, int position, CharSequence content, boolean[] state) {
                    addUserLikes();
                }
            });
            customDialog.setNegativeButton(getString(R.string.not_save), true, new CanDialogInterface.OnClickListener() {
                @Override
                public void onClick(CanBaseDialog dialog, int position, CharSequence content, boolean[] state) {
                    finish();
                }
            });
            if (PlatformBean.isKmh()) {
                customDialog.setMessageTextBold(true);
                customDialog.setPositiveButtonTextBold(true);
                customDialog.setPositiveButtonTextColor(getResources().getColor(R.color.colorBlack3));
                customDialog.setNegativeButtonTextColor(getResources().getColor(R.color.colorBlack3));
            }
            customDialog.show();
        } else {
            super.onBackPressed();
        }
    }


    private void requestData() {
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getbaselikecomics")).setCacheType(0).setTag(context).get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object o) {
                super.onResponse(o);
                // Callbacks can arrive after the screen has closed, so nothing is touched once the
                // activity is gone or finishing.
                if (context == null || context.isFinishing()) {
                    return;
                }
                ResultBean resultBean = Utils.getResultBean(o);
                // A missing result or nonzero status shows the same state as a network failure,
                // the one the try-again listener leaves.
                if (resultBean == null || resultBean.status != 0) {
                    mLoadingView.setProgress(false, true, "");
                    return;
                }
                List<SelectLikeComicBean> mSelectLikeComicBeans = null;
                try {
                    // A parse error is swallowed, leaving the list null, so it shows the no-data
                    // message rather than the failure state.
                    mSelectLikeComicBeans = JSON.parseArray(resultBean.data, SelectLikeComicBean.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (mSelectLikeComicBeans == null || mSelectLikeComicBeans.isEmpty()) {
                    mLoadingView.setProgress(false, false, getResources().getString(R.string.msg_no_data_available));
                    return;
                }
                // The favorites request starts only after usable suggestions arrive, because
                // dealData needs both lists.
                getFavoriteComicsData(mSelectLikeComicBeans);

            }

            @Override
            public void onFailure(int errorType, int errorCode, String errorMsg) {
                super.onFailure(errorType, errorCode, errorMsg);
                if (context == null || context.isFinishing()) {
                    return;
                }
                mLoadingView.setProgress(false, true, "");
            }
        });
    }

    /**
     * 处理数据
     */
    private void dealData(List<SelectLikeComicBean> selectLikeComicBeans, List<FavoriteComicBean> comicBeans) {
        // Each suggestion starts unselected (tagType 1) and uses its comic name as the tag label.
        // Those whose id matches an existing favorite's comicId are gathered for removal. Example:
        // suggestions 5, 7 and 9 with favorites "7" and "12" leave tags 5 and 9, and selectNum
        // becomes 2, counting every favorite, not just matched ones.
        for (int i = 0; i < selectLikeComicBeans.size(); i++) {
            SelectLikeComicBean beans = selectLikeComicBeans.get(i);
            beans.tagType = 1;
            beans.tagDes = beans.comic_name;
            beans.setEdtState(false);
            if (comicBeans != null && comicBeans.size() > 0) {
                selectNum = comicBeans.size();
                for (int j = 0; j < comicBeans.size(); j++) {
                    if (String.valueOf(beans.relate_comic_id).equals(comicBeans.get(j).comicId)) {
                        originUpdateBeans.add(beans);
                    }
                }
            }

        }
        //删除初始化就选择了的数据
        selectLikeComicBeans.removeAll(originUpdateBeans);
        // The list is reused: it first held the matched suggestions and now holds the remaining
        // ones to display.
        originUpdateBeans.clear();
        originUpdateBeans.addAll(selectLikeComicBeans);
        tagCloud.setTags(originUpdateBeans);
        tagCloud.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, BaseTagViewBean baseTagViewBean) {
                SelectLikeComicBean selectLikeComicBean = originUpdateBeans.get(position);
                // tagType 0 means picked and 1 means not picked, so a click toggles between the
                // two.
                if (selectLikeComicBean.tagType == 0) {
                    selectNum -= 1;
                    selectLikeComicBean.tagType = 1;
                    selectLikeComicBean.setEdtState(false);
                    if (selectBeans.contains(selectLikeComicBean.relate_comic_id)) {
                        // Long.valueOf makes this remove(Object) by id rather than remove(int) by
                        // index.
                        selectBeans.remove(Long.valueOf(selectLikeComicBean.relate_comic_id));
                    }
                    if (selectBeans.size() <= 0) {
                        tvRight.setEnabled(false);
                        tvRight.setTextColor(getResources().getColor(R.color.colorBlack9));
                    } else {
                        tvRight.setEnabled(true);
                        tvRight.setTextColor(selectedColor);
                    }
                } else {
                    // The cap counts existing favorites too. Example: with 98 favorites, two more
                    // picks are allowed and the third shows the limit message.
                    if (selectNum >= 100) {
                        PhoneHelper.getInstance().show("喜欢的漫画已达上限了哦~");
                        return;
                    }
                    selectNum += 1;
                    selectLikeComicBean.tagType = 0;
                    selectLikeComicBean.setEdtState(true);
                    selectBeans.add(Long.valueOf(selectLikeComicBean.relate_comic_id));
                    if (selectBeans.size() > 0) {
                        tvRight.setEnabled(true);
                        tvRight.setTextColor(selectedColor);
                    } else {
                        tvRight.setEnabled(false);
                        tvRight.setTextColor(getResources().getColor(R.color.colorBlack9));
                    }

                }
                // Only the clicked tag is redrawn; the tag list itself is unchanged.
                tagCloud.getTagView(position).invalidate();
            }

            @Override
            public void onTagLongClick(int position, BaseTagViewBean baseTagViewBean) {

            }

            @Override
            public void onSelectedTagDrag(int position, BaseTagViewBean baseTagViewBean) {
            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });
        // Reached only after the tags are set, so the loading view hides once the cloud is
        // populated.
        mLoadingView.setProgress(false, false, "");
        mLoadingView.setVisibility(View.GONE);
    }

    private void getFavoriteComicsData(final List<SelectLikeComicBean> selectLikeComicBeans) {
        mLogicCenter.getFavoriteComics(new FavoriteComicsLogicCenter.FavoriteComicsCallback() {
            @Override
            public void onResponse(Object object) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                ResultBean resultBean = Utils.getResultBean(object);
                if (resultBean == null || resultBean.status != 0) {
                    mLoadingView.setProgress(false, true, "");
                    return;
                }
                try {
                    // A parse or build error shows the retry state.
                    final List<FavoriteComicBean> comicBeans = JSONArray.parseArray(resultBean.data, FavoriteComicBean.class);
                    // dealData runs inside the try, so an exception while building the tags also
                    // shows the failure state.
                    dealData(selectLikeComicBeans, comicBeans);
                } catch (Exception e) {
                    LogUtil.e(e);
                    mLoadingView.setProgress(false, true, "");
                }
            }

            @Override
            public void onFailed(int type, int errorCode, String errorMsg) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                mLoadingView.setProgress(false, true, "");
            }
        });
    }

    /**
     * 添加用户喜欢的漫画作品
     */
    public void addUserLikes() {
        // Does nothing when there are no picks or before the logic center is set.
        if (selectBeans.size() <= 0 || mLogicCenter == null) {
            return;
        }

        showProgressDialog("");
        // Ids go to the request as decimal strings.
        List<String> strings = new ArrayList<>();
        for (Long value : selectBeans) {
            strings.add(String.valueOf(value));
        }

        mLogicCenter.addUserLikes(strings, new FavoriteComicsLogicCenter.FavoriteComicsCallback() {
            @Override
            public void onResponse(Object object) {
                cancelProgressDialog();
                ResultBean resultBean = Utils.getResultBean(object);
                // Only a parsed result with a nonzero status counts as a failure; an unparsable
                // result falls through and the screen finishes as if saved.
                if (resultBean != null && resultBean.status != 0) {
                    PhoneHelper.getInstance().show("操作失败，请重试");
                    return;
                }
                // Dismisses the back-press dialog if the save came from there.
                if (customDialog != null) {
                    customDialog.dismiss();
                }
                finish();
            }

            @Override
            public void onFailed(int type, int errorCode, String errorMsg) {
                cancelProgressDialog();
                PhoneHelper.getInstance().show("操作失败，请重试");
            }

        });
    }

    /**
     * Runs on the main thread. Only the add-to-book-menu action is handled; any other action is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case "ACTION_ADD_COMIC_2_BOOK_MENU": {
                // The extra, keyed by the bean's simple class name, carries the list of chosen
                // comics.
                List<BookComicInfoBean> mComicInfoBeans = UncheckedUtil.cast(intent.getSerializableExtra(BookComicInfoBean.class.getSimpleName()));
                if (mComicInfoBeans == null || mComicInfoBeans.size() <= 0) {
                    return;
                }

                List<BookComicInfoBean> tempList = new ArrayList<>();
                try {
                    // The count grows by every incoming comic not already selected, whether it
                    // matches an existing tag or becomes a new one.
                    selectNum += mComicInfoBeans.size();
                    // First pass: each incoming comic that matches a shown tag marks that tag
                    // picked and is set aside. A comic already in selectBeans undoes its
                    // increment. Example: three incoming, one already picked, one matching an
                    // unpicked tag and one new, gives selectNum +2.
                    for (BookComicInfoBean entry : mComicInfoBeans) {
                        // A non-numeric comic_id throws here and is caught below, which leaves the
                        // changes made so far in place.
                        Long mSelectedLikeComicBeanId = Long.parseLong(entry.comic_id);
                        for (SelectLikeComicBean mSelectLikeComicBean : originUpdateBeans) {
                            if (mSelectedLikeComicBeanId.equals(mSelectLikeComicBean.relate_comic_id)) {
                                mSelectLikeComicBean.tagType = 0;
                                mSelectLikeComicBean.setEdtState(true);
                                tempList.add(entry);
                                if (selectBeans.contains(mSelectedLikeComicBeanId)) {
                                    selectNum -= 1;
                                } else {
                                    selectBeans.add(mSelectedLikeComicBeanId);
                                }
                            }
                        }
                    }

                    // After this, only comics with no existing tag remain, and they become new
                    // tags.
                    mComicInfoBeans.removeAll(tempList);

                    for (BookComicInfoBean entry : mComicInfoBeans) {
                        Long mSelectedLikeComicBeanId = Long.parseLong(entry.comic_id);
                        SelectLikeComicBean mSelectLikeComicBean = new SelectLikeComicBean();
                        mSelectLikeComicBean.relate_comic_id = mSelectedLikeComicBeanId;
                        mSelectLikeComicBean.comic_name = entry.comic_name;
                        mSelectLikeComicBean.tagDes = entry.comic_name;
                        mSelectLikeComicBean.tagType = 0;
                        mSelectLikeComicBean.setEdtState(true);
                        // New tags go to the front; setTags below re-sends the whole list, so
                        // click positions stay aligned with originUpdateBeans.
                        originUpdateBeans.add(0, mSelectLikeComicBean);
                        selectBeans.add(mSelectedLikeComicBeanId);
                    }

                    tagCloud.setTags(originUpdateBeans);

                    if (selectBeans.size() > 0) {
                        tvRight.setEnabled(true);
                        tvRight.setTextColor(selectedColor);
                    } else {
                        tvRight.setEnabled(false);
                        tvRight.setTextColor(getResources().getColor(R.color.colorBlack9));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }
        }
    }
}
