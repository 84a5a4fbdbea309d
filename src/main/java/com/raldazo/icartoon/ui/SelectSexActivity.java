/*
 * Lets the user pick a sex, loads a list of tags from the "gettaglist" interface, and on confirm
 * saves both choices in preferences and opens the next screen. initView binds the views and sets
 * up the adapter, whose select callback feeds tagSelects and the confirm button's text; when
 * launched with the "isSelectSex" extra set, it restores the saved sex and starts the request. The
 * request's result is grouped into rows by joinUserTag before it reaches the adapter. Two header
 * images swap place and size on tap through setChangeListener, changeView and changeView0, with
 * isChange recording which layout is showing. The confirm branch of click flips isGirl by that
 * flag before storing it.
 */
package com.raldazo.icartoon.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserTagBean;
import com.raldazo.icartoon.ui.adapter.SelectSexAdapter;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SelectSexActivity extends BaseActivity {
    @BindView(R.id.iv_boy)
    public ImageView mIvBoy;
    @BindView(R.id.iv_girl)
    public ImageView mIvGirl;
    @BindView(R.id.tv_boy)
    public TextView mTvBoy;
    @BindView(R.id.tv_girl)
    public TextView mTvGirl;
    @BindView(R.id.iv_sex2)
    public ImageView mIvSex2;
    @BindView(R.id.iv_sex1)
    public ImageView mIvSex1;
    @BindView(R.id.fl_header)
    public FrameLayout mFlHeader;
    @BindView(R.id.recycler_view)
    public RecyclerViewEmpty mRecyclerView;
    @BindView(R.id.tv_desc)
    public TextView mTvDesc;
    @BindView(R.id.rl_content)
    public RelativeLayout mRlContent;
    @BindView(R.id.btn_no)
    public Button mBtnNo;
    @BindView(R.id.loadingView)
    public ProgressLoadingView mLoadingView;
    @BindView(R.id.fl_content)
    public FrameLayout mFlContent;

    /**
     * Current sex, set by selectGirl. Inverted on confirm while isChange is true, because the
     * header then shows mIvSex2 in front.
     */
    boolean isGirl = true;
    /**
     * False while the header images sit in their layout places and only mIvSex2 is clickable; true
     * after changeView has swapped them.
     */
    boolean isChange = false;
    /**
     * Read from the intent in initView; when false, initView neither restores the saved sex nor
     * requests the tag list.
     */
    private boolean isSelectSex = false;
    SelectSexAdapter mAdapter;
    /**
     * Holds the list last passed by the adapter's select callback; starts empty.
     */
    private List<Integer> tagSelects = new ArrayList<>();

    /**
     * 开启页面
     *
     * @param context
     */
    public static void startActivity(Activity context, boolean isSelectSex) {
        Intent intent = new Intent(context, SelectSexActivity.class);
        // Read back under the same key in initView.
        intent.putExtra("isSelectSex", isSelectSex);
        Utils.startActivity(null, context, intent);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_sex);
        ButterKnife.bind(this);
        LinearLayoutManagerFix mLinearLayoutManager = new LinearLayoutManagerFix(context);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The loading view stands in for the list while the adapter has no rows, so it carries
        // both the progress and the error states.
        mRecyclerView.setEmptyView(mLoadingView);
        mAdapter = new SelectSexAdapter(mRecyclerView);
        mAdapter.setOnSelectListener(new SelectSexAdapter.OnSelectListener() {
            @Override
            public void onSelect(List<Integer> list) {
                // The button reads "not tell you" with nothing chosen and "done" once any tag is
                // chosen; either way it confirms.
                if (list == null || list.isEmpty()) {
                    mBtnNo.setText(R.string.not_tell_you);
                } else {
                    mBtnNo.setText(R.string.select_sex_done);
                }
                tagSelects = list;
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        Bundle bundle = getIntent().getExtras();
        // Only reads the flag when the extra is present; otherwise isSelectSex keeps its false
        // default.
        if (null != bundle && bundle.containsKey("isSelectSex")) {
            isSelectSex = getIntent().getBooleanExtra("isSelectSex", false);
        }

        if (isSelectSex) {
            // With no stored value this defaults to girl.
            selectGirl(PreferenceUtil.getBoolean("SAVE_CURRENT_SEX_GRIL", true, context));
            requestData();
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initListener(Bundle savedInstanceState) {

        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows progress at once, then retries after 500 ms, skipping the request if the
                // activity is already gone or finishing.
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null == context || context.isFinishing()) {
                            return;
                        }
                        requestData();
                    }
                }, 500);
            }
        });

        setChangeListener();
    }

    /**
     * 设置切换
     */
    private void setChangeListener() {

        if (isChange) {
            mIvSex1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isChange = !isChange;
                    changeView0(mIvSex1, mIvSex2);
                    setChangeListener();
                }
            });
            mIvSex2.setOnClickListener(null);
        } else {
            mIvSex2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isChange = !isChange;
                    changeView(mIvSex1, mIvSex2);
                    setChangeListener();
                }
            });
            mIvSex1.setOnClickListener(null);
        }
    }

    /**
     * 切换
     */
    private void changeView(View one, View two) {

        float X1 = one.getX();
        float X2 = two.getX();

        moveView(one, X2 - X1, 0);
        moveView(two, X1 - X2, 0);

        int width = one.getWidth();
        int height = one.getHeight();

        int width2 = two.getWidth();
        int height2 = two.getHeight();

        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) one.getLayoutParams();
        layoutParams1.width = width2;
        layoutParams1.height = height2;
        one.setLayoutParams(layoutParams1);

        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) two.getLayoutParams();
        layoutParams2.width = width;
        layoutParams2.height = height;
        two.setLayoutParams(layoutParams2);

        two.bringToFront();


    }

    /**
     * 切换
     */
    private void changeView0(View one, View two) {

        int width = one.getWidth();
        int height = one.getHeight();

        int width2 = two.getWidth();
        int height2 = two.getHeight();

        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) one.getLayoutParams();
        layoutParams1.width = width2;
        layoutParams1.height = height2;
        one.setLayoutParams(layoutParams1);

        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) two.getLayoutParams();
        layoutParams2.width = width;
        layoutParams2.height = height;
        two.setLayoutParams(layoutParams2);

        one.bringToFront();

        moveView(one, 0, 0);
        moveView(two, 0, 0);


    }

    /**
     * Animates translationX and translationY from their current values to the given absolute
     * values together, with the default duration. Any error is only printed, so a failed animation
     * leaves the view where it was.
     */
    private void moveView(View view, float tranX, float tranY) {
        try {
            AnimatorSet animatorSet = new AnimatorSet();//动画集合
            ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", tranX);
            ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", tranY);

            animatorSet.playTogether(translationX, translationY);//设置动画
            animatorSet.start();//启动动画
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Image and label of the same sex share a case. Picking a sex stores it, updates the header
     * and reloads the tag list.
     */
    @OnClick({R.id.iv_boy, R.id.iv_girl, R.id.btn_no, R.id.tv_boy, R.id.tv_girl})
    public void click(View view) {

        switch (view.getId()) {
            case R.id.iv_boy:
            case R.id.tv_boy:
                PreferenceUtil.putBoolean("SAVE_CURRENT_SEX_GRIL", false, context);
                mTvBoy.setTextColor(getResources().getColor(R.color.colorWhite));
                mTvBoy.setBackgroundResource(R.drawable.shape_girl_bg);
                selectGirl(false);

                requestData();
                break;

            case R.id.iv_girl:
            case R.id.tv_girl:
                PreferenceUtil.putBoolean("SAVE_CURRENT_SEX_GRIL", true, context);
                mTvGirl.setTextColor(getResources().getColor(R.color.colorWhite));
                mTvGirl.setBackgroundResource(R.drawable.shape_girl_bg);
                selectGirl(true);
                requestData();

                break;

            case R.id.btn_no:
                // While the header is swapped, the other sex is shown in front, so the stored
                // value is the opposite of the last selectGirl.
                if (isChange) {
                    isGirl = !isGirl;
                }
                PreferenceUtil.putBoolean("SAVE_CURRENT_SEX_GRIL", isGirl, context);
                mTvGirl.setTextColor(getResources().getColor(R.color.colorWhite));
                mTvGirl.setBackgroundResource(R.drawable.shape_girl_bg);


                // Tags are stored only when some are chosen, as a JSON array string: the selection
                // [3, 7] is saved as "[3,7]".
                if (tagSelects != null && !tagSelects.isEmpty()) {
                    JSONArray jsonArray = new JSONArray(tagSelects);
                    LogUtil.log("ccc", jsonArray.toString());
                    addTags(jsonArray.toString());
                }

                // Joins the ids with "|" in reverse order: [3, 7] gives "3", then "7|3".
                String tags = "";
                for (int tag : tagSelects) {
                    if (!TextUtils.isEmpty(tags)) {
                        tags = Integer.toString(tag) + "|" + tags;
                    } else {
                        tags = Integer.toString(tag);
                    }
                }

                // Clears the need-select flag before leaving, and finish closes this screen so
                // back does not return to it.
                PreferenceUtil.putBoolean("SAVE_NEED_SELECT_SEX", false, context);
                gotoNext();
                finish();
                break;

        }

    }


    /**
     * Opens the page that follows the sex choice.
     */
    protected void gotoNext() {
        SelectLikeComicActivity.startActivity(context);
    }

    /**
     * 选择性别
     *
     * @param isGril
     */
    private void selectGirl(boolean isGril) {


        // Switches from the intro layout (rl_content, tv_desc) to the header, list and content
        // area.
        mRlContent.setVisibility(View.GONE);
        mTvDesc.setVisibility(View.GONE);

        mFlHeader.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mFlContent.setVisibility(View.VISIBLE);

        isGirl = isGril;
        setHeader(isGril);
    }

    /**
     * 设置头像
     */
    private void setHeader(boolean isGril) {

        // Girl puts the girl icon on mIvSex1 and the boy icon on mIvSex2; boy reverses them.
        // mIvSex1 is the one in front until a swap.
        if (isGril) {
            mIvSex1.setImageResource(R.mipmap.icon_sc_girl4);
            mIvSex2.setImageResource(R.mipmap.icon_sc_boy4);
        } else {
            mIvSex2.setImageResource(R.mipmap.icon_sc_girl4);
            mIvSex1.setImageResource(R.mipmap.icon_sc_boy4);
        }

    }

    /**
     * 添加标签
     */
    private void addTags(String tag) {
        // Overwrites any earlier saved tags under "SAVE_USER_TAGS".
        PreferenceUtil.putString("SAVE_USER_TAGS", tag, context);

    }


    private void requestData() {
        // Shows progress before the GET is sent; the request is tagged with the activity and uses
        // cache type 0. Success goes to response, failure to failure.
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setProgress(true, false, "");
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("gettaglist"))
                .setTag(context).setCacheType(0).get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        response(response);
                    }

                    @Override
                    public void onFailure(int taskId, int errorCode, String msg) {
                        super.onFailure(taskId, errorCode, msg);
                        failure(taskId);

                    }


                });
    }

    private void response(Object str) {

        // Hides progress first. Only status 0 counts as success; a missing result, another status,
        // a parse error or an empty list all put the loading view in its error state with no
        // message.
        mLoadingView.setProgress(false, false, "");
        ResultBean resultBean = Utils.getResultBean(str);
        if (resultBean != null && resultBean.status == 0) {

            try {

                List<UserTagBean> userTagBeanList = JSON.parseArray(resultBean.data, UserTagBean.class);

                List<List<UserTagBean>> userTagList = joinUserTag(userTagBeanList);
                if (userTagList == null || userTagList.isEmpty()) {
                    mLoadingView.setProgress(false, true, "");
                } else {
                    mAdapter.setList(userTagList);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                mLoadingView.setProgress(false, true, "");
            }
        } else {
            mLoadingView.setProgress(false, true, "");
        }
    }

    private void failure(int taskId) {
        // taskId is ignored; every failure shows the network error text.
        mLoadingView.setProgress(false, true, R.string.msg_network_error);
    }


    /**
     * 拼接数据
     */
    private List<List<UserTagBean>> joinUserTag(List<UserTagBean> list) {
        List<List<UserTagBean>> userTagBeanList = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return userTagBeanList;
        }
        boolean canJoin = false;
        for (int i = 0; i < list.size(); i++) {

            list.get(i).colorNum = i;
            //首次添加
            if (i == 0) {
                List<UserTagBean> tempList = new ArrayList<>();
                tempList.add(list.get(i));
                userTagBeanList.add(tempList);
                continue;
            }

            //不可添加到上一行
            if (!canJoin) {
                List<UserTagBean> tempList = new ArrayList<>();
                tempList.add(list.get(i));
                userTagBeanList.add(tempList);
            } else {
                int textLength = 0;
                try {
                    textLength = list.get(i - 1).title.length() + list.get(i).title.length();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (textLength < 11) {
                    userTagBeanList.get(userTagBeanList.size() - 1).add(list.get(i));
                    canJoin = false;
                    continue;
                } else {
                    List<UserTagBean> tempList = new ArrayList<>();
                    tempList.add(list.get(i));
                    userTagBeanList.add(tempList);
                }
            }
            canJoin = true;


        }


        return userTagBeanList;
    }

    @Override
    protected boolean isThemeFull() {
        return true;
    }

}
