/*
 * Builds the screen shown after the end of a novel. It reads a NovelInfoBean from the launching
 * intent, chooses a reminder text from the novel's status, embeds a comment fragment, and sends
 * two POST requests whose callbacks fill the fan avatars and three four-item recommendation grids.
 * Clicks on like, support, share, fan rank and back-to-bookcase all go through onViewClicked; a
 * successful like plays a rotation and a floating "+" label animation. initView must run first,
 * because it binds the views, sets mNovelId and creates the adapters and share dialog that the
 * callbacks and click handlers use.
 */
package com.raldazo.novel.ui.read;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canshare.listener.CanShareListener;
import com.canyinghao.canshare.model.OauthInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.R2;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.novel.model.NovelDetailRecommendDataBean;
import com.raldazo.novel.model.NovelFansRankBean;
import com.raldazo.novel.model.NovelFansRankDataBean;
import com.raldazo.novel.model.NovelInfoBean;
import com.raldazo.novel.model.NovelLikeDataBean;
import com.raldazo.novel.model.NovelRecommendBean;
import com.raldazo.novel.model.NovelUserBean;
import com.raldazo.novel.ui.adapter.NovelDetailRecommendAdapter;
import com.raldazo.novel.ui.detail.NovelDetailSupportDialog;
import com.raldazo.novel.ui.detail.NovelFansRankListActivity;
import com.raldazo.novel.ui.detail.NovelSuccessDialog;
import com.raldazo.novel.ui.main.NovelMainActivity;
import com.raldazo.novel.utils.NovelUtils;
import com.raldazo.novel.view.dialog.NovelReadShareDialog;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 小说阅读尾页
 */
public class NovelReadFooterActivity extends SwipeBackActivity {

    /**
     * Views marked with BindView stay null until ButterKnife.bind runs in initView, so nothing may
     * touch them before that call.
     */
    @BindView(R2.id.toolbar)
    NovelMyToolBar toolBar;
    @BindView(R2.id.tv_reminder)
    TextView tvReminder;
    /**
     * Container for the comment fragment that initView adds under the tag "comment".
     */
    @BindView(R2.id.fl_coment)
    FrameLayout flComent;
    @BindView(R2.id.tv_back_bookcase)
    TextView tvBackBookcase;
    /**
     * Icon that supportAnim rotates after a like request succeeds.
     */
    @BindView(R2.id.iv_support1)
    ImageView mIvSupport1;
    @BindView(R2.id.ll_support_author)
    LinearLayout llSupportAuthor;
    @BindView(R2.id.ll_like)
    LinearLayout llLike;
    @BindView(R2.id.ll_share)
    LinearLayout llShare;

    /**
     * Three avatar frames, of which getFansData shows up to three and stacks them with right
     * margins 28dp apart: one fan gives 22dp; two give 50dp and 22dp; three give 78dp, 50dp and
     * 22dp.
     */
    @BindView(R2.id.fl_fans1)
    FrameLayout flFans1;
    @BindView(R2.id.iv_fans1)
    SimpleDraweeView ivFans1;
    @BindView(R2.id.fl_fans2)
    FrameLayout flFans2;
    @BindView(R2.id.iv_fans2)
    SimpleDraweeView ivFans2;
    @BindView(R2.id.fl_fans3)
    FrameLayout flFans3;
    @BindView(R2.id.iv_fans3)
    SimpleDraweeView ivFans3;
    @BindView(R2.id.rl_fans_enter_go)
    RelativeLayout rlFansEnterGo;
    /**
     * Hint text shown only when the fan rank list comes back empty; any non-empty list hides it.
     */
    @BindView(R2.id.tv_fans_enter_desc)
    TextView mTvFansEnterDesc;
    /**
     * "+" label that supportAnim shows, floats up by transY while fading, and hides again when the
     * move ends.
     */
    @BindView(R2.id.tv_add1)
    TextView mTvAdd1;

