/*
 * Shows the related circles of one circle under a header with that circle's name, intro and
 * blurred image. startActivity packs a CircleDetailBean into the intent; initView reads it back
 * together with its relate_stars list. initData fills the adapter with that list and loads the
 * header image, so the list comes only from the passed bean. The image URL is built from the bean
 * and, when present, the logged-in user's community image domain and suffix.
 */
package com.raldazo.icartoon.ui.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CircleDetailBean;
import com.raldazo.icartoon.model.RelateCircleBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.CircleRelatedCirclesAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.BlurringView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import java.util.List;

/**
 * 相关圈子列表
 */
public class CircleRelatedCirclesActivity extends SwipeBackActivity {
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.can_content_view)
    RecyclerView mRecyclerViewEmpty;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.iv_head_bg)
    SimpleDraweeView ivHeadBg;
    @BindView(R.id.iv_head)
    SimpleDraweeView ivHead;
    @BindView(R.id.blurring_view)
    BlurringView blurringView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * 上一个界面点击了相关圈子，要获取详情，这里只拿相关圈子数据
     */
    private List<RelateCircleBean> relateStars;
    private CircleRelatedCirclesAdapter relatedCirclesAdapter;
    /**
     * Read in initView and used in initData, which reads its fields directly, so the activity
     * expects to be started with the "intent_detail" extra set.
     */
    private CircleDetailBean detailBean;

    public static void startActivity(Context context, CircleDetailBean detailBean) {
        Intent intent = new Intent(context, CircleRelatedCirclesActivity.class);
        intent.putExtra("intent_detail", detailBean);
        // Launched through Utils.startActivityForResult with request code 101.
        Utils.startActivityForResult(null, context, intent, 101);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_circle_related_circle);
        // Binding fills the annotated fields, which initRecyclerView and the toolbar code use
        // next, so this order matters.
        ButterKnife.bind(this);

        initRecyclerView();

        // When Utils.isMaxLOLLIPOP() holds, the toolbar is moved down by the status bar height and
        // given the tool_bar_hight dimension as its height.
        if (Utils.isMaxLOLLIPOP()) {
            FrameLayout.LayoutParams llp = (FrameLayout.LayoutParams) rlToolbar.getLayoutParams();
            llp.topMargin = getStatusBarHeight();
            llp.height = (int) (getResources().getDimension(R.dimen.tool_bar_hight));
            rlToolbar.setLayoutParams(llp);
        }

        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("intent_detail")) {
            detailBean = (CircleDetailBean) intent.getSerializableExtra("intent_detail");
            relateStars = detailBean.relate_stars;
        }

    }

    private void initRecyclerView() {

        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        relatedCirclesAdapter = new CircleRelatedCirclesAdapter(mRecyclerViewEmpty);
        mRecyclerViewEmpty.setAdapter(relatedCirclesAdapter);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The list comes from the intent, not the network, so the loading view is turned off and
        // hidden at once.
        mLoadingView.setProgress(false, false, "");
        mLoadingView.setVisibility(View.GONE);
        relatedCirclesAdapter.setList(relateStars);

        blurringView.setBlurredView(ivHeadBg);
        blurringView.setCanceLartifactsAtTheEdge(true);

        tvName.setText(detailBean.name);
        tvDesc.setText(detailBean.intro);

        String imgUrl = "";
        // With no image, the URL is built from relateId by Utils.replaceFrontUrl_3_4. Otherwise a
        // relative image path is joined to the user's settings; for example, domain "D", image
        // "/p.jpg" and limit "L" give "D/p.jpgL".
        if (TextUtils.isEmpty(detailBean.image)) {
            imgUrl = Utils.replaceFrontUrl_3_4(String.valueOf(detailBean.relateId));
        } else {
            UserBean user = App.getInstance().getUserBean();
            if (user != null && user.community_data != null) {
                imgUrl = user.community_data.imagedomain + detailBean.image + user.community_data.imagelimit;
            } else {
                // Without a user or community data, the image value is used exactly as stored.
                imgUrl = detailBean.image;
            }
        }

        // The background loads at full screen width by 250 dp. Once the image callback runs, the
        // blur view is redrawn 500 ms later so the blur picks up the loaded picture. The redraw is
        // skipped if the activity is finishing.
        Utils.setDraweeImage(ivHeadBg, imgUrl, getResources().getDisplayMetrics().widthPixels, PhoneHelper.getInstance().dp2Px(250),
                new Utils.OnUpdateImageView() {
                    @Override
                    public void update(int width, int height, boolean status) {
                        blurringView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (context != null && !context.isFinishing() && blurringView != null)
                                    blurringView.invalidate();
                            }
                        }, 500);
                    }
                }, true);
        // The small head image uses the same URL as the blurred background.
        Utils.setDraweeImage(ivHead, imgUrl);

    }

    @Override
    public boolean isNeedClearMemory() {
        return true;
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        onBackPressed();
    }

    @Override
    protected boolean isThemeMain() {
        return true;
    }

}
