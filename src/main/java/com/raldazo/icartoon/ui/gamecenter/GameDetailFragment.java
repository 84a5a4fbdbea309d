/*
 * Shows one game's details: summary, update notes, a version/size/update-time line and up to four
 * related games in a four-column grid. The bean comes from the argument bundle written by
 * newInstance, or from the setter when that key is absent, and initView does all the work once it
 * has a non-null bean. For the summary and the update notes, a pre-draw listener measures the
 * laid-out text once and swaps it for a hand-cut two-line string ending in "...", showing the more
 * icon only when text was cut. The cut string and a state flag are kept in fields, so a later
 * initView on the same instance reuses them and skips measuring; tapping either block opens a
 * dialog with the full text.
 */
package com.raldazo.icartoon.ui.gamecenter;

import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.GameDetailBean;
import com.raldazo.icartoon.ui.adapter.GameDetailRecommendAdapter;
import com.raldazo.icartoon.view.dialog.ComicDetailDescDialog;

import java.util.Date;
import java.util.List;

public class GameDetailFragment extends BaseFragment {

    @BindView(R.id.tv_game_desc)
    TextView mTvGameDesc;
    @BindView(R.id.tv_game_desc_more)
    TextView mTvGameDescMore;
    @BindView(R.id.iv_game_desc_more)
    ImageView mIvGameDescMore;
    @BindView(R.id.fl_game_desc_more)
    FrameLayout mFlGameDescMore;
    @BindView(R.id.tv_game_update)
    TextView mTvGameUpdate;
    @BindView(R.id.tv_game_update_more)
    TextView mTvGameUpdateMore;
    @BindView(R.id.iv_game_update_more)
    ImageView mIvGameUpdateMore;
    @BindView(R.id.fl_game_update_more)
    FrameLayout mFlGameUpdateMore;
    @BindView(R.id.tv_game_info)
    TextView mTvGameInfo;
    @BindView(R.id.tv_game_info_more)
    TextView mTvGameInfoMore;
    @BindView(R.id.tv_game_recommend)
    TextView mTvGameRecommend;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_game_desc_more)
    LinearLayout mLlGameDescMore;
    @BindView(R.id.ll_game_update_more)
    LinearLayout mLlGameUpdateMore;
    @BindView(R.id.ll_game_recommend)
    LinearLayout mLlGameRecommend;
    @BindView(R.id.ll_game_info_more)
    LinearLayout mLlGameInfoMore;

    /**
     * Filled by setGameDetailBean or from the "intent_bean" argument; the argument wins when both
     * are present.
     */
    private GameDetailBean mGameDetailBean;
    /**
     * Measurement state for the summary: 0 means not yet measured, 1 means measured and shown in
     * full, 2 means cut with "...". isSetDesc2 plays the same role for the update notes.
     */
    private int isSetDesc;
    private int isSetDesc2;
    /**
     * Text to show for the summary after measuring, either the cut string or the full summary; it
     * stays null until the first pre-draw pass. showTwoLineText2 does the same for the update
     * notes.
     */
    private String showTwoLineText;
    private String showTwoLineText2;
    Unbinder unbinder;
    /**
     * Created only in initRecyclerView when the bean has at least one relation, so it stays null
     * otherwise.
     */
    public GameDetailRecommendAdapter mAdapter;

    /**
     * Has an effect only if called before initView and the argument bundle has no "intent_bean"
     * key.
     */
    public void setGameDetailBean(GameDetailBean gameDetailBean) {
        mGameDetailBean = gameDetailBean;
    }

    /**
     * Stores the bean as a Serializable under "intent_bean", the key initView reads back.
     */
    public static GameDetailFragment newInstance(GameDetailBean bean) {
        GameDetailFragment fragment=new GameDetailFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("intent_bean",bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_game_detail);
        Bundle mBundle = getArguments();
        // When the key is missing, whatever setGameDetailBean stored is kept.
        if(mBundle.containsKey("intent_bean")){
            mGameDetailBean=(GameDetailBean) mBundle.getSerializable("intent_bean");
        }
        // Without a bean nothing is filled in and initRecyclerView is never reached, so every
        // section keeps its layout state.
        if(mGameDetailBean==null){
            return;
        }
        mTvGameDescMore.setText(mGameDetailBean.summary);
        mTvGameUpdateMore.setText(mGameDetailBean.update_content);
        // The formatted time is used only in the info line below.
        String mUpdatetime = DateHelper.getInstance().getDataString_6(new Date(mGameDetailBean.updatetime));
        // The info line appears only for a non-null group name that contains neither "H5" nor
        // "h5"; otherwise those views keep their layout visibility.
        if(mGameDetailBean.groupname!=null&&!mGameDetailBean.groupname.contains("H5")&&!mGameDetailBean.groupname.contains("h5")){
            mTvGameInfoMore.setVisibility(View.VISIBLE);
            mTvGameInfo.setVisibility(View.VISIBLE);
            mLlGameInfoMore.setVisibility(View.VISIBLE);
            mTvGameInfoMore.setText(context.getString(R.string.game_news_detail_info, mGameDetailBean.current_version, mGameDetailBean.size, mUpdatetime));
        }
        if(TextUtils.isEmpty(mGameDetailBean.summary)){
            mLlGameDescMore.setVisibility(View.GONE);
            mFlGameDescMore.setVisibility(View.GONE);
        }else{
            mLlGameDescMore.setVisibility(View.VISIBLE);
            mFlGameDescMore.setVisibility(View.VISIBLE);
            mTvGameDescMore.setText(mGameDetailBean.summary);
            mFlGameDescMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog always gets the full summary, even when the view shows the cut
                    // version.
                    ComicDetailDescDialog mDialog = new ComicDetailDescDialog(context,mGameDetailBean.summary);
                    mDialog.setCancelable(true);
                    mDialog.showManager();
                }
            });
            // A null or empty cache means this instance has not measured yet, so measuring must
            // wait until the TextView has a layout.
            if(TextUtils.isEmpty(showTwoLineText)){
                // Once laid out, cut the text to two lines ending in "..." and show the more icon
                mTvGameDescMore.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener stays registered and returns true on every frame, so this
                        // guard makes the work run once. Setting the flag to 1 before any setText
                        // keeps the redraw that setText causes from measuring again.
                        if (isSetDesc == 0) {
                            int mLineCount = mTvGameDescMore.getLineCount();
                            isSetDesc = 1;
                            // With fewer than two lines the whole summary fits, so the icon is
                            // hidden and the full text is cached.
                            if(mLineCount<2){
                                mIvGameDescMore.setVisibility(View.GONE);
                                showTwoLineText = mGameDetailBean.summary;
                            }else{
                                String showTwoLineText_1 = "";
                                int mEllipsisCount = 0;
                                int mLineVisibleEnd = 0;
                                Layout layout = mTvGameDescMore.getLayout();
                                if (layout != null) {
                                    // Index 1 is the second line. A non-zero ellipsis count means
                                    // characters there were elided; with a null layout both values
                                    // stay 0 and the full text is kept.
                                    mEllipsisCount = layout.getEllipsisCount(1);
                                    mLineVisibleEnd = layout.getLineVisibleEnd(1);
                                }
                                // Requiring a visible end above 2 keeps the end index in the
                                // substring below positive.
                                if (mEllipsisCount > 0 && mLineVisibleEnd > 2) {
                                    mIvGameDescMore.setVisibility(View.VISIBLE);
                                    String mSpannableString = mTvGameDescMore.getText().toString();
                                    if (mEllipsisCount == 1) {
                                        // Drops two more visible characters to make room for the
                                        // dots. For example, a visible end of 40 keeps 38
                                        // characters, and the result is 41 characters long.
                                        showTwoLineText_1 = mSpannableString.substring(0, mLineVisibleEnd - 2).concat("...");
                                    }else{
                                        // Strips the elided tail first, then two more characters.
                                        // For example, a 100-character text with 5 elided becomes
                                        // 95 characters, then 93 plus "...".
                                        String mTrim = mSpannableString.substring(0, mSpannableString.length() - mEllipsisCount);
                                        showTwoLineText_1 = mTrim.substring(0, mTrim.length() - 2).concat("...");
                                    }
                                    showTwoLineText = showTwoLineText_1;
                                    mTvGameDescMore.setText(showTwoLineText);
                                    isSetDesc = 2;
                                }else{
                                    mIvGameDescMore.setVisibility(View.GONE);
                                    showTwoLineText = mGameDetailBean.summary;
                                }
                            }
                        }
                        return true;
                    }
                });
            }else{
                // Reuse path: no listener is added, and the icon follows the saved flag, so a
                // rebuilt view matches the first measurement.
                mTvGameDescMore.setText(showTwoLineText);
                mIvGameDescMore.setVisibility(isSetDesc==1?View.GONE:View.VISIBLE);
            }

        }
        // Mirrors the summary block using its own flag and cache. Here the visible-end cut is used
        // when exactly one character is elided.
        if(TextUtils.isEmpty(mGameDetailBean.update_content)){
            mLlGameUpdateMore.setVisibility(View.GONE);
            mFlGameUpdateMore.setVisibility(View.GONE);
        }else{
            mLlGameUpdateMore.setVisibility(View.VISIBLE);
            mFlGameUpdateMore.setVisibility(View.VISIBLE);
            mTvGameUpdateMore.setText(mGameDetailBean.update_content);
            mFlGameUpdateMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ComicDetailDescDialog mDialog = new ComicDetailDescDialog(context,mGameDetailBean.update_content);
                    mDialog.setCancelable(true);
                    mDialog.showManager();
                }
            });
            // Same cache test as the summary block, using showTwoLineText2 and isSetDesc2.
            if(TextUtils.isEmpty(showTwoLineText2)){
                mTvGameUpdateMore.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        if (isSetDesc2 == 0) {
                            int mLineCount = mTvGameUpdateMore.getLineCount();
                            isSetDesc2 = 1;
                            if(mLineCount<2){
                                mIvGameUpdateMore.setVisibility(View.GONE);
                                showTwoLineText2 = mGameDetailBean.update_content;
                            }else{
                                String showTwoLineText_2 = "";
                                int mEllipsisCount = 0;
                                int mLineVisibleEnd = 0;
                                Layout layout = mTvGameUpdateMore.getLayout();
                                if (layout != null) {
                                    mEllipsisCount = layout.getEllipsisCount(1);
                                    mLineVisibleEnd = layout.getLineVisibleEnd(1);
                                }
                                if (mEllipsisCount > 0 && mLineVisibleEnd > 2) {
                                    mIvGameUpdateMore.setVisibility(View.VISIBLE);
                                    String mSpannableString = mTvGameUpdateMore.getText().toString();
                                    if (mEllipsisCount == 1) {
                                        showTwoLineText_2 = mSpannableString.substring(0, mLineVisibleEnd -2).concat("...");
                                    }else{
                                        String mTrim = mSpannableString.substring(0, mSpannableString.length() - mEllipsisCount);
                                        showTwoLineText_2 = mTrim.substring(0, mTrim.length() - 2).concat("...");
                                    }
                                    showTwoLineText2 = showTwoLineText_2;
                                    mTvGameUpdateMore.setText(showTwoLineText2);
                                    isSetDesc2 = 2;
                                }else{
                                    mIvGameUpdateMore.setVisibility(View.GONE);
                                    showTwoLineText2 = mGameDetailBean.update_content;
                                }
                            }
                        }
                        return true;
                    }
                });
            }else{
                mTvGameUpdateMore.setText(showTwoLineText2);
                mIvGameUpdateMore.setVisibility(isSetDesc2==1?View.GONE:View.VISIBLE);
            }
        }
        // Runs only when a bean exists, after both text blocks are set up.
        initRecyclerView();
    }

    /**
     * Left empty because initView already fills every view.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    private void initRecyclerView(){
        // With null or empty relations the recommend header and grid keep their layout visibility.
        List<GameDetailBean.RelationsBean> mList = mGameDetailBean.relations;
        if(mList==null||mList.size()<=0){
            return;
        }
        mLlGameRecommend.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
        if(mList.size()>4){
            // subList returns a view over the bean's own list and keeps the first four entries,
            // which fill exactly one row of the four-column grid.
            mList = mList.subList(0, 4);
        }
        mRecyclerView.setLayoutManager(new GridLayoutManagerFix(context, 4));
        mAdapter = new GameDetailRecommendAdapter(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setList(mList);
    }
}
