/*
 * Shows a swipeable two-page pager of fragments with tab markers kept in step with the current
 * page, and opens at the page index passed in the intent. initView reads that index and builds the
 * pager, initListener hooks up the back, right-text and page-change handlers, and initData moves
 * to the stored index, so initView has to run before initData. Tab markers change only through
 * setTab, whether the page changes by swipe, by onClick or at start.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.listener.OnPageChangeListenerImp;
import com.raldazo.icartoon.ui.adapter.VPAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.ViewPagerFixed;

import butterknife.ButterKnife;

/**
 * 我的背包：特权 (position 0) and 道具 (position 1) pages; the right text opens the record of
 * used props.
 */
public class MePackageActivity extends SwipeBackActivity {

    ViewPagerFixed viewPager;
    RelativeLayout rlRoot;
    ImageView ivBack;
    RelativeLayout rlToolbar;
    TextView tvRight;
    ImageView ivTequan;
    TextView tvTequan;
    ImageView ivDaoju;
    TextView tvDaoju;

    private int position;

    /**
     * Without an index the screen opens on page 0, the first fragment added.
     */
    public static void startActivity(Context context) {
        startActivity(context, 0);
    }

    public static void startActivity(Context context, int position) {
        Intent intent = new Intent(context, MePackageActivity.class);
        // Read back in initView under the same key; the valid indexes are 0 and 1, in the order
        // the fragments are added.
        intent.putExtra("intent_position", position);
        Utils.startActivity(null, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_me_package);
        ButterKnife.bind(this);
        // When Utils.isMaxLOLLIPOP() holds, the toolbar's top padding is replaced by the status
        // bar height while its other paddings are kept.
        if (Utils.isMaxLOLLIPOP()) {
            rlToolbar.setPadding(rlToolbar.getPaddingLeft(), getStatusBarHeight(), rlToolbar.getPaddingRight(), rlToolbar.getPaddingBottom());
        }
        position = getIntent().getIntExtra("intent_position", 0);
        VPAdapter adapter = new VPAdapter(getSupportFragmentManager());
        adapter.addFragment(MyPackagePowerFragment.newInstance(), getString(R.string.me_package_privilege));
        adapter.addFragment(MyPackagePropFragment.newInstance(), getString(R.string.me_package_prop));
        viewPager.setAdapter(adapter);
        // A limit of 2 is at least the page count minus one, so both fragments stay created while
        // the user swipes between them.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PropUsedRecordActivity.startActivity(context);
            }
        });
        viewPager.addOnPageChangeListener(new OnPageChangeListenerImp() {
            @Override
            public void onPageSelected(int position) {
                setTab(position);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // ViewPager sends onPageSelected only when the item changes, so for index 0 no callback
        // fires and setTab must be called directly.
        viewPager.setCurrentItem(position);
        setTab(position);
    }

    private void setTab(int position) {
        tvTequan.setSelected(position == 0);
        // INVISIBLE rather than GONE keeps each marker's space, so the tab layout does not shift
        // when the selection moves.
        ivTequan.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        tvDaoju.setSelected(position == 1);
        ivDaoju.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Changing the page here triggers onPageSelected, which updates the tabs; ids other than the
     * two tab rows are ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_tequan:
                viewPager.setCurrentItem(0);
                break;
            case R.id.rl_daoju:
                viewPager.setCurrentItem(1);
                break;
        }
    }
}
