/*
 * Hosts three recommendation tabs for users, circles and topics in one container, switching
 * between three fragments that are created once. initView reads the starting tab from the
 * "intent_type" extra and builds the fragments, initData adds the starting one, and each tab click
 * passes mContent, the fragment on screen, to switchContent. switchContent hides the current
 * fragment and adds or shows the next, while switchBg highlights the chosen tab.
 */
package com.raldazo.icartoon.ui.circle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;

public class CircleRecommendActivity extends SwipeBackActivity {
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    private int initTabIndex;
    @BindView(R.id.tv_circle)
    TextView tvCircle;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.ll_type_bg)
    LinearLayout llTypeBg;
    private CircleRecommendCircleFragment circleFragment;
    private CircleRecommendTopicFragment topicFragment;
    private CircleRecommendUserFragment userFragment;
    private BaseFragment mContent;

    public static void startActivity(Context context, int tabIndex) {
        // Launches CircleRecommendUpActivity with the tab index rather than this class.
        CircleRecommendUpActivity.startActivity(context,tabIndex);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_circle_recommend);
        // Binding comes after setContentView so the views exist to be found.
        ButterKnife.bind(this);
        initTabIndex = getIntent().getIntExtra("intent_type", 0);
        setToolbar(toolBar);
        toolBar.setTextCenter(R.string.circle_comment_follow);
        // The fragments are built once and reused, so switching tabs hides them rather than
        // recreating them and they keep their state.
        circleFragment = new CircleRecommendCircleFragment();
        topicFragment = new CircleRecommendTopicFragment();
        userFragment = new CircleRecommendUserFragment();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        tvCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCircleDate();
            }
        });
        tvTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTopicDate();
            }
        });
        tvUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUserDate();

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setDefaultFragment();
    }

    private void setCircleDate() {
        switchBg(1);
        switchContent(mContent, circleFragment);
    }

    private void setTopicDate() {
        switchBg(2);
        switchContent(mContent, topicFragment);
    }

    private void setUserDate() {
        switchBg(0);
        switchContent(mContent, userFragment);
    }

    private void setDefaultFragment() {
        try {
            // 1：圈子，2：话题，其他：用户
            switch (initTabIndex) {
                case 1:
                    mContent = circleFragment;
                    switchBg(1);
                    break;
                case 2:
                    mContent = topicFragment;
                    switchBg(2);
                    break;
                default:
                    mContent = userFragment;
                    switchBg(0);
                    break;
            }

            // commitAllowingStateLoss lets the transaction go through even after state has been
            // saved, at the risk of losing it on restore.
            getSupportFragmentManager().beginTransaction().add(R.id.sub_content, mContent).commitAllowingStateLoss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void switchContent(BaseFragment from, BaseFragment to) {
        try {
            // Tapping the tab already on screen does nothing.
            if (mContent != to) {
                mContent = to;
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // A fragment is added on its first visit and only shown on later ones.
                if (!mContent.isAdded()) {
                    transaction.hide(from).add(R.id.sub_content, mContent).commitAllowingStateLoss();
                } else {
                    transaction.hide(from).show(mContent).commitAllowingStateLoss();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * The index follows the list order below: 0 user, 1 circle, 2 topic; for example, switchBg(2)
     * highlights only the topic tab and resets the other two.
     */
    private void switchBg(int index) {
        List<TextView> datas = new ArrayList<>();
        datas.add(tvUser);
        datas.add(tvCircle);
        datas.add(tvTopic);
        for (int i = 0; i < datas.size(); i++) {
            TextView view = datas.get(i);
            if (i == index) {
                view.setTextColor(getResources().getColor(R.color.colorWhite));
                view.setBackgroundResource(R.mipmap.icon_tuijian_xuanzhong);
            } else {
                view.setTextColor(getResources().getColor(R.color.colorPrimary));
                view.setBackgroundResource(R.mipmap.icon_tuijian_weixuan);
            }
        }
    }


    @Override
    public boolean isNeedClearMemory() {
        return true;
    }
}
