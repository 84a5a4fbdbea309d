/*
 * Fills the activity's view fields from a root view and sends taps on the two images, the two
 * labels and the confirm button to the activity's click method. Each lookup is required, so a
 * layout missing one of these ids fails at bind time. unbind clears the fields and removes the
 * click listeners. It may run only once per binding.
 */
package com.raldazo.icartoon.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

/**
 * butterknife
 */
public class SelectSexActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind finds null and throws.
     */
    private SelectSexActivity target;

    /**
     * The clickable views are kept so unbind can detach their listeners after the activity's
     * fields are cleared.
     */
    private View viewIvBoy;
    private View viewIvGirl;
    private View viewTvBoy;
    private View viewTvGirl;
    private View viewBtnNo;

    /**
     * Binding from an activity uses its window's decor view as the root to search.
     */
    public SelectSexActivity_ViewBinding(SelectSexActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectSexActivity_ViewBinding(final SelectSexActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a missing view reports what
        // needed it.
        view = Utils.findRequiredView(source, R.id.iv_boy, "field 'mIvBoy' and method 'click'");
        target.mIvBoy = Utils.castView(view, R.id.iv_boy, "field 'mIvBoy'", ImageView.class);
        viewIvBoy = view;
        // The debouncing listener drops a second tap that comes before the first has been handled,
        // so a double tap does not run click twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_girl, "field 'mIvGirl' and method 'click'");
        target.mIvGirl = Utils.castView(view, R.id.iv_girl, "field 'mIvGirl'", ImageView.class);
        viewIvGirl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_boy, "field 'mTvBoy' and method 'click'");
        target.mTvBoy = Utils.castView(view, R.id.tv_boy, "field 'mTvBoy'", TextView.class);
        viewTvBoy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_girl, "field 'mTvGirl' and method 'click'");
        target.mTvGirl = Utils.castView(view, R.id.tv_girl, "field 'mTvGirl'", TextView.class);
        viewTvGirl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // Views without click handling are only looked up and cast to the field type.
        target.mIvSex2 = Utils.findRequiredViewAsType(source, R.id.iv_sex2, "field 'mIvSex2'", ImageView.class);
        target.mIvSex1 = Utils.findRequiredViewAsType(source, R.id.iv_sex1, "field 'mIvSex1'", ImageView.class);
        target.mFlHeader = Utils.findRequiredViewAsType(source, R.id.fl_header, "field 'mFlHeader'", FrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerViewEmpty.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_no, "field 'mBtnNo' and method 'click'");
        target.mBtnNo = Utils.castView(view, R.id.btn_no, "field 'mBtnNo'", Button.class);
        viewBtnNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
        target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);

    }

    @Override
    public void unbind() {
        SelectSexActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBoy = null;
        target.mIvGirl = null;
        target.mTvBoy = null;
        target.mTvGirl = null;
        target.mIvSex2 = null;
        target.mIvSex1 = null;
        target.mFlHeader = null;
        target.mRecyclerView = null;
        target.mTvDesc = null;
        target.mRlContent = null;
        target.mBtnNo = null;
        target.mLoadingView = null;
        target.mFlContent = null;


        // Removing the listeners stops these views from holding the activity through the click
        // lambdas once it is gone.
        viewIvBoy.setOnClickListener(null);
        viewIvBoy = null;
        viewIvGirl.setOnClickListener(null);
        viewIvGirl = null;
        viewTvBoy.setOnClickListener(null);
        viewTvBoy = null;
        viewTvGirl.setOnClickListener(null);
        viewTvGirl = null;
        viewBtnNo.setOnClickListener(null);
        viewBtnNo = null;

    }
}
