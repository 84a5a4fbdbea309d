/*
 * Hosts the face-picker layout by creating it in code and adding it to the fragment's root
 * LinearLayout, where it fills the whole area. The layout is created at most once for each
 * fragment instance.
 */
package com.raldazo.novel.ui.comment.logic.emoji;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.R2;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.view.emoji.FaceRelativeLayout;

public class CyanExpressionFragment extends BaseFragment {
    @BindView(R2.id.root_view)
    LinearLayout rootView;
    /**
     * Created in initView() rather than bound from XML; the null check there keeps a single
     * instance.
     */
    FaceRelativeLayout faceLayout;

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_cyan_expression);
        // If initView() runs again on the same instance, this check stops a second picker from
        // being added.
        if (faceLayout == null) {
            faceLayout = new FaceRelativeLayout(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            faceLayout.setLayoutParams(params);
            rootView.addView(faceLayout);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

}
