/*
 * Base for the app's fragments: onCreateView builds the root view once through the subclass hooks
 * initView, initListener and initData, and on later calls returns the same view after detaching it
 * from any old parent. Subclasses call setContentView inside initView to set rootView and bind
 * views, and onDestroy unbinds them and drops the activity, view and inflater references. EventBus
 * registration is opt-in through isRegisterEventBus and spans onCreateView to onDestroyView.
 * Visibility changes are passed on to getCurrentFragment or reported to the App callback with the
 * class name and page bean.
 */
package com.raldazo.icartoon.base;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.log.util.LogUtil;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.umeng.UmengCommonPvBean;
import com.raldazo.icartoon.view.dialog.NoCancelDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {
    /**
     * Set to the hosting activity in onCreateView and onActivityCreated and cleared in onDestroy,
     * so the dialog and getActionBarSize helpers need it between those points.
     */
    public BaseActivity context;
    public LayoutInflater mInflater;
    public View rootView;
    protected Unbinder unbinder;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = (BaseActivity) getActivity();
        // Only the first call builds the view, and the order view, listeners, data lets listeners
        // and data reach the widgets initView created. Any throwable is logged and swallowed, so
        // rootView may stay null and null is then returned.
        if (rootView == null) {
            mInflater = inflater;
            try {
                initView(savedInstanceState);
                initListener(savedInstanceState);
                initData(savedInstanceState);
            } catch (Throwable e) {
                e.printStackTrace();
                LogUtil.e(e);
            }
        }
        //复用已创建的视图，需要先从原父布局中移除
        if (rootView != null) {
            ViewGroup mGroup = (ViewGroup) rootView.getParent();
            if (mGroup != null) {
                mGroup.removeView(rootView);
            }
        }
        // Paired with the unregister in onDestroyView, so each view creation registers once; a
        // subclass returning true must keep that answer stable across both calls.
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    public void setContentView(int layoutResID) {
        // Inflates with no parent, then binds ButterKnife fields to the new root; the Unbinder is
        // released in onDestroy.
        rootView = mInflater.inflate(layoutResID, null);
        unbinder = ButterKnife.bind(this, rootView);
    }

    /**
     * Unlike the resource variant, this does not bind ButterKnife fields, so unbinder stays null.
     */
    public void setContentView(View layoutResID) {
        rootView = layoutResID;
    }

    /**
     * Searches only rootView, so calling it before setContentView has run throws a
     * NullPointerException.
     */
    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    public View getRootView() {
        return rootView;
    }

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initListener(Bundle savedInstanceState);

    private NoCancelDialog noCancelDialog;

    /**
     * 弹出dialog
     *
     * @param cancel
     * @param message
     */
    protected void showNoCancelDialog(boolean cancel, String message) {
        // The dialog is built once, and the message and cancel flags only apply on creation, so a
        // later call while it exists shows the old message. The finishing check keeps a dialog off
        // an activity that is closing.
        if (noCancelDialog == null && context != null && !context.isFinishing()) {
            noCancelDialog = new NoCancelDialog(context);
            noCancelDialog.setMessage(message);
            noCancelDialog.setCancelable(cancel);
            noCancelDialog.setCanceledOnTouchOutside(cancel);
        }
        if (noCancelDialog != null && context != null && !context.isFinishing()) {
            noCancelDialog.showManager();
        }

    }

    protected void closeNoCancelDialog() {
        if (noCancelDialog != null && noCancelDialog.isShowing()) {
            noCancelDialog.dismiss();
        }
        // Dropping the reference makes the next showNoCancelDialog build a fresh dialog with the
        // new message.
        noCancelDialog = null;
    }

    public NoCancelDialog getNoCancelDialog() {
        return noCancelDialog;
    }


    @Override
    public void onDestroy() {
        // Unbinding clears the ButterKnife fields, and nulling the unbinder stops a second unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
        context = null;
        rootView = null;
        mInflater = null;

    }

    public boolean onBackPressed() {
        return true;
    }

    public void clear() {

    }

    public void goToTop() {

    }

    public int getStatusBarHeight() {
        return PhoneHelper.getInstance().getStatusBarHeight();
    }

    public int getActionBarSize() {
        TypedValue mTypedValue = new TypedValue();
        int[] textSizeAttr = new int[]{R.attr.actionBarSize};
        // Resolves the theme's actionBarSize attribute from the activity and returns -1 when it
        // has no value; needs context to be set.
        TypedArray a = context.obtainStyledAttributes(mTypedValue.data, textSizeAttr);
        int mToolbarHeight = a.getDimensionPixelSize(0, -1);
        a.recycle();
        return mToolbarHeight;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }


    public boolean isRegisterEventBus() {
        return false;
    }

    public String getSomeIdentifier() {
        // Needs an arguments bundle; returns null when it has no "title" key.
        return getArguments().getString("title");
    }

    protected boolean isMainAdd;

    public void setMainAdd(boolean isMainAdd) {
        this.isMainAdd = isMainAdd;
    }

    public boolean isMainAdd() {
        return isMainAdd;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //hidden 为false表示Fragment变为可见
        if (!hidden) {
            // A container fragment can return a child from getCurrentFragment and the event is
            // passed down to it; only the fragment that returns itself runs onChangeFragment and
            // reports to the App callback with false.
            BaseFragment currentFragment = getCurrentFragment();
            if (currentFragment != null && currentFragment != this) {
                currentFragment.onHiddenChanged(false);
            } else {
                onChangeFragment();
                App.getInstance().getAppCallBack().addFragment(getClassName(), getUmengCommonPvBean(), false);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            BaseFragment currentFragment = getCurrentFragment();
            // Same delegation as onHiddenChanged, but it reports with true and skips
            // onChangeFragment; becoming invisible is not reported.
            if (currentFragment != null && currentFragment != this) {
                currentFragment.setUserVisibleHint(true);
            } else {
                //回调fragment载入活跃fragment
                App.getInstance().getAppCallBack().addFragment(getClassName(), getUmengCommonPvBean(), true);
            }
        }
    }

    public String getClassName() {
        return getClass().getName();
    }

    /**
     * Returning itself ends the delegation in both visibility callbacks.
     */
    public BaseFragment getCurrentFragment() {
        return this;
    }

    public boolean isHave() {
        return true;
    }

    public void onChangeFragment() {

    }

    public UmengCommonPvBean getUmengCommonPvBean() {
        return null;
    }

    public void collectionShowChange(boolean show) {

    }

    public String getSelectedTabName() {
        return "";
    }
}
