/*
 * Shows the sign-in rules screen: it inflates a fixed layout, binds the toolbar and sets its
 * centered title, with no data loading or listeners.
 */
package com.raldazo.icartoon.ui.mine;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class MySignRuleActivity extends SwipeBackActivity {


    @BindView(R.id.tool_bar)
    MyToolBar mToolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sign_rule);
        ButterKnife.bind(this);

        mToolBar.setTextCenter(R.string.sign_rule);


    }
}