    /**
     * First recommendation row, fed from novel_relations in getRecommend; its container is only
     * made visible when that list has at least four items.
     */
    @BindView(R2.id.recycler_recommend1)
    RecyclerView mRecyclerRecommend1;
    @BindView(R2.id.ll_recommend1)
    LinearLayout mLlRecommend1;
    @BindView(R2.id.tv_change1)
    TextView mTvChange1;
    /**
     * The adapter is created in initView before any request is sent, because the response callback
     * calls setList on it.
     */
    private NovelDetailRecommendAdapter mRecommendAdapter1;
    /**
     * Current four-item slice shown in row one; it is either a subList view of the response list
     * or a fresh list from getRandomRecommend.
     */
    private List<NovelRecommendBean> mRecommendList1;
    /**
     * Number of sequential four-item pages shown after the first, stepping from 0 up to 5 while
     * the response list has at least 24 items.
     */
    private int mRecommendPart1 = 0;

    /**
     * Second recommendation row, fed from novel_reletatoo with the same paging rules as row one.
     */
    @BindView(R2.id.recycler_recommend2)
    RecyclerView mRecyclerRecommend2;
    @BindView(R2.id.ll_recommend2)
    LinearLayout mLlRecommend2;
    @BindView(R2.id.tv_change2)
    TextView mTvChange2;
    private NovelDetailRecommendAdapter mRecommendAdapter2;
    private int mRecommendPart2 = 0;
    private List<NovelRecommendBean> mRecommendList2;

    /**
     * Third recommendation row, fed from novel_guesslike with the same paging rules.
     */
    @BindView(R2.id.recycler_recommend3)
    RecyclerView mRecyclerRecommend3;
    @BindView(R2.id.ll_recommend3)
    LinearLayout mLlRecommend3;
    @BindView(R2.id.tv_change3)
    TextView mTvChange3;
    private NovelDetailRecommendAdapter mRecommendAdapter3;
    private int mRecommendPart3 = 0;
    private List<NovelRecommendBean> mRecommendList3;


    /**
     * Stays null when the intent carries no "novel_detail" extra; mNovelId then stays 0 and
     * novelTitle null, and every request still sends novel_id "0".
     */
    private NovelInfoBean novelDetailBean;
    /**
     * Read once in initView; getFansData sends its Uid, or 0 when no user bean exists.
     */
    private NovelUserBean novelUserBean;
    /**
     * Created in initShareDialog during initView; the share click calls show on it.
     */
    private NovelReadShareDialog mReadShareDialog;

    private String novelTitle;
    private int mNovelId;
    /**
     * Negative pixel offset (30dp upward) that the "+" label moves to in supportAnim.
     */
    private int transY;

