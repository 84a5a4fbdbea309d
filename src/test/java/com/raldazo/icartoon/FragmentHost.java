package com.raldazo.icartoon;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.raldazo.icartoon.base.BaseActivity;

import org.robolectric.Robolectric;

/**
 * Holds one of the app's fragments (they expect a BaseActivity as their context) the way a tab of
 * the main screen does, without the main screen's other tabs.
 */
public class FragmentHost extends BaseActivity {

    /** Starts a host and adds the fragment to it. */
    public static FragmentHost show(Fragment fragment) {
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commitNow();
        return host;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(this);
        frame.setId(R.id.fl_content);
        setContentView(frame);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
    }
}
