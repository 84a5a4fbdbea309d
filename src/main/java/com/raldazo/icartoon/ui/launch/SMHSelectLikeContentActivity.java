/*
 * Onboarding screen that shows a three-column grid of content tags, posts the chosen tag ids, then
 * moves on to the main screen. For a logged-in user, requestData loads the tags from the
 * recommend_getsorttags interface. For a guest, or when that request fails or returns bad data, it
 * parses the built-in tags JSON instead. The adapter's selection listener enables the OK button
 * only while at least one tag is chosen. A click sends the ids, and goMain then opens the main
 * screen and, if the clipboard held a comic id, that comic's detail page.
 */
package com.raldazo.icartoon.ui.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.model.ClipBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SelectLikeContentBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.SMHSelectLikeContentAdapter;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import java.util.List;
import java.util.Set;

public class SMHSelectLikeContentActivity extends SwipeBackActivity {

    @BindView(R.id.recycler)
    RecyclerViewEmpty recycler;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    private SMHSelectLikeContentAdapter adapter;

    /**
     * Set on each requestData call; null means no logged-in user, so the tag list is local and the
     * OK click skips the upload.
     */
    private UserBean userBean;
    //1 男 2 女
    private int manType = 1;
    /**
     * Built-in fallback list: a JSON array of objects with id and name. setListString parses it
     * into the same SelectLikeContentBean items that the server data is parsed into.
     */
    private String tags = "[\n" +
            "        {\n" +
            "            \"id\": 2,\n" +
            "            \"name\": \"百合\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 7,\n" +
            "            \"name\": \"儿童\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 9,\n" +
            "            \"name\": \"后宫\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 10,\n" +
            "            \"name\": \"架空\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 12,\n" +
            "            \"name\": \"恐怖\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 13,\n" +
            "            \"name\": \"历史\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 15,\n" +
            "            \"name\": \"亲情\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 16,\n" +
            "            \"name\": \"热血\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 17,\n" +
            "            \"name\": \"神魔\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 18,\n" +
            "            \"name\": \"生活\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 19,\n" +
            "            \"name\": \"武侠\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 21,\n" +
            "            \"name\": \"悬疑\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 22,\n" +
            "            \"name\": \"异能\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 23,\n" +
            "            \"name\": \"游戏\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 24,\n" +
            "            \"name\": \"友情\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 26,\n" +
            "            \"name\": \"运动\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 27,\n" +
            "            \"name\": \"真人\"\n" +
            "        }\n" +
            "    ]";