    /**
     * Puts the bean under the key "novel_detail", which initView reads back with
     * getSerializableExtra, then hands the intent to Utils.startActivityForResult with a null
     * first argument and request code -1.
     */
    public static void startActivity(Activity from, boolean startFinish, NovelInfoBean novelDetailBean) {
        Intent intent = new Intent(from, NovelReadFooterActivity.class);
        intent.putExtra("novel_detail", novelDetailBean);
        Utils.startActivityForResult(null, from, intent, -1);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, or the bound fields would find no views.
        setContentView(R.layout.novel_activity_read_footer);
        ButterKnife.bind(this);
        // dp2Px gives a positive pixel count; negating it makes translationY move the label up.
        transY = -PhoneHelper.getInstance().dp2Px(30);

        Intent intent = getIntent();
        // The hasExtra guard leaves novelDetailBean null rather than casting a missing extra.
        if (intent.hasExtra("novel_detail")) {
            novelDetailBean = (NovelInfoBean) intent.getSerializableExtra("novel_detail");
        }

        if (novelDetailBean != null) {
            mNovelId = novelDetailBean.novelId;
            novelTitle = novelDetailBean.novelName;
        }
        // A novel_status of 3 selects the "come and support" reminder; any other status, or a
        // missing bean, selects the "to be continued" text.
        if (novelDetailBean != null && novelDetailBean.novel_status == 3) {
            tvReminder.setText(R.string.navel_activity_read_comment_come_and_support);
        } else {
            tvReminder.setText(R.string.navel_activity_read_comment_to_be_continued);
        }
        toolBar.setTextCenter(novelTitle);
        // May be null; getFansData handles that by sending user_id 0, while getRecommend and
        // doLike re-read the user and return early.
        novelUserBean = NovelUserBean.getUserBean();

        // Each adapter is tied to its own RecyclerView and set on it by initRecommendView before
        // the recommendation response can arrive.
        mRecommendAdapter1 = new NovelDetailRecommendAdapter(mRecyclerRecommend1);
        mRecommendAdapter2 = new NovelDetailRecommendAdapter(mRecyclerRecommend2);
        mRecommendAdapter3 = new NovelDetailRecommendAdapter(mRecyclerRecommend3);
        initRecommendView(mRecyclerRecommend1, mRecommendAdapter1);
        initRecommendView(mRecyclerRecommend2, mRecommendAdapter2);
        initRecommendView(mRecyclerRecommend3, mRecommendAdapter3);

        // The fragment receives mNovelId and novelTitle, so it has to be created after they are
        // read from the intent above.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        NovelReadFooterCommentFragment fragment = NovelReadFooterCommentFragment.newInstance(mNovelId, novelTitle);
        // commitAllowingStateLoss lets the commit go through even if the activity's state has
        // already been saved, instead of throwing.
        fragmentTransaction.add(R.id.fl_coment, fragment, "comment").commitAllowingStateLoss();
        // The share dialog is built before the requests start; the two requests are asynchronous
        // and their responses may arrive in either order.
        initShareDialog();
        getRecommend();
        getFansData();
    }

    /**
     * A four-column grid makes each four-item slice fill exactly one row; turning off nested
     * scrolling and focus lets the grid scroll with the page and keeps it from taking focus.
     */
    private void initRecommendView(RecyclerView recycler, NovelDetailRecommendAdapter recommendAdapter) {
        recycler.setLayoutManager(new GridLayoutManagerFix(context, 4));
        recycler.setFocusable(false);
        recycler.setNestedScrollingEnabled(false);
        recycler.setAdapter(recommendAdapter);
    }

