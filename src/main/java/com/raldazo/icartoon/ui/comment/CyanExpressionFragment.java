/*
 * Hosts the built-in face panel. After its layout is set, it creates a FaceRelativeLayout and adds
 * it, filling both directions, to the bound root LinearLayout.
 */
package com.raldazo.icartoon.ui.comment;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.view.emoji.FaceRelativeLayout;

public class CyanExpressionFragment extends BaseFragment {
    @BindView(R.id.root_view)
    LinearLayout rootView;
    FaceRelativeLayout faceLayout;

    @Override
    public void initView(Bundle savedInstanceState) {

        setContentView(R.layout.fragment_cyan_expression);
        // The field persists on the instance, so the panel is created and added only on the first
        // initView of this fragment object.
        if (faceLayout == null) {
            faceLayout = new FaceRelativeLayout(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            faceLayout.setLayoutParams(layoutParams);


            rootView.addView(faceLayout);
        }


    }


    @Override
    public void initData(Bundle savedInstanceState) {



    }


    @Override
    public void initListener(Bundle savedInstanceState) {

    }
}