    /**
     * manType travels in the intent_type extra and is read back in initData.
     */
    public static void startActivity(Activity activity, int manType) {
        Intent intent = new Intent(activity, SMHSelectLikeContentActivity.class);
        intent.putExtra("intent_type", manType);
        Utils.startActivity(null, activity, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full-screen theme must be set before super.onCreate so it applies when the window is
        // created.
        setTheme(R.style.AppTheme_Full_Back);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_smh_select_like_content);
        ButterKnife.bind(this);
        // The flag is saved as soon as the screen is shown, before any tag is chosen.
        PreferenceUtil.putBoolean("SAVE_SELECT_LIKE", true, context);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setProgress(true, false, "");
        // The button stays disabled until the selection listener reports a non-empty set.
        tvOk.setEnabled(false);
        adapter = new SMHSelectLikeContentAdapter(recycler);
        recycler.setLayoutManager(new GridLayoutManagerFix(context,3));
        // While the adapter is empty, the loading view stands in as the empty view, so it shows
        // the spinner or retry state until a list arrives.
        recycler.setEmptyView(loadingView);
        recycler.setAdapter(adapter);
        adapter.setOnSelectListener(new SMHSelectLikeContentAdapter.OnSelectListener() {
            @Override
            public void onSelect(Set<Integer> idList) {
                // An empty set, e.g. after the last tag is deselected, swaps in the no-selection
                // background and disables the button; any non-empty set enables it.
                if(idList.isEmpty()){
                    tvOk.setBackgroundResource(R.drawable.shape_smh_select_like_no_bg);
                    tvOk.setEnabled(false);
                }else{
                    tvOk.setBackgroundResource(R.drawable.shape_smh_select_like_ok_bg);
                    tvOk.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the spinner again at once, then waits 500 ms before reloading.
                loadingView.setProgress(true, false, "");
                loadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may have finished during the delay, and then no request is
                        // made.
                        if (context == null || context.isFinishing())
                            return;
                        requestData();
                    }
                }, 500);
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without the extra, manType keeps its default of 1.
        if(getIntent()!=null&&getIntent().hasExtra("intent_type")){
            manType = getIntent().getIntExtra("intent_type",1);
        }
        requestData();
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // Read again on every call, so a retry uses the current login state.
        userBean = App.getInstance().getUserBean();
        if(userBean==null){
            setListString(tags);
        }else{
            // GET request tagged with this activity, sending the user's auth code, type, openid
            // and the gender type as parameters.
            CanOkHttp.getInstance().url(Utils.getInterfaceApi("recommend_getsorttags"))
                    .add("userauth", userBean.task_data.authcode)
                    .add("type", userBean.type)
                    .add("openid", userBean.openid)
                    .add("man_type", String.valueOf(manType))
                    .setTag(context)
                    .setCacheType(0)
                    .get().setCallBack(new CanSimpleCallBack() {
                @Override
                public void onResponse(Object response) {
                    // The body goes to response(), which also handles bad results.
                    response(response);
                }

                @Override
                public void onFailure(int statusCode, int errorCode, String errorMsg) {
                    super.onFailure(statusCode, errorCode, errorMsg);
                    // Any failure ends in failure(), which shows the built-in tags.
                    failure(statusCode);
                }
            });
        }
    }

    /**
     * 请求成功
     */
    private void response(Object response) {
        // Turns off the spinner before either branch, so the server list or the fallback list
        // replaces it.
        loadingView.setProgress(false, false, "");
        ResultBean resultBean = Utils.getResultBean(response);
        // A missing result or any non-zero status falls back to the built-in tags rather than
        // showing an error.
        if (resultBean == null || resultBean.status != 0) {
            setListString(tags);
            return;
        }
        try {
            // A parse error on data, e.g. data that is not a JSON array, is caught and also falls
            // back.
            List<SelectLikeContentBean> bean = JSON.parseArray(resultBean.data, SelectLikeContentBean.class);
            adapter.setList(bean);
        } catch (Throwable e) {
            e.printStackTrace();
            setListString(tags);
        }
    }

    /**
     * 解析默认标签
     */
    private void setListString(String tags) {
        // If this parse also throws, the adapter is left as it was and the loading view stays as
        // the empty view.
        try {
            List<SelectLikeContentBean> bean = JSON.parseArray(tags, SelectLikeContentBean.class);
            adapter.setList(bean);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * 请求失败
     */
    private void failure(int errorCode) {
        // The built-in list is shown only while the activity is alive and its views are bound; the
        // status code is not used.
        if (context != null && !context.isFinishing() && loadingView != null) {
            setListString(tags);
        }
    }

    @OnClick(R.id.tv_ok)
    public void onClick(View view) {
        // Guards against repeat taps before the upload.
        Utils.noMultiRequestClick(view);
        if(adapter==null)return;
        addUserLikeContent();
    }

    public void addUserLikeContent(){
        Set<Integer> idList = adapter.getSelectSet();
        // Nothing is sent for an empty selection; the listener also disables the button in that
        // case.
        if(idList.isEmpty())return;
        // A guest skips the upload and goes straight to the main screen.
        if(userBean==null){
            goMain();
            return;
        }
        // Joins the ids with commas in the set's iteration order, e.g. 2, 9 and 16 give "2,9,16".
        // The substring drops the trailing comma, and the empty-set check above guarantees there
        // is one to drop.
        StringBuilder builder = new StringBuilder();
        for(Integer integer:idList){
            builder.append(integer);
            builder.append(",");
        }
        String ids = builder.substring(0,builder.length()-1);

        // Here the auth code goes in a header rather than a query parameter, as it does in
        // requestData, and the other values are sent as a JSON body.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("recommend_addusersorttags"))
                .addHeader("userauth", userBean.task_data.authcode)
                .addJSON("type", userBean.type)
                .addJSON("openid", userBean.openid)
                .addJSON("sort_types",ids)
                .setApplicationJson(true)
                .setCacheType(0)
                .post().setCallBack(new CanSimpleCallBack(){
            @Override
            public void onResponse(Object response) {
                super.onResponse(response);
                try{
                    ResultBean resultBean = Utils.getResultBean(response);
                    if(resultBean != null && resultBean.status == 0){
                        // On success the saved SAVE_USER_LIKE_CONTENT value is reset to an empty
                        // string.
                        PreferenceUtil.putString("SAVE_USER_LIKE_CONTENT", "", App.getInstance());
                    }
                }catch (Throwable e){
                    e.printStackTrace();
                }
                // Moves on whatever the result, including when the catch above has caught an
                // error.
                goMain();
            }

            @Override
            public void onFailure(int statusCode, int errorCode, String errorMsg) {
                // A failed upload still moves on, and the selection is not sent again.
                goMain();
            }
        });
    }

    private void goMain(){
        // The clipboard may hold a share code or a comic id; an empty shareCode is passed when
        // there is none.
        ClipBean clipBean = Utils.getClipComicId(context);
        String shareCode = "";
        if(clipBean != null && !TextUtils.isEmpty(clipBean.shareCode)){
            shareCode = clipBean.shareCode;
        }
        ARouter.getInstance().build(Utils.getMainActivityString())
                .withString("sharecode", shareCode)
                .greenChannel().withTransition(R.anim.anima_alpha_share_in, R.anim.anima_alpha_share_out).navigation();
        // Only a clipboard comic id that is not a share code opens the detail page, 500 ms after
        // the main screen, and this screen finishes only then; otherwise it finishes at once.
        if (clipBean != null && !clipBean.isShareCode && !TextUtils.isEmpty(clipBean.comicId)) {
            RxTimerUtil.getInstance().timer(500, new RxTimerUtil.IRxNext() {
                @Override
                public void doNext(long number) {
                    // Skips the detail page if the activity finished during the wait.
                    if (context == null || context.isFinishing()) return;
                    Utils.startDetailActivity(null, context, clipBean.comicId, "", false, "other");
                    overridePendingTransition(R.anim.activity_switch_push_left_in, R.anim.activity_switch_push_left_out);
                    finish();
                }
            });
        }else{
            finish();
        }
    }

    @Override
    protected boolean isThemeFull() {
        return true;
    }
}