    /**
     * Only delegates to the base class; every listener on this screen is set in initView or by the
     * OnClick binding.
     */
    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);

    }

    /**
     * Only delegates to the base class; the data is requested from initView.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

    }

    /**
     * Posts getfansrank for page 1 with size 4 plus the shared novel post parameters, and on
     * status 200 parses rankData to choose which avatar frames to show. For example, two entries
     * show frames one and two with margins 50dp and 22dp and hide frame three.
     */
    private void getFansData() {
        int userId = (novelUserBean != null ? novelUserBean.Uid : 0);
        CanOkHttp.getInstance().url(NovelUtils.getInterfaceApi("getfansrank")).add("novel_id", String.valueOf(mNovelId)).add("user_id", String.valueOf(userId))
                .add("page", "1").add("size", "4")
                .addMap(App.getInstance().getNovelPostMap()).setTag(context).setCacheType(0).post(2).setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object object) {

                ResultBean resultBean = Utils.getResultBean(object);
                // Any other status leaves the fan area as the layout first drew it.
                if (null != resultBean && resultBean.status == 200) {
                    // Parse or view errors are printed and swallowed, so the fan area keeps its
                    // previous state.
                    try {
                        NovelFansRankDataBean rankDataBean = JSON.parseObject(resultBean.data, NovelFansRankDataBean.class);
                        if (rankDataBean != null) {
                            List<NovelFansRankBean> data = rankDataBean.rankData;
                            // A non-empty list hides the hint; the three size branches below
                            // exclude one another, and each one sets the visibility of every
                            // frame.
                            if (!data.isEmpty()) {
                                mTvFansEnterDesc.setVisibility(View.GONE);
                                if (data.size() == 1) {
                                    flFans1.setVisibility(View.VISIBLE);
                                    Utils.setDraweeImage(ivFans1, data.get(0).headpic, 0, 0, true);
                                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) flFans1.getLayoutParams();
                                    params1.rightMargin = PhoneHelper.getInstance().dp2Px(22);
                                    flFans1.setLayoutParams(params1);
                                    flFans2.setVisibility(View.GONE);
                                    flFans3.setVisibility(View.GONE);
                                }
                                if (data.size() == 2) {
                                    flFans1.setVisibility(View.VISIBLE);
                                    Utils.setDraweeImage(ivFans1, data.get(0).headpic, 0, 0, true);
                                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) flFans1.getLayoutParams();
                                    params1.rightMargin = PhoneHelper.getInstance().dp2Px(50);
                                    flFans1.setLayoutParams(params1);

                                    flFans2.setVisibility(View.VISIBLE);
                                    Utils.setDraweeImage(ivFans2, data.get(1).headpic, 0, 0, true);
                                    RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) flFans2.getLayoutParams();
                                    params2.rightMargin = PhoneHelper.getInstance().dp2Px(22);
                                    flFans2.setLayoutParams(params2);

                                    flFans3.setVisibility(View.GONE);
                                }
                                // Four entries may come back, since size is 4, but only the first
                                // three are drawn.
                                if (data.size() > 2) {
                                    flFans1.setVisibility(View.VISIBLE);
                                    Utils.setDraweeImage(ivFans1, data.get(0).headpic, 0, 0, true);
                                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) flFans1.getLayoutParams();
                                    params1.rightMargin = PhoneHelper.getInstance().dp2Px(78);
                                    flFans1.setLayoutParams(params1);

                                    flFans2.setVisibility(View.VISIBLE);
                                    Utils.setDraweeImage(ivFans2, data.get(1).headpic, 0, 0, true);
                                    RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) flFans2.getLayoutParams();
                                    params2.rightMargin = PhoneHelper.getInstance().dp2Px(50);
                                    flFans2.setLayoutParams(params2);

                                    flFans3.setVisibility(View.VISIBLE);
                                    Utils.setDraweeImage(ivFans3, data.get(2).headpic, 0, 0, true);
                                    RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) flFans3.getLayoutParams();
                                    params3.rightMargin = PhoneHelper.getInstance().dp2Px(22);
                                    flFans3.setLayoutParams(params3);
                                }
                            } else {
                                // Empty list: the hint is shown and all three avatar frames are
                                // hidden.
                                mTvFansEnterDesc.setVisibility(View.VISIBLE);
                                flFans1.setVisibility(View.GONE);
                                flFans2.setVisibility(View.GONE);
                                flFans3.setVisibility(View.GONE);
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }

            // A failed request only reaches the base callback, and nothing on screen changes.
            @Override
            public void onFailure(int statusCode, int tag, String msg) {
                super.onFailure(statusCode, tag, msg);
            }
        });
    }

    /**
     * Returns without a request when no user bean exists, so the three rows keep their layout
     * visibility; otherwise it sends openid, type and novel_id.
     */
    private void getRecommend() {
        NovelUserBean userBean = NovelUserBean.getUserBean();
        if (null == userBean) {
            return;
        }
        CanOkHttp.getInstance().url(NovelUtils.getInterfaceApi("getnovelrecommendlist")).add("openid", userBean.openid).add("type", userBean.type)
                .add("novel_id", String.valueOf(mNovelId)).addMap(App.getInstance().getNovelPostMap()).setTag(context).setCacheType(0).post(2).setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object object) {
                ResultBean resultBean = Utils.getResultBean(object);
                // Unlike getFansData, this parse has no try block around it, so a parse error is
                // not caught here.
                if (null != resultBean && resultBean.status == 200) {
                    NovelDetailRecommendDataBean dataBean = JSON.parseObject(resultBean.data, NovelDetailRecommendDataBean.class);
                    if (dataBean != null) {

                        // A row is shown only when its list has at least four items. The first
                        // slice is subList(0, 4), which is a view that shares the response list.
                        if (dataBean.novel_relations != null && !dataBean.novel_relations.isEmpty() && dataBean.novel_relations.size() >= 4) {
                            mLlRecommend1.setVisibility(View.VISIBLE);
                            mRecommendList1 = dataBean.novel_relations.subList(0, 4);
                            mRecommendAdapter1.setList(mRecommendList1);
                            // Paging example: with 24 or more items, clicks show indices 4 to 7, 8
                            // to 11, up to 20 to 23, after which mRecommendPart1 is 5 and every
                            // later click draws a random four. A list of 10 items is always drawn
                            // at random.
                            mTvChange1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (dataBean.novel_relations.size() >= 24 && mRecommendPart1 < 5) {
                                        mRecommendList1 = dataBean.novel_relations.subList((mRecommendPart1 + 1) * 4, (mRecommendPart1 + 2) * 4);
                                        // The counter is raised after slicing, so each slice uses
                                        // the old value.
                                        mRecommendPart1++;
                                    } else {
                                        mRecommendList1 = getRandomRecommend(dataBean.novel_relations);
                                    }
                                    mRecommendAdapter1.setList(mRecommendList1);
                                }
                            });
                        }

                        // Second row: same rule of at least four items, same paging and random
                        // fallback, using novel_reletatoo.
                        if (dataBean.novel_reletatoo != null && !dataBean.novel_reletatoo.isEmpty() && dataBean.novel_reletatoo.size() >= 4) {
                            mLlRecommend2.setVisibility(View.VISIBLE);
                            mRecommendList2 = dataBean.novel_reletatoo.subList(0, 4);
                            mRecommendAdapter2.setList(mRecommendList2);
                            mTvChange2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (dataBean.novel_reletatoo.size() >= 24 && mRecommendPart2 < 5) {
                                        mRecommendList2 = dataBean.novel_reletatoo.subList((mRecommendPart2 + 1) * 4, (mRecommendPart2 + 2) * 4);
                                        mRecommendPart2++;
                                    } else {
                                        mRecommendList2 = getRandomRecommend(dataBean.novel_reletatoo);
                                    }
                                    mRecommendAdapter2.setList(mRecommendList2);
                                    mRecommendAdapter2.notifyDataSetChanged();
                                }
                            });
                        }

                        // Third row: same rule and paging, using novel_guesslike.
                        if (dataBean.novel_guesslike != null && !dataBean.novel_guesslike.isEmpty() && dataBean.novel_guesslike.size() >= 4) {
                            mLlRecommend3.setVisibility(View.VISIBLE);
                            mRecommendList3 = dataBean.novel_guesslike.subList(0, 4);
                            mRecommendAdapter3.setList(mRecommendList3);
                            mTvChange3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (dataBean.novel_guesslike.size() >= 24 && mRecommendPart3 < 5) {
                                        mRecommendList3 = dataBean.novel_guesslike.subList((mRecommendPart3 + 1) * 4, (mRecommendPart3 + 2) * 4);
                                        mRecommendPart3++;
                                    } else {
                                        mRecommendList3 = getRandomRecommend(dataBean.novel_guesslike);
                                    }
                                    mRecommendAdapter3.setList(mRecommendList3);
                                    mRecommendAdapter3.notifyDataSetChanged();
                                }
                            });
                        }

                    }
                }

            }

            // Failure only reaches the base callback; rows that were never filled keep their
            // layout visibility.
            @Override
            public void onFailure(int statusCode, int tag, String msg) {
                super.onFailure(statusCode, tag, msg);

            }
        });

    }


    /**
     * The annotation takes R2 ids, which are compile-time constants, while the comparisons below
     * use R.id values for the same views.
     */
    @OnClick({R2.id.ll_like, R2.id.ll_support_author, R2.id.ll_share, R2.id.rl_fans_enter_go, R2.id.tv_back_bookcase})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_like) {
            doLike();
        } else if (view.getId() == R.id.ll_support_author) {
            supportDialog(false);
        } else if (view.getId() == R.id.ll_share) {
            // Relies on mReadShareDialog having been built by initShareDialog in initView.
            mReadShareDialog.show();
        } else if (view.getId() == R.id.rl_fans_enter_go) {
            NovelFansRankListActivity.startActivity(context, mNovelId);
        } else if (view.getId() == R.id.tv_back_bookcase) {
            // The bookcase action is posted on the default EventBus before NovelMainActivity
            // starts, so subscribers receive it ahead of the main screen opening.
            EventBus.getDefault().post(new Intent("NOVEL_ACTION_2_BOOKCASE"));
            NovelMainActivity.startActivity(context);
        }

    }

    /**
     * Copies the input and draws up to four distinct items without replacement, removing each pick
     * from the copy. For example, six items give four picks from copies of sizes 6, 5, 4 and 3;
     * fewer than four items come back all, in random order; an empty input gives an empty list.
     */
    private List<NovelRecommendBean> getRandomRecommend(List<NovelRecommendBean> data) {
        List<NovelRecommendBean> tempList = new ArrayList<>(data);
        List<NovelRecommendBean> dataList = new ArrayList<>();
        if (data.isEmpty())
            return dataList;
        int minData = Math.min(4, tempList.size());
        for (int i = 0; i < minData; i++) {
            try {
                int position = (int) (Math.random() * tempList.size());
                // Math.random is below 1.0, so the index is below the size; this check pins an
                // index equal to the size to the last element.
                if (position == tempList.size()) {
                    position = tempList.size() - 1;
                }
                dataList.add(tempList.get(position));
                tempList.remove(position);
            } catch (Exception e) {
                e.printStackTrace();
                // On an error the loop stops, and the items picked so far are returned.
                break;
            }
        }
        return dataList;
    }

    /**
     * 打赏
     */
    private void supportDialog(boolean reward) {
        // The support click passes reward false. The callbacks open a NovelSuccessDialog whose
        // text is built from HTML string resources.
        NovelDetailSupportDialog dialog = new NovelDetailSupportDialog(context, reward, mNovelId, new NovelDetailSupportDialog.OnSupportCallBack() {
            @Override
            public void onMonthSuccess(int amount, int addAmount) {

                // The added amount gets a plus sign before it is put into the formatted resource;
                // for example, addAmount 3 becomes "+3".
                String strMonth = "+" + String.valueOf(addAmount);
                new NovelSuccessDialog.Builder(context)
                        .setTitle(getString(R.string.novel_detail_support_month_success))
                        .setDesc1(Html.fromHtml(getString(R.string.novel_detail_support_month_success_desc1, strMonth)))
                        .show();
            }

            @Override
            public void onRewardSuccess(int payCoin, int rewardCount, int giftCount) {

                // Only rewardCount is shown in the first line. A second line with the gift count
                // is added only when giftCount is non-zero; for example, 2 gives "+2".
                String strCoin = "+" + String.valueOf(rewardCount);
                NovelSuccessDialog.Builder builder = new NovelSuccessDialog.Builder(context)
                        .setTitle(getString(R.string.novel_detail_support_reward_do_success))
                        .setDesc1(Html.fromHtml(getString(R.string.novel_detail_support_reward_do_success_desc1, strCoin)));
                if (giftCount != 0) {
                    String giftStr = "+" + String.valueOf(giftCount);
                    builder.setDesc2(Html.fromHtml(getString(R.string.novel_detail_support_reward_do_success_desc2, giftStr)));
                }
                builder.show();

            }
        });
        dialog.show();
    }


    /**
     * Needs a user bean, or it returns silently. On status 200, an inner status of 0 plays the
     * like animation and triggers the LIKE_NOVEL task with this novel's id; any other inner status
     * shows the "like again" message.
     */
    private void doLike() {
        NovelUserBean userBean = NovelUserBean.getUserBean();
        if (null == userBean) {
            return;
        }
        CanOkHttp.getInstance().url(NovelUtils.getInterfaceApi("adduserprisenovel")).add("openid", userBean.openid).add("type", userBean.type)
                .add("novel_id", String.valueOf(mNovelId)).setTag(context).setCacheType(0)
                .addMap(App.getInstance().getNovelPostMap()).post(2).setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object object) {


                ResultBean resultBean = Utils.getResultBean(object);
                if (null != resultBean && resultBean.status == 200) {
                    NovelLikeDataBean likeDataBean = JSON.parseObject(resultBean.data, NovelLikeDataBean.class);

                    if (likeDataBean.status == 0) {
                        supportAnim(mIvSupport1);
                        UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.LIKE_NOVEL, String.valueOf(mNovelId));
                    } else {
                        PhoneHelper.getInstance().show(R.string.novel_detail_like_again);
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, int tag, String msg) {
                super.onFailure(statusCode, tag, msg);
                // A network failure shows the net error message after the base callback runs.
                PhoneHelper.getInstance().show(R.string.novel_detail_net_error);

            }
        });

    }

    private void initShareDialog() {
        if (novelDetailBean != null) {
            // With no bean, the dialog is built with null texts and novel id 0.
            mReadShareDialog = new NovelReadShareDialog(this, novelDetailBean.novelName, novelDetailBean.authorSay, novelDetailBean.coverAddr, novelDetailBean.novelId);
        } else {
            mReadShareDialog = new NovelReadShareDialog(this, null, null, null, 0);
        }
        // Each share callback shows its message first, then closes the no-cancel dialog only while
        // the activity is still present and not finishing.
        shareView.setShareListener(new CanShareListener() {
            @Override
            public void onComplete(int platformType, OauthInfo oauthInfo) {
                PhoneHelper.getInstance().show(R.string.share_success);
                if (context == null || context.isFinishing() || shareView == null) {
                    return;
                }
                context.closeNoCancelDialog();

                // Only a completed share reports the platform back through addUserShare.
                mReadShareDialog.addUserShare(platformType);
            }

            @Override
            public void onError() {
                PhoneHelper.getInstance().show(R.string.share_failed);
                if (context == null || context.isFinishing() || shareView == null) {
                    return;
                }
                context.closeNoCancelDialog();
            }

            @Override
            public void onCancel() {
                PhoneHelper.getInstance().show(R.string.share_cancel);
                if (context == null || context.isFinishing() || shareView == null) {
                    return;
                }
                context.closeNoCancelDialog();
            }

            @Override
            public void onNoInstall(int platformType, String platformName) {
                super.onNoInstall(platformType, platformName);
                PhoneHelper.getInstance().show(platformName);
                if (context == null || context.isFinishing() || shareView == null) {
                    return;
                }
                context.closeNoCancelDialog();
            }
        });
    }


    /**
     * Rotates the icon through 0, 20, -30 and back to 0 degrees over one second. At the same time
     * the "+" label moves to transY over three seconds while its alpha goes 0.5, then 1, then 0.
     */
    private void supportAnim(View v) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v, "rotation", 0.0F, 20F, -30F, 0.0F);
        objectAnimator.setDuration(1000);
        objectAnimator.start();

        mTvAdd1.setVisibility(View.VISIBLE);

        // Given a single value, the animator starts from the label's current translationY and ends
        // at transY.
        ObjectAnimator transAnim = ObjectAnimator.ofFloat(mTvAdd1, "translationY", transY);
        transAnim.setDuration(3000);
        transAnim.start();
        // The listener is attached after start; it still receives the end callback, because the
        // animation runs on later frames.
        transAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hiding the label on end keeps the faded label from taking input or space in the
                // layout.
                mTvAdd1.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(mTvAdd1, "alpha", 0.5F, 1.0F, 0.0F);
        alphaAnim.setDuration(3000);
        alphaAnim.start();

    }

}
